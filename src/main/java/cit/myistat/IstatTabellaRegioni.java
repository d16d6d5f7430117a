/*
 * Holds one istat_regioni row, filled by caricaDati from the current ResultSet row, which returns
 * false on any exception.
 */
package cit.myistat;

import java.sql.ResultSet;

public class IstatTabellaRegioni {
public int id_regione                  = -1;
public String denominazione      = null;

public boolean caricaDati(ResultSet rs)// le pk devono essere presenti
   {
    try
    {
     this.id_regione = rs.getInt("id_regione");
     this.denominazione = rs.getString("denominazione");
     return true;
    } catch ( Exception e )
    {
     return false;
    }
   }
}

/*
 * Holds one istat_province row; caricaDati fills it by column name from the current ResultSet row
 * and returns false on any exception, keeping -1 or null in fields not yet read.
 */
package cit.myistat;

import java.sql.ResultSet;

public class IstatTabellaProvince {
public int id_regione                  = -1;
public int id_provincia                = -1;
public String denominazione            = null;
public String sigla_automobilistica    = null;

public boolean caricaDati(ResultSet rs)// le pk devono essere presenti
   {
    try
    {
     this.id_regione = rs.getInt("id_regione");
     this.id_provincia = rs.getInt("id_provincia");
     this.denominazione = rs.getString("denominazione");
     this.sigla_automobilistica = rs.getString("sigla_automobilistica");
     return true;
    } catch ( Exception e )
    {
     return false;
    }
   }
}

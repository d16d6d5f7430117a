/*
 * Holds one row of the istat_comuni table: region, province and comune ids, the ISTAT code, a cap
 * plus a capfrom/capto range, the denominazione, coordinates in gradi, primi and secondi, and
 * altezza_msl. caricaDati fills the public fields from a ResultSet; numbers start at -1 and text
 * at null until it runs.
 */
package cit.myistat;

import java.sql.ResultSet;

public class IstatTabellaComuni {
public int id_regione                  = -1;
public int id_provincia                = -1;
public int id_comune                   = -1;
public String codice_istat             = null;
public String cap                      = null;
public String capfrom                  = null;
public String capto                    = null;
public String denominazione            = null;
public int    latitudine_nord_gradi    = -1;
public int    latitudine_nord_primi    = -1;
public int    latitudine_nord_secondi  = -1;
public int    longitudine_est_gradi    = -1;
public int    longitudine_est_primi    = -1;
public int    longitudine_est_secondi  = -1;
public int    altezza_msl              = -1;

/**
 * Reads each column by name from the row the cursor is on, so the caller must have moved there
 * with next(). It returns false on any exception, such as a missing column or no current row,
 * leaving fields read before the failure set and the rest at their defaults. getInt yields 0 for
 * an SQL NULL, so -1 remains only when loading stops early.
 */
public boolean caricaDati(ResultSet rs)// le pk devono essere presenti
   {
    try
    {
     this.id_regione                = rs.getInt("id_regione");
     this.id_provincia              = rs.getInt("id_provincia");
     this.id_comune                 = rs.getInt("id_comune");
     this.codice_istat              = rs.getString("codice_istat");
     this.cap                       = rs.getString("cap");
     this.capfrom                   = rs.getString("capfrom");
     this.capto                     = rs.getString("capto");
     this.denominazione             = rs.getString("denominazione");
     this.latitudine_nord_gradi     = rs.getInt("latitudine_nord_gradi");
     this.latitudine_nord_primi     = rs.getInt("latitudine_nord_primi");
     this.latitudine_nord_secondi   = rs.getInt("latitudine_nord_secondi");
     this.longitudine_est_gradi     = rs.getInt("longitudine_est_gradi");
     this.longitudine_est_primi     = rs.getInt("longitudine_est_primi");
     this.longitudine_est_secondi   = rs.getInt("longitudine_est_secondi");
     this.altezza_msl               = rs.getInt("altezza_msl");
     return true;
    } catch ( Exception e )
    {
     return false;
    }
   }
}

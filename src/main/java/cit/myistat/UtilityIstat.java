/*
 * Opens an H2 database of regioni, province and comuni and answers lookups on it. A start method
 * sets the shared Connection; caricaElencoRegioni, caricaElencoProvince and caricaElencoComuni
 * then fill the three public lists, and the fromId and fromDenominazione lookups search only those
 * lists, so each must follow its load. The ISTAT-id, CAP and name-plus-CAP lookups instead query
 * the database directly. Database errors are caught, usually leaving the message in errore, and
 * the methods return -1, "" or null.
 */
package cit.myistat;

import cit.utility.UtilityJarZip;
import cit.utility.UtilitySql;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class UtilityIstat {
public ArrayList <IstatTabellaRegioni> elencoRegioni = new ArrayList <IstatTabellaRegioni>();
public ArrayList <IstatTabellaProvince> elencoProvince = new ArrayList <IstatTabellaProvince>();
public ArrayList <IstatTabellaComuni> elencoComuni = new ArrayList <IstatTabellaComuni>();
/**
 * Message of the last caught failure; many methods reset it to "" before running, so it mostly
 * reflects the latest call.
 */
public String errore = "";
private UtilitySql UtilitySql = new UtilitySql();
/**
 * Folder holding the extracted database file, ending in "/", or ""; stop builds the path of the
 * file to delete from it.
 */
private String directory = null;
private final String NOME_DB = "db_istat";
private UtilityJarZip UtilityJarZip = new UtilityJarZip();
/**
 * Connection used by every query; while it is null the list loaders leave their list empty.
 */
private Connection Conn = null;

public UtilityIstat()
    {
     this.start();
    }

public UtilityIstat(String dir)
    {
     this.start(dir);
    }

/**
 * Uses the caller's connection; no list is loaded.
 */
public UtilityIstat(Connection con)
    {
     this.start(con);
    }

/**
 * Adopts the connection without loading any list, so caricaElencoRegioni must be called before
 * region lookups. directory becomes "", so a later stop() deletes db_istat.h2.db in the working
 * directory.
 */
public void start(Connection con)
    {
     Conn = con;
     directory = "";
    }

public Connection getConnection()
    {
     return Conn;
    }

/**
 * Closes the result set, then the statement, ignoring errors; used on the error paths of the
 * single-row queries.
 */
private void chiudi(ResultSet rs, Statement stm)
    {
     try { if (rs != null) rs.close(); } catch (Exception e) {}
     try { if (stm != null) stm.close(); } catch (Exception e) {}
    }

/**
 * Passes the URL of the bundled db_istat.h2.db resource to connettiDB as an H2 database and, on
 * success, loads the region list. It neither clears errore nor closes an earlier connection.
 */
public void start()
    {
     try
      {
       URL url = this.getClass().getResource("/cit/myistat/resources/"+NOME_DB+".h2.db");
       Conn = UtilitySql.connettiDB( UtilitySql.DBTypeh2, url);// tipo database: H2
       if (Conn == null) errore = "h2 error";
       else this.caricaElencoRegioni();
      } catch (Exception e)
      {
       Conn = null;
       errore = e.getMessage();
      }
    }

/**
 * Replaces any open connection with one to a copy of the bundled database written into dir, then
 * loads the regions.
 */
public void start(String dir)
    {
     String dbFilename = null;

     errore = "";
     if (Conn != null)
      {
       try
        {
         Conn.close();
        } catch (Exception e)
        {
         errore = e.getMessage();
        }
       Conn = null;
      }
     directory = "";
     // Backslashes become slashes and a trailing slash is added, e.g. "C:\tmp" becomes "C:/tmp/";
     // null or "" places the file in the working directory.
     if (dir != null) directory = dir.replace('\\','/');
     if ((!directory.equals("")) && (directory.endsWith("/") == false)) directory += "/";

     // estrae una copia del database nella directory data
     dbFilename = UtilityJarZip.estraiFilefromResources("/cit/myistat/resources/"+NOME_DB+".h2.db", directory+NOME_DB+".h2.db");
     // An empty name from the extraction means no copy was written, so the method stops with no
     // connection.
     if (dbFilename.equals(""))
      {
       Conn = null;
       return;
      }

     try
      {
       // Registers the H2 JDBC driver before connecting; the path passed on lacks the .h2.db
       // suffix that the extracted file carries.
       Class.forName("org.h2.Driver");
       Conn = UtilitySql.connettiDB(UtilitySql.DBTypeh2, directory+NOME_DB);// tipo database: H2
       if (Conn == null) errore = "File not found: "+directory+NOME_DB;
       else this.caricaElencoRegioni();
      } catch (Exception e)
      {
       Conn = null;
       errore = e.getMessage();
      }
    }

/**
 * Same as start(dir), which already closes the previous connection.
 */
public void restart(String dir)
    {
     this.start(dir);
    }

/**
 * Closes the connection, deletes the database file under directory and clears directory, in that
 * order.
 */
public void stop()
    {
     errore = "";
     if (Conn != null)
      {
       try
        {
         Conn.close();
        } catch (Exception e)
        {
         errore = e.getMessage();
        }
       Conn = null;
      }
     try    // cancella il database h2
      {
       File l_fd = new File(directory+NOME_DB+".h2.db");
       // File.delete reports failure by returning false, which is not checked, so only a thrown
       // exception reaches errore.
       l_fd.delete();
      } catch (Exception e)
      {
       errore = e.getMessage();
      }
     directory = "";
    }

/**
 * Refills elencoRegioni with every region sorted by denominazione; the list is emptied even when
 * there is no connection.
 */
public void caricaElencoRegioni()
   {
    Statement  stm   = null;
    ResultSet  rs    = null;
    String     query = null;

    elencoRegioni.clear();
    if (this.Conn == null) return;

    errore = "";
    try
    {
     stm = Conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
     query = "select * from istat_regioni order by denominazione";
     rs = stm.executeQuery(query);
     while (rs.next())
      {
       IstatTabellaRegioni l_r = new IstatTabellaRegioni();
       // The boolean from caricaDati is not checked, so a row that fails to load is still added,
       // with defaults in the fields not read.
       l_r.caricaDati(rs);
       elencoRegioni.add(l_r);
      }
     rs.close();
     stm.close();
    } catch (Exception e)
     {
      errore = e.getMessage();
     }
   }

public int getRegionefromDenominazione(Object denominazione)
   {
    if (denominazione == null) return -1;

	return getRegionefromDenominazione(denominazione.toString());
   }

/**
 * Linear, case-sensitive exact match over the cached regions; returns the first id found, or -1
 * when absent or when the list is not loaded.
 */
public int getRegionefromDenominazione(String denominazione)
   {
    if (denominazione == null) return -1;

	for (int i = 0; i < elencoRegioni.size(); i++)
		if (elencoRegioni.get(i).denominazione.equals(denominazione)) return(elencoRegioni.get(i).id_regione);//trovato, estraggo

    return -1;
   }

/**
 * Returns the name for the id from the cached list, or "" when absent.
 */
public String getRegionefromId(int id_regione)
   {
	for (int i = 0; i < elencoRegioni.size(); i++)
		if (elencoRegioni.get(i).id_regione == id_regione) return(elencoRegioni.get(i).denominazione);

    return "";
   }

/**
 * Replaces elencoProvince with the provinces of one region, sorted by denominazione; the id is an
 * int, so the query text gets only digits and possibly a minus sign. The province lookups below
 * see only this last loaded region.
 */
public void caricaElencoProvince(int id_regione)
   {
    Statement  stm   = null;
    ResultSet  rs    = null;
    String     query = null;

    elencoProvince.clear();
    if (this.Conn == null) return;

    errore = "";
    try
    {
     stm = Conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	 query = "select * from istat_province where id_regione = " + Integer.toString(id_regione) + " order by denominazione";
     rs = stm.executeQuery(query);
     while (rs.next())
      {
       IstatTabellaProvince l_r = new IstatTabellaProvince();
       l_r.caricaDati(rs);
       elencoProvince.add(l_r);
      }
     rs.close();
     stm.close();
    } catch (Exception e)
     {
      errore = e.getMessage();
     }

   }

public int getProvinciafromDenominazione(Object denominazione)
   {
    if (denominazione == null) return -1;

	return getProvinciafromDenominazione(denominazione.toString());
   }

/**
 * Exact, case-sensitive match among the provinces of the last loaded region, returning the first
 * id_provincia or -1.
 */
public int getProvinciafromDenominazione(String denominazione)
   {
    if (denominazione == null) return -1;

	for (int i = 0; i < elencoProvince.size(); i++)
		if (elencoProvince.get(i).denominazione.equals(denominazione)) return(elencoProvince.get(i).id_provincia);//trovato, estraggo

    return -1;
   }

/**
 * Matches id_provincia alone, and only among the provinces of the last loaded region.
 */
public String getProvinciafromId(int id_provincia)
   {
	for (int i = 0; i < elencoProvince.size(); i++)
		if (elencoProvince.get(i).id_provincia == id_provincia) return(elencoProvince.get(i).denominazione);

    return "";
   }

/**
 * Queries the database directly, not the cached lists. Returns "" without a connection; if no row
 * matches, getString after a false next() throws, so errore is set and the result stays null.
 */
public String getProvinciafromISTAT(int id_regione, int id_provincia)
{
    if (this.Conn == null) return "";
	Statement stmt = null;
	ResultSet rs = null;
    String ret = null;

    errore = "";
	try
	{
		stmt = Conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		String query = "select * from istat_province where id_regione = " + Integer.toString(id_regione) + " and id_provincia = " + Integer.toString(id_provincia);
		rs = stmt.executeQuery(query);
		// Only the first matching row is read.
		rs.next();
		ret = rs.getString("denominazione");
		rs.close();
		stmt.close();
	}
	catch (Exception e)
	{
      errore = e.getMessage();
      chiudi(rs, stmt);
	}

    return ret;
}

/**
 * Replaces elencoComuni with the comuni of one province in one region, sorted by denominazione;
 * the comune lookups below search only this list.
 */
public void caricaElencoComuni(int id_regione, int id_provincia)
   {
    Statement  stm   = null;
    ResultSet  rs    = null;
    String     query = null;

    elencoComuni.clear();
    if (this.Conn == null) return;

    errore = "";
    try
    {
     stm = Conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
     query = "select * from istat_comuni where id_regione = " + Integer.toString(id_regione) + " and id_provincia = " + Integer.toString(id_provincia) + " order by denominazione";
     rs = stm.executeQuery(query);
     while (rs.next())
      {
       IstatTabellaComuni l_c = new IstatTabellaComuni();
       l_c.caricaDati(rs);
       elencoComuni.add(l_c);
      }
     rs.close();
     stm.close();
    } catch (Exception e)
     {
      errore = e.getMessage();
     }

   }

/**
 * Returns the cached object itself, not a copy, so changes to it show in elencoComuni; null when
 * absent.
 */
public IstatTabellaComuni loadComunefromId(int id_comune)
   {
	for (int i = 0; i < elencoComuni.size(); i++)
		if (elencoComuni.get(i).id_comune == id_comune) return elencoComuni.get(i);

    return null;
   }

public String getComunefromId(int id_comune)
   {
	for (int i = 0; i < elencoComuni.size(); i++)
		if (elencoComuni.get(i).id_comune == id_comune) return(elencoComuni.get(i).denominazione);

    return "";
   }

public int getComunefromDenominazione(Object denominazione)
   {
    if (denominazione == null) return -1;

	return getComunefromDenominazione(denominazione.toString());
   }

/**
 * Exact, case-sensitive match among the loaded comuni, returning the first id_comune or -1.
 */
public int getComunefromDenominazione(String denominazione)
   {
    if (denominazione == null) return -1;

	for (int i = 0; i < elencoComuni.size(); i++)
		if (elencoComuni.get(i).denominazione.equals(denominazione)) return(elencoComuni.get(i).id_comune);//trovato, estraggo

    return -1;
   }

/**
 * Tries a case-insensitive name match first, using lower() on the column and toLowerCase() on the
 * argument and taking the first row. If that loads nothing, it falls back to the first comune
 * whose capfrom..capto range holds cap. It returns null when neither succeeds or when cap is empty
 * after a failed name match.
 */
public IstatTabellaComuni getComuneFromDenominazioneCAP(String denominazione, String cap)
   {
    // la ricerca avviene PRIMA sulla denominazione, eventualmente sul CAP se la denominazione è vuota o non trovato il comune che combacia con la(e) denominazione(i)
    PreparedStatement  stm      = null;
    ResultSet  rs       = null;
    String     query    = null;
    IstatTabellaComuni  comune   = null;
    boolean    comuneOK = false;

    if ((denominazione == null) && (cap == null)) return comune;

    try
    {
     if ((denominazione != null) && (!denominazione.equals("")))// ricerca basata sulla denominazione del comune
      {
       query = "select * from istat_comuni where lower(denominazione) = ?";
       // Conn is used unchecked here; with no connection the outer catch stores the message and
       // null is returned.
       stm = Conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
       stm.setString(1, denominazione.toLowerCase());
       rs = stm.executeQuery();
       try
        {
         // When no row exists, caricaDati fails reading columns and returns false, which sends
         // control on to the CAP search.
         rs.next();
         comune   = new IstatTabellaComuni();
         comuneOK = comune.caricaDati(rs);
         rs.close();
         stm.close();
         if (comuneOK) return comune;
         // se arrivato qui, il comune NON combacia
        } catch (Exception e)
        {
         System.out.println(e);
        }
      }

     if ((cap == null) || (cap.equals("")))// se non ho il CAP, torno al chiamante
      {
       return null;
      }

     // The bounds are compared as strings, which orders codes of equal length correctly: cap
     // "20135" lies between "20121" and "20162".
     query = "select * from istat_comuni where capfrom <= ? and capto >= ?";
     stm = Conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
     stm.setString(1, cap);
     stm.setString(2, cap);
     rs = stm.executeQuery();
     try
      {
       rs.next();
       comune   = new IstatTabellaComuni();
       comuneOK = comune.caricaDati(rs);
       rs.close();
       stm.close();
       if (!comuneOK) return null;
       return comune;
      } catch (Exception e)
      {
       System.out.println(e);
      }
    } catch (Exception e)
      {
       errore = e.getMessage();
      }

    return null;
   }

/**
 * Tries the CAP range first through getCodiceISTATfromCAP, then an exact, case-sensitive match on
 * denominazione. Returns "" when both arguments are null or nothing matches.
 */
public String getCodiceISTATFromDenominazioneCAP(String denominazione, String cap)
   {
    // la ricerca avviene PRIMA sul CAP, eventualmente sulla denominazione se il CAP è vuoto o non trovato
    String codiceISTAT = "";
    PreparedStatement  stm      = null;
    ResultSet  rs       = null;
    String     query    = null;

    if ((denominazione == null) && (cap == null)) return codiceISTAT;

    try
    {
     if ((cap != null) && (!cap.equals("")))// ricerca basata sul CAP
      {
       codiceISTAT = getCodiceISTATfromCAP(cap);
       // Only a non-empty code ends the search; a CAP miss returns "" and sets errore, and the
       // name lookup still runs.
       if (!codiceISTAT.equals("")) return codiceISTAT;
      }

     if ((denominazione != null) && (!denominazione.equals("")))// ricerca basata sulla denominazione del comune
      {
       query = "select * from istat_comuni where denominazione = ?";
       stm = Conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
       stm.setString(1, denominazione);
       rs = stm.executeQuery();
       rs.next();
       codiceISTAT = rs.getString("codice_istat");
       rs.close();
       stm.close();
      }
    } catch(Exception e)
      {
       errore = e.getMessage();
       chiudi(rs, stm);
      }

    return codiceISTAT;
   }

/**
 * Returns the codice_istat of the first comune whose capfrom..capto range contains cap, compared
 * as strings. Returns "" when cap is null or no row matches, because getString after a false
 * next() throws.
 */
public String getCodiceISTATfromCAP(String cap)
   {
    String codiceISTAT = "";
    PreparedStatement  stm      = null;
    ResultSet  rs       = null;
    String     query    = null;

    errore = "";
    if (cap == null) return codiceISTAT;

    try
    {
     query = "select * from istat_comuni where capfrom <= ? and capto >= ?";
     stm = Conn.prepareStatement(query, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
     stm.setString(1, cap);
     stm.setString(2, cap);
     rs = stm.executeQuery();
     rs.next();
     codiceISTAT = rs.getString("codice_istat");
     rs.close();
     stm.close();
    } catch (Exception e)
      {
       errore = e.getMessage();
       chiudi(rs, stm);
      }

    return codiceISTAT;
   }

public String getCAPfromDenominazione(Object denominazione)
   {
    if (denominazione == null) return "";

	return getCAPfromDenominazione(denominazione.toString());
   }

/**
 * Returns the cap field, not the range bounds, of the first loaded comune with exactly this name;
 * "" when absent.
 */
public String getCAPfromDenominazione(String denominazione)
   {
    if (denominazione == null) return "";

	for (int i = 0; i < elencoComuni.size(); i++)
		if (elencoComuni.get(i).denominazione.equals(denominazione)) return(elencoComuni.get(i).cap);//trovato, estraggo

    return "";
   }

public String getCodiceISTATComunefromDenominazione(Object denominazione)
   {
    if (denominazione == null) return "";

	return getCodiceISTATComunefromDenominazione(denominazione.toString());
   }

/**
 * Same search as getCAPfromDenominazione, returning codice_istat instead.
 */
public String getCodiceISTATComunefromDenominazione(String denominazione)
   {
    if (denominazione == null) return "";

	for (int i = 0; i < elencoComuni.size(); i++)
		if (elencoComuni.get(i).denominazione.equals(denominazione)) return(elencoComuni.get(i).codice_istat);//trovato, estraggo

    return "";
   }

/**
 * Queries by all three ids directly, not the cache. Returns "" without a connection, or null with
 * errore set when no row matches.
 */
public String getComunefromISTAT(int id_regione, int id_provincia, int id_comune)
   {
    if (this.Conn == null) return "";
	Statement stmt = null;
	ResultSet rs = null;
	String query = null;
    String ret = null;

    errore = "";
	try
	{
		stmt = Conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		query = "select * from istat_comuni where id_regione = " + Integer.toString(id_regione) + " and id_provincia = " + Integer.toString(id_provincia) + " and id_comune = " + Integer.toString(id_comune);
		rs = stmt.executeQuery(query);
		rs.next();
		ret = rs.getString("denominazione");
		rs.close();
		stmt.close();
	}
	catch (Exception e)
	{
      errore = e.getMessage();
      chiudi(rs, stmt);
	}

    return ret;
	}
}

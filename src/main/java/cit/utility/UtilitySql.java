/*
 * Converts .xlsx workbooks into SQL: each processed sheet becomes a table whose columns come from
 * the header row and whose types are inferred from the data, written as a per-sheet script of
 * drop, create and insert statements. For H2, the scripts are run straight into a database file
 * next to the workbook and then deleted, after a marker table records the workbook's timestamp and
 * size. For SQL Server, they are only written to disk. Helpers open JDBC connections to SQL Server
 * or H2 and run single statements, lists of statements or semicolon-terminated script files. The
 * build methods set the shared tmpDir and sharedStringsTable fields before the sheet converter
 * reads them, and most failures return false or null with a message left in errorDescription.
 */
package cit.utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * One instance carries the mutable fields tmpDir, sharedStringsTable, fmtNd and errorDescription
 * across calls, so conversions run on the same instance use and overwrite the same state.
 */
public class UtilitySql implements Serializable, Cloneable {
    /**
     * Last error message set by a failing call; successful calls never reset it, so it may still
     * hold text from an earlier failure.
     */
    public String errorDescription;

    /**
     * The type codes are final fields with constant initializers, which makes them constant
     * expressions usable as case labels in the switches below.
     */
    public final int DBTypeIndefinito = -1;
    public final int DBTypeExcell = 0;
    public final int DBTypeh2 = 1;
    public final int DBTypeMySQL = 2;
    public final int DBTypeMicrosoftSql = 3;
    private final String jdbcDriverh2 = "org.h2.Driver";
    /**
     * The connect methods append a file path and an option string to this prefix to form the H2
     * URL.
     */
    private final String dbh2ConnectionString = "jdbc:h2:";
    /**
     * Folder for generated .sql files, ending with a separator once a build method has set it; the
     * sheet converter appends file names directly to it.
     */
    private String tmpDir;
    /**
     * Number formatter in the default locale; the build methods set 20 fraction digits and no
     * grouping before converting, so 1234.5 prints as 1234.5 or 1234,5 rather than 1,234.5.
     */
    private NumberFormat fmtNd = NumberFormat.getInstance();
    /**
     * Shared-string lookup opened by the build methods from the same workbook; string cells store
     * an index into this table as their raw value.
     */
    private ReadOnlySharedStringsTable sharedStringsTable;

    /**
     * Every construction sets the file.encoding property again.
     */
    public UtilitySql() {
        setWindowsEncoding();
    }

    /**
     * Returns a fresh instance instead of copying fields, so errorDescription, tmpDir and the
     * formatter settings are not carried over.
     */
    public Object clone() {
        return new UtilitySql();
    }

    /**
     * Sets the file.encoding system property to the canonical name of the windows-1252 charset;
     * any failure, such as the charset being unsupported, is ignored.
     */
    static public void setWindowsEncoding() {
        try {
            Charset charset = Charset.forName("windows-1252");
            System.setProperty("file.encoding", charset.name());
        } catch (Exception e) {
        }
    }

    /**
     * Closing bracket for SQL Server table names, paired with getdbTableQualifierPre to give
     * [name]; every other code, including unknown ones, gets an empty string.
     */
    public String getdbTableQualifierPost(final int type) {
        switch (type) {
            case DBTypeExcell:
            case DBTypeh2:
            case DBTypeMySQL:
                return "";
            case DBTypeMicrosoftSql:
                return "]";
            default:
                return "";
        }
    }

    /**
     * Opening bracket for SQL Server; every other code gets an empty string.
     */
    public String getdbTableQualifierPre(int type) {
        switch (type) {
            case DBTypeExcell:
            case DBTypeh2:
            case DBTypeMySQL:
                return "";
            case DBTypeMicrosoftSql:
                return "[";
        }
        return "";
    }

    /**
     * Returns an empty string for every type code, listed or not.
     */
    public String getdbDeleteQualifier(final int type) {
        switch (type) {
            case DBTypeExcell:
            case DBTypeh2:
            case DBTypeMySQL:
                return "";
            default:
                return "";
        }
    }

    /**
     * Only SQL Server is supported here: user and password come from the cit.sql.user and
     * cit.sql.password system properties, and any other type returns null with a message in
     * errorDescription.
     */
    public Connection connettiDB(int type, String server, String dbName) {
        if (type == DBTypeMicrosoftSql) {
            return connettiDB(type, server, dbName, System.getProperty("cit.sql.user"), System.getProperty("cit.sql.password"));
        } else {
            errorDescription = "Connection type: " + type + " ?????";
            return null;
        }
    }

    public Connection connettiDB(int type, String server, String dbName, String user, String password) {
        Connection ret = null;
        try {
            switch (type) {
                case DBTypeMicrosoftSql:
                    Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
                    final String url = "jdbc:sqlserver://" + server + ";databaseName=" + dbName;
                    ret = DriverManager.getConnection(url, user, password);
                    break;
                default:
                    errorDescription = "Connection type: " + type + " ?????";
            }
        } catch (Exception ex) {
            ret = null;
            errorDescription = ex.getMessage();
        }
        return ret;
    }

    /**
     * Opens an H2 file database as user sa with an empty password.
     */
    public Connection connettiDB(int type, String fileName) {
        return connettiDB(type, fileName, "sa", "");
    }

    /**
     * The Excel type yields null without setting errorDescription. For H2, the URL turns off file
     * and console tracing, makes string comparisons case-insensitive and, through IFEXISTS=TRUE,
     * refuses to create a database that does not already exist, so a wrong path fails instead of
     * producing an empty database.
     */
    public Connection connettiDB(int type, String fileName, String user, String password) {
        Connection ret = null;
        try {
            switch (type) {
                case DBTypeExcell:
                    break;
                case DBTypeh2:
                    Class.forName(jdbcDriverh2);
                    ret = DriverManager.getConnection(dbh2ConnectionString + fileName
                            + ";TRACE_LEVEL_FILE=0;TRACE_LEVEL_SYSTEM_OUT=0;IGNORECASE=TRUE;IFEXISTS=TRUE", user, password);
                    break;
                default:
                    errorDescription = "Connection type: " + type + " ?????";
            }
        } catch (Exception ex) {
            errorDescription = "Connection type: " + type + " ?????";
            ret = null;
        }
        return ret;
    }

    /**
     * Same as the path variant, with user sa and an empty password.
     */
    public Connection connettiDB(int type, URL url) {
        return connettiDB(type, url, "sa", "");
    }

    public Connection connettiDB(int type, URL url, String user, String password) {
        Connection ret = null;
        try {
            switch (type) {
                case DBTypeh2:
                    Class.forName(jdbcDriverh2);
                    // replaceAll takes a regular expression, so each dot matches any character; a
                    // URL file of /data/app.h2.db becomes /data/app, the base name H2 expects.
                    String nomeFile = url.getFile().replaceAll(".h2.db", "");
                    nomeFile = nomeFile.replace("file:", "");
                    // The zip: prefix depends on where this class was loaded from, not on the URL
                    // passed in. For example, jar:file:/a/app.jar!/db/x.h2.db gives getFile
                    // file:/a/app.jar!/db/x.h2.db, then /a/app.jar!/db/x, then
                    // jdbc:h2:zip:/a/app.jar!/db/x, which H2 reads from inside the archive.
                    String jarQualificatore = "";
                    String className = this.getClass().getName().replace('.', '/');
                    String classJar = this.getClass().getResource("/" + className + ".class").toString();
                    if (classJar.startsWith("jar:")) {
                        jarQualificatore = "zip:";
                    }
                    // Only encoded spaces are decoded; other percent escapes stay as they are.
                    nomeFile = nomeFile.replace("%20", " ");
                    ret = DriverManager.getConnection(dbh2ConnectionString + jarQualificatore + nomeFile
                            + ";TRACE_LEVEL_FILE=0;TRACE_LEVEL_SYSTEM_OUT=0;IGNORECASE=TRUE;IFEXISTS=TRUE", user, password);
                    break;
                default:
                    errorDescription = "Connection type: " + type + " ?????";
            }
        } catch (Exception ex) {
            errorDescription = "Connection type: " + type + " ?????";
            ret = null;
        }
        return ret;
    }

    /**
     * Converts every sheet of the workbook.
     */
    public boolean buildSQLServerFromXLSX(String tmpDirIn, String nomeXLSX, String schema) {
        return buildSQLServerFromXLSX(tmpDirIn, nomeXLSX, null, schema);
    }

    /**
     * Writes one <sheet>.sql script per converted sheet into tmpDir for a SQL Server schema,
     * without executing anything.
     */
    public boolean buildSQLServerFromXLSX(String tmpDirIn, String nomeXLSX, String nomeSheet, String schema) {
        FileInputStream is = null;
        XSSFWorkbook wb = null;
        XSSFSheet sheet;
        Iterator<Sheet> sheets;
        OPCPackage pck = null;
        File fd;        
        File fin;
        fmtNd.setMaximumFractionDigits(20);
        fmtNd.setGroupingUsed(false);
        // The extension check is case-sensitive, so a name ending in .XLSX returns false; neither
        // early return sets errorDescription.
        if (!nomeXLSX.endsWith(".xlsx")) {
            return false;
        }
        fin = new File(nomeXLSX);
        if (!fin.exists()) {
            return false;
        }
        
        try {
            // A null tmpDirIn puts the scripts in the workbook's own folder, found by cutting the
            // file name out of its canonical path.
            if (tmpDirIn != null) {
                fd = new File(tmpDirIn);
                if (!fd.isDirectory()) {
                    errorDescription = "buildSQLServerFromXLSX: tempDir non \ufffd una directory";
                    return false;
                }
                tmpDir = tmpDirIn;
            } else {
                // cartella del file xlsx
                tmpDir = fin.getCanonicalPath().replace(fin.getName(), "");
            }

            // A backslash is appended when the folder lacks a trailing separator: C:\data becomes
            // C:\data\, while /tmp/ is left alone.
            if ((tmpDir.endsWith("/")) || (tmpDir.endsWith("\\"))) {
            } else {
                tmpDir = tmpDir + "\\";
            }

            is = new FileInputStream(nomeXLSX);
            // The workbook is loaded through POI's user model for sheets and cells. The same file
            // is opened again, read-only, as a package to build the shared-strings table that the
            // converter uses to resolve string indexes.
            wb = new XSSFWorkbook(is);

            pck = OPCPackage.open(nomeXLSX, PackageAccess.READ);
            sharedStringsTable = new ReadOnlySharedStringsTable(pck);
            // With no sheet name, every sheet is converted in workbook order and the first failure
            // stops the loop, leaving scripts already written for earlier sheets on disk.
            if (nomeSheet == null) {
                sheets = wb.sheetIterator();
                while (sheets.hasNext()) {
                    sheet = (XSSFSheet) sheets.next();
                    System.out.println("Tabella [" + sheet.getSheetName() + "]");
                    if (buildQuerySingolaTabellahSQL(sheet, schema) == false) {
                        return false;
                    }
                }
            } else {
                // getSheet returns null for an unknown name, and the exception raised on the next
                // line is caught below and turned into false.
                sheet = wb.getSheet(nomeSheet);
                System.out.println("Tabella [" + sheet.getSheetName() + "]");
                if (buildQuerySingolaTabellahSQL(sheet, schema) == true) {
                } else {
                    return false;
                }
            }

        } catch (Exception ex) {
            System.out.println(ex);
            return false;
        } finally {
            // Cleanup runs on every exit path; revert closes the read-only package without writing
            // anything back.
            closeQuietly(wb);
            if (pck != null) {
                pck.revert();
            }
            closeQuietly(is);
        }
        // The generated scripts stay in tmpDir as <sheet>.sql files.
        return true;
    }
    

    /**
     * Builds an H2 database whose path is the workbook path without .xlsx, so C:\data\prices.xlsx
     * gives C:\data\prices; then, for each sheet, it writes the script, runs it and deletes it.
     */
    public boolean buildh2FromXLSX(String tmpDirIn, String nomeXLSX) {
        Connection h2conn = null;
        FileInputStream is = null;
        XSSFWorkbook wb = null;
        Iterator<Sheet> sheets;
        OPCPackage pck = null;
        File fd;
        XSSFSheet sheet;
        File fin;
        fmtNd.setMaximumFractionDigits(20);
        fmtNd.setGroupingUsed(false);
        if (nomeXLSX.endsWith(".xlsx") == false) {
            return false;
        } else {
            fin = new File(nomeXLSX);
            if (fin.exists() == false) {
                return false;
            }
        }
        try {
            if (tmpDirIn != null) {
                fd = new File(tmpDirIn);
                if (fd.isDirectory() == false) {
                    errorDescription = "buildh2FromXLSX: tempDir non \ufffd una directory";
                    return false;
                }
                tmpDir = tmpDirIn;
            } else {
                // cartella del file xlsx
                tmpDir = fin.getCanonicalPath().replace(fin.getName(), "");
            }            
            if ((tmpDir.endsWith("/")) || (tmpDir.endsWith("\\"))) {                      
            } else {
                tmpDir = tmpDir + "\\";
            }

            h2conn = createh2(nomeXLSX.replace(".xlsx", ""));
            if (h2conn == null) {
                errorDescription = "buildh2FromXLSX: heconn == null";
                return false;
            }
            // The marker row is written before any sheet is converted, and the results of its
            // statements are not checked.
            seth2MarkTable(h2conn,nomeXLSX);
            
            is = new FileInputStream(nomeXLSX);
            wb = new XSSFWorkbook(is);
            sheets = wb.sheetIterator();

            pck = OPCPackage.open(nomeXLSX, PackageAccess.READ);
            sharedStringsTable = new ReadOnlySharedStringsTable(pck);

            while (sheets.hasNext()) {
                sheet = (XSSFSheet) sheets.next();
                System.out.println("Tabella [" + sheet.getSheetName() + "]");

                // A script that fails to run is left on disk and the connection is closed; a
                // successful one is deleted, so tmpDir keeps no leftovers.
                if (buildQuerySingolaTabellah2(sheet) == true) {
                    if (executeSqlScriptFile(h2conn, tmpDir + sheet.getSheetName() + ".sql") == true) {
                    } else {
                        h2conn.close();
                        return false;
                    }
                    File f = new File(tmpDir + sheet.getSheetName() + ".sql");
                    f.delete();
                } else {
                    return false;
                }
            }
            h2conn.close();
            return true;
        } catch (Exception ex) {
            System.out.println(ex);
            return false;
        } finally {
            closeQuietly(wb);
            if (pck != null) {
                pck.revert();
            }
            closeQuietly(is);
            // The connection may already be closed here; closing a closed JDBC connection has no
            // effect.
            closeQuietly(h2conn);
        }
    }
    
    /**
     * Recreates MarkTable with one row holding the workbook's last-modified time in epoch
     * milliseconds and its size in bytes, so a 2048-byte file stores 2048. Failures show only in
     * errorDescription, because the return values are ignored.
     */
    private void seth2MarkTable(Connection conn, String fileName) {
        File f = new File(fileName);
        String query;
        query = "drop table if exists MarkTable;";
        executeSqlString(conn, query);
        query = "create table MarkTable (_ID int auto_increment primary key, data bigint, dimensione bigint);";
        executeSqlString(conn, query);
        query = "insert into MarkTable (data, dimensione) values (" + Long.toString(f.lastModified()) + ", "
                + Long.toString(f.length()) + ");";
        executeSqlString(conn, query);

    }

    /**
     * Runs one statement on a fresh Statement that try-with-resources closes; on failure it
     * returns false, with the message in errorDescription and on standard error.
     */
    public boolean executeSqlString(Connection connOut, String sqlStr) {
        try (Statement st = connOut.createStatement()) {
            st.execute(sqlStr);
            st.close();
            return true;
        } catch (Exception ex) {
            errorDescription = "executeSqlString: " + ex.getMessage();
            System.err.println("executeSqlString: " + ex);
            return false;
        }
    }
    
    /**
     * Runs the statements in list order on one Statement and stops at the first failure;
     * statements before it have already been executed and are not undone here.
     */
    public boolean executeSqlString(Connection connOut, ArrayList<String> sqlStrs) {
        try (Statement st = connOut.createStatement()) {
            for (int i=0; i < sqlStrs.size(); i++) {
                st.execute(sqlStrs.get(i));;

            }
            st.close();
            return true;
        } catch (Exception ex) {
            errorDescription = "executeSqlString: " + ex.getMessage();
            System.err.println("executeSqlString: " + ex);
            return false;
        }
    }

    /**
     * Expects each statement to end with a semicolon at the end of a line, as the sheet converter
     * writes them.
     */
    public boolean executeSqlScriptFile(Connection connOut, String nomeScript) {
        String DataLine = "";
        String DataLine1 = "";

        int nRighe = 0;

        File inFile = new File(nomeScript);
        // This reader and writeBytes both use the platform default charset, so a script written
        // and read on the same JVM uses one encoding.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inFile)));
                Statement st = connOut.createStatement()) {

            while ((DataLine = br.readLine()) != null) {
                DataLine = DataLine.trim();
                // Following trimmed lines are joined with no separator until the text ends with a
                // semicolon. A blank line is therefore merged into the next statement: the lines
                // '' and 'insert ...;' run as 'insert ...;'.
                while (DataLine.endsWith(";") == false) {
                    DataLine1 = br.readLine();
                    if (DataLine1 == null) {
                        break;
                    } else {
                        DataLine = DataLine + DataLine1.trim();
                    }
                }
                // This is reached as an empty string only when the file ends after blank lines.
                if (DataLine.equals("")) {
                } else {
                    try {
                        // Counts every attempted statement, including drops whose errors are
                        // ignored.
                        nRighe++;
                        st.execute(DataLine);
                    } catch (Exception e1) {
                        // Errors from statements starting with lowercase drop are ignored, so
                        // dropping a missing table does not stop the script. Any other error ends
                        // the run with false and leaves earlier statements applied.
                        if (!DataLine.startsWith("drop")) {
                            // in caso di drop non fare nulla
                            errorDescription = "executeSqlScriptFile: " + e1.getMessage();
                            System.out.println("\t" + e1);
                            System.out.println("\t" + DataLine);
                            return false;
                        }

                    }
                }

            }
            st.close();
            br.close();
            System.out.println("\t" + nomeScript + "\t\t\trighe processate: " + nRighe);
            return true;
        } catch (Exception ex) {
            errorDescription = "executeSqlScriptFile: " + ex.getMessage();
            return false;
        }
    }

    /**
     * Opens the H2 database at the given path with the option string as written, user sa and an
     * empty password; any failure returns null without setting errorDescription.
     */
    public Connection createh2(String nomeh2DB) {
        Connection ret = null;
        try {
            Class.forName(jdbcDriverh2);
            ret = DriverManager.getConnection(dbh2ConnectionString + nomeh2DB
                    + ";TRACE_LEVEL_FILE=0;TRACE_LEVEL_SYSTEM_OUT=0;IGNORECASE=TRUE;IFEXISTS=TRUE?create=true", "sa", "");
        } catch (Exception ex) {
            return null;
        }
        return ret;
    }

    /**
     * Per-column metadata gathered while scanning rows: the header name, the type name from the
     * first data row, the longest string length seen (-1 until a non-null string arrives) and
     * whether every formatted number lacked a decimal point.
     */
    private class colonnaDB {
        public String nomeColonna, tipoColonna;
        public int dimensioneVarChar = -1;
        public boolean isInteger = true;
    }

    /**
     * H2 variant: double-quoted upper-case identifiers, drop if exists and an auto_increment key;
     * the schema is unused.
     */
    private boolean buildQuerySingolaTabellah2(XSSFSheet sheet) {
        return buildQuerySingolaTabellaGenerica(sheet, false, "");
    }

    /**
     * SQL Server variant: bracketed identifiers, a use statement for the schema and an IDENTITY
     * key.
     */
    private boolean buildQuerySingolaTabellahSQL(XSSFSheet sheet, String schema) {
        return buildQuerySingolaTabellaGenerica(sheet, true, schema);
    }

    /**
     * Works in two passes because column sizes and numeric types are known only after every row.
     * The first pass writes one value tuple per data row to temp.sql while updating the column
     * metadata; the second writes <sheet>.sql with drop and create statements, then each tuple
     * prefixed by the same insert header.
     */
    private boolean buildQuerySingolaTabellaGenerica(XSSFSheet sheet, boolean sqlServerMode, String schema) {
        int i, riga, indexColonna = -1;
        XSSFRow row;
        colonnaDB[] colonne;
        Iterator<Row> rowIterator;
        XSSFCell cell;
        String stringaDinamica = null, coda = null, valore, NomeTabella = null;
        Double dd;
        File outFile = null;
        File inFile = null;
        DataOutputStream dos = null;
        String strigaStatica;
        boolean firstRow;
        BufferedReader br;
        int nColonne;
        Object valoreObj;

        NomeTabella = sheet.getSheetName();

        // -------------------------------------------------
        // generazione tabella e dati
        // -------------------------------------------------
        riga = 0;
        // temp.sql has a fixed name in tmpDir and is reused and deleted for each sheet.
        outFile = new File(tmpDir + "temp.sql");
        if (outFile.exists()) {
            outFile.delete();
        }
        dos = null;
        // The first row is the header. An empty sheet makes next() throw outside any try block
        // here, and the exception reaches the calling build method's catch.
        rowIterator = sheet.rowIterator();
        // la prima riga contiene i nomi delle colonne
        row = (XSSFRow) rowIterator.next();
        // physical = effective physical cell number (i.e. the number of cell
        // being defined)
        int nColonneTeoriche = row.getPhysicalNumberOfCells();
        // The column count is the number of defined header cells, read at positions 0 to n-1. A
        // header with a gap, such as cells A and C only, leaves a null cell at index 1 and fails
        // in step0, as does a header cell that is not text.
        colonne = new colonnaDB[nColonneTeoriche];
        nColonne = 0;
        try {
            dos = new DataOutputStream(new FileOutputStream(outFile));
            for (i = 0; i < nColonneTeoriche; i++) {
                nColonne++;
                cell = row.getCell(i);
                colonne[i] = new colonnaDB();
                colonne[i].nomeColonna = cell.getStringCellValue();
            }
        } catch (Exception ex1) {
            closeQuietly(dos);
            errorDescription = "step0 buildQuerySingolaTabellah2: " + NomeTabella + "  " + ex1.getMessage();
            return false;
        }
        riga = 1;
        try {
            firstRow = true;
            String sss;
            while (rowIterator.hasNext()) {
                riga++;
                row = (XSSFRow) rowIterator.next();
                // il tipo delle colonne si ricava dalla prima riga di dati
                if (firstRow) {
                    // Column types come from the first data row only: a missing or blank cell
                    // makes the column STRING, otherwise the POI type name is kept, such as
                    // NUMERIC, BOOLEAN or FORMULA, and any name other than STRING takes the
                    // numeric path.
                    for (i = 0; i < nColonne; i++) {
                        cell = row.getCell(i);
                        colonne[i].tipoColonna = (cell == null) ? "BLANK" : cell.getCellTypeEnum().toString();
                        if (colonne[i].tipoColonna.equals("BLANK")) {
                            colonne[i].tipoColonna = "STRING";
                        }
                    }
                    firstRow = false;
                }

                // preparo la stringa di insert
                stringaDinamica = "(";

                // Each value is followed by a comma except the last, which gets ');', so two
                // columns give a line such as ('abc', 3);
                for (indexColonna = 0; indexColonna < nColonne; indexColonna++) {
                    if (indexColonna == nColonne - 1) {
                        coda = ");";
                    } else {
                        coda = ", ";
                    }
                    cell = row.getCell(indexColonna);
                    // la cella può non esistere
                    if (cell != null) {
                        cell.getCellTypeEnum().toString();
                        if (colonne[indexColonna].tipoColonna.equals("BLANK")) {
                            if (colonne[indexColonna].tipoColonna.equals("STRING")) {
                                stringaDinamica = stringaDinamica + "''" + coda;
                            } else {
                                stringaDinamica = stringaDinamica + "-1" + coda;
                            }

                        } else if (colonne[indexColonna].tipoColonna.equals("STRING")) {
                            // In a STRING column the raw XML value is read. For a shared-string
                            // cell it is an index resolved through sharedStringsTable; for any
                            // other cell type it is used as is, so a numeric 42 becomes '42'. A
                            // failed lookup also falls back to the raw text.
                            sss = cell.getRawValue();
                            if (sss == null) {
                                valore = null;
                            } else {
                                try {
                                    if (cell.getCellTypeEnum().toString().equals("STRING")) {
                                        valore = sharedStringsTable.getEntryAt(Integer.parseInt(sss));
                                    } else {
                                        valore = sss;
                                    }
                                } catch (Exception ee) {
                                    valore = sss;
                                }
                            }

                            if (valore != null) {
                                // Length is measured before quote escaping, so O'Brien counts 7
                                // although it is written as 'O''Brien'.
                                if (valore.length() > colonne[indexColonna].dimensioneVarChar) {
                                    colonne[indexColonna].dimensioneVarChar = valore.length();
                                }
                            }
                            if (valore == null) {
                                stringaDinamica = stringaDinamica + "''" + coda;
                            } else {
                                stringaDinamica = stringaDinamica + "'" + valore.replaceAll("'", "''") + "'" + coda;
                            }
                        } else {
                            try {
                                valoreObj = cell.getNumericCellValue();
                                if (valoreObj != null) {
                                    // Numbers are formatted without grouping and with commas
                                    // turned into dots, so 3.0 gives 3 and 2.5 gives 2.5; a single
                                    // value containing a dot makes the whole column non-integer.
                                    valore = fmtNd.format(valoreObj).replace(",", ".");
                                    if (valore.contains(".")) {
                                        colonne[indexColonna].isInteger = false;
                                    }
                                } else {
                                    valore = "-1";
                                }
                            } catch (Exception eeee) {
                                // When the cell holds no number, its text is parsed after removing
                                // apostrophes: an empty string becomes 0, '12 gives 12, and
                                // non-numeric text throws and fails the sheet in step1. This path
                                // leaves isInteger unchanged.
                                valoreObj = (Object) cell.getStringCellValue();
                                if (valoreObj != null) {
                                    if (valoreObj.toString().equals("")) {
                                        valore = "0";
                                    } else {
                                        dd = Double.parseDouble(valoreObj.toString().replace("'", ""));
                                        valore = fmtNd.format(dd).replace(",", ".");
                                    } 
                                } else {
                                    valore = "-1";
                                }
                            }
                            stringaDinamica = stringaDinamica + valore + coda;
                        }
                    } else {
                        // A missing cell writes '' in STRING columns and -1 in all others.
                        if (colonne[indexColonna].tipoColonna.equals("STRING")) {
                            stringaDinamica = stringaDinamica + "''" + coda;
                        } else {
                            stringaDinamica = stringaDinamica + "-1" + coda;
                        }
                    }
                }
                // Line breaks inside values are removed so each tuple stays on one line, which the
                // second pass and executeSqlScriptFile both need because they read line by line.
                while (stringaDinamica.contains("\n")) {
                    stringaDinamica = stringaDinamica.replace("\n", "");
                }
                writeBytes(dos, stringaDinamica + "\n");

            } // while row
            dos.close();
        } catch (Exception e2) {
            closeQuietly(dos);
            // riga counts iterated rows with the header as 1, so it equals the sheet row number
            // only when the iterator skips no undefined rows.
            System.out.println("step1 riga:" + Integer.toString(riga) + "   colonna:" + indexColonna + "    "
                    + (indexColonna >= 0 && indexColonna < nColonne ? colonne[indexColonna].tipoColonna : "?"));
            System.out.println("\t" + e2);
            System.out.println("\t" + stringaDinamica);
            errorDescription = "step1 buildQuerySingolaTabellah2: " + NomeTabella + "  " + e2.getMessage();
            return false;
        }

        // ---------------------------------------------
        // creazione del file sql
        // ---------------------------------------------
        try {

            // The script is named after the sheet, so sheet names also become file names under
            // tmpDir.
            outFile = new File(tmpDir + NomeTabella + ".sql");
            if (outFile.exists()) {
                outFile.delete();
            }

            dos = new DataOutputStream(new FileOutputStream(outFile));
            String nomeTabellaSql = quoteIdentifier(NomeTabella, sqlServerMode);
            // preparo la stringa di create
            strigaStatica = "";
            if (!sqlServerMode) {
                strigaStatica = "drop table if exists " + nomeTabellaSql + ";";
                writeBytes(dos, strigaStatica + "\n");
                strigaStatica = "create table " + nomeTabellaSql + " (_ID int auto_increment primary key, ";
            } else {
                // SQL Server scripts start with use followed by the schema as given. The plain
                // drop table fails when the table is absent, which executeSqlScriptFile tolerates
                // because the line starts with drop.
                strigaStatica = "use " + schema + ";";
                writeBytes(dos, strigaStatica + "\n");
                strigaStatica = "drop table " + nomeTabellaSql + ";";
                writeBytes(dos, strigaStatica + "\n");
                strigaStatica = "create table " + nomeTabellaSql + " (_ID int IDENTITY(1,1)PRIMARY KEY CLUSTERED, ";
            }
            for (i = 0; i < nColonne; i++) {
                if (i == nColonne - 1) {
                    coda = ");";
                } else {
                    coda = ", ";
                }
                String nomeColonnaSql = quoteIdentifier(colonne[i].nomeColonna, sqlServerMode);
                // STRING columns become varchar sized to the longest value, at least 1 so an
                // all-empty column still gets a valid size. Numeric columns become int unless some
                // value had a fraction, then double for H2 or real for SQL Server.
                if (colonne[i].tipoColonna.equals("STRING")) {
                    strigaStatica = strigaStatica + nomeColonnaSql + " varchar("
                            + Integer.toString(Math.max(colonne[i].dimensioneVarChar, 1)) + ")" + coda;
                } else {
                    if (colonne[i].isInteger) {
                        strigaStatica = strigaStatica + nomeColonnaSql + " int" + coda;
                    } else {
                        if (!sqlServerMode) {
                            strigaStatica = strigaStatica + nomeColonnaSql + " double" + coda;
                        } else {
                            strigaStatica = strigaStatica + nomeColonnaSql + " real" + coda;
                        }
                    }
                }
            }
            writeBytes(dos, strigaStatica + "\n");
            // executeSqlScriptFile merges this blank line into the first insert, where it adds
            // nothing.
            writeBytes(dos, "\n");
            // The insert header is built once and prefixed to every stored tuple, giving lines
            // such as insert into "PRICES" ("NAME", "QTY") values ('abc', 3);
            strigaStatica = "insert into " + nomeTabellaSql + " (";
            for (i = 0; i < nColonne; i++) {
                if (i == nColonne - 1) {
                    coda = ") values ";
                } else {
                    coda = ", ";
                }
                strigaStatica = strigaStatica + quoteIdentifier(colonne[i].nomeColonna, sqlServerMode) + coda;
            }
            inFile = new File(tmpDir + "temp.sql");
            br = new BufferedReader(new InputStreamReader(new FileInputStream(inFile)));
            while ((stringaDinamica = br.readLine()) != null) {
                stringaDinamica = stringaDinamica.trim();
                writeBytes(dos, strigaStatica + stringaDinamica + "\n");
            }
            br.close();
            dos.close();
            // temp.sql is removed only after the final script is fully written.
            inFile.delete();
            return true;
        } catch (Exception e3) {
            errorDescription = "step2 buildQuerySingolaTabellah2: " + NomeTabella + "  " + e3.getMessage();
            System.out.println(e3);
            return false;
        }
    }

    /**
     * SQL Server names go in brackets with ] doubled, so a]b becomes [a]]b]. H2 names are
     * upper-cased in the English locale and double-quoted with inner quotes doubled, so Price
     * becomes "PRICE", matching H2's folding of unquoted names to upper case.
     */
    private String quoteIdentifier(String name, boolean sqlServerMode) {
        if (sqlServerMode) {
            return "[" + name.replace("]", "]]") + "]";
        }
        return "\"" + name.toUpperCase(Locale.ENGLISH).replace("\"", "\"\"") + "\"";
    }

    /**
     * Encodes with the platform default charset and wraps I/O errors in RuntimeException, which
     * the converter's catch blocks turn into false.
     */
    private void writeBytes(DataOutputStream dos, String str) {
        try {
            byte[] b = str.getBytes();
            dos.write(b);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Closes a resource if it is present and discards any close error, so cleanup in finally
     * blocks does not replace the method's own result.
     */
    private void closeQuietly(AutoCloseable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds a Timestamp from the current time in milliseconds.
     */
    static public final Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date date = new java.util.Date();
        return new java.sql.Timestamp(date.getTime());
    }

}

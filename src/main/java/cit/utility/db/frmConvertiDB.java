/*
 * Converts an Excel or Access source into an h2 database from a small Swing window with two path
 * fields and four buttons, one per fixed whitelist of table names. Each button runs three steps in
 * a fixed order: buildCreateTable writes one drop and one create statement per whitelisted source
 * table into test.sql, creah2DBfromSql executes that file against the h2 database, and a populate
 * step fills the tables. The order matters because the populate step deletes from and inserts into
 * h2 tables that only exist once the script has run. The steps share the UtilitySql instance and
 * errString.
 */
package cit.utility.db;

import cit.utility.UtilitySql;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class frmConvertiDB extends JFrame {
    /**
     * The field has the same name as its class, so every UtilitySql.x written in this class
     * resolves to this instance rather than to the type.
     */
    private UtilitySql UtilitySql = new UtilitySql();
    private String errString = "";

    /**
     * Each name is matched case-insensitively against source table names with "$" removed;
     * "AccessoriEsecuzione" appears twice, so popolah2DB clears and refills that table twice,
     * which leaves one copy of its rows rather than two.
     */
    String[] db_tecnicoTabelle = {"Revisioni", "Serie", "CatalogoPDF", "CategoriaCatalogoPDF", "CategoriaSerieTR",
    		"CategoriaSerieDA", "Trasmissione", "DirettamenteAccoppiati", "Motori",
    		"CategorieSpettroSonoro", "SpettroSonoroCompleto", "Curve6Grado", "Curve6GradoFormula",
     		"CurveRegressione", "Orientamento", "Immagini", "DimensioniOrientamento", "DimensioniDXF",
     		"AccessoriEsecuzione", "AccessoriEsecuzione", "TraduzioniStringheCliente"};

    String[] db_privatoTabelle = {"Revisioni","PrezziDirettamenteAccoppiati","PrezziTrasmissione",
    		"PrezziAccessoriEsecuzione","PrezziMotori"};
       
    String[] ISTATTabelle = {"Revisioni", "istat_comuni", "istat_province", "istat_regioni"};

    String[] db_sellfan_traduzioniTabelle = {"TraduzioniStringhe", "Gas"};
    
    /**
     * Builds the widgets first, then sets the file.encoding system property to the canonical name
     * of windows-1252.
     */
    public frmConvertiDB() {
        initComponents();
        try {
            // Charset.forName throws if the charset is unsupported; the exception is only printed,
            // so the frame still opens.
            Charset charset = Charset.forName("windows-1252");
            System.setProperty("file.encoding", charset.name());
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * The .xlsx workbook becomes an h2 database of the same name beside it, a table per sheet.
     */
    private boolean popolah2DBfromExcell(String nomeFileh2, String nomeFileExcell, String[] tabelleUtilizzabili) {
    	// The result is whatever buildh2FromXLSX returns for the workbook path, with null as its
    	// first argument.
    	return UtilitySql.buildh2FromXLSX(null, nomeFileExcell);
    }

    /**
     * Connection type 1 is the same one buildCreateTableFromAccess opens, so the tables read here
     * are the ones whose columns were scripted.
     */
    private boolean popolah2DBfromAccess(String nomeFileh2, String nomeFileExcell, String[] tabelleUtilizzabili) {
       	Connection connIN = UtilitySql.connettiDB(1, nomeFileExcell);    	
    	// The "]" qualifier closes the bracket popolah2DB opens, giving queries such as "select *
    	// from [istat_comuni]".
    	return popolah2DB(nomeFileh2, connIN, "]", tabelleUtilizzabili);
    }

    /**
     * Copies rows table by table from connIn into h2 and returns false with errString set if
     * anything outside the per-table setup throws. Source column names are used as h2 column
     * names, so the h2 tables must have been created from the same source; _IDPK is never written,
     * so h2 fills it from auto_increment.
     */
    private boolean popolah2DB(String nomeFileh2, Connection connIn, String qualificatoreTabella, String[] tabelleUtilizzabili) {
     	ResultSet rsExcell = null;
    	ResultSet rsh2 = null;
    	
    	try {	
            // The h2 statement is scrollable and updatable because rows are added through
            // moveToInsertRow and insertRow on a result set, not through INSERT statements.
            Connection connh2 = UtilitySql.connettiDB(UtilitySql.DBTypeh2, nomeFileh2);
            // Serve per fare update sulla select
            Statement stmh2 = connh2.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            Statement stmIn = connIn.createStatement();
     
            // Cancella tutti i record tabella h2 e aggiunge dall'excell
        	for (int j=0; j<tabelleUtilizzabili.length; j++) {
        		int nRecord = 0;
         		try {
        			// The query is "[" + name + qualificatoreTabella, so the caller's qualifier
        			// must close the bracket.
        			rsExcell = stmIn.executeQuery("select * from [" + tabelleUtilizzabili[j] + qualificatoreTabella);
        			// Deleting first makes each run replace the table's contents instead of
        			// appending to them.
        			stmh2.executeUpdate("delete from "+ tabelleUtilizzabili[j]);
        			rsh2 = stmh2.executeQuery("select * from " + tabelleUtilizzabili[j]);
        		} catch (Exception e)	{
        			System.out.println('\t'+ tabelleUtilizzabili[j] + " tabella non trovata");
        			// A failure in any of the three setup statements skips only this table; the
        			// rest of the list is still copied.
        			continue; //jump tabella non trovata in in
        		}
        		
        		// The first column is treated as the key: the first row with a null there ends
        		// this table, and any rows after it are not copied.
        		while(rsExcell.next()) { // Torna true quando ci sono più record
        			Object o = rsExcell.getObject(1);
        			if(o==null) break; // Esce se il campo IDPK vuoto
        			// modalita' insert
        			rsh2.moveToInsertRow();        			
        			
        			// leggo il campi dal record Excell e aggiorno quelli h2
        			for (int i=1; i<=rsExcell.getMetaData().getColumnCount(); i++) {
        				// o always holds the value of column i; it is null here only for columns
        				// after the first, since a null first column already broke out of the row
        				// loop.
        				if (o != null) {
   		                	// The type chosen from the column class mirrors the h2 column type
   		                	// buildCreateTable wrote, so Integer and Short both go through
   		                	// Number.intValue into an int column.
   		                	if(rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.Integer") || 
    		                   rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.Short"))
    		                	rsh2.updateInt(rsExcell.getMetaData().getColumnName(i), ((Number)o).intValue());
        				
    		                else if(rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.Double")) 
    		                	rsh2.updateDouble(rsExcell.getMetaData().getColumnName(i), ((Double)o).doubleValue());
            					
    		                else if(rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.String"))    		            	
    		                	rsh2.updateString(rsExcell.getMetaData().getColumnName(i), (String)o);

    		                else if(rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.Long")) 
    		                	rsh2.updateLong(rsExcell.getMetaData().getColumnName(i), ((Long)o).longValue());

    		                else if(rsExcell.getMetaData().getColumnClassName(i).equals("java.lang.Boolean")) 
    		                	rsh2.updateBoolean(rsExcell.getMetaData().getColumnName(i), ((Boolean)o).booleanValue());
    		              
    		                else if(rsExcell.getMetaData().getColumnClassName(i).equals("java.sql.Timestamp")) 
    		                	rsh2.updateTimestamp(rsExcell.getMetaData().getColumnName(i), (Timestamp)o);

    		                else {
    		                	// Any other class is printed and stored as its toString text,
    		                	// which fits the varchar(255) buildCreateTable gives such columns.
    		                	System.out.println(rsExcell.getMetaData().getColumnClassName(i));
    		                	rsh2.updateString(rsExcell.getMetaData().getColumnName(i), o.toString());
    		                }
        				}
        				else rsh2.updateObject(rsExcell.getMetaData().getColumnName(i), o);
      				
        				// Pre-reads the next column's value for the following pass; with 3
        				// columns, o is read for column 2 at i=1 and column 3 at i=2, and nothing
        				// is read at i=3.
        				if (i < rsExcell.getMetaData().getColumnCount()) o = rsExcell.getObject(i+1);
        			}

        			// The counter is incremented before insertRow, so a row whose insert throws is
        			// counted although it was not stored.
        			nRecord++;
       				rsh2.insertRow();
        		}
        		
        		System.out.println(tabelleUtilizzabili[j] + " inseriti " + nRecord +" records"); 
        	
        		// Both result sets are closed per table, since the next table opens new ones on
        		// the same statements.
        		rsh2.close();
        		rsExcell.close();       		
        	}
        		
        	stmIn.close();
        	stmh2.close();        		
        	connIn.close();
    		connh2.close();
     		
    		return true;
     	} catch (Exception e) {
    		// Any exception here ends the whole copy, so tables after the failing one are left as
    		// the script created them.
    		errString = e.getMessage();
    		System.out.println(e);
    		return false;
    	}
    }


    /**
     * Runs the script one line at a time, each line as one statement, which works because
     * buildCreateTable writes each statement on its own line. A failing statement is printed and
     * skipped, so, for example, a failing drop does not stop the following create; the result is
     * false only if opening the connection or the file, or reading or closing them, throws.
     */
    private boolean creah2DBfromSql(String nomeFileh2, String nomeFileSql) {
    	String DataLine = "";
    	
	    try {
	    	Connection connh2 = UtilitySql.connettiDB(UtilitySql.DBTypeh2, nomeFileh2);
	        File inFile = new File(nomeFileSql);
	        // Without a named charset, InputStreamReader decodes with the platform default
	        // charset.
	        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inFile)));
	        Statement st = connh2.createStatement();
			while ((DataLine = br.readLine()) != null) {
				// Only lines that are exactly empty are skipped; a line of spaces is still sent to
				// execute.
				if (DataLine.equals("")) continue;
				try {
					st.execute(DataLine);
				} catch (Exception e) {
					System.out.println(e);	
				}				
			}
			
	    	br.close();
	        st.close();
	        connh2.close();
	        
	        // "Fatto" is stored even if some statements failed, since those failures are only
	        // printed.
	        errString = "Fatto";
	    	return true;    		

	    } catch (Exception ex) {
    		errString = ex.getMessage();
    		System.out.println(ex);
    		return false;
	    
    	}
	}

    
    /**
     * Connection type 0 is used for the workbook, and its sheets are matched by the "SYSTEM TABLE"
     * table type.
     */
    private boolean buildCreateTableFromExcell (String nomeFileIn, String nomeFileSql, String[] tabelleUtilizzabili) {
    	Connection connIn = UtilitySql.connettiDB(0, nomeFileIn);
    	return buildCreateTable(connIn,"SYSTEM TABLE", nomeFileSql, tabelleUtilizzabili);
    }

    /**
     * Access tables are matched by the plain "TABLE" type.
     */
    private boolean buildCreateTableFromAccess (String nomeFileIn, String nomeFileSql, String[] tabelleUtilizzabili) {
      	Connection connIn = UtilitySql.connettiDB(1, nomeFileIn);
    	return buildCreateTable(connIn,"TABLE", nomeFileSql, tabelleUtilizzabili);
    }

    /**
     * Writes test.sql from the source's metadata only: no rows are read, just the column classes
     * of each whitelisted table. Returns true with errString "Fatto", or false with the exception
     * message.
     */
    private boolean buildCreateTable (Connection connIn, String nomeTabellaSystem, String nomeFileSql, String[] tabelleUtilizzabili){
    	DataOutputStream dos = null;
    	Statement st = null;
    	ResultSet rsTableIn = null;
    	try {
    		File outFile = new File(nomeFileSql);
    		dos = new DataOutputStream(new FileOutputStream(outFile));
            st = connIn.createStatement();
            // All null filters list every table, so selection happens only through the type check
            // and the whitelist below.
            rsTableIn = connIn.getMetaData().getTables(null, null, null, null);

            while (rsTableIn.next()) {
           		// Only tables whose reported type equals nomeTabellaSystem exactly are scripted.
           		if (rsTableIn.getString("TABLE_TYPE").equals(nomeTabellaSystem)) {
                	String nomeTabella = rsTableIn.getString("TABLE_NAME");
         			// A name outside the whitelist, or any name when the whitelist is null, is
         			// skipped.
         			if (!isTabellaUtilizzabile(nomeTabella, tabelleUtilizzabili)) continue;
                	// The result set is opened only to read its column metadata.
                	ResultSet rs = st.executeQuery("select * from [" + nomeTabella + "]");
                
                	// DataOutputStream.writeBytes keeps only the low byte of each char, so
                	// characters beyond Latin-1 in table or column names are not written as they
                	// appear in the source.
                	String sqlString = "drop table if exists "+ nomeTabella.replace("$", "");
                    dos.writeBytes(sqlString + '\n');
          	
                	// The "$" is stripped, so sheet "Serie$" becomes table Serie. That is the name
                	// dropped above and the one popolah2DB deletes from and selects from.
                	sqlString = "create table " + nomeTabella.replace("$", "") + " (";
                	// _IDPK is added as the first column. For a sheet "Gas$" with ID (Integer) and
                	// Nome (String) the line becomes "create table Gas (_IDPK int auto_increment
                	// primary key, ID int, Nome varchar(255))".
                	sqlString = sqlString + "_IDPK int auto_increment primary key, ";

     	            for (int i=1; i<=rs.getMetaData().getColumnCount(); i++) {
     	            	// The mapping has to match the one in popolah2DB; Timestamp columns are
     	            	// declared as date here.
     	            	if(rs.getMetaData().getColumnClassName(i).equals("java.lang.Integer") ||
     	            	   rs.getMetaData().getColumnClassName(i).equals("java.lang.Short"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " int";
     	            	else if(rs.getMetaData().getColumnClassName(i).equals("java.lang.Double"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " double";
     	            	else if(rs.getMetaData().getColumnClassName(i).equals("java.lang.String"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " varchar(255)";
     	            	else if(rs.getMetaData().getColumnClassName(i).equals("java.lang.Long"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " long";
     	            	else if(rs.getMetaData().getColumnClassName(i).equals("java.lang.Boolean"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " boolean";
     	            	else if(rs.getMetaData().getColumnClassName(i).equals("java.sql.Timestamp"))
     	            		sqlString = sqlString + rs.getMetaData().getColumnName(i) + " date";
     	            	else {
         	            	// Unknown classes are printed with their column name and fall back to
         	            	// varchar(255).
         	            	System.out.println(rs.getMetaData().getColumnName(i) + "  " + rs.getMetaData().getColumnClassName(i));
 	            			sqlString = sqlString + rs.getMetaData().getColumnName(i) + " varchar(255)";
     	            	}
     	            	
     	            	// The last column closes the parenthesis, every other column adds a comma,
     	            	// so each statement is complete on one line.
     	            	if(i==rs.getMetaData().getColumnCount())
           	            	sqlString = sqlString + ")";
     	            	else
     	            		sqlString = sqlString + ", ";
     	            }
    	            // Each create statement follows its drop, so re-running the script replaces
    	            // existing tables.
    	            dos.writeBytes(sqlString + '\n');
     	            rs.close();
                }
            }
    		dos.close();
     		rsTableIn.close();
      		connIn.close();
    		
    		errString = "Fatto";
    		return true;
    		
    	} catch (Exception ex) {
    		// Each close is guarded on its own so that one failing close does not stop the others.
    		try { if (rsTableIn != null) rsTableIn.close(); } catch (Exception e) {}
    		try { if (st != null) st.close(); } catch (Exception e) {}
    		try { if (dos != null) dos.close(); } catch (Exception e) {}
    		errString = ex.getMessage();
    		System.out.println(ex);
    		return false;
    	}
    }

	private boolean isTabellaUtilizzabile(String nomeTabella, String[] tabelleUtilizzabili) {
		// A null whitelist rejects every table.
		if(tabelleUtilizzabili == null) return false;
		for(int i=0; i<tabelleUtilizzabili.length; i++) {
			// All "$" characters are removed before the case-insensitive compare, so a sheet
			// reported as "serie$" matches "Serie".
			if(tabelleUtilizzabili[i].equalsIgnoreCase(nomeTabella.replace("$", ""))) return true;
		}
		return false;
	}

    @SuppressWarnings("unchecked")
    private void initComponents() {

        txtFileIn = new JTextField();
        btnDBTecnico = new JButton();
        txtFileh2 = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        btnDBPrivato= new JButton();
        btnISTAT= new JButton();
        btnTraduzioni= new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Absolute layout: each widget is placed at the x, y, width, height given with it, where
        // -1 keeps the preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // txtFileIn is the source path passed to every step; txtFileh2 is the h2 database name.
        txtFileIn.setText("db_sellfan_traduzioni.xls");
        getContentPane().add(txtFileIn, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 11, 520, 30));

        btnDBTecnico.setText("db_tecnico (Excell->h2)");
        btnDBTecnico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDBTecnicoActionPerformed(evt);
            }
        });
        getContentPane().add(btnDBTecnico, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 90, 220, -1));

        txtFileh2.setText("db_sellfan_traduzioni");
        txtFileh2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtFileh2ActionPerformed(evt);
            }
        });
        getContentPane().add(txtFileh2, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 40, 520, 30));

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("in");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 50, 30));

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("out");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 50, 30));

        btnDBPrivato.setText("db_privato (Excell->h2)");
        btnDBPrivato.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDBPrivatoActionPerformed(evt);
            }
        });
        getContentPane().add(btnDBPrivato, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 120, 220, -1));

        btnISTAT.setText("db_istat (Access->h2)");
        btnISTAT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnISTATActionPerformed(evt);
            }
        });
        getContentPane().add(btnISTAT, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 200, 220, -1));

        btnTraduzioni.setText("sellfan_traduzioni (Excell->h2)");
        btnTraduzioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTraduzioniActionPerformed(evt);
            }
        });
        getContentPane().add(btnTraduzioni, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 150, 220, -1));

        pack();
    }

    /**
     * The three steps share "test.sql" in the working directory, so each button overwrites the
     * script the previous run wrote.
     */
    private void btnDBTecnicoActionPerformed(ActionEvent evt) {
    	buildCreateTableFromExcell (txtFileIn.getText(), "test.sql", db_tecnicoTabelle);
    	creah2DBfromSql (txtFileh2.getText(), "test.sql");
    	popolah2DBfromExcell(txtFileh2.getText(), txtFileIn.getText(), db_tecnicoTabelle);
    }

    private void btnDBPrivatoActionPerformed(ActionEvent evt) {
       	buildCreateTableFromExcell (txtFileIn.getText(), "test.sql", db_privatoTabelle);
    	creah2DBfromSql (txtFileh2.getText(), "test.sql");
    	popolah2DBfromExcell(txtFileh2.getText(), txtFileIn.getText(), db_privatoTabelle);
    }

    /**
     * The only button that reads the source through the Access variants, with the "]" table
     * qualifier.
     */
    private void btnISTATActionPerformed(ActionEvent evt) {
    	buildCreateTableFromAccess (txtFileIn.getText(), "test.sql", ISTATTabelle);
    	creah2DBfromSql (txtFileh2.getText(), "test.sql");
    	popolah2DBfromAccess(txtFileh2.getText(), txtFileIn.getText(), ISTATTabelle);
    }

    private void btnTraduzioniActionPerformed(ActionEvent evt) {
     	buildCreateTableFromExcell (txtFileIn.getText(), "test.sql", db_sellfan_traduzioniTabelle);
    	creah2DBfromSql (txtFileh2.getText(), "test.sql");
    	popolah2DBfromExcell(txtFileh2.getText(), txtFileIn.getText(), db_sellfan_traduzioniTabelle);
    }
  
    private void txtFileh2ActionPerformed(ActionEvent evt) {                                        
    }                                       

    /**
     * Uses Nimbus if it is installed, otherwise keeps the default look and feel; look-and-feel
     * errors are only logged.
     */
    public static void main(String args[]) {
        
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmConvertiDB.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmConvertiDB.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmConvertiDB.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmConvertiDB.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new frmConvertiDB().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private JButton btnDBPrivato;
    private JButton btnDBTecnico;
    private JButton btnISTAT;
    private JButton btnTraduzioni;

    private JLabel jLabel1;
    private JLabel jLabel2;

    /**
     * Both fields are read each time a button is pressed, so editing them changes the paths used
     * by the next conversion.
     */
    private JTextField txtFileIn;
    private JTextField txtFileh2;
    // End of variables declaration                   
}

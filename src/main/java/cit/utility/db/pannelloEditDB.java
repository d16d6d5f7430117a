/*
 * Shows a database's tables in a list on the left and the selected table's full contents in a
 * JXTable on the right. The constructors build the widgets. init then takes a connection and a
 * type code, and fills the list with names whose metadata TABLE_TYPE matches that type. Choosing a
 * name sets currentTabella and reloads the grid with a select * of that table. schemiTabelle runs
 * parallel to the list model, so a list index also picks the schema to qualify the name with. The
 * constructors also try a load before any connection exists; that attempt fails inside its try
 * block and leaves an empty grid.
 */
package cit.utility.db;

import cit.classi.myFont;
import cit.utility.UtilitySql;
import cit.utility.UtilityTraduzioni;

import java.awt.Color;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

public class pannelloEditDB extends JPanel {

	private UtilityTraduzioni utilityTraduzioni = null;
	private myFont localFont = null;

	private UtilitySql utilitySql = new UtilitySql();
    private Connection conn = null;
	/**
	 * Stays -1 until init accepts one of the type codes 0, 1 or 2; it chooses both the table type
	 * listed and the quoting style used in queries.
	 */
	private int dbType = -1;
	private String masterTable = null;
	private String currentTabella = null;
	/**
	 * Holds the schema of each listed table at the same index as its name in the list model; it is
	 * replaced as a whole by init.
	 */
	private List<String> schemiTabelle = new ArrayList<String>();

    public pannelloEditDB() {
		initComponents();
		loadCurrentTabella();
    }

	public pannelloEditDB(UtilityTraduzioni UtilityTraduzioni, myFont myFont) {
		utilityTraduzioni = UtilityTraduzioni;
		localFont = myFont;
		initComponents();
		nazionalizzaPannello();
		loadCurrentTabella();
    }

    public void nazionalizzaPannello() {
		// FONT E ORIENTAMENTO
		if (localFont != null) {
			// Applico ricorsivamente a tutti i componenti della pagina
			localFont.applicaComponentFontAndOrientation (pannelloSfondo,
														  localFont.currentFont,
														  localFont.currentComponentOrientation);
		}
		if (utilityTraduzioni != null) {
		}
    }

	/**
	 * Clears the current table first; a null connection returns before anything else changes. An
	 * unknown type code returns after conn and dbType are already replaced, but the list keeps its
	 * old names.
	 */
	public void init(Connection connection, int BDType) {
		currentTabella = null;

    	if (connection == null)
    	    return;

		conn = connection;
		dbType = BDType;

		// Tipo di tabella da elencare in base al tipo di database
		if (dbType == 1) {
			// Metadata TABLE_TYPE value to keep: type 0 lists system tables, while types 1 and 2
			// list ordinary tables.
			masterTable = "TABLE";
		} else if (dbType == 0) {
			masterTable = "SYSTEM TABLE";
		} else if (dbType == 2) {
			masterTable = "TABLE";
		} else {
			return;
		}


		ResultSet rsTableIn = null;
		try {
			// Riempio la list di tabelle con nomi tabelle
	 		DefaultListModel tabelleModel = new DefaultListModel();
			List<String> schemi = new ArrayList<String>();
			DatabaseMetaData dbmdIn = conn.getMetaData();
			// All-null arguments ask for every table in every catalog and schema; the loop below
			// does the filtering by type.
			rsTableIn = dbmdIn.getTables(null, null, null, null);
			while (rsTableIn.next()) {
				String tipoTabella = rsTableIn.getString("TABLE_TYPE");
				// A row whose TABLE_TYPE is null throws here, and the catch below then leaves the
				// list's previous model in place.
				if (!(tipoTabella.equals(masterTable))) {
					continue;
				}
				String nomeTabella = rsTableIn.getString("TABLE_NAME");
				tabelleModel.addElement(nomeTabella);
				// The schema is added in the same pass as the name, which keeps list index and
				// schema index equal.
				schemi.add(rsTableIn.getString("TABLE_SCHEM"));
			}
			// Swapped in only after the whole result set is read, so a failure part way keeps the
			// old names and schemas matched to each other.
			schemiTabelle = schemi;
			// Replacing the model clears any selection, so the selection listener can run again
			// with no table selected.
			listTabelle.setModel(tabelleModel);
			listTabelle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			rsTableIn.close();

		}
		catch (Exception e) {
			System.out.println(e);
		}
		finally {
			try { if (rsTableIn != null) rsTableIn.close(); } catch (Exception e) {}
		}
	}

	private void loadCurrentTabella() {
		Statement stm = null;
		ResultSet rs = null;
		String query = null;
		ResultSetMetaData rsMetaData = null;
		TableColumn c = null;
		DefaultTableModel aModel = new DefaultTableModel();

		try {
			stm = conn.createStatement ();
			// Type 0 wraps the name in square brackets so it is read as one identifier; other
			// types quote it with the driver's quote string and qualify it with its schema.
			if (dbType == 0) {
				query = "select * from ["+currentTabella+"]";
			} else {
				// Drivers that do not support quoting return a single space here; trimming it
				// makes the quote empty, so names go in unquoted.
				String q = conn.getMetaData().getIdentifierQuoteString().trim();
				int idx = listTabelle.getSelectedIndex();
				// With no selection the index is -1, and the query has no schema prefix. For
				// example, schema app, table users and a double-quote quote string give select *
				// from "app"."users".
				String schema = (idx >= 0 && idx < schemiTabelle.size()) ? schemiTabelle.get(idx) : null;
				query = "select * from "+(schema != null ? q+schema+q+"." : "")+q+currentTabella+q;
			}

			rs = stm.executeQuery (query); // Esecuzione...
			rsMetaData = rs.getMetaData();

			// JDBC columns are numbered from 1 while the arrays start at 0, hence the i-1 offsets
			// in both loops.
			int nColonne = rsMetaData.getColumnCount();
			String[] headerColonne = new String[nColonne];
			for (int i=1; i<=nColonne; i++) {
				// prendo info sulla colonna
				c = new TableColumn();
				// Adds one placeholder column per result column; setColumnIdentifiers below
				// replaces all their names with the result set's column names.
				aModel.addColumn(c);
				headerColonne[i-1] = rsMetaData.getColumnName(i);
			}
			aModel.setColumnIdentifiers(headerColonne);

			while (rs.next()) {
				Object[] objects = new Object[nColonne];
				for (int i=1; i<=nColonne; i++) {
					// getObject keeps whatever Java type the driver maps each cell to.
					objects[i-1] = rs.getObject(i);
				}
				aModel.addRow(objects);
 			}
			rs.close();
			stm.close();

		} catch(Exception e){
			// Appena trovo un caso di errore in query o nell'apertura
			// considero la query scorretta e già chiudo
		} finally {
			try { if (rs != null) rs.close(); } catch (Exception e) {}
			try { if (stm != null) stm.close(); } catch (Exception e) {}
		};

		// The model is set even after a failure, so the grid shows an empty or partly filled model
		// rather than the previous table's rows.
		tabella.setModel(aModel);
		System.out.println("tabella  "+tabella.getPreferredSize()+"  "+tabella.getSize());
		System.out.println("jScrollPane4  "+jScrollPane4.getPreferredSize()+"  "+jScrollPane4.getSize());

	}

    /**
     * The list's preferred width is 130 px and the grid takes the remaining width. The 4x4
     * placeholder grid is replaced by the load at the end of each constructor.
     */
    private void initComponents() {
        pannelloSfondo = new JPanel();
        jScrollPane1 = new JScrollPane();
        listTabelle = new JList();
        jScrollPane4 = new JScrollPane();
        tabella = new JXTable();

        setBackground(new Color(255, 255, 51));
        listTabelle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listTabelle.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listTabelleValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listTabelle);

        tabella.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tabella);

        GroupLayout pannelloSfondoLayout = new GroupLayout(pannelloSfondo);
        pannelloSfondo.setLayout(pannelloSfondoLayout);
        pannelloSfondoLayout.setHorizontalGroup(
            pannelloSfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pannelloSfondoLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pannelloSfondoLayout.setVerticalGroup(
            pannelloSfondoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pannelloSfondoLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addGap(15, 15, 15))
            .addGroup(pannelloSfondoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * A null selection always reloads, which yields an empty grid because the query then fails.
     * Selecting the table already shown does not reload it.
     */
    private void listTabelleValueChanged(ListSelectionEvent evt) {
    	String newTabella = (String)listTabelle.getSelectedValue();

    	// Ricarico solo se la selezione è diversa dalla tabella corrente
		if (newTabella == null || !newTabella.equals(currentTabella)) {
			currentTabella = newTabella;
			loadCurrentTabella();
		}
    }

    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JList listTabelle;
    private JPanel pannelloSfondo;
    private JXTable tabella;

}

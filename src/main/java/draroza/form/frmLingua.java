/*
 * A language picker that lists the languages from the Lingue table and stores the user's choice in
 * the shared l_VG.myFont settings. inizializeForm must run before the window is used: it refills
 * the combo with translated descriptions and fills three lists kept at the same positions as the
 * combo items. Choosing an item shows that language's flag, and OK turns the 1-based choice into a
 * language index, font and component orientation, saves them and passes the index to the
 * translator.
 */
package draroza.form;

import cit.classi.myMessageBox;
import cit.myjavalib.jDisplayImage;
import cit.utility.Utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLayeredPane;

import draroza.VariabiliGlobali;

public class frmLingua extends frmVuota {

    /**
     * The three lists are parallel to the combo items: entry i holds the flag file name, the
     * "special" flag and the orientation of combo item i.
     */
    private ArrayList<String> l_ElencoBandiere=new ArrayList<>();
        private ArrayList<String> l_ElencoSpeciale=new ArrayList<>();
        private ArrayList<String> l_ElencoOrientation=new ArrayList<>();

    /** Creates new form frmLingua */
    public frmLingua(VariabiliGlobali variabiliGlobali) {
        super(variabiliGlobali);
        // Languages are not loaded here; the combo shows four placeholder items and the lists stay
        // empty until inizializeForm runs.
        initComponents();
    }

    private void Nazionalizza() {

        // Only the combo gets the current font and orientation, so the language names stay
        // readable when a special font is in use.
        l_VG.myFont.applicaComponentFontAndOrientation(comboLingua, l_VG.myFont.currentFont, l_VG.myFont.currentComponentOrientation);
        
        
        btnOK.setText(l_VG.UtilityTraduzioni.TraduciStringa("OK"));
    }

    @Override
    public void inizializeForm() {
        String l_str;
        Nazionalizza();

        // Emptying the combo fires an action with index -1, which comboLinguaAction handles by
        // clearing the flag.
        comboLingua.removeAllItems();

        l_ElencoBandiere.clear();
        l_ElencoSpeciale.clear();
        l_ElencoOrientation.clear();

        Statement stmt = null;;
        ResultSet rs = null;

        try {
            stmt = l_VG.Conn.createStatement();
            String query="select * from Lingue";
            // type 0: the language table is read as a sheet ("Lingue$")
            if (l_VG.BD_Traduzioni_Type==l_VG.UtilitySql.DBTypeExcell) {
              query+="$ where Codice is not null order by Ordine" ;
            }

            rs = stmt.executeQuery(query);
            while (rs.next()) {
                l_str = rs.getString("Codice");
                // Rows without a Codice add nothing to the combo or to any list, which keeps all
                // four aligned.
                if (l_str==null) {
                    continue;
                }
                l_str = rs.getString("Descrizione");
                l_str = l_VG.UtilityTraduzioni.TraduciStringa(l_str);
                // Adding the first item to the empty combo selects it and fires an action before
                // its flag is in the list, which is why comboLinguaAction checks the index against
                // the list size.
                comboLingua.addItem(l_str);

                l_str = rs.getString("Bandiera");
                l_ElencoBandiere.add(l_str);

                l_str = rs.getString("Speciale");
                l_ElencoSpeciale.add(l_str);

                l_str = rs.getString("Orientamento");
                l_ElencoOrientation.add(l_str);

            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            // A failure is only printed, so the combo and lists may hold only the rows read before
            // it.
            System.out.println(e);
        }

        try {
            // IndexLingua is 1-based, so 3 selects the third item; a value past the end throws and
            // is ignored, leaving the current selection.
            comboLingua.setSelectedIndex(l_VG.myFont.IndexLingua - 1);
        } catch (Exception e) {
        }

        // Runs on both the success and the failure path, with whatever statement and result set
        // were opened.
        l_VG.clearStatement(rs, stmt);
        
    }

    private void btnOKAction() {
        int oldIndex=l_VG.myFont.IndexLingua;
        // Turns the 0-based selection into the 1-based index: item 2 gives 3, while no selection
        // gives -1 + 1 = 0, which the check below rejects.
        int newIndex=comboLingua.getSelectedIndex()+1;

        // Picking the same language, or nothing, only hides the window and changes no setting.
        if (oldIndex != newIndex && newIndex > 0) {
            l_VG.myFont.IndexLingua = comboLingua.getSelectedIndex() + 1;
            
            // Only the exact text "si" counts as special; null or any other value takes the plain
            // Tahoma branch.
            if ("si".equals(l_ElencoSpeciale.get(comboLingua.getSelectedIndex()))) {
                int ret=l_VG.messageBox.showQuestionBox(getTitle(),
                                       l_VG.UtilityTraduzioni.TraduciStringa("Per utilizzare questa lingua e'"),
                                       l_VG.UtilityTraduzioni.TraduciStringa("necessario avere a disposizione sulla"), 
                                       l_VG.UtilityTraduzioni.TraduciStringa("macchina il font 'Arial Unicode MS'"),
                                       l_VG.UtilityTraduzioni.TraduciStringa("Confermi")+"?");

                // 1: the user did not confirm
                if (ret==myMessageBox.RET_NO) {
                    // IndexLingua was already changed above, so declining puts the old value back;
                    // nothing else has been touched yet.
                    l_VG.myFont.IndexLingua=oldIndex;
                    return;
                } 

                l_VG.myFont.isLinguaSpeciale=true;
                l_VG.myFont.currentFont=new Font("Arial Unicode MS", Font.PLAIN, 11);
                } else {
                    l_VG.myFont.isLinguaSpeciale=false;
                    l_VG.myFont.currentFont=new Font("Tahoma", Font.PLAIN, 11);
                }

                // Only "sinistra" gives left to right; every other value, null included, gives
                // right to left.
                if ("sinistra".equals(l_ElencoOrientation.get(comboLingua.getSelectedIndex()))) {
                    l_VG.myFont.currentComponentOrientation=java.awt.ComponentOrientation.LEFT_TO_RIGHT;
                } else {
                    l_VG.myFont.currentComponentOrientation=java.awt.ComponentOrientation.RIGHT_TO_LEFT;
                }
                
                // Saved only after index, font, special flag and orientation are all set, then the
                // translator switches to the new index.
                l_VG.storeVariabiliMemo();
                l_VG.UtilityTraduzioni.setLingua(l_VG.myFont.IndexLingua,l_VG.myFont.isLinguaSpeciale);
                setVisible(false);
        } else {
            setVisible(false);
        }


    }

    private void comboLinguaAction() {
        int Index=comboLingua.getSelectedIndex();

        // Covers -1 while the combo is emptied and indexes whose flag is not yet in the list while
        // it is filled.
        if ((Index < 0) || (Index>=l_ElencoBandiere.size())) {
            imgBandiera.reset();
            imgBandiera.repaint();
            return;
        }


        String l_img=l_ElencoBandiere.get(Index);
        // A null flag column clears the image instead of building a path from it.
        if (l_img==null) {
            imgBandiera.reset();
            imgBandiera.repaint();
            return;
        }

        Utility l_u=new Utility();
        l_u.CancellaFileTemporanei();

        if (!l_img.equals("")) {
            // The whole path is lowercased, so a stored "IT.png" loads
            // "/draroza/resources/img/bandiere/it.png"; the fixed prefix is already lowercase.
            String l_NomeFile ="/draroza/resources/img/bandiere/"+l_img;
            imgBandiera.DisplayfromResources(l_NomeFile.toLowerCase());
        } else {
            imgBandiera.reset();
        }

        imgBandiera.repaint();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pannelloSfondo = new JLayeredPane();
        pannelloValori = new JLayeredPane();
        // The placeholder model set below is replaced by inizializeForm.
        comboLingua = new JComboBox<>();
        imgBandiera = new jDisplayImage();
        btnOK = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pannelloSfondo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        pannelloValori.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        comboLingua.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Added after setModel, so installing the placeholder model fires no action.
        comboLingua.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboLinguaActionPerformed(evt);
            }
        });
        comboLingua.setBounds(100, 30, 220, 20);
        pannelloValori.add(comboLingua, JLayeredPane.DEFAULT_LAYER);

        // Scales each flag to fit the 60 by 40 box set below.
        imgBandiera.setAutoScale(true);

        GroupLayout imgBandieraLayout = new GroupLayout(imgBandiera);
        imgBandiera.setLayout(imgBandieraLayout);
        imgBandieraLayout.setHorizontalGroup(
            imgBandieraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );
        imgBandieraLayout.setVerticalGroup(
            imgBandieraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );
        imgBandiera.setBounds(20, 20, 60, 40);
        pannelloValori.add(imgBandiera, JLayeredPane.DEFAULT_LAYER);

        // The inner panel holding the flag and combo sits inside the background pane, so its
        // children's bounds are relative to it.
        pannelloValori.setBounds(50, 30, 330, 90);
        pannelloSfondo.add(pannelloValori, JLayeredPane.DEFAULT_LAYER);

        btnOK.setText("OK");
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        btnOK.setBounds(160, 140, 110, 23);
        pannelloSfondo.add(btnOK, JLayeredPane.DEFAULT_LAYER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The window is fixed at 436 by 181 to fit the absolutely placed controls.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 436, Short.MAX_VALUE)
            .addComponent(pannelloSfondo, GroupLayout.PREFERRED_SIZE, 436, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 181, Short.MAX_VALUE)
            .addComponent(pannelloSfondo, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    private void comboLinguaActionPerformed(ActionEvent evt) {
        comboLinguaAction();
    }

    private void btnOKActionPerformed(ActionEvent evt) {
        btnOKAction();
    }

  // Variables declaration
  private JButton btnOK;
  private JComboBox<String> comboLingua;
  private jDisplayImage imgBandiera;
  private JLayeredPane pannelloSfondo;
  private JLayeredPane pannelloValori;
  // End of variables declaration

}

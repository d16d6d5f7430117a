/*
 * Options dialog that copies settings from the shared VariabiliGlobali object into Swing controls
 * and, on OK, writes the edited values back and persists them. The constructor builds the fixed
 * controls, then LoadChk adds one pair of checkboxes per warning index, cloned in position from
 * two designer-placed template checkboxes. Two lists keep those checkboxes ordered by warning
 * index, so index i in each list always maps to warning i in warningSelezione. inizializeForm
 * translates the texts and refreshes the last reference number. btnOKAction reads both lists back
 * by index, then calls storeVariabiliMemo.
 */
package draroza.form;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;

import draroza.VariabiliGlobali;

public class frmOpzioni extends frmVuota {

    /**
     * One checkbox per warning index, where a checked box means the record is excluded from
     * selection. This is the inverse of isRecordSelezionabile. Entries stay in the list even when
     * they are never added to the panel.
     */
    private ArrayList<JCheckBox> ElencoRecordSelezionabili = new ArrayList<JCheckBox>();
    /**
     * One checkbox per warning index, where a checked box means the warning is enabled. This
     * matches isWarningEnabled directly.
     */
    private ArrayList<JCheckBox> ElencoWarningEnabled = new ArrayList<JCheckBox>();

    /**
     * Creates new form frmOpzioni
     */
    public frmOpzioni(VariabiliGlobali v) {
        super(v);
        // LoadChk must run after initComponents, because it reads the template checkboxes' bounds
        // and adds to pannelloSfondo. It must also run before inizializeForm, whose translation
        // loops index into both lists.
        initComponents();
        LoadChk();
    }

    /**
     * Builds both checkbox lists from warningSelezione, starting with the designer template at
     * index 0 and adding a new checkbox for each index from 1 up to WarningCount.length minus 1.
     * Each list therefore ends with WarningCount.length entries.
     */
    private void LoadChk() {
        chkHideY.setSelected(l_VG.hideY2);
        ElencoRecordSelezionabili.clear();
        chkMemoSelezionabile.setText(l_VG.warningSelezione.getWarningDesc(0));
        // The selected state is negated, so checked shows "exclude from selections".
        chkMemoSelezionabile.setSelected(!l_VG.warningSelezione.isRecordSelezionabile(0));
        // The template stays in the list as the control for index 0 but is hidden. Its bounds
        // still serve as the origin for the generated boxes.
        chkMemoSelezionabile.setVisible(false);
        ElencoRecordSelezionabili.add(chkMemoSelezionabile);
        Rectangle l_XY=chkMemoSelezionabile.getBounds();
        int position=0;
        // position counts only the boxes actually placed on the panel, so excluded codes leave no
        // vertical gaps. For example, with the template at y=130, the first shown box lands at 130
        // (over the hidden template) and the next at 150.
        for (int i = 1; i < l_VG.warningSelezione.WarningCount.length; i++) {
            // Warnings whose WarningMemo is one of these codes get a checkbox that is never shown.
            ArrayList<String> toExclude = new ArrayList<String>(Arrays.asList(new String[] {"PMS", "PM","PS", "D0M", "D0S"}));
            JCheckBox chkMemoWarningNew = new javax.swing.JCheckBox();
            chkMemoWarningNew.setText(l_VG.warningSelezione.getWarningDesc(i));
            chkMemoWarningNew.setBounds(l_XY.x, l_XY.y+(position*20), l_XY.width,l_XY.height);
            chkMemoWarningNew.setSelected(!l_VG.warningSelezione.isRecordSelezionabile(i));
            chkMemoWarningNew.setVisible(true);
            chkMemoWarningNew.setEnabled(true);
            if (!toExclude.contains(l_VG.warningSelezione.WarningMemo[i]))
            {
                pannelloSfondo.add(chkMemoWarningNew, javax.swing.JLayeredPane.DEFAULT_LAYER);
                position++;
            }
            // Added even when not shown, so list index i keeps matching warning index i. Its
            // loaded state is then written back unchanged on OK.
            ElencoRecordSelezionabili.add(chkMemoWarningNew); 
        }
        
        ElencoWarningEnabled.clear();
        chkMemoWarningEnabled.setText(l_VG.warningSelezione.getWarningDesc(0));
        chkMemoWarningEnabled.setSelected(l_VG.warningSelezione.isWarningEnabled(0));
        ElencoWarningEnabled.add(chkMemoWarningEnabled);
        // The enabled column uses its visible template for index 0 and places index i at template
        // y plus i*20, with no exclusions. For example, index 1 goes to y=150 and index 2 to
        // y=170.
        l_XY=chkMemoWarningEnabled.getBounds();
        for (int i = 1; i < l_VG.warningSelezione.WarningCount.length; i++) {
            JCheckBox chkMemoWarningEnabledNew = new javax.swing.JCheckBox();
            chkMemoWarningEnabledNew.setText(l_VG.warningSelezione.getWarningDesc(i));
            chkMemoWarningEnabledNew.setBounds(l_XY.x, l_XY.y+(i*20), l_XY.width,l_XY.height);
            chkMemoWarningEnabledNew.setSelected(l_VG.warningSelezione.isWarningEnabled(i));
            chkMemoWarningEnabledNew.setVisible(true);
            chkMemoWarningEnabledNew.setEnabled(true);
            pannelloSfondo.add(chkMemoWarningEnabledNew, javax.swing.JLayeredPane.DEFAULT_LAYER);
            ElencoWarningEnabled.add(chkMemoWarningEnabledNew);            
        }
        txtTaroccoPotenza.setValue(l_VG.taroccoPotenza);
    }

    /**
     * Applies the current font and component orientation to the whole panel, then replaces the
     * texts with translated ones. It relies on both lists already holding WarningCount.length
     * entries.
     */
    private void Nazionalizza() {
        l_VG.myFont.applicaComponentFontAndOrientation(pannelloSfondo, l_VG.myFont.currentFont, l_VG.myFont.currentComponentOrientation);
        chkHideY.setText(l_VG.UtilityTraduzioni.TraduciStringa("Impedisci scelta Y Puleggia 2"));
        btnOK.setText(l_VG.UtilityTraduzioni.TraduciStringa("OK"));
        btnAnnulla.setText(l_VG.UtilityTraduzioni.TraduciStringa("Annulla"));
        lblUltimoRiferimentoStampato.setText(l_VG.UtilityTraduzioni.TraduciStringa("Ultimo riferimento stampato:"));
        lblAbilitaSegnalazione.setText(l_VG.UtilityTraduzioni.TraduciStringa("Abilita segnalazione di:"));
        lblEscludiSelezioni.setText(l_VG.UtilityTraduzioni.TraduciStringa("Escludi dalle selezioni:"));
        for (int i = 0; i < l_VG.warningSelezione.WarningCount.length; i++) {
            JCheckBox l_cb = ElencoWarningEnabled.get(i);
            l_cb.setText(l_VG.UtilityTraduzioni.TraduciStringa(l_VG.warningSelezione.getWarningDesc(i)));
        }
        // Translates the text LoadChk already put on each box, including the hidden template and
        // boxes not on the panel.
        for (int i = 0; i < l_VG.warningSelezione.WarningCount.length; i++) {
            JCheckBox l_cb = ElencoRecordSelezionabili.get(i);
            l_cb.setText(l_VG.UtilityTraduzioni.TraduciStringa(ElencoRecordSelezionabili.get(i).getText()));
        }
    }

    /**
     * Called by the frmVuota framework rather than the constructor. It refreshes the labels and
     * the last printed reference number each time it runs.
     */
    @Override
    public void inizializeForm() {
        Nazionalizza();
        txtUltimoRiferimento.setValue(l_VG.UltimoIdentificativoCalcoli);
    }

    /**
     * Commits the dialog, writing every control's value back into l_VG. It then calls
     * storeVariabiliMemo and hides the dialog instead of disposing it.
     */
    private void btnOKAction() {
        l_VG.UltimoIdentificativoCalcoli = txtUltimoRiferimento.getValue();
        l_VG.hideY2 = chkHideY.isSelected();
        for (int i = 0; i < l_VG.warningSelezione.WarningCount.length; i++) {
            l_VG.warningSelezione.setWarningEnabled(i, ElencoWarningEnabled.get(i).isSelected());
        }
        // The checkbox state is negated again, so a checked box stores "not selectable". This loop
        // runs over the list size, which after LoadChk equals WarningCount.length.
        for (int i = 0; i < ElencoRecordSelezionabili.size(); i++) {
            l_VG.warningSelezione.setRecordSelezionabile(i, !ElencoRecordSelezionabili.get(i).isSelected());
        }
        l_VG.taroccoPotenza = this.txtTaroccoPotenza.getValue();
        // Called only after all fields are assigned, so the stored snapshot includes every edit
        // made in the dialog.
        l_VG.storeVariabiliMemo();
        this.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control sits in a JLayeredPane, which has no layout manager by default, so each
        // control is positioned by the setBounds calls below.
        pannelloSfondo = new javax.swing.JLayeredPane();
        btnOK = new javax.swing.JButton();
        btnAnnulla = new javax.swing.JButton();
        lblUltimoRiferimentoStampato = new javax.swing.JLabel();
        lblAbilitaSegnalazione = new javax.swing.JLabel();
        chkMemoSelezionabile = new javax.swing.JCheckBox();
        chkMemoWarningEnabled = new javax.swing.JCheckBox();
        lblEscludiSelezioni = new javax.swing.JLabel();
        txtUltimoRiferimento = new cit.myjcomponents.text.jTextInteger();
        lblTaroccoPotenza = new javax.swing.JLabel();
        txtTaroccoPotenza = new cit.myjcomponents.text.jTextDouble();
        lblTaroccoPotenzaPerc = new javax.swing.JLabel();
        chkHideY = new javax.swing.JCheckBox();

        // Closing the window with the title bar disposes it, while both buttons only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        btnOK.setText("OK");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnOK);
        btnOK.setBounds(130, 550, 90, 25);

        btnAnnulla.setText("Annulla");
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnAnnulla);
        btnAnnulla.setBounds(360, 550, 90, 25);

        lblUltimoRiferimentoStampato.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblUltimoRiferimentoStampato.setText("Ultimo riferimento stampato:");
        pannelloSfondo.add(lblUltimoRiferimentoStampato);
        lblUltimoRiferimentoStampato.setBounds(100, 30, 190, 15);

        lblAbilitaSegnalazione.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblAbilitaSegnalazione.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAbilitaSegnalazione.setText("Abilita segnalazione di:");
        pannelloSfondo.add(lblAbilitaSegnalazione);
        lblAbilitaSegnalazione.setBounds(0, 90, 240, 30);

        chkMemoSelezionabile.setText("memo");
        pannelloSfondo.add(chkMemoSelezionabile);
        // This template sets the x, width and height of the "exclude" column, and its y of 130 is
        // where that column starts.
        chkMemoSelezionabile.setBounds(300, 130, 270, 25);

        chkMemoWarningEnabled.setText("memo");
        pannelloSfondo.add(chkMemoWarningEnabled);
        // This template fixes the geometry of the "enable" column at x=20, starting from y=130.
        chkMemoWarningEnabled.setBounds(20, 130, 280, 25);

        lblEscludiSelezioni.setFont(new java.awt.Font("Tahoma 14", 1, 14)); // NOI18N
        lblEscludiSelezioni.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblEscludiSelezioni.setText("Escludi dalle selezioni:");
        pannelloSfondo.add(lblEscludiSelezioni);
        lblEscludiSelezioni.setBounds(290, 90, 230, 30);
        pannelloSfondo.add(txtUltimoRiferimento);
        txtUltimoRiferimento.setBounds(290, 30, 70, 22);

        lblTaroccoPotenza.setFont(new java.awt.Font("Tahoma 14", 1, 14)); // NOI18N
        lblTaroccoPotenza.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblTaroccoPotenza.setText("Power Correction:");
        pannelloSfondo.add(lblTaroccoPotenza);
        lblTaroccoPotenza.setBounds(70, 500, 220, 30);

        txtTaroccoPotenza.setFont(new java.awt.Font("Tahoma", 0, 18));
        pannelloSfondo.add(txtTaroccoPotenza);
        txtTaroccoPotenza.setBounds(310, 500, 70, 28);

        lblTaroccoPotenzaPerc.setFont(new java.awt.Font("Tahoma 14", 1, 14)); // NOI18N
        lblTaroccoPotenzaPerc.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTaroccoPotenzaPerc.setText("%");
        pannelloSfondo.add(lblTaroccoPotenzaPerc);
        lblTaroccoPotenzaPerc.setBounds(400, 500, 50, 30);

        chkHideY.setText("Y Puleggia 2 Selezionabile");
        chkHideY.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        pannelloSfondo.add(chkHideY);
        chkHideY.setBounds(0, 60, 580, 25);

        // The content pane holds only pannelloSfondo, at a fixed 578x600 preferred size. Generated
        // checkboxes placed below about y=550 would overlap the OK and Annulla buttons.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 578, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOKActionPerformed
        btnOKAction();
    }//GEN-LAST:event_btnOKActionPerformed

    /**
     * Hides the dialog without touching l_VG, so nothing is saved or persisted.
     */
    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnnullaActionPerformed
        setVisible(false);
    }//GEN-LAST:event_btnAnnullaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAnnulla;
    private javax.swing.JButton btnOK;
    private javax.swing.JCheckBox chkHideY;
    private javax.swing.JCheckBox chkMemoSelezionabile;
    private javax.swing.JCheckBox chkMemoWarningEnabled;
    private javax.swing.JLabel lblAbilitaSegnalazione;
    private javax.swing.JLabel lblEscludiSelezioni;
    private javax.swing.JLabel lblTaroccoPotenza;
    private javax.swing.JLabel lblTaroccoPotenzaPerc;
    private javax.swing.JLabel lblUltimoRiferimentoStampato;
    private javax.swing.JLayeredPane pannelloSfondo;
    private cit.myjcomponents.text.jTextDouble txtTaroccoPotenza;
    private cit.myjcomponents.text.jTextInteger txtUltimoRiferimento;
    // End of variables declaration//GEN-END:variables
}

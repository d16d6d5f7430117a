/*
 * Demo window that translates the text field between two languages picked from combo boxes, and
 * can translate the result back to check it. Both combos list every Language constant by name in
 * values() order, so a selected index maps straight back into elencoLanguage. Each button clears
 * the output labels and calls Translate.execute. It then shows either the result with the
 * instance's URLresult field, or the exception message.
 */
package cit.myjavalib.demo;

import cit.myjavalib.UtilityGoogle.Language;
import cit.myjavalib.UtilityGoogle.Translate;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class frmTestTranslate extends JFrame {


    /**
     * Applied in the constructor to the label and text field that display translated text.
     */
    private Font currentFontSpecial = new Font("Arial Unicode MS",Font.PLAIN, 11);
    /**
     * All Language constants in declaration order; the combo indexes point into this array.
     */
    private Language[] elencoLanguage=null;
    /**
     * Languages preselected by name once the combos are filled.
     */
    private Language languageFrom=Language.ITALIAN,languageTo=Language.CHINESE;

    public frmTestTranslate() {
        // initComponents must run first, because it creates the combos that are emptied and
        // refilled below.
        initComponents();
        toLbl.setFont(currentFontSpecial);
        jTextField1.setFont(currentFontSpecial);

        elencoLanguage=Language.values();
        // Drops the four placeholder items set by initComponents before the enum names are added.
        comboLanguageTo.removeAllItems();
        comboLanguageFrom.removeAllItems();

        for(int i=0;i<elencoLanguage.length;i++) {
            comboLanguageFrom.addItem(elencoLanguage[i].name());
            comboLanguageTo.addItem(elencoLanguage[i].name());
        }
        // Selection is by name, matching the strings added above. A name missing from a
        // non-editable combo leaves its selection unchanged.
        comboLanguageFrom.setSelectedItem(languageFrom.name());
        comboLanguageTo.setSelectedItem(languageTo.name());

    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        traduci = new JButton();
        toLbl = new JLabel();
        fromTxt = new JTextField();
        comboLanguageFrom = new JComboBox();
        comboLanguageTo = new JComboBox();
        verificaLbl = new JLabel();
        httpMessageLbl = new JLabel();
        errorLbl = new JLabel();
        verifica = new JButton();
        jTextField1 = new JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Absolute layout: each AbsoluteConstraints gives x, y, width and height, and -1 means the
        // preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        traduci.setText("Traduci");
        traduci.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traduciActionPerformed(evt);
            }
        });
        getContentPane().add(traduci, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, -1, -1));

        toLbl.setText("???");
        getContentPane().add(toLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 372, -1));

        fromTxt.setText("il mio nome \u00e8 paolo");
        getContentPane().add(fromTxt, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 372, -1));

        // Placeholder items, replaced in the constructor.
        comboLanguageFrom.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
        getContentPane().add(comboLanguageFrom, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 166, -1));

        comboLanguageTo.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
        comboLanguageTo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboLanguageToActionPerformed(evt);
            }
        });
        getContentPane().add(comboLanguageTo, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 90, 166, -1));

        verificaLbl.setText("???");
        getContentPane().add(verificaLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 380, -1));

        httpMessageLbl.setText("???");
        getContentPane().add(httpMessageLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 830, -1));

        errorLbl.setText("???");
        errorLbl.setOpaque(true);
        getContentPane().add(errorLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 550, -1));

        verifica.setText("Verifica");
        verifica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verificaActionPerformed(evt);
            }
        });
        getContentPane().add(verifica, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 50, -1, -1));

        jTextField1.setText("jTextField1");
        getContentPane().add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 380, -1));

        pack();
    }

    private void traduciActionPerformed(ActionEvent evt) {
        // Outputs are cleared before the call, so after a failure only errorLbl shows new text.
        verificaLbl.setText("");
        errorLbl.setText("");
        httpMessageLbl.setText("");
        toLbl.setText("");

        Translate Translate1 = new Translate();
        try  {
            // A combo with no selection gives index -1, which throws
            // ArrayIndexOutOfBoundsException. Like any failure of execute, it lands in the catch
            // below.
            String str = Translate1.execute( fromTxt.getText() , elencoLanguage[comboLanguageFrom.getSelectedIndex()],elencoLanguage[comboLanguageTo.getSelectedIndex()]);
            toLbl.setText(str);
            httpMessageLbl.setText(Translate1.URLresult);
            System.out.println(str);
            jTextField1.setText(str);
        }
        catch(Exception e) {
            // getMessage may return null, which leaves the label empty.
            errorLbl.setText(e.getMessage());
        }
    }

    private void comboLanguageToActionPerformed(ActionEvent evt) {
    }

    /**
     * Translates the label's current result back from the target language to the source one, so it
     * can be compared with the original input. toLbl is not cleared here because it is the input.
     */
    private void verificaActionPerformed(ActionEvent evt) {
        verificaLbl.setText("");
        errorLbl.setText("");
        httpMessageLbl.setText("");

        Translate Translate1 = new Translate();
        try  {
            String str = Translate1.execute( toLbl.getText(), elencoLanguage[comboLanguageTo.getSelectedIndex()],elencoLanguage[comboLanguageFrom.getSelectedIndex()]);
            verificaLbl.setText(str);
            httpMessageLbl.setText(Translate1.URLresult);
            System.out.println(str);
        }
        catch(Exception e) {
            errorLbl.setText(e.getMessage());
        }
    }

    public static void main(String args[]) {
        // The frame is built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new frmTestTranslate().setVisible(true);
            }
        });
    }

    private ButtonGroup buttonGroup1;
    private JComboBox comboLanguageFrom;
    private JComboBox comboLanguageTo;
    private JLabel errorLbl;
    private JTextField fromTxt;
    private JLabel httpMessageLbl;
    private JTextField jTextField1;
    private JLabel toLbl;
    private JButton traduci;
    private JButton verifica;
    private JLabel verificaLbl;

}

/*
 * A numeric on-screen keypad panel that types into a text field chosen by the caller and mirrors
 * each change into an integer or decimal field. The constructor lays out the buttons, then labels
 * the digit, minus and point keys from a resource bundle loaded for a fixed en-GB locale. Call
 * setTextComponent before typing: it picks the field that holds the caret, stores the typed field
 * and shows or hides the point and minus keys. Digit, point and minus presses go through
 * writeValue, which edits the caret field and then copies the result to the typed field; Backspace
 * instead edits the typed field and copies back. setWindow supplies the window that Enter and Esc
 * close, and the caller window that is shown again afterwards.
 */
package cit.myjcomponents.myvirtualkeyboard;

import cit.myjcomponents.myvirtualkeyboard.lang.KeyEnums;
import cit.myjcomponents.text.jTextDouble;
import cit.myjcomponents.text.jTextInteger;

import java.awt.Window;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Shared state is the caret field plus at most two typed fields. When both typed fields are set,
 * writeValue, Backspace and Minus use the integer field first.
 */
public class PanelVirtualNumericKeyboard extends JPanel {

    /**
     * Source of the key labels, assigned once in the constructor and read again on every updateGUI
     * call.
     */
    ResourceBundle keyBundle = null;
    KeyEnums keyEnums = null;
    jTextInteger textComponentInteger = null;
    jTextDouble textComponentDouble = null;
    /**
     * writeValue reads this without a null check, so the first argument of setTextComponent should
     * be a real field whenever a typed field is given.
     */
    JTextComponent textComponentGost = null;
    /**
     * Closed by both Esc and Enter; Enter also casts it to jVirtualNumericKeyboard.
     */
    Window window = null;
    /**
     * Made visible again after window is closed; may be null, in which case nothing is reopened.
     */
    Window chiamante = null;
    /**
     * Fixed locale for the bundle lookup, so the labels do not follow the default locale.
     */
    java.util.Locale localeL = new java.util.Locale("en", "GB");

    /**
     * The buttons must exist before updateGUI sets their texts, which is why initComponents runs
     * first.
     */
    public PanelVirtualNumericKeyboard() {
        initComponents();

        try {
            keyBundle = ResourceBundle.getBundle("cit.myjcomponents.myvirtualkeyboard.lang.Keyboard", localeL);
        } catch (MissingResourceException s) {
            System.err.println(s);
        }
        updateGUI();
    }

    /**
     * Lets outside code give keyboard focus to the Esc key.
     */
    public void setFocusToEXE(){
        this.jBExe.requestFocus();
    }
    
    /**
     * Sets the labels of the twelve character keys from bundle entries named by KeyEnums
     * constants; Backspace, Enter and Esc are left alone. A label is also the exact text
     * writeValue inserts, so changing a bundle entry changes what gets typed. Button and constant
     * names do not line up (jBR3_1 reads jBR1B2), so edit the pairs exactly as written.
     */
    public final void updateGUI() {
        jBR3_1.setText(keyBundle.getString(KeyEnums.jBR1B2.toString()));
        jBR3_2.setText(keyBundle.getString(KeyEnums.jBR1B3.toString()));
        jBR3_3.setText(keyBundle.getString(KeyEnums.jBR1B4.toString()));
        jBR2_4.setText(keyBundle.getString(KeyEnums.jBR1B5.toString()));
        jBR2_5.setText(keyBundle.getString(KeyEnums.jBR1B6.toString()));
        jBR2_6.setText(keyBundle.getString(KeyEnums.jBR1B7.toString()));
        jBR1_7.setText(keyBundle.getString(KeyEnums.jBR1B8.toString()));
        jBR1_8.setText(keyBundle.getString(KeyEnums.jBR1B9.toString()));
        jBR1_9.setText(keyBundle.getString(KeyEnums.jBR1B10.toString()));
        jBR4_0.setText(keyBundle.getString(KeyEnums.jBR1B11.toString()));
        jBR4_Meno.setText(keyBundle.getString(KeyEnums.jBR1B12.toString()));
        jBR4_Punto.setText(keyBundle.getString(KeyEnums.jBR4B11.toString()));
    }

    public void setTextComponent(Object textComponent) {
    }

    /**
     * The first argument is the field the caret and insertions work on. The second selects the
     * mode and receives the copied value. With a null second argument, key visibility and the
     * typed fields are left as they were. Typed fields are only ever assigned here; selecting a
     * decimal field clears the integer one.
     */
    public void setTextComponent(JTextComponent textComponentIn, Object textComponentGostIn) {
        // Assigned even when the second argument is null, so the caret target can be swapped
        // without changing the mode or the key visibility.
        textComponentGost = textComponentIn;
        if (textComponentGostIn != null) {
            // Compares the exact runtime class name, so a subclass of jTextInteger or jTextDouble
            // falls to the last branch: both optional keys are hidden and whichever typed field
            // was stored before is kept.
            if (textComponentGostIn.getClass().toString().equals("class cit.myjcomponents.text.jTextInteger")) {
                // textComponentDouble is not cleared here, so after an earlier decimal field both
                // stay non-null and the integer field wins in writeValue, Backspace and Minus.
                textComponentInteger = (jTextInteger) textComponentGostIn;
                jBR4_Punto.setVisible(false); // Punto
                // Minus is offered only when getConSegno is true; jBR4_MenoActionPerformed further
                // limits it to an empty field.
                if (textComponentInteger.getConSegno()) {
                    jBR4_Meno.setVisible(true); // Meno
                } else {
                    jBR4_Meno.setVisible(false); // Meno
                }
            } else if (textComponentGostIn.getClass().toString().equals("class cit.myjcomponents.text.jTextDouble")) {
                textComponentDouble = (jTextDouble) textComponentGostIn;
                textComponentInteger = null;
                jBR4_Punto.setVisible(true); // Punto
                if (textComponentDouble.getConSegno()) {
                    jBR4_Meno.setVisible(true); // Meno
                } else {
                    jBR4_Meno.setVisible(false); // Meno
                }
            } else {
                // No typed field is assigned in this branch, so the guards in the handlers still
                // see the previous mode.
                jBR4_Punto.setVisible(false); // Punto
                jBR4_Meno.setVisible(false); // Meno
            }
        }
    }

    public Window getWindow() {
        return window;
    }

    /**
     * Either argument may be null. Esc and Enter close a window only when one is set, and reopen
     * the caller only when that is set too.
     */
    public void setWindow(Window window, Window chiamante) {
        this.window = window;
        this.chiamante = chiamante;
    }

    /**
     * Inserts the pressed button's label at the caret of textComponentGost, then copies the whole
     * text into the typed field. Example: text "12" with the caret at 1 and a key labelled 5 gives
     * "152" with the caret at 2.
     */
    private void writeValue(java.awt.event.ActionEvent evt){

        if (textComponentInteger==null && textComponentDouble ==null) {
            return;
        }
        // A key with an empty label inserts nothing and changes no field.
        if (((JButton) (evt.getSource())).getText().equals("")) {
            return;
        }

        String text = textComponentGost.getText();
        int index = textComponentGost.getCaretPosition();

        text = new StringBuffer(text).insert(index, "" + ((JButton) (evt.getSource())).getText()).toString();

        textComponentGost.setText(text);
        // The caret is placed explicitly after setText rather than left where setText put it. It
        // goes one past the insertion point when the text now reaches beyond it, otherwise it
        // stays at the old index. It advances by one position whatever the label length.
        if (textComponentGost.getText().length() > index) {
            textComponentGost.setCaretPosition(index + 1);
        } else {
            textComponentGost.setCaretPosition(index);
        }
        // Integer mode copies without checking the result; only the decimal branch verifies that
        // the field kept the text.
        if (textComponentInteger != null) {
            textComponentInteger.setText(textComponentGost.getText());
        } else {
            // Saved before the copy so that a refused text can be rolled back in both fields.
            String prima = textComponentDouble.getText();
            textComponentDouble.setText(textComponentGost.getText());
            // A text the field refuses (too many decimals) leaves both fields as they were.
            if (!textComponentDouble.getText().equals(textComponentGost.getText())) {
                textComponentDouble.setText(prima);
                textComponentGost.setText(prima);
            }
        }

        // Re-applies the key labels from the same bundle after every insertion.
        updateGUI();

    }
    
    /**
     * Places the keys at fixed pixel positions: three 50-pixel columns at x 0, 50 and 100 and a
     * 75-pixel column at x 150, in four 50-pixel rows. Enter is 102 pixels high, so it covers rows
     * two and three of the right column. Digit, minus and point keys get no text here because
     * updateGUI labels them. Each listener only forwards to a private handler.
     */
    private void initComponents() {
        jBR1_7 = new javax.swing.JButton();
        jBR1_8 = new javax.swing.JButton();
        jBR1_9 = new javax.swing.JButton();
        jBBackspace = new javax.swing.JButton();
        jBR2_4 = new javax.swing.JButton();
        jBR2_5 = new javax.swing.JButton();
        jBR2_6 = new javax.swing.JButton();
        jBEnter = new javax.swing.JButton();
        jBR3_1 = new javax.swing.JButton();
        jBR3_2 = new javax.swing.JButton();
        jBR3_3 = new javax.swing.JButton();
        jBR4_Meno = new javax.swing.JButton();
        jBR4_0 = new javax.swing.JButton();
        jBR4_Punto = new javax.swing.JButton();
        jBExe = new javax.swing.JButton();
        
        // Position and size of every key come only from the AbsoluteConstraints passed to add, so
        // moving a key means editing those four numbers.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jBR1_7.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR1_7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR1_7ActionPerformed(evt);
            }
        });
        add(jBR1_7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 50, 50));

        jBR1_8.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR1_8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR1_8ActionPerformed(evt);
            }
        });
        add(jBR1_8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 0, 50, 50));

        jBR1_9.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR1_9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR1_9ActionPerformed(evt);
            }
        });
        add(jBR1_9, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 0, 50, 50));

        jBBackspace.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // Loaded from the classpath relative to the root, next to the keyboard package.
        jBBackspace.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/myvirtualkeyboard/images/backspace.gif"))); // NOI18N
        jBBackspace.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBBackspaceActionPerformed(evt);
            }
        });
        add(jBBackspace, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 0, 75, 50));

        jBR2_4.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR2_4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR2_4ActionPerformed(evt);
            }
        });
        add(jBR2_4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 50, 50));

        jBR2_5.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR2_5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR2_5ActionPerformed(evt);
            }
        });
        add(jBR2_5, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, 50, 50));

        jBR2_6.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR2_6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR2_6ActionPerformed(evt);
            }
        });
        add(jBR2_6, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 50, 50));

        jBEnter.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBEnter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjcomponents/myvirtualkeyboard/images/enter.gif"))); // NOI18N
        jBEnter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBEnterActionPerformed(evt);
            }
        });
        add(jBEnter, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 75, 102));

        jBR3_1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR3_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR3_1ActionPerformed(evt);
            }
        });
        add(jBR3_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, 50, 50));

        jBR3_2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR3_2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR3_2ActionPerformed(evt);
            }
        });
        add(jBR3_2, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 100, 50, 50));

        jBR3_3.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR3_3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR3_3ActionPerformed(evt);
            }
        });
        add(jBR3_3, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, 50, 50));

        jBR4_Meno.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR4_Meno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR4_MenoActionPerformed(evt);
            }
        });
        add(jBR4_Meno, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, 50, 50));

        jBR4_0.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR4_0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR4_0ActionPerformed(evt);
            }
        });
        add(jBR4_0, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, 50, 50));

        jBR4_Punto.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jBR4_Punto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBR4_PuntoActionPerformed(evt);
            }
        });
        add(jBR4_Punto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 150, 50, 50));

        jBExe.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // The Esc text is fixed here rather than taken from the bundle, and this key is never
        // routed through writeValue.
        jBExe.setText("Esc");
        jBExe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBExeActionPerformed(evt);
            }
        });
        add(jBExe, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 150, 75, 50));
        
    }//GEN-END:initComponents

    /**
     * Marks the owning jVirtualNumericKeyboard as confirmed, then closes it the same way Esc does.
     * Nothing happens while no typed field is set, whereas Esc closes regardless. The window given
     * to setWindow must be a jVirtualNumericKeyboard, or the cast throws ClassCastException.
     */
    private void jBEnterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBEnterActionPerformed
        if (textComponentInteger==null && textComponentDouble ==null) {
            return;
        }
        if (window != null) {
            jVirtualNumericKeyboard jVK = (jVirtualNumericKeyboard) window;
            jVK.enterPressed = true;
        }
        // Passing null works because the Esc handler never reads its event.
        jBExeActionPerformed(null);

    }//GEN-LAST:event_jBEnterActionPerformed

    private void jBR3_1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR3_1ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR3_1ActionPerformed

    private void jBR3_2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR3_2ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR3_2ActionPerformed

    private void jBR3_3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR3_3ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR3_3ActionPerformed

    private void jBR2_4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR2_4ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR2_4ActionPerformed

    private void jBR2_5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR2_5ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR2_5ActionPerformed

    private void jBR2_6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR2_6ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR2_6ActionPerformed

    private void jBR1_7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR1_7ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR1_7ActionPerformed

    private void jBR1_8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR1_8ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR1_8ActionPerformed

    private void jBR1_9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR1_9ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR1_9ActionPerformed

    private void jBR4_0ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR4_0ActionPerformed
        writeValue(evt);
    }//GEN-LAST:event_jBR4_0ActionPerformed

    /**
     * Deletes the character left of the typed field's caret, not the caret field's, then mirrors
     * the result into textComponentGost. Example: "123" with the caret at 2 becomes "13" with the
     * caret at 1. With the caret at 0 nothing changes.
     */
    private void jBBackspaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBBackspaceActionPerformed
        if (textComponentInteger==null && textComponentDouble ==null) {
            return;
        }
        if (textComponentInteger != null) {
            String text = textComponentInteger.getText();
            int index = textComponentInteger.getCaretPosition();
            if (index > 0) {
                text = new StringBuffer(text).delete(index - 1, index).toString();
                textComponentInteger.setText(text);
                if (textComponentGost != null) {
                    textComponentGost.setText(textComponentInteger.getText());
                }
                // Runs after both setText calls, putting the caret one place left of where it was.
                textComponentInteger.setCaretPosition(index - 1);
            }
        } else {
            String text = textComponentDouble.getText();
            int index = textComponentDouble.getCaretPosition();
            if (index > 0) {
                text = new StringBuffer(text).delete(index - 1, index).toString();
                textComponentDouble.setText(text);
                if (textComponentGost != null) {
                    textComponentGost.setText(textComponentDouble.getText());
                }
                textComponentDouble.setCaretPosition(index - 1);
            }
        }

    }//GEN-LAST:event_jBBackspaceActionPerformed

    /**
     * In decimal mode a second point is refused by checking the decimal field's text. In integer
     * mode no check is made here; setTextComponent hides the key instead.
     */
    private void jBR4_PuntoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR4_PuntoActionPerformed
        if (textComponentInteger==null && textComponentDouble ==null) {
            return;
        }

        if (textComponentDouble != null) {
            if (textComponentDouble.getText().contains(".")) {
                return;
            }
        }

        writeValue(evt);

    }//GEN-LAST:event_jBR4_PuntoActionPerformed

    /**
     * Hides and disposes the window, then shows chiamante again. Without a window from setWindow
     * this key does nothing. Unlike Enter it does not set enterPressed.
     */
    private void jBExeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBExeActionPerformed
        if (window != null) {
            window.setVisible(false);
            window.dispose();
            if (chiamante != null) {
                chiamante.setVisible(true);
            }
        }
    }//GEN-LAST:event_jBExeActionPerformed

    /**
     * Minus is accepted only while the typed field is empty, so it can only become the first
     * character. Example: "" takes it, while "5" or "-" leaves the field unchanged.
     */
    private void jBR4_MenoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBR4_MenoActionPerformed
        if (textComponentInteger==null && textComponentDouble ==null) {
            return;
        }
        
        String text;
        
        if (textComponentInteger != null) {
            text = textComponentInteger.getText();
        } else {
            text = textComponentDouble.getText();
        }
        if (text.contains("-")) {
            return;
        }
        if (text.length()>0) {
            return;
        }
        writeValue(evt);

    }//GEN-LAST:event_jBR4_MenoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jBBackspace;
    private javax.swing.JButton jBEnter;
    /**
     * Public, unlike the other keys, so code holding the panel can reach the Esc key directly.
     */
    public javax.swing.JButton jBExe;
    private javax.swing.JButton jBR1_7;
    private javax.swing.JButton jBR1_8;
    private javax.swing.JButton jBR1_9;
    private javax.swing.JButton jBR2_4;
    private javax.swing.JButton jBR2_5;
    private javax.swing.JButton jBR2_6;
    private javax.swing.JButton jBR3_1;
    private javax.swing.JButton jBR3_2;
    private javax.swing.JButton jBR3_3;
    private javax.swing.JButton jBR4_0;
    /**
     * Shown or hidden by setTextComponent according to the field's getConSegno.
     */
    private javax.swing.JButton jBR4_Meno;
    /**
     * Visible only after a decimal field is selected.
     */
    private javax.swing.JButton jBR4_Punto;
    // End of variables declaration//GEN-END:variables

}

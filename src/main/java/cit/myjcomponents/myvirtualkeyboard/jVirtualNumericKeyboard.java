package cit.myjcomponents.myvirtualkeyboard;

import cit.myjcomponents.text.jTextDouble;
import cit.myjcomponents.text.jTextInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Keyboard window that edits a copy of the target's text in txtNumeroGost; the target itself is
 * handed to the panel together with that copy.
 */
public class jVirtualNumericKeyboard extends jVirtualKeyboardCommon {

    private PanelVirtualNumericKeyboard panelVirtualNumericKeyboard;
    private JPanel sfondo;
    private JTextField txtNumeroGost;

    /** Creates new form jVirtualNumericKeyboard */
    public jVirtualNumericKeyboard(Window chiamante, Object textComponent) {
        initComponents();
        enterPressed = false;

        if (textComponent != null) {

            // The runtime class name is compared exactly, so a subclass of jTextInteger or
            // jTextDouble, like any other component, starts with an empty field.
            if (textComponent.getClass().toString().equals("class cit.myjcomponents.text.jTextInteger")) {

                jTextInteger jti = (jTextInteger) textComponent;
                txtNumeroGost.setText(jti.getText());

            } else if (textComponent.getClass().toString().equals("class cit.myjcomponents.text.jTextDouble")) {

                jTextDouble jti = (jTextDouble) textComponent;
                txtNumeroGost.setText(jti.getText());

            } else {

                txtNumeroGost.setText("");
            }

            panelVirtualNumericKeyboard.setTextComponent(txtNumeroGost, textComponent);

        } else {

            txtNumeroGost.setText("");
            panelVirtualNumericKeyboard.setTextComponent(txtNumeroGost, null);

        }

        panelVirtualNumericKeyboard.setWindow(this, chiamante);
        setLocationRelativeTo(null);

        // The calling window stays hidden while the keyboard is open.
        if (chiamante != null) {
            chiamante.setVisible(false);
        }

        panelVirtualNumericKeyboard.jBExe.requestFocus();
        this.setVisible(true);
    }

    /**
     * Setta il TextComponent sul quale dove essere inseriti i caratteri generati
     * dalla tastiera virtuale
     * @param textComponent Text Component
     */
    public void setTextComponent(JTextComponent textComponent) {
        panelVirtualNumericKeyboard.setTextComponent(textComponent);
    }

    /**
     * Fa apparire la finestra relativa ad una finestra che la richiama
     * @param invoker Componente da cui viene richiamata la finestra
     * @param x Coordinata esima relativa alla via relativa rispetto al componente invoker
     * @param y Coordinata ypsilon relativa alla via relativa rispetto al componente invoker
     */
    public void show(Component invoker, int x, int y) {

        if (invoker != null) {
            Point invokerOrigin = invoker.getLocationOnScreen();
            // Added as long so a large offset cannot wrap around before it is clamped to the int
            // range below.
            long lx = (long) invokerOrigin.x + (long) x;
            long ly = (long) invokerOrigin.y + (long) y;

            // Limita le coordinate all'intervallo di un int
            if (lx > Integer.MAX_VALUE) {
                lx = Integer.MAX_VALUE;
            }
            if (lx < Integer.MIN_VALUE) {
                lx = Integer.MIN_VALUE;
            }
            if (ly > Integer.MAX_VALUE) {
                ly = Integer.MAX_VALUE;
            }
            if (ly < Integer.MIN_VALUE) {
                ly = Integer.MIN_VALUE;
            }

            // The size must be set before the screen checks, which read getWidth and getHeight.
            Dimension controlSize = getSize();
            setSize(controlSize);
            setPreferredSize(controlSize);

            boolean valueX = false;
            boolean valueY = false;
            int yl = 0;
            int xl = 0;

            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();

            // Se la finestra esce in basso dallo schermo viene spostata sopra al componente chiamante
            if ((int) (ly + getHeight()) >= screenSize.getHeight()) {
                valueY = true;
                // Moves the window above the invoker: e.g. ly 700, invoker 30 high, window 260
                // high gives yl = 700 - 30 - 260 = 410.
                yl = (int) (ly - invoker.getHeight() - getHeight());
            }
            // Se la finestra esce a destra dallo schermo viene spostata a sinistra
            if ((int) (lx + getWidth()) >= screenSize.getWidth()) {
                valueX = true;
                // Right-aligns the window at lx: e.g. lx 900 and width 245 give xl = 655.
                xl = (int) (lx - getWidth());
            }

            if (valueX && valueY) {
                setLocation(xl, yl);
            } else if (valueX) {
                setLocation(xl, (int) ly);
            } else if (valueY) {
                setLocation((int) lx, yl);
            } else {
                setLocation((int) lx, (int) ly);
            }
        } else {
            // Without an invoker, x and y are taken as screen coordinates.
            setLocation(x, y);
        }

        panelVirtualNumericKeyboard.setFocusToEXE();
        panelVirtualNumericKeyboard.updateGUI();
        setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        sfondo = new JPanel();
        panelVirtualNumericKeyboard = new PanelVirtualNumericKeyboard();
        txtNumeroGost = new JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowFocusListener(new WindowFocusListener() {

            public void windowGainedFocus(WindowEvent evt) {
            }

            public void windowLostFocus(WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });
        getContentPane().setLayout(new AbsoluteLayout());

        sfondo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 255), 5));
        sfondo.setLayout(new AbsoluteLayout());
        sfondo.add(panelVirtualNumericKeyboard, new AbsoluteConstraints(10, 50, -1, -1));

        txtNumeroGost.setFont(new Font("Tahoma", 0, 18));
        sfondo.add(txtNumeroGost, new AbsoluteConstraints(35, 10, 175, 30));

        // Fixed layout: the ghost field sits above the key panel, inside a 245x260 background with
        // a 5-pixel blue border.
        getContentPane().add(sfondo, new AbsoluteConstraints(0, 0, 245, 260));

        pack();
    }

    private void formWindowLostFocus(WindowEvent evt) { // GEN-FIRST:event_formWindowLostFocus

        // A non-modal keyboard closes itself as soon as it loses focus; a modal one stays until it
        // is closed.
        if (!isModal()) {

            setVisible(false);
            dispose();
        }
    } // GEN-LAST:event_formWindowLostFocus

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Stand-alone launch with no caller and no target; closing the window ends the
                // JVM.
                jVirtualNumericKeyboard dialog = new jVirtualNumericKeyboard(null, null);

                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}

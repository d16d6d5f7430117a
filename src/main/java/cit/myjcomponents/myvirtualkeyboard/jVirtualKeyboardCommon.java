package cit.myjcomponents.myvirtualkeyboard;

import javax.swing.JDialog;

/**
 * Base window of the virtual keyboards: enterPressed tells the caller, once the keyboard has
 * closed, whether it was closed with Enter.
 */
public class jVirtualKeyboardCommon extends JDialog {

    public boolean enterPressed = false;

    public jVirtualKeyboardCommon() {
        super();
    }
}

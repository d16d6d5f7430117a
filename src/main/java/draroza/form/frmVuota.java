package draroza.form;

import draroza.VariabiliGlobali;
import java.awt.Frame;
import javax.swing.JDialog;

/**
 * Base of the PI BELT forms: a modal dialog that holds the program's global variables.
 * Each form overrides inizializeForm, which its caller runs before every showing.
 */
public class frmVuota extends JDialog {

    protected VariabiliGlobali l_VG = null;

    public frmVuota(VariabiliGlobali variabiliGlobali) {
        super((Frame) null, true);
        l_VG = variabiliGlobali;
    }

    public void inizializeForm() {
    }
}

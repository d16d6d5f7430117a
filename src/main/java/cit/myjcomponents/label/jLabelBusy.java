/*
 * A SwingX busy label preset with the caption "Occupato".
 */
package cit.myjcomponents.label;

import org.jdesktop.swingx.JXBusyLabel;

public class jLabelBusy extends JXBusyLabel
{
    public jLabelBusy()
    {
        super();
        setText("Occupato");
    }
}

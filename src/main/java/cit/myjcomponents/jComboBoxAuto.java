package cit.myjcomponents;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * jComboBoxAuto non e' altro che un jComboBox con l'autocompletamento.
 * Utilizza org.jdesktop.swingx.autocomplete.AutoCompleteDecorator.
 * @see org.jdesktop.swingx.autocomplete.AutoCompleteDecorator
 *
 */
public class jComboBoxAuto extends JComboBox{

    public jComboBoxAuto() {
        // Decorated once here, so every instance completes typed text from its own items.
        AutoCompleteDecorator.decorate(this);
    }
}

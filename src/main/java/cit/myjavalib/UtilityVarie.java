package cit.myjavalib;

import java.awt.Desktop;
import java.io.File;

/**
 * Utility varie.
 */
public class UtilityVarie {

    /**
     * Apre il file con l'applicazione predefinita del desktop.
     * Errors are only printed.
     */
    public void VisualizzaFile(String nomeFile) {
        try {
            Desktop.getDesktop().open(new File(nomeFile));
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}

package cit.myjavalib;

import java.io.IOException;

/**
 * Apre un file con l'applicazione associata, attraverso la shell del sistema
 * (usato quando java.awt.Desktop non sa aprire i file).
 */
public class myExec {

    public static void execUsingShell(String nomeFile) throws IOException {
        String os = System.getProperty("os.name", "").toLowerCase();
        String[] cmd;
        if (os.startsWith("windows")) {
            cmd = new String[]{"cmd", "/c", "start", "\"\"", nomeFile};
        } else if (os.startsWith("mac")) {
            cmd = new String[]{"open", nomeFile};
        } else {
            cmd = new String[]{"xdg-open", nomeFile};
        }
        Runtime.getRuntime().exec(cmd);
    }
}

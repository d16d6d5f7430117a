/*
 * Each public method wraps ftp4j FTPClient calls that open a new connection, log in, do one
 * operation and disconnect, returning true on success. On failure the connection is closed without
 * the QUIT exchange and a message is kept in msgError. getError returns that message until the
 * next call clears it to an empty string.
 */
package cit.myjavalib;

import it.sauronsoftware.ftp4j.FTPClient;
import java.io.File;

public class Utilityftp {

    /**
     * Reset to empty at the start of every operation, so it only reflects the most recent call.
     */
    private String msgError = "";

    public String getError() {
        return msgError;
    }

    public boolean ftpTest(String ftpServer, String ftpUser, String ftpPassword) {
        FTPClient l_client = new FTPClient();

        msgError = "";
        try {
            l_client.connect(ftpServer);
            l_client.login(ftpUser, ftpPassword);
            l_client.disconnect(true);

            return true;
        } catch (Exception e) {
            // disconnect(false) closes without sending QUIT; its own failure is ignored so that
            // the first error is the one recorded.
            try {
                l_client.disconnect(false);
            } catch (Exception ex) {}
            msgError = e.getMessage();
        }
        return false;
    }

    public boolean ftpCopyFile(String ftpServer, String ftpUser, String ftpPassword, String newDir, String nomeFile) {
        FTPClient l_client = new FTPClient();

        msgError = "";
        try {
            l_client.connect(ftpServer);
            l_client.login(ftpUser, ftpPassword);
            l_client.createDirectory(newDir);
            l_client.changeDirectory(newDir);
            l_client.upload(new File(nomeFile));
            l_client.disconnect(true);

            return true;
        } catch (Exception e) {
            try {
                l_client.disconnect(false);
            } catch (Exception ex) {}
            // The message names the target path rather than carrying the exception text.
            msgError = "Impossibile copiare il file " + newDir + "/" + nomeFile;
        }
        return false;
    }

    public boolean ftpMakeDir(String ftpServer, String ftpUser, String ftpPassword, String newDir) {
        FTPClient l_client = new FTPClient();

        msgError = "";
        try {
            l_client.connect(ftpServer);
            l_client.login(ftpUser, ftpPassword);
            l_client.createDirectory(newDir);
            l_client.disconnect(true);

            return true;
        } catch (Exception e) {
            try {
                l_client.disconnect(false);
            } catch (Exception ex) {}
            // una directory gia' esistente non e' considerata un errore
            if (e.getMessage().startsWith("Directory already exists")) {
                // msgError keeps the server reply even though true is returned, so a caller can
                // tell an existing directory from a newly created one.
                msgError = e.getMessage();
                return true;
            } else {
                msgError = "Impossibile creare la directory " + newDir + ": " + e.getMessage();
            }
        }
        return false;
    }
}

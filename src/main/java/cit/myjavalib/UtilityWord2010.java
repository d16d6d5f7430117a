package cit.myjavalib;

import cit.utility.Utility;
import cit.utility.UtilityJarZip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Edits the XML body of an archive whose main part is word/document.xml. Between open and
 * closeAndSave, that part's bytes live in dataByte. The unpacked folder under directoryTemp holds
 * every other entry.
 */
public class UtilityWord2010 {

    private boolean opened = false;
    private String nomeFileIn = null;
    private String directoryTemp = null;
    /**
     * These fields share their class names, so calls such as UtilityJarZip.zipFile below go to
     * these instances.
     */
    private UtilityJarZip UtilityJarZip = new UtilityJarZip();
    private Utility Utility=new Utility();
    public byte[] dataByte = null;

    public UtilityWord2010() {
        opened = false;
        nomeFileIn = null;
        directoryTemp = null;
    }

    /**
     * Apre il file specificato dal path fileInJar contenuto nel file jar con il
     * quale viene avviato il programma.
     *
     * @param fileInJar
     * @param tempDir
     * @return
     */
    public boolean openFromResource(String fileInJar, String tempDir) {
        // Unpacks the archive found at fileInJar on the classpath into tempDir.
        return open(true, fileInJar, tempDir);
    }

    /**
     * Apre il file fileInJar.
     *
     * @param fileInJar
     * @param tempDir
     * @return
     */
    public boolean openFromFile(String fileInJar, String tempDir) {
        // Unpacks the archive at the file path fileInJar into tempDir.
        return open(false, fileInJar, tempDir);
    }

    /**
     * Esegue il save e la chiusura del file.
     *
     * @param fileOut
     * @return
     */
    public boolean closeAndSave(String fileOut) {
        // Returns false without writing when nothing is open. Any exception during write, zip or
        // delete is swallowed and reported only as false.
        boolean ret = false;
        if (!opened) {
            return false;
        }
        try {
            // salvo file
            OutputStream oFile = new FileOutputStream(directoryTemp + "word/document.xml");
            oFile.write(dataByte);
            oFile.flush();
            oFile.close();
            // Zippo file
            UtilityJarZip.zipFile(directoryTemp, fileOut);
            // cancello directory
            Utility.CancellaDirectory(directoryTemp);
            ret = true;
        } catch (Exception e) {
        }
        //chiudo file
        opened = false;
        nomeFileIn = null;
        directoryTemp = null;

        return ret;
    }

    /**
     * Effettua la sostituzione del testo nel file..
     *
     * @param strToReplace = testo da sostituire
     * @param strNew = nuovo testo.
     *
     */
    public void replaceString(String strToReplace, String strNew) {
        if (!opened) {
            return;
        }
        // Only the first occurrence is replaced; call again for each further one. If replace
        // throws internally it returns null, which then becomes dataByte.
        dataByte = replace(dataByte, strToReplace, strNew);
    }

    /**
     * Effettua la sostituzione di immagini nel file..
     *
     * @param imgToRepale = Nome immagine da sostituire (path relativo di
     * word\media).
     * @param imgInJar = sorgente contenuta nella risorsa jar.
     *
     */
    public void replaceImgFromResource(String imgToRepale, String imgInJar) {
        if (!opened) {
            return;
        }
        UtilityJarZip.estraiFilefromResources(imgInJar, directoryTemp + "word/media/" + imgToRepale);
    }

    /**
     * Restituisce il dataByte contenuto nel file aperto.
     *
     * @return
     */
    public byte[] getDataByte() {
        // Returns the live array, not a copy; edits to it are what closeAndSave writes.
        if (!opened) {
            return null;
        }
        return dataByte;
    }

    /**
     * Any exception resets all three fields and returns false, so opened is true only after
     * document.xml was read.
     */
    private boolean open(boolean fromResource, String fileInJar, String tempDir) {

        // decomprimo file (da risorsa o da file).
        try {
            this.nomeFileIn = fileInJar;
            this.directoryTemp = tempDir;

            // Paths below are built by concatenation: "tmp" becomes "tmp/", giving
            // "tmp/word/document.xml".
            if (!directoryTemp.endsWith("/")) {
                directoryTemp = directoryTemp + "/";
            }

            if (fromResource) {
                UtilityJarZip.unzipFilefromResources(nomeFileIn, directoryTemp);
            } else {
                UtilityJarZip.unzipFile(nomeFileIn, directoryTemp);
            }
            //provo a leggere il file
            File aFile = new File(directoryTemp + "word/document.xml");
            FileInputStream inFile = new FileInputStream(aFile);
            try {
                // The buffer is sized from the file length cast to int.
                dataByte = new byte[(int) aFile.length()];
                inFile.read(dataByte);
            } finally {
                inFile.close();
            }
            // The file is removed once its bytes are in memory; closeAndSave recreates it.
            aFile.delete();

            // se sono qui = tutto ok
            opened = true;
        } catch (Exception e) {
            opened = false;
            nomeFileIn = null;
            directoryTemp = null;
        }
        return opened;
    }

    /**
     * Effettua la sostituzione.
     *
     * @param blob
     * @param target
     * @param replacement
     * @return
     */
    private byte[] replace(byte[] blob, String target, String replacement) {
        try {
            byte[] targetBytes = target.getBytes("UTF8");

            int idx = indexOf(blob, targetBytes);
            if (idx == -1) {
                return blob;
            }
            byte[] replacementBytes = replacement.getBytes("UTF8");
            int len1 = idx;
            int len2 = replacementBytes.length;
            int len3 = blob.length - idx - targetBytes.length;
            byte[] result = new byte[len1 + len2 + len3];
            System.arraycopy(blob, 0, result, 0, len1);
            System.arraycopy(replacementBytes, 0, result, len1, len2);
            System.arraycopy(blob, len1 + targetBytes.length, result, len1 + len2, len3);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first index where target's bytes appear in blob, or -1. An empty target matches
     * at 0, so the replacement is inserted at the start. A target longer than blob makes
     * lengthDifference negative and the loop never runs.
     */
    private int indexOf(byte[] blob, byte[] target) {

        int lengthDifference = blob.length - target.length;
        check:
        for (int idx = 0; idx <= lengthDifference; idx++) {
            for (int i = 0; i < target.length; i++) {
                if (blob[idx + i] != target[i]) {
                    continue check;
                }
            }
            return idx;
        } // check:

        return -1;
    }
}

/*
 * Runs one FTP upload or download of a single file on a background thread and shows its progress
 * in a Swing panel with a label and a progress bar. The caller fills the public input fields,
 * calls startUpload or startDownload, then polls ftpFatto or waits for formPerNotifica to get
 * action(null, null), reading ftpOK and ftpError for the outcome. Each start method resets state,
 * checks inputs and hands a worker Runnable to a new Thread; the worker builds the shared
 * FTPClient and passes a MyTransferListener whose callbacks count bytes, post progress to the
 * event thread and report the result.
 */
package cit.myjavalib;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class jFtpFileTransfer extends javax.swing.JPanel { 
    
    
    //PARAMETRI		
    
    public boolean  ftpPassiveMode=true;                                        // abilitazione modalita passiva
    /**
     * Receives the AWT action(null, null) call once an outcome is set, from whichever thread set
     * it; null means nobody is notified.
     */
    public Component formPerNotifica=null;                                      // Form destinatario della notifica (metodo action)
    
    
    //STATO OUT
    
    public boolean  ftpOK=true;                                                 // esito esecuzione globale
    /**
     * False only while a worker runs: set false just before the thread starts and back to true by
     * whichever path reports the outcome; volatile so a caller polling from another thread sees
     * the change.
     */
    public volatile boolean  ftpFatto=true;                                     // attivita fatta
    public boolean  debugMode=false;                                            // println di debug
    public String   ftpError="???";                                             // stringa con eventuale messaggio errore              
    /**
     * Running total added up by the listener and reset to 0 by resetToDefault; it is also the
     * numerator of the progress percentage.
     */
    public volatile long ftpByteTrasferiti=0;                                   // byte trasferiti
    
    
    //STATO IN
    
    public String	ftpServer=null;					// Indirizzo Server 
    public String	ftpUser=null;					// User
    public String	ftpPassword=null;				// Password
    /**
     * Joined to ftpPathLocale by plain string concatenation, so ftpPathLocale must end with its
     * separator or be empty.
     */
    public String	ftpFileLocale=null;                             // File locale: letto in upload, scritto in download
    public String	ftpFileRemoto=null;				// File remoto: scritto in upload, letto in download
    /**
     * An empty string keeps the login directory; any other value is passed to changeDirectory.
     */
    public String       ftpPathRemoto=null;                             // Directory nel server
    public String	ftpPathLocale=null;                             // Directory locale
    
    
    
    //LABEL TEXT
    
    public String lblMemoText   = "Trasferimento in corso: attendere prego...";  // testo in progressbar
	
	
    //INTERNE
	
    private static int mode_upload=0;                                           // modo di funzionamento scrittura su host remoto
    private static int mode_download=1;                                         // modo di funzionamento lettura da host remoto
    /**
     * Set by the start methods before the thread starts and read in completed to decide whether
     * the upload delete and rename steps run.
     */
    private int mode;                                                           // modo di funzionamento 0 scrittura 1 lettura
    /**
     * Replaced by each worker run and shared with the listener, abort and disconnettiSubito.
     */
    private FTPClient l_client=null;                                            // Classe di interfaccia
    /**
     * Divisor for the percentage: the local file length for uploads, the size of the first listed
     * remote entry for downloads.
     */
    private long l_lenfile=0;                                                   // dimensione file;
    
    

    public jFtpFileTransfer() {
        initComponents();
        resetToDefault();              
    }
    
    /**
     * Puts the outcome fields back to the idle state (done, OK, no bytes) and empties the progress
     * bar; both start methods call it first.
     */
    public void resetToDefault(){
        ftpOK=true;
        ftpFatto=true;
        ftpError="???";
        ftpByteTrasferiti=0;
        lblAttendere.setText(lblMemoText);	
        progressBar.setValue(0);                    
    }
    
    /**
     * Cancels the current data transfer when a client has been created; any exception from the
     * library is swallowed so the call can be made at any time.
     */
    public void abort(){    
        try{
            if (l_client!=null)
                l_client.abortCurrentDataTransfer(false);
        }               
        catch (Exception ex) {
        // Do nothing			
        }	
    }
    
	
    /**
     * Callbacks for one transfer; they run on the transfer thread, so Swing is touched only
     * through setProgressBar.
     */
    private class MyTransferListener implements FTPDataTransferListener {

        public void started() {
           
            if (debugMode) System.out.println("transfer started");
        }

        public void transferred(int length) {
            
            ftpByteTrasferiti+=length;            
            
            if(debugMode){
                System.out.println("transferred "+ftpByteTrasferiti);
            }
            
            // Example: 512 of 2048 bytes gives 51200/2048 = 25; the product is computed in long,
            // so large files do not overflow before the division.
            int l_percento = (int)((ftpByteTrasferiti*100)/l_lenfile);
            setProgressBar(l_percento);
        }

        public void completed() {
            
            if (debugMode) System.out.println("transfer completed");
            
            // The upload was stored under the local file name, so an existing remote file named
            // ftpFileRemoto is removed first and its failure ignored; when both names match,
            // neither delete nor rename runs.
            try {
                        
                // se upload cancello il file remoto prima del rename
                if (mode==mode_upload){
                   if (!ftpFileLocale.equals(ftpFileRemoto))
                        l_client.deleteFile(ftpFileRemoto);
                }
            } catch (Exception e) {}   
            
            // A failure in the rename or in the disconnect that sends QUIT turns the result into
            // an error carrying the exception message, and the connection is then dropped without
            // QUIT.
            try {
                       
                if (mode==mode_upload){
                    // se upload faccio rename
                    if (!ftpFileLocale.equals(ftpFileRemoto))
                            l_client.rename(ftpFileLocale, ftpFileRemoto);                                         
                }
                          
                l_client.disconnect(true);
                if (debugMode) System.out.println("disconnect");
                ftpError="OK"; 
                ftpOK=true; 
                ftpFatto=true;
            } catch (Exception e) {   
                
                disconnettiSubito();
                ftpError=e.getMessage();
                if (debugMode) System.out.println("error:"+ftpError);
                ftpOK=false;                
                ftpFatto=true;
            }               
            
            // Notification comes after the outcome fields are set, whether the rename succeeded or
            // not.
            if (formPerNotifica!=null){
                if (debugMode) System.out.println("notify to:"+formPerNotifica);
                formPerNotifica.action(null, null);
            }
        }

        /**
         * Reached when the transfer is cancelled, for example through abort; the outcome gets a
         * fixed error message.
         */
        public void aborted() {
            
            disconnettiSubito();
            if (debugMode) System.out.println("transfer aborted");
            ftpError="Trasferimento interrotto";
            ftpOK=false;
            ftpFatto=true;
                    
            if (formPerNotifica!=null){
                if (debugMode) System.out.println("notify to:"+formPerNotifica);
                formPerNotifica.action(null, null);
            }
        }

        /**
         * Reached when the data transfer breaks; reported like aborted, with a different message.
         */
        public void failed() {
            
            disconnettiSubito();
            if (debugMode) System.out.println("transfer failed");
            ftpError="Trasferimento fallito";
            ftpOK=false;
            ftpFatto=true;
                    
            if (formPerNotifica!=null){
                if (debugMode) System.out.println("notify to:"+formPerNotifica);
                formPerNotifica.action(null, null);
            }
        }
    }	

    
    /**
     * Closes the connection without sending QUIT; a failure to close is ignored.
     */
    private void disconnettiSubito(){
        try {
            l_client.disconnect(false);
        } catch (Exception ex) {}
    }

    /**
     * Queues the update on the Swing event thread because the listener calls this from the
     * transfer thread.
     */
    private void setProgressBar(final int calore){
			
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setValue(calore);
            }
        });
        
    }
    
	/**
	 * Upload worker: connect, log in, optionally change directory, remove any old remote copy,
	 * then send the local file in binary mode with the listener attached.
	 */
	private class ftpInterruptUpload implements Runnable { // SCRITTURA eseguita in un thread
    
            @Override
            public void run() { 
            
                l_client = new FTPClient();
                l_client.setPassive(ftpPassiveMode);
                try {
                    if (debugMode) System.out.println("Upload"); 
                    ftpError="???";  
                    l_client.connect(ftpServer);
                    l_client.login(ftpUser, ftpPassword);
                    if (!ftpPathRemoto.equals(""))
                        l_client.changeDirectory(ftpPathRemoto);
                    if (debugMode) System.out.println("connection OK");
                    
                    // Removing the previous remote copy is best effort; a missing file raises an
                    // exception that is ignored.
                    try {
                        l_client.deleteFile(ftpFileRemoto);
                    } catch (Exception e) {}
                    
                    File l_f = new File(ftpPathLocale+ftpFileLocale);
                    // Read before the upload so transferred can compute percentages; File.length
                    // gives 0 for a missing file.
                    l_lenfile=l_f.length();

                    l_client.setType(FTPClient.TYPE_BINARY);
                    // The file goes up under its local name; completed renames it to
                    // ftpFileRemoto.
                    l_client.upload(new File(ftpPathLocale+ftpFileLocale), new MyTransferListener());
                    
                } catch (Exception e) {   
                    
                    // Connection, login, directory or transfer errors end the run here. When the
                    // listener has already reported the outcome, ftpFatto is true and it is kept.
                    disconnettiSubito();
                    if (ftpFatto) return;
                    ftpError=e.getMessage();
                    if (debugMode) System.out.println("connection KO:"+ftpError);
                    ftpOK=false;
                    ftpFatto=true;
                    
                    if (formPerNotifica!=null){
                        if (debugMode) System.out.println("notify to:"+formPerNotifica);
                        formPerNotifica.action(null, null);
                    }
                }
            }        
    }   
    
    /**
     * Download worker: connect, log in, optionally change directory, delete the old local file,
     * read the remote size, then fetch the file in binary mode with the listener attached.
     */
    private class ftpInterruptDownload implements Runnable { // LETTURA eseguita in un thread
    
        @Override
        public void run() {
            
            l_client = new FTPClient();
            l_client.setPassive(ftpPassiveMode);  
            try {
                if (debugMode) System.out.println("Download"); 
                ftpError="???";                
                l_client.connect(ftpServer);
                l_client.login(ftpUser, ftpPassword);
                
                if (!ftpPathRemoto.equals(""))
                    l_client.changeDirectory(ftpPathRemoto);
                if (debugMode) System.out.println("connection OK");
                    
                File l_f = new File(ftpPathLocale+ftpFileLocale);
                
                try {
                    // The boolean result of delete is not checked.
                    l_f.delete();
                } catch (Exception e) {  }
              
                l_client.setType(FTPClient.TYPE_BINARY);
               
                // The size comes from the first entry returned by list; an empty listing throws an
                // index exception, which ends the run through the catch below with that
                // exception's message.
                FTPFile []lf=l_client.list(ftpFileRemoto);
                l_lenfile=lf[0].getSize();
                
                l_client.download(ftpFileRemoto,l_f, new MyTransferListener());
                
            } catch (Exception e) {   
                
                disconnettiSubito();
                // An outcome already reported by the listener is kept.
                if (ftpFatto) return;
                ftpError=e.getMessage();
                if (debugMode) System.out.println("connection KO:"+ftpError);
                ftpOK=false;
                ftpFatto=true;
                    
                if (formPerNotifica!=null){
                    if (debugMode) System.out.println("notify to:"+formPerNotifica);
                    formPerNotifica.action(null, null);
                }
            }
        }        
    }
    
    /**
     * Requires all seven input fields to be non-null; otherwise it reports "Parametri NON validi"
     * at once without starting a thread and leaves ftpFatto true. Each valid call starts a new
     * thread.
     */
    public void startUpload(){
        
        resetToDefault(); 
        
        if (ftpPathLocale==null || ftpFileLocale==null || ftpFileRemoto==null || ftpPathRemoto==null || 
                ftpServer==null || ftpUser==null || ftpPassword==null  ){
            ftpOK=false;
            ftpError="Parametri NON validi";  
            if (formPerNotifica!=null){
                formPerNotifica.action(null, null);
            }
            return;
        }
        
        mode=mode_upload;
        ftpInterruptUpload si = new ftpInterruptUpload();
        Thread t = new Thread(si);
		
        // Must be false before start, so the worker's catch treats a fresh error as unreported
        // instead of returning early.
        ftpFatto=false;  
        t.start();
    }
      
    /**
     * Same checks and flow as startUpload, using the download worker.
     */
    public void startDownload(){
        
        resetToDefault();
        
        if (ftpPathLocale==null || ftpFileLocale==null || ftpFileRemoto==null || ftpPathRemoto==null || 
                ftpServer==null || ftpUser==null || ftpPassword==null  ){
            ftpOK=false;
            ftpError="Parametri NON validi";    
            if (formPerNotifica!=null){
                formPerNotifica.action(null, null);
            }
            return;
        }
        mode=mode_download;
        ftpInterruptDownload si = new ftpInterruptDownload();
        Thread t = new Thread(si);
		
        ftpFatto=false; 
        t.start();
    }
      /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        pannelloSfondo = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        lblAttendere = new javax.swing.JLabel();

        setName("Form"); // NOI18N
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        pannelloSfondo.setName("pannelloSfondo"); // NOI18N
        pannelloSfondo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        progressBar.setName("progressBar"); // NOI18N
        progressBar.setStringPainted(true);
        pannelloSfondo.add(progressBar, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 490, -1));

        lblAttendere.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblAttendere.setForeground(new java.awt.Color(51, 51, 255));
        lblAttendere.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAttendere.setText("???");
        lblAttendere.setName("lblAttendere"); // NOI18N
        pannelloSfondo.add(lblAttendere, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 0, 450, -1));

        add(pannelloSfondo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
    }// </editor-fold>                        

      
    // Variables declaration - do not modify                     
    private javax.swing.JLabel lblAttendere;
    private javax.swing.JPanel pannelloSfondo;
    private javax.swing.JProgressBar progressBar;
    // End of variables declaration                   
    
}

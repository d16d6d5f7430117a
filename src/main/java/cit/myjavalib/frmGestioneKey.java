/*
 * Modal dialog shown when the program key is wrong, expired or missing. It displays the code from
 * UtilityNet.getValidMacAddress(2) and the contact details and key file name that the caller puts
 * in its public fields. Its buttons retry, exit, copy the code, e-mail it, open help or switch
 * between two languages. Nazionalizza refills every label from the translator and those fields, so
 * callers set the fields and then call inizializeForm before showing the dialog; the run inside
 * the constructor only sees the defaults. Retry just hides the dialog, while exit ends the whole
 * JVM.
 */
package cit.myjavalib;

import cit.classi.myFont;
import cit.utility.UtilityTraduzioni;

import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;

import javax.swing.JDialog;

/**
 * Form per la gestione della chiave con visualizzazione del codice installazione.
 */
public class frmGestioneKey extends JDialog {

    /**
     * Shown as it is in lblKEYDat by Nazionalizza.
     */
    public String keyFileName = "";
    /**
     * Placed both in lblRagioneSociale and in front of the "provvederà" sentence; the placeholder
     * stays visible if the caller never sets it.
     */
    public String RagioneSociale = "???";
    public String Fax = "???";
    /**
     * Shown in the e-mail label and also passed as the recipient address to frmSendEMail.
     */
    public String email = "";
    public String Sito = "";
    /**
     * Becomes the first line of the clipboard text and the subject of the e-mail form.
     */
    public String OggettoMail = "";
    
    /**
     * Captions for the clipboard button, one per language, read at indexLingua-1; used only when
     * at least two entries exist and a translator is present.
     */
    public String[] copyClipboardText = null; // testi da elencare sul bottone copia clipboard
    /**
     * Image streams handed to frmSlideImages; used only when helpFilePdf is null.
     */
    public InputStream[] helpFiles = null;  // manuali per le diverse lingue.
    /**
     * Path opened by the help button in preference to helpFiles.
     */
    public String helpFilePdf = null;  // manuali pdf (non tradotti).
    /**
     * Applied to the e-mail button's visibility on each Nazionalizza run.
     */
    public boolean emailEnabled = true;

    private UtilityTraduzioni UtilityTraduzioni = null;
    private myFont myFont = null;
    private String userHome="???";
    /**
     * 1 for Italian, 2 for English, set by the flag buttons and passed to setLingua; minus one it
     * gives the copyClipboardText index.
     */
    private int indexLingua=1;

    /**
     * Builds an ownerless modal dialog with the given translator and font helper. No CloseHandler
     * is added, so closing the window only disposes it as set in initComponents. userHome is
     * appended to the directory label.
     */
    public frmGestioneKey(UtilityTraduzioni UtilityTraduzioni, myFont myFont,String userHome) {
        super((java.awt.Frame) null, true);
        this.UtilityTraduzioni = UtilityTraduzioni;
        this.myFont = myFont;
        this.userHome = userHome;
        this.initComponents();
        this.Nazionalizza();

        new UtilityNet();
    }

    /**
     * Variant with no translator or font, so Nazionalizza falls back to the fixed Italian texts,
     * and closing the window exits the program through CloseHandler.
     */
    public frmGestioneKey(java.awt.Frame  parent) {
        super(parent, true);

        this.setTitle("Impostazione Chiave Programma");
        this.initComponents();
        this.Nazionalizza();
        addWindowListener(new CloseHandler(this));
    }

    /**
     * Window listener that ends the JVM when the user closes the dialog, instead of only disposing
     * it.
     */
    public class CloseHandler extends WindowAdapter {

        frmGestioneKey fm;

        public CloseHandler(frmGestioneKey fm) {
            this.fm = fm;
        }

        public void windowClosing(WindowEvent e) {
            System.exit(0);
        }
    }

    /**
     * Reapplies font and orientation, refreshes the code label, sets every caption, then rebuilds
     * the labels that join text with the public fields. Each call first resets lblDirectory and
     * lblProvvedera to their base text, translated or fixed, before appending, so repeated calls
     * such as after a language switch do not pile up the suffix and prefix.
     */
    public void Nazionalizza() {
        if (myFont!=null){
            myFont.applicaComponentFontAndOrientation(pannelloSfondo, myFont.currentFont, myFont.currentComponentOrientation);
        }
        
        if (UtilityTraduzioni != null) {
            UtilityTraduzioni.TraduciTitolo("Impostazione Chiave Programma");
        }
        // aggiorno valore macAddress
        UtilityNet l_un = new UtilityNet();
        // If reading the code fails, the exception text is shown in its place so the dialog still
        // opens; that text is then what the clipboard and e-mail buttons carry.
        try {
            this.lblMACAddress.setText(l_un.getValidMacAddress(2));
        } catch (Exception e) {
            this.lblMACAddress.setText(e.toString());
        }

        if (UtilityTraduzioni != null) {
            this.setTitle(UtilityTraduzioni.TraduciTitolo("Impostazione Chiave Programma"));
            this.lblDirectory.setText(UtilityTraduzioni.TraduciStringa("da copiare nella directory"));
            this.lblProvvedera.setText(UtilityTraduzioni.TraduciStringa("provvederà a consegnarvi il file"));

            this.btnAnnulla.setText(UtilityTraduzioni.TraduciStringa("Esci"));
            this.lblSeguenteCodice.setText(UtilityTraduzioni.TraduciStringa("il seguente codice"));
            this.btnOK.setText(UtilityTraduzioni.TraduciStringa("Riprova"));
            this.lblChiaveErrata.setText(UtilityTraduzioni.TraduciStringa("Attenzione: chiave errata, scaduta o mancante."));
            this.lblOttenere.setText(UtilityTraduzioni.TraduciStringa("Per ottenere una chiave valida comunicare a"));
            this.lblRiprova.setText(UtilityTraduzioni.TraduciStringa("Premere quindi il tasto \"Riprova\""));
            this.lblAttenzione.setText(UtilityTraduzioni.TraduciStringa("(attenzione: maiuscole, minuscole, spazi e caratteri speciali SONO indispensabili)"));
            
            // With two captions and indexLingua 2, the caption is copyClipboardText[1]; with fewer
            // than two entries the translated default text is used.
            if (copyClipboardText!=null && copyClipboardText.length>=2){
               this.btnClipboard.setText(this.copyClipboardText[indexLingua-1]);
            } else {
               this.btnClipboard.setText(UtilityTraduzioni.TraduciStringa("Copia nella Clipboard")); 
            }
           
            this.btnEMail.setText(UtilityTraduzioni.TraduciStringa("Invia e-mail"));
            
        } else {
            this.setTitle("Impostazione Chiave Programma");
            this.lblDirectory.setText("da copiare nella directory");
            this.lblProvvedera.setText("provvederà a consegnarvi il file");
        }
        // Runs on every call, so emailEnabled must be set before inizializeForm to take effect.
        this.btnEMail.setVisible(emailEnabled);
        // Example: base text "da copiare nella directory" and userHome "dir" give "da copiare
        // nella directory     dir".
        lblDirectory.setText(lblDirectory.getText() + "     " + userHome);
        lblProvvedera.setText(RagioneSociale + " " + lblProvvedera.getText());
        lblRagioneSociale.setText(RagioneSociale);
        lblFax.setText("Fax : " + Fax);
        lblemail.setText("e-mail : " + email);
        lblSito.setText(Sito);
        lblKEYDat.setText(keyFileName);
    }

    /**
     * Recenters the dialog on the screen before every repaint, so the window returns to the center
     * whenever it is redrawn.
     */
    public void paint(Graphics g) {
         this.setLocationRelativeTo(null);
         super.paint(g);
      }
    
    /**
     * Call after the public fields are set: refreshes all texts and shows the help button only if
     * a PDF path or slide images were given.
     */
    public void inizializeForm(){
       Nazionalizza();
       if (helpFiles==null && helpFilePdf==null){
              this.btnHelp.setVisible(false);
       } else {
           this.btnHelp.setVisible(true);
       }
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pannelloSfondo = new javax.swing.JPanel();
        btnAnnulla = new javax.swing.JButton();
        lblSeguenteCodice = new javax.swing.JLabel();
        lblMACAddress = new javax.swing.JLabel();
        lblProvvedera = new javax.swing.JLabel();
        lblKEYDat = new javax.swing.JLabel();
        lblDirectory = new javax.swing.JLabel();
        btnOK = new javax.swing.JButton();
        lblChiaveErrata = new javax.swing.JLabel();
        lblOttenere = new javax.swing.JLabel();
        lblRiprova = new javax.swing.JLabel();
        lblAttenzione = new javax.swing.JLabel();
        lblRagioneSociale = new javax.swing.JLabel();
        lblFax = new javax.swing.JLabel();
        lblemail = new javax.swing.JLabel();
        lblSito = new javax.swing.JLabel();
        btnHelp = new javax.swing.JButton();
        btnClipboard = new javax.swing.JButton();
        btnEMail = new javax.swing.JButton();
        btnItaliano = new javax.swing.JButton();
        btnInglese = new javax.swing.JButton();

        // The Frame constructor adds a listener that exits the program on close, overriding the
        // effect of this setting for that variant.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Each AbsoluteConstraints gives x, y, width and height in pixels, with -1 meaning the
        // preferred size.
        pannelloSfondo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnAnnulla.setText("Esci");
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnAnnulla, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 450, 90, 30));

        lblSeguenteCodice.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblSeguenteCodice.setText("il seguente codice");
        pannelloSfondo.add(lblSeguenteCodice, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, 400, -1));

        lblMACAddress.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblMACAddress.setForeground(new java.awt.Color(51, 51, 255));
        lblMACAddress.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblMACAddress.setText("???");
        pannelloSfondo.add(lblMACAddress, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 530, 20));

        lblProvvedera.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblProvvedera.setText("provvederà a consegnarvi il file");
        pannelloSfondo.add(lblProvvedera, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 530, -1));

        lblKEYDat.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblKEYDat.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblKEYDat.setText("???");
        pannelloSfondo.add(lblKEYDat, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 280, 350, 20));

        lblDirectory.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblDirectory.setText("da copiare nella directory");
        pannelloSfondo.add(lblDirectory, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 310, 530, -1));

        btnOK.setText("Riprova");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnOK, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 450, 90, 30));

        lblChiaveErrata.setFont(new java.awt.Font("Tahoma", 1, 18));
        lblChiaveErrata.setForeground(new java.awt.Color(51, 51, 255));
        lblChiaveErrata.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblChiaveErrata.setText("Attenzione: chiave errata, scaduta o mancante.");
        pannelloSfondo.add(lblChiaveErrata, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 530, 30));

        lblOttenere.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblOttenere.setText("Per ottenere una chiave valida comunicare a");
        pannelloSfondo.add(lblOttenere, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 500, -1));

        lblRiprova.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRiprova.setText("Premere quindi il tasto \"Riprova\"");
        pannelloSfondo.add(lblRiprova, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 350, 530, -1));

        lblAttenzione.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblAttenzione.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAttenzione.setText("(attenzione: maiuscole, minuscole, spazi e caratteri speciali SONO indispensabili)");
        pannelloSfondo.add(lblAttenzione, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 530, -1));

        lblRagioneSociale.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblRagioneSociale.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRagioneSociale.setText("???");
        pannelloSfondo.add(lblRagioneSociale, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 510, -1));

        lblFax.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblFax.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblFax.setText("Fax :");
        pannelloSfondo.add(lblFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 510, -1));

        lblemail.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblemail.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblemail.setText("e-mail :");
        pannelloSfondo.add(lblemail, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 510, -1));

        lblSito.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblSito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblSito.setText("???");
        pannelloSfondo.add(lblSito, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, 510, -1));

        btnHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjavalib/resources/img/help24.png"))); // NOI18N
        btnHelp.setText("Help");
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHelpActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnHelp, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 400, 170, 30));

        btnClipboard.setText("Copia nella Clipboard");
        btnClipboard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClipboardActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnClipboard, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 400, 170, 30));

        btnEMail.setText("Invia e-mail");
        btnEMail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEMailActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnEMail, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 400, 170, 30));

        btnItaliano.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjavalib/resources/img/italy.png"))); // NOI18N
        btnItaliano.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnItalianoActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnItaliano, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 460, 40, 30));

        btnInglese.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cit/myjavalib/resources/img/uk.png"))); // NOI18N
        btnInglese.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIngleseActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnInglese, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 460, 40, 30));

        // Centers the fixed 560 by 500 panel in the content pane, with flexible gaps on both
        // sides.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 560, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 560, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 500, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 500, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        pack();
    }// </editor-fold>                        

    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Terminates the whole application, not just the dialog.
        System.exit(0);
    }                                          

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {                                      
        // Only hides the modal dialog, which returns control to the code that showed it.
        this.setVisible(false);
    }                                     

    private void btnClipboardActionPerformed(ActionEvent evt) {
        Toolkit toolkit = getToolkit();
        // Example: subject "S" and code "C" give "S\n\nC\n\n".
        String toClipboard=this.OggettoMail + "\n\n" + this.lblMACAddress.getText() + "\n\n" ;
        StringSelection ss = new StringSelection(toClipboard);
        Clipboard clip = toolkit.getSystemClipboard();
        // The StringSelection also serves as the clipboard owner.
        clip.setContents(ss, ss);
    }

    private void btnEMailActionPerformed(ActionEvent evt) {
        // Labels, subject and protected text are filled only when a translator is present; the
        // recipient is always set from email.
        frmSendEMail l_sm=new frmSendEMail(null, true, UtilityTraduzioni, myFont);
        l_sm.setLocationRelativeTo(null);
      if (UtilityTraduzioni!=null){
         l_sm.setTitle(UtilityTraduzioni.TraduciTitolo("Invio e-mail"));
         l_sm.setLabels(
                 UtilityTraduzioni.TraduciStringa("Server posta in uscita (SMTP):"),
                 UtilityTraduzioni.TraduciStringa("Esempio: mail.libero.it"),
                 UtilityTraduzioni.TraduciStringa("e-mail mittente:"),
                 UtilityTraduzioni.TraduciStringa("Esempio: nome.cognome@libero.it"),
                 UtilityTraduzioni.TraduciStringa("e-mail destinatario:"),
                 UtilityTraduzioni.TraduciStringa("Esempio: nome.cognome@libero.it"),
                 UtilityTraduzioni.TraduciStringa("Oggetto:"),
                 UtilityTraduzioni.TraduciStringa("Testo protetto:"),
                 UtilityTraduzioni.TraduciStringa("Testo:"),
                 UtilityTraduzioni.TraduciStringa("Invia"),
                 UtilityTraduzioni.TraduciStringa("Annulla"),
                 UtilityTraduzioni.TraduciStringa("e-mail inviata correttamente"),
                 UtilityTraduzioni.TraduciStringa("Errore invio e-mail"));

                 l_sm.Oggetto = OggettoMail;
                 // Carries the displayed code, which is the exception text if reading the code
                 // failed.
                 l_sm.TestoProtetto = "Codice installazione: " + this.lblMACAddress.getText();
      }
      l_sm.AddrDestinatario=email;
      // Called after all fields are set so the form shows them.
      l_sm.inizializeForm();
      l_sm.setVisible(true);
    }

    private void btnItalianoActionPerformed(ActionEvent evt) {
        indexLingua=1;
        // Switches the translator language, then Nazionalizza rebuilds every caption and picks the
        // matching clipboard caption.
        UtilityTraduzioni.setLingua(indexLingua, false);
        Nazionalizza();
    }

    private void btnIngleseActionPerformed(ActionEvent evt) {
        indexLingua=2;
        UtilityTraduzioni.setLingua(indexLingua, false);
        Nazionalizza();
    }

    private void btnHelpActionPerformed(ActionEvent evt) {
        // A PDF path wins over slide images; it is opened through Desktop, or through
        // myExec.execUsingShell if the desktop cannot open files, and any failure is ignored.
        if (this.helpFilePdf!=null){
             try {
              Desktop ds = Desktop.getDesktop();
              if (ds.isSupported(Desktop.Action.OPEN)) {
                    ds.open(new File(this.helpFilePdf));
              } else {
                    myExec.execUsingShell(this.helpFilePdf);
              }
            } catch (Exception e) {
            }
        } else if (helpFiles!=null){
            // The slides are shown once: helpFiles is then cleared and the button hidden, so help
            // cannot be reopened from this dialog.
            frmSlideImages frmHelpSlide = new frmSlideImages(helpFiles);
            frmHelpSlide.setVisible(true);
            // disinstallo il pulsante.
            helpFiles=null;
            btnHelp.setVisible(false);
        }
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAnnulla;
    /**
     * Created in initComponents; Nazionalizza and the handlers read and change them after
     * construction.
     */
    private javax.swing.JButton btnClipboard;
    private javax.swing.JButton btnEMail;
    private javax.swing.JButton btnHelp;
    private javax.swing.JButton btnInglese;
    private javax.swing.JButton btnItaliano;
    private javax.swing.JButton btnOK;
    private javax.swing.JLabel lblAttenzione;
    private javax.swing.JLabel lblChiaveErrata;
    private javax.swing.JLabel lblDirectory;
    private javax.swing.JLabel lblFax;
    private javax.swing.JLabel lblKEYDat;
    private javax.swing.JLabel lblMACAddress;
    private javax.swing.JLabel lblOttenere;
    private javax.swing.JLabel lblProvvedera;
    private javax.swing.JLabel lblRagioneSociale;
    private javax.swing.JLabel lblRiprova;
    private javax.swing.JLabel lblSeguenteCodice;
    private javax.swing.JLabel lblSito;
    private javax.swing.JLabel lblemail;
    private javax.swing.JPanel pannelloSfondo;
    // End of variables declaration                   
}

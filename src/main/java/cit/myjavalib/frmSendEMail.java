/*
 * Dialog that composes and sends one plain-text e-mail. The caller sets Oggetto, TestoProtetto and
 * AddrDestinatario, may replace the texts through setLabels, then calls inizializeForm to copy the
 * fields into the boxes and apply the font before showing the dialog. The send button runs
 * inviaEMail, which builds a mail session for the typed server, sends the message and reports the
 * result in a message box. The cancel button only hides the dialog.
 */
package cit.myjavalib;

import cit.classi.myFont;
import cit.classi.myMessageBox;
import cit.utility.UtilityTraduzioni;

import java.util.Properties;

import javax.swing.JDialog;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Form per l'invio di una e-mail tramite un server SMTP.
 * Server, mittente e destinatario si scrivono nel form; il testo protetto non si modifica
 * e precede il testo libero nel corpo del messaggio.
 * The caller passes the texts already translated (setLabels), so the translator is not kept.
 */
public class frmSendEMail extends JDialog {

    /**
     * Read only by inizializeForm; changing them after that call does not change what is shown or
     * sent.
     */
    public String Oggetto = "";
    public String TestoProtetto = "";
    public String AddrDestinatario = "";

    /**
     * When null, inizializeForm leaves the components' default font in place.
     */
    private myFont myFont = null;
    /**
     * Defaults of the two result messages, kept until setLabels replaces them.
     */
    private String msgInviata = "e-mail inviata correttamente";
    private String msgErrore = "Errore invio e-mail";

    /**
     * initComponents must run here, since setLabels and inizializeForm write to the components it
     * creates.
     */
    public frmSendEMail(java.awt.Frame parent, boolean modal, UtilityTraduzioni UtilityTraduzioni, myFont myFont) {
        super(parent, modal);
        this.myFont = myFont;
        initComponents();
    }

    /**
     * Sets every label and button text plus the two result messages; the example labels are only
     * hints shown to the user and are not used when sending.
     */
    public void setLabels(String server, String serverEsempio, String mittente, String mittenteEsempio,
                          String destinatario, String destinatarioEsempio, String oggetto,
                          String testoProtetto, String testo, String invia, String annulla,
                          String inviata, String errore) {
        lblServer.setText(server);
        lblServerEsempio.setText(serverEsempio);
        lblMittente.setText(mittente);
        lblMittenteEsempio.setText(mittenteEsempio);
        lblDestinatario.setText(destinatario);
        lblDestinatarioEsempio.setText(destinatarioEsempio);
        lblOggetto.setText(oggetto);
        lblTestoProtetto.setText(testoProtetto);
        lblTesto.setText(testo);
        btnInvia.setText(invia);
        btnAnnulla.setText(annulla);
        msgInviata = inviata;
        msgErrore = errore;
    }

    /**
     * Call after setting Oggetto, TestoProtetto and AddrDestinatario.
     */
    public void inizializeForm() {
        // Font and orientation are applied only when a font object with a current font was given.
        if (myFont != null && myFont.currentFont != null) {
            myFont.applicaComponentFontAndOrientation(pannelloSfondo, myFont.currentFont, myFont.currentComponentOrientation);
        }
        // The server and sender boxes are not filled here; the user types them.
        txtDestinatario.setText(AddrDestinatario);
        txtOggetto.setText(Oggetto);
        txtTestoProtetto.setText(TestoProtetto);
    }

    /**
     * The server field names the SMTP host; other mail.smtp settings (such as mail.smtp.port)
     * come from the system properties.
     */
    private void inviaEMail() {
        myMessageBox l_mb = new myMessageBox();
        try {
            // The host goes into a copy that has the system properties as defaults, so other
            // mail.smtp settings still reach the session while System properties are left
            // unchanged.
            Properties l_props = new Properties(System.getProperties());
            l_props.put("mail.smtp.host", txtServer.getText().trim());
            Session l_session = Session.getInstance(l_props);

            MimeMessage l_msg = new MimeMessage(l_session);
            // Addresses are trimmed. A malformed sender or recipient throws an AddressException,
            // caught below like any other failure. InternetAddress.parse takes a comma-separated
            // list, so several recipients can be typed.
            l_msg.setFrom(new InternetAddress(txtMittente.getText().trim()));
            l_msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(txtDestinatario.getText().trim()));
            l_msg.setSubject(txtOggetto.getText());
            // Body is the protected text, a blank line, then the free text; setText makes it a
            // plain-text message.
            l_msg.setText(txtTestoProtetto.getText() + "\n\n" + txtTesto.getText());
            // Connects to the host, sends and closes the connection, blocking until done.
            Transport.send(l_msg);

            // Hidden only after a successful send. On an exception the dialog stays open with its
            // contents, so a field can be corrected and the send retried.
            l_mb.showInformationBox(getTitle(), msgInviata);
            this.setVisible(false);
        } catch (Exception e) {
            l_mb.showFatalBox(getTitle(), msgErrore, e.getMessage());
        }
    }

    /**
     * Places components at fixed pixel positions on an absolute layout: labels at x 10, inputs at
     * x 210 with each hint below its input, and both buttons at the bottom. The panel's preferred
     * size of 490 by 380 gives the dialog its size through pack.
     */
    private void initComponents() {

        pannelloSfondo = new javax.swing.JPanel();
        lblServer = new javax.swing.JLabel();
        txtServer = new javax.swing.JTextField();
        lblServerEsempio = new javax.swing.JLabel();
        lblMittente = new javax.swing.JLabel();
        txtMittente = new javax.swing.JTextField();
        lblMittenteEsempio = new javax.swing.JLabel();
        lblDestinatario = new javax.swing.JLabel();
        txtDestinatario = new javax.swing.JTextField();
        lblDestinatarioEsempio = new javax.swing.JLabel();
        lblOggetto = new javax.swing.JLabel();
        txtOggetto = new javax.swing.JTextField();
        lblTestoProtetto = new javax.swing.JLabel();
        txtTestoProtetto = new javax.swing.JTextField();
        lblTesto = new javax.swing.JLabel();
        scrollTesto = new javax.swing.JScrollPane();
        txtTesto = new javax.swing.JTextArea();
        btnInvia = new javax.swing.JButton();
        btnAnnulla = new javax.swing.JButton();

        // The window's close control disposes the dialog, while the form's buttons only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pannelloSfondo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblServer.setText("Server posta in uscita (SMTP):");
        pannelloSfondo.add(lblServer, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 200, 20));
        pannelloSfondo.add(txtServer, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 270, 20));
        lblServerEsempio.setText("Esempio: mail.libero.it");
        pannelloSfondo.add(lblServerEsempio, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 30, 270, 20));

        lblMittente.setText("e-mail mittente:");
        pannelloSfondo.add(lblMittente, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 200, 20));
        pannelloSfondo.add(txtMittente, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 60, 270, 20));
        lblMittenteEsempio.setText("Esempio: nome.cognome@libero.it");
        pannelloSfondo.add(lblMittenteEsempio, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 270, 20));

        lblDestinatario.setText("e-mail destinatario:");
        pannelloSfondo.add(lblDestinatario, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 200, 20));
        pannelloSfondo.add(txtDestinatario, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 110, 270, 20));
        lblDestinatarioEsempio.setText("Esempio: nome.cognome@libero.it");
        pannelloSfondo.add(lblDestinatarioEsempio, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 130, 270, 20));

        lblOggetto.setText("Oggetto:");
        pannelloSfondo.add(lblOggetto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 200, 20));
        pannelloSfondo.add(txtOggetto, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 160, 270, 20));

        lblTestoProtetto.setText("Testo protetto:");
        pannelloSfondo.add(lblTestoProtetto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 200, 20));
        // The protected text can be read but not edited, so the user cannot change it before
        // sending.
        txtTestoProtetto.setEditable(false);
        pannelloSfondo.add(txtTestoProtetto, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 190, 270, 20));

        lblTesto.setText("Testo:");
        pannelloSfondo.add(lblTesto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 200, 20));
        txtTesto.setColumns(20);
        txtTesto.setRows(5);
        scrollTesto.setViewportView(txtTesto);
        pannelloSfondo.add(scrollTesto, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 220, 270, 100));

        btnInvia.setText("Invia");
        btnInvia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInviaActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnInvia, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 340, 110, 30));

        btnAnnulla.setText("Annulla");
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnAnnulla, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 340, 110, 30));

        getContentPane().add(pannelloSfondo, java.awt.BorderLayout.CENTER);
        // Must be set before pack, which sizes the dialog from this preferred size.
        pannelloSfondo.setPreferredSize(new java.awt.Dimension(490, 380));

        pack();
    }

    private void btnInviaActionPerformed(java.awt.event.ActionEvent evt) {
        inviaEMail();
    }

    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
    }

    private javax.swing.JButton btnAnnulla;
    private javax.swing.JButton btnInvia;
    private javax.swing.JLabel lblDestinatario;
    private javax.swing.JLabel lblDestinatarioEsempio;
    private javax.swing.JLabel lblMittente;
    private javax.swing.JLabel lblMittenteEsempio;
    private javax.swing.JLabel lblOggetto;
    private javax.swing.JLabel lblServer;
    private javax.swing.JLabel lblServerEsempio;
    private javax.swing.JLabel lblTesto;
    private javax.swing.JLabel lblTestoProtetto;
    private javax.swing.JPanel pannelloSfondo;
    private javax.swing.JScrollPane scrollTesto;
    private javax.swing.JTextField txtDestinatario;
    private javax.swing.JTextField txtMittente;
    private javax.swing.JTextField txtOggetto;
    private javax.swing.JTextField txtServer;
    private javax.swing.JTextField txtTestoProtetto;
    private javax.swing.JTextArea txtTesto;
}

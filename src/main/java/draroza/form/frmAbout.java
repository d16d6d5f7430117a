/*
 * An About window that shows the program logo, title, product version, data version and fixed
 * vendor and credit lines. The constructor builds the controls, makes the close button the Enter
 * key target, loads the logo from a classpath resource and copies title and versions from the
 * shared l_VG globals. It then runs Nazionalizza, which applies the current font and orientation
 * and translates the captions. inizializeForm runs Nazionalizza again, so an already built window
 * follows a later language change.
 */
package draroza.form;

import cit.myjavalib.jDisplayImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

import draroza.VariabiliGlobali;

public class frmAbout extends frmVuota {

    /** Creates new form frmAbout */
    public frmAbout(VariabiliGlobali variabiliGlobali ) {
        super(variabiliGlobali);
        initComponents();
        // Must come after initComponents, since closeButton is still null before it; from here on
        // pressing Enter closes the window.
        getRootPane().setDefaultButton(closeButton);
        String l_NomeFile = "/draroza/resources/img/logo_prg.png";
        // The leading slash resolves the image from the root of the classpath, not relative to
        // this package.
        imgLogo.DisplayfromResources(l_NomeFile);
        
        // Replaces the "?.?" and "???" placeholders set in initComponents with the real values.
        datiVersioneLabel.setText(l_VG.VersioneDati);
        appVersionLabel.setText(l_VG.ApplicationVersion);
        appTitleLabel.setText(l_VG.NomeProgramma);

        // Runs last because the window title it builds reads the version already placed in
        // appVersionLabel.
        Nazionalizza();
    }

  @Override
  public void inizializeForm() {
        Nazionalizza();
    }

    private void Nazionalizza() {
        // The background pane holds every control, so it is the one component passed with the
        // current font and orientation.
        l_VG.myFont.applicaComponentFontAndOrientation(pannelloSfondo, l_VG.myFont.currentFont, l_VG.myFont.currentComponentOrientation);
        
        closeButton.setText(l_VG.UtilityTraduzioni.TraduciStringa("Chiudi"));
        // Reset from NomeProgramma on each call, so the title label is never run through the
        // translator.
        appTitleLabel.setText(l_VG.NomeProgramma);
        versionLabel.setText(l_VG.UtilityTraduzioni.TraduciStringa("Versione Prodotto:"));
        versioneDatiLabel.setText(l_VG.UtilityTraduzioni.TraduciStringa("Versione Dati:"));
        vendorLabel.setText(l_VG.UtilityTraduzioni.TraduciStringa("Produttore:"));
        homepageLabel.setText(l_VG.UtilityTraduzioni.TraduciStringa("Homepage:"));
        
        setTitle(l_VG.NomeProgrammaTitolo + " Rel. " + appVersionLabel.getText());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every control is placed with setBounds on a JLayeredPane, which has no layout manager,
        // so moving a control means changing its bounds: captions are right aligned at x 245 width
        // 130, values start at x 390.
        pannelloSfondo = new JLayeredPane();
        versioneDatiLabel = new JLabel();
        datiVersioneLabel = new JLabel();
        closeButton = new JButton();
        homepageLabel = new JLabel();
        // Kept as locals, not fields, so Nazionalizza cannot reach them and their text stays fixed
        // and untranslated.
        JLabel apphomepageLabel = new JLabel();
        vendorLabel = new JLabel();
        JLabel appVendorLabel = new JLabel();
        versionLabel = new JLabel();
        appVersionLabel = new JLabel();
        appTitleLabel = new JLabel();
        imgLogo = new jDisplayImage();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        // The window's own close box disposes it, while the close button only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pannelloSfondo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Style 1 is Font.BOLD, so this caption is bold 11 point Tahoma, unlike the others that
        // derive bold from their default font.
        versioneDatiLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        versioneDatiLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        versioneDatiLabel.setText("Versione Dati:");
        versioneDatiLabel.setBounds(245, 160, 130, 14);
        pannelloSfondo.add(versioneDatiLabel, JLayeredPane.DEFAULT_LAYER);

        datiVersioneLabel.setText("?.?");
        datiVersioneLabel.setBounds(390, 160, 160, 14);
        pannelloSfondo.add(datiVersioneLabel, JLayeredPane.DEFAULT_LAYER);

        closeButton.setText("Chiudi");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        closeButton.setBounds(430, 290, 100, 23);
        pannelloSfondo.add(closeButton, JLayeredPane.DEFAULT_LAYER);

        homepageLabel.setFont(homepageLabel.getFont().deriveFont(homepageLabel.getFont().getStyle() | Font.BOLD));
        homepageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        homepageLabel.setText("Homepage:");
        homepageLabel.setBounds(245, 110, 130, 14);
        pannelloSfondo.add(homepageLabel, JLayeredPane.DEFAULT_LAYER);

        apphomepageLabel.setText("www.vendor.example");
        apphomepageLabel.setBounds(390, 110, 160, 14);
        pannelloSfondo.add(apphomepageLabel, JLayeredPane.DEFAULT_LAYER);

        vendorLabel.setFont(vendorLabel.getFont().deriveFont(vendorLabel.getFont().getStyle() | Font.BOLD));
        vendorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        vendorLabel.setText("Produttore:");
        vendorLabel.setBounds(245, 90, 130, 14);
        pannelloSfondo.add(vendorLabel, JLayeredPane.DEFAULT_LAYER);

        appVendorLabel.setText("Example Vendor");
        appVendorLabel.setBounds(390, 90, 160, 14);
        pannelloSfondo.add(appVendorLabel, JLayeredPane.DEFAULT_LAYER);

        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | Font.BOLD));
        versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        versionLabel.setText("Versione Prodotto:");
        versionLabel.setBounds(245, 60, 130, 14);
        pannelloSfondo.add(versionLabel, JLayeredPane.DEFAULT_LAYER);

        appVersionLabel.setText("???");
        appVersionLabel.setBounds(390, 60, 120, 14);
        pannelloSfondo.add(appVersionLabel, JLayeredPane.DEFAULT_LAYER);

        // Bold, and 4 points larger than the label's default size.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | Font.BOLD, appTitleLabel.getFont().getSize()+4));
        appTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        appTitleLabel.setText("Titolo");
        appTitleLabel.setBounds(90, 20, 470, 19);
        pannelloSfondo.add(appTitleLabel, JLayeredPane.DEFAULT_LAYER);

        // The gaps give the logo a preferred size of 240 by 220, matching the bounds set below.
        GroupLayout imgLogoLayout = new GroupLayout(imgLogo);
        imgLogo.setLayout(imgLogoLayout);
        imgLogoLayout.setHorizontalGroup(
            imgLogoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 240, Short.MAX_VALUE)
        );
        imgLogoLayout.setVerticalGroup(
            imgLogoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
        );
        imgLogo.setBounds(10, 50, 240, 220);
        pannelloSfondo.add(imgLogo, JLayeredPane.DEFAULT_LAYER);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Mario Rossi");
        jLabel1.setBounds(310, 230, 200, 14);
        pannelloSfondo.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Technical Division -- Example Srl");
        jLabel2.setBounds(310, 250, 200, 14);
        pannelloSfondo.add(jLabel2, JLayeredPane.DEFAULT_LAYER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane is fixed at 560 by 330, the area the absolute bounds above were laid
        // out for.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, GroupLayout.PREFERRED_SIZE, 560, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        // Hides the window without disposing it, so the same instance can be shown again.
        setVisible(false);
    }


  // Variables declaration
  private JLabel appTitleLabel;
  private JLabel appVersionLabel;
  private JButton closeButton;
  private JLabel datiVersioneLabel;
  private JLabel homepageLabel;
  private jDisplayImage imgLogo;
  /**
   * jLabel1 and jLabel2 hold fixed credit text that Nazionalizza never translates.
   */
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLayeredPane pannelloSfondo;
  private JLabel vendorLabel;
  private JLabel versionLabel;
  private JLabel versioneDatiLabel;
  // End of variables declaration

}

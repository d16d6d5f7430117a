/*
 * Modal color picker dialog: a JColorChooser, a large sample label below it that is recolored live
 * as the selection changes, and a confirm button. A caller calls inizializeForm to set the
 * starting color and texts, shows the dialog, and reads coloreOut once the dialog is hidden. The
 * button copies the chooser's color into coloreOut, while closing the window leaves it at the
 * starting color. Fonts and orientation for the label and button are applied through a private
 * myFont instance. main shows the dialog standalone, using the Nimbus look and feel when it is
 * installed.
 */
package cit.form;

import cit.classi.myFont;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class frmImpostaColore extends javax.swing.JDialog {
    /**
     * The result the caller reads after the dialog hides; inizializeForm sets it to coloreIn, and
     * only the confirm button overwrites it.
     */
    public Color coloreOut = null;
    public Color coloreIn = null;
    public String testoProva = "Testo di prova";
    public String OKButtonText = "Conferma";
    public String titolo = "Imposta colore";
    /**
     * Style 0 is Font.PLAIN.
     */
    public java.awt.Font currentFont = new java.awt.Font("Tahoma", 0,  11);
    public java.awt.ComponentOrientation currentComponentOrientation = java.awt.ComponentOrientation.LEFT_TO_RIGHT;
    private myFont myFont =  new myFont();

  /**
   * Owner-less modal dialog, centered on the whole screen rather than on a parent window.
   */
  public frmImpostaColore() {
    super((Frame)null, true);
    initComponents();
    localInit();

        //Centro il form in base alla risoluzione del desktop

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // getSize returns a copy, so clamping only affects the centering math, not the dialog
        // itself. Example: a 480x530 dialog on a 1920x1080 screen lands at (720, 275). A dialog
        // taller than the screen is placed at y = 0 instead of a negative value.
        java.awt.Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
  }

  public frmImpostaColore(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        localInit();

        // Centro il form rispetto al parent

        this.setLocationRelativeTo(parent);
    }

  /**
   * Runs after initComponents, since it needs colorChooser and lblProva to exist. The title comes
   * from the titolo field's initial value, because field initializers run before the constructor
   * body.
   */
  private void localInit() {
     addWindowListener(new CloseHandler(this));

    ColorSelectionModel model = colorChooser.getSelectionModel();
    // Fires on every selection change, so the preview tracks the chooser without touching
    // coloreOut.
    ChangeListener changeListener = new ChangeListener() {
      public void stateChanged(ChangeEvent changeEvent) {
        Color newForegroundColor = colorChooser.getColor();
        lblProva.setForeground(newForegroundColor);
      }
    };
    model.addChangeListener(changeListener);
    this.setTitle(titolo);
  }

  // Hide the dialog when it is closed.
  private class CloseHandler extends WindowAdapter {
     frmImpostaColore fm;

public CloseHandler(frmImpostaColore fm) {
this.fm = fm;
}
    @Override
    public void windowClosing(final WindowEvent e) {
      // Hiding is what returns control to a caller blocked in setVisible(true) on this modal
      // dialog.
      fm.m_shutdown();
    }
  }

// Impostazione fonts And ComponentOrientation

    public void setFontAndComponentOrientation(java.awt.Font font, java.awt.ComponentOrientation componentOrientation)
    {
        // A null font keeps the previous one, while the orientation is stored and applied as
        // given. Only the sample label and the button are updated. myFont keeps each one's own
        // size and style, so the label stays 48-point when a new family is applied.
        if (font != null)
        {
            this.currentFont = font;
        }

        this.currentComponentOrientation = componentOrientation;

        if (myFont != null)
        {
            myFont.applicaComponentFontAndOrientation(lblProva,this.currentFont,this.currentComponentOrientation);
            myFont.applicaComponentFontAndOrientation(btnOK,this.currentFont,this.currentComponentOrientation);
        }

    }

  public void m_shutdown() {
        setVisible(false);
    }

  /**
   * Stores all four values, then delegates; a null title or text keeps what the dialog already
   * shows.
   */
  public void inizializeForm(Color coloreIn, String titolo, String testoProva, String OKButtonText) {
      this.coloreIn = coloreIn;
      this.titolo = titolo;
      this.testoProva = testoProva;
      this.OKButtonText = OKButtonText;
      this.inizializeForm();
  }

  public void inizializeForm() {
      // A missing starting color falls back to black before it is copied into coloreOut and the
      // chooser.
      if (coloreIn == null) {
          coloreIn = Color.BLACK;
      }
      if (titolo != null) {
          setTitle(titolo);
      }
      // Presetting coloreOut to the starting color is what makes closing the window count as
      // keeping that color.
      coloreOut = coloreIn;
      lblProva.setForeground(coloreIn);
      colorChooser.setColor(coloreIn);
      if (testoProva != null) {
          lblProva.setText(testoProva);
      }
      if (OKButtonText != null) {
          btnOK.setText(OKButtonText);
      }
  }
  private javax.swing.JButton btnOK;
  private javax.swing.JColorChooser colorChooser;
  private javax.swing.JLabel lblProva;
  private javax.swing.JPanel pannelloSfondo;
  private void initComponents() {
      pannelloSfondo = new javax.swing.JPanel();
      colorChooser = new javax.swing.JColorChooser();
      lblProva = new javax.swing.JLabel();
      btnOK = new javax.swing.JButton();

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      // AbsoluteConstraints take x, y, width and height in pixels; a height of -1 keeps the
      // chooser at its preferred height.
      getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      pannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
      pannelloSfondo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
      pannelloSfondo.add(colorChooser, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 12, 430, -1));

      lblProva.setFont(new java.awt.Font("Tahoma", 0, 48)); // NOI18N
      lblProva.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      lblProva.setText("Testo di Prova");
      pannelloSfondo.add(lblProva, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 362, 430, 70));

      btnOK.setText("Conferma");
      btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
      pannelloSfondo.add(btnOK, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 452, 100, 30));

      getContentPane().add(pannelloSfondo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 470, 500));

      pack();
  }

  /**
   * Stores the choice before hiding, so it is already set when a blocked caller resumes.
   */
  private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {
      coloreOut = this.colorChooser.getColor();
      m_shutdown();
  }

  public static void main(final String args[]) {
  try {
            // Picks Nimbus if installed; otherwise the default look and feel stays. Any failure is
            // only logged, and the dialog is shown anyway.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmImpostaColore.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmImpostaColore.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmImpostaColore.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmImpostaColore.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmImpostaColore dialog = new frmImpostaColore();
                // Closing the window in standalone mode ends the JVM. The dialog is shown without
                // inizializeForm, so the label keeps its design-time text.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}

/*
 * A Swing window that works out the belt length from a given center distance, or the center
 * distance from a given belt length, for two pulleys, then shows the contact angle and redraws the
 * pulley sketch. Two radio buttons form a mode switch: their handlers keep exactly one selected,
 * and abilitaTXT enables only that mode's input field. Calcola validates the inputs, then calls
 * l_VG.calcolaInterasse, either once or inside a bisection search. It then calls
 * l_VG.getCorrezioneAngolo, whose result is read back from l_VG.AngoloCalcolato. The constructor
 * builds the widgets before setting the mode, and inizializeForm applies fonts and translations.
 */
package draroza.form;

import cit.myjcomponents.text.jTextDouble;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import draroza.VariabiliGlobali;
import draroza.classi.DisegnoPulegge;

public class frmLunghezza extends frmVuota {

	/**
	 * initComponents must run first because initPartiComuni dereferences the widget fields it
	 * creates; the other order would throw NullPointerException.
	 */
	public frmLunghezza(VariabiliGlobali g) {
		super(g);
		initComponents();
		initPartiComuni();
	}

	/**
	 * The window starts in center-distance mode, so the length field begins disabled and empty.
	 */
	private void initPartiComuni() {
		txtCampione.setVisible(false);
		swInterasse.setSelected(true);
		swLunghezza.setSelected(false);
		abilitaTXT();
	}

	/**
	 * Each input field follows its radio button, and a disabled field is cleared so the other
	 * mode's old value is not left on screen. txtArco is made read-only because it only shows
	 * computed output.
	 */
	private void abilitaTXT() {
		txtInterasse.setEnabled(swInterasse.isSelected());
		if (!txtInterasse.isEnabled())
			txtInterasse.setText("");
		txtLunghezza.setEnabled(swLunghezza.isSelected());
		if (!txtLunghezza.isEnabled())
			txtLunghezza.setText("");
		txtArco.setEditable(false);
	}

	@Override
	public void inizializeForm() {
		Nazionalizza();
	}

	/**
	 * Applies the current font and orientation to the window, the background pane and the button,
	 * then translates the labels. The translated word is also passed to the drawing through
	 * interasseString.
	 */
	private void Nazionalizza() {
		l_VG.myFont.applicaComponentFontAndOrientation(this, l_VG.myFont.currentFont,
				l_VG.myFont.currentComponentOrientation);
		l_VG.myFont.applicaComponentFontAndOrientation(PannelloSfondo, l_VG.myFont.currentFont,
				l_VG.myFont.currentComponentOrientation);

		l_VG.myFont.applicaComponentFontAndOrientation(btnCalcola, l_VG.myFont.currentFont,
				l_VG.myFont.currentComponentOrientation);

		btnCalcola.setText(l_VG.UtilityTraduzioni.TraduciStringa("Calcola") + "...");
		lblDiametroPuleggiaA.setText(l_VG.UtilityTraduzioni.TraduciStringa("Diametro puleggia A [mm]"));
		lblDiametroPuleggiaB.setText(l_VG.UtilityTraduzioni.TraduciStringa("Diametro puleggia B [mm]"));
		lblInterasse.setText(l_VG.UtilityTraduzioni.TraduciStringa("Interasse [mm]"));
		lblAngoloContatto.setText(l_VG.UtilityTraduzioni.TraduciStringa("Angolo contatto [gradi]"));
		lblLunghezzaCinghia.setText(l_VG.UtilityTraduzioni.TraduciStringa("Lunghezza cinghia [mm]"));
		disegnoPulegge.interasseString = l_VG.UtilityTraduzioni.TraduciStringa("Interasse");

	}

	/**
	 * Reads all four fields and validates them for the selected mode. In center-distance mode it
	 * finds the length by bisection; in length mode it computes the center distance directly. It
	 * then computes the contact angle and pushes the geometry to the drawing.
	 */
	private void btnCalcolaAction() {

		double l_DiamA = txtDiametroA.getValue();
		double l_DiamB = txtDiametroB.getValue();
		double l_Interasse = txtInterasse.getValue();
		double l_Lunghezza = txtLunghezza.getValue();

		double l_InterasseCalcolato = 0;
		// Only a starting value; center-distance mode resets it to the initial length guess before
		// the search.
		double l_Step = l_Lunghezza;

		txtArco.setText("");
		if (swInterasse.isSelected()) {
			// Center distance must be at least the sum of the radii, so the pulleys do not
			// overlap. Example: A=150 and B=100 give a minimum of 125.
			if ((l_Interasse <= 0) || (l_DiamA <= 0) || (l_DiamB <= 0) || (l_Interasse < (l_DiamA + l_DiamB) / 2)) {
				// On invalid input the sketch shows fixed sample geometry and the method returns
				// without writing any result field; txtArco stays cleared.
				disegnoPulegge.ArcoContatto = 170.33;
				disegnoPulegge.Diametro1 = 150;
				disegnoPulegge.Diametro2 = 100;
				disegnoPulegge.Interasse = 300;
				disegnoPulegge.repaint();
				return;
			}
		} else {
			// The length must be at least DA+DB; for 150 and 100 that is 250.
			if ((l_Lunghezza <= 0) || (l_DiamA <= 0) || (l_DiamB <= 0) || (l_Lunghezza < (l_DiamA + l_DiamB))) {
				disegnoPulegge.ArcoContatto = 170.33;
				disegnoPulegge.Diametro1 = 150;
				disegnoPulegge.Diametro2 = 100;
				disegnoPulegge.Interasse = 300;
				disegnoPulegge.repaint();
				return;
		    }
		}

		// Uses the default locale, so the decimal separator follows the system settings; 170.333
		// is shown as 170.33.
		java.text.NumberFormat fmtnd = java.text.NumberFormat.getInstance();
		fmtnd.setMaximumFractionDigits(2); // al massimo 2 dopo la virgola.

		if (swInterasse.isSelected()) {

			// ricerca per bisezione della lunghezza che restituisce l'interasse richiesto
			l_Lunghezza = (Math.PI * l_DiamA + Math.PI * l_DiamB) / 2 + 2 * l_Interasse;
			// The step starts equal to the guess and is halved before each move. The moves add up
			// to less than the guess, so the search stays between 0 and twice the guess (0 to
			// about 1985 above).
			l_Step = l_Lunghezza;
			// Each pass moves the length up when the computed center distance is too small and
			// down otherwise. This relies on calcolaInterasse growing with length. The only exit
			// is the relative-tolerance test below.
			do {
				l_InterasseCalcolato = l_VG.calcolaInterasse(l_Lunghezza, l_DiamA, l_DiamB);
				// The relative error divides by l_Interasse, which validation has already made
				// positive.
				if ((Math.abs(l_InterasseCalcolato - l_Interasse) / l_Interasse) <= 0.000001) {
					// The found length goes into the disabled length field, which serves as output
					// in this mode.
					txtLunghezza.setValue(l_Lunghezza);
					break;
				}
				l_Step = l_Step / 2;
				if (l_InterasseCalcolato < l_Interasse)
					l_Lunghezza = l_Lunghezza + l_Step;
				else
					l_Lunghezza = l_Lunghezza - l_Step;
			} while (true);
		} else {
			// In length mode a single call suffices, and the result is written to the disabled
			// center-distance field.
			l_InterasseCalcolato = l_VG.calcolaInterasse(l_Lunghezza, l_DiamA, l_DiamB);
			txtInterasse.setValue(l_InterasseCalcolato);
		}
		// The angle is not returned; it is stored in l_VG.AngoloCalcolato, so this call must come
		// before that field is read. In center-distance mode the value passed is the search result
		// within 1e-6, not the typed value.
		l_VG.getCorrezioneAngolo(l_DiamA, l_DiamB, l_InterasseCalcolato);
		txtArco.setText(fmtnd.format(l_VG.AngoloCalcolato));

		disegnoPulegge.ArcoContatto = l_VG.AngoloCalcolato;
		// The drawing re-reads the fields, so txtInterasse supplies the typed value in one mode
		// and the computed one in the other.
		disegnoPulegge.Diametro1 = txtDiametroA.getValue();
		disegnoPulegge.Diametro2 = txtDiametroB.getValue();
		disegnoPulegge.Interasse = txtInterasse.getValue();
		disegnoPulegge.repaint();

	}

	/**
	 * JLayeredPane has no layout manager by default, so every widget is placed by setBounds. The
	 * content pane's GroupLayout then fixes the panel at 836x544 before pack sizes the window.
	 */
	private void initComponents() {

		PannelloSfondo = new JLayeredPane();
		txtDiametroA = new jTextDouble();
		txtDiametroB = new jTextDouble();
		txtInterasse = new jTextDouble();
		swInterasse = new JRadioButton();
		txtLunghezza = new jTextDouble();
		swLunghezza = new JRadioButton();
		txtCampione = new JTextField();
		btnCalcola = new JButton();
		lblDiametroPuleggiaA = new JLabel();
		lblDiametroPuleggiaB = new JLabel();
		lblInterasse = new JLabel();
		lblAngoloContatto = new JLabel();
		lblLunghezzaCinghia = new JLabel();
		disegnoPulegge = new DisegnoPulegge();
		txtArco = new jTextDouble();

		// Closing disposes only this window.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		PannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

		txtDiametroA.setText("");
		txtDiametroA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				txtDiametroAActionPerformed(evt);
			}
		});
		txtDiametroA.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				txtDiametroAKeyPressed(evt);
			}
		});
		txtDiametroA.setBounds(380, 260, 120, 28);
		PannelloSfondo.add(txtDiametroA, JLayeredPane.DEFAULT_LAYER);

		txtDiametroB.setText("");
		txtDiametroB.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				txtDiametroBKeyPressed(evt);
			}
		});
		txtDiametroB.setBounds(380, 300, 120, 28);
		PannelloSfondo.add(txtDiametroB, JLayeredPane.DEFAULT_LAYER);

		txtInterasse.setText("");
		txtInterasse.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				txtInterasseKeyPressed(evt);
			}
		});
		txtInterasse.setBounds(380, 340, 120, 28);
		PannelloSfondo.add(txtInterasse, JLayeredPane.DEFAULT_LAYER);

		// The radio buttons belong to no ButtonGroup; mutual exclusion comes from their action
		// handlers.
		swInterasse.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				swInterasseActionPerformed(evt);
			}
		});
		swInterasse.setBounds(520, 347, 40, 21);
		PannelloSfondo.add(swInterasse, JLayeredPane.DEFAULT_LAYER);

		txtLunghezza.setText("");
		txtLunghezza.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				txtLunghezzaKeyPressed(evt);
			}
		});
		txtLunghezza.setBounds(380, 380, 120, 28);
		PannelloSfondo.add(txtLunghezza, JLayeredPane.DEFAULT_LAYER);

		swLunghezza.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				swLunghezzaActionPerformed(evt);
			}
		});
		swLunghezza.setBounds(520, 380, 40, 21);
		PannelloSfondo.add(swLunghezza, JLayeredPane.DEFAULT_LAYER);

		txtCampione.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
		txtCampione.setText("jTextField1");
		txtCampione.setBounds(20, 100, 92, 28);
		PannelloSfondo.add(txtCampione, JLayeredPane.DEFAULT_LAYER);

		btnCalcola.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
		btnCalcola.setText("Calcola");
		btnCalcola.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCalcolaActionPerformed(evt);
			}
		});
		btnCalcola.setBounds(600, 310, 170, 70);
		PannelloSfondo.add(btnCalcola, JLayeredPane.DEFAULT_LAYER);

		lblDiametroPuleggiaA.setFont(new java.awt.Font("Tahoma 18", 0, 18)); // NOI18N
		lblDiametroPuleggiaA.setText("Diametro puleggia A [mm]");
		lblDiametroPuleggiaA.setBounds(90, 260, 260, 28);
		PannelloSfondo.add(lblDiametroPuleggiaA, JLayeredPane.DEFAULT_LAYER);

		lblDiametroPuleggiaB.setFont(new java.awt.Font("Tahoma 18", 0, 18)); // NOI18N
		lblDiametroPuleggiaB.setText("Diametro puleggia B [mm]");
		lblDiametroPuleggiaB.setBounds(90, 300, 230, 28);
		PannelloSfondo.add(lblDiametroPuleggiaB, JLayeredPane.DEFAULT_LAYER);

		lblInterasse.setFont(new java.awt.Font("Tahoma 18 18", 0, 18)); // NOI18N
		lblInterasse.setText("Interasse [mm]");
		lblInterasse.setBounds(90, 340, 230, 28);
		PannelloSfondo.add(lblInterasse, JLayeredPane.DEFAULT_LAYER);

		lblAngoloContatto.setFont(new java.awt.Font("Tahoma 18 18", 0, 18)); // NOI18N
		lblAngoloContatto.setText("Angolo contatto [gradi]");
		lblAngoloContatto.setBounds(90, 460, 230, 28);
		PannelloSfondo.add(lblAngoloContatto, JLayeredPane.DEFAULT_LAYER);

		lblLunghezzaCinghia.setFont(new java.awt.Font("Tahoma 18 18 18", 0, 18)); // NOI18N
		lblLunghezzaCinghia.setText("Lunghezza cinghia [mm]");
		lblLunghezzaCinghia.setBounds(90, 380, 230, 28);
		PannelloSfondo.add(lblLunghezzaCinghia, JLayeredPane.DEFAULT_LAYER);

		// Gives the drawing a preferred size of 460x180, matching its bounds.
		javax.swing.GroupLayout disegnoPuleggeLayout = new javax.swing.GroupLayout(disegnoPulegge);
		disegnoPulegge.setLayout(disegnoPuleggeLayout);
		disegnoPuleggeLayout.setHorizontalGroup(
				disegnoPuleggeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 460, Short.MAX_VALUE));
		disegnoPuleggeLayout.setVerticalGroup(
				disegnoPuleggeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 180, Short.MAX_VALUE));

		disegnoPulegge.setBounds(190, 30, 460, 180);
		PannelloSfondo.add(disegnoPulegge, JLayeredPane.DEFAULT_LAYER);

		txtArco.setText("");
		txtArco.setBounds(380, 460, 120, 28);
		PannelloSfondo.add(txtArco, JLayeredPane.DEFAULT_LAYER);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(PannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 836, javax.swing.GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(PannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 544, javax.swing.GroupLayout.PREFERRED_SIZE));

		pack();
	}

	private void txtDiametroAActionPerformed(ActionEvent evt) {
	}

	/**
	 * keyPressed fires before the character reaches the text. Clearing the angle here hides a
	 * result that no longer matches the inputs being edited.
	 */
	private void txtDiametroAKeyPressed(KeyEvent evt) {
		txtArco.setText("");
		abilitaTXT();
	}

	private void txtDiametroBKeyPressed(KeyEvent evt) {
		txtArco.setText("");
		abilitaTXT();
	}

	private void txtInterasseKeyPressed(KeyEvent evt) {
		txtArco.setText("");
		abilitaTXT();
	}

	private void swInterasseActionPerformed(ActionEvent evt) {
		// Clicking an already selected button deselects it, and this line then selects the other
		// one, so exactly one mode is always active.
		swLunghezza.setSelected(!swInterasse.isSelected());
		txtArco.setText("");
		abilitaTXT();
	}

	private void txtLunghezzaKeyPressed(KeyEvent evt) {
		txtArco.setText("");
		abilitaTXT();
	}

	private void swLunghezzaActionPerformed(ActionEvent evt) {
		// Mirror of the center-distance handler: the two buttons always end up in opposite states.
		swInterasse.setSelected(!swLunghezza.isSelected());
		txtArco.setText("");
		abilitaTXT();
	}

	/**
	 * Delegates to btnCalcolaAction, which does not need the event.
	 */
	private void btnCalcolaActionPerformed(ActionEvent evt) {
		btnCalcolaAction();
	}

	// Variables declaration - do not modify
	private JLayeredPane PannelloSfondo;
	private JButton btnCalcola;
	private DisegnoPulegge disegnoPulegge;
	private JLabel lblAngoloContatto;
	private JLabel lblDiametroPuleggiaA;
	private JLabel lblDiametroPuleggiaB;
	private JLabel lblInterasse;
	private JLabel lblLunghezzaCinghia;
	private JRadioButton swInterasse;
	private JRadioButton swLunghezza;
	private jTextDouble txtArco;
	private JTextField txtCampione;
	private jTextDouble txtDiametroA;
	private jTextDouble txtDiametroB;
	private jTextDouble txtInterasse;
	private jTextDouble txtLunghezza;
	// End of variables declaration
}

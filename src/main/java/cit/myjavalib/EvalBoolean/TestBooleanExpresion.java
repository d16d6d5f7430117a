/*
 * Interactive demo that evaluates the typed expression again on each edit or parser choice, then
 * shows either its parsed structure with the result or a filtered error report. It runs as an
 * applet, or on its own through main, which puts it in a window and calls init itself. Both
 * listener callbacks lead into one update routine, so each change redraws the text area from the
 * current field and choice.
 */
package cit.myjavalib.EvalBoolean;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class TestBooleanExpresion extends Applet implements TextListener, ItemListener {

	private static final long serialVersionUID = 1L;

	private static final String LR = "Read left to right";
	private static final String RL = "Read right to left";

	private TextField fieldBooleanExpresison = new TextField("!true&&false||true", 34);
	private Choice booleanExpresisonType = new Choice();
	private TextArea outResult = new TextArea();

	@Override
	public void init() {
		BorderLayout borderLayout = new BorderLayout();
		super.setLayout(borderLayout);
		Panel input = new Panel();
		input.add(new Label("Boolean expression to evaluate:", Label.RIGHT));
		input.add(this.fieldBooleanExpresison);
		input.add(this.booleanExpresisonType);
		super.add(input, BorderLayout.NORTH);
		super.add(outResult, BorderLayout.CENTER);
		super.setSize(600, 150);
		// Items are added before the listener is registered, so the first item added, LR, starts
		// out selected.
		this.booleanExpresisonType.add(LR);
		this.booleanExpresisonType.add(RL);
		this.booleanExpresisonType.addItemListener(this);
		this.fieldBooleanExpresison.addTextListener(this);
		// Renders the default expression once at startup; textValueChanged never reads the null
		// event.
		this.textValueChanged(null);
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		this.updateTextArea();
	}

	@Override
	public void textValueChanged(TextEvent textEvent) {
		this.updateTextArea();
	}

	private void updateTextArea() {
		String booleanExpression = this.fieldBooleanExpresison.getText();
		String selectedItem = this.booleanExpresisonType.getSelectedItem();
		BooleanExpression be = null;
		try {
			// Always evaluates left to right and prints to standard output whatever the choice; a
			// parse error here skips the structure display and goes straight to the error text.
			System.out.println(BooleanExpression.evalBoolean(booleanExpression));
			if (LR.equals(selectedItem)) {
				be = BooleanExpression.readLeftToRight(booleanExpression);
			}
			else if (RL.equals(selectedItem)) {
				be = BooleanExpression.readRightToLeft(booleanExpression);
			}
			else {
				throw new IllegalArgumentException("selectedItem is diferent of '" + LR + "' and '" + RL + "' (selectedItem='" + selectedItem + "')");
			}
			this.outResult.setText(be.toString() + " == " + be.booleanValue());
		}
		catch (Throwable t) {
			StringBuilder exceptionText = new StringBuilder();
			String exceptionName = t.getClass().getName();
			exceptionText.append(exceptionName);
			String exceptionMessage = t.getMessage();
			if (exceptionMessage != null) {
				exceptionText.append("\n");
				exceptionText.append(exceptionMessage);
			}
			StackTraceElement[] stackTraceElements = t.getStackTrace();
			for (int i = 0; i < stackTraceElements.length; i++) {
				String stackTraceElement = stackTraceElements[i].toString();
				// Keeps only the stack frames whose text starts with this package name, which
				// drops AWT and JDK frames from the report.
				if (stackTraceElement.startsWith(BooleanExpression.class.getPackage().getName())) {
					exceptionText.append("\n\t");
					exceptionText.append(stackTraceElements[i]);
				}
			}
			this.outResult.setText(exceptionText.toString());
		}
	}

	public static void main(String[] arg) {
		Frame frame = new Frame("Boolean Expression Demo");
		frame.addWindowListener(
			new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent windowEvent) {
					System.exit(0);
				}
			}
		);
		TestBooleanExpresion demo = new TestBooleanExpresion();
		frame.add(demo);
		// Outside a browser no applet container calls init, so main calls it before pack sizes the
		// frame.
		demo.init();
		frame.pack();
		frame.setVisible(true);
	}

}

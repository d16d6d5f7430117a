/*
 * Drives three Swing features on real frames. A myFormTooltip and a TooltipHeader each read an
 * in-memory H2 table that pairs Italian texts with English ones, and each must show a visible
 * BalloonTip in the frame's layered pane with the English text. The chart demo's jToaster button
 * must open a JWindow whose label reads 'prova jToaster' and which hides itself within a few
 * seconds. Each test stores its window in finestra, and the @After method disposes it on the event
 * thread.
 */
package cit.myjavalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static cit.myjcomponents.ComponentiSwingTest.trova;

import cit.myjavalib.UtilityJTable.TooltipHeader;
import cit.myjavalib.demo.test1;
import cit.utility.UtilityTraduzioni;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import net.java.balloontip.BalloonTip;

import org.junit.After;
import org.junit.Test;

/**
 * Balloon tips with texts translated from a TraduzioniStringhe table, and the toaster of the chart
 * demo.
 */
public class BalloonToasterTest {

    private Window finestra;

    @After
    public void chiudi() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (finestra != null) {
                finestra.dispose();
            }
        });
    }

    private static Connection traduzioni(String nome) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps a named in-memory database until the JVM ends, so each test
        // passes its own name; otherwise the second create table would fail.
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + nome + ";DB_CLOSE_DELAY=-1", "sa", "");
        Statement st = conn.createStatement();
        st.execute("create table TraduzioniStringhe(Lingua1 varchar(100), Lingua2 varchar(100))");
        st.execute("insert into TraduzioniStringhe values ('Salva', 'Save'), ('Colonna uno', 'Column one')");
        st.close();
        return conn;
    }

    @Test
    public void formTooltipMostraIlTestoTradotto() throws Exception {
        myFormTooltip tip = new myFormTooltip();
        // The assertions show 'Salva' coming out as 'Save', so the text in Lingua1 is looked up
        // and the text in Lingua2 is shown.
        tip.init(traduzioni("form"), "TraduzioniStringhe", 1, 2, false);
        JButton btn = new JButton("Salva");
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = new JFrame();
            finestra = f;
            f.getContentPane().add(btn);
            f.setSize(300, 200);
            f.setVisible(true);
            tip.addToolTip(btn, "Salva");
            tip.viewToolTip(0);
        });
        // The balloon is searched in the layered pane. This trova, from ComponentiSwingTest,
        // returns every match as a list.
        BalloonTip balloon = trova(((JFrame) finestra).getLayeredPane(), BalloonTip.class).get(0);
        assertTrue(balloon.isVisible());
        assertSame(btn, balloon.getAttachedComponent());
        assertEquals("Save", balloon.getText());
    }

    @Test
    public void intestazioneTabellaMostraIlTestoTradotto() throws Exception {
        UtilityTraduzioni ut = new UtilityTraduzioni();
        ut.init(traduzioni("header"), "TraduzioniStringhe", 1);
        // Language 2 is the English column, so the header balloons show English.
        ut.setLingua(2, false);
        TooltipHeader[] h = new TooltipHeader[1];
        SwingUtilities.invokeAndWait(() -> {
            JTable tabella = new JTable(3, 2);
            JScrollPane sp = new JScrollPane(tabella);
            // There is one text per column. The second is HTML and has no row in the table.
            h[0] = new TooltipHeader(tabella, sp, new String[] {"Colonna uno", "<html>due</html>"});
            h[0].init(ut);
            JFrame f = new JFrame();
            finestra = f;
            f.getContentPane().add(sp);
            f.setSize(300, 200);
            f.setVisible(true);
        });
        // A mouse move at x=20, y=5 falls over the first column of the two-column table, so
        // 'Colonna uno' is looked up. The returned text is ignored, because the balloon is what
        // the test checks.
        SwingUtilities.invokeAndWait(() -> h[0].getToolTipText(new MouseEvent(h[0], MouseEvent.MOUSE_MOVED, 0, 0, 20, 5, 0, false)));
        BalloonTip balloon = trova(((JFrame) finestra).getLayeredPane(), BalloonTip.class).get(0);
        assertTrue(balloon.isVisible());
        assertEquals("Column one", balloon.getText());
    }

    @Test
    public void demoMostraIlToaster() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            test1 demo = new test1();
            finestra = demo;
            demo.setVisible(true);
            // Every button in the content pane is scanned, and only the one labelled jToaster is
            // clicked.
            for (AbstractButton b : trova(demo.getContentPane(), AbstractButton.class)) {
                if ("jToaster".equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        JWindow toaster = null;
        // The toaster is taken as the last visible JWindow among all windows in the JVM.
        for (Window w : Window.getWindows()) {
            if (w instanceof JWindow && w.isVisible()) {
                toaster = (JWindow) w;
            }
        }
        assertEquals("prova jToaster", trova(toaster.getContentPane(), JLabel.class).get(0).getText());
        // 3.5 seconds is longer than the toaster stays up, so by then it must be hidden.
        Thread.sleep(3500); // short-lived
        assertFalse(toaster.isVisible());
    }
}

/*
 * Checks the table utilities on a three-row, two-column JTable that is built anew for each test,
 * because JUnit makes a new instance per test method. FiltroSuStringa is set up through its public
 * fields and then applied, so each setFiltro call uses the column and value assigned just before
 * it. Row counts and values are read in view order after filtering. The renderers are asked
 * directly for their components, and colours, icons and text are read from those.
 */
package cit.myjavalib.UtilityJTable;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The JTable renderers and the row filter on one column. */
public class UtilityJTableTest {

    /**
     * Rows A/x, B/y and A/z, so column 0 holds "A" twice.
     */
    private final JTable tabella = new JTable(new DefaultTableModel(
            new Object[][] { { "A", "x" }, { "B", "y" }, { "A", "z" } }, new Object[] { "Codice", "Nome" }));

    @Test
    public void filterKeepsRowsWithTheValueInTheColumn() {
        FiltroSuStringa f = new FiltroSuStringa();
        f.indicecolonna = 0;
        f.valorefiltro = "A";
        f.setFiltro(tabella);
        // The second row left in view is model row 2, so its Nome is "z".
        assertEquals(2, tabella.getRowCount());
        assertEquals("z", tabella.getValueAt(1, 1));
        // Only B/y survives, which it could not do if the earlier "A" filter were still combined
        // with this one; resetFiltro then shows all three rows again.
        f.indicecolonna = 1;
        f.valorefiltro = "y";
        f.setFiltro(tabella);
        assertEquals(1, tabella.getRowCount());
        assertEquals("B", tabella.getValueAt(0, 0));
        f.resetFiltro(tabella);
        assertEquals(3, tabella.getRowCount());
    }

    @Test
    public void renderersColourAlignAndScale() {
        PariDispariRenderer pd = new PariDispariRenderer();
        // Row 0 is white and row 1 pink (255,200,200), while the same row-1 cell when selected is
        // blue (49,106,197).
        assertEquals(Color.WHITE, pd.getTableCellRendererComponent(tabella, "x", false, false, 0, 1).getBackground());
        assertEquals(new Color(255, 200, 200), pd.getTableCellRendererComponent(tabella, "y", false, false, 1, 1).getBackground());
        assertEquals(new Color(49, 106, 197), pd.getTableCellRendererComponent(tabella, "y", true, false, 1, 1).getBackground());
        assertTrue(((JCheckBox) pd.getTableCellRendererComponent(tabella, Boolean.TRUE, false, false, 0, 0)).isSelected());
        pd.cellWidth = 80;
        pd.cellHeight = 80;
        // A 120x240 image in an 80x80 cell is bound by its height: the scale 80/240 gives 40x80.
        JLabel img = (JLabel) pd.getTableCellRendererComponent(tabella, new BufferedImage(120, 240, BufferedImage.TYPE_INT_RGB), false, false, 2, 0);
        assertEquals(40, img.getIcon().getIconWidth());
        assertEquals(80, img.getIcon().getIconHeight());

        ImageCellRenderer ic = new ImageCellRenderer();
        ic.cellWidth = 80;
        ic.cellHeight = 80;
        // A 200x100 image in the same cell is bound by its width: the scale 80/200 gives 80x40.
        JLabel larga = (JLabel) ic.getTableCellRendererComponent(tabella, new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), false, false, 0, 0);
        assertEquals(80, larga.getIcon().getIconWidth());
        assertEquals(40, larga.getIcon().getIconHeight());

        Component c = new RightCellRenderer().getTableCellRendererComponent(tabella, 12.5, false, false, 0, 0);
        // A number is shown right-aligned with a trailing space.
        assertEquals("12.5 ", ((JLabel) c).getText());
        assertEquals(SwingConstants.RIGHT, ((JLabel) c).getHorizontalAlignment());
    }

    @Test
    public void nullCellsAreFilteredOutAndShowNoImage() {
        // The null replaces the B row's code, so the filter still keeps the two A rows and must
        // cope with a null cell.
        tabella.setValueAt(null, 1, 0);
        FiltroSuStringa f = new FiltroSuStringa();
        f.indicecolonna = 0;
        f.valorefiltro = "A";
        f.setFiltro(tabella);
        assertEquals(2, tabella.getRowCount());

        ImageCellRenderer ic = new ImageCellRenderer();
        ic.cellWidth = 80;
        ic.cellHeight = 80;
        // An image is rendered first, so the null cell that follows shows whether the previous
        // icon is cleared.
        ic.getTableCellRendererComponent(tabella, new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), false, false, 0, 0);
        JLabel vuota = (JLabel) ic.getTableCellRendererComponent(tabella, null, false, false, 1, 0);
        assertNull(vuota.getIcon());
    }
}

/*
 * Walks a Swing component tree, swapping the font family on each component it reaches while
 * keeping that component's own size and bold style, and sets a component orientation along the
 * way. applicaComponentFontAndOrientation does the recursive work. applicaComponentFont gives the
 * root the font exactly as passed, then hands each child to that method with left-to-right
 * orientation. Menus are descended through their menu components rather than the ordinary child
 * list. The public fields hold language, font and orientation settings for callers; of them, the
 * methods read only debugFlag.
 */
package cit.classi;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class myFont {

    public final int IndexLinguaItaliano = 1;
    public final int IndexLinguaInglese = 2;

    /**
     * Defaults to IndexLinguaItaliano (1); IndexLinguaInglese is 2.
     */
    public int IndexLingua = IndexLinguaItaliano;
    public boolean debugFlag = false;
    public boolean isLinguaSpeciale = false;
    public java.awt.Font currentFont = null;
    public java.awt.Font currentFontBold = null;

    public java.awt.ComponentOrientation currentComponentOrientation = java.awt.ComponentOrientation.LEFT_TO_RIGHT;

    public int IndexLinguaOutput = IndexLinguaItaliano;
    public boolean isLinguaSpecialeOutput = false;
    public java.awt.Font currentFontOutput = null;
    public java.awt.ComponentOrientation currentComponentOrientationOutput = java.awt.ComponentOrientation.LEFT_TO_RIGHT;

    public int currentBorderOrientation = 1;

    /**
     * Recurses depth-first: picks the component's new font, sets its orientation and font, then
     * visits its children. Plain containers pass the original target font down; menus pass the
     * resolved font, or the target when none was resolved. Example: a bold 14-point component and
     * a Tahoma target give a bold 14-point Font built from the target's font name.
     */
    public void applicaComponentFontAndOrientation(Component component, Font font, ComponentOrientation orientation) {
        Font f = null;

        java.awt.Container container;
        int i, ncomponents;
        boolean isContenitore = (component instanceof java.awt.Container || component instanceof javax.swing.JFrame || component instanceof javax.swing.JPanel);

        if (debugFlag) System.out.println("component:" + component.getName() + " " + component.getClass() + " " + isContenitore);

        // getFont can return null, and a null cf or font makes the name comparison throw, which
        // lands in the catch block.
        Font cf = component.getFont();
        try {
            // If the component already uses the target font name, it keeps its font; its
            // orientation is still set and its children are still visited.
            if (cf.getName().equals(font.getName())) {
                f = cf;
            } else {
                boolean bold = cf.isBold();
                int size = cf.getSize();
                if (bold) {
                    f = new Font(font.getFontName(), Font.BOLD, size);
                } else {
                    f = new Font(font.getFontName(), Font.PLAIN, size);
                }

            }
        } catch (Exception e) {
            // A non-container whose font cannot be resolved is logged and left untouched. A
            // container instead has its children visited here and then continues below.
            if (!(component instanceof Container)) {
                System.out.println(this.getClass().getName() + ": " + e);
                return;
            } else {
                container = (Container) component;
                ncomponents = container.getComponentCount();
                for (i = 0; i < ncomponents; i++) {
                    applicaComponentFontAndOrientation(container.getComponent(i), font, orientation);
                }
            }
        }
        component.setComponentOrientation(orientation);

        component.setFont(f);
        // A JMenu's items live in its popup menu, so they are reached through getMenuComponent
        // rather than the container's child list.
        if (component instanceof JMenu) {

            JMenu menu = (JMenu) component;
            ncomponents = menu.getMenuComponentCount();
            for (i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(menu.getMenuComponent(i), f != null ? f : font, orientation);
            }
        } else if (component instanceof JMenuBar) {
            JMenuBar menu = (JMenuBar) component;
            ncomponents = menu.getMenuCount();
            for (i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(menu.getMenu(i), f != null ? f : font, orientation);
            }
        } else if (isContenitore) {
            container = (Container) component;
            ncomponents = container.getComponentCount();
            for (i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(container.getComponent(i), font, orientation);
            }
        } else {
            // Leaf components end the recursion here; with debugFlag set they are printed.
            if (debugFlag) System.out.println("component ???:" + component);
        }

    }

    /**
     * The root gets the given font as is, not adapted to its size or style. Orientation is forced
     * to left-to-right for the root and for every descendant.
     */
    public void applicaComponentFont(Component component, Font font) {

        component.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        component.setFont(font);
        if (component instanceof JMenu) {

            JMenu menu = (JMenu) component;
            final int ncomponents = menu.getMenuComponentCount();
            for (int i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(menu.getMenuComponent(i), font, ComponentOrientation.LEFT_TO_RIGHT);
            }
        } else if (component instanceof JMenuBar) {
            JMenuBar menu = (JMenuBar) component;
            final int ncomponents = menu.getMenuCount();
            for (int i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(menu.getMenu(i), font, ComponentOrientation.LEFT_TO_RIGHT);
            }
        } else if (component instanceof java.awt.Container) {

            Container container = (Container) component;
            final int ncomponents = container.getComponentCount();
            for (int i = 0; i < ncomponents; i++) {
                applicaComponentFontAndOrientation(container.getComponent(i), font, ComponentOrientation.LEFT_TO_RIGHT);
            }
        }
    }

}

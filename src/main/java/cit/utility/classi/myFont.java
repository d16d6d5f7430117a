/*
 * Walks a Swing component tree and applies a font and a component orientation to each node it
 * reaches. applicaComponentFontAndOrientation recurses through menus, menu bars and containers,
 * keeping each component's own bold or plain style and its size and swapping only the font name.
 * applicaComponentFont sets the given font exactly on the root, then hands the children to that
 * recursive method with left-to-right orientation. Of the public fields, only debugFlag is read
 * here.
 */
package cit.utility.classi;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public  class myFont implements Serializable {
	public final int  IndexLinguaItaliano = 1;
	public final int IndexLinguaInglese = 2;
	public  int  IndexLingua = IndexLinguaItaliano;
    /**
     * When true, each visited component is printed, as is any component that matches none of the
     * recursion branches.
     */
    public  boolean debugFlag = false;

	public boolean  isLinguaSpeciale = false;
	public Font     currentFont = null;
	public Font     currentFontBold = null;
	public ComponentOrientation currentComponentOrientation = ComponentOrientation.LEFT_TO_RIGHT; 
	
	public int     IndexLinguaOutput = IndexLinguaItaliano;
	public boolean isLinguaSpecialeOutput = false;
	public Font     currentFontOutput = null;
	public ComponentOrientation currentComponentOrientationOutput = ComponentOrientation.LEFT_TO_RIGHT; 

	public int         currentBorderOrientation = 1;
	/**
	 * Example: a bold 14-point label asked to take a plain 12-point font named X becomes bold
	 * 14-point X, because only the name is taken from font. If reading the current font throws, as
	 * with a null font, a non-container is left untouched. A container has its children visited,
	 * then still receives the orientation and a null f.
	 */
	public void applicaComponentFontAndOrientation(Component component,Font font,ComponentOrientation orientation ) {
		Container    container;
		int          i;
		int          ncomponents;
		JMenu             menu; 
		JMenuBar          menuBar; 
		boolean           isContenitore;

		// JFrame and JPanel are both Containers, so this is true exactly when component is a
		// Container.
		isContenitore = component instanceof Container ||
		                component instanceof JFrame    ||
		                component instanceof JPanel;
		if( debugFlag ) {
			System.out.println("component:"+component.getName() + " " + component.getClass()+ " "+isContenitore);
		}
		
		Font         f = null;
		Font         cf = component.getFont();   
		try {
			// A component already on the requested font name keeps its font, and its children are
			// still visited.
			if( cf.getName().equals(font.getName())) {
				f = cf;
			} else {
				boolean bold = cf.isBold();
				int     size = cf.getSize(); 
				if( bold ) {
				    f = new Font(font.getFontName(), Font.BOLD, size);
				} else {
				    f = new Font(font.getFontName(), Font.PLAIN, size);
			    }
			}
		} catch(Exception e) {
			if( ! (component instanceof Container)) {
				System.out.println(this.getClass().getName() + ": " + e);
				return;
			} else {
				container = (Container)component;
				ncomponents  = container.getComponentCount();
				for (i=0; i<ncomponents;i++) {
					applicaComponentFontAndOrientation( container.getComponent(i),font,orientation);
				}
			}
		}
		//
		// Selezione il tipo di font per tutti i componenti.
		//
		component.setComponentOrientation(orientation);
		component.setFont(f);

		//
		// Se e' container si auto-richiama per ogni componente che lo costituisce.
		//
		if( component instanceof JMenu ) {
			menu          = (JMenu)component;
			ncomponents  = menu.getMenuComponentCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation( menu.getMenuComponent(i),f != null ? f : font,orientation);
			}
			return;
		}
		if( component instanceof JMenuBar ){
			menuBar       = (JMenuBar)component;
			ncomponents  = menuBar.getMenuCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation( menuBar.getMenu(i),f != null ? f : font,orientation);
			}
			return;
		}
		// Plain container children receive the requested font rather than f, so each child
		// rebuilds from its own style and size.
		if( isContenitore ) {
			container = (Container)component;
			ncomponents  = container.getComponentCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation( container.getComponent(i),font,orientation);
			}
			return;
		}
		if( debugFlag ) {
			System.out.println("component ???:"+component);
		}
	}
	
	
	/**
	 * Unlike the recursive method, the root takes font as is, style and size included, and
	 * orientation is forced to left-to-right for it and all its descendants.
	 */
	public void applicaComponentFont(Component component,Font font) {
		Container    container;
		JMenu             menu; 
		JMenuBar          menuBar; 
		int          i;
		int          ncomponents;

		//
		// Selezione il tipo di font per tutti i componenti.
		//
		component.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		component.setFont(font);
		if( component instanceof JMenu ) {
			menu          = (JMenu)component;
			ncomponents  = menu.getMenuComponentCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation(menu.getMenuComponent(i),font,ComponentOrientation.LEFT_TO_RIGHT);
			}
			return;
		}
		if( component instanceof JMenuBar ){
			menuBar       = (JMenuBar)component;
			ncomponents  = menuBar.getMenuCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation(menuBar.getMenu(i),font,ComponentOrientation.LEFT_TO_RIGHT);
			}
			return;
		}
		if( component instanceof Container ) {
			container    = (Container)component;
			ncomponents  = container.getComponentCount();
			for (i=0; i<ncomponents;i++) {
				applicaComponentFontAndOrientation(container.getComponent(i),font,ComponentOrientation.LEFT_TO_RIGHT);
			}
			return;
		}
	}
}

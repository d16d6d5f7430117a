package cit.myjcomponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Class for showing of list of icons with curves animation 
 */

public class jImageChooser extends JPanel  {
    private Color gradientStart = new Color(0xCC, 0xCC, 0xCC); // colori utilizzati per il gradiente
    private Color gradientEnd = new Color(0x5e, 0x5e, 0x5e);
    private boolean haveGradient = true;
    private boolean haveCurves = true;

    private int WidthPredefinita = 400;
    private int HeightPredefinita = 200;

    // ######################### componenti di conponent #######################################################
    private jGradientPanel gradient = null;      // componente che crea il gradiente
    private jCurvesPanel   curves = null;        // componente che crea le curve animate
    private jImagePresentation    chooser = null;     // componente che mostra la serie di immagini
    // ######################### componenti di conponent #######################################################

    // ######################### costruttore #######################################################

    public jImageChooser() {
        this(new jStackLayout());
    }

    public jImageChooser(LayoutManager manager) {
	super(manager);   
	setPreferredSize(new Dimension(WidthPredefinita, HeightPredefinita));
	buildComponent();
    }
    /**
     * Layers are added with the "top" constraint in the order gradient, curves, chooser. Every
     * method that changes a layer removes and re-adds them in that order.
     */
    private void buildComponent()         {
	// creazione componente
	if(haveGradient) {
	    gradient = new jGradientPanel(gradientStart,gradientEnd);                
	}
	else {
	    // Without gradient, a panel in the plain background color fills the gradient layer, so
	    // gradient is never null when the remove calls below use it.
	    gradient = new jGradientPanel(getBackground(),getBackground());       
	}
	// At construction the panel has no size yet, so these sizes are 0.
	gradient.setSize(getWidth(),getHeight());
	add(gradient,"top");
	if(haveCurves ) {
	    curves = new jCurvesPanel();             
	    curves.setSize(getWidth(),getHeight());
	    add(curves,"top");
	}
	chooser = new jImagePresentation();
	add(chooser,"top");
	validate();
    }
    // ######################### fine costruttore #######################################################

    // ######################### metodi #######################################################
    /**
     * starts image chooser in mode fader  or returning to fader mode
     * @param first - index of image to be selected, if number is out of range - selected image will be in center ( roundly )
     */
    public void startImageChooser(int first) {
	// The timer is created once, so repeated calls do not add timers. It is created even without
	// curves, so curves enabled later are animated.
	initAnimation();
	if(chooser.getImageCount()>0 && chooser != null) {
	    // An index out of range selects the middle image: 5 images give 2, and 4 images give 2 as
	    // well.
	    if(first < 0 || first >= chooser.getImageCount()) first = chooser.getImageCount()/2;
	    chooser.setImageIndex(first);
	    chooser.initFader();
	    chooser.startFader();
	} 
    }
    /**
     * sets string which will be shown when images will be loading
     */
    public void setWaitString(String attendere) {
	if(chooser != null) chooser.setWaitString(attendere);
    }
    /**
     * selects an image which will be in the center position
     * @param index - index of image
     */
    public void setImageIndex(int index) {
	chooser.setImageIndex(index);
    }
    /**
     * @return image index from  image which is in midle position
     */
    public int getImageIndex() {
	return chooser.getImageIndex();
    }
    // ######################### metodi #######################################################

    // ######################### proprietà #######################################################

    /**
     * set gradient colors
     * @param gradientStart - start color
     * @param gradientEnd  - end color
     */
    public void setgradientColors(Color gradientStart, Color gradientEnd) {
	this.gradientStart = gradientStart;
	this.gradientEnd = gradientEnd;
	boolean oldhaveGradient = haveGradient;
	// Switching off and back on rebuilds the gradient panel with the new colors. When the gradient
	// is off, the colors are only stored and are used once it is enabled.
	sethaveGradient(false);
	if(oldhaveGradient) sethaveGradient(true);
    }

    /**
     * enables use of gradient 
     * @param value - enables gradient 
     */
    public void sethaveGradient(boolean value) {
	if(value == haveGradient) return;
	if(value == true) {
	    // Curves and chooser are removed and added again after the new gradient, so the layer
	    // order stays gradient, curves, chooser.
	    remove(gradient);
	    gradient = new jGradientPanel(gradientStart,gradientEnd);
	    gradient.setSize(getWidth(),getHeight());
	    if(haveCurves) remove(curves);
	    remove(chooser);
	    add(gradient,"top");
	    if(haveCurves) add(curves,"top");
	    add(chooser,"top");
	    haveGradient = true;
	}
	else {
	    remove(gradient);
	    if(haveCurves) remove(curves);
	    remove(chooser);
	    gradient = new jGradientPanel(getBackground(),getBackground());
	    gradient.setSize(getWidth(),getHeight());
	    add(gradient,"top");
	    if(haveCurves)add(curves,"top");
	    add(chooser,"top");
	    haveGradient = false;    	
	}	     	 
	validate();
	repaint();
    }
    /**
     * @return returns property gradient
     */
    public boolean gethaveGradient() {
	return haveGradient;
    }
    public void replaceImage(int index, Image image, String descrizione){
	chooser.replaceImage(index, image, descrizione);
    }
    public void addImage(Image image) {
	chooser.addImage(image);
    }
    public void addImage(Image image, String descrizione){
	chooser.addImage(image, descrizione);
    }
    public void removeImage(int index) {
	chooser.removeImage(index);
    }
    public void removeAllImage() {
	chooser.removeAllImage();
    }
    public int getImageCount(){
	return chooser.getImageCount();
    }
    /**
     * enables use of moving curves
     * @param value - enables curves 
     */
    public void sethaveCurves(boolean value) {
	if(value == haveCurves) return;
	if(value) {
	    // A panel removed by disabling is kept and reused, together with its animation state.
	    if(curves == null) {
		curves = new jCurvesPanel();
		curves.setSize(getWidth(),getHeight());
	    }
	    if(haveGradient) remove(gradient);
	    if(haveCurves) remove(curves);
	    remove(chooser);
	    // The gradient layer is re-added only when enabled; otherwise the plain panel stays first.
	    if(haveGradient) add(gradient,"top");
	    add(curves,"top");
	    add(chooser,"top");
	    haveCurves = true;
	}
	else {
	    if(haveCurves) remove(curves);
	    haveCurves = false;
	}
	validate();
	repaint();
    }

    /**
     * @return returns property curves
     */
    public boolean gethaveCurves() {
	return haveCurves;
    }
    // ######################### fine proprietà #######################################################

    // ######################### procedura di disegno #################################################
    protected void paintComponent(Graphics g){
    }

    // ######################### procedura di disegno #################################################
    private Timer timerAnimation = null;
    public void initAnimation() {
	if(timerAnimation == null) {
	    // Swing timer firing every 50 ms, about 20 frames a second, on the event dispatch thread.
	    // It checks curves on each tick because the curves panel may not exist.
	    timerAnimation = new Timer(50,new ActionListener() {
		public void actionPerformed(ActionEvent e) { 
		    if(curves != null) {
			curves.animate();
			curves.repaint();
		    }
		}});
	    timerAnimation.start();
	}
    }

    public void addNotify() {
	super.addNotify();
	if(timerAnimation != null) timerAnimation.start();
    }

    public void removeNotify() {
	if(timerAnimation != null) timerAnimation.stop();
	super.removeNotify();
    }
}

/*
 * Keeps a list of balloon tooltips for a form's components and shows one at a time, translated and
 * styled, closing it after four seconds or when its close button is pressed. Tooltips are
 * registered with addToolTip and addressed by their position in that list; viewToolTip closes any
 * open balloon, builds a new BalloonTip around the translated text and restarts the shared Swing
 * timer, whose tick calls resetToolTip. init or setLingua configure the translation helper, and
 * setFontAndOrientation sets what each new balloon uses.
 */
package cit.myjavalib;

import cit.utility.UtilityTraduzioni;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.Timer;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.EdgedBalloonStyle;
import net.java.balloontip.styles.MinimalBalloonStyle;
import net.java.balloontip.styles.ModernBalloonStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;

public class myFormTooltip{
      
    /**
     * When true, each tooltip is shown only on its first viewToolTip call.
     */
    public boolean unaSolaValta = false;
    
    private BalloonTip toolTip = null;  
    
    /**
     * The position in this list is the handle used by setText and viewToolTip.
     */
    public ArrayList<tooltip> elencoTooltip = new ArrayList<tooltip>();
    /**
     * One shared timer: a tick after 4000 ms closes the balloon and resetToolTip stops the timer,
     * so each start acts as a single delay.
     */
    private Timer timerToolTip = null;
    
    class tooltip{
        boolean giaVisto = false;
        String testo = "";
        JComponent componente = null;
    } 
    
    private int style = -1;  
    
    
    //TRADUZIONE
    
    private int IndexLingua = 1;
    private boolean isLinguaSpeciale = false;
    private UtilityTraduzioni UtilityTraduzioni = new UtilityTraduzioni();
    
    private Font font = null;
    private ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // 
    // Inizio
    //   
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    
    public myFormTooltip() {
        // The timer also starts here, so its first tick only stops it, since no balloon is open
        // yet.
        initimerToolTip();        
    }    
    
    public void init(Connection ConnP, String TabellaP, int TipoP, int IndexL, boolean isLinguaS){
        
        UtilityTraduzioni.init(ConnP, TabellaP, TipoP);
        IndexLingua = IndexL;
        isLinguaSpeciale = isLinguaS;
        UtilityTraduzioni.setLingua(IndexLingua, isLinguaSpeciale);
    }

    /**
     * Same as the first init but also passes a second connection, table and type to the helper.
     */
    public void init(Connection ConnP, String TabellaP, int TipoP, Connection ConnS, String TabellaS, int TipoS, int IndexL, boolean isLinguaS ){
        
        UtilityTraduzioni.init(ConnP, TabellaP, TipoP, ConnS, TabellaS, TipoS);
        IndexLingua = IndexL;        
        isLinguaSpeciale = isLinguaS;      
        
        UtilityTraduzioni.setLingua(IndexLingua, isLinguaSpeciale);        
    }
    
    public void setLingua(int IndexLingua, boolean isLinguaSpeciale){  
        this.IndexLingua = IndexLingua;
        this.isLinguaSpeciale = isLinguaSpeciale; 
        UtilityTraduzioni.setLingua(IndexLingua, isLinguaSpeciale);  
    }
    
    public void setFontAndOrientation(Font font, ComponentOrientation orientation){      
        this.font  = font;  
        this.orientation  = orientation;  
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // tool tip per il form
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
   
    private void initimerToolTip(){

        // Created once and reused; viewToolTip stops it through resetToolTip before calling this,
        // so each balloon gets a fresh 4-second countdown.
        if(timerToolTip == null){
            timerToolTip = new Timer(4000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    resetToolTip();
                }
            });
        }
        timerToolTip.start();
    }
    
    /**
     * Closes the open balloon if there is one and stops the timer; it can be called with nothing
     * open.
     */
    public void resetToolTip(){
        if(toolTip != null){
            toolTip.setVisible(false);
            toolTip.closeBalloon();
        }
        toolTip = null;
        
        if(timerToolTip != null){
            timerToolTip.stop();
        }
    }    
    
    public void addToolTip(JComponent component, String text){
        tooltip l_tp = new tooltip();
        l_tp.componente = component;
        l_tp.testo = text;
        elencoTooltip.add(l_tp);       
    } 
    
    public void setText(int index, String text){
        if(index < 0 || index >= elencoTooltip.size()){
            return;
        }       
        elencoTooltip.get(index).testo = text;
        return;
    } 
    
    public void viewToolTip(int index){
        if(index < 0 || index >= elencoTooltip.size()){
            return;
        }
        // An entry already marked as seen is skipped entirely, leaving any open balloon as it is.
        if(!elencoTooltip.get(index).giaVisto){
            if(unaSolaValta){
                elencoTooltip.get(index).giaVisto = true;
            }
            // Any open balloon is closed first, even when the entry has empty text or no component
            // and nothing new is shown.
            resetToolTip();
            
            //--------------------------------------------------------------
            // TRADUZIONE 
            //--------------------------------------------------------------
            if(!elencoTooltip.get(index).testo.equals("") && elencoTooltip.get(index).componente != null){

                //TRADUCO LA STRINGA
                toolTip = new BalloonTip(elencoTooltip.get(index).componente, UtilityTraduzioni.TraduciStringa(elencoTooltip.get(index).testo));
                toolTip.setCloseButtonActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        resetToolTip();
                    }
                });                
                // Index 4 matches no case in setBalloonTipStyle, so the balloon keeps the style it
                // was built with.
                setBalloonTipStyle(toolTip, 4);
                toolTip.setFont(font);
                toolTip.setComponentOrientation(orientation);
                toolTip.setVisible(true);
                initimerToolTip();
            }        
        }
    }    
   
    /**
     * Applies one of four preset looks for index 0 to 3; any other index leaves the balloon's
     * current style untouched.
     */
    public void setBalloonTipStyle(BalloonTip balloonTip, int index){
    
        Color fillColor = Color.WHITE ;
        Color borderColor = Color.BLUE;

        switch (index) {
            case 0: //bordo rettangolare
                balloonTip.setStyle(new EdgedBalloonStyle(Color.WHITE, Color.BLUE));
                break;

            case 1: //bordo con angoli smussati
                balloonTip.setStyle(new RoundedBalloonStyle(5, 5, Color.WHITE, Color.BLUE));
                break;

            case 2: //stile moderno con sfumatura e bordo spesso
                ModernBalloonStyle style = new ModernBalloonStyle(10, 10, Color.WHITE, new Color(230, 230, 230), Color.BLUE);
                style.setBorderThickness(3);
                style.enableAntiAliasing(true); 
                balloonTip.setStyle(style);
                break;

            case 3: //stile minimale semitrasparente
                // White with alpha 180 out of 255, so the fill is partly see-through.
                Color transparentFill = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), 180);
                balloonTip.setStyle(new MinimalBalloonStyle(transparentFill, 8));
                break;

            default:
                break;
        } 
    } 
}

package cit.myjavalib;

import cit.myjcomponents.label.jLabel270Gradi;
import cit.myjcomponents.label.jLabel90Gradi;
import cit.utility.UtilityGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.JComponent;

/**
 * Swing component drawing an XY chart (tipoGrafico 0) or a histogram (1) with several Y axes, in
 * the virtual units held by the g_Virtual fields.
 */
public class jGraficoXY extends JComponent implements Serializable {
  
  /**
   * The field shares the class name, and Java resolves that name in the calls below to this field,
   * not to the class.
   */
  private UtilityGraphics UtilityGraphics = new UtilityGraphics();
  
  //0-Cartesiano, 1-Istogramma
  private int tipoGrafico = 0;
  
  private boolean g_HaveGrid = true;
  
  /**
   * DrawAssiY reads this as the count of visible axes when spacing right-hand axes.
   */
  private int nAssiYVisualizzati = 0; 
  /**
   * One Y axis. Percentuale and Offset are percentages of plot height. VirtualZero and
   * FisicalScala, and with auto range also FisicalMax, FisicalMin, FisicalStep and NTacche, are
   * rewritten while painting.
   */
  public class AsseY{
    int Tipo = 0; //0-Lineare, 1-Logaritmico
    boolean Hided = false;
    boolean Botton = true;
    Color coloreLabel = Color.BLACK;
    boolean HaveGrid = false;
    
    int PotenzeMinimaLogaritmico = -1;
    int StepYLogaritmico = 0;
    
    double FisicalMin = 0;
    double FisicalMax = 100;
    boolean isAutoMax = true;
    double maggiorazioneAutoSize = 1.05D;
    double FisicalMaxBase = 100;
    double FisicalStep = 10;
    int NTacche = 10; //Default
    String Titolo = "";
    double FisicalScala;
    int Percentuale = 100; //sempre 100 o max 100 , massimo utilizzabile quando si hanno piu assi y
    int Offset = 0;
    int VirtualZero = 0;
    boolean labelVerticale = false;
    
    double valoreMaxTacche = -1;
  }
  
  /**
   * Index 0 is drawn on the left; all others on the right.
   */
  public ArrayList<AsseY> elencoAssiY = new ArrayList<AsseY>();  
  
  public class Istogramma{
    int AsseX = 0;
    int AsseY = 0;
    boolean isRumore = false;
    int NDecimali = 2; //Default
    double altezzaFontBarre = 0;
    boolean Hided = false;
    boolean ViewValore = false;
    Color ColoreValore = g_DefaultColoreCurva;
    Color Colore = g_DefaultColoreCurva;
    Color ColoreUltimaBarra = g_DefaultColoreCurva;
    
    
    double[] XP = null;
    double[] YP = null;
    
  }
  
  public ArrayList<Istogramma> elencoIstogrammi = new ArrayList<Istogramma>();  
  
  private int g_VirtualControlWidth = 0;
  private int g_VirtualControlHeight = 0;
  
  private int g_Virtual120 = 0;
  
  private int g_VirtualoffsetX0Left = 0;
  private int g_VirtualoffsetY0Base = 0;
  private int g_VirtualoffsetX0Right = 0;
  private int g_VirtualoffsetY0 = 0;
  
  private BasicStroke g_StrokeAssi = null;
  private BasicStroke g_StrokeScritte = null;
  private BasicStroke g_StrokeTacche = null;
  private BasicStroke g_StrokeTrattoGriglia = null;
  
  private float font10 = 0;
  private float font13 = 0;
  private float font15 = 0;
  private float fontBarreIstogrammi = 0;
  
  
  private double g_ScalaY;
  
  private NumberFormat g_fmtDouble;
  
  private jLabel90Gradi label90Gradi = new jLabel90Gradi();
  private jLabel270Gradi label270Gradi = new jLabel270Gradi();
  
  
  /**
   * Draws every non-hidden Y axis with ticks, grid, labels and title, and writes the computed
   * layout and range back into each AsseY.
   */
  private void DrawAssiY(Graphics2D g2){
    double l_FisicalMinY;
    double l_FisicalMaxY;
    double l_FisicalStepY;
    double l_FisicalMaxYBase;
    double l_FisicalScala;
    int l_minXLabel;
    int l_maxLabelWidth;
    int l_NStep;
    int l_Decimali;
    double l_VirtualStep;
    int l_VirtualStep20;
    int l_VirtualStep30;
    int l_VirtualStep40;
    int l_VirtualStep50;
    int l_VirtualStep60;
    int l_VirtualStep70;
    int l_VirtualStep80;
    int l_VirtualStep90;
    double l_MinYLog;
    double l_MaxYLog;
    String l_Stringa;
    double l_NewMax;
    int l_MinPY;
    int l_MaxPY;
    int n;
    int i;
    int l_salto;
    int l_Potenza;
    int l_TitoloX0;
    int l_TitoloWidth;
    int l_TitoloHeight;
    String l_TitoloYstr;
    //variabili per multi asse
    int nAsseDisegnato = -1;
    int l_VirtualLunghezzaY;
    int l_LocaloffsetX0Right;
    //FINE variabili per multi asse

    int i_temp = 0;
    int ii_temp = 0;
    
    //Aggiorno i parametri dell'asse durante il disegno
    AsseY l_na;        
    int l_TH;
    
    for (n = 0; n < elencoAssiY.size(); n++) { 
      l_na = elencoAssiY.get(n);
      if (!l_na.Hided){
        nAsseDisegnato++;
        // Axis length is its Percentuale share of the plot height: 400 px at 50 gives 200.
        l_VirtualLunghezzaY = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * l_na.Percentuale) / 100;          
        // Botton false anchors the axis to the top of the plot, true to the bottom. VirtualZero is
        // where the axis starts, in pixels above the base, and is stored on the axis.
        if (!l_na.Botton){
          if (l_na.Percentuale + l_na.Offset <= 100  && l_na.Offset != 0){
            // Offset counts only when nonzero and Percentuale+Offset fits in 100. A top-anchored
            // axis then ends Offset percent below the top: height 400, Percentuale 50, Offset 20
            // give VirtualZero 120.
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * (100 - l_na.Percentuale - l_na.Offset)) / 100;   
          }else{
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * (100 - l_na.Percentuale)) / 100;   
          }
        }else{
          if (l_na.Percentuale + l_na.Offset <= 100  && l_na.Offset != 0){
            // A bottom-anchored axis starts Offset percent up the plot: height 400, Offset 20 give
            // VirtualZero 80.
            l_na.VirtualZero = ((g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) * l_na.Offset) / 100;                 
          }else{
            l_na.VirtualZero = 0;            
          }            
        }
        // Axes other than list index 0 stand on the right, one left-margin width apart, counted
        // back from the right edge. With nAssiYVisualizzati 3 and g_VirtualoffsetX0Left 80, the
        // second drawn axis is 160 px from the edge and the third 80. The side goes by list index
        // n, not drawn count, so a visible axis at index 1 is drawn on the right even when index 0
        // is hidden.
        l_LocaloffsetX0Right = g_VirtualoffsetX0Left  * (nAssiYVisualizzati - nAsseDisegnato);
          //Asse Y        
      
          l_minXLabel = 32000;
          l_maxLabelWidth = 0;
          //modifico il font se disegno un istogramma
          if (tipoGrafico == 1){
            //modifico il font delle tacche y
            Istogramma l_isto = (Istogramma)elencoIstogrammi.get(0);
            fontBarreIstogrammi = (float)l_isto.altezzaFontBarre;
            if (fontBarreIstogrammi <= 0) fontBarreIstogrammi = font15;
            g2.setFont(condizionaFont((float)1.8, fontBarreIstogrammi, g_ScalaY));
            
          }else{
            g2.setFont(condizionaFont((float)1.8, font10, g_ScalaY));    
          }
                    
          if (l_na.Tipo == 0){
            l_FisicalMaxY = l_na.FisicalMax;
            l_FisicalMaxYBase = l_na.FisicalMaxBase;
            l_FisicalMinY = l_na.FisicalMin;
            l_FisicalStepY = l_na.FisicalStep;
            // Any continue from here on also skips the title, so an axis with a bad range draws
            // nothing.
            if (l_FisicalMaxY < l_FisicalMinY || l_FisicalStepY <= 0) continue;
            //Scrivo Asse Y e tacche
            this.SettaColore("nero" , g2);            
            g2.setStroke(g_StrokeAssi);                    
            
            // Auto range applies only to linear axes starting at 0 outside histogram mode. The max
            // is then taken from the data on each paint and written back to the axis.
            if (l_na.isAutoMax && l_na.FisicalMin == 0 && tipoGrafico != 1){
              l_NewMax = l_na.FisicalMax;
              l_FisicalMaxY = cercaMaxY(n);
              // With no positive data maximum, the configured FisicalMax is kept if above 0;
              // otherwise the axis is skipped.
              if (l_FisicalMaxY <= 0){
                if (l_NewMax > l_na.FisicalMin){
                  l_FisicalMaxY = l_NewMax;
                }else{
                  continue;
                }
              }
               
              l_FisicalMaxY = arrotondaMaxFisicalAsse(l_FisicalMaxY);
              l_na.NTacche = RicalcolaTaccheAsse(l_FisicalMaxY);
          
              l_FisicalStepY = (l_FisicalMaxY) / l_na.NTacche;
              l_NStep = l_na.NTacche;
            
              l_na.FisicalMax = l_FisicalMaxY;
              l_na.FisicalStep = l_FisicalStepY; 
              // Pixels per physical unit, scaled by the axis share: plot height 400, max 200,
              // Percentuale 50 give 1.0.
              l_FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / l_FisicalMaxY;
              l_FisicalScala = l_FisicalScala * l_na.Percentuale / 100d;
                
              l_na.FisicalScala = l_FisicalScala;
          
              elencoAssiY.set(n, l_na);
              
            }else{
              //non devo autocalcolare il MAX
              if (l_na.NTacche <= 0) l_na.NTacche = 10; //Default
              
              l_FisicalStepY = (l_FisicalMaxY - l_FisicalMinY) / l_na.NTacche;
              // When FisicalMax equals FisicalMin the step is 0, 0/0 is NaN and casts to 0, so the
              // axis is skipped below.
              l_NStep = (int)((l_FisicalMaxY - l_FisicalMinY) / l_FisicalStepY);
              l_FisicalScala = (g_VirtualControlHeight - g_VirtualoffsetY0 - g_VirtualoffsetY0Base) / (l_na.FisicalMax - l_na.FisicalMin);
              l_FisicalScala = l_FisicalScala  * l_na.Percentuale / 100d;
                
              l_na.FisicalScala = l_FisicalScala;
          
              elencoAssiY.set(n, l_na);
            }
            
            if (l_NStep <= 0) continue;
            //Disegno l'asse
            if (n == 0){
              // Y is negated throughout so that larger values are drawn higher.
              g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualoffsetX0Left, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }else{
              g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }
            
            // Pixels between ticks: step 10 over a range of 100 on a 400 px axis gives 40.
            l_VirtualStep = (l_FisicalStepY * l_VirtualLunghezzaY) / (l_FisicalMaxY - l_FisicalMinY);
            
            //Disegno le tacche sull'asse Y
            g2.setStroke(g_StrokeTacche);   
            g2.setColor(Color.BLACK);
            if (n == 0){
              // Ticks on axis 0 reach left by g_Virtual120/10; on other axes they start at the
              // axis and reach right.
              i_temp = g_VirtualoffsetX0Left - g_Virtual120 / 10;  
            }else{
              i_temp = g_VirtualControlWidth - l_LocaloffsetX0Right;  
            }
            
            for (i = 0; i <= l_NStep; i++){
              ii_temp = (int)(l_VirtualStep * (i));                  
              g2.setStroke(g_StrokeTacche); 
              
              if (n == 0){
                g2.drawLine(i_temp, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
              }else{
                g2.drawLine(i_temp, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right + g_Virtual120 / 10, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
              }
              
              //Grigliata
              if (g_HaveGrid && (n == 0 || (l_na.HaveGrid && i > 0)) && i > 0){
                g2.setStroke(g_StrokeTrattoGriglia);
                g2.setColor(Color.GRAY);
                g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));
                g2.setStroke(g_StrokeTacche);
                g2.setColor(Color.BLACK);
              }
              //Fine Grigliata
            }
            this.SettaColore("blu", g2);
            l_TH = UtilityGraphics.getTextHeightHTML(g2,"00");
            
            g2.setStroke(g_StrokeScritte);   
            
            //Disegno i valori sulla scala Y
            i_temp = g_VirtualoffsetY0 - (l_TH / 2) + l_na.VirtualZero;
            double valore=0D;
            for (i = 0; i <= l_NStep; i++){
              ii_temp = (int)(l_VirtualStep * (i)); 
              // g_fmtDouble is shared, so fraction digits are set again for each label.
              l_Decimali = calcolaDecimali(l_FisicalStepY);
              g_fmtDouble.setMaximumFractionDigits(l_Decimali);
              g_fmtDouble.setMinimumFractionDigits(l_Decimali);
              
              valore = l_FisicalMinY + l_FisicalStepY * (i);
              l_Stringa = g_fmtDouble.format(valore);
             
              if (n == 0){
                // Axis 0 labels end 2*g_Virtual120/10 left of the axis, right-aligned.
                if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), -(i_temp + ii_temp));
              }else{
                // Right-hand axes track the widest label plus its gap, which places their vertical
                // title.
                if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right +(2 * g_Virtual120 / 10) , -(i_temp + ii_temp));
              } 
            }
            
            // Value of the top tick, min + step*NStep.
            l_na.valoreMaxTacche = valore;       
          }else if (l_na.Tipo == 1){
            //Logaritmico
            if (l_na.isAutoMax && l_na.FisicalMin == 0){
              l_NewMax = l_na.FisicalMax;
              l_na.FisicalMax = cercaMaxY(n);
              if (l_na.FisicalMax <= 0){
                if (l_NewMax > 0){
                  l_na.FisicalMax = l_NewMax;
                }else{
                  continue;
                }
              }   
              l_na.FisicalMin = cercaMinY(n);
              if (l_na.FisicalMin <= 0){
                // Without a positive data minimum the range is four decades below the max: max
                // 100000 gives min 10.
                l_na.FisicalMin = l_na.FisicalMax / 10000d;  //esempio tacchina da 10 Hz a 100kHz
              }
            } 
            //Scrivo Asse Y e tacche
            if (l_na.FisicalMin <= 0) continue;
            this.SettaColore("nero" , g2);
            g2.setStroke(g_StrokeAssi);                    
            
            //log in base 10        
            l_MinYLog = ((double)(Math.log10(l_na.FisicalMin)));
            l_MaxYLog = ((double)(Math.log10(l_na.FisicalMax)));
            
            // The minimum exponent is rounded down and the maximum up, so the axis spans whole
            // decades: min 0.05 and max 3000 give -2 and 4, six decades.
            if (l_MinYLog == (int)l_MinYLog){
              l_MinPY = (int)l_MinYLog;
            }else{
              if (l_MinYLog >= 0){
                l_MinPY = (int)l_MinYLog;
              }else{
                l_MinPY = (int)l_MinYLog - 1;
              }
            }
          
            if (l_MaxYLog == (int)l_MaxYLog){
              l_MaxPY = (int)l_MaxYLog;
            }else{
              if (l_MaxYLog < 0){
                l_MaxPY = (int)l_MaxYLog;
              }else{
                l_MaxPY = (int)l_MaxYLog + 1;
              }
            }
          
            l_NStep = l_MaxPY - l_MinPY;
            
            // Zero or less only when min and max share the same power of ten, as with both at 100,
            // or when max is below min.
            if (l_NStep <= 0) continue;
            
            if (n == 0){
              g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualoffsetX0Left, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }else{
              g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right, - (l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero));      
            }
            
            //Step Lineare
            l_VirtualStep = l_VirtualLunghezzaY / l_NStep;
            
            //SALVO I DATI PER LE CURVE SUCCESSIVE
            l_na.PotenzeMinimaLogaritmico = l_MinPY;
            l_na.StepYLogaritmico = (int)l_VirtualStep;
            //Tacche grandi sull'asse Y ogni l_salto potenze di 10
            l_salto = 0;
            
            // Above five decades, major ticks and labels go every l_salto decades: 6 decades give
            // 2, 10 give 3, 12 give 3.
            if (l_NStep > 5){
              l_salto = (int)Math.round((((double)l_NStep / 5d)) + 0.5);
            }
            
            if (l_salto <= 0) l_salto = 1;
            // Pixel offsets of log10(k*l_salto) within one step, k from 2 to 9. With 66 px per
            // decade and l_salto 1, the 2 lies 19 px and the 5 lies 46 px above the major tick.
            l_VirtualStep20 = (int)(l_VirtualStep  * Math.log10(2d * l_salto));
            l_VirtualStep30 = (int)(l_VirtualStep  * Math.log10(3d * l_salto));
            l_VirtualStep40 = (int)(l_VirtualStep  * Math.log10(4d * l_salto));
            l_VirtualStep50 = (int)(l_VirtualStep  * Math.log10(5d * l_salto));
            l_VirtualStep60 = (int)(l_VirtualStep  * Math.log10(6d * l_salto));
            l_VirtualStep70 = (int)(l_VirtualStep  * Math.log10(7d * l_salto));
            l_VirtualStep80 = (int)(l_VirtualStep  * Math.log10(8d * l_salto));
            l_VirtualStep90 = (int)(l_VirtualStep  * Math.log10(9d * l_salto));
          
            //Ora ogni tacca grande di salto disegno anche quella piccola nel consono step logaritmico effettuato    
            g2.setStroke(g_StrokeTacche);   
            g2.setColor(Color.BLACK);
            // When l_salto does not divide l_NStep, the last major tick falls below the top: 7
            // decades with l_salto 2 give ticks at 0, 2, 4 and 6.
            for (i = 0; i <= l_NStep; i += l_salto){
              //Disegno tacca s ogni 10 di Y: potenze di 10
              ii_temp = (int)(l_VirtualStep * (i));
              
              if (n == 0){
                g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                //inf1
                if (i != l_NStep){
                  g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20, g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20);
                  //inf2
                  g2.drawLine(g_VirtualoffsetX0Left - (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50, g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50);
                }
              }else{
                g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                //inf1
                if (i != l_NStep){
                  g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20, g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep20);
                  //inf2
                  g2.drawLine(g_VirtualControlWidth - l_LocaloffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50, g_VirtualControlWidth - l_LocaloffsetX0Right + (g_Virtual120 / 10), - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero) - l_VirtualStep50);
                }
              }
              
              //Grigliata
              if (g_HaveGrid && n == 0){
                g2.setStroke(g_StrokeTrattoGriglia);   
                g2.setColor(Color.GRAY);
                if(i > 0){
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero), g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp + l_na.VirtualZero));  
                }
                if (i < l_NStep){
                  //inf1 
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep20, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep20);        
                  //inf2
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep30, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep30);
                  //inf3
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep40, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep40);
                  //inf4
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep50, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep50);
                  //inf5
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep60, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep60);
                  //inf6
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep70, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep70);
                  //inf7
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep80, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep80);
                  //inf8
                  g2.drawLine(g_VirtualoffsetX0Left, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep90, g_VirtualControlWidth - g_VirtualoffsetX0Right, - (g_VirtualoffsetY0 + ii_temp - l_salto + l_na.VirtualZero) - l_VirtualStep90);        
                }
                g2.setStroke(g_StrokeTacche);   
                g2.setColor(Color.BLACK);
              }
              //Fine grigliata
            }
          
            //Disegno le scritte
            l_Potenza = l_MinPY;
            this.SettaColore("blu", g2);
            this.SettaColore("blu", g2);
            l_TH = UtilityGraphics.getTextHeightHTML(g2,"00");
            
            //Disegno i valori sulla scala Y
            double valore = 0D;
            for (i = 0; i <= l_NStep; i += l_salto){
              //Disegno tacca s ogni 10 di Y: potenze di 10
              ii_temp = (int)(l_VirtualStep * (i));
              // Negative powers get one fraction digit per decade below 1, so 10^-2 prints as
              // 0.01; powers from 0 up print without decimals.
              if (l_Potenza < 0){
                g_fmtDouble.setMaximumFractionDigits(-l_Potenza);
                g_fmtDouble.setMinimumFractionDigits(-l_Potenza);
              }else{
                g_fmtDouble.setMaximumFractionDigits(0);
                g_fmtDouble.setMinimumFractionDigits(0);
              }
              valore = Math.pow(10d, l_Potenza);
              l_Stringa = g_fmtDouble.format(valore);    
              
              g2.setStroke(g_StrokeScritte);
              if (n == 0){
                if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2,l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero));
                //in fondo sistemo inf1 e inf2
                if (i != l_NStep){
                 
                  //inf1
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 2d * l_salto);
                  
                  if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                    l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep20 );
                  
                  //inf2
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 5d * l_salto);
                  
                  if (l_minXLabel > g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                    l_minXLabel = g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualoffsetX0Left - (2 * g_Virtual120 / 10) - UtilityGraphics.getTextWidthHTML(g2, l_Stringa), - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep50 );
                }
              }else{
                if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa)){
                  l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2, l_Stringa);
                } 
                UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero));
                //in fondo sistemo inf1 e inf2
                if (i != l_NStep){                    
                  //inf1
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 2d * l_salto);
                  
                  if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa)){
                    l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep20);
                  
                  //inf2
                  l_Stringa = g_fmtDouble.format(Math.pow(10d, l_Potenza) * 5d * l_salto);
                  
                  if (l_maxLabelWidth < (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa)){
                    l_maxLabelWidth = (2 * g_Virtual120 / 10) + UtilityGraphics.getTextWidthHTML(g2,  l_Stringa);
                  } 
                  UtilityGraphics.drawStringHTML(g2, l_Stringa, g_VirtualControlWidth - l_LocaloffsetX0Right+(2 * g_Virtual120 / 10) , - (g_VirtualoffsetY0 + ii_temp - (l_TH / 2) + l_na.VirtualZero) - l_VirtualStep50);
                }
              }
              // Kept in step with i, so each label shows 10 raised to l_MinPY + i.
              l_Potenza = l_Potenza + l_salto;
            }
            // Value of the last major label drawn.
            l_na.valoreMaxTacche = valore;
          }
      
        SettaColore("nero" , g2);
        if (tipoGrafico == 1){
          //modifico il font delle tacche y
          g2.setFont(condizionaFont((float)1.8, fontBarreIstogrammi, g_ScalaY));
        }else{
          g2.setFont(condizionaFont((float)1.8, font13, g_ScalaY));    
        }
      
        // No title is drawn for null or empty text.
        if (l_na.Titolo != null && !l_na.Titolo.equals("")){   
          l_TitoloYstr = l_na.Titolo;
          g2.setStroke(g_StrokeScritte);   
          g2.setColor(l_na.coloreLabel);        
      
          if (l_na.labelVerticale){
            l_TitoloHeight = UtilityGraphics.getTextHeightHTML(g2,l_TitoloYstr);
            if (n == 0){
              // A vertical title for axis 0 is centred in the space left of the leftmost label and
              // never starts left of 0.
              l_TitoloX0 = (l_minXLabel - l_TitoloHeight) / 2;   
              if (l_TitoloX0 < 0){
                l_TitoloX0 = 0;
              }
              label90Gradi.setText(l_TitoloYstr);
              label90Gradi.setPosition(l_TitoloX0 - 5, (g_VirtualControlHeight - g_VirtualoffsetY0Base - UtilityGraphics.getTextWidthHTML(g2, l_TitoloYstr)) / 2);
              label90Gradi.paint(g2);
            }else{
              // A right-hand vertical title is centred in what the labels leave of the
              // g_VirtualoffsetX0Left-wide column: axis at 800, column 100, labels 40 and title 20
              // wide put it at 860.
              l_TitoloX0 = g_VirtualControlWidth - l_LocaloffsetX0Right + g_VirtualoffsetX0Left - (g_VirtualoffsetX0Left - l_maxLabelWidth - l_TitoloHeight) / 2 - l_TitoloHeight;
              label270Gradi.setText(l_TitoloYstr);
              label270Gradi.setPosition(l_TitoloX0, (g_VirtualControlHeight - g_VirtualoffsetY0Base - UtilityGraphics.getTextWidthHTML(g2, l_TitoloYstr)) / 2);              
              label270Gradi.paint(g2);
            }
            
          }else{
            l_TitoloWidth = UtilityGraphics.getTextWidthHTML(g2,l_TitoloYstr);
            
            if (n == 0){
              // A horizontal title is centred on its axis. Axis 0 keeps it at least half the left
              // margin from the edge; others keep it inside the control width.
              l_TitoloX0 = g_VirtualoffsetX0Left - (l_TitoloWidth / 2);            
              if (l_TitoloX0 < g_VirtualoffsetX0Left / 2){
                l_TitoloX0 = g_VirtualoffsetX0Left / 2;
              }
            }else{
              l_TitoloX0 = (g_VirtualControlWidth - l_LocaloffsetX0Right) - (l_TitoloWidth / 2);
              if (l_TitoloX0 + l_TitoloWidth > g_VirtualControlWidth){
                l_TitoloX0 = g_VirtualControlWidth - l_TitoloWidth - l_LocaloffsetX0Right / 2;
              }
            }            
            
            // Despite the name this is a height above the origin, negated when drawn. It lies
            // above the axis top for list index above 1, and above the full plot height for
            // indexes 0 and 1.
            int posizioneX = 0;
            if (n > 1){
              posizioneX = l_VirtualLunghezzaY + g_VirtualoffsetY0 + l_na.VirtualZero + g_Virtual120 / 5;
            }else{
              posizioneX = g_VirtualControlHeight - g_VirtualoffsetY0Base + 2 * g_Virtual120 / 10;
            }
            UtilityGraphics.drawStringHTML(g2, l_TitoloYstr, l_TitoloX0, - posizioneX);            
          
          }    
        } 
      }//if asse  visibile
    }
  }
}

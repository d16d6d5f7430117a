/*
 * Builds an Excel calculation report for the current belt-drive solution held in l_VG, and lets
 * the user open the file it produced. inizializeForm shows the next progressive number and clears
 * the three client lines. The create button runs cmdStampaAction. It asks for an output directory
 * and fills two index-aligned lists of placeholder names and formatted values. It then extracts an
 * XML descriptor and an .xls template from the jar into the user home and passes everything to
 * UtilityExcell.AggiornaExcell. Only after a successful run is UltimoIdentificativoCalcoli
 * advanced and saved and the view button enabled; that button opens the path kept in l_NomeFile.
 */
package draroza.form;

import cit.myjavalib.UtilityExcell;
import cit.myjavalib.UtilityVarie;
import cit.utility.Utility;
import cit.utility.UtilityJarZip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import draroza.VariabiliGlobali;

public class frmStampa extends frmVuota
{ 
	
	 /**
	  * Holds the bare file name while cmdStampaAction builds it, then the full path once the
	  * directory is prepended. cmdVisualizzaActionPerformed opens whatever it holds, so it stays
	  * null until the first creation attempt.
	  */
	 private String l_NomeFile=null;   // riceve il nome del File appena Creato
    
    /**
     * Creates new form frmStampa
     */
    public frmStampa(VariabiliGlobali VG)
    {
        // l_VG is not declared in this class and comes from the superclass, which receives the
        // shared globals here.
        super(VG);
        
        // The components must exist before inizializeForm or Nazionalizza touch them, so they are
        // built in the constructor.
        initComponents();
    }
   

   /**
    * Resets the form for a new report: texts are translated, the view button stays disabled until
    * a file is created, the next number is shown and the client lines are emptied.
    */
   @Override
   public void inizializeForm()
   {
     Nazionalizza();
     
     cmdVisualizza.setEnabled(false);
     // Shows the number the next file will get, not the last one used. With
     // UltimoIdentificativoCalcoli at 41 it reads 42, the same prefix cmdStampaAction puts in the
     // file name and in the "Rif. N." cell.
     lblIDCalcoli.setText(Integer.toString(l_VG.UltimoIdentificativoCalcoli+1));
     txtCliente1.setText("");
     txtCliente2.setText("");
     txtCliente3.setText("");
     
   }
   
             
  //============================================================= 
  
    private void Nazionalizza()
    {
      //Imposta font e orientation sulla form e suoi componenti        
      l_VG.myFont.applicaComponentFontAndOrientation(PannelloSfondo,l_VG.myFont.currentFont,l_VG.myFont.currentComponentOrientation);
      
      // Font and orientation are applied to the whole pane first. Then each caption set in
      // initComponents is replaced by the result of TraduciStringa on that same Italian string.
      cmdStampa.setText(l_VG.UtilityTraduzioni.TraduciStringa("Crea File Excel"));
      cmdVisualizza.setText(l_VG.UtilityTraduzioni.TraduciStringa("Visualizza File Excel"));
      
      lblNProgressivo.setText(l_VG.UtilityTraduzioni.TraduciStringa("n° progressivo calcoli:"));
      lblCliente.setText(l_VG.UtilityTraduzioni.TraduciStringa("Cliente:"));
      
    }
    
// =======================================================
    
private void cmdStampaAction()
	    {
            // Names go in l_lst_var and values in l_lst_val at the same position, so
            // AggiornaExcell can pair them by index. Each name added needs exactly one value added
            // right after it, including inside the conditional branches below.
            ArrayList l_lst_var = new ArrayList();
	    ArrayList l_lst_val = new ArrayList();
	    
            boolean l_stat=false;
            // Formatter for the default locale with exactly two decimals: 1234.5 becomes
            // "1.234,50" under an Italian locale or "1,234.50" under a US one, since grouping and
            // decimal marks come from the locale.
            NumberFormat fmtnd = NumberFormat.getInstance();
            fmtnd.setMinimumFractionDigits(2);
            fmtnd.setMaximumFractionDigits(2);
          
            // The file name is the next progressive number, then the first client line passed
            // through TogliPorcheria in brackets, then the belt type. With the counter at 41,
            // "Client A" returned by TogliPorcheria and TipoCinghia "XL", it is "42 (Client
            // A)-XL.xls".
            Utility l_u = new Utility();
           
            //Creo il nome del file Excell
            l_NomeFile = Integer.toString(l_VG.UltimoIdentificativoCalcoli+1)+
                         " (" +l_u.TogliPorcheria(txtCliente1.getText()) + ")"+ "-" + l_VG.SoluzioneCorrente.TipoCinghia+ ".xls";
            
             //Verifica Nome File ed acquisisce se necessario nuovo Path
            String l_dir = l_u.getDirectoryOutput(l_VG.UtilityTraduzioni.TraduciStringa("Salva")+" "+l_NomeFile,l_VG.pathFileOutput);
           
             //Acquisizione Path andata male o finestra file super chiusa
             if(l_dir.equals(""))
	        return;
             
             //Acquisizione Path andata a buon fine
	     l_VG.pathFileOutput=l_dir; 
            
           // An empty directory from getDirectoryOutput makes the method return before the path,
           // counter or files change. Otherwise the chosen directory is stored and the globals
           // saved before the file is built, so the directory is remembered even if generation
           // later fails.
           l_VG.storeVariabiliMemo();  // salva variabili
	   
          // Everything up to the success message runs inside one try, so any exception resets the
          // cursor and reports its text instead of leaving the wait cursor on.
          try
          {
            
            //Preparativi
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  // Cursore di attesa
            UtilityJarZip l_jp = new UtilityJarZip();  // istanza classe utility per estrazione file da .Jar 
            UtilityExcell l_ue = new UtilityExcell();
            
              // prepara array delle variabili
              l_lst_var.add("ClienteRiga1");
              // Client lines are exported exactly as typed; only the file name uses the
              // TogliPorcheria form.
              l_lst_val.add(txtCliente1.getText());	
               
              l_lst_var.add("ClienteRiga2");
              l_lst_val.add(txtCliente2.getText());	
            
              l_lst_var.add("ClienteRiga3");
              l_lst_val.add(txtCliente3.getText());	
               
              l_lst_var.add("Data");
              l_lst_val.add(l_u.getDateString());		
            
              l_lst_var.add("Riferimento");
              // The reference repeats the number shown in lblIDCalcoli, e.g. "Rif. N. 42"; the
              // counter itself is advanced only after success.
              l_lst_val.add("Rif. N. " + Integer.toString(l_VG.UltimoIdentificativoCalcoli+1));		
            
              // Requested inputs are exported only when positive. A zero or negative value leaves
              // its name out of both lists entirely rather than writing a zero.
              if (l_VG.SoluzioneCorrente.PotenzaRichiesta>0)
              {  
                 l_lst_var.add("PotenzaMotore");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.PotenzaRichiesta));		
              }
              
              if (l_VG.SoluzioneCorrente.VelocitaMasterRichiesta>0)
              {  
                 l_lst_var.add("VelocitaMaster");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.VelocitaMasterRichiesta));		
              }
              
              // The presence test reads DiametroMasterImpostato while the exported value is
              // DiametroMasterRichiesto; the slave diameter below uses the same pairing.
              if (l_VG.SoluzioneCorrente.DiametroMasterImpostato>0)
              {  
                 l_lst_var.add("DiametroMaster");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.DiametroMasterRichiesto));		
              }
               
              if (l_VG.SoluzioneCorrente.DiametroSlaveImpostato>0)
              {  
                 l_lst_var.add("DiametroSlave");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.DiametroSlaveRichiesto));		
              }
              
              if (l_VG.SoluzioneCorrente.InterasseRichiesto>0)
              {  
                 l_lst_var.add("InterasseRichiesto");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.InterasseRichiesto));		
              }  
             
              if (l_VG.SoluzioneCorrente.FattoreServizioRichiesto>0)
              {  
                 l_lst_var.add("FattoreServizioRichiesto");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.FattoreServizioRichiesto));		
              }
              
              l_lst_var.add("PotenzaCalcolo");
              // Computed here rather than read from the solution: power 5.5 with service factor
              // 1.4 gives 7.70. It is added even when no power was requested, and then the result
              // is zero.
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.PotenzaRichiesta * l_VG.SoluzioneCorrente.FattoreServizioRichiesto));		
              
              l_lst_var.add("FattoreServizio");
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.FattoreServizio));		

              l_lst_var.add("RapportoTrasmissione");
              // The ratio is written as its reciprocal with up to five decimals. A stored ratio of
              // 3 prints 0.33333, and 2.5 prints 0.40 because the minimum stays at two. The
              // maximum is set back to 2 right after, so the values that follow keep two decimals.
              fmtnd.setMaximumFractionDigits(5);      
              l_lst_val.add(fmtnd.format(1.0/ l_VG.SoluzioneCorrente.RapportoTrasmissione)); // qui riporta il reciproco
              fmtnd.setMaximumFractionDigits(2);
              
              l_lst_var.add("VelocitaSlave");
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.VelocitaSlave));		
               
              l_lst_var.add("VelocitaPeriferica");
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.VelocitaPeriferica));		
               
              l_lst_var.add("Interasse");
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.Interasse));		
            
              l_lst_var.add("PotenzaMassimaTrasmissibile");
              // For trapezoidal and poly belts the per-belt power is multiplied by NGole, e.g. 2.1
              // × 4 = 8.40; for toothed belts the per-belt value is written as it is. The name is
              // added before this branch, so one of the three branches must supply its value to
              // keep the lists aligned.
              if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_TRAPEZIO)
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.PotenzaxCinghia * l_VG.SoluzioneCorrente.NGole));		// solo trapezio
              else if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_DENTATE)
               l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.PotenzaxCinghia));		// solo dentate
              else  if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_POLY)
               l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.PotenzaxCinghia * l_VG.SoluzioneCorrente.NGole));		// solo poly

             
              l_lst_var.add("ReazioneStatica");
              l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.ReazioneStatica));		

              l_lst_var.add("TensioneStaticaxCinghia");
              l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.TensioneStaticaxCinghia));		
            
              l_lst_var.add("Tensione1Montaggio");
              l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.TensioneMontaggio));		
            
              l_lst_var.add("Deflessione");
              l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.Deflessione));		
            
              l_lst_var.add("ForzaDeflessione1per100");
              l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.ForzaDeflessione1per100));		
            
              l_lst_var.add("FrequenzaOscillazione");
              l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.FrequenzaOscillazione));		
            
              l_lst_var.add("LunghezzaInternaEsterna");
              // The exported length is SviluppoCinghia plus CorrezioneLunghezzaInternaEsterna,
              // e.g. 1250 + 13 gives 1263.00 before locale formatting.
              if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_POLY)
                l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.SviluppoCinghia + l_VG.SoluzioneCorrente.CorrezioneLunghezzaInternaEsterna));		
              else
               l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.SviluppoCinghia + l_VG.SoluzioneCorrente.CorrezioneLunghezzaInternaEsterna));		

              if (l_VG.SoluzioneCorrente.PotenzaRichiesta>0)
              {  
                 // Torque follows the motor power rule: without a requested power it is left out.
                 l_lst_var.add("CoppiaMotore");
                 l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.CoppiaRichiesta));		
              }
                       
              l_lst_var.add("TolleranzaMontaggioCinghia");
              // Tolerances carry their sign as text, so a value of 15 becomes "- 15.00" for
              // mounting and "+ 15.00" for tensioning, with locale separators.
              l_lst_val.add("- " + fmtnd.format(l_VG.SoluzioneCorrente.TolleranzaMontaggioCinghia));		
            
              l_lst_var.add("TolleranzaTensionamentoCinghia");
              l_lst_val.add("+ " + fmtnd.format(l_VG.SoluzioneCorrente.TolleranzaTensionamentoCinghia));		
            
              // Trapezoidal and poly belts share one layout of codes, pulleys and wrap angle.
              // Toothed belts take the branch further down, which exports tooth counts instead.
              if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_TRAPEZIO || l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_POLY)    // solo Trapeze e poly
              {
                l_lst_var.add("TipoCinghia");
                l_lst_val.add(l_VG.SoluzioneCorrente.TipoCinghia);
                
                l_lst_var.add("CodiceCinghia");
           	// The belt code format depends on the type: with NGole 3 and code "C", trapezoidal
           	// gives "3 C" and poly gives "C/3".
           	if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_TRAPEZIO)
                   l_lst_val.add(Integer.toString(l_VG.SoluzioneCorrente.NGole)  + " " + l_VG.SoluzioneCorrente.CodiceCinghia);
                else
                   l_lst_val.add(l_VG.SoluzioneCorrente.CodiceCinghia+"/"+Integer.toString(l_VG.SoluzioneCorrente.NGole) );
        
                l_lst_var.add("CodicePuleggiaMaster");
                // A standard pulley exports its code, plus a BussolaMaster entry only when a
                // non-empty bushing is set. A non-standard one exports its diameter in brackets
                // and an explicit empty BussolaMaster, so the bushing cell is blanked. The slave
                // pulley below follows the same pattern.
                if (l_VG.SoluzioneCorrente.PuleggiaMasterStandard)
                {    l_lst_val.add(l_VG.SoluzioneCorrente.CodicePuleggiaMaster);
                      if (l_VG.SoluzioneCorrente.BussolaMaster!=null && !l_VG.SoluzioneCorrente.BussolaMaster.equals(""))
                      {  l_lst_var.add("BussolaMaster");
                         l_lst_val.add(l_VG.SoluzioneCorrente.BussolaMaster);
                      }		 
                }
                else
                {
                   l_lst_val.add("non standard (" + fmtnd.format(l_VG.SoluzioneCorrente.DiametroMaster) + ")");		
                   l_lst_var.add("BussolaMaster");
                   l_lst_val.add("");		
                }
                
                l_lst_var.add("CodicePuleggiaSlave");
               if (l_VG.SoluzioneCorrente.PuleggiaSlaveStandard)
                {   l_lst_val.add(l_VG.SoluzioneCorrente.CodicePuleggiaSlave);
                     if (l_VG.SoluzioneCorrente.BussolaSlave!=null && !l_VG.SoluzioneCorrente.BussolaSlave.equals(""))
                     {  l_lst_var.add("BussolaSlave");
                         l_lst_val.add(l_VG.SoluzioneCorrente.BussolaSlave);
                     }		 
                }
                else
                {
                   l_lst_val.add("non standard (" + fmtnd.format(l_VG.SoluzioneCorrente.DiametroSlave) + ")");		
                   l_lst_var.add("BussolaSlave");
                   l_lst_val.add("");		
                }
            
                l_lst_var.add("AngoloPuleggiaMinore");	
                l_lst_val.add( fmtnd.format(l_VG.SoluzioneCorrente.AngoloPuleggiaMinore));		
              }
              else if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_DENTATE)
              {
                // Tooth counts of zero or less are omitted, like the requested inputs above.
                if (l_VG.SoluzioneCorrente.NDentiMaster>0)
                {  l_lst_var.add("NDentiMaster");
                   l_lst_val.add(Integer.toString(l_VG.SoluzioneCorrente.NDentiMaster));		
                }
                
                if (l_VG.SoluzioneCorrente.NDentiSlave>0)
                {   l_lst_var.add("NDentiSlave");
                    l_lst_val.add(Integer.toString(l_VG.SoluzioneCorrente.NDentiSlave));		
                }
                
                l_lst_var.add("TipoCinghia");
                l_lst_val.add(l_VG.SoluzioneCorrente.TipoCinghia);

                l_lst_var.add("CodiceCinghia");
                l_lst_val.add(l_VG.SoluzioneCorrente.CodiceCinghia);
		 
                l_lst_var.add("NDentiCinghia");
                // The belt tooth count is truncated to an integer, so 120.9 is written as 120.
                l_lst_val.add(Integer.toString((int) l_VG.SoluzioneCorrente.NDentiCinghia));
		 
                l_lst_var.add("CodicePuleggiaMaster");
                // A standard toothed pulley gets its tooth count and the translated word "denti"
                // after the code, e.g. code "P" with 20 teeth gives "P 20 denti" before
                // translation.
                if (l_VG.SoluzioneCorrente.PuleggiaMasterStandard)
                {   l_lst_val.add(l_VG.SoluzioneCorrente.CodicePuleggiaMaster+" "+Integer.toString(l_VG.SoluzioneCorrente.NDentiMaster)+" "+l_VG.UtilityTraduzioni.TraduciStringa("denti"));
                    if (l_VG.SoluzioneCorrente.BussolaMaster!=null && !l_VG.SoluzioneCorrente.BussolaMaster.equals(""))
                    {  l_lst_var.add("BussolaMaster");
                       l_lst_val.add(l_VG.SoluzioneCorrente.BussolaMaster);
                    }
                }
		 else
                {
		    l_lst_val.add("non standard (" + fmtnd.format(l_VG.SoluzioneCorrente.DiametroMaster) + ")");		
  	            l_lst_var.add("BussolaMaster");
                    l_lst_val.add("");            
                }

                l_lst_var.add("CodicePuleggiaSlave");
                if (l_VG.SoluzioneCorrente.PuleggiaSlaveStandard)
                {   l_lst_val.add(l_VG.SoluzioneCorrente.CodicePuleggiaSlave+" "+Integer.toString(l_VG.SoluzioneCorrente.NDentiSlave)+" "+l_VG.UtilityTraduzioni.TraduciStringa("denti"));
                    if (l_VG.SoluzioneCorrente.BussolaSlave!=null && !l_VG.SoluzioneCorrente.BussolaSlave.equals(""))
                    {  l_lst_var.add("BussolaSlave");
                       l_lst_val.add(l_VG.SoluzioneCorrente.BussolaSlave);
                    }
                }
		 else
                {
                   l_lst_val.add("non standard (" + fmtnd.format(l_VG.SoluzioneCorrente.DiametroSlave) + ")");		
  	           l_lst_var.add("BussolaSlave");
                   l_lst_val.add("");            
                }

                // The engaged-teeth value is labelled for the smaller pulley, and equal diameters
                // select the master label. The value is added after the branch, so exactly one of
                // the two names receives it, with two decimals.
                if (l_VG.SoluzioneCorrente.DiametroMaster<=l_VG.SoluzioneCorrente.DiametroSlave)
                  l_lst_var.add("NDentiPresaMaster");
                else
                  l_lst_var.add("NDentiPresaSlave");
		 
                l_lst_val.add(fmtnd.format(l_VG.SoluzioneCorrente.NDentiIngranati));		 

              }

               String l_FileXml = null;  //nome xml associato al file da creare
               String l_FileTemplate = null;  //nome template file da creare
               // Each belt type selects its own XML descriptor and template, and the template name
               // carries the language index: with IndexLingua 2 it is GC_TEMPLATE_CALCOLI_TRAPEZIO
               // + "_2.xls". If tipoCinghie matches none of the three, both names stay null.
               if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_TRAPEZIO)
               {  l_FileXml = l_VG.GC_DESC_CALCOLI_TRAPEZIO;	// indica descrittore xml di riferimento del file Excell
                  l_FileTemplate = l_VG.GC_TEMPLATE_CALCOLI_TRAPEZIO + "_" + Integer.toString(l_VG.myFont.IndexLingua) +  ".xls"; // indica template name del riferimento del file Excell
               }
              else if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_DENTATE)
              {
                l_FileXml = l_VG.GC_DESC_CALCOLI_DENTATE;	// indica descrittore xml di riferimento del file Excell
                l_FileTemplate = l_VG.GC_TEMPLATE_CALCOLI_DENTATE + "_" + Integer.toString(l_VG.myFont.IndexLingua) +  ".xls"; // indica template name del riferimento del file Excell
              }
              else if (l_VG.SoluzioneCorrente.tipoCinghie==l_VG.GC_TIPO_POLY)
              {
                l_FileXml = l_VG.GC_DESC_CALCOLI_POLY;	// indica descrittore xml di riferimento del file Excell
                l_FileTemplate = l_VG.GC_TEMPLATE_CALCOLI_POLY + "_" + Integer.toString(l_VG.myFont.IndexLingua) +  ".xls"; // indica template name del riferimento del file Excell
              }
  
            /// estrae i file necessari xml e template dal file .jar
            //Deve prima estrarre da resources in .jar il file relativo all'indice del formato di stampa
            String l_filein ="/draroza/resources/db/" + l_FileXml; // <<-----path di partenza per estrarre il formato generico di stampa
            // The resource path is lowercased before the lookup, but the destination under
            // userHome keeps the original case. Resources in the jar are therefore looked up by
            // lowercase names.
            l_jp.estraiFilefromResources(l_filein.toLowerCase(),l_VG.userHome + l_FileXml);   // esegue estrazione in directory temporanea
            
            //Adesso estrae dal file .jar il relativo Template
            l_filein = "/draroza/resources/db/"+ l_FileTemplate; // <<-----path di partenza per estrarre il template associato al formato di stampa
            l_jp.estraiFilefromResources(l_filein.toLowerCase(),l_VG.userHome + l_FileTemplate);
              
            // genera adesso il nome con Path completo per il relativo file excell e lo trasmette al subprogramma di creazione file
            l_NomeFile = l_dir + l_NomeFile;  // Metto a disposizione questo dato al Parser per l'esportazione file Excell con lo stesso nome creato
              
            // AggiornaExcell receives the paths of the extracted descriptor and template, the
            // destination and the two lists. The destination l_NomeFile now holds the directory
            // string exactly as returned, joined to the bare name with no separator added. The
            // boolean result chooses between the error path and the success path.
            l_stat = l_ue.AggiornaExcell(l_VG.userHome + l_FileXml ,l_VG.userHome + l_FileTemplate,l_NomeFile, l_lst_var, l_lst_val);
               
            // cancella subito i file temporanei se esistono
            l_u.CancellaSingoloFileTemporaneo(l_VG.userHome + l_FileXml);
            // Cleanup runs right after AggiornaExcell returns and before its result is checked, so
            // the temporary copies are removed whether the file was created or not.
            l_u.CancellaSingoloFileTemporaneo(l_VG.userHome + l_FileTemplate);
            
            setCursor(Cursor.getDefaultCursor());  // Cursore originale
            
            // After a failed compile the method returns here: the counter is not advanced and the
            // view button keeps its previous state.
            if (!l_stat)
            {   // Errore in Compilazione Template
		l_VG.messageBox.showFatalBox(getTitle(), l_VG.UtilityTraduzioni.TraduciStringa("Errore in compilazione File"),"");
                return; 
             }
            
            l_VG.messageBox.showInformationBox(getTitle(),l_VG.UtilityTraduzioni.TraduciStringa("Creato il File"),l_NomeFile);
            
            // ricalcolo identificativo calcoli e lo mostro in lblIDCalcoli
            l_VG.UltimoIdentificativoCalcoli++;
            // The counter is advanced and saved only once the file exists, and the label moves on
            // to the following number, e.g. 42 becomes 43.
            l_VG.storeVariabiliMemo();  // salva variabili
            lblIDCalcoli.setText(Integer.toString(l_VG.UltimoIdentificativoCalcoli+1));
  
            }
         catch (Exception e) 
          {  System.out.println(e);
             setCursor(Cursor.getDefaultCursor());  // Cursore originale
             // The exception text goes into the fatal box; as after a failed compile, the counter
             // and the view button are left as they were.
             l_VG.messageBox.showFatalBox(getTitle(), l_VG.UtilityTraduzioni.TraduciStringa("Errore in compilazione File"),e.toString());
             return;
          }
          
           // This is reached only on success, not after a caught exception or a failed
           // compile.
           cmdVisualizza.setEnabled(true);  // abilita bottone
           setCursor(Cursor.getDefaultCursor());  // Cursore originale
          
	  }
     
     
    
    
    // =====================================================
    private void initComponents()
    {
        //{{INIT_CONTROLS
        PannelloSfondo = new JLayeredPane(); 
        cmdStampa = new JButton(); 
        cmdVisualizza = new JButton(); 
        lblNProgressivo = new JLabel(); 
        lblIDCalcoli = new JLabel(); 
        lblCliente = new JLabel(); 
        txtCliente1 = new JTextField(); 
        txtCliente2 = new JTextField(); 
        txtCliente3 = new JTextField(); 
       
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Components sit at absolute positions set by setBounds inside the layered pane, which has
        // no layout manager by default. The outer GroupLayout fixes that pane at 781 by 412
        // pixels.
        PannelloSfondo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        cmdStampa.setFont(new Font("Tahoma", 0, 18));
        // Captions set here are untranslated defaults that Nazionalizza later replaces.
        cmdStampa.setText("Crea File Excel");
        cmdStampa.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // The listener only delegates, so cmdStampaAction runs on the Swing event thread.
                cmdStampaActionPerformed(evt);
            }
        });

        PannelloSfondo.add(cmdStampa, JLayeredPane.DEFAULT_LAYER);
        cmdStampa.setBounds(390, 330, 280, 50);

        cmdVisualizza.setFont(new Font("Tahoma", 0, 18));
        cmdVisualizza.setText("Visualizza File Excel");
        cmdVisualizza.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                cmdVisualizzaActionPerformed(evt);
            }
        });

        PannelloSfondo.add(cmdVisualizza, JLayeredPane.DEFAULT_LAYER);
        cmdVisualizza.setBounds(100, 330, 280, 50);

        lblNProgressivo.setFont(new Font("Tahoma", 0, 18));
        lblNProgressivo.setText("n° progressivo calcoli:");
        PannelloSfondo.add(lblNProgressivo, JLayeredPane.DEFAULT_LAYER);
        lblNProgressivo.setBounds(150, 70, 220, 30);

        lblIDCalcoli.setFont(new Font("Tahoma", 0, 18));
        lblIDCalcoli.setHorizontalAlignment(SwingConstants.CENTER);
        // "0" is only a placeholder until inizializeForm writes the next number.
        lblIDCalcoli.setText("0");
        lblIDCalcoli.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        PannelloSfondo.add(lblIDCalcoli, JLayeredPane.DEFAULT_LAYER);
        lblIDCalcoli.setBounds(390, 70, 130, 28);

        // Font style 1 is bold, so only the client caption is bold; the other components use style
        // 0, plain.
        lblCliente.setFont(new Font("Tahoma", 1, 18));
        lblCliente.setText("Cliente:");
        PannelloSfondo.add(lblCliente, JLayeredPane.DEFAULT_LAYER);
        lblCliente.setBounds(60, 150, 120, 22);

        txtCliente1.setFont(new Font("Tahoma", 0, 18));
        PannelloSfondo.add(txtCliente1, JLayeredPane.DEFAULT_LAYER);
        txtCliente1.setBounds(190, 150, 560, 28);

        txtCliente2.setFont(new Font("Tahoma", 0, 18));
        PannelloSfondo.add(txtCliente2, JLayeredPane.DEFAULT_LAYER);
        txtCliente2.setBounds(190, 200, 560, 28);

        txtCliente3.setFont(new Font("Tahoma", 0, 18));
        PannelloSfondo.add(txtCliente3, JLayeredPane.DEFAULT_LAYER);
        txtCliente3.setBounds(190, 250, 560, 28);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(PannelloSfondo, GroupLayout.PREFERRED_SIZE, 781, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(PannelloSfondo, GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE)
        );
        // pack sizes the window around the fixed pane size given to the group layout.
        pack();
        //}}
    }

    
    private void cmdStampaActionPerformed(ActionEvent evt)
    {
      cmdStampaAction();
    }
  
   private void cmdVisualizzaActionPerformed(ActionEvent evt)
    {
       UtilityVarie l_v = new UtilityVarie();
       // Opens whatever l_NomeFile holds. The button is enabled only after a successful creation,
       // and at that point the field contains the full path.
       l_v.VisualizzaFile(l_NomeFile);
    }
   
    
    //{{DECLARE_CONTROLS
    private JLayeredPane PannelloSfondo;
    private JButton cmdStampa;
    private JButton cmdVisualizza;
    private JLabel lblNProgressivo;
    /**
     * Displays the next progressive number, refreshed by inizializeForm and after each successful
     * file.
     */
    private JLabel lblIDCalcoli;
    private JLabel lblCliente;
    
     /**
      * Three free-text client lines are exported to the report; only the first also shapes the
      * file name.
      */
     private JTextField txtCliente1;  
     private JTextField txtCliente2;  
     private JTextField txtCliente3;  
    //}}
    
   
    
}

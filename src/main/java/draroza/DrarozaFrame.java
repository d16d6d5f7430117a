/*
 * Builds the program's main window and runs its startup: it resolves a per-user folder, loads and
 * re-saves the stored settings, copies two database files from the jar resources into that folder,
 * connects to each, sets up the translator and reads the data release that appears in the title.
 * The buttons and the Esegui menu send each belt calculation through calcoloCinghie, which reuses
 * one search form. The options, language and about windows are likewise built on first use and
 * then reused. Every window shares the single VariabiliGlobali object held in l_VG. Closing the
 * window or choosing exit runs m_shutdown, which closes both connections, deletes the copied
 * database files and ends the process.
 */
package draroza;

import cit.myjavalib.UtilityEncryptDecrypt;
import cit.myjavalib.myKey;
import cit.utility.Utility;
import cit.utility.UtilityJarZip;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.UIManager;

import draroza.form.frmAbout;
import draroza.form.frmLingua;
import draroza.form.frmLunghezza;
import draroza.form.frmOpzioni;
import draroza.form.frmPassword;
import draroza.form.frmRicerca;

import testp.TestP;

/**
 * A JDialog used as the program's top-level window: main gives it a hidden JFrame as owner, and
 * calcoloCinghie hides it so that the search form is the window left on screen.
 */
public class DrarozaFrame extends javax.swing.JDialog {

    
    /**
     * The one shared state object, handed to every sub form. It carries the connections, the
     * translator, the font settings, the current belt type and the paths between windows, and the
     * constructor stores this dialog in it as drarozaFrame.
     */
    private  VariabiliGlobali      l_VG = new VariabiliGlobali();

    private  String                l_sep = File.separator;
    private  UtilityEncryptDecrypt l_ed  = new UtilityEncryptDecrypt();

    /**
     * Each sub form held here is created on the first request and kept, so later openings call
     * inizializeForm on the same instance instead of building a new one.
     */
    private frmRicerca               RicercaForm;
    private frmOpzioni               OpzioniForm;
    private frmLunghezza             LunghezzaForm;
    private frmLingua                LinguaForm;
    private frmAbout                 AboutForm;

    /**
     * Creates new form DrarozaFrame
     */
    public DrarozaFrame(java.awt.Frame parent, boolean modal)  {

      super(parent,false);
      
      // This dialog is stored in the shared state before any other setup, so objects reached
      // through l_VG can get back to the main window.
      l_VG.drarozaFrame = this;

      // Sets the file.encoding system property to the canonical name of windows-1252. If the
      // charset lookup throws, the exception is printed and startup carries on.
      try{
           Charset l_cs;
           l_cs = Charset.forName("windows-1252");
           System.setProperty ("file.encoding", l_cs.name());
         }catch (Exception e) {
             System.out.println(e);
         }
      
      // initComponents must run first, because every following line uses components it creates.
      initComponents();
      
      // setup home image display
      imgHome.setSize(1010,670);
      // initComponents placed imgHome at 110 by 80. It has just been enlarged to the 1010 by 670
      // backdrop, and auto scaling makes the home image fill that area.
      imgHome.setAutoScale(true);

      // txtCampione stays hidden because it serves only as a font sample. Its font is copied to
      // tooltips and table headers here, and Nazionalizza reuses its size.
      txtCampione.setVisible(false);

      // call m_shutdown when the window is closed
      addWindowListener(new CloseHandler(this));
      
      Font l_font = txtCampione.getFont();
      
      // These UIManager entries are global, so they apply to tooltips and table headers created
      // anywhere in the program after this point.
      UIManager.put("ToolTip.font", l_font);
      UIManager.put("TableHeader.font", l_font);
      
      l_VG.userHome = System.getProperty("user.home") + "/";
      l_VG.userHome = l_VG.userHome.replace('\\','/') + l_VG.userHomeRoot + "/";
      l_VG.appPath  = System.getProperty("user.dir") + "/";
      // appPath is built the same way from the working directory, but without the extra root
      // folder.
      l_VG.appPath = l_VG.appPath.replace('\\','/');

      // mkdirs also creates any missing parent folders. The database copies below are written into
      // this folder, so it has to exist before them.
      File dir = new File(l_VG.userHome);
      dir.mkdirs();
      
      // Estrai il file del database dal jar
      UtilityJarZip l_jp = new UtilityJarZip();
      
      // Settings are loaded before the database block, because its branches read BD_Tecnico_Type,
      // BD_Traduzioni_Type and the language fields from l_VG.
      l_VG.loadVariabiliMemo();

      // rendi persistenti le variabili
      l_VG.storeVariabiliMemo();

      // Both databases follow one naming rule. When the type equals DBTypeh2, the resource and the
      // copied file carry the .h2.db suffix while connettiDB gets the path without it. For any
      // other type the bare name is used for all three. For a name N of type h2 this gives
      // userHome/N.h2.db on disk and userHome/N for the connection. An exception at any step skips
      // every later step of this block, including translator setup, and only its message is
      // printed.
      try {
              // apri la connessione al database (tipo 1: file .h2.db)
              if(l_VG.BD_Tecnico_Type==l_VG.UtilitySql.DBTypeh2){
                
                l_jp.estraiFilefromResources("/draroza/resources/db/" + l_VG.GC_NOME_DB_CRYPT + ".h2.db", l_VG.userHome +
                                             l_VG.GC_NOME_DB_CRYPT + ".h2.db");
                
                getClass().getResource("/draroza/resources/db/" + l_VG.GC_NOME_DB_CRYPT + ".h2.db");
                // The technical connection goes into l_VG.Conn, which the release query below and
                // m_shutdown both use.
                l_VG.Conn = l_VG.UtilitySql.connettiDB(l_VG.BD_Tecnico_Type,l_VG.userHome +
                                                         l_VG.GC_NOME_DB_CRYPT);
                
                System.out.println(l_VG.Conn.toString());

              }else{
                l_jp.estraiFilefromResources("/draroza/resources/db/" + l_VG.GC_NOME_DB_CRYPT, l_VG.userHome +
                                             l_VG.GC_NOME_DB_CRYPT);
              
                l_VG.Conn = l_VG.UtilitySql.connettiDB(l_VG.BD_Tecnico_Type,l_VG.userHome +
                                                       l_VG.GC_NOME_DB_CRYPT);
              }
              
              // The translation database goes through the same two branches, using
              // BD_Traduzioni_Type and GC_NOME_DB_TRADUZIONI, and its connection is stored in
              // ConnTraduzioni.
              if(l_VG.BD_Traduzioni_Type==l_VG.UtilitySql.DBTypeh2){

                l_jp.estraiFilefromResources("/draroza/resources/db/" + l_VG.GC_NOME_DB_TRADUZIONI + ".h2.db", l_VG.userHome +
                                             l_VG.GC_NOME_DB_TRADUZIONI + ".h2.db");
                
                getClass().getResource("/draroza/resources/db/" + l_VG.GC_NOME_DB_TRADUZIONI + ".h2.db");
                l_VG.ConnTraduzioni = l_VG.UtilitySql.connettiDB(l_VG.BD_Traduzioni_Type,l_VG.userHome +
                                                         l_VG.GC_NOME_DB_TRADUZIONI);
              }else{
                l_jp.estraiFilefromResources("/draroza/resources/db/" + l_VG.GC_NOME_DB_TRADUZIONI, l_VG.userHome +
                                             l_VG.GC_NOME_DB_TRADUZIONI);
              
                l_VG.ConnTraduzioni = l_VG.UtilitySql.connettiDB(l_VG.BD_Traduzioni_Type,l_VG.userHome +
                                                                      l_VG.GC_NOME_DB_TRADUZIONI);
              }

              //Inizializzo l'utility traduzioni
              l_VG.UtilityTraduzioni.init(l_VG.ConnTraduzioni,"TraduzioniStringhe",l_VG.BD_Traduzioni_Type); 
              // The language is set only after init has given the translator its connection, the
              // table name TraduzioniStringhe and the database type. Every later TraduciStringa
              // and TraduciTitolo call relies on this setup.
              l_VG.UtilityTraduzioni.setLingua(l_VG.myFont.IndexLingua,l_VG.myFont.isLinguaSpeciale);      
      
         } catch (Exception e) {
                  System.out.println(e.getMessage());
          }

 
      // When this flag is false, a myKey object is built from the translator, the font settings
      // and the user folder. It is given contact details and a mail subject, and its testKey runs
      // before the window setup continues.
      if(!l_VG.claudioFlag){
              myKey myKey1   = new myKey(l_VG.UtilityTraduzioni,l_VG.myFont,l_VG.userHome);
              myKey1.RagioneSociale = "Acme srl";
              myKey1.Fax    =  "+39-0000-000000";
              myKey1.email  =  "info@acme.example";
              myKey1.Sito   =  "www.acme.example";
              myKey1.OggettoMail = "Attivazione PI BELT by Acme";
              myKey1.testKey();
     
      }
 
      // rs and stmt start as null so that clearStatement receives them whether or not the try
      // completes.
      Statement stmt = null;
      ResultSet rs   = null;
      String    l_sql;
      
      try{
           stmt = l_VG.Conn.createStatement();
           // The query is assembled from the table name, a trailing $ for the Excel type only, and
           // a descending order on progressivo. For the Excel type this gives select * from
           // RevisioniDati$ order by progressivo DESC.
           l_sql = "select * from RevisioniDati";
           
           // con il tipo di database 0 il nome della tabella richiede il suffisso "$"
           if (l_VG.BD_Tecnico_Type==l_VG.UtilitySql.DBTypeExcell){
              l_sql = l_sql + "$";
           }

           l_sql = l_sql + " order by progressivo DESC";
           rs = stmt.executeQuery(l_sql); 

           // Only the first row is read, and with descending order that is the row with the
           // highest progressivo.
           rs.next();
           int l_maior = rs.getInt("major");
           int l_minor = rs.getInt("minor");
           rs.close();
           stmt.close();
           
           // VersioneDati becomes major, a dot and minor, so major 3 and minor 7 give 3.7. Any
           // exception in this block sets it to ?.? instead, and that value then appears in the
           // window title.
           l_VG.VersioneDati =  Integer.toString(l_maior) + "." +  Integer.toString(l_minor);
      
      }catch (Exception e) {
              System.out.println(e);
              l_VG.VersioneDati = "?.?";
      }

      // clearStatement is called on both paths, after the try ends normally or after the catch.
      l_VG.clearStatement(rs,stmt);
 
      progressBar.setVisible(false);
      
      // Nazionalizza runs only after VersioneDati is set, because it builds the window title from
      // that value.
      Nazionalizza();
      
      setResizable(false);
      
      String l_NomeFile;

      // The icon is loaded into imgHome first so that its Image can become both the shared
      // iconaProgramma and this window's icon. The home image loaded next replaces it on screen,
      // so the two loads must stay in this order.
      l_NomeFile = "/draroza/resources/img/icona.png";
      imgHome.DisplayfromResources(l_NomeFile);
      l_VG.iconaProgramma = imgHome.getImage();
      setIconImage(l_VG.iconaProgramma);
      
      l_NomeFile = "/draroza/resources/img/home.png";
      imgHome.DisplayfromResources(l_NomeFile);
      
      // Centring comes after pack in initComponents and the size changes, so it uses the final
      // window size.
      setLocationRelativeTo(null);
  }
    
  // Applica font, orientamento e traduzioni all'interfaccia
  private void Nazionalizza() {
    
       // Traduco nella lingua scelta
      l_VG.myFont.applicaComponentFontAndOrientation(this,
                                                     l_VG.myFont.currentFont,
                                                     l_VG.myFont.currentComponentOrientation);

      // The menu bar and the mnu_Lingue item each get their own call, in addition to the call on
      // the dialog.
      l_VG.myFont.applicaComponentFontAndOrientation(menuBar,
                                                     l_VG.myFont.currentFont,
                                                     l_VG.myFont.currentComponentOrientation);

      l_VG.myFont.applicaComponentFontAndOrientation(mnu_Lingue,
                                                     l_VG.myFont.currentFont,
                                                     l_VG.myFont.currentComponentOrientation);
      // The new font takes the current font's name, plain style 0, and the size of the hidden
      // txtCampione, which is 18 from initComponents. A current font named X therefore yields X,
      // plain, 18.
      Font ff = new Font(l_VG.myFont.currentFont.getName(), 0, this.txtCampione.getFont().getSize());

      // These entries replace the ones set in the constructor, so tooltips and table headers
      // created later use the chosen language's font.
      UIManager.put("ToolTip.font", ff);
      UIManager.put("TableHeader.font", ff);
      
      // Each label is translated from its Italian source text, the same text initComponents
      // assigns. Running this again after a language change relabels every item.
      mnu_File.setText(l_VG.UtilityTraduzioni.TraduciStringa("File"));
      mnu_Exit.setText(l_VG.UtilityTraduzioni.TraduciStringa("Esci"));

      mnu_Options.setText(l_VG.UtilityTraduzioni.TraduciStringa("Opzioni"));
      mnu_Opzioni.setText(l_VG.UtilityTraduzioni.TraduciStringa("Opzioni/Preferenze"));
      mnu_Lingue.setText(l_VG.UtilityTraduzioni.TraduciStringa("Scelta Lingua"));
      
      mnu_Execute.setText(l_VG.UtilityTraduzioni.TraduciStringa("Esegui"));
      mnu_Poly.setText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie a Nervature POLY"));
      mnu_Trapezio.setText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie Trapeziodali"));
      mnu_Dentate.setText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie Dentate"));
      
      mnu_Help.setText(l_VG.UtilityTraduzioni.TraduciStringa("?"));
      mnu_About.setText(l_VG.UtilityTraduzioni.TraduciStringa("About..."));

      cmdTraperio.setToolTipText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie Trapeziodali"));
      cmdPolyV.setToolTipText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie a Nervature POLY"));
      cmdDentate.setToolTipText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Cinghie Dentate"));
      cmdLunghezza.setToolTipText(l_VG.UtilityTraduzioni.TraduciStringa("Calcolo Lunghezza Cinghie"));
  
      // NomeProgramma gets the plain translation and NomeProgrammaTitolo gets the title form of
      // the same key. Both are kept in l_VG for other windows to use.
      l_VG.NomeProgramma = l_VG.UtilityTraduzioni.TraduciStringa("PROGRAMMA DI CALCOLO PIBELT OP41");
      l_VG.NomeProgrammaTitolo = l_VG.UtilityTraduzioni.TraduciTitolo("PROGRAMMA DI CALCOLO PIBELT OP41");
      
      // The title joins the translated title, " Rel. " and VersioneDati. A translated title T with
      // data release 3.7 gives T Rel. 3.7.
      setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("PROGRAMMA DI CALCOLO PIBELT OP41") +
               " Rel. " + l_VG.VersioneDati);
  }

    
  /**
   * Listener added by the constructor, so that closing the window from its frame goes through
   * m_shutdown and the database cleanup before the process ends.
   */
  public class CloseHandler extends WindowAdapter {
        DrarozaFrame fm;
 
        public CloseHandler(DrarozaFrame fm) { this.fm = fm; }
 
        public void windowClosing(WindowEvent e) {  fm.m_shutdown(); }
  }




  // Funziona al termine dell'applicazione
  public void m_shutdown() {

        // Termine della connessione con il database
        try{
          // Each connection is null-checked before closing, so shutdown still reaches the file
          // cleanup when a connection was never assigned.
          if(l_VG.Conn!=null){
              l_VG.Conn.close();
          }
          if(l_VG.ConnTraduzioni!=null){
              l_VG.ConnTraduzioni.close();
          }
        }  catch( SQLException l_ex ) {
           System.out.println( "shutdown " + l_ex.getMessage() );
        }
        
        Utility l_u = new Utility();
        // The deleted paths follow the same suffix rule as the extraction. For an h2 database N
        // the file userHome/N.h2.db is removed; for any other type it is userHome/N.
        l_u.CancellaSingoloFileTemporaneo(l_VG.userHome + l_VG.GC_NOME_DB_CRYPT + (l_VG.BD_Tecnico_Type == l_VG.UtilitySql.DBTypeh2 ? ".h2.db" : ""));
        l_u.CancellaSingoloFileTemporaneo(l_VG.userHome + l_VG.GC_NOME_DB_TRADUZIONI + (l_VG.BD_Traduzioni_Type == l_VG.UtilitySql.DBTypeh2 ? ".h2.db" : ""));
        
        // System.exit(0) ends the process, so no code after a call to m_shutdown runs.
        System.exit (0);
   } 


  // Esegue il calcolo di cinghie Trapeziodali(0)/Poly(2)/Dentate(1)
  private void calcoloCinghie(int  tipo) {
   
      // The search form is built on the first call and reused afterwards; it is centred only when
      // created.
      if(RicercaForm == null){
            RicercaForm = new frmRicerca(l_VG);
            RicercaForm.setLocationRelativeTo(null);
       }
 
       // The type is stored in l_VG before the check, so an unknown value stays stored even though
       // the method then returns without showing anything.
       l_VG.tipoCinghieCorrente = tipo;
       
       // Only the three type constants are accepted, and each sets its own translated title.
       if (l_VG.tipoCinghieCorrente==l_VG.GC_TIPO_DENTATE){
            RicercaForm.setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("Calcolo Cinghie Dentate"));
       }else if(l_VG.tipoCinghieCorrente==l_VG.GC_TIPO_POLY){
            RicercaForm.setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("Calcolo Cinghie a Nervature POLY"));
       }else if(l_VG.tipoCinghieCorrente==l_VG.GC_TIPO_TRAPEZIO){
            RicercaForm.setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("Calcolo Cinghie Trapeziodali"));
       }else{
           return;
       }
       
       // inizializeForm runs on every call after the type is stored, so the reused form is
       // prepared again from the current l_VG state.
       RicercaForm.inizializeForm();
       // This window is hidden before the search form is shown, leaving the search form as the
       // visible window.
       this.setVisible(false);
       RicercaForm.setVisible(true);
        
 
       
 }

  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // pannelloSfondo is a JLayeredPane, which has no layout manager by default, so each child
        // below is positioned with setBounds after being added.
        pannelloSfondo = new javax.swing.JLayeredPane();
        cmdTraperio = new javax.swing.JButton();
        cmdPolyV = new javax.swing.JButton();
        cmdDentate = new javax.swing.JButton();
        cmdLunghezza = new javax.swing.JButton();
        lblIstruzioni1 = new javax.swing.JLabel();
        lblIstruzioni2 = new javax.swing.JLabel();
        lblIstruzioni3 = new javax.swing.JLabel();
        lblIstruzioni4 = new javax.swing.JLabel();
        lblIstruzioni5 = new javax.swing.JLabel();
        lblIstruzioni6 = new javax.swing.JLabel();
        lblIstruzioni7 = new javax.swing.JLabel();
        lblIstruzioni8 = new javax.swing.JLabel();
        lblIstruzioni9 = new javax.swing.JLabel();
        lblIstruzioni10 = new javax.swing.JLabel();
        lblIstruzioni11 = new javax.swing.JLabel();
        lblIstruzioni12 = new javax.swing.JLabel();
        txtCampione = new javax.swing.JTextField();
        btnItaliano = new javax.swing.JButton();
        btnInglese = new javax.swing.JButton();
        imgHome = new cit.myjavalib.jDisplayImage();
        statusPanel = new javax.swing.JPanel();
        javax.swing.JSeparator statusPanelSeparator = new javax.swing.JSeparator();
        statusMessageLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        menuBar = new javax.swing.JMenuBar();
        mnu_File = new javax.swing.JMenu();
        mnu_Exit = new javax.swing.JMenuItem();
        mnu_Options = new javax.swing.JMenu();
        mnu_Opzioni = new javax.swing.JMenuItem();
        mnu_Lingue = new javax.swing.JMenuItem();
        mnu_Execute = new javax.swing.JMenu();
        mnu_Trapezio = new javax.swing.JMenuItem();
        mnu_Poly = new javax.swing.JMenuItem();
        mnu_Dentate = new javax.swing.JMenuItem();
        mnu_Help = new javax.swing.JMenu();
        mnu_About = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(1012, 725));

        pannelloSfondo.setBackground(new java.awt.Color(255, 255, 255));

        pannelloSfondo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        cmdTraperio.setFont(new java.awt.Font("Tahoma", 0, 12));
        cmdTraperio.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/cinghie_trapeziodali.png"))); // NOI18N
        cmdTraperio.setToolTipText("Calcolo Cinghie Trapeziodali");
        cmdTraperio.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        cmdTraperio.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                cmdTraperioMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                cmdTraperioMouseExited(evt);
            }
        });
        cmdTraperio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdTraperioActionPerformed(evt);
            }
        });
        pannelloSfondo.add(cmdTraperio);
        // The four large buttons share x 120 and a 340 by 140 size, stacked at y 20, 170, 320 and
        // 470. That leaves a 10 pixel gap, since 20 + 140 + 10 = 170.
        cmdTraperio.setBounds(120, 20, 340, 140);

        // Unlike the other three large buttons, cmdPolyV keeps the default font and border.
        cmdPolyV.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/cinghie_poly.png"))); // NOI18N
        cmdPolyV.setToolTipText("Calcolo Cinghie a Nervature POLY");
        cmdPolyV.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                cmdPolyVMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                cmdPolyVMouseExited(evt);
            }
        });
        cmdPolyV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdPolyVActionPerformed(evt);
            }
        });
        pannelloSfondo.add(cmdPolyV);
        cmdPolyV.setBounds(120, 170, 340, 140);

        cmdDentate.setFont(new java.awt.Font("Tahoma", 0, 12));
        cmdDentate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/cinghie_dentate.png"))); // NOI18N
        cmdDentate.setToolTipText("Calcolo Cinghie Dentate");
        cmdDentate.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        cmdDentate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                cmdDentateMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                cmdDentateMouseExited(evt);
            }
        });
        cmdDentate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdDentateActionPerformed(evt);
            }
        });
        pannelloSfondo.add(cmdDentate);
        cmdDentate.setBounds(120, 320, 340, 140);

        cmdLunghezza.setFont(new java.awt.Font("Tahoma 12", 0, 12)); // NOI18N
        cmdLunghezza.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/lunghezza.png"))); // NOI18N
        cmdLunghezza.setToolTipText("Calcolo Lunghezza Cinghie");
        cmdLunghezza.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        cmdLunghezza.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                cmdLunghezzaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                cmdLunghezzaMouseExited(evt);
            }
        });
        cmdLunghezza.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdLunghezzaActionPerformed(evt);
            }
        });
        pannelloSfondo.add(cmdLunghezza);
        cmdLunghezza.setBounds(120, 470, 340, 140);

        // The twelve instruction labels are positioned at x 350 with fixed heights but receive no
        // text in this class.
        pannelloSfondo.add(lblIstruzioni1);
        lblIstruzioni1.setBounds(350, 30, 280, 20);

        pannelloSfondo.add(lblIstruzioni2);
        lblIstruzioni2.setBounds(350, 70, 280, 15);

        pannelloSfondo.add(lblIstruzioni3);
        lblIstruzioni3.setBounds(350, 90, 280, 15);

        pannelloSfondo.add(lblIstruzioni4);
        lblIstruzioni4.setBounds(350, 110, 280, 15);

        pannelloSfondo.add(lblIstruzioni5);
        lblIstruzioni5.setBounds(350, 130, 280, 15);

        pannelloSfondo.add(lblIstruzioni6);
        lblIstruzioni6.setBounds(350, 170, 280, 15);

        pannelloSfondo.add(lblIstruzioni7);
        lblIstruzioni7.setBounds(350, 190, 280, 15);

        pannelloSfondo.add(lblIstruzioni8);
        lblIstruzioni8.setBounds(350, 210, 280, 15);

        pannelloSfondo.add(lblIstruzioni9);
        lblIstruzioni9.setBounds(350, 250, 280, 15);

        pannelloSfondo.add(lblIstruzioni10);
        lblIstruzioni10.setBounds(350, 270, 280, 15);

        pannelloSfondo.add(lblIstruzioni11);
        lblIstruzioni11.setBounds(350, 290, 280, 15);

        pannelloSfondo.add(lblIstruzioni12);
        lblIstruzioni12.setBounds(350, 340, 280, 15);

        // The Tahoma 18 font of this hidden field supplies the size that Nazionalizza copies into
        // the tooltip and table header font.
        txtCampione.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtCampione.setText("jTextField1");
        pannelloSfondo.add(txtCampione);
        txtCampione.setBounds(10, 300, 92, 28);

        // The two flag buttons sit near the bottom of the 677 pixel high backdrop, at y 634 and
        // 635.
        btnItaliano.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/bandiere/italy.png"))); // NOI18N
        btnItaliano.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnItalianoMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnItalianoMouseExited(evt);
            }
        });
        btnItaliano.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnItalianoActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnItaliano);
        btnItaliano.setBounds(10, 634, 40, 30);

        btnInglese.setIcon(new javax.swing.ImageIcon(getClass().getResource("/draroza/resources/img/bandiere/uk.png"))); // NOI18N
        btnInglese.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                btnIngleseMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                btnIngleseMouseExited(evt);
            }
        });
        btnInglese.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIngleseActionPerformed(evt);
            }
        });
        pannelloSfondo.add(btnInglese);
        btnInglese.setBounds(60, 635, 40, 30);

        // imgHome's own layout only declares a 110 by 80 preferred area; the constructor later
        // resizes the component to 1010 by 670.
        javax.swing.GroupLayout imgHomeLayout = new javax.swing.GroupLayout(imgHome);
        imgHome.setLayout(imgHomeLayout);
        imgHomeLayout.setHorizontalGroup(
            imgHomeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 110, Short.MAX_VALUE)
        );
        imgHomeLayout.setVerticalGroup(
            imgHomeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 80, Short.MAX_VALUE)
        );

        pannelloSfondo.add(imgHome);
        imgHome.setBounds(0, 0, 110, 80);

        // The status panel has a full-width separator above a row holding the message label and
        // the progress bar. The bar is right aligned with a 14 pixel margin, and the constructor
        // hides it.
        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(statusPanelSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 1004, Short.MAX_VALUE)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusMessageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 834, Short.MAX_VALUE)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14))
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(statusPanelSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusMessageLabel)
                    .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(3, 3, 3))
        );

        // The menu texts set here are Italian source keys, which Nazionalizza replaces with their
        // translations.
        mnu_File.setText("File");
        mnu_File.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N

        mnu_Exit.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Exit.setText("Esci");
        mnu_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_ExitActionPerformed(evt);
            }
        });
        mnu_File.add(mnu_Exit);

        menuBar.add(mnu_File);

        mnu_Options.setText("Opzioni");
        mnu_Options.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N

        mnu_Opzioni.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Opzioni.setText("Opzioni/Preferenze");
        mnu_Opzioni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_OpzioniActionPerformed(evt);
            }
        });
        mnu_Options.add(mnu_Opzioni);

        mnu_Lingue.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Lingue.setText("Scelta Lingua");
        mnu_Lingue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_LingueActionPerformed(evt);
            }
        });
        mnu_Options.add(mnu_Lingue);

        menuBar.add(mnu_Options);

        mnu_Execute.setText("Esegui");
        mnu_Execute.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N

        mnu_Trapezio.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Trapezio.setText("Calcolo Cinghie Trapeziodali");
        mnu_Trapezio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_TrapezioActionPerformed(evt);
            }
        });
        mnu_Execute.add(mnu_Trapezio);

        mnu_Poly.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Poly.setText("Calcolo Cinghie a Nervature POLY");
        mnu_Poly.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_PolyActionPerformed(evt);
            }
        });
        mnu_Execute.add(mnu_Poly);

        mnu_Dentate.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_Dentate.setText("Calcolo Cinghie Dentate");
        mnu_Dentate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_DentateActionPerformed(evt);
            }
        });
        mnu_Execute.add(mnu_Dentate);

        menuBar.add(mnu_Execute);

        mnu_Help.setText("?");
        mnu_Help.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N

        mnu_About.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        mnu_About.setText("About...");
        mnu_About.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnu_AboutActionPerformed(evt);
            }
        });
        mnu_Help.add(mnu_About);

        menuBar.add(mnu_Help);

        setJMenuBar(menuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane stacks the 677 pixel high backdrop above the status panel, and both
        // share the same width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(pannelloSfondo, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(statusPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, 677, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog from the 1012 by 725 preferred size set above and from the group
        // layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Choosing exit from the menu takes the same path as closing the window.
     */
    private void mnu_ExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_ExitActionPerformed
        m_shutdown();
    }//GEN-LAST:event_mnu_ExitActionPerformed

    /**
     * Each button's hover handlers switch the whole dialog's cursor to a hand on entry and back to
     * the default on exit.
     */
    private void cmdTraperioMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdTraperioMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_cmdTraperioMouseEntered

    private void cmdTraperioMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdTraperioMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_cmdTraperioMouseExited

    /**
     * Each calculation button and menu item passes only its type constant to calcoloCinghie.
     */
    private void cmdTraperioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdTraperioActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_TRAPEZIO);
    }//GEN-LAST:event_cmdTraperioActionPerformed

    private void cmdPolyVMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdPolyVMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_cmdPolyVMouseEntered

    private void cmdPolyVMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdPolyVMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_cmdPolyVMouseExited

    private void cmdPolyVActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdPolyVActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_POLY);
    }//GEN-LAST:event_cmdPolyVActionPerformed

    private void cmdDentateMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdDentateMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_cmdDentateMouseEntered

    private void cmdDentateMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdDentateMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_cmdDentateMouseExited

    private void cmdDentateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdDentateActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_DENTATE);
    }//GEN-LAST:event_cmdDentateActionPerformed

    private void cmdLunghezzaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdLunghezzaMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_cmdLunghezzaMouseEntered

    private void cmdLunghezzaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cmdLunghezzaMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_cmdLunghezzaMouseExited

    private void cmdLunghezzaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdLunghezzaActionPerformed

        // TestP.main is called in this process with two strings: true or false from hideY2, then
        // the language index. hideY2 true with IndexLingua 1 gives the arguments true and 1.
        if(l_VG.hideY2){

           TestP.main(new String[]{"true", String.valueOf(l_VG.myFont.IndexLingua)});
        }else{
          TestP.main(new String[]{"false", String.valueOf(l_VG.myFont.IndexLingua)});
        }
    }//GEN-LAST:event_cmdLunghezzaActionPerformed

    private void btnItalianoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnItalianoActionPerformed
        // The new language is saved through storeVariabiliMemo and then given to the translator.
        // Nazionalizza runs last because it reads every text through that translator.
        l_VG.myFont.IndexLingua = l_VG.myFont.IndexLinguaItaliano;
        l_VG.storeVariabiliMemo();
        l_VG.UtilityTraduzioni.setLingua(l_VG.myFont.IndexLingua,l_VG.myFont.isLinguaSpeciale);
        Nazionalizza();
    }//GEN-LAST:event_btnItalianoActionPerformed

    private void btnIngleseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIngleseActionPerformed
        // Same steps as the Italian button, using IndexLinguaInglese.
        l_VG.myFont.IndexLingua = l_VG.myFont.IndexLinguaInglese;
        l_VG.storeVariabiliMemo();
        l_VG.UtilityTraduzioni.setLingua(l_VG.myFont.IndexLingua,l_VG.myFont.isLinguaSpeciale);
        Nazionalizza();
    }//GEN-LAST:event_btnIngleseActionPerformed

    private void btnItalianoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnItalianoMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_btnItalianoMouseExited

    private void btnIngleseMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnIngleseMouseExited
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_btnIngleseMouseExited

    private void btnIngleseMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnIngleseMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_btnIngleseMouseEntered

    private void btnItalianoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnItalianoMouseEntered
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_btnItalianoMouseEntered

    private void mnu_OpzioniActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_OpzioniActionPerformed

        frmPassword passwordForm;

        // A new password form is built at every request, so nothing entered is carried over. The
        // options form opens only when pswOK is true once setVisible has returned.
        passwordForm = new frmPassword(l_VG);
        passwordForm.setLocationRelativeTo(null);
        passwordForm.setTitle("Password");
        passwordForm.inizializeForm();
        passwordForm.setVisible(true);

        if (passwordForm.pswOK==false){
            return;
        }

        // The options form is created once; its title is translated again at each opening, so it
        // follows the current language.
        if(OpzioniForm == null){
            OpzioniForm = new frmOpzioni(l_VG);
            OpzioniForm.setLocationRelativeTo(null);
        }



        OpzioniForm.setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("Opzioni/Preferenze"));
        OpzioniForm.inizializeForm();
        OpzioniForm.setVisible(true);
    }//GEN-LAST:event_mnu_OpzioniActionPerformed

    private void mnu_LingueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_LingueActionPerformed

         if(LinguaForm == null){
            LinguaForm = new frmLingua(l_VG);
            LinguaForm.setLocationRelativeTo(null);
         }

         // The language form takes its title from the menu item's current translated text.
         // Nazionalizza runs after setVisible to relabel this window for the chosen language.
         LinguaForm.setTitle(mnu_Lingue.getText());
         LinguaForm.inizializeForm();
         LinguaForm.setVisible(true);

         Nazionalizza();
    }//GEN-LAST:event_mnu_LingueActionPerformed

    private void mnu_AboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_AboutActionPerformed

         // The about form is created once and prepared again with inizializeForm at each opening.
         if(AboutForm == null){
            AboutForm = new frmAbout(l_VG);
            AboutForm.setLocationRelativeTo(null);
         }

         AboutForm.inizializeForm();
         AboutForm.setVisible(true);
    }//GEN-LAST:event_mnu_AboutActionPerformed

    private void mnu_DentateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_DentateActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_DENTATE);
    }//GEN-LAST:event_mnu_DentateActionPerformed

    private void mnu_PolyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_PolyActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_POLY);
    }//GEN-LAST:event_mnu_PolyActionPerformed

    private void mnu_TrapezioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnu_TrapezioActionPerformed
        calcoloCinghie(l_VG.GC_TIPO_TRAPEZIO);
    }//GEN-LAST:event_mnu_TrapezioActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Windows look and feel, if available */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // The installed look and feel named Windows is used when present; otherwise the
            // default stays. Each of the four exception types is only logged at SEVERE level, and
            // the program still starts.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DrarozaFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DrarozaFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DrarozaFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DrarozaFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The dialog is created on the event thread with a fresh, never shown JFrame as
                // owner. This extra close listener calls System.exit(0), in addition to the
                // CloseHandler registered by the constructor, whose m_shutdown also ends the
                // process.
                DrarozaFrame dialog = new DrarozaFrame(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnInglese;
    private javax.swing.JButton btnItaliano;
    private javax.swing.JButton cmdDentate;
    private javax.swing.JButton cmdLunghezza;
    private javax.swing.JButton cmdPolyV;
    private javax.swing.JButton cmdTraperio;
    /**
     * jDisplayImage component that the constructor uses first to load the program icon, then to
     * show the home image over the backdrop.
     */
    private cit.myjavalib.jDisplayImage imgHome;
    private javax.swing.JLabel lblIstruzioni1;
    private javax.swing.JLabel lblIstruzioni10;
    private javax.swing.JLabel lblIstruzioni11;
    private javax.swing.JLabel lblIstruzioni12;
    private javax.swing.JLabel lblIstruzioni2;
    private javax.swing.JLabel lblIstruzioni3;
    private javax.swing.JLabel lblIstruzioni4;
    private javax.swing.JLabel lblIstruzioni5;
    private javax.swing.JLabel lblIstruzioni6;
    private javax.swing.JLabel lblIstruzioni7;
    private javax.swing.JLabel lblIstruzioni8;
    private javax.swing.JLabel lblIstruzioni9;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem mnu_About;
    private javax.swing.JMenuItem mnu_Dentate;
    private javax.swing.JMenu mnu_Execute;
    private javax.swing.JMenuItem mnu_Exit;
    private javax.swing.JMenu mnu_File;
    private javax.swing.JMenu mnu_Help;
    private javax.swing.JMenuItem mnu_Lingue;
    private javax.swing.JMenu mnu_Options;
    private javax.swing.JMenuItem mnu_Opzioni;
    private javax.swing.JMenuItem mnu_Poly;
    private javax.swing.JMenuItem mnu_Trapezio;
    private javax.swing.JLayeredPane pannelloSfondo;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JLabel statusMessageLabel;
    private javax.swing.JPanel statusPanel;
    /**
     * Hidden field kept only as the font sample for the constructor and Nazionalizza.
     */
    private javax.swing.JTextField txtCampione;
    // End of variables declaration//GEN-END:variables

}

package draroza;

import cit.classi.myFont;
import cit.classi.myMessageBox;
import cit.myjavalib.UtilityMath;
import cit.utility.Utility;
import cit.utility.UtilitySql;
import cit.utility.UtilityTraduzioni;

import java.awt.Font;
import java.awt.Image;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JDialog;

import draroza.classi.Cinghia;
import draroza.classi.Soluzione;
import draroza.classi.WarningMemo;

/**
 * 
 * Raccoglie tutte le variabili del porgramma
 * 
 *
 */
public class VariabiliGlobali {
	public String                                     ApplicationVersion   = "2.2.5";

	// Definizioni Cinghie
	public final int GC_TIPO_TRAPEZIO              =0;
	public final int GC_TIPO_DENTATE               =1;
	public final int GC_TIPO_POLY                  =2;
	/**
	 * -1 matches none of the three type constants, meaning no type chosen yet.
	 */
	public int tipoCinghieCorrente                      = -1;
	public Boolean hideY2 = true;

	// BOOLEANE
	public Boolean                                 debugFlag            = false;    // VERO quando il programma deve andare in debug
	public Boolean                                 claudioFlag          = false;

	public String                                  VersioneDati         = "?.?";

	// Frame principale dell'applicazione
	public DrarozaFrame                          drarozaFrame            = null;
	
	// DIALOG PER LA VISUALIZZAZIONE DELLE CHIAMATE
	public JDialog                                 frmChiamente         = null;

	// definizione del cliente
	public String                                  DenominazioneCliente    = "Cinghie Esempio";
	public String                                  DenominazioneClienteSRL = "Cinghie Esempio srl";
	public String                                  pibelt               = "PIBELT OP41";
	public String                                  NomeProgramma        = null;
	public String                                  NomeProgrammaTitolo  = null;
	public Image                                   iconaProgramma       = null;
	public String                                  pswOpzioni           = "<OPTIONS_PASSWORD>";    // Setup delle funzioni

	// GESTIONE MEMO GENERALE SIA OPZIONI SIA VAR GLOBALI SIA DATI ACCEDIBILI SEMPRE

	// gestione delle soluzioni
	public Vector<Soluzione>                       ElencoSoluzioni      = new Vector<Soluzione>(); // per tenere tutte le soluzioni calcolate
	public Soluzione                               SoluzioneCorrente    = null;                    // puntatore alla soluzione corrente

	// gestione delle cinghie
	public Vector<Cinghia>                         ElencoCinghie        = new Vector<Cinghia>();
	public WarningMemo                             warningSelezione     = new WarningMemo();       // Elenco di warning disattivabili

	// gestione dei calcoli e dei preventivi

	public int                                     UltimoIdentificativoCalcoli = 0;

	// per la gestione della stampa xml/xsl
	public Utility                                 utility              = null;
	public String                                  pathFileOutput       = null;

	// LOCAL DEFINITIONS

	public int              GC_HUGE_INT   = 999999;
	public double           GC_HUGE_REAL  = 9.9E99;
	public double           GC_EPS        = 0.001;                   // piccola tolleranza
	/**
	 * 0.1 means a 10% tolerance.
	 */
	public double           GC_TOLL_SELEZIONE = 0.1;                 // 10% di tolleranza su attenuazioni e controlli cinghie
	public String           GC_EMPTY_STRING = "";
	public String           GC_NULL_STRING = "---";
	/**
	 * Numeric value that marks "no value".
	 */
	public double           GC_NULL_REAL  = -9.9E-99;                // VALORE DI NULL PER I NUMERICI  

	// Dichiaro subito un oggetto utility per la gestione delle stringhe e il calcolo delle codice
	public UtilitySql               UtilitySql                  = new UtilitySql();
	public UtilityTraduzioni        UtilityTraduzioni           = new UtilityTraduzioni();
	/**
	 * Field initializers run before the constructor body, so this object already exists when the
	 * constructor parses the curves.
	 */
	public UtilityMath              UtilityMath                 = new UtilityMath();

	// Globals Database Constants
	public int                                     BD_Tecnico_Type             = 1;    // tipo di motore del database tecnico
	public String                                  GC_NOME_DB                  = "db_Draroza";
	public String                                  GC_NOME_DB_CRYPT            = "db_Draroza";
	public int                                     BD_Traduzioni_Type          = 1;    // tipo di motore del database traduzioni
	public String                                  GC_NOME_DB_TRADUZIONI       = "DrarozaTraduzioniStringhe";
	public String                                  GC_STR_PASSWORD             = "<DB_PASSWORD>";
	
	
	// Nomi dei template di stampa
	
	public String                                  GC_TEMPLATE_CALCOLI_TRAPEZIO = "template_calcoli_trapezio";
	public String                                  GC_DESC_CALCOLI_TRAPEZIO     = "desc_calcoli_trapezio.xml";
	public String                                  GC_TEMPLATE_CALCOLI_DENTATE  = "template_calcoli_dentate";
	public String                                  GC_DESC_CALCOLI_DENTATE      = "desc_calcoli_dentate.xml";
	public String                                  GC_TEMPLATE_CALCOLI_POLY     = "template_calcoli_poly";
	public String                                  GC_DESC_CALCOLI_POLY         = "desc_calcoli_poly.xml";
	

	private String                          RootPathImg;
	private String                          NomeDB;
	// definizioni per gli oggetti di accesso al DB
	public String                           NomeDSN                     = "JavaDSN";

	/**
	 * Joined to the memo file name with no separator added, so it must already end with one before
	 * loading or saving.
	 */
	public String                           userHome                    = null;
	public String                           userHomeRoot                = "Configuratori.Draroza";
	public String							appPath; 

	/**
	 * All catalog lookups use this connection. Engine type 0 appends $ to table names.
	 */
	public Connection                       Conn                        = null;
	public Connection                       ConnTraduzioni              = null;

	
	// una messagebox globale
	public myMessageBox messageBox = new myMessageBox();
	
	// il font corrente
	public myFont                         myFont              = new myFont();
	
	// Calcoli generali trapezio
	public double                   AngoloCalcolato             = 0;
	/**
	 * Percentage added to every nominal power and saved in the memo file.
	 */
	public double                   taroccoPotenza              = 0;
	/**
	 * Set by pulley lookups, and "" when not found.
	 */
	public String                   Bussola                     = "";
	/**
	 * Set by the pulley code lookups, and 0 when the pulley is not found.
	 */
	public int                      NDentiPuleggia              = 0;
	
	// Gestione delle correzioni nelle cinghie dentate a seconda delle larghezze
	public Vector<String>           ElencoLarghezzeDentate              = new Vector<String>();
	/**
	 * Parallel to ElencoLarghezzeDentate: the same index is the same table row.
	 */
	public Vector<Double>           ElencoCorrettoriPotenzaDentate      = new Vector<Double>();
	public Vector<Double>           ElencoCorrettoriPesoDentate         = new Vector<Double>();

	
	// curve di interpolazione per l'angolo di contatto e per la relativa correzione
    private double[]                parametrAngoloContatto      = null;
    private double[]				parametriCorrezioneAngolo = null;
    /**
     * Polynomial texts in trendline form with decimal commas, parsed once in the constructor. At x
     * = 0 their constant terms give about 179.8 for the angle and about 0.9995 for the factor.
     */
    private final String			curvaAngoloContatto			= "y = -4,12179516392644000000 x4 + 6,93141470960109000000 x3 - 7,80397952225758000000 x2 - 54,73316469250130000000 x + 179,81341282848900000000";
    private final String			curvaCorrezioneAngolo		= "y = -0,00656736735936647000 x4 - 0,01565461930249510000 x3 - 0,02779851766399590000 x2 - 0,12679681535769300000 x + 0,99952939020195700000";


	/**
	 * 
	 * Costruttore, che inizializza tutte le variabili globali
	 * 
	 */
	public VariabiliGlobali() {
		// assegno i parametri in modo conforme al tipo di database proposto
		BD_Tecnico_Type             = 1;
		// These, together with the line above, overwrite the field initializers. A default changed
		// only in the field declarations has no effect.
		GC_NOME_DB                  = "db_Draroza";
		GC_NOME_DB_CRYPT            = "db_Draroza";
		BD_Traduzioni_Type          = 1;
		GC_NOME_DB_TRADUZIONI       = "DrarozaTraduzioniStringhe";
		GC_STR_PASSWORD             = "<DB_PASSWORD>";

	    // calcolo i parametri della curva di interpolazione
	    parametrAngoloContatto = UtilityMath.parseFormula6Grado(curvaAngoloContatto);
	    parametriCorrezioneAngolo = UtilityMath.parseFormula6Grado(curvaCorrezioneAngolo);
	}

	/**
	 * 
	 * Carica le variabili principali e i settings
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void loadVariabiliMemo ()  {

		Vector<Object>          v                      = new Vector<Object>();

		// Any failure below (missing file, wrong cast, too few entries) lands in the outer catch.
		// Fields already read before the failure keep their loaded values, and the rest keep their
		// current ones.
		try {
			// apro il file di memoria
			FileInputStream fin = new FileInputStream (userHome + "drarozaVGVM.dat");
			try {
				ObjectInputStream ois = new ObjectInputStream (fin);
				// The memo file is a single serialized Vector read strictly in order: Integer last
				// calc id, N Booleans for selectable flags, N Booleans for enabled flags, Integer
				// language index, Boolean special-language flag, ComponentOrientation, String output
				// path, Double power percentage, Boolean hideY2. N is
				// warningSelezione.WarningCount.length, so changing that count shifts every later
				// entry and the casts fail.
				v = (Vector<Object>)ois.readObject();
				ois.close();
			} finally {
				fin.close();
			}
			UltimoIdentificativoCalcoli = ((Integer)v.firstElement()).intValue();
			v.remove(0);
			for(int i=0;i<warningSelezione.WarningCount.length;i++) {
				warningSelezione.setRecordSelezionabile(i,((Boolean)v.firstElement()).booleanValue());
				v.remove(0);
			}
			for(int i=0;i<warningSelezione.WarningCount.length;i++) {
				warningSelezione.setWarningEnabled(i, ((Boolean)v.firstElement()).booleanValue());
				v.remove(0);
			}
			myFont.IndexLingua = ((Integer)v.firstElement()).intValue();
			v.remove(0);
			myFont.isLinguaSpeciale = ((Boolean)v.firstElement()).booleanValue();
			v.remove(0);
			myFont.currentComponentOrientation = (java.awt.ComponentOrientation)v.firstElement();
			v.remove(0);
			if(myFont.isLinguaSpeciale) {
				myFont.currentFont = new Font("Arial Unicode MS", Font.PLAIN,11);
			} else {
				myFont.currentFont = new Font("Tahoma", Font.PLAIN,11);
			}
			pathFileOutput = (String)v.firstElement();
			v.remove(0);
			// A missing entry sets the percentage to 0. A non-Double entry also sets 0, but is not
			// removed, so the hideY2 read below then takes that entry.
			try {
				taroccoPotenza = ((Double)v.firstElement()).doubleValue();
				v.remove(0);
			} catch(Exception e) {
				taroccoPotenza = 0;
			}
			// hideY2 is optional at the end of the file; when absent it keeps its current value
			// (true by default).
			if(!v.isEmpty()) {
				
				hideY2 = ((Boolean)v.firstElement()).booleanValue();
				v.remove(0);
			}
			
			UtilityTraduzioni.setLingua(myFont.IndexLingua, myFont.isLinguaSpeciale);
			
		} catch (Exception e) {
			myFont.currentFont = new Font("Tahoma", Font.PLAIN,11);
			// Rewrites the file from the current field values, so the next load finds a complete
			// file.
			storeVariabiliMemo();
		}
	}
	/**
	 * 
	 * Salva le variabili principali e i setting
	 * 
	 */
	public void storeVariabiliMemo ()  {
		// Entries must be added in exactly the order loadVariabiliMemo removes them; reordering or
		// inserting here breaks reading of every existing file.
		Vector<Object> v = new Vector<Object>();
		v.add(Integer.valueOf(UltimoIdentificativoCalcoli));
		for(int i=0;i<warningSelezione.WarningCount.length;i++) {
			v.add((Boolean)warningSelezione.isRecordSelezionabile(i));
		}
		for(int i=0;i<warningSelezione.WarningCount.length;i++) {
			v.add((Boolean)warningSelezione.isWarningEnabled(i));
		}
		
		v.add(Integer.valueOf(myFont.IndexLingua));
		
		v.add((Boolean)myFont.isLinguaSpeciale);
		
		v.add(myFont.currentComponentOrientation);
		
		v.add(pathFileOutput);
		v.add((Double)taroccoPotenza);
		v.add(hideY2);

		// Write errors are swallowed, so the caller gets no signal that settings were not saved.
		try {
			// apro il file di memoria
			FileOutputStream fout = new FileOutputStream (userHome + "drarozaVGVM.dat");
			try {
				ObjectOutputStream oos = new ObjectOutputStream (fout);
				oos.writeObject(v);
				oos.close();
			} finally {
				fout.close();
			}
		} catch (Exception e) {}
	}
	/**
	 * 
	 * Assegna il percorso assoluto dei files png
	 * @param RI
	 * 
	 */
	public void setRootPathImg(String RI) {
		this.RootPathImg = RI;
	}

	public String getNomeDB() {
		return(NomeDB);
	}

	public void setNomeDB(String ND) {
		this.NomeDB = ND;
	}
	/**
	 * 
	 * Calcola il numero di decimali da forzare ad un qualunque valore numerico
	 * 
	 * @param ValMin valore minimo
	 * @param ValMax valore massimo
	 * 
	 * @return ritorna il numero di decimali da forzare 
	 * 
	 */
	public int calcolaNumeroDecimali(double ValMin, double ValMax) {
		// Both bounds must fall in a band, with a strict test on ValMin and an inclusive one on
		// ValMax. (5, 50) gives 2, (9, 10) gives 3, (10, 10) gives 2, and (0.5, 2000) gives 0.
		int l_nd;

		// calcolo il numero di decimali da dare
		if (ValMin < 0.01 && ValMax <= 0.01) {
			l_nd = 6;
		} else if (ValMin < 0.1 && ValMax <= 0.1) {
			l_nd = 5;
		} else if (ValMin < 1 && ValMax <= 1) {
			l_nd = 4;
		} else if (ValMin < 10 && ValMax <= 10) {
			l_nd = 3;
		} else if (ValMin < 100 && ValMax <= 100) {
			l_nd = 2;
		} else if (ValMin < 1000 && ValMax <= 1000) {
			l_nd = 1;
		} else {
			l_nd = 0;
		}
		return (l_nd);
	}
	/**
	 * 
	 * setta la soluzione corrente in base al codice soluzione
	 * 
	 * @param CodiceSoluzione .. il codice della soluzione
	 * 
	 */
	public void setSoluzioneCorrente(int CodiceSoluzione) {
		Soluzione l_s;
		for (int l_i = 0; l_i < ElencoSoluzioni.size(); l_i++) {
			l_s = ElencoSoluzioni.get(l_i);
			// On duplicate codes the first match in the list wins. The field refers to the list
			// element itself.
			if (l_s.CodiceSoluzione == CodiceSoluzione) {
				SoluzioneCorrente = l_s;
				return;              // solution found, return
			}
		}
		// arrivo qui solo se la soluzione non e' stata trovata
		SoluzioneCorrente = null;
	}
	/**
	 * 
	 * Per cercare il codice delle puleggie in riferimento al tipo di dati inseriti
	 * da usare nelle cinghie dentate
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare diam. primitivo
	 * @param NGole           ... non usato (=0)
	 * 
	 * Ritorna CodicePuleggia e valorizza NDentiPuleggia a 0 se NON TROVA LA PULEGGIA CERCATA
	 * 
	 */
	public String getCodicePuleggiaDentate (String Cinghia, double Diametro, int NGole) {
		// NGole is ignored, and 0 is always passed, so toothed pulley rows are matched only with
		// NGOLE = 0.
		return (this.getCodicePuleggia("PULEGGE_DENTATE", Cinghia, Diametro, 0));
	}
	/**
	 * 
	 * Per cercare il codice delle puleggie in riferimento al tipo di dati inseriti 
	 * da usare nelle cinghie trapezio
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare diam. primitivo
	 * @param NGole           ... numero di gole
	 * 
	 * Ritorna CodicePuleggia e valorizza NDentiPuleggia a 0 se NON TROVA LA PULEGGIA CERCATA
	 * 
	 */
	public String getCodicePuleggiaTrapezio (String Cinghia, double Diametro, int NGole) {
		return (this.getCodicePuleggia("PULEGGE_TRAPEZIO", Cinghia, Diametro, NGole));
	}
	/**
	 * 
	 * Per cercare il codice delle puleggie in riferimento al tipo di dati inseriti 
	 * da usare nelle cinghie poly V
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare diam. primitivo
	 * @param NGole           ... numero di gole
	 * @param isStandard vero se la puleggia e' una di quelle utilizzate per la selezione
	 * Ritorna CodicePuleggia o stringa vuota se NON TROVA LA PULEGGIA CERCATA
	 * 
	 */
	public String getCodicePuleggiaPoly (String Cinghia, double Diametro, int NGole, boolean isStandard) {
		// The standard search takes the smallest groove count at or above NGole: asking 3 with
		// rows of 4 and 6 gives 4. On failure only the non-standard branch resets NDentiPuleggia.
		// Success never sets it.
		PreparedStatement stmtPuleggia   = null;
		ResultSet rsPuleggia     = null;
		String    query = "select * from PULEGGE_POLY where TIPOCINGHIA = ?";
		String    l_Puleggia = "";
		if (isStandard) {   // se devo trovare il codice della puleggia standard presente sul database
			try {
				// cerca la puleggia standard con numero di gole maggiore o uguale a quello da provare
				query = query + " and NGOLE >=" + Integer.toString(NGole) + " and DIAMETROPRIMITIVOMM = " + Double.toString(Diametro) + " and "
						+ "STANDARD = TRUE ORDER BY NGOLE";
				stmtPuleggia = Conn.prepareStatement(query);
				stmtPuleggia.setString(1, Cinghia);
				rsPuleggia = stmtPuleggia.executeQuery();
				// An empty result makes the reads below throw, and the catch turns that into the
				// not-found return.
				rsPuleggia.next();
				l_Puleggia = rsPuleggia.getString("CODICEPULEGGIA");
				Bussola = rsPuleggia.getString("BUSSOLA");
				rsPuleggia.close();
				stmtPuleggia.close();
				return l_Puleggia;
			} catch (Exception e) {
				this.clearStatement(rsPuleggia, stmtPuleggia);
				Bussola = "";
				return "";
			}
		} else {
			try {
				query = query + " and NGOLE =" + Integer.toString(NGole) + " and DIAMETROPRIMITIVOMM = " + Double.toString(Diametro);
				stmtPuleggia = Conn.prepareStatement(query);
				stmtPuleggia.setString(1, Cinghia);
				rsPuleggia = stmtPuleggia.executeQuery();
				rsPuleggia.next();
				l_Puleggia = rsPuleggia.getString("CODICEPULEGGIA");
				Bussola = rsPuleggia.getString("BUSSOLA");
				rsPuleggia.close();
				stmtPuleggia.close();
				return l_Puleggia;
			} catch (Exception e) {
				this.clearStatement(rsPuleggia, stmtPuleggia);
				NDentiPuleggia = 0;
				Bussola = "";
				return "";
			}
		}
	}
	/**
	 * 
	 * Cerca la correzione di lunghezza delle cinghie dentate sulla base della lunghezza
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Lunghezza       ... deve indicare lo sviluppo primitivo
	 * 
	 * Ritorna la correzione
	 * 
	 */
	public double getCorrezioneLunghezzaDentate (String Cinghia, double Lunghezza)  {
		return (this.getCorrezioneLunghezza("CORREZIONELUNGHEZZA_DENTATE", Cinghia, Lunghezza));
	}
	/**
	 * 
	 * Cerca la correzione di lunghezza delle cinghie trapezio sulla base della lunghezza
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Lunghezza       ... deve indicare lo sviluppo teorico approssimato
	 * 
	 * Ritorna la correzione
	 * 
	 */
	public double getCorrezioneLunghezzaTrapezio (String Cinghia, double Lunghezza)  {
		return (this.getCorrezioneLunghezza("CORREZIONELUNGHEZZA_TRAPEZIO", Cinghia, Lunghezza));
	}
	/**
	 * 
	 * Cerca la correzione di lunghezza delle cinghie poly sulla base della lunghezza
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Lunghezza       ... deve indicare lo sviluppo teorico della cinghia
	 * 
	 * Ritorna la correzione
	 * 
	 */
	public double getCorrezioneLunghezzaPoly (String Cinghia, double Lunghezza)  {
		return (this.getCorrezioneLunghezza("CORREZIONELUNGHEZZA_POLY", Cinghia, Lunghezza));
	}
	/**
	 * 
	 * Cerca il diametro reale che assomiglia a quello inserito per le cinghie dentate
	 * (ritorna il piu' vicino sia per difetto sia per eccesso che minimizza il quadrato delle differenze)
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare il diametro primitivo da cercare
	 * 
	 */
	public double getDiametroPulegiaDentate (String Cinghia, double Diametro)  {
		return (this.getDiametroPulegia("PULEGGE_DENTATE", Cinghia, Diametro));
	}
	/**
	 * 
	 * Cerca il diametro reale che assomiglia a quello inserito per le cinghie trapezio
	 * (ritorna il piu' vicino sia per difetto sia per eccesso che minimizza il quadrato delle differenze)
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare il diametro primitivo da cercare
	 * 
	 */
	public double getDiametroPulegiaTrapezio (String Cinghia, double Diametro)  {
		return (this.getDiametroPulegia("PULEGGE_TRAPEZIO", Cinghia, Diametro));
	}
	/**
	 * 
	 * Cerca il diametro reale che assomiglia a quello inserito per le cinghie poly
	 * (ritorna il piu' vicino sia per difetto sia per eccesso che minimizza il quadrato delle differenze)
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param Diametro        ... deve indicare il diametro primitivo da cercare
	 * 
	 */
	public double getDiametroPulegiaPoly (String Cinghia, double Diametro)  {
		return (this.getDiametroPulegia("PULEGGE_POLY", Cinghia, Diametro));
	}
	/**
	 * 
	 * Cerca l'elenco dei tipi disponibili di cinghie dentate
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param SviluppoMinimo  ... deve indicare il valore minimo di sviluppo primitivo
	 * 
	 */
	public void getElencoCinghieDentate (String Cinghia, long SviluppoMinimo)  {
		this.getElencoCinghie("CINGHIELUNGHEZZE_DENTATE", Cinghia, SviluppoMinimo); 
	}
	/**
	 * 
	 * Cerca l'elenco dei tipi disponibili di cinghie trapezio
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param SviluppoMinimo  ... deve indicare il valore minimo di sviluppo primitivo
	 * 
	 * Output sulla variabile Vector<Cinghia> ElencoCinghie: elenco delle cinghie trovate sul DB
	 * 
	 */
	public void getElencoCinghieTrapezio (String Cinghia, long SviluppoMinimo)  {
		this.getElencoCinghie("CINGHIELUNGHEZZE_TRAPEZIO", Cinghia, SviluppoMinimo); 
	}
	/**
	 * 
	 * Cerca l'elenco dei tipi disponibili di cinghie poly
	 * 
	 * @param Cinghia         ... tipo cinghia
	 * @param SviluppoMinimo  ... deve indicare il valore minimo di sviluppo primitivo
	 * 
	 */
	public void getElencoCinghiePoly (String Cinghia, long SviluppoMinimo)  {
		this.getElencoCinghie("CINGHIELUNGHEZZE_POLY", Cinghia, SviluppoMinimo); 
	}
	/**
	 * 
	 * Calcola l'interasse di un sistema master slave data la lunghezza cinghia
	 * 
	 * @param LunghezzaCinghia  ... deve indicare : lunghezza della cinghia primitiva
	 * @param D1                ... diametro primitivo puleggia 1
	 * @param D2                ... diametro primitivo puleggia 2
	 * 
	 */
	public double calcolaInterasse (double LunghezzaCinghia, double D1, double D2)  {
		// Worked example: L = 1000, D1 = D2 = 100 gives l_tratti = 685.84, l_altro = 29398.6 and a
		// center distance of 342.92. A negative radicand returns 0.
		double l_tratti  = LunghezzaCinghia - (Math.PI * (D1 + D2) / 2);
		double l_altro = Math.pow(l_tratti / 4, 2) - Math.pow(D1 - D2,2) / 8;
		if (l_altro < 0) return (0);
		return (l_tratti / 4  + Math.pow(l_altro,.5));
	}
	/**
	 * 
	 * Cerca la potenza nominale delle cinghie dentate dalla puleggia piu' debole
	 * 
	 * @param soluzione   ...
	 * @param NGiri       ... numero di giri
	 * @param Diametro    ... diametro primitivo
	 * 
	 */
	public double getPotenzaNominaleDentate (Soluzione soluzione, double NGiri, double Diametro)  {
		// se e' una soluzione ritorna la potenza nominale piu' debole
		if (soluzione.DiametroMaster > 0 && soluzione.DiametroSlave > 0 && soluzione.VelocitaMaster > 0 && soluzione.VelocitaSlave > 0 &&
				NGiri < 0 && Diametro < 0) {
			// Negative NGiri and Diametro mean "use the solution's own pulleys". The smaller
			// diameter is then used, with the slave pulley taken on a tie. Otherwise the given
			// values are used. soluzione must not be null in either case.
			if (soluzione.DiametroSlave <= soluzione.DiametroMaster) {
				return (this.getPotenzaNominale("POTENZENOMINALI_DENTATE", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaSlave, soluzione.DiametroSlave));
			} else {
				return (this.getPotenzaNominale("POTENZENOMINALI_DENTATE", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaMaster, soluzione.DiametroMaster));
			}
		} else {
			return (this.getPotenzaNominale("POTENZENOMINALI_DENTATE", soluzione.TipoCinghiaEquivalente, NGiri, Diametro));
		}
	}
	/**
	 * 
	 * Cerca la potenza nominale delle cinghie trapezio dalla puleggia piu' debole
	 * 
	 * @param soluzione   ...
	 * @param NGiri       ... numero di giri
	 * @param Diametro    ... diametro primitivo
	 * 
	 */
	public double getPotenzaNominaleTrapezio (Soluzione soluzione, double NGiri, double Diametro)  {
		// se e' una soluzione ritorna la potenza nominale piu' debole
		if (soluzione.DiametroMaster > 0 && soluzione.DiametroSlave > 0 && soluzione.VelocitaMaster > 0 && soluzione.VelocitaSlave > 0 &&
				NGiri < 0 && Diametro < 0) {
			// Same selection rule as the toothed version, on the V-belt table.
			if (soluzione.DiametroSlave <= soluzione.DiametroMaster) {
				return (this.getPotenzaNominale("POTENZENOMINALI_TRAPEZIO", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaSlave, soluzione.DiametroSlave));
			} else {
				return (this.getPotenzaNominale("POTENZENOMINALI_TRAPEZIO", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaMaster, soluzione.DiametroMaster));
			}
		} else {
			return (this.getPotenzaNominale("POTENZENOMINALI_TRAPEZIO", soluzione.TipoCinghiaEquivalente, NGiri, Diametro));
		}
	}
	/**
	 * 
	 * Cerca la potenza nominale delle cinghie poly dalla puleggia piu' debole
	 * 
	 * @param soluzione   ...
	 * @param NGiri       ... numero di giri
	 * @param Diametro    ... diametro primitivo
	 * 
	 */
	public double getPotenzaNominalePoly (Soluzione soluzione, double NGiri, double Diametro)  {
		// se e' una soluzione ritorna la potenza nominale piu' debole
		if (soluzione.DiametroMaster > 0 && soluzione.DiametroSlave > 0 && soluzione.VelocitaMaster > 0 && soluzione.VelocitaSlave > 0 &&
				NGiri < 0 && Diametro < 0) {
			// Same selection rule as the toothed version, on the poly table.
			if (soluzione.DiametroSlave <= soluzione.DiametroMaster) {
				return (this.getPotenzaNominale("POTENZENOMINALI_POLY", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaSlave, soluzione.DiametroSlave));
			} else {
				return (this.getPotenzaNominale("POTENZENOMINALI_POLY", soluzione.TipoCinghiaEquivalente, soluzione.VelocitaMaster, soluzione.DiametroMaster));
			}
		} else {
			return (this.getPotenzaNominale("POTENZENOMINALI_POLY", soluzione.TipoCinghiaEquivalente, NGiri, Diametro));
		}
	}
	// da qui' in poi solo funzioni di appoggio != dalle precedenti che sono pubbliche
	private String getCodicePuleggia(String Tabella, String Cinghia, double Diametro, int NGole) {
		// Diameter and groove count are compared for exact equality against the text from
		// Double.toString. Not found gives "", sets NDentiPuleggia to 0 and Bussola to "".
		PreparedStatement stmtPuleggia   = null;
		ResultSet rsPuleggia     = null;
		String    query = "";
		String    l_Puleggia = "";
		try {
			query = "select * from " + Tabella;
			// con il motore di tipo 0 il nome tabella richiede il suffisso $
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			query = query + " and NGOLE = " + Integer.toString(NGole);
			query = query + " and DIAMETROPRIMITIVOMM = " + Double.toString(Diametro);
			stmtPuleggia = Conn.prepareStatement(query);
			stmtPuleggia.setString(1, Cinghia);
			rsPuleggia = stmtPuleggia.executeQuery();
			rsPuleggia.next();
			l_Puleggia = rsPuleggia.getString("CODICEPULEGGIA");
			NDentiPuleggia = rsPuleggia.getInt("NDENTI");
			Bussola = rsPuleggia.getString("BUSSOLA");
			rsPuleggia.close();
			stmtPuleggia.close();
			return l_Puleggia;
		} catch (Exception e) {
			this.clearStatement(rsPuleggia, stmtPuleggia);
			NDentiPuleggia = 0;
			Bussola = "";
			return "";
		}
	}
	/**
	 * Each close has its own try, so a null or already closed object does not stop the other one
	 * from closing.
	 */
	public void clearStatement(ResultSet rs, Statement stmt) {

		try   { rs.close();   } catch(Exception e) {}
		try   { stmt.close();  } catch(Exception e) {}
	}
	private double getCorrezioneLunghezza (String Tabella, String Cinghia, double Lunghezza) {
		// dichiaro il resulset e la stringa di query
		double                  l_Correttore = 0;
		PreparedStatement       stmtLung     = null;
		ResultSet               rsLung       = null;
		String                  query        = "";
		// eseguo la prima query
		try {
			query = "select * from " +Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			// Lengths are truncated before comparing, so 1234.9 is matched as 1234.
			query = query + " and LUNGHEZZAMMFROM <= " + Long.toString((long)Lunghezza);
			query = query + " and LUNGHEZZAMMTO >= " + Long.toString((long)Lunghezza);
			query = query + " order by LUNGHEZZAMMFROM";
			stmtLung = Conn.prepareStatement(query);
			stmtLung.setString(1, Cinghia);
			rsLung = stmtLung.executeQuery();
			rsLung.next();
			l_Correttore = rsLung.getDouble("CORREZIONELUNGHEZZA");
			rsLung.close();
			stmtLung.close();
			return l_Correttore;
		} catch (Exception e) {
			// provo con un valore minore
			try {
				// No range contains the length, so use the range ending closest below it. A length
				// below every range finds nothing and falls through to 1.
				clearStatement(rsLung, stmtLung);
				query = "select * from " +Tabella;
				if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
				    query = query + "$";
				}
				query = query + " where TIPOCINGHIA = ?";
				query = query + " and LUNGHEZZAMMTO <= " + Long.toString((long)Lunghezza);
				query = query + " order by LUNGHEZZAMMTO DESC";
				stmtLung = Conn.prepareStatement(query);
				stmtLung.setString(1, Cinghia);
				rsLung = stmtLung.executeQuery();
				rsLung.next();
				l_Correttore = rsLung.getDouble("CORREZIONELUNGHEZZA");
				rsLung.close();
				stmtLung.close();
				return l_Correttore;
			} catch (Exception e2) {
				clearStatement(rsLung, stmtLung);                    // pulisco gli oggetti di statement per query
				return 1;     // di default ritorno sempre 1 come correzione
			}
		}
	}

	/**
	 * 
	 * Cerca la correzione di angolo puleggia minore per le cinghie denate
	 * 
	 * @param tipoCinghia    ... tipo cinghia
	 * @param DiametroMaster ... master driver
	 * @param DiametroSlave  ... slave driver
	 * @param Interasse      ... interasse
	 * 
	 * Ritorna la correzione e valorizza il campo AngoloCalcolato in gradi
	 * 
	 */
	public double getCorrezioneAngoloDentate (String tipoCinghia, double DiametroMaster, double DiametroSlave, double Interasse) {
		// Called first only for its side effect: it sets AngoloCalcolato, which the next lines
		// use. Its returned factor is discarded.
		getCorrezioneAngolo(DiametroMaster, DiametroSlave, Interasse);
		int nDenti = this.calcolaDentiPuleggeDentate(tipoCinghia, Math.min(DiametroMaster,DiametroSlave));
		// Teeth in mesh: teeth on the smaller pulley times angle / 360, truncated. For 5M at 30 mm,
		// 18 teeth at 160 degrees give 8, which is at least 6, so the factor is 1. An unlisted belt
		// type gives 0 teeth and so a factor of 0.
		nDenti = (int)(nDenti * AngoloCalcolato / 360.0);
		// correzione in base al numero di denti calcolato
		if (nDenti >= 6) {
			return (1);
		} else if (nDenti == 5) {
			return (.8);
		} else if (nDenti == 4) {
			return (.6);
		} else if (nDenti == 3) {
			return (.4);
		} else {
			return (.0);
		}
	}
	/**
	 * 
	 * Cerca la correzione di angolo puleggia minore per tutte le cinghie
	 * 
	 * @param DiametroMaster ... master driver
	 * @param DiametroSlave  ... slave driver
	 * @param Interasse      ... interasse
	 * 
	 * Ritorna il fattore di correzione e valorizza AngoloCalcolato in gradi
	 * 
	 */
	public double getCorrezioneAngolo (double DiametroMaster, double DiametroSlave, double Interasse) {
		double ret = 0;
		double l_Parametro = 0;
		// Both curves take |DiametroMaster - DiametroSlave| / Interasse, a unitless ratio.
		// Diameters and center distance must share units, and Interasse must be non-zero.
		l_Parametro = Math.abs(DiametroMaster - DiametroSlave) / Interasse;

		// angolo di avvolgimento
	    AngoloCalcolato = UtilityMath.Curva6GradoAt(parametrAngoloContatto, l_Parametro);
	    // fattore di correzione
	    ret = UtilityMath.Curva6GradoAt(parametriCorrezioneAngolo, l_Parametro);
		// testo se l'angolo calcolato supera il valore massimo
		if (AngoloCalcolato > 180) {
			// Only upper limits are applied: at most 180 degrees and a factor of at most 1. No
			// lower limit is applied.
			AngoloCalcolato = 180;
		}
		// testo se la correzione supera il valore massimo
		if (ret > 1) {
			ret = 1;
		}
		return ret;
	}
	private double getDiametroPulegia (String Tabella, String Cinghia, double Diametro)  {
		// Returns the catalog diameter nearest to Diametro. An exact match returns at once. On
		// equal squared distance the larger one wins: with 90 and 100 available, 95 gives 100 and
		// 92 gives 90. If no diameter is at or above the request, it returns -1. If nothing lies
		// below, it returns the one above.
		double l_DiametroMax = 0;
		double l_DiametroMin = 0;
		PreparedStatement stmtDiam   = null;
		ResultSet rsDiam     = null;
		String    query      = "";
		try {
			query = "select * from " +Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			query = query + " and DIAMETROPRIMITIVOMM >= " + Double.toString(Diametro);
			query = query + " order by DIAMETROPRIMITIVOMM";
			stmtDiam = Conn.prepareStatement(query);
			stmtDiam.setString(1, Cinghia);
			rsDiam = stmtDiam.executeQuery();
			rsDiam.next();
			l_DiametroMax = rsDiam.getDouble("DIAMETROPRIMITIVOMM");
			rsDiam.close();
			if (l_DiametroMax == Diametro) {
				stmtDiam.close();
				return l_DiametroMax;
			}
			// altrimenti cerco una soluzione inferiore
			try {
				this.clearStatement(rsDiam, stmtDiam);
				query = "select * from " +Tabella;
				if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
				    query = query + "$";
				}
				query = query + " where TIPOCINGHIA = ?";
				query = query + " and DIAMETROPRIMITIVOMM < " + Double.toString(Diametro);
				query = query + " order by DIAMETROPRIMITIVOMM DESC";
				stmtDiam = Conn.prepareStatement(query);
				stmtDiam.setString(1, Cinghia);
				rsDiam = stmtDiam.executeQuery();
				rsDiam.next();
				l_DiametroMin = rsDiam.getDouble("DIAMETROPRIMITIVOMM");
				rsDiam.close();
				stmtDiam.close();
				// ritorno il diametro piu' vicino a quello cercato
				if (Math.pow(l_DiametroMin-Diametro, 2) < Math.pow(l_DiametroMax-Diametro, 2)) {
					return l_DiametroMin;        
				} else {
					return l_DiametroMax;
				}
			} catch (Exception em) {
				this.clearStatement(rsDiam, stmtDiam);
				return l_DiametroMax;
			}
		} catch (Exception e) {
			this.clearStatement(rsDiam, stmtDiam);
			return -1;
		}
	}
	/**
	 * ElencoCinghie is cleared first, so after a failure it holds only the rows read so far, or
	 * nothing.
	 */
	private void getElencoCinghie (String Tabella, String Cinghia1, long SviluppoMinimo) {
		PreparedStatement stmtLung     = null;
		ResultSet rsLung       = null;
		PreparedStatement stmtCorr     = null;
		ResultSet rsCorr       = null;
		String query = "";
		ElencoCinghie.clear();
		try {
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			query = query + " and SVILUPPOPRIMITIVOMM >= " + Long.toString(SviluppoMinimo);
			query = query + " order by SVILUPPOPRIMITIVOMM";
			stmtLung = Conn.prepareStatement(query);
			stmtLung.setString(1, Cinghia1);
			rsLung = stmtLung.executeQuery();
			while (rsLung.next()) {
				Cinghia l_c = new Cinghia();
				l_c.TipoCinghia = Cinghia1;
				l_c.Codice = rsLung.getString("CODICECINGHIA");
				l_c.SviluppoPrimitivo = rsLung.getDouble("SVILUPPOPRIMITIVOMM");
				l_c.NDenti = rsLung.getInt("NDENTI");
				// interno esterno se esiste
				try {
					// This lookup depends only on the belt type, so every entry in the list gets
					// the same correction. A missing row gives 0 and "".
					query = "select * from CINGHIELUNGHEZZEINTERNOESTERNO";
					if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
					    query = query + "$";
					}
					query = query + " where TIPOCINGHIA = ?";
					stmtCorr = Conn.prepareStatement(query);
					stmtCorr.setString(1, Cinghia1);
					rsCorr = stmtCorr.executeQuery();
					rsCorr.next();
					l_c.CorrettoreInternoEsterno = rsCorr.getDouble("VALORE");
					l_c.CorrettoreInternoEsternoDesc = rsCorr.getString("DESCRIZIONE");
				    rsCorr.close();
				    stmtCorr.close();
				} catch (Exception e) {
					this.clearStatement(rsCorr, stmtCorr);
					l_c.CorrettoreInternoEsterno = 0;
					l_c.CorrettoreInternoEsternoDesc = "";
				}
				ElencoCinghie.add(l_c);
			}
			rsLung.close();
			stmtLung.close();
		} catch (Exception e) {
		}
		this.clearStatement(rsLung, stmtLung);
		this.clearStatement(rsCorr, stmtCorr);
	}
	public String getCinghiaPuleggiaEquivalente (String Tabella, String Cinghia) {
		// Returns the input code when no row exists. A row whose EQUIVALENTE is SQL NULL returns
		// null.
		String CinghiaOut  = Cinghia;
		PreparedStatement stmtCinghia   = null;
		ResultSet rsCinghia     = null;
		String query = "";
		try {
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			stmtCinghia = Conn.prepareStatement(query);
			stmtCinghia.setString(1, Cinghia);
			rsCinghia = stmtCinghia.executeQuery();
			rsCinghia.next();
			CinghiaOut = rsCinghia.getString("EQUIVALENTE");
			rsCinghia.close();
			stmtCinghia.close();
		} catch (Exception e) {
			System.out.println("getCinghiaPuleggiaEquivalente: " + query);
		}
		this.clearStatement(rsCinghia, stmtCinghia);
		return CinghiaOut;
	}
	/**
	 * 
	 * Cerca la cinghia equivalente alla cinghia indicata.
	 * 
	 * @param Cinghia .. codice cinghia del tipo risultato dalla selezione
	 * 
	 * Ritorna l'equivalente o il codice ricevuto se non esiste un'equivalente
	 * 
	 */
	public String getCinghiaEquivalenteTrapezio (String Cinghia) {
		return (this.getCinghiaPuleggiaEquivalente("CINGHIEEQUIVALENTI_TRAPEZIO", Cinghia));
	}
	/**
	 * 
	 * Cerca la puleggia equivalente alla cinghia indicata.
	 * 
	 * @param Cinghia .. codice cinghia del tipo risultato dalla selezione
	 * 
	 * Ritorna l'equivalente o il codice ricevuto se non esiste un'equivalente
	 * 
	 */
	public String getPuleggiaEquivalenteTrapezio (String Cinghia) {
		return (this.getCinghiaPuleggiaEquivalente("PULEGGEEQUIVALENTI_TRAPEZIO", Cinghia));
	}
	/**
	 * 
	 * calcola la maggiorazione di potenza da assegnare ad una puleggia poly in caso di
	 * condizioni di utilizzo particolari dovute al rapporto tra i giri.
	 * 
	 * @param Cinghia        ... tipo cinghia per la quale cercare il fattore (input)
	 * @param NGiri          ... numero di giri (input)
	 * @param RapportoGiri   ... rapporto tra i due diametri
	 * 
	 * Ritorna la potenza di maggiorazione alla soluzione
	 * 
	 */
	public double getPotenzaIncrementoPoly (String Cinghia, double NGiri, double RapportoGiri) {
		// Picks the row whose band GIRIMINUTORMENO <= rpm < GIRIMINUTO contains the rpm and whose
		// RAPPORTOVELOCITAMIN is the largest still below the ratio. No match gives 0.
		String   Query     = "select * from POTENZEINCREMENTO_POLY where TIPOCINGHIA = ?" + 
				" and GIRIMINUTORMENO <= " + Double.toString(NGiri) + " and GIRIMINUTO >" + 
				Double.toString(NGiri) + " and RAPPORTOVELOCITAMIN < " + Double.toString(RapportoGiri) + " order by RAPPORTOVELOCITAMIN  desc" ;
		PreparedStatement stmtPotInc   = null;
		ResultSet rsPotInc     = null;
		try {
			stmtPotInc = Conn.prepareStatement(Query);
			stmtPotInc.setString(1, Cinghia);
			rsPotInc = stmtPotInc.executeQuery();
			rsPotInc.next();
			return rsPotInc.getDouble("PotenzaKW");
		} catch (Exception e) {
			return 0;
		} finally {
			this.clearStatement(rsPotInc, stmtPotInc);
		}
	}
	/**
	 * 
	 * calcola la maggiorazione di potenza da assegnare ad una puleggia trapezio in caso di
	 * condizioni di utilizzo particolari.
	 * 
	 * @param Cinghia        ... tipo cinghia per la quale cercare il fattore (input)
	 * @param NGiri          ... numero di giri (input)
	 * @param RapportoGiri   ... rapporto tra i due diametri
	 * 
	 * Ritorna la potenza di maggiorazione alla soluzione
	 * 
	 */
	public double getPotenzaIncrementoTrapezio (String Cinghia, double NGiri, double RapportoGiri) {
		// Finds the row with the highest power among those whose band starts below the rpm and
		// whose minimum ratio is below RapportoGiri. If the rpm falls inside that row's band,
		// interpolates toward the row of the previous band; above the band it returns the row's
		// power. With no row at all it returns 0.
		double P6 = 0;
		double P7 = 0;
		long GiriP6 = 0;
		long GiriP7 = 0;
		long GiriMeno = 0;
		double Rapporto = 0;
		String   Tabella   = "POTENZEINCREMENTO_TRAPEZIO";
		PreparedStatement stmtPotInc = null;
		ResultSet rsPotInc   = null;
		String    query      = "";
		double a,b;
		try {
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ? ";
			query = query + "and GIRIMINUTORMENO < " + Long.toString((long)NGiri) + " and RAPPORTOVELOCITAMIN < "  + Double.toString(RapportoGiri);
			query = query + " order by POTENZAKW DESC";
			stmtPotInc = Conn.prepareStatement(query);
			stmtPotInc.setString(1, Cinghia);
			rsPotInc = stmtPotInc.executeQuery();
			rsPotInc.next();
			P6 = rsPotInc.getDouble("POTENZAKW");
			GiriP6 = rsPotInc.getLong("GIRIMINUTO");
			GiriMeno = rsPotInc.getLong("GIRIMINUTORMENO");
			Rapporto = rsPotInc.getDouble("RAPPORTOVELOCITAMIN");
			rsPotInc.close();
			try {
				// e' sopra il limite?
				if (GiriP6 >= NGiri) {
					this.clearStatement(rsPotInc, stmtPotInc);
					query = "select * from " + Tabella;
					if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
					    query = query + "$";
					}
					query = query + " where TIPOCINGHIA = ? ";
					query = query + "and GIRIMINUTO = " + Long.toString(GiriMeno) + " and RAPPORTOVELOCITAMIN = "  + Double.toString(Rapporto);
					stmtPotInc = Conn.prepareStatement(query);
					stmtPotInc.setString(1, Cinghia);
					rsPotInc = stmtPotInc.executeQuery();
					rsPotInc.next();
					P7 = rsPotInc.getDouble("POTENZAKW");
					GiriP7 = rsPotInc.getLong("GIRIMINUTO");
					rsPotInc.close();
					stmtPotInc.close();
					// Straight line through (GiriP7, P7) and (GiriP6, P6). For example, 1.2 kW at
					// 1000 and 2.0 kW at 1500 give a = 0.0016, b = -0.4, so 1200 rpm gives 1.52
					// kW.
					a = (P6 - P7) / (GiriP6 - GiriP7);
					b = P6 - a * GiriP6; 
				} else {
					stmtPotInc.close();
					P7 = P6;
					GiriP7 = GiriP6;
					// rpm is beyond the band's upper limit, so the result is flat at P6.
					a = 0;
					b = P6; 
				}
			} catch (Exception e) {
				this.clearStatement(rsPotInc, stmtPotInc);
				P7 = 0;
				GiriP7 = 0;
				// interpolo con l'origine
				a = P6/GiriP6;
				b = P6 - a * GiriP6; 
			}
		} catch (Exception e) {
			this.clearStatement(rsPotInc, stmtPotInc);
			return 0;
		}
		// interpolo in base alla retta tra i due punti
		return a * NGiri + b;
	}
	// CLASSE LOCALE PER L'INTREPOLAZIONE
	class puntoDaInterpolare {
		public double x = 0;
		public double y = 0;
		public double valore = 0;
	}
	/**
	 * 
	 * Cerca la potenza nominale delle cinghie
	 * 
	 * @param Tabella        ... tabella che contiene i dati (input)
	 * @param Cinghia        ... tipo cinghia per la quale cercare il fattore (input)
	 * @param NGiri          ... numero di giri (input)
	 * @param Diametro       ... diametro primitivo in mm
	 * 
	 * Ritorna il valore della potenza nominale alla velocita
	 * 
	 */
	// NON  RESTITUISCE ERRORI SE NON TROVA DATI
	// simula le curve con una interpolazione lineare
	public double getPotenzaNominale (String Tabella, String Cinghia, double NGiri, double Diametro) {
		// Clamps rpm and diameter into the range covered by the table before interpolating, so
		// out-of-range inputs use the nearest edge instead of extrapolating.
		PreparedStatement stmtPotNom = null;
		ResultSet rsPotNom   = null;
		String    query      = "";
		double    rpmMin = 0;
		double    rpmMax = 0;
		double    rpmToUse = 0;
		double    diametroMin = 0;
		double    diametroMax = 0;
		double    diametroToUse = 0;

		try {
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ? ";
			query = query + " order by GIRIMINUTO";
			stmtPotNom = Conn.prepareStatement(query);
			stmtPotNom.setString(1, Cinghia);
			rsPotNom = stmtPotNom.executeQuery();
			rsPotNom.next();
			// Cerco il range
			rpmMin = rsPotNom.getDouble("GIRIMINUTORMENO");
			rpmMax = rsPotNom.getDouble("GIRIMINUTO");
			while(rsPotNom.next()) {
				
				rpmMax = rsPotNom.getDouble("GIRIMINUTO");
			}
			rsPotNom.close();
			if(this.debugFlag) System.out.println("Rpm:" + rpmMin + "-" + rpmMax);
			if(NGiri < rpmMin) {
				rpmToUse = rpmMin;
			} else if(NGiri > rpmMax) {
				rpmToUse = rpmMax;
			} else {
				rpmToUse = NGiri;
			}
			// Faccio la stessa con il diametro

			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ? ";
			// rpmToUse is truncated to a whole number here, so 1499.9 rpm selects rows containing
			// 1499.
			query = query + " and GIRIMINUTORMENO <= " + Long.toString((long)rpmToUse);
			query = query + " and GIRIMINUTO >= " + Long.toString((long)rpmToUse);
			query = query + " order by DIAMETROMMCMENO";
			stmtPotNom.close();
			stmtPotNom = Conn.prepareStatement(query);
			stmtPotNom.setString(1, Cinghia);
			rsPotNom = stmtPotNom.executeQuery();
			rsPotNom.next();
			// Cerco il range
			diametroMin = rsPotNom.getDouble("DIAMETROMMCMENO");
			diametroMax = rsPotNom.getDouble("DIAMETROMM");
			while(rsPotNom.next()) {
				
				diametroMax = rsPotNom.getDouble("DIAMETROMM");
			}
			rsPotNom.close();
			stmtPotNom.close();
			if(this.debugFlag) System.out.println("Diametro:" + diametroMin + "-" + diametroMax);
			if(Diametro < diametroMin) {
				diametroToUse = diametroMin;
			} else if(Diametro > diametroMax) {
				diametroToUse = diametroMax;
			} else {
				diametroToUse = Diametro;
			}

			// taroccoPotenza is a percentage uplift: 10 turns an interpolated 3.0 kW into 3.3 kW,
			// and 0 leaves it unchanged.
			return ((1+this.taroccoPotenza/100) * this.interpolaPotenzaNominale(Tabella, Cinghia, rpmToUse, diametroToUse));

		} catch (Exception e) {
			this.clearStatement(rsPotNom, stmtPotNom);
			if(this.debugFlag) System.out.println("errore 5");
			return 0;
		}
	}
	/**
	 * 
	 * Interpola la potenza nominale delle cinghie
	 * Attenzione!!! EVENTUALI ERRORI NON DETECTABILI
	 * 
	 * @param Tabella        ... tabella che contiene i dati (input) in formato standard
	 * @param Cinghia        ... tipo cinghia per la quale cercare il fattore (input)
	 * @param NGiri          ... numero di giri (input)
	 * @param Diametro       ... diametro primitivo in mm
	 * 
	 * Ritorna il valore della potenza nominale calcolata
	 * 
	 */
	private double interpolaPotenzaNominale(String Tabella, String Cinghia, double NGiri, double Diametro) {
		// Each table row holds two points at the same rpm: (DIAMETROMM, POTENZAKW) and
		// (DIAMETROMMCMENO, POTENZAKWCMENO). The row below or at the requested rpm and the row
		// above or at it are each interpolated along diameter (P5, P6). Those two results are then
		// interpolated along rpm (P7).
		PreparedStatement stmtPotNom = null;
		ResultSet rsPotNom = null;
		String query = "";
		// cerco il punto valido piu' vicino sia x sia y
		puntoDaInterpolare P1 = new puntoDaInterpolare();
		puntoDaInterpolare P2 = new puntoDaInterpolare();
		puntoDaInterpolare P3 = new puntoDaInterpolare();
		puntoDaInterpolare P4 = new puntoDaInterpolare();
		puntoDaInterpolare P5 = new puntoDaInterpolare();
		puntoDaInterpolare P6 = new puntoDaInterpolare();
		puntoDaInterpolare P7 = new puntoDaInterpolare();
		if(this.debugFlag) System.out.println(NGiri + "," + Diametro);
		try {
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ? ";
			query = query + "and GIRIMINUTO <= " + Long.toString((long)NGiri) + " and DIAMETROMMCMENO <= " + Double.toString(Diametro);
			query = query + " order by GIRIMINUTO, DIAMETROMMCMENO";
			stmtPotNom = Conn.prepareStatement(query);
			stmtPotNom.setString(1, Cinghia);
			rsPotNom = stmtPotNom.executeQuery();
			try {
				// On an empty result the reads throw and P1/P2 become zeros. P5 then sits at rpm 0
				// with power 0, so an rpm below every row interpolates from the origin.
				rsPotNom.next();
				P1.x = rsPotNom.getDouble("GIRIMINUTO"); 
				P2.x = P1.x;
				P1.y = rsPotNom.getDouble("DIAMETROMM");
				P2.y = rsPotNom.getDouble("DIAMETROMMCMENO");
				P1.valore = rsPotNom.getDouble("POTENZAKW");
				P2.valore = rsPotNom.getDouble("POTENZAKWCMENO");
			} catch (Exception e1) {
				P1.x = 0;
				P1.y = 0;
				P1.valore = 0;
				P2.x = 0;
				P2.y = 0;
				P2.valore = 0;
			}
			// Cerco il piu' pericoloso, cioe' il meno vero...
			while(rsPotNom.next()) {
				// Each row overwrites the previous one, so after the loop P1/P2 come from the last
				// row in GIRIMINUTO, DIAMETROMMCMENO order.
				P1.x = rsPotNom.getDouble("GIRIMINUTO"); 
				P2.x = P1.x;
				P1.y = rsPotNom.getDouble("DIAMETROMM");
				P2.y = rsPotNom.getDouble("DIAMETROMMCMENO");
				P1.valore = rsPotNom.getDouble("POTENZAKW");
				P2.valore = rsPotNom.getDouble("POTENZAKWCMENO");
				
			}
			if(this.debugFlag) System.out.println("P1:" + P1.x + "," + P1.y + " = " + P1.valore + "    P2:" + P2.x + "," + P2.y + " = " + P2.valore);
			rsPotNom.close();
			query = "select * from " + Tabella;
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ? ";
			query = query + "and GIRIMINUTO >= " + Long.toString((long)NGiri) + " and DIAMETROMM >= " + Double.toString(Diametro);
			query = query + " order by GIRIMINUTO, DIAMETROMM";
			stmtPotNom.close();
			stmtPotNom = Conn.prepareStatement(query);
			stmtPotNom.setString(1, Cinghia);
			rsPotNom = stmtPotNom.executeQuery();
			try {
				// Only the first row is used here: the lowest rpm, then the smallest DIAMETROMM at
				// or above the request. An empty result returns 0 for the whole interpolation.
				rsPotNom.next();
				P3.x = rsPotNom.getDouble("GIRIMINUTO"); 
				P4.x = P3.x;
				P3.y = rsPotNom.getDouble("DIAMETROMM");
				P4.y = rsPotNom.getDouble("DIAMETROMMCMENO");
				P3.valore = rsPotNom.getDouble("POTENZAKW");
				P4.valore = rsPotNom.getDouble("POTENZAKWCMENO");
			} catch (Exception e1) {
				this.clearStatement(rsPotNom, stmtPotNom);
				if(this.debugFlag) System.out.println("errore 2");
				return 0;                            
			}
			if(this.debugFlag) System.out.println("P3:" + P3.x + "," + P3.y + " = " + P3.valore + "    P4:" + P4.x + "," + P4.y + " = " + P4.valore);

			rsPotNom.close();
			stmtPotNom.close();
			double a = 0;
			double b = 0;
			if (P1.y != P2.y) {
				a = (P1.valore - P2.valore) / (P1.y - P2.y);
				b = P1.valore - a * P1.y;
			} else {
				a = 0;
				b = 0;
			}
			P5.x = P1.x;
			P5.y = Diametro;
			if (P1.y >= Diametro) {
				// The straight line through the row's two points is evaluated at Diametro. For
				// example, 80 mm at 1.0 kW and 100 mm at 1.4 kW give a = 0.02, b = -0.6, so 90 mm
				// gives 1.2 kW. If the row's upper diameter is below Diametro, its upper power is
				// used unchanged.
				P5.valore = a * Diametro + b;
			} else {
				P5.valore = P1.valore;
			}
			if (P3.y != P4.y) {
				a = (P3.valore - P4.valore) / (P3.y - P4.y);
				b = P3.valore - a * P3.y;
			} else {
				a = 0;
				b = 0;
			}
			P6.x = P3.x;
			P6.y = Diametro;
			if (P3.y >= Diametro) {
				P6.valore = a * Diametro + b;
			} else {
				P6.valore = P3.valore;
			}
			if(this.debugFlag) System.out.println("P5:" + P5.x + "," + P5.y + " = " + P5.valore + "    P6:" + P6.x + "," + P6.y + " = " + P6.valore);

			// P5 and P6 always have y = Diametro, so this only tests whether both sides came from
			// the same rpm.
			if (P5.x == P6.x && P5.y == P6.y) {
				// in questo caso ho un' unica quota !!!!
				P7.x = P5.x;
				P7.y = P5.y;
				P7.valore = P5.valore;
			} else {
				// calcolo tra la fila x
				if (P5.x != P6.x) {
					a = (P5.valore - P6.valore) / (P5.x - P6.x);
					b = P5.valore - a * P5.x;
				} else {
					a = 0;
					b = 0;
				}
				P7.x = NGiri;
				P7.y = Diametro;
				// Linear interpolation along rpm. For example, P5 = 1.2 kW at 1000 and P6 = 1.8 kW
				// at 1500 give a = 0.0012, b = 0, so 1200 rpm gives 1.44 kW.
				P7.valore = a * NGiri + b;
			}
			if(this.debugFlag) System.out.println("     P7:" + P7.x + "," + P7.y + " = " + P7.valore);
		} catch (Exception e) {
			this.clearStatement(rsPotNom, stmtPotNom);
			if(this.debugFlag) System.out.println("errore 3");
			return 0;
		}
		this.clearStatement(rsPotNom, stmtPotNom);
		return P7.valore;
	}
	/**
	 * 
	 * Cerca le larghezze disponibili delle cinghie dentate
	 * e cerca i correttori di potenza e di peso associati
	 * 
	 * @param Cinghia        ... tipo cinghia per la quale cercare 
	 * 
	 * Valorizza ElencoLarghezzeDentate, ElencoCorrettoriPotenzaDentate e ElencoCorrettoriPesoDentate
	 * ordinati per correzione di larghezza
	 * 
	 */
	public void getLarghezzeDentate (String Cinghia) {
		PreparedStatement stmtCorr     = null;
		ResultSet rsCorr       = null;
		String query = "";
		// The three lists are cleared together and appended row by row. Index i refers to the same
		// width in all of them, ordered by ascending CORREZIONELARGHEZZA.
		ElencoLarghezzeDentate.clear();
		ElencoCorrettoriPotenzaDentate.clear();
		ElencoCorrettoriPesoDentate.clear();
		try {
			query = "select * from CINGHIELARGHEZZA_DENTATE";
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where TIPOCINGHIA = ?";
			query = query + " order by CORREZIONELARGHEZZA";
			stmtCorr = Conn.prepareStatement(query);
			stmtCorr.setString(1, Cinghia);
			rsCorr = stmtCorr.executeQuery();
			while (rsCorr.next()) {
				ElencoLarghezzeDentate.add(rsCorr.getString("CODICELARGHEZZA"));
				ElencoCorrettoriPotenzaDentate.add(rsCorr.getDouble("CORREZIONELARGHEZZA"));
				ElencoCorrettoriPesoDentate.add(rsCorr.getDouble("CORREZIONEPESO"));
			}
		} catch (Exception e) {
		}
		this.clearStatement(rsCorr, stmtCorr);
	}
	/**
	 * 
	 * Cerca la bussola corretta in base alla puleggia se e' pieno e, in caso contrario,
	 * ritorna la bussola ricevuta
	 * 
	 * @param Puleggia  ... codice puleggia (se vuoto ritorna Bussola)
	 * @param Bussola   ... bussola ricevuta
	 * 
	 * Ritorna la bussola giusta o quella ricevuta
	 * 
	 */
	public String getBussolaDentate (String Puleggia, String Bussola) {
		PreparedStatement stmtBuss   = null;
		ResultSet rsBuss     = null;
		String query = "";
		String l_Bussola = "";
		// Puleggia must not be null. An empty code skips the lookup, and a missing row also
		// returns the Bussola passed in.
		if (Puleggia.equals(""))   return Bussola;
		try {
			query = "select * from BUSSOLE_DENTATE";
			if(this.BD_Tecnico_Type == UtilitySql.DBTypeExcell) {
			    query = query + "$";
			}
			query = query + " where CODICEPULEGGIA = ?";
			stmtBuss = Conn.prepareStatement(query);
			stmtBuss.setString(1, Puleggia);
			rsBuss = stmtBuss.executeQuery();
			rsBuss.next();
			l_Bussola = rsBuss.getString("BUSSOLA");
			rsBuss.close();
			stmtBuss.close();
			return l_Bussola;
		} catch (Exception e) {
			this.clearStatement(rsBuss, stmtBuss);
			return Bussola;
		}
	}
	/**
	 * 
	 * Calcola il numero di denti in base alla cinghia e al diametro con cui e' montata
	 * nel caso di una fixed wheel
	 *  
	 *  modalita': si calcola lo sviluppo della puleggia e si rapporta al passo cinghia
	 * 
	 * @param tipoCinghia : 5M 8M 14M H L XH XL
	 * @param diametro    : in mm
	 * 
	 * Ritorna il numero di denti calcolato
	 * 
	 */
	public int calcolaDentiPuleggeDentate (String tipoCinghia, double diametro) {
		double nDenti = 0;
		if (tipoCinghia.equals("14M") || tipoCinghia.equals("EPP14M")) {
			// 14M
			nDenti = 0.224395085382541 * diametro;
		} else if (tipoCinghia.equals("5M")) {
			// 5M
			nDenti = 0.628292064780837 * diametro;
		} else if (tipoCinghia.equals("8M") || tipoCinghia.equals("EPP8M")) {
			// 8M
			nDenti = 0.392715593361672 * diametro;
		} else if (tipoCinghia.equals("H")) {
			// H
			nDenti = 0.247360534007138 * diametro;
		} else if (tipoCinghia.equals("L")) {
			// L
			nDenti = 0.329816742971341 * diametro;
		} else if (tipoCinghia.equals("XH")) {
			// XH
			nDenti = 0.141353674631095 * diametro;
		} else if (tipoCinghia.equals("XL")) {
			//XL
			nDenti = 0.618445735323486 * diametro;
		}
		// Truncates toward zero: 8M at 100 mm gives 39.27, so 39. Type names are matched
		// case-sensitively, and the EPP variants share the 14M and 8M factors.
		return (int)nDenti;
	}

	// Sezioni di cinghia del tipo scelto (tabella CINGHIESEZIONI), valorizzate da getElencoSezioni:
	// stesso indice stessa riga
	public Vector<String>           ElencoSezioni                       = new Vector<String>();
	public Vector<Double>           ElencoMasseLineariSezioni           = new Vector<Double>();   // kg/m
	public Vector<Double>           ElencoDiametriMinimiSezioni         = new Vector<Double>();   // mm
	public Vector<Double>           ElencoVelocitaMassimeSezioni        = new Vector<Double>();   // m/s

	/**
	 * 
	 * Cerca le sezioni di cinghia di un tipo con massa lineare, diametro minimo e velocita' massima
	 * 
	 * @param tipoCinghie    ... GC_TIPO_TRAPEZIO, GC_TIPO_DENTATE o GC_TIPO_POLY
	 * 
	 * Valorizza ElencoSezioni e gli elenchi paralleli, vuoti se non trova nulla
	 * 
	 */
	public void getElencoSezioni (int tipoCinghie) {
		PreparedStatement stmtSez = null;
		ResultSet rsSez = null;
		ElencoSezioni.clear();
		ElencoMasseLineariSezioni.clear();
		ElencoDiametriMinimiSezioni.clear();
		ElencoVelocitaMassimeSezioni.clear();
		try {
			stmtSez = Conn.prepareStatement("select * from CINGHIESEZIONI where TIPOCINGHIE = ? order by TIPOCINGHIA");
			stmtSez.setInt(1, tipoCinghie);
			rsSez = stmtSez.executeQuery();
			while (rsSez.next()) {
				ElencoSezioni.add(rsSez.getString("TIPOCINGHIA"));
				ElencoMasseLineariSezioni.add(rsSez.getDouble("MASSALINEARE"));
				ElencoDiametriMinimiSezioni.add(rsSez.getDouble("DIAMETROMINIMOMM"));
				ElencoVelocitaMassimeSezioni.add(rsSez.getDouble("VELOCITAMAXMS"));
			}
		} catch (Exception e) {
		}
		this.clearStatement(rsSez, stmtSez);
	}
	/**
	 * 
	 * Cerca i diametri primitivi a catalogo di una cinghia, in ordine crescente
	 * 
	 * @param Tabella        ... PULEGGE_TRAPEZIO, PULEGGE_POLY o PULEGGE_DENTATE
	 * @param Cinghia        ... tipo cinghia
	 * 
	 */
	public Vector<Double> getDiametriPulegge (String Tabella, String Cinghia) {
		PreparedStatement stmtDiam = null;
		ResultSet rsDiam = null;
		Vector<Double> l_diametri = new Vector<Double>();
		try {
			stmtDiam = Conn.prepareStatement("select distinct DIAMETROPRIMITIVOMM from " + Tabella + " where TIPOCINGHIA = ? order by DIAMETROPRIMITIVOMM");
			stmtDiam.setString(1, Cinghia);
			rsDiam = stmtDiam.executeQuery();
			while (rsDiam.next()) {
				l_diametri.add(rsDiam.getDouble("DIAMETROPRIMITIVOMM"));
			}
		} catch (Exception e) {
		}
		this.clearStatement(rsDiam, stmtDiam);
		return l_diametri;
	}
	/**
	 * 
	 * Cerca il numero massimo di gole (nervature) delle pulegge a catalogo di una cinghia
	 * 
	 * @param Tabella        ... PULEGGE_TRAPEZIO o PULEGGE_POLY
	 * @param Cinghia        ... tipo cinghia
	 * 
	 * Ritorna 0 se non trova pulegge
	 * 
	 */
	public int getNGoleMassime (String Tabella, String Cinghia) {
		PreparedStatement stmtGole = null;
		ResultSet rsGole = null;
		int l_gole = 0;
		try {
			stmtGole = Conn.prepareStatement("select max(NGOLE) as NGOLEMAX from " + Tabella + " where TIPOCINGHIA = ?");
			stmtGole.setString(1, Cinghia);
			rsGole = stmtGole.executeQuery();
			rsGole.next();
			l_gole = rsGole.getInt("NGOLEMAX");
		} catch (Exception e) {
		}
		this.clearStatement(rsGole, stmtGole);
		return l_gole;
	}
}

/*
 * Holds one solution record as public, mutable fields with declared defaults and no validation;
 * nothing here computes those values, so callers read and write the fields directly. clone builds
 * a new instance and copiaSoluzione overwrites an existing one. Both copy by explicit
 * field-by-field assignment, so a new field is carried over only if it is added to both. toString
 * prints a subset of the fields as space-separated text. aggiungiWarning returns a comma-separated
 * list and changes no field.
 */
package draroza.classi;

/**
 * Every field is a primitive or a String, so the field-by-field copies below give instances that
 * share no mutable state with their source.
 */
public class Soluzione implements Cloneable {

	/**
	 * Copied by both copy methods but left out of toString, whose output therefore cannot tell two
	 * solutions apart by this code.
	 */
	public  int		CodiceSoluzione = 0;
	/**
	 * Starts at -1 while every other numeric field starts at 0 or 1, so an instance where it was
	 * never set can be told apart from one set to 0.
	 */
	public  int		tipoCinghie = -1 ;
	
	/**
	 * Warning and WarningNumb are copied by both copy methods but never printed by toString.
	 * aggiungiWarning does not write to them, so a caller that builds a list with it must assign
	 * the result here itself.
	 */
	public  String 	Warning = "";
	public  String	WarningNumb = "";
	
	public  boolean	ErroreFatalRiassuntivo = false;
	
	
	
	public  String	TipoCinghia = "";
	public  String	TipoCinghiaEquivalente = "";
	public  String 	PuleggiaEquivalente = "";
	public  double	PotenzaNominale = 0;
	public  double  PotenzaIncremento = 0;
	
	
	
	public  double	VelocitaMaster = 0;
	public  double  VelocitaSlave = 0;
	public  double	RapportoTrasmissione = 0;
	  
	
	public  double 	DiametroMaster = 0;
	public  int    	NDentiMaster = 0;
	public  boolean PuleggiaMasterStandard = true; //indica che la puleggia master trovata e a catalogo

	public  String	CodicePuleggiaMaster = "";
	public  String 	BussolaMaster = "";
	public  int 	NGole = 0;
	public  double 	NGoleCalcolate = 0;
	public  double 	PotenzaEffettivaTrasmessa = 0;
	
	
	public  double	DiametroSlave = 0;
	public  int		NDentiSlave = 0;
	public  boolean PuleggiaSlaveStandard = true; //indica che la puleggia slave trovata e a catalogo
	
	public  String 	CodicePuleggiaSlave = "";
	public  String 	BussolaSlave = "";
	
	/**
	 * Printed by toString, yet it is the only field that neither copy method assigns, so copying a
	 * solution and printing both sides can give different text at this position.
	 */
	public  double 	TaroccoDiametriPoly = 0;
	public  double	Interasse = 0;
	
	public  String	CodiceCinghia = "";
	public  double	SviluppoCinghia = 0;
	public  double 	NDentiCinghia = 0;
	
	public  double	AngoloPuleggiaMinore = 0;
	public  double	FattoreServizio = 0;
	public  double	VelocitaPeriferica = 0;
	
	
	public  double	FrequenzaFlessione = 0;
	public  double	TensioneStaticaxCinghia = 0;
	public  double	TensioneMontaggio = 0;
	public  double	LunghezzaRamo = 0;
	public  double 	Deflessione = 0;
	public  double 	ForzaDeflessione1per100 = 0;
	public  double 	ReazioneStatica = 0;
	
	//WARNING e check
	public  boolean DiametroMinimoOK = true; //indica che la puleggia rispetta il diametro minimo previsto dal costruttore
	/**
	 * Every boolean flag in this group is copied by both copy methods but none appears in
	 * toString; the OK flags start true and the Fatal flags start false, so a fresh instance
	 * reports no failed check.
	 */
	public  boolean VelocitaOK = true;
	/**
	 * Both correction factors start at 1 rather than 0 and, unlike the boolean flags around them,
	 * are printed by toString.
	 */
	public  double 	FattoreCorrezioneArcoContatto = 1;
	public  double 	FattoreCorrezioneLunghezza = 1;
	public  boolean InterasseOK = true;
	public  boolean VelocitaPuleggeOK = true;
	public  boolean DiametroPuleggeOK = true;
	public  boolean SeiDentiOK = true;
	public  String	CodiceLarghezzaDentate = "";
	public  boolean FatalErrorDiametro0M = false; 
	public  boolean FatalErrorDiametro0S = false;
	public  boolean FatalFattoreServizio = false;
	public  boolean FatalDentata1 = false;
	public 	double 	NDentiIngranati = 0;
	public  double 	FrequenzaOscillazione = 0;
	public  double 	TolleranzaMontaggioCinghia = 0;
	public  double 	TolleranzaTensionamentoCinghia = 0;

	public  double 	PotenzaxCinghia = 0;
	public  double 	CorrezioneLunghezzaInternaEsterna = 0; //corregge la lunghezza da passo interno a esterno o viceversa
	public  String  CorrezioneLunghezzaInternaEsternaDesc = "";

	/**
	 * Starts at 1 like the correction factors above, while CPesoAlMetro below starts at 0.
	 */
	public  double  CorrettorePesoDentate = 1;
	/**
	 * Both copiaSoluzione and clone() assign this field.
	 */
	public  double  CorrettorePotenzaTrasmissibileDentate = 1;
	public  double  CPesoAlMetro	 = 0;

	// diametri impostati
	public  double DiametroMasterImpostato =  0;
	/**
	 * The two set diameters are copied by both copy methods but not printed by toString.
	 */
	public  double DiametroSlaveImpostato =  0;

	// dati richiesti
	public  double PotenzaRichiesta = 0;
	/**
	 * None of these requested values reaches toString, so its output describes only the result
	 * side of a solution; both copy methods still carry every one of them over.
	 */
	public  double CoppiaRichiesta = 0;
	public  double VelocitaMasterRichiesta = 0;
	public  double DiametroMasterRichiesto  = 0;
	public  double RapportoTrasmissioneRichiesto = 0;
	public  double VelocitaSlaveRichiesta = 0;
	public  double DiametroSlaveRichiesto = 0;
	public  double InterasseRichiesto = 0;
	public  double LunghezzaCinghiaRichiesta = 0;
	public  double FattoreServizioRichiesto = 0;
	public  int NDentiMasterRichiesti = 0;
	public  int NDentiSlaveRichiesti = 0;


	/**
	 * Leaves every field at its declared default. clone builds on this, so any field it does not
	 * assign ends up with that default in the copy rather than the source's value.
	 */
	public Soluzione() {
	}


	/**
	 * Builds the text by repeated concatenation with each value preceded by one space, so the
	 * result always starts with a space. Doubles print through Double.toString, so 0 appears as
	 * 0.0. Empty strings add bare spaces: for a new instance the text starts " -1 false", then
	 * four spaces, then 0.0. Values carry no names, so a reader must rely on their fixed order.
	 */
	@Override
	public String toString() {
		String	sout = "";
		// Soluzione.this is the same as this, because the class is top-level. The first value
		// printed is tipoCinghie, not CodiceSoluzione.
		sout = sout + " " + Soluzione.this.tipoCinghie;
		sout = sout + " " + Soluzione.this.ErroreFatalRiassuntivo;
		sout = sout + " " + Soluzione.this.TipoCinghia;
		sout = sout + " " + Soluzione.this.TipoCinghiaEquivalente;
		sout = sout + " " + Soluzione.this.PuleggiaEquivalente;
		sout = sout + " " + Soluzione.this.PotenzaNominale;
		sout = sout + " " + Soluzione.this.PotenzaIncremento;
		sout = sout + " " + Soluzione.this.VelocitaMaster;
		sout = sout + " " + Soluzione.this.VelocitaSlave;
		sout = sout + " " + Soluzione.this.RapportoTrasmissione;
		sout = sout + " " + Soluzione.this.DiametroMaster;
		sout = sout + " " + Soluzione.this.NDentiMaster;
		sout = sout + " " + Soluzione.this.CodicePuleggiaMaster;
		sout = sout + " " + Soluzione.this.BussolaMaster;
		sout = sout + " " + Soluzione.this.NGole;
		sout = sout + " " + Soluzione.this.NGoleCalcolate;
		sout = sout + " " + Soluzione.this.PotenzaEffettivaTrasmessa;
		sout = sout + " " + Soluzione.this.DiametroSlave;
		sout = sout + " " + Soluzione.this.NDentiSlave;
		sout = sout + " " + Soluzione.this.CodicePuleggiaSlave;
		sout = sout + " " + Soluzione.this.BussolaSlave;
		sout = sout + " " + Soluzione.this.TaroccoDiametriPoly;
		sout = sout + " " + Soluzione.this.Interasse;
		sout = sout + " " + Soluzione.this.CodiceCinghia;
		sout = sout + " " + Soluzione.this.SviluppoCinghia;
		sout = sout + " " + Soluzione.this.NDentiCinghia;

		sout = sout + " " + Soluzione.this.AngoloPuleggiaMinore;
		sout = sout + " " + Soluzione.this.FattoreServizio;
		sout = sout + " " + Soluzione.this.VelocitaPeriferica;
		sout = sout + " " + Soluzione.this.FrequenzaFlessione;
		sout = sout + " " + Soluzione.this.TensioneStaticaxCinghia;
		sout = sout + " " + Soluzione.this.TensioneMontaggio;
		sout = sout + " " + Soluzione.this.LunghezzaRamo;
		sout = sout + " " + Soluzione.this.Deflessione;
		sout = sout + " " + Soluzione.this.ForzaDeflessione1per100;
		sout = sout + " " + Soluzione.this.ReazioneStatica;

		// Only the two numeric correction factors are printed here; the boolean check flags
		// declared between them are skipped.
		sout = sout + " " + Soluzione.this.FattoreCorrezioneArcoContatto;
		sout = sout + " " + Soluzione.this.FattoreCorrezioneLunghezza;
		sout = sout + " " + Soluzione.this.CodiceLarghezzaDentate;

		sout = sout + " " + Soluzione.this.NDentiIngranati;
		sout = sout + " " + Soluzione.this.FrequenzaOscillazione;
		sout = sout + " " + Soluzione.this.TolleranzaMontaggioCinghia;
		sout = sout + " " + Soluzione.this.TolleranzaTensionamentoCinghia;
		
		sout = sout + " " + Soluzione.this.PotenzaxCinghia;
		sout = sout + " " + Soluzione.this.CorrezioneLunghezzaInternaEsterna;
		sout = sout + " " + Soluzione.this.CorrezioneLunghezzaInternaEsternaDesc;
		
		sout = sout + " " + Soluzione.this.CorrettorePesoDentate;
		sout = sout + " " + Soluzione.this.CorrettorePotenzaTrasmissibileDentate;
		
		sout = sout + " " + Soluzione.this.CPesoAlMetro;
		
		// Positions stay fixed only while no string field contains a space, because a space inside
		// a value would look like a separator.
		return sout;
	}
	
	//Non copia tutti i campi (TaroccoDiametriPoly escluso)
	@Override
	public Soluzione clone() {
		// Starting from the constructor's defaults instead of Object.clone means no
		// CloneNotSupportedException can arise, so the method can declare Soluzione as its return
		// type with no throws clause and no cast.
		Soluzione	sout = new Soluzione();

		// String fields are shared by reference, which is enough because String is immutable;
		// every other field is a primitive copied by value.
		sout.CodiceSoluzione = Soluzione.this.CodiceSoluzione;
		sout.tipoCinghie = Soluzione.this.tipoCinghie;
		sout.Warning = Soluzione.this.Warning;
		sout.WarningNumb = Soluzione.this.WarningNumb;
		sout.TipoCinghia = Soluzione.this.TipoCinghia;
		// Unqualified names here read this object's fields, exactly like the Soluzione.this form
		// on the surrounding lines.
		sout.TipoCinghiaEquivalente = TipoCinghiaEquivalente;
		sout.PuleggiaEquivalente = PuleggiaEquivalente;
		sout.PotenzaNominale = Soluzione.this.PotenzaNominale;
		sout.PotenzaIncremento = Soluzione.this.PotenzaIncremento;
		sout.VelocitaMaster = Soluzione.this.VelocitaMaster;
		sout.VelocitaSlave = Soluzione.this.VelocitaSlave;
		sout.RapportoTrasmissione = Soluzione.this.RapportoTrasmissione;
		sout.DiametroMaster = Soluzione.this.DiametroMaster;
		sout.NDentiMaster = Soluzione.this.NDentiMaster;
		sout.PuleggiaMasterStandard = Soluzione.this.PuleggiaMasterStandard;

		sout.CodicePuleggiaMaster = Soluzione.this.CodicePuleggiaMaster;
		sout.BussolaMaster = Soluzione.this.BussolaMaster;
		sout.NGole = Soluzione.this.NGole;
		sout.NGoleCalcolate = Soluzione.this.NGoleCalcolate;
		sout.PotenzaEffettivaTrasmessa = Soluzione.this.PotenzaEffettivaTrasmessa;
		sout.DiametroSlave = Soluzione.this.DiametroSlave;
		sout.NDentiSlave = Soluzione.this.NDentiSlave;
		sout.PuleggiaSlaveStandard = Soluzione.this.PuleggiaSlaveStandard;
		sout.CodicePuleggiaSlave = Soluzione.this.CodicePuleggiaSlave;
		sout.BussolaSlave = Soluzione.this.BussolaSlave;
		sout.Interasse = Soluzione.this.Interasse;
		sout.CodiceCinghia = Soluzione.this.CodiceCinghia;
		sout.SviluppoCinghia = Soluzione.this.SviluppoCinghia;
		sout.NDentiCinghia = Soluzione.this.NDentiCinghia;
		sout.AngoloPuleggiaMinore = Soluzione.this.AngoloPuleggiaMinore;
		sout.FattoreServizio = Soluzione.this.FattoreServizio;
		sout.VelocitaPeriferica = Soluzione.this.VelocitaPeriferica;
		sout.FrequenzaFlessione = Soluzione.this.FrequenzaFlessione;
		sout.TensioneStaticaxCinghia = Soluzione.this.TensioneStaticaxCinghia;
		sout.TensioneMontaggio = Soluzione.this.TensioneMontaggio;
		sout.LunghezzaRamo = Soluzione.this.LunghezzaRamo;
		sout.Deflessione = Soluzione.this.Deflessione;
		sout.ForzaDeflessione1per100 = Soluzione.this.ForzaDeflessione1per100;
		sout.ReazioneStatica = Soluzione.this.ReazioneStatica;
		sout.DiametroMinimoOK = Soluzione.this.DiametroMinimoOK;
		sout.VelocitaOK = Soluzione.this.VelocitaOK;
		sout.FattoreCorrezioneArcoContatto = Soluzione.this.FattoreCorrezioneArcoContatto;
		sout.FattoreCorrezioneLunghezza = Soluzione.this.FattoreCorrezioneLunghezza;
		sout.ErroreFatalRiassuntivo = Soluzione.this.ErroreFatalRiassuntivo;
		sout.InterasseOK = Soluzione.this.InterasseOK;
		sout.VelocitaPuleggeOK = Soluzione.this.VelocitaPuleggeOK;
		sout.DiametroPuleggeOK = Soluzione.this.DiametroPuleggeOK;
		sout.SeiDentiOK = Soluzione.this.SeiDentiOK;
		sout.CodiceLarghezzaDentate = Soluzione.this.CodiceLarghezzaDentate;
		sout.FatalErrorDiametro0M = Soluzione.this.FatalErrorDiametro0M;
		sout.FatalErrorDiametro0S = Soluzione.this.FatalErrorDiametro0S;
		sout.FatalFattoreServizio = Soluzione.this.FatalFattoreServizio;
		sout.FatalDentata1 = Soluzione.this.FatalDentata1;
		sout.NDentiIngranati = Soluzione.this.NDentiIngranati;
		sout.FrequenzaOscillazione = Soluzione.this.FrequenzaOscillazione;
		sout.TolleranzaMontaggioCinghia = Soluzione.this.TolleranzaMontaggioCinghia;
		sout.TolleranzaTensionamentoCinghia = Soluzione.this.TolleranzaTensionamentoCinghia;
		sout.PotenzaxCinghia = Soluzione.this.PotenzaxCinghia;
		sout.CorrezioneLunghezzaInternaEsterna = Soluzione.this.CorrezioneLunghezzaInternaEsterna;
		sout.CorrezioneLunghezzaInternaEsternaDesc = Soluzione.this.CorrezioneLunghezzaInternaEsternaDesc;
		sout.CorrettorePesoDentate = Soluzione.this.CorrettorePesoDentate;
		sout.CorrettorePotenzaTrasmissibileDentate = Soluzione.this.CorrettorePotenzaTrasmissibileDentate;

		sout.CPesoAlMetro = Soluzione.this.CPesoAlMetro;
		sout.DiametroMasterImpostato = Soluzione.this.DiametroMasterImpostato;
		sout.DiametroSlaveImpostato = Soluzione.this.DiametroSlaveImpostato;

		sout.PotenzaRichiesta = Soluzione.this.PotenzaRichiesta;
		sout.CoppiaRichiesta = Soluzione.this.CoppiaRichiesta;
		sout.VelocitaMasterRichiesta = Soluzione.this.VelocitaMasterRichiesta;
		sout.DiametroMasterRichiesto = Soluzione.this.DiametroMasterRichiesto;
		sout.RapportoTrasmissioneRichiesto = Soluzione.this.RapportoTrasmissioneRichiesto;
		sout.VelocitaSlaveRichiesta = Soluzione.this.VelocitaSlaveRichiesta;
		sout.DiametroSlaveRichiesto = Soluzione.this.DiametroSlaveRichiesto;
		sout.InterasseRichiesto = Soluzione.this.InterasseRichiesto;
		sout.LunghezzaCinghiaRichiesta = Soluzione.this.LunghezzaCinghiaRichiesta;
		sout.FattoreServizioRichiesto = Soluzione.this.FattoreServizioRichiesto;
		sout.NDentiMasterRichiesti = Soluzione.this.NDentiMasterRichiesti;
		sout.NDentiSlaveRichiesti = Soluzione.this.NDentiSlaveRichiesti;


		// The copy is independent: changing a field on either object afterwards does not affect
		// the other.
		return sout;
	}
	
	/**
	 * Copies sin into sout in place. The instance this is called on is neither read nor changed. A
	 * null sin or sout throws NullPointerException. If both are the same object, nothing changes.
	 * TaroccoDiametriPoly is not assigned, so sout keeps its own value for it.
	 */
	public void copiaSoluzione(Soluzione sin,Soluzione sout) {
		// Each assignment reads only sin and writes only sout, so the order of the lines does not
		// matter. Keep this list in step with clone, because any field left out here keeps sout's
		// old value.
		sout.CodiceSoluzione = sin.CodiceSoluzione;
		sout.tipoCinghie = sin.tipoCinghie;
		sout.Warning = sin.Warning;
		sout.WarningNumb = sin.WarningNumb;
		sout.TipoCinghia = sin.TipoCinghia;
		sout.TipoCinghiaEquivalente = sin.TipoCinghiaEquivalente;
		sout.PuleggiaEquivalente = sin.PuleggiaEquivalente;
		sout.PotenzaNominale = sin.PotenzaNominale;
		sout.PotenzaIncremento = sin.PotenzaIncremento;
		sout.VelocitaMaster = sin.VelocitaMaster;
		sout.VelocitaSlave = sin.VelocitaSlave;
		sout.RapportoTrasmissione = sin.RapportoTrasmissione;
		sout.DiametroMaster = sin.DiametroMaster;
		sout.NDentiMaster = sin.NDentiMaster;
		sout.PuleggiaMasterStandard = sin.PuleggiaMasterStandard;
		sout.CodicePuleggiaMaster = sin.CodicePuleggiaMaster;
		sout.BussolaMaster = sin.BussolaMaster;
		sout.NGole = sin.NGole;
		sout.NGoleCalcolate = sin.NGoleCalcolate;
		sout.PotenzaEffettivaTrasmessa = sin.PotenzaEffettivaTrasmessa;
		sout.DiametroSlave = sin.DiametroSlave;
		sout.NDentiSlave = sin.NDentiSlave;
		sout.PuleggiaSlaveStandard = sin.PuleggiaSlaveStandard;
		sout.CodicePuleggiaSlave = sin.CodicePuleggiaSlave;
		sout.BussolaSlave = sin.BussolaSlave;
		sout.Interasse = sin.Interasse;
		sout.CodiceCinghia = sin.CodiceCinghia;
		sout.SviluppoCinghia = sin.SviluppoCinghia;
		sout.NDentiCinghia = sin.NDentiCinghia;
		sout.AngoloPuleggiaMinore = sin.AngoloPuleggiaMinore;
		sout.FattoreServizio = sin.FattoreServizio;
		sout.VelocitaPeriferica = sin.VelocitaPeriferica;
		sout.FrequenzaFlessione = sin.FrequenzaFlessione;
		sout.TensioneStaticaxCinghia = sin.TensioneStaticaxCinghia;
		sout.TensioneMontaggio = sin.TensioneMontaggio;
		sout.LunghezzaRamo = sin.LunghezzaRamo;
		sout.Deflessione = sin.Deflessione;
		sout.ForzaDeflessione1per100 = sin.ForzaDeflessione1per100;
		sout.ReazioneStatica = sin.ReazioneStatica;
		sout.DiametroMinimoOK = sin.DiametroMinimoOK;
		sout.VelocitaOK = sin.VelocitaOK;
		sout.FattoreCorrezioneArcoContatto = sin.FattoreCorrezioneArcoContatto;
		sout.FattoreCorrezioneLunghezza = sin.FattoreCorrezioneLunghezza;
		sout.ErroreFatalRiassuntivo = sin.ErroreFatalRiassuntivo;
		sout.InterasseOK = sin.InterasseOK;
		sout.VelocitaPuleggeOK = sin.VelocitaPuleggeOK;
		sout.DiametroPuleggeOK = sin.DiametroPuleggeOK;
		sout.SeiDentiOK = sin.SeiDentiOK;
		sout.CodiceLarghezzaDentate = sin.CodiceLarghezzaDentate;
		sout.FatalErrorDiametro0M = sin.FatalErrorDiametro0M;
		sout.FatalErrorDiametro0S = sin.FatalErrorDiametro0S;
		sout.FatalFattoreServizio = sin.FatalFattoreServizio;
		sout.FatalDentata1 = sin.FatalDentata1;
		sout.NDentiIngranati = sin.NDentiIngranati;
		sout.FrequenzaOscillazione = sin.FrequenzaOscillazione;
		sout.TolleranzaMontaggioCinghia = sin.TolleranzaMontaggioCinghia;
		sout.TolleranzaTensionamentoCinghia = sin.TolleranzaTensionamentoCinghia;
		sout.PotenzaxCinghia = sin.PotenzaxCinghia;
		sout.CorrezioneLunghezzaInternaEsterna = sin.CorrezioneLunghezzaInternaEsterna;
		sout.CorrezioneLunghezzaInternaEsternaDesc = sin.CorrezioneLunghezzaInternaEsternaDesc;
		sout.CorrettorePesoDentate = sin.CorrettorePesoDentate;
		sout.CorrettorePotenzaTrasmissibileDentate = sin.CorrettorePotenzaTrasmissibileDentate;
		sout.CPesoAlMetro = sin.CPesoAlMetro;
		sout.DiametroMasterImpostato = sin.DiametroMasterImpostato;
		sout.DiametroSlaveImpostato = sin.DiametroSlaveImpostato;

		sout.PotenzaRichiesta = sin.PotenzaRichiesta;
		sout.CoppiaRichiesta = sin.CoppiaRichiesta;
		sout.VelocitaMasterRichiesta = sin.VelocitaMasterRichiesta;
		sout.DiametroMasterRichiesto = sin.DiametroMasterRichiesto;
		sout.RapportoTrasmissioneRichiesto = sin.RapportoTrasmissioneRichiesto;
		sout.VelocitaSlaveRichiesta = sin.VelocitaSlaveRichiesta;
		sout.DiametroSlaveRichiesto = sin.DiametroSlaveRichiesto;
		sout.InterasseRichiesto = sin.InterasseRichiesto;
		sout.LunghezzaCinghiaRichiesta = sin.LunghezzaCinghiaRichiesta;
		sout.FattoreServizioRichiesto = sin.FattoreServizioRichiesto;
		sout.NDentiMasterRichiesti = sin.NDentiMasterRichiesti;
		sout.NDentiSlaveRichiesti = sin.NDentiSlaveRichiesti;

	}
	
	/**
	 * Returns in extended by warning, with ", " between them: ("", "A") gives "A" and ("A", "B")
	 * gives "A, B". Duplicates are not filtered, and the method reads and writes no field. A null
	 * in throws NullPointerException at the equals call.
	 */
	public String aggiungiWarning(String in,String warning) {
		String msg;

		// Only the exact empty string counts as empty: an in of " " gives " , " followed by
		// warning. With an empty in, a null warning is returned as null; otherwise concatenation
		// turns it into the text "null".
		if (in.equals("")) msg = warning;
		else msg = in + ", " + warning;

		return msg;
	}


	
}

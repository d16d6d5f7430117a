package draroza.classi;

/**
 * Each Index field is a position shared by WarningDesc, WarningMemo, RecordSelezionabile,
 * WarningEnabled, WarningNumb and WarningCount. All six must keep 17 entries in the same order. A
 * new warning type needs a new Index value plus an entry in every array.
 */
public class WarningMemo {

	/**
	 * These are instance fields, not static constants, so reading one needs an instance.
	 * Reassigning one breaks its match with the arrays.
	 */
	public int		IndexPMS = 0;		//Pulegge non standard
	public int		IndexPM = 1;		//Puleggia Master Non Standard 
	public int 		IndexPS = 2;		//Puleggia Slave Non Standard
	public int 		IndexPp = 3;		//Diametro Puleggia minore Piccolo(consigliabile)
	public int 		IndexVp = 4;		//Velocità troppo elevata(consigliabile)
	public int 		IndexIl = 5;		//Interasse fuori dai limiti (consigliabile)
	public int 		IndexDS = 6;		//Diametri Originali Tolleranza eccessiva
	public int 		IndexVS = 7;		//Velocità Tolleranza eccessiva
	public int 		Index6D = 8;		//Meno di sei Denti ingranati
	public int 		IndexIt = 9;		//Tolleranza di Interasse raggiunta
	public int 		IndexC = 10;		//Tolleranza di lunghezza cinghia raggiunta
	public int 		IndexF1 = 11;		//fattore servizio minore di 1
	public int 		IndexV33 = 12;		// velocita maggiore di 33m/s
	public int 		IndexD1 = 13;		//numero dentate richieste maggiore di 1
	public int 		IndexD0M = 14;		//Puleggia Master non a catalogo
	public int 		IndexD0S = 15;		//Puleggia Slave non a catalogo
	public int 		IndexFS = 16;		//Fattore di servizio eccessivo
	
	//Contatori
	public int[] WarningCount = new int[17];						//Numero di casi per ogni singolo WarningMemo
	
	private String[] WarningDesc ={
			"Pulegge non standard",					//0 PMS
			"Puleggia master non standard",			//1
			"Puleggia slave non standard",			//2
			"Puleggia con diametro minore minimo consigliato", //3
			"Velocità cinghia maggiore consigliata", //4
			"Interasse fuori dai limiti consigliati",//5
			"Diametro pulegge fuori tolleranza",//6
			"Velocità pulegge fuori tolleranza",//7
			"Puleggia minore ingrana meno di 6 denti", //8
			"Interasse fuori tolleranza", 	//9
			"Lunghezza cinghia fuori tolleranza", 	//10
			"Fattore servizione minore di 1",		//11
			"Velocità periferica puleggia maggiore 33 m/s",	//12
			"Fatal: numero dentate richieste maggiore da 1", //13
			"Fatal: puleggia master non prevista a catalogo",//14
			"Fatal: puleggia slave non prevista a catalogo",//15
			"Fatal: fattore di servizio eccessivo",			//16
	};

	//A ogni WarningCode corrisponde un indice
	public  String[] WarningMemo = {
			"PMS",	//0
			"PM",	//1
			"PS",	//2
			"Pp",	
			"Vp",
			"Il",
			"DS",
			"VS",
			"6D",
			"It",
			"C",
			"F1",
			"V33",
			"D1",	//13
			"D0M",	//14
			"D0S",	//15
			"FS",	//16
	};
	
	private boolean[] RecordSelezionabile = { //indica se il record può comparire nella selezione
			true, 	//0 PMS
			true, 	//1 PM
			true, 	//2 PS
			false, 	//3
			true, 	//4
			true, 	//5
			false, 	//6
			false, 	//7
			false, 	//8
			false, 	//9
			false, 	//10
			false, 	//11
			false, 	//12
			false, 	//13
			true, 	//14
			true, 	//15
			false,	//16	
	};
	
	
	private boolean[] WarningEnabled = { //indica se può comparire nei warning e se deve aggiungere la stringa
			true, 	//0 PMS
			true, 	//1 PM
			true, 	//2 PS
			true, 	//3
			true, 	//4
			false, 	//5
			true, 	//6
			true, 	//7
			true, 	//8
			true, 	//9
			true, 	//10
			true, 	//11
			true, 	//12
			true, 	//13
			true, 	//14
			true,	//15
			true,	//16
	};
	

	/**
	 * Each entry is its own index written as two digits, "00" to "16".
	 */
	private String[] WarningNumb = { //numero nella lista  Warning
		"00",	//0 PMS
		"01",	//1 PM
		"02",	//2 PS
		"03",	//3
		"04",	//4
		"05",	//5
		"06",	//6
		"07",	//7
		"08",	//8
		"09",	//9
		"10",	//10
		"11",	//11
		"12",	//12
		"13",	//13
		"14",	//14
		"15",	//15
		"16",	//16
};
	
	
	

	/**
	 * @param Index record del WarningMemo
	 * @return true se il record deve comparire nella lista selezionabile altrimenti false
	 */
	public boolean getRecordSelezionabile(int Index) {
		// WarningMemo here is the field, which takes precedence over the class of the same name.
		// The bound protects RecordSelezionabile only while both arrays have equal length. An
		// out-of-range index reads as true.
		if (  Index >= 0 &&  Index < WarningMemo.length) {
			return RecordSelezionabile[Index];
		}

		return true;
	}

	/**
	 * @param index record del WarningMemo
	 * @return true se il record deve comparire nella lista selezionabile altrimenti false
	*/
	public boolean isRecordSelezionabile(int index) {
		return getRecordSelezionabile(index);
	}


	/**
	 * @param Index record del WarningMemo
	 * @param Valore	true se il record deve comparire nella lista selezionabile altrimenti false
	 */
	public void setRecordSelezionabile(int Index, boolean Valore) {
		// An out-of-range index is ignored without error.
		if (  Index >= 0 &&  Index < WarningMemo.length) RecordSelezionabile[Index] = Valore;
	}



	/**
	 * @param Index	record del WarningMemo
	 * @return true se il warning deve comparire nel calcolo finale
	 */
	public boolean getWarningEnabled(int Index) {

		// An out-of-range index reads as true, so an unknown warning type counts as enabled.
		if (  Index >= 0 &&  Index < WarningMemo.length) {
			return WarningEnabled[Index];
		}

		return true;
	}

	/**
	 * @param index record del WarningMemo
	 * @return true se il warning deve comparire nel calcolo finale
	*/
	public boolean isWarningEnabled(int index) {
		return getWarningEnabled(index);
	}


	/**
	 * @param Index	record del WarningMemo
	 * @param Valore	true se il warning deve comparire nel calcolo finale 
	 */
	public void setWarningEnabled(int Index, boolean Valore) {
		if (  Index >= 0 &&  Index < WarningMemo.length) WarningEnabled[Index] = Valore;
	}

	
	
	/**
	 * @param Index	record del WarningMemo
	 * @return 	Memo memorizzato per tipo di Warning
	 */
	public String getWarningMemo(int Index) {
		// Out-of-range reads here and in the next two getters return "" instead of throwing.
		if (  Index >= 0 &&  Index < WarningMemo.length) {
			return WarningMemo[Index];
		}

		return "";
	}
	

	/**
	 * @param Index	record del WarningMemo
	 * @return 	Numero del tipo di Warning nella lista
	 */
	public String getWarningNumb(int Index) {
		if (  Index >= 0 &&  Index < WarningNumb.length) {
			return WarningNumb[Index];
		}

		return "";
	}

	/**
	 * @param Index	record del WarningMemo
	 * @return Descrizione del tipo di Warning
	 */
	public String getWarningDesc(int Index) {
		if ( Index >= 0 && Index < WarningDesc.length ) {
			return WarningDesc[Index];
		}

		return "";
	}
	

	
	/**
	 * @param Index	record del WarningMemo
	 * Incrementa il numero di casi del tipo di Warning
	 */
	public void incrementaWarnigCount(int Index) {
		if ( Index >= 0 && Index < WarningCount.length ) {
			WarningCount[Index]++;
		}
	}
	

	/**
	 * Ripristina i contatori Warning
	 */
	public void resetWarningCount() {
		for ( int i = 0; i < WarningCount.length; i++) {
			WarningCount[i]=0;
		}
	}

	
	
	
}

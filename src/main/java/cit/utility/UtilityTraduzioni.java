package cit.utility;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Looks up translations in one table, or optionally a second one, by exact match on column
 * Lingua1. The result is read from column Lingua1 or Lingua2. Input strings are trimmed before the
 * lookup, and misses come back marked, for example "[?]Salva".
 */
public class UtilityTraduzioni implements Serializable, Cloneable {
	// Classe per la traduzione delle stringhe nella lingua desiderata.
	//
	// La classe viene inizializzata (vd. sotto) fornendo una connessione ODBC JDBC ed il nome della
	// tabella.
	// Su tale tabella vengono effettuate le letture successive per cercare la traduzione della
	// stringa richiesta.
	// La tabella dovrà avere il formato standard: le colonne di tipo stringa dovranno avere nomi del
	// tipo: Lingua<Numero>.
	// Es: Lingua1 c.to italiano.
	// La colonna "Lingua1" deve essere presente sempre.
	// Il metodo di traduzione viene fornito una stringa da tradurre, fornendo in uscita la
	// traduzione trovata.
	//
    private Utility         Utility      = new Utility();
    private UtilitySql      UtilitySql   = new UtilitySql();
    private String          TabellaSecondaria    = null; //non indispensabile
    private String          TabellaPrincipale = null;
    private Connection      ConnPrincipale = null;
    private Connection      ConnSecondaria = null;    //non indispensabile
    private Statement       stmtPrincipale = null;
    private Statement       stmtSecondaria = null;
    private String          tableQualifierPostPrincipale = null;
    private String          tableQualifierPostSecondaria = null;
    private String          tableQualifierPrePrincipale = null;
    private String          tableQualifierPreSecondaria = null;

    private String ColonnaLinguaMaster = "Lingua1";
    private String ColonnaLingua = "Lingua1";
    private boolean isLinguaSpeciale = false;
    
    private int     IndexLinguaOutput = 1;
    private String  ColonnaLinguaOutput = "Lingua1";
    private boolean isLinguaSpecialeOutput = false;
    
    private int tipoTabellaPrincipale = -1;
    private int tipoTabellaSecondaria = -1;
    
    /**
     * The copy shares the same Connection objects, so a later init on either instance closes
     * connections the other still uses. It goes through the six-argument init, which sets
     * connections only when both tables are given; a source built with the three-argument init
     * yields a copy with no connection, whose translations return their input unchanged.
     */
    public   Object Clone() {
		UtilityTraduzioni nuovo = new UtilityTraduzioni();
		nuovo.init(ConnPrincipale,TabellaPrincipale,tipoTabellaPrincipale,ConnSecondaria,TabellaSecondaria,tipoTabellaSecondaria);
		nuovo.tableQualifierPostPrincipale = tableQualifierPostPrincipale; 
		nuovo.tableQualifierPostSecondaria = tableQualifierPostSecondaria; 
		nuovo.tableQualifierPrePrincipale = tableQualifierPrePrincipale; 
		nuovo.tableQualifierPreSecondaria = tableQualifierPreSecondaria; 
		nuovo.ColonnaLinguaMaster = ColonnaLinguaMaster; 
		nuovo.ColonnaLingua = ColonnaLingua; 
		nuovo.isLinguaSpeciale = isLinguaSpeciale; 
		nuovo.IndexLinguaOutput = IndexLinguaOutput; 
		nuovo.ColonnaLinguaOutput = ColonnaLinguaOutput; 
		nuovo.isLinguaSpecialeOutput = isLinguaSpecialeOutput;
		return nuovo;
	 
	}
     //
     // Init della classe fornendo il nome della tabella per la ricerca della traduzione.
     // Controllare che la connessione sia corretta.
     // Il nome tabella va fornito compreso suo eventuale prefisso o suffisso.
     //
     public void init(Connection ConnP,String TabellaP,int tipoP) {
             //
             // Chiusura dello statement e della connessione precedenti.
             //
             try {
                     // Connections passed to init are owned from then on: the next init closes
                     // them. One try covers every close, so a failing close skips the ones after
                     // it.
                     if( ConnPrincipale != null ) {
                             if( stmtPrincipale != null ) {
                                    stmtPrincipale.close();
                             }
                             ConnPrincipale.close();
                     }
                     if( ConnSecondaria != null ) {
                             if( stmtSecondaria != null ) {
                                    stmtSecondaria.close();
                             }
                             ConnSecondaria.close();
                     }
             } catch(Exception e) {
             }
             //
             // Impostazione della connessione specifica.
             //
             ConnPrincipale = null;
             ConnSecondaria = null;
             stmtPrincipale = null;
             stmtSecondaria = null;
             // A null connection or a null or empty table name leaves the instance without a
             // connection, and every translation then returns its input as is. The type and
             // qualifiers from the previous init are kept in that case.
             if( ConnP != null && TabellaP != null && ! TabellaP.equals("")) {
                     ConnPrincipale = ConnP;
                     tipoTabellaPrincipale = tipoP;
                     tableQualifierPostPrincipale = UtilitySql.getdbTableQualifierPost(tipoTabellaPrincipale);
                     tableQualifierPrePrincipale = UtilitySql.getdbTableQualifierPre(tipoTabellaPrincipale);
                     TabellaPrincipale = TabellaP;
                     try {
                             stmtPrincipale = ConnPrincipale.createStatement();
                     } catch(Exception e) {
                             // The connection passed in is dropped without being closed.
                             ConnPrincipale = null;
                             stmtPrincipale = null;
                     }
             }
             return;
     }
     public void init(Connection ConnP,String TabellaP,int tipoP,Connection ConnS,String TabellaS,int tipoS) {
         //
         // Chiusura dello statement e della connessione precedenti.
         //
         try {
                 if( ConnPrincipale != null ) {
                         if( stmtPrincipale != null ) {
                                stmtPrincipale.close();
                         }
                         ConnPrincipale.close();
                 }
                 if( ConnSecondaria != null ) {
                         if( stmtSecondaria != null ) {
                                stmtSecondaria.close();
                         }
                         ConnSecondaria.close();
                 }
         } catch(Exception e) {
         }
         //
         // Impostazione delle connessioni specifiche.
         //
         ConnPrincipale = null;
         ConnSecondaria = null;
         stmtPrincipale = null;
         stmtSecondaria = null;
         if( ConnP != null && TabellaP != null && ! TabellaP.equals("")) {
             // Both pairs must be valid; if either is missing, neither connection is kept.
             if( ConnS != null && TabellaS != null && ! TabellaS.equals("")) {
                         ConnPrincipale = ConnP;
                         ConnSecondaria = ConnS;
                         tipoTabellaPrincipale = tipoP;
                         tableQualifierPostPrincipale = UtilitySql.getdbTableQualifierPost(tipoTabellaPrincipale);
                         tableQualifierPrePrincipale = UtilitySql.getdbTableQualifierPre(tipoTabellaPrincipale);
                         try {
                             tipoTabellaSecondaria = tipoS;
                             tableQualifierPostSecondaria = UtilitySql.getdbTableQualifierPost(tipoTabellaSecondaria);
                             tableQualifierPreSecondaria = UtilitySql.getdbTableQualifierPre(tipoTabellaSecondaria);
                        } catch(Exception e) {
                            
                         }
                         TabellaPrincipale = TabellaP;
                         TabellaSecondaria = TabellaS;
                         try {
                                 stmtPrincipale = ConnPrincipale.createStatement();
                                 stmtSecondaria = ConnSecondaria.createStatement();
                         } catch(Exception e) {
                                 // If either statement cannot be created, both sides are dropped.
                                 ConnPrincipale = null;
                                 ConnSecondaria = null;
                                 stmtPrincipale = null;
                                 stmtSecondaria = null;
                         }
             }
         }
         return;
 }
    
     //
     // Traduzione della stringa fornita: ricerca nella tabella la prima occorrenza della stringa
     // sulla colonna "Lingua1" e prende la stringa sulla colonna "ColonnaLingua". Deve essere
     // preventivamente chiamato il metodo "setLingua" per specificare la colonna in cui sarà
     // cercata la traduzione.
     // Es: se la lingua italiana è riferita alla colonna "Lingua1" il metodo restituisce esattamente
     // la stringa originaria.
     // Se non trova la stringa restituisce: "[?]strin".
     // Con lingua speciale la traduzione viene presa dalla colonna "Lingua2".
     //
     public String TraduciTitolo(String strin) {
    	 // With the special language the title is always read from Lingua2 without escape
    	 // decoding, and nothing is looked up when Lingua2 is already the current column.
    	 if( isLinguaSpeciale ) {
			if( ! ColonnaLingua.equals("Lingua2")) {
				return eseguiTraduzioneStringa(strin,"Lingua2",false);
			} else {
				return strin;
			}
    	 } else {
    		 return eseguiTraduzioneStringa(strin,ColonnaLingua,isLinguaSpeciale);
    	 }
    }
    
    
    //
    // Traduzione della stringa fornita: ricerca nella tabella la prima occorrenza della stringa
    // sulla colonna "Lingua1" e prende la stringa sulla colonna "ColonnaLingua". Deve essere
    // preventivamente chiamato il metodo "setLingua" per specificare la colonna in cui sarà
    // cercata la traduzione.
    // Es: se la lingua italiana è riferita alla colonna "Lingua1" il metodo restituisce esattamente
    // la stringa originaria.
    // Se non trova la stringa restituisce: "[?]strin".
    // Adatto per frasi.
    //
    public String TraduciStringa(String strin) {
		return eseguiTraduzioneStringa(strin,ColonnaLingua,isLinguaSpeciale);
    }
    public String TraduciStringaOutput(String strin) {
		return eseguiTraduzioneStringa(strin,ColonnaLinguaOutput,isLinguaSpecialeOutput);
    }
    
    //
     // Specifica in quale numero di colonna va cercata/recuperata la traduzione.
     //
    public void setLingua(Integer ColonnaLinguaIn,boolean linguaSpeciale) {
    	// Any value other than 1 selects Lingua2; a null Integer throws on unboxing.
    	if( ColonnaLinguaIn == 1 ) {
		 	ColonnaLingua = "Lingua1";
		} else {
		 	ColonnaLingua = "Lingua2";
		}
	 	this.isLinguaSpeciale = linguaSpeciale;
     }
    /**
     * Sets both the input and the output side to Lingua2 and turns off escape decoding on both.
     */
    public void forzaInglese() {
	 	ColonnaLingua = "Lingua2";
	 	this.isLinguaSpeciale = false;
	 	ColonnaLinguaOutput = "Lingua2";
    	isLinguaSpecialeOutput = false;
    }
     public void setLinguaOutput(String ColonnaLinguaIn,boolean linguaSpeciale) {
    	 ColonnaLinguaOutput = ColonnaLinguaIn;
    	 isLinguaSpecialeOutput = linguaSpeciale;
     }
     public String getLingua( ) {
    	 return ColonnaLingua;
     }
     public String getLinguaOutput( ) {
    	 return ColonnaLinguaOutput;
     }
   
     
     
    private String eseguiTraduzioneStringa(String strin,String ColonnaLinguaIn,boolean linguaSpeciale) {
    	// Null, empty and "-" are returned as is, and so is any request for the master column,
    	// since the input is already in Lingua1.
    	if( strin == null ||
                ColonnaLinguaIn.equals(ColonnaLinguaMaster )||
                 ConnPrincipale == null || stmtPrincipale == null ||
                 TabellaPrincipale == null ||
                 strin.equals("") || strin.equals("-")) {
            return strin;
		}
		// Trimming comes after the checks above, so a blank string is looked up and not returned
		// as is.
		strin = strin.trim();
            ResultSet  rs = null;
            String     queryPrincipale = null;
            String     querySecondaria = null;
            String     target = null;
            String     l_str = null;
    try {
            queryPrincipale = "select * from " + tableQualifierPrePrincipale + TabellaPrincipale+tableQualifierPostPrincipale;
            queryPrincipale = queryPrincipale + " where Lingua1 = '";
		queryPrincipale = queryPrincipale + Utility.AggiungiApice(strin);
            queryPrincipale = queryPrincipale + "'";
            // The statement is shared by every call on this instance. Executing a new query closes
            // its open ResultSet, so calls on one instance must not overlap.
            rs = stmtPrincipale.executeQuery(queryPrincipale);
            target = null;
            l_str = null;
            do {
                    if( ! rs.next() ) {
                            break;
                    }
                      target = rs.getString(ColonnaLinguaMaster);
                      l_str = rs.getString(ColonnaLinguaIn);
                      // An empty cell in the requested column returns at once, for example
                      // "[Lingua2]Salva". The remaining rows and the secondary table are not
                      // tried.
                      if( l_str == null ) {
							rs.close();
							return "["+ ColonnaLinguaIn +"]" + strin;
                      }
                      // Rows the database matched but whose Lingua1 differs from the trimmed input
                      // under exact String comparison are skipped.
                      if( target.equals(strin)) {
                            rs.close();
                            if( linguaSpeciale ) {
                            	l_str = UnicodeConverter(l_str);
    						}
                            // A stored "--" means an intentionally empty translation; it is
                            // checked after escape decoding.
                            if( l_str.equals("--")) {
 							   return "";
 						   } else {
	                            return l_str;
 						   }
                      }
              } while(true);
              rs.close();
            // The secondary table is consulted only when the primary one gave no exact match.
            if( ConnSecondaria != null && stmtSecondaria != null && TabellaSecondaria != null) {
                //
                // Secondo tentativo: va a prendere un valore di default nella tabella locale.
                //
                querySecondaria = "select * from " + tableQualifierPreSecondaria + TabellaSecondaria + tableQualifierPostSecondaria;
                querySecondaria = querySecondaria + " where Lingua1 = '";
                querySecondaria = querySecondaria + Utility.AggiungiApice(strin);
                querySecondaria = querySecondaria + "'";
                
                rs = stmtSecondaria.executeQuery(querySecondaria);
                target = null;
                l_str = null;
                do {
                        if( ! rs.next() ) {
                                break;
                        }
                        target = rs.getString(ColonnaLinguaMaster);
                        l_str = rs.getString(ColonnaLinguaIn);
                        if( l_str == null ) {
                            rs.close();
                            return "["+ ColonnaLinguaIn +"]" + strin;
                      	}
                        if( target.equals(strin)) {
                              rs.close();
                           if( linguaSpeciale ) {
                        	   l_str = UnicodeConverter(l_str);
                           }
                           if( l_str.equals("--")) {
							   return "";
						   } else {
			                   
							   return l_str;
						   }
                        }
                } while(true);
                rs.close();
             }
	    } catch(Exception e) {
	            //
                    // Errore in lettura: restituisce la stringa marcata come errore.
	            // Probabile problema di connessione.
	            //
                System.out.println(strin +"  " + e);
				// Any failure while reading returns the trimmed input prefixed by "[err]".
				return "[err]" + strin;
	    }
		return "[?]" + strin;
}
    

public String UnicodeBuilder(String strin) {
	String strOut = "";
	for (int i = 0; i < strin.length(); i++) {
		int cp = strin.codePointAt(i);
		String strTemp1 = Integer.toHexString(cp/256);
		if( strTemp1.length()==1) {
			strTemp1 = "0"+strTemp1;
		}
		String strTemp2 = Integer.toHexString(cp - (cp/256)*256);
		if( strTemp2.length()==1) {
			strTemp2 = "0"+strTemp2;
		}
		String tmp= "\\u"+strTemp1+strTemp2;
		strOut = strOut+tmp;
		
	}
	return strOut;
			
}
public String UnicodeConverter(String strin) {
	int     n = 0;
	int     n_strin = 0;

	String strTemp = null;

	
	// Il risultato non supera mai la lunghezza della stringa in ingresso
	char[] c        = new char[strin == null ? 0 : strin.length()];
    char[] cunicode = new char[6];
   

	try {
    	for( n_strin = 0;  n_strin < strin.length(); ) {
    		if( strin.length()-n_strin >= 6) {
    	    	strin.getChars(n_strin, n_strin+2, cunicode, 0);
				strTemp = new String(cunicode, 0, 2);
				if( strTemp.toUpperCase().equals("\\U")) {
			    	strin.getChars(n_strin+2, n_strin+6, cunicode, 0);
					c[n]=(char)Integer.parseInt(new String(cunicode, 0, 4), 16);
					n++;
					n_strin += 6;
				} else {
					strin.getChars(n_strin, n_strin+1, c, n);
					n++;
					n_strin += 1;
				}
    		} else {
    			strin.getChars(n_strin, n_strin+1, c, n);
				n++;
    			n_strin += 1;
    		}
    	}
    } catch(Exception e) {
    	System.out.println(this.getClass().getName() + ": " + e);
		// Non-hex digits after the escape prefix, or a null input, end up here.
		return "???";
    }
	
    strTemp = new String(c, 0, n);
    return strTemp;
}

}

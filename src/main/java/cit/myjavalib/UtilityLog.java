package cit.myjavalib;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe per la gestione di un log di attività del sistema
 * 
 * Da usare in un programma java. Genera un log scritto in un linguaggio naturale del tipo:
 * 
 * Numero record, data, tipo errore/trace/start/end, oggetto, messaggi
 * 
 * 720 2010/01/26 12:00:54 class WebStatFile Aggiungi log visit record - Count:157
 * 721 2010/01/26 12:00:56 class WebStatFile Creato nuovo oggetto linkTxt con Id: 6
 * 722 2010/01/26 12:00:56 Start load pkg log text
 * 723 2010/01/26 12:00:56 class WebStatFile Start load pkg log text
 * 724 2010/01/26 13:15:25 function class WebStatFile Start Scan Session 0/0
 * 725 2010/01/26 13:15:25 function class WebStatFile Start Scan Session 1/0
 * 
 * 
 */
public class UtilityLog
{
	/**
	 * Se è vero ogni messsaggio di log viene scritto anche a video
	 * 
	 */
	public boolean scriviConsoleEnabled = false;
	/**
	 * Se è vero ogni messaggio di log viene scritto anche sul file
	 * 
	 */
	public boolean scriviFileEnabled = true;

	/**
	 * Nome del file di log da usare
	 * 
	 */
	public String nomeFileLog = null;

	/**
	 * Numero del progressivo di log
	 * 
	 */
	public int nlFileLog = 0;

	/**
	 * Contiene una stringa con l'eventuale errore
	 * 
	 */
	public String errDescription = "???";

	/**
	 * Set only when the START line was written. trace and error do nothing until then.
	 */
	private boolean inizializzato = false;
	/**
	 * Chooses stderr over stdout for the console echo. error sets it, and every other entry point
	 * clears it.
	 */
	private boolean error = false;

	/**
	 * Mette nel log di sistema l'ultimo messaggio. Serve per identificare la chiusura di un programma ordinato
	 * 
	 */
	public void endLog(Class classe)
	{
		error = false;
		// Written without checking inizializzato, so it is logged even if startLog never ran.
		registraLog(classe, "E N D", "", "", "");
	}

	/**
	 * Mette nel log di sistema l'ultimo messaggio. Serve per identificare la chiusura di un programma ordinato
	 * 
	 */
	public void endLog(String classe)
	{
		error = false;
		registraLog(classe, "E N D", "", "", "");
	}

	/**
	 * Identifica l'inizio di un programma
	 * 
	 * @param classe
	 *            Indirizzo della classe che avvia il programma
	 * @param nomeFile
	 *            nome del file di log
	 */
	public void startLog(Class classe, String nomeFile)
	{
		error = false;
		// Once started, later startLog calls are ignored, even with a different file name.
		if ((nomeFileLog!=null) && (inizializzato == true))
			return;
		nomeFileLog = nomeFile;
		// With a null file name the START line goes nowhere but still counts as success, so the
		// logger is started.
		inizializzato = registraLog(classe, "S T A R T", "", "", "");
	}

	/**
	 * Identifica l'inizio di un programma
	 * 
	 * @param classe
	 *            Stringa indicante la classe che avvia il programma
	 * @param nomeFile
	 *            nome del file di log
	 */
	public void startLog(String classe, String nomeFile)
	{
		error = false;
		if ((nomeFileLog!=null) && (inizializzato==true))
			return;
		nomeFileLog = nomeFile;
		inizializzato = registraLog(classe, "S T A R T", "", "", "");
	}

	/**
	 * Identifica l'inizio di un programma
	 * 
	 * @param classe
	 *            Indirizzo della classe che avvia il programma
	 * @param nomeFile
	 *            nome del file di log
	 * @param msg1
	 *            descrizione aggiuntiva
	 */
	public void startLog(Class classe, String nomeFile, String msg1)
	{
		error = false;
		if ((nomeFileLog != null) && (inizializzato == true))
			return;
		nomeFileLog = nomeFile;
		inizializzato = registraLog(classe, "S T A R T", msg1, "", "");
	}

	/**
	 * Identifica l'inizio di un programma
	 * 
	 * @param classe
	 *            Stringa indicante la classe che avvia il programma
	 * @param nomeFile
	 *            nome del file di log
	 * @param msg1
	 *            descrizione aggiuntiva
	 */
	public void startLog(String classe, String nomeFile, String msg1)
	{
		error = false;
		if ((nomeFileLog != null)&&(inizializzato == true))
			return;
		nomeFileLog = nomeFile;
		inizializzato = registraLog(classe, "S T A R T", msg1, "", "");
	}

	/**
	 * Scrive una riga di trace sul log
	 * 
	 * @param classe
	 *            Indirizzo della classe
	 * @param msgs
	 *            Stringhe aschili in linguaggio naturale da mettere nel log notare che ogni messaggio viene
	 *            separato sul log da spazi vuoti
	 */
	public void trace(Class classe,String...msgs )
	{
		error = false;
		if (inizializzato == false)
		{
			System.err.println("Trace NON disponibile");
			return;
		}
		// Only the first three messages are kept, and fewer are padded with empty strings. For
		// example, trace(c, "a") logs just "a".
		String[] msg = { "", "", "" };
		for (int i = 0; i < Math.min(msgs.length, msg.length); i++)
			msg[i] = msgs[i];
		registraLog(classe, "", msg[0], msg[1], msg[2]);
	}

	/**
	 * Scrive un errore sul log
	 * 
	 * @param classe
	 *            Indirizzo della classe
	 * @param msgs
	 *            Stringhe aschili in linguaggio naturale da mettere nel log notare che ogni messaggio viene
	 *            separato sul log da spazi vuoti. Solitamente un buon numero è fino a 3 stringhe
	 */
	public void error(Class classe,String...msgs )
	{
		// Set before the check so an echoed error goes to stderr.
		error = true;
		if (inizializzato == false)
		{
			System.err.println("Trace NON disponibile");
			return;
		}
		String[] msg = { "", "", "" };
		for (int i = 0; i < Math.min(msgs.length, msg.length); i++)
			msg[i] = msgs[i];
		registraLog(classe, "ERROR", msg[0], msg[1], msg[2]);
	}

	/**
	 * Scrive un errore sul log
	 * 
	 * @param classe
	 *            Indirizzo della classe
	 * @param stack
	 *            Dati dello stack proveniente dall'exception
	 * @param msg
	 *            Stringhe ascilli in linguaggio naturale da mettere nel log notare che ogni messaggio viene
	 *            separato sul log da spazi vuoti. Solitamente un buon numero è fino a 3 stringhe
	 */
	public void error(Class classe, StackTraceElement[] stack, String msg)
	{
		error = true;
		if (inizializzato == false)
		{
			System.err.println("Trace NON disponibile");
			return;
		}
		// getName is used rather than toString because Class.toString adds a "class " prefix that
		// stack frame class names lack.
		getLineError(stack, classe.getName());
		registraLog(classe, "ERROR", errDescription, "msg: " + msg, "");
	}

	/**
	 * Scrive un errore sul log
	 * 
	 * @param classe
	 *            Indirizzo della classe
	 * @param stack
	 *            Dati dello stack proveniente dall'exception
	 */
	public void error(Class classe, StackTraceElement[] stack)
	{
		error = true;
		if (inizializzato == false)
		{
			System.err.println("Trace NON disponibile");
			return;
		}
		getLineError(stack, classe.getName());
		registraLog(classe, "ERROR", errDescription, "msg: ???", "");
	}

	/**
	 * Scrive una stringa da classe non nota
	 * 
	 * @param classe
	 *            stringa della classe
	 * @param msg1
	 *            stringe di messaggio
	 * @param msg2
	 *            stringe di messaggio
	 * @param msg3
	 *            stringe di messaggio
	 * @param msg4
	 *            stringe di messaggio
	 * @return true se la scrittura a buon fine
	 */
	private boolean registraLog(String classe, String msg1, String msg2, String msg3, String msg4)
	{
		String str = "";
		String str_tp="";
		PrintWriter pw = null;
		Package pkg = null;
		// A new SimpleDateFormat is made per call, since instances are not thread-safe.
		DateFormat dt_fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date dt = new Date();
		String str_dt = dt_fmt.format(dt);

		if (classe != null)
			str = classe.toString();
		try
		{
			// Line layout is counter, date and class separated by tabs, then the non-empty
			// messages joined by spaces, for example "0<TAB>date<TAB>class X<TAB>S T A R T".
			str_tp = Integer.toString(nlFileLog) + "\t" + str_dt + "\t";
			if (!str.equals(""))
				str_tp += str + "\t";
			// A null message makes equals throw. The catch then returns false and the counter does
			// not advance.
			if (!msg1.equals(""))
				str_tp += msg1.trim() + " ";
			if (!msg2.equals(""))
				str_tp += msg2.trim() + " ";
			if (!msg3.equals(""))
				str_tp += msg3.trim() + " ";
			if (!msg4.equals(""))
				str_tp += msg4.trim();
			if (scriviFileEnabled)
			{
				if (nomeFileLog!=null)
				{
					File fi = new File(nomeFileLog);
					if (fi.exists() && scriviFileEnabled)
					{
						// An existing file is appended to; otherwise PrintWriter(File) creates it.
						// The writer is opened and closed per line, so each entry is flushed at
						// once and no handle stays open.
						pw = new PrintWriter(new FileWriter(fi, true));
					}
					else
					{
						pw = new PrintWriter(fi);
					}
					pw.println(str_tp);
					pw.close();
				}
			}
			if (scriviConsoleEnabled)
			{
				if (error)
					System.err.println(str_tp);
				else
					System.out.println(str_tp);
			}
			// The counter advances on every successful entry, even when neither file nor console
			// output is enabled.
			nlFileLog++;
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Scrive una stringa per un messaggio da classe non nota
	 * 
	 * @param classe
	 *            classe di riferimento
	 * @param msg1
	 *            stringa di messaggio
	 * @param msg2
	 *            stringa di messaggio
	 * @param msg3
	 *            stringa di messaggio
	 * @param msg4
	 *            stringa di messaggio
	 * @return true se scrittura a buon fine
	 */
	private boolean registraLog(Class classe, String msg1, String msg2, String msg3, String msg4)
	{

		if (classe != null)
			return registraLog(classe.toString(), msg1, msg2, msg3, msg4);
		else
			return registraLog((String) null, msg1, msg2, msg3, msg4);

	}

	/**
	 * Estrae una singola riga da uno stack
	 * 
	 * @param stack
	 *            stack di riferimento
	 * @param className
	 *            Stringa con il nome della classe da visualizzare
	 */
	public void getLineError(StackTraceElement[] stack, String className)
	{
		// Reset first so a search without a match leaves "???" rather than an older frame.
		errDescription = "???";
		if (inizializzato == false)
			return;
		try
		{
			for (int i = 0; i < stack.length; i++)
			{
				String l_efile = stack[i].getClassName();
				// Exact match only: frames of nested classes such as Outer$Inner do not match the
				// outer class name.
				if (l_efile.equals(className))
				{
					// StackTraceElement.toString gives class, method, file and line, e.g.
					// "pkg.A.run(A.java:42)".
					errDescription = stack[i].toString();
					return;
				}
			}
			return;
		}
		catch (Exception e)
		{
			// A null stack also ends here.
			errDescription = "???";
			return;
		}

	}

}

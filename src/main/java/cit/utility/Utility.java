/*
 * Stateless helpers for a Swing program: string rewriting (Greek-letter placeholders, HTML tags,
 * quote doubling, decimal separators), file deletion, comparison and copying, file and directory
 * pickers, table column sizing, Vector serialization, e-mail checks against DNS, and Windows
 * process polling through a generated VBScript. The class has no fields, so every call stands
 * alone and any instance behaves like any other. Some methods chain: ridimensionaColonneTabella
 * relies on calcolaWidthTabella, getDirectoryOutput finishes with CondizionaPath,
 * mailValidityCheck runs mailSyntaxCheck, getDomainFromAddress and getDomainMXRecords in turn, and
 * the wait methods spin on isRunning.
 */
package cit.utility;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class Utility implements Serializable,Cloneable{
	
	/**
	 * Builds a fresh instance rather than calling super.clone; with no fields there is no state to
	 * lose.
	 */
	public Object clone() {
		return new Utility();
	}

	/**
	 * replaceAll takes regexes, but these tokens hold no metacharacters, so they match literally;
	 * _miMinuscolo_ and _micro_ map to the same code point.
	 */
	public String rimpiazzaLettereGreche(String valin){
		String valout=valin.replaceAll("_phiMaiuscolo_", "\u03A6");
		valout=valout.replaceAll("_alfaMinuscolo_", "\u03B1");
		valout=valout.replaceAll("_miMinuscolo_", "\u03BC");
		valout=valout.replaceAll("_micro_", "\u03BC");
		return valout;
	}
	
	/**
	 * Straight line through (x0,y0) and (x1,y1), evaluated at x: for (0,0),(2,4) and x=1,
	 * a=(0-4)/(0-2)=2 and b=0, giving 2.
	 */
	public double interpolaRetta(double x0,double y0,double x1,double y1,double x){
		// vertical line: return a sentinel value
		if(x0==x1) return 99999999999.0;
		double a,b;
		a=(y0-y1)/(x0-x1);
		b=y0-(a*x0);
		return a*x+b;
		
		
	}
	
	
	/**
	 * Decimal places by magnitude: 0.05 gives 3, 0.5 gives 2, 42 gives 1 and 100 gives 0; any
	 * negative value is below 0.1 and so gets 3.
	 */
	public int nDecimaliMassimi(double valore){
		if(valore<0.1){
			return 3; 
		}else if(valore<1){
			return 2;
		}else if(valore<100.0){
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Strips any html wrapper from each piece and wraps the joined text once:
	 * ("<html>a</html>","b") gives "<html>ab</html>". A null array gives "", no arguments give
	 * "<html></html>", and a null element throws NullPointerException.
	 */
	public String giuntaStringHtml(String ... stringhe){
		if(stringhe==null) return "";
		String strout="";
		for(int i=0;i<stringhe.length;i++){
			strout+=(stringhe[i].replaceAll("<html>","")).replaceAll("</html>","");
		}
	    return "<html>"+strout+"</html>";
	}
	
	/**
	 * Only these eight exact, lowercase tags are removed; uppercase tags or tags with attributes
	 * pass through unchanged.
	 */
	public String filtraHTMLTags(String strIn){
		String[] tabDaFiltrare={"<html>","</html>","<sub>","</sub>","<sup>","</sup>","<b>","</b>"};
		String testoToUse=strIn;
		for(int i=0;i<tabDaFiltrare.length;i++){
			testoToUse = testoToUse.replaceAll(tabDaFiltrare[i], "");
		}
		return testoToUse;
	}
	
	
	/**
	 * Compares by calendar day only. Past warningLimite the dialog is shown, and only then is
	 * fatalLimite checked, so the JVM exits with status 0 only when both limits have passed.
	 */
	public void testValiditaProgramma(Date warningLimite,Date fatalLimite) {
		String pattern = "dd/MM/yyyy";
		SimpleDateFormat format1 = new SimpleDateFormat(pattern);

		Calendar now = Calendar.getInstance();
		// Rebuilding the calendar from year, month and day sets today to local midnight, so a
		// limit at midnight of day D first counts as passed on D+1.
		Calendar c_oggi = new GregorianCalendar( now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		Date oggi = new Date(c_oggi.getTimeInMillis());

		if (oggi.after(warningLimite)) {
			JOptionPane.showMessageDialog(null, "\nATTENZIONE!\n\n"
					+ "Il programma è scaduto il "+format1.format(warningLimite)+"\n\n", "Info", JOptionPane.WARNING_MESSAGE);
			if (oggi.after(fatalLimite)) {
				System.exit(0);
			}

		}

	}
	
	/**
	 * Same day-based check with one limit; stopforzato decides whether the warning is followed by
	 * System.exit(0).
	 */
	public void testValiditaProgramma(Date limite,boolean stopforzato) {
		String pattern = "dd/MM/yyyy";
		SimpleDateFormat format1 = new SimpleDateFormat(pattern);

		Calendar now = Calendar.getInstance();
		Calendar c_oggi = new GregorianCalendar( now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		Date oggi = new Date(c_oggi.getTimeInMillis());

		if (oggi.after(limite)) {
			JOptionPane.showMessageDialog(null, "\nATTENZIONE!\n\n"
					+ "Il programma è scaduto il "+format1.format(limite)+"\n\n", "Info", JOptionPane.WARNING_MESSAGE);
			if(stopforzato){
				System.exit(0);
			}

		}

	}

	public String getDateString() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(cal.getTime());
	}

	public String getTimeString() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(cal.getTime());
	}

	/**
	 * mese is 1-based and shifted for Calendar. set leaves the time-of-day fields from the first
	 * getInstance, so on the given day itself the two instants differ only by the time between the
	 * two getInstance calls, and the result can go either way; earlier days give true, later days
	 * give false.
	 */
	public boolean confrontaDataOggi(int giorno, int mese, int anno) {
		Calendar cal = Calendar.getInstance();
		Calendar calOggi = Calendar.getInstance();
		cal.set(anno, mese - 1, giorno);
		if (calOggi.getTimeInMillis() <= cal.getTimeInMillis()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Uses the default marker "$$$" in the working directory.
	 */
	public void CancellaFileTemporanei() {
		CancellaFileTemporanei("$$$");
	}

	/**
	 * Looks only at the direct entries of dir; a matching subdirectory is passed to File.delete,
	 * which removes it only if empty. Delete failures are ignored.
	 */
	public void CancellaFileTemporanei(String dir,String marker) {
		// Every name starts with "", so without this guard an empty marker would delete every file
		// in the directory.
		if(marker.equals("")) return;
		File l_dir = new File(dir);
		String[] l_list = l_dir.list();
		for (int i = 0; i < l_list.length; i++) {
			if (l_list[i].endsWith(marker) || l_list[i].startsWith(marker)) {
				File l_fd = new File(l_dir, l_list[i]);
				l_fd.delete();
			}
		}
	}
	
	public void CancellaFileTemporanei(String marker) {
		String l_dir = ".";
		CancellaFileTemporanei(l_dir,marker);
	}
	
	/**
	 * An empty name is ignored.
	 */
	public void CancellaDirectory(String nomedir) {
		if(nomedir.equals("")) return;
		CancellaDirectory(new File(nomedir));
	}

	/**
	 * Deletes depth-first, children before their parent, because File.delete removes only empty
	 * directories. Failed deletions are silently skipped, and the parent then stays in place.
	 */
	public void CancellaDirectory(File fd) {
		if(fd==null) return;
		if(fd.isDirectory()){
			File[] lst_fd=fd.listFiles();
			for(int i=0;i<lst_fd.length;i++){
				if(lst_fd[i].isDirectory()){
					CancellaDirectory(lst_fd[i]);
				}else{
					lst_fd[i].delete();
				}
			}
			fd.delete();
		}else{
			fd.delete();
		}
	}
	
	public void CancellaSingoloFile(String nomefile) {
		CancellaSingoloFileTemporaneo(nomefile);
	}
	
	/**
	 * The boolean result of delete is discarded, so a missing or locked file goes unreported.
	 */
	public void CancellaSingoloFileTemporaneo(String nomefile) {
		if(nomefile.equals("")) return;
		File l_fd = new File(nomefile);
		l_fd.delete();
	}
	
	/**
	 * Existence and length are checked first, so files of different sizes are rejected without
	 * being read. Any I/O exception also yields false.
	 */
	public boolean fileCompare(String filein,String fileout){
		File fin = new File(filein);
		File fout = new File(fileout);
		if(!fin.exists() || !fout.exists() ){
			return false;
		}
		if(fin.length()!=fout.length()){
			return false;
		}
		BufferedInputStream bfin = null; 
		BufferedInputStream bfout = null;
		try{
			int bufSize = 8192;
			bfin = new BufferedInputStream(new FileInputStream(fin),bufSize);
			bfout = new BufferedInputStream(new FileInputStream(fout),bufSize);
			int read = -1;
	        byte[] bufin = new byte[bufSize];
	        byte[] bufout = new byte[bufSize];
	        // With equal lengths both files are read in 8 KB chunks, and each byte read from the
	        // first is compared with the same position in the second chunk; the first difference
	        // returns false.
	        while((read=bfin.read(bufin, 0, bufSize))>=0) {
	            bfout.read(bufout, 0, bufSize);
	            if(read>=0) {
	                for(int i=0;i<read;i++){
	                	if(bufin[i]!=bufout[i]){
	                		bfin.close();
	                		bfout.close();
	                		return false;
	                	}
	                }
	            }
	        }
	        bfin.close();
    		bfout.close();
    		return true;
		}catch(Exception e){
			return false;
		}finally{
			if(bfin!=null) {
				try { bfin.close(); } catch(Exception e) {}
			}
			if(bfout!=null) {
				try { bfout.close(); } catch(Exception e) {}
			}
		}
		
	}

	/**
	 * FileOutputStream creates or truncates fileout. A failure returns false and can leave a
	 * partial copy behind.
	 */
	public boolean fileCopy(String filein,String fileout) {
		BufferedInputStream fin = null;
		BufferedOutputStream fout = null;
		try {
			int bufSize = 8192;
	        fin = new BufferedInputStream(new FileInputStream(new File(filein)),bufSize);
	        fout = new BufferedOutputStream(new FileOutputStream(new File(fileout)),bufSize);
	        int read = -1;
	        byte[] buf = new byte[bufSize];
	        // read blocks until at least one byte is available or returns -1 at end of stream, so
	        // the loop ends only at end of file.
	        while((read=fin.read(buf, 0, bufSize))>=0) {
	            fout.write(buf, 0, read);
	        }
	        fout.flush();
	        return true;
		}catch (Exception e) {
			return false;
		} finally {
	        if(fin!=null) {
	            try {
	                fin.close();
	            } catch(Exception e) {}
	        }
	        if(fout!=null) {
	            try {
	                fout.close();
	            } catch(Exception e) {}
	        }
		}
	}
	
	/**
	 * The caller's stream is consumed and closed here in every case, so it cannot be reused
	 * afterwards.
	 */
	public boolean fileCopy(InputStream fin,String fileout) {
		BufferedOutputStream fout = null;
		try {
			int bufSize = 8192;
	        fout = new BufferedOutputStream(new FileOutputStream(new File(fileout)),bufSize);
	        int read = -1;
	        byte[] buf = new byte[bufSize];
	        while((read=fin.read(buf, 0, bufSize))>=0) {
	            fout.write(buf, 0, read);
	        }
	        fout.flush();
	        return true;
		} catch (Exception e) {
			return false;
		} finally {
	        if(fin!=null) {
	            try {
	                fin.close();
	            } catch(Exception e) {}
	        }
	        if(fout!=null) {
	            try {
	                fout.close();
	            } catch(Exception e) {}
	        }
		}
	}

	/**
	 * Doubles each single quote, as SQL string literals expect: O'Brien becomes O''Brien.
	 */
	public String AggiungiApice(String strIn) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (Character.toString(strIn.charAt(i)).equals("'")) {
				Risultato = Risultato + strIn.charAt(i);
				Risultato = Risultato + strIn.charAt(i);
			} else {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}
	
	/**
	 * Only spaces are encoded ("a b" becomes "a%20b"); other characters that URLs would escape are
	 * left as they are.
	 */
	public String DaSpazioAPercento20(String strIn) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (Character.toString(strIn.charAt(i)).equals(" ")) {
				Risultato = Risultato + "%20";
			} else {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}
	
	/**
	 * Keeps ASCII letters, digits, space and hyphen only: "à-b_1" becomes "-b1".
	 */
	public String TogliPorcheria(String strIn) {
		String CaratteriBuoni="- abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if(CaratteriBuoni.indexOf(strIn.charAt(i))>=0){
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}

	/**
	 * Appends the platform separator if it is missing. The input must be non-empty, because
	 * charAt(length-1) on "" throws StringIndexOutOfBoundsException.
	 */
	public String CondizionaPath(String strIn) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			Risultato = Risultato + strIn.charAt(i);
		}
		if (strIn.charAt(strIn.length() - 1) != File.separatorChar) {
			Risultato = Risultato + File.separatorChar;
		}
		return Risultato;
	}

	/**
	 * Returns the prefix before the first Tappo: ("abc;def", ';') gives "abc". Without Tappo the
	 * whole string comes back.
	 */
	public String TagliaChar(String strIn, char Tappo) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (strIn.charAt(i) == Tappo) {
				break;
			}
			Risultato = Risultato + strIn.charAt(i);
		}
		return Risultato;
	}

	/**
	 * Removes every occurrence of Tappo, not just the first.
	 */
	public String TogliChar(String strIn, char Tappo) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (strIn.charAt(i) != Tappo) {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}

	/**
	 * Turns every comma into a dot ("3,14" becomes "3.14"); SostituisciPunto does the reverse, so
	 * text that holds both separators does not round-trip.
	 */
	public String SostituisciVirgola(String strIn) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (strIn.charAt(i) == ',') {
				Risultato = Risultato + ".";
			} else {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}

	public String SostituisciPunto(String strIn) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (strIn.charAt(i) == '.') {
				Risultato = Risultato + ",";
			} else {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}

	/**
	 * Inserts Carattere before every plus or minus sign: ("a+b-c", '#') gives "a#+b#-c".
	 */
	public String AggiungiCharPrima(String strIn, char Carattere) {
		String Risultato = "";
		for (int i = 0; i < strIn.length(); i++) {
			if (Character.toString(strIn.charAt(i)).equals("+")
					|| Character.toString(strIn.charAt(i)).equals("-")) {
				Risultato = Risultato + Carattere;
				Risultato = Risultato + strIn.charAt(i);
			} else {
				Risultato = Risultato + strIn.charAt(i);
			}
		}
		return Risultato;
	}

	/**
	 * Busy loop that starts a new cscript process on each pass. It returns once isRunning reports
	 * false, which also happens when isRunning fails.
	 */
	public void waitForProcessEnd(String process) {
		while (this.isRunning(process));
	}
	public void waitForExcelEnd() {
		while (this.isRunning("EXCEL.EXE"));
	}
	/**
	 * Writes a VBScript that asks WMI for Win32_Process entries with the given name, runs it
	 * through cscript, and reports true only if the first output line equals process exactly. This
	 * needs Windows with cscript available; any exception is printed and gives false. The temp
	 * script is removed only when the JVM exits.
	 */
	public boolean isRunning(String process) {
		boolean found = false;
		try {
			File file = File.createTempFile("realhowto", ".vbs");
			file.deleteOnExit();
			FileWriter fw = new FileWriter(file);
			// escape for the WQL literal, then for the VBScript string literal
			String safeProcess = process.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\"\"");
			String vbs = "Set WshShell = WScript.CreateObject(\"WScript.Shell\")\n"
					+ "Set locator = CreateObject(\"WbemScripting.SWbemLocator\")\n"
					+ "Set service = locator.ConnectServer()\n"
					+ "Set processes = service.ExecQuery _\n"
					+ " (\"select name from Win32_Process where name='"
					+ safeProcess
					+ "'\")\n"
					+ "For Each process in processes\n"
					+ "wscript.echo process.Name \n"
					+ "Next\n" + "Set WSHShell = Nothing\n";

			fw.write(vbs);
			fw.close();
			Process p = Runtime.getRuntime().exec(
					"cscript //NoLogo " + file.getPath());
			BufferedReader input = new BufferedReader(new InputStreamReader(p
					.getInputStream()));
			String line;
			// Only the first echoed line matters; a single match is enough to report the process
			// as running.
			if ((line = input.readLine()) != null) {
				if (line.equals(process)) {
					found = true;
				}
			}
			input.close();
		} catch (Exception e) {
			System.out.println(this.getClass().getName()+": " + e);
		}
		return found;
	}

	/**
	 * A null dir starts in java.io.tmpdir. If canonicalising fails, f stays null and the chooser
	 * opens in its default directory. Cancel returns "", and an approved choice always ends with a
	 * separator.
	 */
	public String getDirectoryOutput(String titolo, String dir) {
		if (dir == null) {
			dir = System.getProperty("java.io.tmpdir");
		}
		File f = null;
		try {
			f = new File((new File(dir)).getCanonicalPath());
		} catch (Exception e) {
			f = null;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(f);
		chooser.setDialogTitle(titolo);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.rescanCurrentDirectory();
		int l_returnVal = chooser.showSaveDialog(null);
		if (l_returnVal != JFileChooser.APPROVE_OPTION)
			return "";
		File l_f = chooser.getSelectedFile();
		return this.CondizionaPath(l_f.toString());
	}

	public String getFileOutput(String titolo, String dir) {
		return getFileOutput(titolo, dir, null);
	}

	/**
	 * Files only; fileName, if given, is preselected. Cancel returns "", and the path is returned
	 * as chosen, with no existence check or overwrite prompt.
	 */
	public String getFileOutput(String titolo, String dir,String fileName) {
		if (dir == null) {
			dir = System.getProperty("java.io.tmpdir");
		}
		File f = null;
		try {
			f = new File((new File(dir)).getCanonicalPath());
		} catch (Exception e) {
			f = null;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(f);
		chooser.setDialogTitle(titolo);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.rescanCurrentDirectory();
		if(fileName!=null){
			chooser.setSelectedFile(new File(fileName));
		}
		int l_returnVal = chooser.showSaveDialog(null);
		if (l_returnVal != JFileChooser.APPROVE_OPTION)
			return "";
		File l_f = chooser.getSelectedFile();
		return l_f.toString();
	}
	
	/**
	 * The leading "/" makes the lookup start at the classpath root, not at this class's package.
	 * The two parts are joined directly, so resourceDir must end with "/": ("img/","a.png") looks
	 * up "/img/a.png". Any failure, including a missing resource, is printed and gives null.
	 */
	public Image getImagefromResource(String resourceDir,String NomeFile){
		try{
			if(!resourceDir.startsWith("/")) resourceDir = "/"+resourceDir;
  			return ImageIO.read(this.getClass().getResource(resourceDir+NomeFile));
  		}catch( Exception e ){
  			System.out.println(this.getClass().getName()+": "+e );
  			return null;
  		}
	}
	
	/**
	 * Same path rules as getImagefromResource; a failed lookup is caught, printed and gives null.
	 */
	public Icon getIconfromResource(String resourceDir,String NomeFile){
		try{
			if(!resourceDir.startsWith("/")) resourceDir = "/"+resourceDir;
  			return new ImageIcon(this.getClass().getResource(resourceDir+NomeFile));
  		}catch( Exception e ){
  			System.out.println(this.getClass().getName()+": "+e );
  			return null;
  		}
	}
	
	/**
	 * Takes 22 pixels off the pane width and splits the rest among the visible columns in
	 * proportion to their weights, so the weights need not add up to 100. Pane width 422 with
	 * weights {1,3} gives {100,300}; weights {1,5,1} with visibility {true,false,true} give
	 * {200,200}. The int cast truncates, so a few pixels may stay unused. colonnaVisibile must be
	 * at least as long as tablePercentuale.
	 */
	public  int[] calcolaWidthTabella(JScrollPane scroolPannello,boolean[] colonnaVisibile,double[] tablePercentuale){
  		double widthUtile=scroolPannello.getWidth()-22;
  		double totalePercentuale=0.0;
  		int nColonne=0;
  		if(colonnaVisibile!=null){
			for(int i=0;i<tablePercentuale.length;i++){
				if(colonnaVisibile[i]){
					totalePercentuale=totalePercentuale+tablePercentuale[i];
					nColonne++;
				}
			}
  		}else{
  			for(int i=0;i<tablePercentuale.length;i++){
  				totalePercentuale=totalePercentuale+tablePercentuale[i];
				nColonne++;
  			}
  		}
  		// The first pass only counts columns to size the array; the second fills it compactly, so
  		// index n is the n-th visible column.
  		int[] tableWidth=new int[nColonne];
  		nColonne=0;
  		if(colonnaVisibile!=null){
			for(int i=0;i<tablePercentuale.length;i++){
				if(colonnaVisibile[i]){
					tableWidth[nColonne]=(int)(widthUtile*tablePercentuale[i]/totalePercentuale);
					nColonne++;
				}
			}
  			return tableWidth;
  		}else{
  			for(int i=0;i<tablePercentuale.length;i++){
  				tableWidth[i]=(int)(widthUtile*tablePercentuale[i]/totalePercentuale);
  			}
  			return tableWidth;
  		}	
  	}
  	
  	/**
  	 * No-argument overload with an empty body; it changes nothing.
  	 */
  	public void ridimensionaColonneTabella(){
  		
  	}

  	/**
  	 * A null visibility array means every weight belongs to a shown column.
  	 */
  	public  void ridimensionaColonneTabella(JTable table,JScrollPane scroolPannello,double[] tablePercentuale){
  		ridimensionaColonneTabella(table,scroolPannello,null,tablePercentuale);
  	}
  	     
	/**
	 * The n-th visible weight goes to model column n, so the table's column model must hold just
	 * the visible columns in the same order, at least as many as there are visible weights.
	 */
	public  void ridimensionaColonneTabella(JTable table,JScrollPane scroolPannello,boolean[] colonnaVisibile,double[] tablePercentuale){
	  	int[] tableWidthColonne;
	  	tableWidthColonne=calcolaWidthTabella(scroolPannello,colonnaVisibile,tablePercentuale);
	  	TableColumn column = null;
	  	int nColonna=0;
	  	if(colonnaVisibile!=null){
	  		for(int i=0;i<tablePercentuale.length;i++){
	  			if(colonnaVisibile[i]){
					column=table.getColumnModel().getColumn(nColonna);
					column.setPreferredWidth(tableWidthColonne[nColonna]);
					nColonna++;
				}
	  		}
	  	}else{
	  		for(int i=0;i<tablePercentuale.length;i++){
	  			column = table.getColumnModel().getColumn(i);
	  			column.setPreferredWidth(tableWidthColonne[i]);
			}
	  	}
	}
	
	/**
	 * Reads to end of stream with no length cap; the stream is not closed.
	 */
	public static byte[] getByteArrayFromInputStream(final InputStream stream) throws IOException {
		return getByteArrayFromInputStream(stream, -1);
	}
	
	/**
	 * A length of 0 returns an empty array without reading. A negative length means no limit, with
	 * the counter never decremented. A positive length reads at most that many bytes and stops
	 * early at end of stream: length 3 on a 5-byte stream gives the first 3. Bytes are read one at
	 * a time, and the stream is left open.
	 */
	public static byte[] getByteArrayFromInputStream(final InputStream stream, int length) throws IOException {
		if (length == 0) {
			return new byte[0];
		}
		boolean checkLength = true;
		if (length < 0) {
			length = Integer.MAX_VALUE;
			checkLength = false;
		}

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		int nextValue;
		while ((length > 0) && (-1 != (nextValue = stream.read()))) {
			byteStream.write(nextValue);
			if (checkLength) {
				length--;
			}
		}
		return byteStream.toByteArray();
	}
	
	/**
	 * Null, "" and "-" return null without touching the disk. Otherwise a single serialized object
	 * is read and cast; any exception, including a ClassCastException for a non-Vector object, is
	 * printed and leaves the result null.
	 */
	@SuppressWarnings("unchecked")
	public Vector<Object> readObjectsFromFile(String nomeFile){
		Vector<Object> v = null;
		if(nomeFile!=null && !nomeFile.equals("") && !nomeFile.equals("-")){
			InputStream is = null;
			try{
				is = new FileInputStream(nomeFile);
				ObjectInputStream ois = new ObjectInputStream(is);
				v = (Vector<Object>)ois.readObject();
				ois.close();
			}catch(Exception ex){
				System.out.println(ex);
			}finally{
				if(is!=null){
					try{ is.close(); }catch(Exception e){}
				}
			}
			return v;
		}else{
			return null;
		}
	}
	
	/**
	 * Nothing is written for a null, "" or "-" name, or for a null or empty vector, so an empty
	 * vector never overwrites an existing file. Every element must be serializable; a failure is
	 * only printed and can leave a truncated file.
	 */
	public void writeObjectsOnFile(Vector<Object> vo,String nomeFile){
		if(nomeFile!=null && !nomeFile.equals("") && !nomeFile.equals("-")){
			if(vo!=null && !vo.isEmpty()){
				OutputStream os = null;
				try{
					os = new FileOutputStream(nomeFile);
					ObjectOutputStream oos = new ObjectOutputStream(os);
					oos.writeObject(vo);
					oos.close();
				}catch(Exception e){
					System.out.println(e);
				}finally{
					if(os!=null){
						try{ os.close(); }catch(Exception e){}
					}
				}
			}
		}
	}
	
	public  boolean mailSyntaxCheck(String email)
	 {                                                                                                    
	    Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
	    Matcher m = p.matcher(email);
	    boolean matchFound = m.matches();
                                                                                        
	    StringTokenizer st = new StringTokenizer(email, ".");
	    String lastToken = null;
	    while (st.hasMoreTokens()) {
	       lastToken = st.nextToken();
	    }
                                                                                        
	    // && short-circuits, so lastToken is read only after the regex has matched, which
	    // guarantees a dot and therefore a non-null token.
	    if (matchFound && lastToken.length() >= 2 
	       && email.length() - 1 != lastToken.length()) {
	       return true;
	    } else return false;
	}
	
	/**
	 * Passes when the syntax is accepted and DNS returns at least one MX host, or an A entry when
	 * MX is absent; any lookup exception gives false.
	 */
	public  boolean mailValidityCheck(String email) {

		if (!mailSyntaxCheck(email)) 
			return false;

		try {
			return !getDomainMXRecords(getDomainFromAddress(email)).isEmpty();
		} catch (Exception e) {}
		return false;
	}
	
	/**
	 * Everything after the first '@': "x@y@z" gives "y@z"; with no '@' the result is null.
	 */
	public  String getDomainFromAddress(String address) {            
		int pos = address.indexOf('@');
		if (pos == -1) 
			return null;
		else
			pos++;
	     	return address.substring(pos);
	}
	
	/**
	 * Queries DNS through the JNDI DNS provider. If there are no MX records it falls back to A
	 * records, and if those are missing too it throws, which mailValidityCheck turns into false.
	 * The context is closed in the finally block on every path.
	 */
	private  List<String> getDomainMXRecords(String hostName) throws NamingException {
		             
		Properties env = new Properties();
		env.put("java.naming.factory.initial",
			"com.sun.jndi.dns.DnsContextFactory");
		DirContext ictx = new InitialDirContext(env);
		try {
		Attributes attrs = ictx.getAttributes (hostName, new String[] { "MX" });
		Attribute attr = attrs.get( "MX" );
    
		// no MX records: fall back to the A record
		if(( attr == null) || ( attr.size() == 0 )) {
			attrs = ictx.getAttributes( hostName, new String[] { "A" });
			attr = attrs.get( "A" );
			if( attr == null )
				throw new NamingException
				("No MX records for '" + hostName + "'");
			System.out.println(attr);
		 
		}
		List<String> res = new ArrayList<String>();
		
		// An MX value looks like "10 mx.example.com."; the host field is taken and its trailing
		// dot dropped, giving "mx.example.com". A single-field value, such as an A address, is
		// kept whole.
		NamingEnumeration en = attr.getAll();
		while (en.hasMore()) {
			String x = (String) en.next();
			String f[] = x.split(" ");
			String mailhost;
			if (f.length == 1){
			    mailhost = f[0];
			} else if (f[1].endsWith(".")){
			    mailhost = (f[1]).substring(0, (f[1]).length() - 1);
			} else {
			    mailhost = f[1];
			}
			res.add (mailhost);
		}
		return res;
		} finally {
			ictx.close();
		}
	}
	
	/**
	 * A random (version 4) UUID in its standard 36-character hyphenated text form.
	 */
	public String getUniqueId(){
		UUID id = UUID.randomUUID();
		return id.toString();
	}

}

package cit.utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers to locate the running jar, copy resources out of it, and zip or unzip files. Failures
 * come back as "" or false, never as exceptions.
 */
public class UtilityJarZip  {
    private String g_classJar;
    private String g_LocalNB6JAR = "";

	public String getClassJar(){
		return g_classJar;
	}

	public String getJarFile(){
		// g_classJar is set only by isRunningfromNB6JAR, so that must run first. Example:
		// "jar:file:/C:/app/x.jar!/a/B.class" gives "C:/app/x.jar".
		int i= g_classJar.indexOf("!",0);
		String ret=g_classJar.substring(0,i);
		ret=ret.replace("jar:","");
		ret=ret.replace("file:/","");
		return ret;
	}
	
	/**
         * Costruisce il path del file specificato nella cartella
         * resources del package della classe.
	 * @param Nome
	 * @return URL corrispondente al file specificato.
	 */
	public URL getURLfromResources(Class classe, String Nome){
		// Dots become ';' before splitting because split takes a regex, where "." matches any
		// character. Example: class cit.utility.Foo gives "/cit/utility/resources/" + Nome.
		String[] splitName=classe.getName().replace(".", ";").split(";");
		String pathJar="/";
		for(int i=0; i<splitName.length-1; i++){
			pathJar+=splitName[i]+"/";
		}
		pathJar+="resources/";
		return this.getClass().getResource(pathJar+Nome);
	}

	/**
	 * Verifica se la classe viene caricata da uno jar.
	 * @return
	 */
	public boolean isRunningfromNB6JAR(Class classe){
		// A null class counts as running from a jar.
		if(classe==null)
			return true;
                String className = classe.getName().replace('.', '/');
                // Stores the resource URL in g_classJar for getJarFile and buildNB6JAR. Packaged
                // classes have URLs starting with "jar:".
                g_classJar = classe.getResource("/" + className + ".class").toString();
		if(g_classJar.startsWith("jar:"))
			return true;
		return false;
	}

        /**
         * riceve in input un riferimento ad un classe.
         * Se la classe passata fa colpo su un file .class interno ad un jar
         * restituisce il nome di questo jar altrimenti restituisce null.
	 * @param classe
	 * @return the Jar name
         */
	public String getRunningJarName(Class classe){
                String className = classe.getName().replace('.', '/');
		String classJar = classe.getResource("/" + className + ".class").toString();
		if(classJar.startsWith("jar:")){
			// Returns the path segment holding "!", minus that last character. Example:
			// "jar:file:/C:/app/x.jar!/..." gives "x.jar". Returns null outside a jar.
			String[] vals=classJar.split("/");
			for(String val:vals){
				if(val.contains("!"))
					return val.substring(0,val.length()-1);
			}
		}
		return null;
	}

	/**
	 * Estrae un file solo da uno Zip.
	 * @param nomeZip
	 * @param NomeFile
	 * @param NomeFileOut
	 * @return
	 */
	public String estraiFilefromZip(String nomeZip, String NomeFile, String NomeFileOut){
	    ZipFile zipFile=null;
	    try {
			zipFile=new ZipFile(nomeZip);
			ZipEntry entry = zipFile.getEntry( NomeFile );
	        InputStream from = zipFile.getInputStream( entry );
	        copiaInFile( from, NomeFileOut );
	    }catch(Exception e){
	    	return "";
	    }finally{
	    	try{ if(zipFile!=null) zipFile.close(); }catch(IOException e){}
	    }
	    // Returns the output name on success and "" on any failure, including a missing entry.
	    return NomeFileOut;	
	}

        /**
         * estrae un file che pesco al del mio jar
         * @param NomeFile
         * @param NomeFileOut
         * @return Se non esiste ritorna ""
         */
        public String estraiFilefromApplicationJar(Class classe, String NomeFile, String NomeFileOut){
            return estraiFilefromGenericJar(classe, getRunningJarName(classe), NomeFile, NomeFileOut);
	}
	/**
	 * Estrae un file solo da uno Jar di questa applicazione.
	 * @param NomeFile - nome del file con il path relativo.
	 * @param NomeFileOut - Nome del File eestratto
	 * @return String con il nome del file estratto
         * "" - se non trova nulla.
	*/
	public String estraiFilefromGenericJar(Class classe, String nomeJar, String NomeFile, String NomeFileOut){
            //Quindi mi cerco il path dove e' lo Jar risiedere
            String rootInJar = classe.getPackage().getName().replace('.', '/') + "/resources/";

            // Outside a jar, the file is copied from "src/" plus the same root, relative to the
            // working directory.
            if(!isRunningfromNB6JAR(classe)){
                try {
                    rootInJar = "src/" + rootInJar;
                    File file = new File(rootInJar+NomeFile);
                    if(file.exists()){
                        copiaInFile( new FileInputStream( rootInJar+NomeFile ), NomeFileOut );
                        return NomeFileOut;
                    }else{
                        return "";
                    }
                } catch (Exception e) {
                    return "";
                }
            }
            
    	JarFile jarFile=null;
    	try {
			// The jar is opened relative to user.dir, so it must sit in the working directory.
			jarFile=new JarFile(System.getProperty("user.dir")+"/" + nomeJar);
			JarEntry entry = jarFile.getJarEntry( rootInJar + NomeFile);
	        InputStream from = jarFile.getInputStream( entry );
	        copiaInFile( from, NomeFileOut );
	    }catch(Exception e){
	    	return "";
	    }finally{
	    	try{ if(jarFile!=null) jarFile.close(); }catch(IOException e){}
	    }
	    return NomeFileOut;
	}


        private synchronized void writeToStream(InputStream _in, OutputStream _out) throws IOException {
        // Flushes without closing because _out is the shared JarOutputStream and further entries
        // follow.
        byte[] buffer = new byte[512 * 1024];
        int read;
        while ((read = _in.read(buffer)) != -1) {
            _out.write(buffer, 0, read);
        }
        _out.flush();
    }

    private void addToZipStream(JarOutputStream _jout, File _dir,
            String _prefix) throws IOException {
        // listFiles returns null for a plain file; content is used only in the directory branch.
        File[] content = _dir.listFiles();
        if (_dir.isDirectory()) {
            for (int i = 0, l = content.length; i < l; i++) {
                if (content[i].isDirectory()) {
                    // Directories get their own entry ending in "/". The prefix gets a "/" only
                    // when non-empty, so top-level names have no leading slash. Example: dir "a"
                    // holding "b.txt" gives "a/" and "a/b.txt". The source directory itself is not
                    // an entry.
                    _jout.putNextEntry(new ZipEntry(_prefix
                            + ((_prefix.equals("")) ? "" : "/")
                            + content[i].getName() + "/"));
                    addToZipStream(_jout, content[i], _prefix
                            + ((_prefix.equals("")) ? "" : "/")
                            + content[i].getName());
                } else {
                    _jout.putNextEntry(new ZipEntry(_prefix
                            + ((_prefix.equals("")) ? "" : "/")
                            + content[i].getName()));
                    InputStream in = new FileInputStream(content[i]);
                    writeToStream(in, _jout);
                    in.close();
                }
            }
        } else {
            _jout.putNextEntry(new ZipEntry(_prefix
                    + ((_prefix.equals("")) ? "" : "/") + _dir.getName()));
            InputStream in = new FileInputStream(_dir);
            writeToStream(in, _jout);
            in.close();
        }
    }
	/**
	 * 
	 * @param FileIn
	 * @param NomeFileZipOut
	 * @return
	 */
	public boolean zipFile(String FileIn, String NomeFileZipOut){
		try{
			File f_src = new File(FileIn);
			URL _src = f_src.toURL();

			File f_dest = new File(NomeFileZipOut);
			URL _dest = f_dest.toURL();
			
			// Creates the output's parent folders only for paths that use '/' separators.
			int path_l=NomeFileZipOut.lastIndexOf("/");
			if(path_l>0){
				File dir=new File(NomeFileZipOut.substring(0, path_l));
				if(!dir.exists()){
					dir.mkdirs();
				}
			}
			
			FileOutputStream fout = new FileOutputStream(_dest.getFile());
			JarOutputStream jout = new JarOutputStream(fout);
			try {
				addToZipStream(jout, new File(_src.getFile()), "");
				jout.close();
			} finally {
				fout.close();
			}
		}catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Estrae un intero file zip.
	 * @param NomeFileZip
	 * @return
	 */
	public boolean unzipFile(String NomeFileZip,String DirOut) {
        File zip = new File(NomeFileZip);
        if(!zip.exists())
        	return false;
        
        File targetDir = new File(DirOut);
        if(!buildDirectory(targetDir))
        	return false;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            String targetPath = targetDir.getCanonicalPath();
            // The prefix ends with a separator so a sibling such as "out2" does not pass a
            // startsWith check against "out".
            String targetPrefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File file = new File(targetDir, File.separator + entry.getName());
                String filePath = file.getCanonicalPath();
                // Any entry resolving outside DirOut stops the whole extraction with false. Files
                // already written stay on disk.
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPrefix)) {
                    zipFile.close();
                    return false;
                }
                // Parents are built for each entry because the archive may lack explicit directory
                // entries.
                if (!buildDirectory(file.getParentFile())) {
        			return false;
                }
                if (!entry.isDirectory()) {
                	copyInputStream(
                            zipFile.getInputStream(entry),
                            new BufferedOutputStream(new FileOutputStream(file)));
                } else {
                    if (!buildDirectory(file)) {
            			return false;
                    }
                }
            }

            zipFile.close();
        } catch (Exception e) {
            System.out.println(e);

            return false ;
        } finally {
            try { if (zipFile != null) zipFile.close(); } catch (IOException e) {}
        }
        return true;
    }
	
	/**
         * Estrae lo zip NomeFileInJar dalle risorse e lo scompatta in DirOut.
         * @param NomeFileInJar
         * @param DirOut
         * @return
         */
	public boolean unzipFilefromResources(String NomeFileInJar,String DirOut) {
            return unzipFilefromResources(null, NomeFileInJar, DirOut);
        }

	/**
	 * 
	 * @param NomeFileInJar
	 * @param DirOut
	 * @return
	 */
	public boolean unzipFilefromResources(Class classe, String NomeFileInJar,String DirOut) {
		// The resource is first copied to "$$temp$$.zip" inside DirOut. That file is deleted only
		// when extraction succeeds.
		NomeFileInJar=NomeFileInJar.replace(File.separator, "/");
		DirOut=DirOut.replace(File.separator, "/");
		if(!buildDirectory(new File(DirOut)))
			return false;
		if(estraiFilefromResources(classe, NomeFileInJar,DirOut+"/$$temp$$.zip").equals(""))
			return false;
		if(unzipFile(DirOut+"/$$temp$$.zip",DirOut)){
			File f=new File(DirOut+"/$$temp$$.zip");
			f.delete();
        }else
        	return false;
		return true;
	}

	/**
	 * 
	 * @param file
	 * @return
	 */
	public boolean buildDirectory(File file) {
        // An existing path succeeds only if it is a directory. A file with that name makes this
        // fail.
        if (file.exists()){
        	return file.isDirectory(); 
        }
        try{
        	return file.mkdirs () ;
        }catch (Exception e) {
			return false;
		}
    }

	/**
	 * 
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	public void copyInputStream(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int len = in.read(buffer);
			while (len >= 0) {
				out.write(buffer, 0, len);
			    len = in.read(buffer);
			}
		} finally {
			// Closes both streams, so the caller hands over ownership of them.
			in.close();
			out.close();
		}
	}
	
	/**
	 * Copies from into the new file NomeFileOut with copyInputStream; from is closed also when
	 * the file cannot be created.
	 */
	private void copiaInFile(InputStream from, String NomeFileOut) throws IOException {
		OutputStream to;
		try {
			to = new FileOutputStream(NomeFileOut);
		} catch (IOException e) {
			from.close();
			throw e;
		}
		copyInputStream(from, to);
	}
	
	/**
	 * Restituisce direttamente l'INputStream del file in linea che ho nel Jar corrente.
	 * @param NomeFileInJar
	 * @return
	 */
	public InputStream getInputStreamfromResources(String NomeFileInJar){
		try{
			// A name without a leading '/' resolves relative to this class's package. A missing
			// resource returns null.
			URL url = this.getClass().getResource(NomeFileInJar);
			InputStream in = new BufferedInputStream(url.openStream(), 1024);
			return in;
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * 
	 * @param NomeFileInJar
	 * @param NomeFileOut
	 * @return
	 */
	public String estraiFilefromResources(Class classe, String NomeFileInJar,String NomeFileOut){
		try{
			java.net.URL url=null;
			// With no class, the name resolves against UtilityJarZip. Otherwise it resolves in the
			// resources folder of the given class's package.
			if(classe==null)
				url = this.getClass().getResource(NomeFileInJar);
                        else
                            url = getURLfromResources(classe, NomeFileInJar);
			InputStream in = new BufferedInputStream(url.openStream(), 1024);
			copiaInFile(in, NomeFileOut);
		}catch(Exception e){
			return "";
		}
		return NomeFileOut;
	}
	
	
	public String estraiFilefromResources(String NomeFile, String NomeFileOut){
            return estraiFilefromResources(null, NomeFile, NomeFileOut);
        }
	
	
	/**
	 * Restituisce la parte della stringa che precede il primo punto esclamativo.
	 * @param strIn
	 * @return
	 */
	private String TagliaAPuntoEsclamativo(String strIn) {
		// Returns the whole string when it has no '!'.
		String Risultato = "";
		//Cerco il punto esclamativo e costruisco la stringa interna.
		int i=0;
		while (i<strIn.length()){
			if (strIn.charAt(i)=='!')
				break;
			else
				Risultato += strIn.charAt(i);
			i=i+1;
		}
		return Risultato;
	}	
	/**
	 * Resolves a local path for the jar. A non-file URL is downloaded into the working directory
	 * as the temp file's name plus ".___"; the temp file only supplies a unique name. A local URL
	 * has its prefix stripped, and only "%20" is decoded. g_classJar must be set first.
	 */
	private void buildNB6JAR(){

		try{
			String l_home = TagliaAPuntoEsclamativo(g_classJar);
			l_home = l_home.replace(File.separatorChar,'/');
			// Runs once per instance; later calls keep the cached path.
			if(g_LocalNB6JAR.equals("")){
	
				if(! g_classJar.startsWith("jar:file:/")){
					DataInputStream  di;
					byte	b[] = new byte[8192];
					
					l_home=l_home.replace("jar:","");
					String surl=l_home;
					URL url = new URL(surl);
					URLConnection urlConnection = url.openConnection();
					urlConnection.connect();
					di = new DataInputStream(urlConnection.getInputStream());
	
					File l_f = File.createTempFile("tmp", "tmp");
	
					FileOutputStream fo = new FileOutputStream(l_f.getName()+".___");
	
					byte[] l_buffer = new byte[2048];
					int l_nBytes = 0;
					// Stops at the first read returning 0 or -1.
					do {
						l_nBytes = di.read(l_buffer);
						if(l_nBytes > 0 ) {
							fo.write(l_buffer,0,l_nBytes);
						}
						else{
							break;
						}
					}
					while(true);
	
					fo.flush();
	
					di.close();
					fo.close();
	
					g_LocalNB6JAR = l_f.getName() + ".___";
				}
				else{
	
					l_home = l_home.replace("jar:file:/","");
					l_home = l_home.replace("%20"," ");
					g_LocalNB6JAR = l_home;
				}
			}
		}catch(Exception e){

		}
	}
}

/*
 * Checks a key file at startup and keeps showing a key management form until the file holds an
 * accepted date and machine address. The constructor picks the key file name from the running Java
 * version. testKey then loops: it decrypts the file to a temporary file, deserializes a Vector
 * limited to a few JDK classes, deletes the temporary file, and checks the stored date through
 * Utility and the stored address through UtilityNet. The public fields are copied into the form
 * before the loop, so they must be set before calling testKey.
 */
package cit.myjavalib;

import cit.classi.myFont;
import cit.utility.Utility;
import cit.utility.UtilityTraduzioni;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;

import javax.swing.JOptionPane;

public class myKey  {
	 public  String	         RagioneSociale  = "???";
	 public  String          Fax             = "???";
	 public  String          email           = "???";
	 public  String          Sito            = "???";
	 public  String          OggettoMail     = "???";
	 public  boolean         debugFlag       = false;
	 public  String[]        clipbourdText   = null;
	 public  InputStream[]   helpImage       = null;
	 public  String          helpFilePdf     = null;
     public  boolean         emailEnabled    = true;
	         
   
	         
     private UtilityTraduzioni UtilityTraduzioni  = null;
     private myFont                 myFont  = null;
     private String       userHome    = "./";     
     private String       jdkVersion         = "";
     private String       keyFileNameDefault = "KEY.dat";
     
     
	public myKey(UtilityTraduzioni UtilityTraduzioni, myFont myFont, String userHome)
	{
		this.UtilityTraduzioni  = UtilityTraduzioni;
		this.myFont             = myFont;
		this.userHome           = userHome;
        // The version prefix selects the file: 1.7 gives KEY7.dat, 1.8 gives KEY8.dat, and any
        // other version keeps KEY.dat.
        jdkVersion = System.getProperty("java.version","");
        if(jdkVersion.startsWith("1.7")) keyFileNameDefault = "KEY7.dat"; 
        else if(jdkVersion.startsWith("1.8")) keyFileNameDefault = "KEY8.dat"; 
 
	}  
    public void testKey()
    {
       this.testKey("");
    }
    public void testKey(String prefisso)
    {
       // userHome is joined to the name with no separator, so it must end with one, as the default
       // ./ does; prefisso A under Java 1.8 with userHome ./ yields ./AKEY8.dat.
       String keyFileName = prefisso + this.keyFileNameDefault;
	   frmGestioneKey frmGestioneKey = new frmGestioneKey(UtilityTraduzioni, myFont, userHome);
		if(UtilityTraduzioni != null) frmGestioneKey.setTitle(this.UtilityTraduzioni.TraduciTitolo("Impostazione Chiave Programma"));
        frmGestioneKey.keyFileName = keyFileName; 
		frmGestioneKey.RagioneSociale  = this.RagioneSociale;
		frmGestioneKey.Fax             = this.Fax;
		frmGestioneKey.email           = this.email;
		frmGestioneKey.Sito            = this.Sito;
		frmGestioneKey.OggettoMail     = this.OggettoMail;
        frmGestioneKey.copyClipboardText = this.clipbourdText;
        frmGestioneKey.helpFiles       = this.helpImage;
	 	frmGestioneKey.helpFilePdf     = this.helpFilePdf;
	    frmGestioneKey.emailEnabled    = this.emailEnabled;
      
         
        
        // The only normal exit is the break after a successful check; each failure, including a
        // missing or unreadable file, shows the form and tries again.
        for(;true;)
		{
		  try
		  { 
			
			UtilityEncryptDecrypt l_encrypt = new UtilityEncryptDecrypt();

			l_encrypt.DecryptFile(userHome + keyFileName, userHome + "KEY$.dat", "chiave");
			Vector v = new Vector();
			FileInputStream  fin = new FileInputStream(userHome + "KEY$.dat");
			ObjectInputStream ois= new ObjectInputStream(fin)
			{
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					String l_name = desc.getName();
					if (!l_name.equals("java.util.Vector")
						&& !l_name.equals("[Ljava.lang.Object;")
						&& !l_name.equals("java.lang.String")
						&& !l_name.equals("java.lang.Integer")
						&& !l_name.equals("java.lang.Number"))
					{
						throw new InvalidClassException(l_name, "classe non prevista nel file chiave");
					}
					return super.resolveClass(desc);
				}
			};
			v = (Vector) ois.readObject();
			ois.close();
			File l_fd = new File(userHome + "KEY$.dat");
			l_fd.delete();
		   
			// The Vector layout is fixed: the address string first, then day, month and year as
			// Integers; each one is read from the front and then removed so the next one becomes
			// first.
			String l_key_MAC    = (String)v.firstElement();
			v.remove(0);
			int l_giorno        = ((Integer)v.firstElement()).intValue();
			v.remove(0);
			int l_mese          = ((Integer)v.firstElement()).intValue();
			v.remove(0);
			int l_anno          = ((Integer)v.firstElement()).intValue();
			v.remove(0);
			
			UtilityNet  l_un    = new UtilityNet();
			String l_loc_MAC    = l_un.getValidMacAddress(2);
			Utility l_u         = new Utility();
			
			boolean l_dataOK     = l_u.confrontaDataOggi(l_giorno, l_mese, l_anno);
			
		   if (debugFlag == true)
			{
			   String l_msg = "Data chiave: " + Integer.toString(l_giorno)
							  + "/" + Integer.toString(l_mese)
							  + "/" + Integer.toString(l_anno);
			   JOptionPane.showMessageDialog (null,l_msg,"Informazione",JOptionPane.INFORMATION_MESSAGE);
			   l_msg = "MAC chiave: " + l_key_MAC + "   MAC locale: " + l_loc_MAC;
			   JOptionPane.showMessageDialog (null,l_msg,"Informazione",JOptionPane.INFORMATION_MESSAGE); 
			 }
           
		    // Both checks must pass; otherwise the form is initialized and shown, and the loop
		    // decrypts the file again.
		    if(l_dataOK == true  && l_un.isValidMacAddress(l_key_MAC) == true) break;
			frmGestioneKey.inizializeForm();
			frmGestioneKey.setVisible(true);
		 }
		 catch (Exception e) 
		 {
			 if (debugFlag == true) 
				JOptionPane.showMessageDialog (null,e.toString(),"Errore",JOptionPane.INFORMATION_MESSAGE);
			frmGestioneKey.inizializeForm();
			frmGestioneKey.setVisible(true);
		 }
	  } // for
	}	
	
}

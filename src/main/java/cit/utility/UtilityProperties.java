package cit.utility;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.Icon;

public class UtilityProperties {
	private Class classe=null;
	private String fileName=null;
	private Properties configProp = new Properties();

	public UtilityProperties(Class classeIn) {
		classe=classeIn;
		// Example: class cit.app.Main reads "/cit/app/resources/Main.properties".
		fileName=classe.getPackage().getName()+".resources."+classe.getSimpleName();
		fileName="/" + fileName.replace('.', '/') + ".properties";

		//Metto un try perché la risorsa puo' essere sbagliata.
		InputStream in = getClass().getResourceAsStream(fileName);
		
		//Loading data from property file
		try {
			// A missing resource makes load fail; the error is printed and configProp stays empty.
			// configProp is never null, so missing keys come back as null from getProperty.
			configProp.load(in);
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			if(in!=null)
				try { in.close(); } catch (Exception e) { System.out.println(e); }
		}
	}

	public int getInteger(String key){
		if(configProp==null)
			return 0;
		// A missing or non-numeric value throws NumberFormatException.
		return Integer.parseInt(configProp.getProperty(key));
	}

	/**
	 * Recupera la stringa associata alla chiave key.
	 * Se non esiste file nelle risorse o la chiave
	 * allora restituisce null.
	 * @param key
	 * @return
	 */
	public String getString(String key){
		if(configProp==null)
			return null;
		return configProp.getProperty(key);
	}
	
	/**
	 * Construisce un font a partire da un qualcosa del tipo
	 * Font=Arial-PLAIN-12
	 * @param key
	 * @return
	 */
	public Font getFont(String key){
		if(configProp==null)
			return null;
		// Format "Name-STYLE-size". Only "bold", in any case, gives style 1 (BOLD); anything else
		// is plain. A family name containing '-' splits into more than three parts and returns
		// null.
		String value=configProp.getProperty(key);
		if(value==null)
			return null;
		String fN[]=value.split("-");
		if(fN!=null && fN.length==3){
                int type=0;
                if(fN[1].trim().toLowerCase().equals("bold")){
                    type=1;
                }
                return new Font(fN[0].trim(), type, Integer.parseInt(fN[2].trim()));
		}
		return null;
	}
	
	/**
	 * Le icone non sono ancora gestite: restituisce sempre null.
	 * 
	 * @param key
	 * @return
	 */
	public Icon getIcon(String key){
		if(configProp==null)
			return null;
		return null;
	}

	/**
	 * Costruisce un Color a partire da un qualcosa del tipo:
	 * 
	 * Color=255,255,255 (RGB)
	 * 
	 * @param key
	 * @return
	 */
	public Color getColor(String key){
		if(configProp==null)
			return null;
		// Each component must be 0-255, or Color throws IllegalArgumentException.
		String value=configProp.getProperty(key);
		if(value==null)
			return null;
		String fN[]=value.split(",");
		if(fN!=null && fN.length==3){
			return new Color(Integer.parseInt(fN[0].trim()),
			Integer.parseInt(fN[1].trim()),
			Integer.parseInt(fN[2].trim()));
		}
		return null;
	}

}

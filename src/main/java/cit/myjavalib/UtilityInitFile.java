package cit.myjavalib;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Classe per l'interazione con le risorse di tipo file Ini usate nelle propietà del sistema
 * 
 * 
 * File di Esempio:
 * 
 * Variabile=20 Variabile1=hjrhj Variabile_2=hjrhj_hjr Colore=10 10 10
 * 
 * 
 */
public class UtilityInitFile
{
	/**
	 * Shared by all getters. It is null when the file could not be opened, and then every getter
	 * returns its default.
	 */
	private InputStream fis = null;

	public UtilityInitFile(InputStream fisIn)
	{
		fis = fisIn;
		// The mark lets every getter rewind to the start with reset, provided at most
		// 1024000 bytes were read since. The stream must support mark.
		fis.mark(1024000);
	}

	public UtilityInitFile(String nomeFile)
	{
		try
		{
			fis = new ByteArrayInputStream(Files.readAllBytes(new File(nomeFile).toPath()));
			fis.mark(1024000);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Restituisce il valore di una chiave di tipo String. Tutti eventuali caratteri "_" vengono sostituiti con
	 * spazi vuoti.
	 * 
	 * @param keyValue
	 *            nome chiave
	 * @param defaultValue
	 *            valore nel caso la chiave non appaia o il file non sia letto
	 * @return valore della chiave
	 */
	public String getStringKey(String keyValue, String defaultValue)
	{
		String value = defaultValue;
		String[] strsplit;

		if (fis == null)
			return defaultValue;

		try
		{
			fis.reset();
			// readLine widens each byte to a char, so only single-byte text reads correctly.
			DataInputStream dis = new java.io.DataInputStream(fis);
			// dalla pagina attuale leggo una riga
			String str = dis.readLine();
			while (str != null)
			{
				// "Key=" splits into one element and "a=b=c" into three, so both lines are
				// skipped. Keys are compared trimmed, and the first matching line wins.
				strsplit = str.split("=");
				if (strsplit.length == 2)
				{
					if (strsplit[0].trim().equals(keyValue.trim()))
					{
						// Example: "Variabile_2=hjrhj_hjr" yields "hjrhj hjr".
						value = strsplit[1].trim().replaceAll("_", " ");
						return value;
					}
				}
				str = dis.readLine();
			}
			return value;
		}
		catch (Exception e)
		{
			return defaultValue;
		}

	}

	/**
	 * Restituisce il valore di una chiave di tipo Integer
	 * 
	 * @param keyValue
	 *            nome chiave
	 * @param defaultValue
	 *            valore nel caso non appaia o se il file non sia leggibile
	 * @return valore della chiave o valore di default
	 */
	public int getIntKey(String keyValue, int defaultValue)
	{
		int value = defaultValue;
		String[] strsplit;

		if (fis == null)
			return defaultValue;

		try
		{
			fis.reset();
			DataInputStream dis = new java.io.DataInputStream(fis);
			// dalla pagina attuale leggo una riga
			String str = dis.readLine();
			while (str != null)
			{
				strsplit = str.split("=");
				if (strsplit.length == 2)
				{
					if (strsplit[0].trim().equals(keyValue.trim()))
					{
						// A value that is not a number ends the search with the default, without
						// looking at later lines.
						value = Integer.parseInt(strsplit[1].trim());
						return value;
					}
				}
				str = dis.readLine();
			}
			return value;
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	/**
	 * Restituisce il valore di una chiave di tipo Color
	 * 
	 * @param keyValue
	 *            nome chiave
	 * @param defaultValue
	 *            valore nel caso la chiave o il file non siano leggibili
	 * @return valore della chiave o valore di default
	 */
	public Color getColorKey(String keyValue, Color defaultValue)
	{
		Color value = defaultValue;
		String[] strsplit;

		if (fis == null)
			return defaultValue;

		try
		{
			fis.reset();
			DataInputStream dis = new java.io.DataInputStream(fis);
			// dalla pagina attuale leggo una riga
			String str = dis.readLine();
			while (str != null)
			{
				strsplit = str.split("=");
				if (strsplit.length == 2)
				{
					if (strsplit[0].trim().equals(keyValue.trim()))
					{
						// The value is split on single spaces without trimming, so "10 10 10"
						// matches. Extra spaces give more than three parts and the line is
						// skipped. Components outside 0-255 make Color throw, which returns the
						// default.
						strsplit = strsplit[1].split(" ");
						if (strsplit.length == 3)
						{
							value = new Color(Integer.parseInt(strsplit[0]), Integer.parseInt(strsplit[1]),
									Integer.parseInt(strsplit[2]));
							return value;
						}
					}
				}
				str = dis.readLine();
			}
			return value;
		}
		catch (Exception e)
		{
			return defaultValue;
		}

	}

}

/*
 * Converts between the integers 1 to 10 and their Roman numeral strings by fixed lookup; values
 * outside that range map to an empty string or -1.
 */
package cit.utility;

import java.io.Serializable;

public class NumeriRomani implements Serializable {

	public NumeriRomani() {
	}

	/**
	 * Text that does not parse as an int yields an empty string instead of an exception.
	 */
	public static String daAraboARomano(String nArabo) {
		try {
			int x = Integer.parseInt(nArabo);
			return daAraboARomano(x);
		} catch (Exception ex) {
			return "";
		}
	}

	public static String daAraboARomano(int nArabo) {

		if (nArabo == 1) return "I";
		if (nArabo == 2) return "II";
		if (nArabo == 3) return "III";
		if (nArabo == 4) return "IV";
		if (nArabo == 5) return "V";
		if (nArabo == 6) return "VI";
		if (nArabo == 7) return "VII";
		if (nArabo == 8) return "VIII";
		if (nArabo == 9) return "IX";
		if (nArabo == 10) return "X";
		return "";
	}

	public static int daRomanoAArabo(String nRomano) {
		// Empty input returns 0 and unrecognised text, including lowercase like "iv", returns -1;
		// a null argument throws because equals is called on it.
		if (nRomano.equals("")) return 0;
		if (nRomano.equals("I")) return 1;
		if (nRomano.equals("II")) return 2;
		if (nRomano.equals("III")) return 3;
		if (nRomano.equals("IV")) return 4;
		if (nRomano.equals("V")) return 5;
		if (nRomano.equals("VI")) return 6;
		if (nRomano.equals("VII")) return 7;
		if (nRomano.equals("VIII")) return 8;
		if (nRomano.equals("IX")) return 9;
		if (nRomano.equals("X")) return 10;
		return -1;
	}
}

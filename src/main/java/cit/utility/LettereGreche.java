/*
 * Gathers the Greek alphabet as single-character string constants, one lowercase and one uppercase
 * per letter, plus a micro sign, so text can carry these characters without typing them directly.
 * All members are static finals, so the class holds no instance state and serializing an instance
 * carries nothing.
 */
package cit.utility;

import java.io.Serializable;

public class LettereGreche implements Serializable {

	/**
	 * Each uppercase constant's code point is 0x20 below its lowercase partner, for example 03B1
	 * and 0391, and every pair below keeps that offset.
	 */
	public static final String alfaMinuscolo           = "\u03B1";
	public static final String alfaMaiuscolo           = "\u0391";
	public static final String betaMinuscolo           = "\u03B2";
	public static final String betaMaiuscolo           = "\u0392";
	public static final String gammaMinuscolo          = "\u03B3";
	public static final String gammaMaiuscolo          = "\u0393";
	public static final String deltaMinuscolo          = "\u03B4";
	public static final String deltaMaiuscolo          = "\u0394";
	public static final String epsilonMinuscolo        = "\u03B5";
	public static final String epsilonMaiuscolo        = "\u0395";
	public static final String zetaMinuscolo           = "\u03B6";
	public static final String zetaMaiuscolo           = "\u0396";
	public static final String etaMinuscolo            = "\u03B7";
	public static final String etaMaiuscolo            = "\u0397";
	public static final String thetaMinuscolo          = "\u03B8";
	public static final String thetaMaiuscolo          = "\u0398";
	public static final String iotaMinuscolo           = "\u03B9";
	public static final String iotaMaiuscolo           = "\u0399";
	public static final String kappaMinuscolo          = "\u03BA";
	public static final String kappaMaiuscolo          = "\u039A";
	public static final String lambdaMinuscolo         = "\u03BB";
	public static final String lambdaMaiuscolo         = "\u039B";
	public static final String miMinuscolo             = "\u03BC";
	public static final String miMaiuscolo             = "\u039C";
	public static final String niMinuscolo             = "\u03BD";
	public static final String niMaiuscolo             = "\u039D";
	public static final String xiMinuscolo             = "\u03BE";
	public static final String xiMaiuscolo             = "\u039E";
	public static final String omicronMinuscolo        = "\u03BF";
	public static final String omicronMaiuscolo        = "\u039F";
	public static final String piMinuscolo             = "\u03C0";
	public static final String piMaiuscolo             = "\u03A0";
	public static final String rhoMinuscolo            = "\u03C1";
	public static final String rhoMaiuscolo            = "\u03A1";
	/**
	 * Lowercase codes jump from 03C1 to 03C3 here, so sigma sits one past the position that
	 * counting on from alpha would give.
	 */
	public static final String sigmaMinuscolo          = "\u03C3";
	/**
	 * The uppercase run likewise jumps from 03A1 to 03A3, keeping the 0x20 offset to 03C3.
	 */
	public static final String sigmaMaiuscolo          = "\u03A3";
	public static final String tauMinuscolo            = "\u03C4";
	public static final String tauMaiuscolo            = "\u03A4";
	public static final String ypsilonMinuscolo        = "\u03C5";
	public static final String ypsilonMaiuscolo        = "\u03A5";
	public static final String phiMinuscolo            = "\u03C6";
	public static final String phiMaiuscolo            = "\u03A6";
	public static final String chiMinuscolo            = "\u03C7";
	public static final String chiMaiuscolo            = "\u03A7";
	public static final String psiMinuscolo            = "\u03C8";
	public static final String psiMaiuscolo            = "\u03A8";
	/**
	 * Omega, at 03C9 and 03A9, closes both runs of letters.
	 */
	public static final String omegaMinuscolo          = "\u03C9";
	public static final String omegaMaiuscolo          = "\u03A9";

	/**
	 * Shares its code point 03BC with miMinuscolo, so both constants compare equal as strings.
	 */
	public static final String micro                   = "\u03BC";
	
}

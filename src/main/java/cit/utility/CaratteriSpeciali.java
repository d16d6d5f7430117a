/*
 * Shares Unicode strings for the plus-minus, less-or-equal and greater-or-equal signs as
 * constants.
 */
package cit.utility;

import java.io.Serializable;

public class CaratteriSpeciali implements Serializable {

	public static final String PiuMeno              = "\u00b1";
	public static final String MinoreUguale         = "\u2264";
	public static final String MaggioreUguale       = "\u2265";

}

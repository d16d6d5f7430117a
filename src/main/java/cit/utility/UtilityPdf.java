/*
 * Declares an empty class with no fields or methods.
 */
package cit.utility;

public class UtilityPdf {
}

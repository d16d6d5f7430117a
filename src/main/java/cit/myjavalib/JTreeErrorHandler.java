/*
 * Reports SAX parse problems to standard output as a labelled block giving the line, system id and
 * message. Each of the three callbacks then throws a SAXException, so a warning aborts the parse
 * just as an error or fatal error does.
 */
package cit.myjavalib;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class JTreeErrorHandler implements ErrorHandler
{
	public void warning(SAXParseException e) throws SAXException
	{
		System.out.println("**Parsing Warning**\n" + "  Line:    "
				+ e.getLineNumber() + "\n" + "  URI:     " + e.getSystemId()
				+ "\n" + "  Message: " + e.getMessage());
		// Throwing here stops parsing on a warning, not only on errors.
		throw new SAXException("Warning encountered");
	}

	public void error(SAXParseException e) throws SAXException
	{
		System.out.println("**Parsing Error**\n" + "  Line:    "
				+ e.getLineNumber() + "\n" + "  URI:     " + e.getSystemId()
				+ "\n" + "  Message: " + e.getMessage());
		throw new SAXException("Error encountered");
	}

	public void fatalError(SAXParseException e) throws SAXException
	{
		System.out.println("**Parsing Fatal Error**\n" + "  Line:    "
				+ e.getLineNumber() + "\n" + "  URI:     " + e.getSystemId()
				+ "\n" + "  Message: " + e.getMessage());
		throw new SAXException("Fatal Error encountered");
	}
}

// Stand-in for Kabeja's org.kabeja.parser.ParserBuilder (Kabeja is on no registry here), written
// from the callers in cit.myjcomponents.
package org.kabeja.parser;

public class ParserBuilder {

    public static Parser createDefaultParser() {
        return new Parser();
    }
}

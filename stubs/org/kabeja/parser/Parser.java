// Stand-in for Kabeja's org.kabeja.parser.Parser (Kabeja is on no registry here), written from the
// callers in cit.myjcomponents: reads the group code / value pairs of a DXF file and keeps the
// entities of its ENTITIES section.
package org.kabeja.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.kabeja.dxf.DXFDocument;

public class Parser {

    private DXFDocument document;

    /**
     * An empty encoding reads the file as UTF-8. A file that is not DXF (a group code that is not
     * a number, a code without value, no ENTITIES section) throws IOException.
     */
    public void parse(InputStream in, String encoding) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in,
                encoding == null || encoding.isEmpty() ? "UTF-8" : encoding));
        DXFDocument doc = new DXFDocument();
        DXFDocument.Entity entity = null;
        String section = null;
        boolean sectionStart = false;
        boolean entitiesFound = false;
        String codeLine;
        while ((codeLine = r.readLine()) != null) {
            String value = r.readLine();
            int code;
            try {
                code = Integer.parseInt(codeLine.trim());
            } catch (NumberFormatException e) {
                throw new IOException("Not a DXF file: group code expected, found '" + codeLine + "'");
            }
            if (value == null) throw new IOException("DXF file ends after group code " + code);
            if (code == 0) {
                String name = value.trim();
                entity = null;
                sectionStart = name.equals("SECTION");
                if (name.equals("ENDSEC")) section = null;
                else if (name.equals("EOF")) break;
                else if ("ENTITIES".equals(section)) {
                    entity = new DXFDocument.Entity(name);
                    doc.entities.add(entity);
                }
            } else if (code == 2 && sectionStart) {
                section = value.trim();
                entitiesFound |= section.equals("ENTITIES");
                sectionStart = false;
            } else if (entity != null) {
                entity.codes.add(code);
                entity.values.add(value);
            }
        }
        if (!entitiesFound) throw new IOException("Not a DXF file: no ENTITIES section");
        document = doc;
    }

    public DXFDocument getDocument() {
        return document;
    }
}

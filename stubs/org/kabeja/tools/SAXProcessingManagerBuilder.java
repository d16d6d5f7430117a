// Stand-in for Kabeja's org.kabeja.tools.SAXProcessingManagerBuilder (Kabeja is on no registry
// here), written from the callers in cit.myjcomponents: reads a processing config such as
// /conf/process.xml, whose pipeline elements name a pipeline and its output format:
// <processing><pipeline name="svg" format="svg"/>...</processing>
package org.kabeja.tools;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.kabeja.processing.ProcessingManager;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SAXProcessingManagerBuilder {

    /** A config that cannot be read throws IllegalArgumentException. */
    public static ProcessingManager buildFromStream(InputStream in) {
        ProcessingManager manager = new ProcessingManager();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                public void startElement(String uri, String localName, String qName, Attributes a) {
                    if (qName.equals("pipeline")) manager.addPipeline(a.getValue("name"), a.getValue("format"));
                }
            });
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the processing config: " + e, e);
        }
        return manager;
    }
}

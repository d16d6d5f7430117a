package cit.myjcomponents;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.kabeja.dxf.DXFDocument;
import org.kabeja.parser.Parser;
import org.kabeja.parser.ParserBuilder;
import org.kabeja.processing.ProcessingManager;
import org.kabeja.tools.SAXProcessingManagerBuilder;

/**
 * Utility conversio file from DXF to ?
 * PNG,PDF,SVG,JPG
 */
public class UtilityDXF
{

    /** The encoding.*/
    private String encoding = "";

    /** The source file.*/
    private String sourceFile;

    /** The destination file.*/
    private String destinationFile;

    /** The parser.*/
    private Parser parser;

    private boolean process = false;

    /** The directory mode.*/
    private boolean directoryMode = true; // whether a directory should be processed

    /** The processor manager.*/
    private ProcessingManager processorManager;

    /** The pipeline.*/
    private String pipeline;

    /** The nogui.*/
    private boolean nogui = false;

    /**
     * Stores the arguments in fields, creates the config and parser on first use, then converts.
     * The pipe name must match a pipeline in the processing config. Returns false if fileIn is not
     * an existing regular file or if the conversion fails.
     */
    private boolean convetFile(String pipe, String fileIn, String fileOut)
    {
        sourceFile = fileIn;
        destinationFile = fileOut;
        pipeline = pipe;

        // Loaded once; calling setProcessConfig first means this default is never read.
        if (processorManager == null)
        {
            setProcessConfig(getClass()
                    .getResourceAsStream("/conf/process.xml"));
        }
        // Created once and reused for every later conversion.
        if (parser == null)
        {
            parser = ParserBuilder.createDefaultParser();
        }
        File f = new File(sourceFile);

        // Missing paths and directories are rejected without parsing.
        if (f.exists() && f.isFile())
        {
            return parseFile(f, destinationFile);
        }

        return false;
    }

    /**
     * Convert file from convert file from dxf to svg.
     * 
     * @param fileIn
     *            the file in
     * @param fileOut
     *            the file out
     * @return true, if convert file from dx fto svg
     */
    public boolean convertFileFromDXFtoSVG(String fileIn, String fileOut)
    {
        return convetFile("svg", fileIn, fileOut);
    }

    /**
     * Convert file from convert file from dxf to JPG.
     * 
     * @param fileIn
     *            the file in
     * @param fileOut
     *            the file out
     * @return true, if convert file from dx fto jpg
     */
    public boolean convertFileFromDXFtoJPG(String fileIn, String fileOut)
    {
        // The pipeline name is "jpeg", not "jpg".
        return convetFile("jpeg", fileIn, fileOut);
    }

    /**
     * Convert file from convert file from dxf to PNG.
     * 
     * @param fileIn
     *            the file in
     * @param fileOut
     *            the file out
     * @return true, if convert file from dx fto png
     */
    public boolean convertFileFromDXFtoPNG(String fileIn, String fileOut)
    {
        return convetFile("png", fileIn, fileOut);
    }

    /**
     * Convert file from convert file from dxf to PDF.
     * 
     * @param fileIn
     *            the file in
     * @param fileOut
     *            the file out
     * @return true, if convert file from dx fto pdf
     */
    public boolean convertFileFromDXFtoPDF(String fileIn, String fileOut)
    {
        return convetFile("pdf", fileIn, fileOut);
    }

    /**
     * Parses the file.
     * 
     * @param f
     *            the f
     * @param output
     *            the output
     */
    private boolean parseFile(File f, String output)
    {
        try
        {
            InputStream in = new FileInputStream(f);
            try
            {
                parser.parse(in, encoding);
            } finally
            {
                in.close();
            }
            DXFDocument doc = parser.getDocument();
            // The caller's pipeline name selects the output format written to the stream.
            FileOutputStream out = new FileOutputStream(output);
            try
            {
                processorManager.process(doc, new HashMap(), this.pipeline,
                        out);
            } finally
            {
                out.close();
            }
        } catch (Exception e)
        {
            // Any parse or output failure is printed and reported as false, not thrown.
            System.out.println(getClass().getName() + ": " + e);
            return false;
        }
        return true;
    }

    /**
     * Replaces the pipeline configuration used by later conversions.
     */
    public void setProcessConfig(InputStream in)
    {
        processorManager = SAXProcessingManagerBuilder.buildFromStream(in);
    }

}

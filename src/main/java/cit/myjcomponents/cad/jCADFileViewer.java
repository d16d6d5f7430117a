/*
 * Hosts one CAD viewer at a time in a panel. setfile picks a DXF or SVG viewer, either by type
 * code or by file extension, creates it on first use and makes it the only child. It then loads
 * the stream into that viewer and records the type in tipoFileCurrent. The image and PNG methods
 * forward to whichever viewer that field names, and they do nothing or return null while it is
 * undefinedFile. Both viewers are kept once created, so switching types swaps the child without
 * discarding the other viewer.
 */
package cit.myjcomponents.cad;

public class jCADFileViewer extends javax.swing.JPanel {
    
    /**
     * Type codes passed to setfile and stored in tipoFileCurrent; any other code makes setfile
     * return false without touching the panel.
     */
    public static int   undefinedFile   = -1;
    public static int   dxfFile         = 0;
    public static int   svgFile         = 1;
    
    /**
     * Print size in pixels, 2400 by 1600 by default; it reaches the viewers only through
     * setDimensionForPrint(int,int).
     */
    public int                      widthForPrint   = 1200 * 2;
    public int                      heightForPrint  = 800 * 2;
    
    private int             tipoFileCurrent = undefinedFile;
    /**
     * Created lazily by setfile and reused for every later file of the same type.
     */
    private jDXFViewer      jDXFViewer      = null;
    private jSVGViewer      jSVGViewer      = null;
        
    /** Creates new form jCADFileViewer */
    public jCADFileViewer() {
        super();                
        initComponents();
    }
    
    /**
     * Asks each existing viewer to re-apply its own print size; the values held here are not
     * pushed down, so a viewer created after the last two-argument call keeps its own defaults.
     */
    public void setDimensionForPrint(){     
        if (jDXFViewer!=null) jDXFViewer.setDimensionForPrint();
        if (jSVGViewer!=null) jSVGViewer.setDimensionForPrint();
    }
    
    /**
     * Stores the size and copies it into each viewer that already exists before asking it to
     * resize, e.g. (3000, 2000) gives the DXF viewer a 3000 by 2000 print canvas.
     */
    public void setDimensionForPrint(int width,int height){     
        widthForPrint   = width;
        heightForPrint  = height;
        if (jDXFViewer!=null) {
            jDXFViewer.widthForPrint    = widthForPrint;
            jDXFViewer.heightForPrint   = heightForPrint;
            jDXFViewer.setDimensionForPrint();
        }    
        if (jSVGViewer!=null) {
            jSVGViewer.widthForPrint    = widthForPrint;
            jSVGViewer.heightForPrint   = heightForPrint;
            jSVGViewer.setDimensionForPrint();
        }    
    }
    
    public int getWidthForPrint(){
        return this.widthForPrint;
    }
    
    public int getHeightForPrint(){
        return this.heightForPrint;
    }
            
    public java.awt.Dimension getDimensioneForPrint(){
        return (new java.awt.Dimension(this.widthForPrint,this.heightForPrint));
    }
    
    /**
     * The current child stays in place, but after this the image and PNG methods are no-ops until
     * setfile runs again.
     */
    public void reset(){
        if (jDXFViewer!=null) {
            jDXFViewer.reset();
        }
        if (jSVGViewer!=null) {
            jSVGViewer.reset();
        }
        tipoFileCurrent = undefinedFile;
    }
            
    /**
     * The caller owns the stream and closes it. The type code is recorded before loading, so it
     * stays set even when the viewer returns false.
     */
    public boolean setfile( int tipoFileCad  , java.io.InputStream fis , java.util.HashMap map           , String phiMaiuscolo ){
        if (fis==null) return false;
        if (tipoFileCad==dxfFile){
            if (jDXFViewer==null) jDXFViewer=new jDXFViewer();
            // removeAll keeps exactly one viewer as child; validate re-lays out the panel after
            // the swap.
            removeAll();
            add(jDXFViewer);
            validate();
            tipoFileCurrent = dxfFile;
            return jDXFViewer.setDXFfile(fis,map,phiMaiuscolo);
        } else if (tipoFileCad==svgFile){
            if (jSVGViewer==null) jSVGViewer=new jSVGViewer();
            removeAll();
            add(jSVGViewer);
            validate();
            tipoFileCurrent = svgFile;
            return jSVGViewer.setSVGfile(fis,map,phiMaiuscolo);
        }
        return false;
    }
    
    /**
     * Chooses the viewer by extension, case-insensitively, so PLAN.DXF and plan.dxf both load as
     * DXF; other names, or a failure to open the file, return false. Try-with-resources closes the
     * stream once the load call returns.
     */
    public boolean setfile( String fName , java.util.HashMap map           , String phiMaiuscolo  ){
        if (fName==null) return false;
        if (fName.toLowerCase().endsWith(".dxf")){
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(dxfFile,tmpFis,map,phiMaiuscolo);
                }
            } catch (Exception e){
                return false;
            }
        } else if (fName.toLowerCase().endsWith(".svg")) {
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(svgFile,tmpFis,map,phiMaiuscolo);
                }
            } catch (Exception e){
                return false;
            }            
        }
        return false;
    }
    
    /**
     * Same as above with an empty phiMaiuscolo.
     */
    public boolean setfile( String fName , java.util.HashMap map           ){
        if (fName==null) return false;
        if (fName.toLowerCase().endsWith(".dxf")){
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(dxfFile,tmpFis,map,"");
                }
            } catch (Exception e){
                return false;
            }
        } else if (fName.toLowerCase().endsWith(".svg")) {
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(svgFile,tmpFis,map,"");
                }
            } catch (Exception e){
                return false;
            }
        }
        return false;
    }
    
    /**
     * Same again with a null map and an empty phiMaiuscolo.
     */
    public boolean setfile( String fName  ){
        if (fName==null) return false;
        if (fName.toLowerCase().endsWith(".dxf")){
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(dxfFile,tmpFis,null,"");
                }
            } catch (Exception e){
                return false;
            }
        } else if (fName.toLowerCase().endsWith(".svg")) {
            try{
                java.io.File tmpFile = new java.io.File( fName );
                try (java.io.FileInputStream tmpFis = new java.io.FileInputStream(tmpFile)){
                    return this.setfile(svgFile,tmpFis,null,"");
                }
            } catch (Exception e){
                return false;
            }
        }
        return false;
    }
    
    
    /**
     * Returns the current viewer's on-screen image, or null when no type is recorded.
     */
    public java.awt.image.BufferedImage getImage(){
        if (tipoFileCurrent==dxfFile && jDXFViewer!=null)
            return jDXFViewer.getImage();
        else if (tipoFileCurrent==svgFile &&jSVGViewer!=null)
            return jSVGViewer.getImage();
        return null;
    }
   
    /**
     * Same selection as getImage, but from the viewer's print-sized rendering.
     */
    public java.awt.image.BufferedImage getImageForPrint(){
        if (tipoFileCurrent==dxfFile && jDXFViewer!=null)
            return jDXFViewer.getImageForPrint();
        else if (tipoFileCurrent==svgFile && jSVGViewer!=null)
            return jSVGViewer.getImageForPrint();
        return null;
    }
    
    /**
     * Does nothing when no type is recorded.
     */
    public void storePNG( String nomefile ){
        if (tipoFileCurrent==dxfFile && jDXFViewer!=null){
            jDXFViewer.storePNG( nomefile );            
        } else if (tipoFileCurrent==svgFile && jSVGViewer!=null) {
            jSVGViewer.storePNG( nomefile );
        }        
    }
    
    public void storePNGForPrint( String nomefile ){
        if (tipoFileCurrent==dxfFile && jDXFViewer!=null){
            jDXFViewer.storePNGForPrint( nomefile );            
        } else if (tipoFileCurrent==svgFile && jSVGViewer!=null) {
            jSVGViewer.storePNGForPrint( nomefile );
        }        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        
        // Horizontal box layout for the single viewer child added by setfile.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));
        
    }//GEN-END:initComponents
    
}

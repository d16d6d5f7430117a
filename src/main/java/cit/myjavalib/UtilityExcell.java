/*
 * Fills a copy of an Excel template with values, putting each named value in the sheet cell that a
 * mapping XML file assigns to it. AggiornaExcell checks the name and value lists, has getXmlFile
 * load the mappings into ElencoNodi, and copies the template into the output workbook. It then has
 * processaXml write each value with a cell format built from the mapping's formatting tags or,
 * where a tag is absent, copied from the template cell. An optional second mapping file is loaded
 * and applied after the first, on the same output. The mapping list, the output workbook and the
 * current field name are instance fields, so calls on one instance must not overlap; the three
 * build methods separately derive a format copied from an existing blank cell.
 */
package cit.myjavalib;

import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jxl.CellType;
import jxl.Workbook;
import jxl.biff.DisplayFormat;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Blank;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UtilityExcell{

  /**
   * Optional font family. When set, processaXml uses its name instead of Arial, while the point
   * size still comes from the template cell.
   */
  private Font font=null;
  
  /**
   * Cell mappings read by getXmlFile and searched by getNodoXml. The list is cleared before each
   * mapping file is loaded, so it holds only the current file's entries.
   */
  private ArrayList <Nodo>ElencoNodi=new ArrayList<Nodo>();
  /**
   * Element names read from the mapping XML. Each Record element holds one mapping: foglio,
   * variabile, riga and colonna are required, and the formatting tags are optional.
   */
  private final String STR_RECORD="Record";
  private final String STR_FOGLIO="foglio";
  private final String STR_VARIABILE="variabile";  
  private final String STR_ROOTNOME="rootnome";
  private final String STR_DIMENSIONE="dimensione";
  private final String STR_RIGA="riga";
  private final String STR_COLONNA="colonna";
  private final String STR_ALLINEAMENTO="allineamento";
  private final String STR_ALLINEAMENTOV="allineamentov";
  private final String STR_BOLD="bold";
  private final String STR_BORDER="bordo";
  private final String STR_WRAP="wrap";
  private final String STR_INDENTATION="indentation";
  /**
   * Number of fields in the current processaXml pass, taken from the size of the names list.
   */
  private int n_campi=0;
  
  /**
   * Name and value of the field being written. l_var keeps its value after a failure, so the error
   * dialog in AggiornaExcell can report which field was in progress.
   */
  private String l_var=null;
  private Object l_val=null;
  /**
   * Working objects shared by processaXml and AggiornaExcell; l_wk_book is the output copy that
   * AggiornaExcell writes and closes.
   */
  private WritableSheet l_sh=null;
  private Workbook l_wk_book_src=null;
  private WritableWorkbook l_wk_book=null;
  private WritableCell l_cell=null;
  private WritableFont l_font=null;
  private WritableCellFormat l_cell_fmt=null;
  private Label l_lab=null;
  private jxl.write.Number l_number=null;
  
  public void setFont(Font font){
    this.font=font;
  }
  
  /**
   * One mapping entry: target sheet name, field name, zero-based row and column, and the optional
   * formatting values as read from the XML. The formatting values are lowercased, except
   * Indentation, and are null when the tag is absent.
   */
  private class Nodo{
    public String Foglio=null;
    public String Nome=null;
    public int Riga=0;
    public int Colonna=0;
    public String Allineamento=null;
    public String AllineamentoV=null;
    public String Bold=null;
    public String Bordo=null;
    public String Wrap=null;
    public String Indentation=null;
    
  }
  
  /**
   * Linear search by name. With duplicate names the first entry loaded wins, and null means the
   * field has no cell, so processaXml skips it.
   */
  private Nodo getNodoXml(String l_var){
    for(int i=0;i<ElencoNodi.size();i++){
      Nodo l_n=ElencoNodi.get(i);
      if(l_n.Nome.equals(l_var)){
        return(l_n);
      }
    }
   return(null);
  }

  /**
   * Single-language form: passes null as the second mapping file, so only FileXml is applied.
   */
  public boolean AggiornaExcell(String FileXml,String FileTemplate,String FileOutput,
                                ArrayList NomiCampi,ArrayList ValoriCampi){
    return(AggiornaExcell(FileXml, null, FileTemplate, FileOutput, NomiCampi, ValoriCampi));
  }
  
  /**
   * Returns false without touching any file when a path is empty, when the two lists differ in
   * size, or when they are empty. It returns true once the output is written, even if processaXml
   * stopped early on a field, and false after an error dialog if loading, copying or writing
   * throws.
   */
  public boolean AggiornaExcell(String FileXml,String FileXmlLingua,String FileTemplate,String FileOutput,
                                ArrayList NomiCampi,ArrayList ValoriCampi)
  {
      
    if(FileXml.equals("") ||    FileTemplate.equals("") ||    FileOutput.equals("")){
      return(false);
    }
    if(NomiCampi.size()!=ValoriCampi.size()){
      return(false);
    }
    if(NomiCampi.size()<=0){
      return(false);
    }
    Boolean l_stat=false;
    try{
      // Resetting both the mapping list and the output reference keeps a previous call's state
      // out; a false from getXmlFile returns before any output file is created.
      ElencoNodi.clear();
      l_wk_book=null;
      if(!getXmlFile(FileXml)){
        return(false);
      }
      // The template is only read. Workbook.getWorkbook throws for a missing or unreadable file,
      // which ends in the error dialog below.
      l_wk_book_src=Workbook.getWorkbook(new File(FileTemplate));
      // The output starts as a copy of the template, so unmapped cells keep the template's content
      // and format.
      l_wk_book=Workbook.createWorkbook(new File(FileOutput),l_wk_book_src);
      processaXml(NomiCampi, ValoriCampi);
      // The language file is applied after the main one with the same names and values, and any
      // cell it maps again is rewritten in this second pass. If it fails to load, its own error
      // dialog appears, but the output is still written with the first pass only.
      if(FileXmlLingua!=null){     // se e' mutilingua
        ElencoNodi.clear();
        if(getXmlFile(FileXmlLingua)){
          processaXml(NomiCampi, ValoriCampi);
        }  
      } 
      // write must come before close; closing alone does not save the copied data.
      l_wk_book.write();
      l_wk_book.close();        
      l_stat=true;
    }
    catch(Exception e){
      // Reports the field l_var last set by processaXml. It may belong to an earlier field, or be
      // null if the failure came before any field was processed.
      JOptionPane.showMessageDialog(null,"updateExcell   var:"+l_var+"  "+ e,"Errore",JOptionPane.ERROR_MESSAGE);
      System.out.println(getClass().getName()+": "+ e);
      // Closing the partly built output releases the file; a second failure here is only logged.
      if(l_wk_book!=null){
        try{
          l_wk_book.close();
        }
        catch(Exception ee){
          System.out.println(getClass().getName()+": "+ ee);
        }
      }
    }
    return(l_stat);
  }
  
  /**
   * For each name/value pair that has a mapping, builds a fresh cell format and writes the value.
   * Any exception ends the whole loop, so fields after the failing one are not written. The
   * exception is only printed, so the caller still writes the workbook.
   */
  private void processaXml(ArrayList NomiCampi,ArrayList ValoriCampi){
    int l_col=0;
    int l_riga=0;
    n_campi=NomiCampi.size();
    try{
      for(int l_i=0;l_i<n_campi;l_i++){
        // cerco nel file xml la cella
        l_var=(String)NomiCampi.get(l_i);
        l_val=ValoriCampi.get(l_i);
        Nodo l_n=getNodoXml(l_var);
        if(l_n!=null){
          // Sheets are looked up by name; an unknown sheet name makes the next call throw and ends
          // the loop.
          l_sh=l_wk_book.getSheet(l_n.Foglio);
          l_riga=l_n.Riga;
          l_col=l_n.Colonna;
          // jxl takes the column before the row.
          l_cell=l_sh.getWritableCell(l_col,l_riga);
          // A cell without a format has no font size to copy, so a Blank is placed first and read
          // again. The steps below read size, alignment, borders, wrap and indentation from this
          // cell.
          if(l_cell.getCellFormat()==null){
            l_sh.addCell(new Blank(l_col,l_riga));
            l_cell=l_sh.getWritableCell(l_col,l_riga);
          }
          // parte relativa alla modifica del formato della cella
          // tipo carattere
          if(l_n.Bold!=null){
            // se definito il carattere lo uso altrimenti uso quello del modello
            if(l_n.Bold.equals("true")){
              // The font keeps only the template's point size. The family is Arial or the font
              // field's name, and the weight is bold only for "true" (the parser lowercases it, so
              // "TRUE" counts too); an absent tag or any other value gives normal weight.
              if(font==null){
                l_font=new WritableFont(WritableFont.ARIAL,
                                        l_cell.getCellFormat().getFont().getPointSize(), 
                                        WritableFont.BOLD);              
              } 
              else {
                l_font=new WritableFont(WritableFont.createFont(font.getName()),
                                        l_cell.getCellFormat().getFont().getPointSize(),
                                        WritableFont.BOLD);
              }
            } 
            else 
            {
              if(font==null){ 
                l_font=new WritableFont(WritableFont.ARIAL, 
                                        l_cell.getCellFormat().getFont().getPointSize(), 
                                        WritableFont.NO_BOLD);
                } 
              else
              {       
                l_font=new WritableFont(WritableFont.createFont(font.getName()), 
                                        l_cell.getCellFormat().getFont().getPointSize(), 
                                        WritableFont.NO_BOLD);            
              } 
            } 
          }
          else
          {
            if(font==null){
              l_font=new WritableFont(WritableFont.ARIAL, 
                                      l_cell.getCellFormat().getFont().getPointSize(),
                                      WritableFont.NO_BOLD);  
            }
            else
            {
              l_font=new WritableFont(WritableFont.createFont(font.getName()),
                                      l_cell.getCellFormat().getFont().getPointSize(),
                                      WritableFont.NO_BOLD);
            }              
          }
          // The new format starts from defaults, so each attribute below is set explicitly, from
          // the mapping or copied from the template cell, to keep the template's look where the
          // mapping says nothing.
          l_cell_fmt=new WritableCellFormat(l_font);
          l_cell=l_sh.getWritableCell(l_col,l_riga);
          // se definito l'allineamento lo uso altrimenti uso quello del modello
            if(l_n.Allineamento!=null){
            // "right" and "centre" are recognised, and any other value present means left.
            // "centre" also turns wrap on, but the wrap step further down sets wrap again in every
            // case, from the Wrap tag or from the template.
            if(l_n.Allineamento.equals("right"))
              l_cell_fmt.setAlignment(Alignment.RIGHT);
           else if(l_n.Allineamento.equals("centre")){
              l_cell_fmt.setAlignment(Alignment.CENTRE);
              l_cell_fmt.setWrap(true);
            }  
           else
              l_cell_fmt.setAlignment(Alignment.LEFT);          
          } 
          else
          {
            l_cell_fmt.setAlignment(l_cell.getCellFormat().getAlignment());
          }    
          if(l_n.AllineamentoV!=null){
            // "up" gives top, "centre" gives centre, and any other value present gives bottom.
            if(l_n.AllineamentoV.equals("up")){
              l_cell_fmt.setVerticalAlignment(VerticalAlignment.TOP);
            } else if(l_n.AllineamentoV.equals("centre")){
              l_cell_fmt.setVerticalAlignment(VerticalAlignment.CENTRE);
            } else {
              l_cell_fmt.setVerticalAlignment(VerticalAlignment.BOTTOM);            
            }
          } else {
            l_cell_fmt.setVerticalAlignment(l_cell.getCellFormat().getVerticalAlignment());                
          }
          // se definito il bordo lo uso altrimenti uso quello del modello
          if(l_n.Bordo!=null){
            // "true" draws thin lines on all four sides and any other value removes them. Without
            // the tag, each side copies the template's line style separately.
            if(l_n.Bordo.equals("true")){
                l_cell_fmt.setBorder(Border.ALL,BorderLineStyle.THIN);
            } else {
            l_cell_fmt.setBorder(Border.ALL,BorderLineStyle.NONE);
            }
          } else {
            BorderLineStyle top=l_cell.getCellFormat().getBorderLine(Border.TOP);
            BorderLineStyle botton=l_cell.getCellFormat().getBorderLine(Border.BOTTOM);
            BorderLineStyle left=l_cell.getCellFormat().getBorderLine(Border.LEFT);
            BorderLineStyle right=l_cell.getCellFormat().getBorderLine(Border.RIGHT);
            l_cell_fmt.setBorder(Border.TOP,top);
            l_cell_fmt.setBorder(Border.BOTTOM,botton);
            l_cell_fmt.setBorder(Border.LEFT,left);
            l_cell_fmt.setBorder(Border.RIGHT,right);           
          }
          // se definito il wrap lo uso altrimenti uso quello del modello
          if(l_n.Wrap!=null){
            if(l_n.Wrap.equals("true")){
              l_cell_fmt.setWrap(true);
            }
            else
            {
                l_cell_fmt.setWrap(false);
            }
          }
          else
          {
            l_cell_fmt.setWrap(l_cell.getCellFormat().getWrap());             
          }
          // se definito la indentazione lo uso altrimenti uso quello del modello
          if(l_n.Indentation!=null){
            // The text must be an integer; otherwise parseInt throws, and through the catch below
            // no further fields are written.
            l_cell_fmt.setIndentation(Integer.parseInt(l_n.Indentation));
          }
          else
          {
            l_cell_fmt.setIndentation(l_cell.getCellFormat().getIndentation());             
          }        
          // Blank cells, including ones just added, have type EMPTY. A cell that already holds
          // content accepts only a String value; numeric values for such a cell are skipped,
          // leaving the template content.
          if(l_cell.getType()!=CellType.EMPTY){
            if(l_val instanceof String){
              l_lab=new Label(l_col,l_riga,l_val.toString(),l_cell_fmt);
              l_sh.addCell(l_lab);
            }            
          }          
          else
          {
            // On an empty cell, a String becomes a Label and a Double, Integer or Long becomes a
            // Number cell; a value of any other type leaves the cell blank.
            if(l_val instanceof String){
              l_lab=new Label (l_col,l_riga,l_val.toString(),l_cell_fmt);
                   l_sh.addCell(l_lab);
            }
            if(l_val instanceof Double){
              l_number = new jxl.write.Number (l_col,l_riga,((Double)l_val).doubleValue(),l_cell_fmt);
              l_sh.addCell(l_number);
            }
            if(l_val instanceof Integer){
              l_number = new jxl.write.Number (l_col,l_riga,((Integer)l_val).intValue(),l_cell_fmt);
              l_sh.addCell(l_number);
            }
            if(l_val instanceof Long){
              l_number = new jxl.write.Number (l_col,l_riga,((Long)l_val).longValue(),l_cell_fmt);
              l_sh.addCell(l_number);
            }            
          }
        } 
      }        
    }
    catch(Exception e){
     // Only printed; AggiornaExcell does not learn of the failure.
     System.out.println(e);
    }
  }
  
  
  /**
   * Parses a mapping file into ElencoNodi and returns true on success. A Record missing foglio,
   * variabile, riga or colonna, or with a non-numeric row or column, throws to the outer catch,
   * which shows a dialog and returns false. Entries added from earlier records stay in the list.
   */
  private boolean getXmlFile(String FileXml){
    boolean l_ret=true;
    DocumentBuilderFactory l_dbf=null;
    DocumentBuilder l_db=null;
    Document l_doc=null;
    NodeList l_nodeLst=null;
    Node l_fstNode=null;
    int l_i=0;
    int l_num=0;
    Element l_fstElmnt=null;
    NodeList l_fstNmElmntLst=null;
    Element l_fstNmElmnt=null;
    Element l_lstNmElmnt=null;
    NodeList l_fstNm=null;
    NodeList l_lstNmElmntLst=null;
    NodeList l_lstNm=null;
    String l_var=null;
    String l_root=null;
    String l_foglio=null;
    String l_riga=null;
    String l_col=null;
    String l_bold=null;
    String l_bordo=null;
    String l_allineamento=null;
    String l_allineamentov=null;
    String l_wrap=null;
    String l_indentation=null;
    int l_dimensione=0;
    
    File l_file=null;
    try{            
      l_file = new File(FileXml);    
      l_dbf = DocumentBuilderFactory.newInstance();
      // nessuna entita' o DTD esterna
      l_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      l_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      l_dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      l_db = l_dbf.newDocumentBuilder();
      l_doc = l_db.parse(l_file);
      // normalize merges adjacent text nodes, so each tag's text is its single first child, as the
      // item(0) reads below expect.
      l_doc.getDocumentElement().normalize();
      // getElementsByTagName searches at any depth, so Record elements anywhere in the document
      // are read, and each record uses the first matching descendant tag.
      l_nodeLst = l_doc.getElementsByTagName(STR_RECORD);                        
      l_num=l_nodeLst.getLength();
      
      for(l_i=0;l_i< l_num;l_i++){
        l_fstNode = l_nodeLst.item(l_i);
        if (l_fstNode.getNodeType() == Node.ELEMENT_NODE) {
          l_fstElmnt = (Element)l_fstNode;
          l_fstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_FOGLIO);
          l_fstNmElmnt = (Element)l_fstNmElmntLst.item(0);
          l_fstNm = l_fstNmElmnt.getChildNodes();
          // The first child node is the text content; an empty tag has no child and throws.
          l_foglio=l_fstNm.item(0).getNodeValue();  
          l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_VARIABILE);
          l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
          l_lstNm = l_lstNmElmnt.getChildNodes();
          l_var=l_lstNm.item(0).getNodeValue();
          l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_RIGA);
          l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
          l_lstNm = l_lstNmElmnt.getChildNodes();
          l_riga=l_lstNm.item(0).getNodeValue();
          l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_COLONNA);
          l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
          l_lstNm = l_lstNmElmnt.getChildNodes();
          l_col=l_lstNm.item(0).getNodeValue(); 
          // bold puo' mancare
          try{
            // Each optional tag is read in its own try, so a missing or empty tag yields null. The
            // variable is reassigned for every record, so no value carries over from the previous
            // record. Values are lowercased to match the literal comparisons in processaXml.
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_BOLD);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_bold=l_lstNm.item(0).getNodeValue();  
            l_bold=l_bold.toLowerCase();
          }
          catch(Exception ee){
            l_bold=null;
          }
          
          try{
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_ALLINEAMENTO);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_allineamento=l_lstNm.item(0).getNodeValue();  
            l_allineamento=l_allineamento.toLowerCase();
          }
          catch(Exception ee){
            l_allineamento=null;
          }
          
          try{
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_ALLINEAMENTOV);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_allineamentov=l_lstNm.item(0).getNodeValue();  
            l_allineamentov=l_allineamentov.toLowerCase();
          }
          catch(Exception ee){
            l_allineamentov=null;
          }        
          try{
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_BORDER);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_bordo=l_lstNm.item(0).getNodeValue();  
            l_bordo=l_bordo.toLowerCase();
          }
          catch(Exception ee){
            l_bordo=null;
          }
          try{
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_WRAP);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_wrap=l_lstNm.item(0).getNodeValue();  
            l_wrap=l_wrap.toLowerCase();
          }
          catch(Exception ee){
            l_wrap=null;
          }
          try{
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_INDENTATION);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            // Indentation is not lowercased; processaXml parses it as an integer.
            l_indentation=l_lstNm.item(0).getNodeValue();  
          }
          catch(Exception ee){
            l_indentation=null;
          }
          // The name "Array[]" expands one record into dimensione mappings down one column.
          // Example: rootnome "voce", dimensione 3, riga 5 and colonna 2 give voce0, voce1 and
          // voce2 at zero-based rows 4, 5 and 6, column 1. A dimensione of zero or less adds
          // nothing.
          if(l_var.equals("Array[]")){
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_ROOTNOME);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_root=l_lstNm.item(0).getNodeValue();
            l_lstNmElmntLst = l_fstElmnt.getElementsByTagName(STR_DIMENSIONE);
            l_lstNmElmnt = (Element)l_lstNmElmntLst.item(0);
            l_lstNm = l_lstNmElmnt.getChildNodes();
            l_dimensione=Integer.parseInt(l_lstNm.item(0).getNodeValue()); 
            int ll_riga=Integer.parseInt(l_riga);
            int ll_colonna=Integer.parseInt(l_col);            
            // Rows and columns in the XML are 1-based; jxl uses 0-based indices.
            ll_riga--;
            ll_colonna--;
            for(int j=0;j<l_dimensione;j++){
              Nodo l_n=new Nodo();
              l_n.Foglio=l_foglio;
              l_n.Nome=l_root+Integer.toString(j);
              // Post-increment: the first element takes the starting row and each later one the
              // row below.
              l_n.Riga=ll_riga++;
              l_n.Colonna=ll_colonna;
              l_n.Bold=l_bold;
              l_n.Allineamento=l_allineamento;
              l_n.AllineamentoV=l_allineamentov;
              l_n.Bordo=l_bordo;
              l_n.Wrap=l_wrap;
              l_n.Indentation=l_indentation;
              ElencoNodi.add(l_n);
            }
          }
          else
          {
            Nodo l_n=new Nodo();
            l_n.Foglio=l_foglio;
            l_n.Nome=l_var;
            // Example: riga 3 and colonna 2 become Riga 2 and Colonna 1, which is cell B3 of the
            // sheet.
            l_n.Riga=Integer.parseInt(l_riga);
            l_n.Colonna=Integer.parseInt(l_col);
            l_n.Riga--;
            l_n.Colonna--;
            l_n.Bold=l_bold;
            l_n.Allineamento=l_allineamento;
            l_n.AllineamentoV=l_allineamentov;
            l_n.Bordo=l_bordo;
            l_n.Wrap=l_wrap;
            l_n.Indentation=l_indentation;
            ElencoNodi.add(l_n);
          }
        }
      }
    }
    catch(Exception e){
      // Shows the local l_var, the name of the record being read. If a record failed before its
      // name was read, this is the previous record's name, or null for the first record.
      JOptionPane.showMessageDialog(null,"getXmlFile   var:"+l_var+"  "+ e,"Errore",JOptionPane.ERROR_MESSAGE);
      System.out.println(getClass().getName()+": "+ e);  
      l_ret=false;
    }
    return(l_ret);
  }
  /***
   * @param WritableSheet - foglio di lavoro
   * @param int - colonna
   * @param int - riga
   * @return WritableCellFormat - ritorna il formato della cella individuata da  s,colonna,riga
   */
  public WritableCellFormat buildStringCellFormat(WritableSheet s,int colonna,int riga){
    try {
      // The cell must be a Blank; any other cell type fails the cast, and the method prints the
      // error and returns null. The font, the four border styles, both alignments, wrap and
      // indentation are copied.
      Blank b=(Blank)s.getCell(colonna,riga);
      WritableFont l_font=new WritableFont(b.getCellFormat().getFont());
      WritableCellFormat l_cell_format=new WritableCellFormat(l_font);
      l_cell_format.setBorder(Border.TOP,b.getCellFormat().getBorderLine(Border.TOP));
      l_cell_format.setBorder(Border.BOTTOM,b.getCellFormat().getBorderLine(Border.BOTTOM));
      l_cell_format.setBorder(Border.LEFT,b.getCellFormat().getBorderLine(Border.LEFT));
      l_cell_format.setBorder(Border.RIGHT,b.getCellFormat().getBorderLine(Border.RIGHT));
      l_cell_format.setVerticalAlignment(b.getCellFormat().getVerticalAlignment());
      l_cell_format.setAlignment(b.getCellFormat().getAlignment());
      l_cell_format.setWrap(b.getCellFormat().getWrap());
      l_cell_format.setIndentation(b.getCellFormat().getIndentation());
      return(l_cell_format);
    }
    catch(Exception e){
      System.out.println(getClass().getName()+": "+ e);      
    }
    return(null);
  }
  /***
   * @param WritableSheet - foglio di lavoro
   * @param int - colonna
   * @param int - riga
   * @param String - formato ("General", "#,##0" etc)
   * @return WritableCellFormat - ritorna il formato numerico della cella individuata da  s,colonna,riga
   */
  public WritableCellFormat buildNumberCellFormat(WritableSheet s,int colonna,int riga,String formato){
    try{
      // Same copy as buildStringCellFormat, plus a number format built from the pattern. Any
      // failure, including a cell that is not a Blank, returns null without logging.
      Blank b=(Blank)s.getCell(colonna,riga);
      WritableFont l_font=new WritableFont(b.getCellFormat().getFont());
      NumberFormat l_nf=new NumberFormat(formato);
      WritableCellFormat l_cell_format=new WritableCellFormat(l_font,l_nf);
      l_cell_format.setBorder(Border.TOP,b.getCellFormat().getBorderLine(Border.TOP));
      l_cell_format.setBorder(Border.BOTTOM,b.getCellFormat().getBorderLine(Border.BOTTOM));
      l_cell_format.setBorder(Border.LEFT,b.getCellFormat().getBorderLine(Border.LEFT));
      l_cell_format.setBorder(Border.RIGHT,b.getCellFormat().getBorderLine(Border.RIGHT));
      l_cell_format.setVerticalAlignment(b.getCellFormat().getVerticalAlignment());
      l_cell_format.setAlignment(b.getCellFormat().getAlignment());
      l_cell_format.setWrap(b.getCellFormat().getWrap());
      l_cell_format.setIndentation(b.getCellFormat().getIndentation());
      return(l_cell_format);          
    }
    catch(Exception e){
      return(null);
    }
  }
  /***
   * @param WritableSheet - foglio di lavoro
   * @param int - colonna
   * @param int - riga
   * @param DisplayFormat - formato (NumberFormats.INTEGER,NumberFormats.FLOAT,NumberFormats.PERCENT_INTEGER,NumberFormats.PERCENT_FLOAT,NumberFormats.FORMAT1,NumberFormats.FORMAT2,)
   * @return WritableCellFormat - ritorna il formato numerico della cella individuata da  s,colonna,riga
   */
  public WritableCellFormat buildNumberCellFormat(WritableSheet s,int colonna,int riga,DisplayFormat formato){
    try{
      // As the pattern version, but takes a ready-made DisplayFormat such as the NumberFormats
      // constants; failures return null without logging.
      Blank b=(Blank)s.getCell(colonna,riga);
      WritableFont l_font=new WritableFont(b.getCellFormat().getFont());
      WritableCellFormat l_cell_format=new WritableCellFormat(l_font,formato);
      l_cell_format.setBorder(Border.TOP,b.getCellFormat().getBorderLine(Border.TOP));
      l_cell_format.setBorder(Border.BOTTOM,b.getCellFormat().getBorderLine(Border.BOTTOM));
      l_cell_format.setBorder(Border.LEFT,b.getCellFormat().getBorderLine(Border.LEFT));
      l_cell_format.setBorder(Border.RIGHT,b.getCellFormat().getBorderLine(Border.RIGHT));
      l_cell_format.setVerticalAlignment(b.getCellFormat().getVerticalAlignment());
      l_cell_format.setAlignment(b.getCellFormat().getAlignment());
      l_cell_format.setWrap(b.getCellFormat().getWrap());
      l_cell_format.setIndentation(b.getCellFormat().getIndentation());
      return(l_cell_format);          
    }
    catch(Exception e){
      return(null);
    }
  }
}

/*
 * A report cell is a rectangle that holds a name, a value or image, a type code, alignment, font,
 * colours and margins, and paints itself onto a Graphics2D at a scale factor. render paints the
 * background inside the margin-reduced bounds, restores the caller's colour and then calls
 * drawContent. drawContent draws either the image or the newline-split text through the
 * UtilityGraphics HTML helpers. getContentHeight estimates the text height from the font, and
 * equil tests whether a rectangle covers at least half the cell.
 */
package cit.myjreport.components;

import cit.utility.UtilityGraphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

public class myCell extends Rectangle {

	private UtilityGraphics utilityGraphics=new UtilityGraphics();
	private boolean readOnly;
	private myCell instance=this;
	private static Font defaultFont = new Font("Arial", Font.PLAIN, 24);
	// 单元格的唯一标识
	private long id;

	// 单元格的名称,即文本内容
	private String name = "";

	// 单元格的值
	private Object value = "";
	//单元格的图片值
	private  Image imgValue;
	public String imgFileName;

	// 单元格的类型
	private int type;

	// 各种类型
	public final static int TYPE_NULL = 0;// 无类型

	public final static int TYPE_LABEL = 1;// 类型文本

	public final static int TYPE_TEXTFIELD = 2;// 输入型文本

	public final static int TYPE_TEXTAREA = 3;// 多行输入型文本

	public final static int TYPE_COMBOBOX = 4;// 下拉框

	public final static int TYPE_CHECKBOX = 5;// 复选框

	public final static int TYPE_DATEFIELD = 6;// 日期选择

	public final static int TYPE_IMAGE = 7;// 图片

	public final static int TYPE_PANEL = 8;// 面板

	public final static int TYPE_CUSTOM = 9;// 自定义

	// 单元格的文本横向对齐方式
	public int halignment;

	// 单元格的文本纵向对齐方式
	private int valignment;

	public final static int ALIGN_LEFT = 0;

	public final static int ALIGN_CENTER = 1;

	public final static int ALIGN_RIGHT = 2;

	public final static int ALIGN_TOP = 0;

	public final static int ALIGN_BOTTOM = 2;

	// 字体
	private Font font = defaultFont;

	// 选中状态
	private boolean selected;

	// 下拉框选项
	private String[] comboxOptions;

	// 边界
	private final static Insets DEFAULT_MARGIN = new Insets(0, 0, 0, 0);

	// 单元格与报表边界的间距
	public Insets margin = DEFAULT_MARGIN;
	public final static int innerMargin=3;
	private final static Insets insets=new Insets(innerMargin,innerMargin,innerMargin,innerMargin);

	// 前景色
	public Color foreColor = Color.BLACK;

	// 背景色
	public Color backColor = Color.WHITE;

	// 选中时背景色
	private Color heightLightColor = new Color(224, 224, 224);

	private boolean strachImage = true;

	/**
	 * Takes two corners rather than a size. Each border value fills one byte of the id only while
	 * it stays within 0..255, for example top=1, left=2, bottom=3, right=4 gives
	 * -(16777216+131072+768+4) = -16908060.
	 */
	public myCell(int x1, int y1, int x2, int y2,int top,int left,int bottom,int right) {
		super(x1, y1, x2 - x1, y2 - y1);		
		// 由四条边框线编码出负数标识
		this.id=-(top*256*256*256+left*256*256+bottom*256+right);
	}

	/**
	 * The id stays 0 and the type stays TYPE_NULL.
	 */
	public myCell(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/**
	 * Bounds stay zero, so render returns at once until they are set.
	 */
	public myCell(int typeIn) {
		this.type = typeIn;
	}

	public boolean isSelected() {
		return this.selected;
	}
	
	public void setForeColor(Color c){
		this.foreColor=c;
	}
	public void setBackColor(Color c){
		this.backColor=c;
	}
	
	public Color getForeColor(){
		return this.foreColor;
	}
	public Color getBackColor(){
		return this.backColor;
	}
	
	public void render(int w, int h, Graphics2D g2d,float scala) {
		
		// A cell with no area paints nothing, not even its background.
		if (width <=0 || height <=0){
			return;
		}
		Color color=g2d.getColor();
		//如果被选中了
		if (this.isSelected()) {
			g2d.setColor(heightLightColor);
			g2d.fillRect((int) ((x+margin.left) * scala),(int)((y+margin.top)* scala),(int)((width-margin.left-margin.right)* scala) ,(int) ((height-margin.top-margin.bottom)* scala));
		} else if (backColor.getRed()!=255||backColor.getGreen()!=255||backColor.getBlue()!=255){
			g2d.setColor(backColor);
			g2d.fillRect((int) ((x+margin.left) * scala),(int)((y+margin.top)* scala),(int)((width-margin.left-margin.right)* scala) ,(int) ((height-margin.top-margin.bottom)* scala));
		}
		// Restores the caller's colour before content drawing begins.
		g2d.setColor(color);
		this.drawContent(g2d,scala);
	}
	
	public void render(int w, int h, Graphics2D g2d) {
		this.render(w, h, g2d,1f);
	}

	public void drawContent(Graphics2D g2d,   float scala) { // 绘制单元格内容   //这里的scala是缩放比例因子
		// These locals shadow the Rectangle fields with scaled, margin-reduced values, for example
		// x=10, margin.left=2, scala=1.5 gives 18.
		int x=(int) ((this.x+margin.left) * scala);
		int y=(int)((this.y+margin.top)* scala);
		int width=(int)((this.width-margin.left-margin.right)* scala);
		int height=(int) ((this.height-margin.top-margin.bottom)* scala);
		
		// Integer truncation can make a tiny cell zero-sized at small scales.
		if (height==0 || width==0) return;
		if (this.type == TYPE_IMAGE) { // 如果是图片则绘制
			if (this.imgValue != null){
				// The image is drawn at its natural size from the top-left corner, without scaling
				// to the cell.
				g2d.drawImage(this.imgValue, x, y, null);
			}
			return;
		}
		// Calls the overridden isEmpty, which checks the text, not the Rectangle area.
		if (this.isEmpty()) { // 如果为空，不绘制
			return;			
		}
		if (this.type == TYPE_CHECKBOX) { // 复选框不绘制内容
			g2d.translate(x,y);
			g2d.translate(-x,- y);
			return;
		}
		String displayStr=null;
		// Label cells show their value, and all other types show their name.
		if (this.type == TYPE_LABEL){
			displayStr = this.getStrValue();
		}else{
			displayStr = this.getName();		
			g2d.setColor(Color.RED);
		}
		if (displayStr == null){
			return;
		}
		String[] strs=null;
			strs=displayStr.split("\n");
		if (strs==null || strs.length==0) return;
		Font cfont=null;
		// The bold style is reapplied while deriving a font whose size is multiplied by the scale.
		if (this.font.isBold()){
			cfont=this.font.deriveFont(Font.BOLD,this.font.getSize()*scala);
		}else{
			cfont=this.font.deriveFont(this.font.getSize()*scala);
		}
		g2d.setFont(cfont);
		// Only the first line is measured, and that size serves every line.
		Dimension dimStr=utilityGraphics.getTextDimensionHTML(g2d,strs[0]);
	
		// Gives the baseline offset from the top, for example height 30 and text height 20 give
		// 30-(10/2)=25.
		double dy=height-(height-dimStr.height)/2;
		g2d.setColor(this.foreColor);// 设置字体色
		// A single line honours the horizontal alignment only, and valignment is not consulted.
		if (strs.length==1){
			if (this.halignment==ALIGN_CENTER){ //水平居中
				utilityGraphics.drawStringHTML(g2d, displayStr, x+(width-dimStr.width)/ 2, (int)(y+dy));
			}else if (this.halignment==ALIGN_LEFT){  //水平居左
				utilityGraphics.drawStringHTML(g2d, displayStr, x+innerMargin, (int)(y+dy));
			}else if (this.halignment==ALIGN_RIGHT){//水平居右
				utilityGraphics.drawStringHTML(g2d, displayStr, x+width-dimStr.width-innerMargin, (int)(y+dy));
			}
		}else{
			// Each further line is placed one first-line height below the previous one, starting
			// one height below the top.
			dy=dimStr.height;
			if (this.halignment==ALIGN_LEFT){  //水平居左
				for (int i=0;i<strs.length;i++){
					utilityGraphics.drawStringHTML(g2d, strs[i], x+innerMargin, (int)(y+dy));
					y=(int)(y+dy);
				}
			}
		}
		
		// Leaves the context black for whatever is drawn next.
		g2d.setColor(Color.BLACK);// 设置字体色			
	}
	public void drawContent(Graphics2D g2d) { // 绘制单元格内容
		this.drawContent(g2d, 1f);
	}



	public void setSelected(boolean selectedIn) {
		this.selected = selectedIn;
	}


	public String getName() {
		return name;
	}


	public void setName(String nameIn) {
		this.name = nameIn;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param typeIn
	 *            the type to set
	 */
	public void setType(int typeIn) {
		this.type = typeIn;

	}


	public Object getValue() {
		return value;
	}


	public void setValue(Object valueIn) {
		// Null becomes "" so that isEmpty and getStrValue see an empty string rather than null.
		if (valueIn==null){valueIn="";}
		this.value = valueIn;
	}

	
	@Override
	public boolean isEmpty() {
		// The cell is empty only when both name and value are null or "", so a non-String value
		// such as an Integer never counts as empty.
		if (this.getName()==null || this.getName().equals("")){
			if (this.getValue()==null || this.getValue().equals("")){
				return true;
			}else return false;
		}else return false;
	}


	public Font getFont() {
		return this.font;
	}


	public void setFont(Font fontIn) {
		this.font = fontIn;
	}

	public int getvAlignment() {
		return valignment;
	}


	public void setvAlignment(int alignment) {
		this.valignment = alignment;
	}


	public int gethAlignment() {
		return halignment;
	}


	public void sethAlignment(int alignment) {
		this.halignment = alignment;
	}
	//获取单元格类型的描述
	public static String getTypeDescription(int type){
		// Builds a key rather than readable text, for example type 7 gives "cellType7".
		return "cellType"+String.valueOf(type);
	}


	/**
	 * @param g2
	 * @return 返回该单元格内容的高度值
	 */
	public int getContentHeight(Graphics2D g2) {
		String val=""; 
		val=this.getStrValue();
		// Only the value is measured here, never the name.
		if (val==null || val.equals("")) return 0;
		
		String[] temps=null;		
		temps=val.split("\n");
		if (temps==null || temps.length==0) return 0;
		
		// The line height of a space is truncated and then multiplied by the line count, plus
		// inner margins on both sides, for example 3 lines at 28 px give 84+6=90. The unscaled
		// font is used.
		return (int)g2.getFontMetrics(this.font).getStringBounds(" ", g2).getHeight()*temps.length+innerMargin*2;
	}


	/**
	 * @return 返回字符串值
	 */
	public String getStrValue() {
		// A value that is not a String is converted with toString.
		return this.value == null ? null : this.value.toString();
	}


	public boolean isReadOnly() {
		return readOnly;
	}


	public void setReadOnly(boolean readOnlyIn) {
		this.readOnly = readOnlyIn;
	}
	public Insets getMargin() {
		return margin;
	}


	public void setMargin(Insets marginIn) {
		this.margin = marginIn;
	}
	
	public long getId(){
		return this.id;
	}
	public void setId(long idIn){
		this.id=idIn;
	}
	/**
	 * x2 and y2 are the far corners, not sizes. w and h are the widths of the overlap on each
	 * axis.
	 */
	public boolean equil(int x1,int y1,int x2, int y2){
		//如果重叠的面积不小于单元格面积的一半，则返回true，否则false
		int w=Math.min(this.x+this.width, x2)-Math.max(this.x, x1);
		if (w<=0) return false;
		int h=Math.min(this.y+this.height, y2)-Math.max(this.y, y1);
		if (h<=0) return false;
		// Doubling the overlap avoids a division, for example a cell at 0,0 sized 10x10 against
		// 0,0,10,5 gives 10*5*2=100 >= 100, so the result is true.
		if ((w*h*2)>=(this.width*this.height)){
			return true;
		}else{
			return false;
		}
	}
	
}

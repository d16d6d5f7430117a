package cit.myjavalib;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

public class jGraficoXY extends JComponent implements Serializable
{

///////////////////////////////////////////////////////////////////////////////////////////////////
//DATI E OGGETTI RISERVATI DEL CONTROLLO
///////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean g_HaveMarker=false;
	private boolean g_HaveRedMarker=false;
	private boolean g_HaveMarkerOrizontal=false;
	private boolean g_isMarkerOrizontalSpecial=false;
	private int g_IndexMarkerOrizontal=-1;
	private boolean g_IndexMarkerOrizontal6Grado=true;
	private int nAssiYVisualizzati=0;
	
///////////////////////////////////////////////////////////////////////////////////////////////////	
// ARRAY (LISTE) PUBBLICHE DEGLI ASSI X E Y	
///////////////////////////////////////////////////////////////////////////////////////////////////
	// ELENCO(LISTA O ARRAY) ASSI X ED Y
	// ASSI X
	public class AsseX
	{
		int Tipo=0; // (0=Lineare - 1=Logaritmico - 2= quadratico)
		boolean Speciale=false;
		double[] PercetualiAsseSpeciale=null;
		double[] TaccheAsseSpeciale=null;
		boolean Hided=false;
		boolean HaveGrid=false;
		String Titolo="";
		double FisicalMin=0;
		double FisicalMax=0;
		boolean isAutoMax=true;
		double maggiorazioneAutoSize=1.05;
		int NTacche=10;
		double XMinimaPotenzaLogaritmico=-1;
		int StepXLogaritmico=0;
		int PotenzaXQuadratico=1;
		int StepXQuadratico=0;
		int PrimaPotenzaXQuadratico=0;
		double FisicalStep=-1;
		double FisicalScala;
		String[] labelIstogramma=null;
		boolean AsseDerivato=false;
		int IndexAssePrincipale=-1;
		graficoXYFunzione Funzione=null;
		double valoreMaxTacche=-1;
		
	}	
	public ArrayList<AsseX> elencoAssiX=new ArrayList<AsseX>();
	
	// VALORI AUSILIARI DI LAVORO ASSI X
	private double g_FisicalMarkerX=0;
	private double g_FisicalMarkerY=0;
	private double g_FisicalRedMarkerX=g_FisicalMarkerX;
	
	public ArrayList<AsseY> elencoAssiY=new ArrayList<AsseY>();
	
///////////////////////////////////////////////////////////////////////////////////////////////////	
// ARRAY (LISTE) PUBBLICHE DELLE CURVE DA DISEGNARE	
///////////////////////////////////////////////////////////////////////////////////////////////////	
	public class Curva
	{
		int AsseX=0;
		int AsseY=0;
		boolean Hided=false;
		Color Colore=g_DefaultColoreCurva;
		double[] XP=null;
		double[] YP=null;
		Color ColoreTitolo=null;
		String Titolo="";
		boolean TitoloUp=true;
		boolean TitoloFine=true;
		String TitoloAusiliario1=null;
		String TitoloAusiliario2=null;
		int TipoStroke=0;
		int SpessoreRelativoStroke=-1;
		int AltezzaIncrementaleTitolo=0;
		
	}
	public ArrayList<Curva> elencoCurve=new ArrayList<Curva>();
	
	public class Poligono
	{
		int AsseX=0;
		int AsseY=0;
		boolean Hided=false;
		
		int indexAncorTitolo=-1;
		String titolo=null;
		
		boolean isFilled=true;
		boolean conBordo=true;
		Color ColoreBordo=g_DefaultColoreBordoPoligono;
		Color ColoreFill=g_DefaultColoreFillPoligono;
		Color ColoreTitolo=g_DefaultColoreBordoPoligono;
		double[] XP=null;
		double[] YP=null;
		
	}
	public ArrayList<Poligono> elencoPoligoni=new ArrayList<Poligono>();
	
	public class Curva6Grado
	{
		int AsseX=0;
		int AsseY=0;
		boolean Hided=false;
		Color Colore=g_DefaultColoreCurva;
		double Xmin=0;
		double Xmax=0;
		/**
		 * Seven coefficients, passed in order A[0]..A[6] to CalcolaCurva6Grado.
		 */
		double[] A={0.0,0.0,0.0,0.0,0.0,0.0,0.0};
		int nPunti=0;
		Color ColoreTitolo=null;
		String Titolo="";
		boolean TitoloUp=true;
		boolean TitoloFine=true;
		String TitoloAusiliario1=null;
		String TitoloAusiliario2=null;
		int TipoStroke=0;
		int SpessoreRelativoStroke=-1;
		int AltezzaIncrementaleTitolo=0;
	}
	public ArrayList<Curva6Grado> elencoCurve6Grado=new ArrayList<Curva6Grado>();
	
	
	public class Punto
	{
		int AsseX=0;
		int AsseY=0;
		boolean Filled=true;
		boolean Cross=false;
		boolean Speciale=false;
		double x,y;
		boolean Hided=false;
		Color Colore=g_DefaultColoreCurva;
		double Raggio=0;
		String Titolo="";
		int SpessoreRelativoStroke=-1;
	}
	public ArrayList<Punto> elencoPunti=new ArrayList<Punto>();
	
	
///////////////////////////////////////////////////////////////////////////////////////////////////	
// DATI VIRTUALI	
///////////////////////////////////////////////////////////////////////////////////////////////////
	private int g_VirtualControlWidth=0;
	private int g_VirtualControlHeight=0;
	private int g_Virtual120=0;
	private int g_VirtualoffsetX0Left=0;
	private int g_VirtualoffsetY0Base=0;
	private int g_VirtualoffsetX0Right=0;
	private int g_VirtualoffsetY0=0;
	private BasicStroke g_StrokeCurve=null;
	private BasicStroke g_StrokeRedMarker=null;
	private BasicStroke g_StrokeTrattoMarker=null;

///////////////////////////////////////////////////////////////////////////////////////////////////
//METODI PRIVATI DI CALCOLO DEI MIN\MAX
///////////////////////////////////////////////////////////////////////////////////////////////////
private int calcolaPrimaTaccaLogaritmico(double potenza)
{
	if(potenza>=0)
	{
		potenza=potenza-(int)potenza;
		potenza=potenza*10;
		return (int)potenza;
	}
	else
	{
		potenza=potenza-(int)potenza;
		potenza=potenza*(-10);
		return (int)potenza-1;
	}
}

/**
 * Truncates toward zero to one decimal: 2.37 gives 2.3 and -1.37 gives -1.3.
 */
private double arrotondaPotenza10(double potenzaIn)
{
	int potenzaX10=(int)(potenzaIn*10);
	return ((double)potenzaX10)/10.0;
}




		  /**
		   * Curves are read only at their first and last X, so their XP must be sorted; points and
		   * polygons are scanned in full. XP must not be null. The margin is multiplicative: a
		   * maximum of 100 with 1.05 gives 105. With nothing on the axis, -Double.MAX_VALUE*1.05
		   * overflows to negative infinity.
		   */
		  private double cercaMaxX(int indexAsse)
		  {
			  double retMax=-Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseX==indexAsse&&l_c.XP.length!=0)
				  {
					  if(l_c.XP[0]>retMax)retMax=l_c.XP[0];
					  if(l_c.XP[l_c.XP.length-1]>retMax)retMax=l_c.XP[l_c.XP.length-1];
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseX==indexAsse&&l_p.x>retMax)retMax=l_p.x;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseX==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.XP[j]>retMax)retMax=l_po.XP[j];
					  }
				  }
			  }
			  return retMax*elencoAssiX.get(indexAsse).maggiorazioneAutoSize;
		  }
		  
		  /**
		   * Mirror of cercaMaxX; the margin divides, so 100 with 1.05 gives about 95.2. With
		   * nothing on the axis the result stays finite, Double.MAX_VALUE/1.05.
		   */
		  private double cercaMinX(int indexAsse)
		  {
			  double retMin=Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseX==indexAsse&&l_c.XP.length!=0)
				  {
					  if(l_c.XP[0]<retMin)retMin=l_c.XP[0];
					  if(l_c.XP[l_c.XP.length-1]<retMin)retMin=l_c.XP[l_c.XP.length-1];
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseX==indexAsse&&l_p.x<retMin)retMin=l_p.x;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseX==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.XP[j]<retMin)retMin=l_po.XP[j];
					  }
				  }
			  }
			  return retMin/elencoAssiX.get(indexAsse).maggiorazioneAutoSize;
		  }
		  
		  private double cercaMaxY(int indexAsse)
		  {
			  double retMax=-Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseY==indexAsse&&l_c.YP.length!=0)
				  {
					  for(int j=0;j<l_c.YP.length;j++)
					  {
						  if(l_c.YP[j]>retMax)retMax=l_c.YP[j];
					  }
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseY==indexAsse&&l_p.y>retMax)retMax=l_p.y;
			  }
			  // Polygon Y values are indexed by the length of XP, so YP must be at least as long
			  // as XP.
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseY==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.YP[j]>retMax)retMax=l_po.YP[j];
					  }
				  }
			  }
			  return retMax*elencoAssiY.get(indexAsse).maggiorazioneAutoSize;
		  }
		  
		  private double cercaMinY(int indexAsse)
		  {
			  double retMin=Double.MAX_VALUE;
			  for(int i=0;i<elencoCurve.size();i++)
			  {
				  Curva l_c=elencoCurve.get(i);
				  if(l_c.AsseY==indexAsse&&l_c.YP.length!=0)
				  {
					  for(int j=0;j<l_c.YP.length;j++)
					  {
						  if(l_c.YP[j]<retMin)retMin=l_c.YP[j];
					  }
				  }
			  }
			  for(int i=0;i<elencoPunti.size();i++)
			  {
				  Punto l_p=elencoPunti.get(i);
				  if(l_p.AsseY==indexAsse&&l_p.y<retMin)retMin=l_p.y;
			  }
			  for(int i=0;i<elencoPoligoni.size();i++)
			  {
				  Poligono l_po=elencoPoligoni.get(i);
				  if(l_po.AsseY==indexAsse&&l_po.XP.length!=0)
				  {
					  for(int j=0;j<l_po.XP.length;j++)
					  {
						  if(l_po.YP[j]<retMin)retMin=l_po.YP[j];
					  }
				  }
			  }
			  return retMin/elencoAssiY.get(indexAsse).maggiorazioneAutoSize;
		  }
		  
		  
		  /**
		   * Tries the bases in order and keeps the first whose span of powers, from the one at or
		   * below FisicalMin to the one at or above FisicalMax, is at most 10. Min 3, max 700,
		   * base 2: first power 1 (2^2=4 is above 3), last power 10, result 9. Writes
		   * PrimaPotenzaXQuadratico and PotenzaXQuadratico only on success and returns -1 if no
		   * base fits. FisicalMin must be positive for the logarithms.
		   */
		  private int calcolaNStepQuadratico(AsseX l_ax)
		  {
			  double[] potenzePossibili= {2.0,5.0,10.0,50.0,100.0,500.0,1000.0};
			  double l_MinXQuad=l_ax.FisicalMin;
			  double l_MaxXQuad=l_ax.FisicalMax;
			  int l_NStepNeg=0;
			  int l_NStep=0;
			  for(int i=0;i<potenzePossibili.length;i++)
			  {
				  l_NStepNeg=(int)Math.ceil(Math.log10(l_MinXQuad)/Math.log10(potenzePossibili[i]));
				  if(Math.pow(potenzePossibili[i], l_NStepNeg)>l_MinXQuad)l_NStepNeg--;
				  
				  
				  l_NStep=(int)Math.ceil(Math.log10(l_MaxXQuad)/Math.log10(potenzePossibili[i]));
				  l_NStep=l_NStep-l_NStepNeg;
				  if(l_NStep<=10)
				  {
					   l_ax.PrimaPotenzaXQuadratico =l_NStepNeg;
					   l_ax.PotenzaXQuadratico=(int)potenzePossibili[i];
					   return l_NStep;
					 
				  }
			  }
			
			return -1;
		  }
		  
		  /**
		   * ValIn must be positive: for zero or a negative value the first loop never ends. The
		   * value is scaled into 1..10 and split by the step of its band, e.g. 3.0/0.5 = 6 ticks;
		   * 1.4 would give 14, so it is halved to 7.
		   */
		  private int RicalcolaTaccheAsse(double ValIn)
		  {
			  double ValOut=ValIn;
			  while(ValOut<1.0)ValOut=ValOut*10.0;
			  while(ValOut>10.0)ValOut=ValOut/10.0;
			  int l_nt=1;
			  if(ValOut<1.5)
			  {
				  l_nt=(int)(ValOut/0.1);
				  if(l_nt==14)l_nt=7;
			  }
			  else if(ValOut==1.5)l_nt=(int)(ValOut/0.15);
			  else if(ValOut<=2.0)l_nt=(int)(ValOut/0.2);
			  else if(ValOut<=2.5)l_nt=(int)(ValOut/0.25);
			  else if(ValOut<=5.0)l_nt=(int)(ValOut/0.5);
			  else l_nt=(int)(ValOut/1.0);
			  return l_nt;
		  		      
		  }
		  
		  /**
		   * Rounds up to the next value of the 1, 1.5, 2, 2.5, 5, 10 series times a power of ten.
		   * The 0.99 factor keeps a value already on the series: 400 becomes 3.96, then
		   * (1+7)*0.5=4.0, so 400; 430 becomes 4.257, then 4.5, so 450. Zero and negative values
		   * come back unchanged.
		   */
		  private double arrotondaMaxFisicalAsse(double ValIn)
		  {
			  if(ValIn<=0)return ValIn;
			  int l_Npow=0;
			  try 
			  {
				  double ValOut=ValIn*0.99;
				  while(ValOut<1.0){ValOut=ValOut*10.0;l_Npow--;}
				  while(ValOut>10.0){ValOut=ValOut/10.0;l_Npow++;}
				  
				  if(ValOut<=1.5)ValOut=(1+((int)(ValOut/0.1)))*0.1;
				  else if(ValOut<=2.0)ValOut=(1+((int)(ValOut/0.2)))*0.2;
				  else if(ValOut<=2.5)ValOut=(1+((int)(ValOut/0.25)))*0.25;
				  else if(ValOut<=5.0)ValOut=(1+((int)(ValOut/0.5)))*0.5;
				  else ValOut=(1+((int)(ValOut/1.0)))*1.0;
				  return ValOut*Math.pow(10.0, l_Npow);
			  } 		   
			  catch (Exception e) 
			  {
				 System.out.println(this.getClass().getName()+": "+e);
			  }
			  
			  return ValIn;
		  }
		  
		  
///////////////////////////////////////////////////////////////////////////////////////////////////
//METODI PRIVATI DI RENDERING 
///////////////////////////////////////////////////////////////////////////////////////////////////
	  private void DrawRedMarker(Graphics2D g2)
	  {
		  if(!g_HaveRedMarker||elencoAssiX.size()<=0)return;
		  AsseX l_ax=elencoAssiX.get(0);
			if(g_FisicalRedMarkerX<l_ax.FisicalMin||g_FisicalRedMarkerX>l_ax.FisicalMax)return;
			g2.setStroke(g_StrokeRedMarker);

			int l_MarkerX0=RemapFisicalX(g_FisicalRedMarkerX);
			
			SettaColore("rosso",g2);
			// Short tick from g_Virtual120/10 below the base line to g_Virtual120/20 above it,
			// always on X axis 0.
			g2.drawLine(l_MarkerX0, -(g_VirtualoffsetY0-(g_Virtual120/10)), l_MarkerX0, -(g_VirtualoffsetY0+(g_Virtual120/20)));
			
			
		}
		private void DrawMarker(Graphics2D g2)
		{
			if(!g_HaveMarker||elencoAssiX.size()<=0)return;
			AsseX l_ax=elencoAssiX.get(0);
			// Only a linear axis checks against FisicalMin; other types compare against
			// XMinimaPotenzaLogaritmico.
			if(l_ax.Tipo==0)
			{
				if(g_FisicalMarkerX<l_ax.FisicalMin||g_FisicalMarkerX>l_ax.FisicalMax)return;
			}
			else
			{
				if(g_FisicalMarkerX<l_ax.XMinimaPotenzaLogaritmico||g_FisicalMarkerX>l_ax.FisicalMax)return;
			}
			g2.setStroke(g_StrokeTrattoMarker);
			
			SettaColore("nero",g2);
			int l_MarkerX0=RemapFisicalX(g_FisicalMarkerX);
			g2.drawLine(l_MarkerX0, -g_VirtualoffsetY0, l_MarkerX0, -(g_VirtualControlHeight-g_VirtualoffsetY0Base));
			if(g_HaveMarkerOrizontal)
			{
				if(elencoAssiY.size()<=0)return;
				if(!g_isMarkerOrizontalSpecial)
				{
					if(g_IndexMarkerOrizontal6Grado)
					{
						if(g_IndexMarkerOrizontal>=elencoCurve6Grado.size()||g_IndexMarkerOrizontal<0)return;
						Curva6Grado l_nc=elencoCurve6Grado.get(g_IndexMarkerOrizontal);
						if(l_nc.Hided)return;
						// On 6th-degree curves the horizontal line follows the curve value at the
						// marker X; on plain curves it uses the stored g_FisicalMarkerY.
						double l_FisY=CalcolaCurva6Grado(g_FisicalMarkerX, l_nc.A[0], l_nc.A[1], l_nc.A[2], l_nc.A[3], l_nc.A[4], l_nc.A[5], l_nc.A[6]); 
						g2.drawLine(this.g_VirtualoffsetX0Left, -RemapFisicalY(l_nc.AsseY, l_FisY), this.g_VirtualControlWidth-this.g_VirtualoffsetX0Right, -RemapFisicalY(l_nc.AsseY, l_FisY));

					}
					else
					{
						if(g_IndexMarkerOrizontal>=elencoCurve.size()||g_IndexMarkerOrizontal<0)return;
						Curva l_nc=elencoCurve.get(g_IndexMarkerOrizontal);
						if(l_nc.Hided)return;
						g2.drawLine(this.g_VirtualoffsetX0Left, -RemapFisicalY(l_nc.AsseY, g_FisicalMarkerY), this.g_VirtualControlWidth-this.g_VirtualoffsetX0Right, -RemapFisicalY(l_nc.AsseY, g_FisicalMarkerY));

					}
				}
				else
				{
					// Opens the clip to the whole control so dots near the edges are drawn in
					// full.
					g2.setClip(0, -g_VirtualControlHeight, g_VirtualControlWidth, g_VirtualControlHeight);
					g2.setStroke(g_StrokeCurve);
					for(int i=0;i<elencoCurve6Grado.size();i++)
					{
						Curva6Grado l_nc=elencoCurve6Grado.get(i);
						if(l_nc.Hided)continue;
						double l_FisicalMarkerY=CalcolaCurva6Grado(g_FisicalMarkerX, l_nc.A[0], l_nc.A[1], l_nc.A[2], l_nc.A[3], l_nc.A[4], l_nc.A[5], l_nc.A[6]);
						g2.setColor(l_nc.Colore);
						
						// Dot of diameter g_Virtual120/15 centred on the marker, hence the
						// g_Virtual120/30 shift.
						g2.fillOval(l_MarkerX0-(g_Virtual120/30),-RemapFisicalY(l_nc.AsseY,l_FisicalMarkerY)-(g_Virtual120/30),g_Virtual120/15,g_Virtual120/15);
					}
					for(int i=0;i<elencoCurve.size();i++)
					{
						Curva l_nc=elencoCurve.get(i);
						if(l_nc.Hided)continue;
						
						double l_FisicalMarkerY=calcolaIntersezione(g_FisicalMarkerX,l_nc.XP,l_nc.YP);
						
						g2.setColor(l_nc.Colore);
						g2.fillOval(l_MarkerX0-(g_Virtual120/30),-RemapFisicalY(l_nc.AsseY,l_FisicalMarkerY)-(g_Virtual120/30),g_Virtual120/15,g_Virtual120/15);
						int l_MTrattoX0=this.g_VirtualoffsetX0Left-(g_Virtual120/10);
						if(l_nc.AsseY!=0)
						{
							// Extra Y axes each take a band of width g_VirtualoffsetX0Left counted
							// from the right edge: with 3 axes shown, axis 1 sits two bands in
							// from the right.
							l_MTrattoX0 =this.g_VirtualControlWidth-this.g_VirtualoffsetX0Left*(nAssiYVisualizzati-l_nc.AsseY)-(g_Virtual120/10);
						}
						g2.drawLine(l_MTrattoX0, -RemapFisicalY(l_nc.AsseY, l_FisicalMarkerY), l_MTrattoX0+(g_Virtual120/5), -RemapFisicalY(l_nc.AsseY, l_FisicalMarkerY));
					}
				}
			}
		}
		
		/**
		 * Returns a horizontal virtual coordinate including the left offset. Logarithmic and
		 * quadratic axes return -1 for X<=0, as does an unknown Tipo. Quadratic: log base
		 * PotenzaXQuadratico of X over base^PrimaPotenza, e.g. base 2, first power 1, X=8 gives
		 * log2(4)=2, times StepXQuadratico.
		 */
		private int RemapFisicalX(int indexAssex,double X)
		{
			AsseX l_ax=elencoAssiX.get(indexAssex);
			if(l_ax.Tipo==0)
			{
				double nX=(X-l_ax.FisicalMin)*l_ax.FisicalScala;
				return ((int)Math.round(nX))+g_VirtualoffsetX0Left;
			}
			else if(l_ax.Tipo==1)
			{
				if(X<=0)return -1;
				double l_p=Math.log10(X)-l_ax.XMinimaPotenzaLogaritmico;
				return ((int)Math.round(l_p*l_ax.StepXLogaritmico))+g_VirtualoffsetX0Left;
			}
			else if(l_ax.Tipo==2)
			{
				
				if(X<=0)return -1;
				double molt=Math.pow(l_ax.PotenzaXQuadratico, (double)(l_ax.PrimaPotenzaXQuadratico));
				double l_p=(Math.log10(X/molt)/Math.log10((double)l_ax.PotenzaXQuadratico));
				
				return ((int)Math.round(l_p*l_ax.StepXQuadratico))+g_VirtualoffsetX0Left;
			}
			return -1;
		}
		private int RemapFisicalX(double X)
		{
			return RemapFisicalX(0,X);
		}
		/**
		 * Adds the base offset and the axis' own VirtualZero; callers negate the result because
		 * vertical coordinates grow upward from the base line.
		 */
		private int RemapFisicalY(int indexAsseY,double Y)
		{
			AsseY l_na=elencoAssiY.get(indexAsseY);
			if(l_na.Tipo==0)
			{
				double nY=(Y-l_na.FisicalMin)*l_na.FisicalScala;
				return ((int)Math.round(nY))+g_VirtualoffsetY0+l_na.VirtualZero;
			}
			else if(l_na.Tipo==1)
			{
				
				double l_p=Math.log10(Y)-l_na.PotenzeMinimaLogaritmico;
				return ((int)Math.round(l_p*l_na.StepYLogaritmico))+g_VirtualoffsetY0+l_na.VirtualZero;
			}
			
			return -1;
		}
	
	
}

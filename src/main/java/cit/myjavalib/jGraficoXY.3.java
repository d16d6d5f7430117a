package cit.myjavalib;
import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import javax.swing.JComponent;

/**
 * Chart component that stores curves, ranges, polygons, bands, 6th-degree curves and histograms.
 * Each element refers to its axes by index into elencoAssiX and elencoAssiY, and the add methods
 * reject indices outside those lists.
 */
public class jGraficoXY extends JComponent implements Serializable
{
    private UtilityMath UtilityMath = new UtilityMath();

	public ArrayList<AsseX> elencoAssiX 	= new ArrayList<AsseX>();
	public ArrayList<AsseY> elencoAssiY 	= new ArrayList<AsseY>();

	private Color 				g_DefaultColoreCurva			= Color.BLACK;
	/**
	 * Non-static inner class: Colore takes g_DefaultColoreCurva's value when the instance is
	 * created, so later changes to the default do not reach existing curves.
	 */
	public class Curva
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		boolean	Hided							= false;
		Color	Colore 							= g_DefaultColoreCurva;
		double[] XP								= null;
		double[] YP								= null;
		Color	ColoreTitolo 					= null;
		String 	Titolo 							= "";
		
		boolean TitoloUp						= true;
		boolean TitoloFine						= true;

		String TitoloAusiliario1				= null;
		String TitoloAusiliario2				= null;
		int		TipoStroke						= 0;
		
		int 	SpessoreRelativoStroke			= -1;
		int		AltezzaIncrementaleTitolo		= 0;
	}
	public ArrayList<Curva> elencoCurve = new ArrayList<Curva>();

	private Color	 			g_DefaultColoreRangeY 								= Color.BLUE;
	private int					g_DefaultSpessoreRelativoStrokeRangeY 				= -1;
	public class RangeY
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		double 	X								= 0;
		double	dX								= 0;
		double 	Y0								= 0;
		double	Y1								= 0;
		Color   Colore      					= g_DefaultColoreRangeY;
		int     SpessoreRelativoStroke 			= g_DefaultSpessoreRelativoStrokeRangeY;
	}
	public ArrayList<RangeY> elencoRangeY				= new ArrayList<RangeY>();
	
	public class Poligono
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		boolean	Hided							= false;
		int 	indexAncorTitolo 				= -1;
		String 	titolo 							= null;
		boolean isFilled						= true;
		boolean conBordo						= true;
		Color 	ColoreBordo						= g_DefaultColoreBordoPoligono;
		Color 	ColoreFill						= g_DefaultColoreFillPoligono;
		Color 	ColoreTitolo 					= g_DefaultColoreBordoPoligono;
		double[] XP								= null;
		double[] YP								= null;
	}
	public ArrayList<Poligono> elencoPoligoni			= new ArrayList<Poligono>();

	public class Banda
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		boolean	Hided							= false;
		int 	indexAncorTitolo 				= -1;
		String 	titolo 							= null;
		boolean isFilled						= true;
		boolean conBordo						= true;
		Color 	ColoreBordo						= g_DefaultColoreBordoBanda;
		Color 	ColoreFill						= g_DefaultColoreFillBanda;
		Color 	ColoreTitolo 					= g_DefaultColoreBordoBanda;
		double[] XP								= new double[4];
		double[] YP								= new double[4];
	}
	public ArrayList<Banda> elencoBande			= new ArrayList<Banda>();

	public class Curva6Grado
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		boolean	Hided							= false;
		Color	Colore 							= g_DefaultColoreCurva;
		double 	Xmin							= 0;
		double 	Xmax							= 0;
		double A[] 								= {0,0,0,0,0,0,0};
		int 	nPunti 							= 0;
		Color	ColoreTitolo 					= null;
		String 	Titolo 							= "";
		
		boolean TitoloUp						= true;
		boolean TitoloFine						= true;

		String TitoloAusiliario1				= null;
		String TitoloAusiliario2				= null;
		int		TipoStroke						= 0;
		
		int 	SpessoreRelativoStroke			= -1;
		int		AltezzaIncrementaleTitolo		= 0;
		
	}
	public ArrayList<Curva6Grado> elencoCurve6Grado 	= new ArrayList<Curva6Grado>();

	
	public class Istogramma
	{
		int 	AsseX  							= 0;
		int 	AsseY  							= 0;
		boolean isRumore 						= false;
		int		NDecimali						= 2;
		double 	altezzaFontBarre				= 0;
		boolean	Hided							= false;
		boolean ViewValore						= false;
		Color   ColoreValore					= g_DefaultColoreCurva;
		Color   Colore							= g_DefaultColoreCurva;
		Color   ColoreUltimaBarra				= g_DefaultColoreCurva;
		double[] XP								= null;
		double[] YP								= null;
	}
	public ArrayList<Istogramma> elencoIstogrammi 		= new ArrayList<Istogramma>();

	// Eccezione
	public String grafico_exception_msg = "";
	/**
	 * Failures append their reason to grafico_exception_msg before throwing. The text is read when
	 * getMessage or toString is called, so it holds every reason appended so far, not only the
	 * latest.
	 */
	public class GraficoException extends Exception
	{
		GraficoException()
		{
			super("Grafico exception: ");
		}
		
		public String getMessage()
		{
			String s = super.getMessage().toString()+grafico_exception_msg;
			return s;
		}
		public String toString()
		{
			String s = super.getMessage().toString()+grafico_exception_msg;
			return s;
		}
	}
	
	/**
	 * Throws GraficoException if the index is not a valid position in elencoIstogrammi.
	 */
	public void setIstogrammaDecimali(int indexIstogramma, int NDecimali) throws GraficoException
	{
		if((indexIstogramma>=0) && (indexIstogramma < elencoIstogrammi.size()))
		{
			elencoIstogrammi.get(indexIstogramma).NDecimali = NDecimali;
		}
		else
		{
			grafico_exception_msg = grafico_exception_msg+"Indice Istogramma Invalido;";
    		throw new GraficoException();
		}
	}
	
	public void setFontBarreIstogramma(int indexIstogramma, double altezza) throws GraficoException
	{
		if((indexIstogramma>=0) && (indexIstogramma < elencoIstogrammi.size()))
    	{
			elencoIstogrammi.get(indexIstogramma).altezzaFontBarre = altezza;
    	}
    	else
    	{
    		grafico_exception_msg = grafico_exception_msg+"Indice Istogramma Invalido;";
    		throw new GraficoException();
    	}
	}


	/**
	 * Builds a histogram from YY with bar width dX and returns its index in elencoIstogrammi. The
	 * axes must exist, and YY must be non-null and non-empty.
	 */
	public int addIstogramma(int indexAsseX, int indexAsseY, double dX, double[] YY, int lenYY,
							 boolean isRumore,
							 Color Colore,
							 Color ColoreUltimaBarra, 
							 Color ColoreValore,
							 boolean ViewValore,
							 int NDecimali) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if (   (indexAsseX>=0) 
			&& (indexAsseX<elencoAssiX.size()))
		{
			if (   (indexAsseY>=0) 
				&& (indexAsseY<elencoAssiY.size()))
			{
				if ((YY!=null) && (YY.length!=0))
				{
					Istogramma l_isto = new Istogramma();
					
					l_isto.isRumore = isRumore;					
					// Copiature campi
					int lenyy = 0;
					// -1 means use the whole YY array; any other value is capped at YY.length.
					if(lenYY==-1)
					{
						lenyy = YY.length;
					}
				    else
				    {
				    	lenyy = Math.min(YY.length, lenYY);
				    }
					l_isto.XP = new double[lenyy];
					l_isto.YP = new double[lenyy];
					l_isto.AsseX = indexAsseX;
					l_isto.AsseY = indexAsseY;
					// The colours are copied without a null check, so a null argument replaces the
					// default colour, unlike in addRangeY and addPoligono.
					l_isto.Colore = Colore;
					l_isto.ColoreUltimaBarra = ColoreUltimaBarra;
					l_isto.ColoreValore = ColoreValore;
					l_isto.ViewValore = ViewValore;
					l_isto.NDecimali = NDecimali;
					// Copiatura punti
					for(int i=0; i<lenyy; i++)
					{
						// Bars are centred in their slots. For example, with dX = 2 the X values
						// are 1, 3, 5, and so on.
						l_isto.XP[i] = dX*i + dX/2;
						l_isto.YP[i] = YY[i];
					}					
					// Aggiungo l'istogramma alla lista
					elencoIstogrammi.add(l_isto);
					return elencoIstogrammi.size()-1;
				}
				else
				{
					grafico_exception_msg = grafico_exception_msg+"Barre Istogramma Invalide;";
					throw new GraficoException();
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Indice Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Asse X Invalido;";
			throw new GraficoException();
		}
	}
	/**
	 * Stores a vertical range at X from Y0 to Y1 on the given axes and returns its index in
	 * elencoRangeY.
	 */
	public int addRangeY(int indexAsseX, int indexAsseY, double x, double dx, double y0, double y1, Color colore, int spessoreStroke) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				RangeY l_r = new RangeY();
				l_r.AsseX = indexAsseX;
				l_r.AsseY = indexAsseY;
				l_r.X = x;
				l_r.dX = dx;
				l_r.Y0= y0;
				l_r.Y1= y1;
				
				// A null colour keeps the default, but the stroke value is always taken from the
				// caller.
				if(colore!=null)
					l_r.Colore = colore;

				l_r.SpessoreRelativoStroke = spessoreStroke;

				elencoRangeY.add(l_r);
				return elencoRangeY.size()-1;
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}
	}
	/**
	 * Uses axes 0 and 0, so it throws GraficoException while either axis list is empty.
	 */
	public int addRangeY(double x, double y0, double y1) throws GraficoException
	{
		return addRangeY(0, 0, x, 0, y0, y1, g_DefaultColoreRangeY, g_DefaultSpessoreRelativoStrokeRangeY);
	}
	public int addRangeY(double x, double dx, double y0, double y1) throws GraficoException
	{
		return addRangeY(0, 0, x, dx,y0, y1, g_DefaultColoreRangeY, g_DefaultSpessoreRelativoStrokeRangeY);
	}
	/**
	 * Every element must be a Double. The cast and unboxing throw on any other type or on null.
	 * The two arrays may differ in length, because the overload below uses the shorter one.
	 */
	public int addPoligono(int indexAsseX, int indexAsseY, Object[] xx, Object[] yy, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		double[] XX = new double[xx.length];
		double[] YY = new double[yy.length];
		for(int i=0; i<xx.length;i++)
			XX[i] = (Double) xx[i];
		for(int i=0; i<yy.length;i++)
			YY[i] = (Double) yy[i];
		return addPoligono(indexAsseX, indexAsseY, XX, YY, coloreBordo, coloreFill, indexAncorTitolo, Titolo, coloreTitolo);
	}
	public int addPoligono(int indexAsseX, int indexAsseY, double[] XX, double[] YY, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				if((XX!=null)&&(YY!=null))
				{
					// Calcolo il minimo Range nei due array
					int np = Math.min(XX.length, YY.length);
					
					// Fewer than three common points cannot form a polygon, so they are rejected.
					if(np<3)
					{
						grafico_exception_msg = grafico_exception_msg+"Poligono np < 3;";
						throw new GraficoException();						
					}

					Poligono l_po 	= new Poligono();
					// Imposto l_po
					l_po.AsseX		= indexAsseX;
					l_po.AsseY	 	= indexAsseY;
					l_po.XP 		= new double[np];
					l_po.YP 		= new double[np];
					// The points are copied, so later changes to the caller's arrays do not reach
					// the stored polygon.
					for(int i=0; i<np; i++)
					{
						l_po.XP[i] = XX[i];
						l_po.YP[i] = YY[i];
					}
					if(coloreBordo!=null)
					{
						l_po.ColoreBordo = coloreBordo;
					}
					if(coloreFill!=null)
					{
						l_po.ColoreFill = coloreFill;						
					}
					// The anchor index and title colour are applied only when a title is given.
					// Otherwise indexAncorTitolo stays -1.
					if(Titolo!=null)
					{
						l_po.titolo = Titolo;
						l_po.indexAncorTitolo = indexAncorTitolo;
						if(coloreTitolo!=null)
						{
							l_po.ColoreTitolo = coloreTitolo;
						}
					}
					// Aggiungo il poligono nell'array...
					elencoPoligoni.add(l_po);
					// E' andato tutto OK	
					return elencoPoligoni.size()-1;
				}
				else 
				{
					grafico_exception_msg = grafico_exception_msg+"Poligono Array X/Y Invalido;";
					throw new GraficoException();
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}

	}
	public int addPoligono(double[] XX, double[] YY) throws GraficoException
	{
		return addPoligono(0, 0, XX, YY, null, null, -1, null, null);
	}
	/**
	 * The lists must be non-null and must hold no null elements, because each element is unboxed.
	 */
	public int addPoligono(ArrayList<Double> xx, ArrayList<Double> yy) throws GraficoException
	{
		Object[] XX = xx.toArray();
		Object[] YY = yy.toArray();
		
		return addPoligono(0, 0, XX, YY, null, null, -1, null, null);
	}
	public int addBanda(double minX, double maxX) throws GraficoException
	{
		return addBanda(0, 0, minX, maxX, null, null, -1, null, null);		
	}
	public int addBanda(int indexAsseY, double minX, double maxX) throws GraficoException
	{
		return addBanda(0, indexAsseY, minX, maxX, null, null, -1, null, null);		
	}
	/**
	 * Adds a band between minX and maxX and returns its index in elencoBande. Only X is set here:
	 * YP keeps the zeros it got at construction.
	 */
	public int addBanda(int indexAsseX, int indexAsseY, double minX, double maxX, Color coloreBordo, Color coloreFill, int indexAncorTitolo, String Titolo, Color coloreTitolo) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				Banda l_ba 	= new Banda();
				// Imposto l_ba
				l_ba.AsseX		= indexAsseX;
				l_ba.AsseY	 	= indexAsseY;
				// The corners go in the order minX, maxX, maxX, minX, which traces the band's
				// outline as a closed quadrilateral.
				l_ba.XP[0] = l_ba.XP[3] = minX;
				l_ba.XP[1] = l_ba.XP[2] = maxX;
				if(coloreBordo!=null)
				{
					l_ba.ColoreBordo = coloreBordo;
				}
				if(coloreFill!=null)
				{
					l_ba.ColoreFill = coloreFill;						
				}
				if(Titolo!=null)
				{
					l_ba.titolo = Titolo;
					l_ba.indexAncorTitolo = indexAncorTitolo;
					if(coloreTitolo!=null)
					{
						l_ba.ColoreTitolo = coloreTitolo;
					}
				}
				// Aggiungo la banda nell'array...
				elencoBande.add(l_ba);
				// E' andato tutto OK	
				return elencoBande.size()-1;
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Index Asse Y Invalido;";
				throw new GraficoException();
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Index Asse X Invalido;";
			throw new GraficoException();				
		}
	}
	/**
	 * Copies the first nPunti points of XX and YY. nPunti must not exceed either array's length.
	 * Zero gives an empty curve.
	 */
	public int addCurva(int indexAsseX, int indexAsseY, double[] XX, double[] YY, int nPunti) throws GraficoException
	{
		// VERIFICA PARAMETRI
		if(indexAsseX>=0 && indexAsseX<elencoAssiX.size())
		{
			if(indexAsseY>=0 && indexAsseY<elencoAssiY.size())
			{
				if((XX!=null)&&(YY!=null))
				{
					// This check is what allows the copy loop below to index both arrays up to
					// nPunti.
					if((nPunti<=XX.length)&&(nPunti<=YY.length))
					{
						Curva l_nc 		= new Curva();
						// Imposto i punti
						l_nc.XP 		= new double[nPunti];
						l_nc.YP 		= new double[nPunti];
						// Imposto l_nc
						l_nc.AsseX		= indexAsseX;
						l_nc.AsseY	 	= indexAsseY;
						for(int i=0; i<nPunti; i++)
						{
							l_nc.XP[i] = XX[i];
							l_nc.YP[i] = YY[i];
						}
						// Aggiungo la curva nell'array...
						elencoCurve.add(l_nc);
						// E' andato tutto OK	
						return elencoCurve.size()-1;
					}
					else 
					{
						grafico_exception_msg = grafico_exception_msg+"NP curva Invalido;";
						throw new GraficoException();				
					}
				}
				else
				{
					grafico_exception_msg = grafico_exception_msg+"XX or YY Invalido;";
					throw new GraficoException();				
				}
			}
			else
			{
				grafico_exception_msg = grafico_exception_msg+"Indix Asse Y Invalido;";
				throw new GraficoException();				
			}
		}
		else 
		{
			grafico_exception_msg = grafico_exception_msg+"Asse X Invalido;";
			throw new GraficoException();				
		}
	}
	/**
	 * Uses the common length of the two arrays. XX and YY are read here before the null check in
	 * the overload, so a null array throws NullPointerException rather than GraficoException.
	 */
	public int addCurva(int indexAsseX, int indexAsseY, double[] XX, double[] YY) throws GraficoException
	{
		int nPunti = Math.min(XX.length, YY.length);
		return addCurva(indexAsseX, indexAsseY, XX, YY, nPunti);
	}
	public int addCurva(int AsseY, double[] XX, double[] YY) throws GraficoException
	{
		return addCurva(0, AsseY, XX, YY);
	}
	/**
	 * Adds the curve to axes 0 and 0. A null colour keeps the default.
	 */
	public int addCurva(double[] XX, double[] YY, Color Colore) throws GraficoException
	{
		// Aggiungo agli assi di default
		int l_ncurva = addCurva(0, XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int AsseY, double[] XX, double[] YY, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(AsseY, XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int asseX, int AsseY, double[] XX, double[] YY, int nPunti, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(asseX, AsseY,XX, YY, nPunti);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		// The title is assigned even when null, so a null argument replaces the empty-string
		// default.
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int asseX, int AsseY, double[] XX, double[] YY, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(asseX, AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int AsseY, double[] XX, double[] YY, int nPunti, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(0, AsseY,XX, YY, nPunti);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int AsseY, double[] XX, double[] YY, Color Colore, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(0, AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva(int AsseY, double[] XX, double[] YY, String Titolo) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva(AsseY,XX, YY);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva l_nc = elencoCurve.get(l_ncurva);
		// Ci operiamo sopra ...
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	/**
	 * parseFormula6Grado must return at least seven coefficients, because A[0] to A[6] are read.
	 */
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, String Formula, String Titolo, Color Colore) throws GraficoException
	{
		// Estraggo i parametri della formula
		double[] A  = UtilityMath.parseFormula6Grado(Formula);
		// Aggiungo la curva
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, Colore);
	}
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, String Formula, String Titolo) throws GraficoException
	{
		// Estraggo i parametri della formula
		double[] A  = UtilityMath.parseFormula6Grado(Formula);
		// Aggiungo la curva
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, g_DefaultColoreCurva);
	}
	/**
	 * A must have at least seven entries.
	 */
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double[] A, String Titolo, Color Colore) throws GraficoException
	{
		return addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6], Titolo, Colore);						
	}
	/**
	 * An out-of-range index is ignored without an exception, unlike in the add methods.
	 */
	public void hideCurva6Grado(int index, boolean valore)
	{
		if((index<elencoCurve6Grado.size())&&(index>=0))
		{
			elencoCurve6Grado.get(index).Hided = valore;
		}
		else
		{
			return;
		}
	}
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6, String Titolo, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva6Grado(AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva6Grado l_nc = elencoCurve6Grado.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve6Grado.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	public int addCurva6Grado(int AsseX, int AsseY, double Xmin, double Xmax, int nPunti, double A0, double A1, double A2, double A3, double A4, double A5, double A6, String Titolo, Color Colore) throws GraficoException
	{
		// Aggiungo
		int l_ncurva = addCurva6Grado(AsseX, AsseY, Xmin, Xmax, nPunti, A0, A1, A2, A3, A4, A5, A6);
		// Preselevo la curva dalla lista di quelle disponibili
		Curva6Grado l_nc = elencoCurve6Grado.get(l_ncurva);
		// Ci operiamo sopra ...
		if(Colore!=null)
		{
			l_nc.Colore = Colore;
		}
		l_nc.Titolo = Titolo;
		// Riaggiungo nella lista di quelle disponibili la curva modificata 
		elencoCurve6Grado.set(l_ncurva, l_nc);
		// E' andato tutto OK
		return l_ncurva;
	}
	
	public int addCurva6Grado(int AsseY, double Xmin, double Xmax, int nPunti, double[] A) throws GraficoException
	{
		return addCurva6Grado(0, AsseY, Xmin, Xmax, nPunti, A[0], A[1], A[2], A[3], A[4], A[5],A[6]);						
	}
	/**
	 * Removal shifts every later curve down by one, so indices returned earlier by the add methods
	 * no longer point to the same curves. An out-of-range index is ignored.
	 */
	public void removeCurva6Grado(int index)
	{
		if((index>=0) && (index<elencoCurve6Grado.size()))
		{
			// Rimuovo la curva
			elencoCurve6Grado.remove(index);
		}
		else
		{
			return;
		}
	}
	/**
	 * Same rules as removeCurva6Grado: later indices shift down by one, and an out-of-range index
	 * does nothing.
	 */
	public void removeCurva(int index)
	{
		if((index>=0) && (index<elencoCurve.size()))
		{
			// Rimuovo la curva
			elencoCurve.remove(index);
		}
		else
		{
			return;
		}
	}
}

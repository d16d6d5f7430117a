/*
 * Collects numeric helpers that share one instance: rounding to a decimal count chosen from
 * magnitude, reading polynomial text of up to degree 6 into an array indexed by the power of x,
 * evaluating such an array and searching it for a root, least-squares polynomial fitting,
 * logarithmic summing, in-place sorting and a grid search for a maximum. Some calls depend on
 * earlier ones. RegressionesetPunti must run before RegressionegetCoefficenti, which refreshes
 * what RegressionegetESquared returns. The root finder leaves a public flag saying whether it
 * flipped the curve's sign.
 */
package cit.myjavalib;

import cit.utility.Utility;

// **************************************************************************************
public class UtilityMath {
    public int      HUGE_INT		         = 999999;
    public double   HUGE_REAL         		 = 9.9E99;
    public double   EPS				 = 0.001;
    public double   TOLL_SELEZIONE                   = 0.1;
	
    public String EMPTY_STRING			= "";
    public String NULL_STRING			= "---";
    public double NULL_REAL			= -9.9e-99;
    
    private Utility Utility = new Utility();
    
    // -------------------------
    public double ArrotondaDouble(double ValIn, int nDecimali) {
        try {
			// Scales by 10^nDecimali, rounds to a whole number and scales back: 3.14159 with 2
			// gives 314.159, then 314, then 3.14.
			double Pot10		= Math.pow(10d, nDecimali);
			return Math.round(ValIn*Pot10)/Pot10;
        
        } catch (Exception e) {
            return -1d;
        }
    }
	// -------------------------
    public double ArrotondaDouble(double ValIn) {
        try {
			// With ValMin 0 every lower-bound test passes, so ValIn alone picks the decimals.
			// 57.123456 falls in the up-to-100 band and becomes 57.12, while any value up to 0.01,
			// negatives included, keeps 6.
			int nd = calcolaNumeroDecimali(0d, ValIn);
			return ArrotondaDouble(ValIn, nd);
        
        } catch (Exception e) {
            return -1d;
        }
    }  
	// -------------------------
	public int calcolaNumeroDecimali(double ValMin, double ValMax) {
		try {
			int l_nd = 0;
			// Bands are tried from the smallest up and the first match wins; ValMin must be
			// strictly below the threshold and ValMax at or below it. For 5 and 50, the 10 band
			// fails on ValMax and the 100 band gives 2. NaN fails every test and gets 0.
			if      (ValMin <  0.01 && ValMax <=  0.01) l_nd = 6;        
			else if (ValMin <  0.1  && ValMax <=  0.1) l_nd = 5;        
			else if (ValMin <  1d   && ValMax <=  1d) l_nd = 4;        
			else if (ValMin < 10d   && ValMax <= 10d) l_nd = 3;        
			else if (ValMin <100d   && ValMax <=100d) l_nd = 2;
			else if (ValMin <1000d  && ValMax <=1000d) l_nd = 1;
			else                                       l_nd = 0;
			
			return l_nd;
        
        } catch (Exception e) {
            return 0;
        }
	}
	// -------------------------
    private String formulaToken = null;
    /**
     * Clears every coefficient first, so a null formula or one not starting with a lowercase y
     * leaves zeros. Text with a capital E goes to the scientific reader and the rest to the float
     * reader. Both store each value at the index equal to its power, so a power not below the
     * array length throws ArrayIndexOutOfBoundsException.
     */
    public void parseFormula6Grado(String formula, double[] coefficienti) {
        for (int i=0; i<coefficienti.length; i++) coefficienti[i] = 0d;
        
        if (formula == null)         return;
        if (formula.startsWith("y")==false) return;
        
        if (formula.contains("E")) 	parseFormulaNotazioneScientifica(formula, coefficienti);
        else                            parseFormulaNotazioneFloat(formula, coefficienti);
    }
    // -------------------------
    private void  parseFormulaNotazioneScientifica(String formula, double[] coefficienti) {
        // formulaToken holds the text not yet consumed and getNextToken shrinks it, so it must be
        // set before the first token is taken.
        this.formulaToken = formula.replace("y =", "").trim();
        if (formulaToken.startsWith("+")) formulaToken = formulaToken.substring(1);
        
        String token = getNextToken();
        double valore; int n_potenza;
        // For "y = 1.0E0x2 + 3.0E0x - 2.0E0" the tokens are "1.0E0x2", "+ 3.0E0x" and "- 2.0E0".
        // The sign rides on the following term and survives once spaces are removed, giving 1.0 at
        // power 2, 3.0 at power 1 and -2.0 at power 0.
        while (token.equals("") == false) {
            if (token.contains("x")) {
                String[] potenza = token.split("x");
                if (potenza.length>1)   n_potenza = Integer.parseInt(potenza[1].trim());
                else                    n_potenza = 1;
                valore = Double.parseDouble(Utility.SostituisciVirgola(potenza[0]).replaceAll(" ", "").trim());
            }
            else {
                 n_potenza = 0;
                 valore    = Double.parseDouble(Utility.SostituisciVirgola(token.replaceAll(" ", "").trim()));
            }
            
            coefficienti[n_potenza] = valore;
            
            token = getNextToken();
        }
    }
    // -------------------------
    private String  getNextToken() {
        // Cuts at the first " + " or " - ", just after the space before the operator, so the
        // operator stays at the front of the remainder as the next term's sign. With neither
        // present the whole remainder is the last token, and the emptied formulaToken ends the
        // caller's loop.
        int ipiu = formulaToken.indexOf(" + ");
        int imeno = formulaToken.indexOf(" - ");
        
        int index;
        String token;
        if (ipiu < 0 && imeno < 0) {
            token = formulaToken;
            formulaToken = "";
        }
        else {
            if (ipiu < 0) index = imeno;
            else if (imeno < 0) index = ipiu;
            else index = Math.min(ipiu, imeno);

            token = formulaToken.substring(0, index+1);
            formulaToken = formulaToken.replace(token, "");
        }
        
        return token.trim();
    }
    // -------------------------
    private void  parseFormulaNotazioneFloat(String formula, double[] coefficienti) {
        formula = Utility.TogliChar(formula, ' ');
        formula = Utility.AggiungiCharPrima(formula, ' ');
        
        // Only the text after the first = is read, split on single spaces, one term per piece,
        // with the same x-split as the scientific path.
        String[] m_parti     = formula.split("=");
        String[] parti       = m_parti[1].trim().split(" ");
        String[] potenza;
        
        double valore; int n_potenza;
        for (int i=0; i<Math.min(coefficienti.length, parti.length); i++) {
            if (parti[i].contains("x")) {
                potenza = parti[i].split("x");
                if (potenza.length>1) n_potenza = Integer.parseInt(potenza[1]);
                else                  n_potenza = 1;
                valore = Double.parseDouble(Utility.SostituisciVirgola(potenza[0]));
            }
            else {
                 n_potenza = 0;
                 valore    = Double.parseDouble(Utility.SostituisciVirgola(parti[i]));
            }
            
            coefficienti[n_potenza] = valore;
        }
    }
    // -------------------------
    public double[] parseFormula6Grado(String formula) {
        double[] coefficienti = {0d, 0d, 0d, 0d, 0d, 0d, 0d};
        parseFormula6Grado(formula, coefficienti);
        return coefficienti;
    }
    // -------------------------
    public double Curva6GradoAt(double[] A, double X) {
        return Curva6GradoAt(A[0], A[1], A[2], A[3], A[4], A[5], A[6], X);
    }
    // -------------------------
    public double Curva6GradoAt(double A0, double A1, double A2, double A3, double A4, double A5, double A6, double X) {
        // Horner's scheme, working outward from the x^6 term; for A0 = 1, A1 = 2, the rest 0 and X
        // = 3 it gives 1 + 3·2 = 7.
        return (A0 + X * (A1 + X * (A2 + X * (A3 + X * (A4 + X * (A5 + X * A6))))) );
    }
    // -------------------------
    public double CalcolaZeriPolinomio6Grado(double [] p, double p_eps, double p_x_min, double p_x_max) {
        return CalcolaZeriPolinomio6Grado(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p_eps, p_x_min, p_x_max);
    }
    // -------------------------
    public boolean Polinomio6GradoCrescente = true;
    /**
     * The search only handles a curve rising from left to right, so the end values decide. If the
     * right end is higher the coefficients pass unchanged; otherwise all are negated, which keeps
     * the roots but flips the slope. Equal ends take the negated branch, and
     * Polinomio6GradoCrescente records the branch taken.
     */
    public double CalcolaZeriPolinomio6Grado(
            double p_A0, double p_A1, double p_A2, double p_A3, 
            double p_A4, double p_A5, double p_A6, double p_eps, 
            double p_x_min, double p_x_max) {
        
        double l_y0 = Curva6GradoAt(p_A0, p_A1, p_A2, p_A3, p_A4, p_A5, p_A6, p_x_min);
        double l_y1 = Curva6GradoAt(p_A0, p_A1, p_A2, p_A3, p_A4, p_A5, p_A6, p_x_max);
        
        if (l_y1 > l_y0) {
            Polinomio6GradoCrescente = true;
            return CalcolaZeriPolinomio6GradoCrescente(p_A0, p_A1, p_A2, p_A3, p_A4, p_A5, p_A6, p_eps, p_x_min, p_x_max);
        }
        else {
            Polinomio6GradoCrescente = false;
            return CalcolaZeriPolinomio6GradoCrescente(-p_A0, -p_A1, -p_A2, -p_A3, -p_A4, -p_A5, -p_A6, p_eps, p_x_min, p_x_max);
        }
    }
    // -------------------------
    private double CalcolaZeriPolinomio6GradoCrescente(
        double p_A0, double p_A1, double p_A2, double p_A3, 
        double p_A4, double p_A5, double p_A6, double p_eps, 
        double p_x_min, double p_x_max) {
        
        // Returns the last x tried, whether or not it came within p_eps of zero.
        int l_num_cicli = 0; int l_max_iter = 100; int l_i = 0;
        double l_yy = 0.0; double l_x = 0.0;
        boolean l_fl_conv = false;
        
        // Esegue un cerca della radice a passi costanti.
        // Quando trova un punto valido aggiusta il range interno di una posizione
        // sulla sinistra e ricomincia l'iterazione.

        l_num_cicli = 0;
        l_yy = 9.9E99;
        while (l_num_cicli < l_max_iter 
        && Math.abs(l_yy) > p_eps) {

            // Ciclo di cerca punto valido
            for (l_i = 1; l_i<=11; l_i++) {
                l_x = p_x_min + ((double)(l_i-1))*(p_x_max-p_x_min)/10.0;

                // Tenta i diversi punti
                l_yy = Curva6GradoAt(p_A0, p_A1, p_A2, p_A3, p_A4, p_A5, p_A6, l_x);

                if (l_yy > -p_eps && l_yy < p_eps) {
                    l_fl_conv = true;
                    break;
                }

                // Quando trova un punto valido aggiusta il range interno
                // e ricomincia l'iterazione.
                if (l_yy > p_eps) {
                    // The first point above p_eps brackets the root with the grid point before it,
                    // and the range narrows to those two. p_x_min is updated first because it
                    // needs the old width. For x - 0.35 on [0, 1] with p_eps 0.001, the scan finds
                    // 0.05 at x = 0.4 and narrows to [0.3, 0.4]; the next scan, in steps of 0.01,
                    // reaches y near 0 at 0.35.
                    p_x_min = p_x_min + ((double)(l_i-2))*(p_x_max-p_x_min)/10.0;
                    p_x_max = l_x;
                    l_num_cicli = l_num_cicli + 1;
                    break;
                }
            }

            // An l_num_cicli of 0 here means the first scan found no point within or above p_eps,
            // so x is left at p_x_max.
            if (l_fl_conv == true 
            || l_num_cicli == 0
            || l_num_cicli > l_max_iter)
                break;
        }
        
        return l_x;
    }
    // -------------------------
    // REGRESSIONE POLINOMIALE GENERICA
    private int                 RegressioneNOrder = -1;
    /**
     * One row per point, column 0 holding y and column 1 x.
     */
    private double[][]          RegressionerawData;
    private double              Regressionersquared = 0d;
    /**
     * Mismatched lengths return without touching the stored order or points. Order is not checked
     * here; 0 or below makes RegressionegetCoefficenti return null.
     */
    public void RegressionesetPunti(double[] X, double[] Y, int Order) {
        if (X.length != Y.length) return;
        
        RegressioneNOrder    = Order;
        RegressionerawData   = new double[X.length][2];
        
        for (int i = 0; i < X.length; i++) {
            RegressionerawData[i][0] = Y[i] ;
            RegressionerawData[i][1] = X[i] ;
        }
    }
    
    public double RegressionegetESquared() {
        return Regressionersquared;
    }
    
    public double[] RegressionegetCoefficenti() {
        // Order is tested first, so the data array, null before any RegressionesetPunti call, is
        // not read then.
        if (RegressioneNOrder>0 && 
            RegressionerawData.length>0) {
            // Builds the least-squares normal equations: a[j][k] sums x^(j+k) and b[j] sums y·x^j
            // over all points, while ysquare sums y² for r². term keeps x^0 to x^order for the
            // current point.
            double[][] a   = new double[RegressioneNOrder+1][RegressioneNOrder+1];
            double[] b     = new double[RegressioneNOrder+1];
            double[] term  = new double[RegressioneNOrder+1];
            
            double ysquare = 0d;
            
            for (int i = 0; i < RegressionerawData.length; i++) {
                b[0]    += RegressionerawData[i][0];
                ysquare += RegressionerawData[i][0] * RegressionerawData[i][0] ;
                
                double xpower = 1d;
                
                for (int j = 0; j < RegressioneNOrder+1; j++) {
                    term[j] = xpower;
                    a[0][j] += xpower;
                    
                    xpower *= RegressionerawData[i][1] ;
                }
                
                for (int j = 1; j < RegressioneNOrder+1; j++) {
                    b[j] += RegressionerawData[i][0] * term[j] ;
                    
                    for (int k = 0; k<b.length; k++)
                        a[j][k] += term[j] * term[k] ;
                }
            }
            
	    // Regressionegauss works on copies, so a and b still hold the sums needed for r² below.
	    double[]    coef    = Regressionegauss(a, b);
	    double      ss      = 0d;
	    double      yaverage= b[0]/RegressionerawData.length;
            
            // ss is the explained sum of squares, each coefficient times b[i] -
            // n·mean(x^i)·mean(y), later divided by the total y² sum minus n·mean(y)². For (0,1),
            // (1,3), (2,5) at order 1, a = [[3,3],[3,5]] and b = [9,13] solve to 1 + 2x. Then ss =
            // 2·(13 - 9) = 8 and the denominator is 35 - 27 = 8, so r² = 1.
            for (int i = 0; i < RegressioneNOrder+1; i++) {
                double xaverage = a[0][i]/RegressionerawData.length;
                
                ss += coef[i] * (b[i] - RegressionerawData.length * xaverage * yaverage) ;
            }
            
            Regressionersquared = ss / (ysquare - RegressionerawData.length * yaverage * yaverage) ;
	    
	    return coef;
        }
        else
            return null;
    }
    // eliminazione di Gauss
    private double[] Regressionegauss(double[][] ax, double[] bx)
    {
        // Copies the inputs so the caller's arrays survive, then eliminates below the diagonal
        // without row swaps; a zero pivot gives Infinity or NaN, not an exception.
        double[][]  a = new double[ax.length][ax[0].length];
        double[]    b = new double[bx.length];
        int         n = b.length;
        
        double[] coef = new double[n];
        
        for (int i=0; i<ax.length; i++) {
            for (int j=0; j<ax[i].length; j++) a[i][j] = ax[i][j];
            b[i] = bx[i];
        }
        
        double pivot, mult;
        
        for (int j=0; j<n-1; j++) {
            pivot = a[j][j];
            
            for (int i=j+1; i<n; i++) {
                mult = a[i][j] / pivot;
                
                for (int k=j+1; k<n; k++) a[i][k] = a[i][k] - (mult * a[j][k]);
                
                b[i] = b[i] - (mult * b[j]);
            }
        }
        
        coef[n-1] = b[n-1] / a[n-1][n-1];
        
        double top;
        
        for (int i=n-2; i>=0; i--) {
            top = b[i];
            
            for (int k=i+1; k<n; k++) top = top - (a[i][k] * coef[k]) ;
            
            coef[i] = top / a[i][i];
        }
        
        return coef;
    }
    // -------------------------
    public String RegressionebuildEquazione(double[] coef) {
        // Writes terms from the highest power down, with " + " before non-negative values and a
        // single space before negative ones, so [1.0, -2.0, 3.0] gives "y =  + 3.0x2 -2.0x + 1.0".
        // Double.toString uses E notation below 10^-3 and from 10^7.
        if (coef==null) return "";
        
        String ret = "y = ";
        
        for (int i=1; i<=coef.length; i++) {
            if (coef[coef.length-i]>= 0) ret += " + ";
            else                         ret += " ";

            ret += Double.toString(coef[coef.length-i]);

            if (coef.length-i != 0) {
                ret += "x";
                if (coef.length-i != 1) ret += Integer.toString(coef.length-i);
            }
        }
        
        return ret;
    }
    // -------------------------
    public String RegressioneprintEquazione(double[] coef, double RSquared) {
        // Lists terms lowest power first as c*X^i joined by " + ", negatives included, then
        // appends r².
        if (coef==null) return "";
        
        String ret = "";
        
        for (int i=0; i<coef.length; i++) {
            if (i==0) ret = "Y = ";
            else      ret += " + ";
            ret += Double.toString(coef[i]) + "*X^" +  Integer.toString(i);
        }
        
        ret += "      [r^2 = " + Double.toString(RSquared) + "]";
        
        return ret;
    }
    // -------------------------    
    public double RisultanteDaIstrogramma(double[] istogramma) {
        // Each v becomes 10^(v/10), these are added, and 10·log10 of the total is returned. Two
        // entries of 60 give 10·log10(2,000,000) ≈ 63.01; an empty array gives negative infinity.
        double risultante = 0d;
        for (int i=0; i<istogramma.length; i++)
            risultante += Math.pow(10d, 0.1*istogramma[i]);
        
        return 10d*Math.log10(risultante);
    }
    // -------------------------
    public double RisultanteDaIstrogramma(int n, double[] istogramma) {
        double risultante = 0d;
        for (int i=0; i<n; i++)
            risultante += Math.pow(10d, 0.1*istogramma[i]);
        
        return 10d*Math.log10(risultante);
    }
    // -------------------------
    public void sort(double[] nums) {
        sort(nums.length, nums);
    }
    // -------------------------
    public void sort(int nPunti, double[] nums) {
        // Selection sort, ascending and in place, over the first np entries only; later entries
        // stay where they are.
        int np = Math.min(nPunti, nums.length);
        
	for (int i=0; i<np; i++) {
            int min = i;
            for (int j=i; j<np; j++) if (nums[j] < nums[min]) min = j;
            
            double tmp = nums[i];
            nums[i]    = nums[min];
            nums[min]  = tmp;
        }
    }
    // -------------------------
    public void sort(double[] nums, double[] numsCorrelati) {
        int np = Math.min(nums.length, numsCorrelati.length);
        
        sort(np, nums, numsCorrelati);
    }
    // -------------------------
    public void sort(int nPunti, double[] nums, double[] numsCorrelati) {
	int min ;
	double tmp ;
        
        int np = Math.min(nPunti, nums.length);
        np = Math.min(np, numsCorrelati.length);
        
	// Every swap on nums is repeated on numsCorrelati, keeping pairs together: [3,1,2] with
	// [30,10,20] becomes [1,2,3] with [10,20,30].
	for (int i=0; i<np; i++) {
            min = i;
          
            for (int j=i; j<np; j++) if (nums[j] < nums[min]) min = j;
            
            tmp       = nums[i];
            nums[i]   = nums[min];
            nums[min] = tmp;

            tmp                   = numsCorrelati[i];
            numsCorrelati[i]      = numsCorrelati[min];
            numsCorrelati[min]    = tmp;
        }
    }
    // -------------------------
    static public class yUgualeFDix {
        /**
         * Identity by default; a subclass overrides calcola to supply the f(x) that
         * calcolaMaxyUgualeFDix samples.
         */
        public double calcola(double x) {
            return x;
        }
    }
    
    /**
     * Call set before calcolaMax. Without it funzione is null, the exception is swallowed, currX
     * becomes xMinimo and maxY keeps its earlier value.
     */
    static public class calcolaMaxyUgualeFDix {  // Cerca il massimo di y = f(x) nell'intervallo dato
               
        private double                 xMinimo                      = 0d;
        private double                 xMassimo                     = 0d;
        private yUgualeFDix            funzione                     = null;
        private int                    NStepOttimizzazione          = 8;

        public double                   maxY                        = -1d;
        public double                   currX                       = -1d;
        
        public void set(double xMin, double xMax, yUgualeFDix funzioneIn) {
            xMinimo  = xMin;
            xMassimo = xMax;
            funzione = funzioneIn;
        }

        public void calcolaMax() {
            double newY = 0d;
            double xMin;
            int nStep = NStepOttimizzazione;
            try {    
                xMin = xMinimo;
                // The coarse scan samples xMin through xMin + 9·step, leaving xMassimo itself out;
                // >= lets a tie move the best point to the larger x.
                double stepX = (xMassimo - xMin) / 10d;
                currX = xMin; maxY = funzione.calcola(xMin);
                
                for (int i=1; i<10; i++) {
                    newY = funzione.calcola(xMin + i * stepX);

                    if (newY >= maxY) {
                       currX = xMin + i * stepX;
                       maxY = newY;
                    }
                }
                
                while (nStep > 0) {
                    nStep --;

                    // Each of the rounds restarts one old step left of the best point and scans at
                    // a fifth of that step. With best 4 and step 1 it samples 3.2 to 4.8 by 0.2.
                    // maxY carries over, so only points at least as high move currX.
                    xMin  = currX - stepX;
                    stepX = stepX / 5d;

                    // A restart below xMinimo is clamped there and the step halved again, at the
                    // cost of an extra round.
                    if (xMin < xMinimo) {
                       xMin = xMinimo;
                       stepX = stepX / 2d;
                       nStep--;
                    }

                    currX = xMin; newY = funzione.calcola(xMin);
                    for (int i=1; i<10; i++) {
                        newY = funzione.calcola(xMin + i * stepX);

                        if (newY >= maxY) {
                           currX = xMin + i * stepX;
                           maxY = newY;
                        }
                    }
                }
     
                // A best point past either end is moved to that end and maxY is recomputed there.
                // Any exception from calcola leaves the values reached so far.
                if (currX < xMinimo) {
                   currX = xMinimo;
                   maxY  = funzione.calcola(currX);
                }
                else if (currX > xMassimo) {
                   currX = xMassimo;
                   maxY  = funzione.calcola(currX);
                }
            }
            catch (Exception e) {
            }
        }
    }
    // -------------------------
}

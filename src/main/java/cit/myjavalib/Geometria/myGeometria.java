package cit.myjavalib.Geometria;

import java.awt.Graphics;
import java.awt.Graphics2D;

/*
 * una classe per funzioni geometriche
  */
public class myGeometria
{
  private Graphics2D g2;

  /**
   * xDal and yDal carry the previous point between iterations and calls. The first point of every
   * curve only seeds them and is never drawn.
   */
  private double xDal=0, yDal=0, xAl, yAl;

  public myGeometria(Graphics g) {this.g2=(Graphics2D)g;} // conversione
  public myGeometria(Graphics2D g2) {this.g2=g2;}

   // poligono di nl lati inscritto in un'ellisse di semiassi ra, rb centrata in (xc,yc)
  public void disPoligonoE(double xc, double yc, double ra, double rb, int nl)
   {disCircolo(xc, yc, ra, rb, nl, 0 ,0,2*Math.PI);}
   // poligono regolare inscritto in un cerchio di raggio r centrato in (xc,yc), eventualmente ruotato di rotz rispetto all'asse x
   public void disPoligonoR(double xc, double yc, double r, int nl)
    {disCircolo(xc, yc, r, r, nl, 0 ,0,2*Math.PI);}
  public void disPoligonoR(double xc, double yc, double r, int nl, double rotz)
    {disCircolo(xc, yc, r, r, nl, rotz ,0,2*Math.PI);}

  // Varie versioni di ellissi
  public void disEllisse(double xc, double yc, double ra, double rb)
  {disCircolo(xc, yc, ra, rb, 128, 0 ,0,2*Math.PI);}
  public void disEllisse(double xc, double yc, double ra, double rb, double ainz, double afin)
  {disCircolo(xc, yc, ra, rb, 128, 0 ,ainz,afin);}
  public void disEllisseR(double xc, double yc, double ra, double rb, double radianti)
  {disCircoloR(xc, yc, ra, rb, 128, 0 ,0,2*Math.PI, radianti);}
  public void disEllisseR(double xc, double yc, double ra, double rb, double radianti,double ainz, double afin)
  {disCircoloR(xc, yc, ra, rb, 128, 0 ,ainz,afin, radianti);}
  public void disEllisseR(double xc, double yc, double ra, double rb, int gradi)
  {disCircoloR(xc, yc, ra, rb, 128, 0 ,0,2*Math.PI, Math.toRadians(gradi));}
  public void disEllisseR(double xc, double yc, double ra, double rb, int gradi,double ainz, double afin)
  {disCircoloR(xc, yc, ra, rb, 128, 0 ,ainz,afin, Math.toRadians(gradi));}

  // versione con angoli in gradi
  public void disEllisseR(double xc, double yc, double ra, double rb, int gradi,int ainz, int afin)
  {disCircoloR(xc, yc, ra, rb, 128, 0 ,Math.toRadians(ainz),Math.toRadians(afin), Math.toRadians(gradi));}


   // circonferenza di raggio r centrata in (xc,yc)
  public void disCirconf(double xc, double yc, double r)
  {disCircolo(xc, yc, r, r, 128, 0 ,0,2*Math.PI);}
  // circonf. passante per 3 punti
  public void disCirconf(double xa, double ya, double xb, double yb, double xc, double yc)
  {
      // These are the perpendicular bisectors of AB and CB, written as a*x + b*y = n. The centre is
      // where they meet. For A(0,0), B(1,1), C(2,0): a1=1, b1=1, n1=1, a2=-1, b2=1, n2=-1, so the
      // centre is (1,0) and r=1.
      double a1 = xb-xa, b1 = yb-ya;
      double a2 = xb-xc, b2 = yb-yc;
      double n1 = (xb*xb-xa*xa + (yb*yb-ya*ya)) / 2;
      double n2 = (xb*xb-xc*xc + (yb*yb-yc*yc)) / 2;
      double det = a1 * b2 - a2 * b1;
      // A zero determinant means parallel bisectors, which happens for collinear points, so nothing
      // is drawn.
      if(det != 0)
      {
          double x = (n1 * b2 - n2 * b1) / det;
          double y = (a1 * n2 - a2 * n1) / det;
          double r = Math.sqrt((x - xb) * (x - xb) + (y - yb) * (y - yb));
          disCircolo(x, y, r, r, 128, 0, 0, 2 * Math.PI);
      }
      else
          System.out.println("i punti sono allinati");
  }


   // arco di raggio r centrato in (xc,yc) da ainz ad afin
  public void disArco(double xc, double yc, double r, double ainz, double afin)
  {disCircolo(xc, yc, r, r, 128, 0 ,ainz,afin);}


    private void disCircoloR(double xc, double yc, double ra, double rb, int nl, double rotz, double ainz, double afin, double radianti)
   {
       // A start past the end is moved back one turn, so the arc runs forward through zero. For
       // example, ainz=3π/2 and afin=π/2 draws from -π/2 to π/2.
       if(ainz>afin)
           ainz=ainz - 2*Math.PI;
       Punto centro = new Punto(xc,yc);
       // The angle advances in steps of (afin-ainz)/nl. The 0.0001 slack keeps the last point
       // despite rounding. The two angles must differ, or the step is zero and the loop never
       // ends.
       for (double an=rotz+ainz; an<=rotz+afin+0.0001; an+=(afin-ainz)/nl)
         {xAl = ra*Math.cos(an) + xc;         // nuovo segmento
          yAl = rb*Math.sin(an) + yc;


          Punto p0 = new Punto(xDal,yDal);
          Punto p1 = new Punto(xAl,yAl);

          p0.ruota(centro,radianti);
          p1.ruota(centro,radianti);

          if (an>rotz+ainz) g2.drawLine((int)p0.x,(int)-p0.y, (int)p1.x,(int)-p1.y);
          xDal = xAl;
          yDal = yAl;
         }
   }

   private void disCircolo(double xc, double yc, double ra, double rb, int nl, double rotz, double ainz, double afin)
   {
       // Unlike disCircoloR, the angles are swapped here, so the other arc is drawn.
       if (ainz>afin)
       {
           double temp = ainz;
           ainz=afin;
           afin=temp;
       }

       for (double an=rotz+ainz; an<=rotz+afin+0.0001; an+=(afin-ainz)/nl)
         {xAl = ra*Math.cos(an) + xc;         // nuovo segmento
          yAl = rb*Math.sin(an) + yc;

          Punto p0 = new Punto(xDal,yDal);
          Punto p1 = new Punto(xAl,yAl);

          // y is negated because the library's y grows upward and the screen's grows downward.
          if (an>rotz+ainz) g2.drawLine((int)p0.x,(int)-p0.y, (int)p1.x,(int)-p1.y);
          xDal = xAl;
          yDal = yAl;
         }
   }
}

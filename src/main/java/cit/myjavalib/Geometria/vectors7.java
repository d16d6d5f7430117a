/*
 * Test applet that builds line L1 from pa to pb and line L2 from pc to p, marks their point Pi,
 * and draws four circles of radius 20 built from the two lines, one for each combination of two
 * flags, along with the lines and labels. All drawing goes to an off-screen image made in init,
 * which paint clears and then copies to the screen. Mouse clicks move the four points in turn.
 */
package cit.myjavalib.Geometria;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * applet di prova per primo utilizzo della libreria dei vettori
 */
public class vectors7  extends Applet
{
   int count=-1;
   String esempio;                                                    //   il parametro che determina l'esempio
   Punto pa = new Punto(60.0,-100.0);
   Punto pb = new Punto(240.0,-150.0);
   Punto pc = new Punto(45.0,-180.0);
   Punto p = new Punto(150.0,-70.0);

   Image imoffg, imoffg2;
   Graphics offg, offg2;

   public void init()
   {
      Dimension d = size();					// ora devo creare un'immagine
      imoffg = createImage(d.width, d.height);              // di offscreen ed il suo
      offg = imoffg.getGraphics();                          // relativo contesto grafico
   }

   public void paint( Graphics g )
   {
      esempio=(String)getParameter("esempio");
      // esempio is always es8 after this line, so the drawing block runs on every paint.
      esempio="es8";
      Dimension d = size();
      offg.setColor(Color.white);
      offg.fillRect( 0, 0, d.width, d.height );

      if (esempio.equals("es8"))                                              // attiva questo blocco solo per l'esempio es8
      {
         Linea L1 = new Linea(pa,pb);
         Linea L2 = new Linea(pc,p);
         Punto Pi = new Punto(L1,L2);

          // The two booleans take all four true/false pairs, each drawn in its own colour; the
          // on-screen text calls these the four tangent circles.
          new Circonferenza(L1,L2,20,false,false).disegna(Color.red, offg);
          new Circonferenza(L1,L2,20,false,true).disegna(Color.magenta, offg);

          new Circonferenza(L1,L2,20,true,false).disegna(Color.blue, offg);
          new Circonferenza(L1,L2,20,true,true).disegna(Color.cyan, offg);

          L1.disegna(Color.black, offg);
          L2.disegna(Color.black, offg);

          offg.setColor(Color.black);
          offg.drawString("cliccare 4 punti che saranno estrmi di 2 linee",10,15);
          offg.drawString("e saranno calcolate le 4 circonferenze tangenti",10,27);
          offg.drawString("possibili cosiderando anche i loro prolungamenti",10,39);
          offg.drawString("all'infinito. Il raggio \ufffd fisso a 20",10,51);
          offg.drawString("L1" ,(int)L1.P1.x,(int)L1.P1.y);
          offg.drawString("L2" ,(int)L2.P1.x,(int)L2.P1.y);
          offg.drawString("Pi" ,(int)Pi.x,(int)Pi.y);


         g.drawImage( imoffg, 0, 0, null);


      }
   }
   public void update(Graphics g)
   {
         paint(g);
   }
   public boolean mouseDown(Event e,int x,int y)
   {
      if (esempio.equals("es8"))
         { count+=1;
          // Starting from -1, clicks cycle count through 0 to 3. Only the fourth click, which sets
          // p, repaints, so the first three clicks move points without redrawing.
          count%=4;
          if (count==0) {pa.x=x; pa.y=-y;}
          if (count==1) {pb.x=x; pb.y=-y; }
          if (count==2) {pc.x=x; pc.y=-y; }
          if (count==3) {p.x=x; p.y=-y; repaint();}
         }
        return false;
   }
}

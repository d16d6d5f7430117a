/*
 * Test applet that, from two clicked points pa and pb, draws an arc of PI/4, its complementary
 * arc, the two points from medi joined to the first arc's centre, and the chord and both radii,
 * all labelled. Drawing goes to an off-screen image made in init. paint clears that image to white
 * and then copies it to the screen in one call. Mouse clicks set the two points in turn.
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
public class vectors6  extends Applet
{
   int count=-1;
   String esempio;                                                    //   il parametro che determina l'esempio
   Punto pa = new Punto(60.0,-230.0);
   Punto pb = new Punto(40.0,-150.0);
   Punto p = new Punto(50.0,-50.0);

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
      // Whatever the parameter holds, esempio ends up as es7, so the block below runs on every
      // paint.
      esempio="es7";
      Dimension d = size();
      offg.setColor(Color.white);
      offg.fillRect( 0, 0, d.width, d.height );

      if (esempio.equals("es7"))                                              // attiva questo blocco solo per l'esempio es7
      {
         Arco ar1 = new Arco(Math.PI/4, pa, pb, true);

         // 2π−π/4 = 7π/4 is a full turn minus ar1's π/4, and the endpoints are given in the
         // opposite order.
         Arco ar2 = new Arco(Math.PI*(2-0.25), pb, pa, true);




          ar1.disegna(Color.black,offg);
          ar2.disegna(Color.blue, offg);

          duePunti m12 = ar1.medi();

          new Linea(m12.P1, ar1.centro).disegna(Color.red,offg);
          new Linea(m12.P2, ar1.centro).disegna(Color.red,offg);
          
          new Linea(ar1.P1,ar1.P2).disegna(Color.gray,offg);
          new Linea(ar1.centro,ar1.P1).disegna(Color.gray,offg);
          new Linea(ar1.centro,ar1.P2).disegna(Color.gray,offg);
    
    
          offg.setColor(Color.black);
          offg.drawString("PUNTI MEDI di archi",10,10);
          offg.drawString("Digitare due punti che saranno",10,23);
          offg.drawString("estremi di archi di PI/4 rad e",10,36);
          offg.drawString("suo complementare a 2*PI",10,49);
          offg.drawString("medio" ,(int)m12.P1.x,(int)m12.P1.y);
          offg.drawString("medio" ,(int)m12.P2.x,(int)m12.P2.y);
          offg.drawString("P1" ,(int)ar1.P1.x,(int)ar1.P1.y);
          offg.drawString("P2" ,(int)ar1.P2.x,(int)ar1.P2.y);
          offg.drawString("C" ,(int)ar1.centro.x,(int)ar1.centro.y);


         g.drawImage( imoffg, 0, 0, null);


      }
   }
   public void update(Graphics g)
   {
         // Calls paint directly instead of the default update, which clears the component first;
         // the off-screen image already covers every pixel.
         paint(g);
   }
   public boolean mouseDown(Event e,int x,int y)
   {
      if (esempio.equals("es7"))
         { count+=1;
          // count starts at -1, so clicks give 0, 1, 0, 1…: odd clicks set pa, and even clicks set
          // pb and repaint. y is stored negated, like the starting points.
          count%=2;
          if (count==0) {pa.x=x; pa.y=-y;}
          if (count==1) {pb.x=x; pb.y=-y; repaint();}
         }
        return false;

   }
}

/*
 * Groups entities in a Vector so they move, rotate and draw as one: sposta and ruota pass their
 * arguments to every member, and each disegna overload ends in the Graphics2D version, which draws
 * the members and then empties the list.
 */
package cit.myjavalib.Geometria;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

/*
 * una classe per disegnare un insieme di entita` con un unico colore
 *
  */
public class gruppo extends entita
{
    Vector v = new Vector();
    Color colore;

    public gruppo(Color colore) {this.colore = colore;}
    public gruppo() {}
    public void aggiungi(entita e) {v.addElement(e);}

    public void sposta(Punto Porig, Punto Pdest)
    { for (int i=0;i<v.size();i++)
        ((entita)v.elementAt(i)).sposta(Porig, Pdest);
    }
    public void ruota(Punto Prot, int gradi)
    {ruota(Prot, Math.toRadians(gradi));}
    public void ruota(Punto Prot, double radianti)
    { for (int i=0;i<v.size();i++)
        ((entita)v.elementAt(i)).ruota(Prot, radianti);
    }
    // disegna tutte le entita` e poi svuota il gruppo
    public void disegna(Color colore, Graphics2D g2)
    { for (int i=0;i<v.size();i++)
          ((entita)v.elementAt(i)).disegna(colore, g2);
      v.removeAllElements();
    }
    public void disegna(Color colore, Graphics g)
    {disegna(colore,(Graphics2D)g);}        // conversione

    /**
     * Uses the colour given to the constructor; after the empty constructor that field is null,
     * and null is what reaches each member.
     */
    public void disegna(Graphics2D g2){ disegna(colore,g2);}
    public void disegna(Graphics g){ disegna(colore,(Graphics2D)g);}
}

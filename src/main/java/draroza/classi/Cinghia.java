/*
 * Bare data record: public mutable fields defaulting to empty strings and zero, with no behaviour.
 */
package draroza.classi;

public class Cinghia {
    public String TipoCinghia = "";
    public String Codice = "";
    public double SviluppoPrimitivo = 0;
    public double CorrettoreInternoEsterno = 0;
    public String CorrettoreInternoEsternoDesc = "";
    public long NDenti = 0;

    public Cinghia() {
    }
}

/*
 * Mutable holder of four values with independent generic types, so a method can return them as one
 * object; each getter and setter reads or replaces one slot.
 */
package cit.myjavalib.ReturnMultipli;

public class Quadrupla<E,F,G,H> {
	private E e;
	private F f;
	private G g;
	private H h;
	/**
	 * Arguments fill the slots in order and are stored as given, with no null check.
	 */
	public Quadrupla( E theFirst, F theSecond, G theThird, H theFourth) {
		this.e = theFirst;
		this.f = theSecond;
		this.g = theThird;
		this.h = theFourth;
	}
	
	public E getPrimo() {
		return e;
	}

	public F getSecondo() {
		return f;
	}
	
	public G getTerzo() {
		return g;
	}
	
	public H getQuarto() {
		return h;
	}

	
	public void setPrimo(E value) {
		this.e = value;
	}
	
	public void setSecondo(F value) {
		this.f = value;
	}
	
	public void setTerzo(G value) {
		this.g = value;
	}
	
	public void setQuarto(H value) {
		this.h = value;
	}
	
	
}

/*
 * Mutable holder of five values with independent generic types, so a method can return them as one
 * object; each getter and setter reads or replaces one slot.
 */
package cit.myjavalib.ReturnMultipli;

public class Quintupla<E,F,G,H,I> {
	private E e;
	private F f;
	private G g;
	private H h;
	private I i;
	
	/**
	 * Arguments fill the five slots in order and are stored as given, with no null check, so any
	 * slot may be null.
	 */
	public Quintupla( E theFirst, F theSecond, G theThird, H theFourth, I theFifth) {
		this.e = theFirst;
		this.f = theSecond;
		this.g = theThird;
		this.h = theFourth;
		this.i = theFifth;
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

	public I getQuinto() {
		return i;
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
	
	public void setQuinto(I value) {
		this.i = value;
	}
	
	
}

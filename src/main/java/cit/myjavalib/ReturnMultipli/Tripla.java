/*
 * Mutable holder of three values with independent generic types, so a method can return them as
 * one object; setters replace one slot each.
 */
package cit.myjavalib.ReturnMultipli;

public class Tripla<E,F,G> {
	private E e;
	private F f;
	private G g;
	public Tripla( E theFirst, F theSecond, G theThird ) {
		this.e = theFirst;
		this.f = theSecond;
		this.g = theThird;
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

	public void setPrimo(E value) {
		this.e = value;
	}
	
	public void setSecondo(F value) {
		this.f = value;
	}
	
	public void setTerzo(G value) {
		this.g = value;
	}
	
}

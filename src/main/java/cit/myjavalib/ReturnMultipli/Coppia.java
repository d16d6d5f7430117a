/*
 * Mutable holder of two values with independent generic types, so a method can return both as one
 * object.
 */
package cit.myjavalib.ReturnMultipli;

public class Coppia<E,F> {
	private E e;
	private F f;
	public Coppia( E theFirst, F theSecond ) {
		this.e = theFirst;
		this.f = theSecond;
	}
	
	public E getPrimo() {
		return e;
	}

	public F getSecondo() {
		return f;
	}
	
	public void setPrimo(E value) {
		this.e = value;
	}
	
	public void setSecondo(F value) {
		this.f = value;
	}
}

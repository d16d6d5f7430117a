/*
 * Compares two objects by reflection over their public fields, pairing the fields of both classes
 * by index. Boxed primitives and strings are compared with equals, ArrayLists element by element,
 * and any other value by recursing into areEquals.
 */
package cit.utility;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CompareObject {
	/**
	 * Both arguments must be non-null, since getClass is called on them before the try block.
	 */
	public boolean areEquals(Object first, Object second) {
		
		Field[] a_fields = first.getClass().getFields();
		Field[] b_fields = second.getClass().getFields();
		int a_len = a_fields.length;
		int b_len = b_fields.length;
		if(a_len!=b_len)
			return false;
		Object obj_a = null;
		Object obj_b = null;
		int key=0;
		int listLen = 0;
		try {
			for(key=0;key<a_len;key++) {
				obj_a = a_fields[key].get(first);
				obj_b = b_fields[key].get(second);
				if(obj_a==null && obj_b==null)
					continue;
				// Exactly one null side means unequal; the case where both are null was skipped
				// above.
				if((obj_a==null && obj_b!=null) || (obj_a!=null && obj_b==null))
					return false;
				else {
					if(isValueType(obj_a)) {
						if(!obj_a.equals(obj_b))
							return false;
					}
					else if(obj_a instanceof ArrayList) {
						ArrayList list_a = (ArrayList)obj_a;
						ArrayList list_b = (ArrayList)obj_b;
						listLen = list_a.size();
						if(listLen!=list_b.size())
							return false;
						for(int k=0;k<listLen;k++) {
							Object el_a = list_a.get(k);
							Object el_b = list_b.get(k);
							if(el_a==null || el_b==null) {
								if(el_a!=el_b)
									return false;
							}
							else if(isValueType(el_a) ? !el_a.equals(el_b) : !areEquals(el_a, el_b))
								return false;
						}
					}
					else {
						if(!areEquals(obj_a, obj_b))
							return false;
					}
				}
			}
		} catch (final Exception e) {
			// Any reflection or cast failure, such as obj_b not being an ArrayList, prints both
			// field names and counts as unequal.
			System.out.println(a_fields[key].getName()+"  "+b_fields[key].getName());
			System.out.println(e);
			return false;
		}
		return true;
	}

	private static boolean isValueType(Object o) {
		return o instanceof Integer || o instanceof Double || o instanceof Boolean || o instanceof String
				|| o instanceof Long || o instanceof Float || o instanceof Short || o instanceof Byte
				|| o instanceof Character;
	}

}

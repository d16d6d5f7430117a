// Stand-in for Kabeja's org.kabeja.dxf.DXFDocument (Kabeja is on no registry here), written from
// the callers in cit.myjcomponents: the entities of a DXF file's ENTITIES section.
package org.kabeja.dxf;

import java.util.ArrayList;
import java.util.List;

public class DXFDocument {

    /** One entity: its type (LINE, CIRCLE, ...) and its group codes and values in file order. */
    public static class Entity {
        public final String type;
        public final List<Integer> codes = new ArrayList<>();
        public final List<String> values = new ArrayList<>();

        public Entity(String type) {
            this.type = type;
        }

        /** The value of the first group with this code, or null. */
        public String getString(int code) {
            int i = codes.indexOf(code);
            return i < 0 ? null : values.get(i);
        }

        /** The number in the first group with this code, or def when there is none. */
        public double getDouble(int code, double def) {
            String s = getString(code);
            return s == null ? def : Double.parseDouble(s.trim());
        }
    }

    public final List<Entity> entities = new ArrayList<>();
}

// Stand-in for Kabeja's org.kabeja.svg.tools.DXFSAXDocumentFactory (Kabeja is on no registry here),
// written from the callers in cit.myjcomponents: builds a Batik SVG DOM from the LINE, CIRCLE, ARC,
// LWPOLYLINE and TEXT entities of a DXFDocument, sized to the drawing. Other entities are skipped.
package org.kabeja.svg.tools;

import java.util.Map;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.kabeja.dxf.DXFDocument;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

public class DXFSAXDocumentFactory {

    private static final String NS = SVGDOMImplementation.SVG_NAMESPACE_URI;

    // drawing extents in DXF coordinates: min x, min y, max x, max y
    private double[] box;

    /**
     * DXF y grows upwards, SVG y downwards: every y is written negated. Each TEXT becomes one
     * text element holding one text node, with "%%c" turned into the diameter sign U+2205.
     */
    public SVGDocument createDocument(DXFDocument doc, Map properties) {
        SVGDocument svg = (SVGDocument) SVGDOMImplementation.getDOMImplementation()
                .createDocument(NS, "svg", null);
        Element g = svg.createElementNS(NS, "g");
        g.setAttribute("stroke", "black");
        g.setAttribute("fill", "none");
        box = new double[] {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (DXFDocument.Entity e : doc.entities) {
            Element el = null;
            if (e.type.equals("LINE")) {
                double x1 = e.getDouble(10, 0), y1 = e.getDouble(20, 0);
                double x2 = e.getDouble(11, 0), y2 = e.getDouble(21, 0);
                el = element(svg, "line", "x1", x1, "y1", -y1, "x2", x2, "y2", -y2);
                extend(x1, y1);
                extend(x2, y2);
            } else if (e.type.equals("CIRCLE") || e.type.equals("ARC")) {
                double cx = e.getDouble(10, 0), cy = e.getDouble(20, 0), r = e.getDouble(40, 0);
                extend(cx - r, cy - r);
                extend(cx + r, cy + r);
                if (e.type.equals("CIRCLE")) {
                    el = element(svg, "circle", "cx", cx, "cy", -cy, "r", r);
                } else {
                    // DXF arcs run counter-clockwise from start to end angle (degrees)
                    double a1 = Math.toRadians(e.getDouble(50, 0)), a2 = Math.toRadians(e.getDouble(51, 0));
                    double sweep = (a2 - a1) % (2 * Math.PI);
                    if (sweep < 0) sweep += 2 * Math.PI;
                    el = svg.createElementNS(NS, "path");
                    el.setAttribute("d", "M " + (cx + r * Math.cos(a1)) + " " + -(cy + r * Math.sin(a1))
                            + " A " + r + " " + r + " 0 " + (sweep > Math.PI ? 1 : 0) + " 0 "
                            + (cx + r * Math.cos(a2)) + " " + -(cy + r * Math.sin(a2)));
                }
            } else if (e.type.equals("LWPOLYLINE")) {
                // vertices are the 10/20 pairs in order; flag 1 of group 70 closes the polyline
                StringBuilder points = new StringBuilder();
                double x = 0;
                for (int i = 0; i < e.codes.size(); i++) {
                    double v = Double.parseDouble(e.values.get(i).trim());
                    if (e.codes.get(i) == 10) x = v;
                    else if (e.codes.get(i) == 20) {
                        points.append(x).append(',').append(-v).append(' ');
                        extend(x, v);
                    }
                }
                boolean closed = ((int) e.getDouble(70, 0) & 1) != 0;
                el = svg.createElementNS(NS, closed ? "polygon" : "polyline");
                el.setAttribute("points", points.toString().trim());
            } else if (e.type.equals("TEXT")) {
                double x = e.getDouble(10, 0), y = e.getDouble(20, 0), h = e.getDouble(40, 1);
                // a horizontal justification (72: 1 centre, 2 right) places the text at 11/21
                int just = (int) e.getDouble(72, 0);
                if (just == 1 || just == 2) {
                    x = e.getDouble(11, x);
                    y = e.getDouble(21, y);
                }
                String s = e.getString(1) == null ? "" : e.getString(1).replace("%%c", "\u2205");
                el = element(svg, "text", "x", x, "y", -y, "font-size", h);
                el.setAttribute("font-family", "sans-serif");
                el.setAttribute("stroke", "none");
                el.setAttribute("fill", "black");
                el.setAttribute("text-anchor", just == 1 ? "middle" : just == 2 ? "end" : "start");
                el.setAttribute("transform", "rotate(" + -e.getDouble(50, 0) + " " + x + " " + -y + ")");
                el.appendChild(svg.createTextNode(s));
                extend(x, y);
                extend(x + h * 0.6 * s.length(), y + h);
            }
            if (el != null) g.appendChild(el);
        }
        if (box[0] > box[2]) box = new double[] {0, 0, 100, 100};
        double w = box[2] - box[0], h = box[3] - box[1];
        double pad = Math.max(Math.max(w, h) * 0.02, 1);
        g.setAttribute("stroke-width", String.valueOf(Math.max(w, h) / 500));
        Element root = svg.getDocumentElement();
        root.setAttribute("width", String.valueOf(w + 2 * pad));
        root.setAttribute("height", String.valueOf(h + 2 * pad));
        root.setAttribute("viewBox", (box[0] - pad) + " " + (-box[3] - pad) + " " + (w + 2 * pad) + " " + (h + 2 * pad));
        root.appendChild(g);
        return svg;
    }

    private Element element(SVGDocument svg, String name, Object... attributes) {
        Element el = svg.createElementNS(NS, name);
        for (int i = 0; i < attributes.length; i += 2)
            el.setAttribute((String) attributes[i], String.valueOf(attributes[i + 1]));
        return el;
    }

    private void extend(double x, double y) {
        box[0] = Math.min(box[0], x);
        box[1] = Math.min(box[1], y);
        box[2] = Math.max(box[2], x);
        box[3] = Math.max(box[3], y);
    }
}

// Stand-in for the com.qq.taf.jce displayer: own code, written from its callers in this project.
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

/** Appends struct fields as readable text: display one "name: value" line each, displaySimple values separated by '|'. */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer display(Object v, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append(name).append(": ");
        value(v, level);
        sb.append('\n');
        return this;
    }

    public JceDisplayer displaySimple(Object v, boolean separator) {
        value(v, -1);
        if (separator) {
            sb.append('|');
        }
        return this;
    }

    private void value(Object v, int lv) {
        if (v instanceof JceStruct) {
            sb.append('{');
            if (lv < 0) {
                ((JceStruct) v).displaySimple(sb, 0);
            } else {
                sb.append('\n');
                ((JceStruct) v).display(sb, lv + 1);
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection) v) {
                sb.append(sep);
                value(o, lv < 0 ? -1 : lv + 1);
                sep = ", ";
            }
            sb.append(']');
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Object o : ((Map) v).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                sb.append(sep);
                value(e.getKey(), -1);
                sb.append('=');
                value(e.getValue(), lv < 0 ? -1 : lv + 1);
                sep = ", ";
            }
            sb.append('}');
        } else if (v instanceof byte[]) {
            // Byte arrays show only their length here, while the library's displayer also prints
            // their bytes as hex.
            sb.append("byte[").append(((byte[]) v).length).append(']');
        } else {
            sb.append(v);
        }
    }
}

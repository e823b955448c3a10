// Stand-in for the com.qq.taf.jce helper class: own code, written from its callers in this project.
package com.qq.taf.jce;

public final class JceUtil {
    private JceUtil() {
    }

    /** Field comparison for the structs' equals: primitives box, objects use their equals (arrays by identity). */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

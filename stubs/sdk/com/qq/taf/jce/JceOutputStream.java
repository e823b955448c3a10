// Stand-in for the com.qq.taf.jce output stream: own tagged binary codec, written from its callers in this project.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Each field is a header (tag byte, type byte) and a value. Whole numbers take the narrowest of
 * ZERO/BYTE/SHORT/INT/LONG; strings and byte arrays are a 4-byte length and the bytes; a list is a
 * count (tag 0) and its elements (tag 0 each); a map a count and its entries (key tag 0, value tag 1); a
 * struct its fields and an END header. Null values are written as empty ones.
 */
public class JceOutputStream {
    /**
     * These type codes and the two-byte header differ from the JCE wire format, which packs tag
     * and type into one byte and has its own float and short-string types. Bytes made here only
     * read back through this package.
     */
    static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, DOUBLE = 4, STRING = 5, BYTES = 6,
            LIST = 7, MAP = 8, STRUCT = 9, END = 10, ZERO = 11;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private String encoding = "utf-8";

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void head(int tag, int type) {
        bytes.write(tag);
        bytes.write(type);
    }

    public void write(boolean v, int tag) {
        write(v ? 1L : 0L, tag);
    }

    public void write(long v, int tag) {
        try {
            if (v == 0) {
                head(tag, ZERO);
            } else if (v == (byte) v) {
                head(tag, BYTE);
                out.writeByte((int) v);
            } else if (v == (short) v) {
                head(tag, SHORT);
                out.writeShort((int) v);
            } else if (v == (int) v) {
                head(tag, INT);
                out.writeInt((int) v);
            } else {
                head(tag, LONG);
                out.writeLong(v);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(double v, int tag) {
        head(tag, DOUBLE);
        try {
            out.writeDouble(v);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeBlock(int tag, int type, byte[] b) {
        head(tag, type);
        try {
            out.writeInt(b.length);
            out.write(b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String v, int tag) {
        try {
            writeBlock(tag, STRING, (v == null ? "" : v).getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(byte[] v, int tag) {
        writeBlock(tag, BYTES, v == null ? new byte[0] : v);
    }

    public void write(JceStruct v, int tag) {
        head(tag, STRUCT);
        if (v != null) {
            v.writeTo(this);
        }
        head(0, END);
    }

    public void write(Collection v, int tag) {
        if (v == null) {
            v = Collections.emptyList();
        }
        head(tag, LIST);
        write((long) v.size(), 0);
        for (Object o : v) {
            write(o, 0);
        }
    }

    public void write(Map v, int tag) {
        if (v == null) {
            v = Collections.emptyMap();
        }
        head(tag, MAP);
        write((long) v.size(), 0);
        for (Object o : v.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    /** Writes by the value's runtime type. */
    public void write(Object v, int tag) {
        if (v instanceof String) {
            write((String) v, tag);
        } else if (v instanceof Boolean) {
            write(((Boolean) v).booleanValue(), tag);
        } else if (v instanceof Double || v instanceof Float) {
            write(((Number) v).doubleValue(), tag);
        } else if (v instanceof Number) {
            write(((Number) v).longValue(), tag);
        } else if (v instanceof byte[]) {
            write((byte[]) v, tag);
        } else if (v instanceof JceStruct) {
            write((JceStruct) v, tag);
        } else if (v instanceof Collection) {
            write((Collection) v, tag);
        } else if (v instanceof Map) {
            write((Map) v, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + (v == null ? "null" : v.getClass().getName()) + " at tag " + tag);
        }
    }
}

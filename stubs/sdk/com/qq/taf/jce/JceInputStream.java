// Stand-in for the com.qq.taf.jce input stream: own tagged binary codec (see JceOutputStream), written from its callers in this project.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.qq.taf.jce.JceOutputStream.*;

/**
 * Reads the fields of a struct in ascending tag order: fields with smaller unknown tags are
 * skipped (nested ones too), an absent optional field gives the passed default (null for
 * objects), an absent required one throws. Whole numbers accept any narrower encoding; bytes left
 * after the last field are ignored.
 */
public class JceInputStream {
    private final ByteBuffer buf;
    /**
     * The default here is UTF-8, while the library's stream starts out with GBK until
     * setServerEncoding changes it.
     */
    private String encoding = "utf-8";

    /**
     * Reads only the layout that this package's JceOutputStream writes, with a separate tag byte
     * and type byte per field; the library packs tag and type into one header byte, so bytes from
     * a real Jce peer do not decode here.
     */
    public JceInputStream(byte[] data) {
        buf = ByteBuffer.wrap(data);
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    /** Moves past smaller tags to the field with this tag and returns its type, or -1 when it is absent. */
    private int find(int tag, boolean required) {
        int type = -1;
        try {
            while (buf.remaining() >= 2) {
                int t = buf.get(buf.position()) & 0xff, ty = buf.get(buf.position() + 1);
                if (ty == END || t > tag) {
                    break;
                }
                buf.position(buf.position() + 2);
                if (t == tag) {
                    type = ty;
                    break;
                }
                skip(ty);
            }
        } catch (RuntimeException e) {
            // bytes that are no field (e.g. trailing buffer space) end the struct
        }
        if (type < 0 && required) {
            // A missing required field throws IllegalStateException here, where the library throws
            // its own JceDecodeException.
            throw new IllegalStateException("required tag " + tag + " missing");
        }
        return type;
    }

    private void skip(int type) {
        switch (type) {
            case ZERO: break;
            case BYTE: buf.get(); break;
            case SHORT: buf.getShort(); break;
            case INT: buf.getInt(); break;
            case LONG: case DOUBLE: buf.getLong(); break;
            case STRING: case BYTES: int len = buf.getInt(); buf.position(buf.position() + len); break;
            case LIST: case MAP:
                long n = (type == MAP ? 2 : 1) * readLong(0, true);
                for (long i = 0; i < n; i++) {
                    skipField();
                }
                break;
            case STRUCT:
                while (buf.get(buf.position() + 1) != END) {
                    skipField();
                }
                buf.position(buf.position() + 2);
                break;
            default: throw new IllegalStateException("bad type " + type);
        }
    }

    private void skipField() {
        buf.get();
        skip(buf.get());
    }

    private long number(int type) {
        switch (type) {
            case ZERO: return 0;
            case BYTE: return buf.get();
            case SHORT: return buf.getShort();
            case INT: return buf.getInt();
            case LONG: return buf.getLong();
            default: throw new IllegalStateException("type " + type + " is no number");
        }
    }

    private long readLong(int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? Long.MIN_VALUE : number(type);
    }

    public boolean read(boolean v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : number(type) != 0;
    }

    public byte read(byte v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : (byte) number(type);
    }

    public short read(short v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : (short) number(type);
    }

    public int read(int v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : (int) number(type);
    }

    public long read(long v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : number(type);
    }

    public double read(double v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? v : type == DOUBLE ? buf.getDouble() : number(type);
    }

    private byte[] block(int type) {
        if (type != STRING && type != BYTES) {
            throw new IllegalStateException("type " + type + " is no string");
        }
        byte[] b = new byte[buf.getInt()];
        buf.get(b);
        return b;
    }

    public String readString(int tag, boolean required) {
        int type = find(tag, required);
        try {
            return type < 0 ? null : new String(block(type), encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] read(byte[] v, int tag, boolean required) {
        int type = find(tag, required);
        return type < 0 ? null : block(type);
    }

    /** Returns a new instance of the prototype's class, read from the stream. */
    public JceStruct read(JceStruct proto, int tag, boolean required) {
        int type = find(tag, required);
        if (type < 0) {
            return null;
        }
        if (type != STRUCT) {
            throw new IllegalStateException("type " + type + " is no struct");
        }
        JceStruct s;
        try {
            s = proto.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.readFrom(this);
        skip(STRUCT);
        return s;
    }

    /**
     * Reads the value the prototype stands for: for a list an ArrayList of elements like its first
     * element, for a map a HashMap with keys and values like its first entry's.
     */
    public <T> Object read(T proto, int tag, boolean required) {
        if (proto instanceof List || proto instanceof Map) {
            int type = find(tag, required);
            if (type < 0) {
                return null;
            }
            if (type != (proto instanceof Map ? MAP : LIST)) {
                throw new IllegalStateException("type " + type + " at tag " + tag);
            }
            int n = (int) readLong(0, true);
            if (proto instanceof Map) {
                Iterator<Map.Entry> it = ((Map) proto).entrySet().iterator();
                Map.Entry e = it.hasNext() ? it.next() : null;
                HashMap m = new HashMap();
                for (int i = 0; i < n; i++) {
                    if (e == null) {
                        skipField();
                        skipField();
                    } else {
                        Object k = read(e.getKey(), 0, true);
                        m.put(k, read(e.getValue(), 1, true));
                    }
                }
                return m;
            }
            List p = (List) proto;
            ArrayList l = new ArrayList();
            for (int i = 0; i < n; i++) {
                if (p.isEmpty()) {
                    skipField();
                } else {
                    l.add(read(p.get(0), 0, true));
                }
            }
            return l;
        }
        if (proto instanceof JceStruct) return read((JceStruct) proto, tag, required);
        if (proto instanceof String) return readString(tag, required);
        if (proto instanceof byte[]) return read((byte[]) proto, tag, required);
        int type = find(tag, required);
        if (type < 0) return null;
        // A Float prototype gives a Double here, where the library returns a Float.
        if (proto instanceof Double || proto instanceof Float) return type == DOUBLE ? buf.getDouble() : (double) number(type);
        long v = number(type);
        if (proto instanceof Integer) return (int) v;
        if (proto instanceof Long) return v;
        if (proto instanceof Short) return (short) v;
        if (proto instanceof Byte) return (byte) v;
        if (proto instanceof Boolean) return v != 0;
        throw new IllegalArgumentException("cannot read " + proto);
    }
}

// small working replacement for the JCE runtime (com.qq.taf.jce): written from its callers in
// this tree, it encodes and decodes the tag/type stream that the structs' writeTo/readFrom use.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JCE fields written by {@link JceOutputStream}. Fields are looked up by tag in ascending
 * order: a read skips fields with smaller tags (also unknown ones), stops before a larger tag or
 * the end of the enclosing struct, and then returns the given default, or throws
 * {@link JceDecodeException} when the field is required.
 */
public class JceInputStream {
    private static final byte BYTE = JceOutputStream.BYTE;
    private static final byte SHORT = JceOutputStream.SHORT;
    private static final byte INT = JceOutputStream.INT;
    private static final byte LONG = JceOutputStream.LONG;
    private static final byte FLOAT = JceOutputStream.FLOAT;
    private static final byte DOUBLE = JceOutputStream.DOUBLE;
    private static final byte STRING1 = JceOutputStream.STRING1;
    private static final byte STRING4 = JceOutputStream.STRING4;
    private static final byte MAP = JceOutputStream.MAP;
    private static final byte LIST = JceOutputStream.LIST;
    private static final byte STRUCT_BEGIN = JceOutputStream.STRUCT_BEGIN;
    private static final byte STRUCT_END = JceOutputStream.STRUCT_END;
    private static final byte ZERO_TAG = JceOutputStream.ZERO_TAG;
    private static final byte SIMPLE_LIST = JceOutputStream.SIMPLE_LIST;

    /** The type and tag of one field head. */
    public static class HeadData {
        public byte type;
        public int tag;
    }

    private ByteBuffer bs;
    protected String sServerEncoding = "UTF-8";

    public JceInputStream() {
        bs = ByteBuffer.allocate(0);
    }

    public JceInputStream(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    public JceInputStream(byte[] data, int pos) {
        bs = ByteBuffer.wrap(data);
        bs.position(pos);
    }

    public JceInputStream(ByteBuffer buffer) {
        bs = buffer;
    }

    /** A stream that reads on from the same position as {@code source}, with its encoding. */
    protected JceInputStream(JceInputStream source) {
        bs = source.bs;
        sServerEncoding = source.sServerEncoding;
    }

    public void setServerEncoding(String encoding) {
        sServerEncoding = encoding;
    }

    /** Reads one head from the buffer and returns its length in bytes. */
    public static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 0x0F);
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    private void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    private int peekHead(HeadData hd) {
        return readHead(hd, bs.duplicate());
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    /**
     * Moves to the field with the given tag and consumes its head. Returns false, leaving the
     * stream before the next field, when a larger tag, the end of the struct or the end of the
     * data comes first.
     */
    public boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (bs.hasRemaining()) {
                int len = peekHead(hd);
                if (hd.type == STRUCT_END) {
                    return false;
                }
                if (tag <= hd.tag) {
                    if (tag == hd.tag) {
                        // A found head is consumed and recorded here. The JCE runtime's skipToTag
                        // instead leaves the stream at the head, and its read methods read the
                        // head themselves, so code that calls skipToTag and then reads the head
                        // would land one head further on with this stub.
                        lastHead.type = hd.type;
                        lastHead.tag = hd.tag;
                        lastHeadPosition = bs.position();
                        lastHeadLength = len;
                        skip(len);
                        return true;
                    }
                    return false;
                }
                skip(len);
                skipField(hd.type);
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // Truncated data throws here. The JCE runtime catches the buffer underflow and returns
            // false, so there an optional field cut off mid-stream falls back to its default.
            throw new JceDecodeException("truncated data while looking for tag " + tag, e);
        }
        return false;
    }

    /** Skips the remaining fields of the current struct, including its STRUCT_END head. */
    public void skipToStructEnd() {
        HeadData hd = new HeadData();
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != STRUCT_END);
    }

    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    private void skipField(byte type) {
        switch (type) {
            case BYTE:
                skip(1);
                break;
            case SHORT:
                skip(2);
                break;
            case INT:
            case FLOAT:
                skip(4);
                break;
            case LONG:
            case DOUBLE:
                skip(8);
                break;
            case STRING1:
                skip(bs.get() & 0xFF);
                break;
            case STRING4:
                skip(bs.getInt());
                break;
            case MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case SIMPLE_LIST: {
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                skip(read(0, 0, true));
                break;
            }
            case STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case STRUCT_END:
            case ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type: " + type);
        }
    }

    private static JceDecodeException requireFieldMissing(int tag) {
        return new JceDecodeException("require field not exist, tag: " + tag);
    }

    private static JceDecodeException typeMismatch(byte type, int tag) {
        return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return bs.get();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return c;
    }

    public short read(short n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return bs.get();
                case SHORT:
                    return bs.getShort();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return n;
    }

    public int read(int n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return bs.get();
                case SHORT:
                    return bs.getShort();
                case INT:
                    return bs.getInt();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return n;
    }

    public long read(long n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return bs.get();
                case SHORT:
                    return bs.getShort();
                case INT:
                    return bs.getInt();
                case LONG:
                    return bs.getLong();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return n;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case FLOAT:
                    return bs.getFloat();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return n;
    }

    public double read(double n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case ZERO_TAG:
                    return 0;
                case FLOAT:
                    return bs.getFloat();
                case DOUBLE:
                    return bs.getDouble();
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return n;
    }

    /** Reads a string field; an absent optional field gives null. */
    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    /** Reads a string field; an absent optional field gives {@code s}. */
    public String read(String s, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            int len;
            switch (hd.type) {
                case STRING1:
                    len = bs.get() & 0xFF;
                    break;
                case STRING4:
                    len = bs.getInt();
                    // The length is checked only against the bytes left, not against the fixed
                    // maximum string length that the JCE runtime enforces.
                    if (len < 0 || len > bs.remaining()) {
                        throw new JceDecodeException("string too long: " + len);
                    }
                    break;
                default:
                    throw typeMismatch(hd.type, tag);
            }
            byte[] bytes = new byte[len];
            bs.get(bytes);
            try {
                return new String(bytes, sServerEncoding);
            } catch (UnsupportedEncodingException e) {
                return new String(bytes);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return s;
    }

    /** Reads a byte array (SIMPLE_LIST, or a LIST of bytes); an absent optional field gives null. */
    public byte[] read(byte[] b, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            switch (hd.type) {
                case SIMPLE_LIST: {
                    HeadData inner = new HeadData();
                    readHead(inner);
                    if (inner.type != BYTE) {
                        throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type + ", " + inner.type);
                    }
                    int size = readSize(tag);
                    byte[] out = new byte[size];
                    bs.get(out);
                    return out;
                }
                case LIST: {
                    int size = readSize(tag);
                    byte[] out = new byte[size];
                    for (int i = 0; i < size; i++) {
                        out[i] = read(out[0], 0, true);
                    }
                    return out;
                }
                default:
                    throw typeMismatch(hd.type, tag);
            }
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return null;
    }

    /**
     * Reads a nested struct into a new instance of the template's class; an absent optional field
     * gives null.
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            if (hd.type != STRUCT_BEGIN) {
                throw typeMismatch(hd.type, tag);
            }
            JceStruct ref = o.newInit();
            if (ref == null) {
                throw new JceDecodeException("cannot create " + o.getClass().getName());
            }
            ref.readFrom(this);
            skipToStructEnd();
            return ref;
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return null;
    }

    /**
     * Reads a map whose key and value types follow the template's first entry; an absent optional
     * field gives null.
     */
    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            if (hd.type != MAP) {
                throw typeMismatch(hd.type, tag);
            }
            int size = readSize(tag);
            // With a null or empty template this stub reads each key and value by its wire type,
            // while the JCE runtime returns a new empty HashMap at once without reading or
            // skipping the field.
            Map.Entry<K, V> sample = m == null || m.isEmpty() ? null : m.entrySet().iterator().next();
            HashMap<K, V> out = new HashMap<K, V>();
            for (int i = 0; i < size; i++) {
                K key = readElement(sample == null ? null : sample.getKey(), 0);
                V value = readElement(sample == null ? null : sample.getValue(), 1);
                out.put(key, value);
            }
            return out;
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        // An absent optional map gives null here; the JCE runtime returns its new empty HashMap
        // instead.
        return null;
    }

    /**
     * Reads a list whose element type follows the template's first element; an absent optional
     * field gives null.
     */
    public <T> ArrayList<T> readList(List<T> l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = lastHead();
            if (hd.type == SIMPLE_LIST) {
                bs.position(lastHeadPosition);
                @SuppressWarnings("unchecked")
                ArrayList<T> bytes = (ArrayList<T>) toList(read((byte[]) null, tag, true));
                return bytes;
            }
            if (hd.type != LIST) {
                throw typeMismatch(hd.type, tag);
            }
            int size = readSize(tag);
            // With a null or empty template the elements are read by their wire types here, while
            // the JCE runtime's list reading returns an empty ArrayList without reading the field.
            T sample = l == null || l.isEmpty() ? null : l.get(0);
            ArrayList<T> out = new ArrayList<T>(size);
            for (int i = 0; i < size; i++) {
                T element = readElement(sample, 0);
                out.add(element);
            }
            return out;
        } else if (isRequire) {
            throw requireFieldMissing(tag);
        }
        return null;
    }

    /** Reads an array whose element type follows the template's component type. */
    private <T> T[] readArray(T[] a, int tag, boolean isRequire) {
        if (a == null || a.length == 0) {
            throw new JceDecodeException("unable to get type of key and value.");
        }
        List<T> list = readList(java.util.Arrays.asList(a), tag, isRequire);
        if (list == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T[] out = (T[]) Array.newInstance(a.getClass().getComponentType(), list.size());
        return list.toArray(out);
    }

    /**
     * Reads a field of the template's type: boxed numbers and strings give the template itself
     * when the optional field is absent; structs, maps, lists and arrays give null.
     */
    @SuppressWarnings("unchecked")
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return Byte.valueOf(read(((Byte) o).byteValue(), tag, isRequire));
        } else if (o instanceof Boolean) {
            return Boolean.valueOf(read(((Boolean) o).booleanValue(), tag, isRequire));
        } else if (o instanceof Short) {
            return Short.valueOf(read(((Short) o).shortValue(), tag, isRequire));
        } else if (o instanceof Integer) {
            return Integer.valueOf(read(((Integer) o).intValue(), tag, isRequire));
        } else if (o instanceof Long) {
            return Long.valueOf(read(((Long) o).longValue(), tag, isRequire));
        } else if (o instanceof Float) {
            return Float.valueOf(read(((Float) o).floatValue(), tag, isRequire));
        } else if (o instanceof Double) {
            return Double.valueOf(read(((Double) o).doubleValue(), tag, isRequire));
        } else if (o instanceof String) {
            return read((String) o, tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List<Object>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof Object[]) {
            return readArray((Object[]) o, tag, isRequire);
        } else if (o != null && o.getClass().isArray()) {
            return readPrimitiveArray(o, tag, isRequire);
        } else if (o == null) {
            return readAny(tag, isRequire);
        }
        throw new JceDecodeException("read object error: unsupport type " + o.getClass().getName());
    }

    /** Reads one map entry part or list element; without a template the wire type decides. */
    @SuppressWarnings("unchecked")
    private <T> T readElement(T sample, int tag) {
        return (T) read(sample, tag, true);
    }

    private Object readPrimitiveArray(Object template, int tag, boolean isRequire) {
        Class<?> component = template.getClass().getComponentType();
        Object boxedSample = Array.getLength(template) > 0 ? Array.get(template, 0) : defaultOf(component);
        List<Object> list = readList(java.util.Collections.singletonList(boxedSample), tag, isRequire);
        if (list == null) {
            return null;
        }
        Object out = Array.newInstance(component, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(out, i, list.get(i));
        }
        return out;
    }

    private static Object defaultOf(Class<?> component) {
        if (component == boolean.class) {
            return Boolean.FALSE;
        } else if (component == short.class) {
            return (short) 0;
        } else if (component == int.class) {
            return 0;
        } else if (component == long.class) {
            return 0L;
        } else if (component == float.class) {
            return 0f;
        } else if (component == double.class) {
            return 0d;
        } else if (component == char.class) {
            return (char) 0;
        }
        return (byte) 0;
    }

    /**
     * Reads a field without a template, as its wire type says: numbers as Byte/Short/Integer/Long,
     * Float/Double, strings, HashMap, ArrayList and byte[]. A nested struct has no class to read
     * into and is skipped (null).
     */
    private Object readAny(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw requireFieldMissing(tag);
            }
            return null;
        }
        HeadData hd = lastHead();
        bs.position(lastHeadPosition);
        switch (hd.type) {
            case ZERO_TAG:
            case BYTE:
                return read((byte) 0, tag, true);
            case SHORT:
                return read((short) 0, tag, true);
            case INT:
                return read(0, tag, true);
            case LONG:
                return read(0L, tag, true);
            case FLOAT:
                return read(0f, tag, true);
            case DOUBLE:
                return read(0d, tag, true);
            case STRING1:
            case STRING4:
                return readString(tag, true);
            case MAP:
                return readMap(null, tag, true);
            case LIST:
                return readList(null, tag, true);
            case SIMPLE_LIST:
                return read((byte[]) null, tag, true);
            case STRUCT_BEGIN:
                skip(lastHeadLength);
                skipToStructEnd();
                return null;
            default:
                throw typeMismatch(hd.type, tag);
        }
    }

    private static List<Byte> toList(byte[] bytes) {
        ArrayList<Byte> out = new ArrayList<Byte>(bytes.length);
        for (byte b : bytes) {
            out.add(b);
        }
        return out;
    }

    private int readSize(int tag) {
        int size = read(0, 0, true);
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("size invalid: " + size + ", tag: " + tag);
        }
        return size;
    }

    private final HeadData lastHead = new HeadData();
    private int lastHeadPosition;
    private int lastHeadLength;

    /** The head that the last successful skipToTag consumed. */
    private HeadData lastHead() {
        return lastHead;
    }
}

// small working replacement for the JCE runtime (com.qq.taf.jce): written from its callers in
// this tree, it encodes and decodes the tag/type stream that the structs' writeTo/readFrom use.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes JCE fields. Every field starts with a head: one byte holding the tag in the high four
 * bits and the type in the low four bits, or, for tags of 15 and up, 0xF in the tag bits followed
 * by a second byte with the tag. Integers take the smallest width that holds them and zero is a
 * type of its own with no payload.
 */
public class JceOutputStream {
    static final byte BYTE = 0;
    static final byte SHORT = 1;
    static final byte INT = 2;
    static final byte LONG = 3;
    static final byte FLOAT = 4;
    static final byte DOUBLE = 5;
    static final byte STRING1 = 6;
    static final byte STRING4 = 7;
    static final byte MAP = 8;
    static final byte LIST = 9;
    static final byte STRUCT_BEGIN = 10;
    static final byte STRUCT_END = 11;
    static final byte ZERO_TAG = 12;
    static final byte SIMPLE_LIST = 13;

    /** The growing buffer; a holder so that a stream made from another one writes into it too. */
    private static final class Buffer {
        ByteBuffer bs;
    }

    private final Buffer buffer;
    protected String sServerEncoding = "UTF-8";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        buffer = new Buffer();
        buffer.bs = ByteBuffer.allocate(Math.max(capacity, 16));
    }

    /** A stream that appends to the same bytes as {@code target}, with its encoding. */
    protected JceOutputStream(JceOutputStream target) {
        buffer = target.buffer;
        sServerEncoding = target.sServerEncoding;
    }

    public void setServerEncoding(String encoding) {
        sServerEncoding = encoding;
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        ByteBuffer bs = buffer.bs;
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, out.length);
        return out;
    }

    /** Makes room for {@code len} more bytes and returns the buffer to put them in. */
    private ByteBuffer reserve(int len) {
        ByteBuffer bs = buffer.bs;
        if (bs.remaining() < len) {
            int capacity = Math.max(bs.capacity() * 2, bs.position() + len + 64);
            ByteBuffer grown = ByteBuffer.allocate(capacity);
            grown.put(bs.array(), 0, bs.position());
            buffer.bs = grown;
            bs = grown;
        }
        return bs;
    }

    public void writeHead(byte type, int tag) {
        if (tag < 0 || tag > 255) {
            throw new JceEncodeException("tag is out of range: " + tag);
        }
        if (tag < 15) {
            reserve(1).put((byte) ((tag << 4) | type));
        } else {
            reserve(2).put((byte) (0xF0 | type)).put((byte) tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(ZERO_TAG, tag);
        } else {
            writeHead(BYTE, tag);
            reserve(1).put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(SHORT, tag);
            reserve(2).putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(INT, tag);
            reserve(4).putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(LONG, tag);
            reserve(8).putLong(n);
        }
    }

    public void write(float n, int tag) {
        writeHead(FLOAT, tag);
        reserve(4).putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(DOUBLE, tag);
        reserve(8).putDouble(n);
    }

    public void write(String s, int tag) {
        byte[] bytes;
        try {
            bytes = s.getBytes(sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            throw new JceEncodeException("unsupported encoding " + sServerEncoding);
        }
        if (bytes.length > 255) {
            writeHead(STRING4, tag);
            reserve(4 + bytes.length).putInt(bytes.length).put(bytes);
        } else {
            writeHead(STRING1, tag);
            reserve(1 + bytes.length).put((byte) bytes.length).put(bytes);
        }
    }

    /** A byte array is a SIMPLE_LIST: its head, a BYTE head at tag 0, the length, the raw bytes. */
    public void write(byte[] bytes, int tag) {
        writeHead(SIMPLE_LIST, tag);
        writeHead(BYTE, 0);
        write(bytes.length, 0);
        reserve(bytes.length).put(bytes);
    }

    /** A map is its size at tag 0, then each key at tag 0 followed by its value at tag 1. */
    public <K, V> void write(Map<K, V> map, int tag) {
        writeHead(MAP, tag);
        write(map == null ? 0 : map.size(), 0);
        if (map != null) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    /** A list is its size at tag 0, then each element at tag 0. */
    public <T> void write(Collection<T> list, int tag) {
        writeHead(LIST, tag);
        write(list == null ? 0 : list.size(), 0);
        if (list != null) {
            for (T element : list) {
                write(element, 0);
            }
        }
    }

    /** A nested struct is framed by a STRUCT_BEGIN head and a STRUCT_END head at tag 0. */
    public void write(JceStruct struct, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        struct.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    /** Writes a value by its runtime type (boxed numbers, strings, maps, lists, arrays, structs). */
    public void write(Object o, int tag) {
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o != null && o.getClass().isArray()) {
            int length = Array.getLength(o);
            writeHead(LIST, tag);
            write(length, 0);
            for (int i = 0; i < length; i++) {
                write(Array.get(o, i), 0);
            }
        } else {
            throw new JceEncodeException("write object error: unsupport type " + (o == null ? "null" : o.getClass().getName()));
        }
    }
}

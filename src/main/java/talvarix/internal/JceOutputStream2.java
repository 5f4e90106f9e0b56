/*
 * Writing counterpart to JceInputStream2: each typed method forwards to the base write overload
 * for its type under the given tag. The capacity constructor sets the starting buffer size.
 */
package talvarix.internal;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collection;
import java.util.Map;

/** The JCE output stream under the names this SDK's structs call. */
public class JceOutputStream2 extends JceOutputStream {

    public JceOutputStream2() {
        super();
    }

    public JceOutputStream2(int capacity) {
        super(capacity);
    }

    /**
     * JceStruct2.writeTo uses this constructor to wrap a plain JceOutputStream it is handed.
     */
    JceOutputStream2(JceOutputStream target) {
        super(target);
    }

    public void setEncoding(String encoding) {
        setServerEncoding(encoding);
    }

    public void writeBoolean(boolean b, int tag) {
        write(b, tag);
    }

    public void writeShort(short n, int tag) {
        write(n, tag);
    }

    public void writeInt(int n, int tag) {
        write(n, tag);
    }

    public void writeLong(long n, int tag) {
        write(n, tag);
    }

    public void writeDouble(double n, int tag) {
        write(n, tag);
    }

    public void writeString(String s, int tag) {
        write(s, tag);
    }

    public void writeBytes(byte[] bytes, int tag) {
        write(bytes, tag);
    }

    public void writeStruct(JceStruct struct, int tag) {
        write(struct, tag);
    }

    /**
     * The generic parameters only pass through; the call resolves to the base write overload for
     * collections.
     */
    public <T> void writeList(Collection<T> list, int tag) {
        write(list, tag);
    }

    /**
     * The call resolves to the base write overload for maps.
     */
    public <K, V> void writeMap(Map<K, V> map, int tag) {
        write(map, tag);
    }
}

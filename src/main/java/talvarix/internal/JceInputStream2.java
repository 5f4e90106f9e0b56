/*
 * Exposes the base JCE reader's overloaded read(value, tag, isRequire) calls under typed names.
 * Each passes its argument as the default, which comes back unchanged when an optional tag is
 * absent. A required tag that is missing is left to the base stream.
 */
package talvarix.internal;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/** The JCE input stream under the names this SDK's structs call. */
public class JceInputStream2 extends JceInputStream {

    public JceInputStream2(byte[] data) {
        super(data);
    }

    /**
     * JceStruct2.readFrom uses this constructor to wrap a plain JceInputStream it is handed.
     */
    JceInputStream2(JceInputStream source) {
        super(source);
    }

    /**
     * Sets the charset the base stream uses to decode strings.
     */
    public void setEncoding(String encoding) {
        setServerEncoding(encoding);
    }

    public short readShort(short n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public int readInt(int n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public long readLong(long n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    public double readDouble(double n, int tag, boolean isRequire) {
        return read(n, tag, isRequire);
    }

    /** An absent optional field reads as false. */
    public boolean readBoolean(int tag, boolean isRequire) {
        return read(false, tag, isRequire);
    }

    /** An absent optional field reads as null. */
    public byte[] readBytes(int tag, boolean isRequire) {
        return read((byte[]) null, tag, isRequire);
    }

    /**
     * The template's type tells the base reader which struct to build for the tag.
     */
    public JceStruct readStruct(JceStruct template, int tag, boolean isRequire) {
        return read(template, tag, isRequire);
    }

    public <T> Object readObject(T template, int tag, boolean isRequire) {
        return read(template, tag, isRequire);
    }
}

// small working replacement for the JCE runtime (com.qq.taf.jce): written from its callers in
// this tree, it encodes and decodes the tag/type stream that the structs' writeTo/readFrom use.
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of every JCE struct. A struct writes its fields by tag in {@link #writeTo} and reads them
 * back in {@link #readFrom}; nested structs are framed by STRUCT_BEGIN/STRUCT_END heads.
 */
public abstract class JceStruct implements Serializable {
    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    /** Multi-line dump of the fields; generated structs override it. */
    public void display(StringBuilder sb, int level) {
    }

    /** One-line dump of the fields; generated structs override it. */
    public void displaySimple(StringBuilder sb, int level) {
    }

    /** A fresh instance of the same struct (used as a template by the streams). */
    public JceStruct newInit() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }
}

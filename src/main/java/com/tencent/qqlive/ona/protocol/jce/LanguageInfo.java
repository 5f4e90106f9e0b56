/*
 * Pairs a required language id at JCE tag 0 with an optional name at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LanguageInfo extends JceStruct {
    public String id;
    public String name;

    public LanguageInfo() {
        this.id = "";
        this.name = "";
    }

    public LanguageInfo(final String id, final String name) {
        this.id = "";
        this.name = "";
        this.id = id;
        this.name = name;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // A missing tag 0 fails decoding; a missing tag 1 leaves name null.
        this.id = jceInputStream.readString(0, true);
        this.name = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // id is written unconditionally and must be non-null; name is skipped when null.
        jceOutputStream.write(this.id, 0);
        if (this.name != null) {
            jceOutputStream.write(this.name, 1);
        }
    }
}

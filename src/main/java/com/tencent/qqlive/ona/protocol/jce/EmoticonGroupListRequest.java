/*
 * Requests an emoticon group list with a source code and two data key strings, all optional in the
 * JCE encoding at tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonGroupListRequest extends JceStruct {
    public int cfrom = 0;
    public String dataKey = "";
    public String extDataKey = "";

    public EmoticonGroupListRequest() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional, so a stream with none of them still decodes, and cfrom keeps its
        // current value.
        this.cfrom = jceInputStream.read(this.cfrom, 0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.extDataKey = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        // cfrom is always written; each key string is written only when non-null, mirroring the
        // optional reads.
        jceOutputStream.write(this.cfrom, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.extDataKey != null) {
            jceOutputStream.write(this.extDataKey, 2);
        }
    }

    public EmoticonGroupListRequest(int cfrom, String dataKey, String extDataKey) {
        this.cfrom = 0;
        this.dataKey = "";
        this.extDataKey = "";
        this.cfrom = cfrom;
        this.dataKey = dataKey;
        this.extDataKey = extDataKey;
    }
}

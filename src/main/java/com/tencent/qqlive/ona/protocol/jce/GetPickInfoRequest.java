/*
 * Wraps one dataKey string as the required tag-0 field of a JCE request, written by writeTo and
 * read back by readFrom under the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPickInfoRequest extends JceStruct {
    public String dataKey = "";

    public GetPickInfoRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
    }

    public GetPickInfoRequest(String dataKey) {
        this.dataKey = dataKey;
    }
}

/*
 * Asks for a tab list by dateKey, which is required tag 0, and an int type, which is optional tag
 * 1 on read but always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaTabInfoListRequest extends JceStruct {
    public int type = 0;
    public String dateKey = "";

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // dateKey is tag 0 and type is tag 1 even though type is declared first. A missing type
        // leaves its existing value, 0 by default.
        this.dateKey = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dateKey, 0);
        jceOutputStream.write(this.type, 1);
    }

    public MediaTabInfoListRequest(String dateKey, int type) {
        this.dateKey = dateKey;
        this.type = type;
    }

    public MediaTabInfoListRequest() {
    }
}

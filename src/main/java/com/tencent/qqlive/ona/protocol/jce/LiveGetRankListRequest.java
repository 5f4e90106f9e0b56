/*
 * Request for a rank list that names a tab type, a tab data key and a data type byte under
 * required JCE tags 0 to 2. readFrom and writeTo handle all three in the same order, and there are
 * no optional fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveGetRankListRequest extends JceStruct {
    public byte dataType = 0;
    public String tabDataKey = "";
    public int tabType = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are required, so a stream missing any one of them fails to read.
        this.tabType = jceInputStream.read(this.tabType, 0, true);
        this.tabDataKey = jceInputStream.readString(1, true);
        this.dataType = jceInputStream.read(this.dataType, 2, true);
    }

    public LiveGetRankListRequest() {
    }

    public LiveGetRankListRequest(int tabType, String tabDataKey, byte dataType) {
        this.tabType = tabType;
        this.tabDataKey = tabDataKey;
        this.dataType = dataType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tabType, 0);
        jceOutputStream.write(this.tabDataKey, 1);
        jceOutputStream.write(this.dataType, 2);
    }
}

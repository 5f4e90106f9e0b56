/*
 * Builds a tab-list request from an integer version at tag 0 and a string at tag 1, both optional
 * when decoded. writeTo always sends the version and leaves out tag 1 when unStrategyId is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabListRequest extends JceStruct {
    public int version = 0;
    public String unStrategyId = "";

    public HomeTabListRequest() {
    }

    public HomeTabListRequest(int version, String unStrategyId) {
        this.version = version;
        this.unStrategyId = unStrategyId;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, false);
        // A missing tag 1 sets unStrategyId to null, not to its empty-string default.
        this.unStrategyId = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
        String unStrategyId = this.unStrategyId;
        if (unStrategyId != null) {
            jceOutputStream.write(unStrategyId, 1);
        }
    }
}

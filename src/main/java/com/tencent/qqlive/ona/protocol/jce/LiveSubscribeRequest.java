/*
 * Asks for the booked live program list, carrying only an optional page context string under JCE
 * tag 0; writeTo omits the tag when the context is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 查询预约直播节目单
 */
public final class LiveSubscribeRequest extends JceStruct {
    public String pageContext = "";

    public LiveSubscribeRequest() {
    }

    public LiveSubscribeRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Read as optional, to match writeTo, which may leave tag 0 out.
        this.pageContext = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 0);
        }
    }
}

/*
 * Carries a required starFansDataKey string at tag 0 and an optional pageContext string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanNewsListRequest extends JceStruct {
    public String pageContext = "";
    public String starFansDataKey = "";

    public FanNewsListRequest() {
    }

    /**
     * Parameters are in tag order, with starFansDataKey first, which is the reverse of the field
     * declaration order.
     */
    public FanNewsListRequest(String starFansDataKey, String pageContext) {
        this.starFansDataKey = starFansDataKey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.starFansDataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starFansDataKey, 0);
        // A null pageContext is left out of the output rather than written.
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
    }
}

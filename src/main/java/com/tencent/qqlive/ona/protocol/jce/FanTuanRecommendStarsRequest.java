/*
 * Serializes a request for recommended stars with a paging context at tag 0 and an integer type at
 * tag 1, both optional on read so a stream missing either still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendStarsRequest extends JceStruct {
    public String pageContext = "";
    public int type = 0;

    public FanTuanRecommendStarsRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only the string needs a null guard; the int at tag 1 is always written.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
        jceOutputStream.write(this.type, 1);
    }

    public FanTuanRecommendStarsRequest(String pageContext, int type) {
        this.pageContext = pageContext;
        this.type = type;
    }
}

/*
 * Wraps a paging context string as optional tag 0, so a stream without that tag still decodes
 * without error.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanRecommendRequest extends JceStruct {
    public String pageContext = "";

    public FanTuanRecommendRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null pageContext leaves tag 0 out entirely instead of writing it.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public FanTuanRecommendRequest(String pageContext) {
        this.pageContext = pageContext;
    }
}

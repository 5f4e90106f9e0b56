/*
 * Requests a page of a mini video timeline, identified by a required dataKey on tag 0, with an
 * optional pageContext on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoTimelineRequest extends JceStruct {
    public String dataKey;
    public String pageContext;

    public MiniVideoTimelineRequest() {
        this.dataKey = "";
        this.pageContext = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    /**
     * dataKey is written without a null check, so it must be set; a null pageContext is simply
     * left out.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public MiniVideoTimelineRequest(String dataKey, String pageContext) {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}

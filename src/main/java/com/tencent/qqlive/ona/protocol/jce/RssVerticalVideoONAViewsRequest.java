/*
 * Request holding a data key under required tag 0 and an optional page context under tag 1.
 * writeTo leaves tag 1 out when pageContext is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RssVerticalVideoONAViewsRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public RssVerticalVideoONAViewsRequest() {
    }

    public RssVerticalVideoONAViewsRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.dataKey = inputStream.readString(0, true);
        this.pageContext = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.dataKey, 0);
        // Only pageContext is null-checked; dataKey is written directly because readFrom requires
        // tag 0.
        if (this.pageContext != null) {
            outputStream.write(this.pageContext, 1);
        }
    }
}

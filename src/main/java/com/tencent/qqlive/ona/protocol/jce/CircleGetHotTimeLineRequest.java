/*
 * Request for a page of the hot timeline carrying three opaque context strings, serialized as JCE
 * tags 0 to 2 in the order page, refresh, report. Every tag is read as optional, so a stream
 * missing any of them still decodes without an error.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetHotTimeLineRequest extends JceStruct {
    public String pageContext = "";
    public String refreshContext = "";
    public String reportContext = "";

    public CircleGetHotTimeLineRequest() {
    }

    public CircleGetHotTimeLineRequest(String pageContext, String refreshContext, String reportContext) {
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
        this.reportContext = reportContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
        this.refreshContext = jceInputStream.readString(1, false);
        this.reportContext = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings are skipped rather than written, so a field set to null travels as an
        // absent tag.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 1);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 2);
        }
    }
}

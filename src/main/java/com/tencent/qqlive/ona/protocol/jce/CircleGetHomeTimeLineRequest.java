/*
 * Holds the two opaque context strings sent to ask for a page of the home timeline, and converts
 * them to and from the JCE tagged binary form: readFrom fills the fields from tags 0 and 1, and
 * writeTo emits them under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleGetHomeTimeLineRequest extends JceStruct {
    public String pageContext = "";
    public String reportContext = "";

    public CircleGetHomeTimeLineRequest() {
    }

    public CircleGetHomeTimeLineRequest(String pageContext, String reportContext) {
        this.pageContext = pageContext;
        this.reportContext = reportContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
        this.reportContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null context is left out of the output, so a reader sees that tag as absent rather
        // than getting an error.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 1);
        }
    }
}

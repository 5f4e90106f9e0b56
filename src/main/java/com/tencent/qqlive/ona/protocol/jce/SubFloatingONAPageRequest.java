/*
 * Requests a sub floating ONA page by its data key, with an optional paging cursor, as JCE tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubFloatingONAPageRequest extends JceStruct {
    public String datakey = "";
    public String pageContext = "";

    public final void readFrom(JceInputStream jceInputStream) {
        // datakey is required, while pageContext is optional, so setting it to null leaves tag 1
        // out of the request.
        this.datakey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.datakey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public SubFloatingONAPageRequest() {
    }

    public SubFloatingONAPageRequest(String datakey, String pageContext) {
        this.datakey = datakey;
        this.pageContext = pageContext;
    }
}

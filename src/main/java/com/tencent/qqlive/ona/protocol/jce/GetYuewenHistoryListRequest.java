/*
 * Wraps one optional paging string at tag 0 for a history-list request; writeTo leaves the tag out
 * entirely when pageContext is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetYuewenHistoryListRequest extends JceStruct {
    public String pageContext;

    public GetYuewenHistoryListRequest() {
        this.pageContext = "";
    }

    public GetYuewenHistoryListRequest(String pageContext) {
        this.pageContext = "";
        this.pageContext = pageContext;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 can yield null rather than the empty default, and writeTo then skips it.
        this.pageContext = jceInputStream.readString(0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }
}

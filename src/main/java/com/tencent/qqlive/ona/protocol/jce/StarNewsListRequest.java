/*
 * Request for one page of a list, carrying a required data key at tag 0 and an optional paging
 * context at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarNewsListRequest extends JceStruct {
    public String pageContext = "";
    public String starNewsDataKey = "";

    public StarNewsListRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starNewsDataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because tag 0 is required on read, so starNewsDataKey must
        // be non-null here. pageContext may be null and is then omitted.
        jceOutputStream.write(this.starNewsDataKey, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public StarNewsListRequest(String starNewsDataKey, String pageContext) {
        this.starNewsDataKey = starNewsDataKey;
        this.pageContext = pageContext;
    }
}

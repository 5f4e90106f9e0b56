/*
 * Requests one page of a feed's like list. The feed id goes in tag 0 and the paging cursor string
 * in tag 1, and both are required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetLikeListV1Request extends JceStruct {
    public String feedId = "";
    public String pageContext = "";

    public MCGetLikeListV1Request() {
    }

    public MCGetLikeListV1Request(String feedId, String pageContext) {
        this.feedId = feedId;
        this.pageContext = pageContext;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedId = jceInputStream.readString(0, true);
        // The cursor is required on read as well, so even a request without a meaningful cursor
        // must carry tag 1.
        this.pageContext = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feedId, 0);
        jceOutputStream.write(this.pageContext, 1);
    }
}

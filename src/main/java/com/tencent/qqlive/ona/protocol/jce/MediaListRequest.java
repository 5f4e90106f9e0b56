/*
 * Request holding a data key and a paging context string. Tag 0 is required and always written;
 * tag 1 is optional and written only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaListRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public MediaListRequest() {
    }

    public MediaListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // Optional on read. The first-page case can simply leave the context unset.
        this.pageContext = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
    }
}

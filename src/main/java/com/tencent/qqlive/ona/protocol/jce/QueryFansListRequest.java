/*
 * Request for one page of a user's fans list, with userId under JCE tag 0, required on read, and
 * pageContext under optional tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryFansListRequest extends JceStruct {
    public String userId = "";
    public String pageContext = "";

    public QueryFansListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userId, 0);
        // pageContext is written only when non-null, so a request with a null token carries just
        // tag 0.
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
    }

    public QueryFansListRequest(String userId, String pageContext) {
        this.userId = userId;
        this.pageContext = pageContext;
    }
}

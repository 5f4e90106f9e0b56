/*
 * Paged request naming a user id at tag 0 (required) and a page context string at tag 1 (optional)
 * for fetching degree data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserDegreeRequest extends JceStruct {
    public String pageContext;
    public String userId;

    public GetUserDegreeRequest() {
        this.userId = "";
        this.pageContext = "";
    }

    public GetUserDegreeRequest(String userId, String pageContext) {
        this.userId = "";
        this.pageContext = "";
        this.userId = userId;
        this.pageContext = pageContext;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // userId is written unconditionally as the required field. A null pageContext is omitted,
        // so the receiver sees tag 1 as absent.
        jceOutputStream.write(this.userId, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }
}

/*
 * Request with one required page-context string at tag 0. Decoding fails if that tag is missing,
 * and writeTo emits it with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameUpdateRequest extends JceStruct {
    public String pageContext = "";

    public GameUpdateRequest() {}

    public GameUpdateRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }
}

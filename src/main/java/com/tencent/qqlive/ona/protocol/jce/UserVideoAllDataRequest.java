/*
 * Wraps an optional page context string under tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVideoAllDataRequest extends JceStruct {
    public String pageContext = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null pageContext writes nothing and leaves tag 0 absent. readFrom treats that tag as
        // optional, so such a body still decodes.
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }

    public UserVideoAllDataRequest() {
    }

    public UserVideoAllDataRequest(String pageContext) {
        this.pageContext = pageContext;
    }
}

/*
 * Request whose only field, pageContext at tag 0, is optional on read and is left out of the
 * stream when null, in which case writeTo emits nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameHomeRequest extends JceStruct {
    /**
     * Starts as an empty string rather than null, so a default-constructed request still writes
     * tag 0.
     */
    public String pageContext = "";

    public GameHomeRequest() {
    }

    public GameHomeRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 0);
        }
    }
}

/*
 * Carries one URL string at tag 0 for a JCE check request. The field is optional in both
 * directions, so a null url produces a message with no fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UrlCheckRequest extends JceStruct {
    public String url = "";

    public UrlCheckRequest() {
    }

    public UrlCheckRequest(String url) {
        this.url = url;
    }

    public final void readFrom(JceInputStream stream) {
        this.url = stream.readString(0, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.url != null) {
            stream.write(this.url, 0);
        }
    }
}

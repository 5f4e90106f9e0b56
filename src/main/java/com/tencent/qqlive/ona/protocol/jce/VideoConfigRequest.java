/*
 * Sends one optional string at JCE tag 0. A null value is omitted on write, and readFrom replaces
 * the field with readString's result instead of keeping the constructor's empty default.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoConfigRequest extends JceStruct {
    public String placeholder;

    public VideoConfigRequest() {
        this.placeholder = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.placeholder = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.placeholder != null) {
            jceOutputStream.write(this.placeholder, 0);
        }

    }

    public VideoConfigRequest(String placeholder) {
        this.placeholder = "";
        this.placeholder = placeholder;
    }
}

/*
 * Wraps a single required htmlUrl string on JCE tag 0. readFrom fails if the tag is missing, and
 * writeTo writes the field without a null check, so it must be set before encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MixedContent extends JceStruct {
    public String htmlUrl;

    public MixedContent() {
        this.htmlUrl = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.htmlUrl = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.htmlUrl, 0);
    }

    public MixedContent(String htmlUrl) {
        this.htmlUrl = "";
        this.htmlUrl = htmlUrl;
    }
}

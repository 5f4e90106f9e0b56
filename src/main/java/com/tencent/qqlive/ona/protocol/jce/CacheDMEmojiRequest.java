/*
 * Carries a single string, dataVersion, under JCE tag 0. readFrom demands that tag, and writeTo
 * emits it with no null check, matching the required read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CacheDMEmojiRequest extends JceStruct {
    public String dataVersion = "";

    public CacheDMEmojiRequest() {
    }

    public CacheDMEmojiRequest(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataVersion = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
    }
}

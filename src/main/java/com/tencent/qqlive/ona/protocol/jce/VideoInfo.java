/*
 * Holds a video type code and a string id as two required JCE fields at tags 0 and 1; readFrom
 * fails on input missing either one, and writeTo always emits both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoInfo extends JceStruct {
    public int iVType = 0;
    public String strId = "";

    public void readFrom(JceInputStream jceInputStream) {
        this.iVType = jceInputStream.read(this.iVType, 0, true);
        this.strId = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVType, 0);
        jceOutputStream.write(this.strId, 1);
    }

    public VideoInfo() {
    }

    public VideoInfo(int iVType, String strId) {
        this.iVType = iVType;
        this.strId = strId;
    }
}

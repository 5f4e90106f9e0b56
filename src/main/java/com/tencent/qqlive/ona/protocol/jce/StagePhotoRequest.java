/*
 * Wraps a single string, cid, as a JCE request whose only tag, 0, is required when read and always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StagePhotoRequest extends JceStruct {
    public String cid = "";

    public StagePhotoRequest() {
    }

    public StagePhotoRequest(String cid) {
        this.cid = cid;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
    }
}

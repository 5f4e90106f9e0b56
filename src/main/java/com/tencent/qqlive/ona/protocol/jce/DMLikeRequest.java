/*
 * Request message naming a content key and a long comment id, both required on read and always
 * written, under tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMLikeRequest extends JceStruct {
    public String DMContentKey = "";
    public long ddwCommentId = 0;

    public DMLikeRequest() {
    }

    public DMLikeRequest(String DMContentKey, long ddwCommentId) {
        this.DMContentKey = DMContentKey;
        this.ddwCommentId = ddwCommentId;
    }

    public void readFrom(JceInputStream stream) {
        this.DMContentKey = stream.readString(0, true);
        // The long overload of read is selected by the type of the passed field, so the id is
        // returned as a 64-bit value.
        this.ddwCommentId = stream.read(this.ddwCommentId, 1, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.DMContentKey, 0);
        stream.write(this.ddwCommentId, 1);
    }
}

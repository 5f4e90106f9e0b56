/*
 * Encodes a picture-list request with two required strings, targetId and chapterId at tags 0 and
 * 1, followed by optional cKey and ckeyConfig at tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPictureListRequest extends JceStruct {
    public String targetId = "";
    public String chapterId = "";
    public String cKey = "";
    public String ckeyConfig = "";

    public GetPictureListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, true);
        this.cKey = jceInputStream.readString(2, false);
        this.ckeyConfig = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are written without a null check because readFrom requires them, so both
        // must be set before encoding; only tags 2 and 3 may be null.
        jceOutputStream.write(this.targetId, 0);
        jceOutputStream.write(this.chapterId, 1);
        if (this.cKey != null) {
            jceOutputStream.write(this.cKey, 2);
        }
        if (this.ckeyConfig != null) {
            jceOutputStream.write(this.ckeyConfig, 3);
        }
    }

    public GetPictureListRequest(String targetId, String chapterId, String cKey, String ckeyConfig) {
        this.targetId = targetId;
        this.chapterId = chapterId;
        this.cKey = cKey;
        this.ckeyConfig = ckeyConfig;
    }
}

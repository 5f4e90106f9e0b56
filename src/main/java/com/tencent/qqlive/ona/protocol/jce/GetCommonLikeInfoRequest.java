/*
 * Encodes a like-info lookup keyed by vid and cid as two optional JCE string tags, 0 and 1.
 * readFrom and writeTo use the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonLikeInfoRequest extends com.qq.taf.jce.JceStruct {

    public String vid = "";
    public String cid = "";

    public GetCommonLikeInfoRequest() {
    }

    public GetCommonLikeInfoRequest(String vid, String cid) {
        this.vid = vid;
        this.cid = cid;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // A null vid or cid is skipped on write, so the request may carry neither key.
        String str = this.vid;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
        String str2 = this.cid;
        if (str2 != null) {
            jceOutputStream.write(str2, 1);
        }
    }
}

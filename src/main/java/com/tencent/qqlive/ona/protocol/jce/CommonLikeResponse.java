/*
 * Carries a required int error code under tag 0 and an optional LikeInfo under tag 1, which
 * writeTo emits only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonLikeResponse extends JceStruct {
    /**
     * Shared type prototype used to decode tag 1.
     */
    public static LikeInfo cache_likeInfo = new LikeInfo();
    public int errCode = 0;
    public LikeInfo likeInfo = null;

    public CommonLikeResponse() {
    }

    public CommonLikeResponse(int errCode, LikeInfo likeInfo) {
        this.errCode = errCode;
        this.likeInfo = likeInfo;
    }

    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        // likeInfo starts as null, the same value writeTo skips, so callers should be ready for it
        // to be null.
        likeInfo = (LikeInfo) jceInputStream.read(cache_likeInfo, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        LikeInfo likeInfo = this.likeInfo;
        if (likeInfo != null) {
            jceOutputStream.write(likeInfo, 1);
        }
    }
}

/*
 * Carries the reply to a like request to and from JCE form. It holds an error code at tag 0, which
 * readFrom requires, and a LikeInfo at tag 1, which is optional on read and which writeTo omits
 * when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShortVideoLikeResponse extends JceStruct {
    public int errCode = 0;
    public LikeInfo likeInfo = null;

    public ShortVideoLikeResponse() {
    }

    public ShortVideoLikeResponse(int errCode, LikeInfo likeInfo) {
        this.errCode = errCode;
        this.likeInfo = likeInfo;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.errCode, 0);
        if (this.likeInfo != null) {
            JceOutputStream.write(this.likeInfo, 1);
        }
    }

    /**
     * Shared sample passed to read so it knows to decode tag 1 as a LikeInfo.
     */
    static LikeInfo cache_likeInfo = new LikeInfo();


    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.errCode = JceInputStream.read(this.errCode, 0, true);
        this.likeInfo = (LikeInfo) JceInputStream.read(cache_likeInfo, 1, false);
    }
}

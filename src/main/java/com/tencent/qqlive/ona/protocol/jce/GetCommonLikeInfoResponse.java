/*
 * Wraps a like-info result as a JCE struct: a required errCode at tag 0 and an optional nested
 * LikeInfo at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetCommonLikeInfoResponse extends com.qq.taf.jce.JceStruct {

    /**
     * Static LikeInfo shared by all instances and handed to the decoder as the type template for
     * tag 1.
     */
    public static LikeInfo cache_likeInfo = new LikeInfo();
    public int errCode = 0;
    public LikeInfo likeInfo = null;

    public GetCommonLikeInfoResponse() {
    }

    public GetCommonLikeInfoResponse(int errCode, LikeInfo likeInfo) {
        this.errCode = errCode;
        this.likeInfo = likeInfo;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.likeInfo = (LikeInfo) jceInputStream.read(cache_likeInfo, 1, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // When likeInfo is null, tag 1 is omitted and only errCode is encoded.
        LikeInfo likeInfo2 = this.likeInfo;
        if (likeInfo2 != null) {
            jceOutputStream.write(likeInfo2, 1);
        }
    }
}

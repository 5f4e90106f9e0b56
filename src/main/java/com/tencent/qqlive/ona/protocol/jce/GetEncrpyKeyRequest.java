/*
 * Wraps one nested AccountInfo, stIdolInfo, as required JCE tag 0. The static cache_stIdolInfo is
 * the shared type template the decoder is given.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetEncrpyKeyRequest extends com.qq.taf.jce.JceStruct {

    public static AccountInfo cache_stIdolInfo = new AccountInfo();
    public AccountInfo stIdolInfo = null;

    public GetEncrpyKeyRequest() {
    }

    public GetEncrpyKeyRequest(AccountInfo stIdolInfo) {
        this.stIdolInfo = stIdolInfo;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.stIdolInfo = (AccountInfo) jceInputStream.read(cache_stIdolInfo, 0, true);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // Unlike the optional fields elsewhere, this has no null check, because tag 0 is required.
        jceOutputStream.write(this.stIdolInfo, 0);
    }
}

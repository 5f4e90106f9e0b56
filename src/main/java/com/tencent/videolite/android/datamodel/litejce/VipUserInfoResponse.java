/*
 * Response carrying an int errCode at tag 0 and a VipUserInfo struct from another package at tag
 * 1. errCode is always written; the struct only when non-null, with the static cache as its read
 * template.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: errCode 0, vipUserInfo 1. Every tag is optional on read; null objects are not written.
 */
public final class VipUserInfoResponse extends JceStruct implements Cloneable {
    /**
     * Fully qualified because this VipUserInfo type lives in another package and is not imported
     * here.
     */
    public static com.tencent.qqlive.ona.protocol.jce.VipUserInfo cache_vipUserInfo = new com.tencent.qqlive.ona.protocol.jce.VipUserInfo();
    public int errCode = 0;
    public com.tencent.qqlive.ona.protocol.jce.VipUserInfo vipUserInfo = null;

    public VipUserInfoResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.vipUserInfo = (com.tencent.qqlive.ona.protocol.jce.VipUserInfo) jceInputStream.read(cache_vipUserInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.vipUserInfo != null) {
            jceOutputStream.write(this.vipUserInfo, 1);
        }
    }
}

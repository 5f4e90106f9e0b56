/*
 * A JCE struct of one boolean and three ints under tags 0 to 3. writeTo emits all four on every
 * call, and readFrom reads them back in ascending order, using the current values as fallbacks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: isSupportApi 0, wxOpenSdkVersion 1, wxSupportVersion 2, wxaSdkVersion 3. Every tag is optional on read; null objects are not written.
 */
public final class WechatVersionInfo extends JceStruct implements Cloneable {
    public boolean isSupportApi = false;
    public int wxOpenSdkVersion = 0;
    public int wxSupportVersion = 0;
    public int wxaSdkVersion = 0;

    public WechatVersionInfo() {
    }

    /**
     * The arguments are not in tag order: new WechatVersionInfo(5, true, 2, 3) puts 5 at tag 2,
     * true at tag 0, 2 at tag 1 and 3 at tag 3.
     */
    public WechatVersionInfo(int wxSupportVersion, boolean isSupportApi, int wxOpenSdkVersion, int wxaSdkVersion) {
        this.wxSupportVersion = wxSupportVersion;
        this.isSupportApi = isSupportApi;
        this.wxOpenSdkVersion = wxOpenSdkVersion;
        this.wxaSdkVersion = wxaSdkVersion;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.isSupportApi = jceInputStream.read(this.isSupportApi, 0, false);
        this.wxOpenSdkVersion = jceInputStream.read(this.wxOpenSdkVersion, 1, false);
        this.wxSupportVersion = jceInputStream.read(this.wxSupportVersion, 2, false);
        this.wxaSdkVersion = jceInputStream.read(this.wxaSdkVersion, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isSupportApi, 0);
        jceOutputStream.write(this.wxOpenSdkVersion, 1);
        jceOutputStream.write(this.wxSupportVersion, 2);
        jceOutputStream.write(this.wxaSdkVersion, 3);
    }
}

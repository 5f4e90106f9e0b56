/*
 * A flat JCE struct of eighteen fields under tags 0 to 17: fourteen ints and four strings
 * (platform, spAudio, spVideo, spWM). readFrom reads every tag in ascending order and requires
 * none of them. writeTo mirrors it: it emits all fourteen ints on every call and each string only
 * when it is non-null. The struct has no nested types, so there are no static cache_ samples to
 * keep in step when tags change.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: appVersion 0, deviceLevel 1, downloadVersion 2, hevcLevel 3, incVersion 4, platform 5, spAudio 6, spClip 7, spDRM 8, spDefn 9, spDirect 10, spHLS 11, spHTTPs 12, spMP4 13, spP2P 14, spSrt 15, spVideo 16, spWM 17. Every tag is optional on read; null objects are not written.
 */
public final class TVK_AppInfo extends JceStruct implements Cloneable {
    public int appVersion = 0;
    public int deviceLevel = 0;
    public int downloadVersion = 0;
    public int hevcLevel = 0;
    public int incVersion = 0;
    public String platform = "";
    public String spAudio = "";
    public int spClip = 0;
    public int spDRM = 0;
    public int spDefn = 0;
    public int spDirect = 0;
    public int spHLS = 0;
    public int spHTTPs = 0;
    public int spMP4 = 0;
    public int spP2P = 0;
    public int spSrt = 0;
    public String spVideo = "";
    public String spWM = "";

    public TVK_AppInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read passes the field's current value as its fallback. If appVersion is 3 and
        // the stream has no tag 0, readFrom leaves it at 3 instead of resetting it to 0.
        this.appVersion = jceInputStream.read(this.appVersion, 0, false);
        this.deviceLevel = jceInputStream.read(this.deviceLevel, 1, false);
        this.downloadVersion = jceInputStream.read(this.downloadVersion, 2, false);
        this.hevcLevel = jceInputStream.read(this.hevcLevel, 3, false);
        this.incVersion = jceInputStream.read(this.incVersion, 4, false);
        // Strings are read with no fallback value, so each is replaced by whatever readString
        // returns. A new field must be placed by its tag number both here and in writeTo, so that
        // both keep ascending order.
        this.platform = jceInputStream.readString(5, false);
        this.spAudio = jceInputStream.readString(6, false);
        this.spClip = jceInputStream.read(this.spClip, 7, false);
        this.spDRM = jceInputStream.read(this.spDRM, 8, false);
        this.spDefn = jceInputStream.read(this.spDefn, 9, false);
        this.spDirect = jceInputStream.read(this.spDirect, 10, false);
        this.spHLS = jceInputStream.read(this.spHLS, 11, false);
        this.spHTTPs = jceInputStream.read(this.spHTTPs, 12, false);
        this.spMP4 = jceInputStream.read(this.spMP4, 13, false);
        this.spP2P = jceInputStream.read(this.spP2P, 14, false);
        this.spSrt = jceInputStream.read(this.spSrt, 15, false);
        this.spVideo = jceInputStream.readString(16, false);
        this.spWM = jceInputStream.readString(17, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appVersion, 0);
        jceOutputStream.write(this.deviceLevel, 1);
        jceOutputStream.write(this.downloadVersion, 2);
        jceOutputStream.write(this.hevcLevel, 3);
        jceOutputStream.write(this.incVersion, 4);
        // A null string is skipped rather than written as empty, so the reader finds tag 5 absent.
        if (this.platform != null) {
            jceOutputStream.write(this.platform, 5);
        }
        if (this.spAudio != null) {
            jceOutputStream.write(this.spAudio, 6);
        }
        jceOutputStream.write(this.spClip, 7);
        jceOutputStream.write(this.spDRM, 8);
        jceOutputStream.write(this.spDefn, 9);
        jceOutputStream.write(this.spDirect, 10);
        jceOutputStream.write(this.spHLS, 11);
        jceOutputStream.write(this.spHTTPs, 12);
        jceOutputStream.write(this.spMP4, 13);
        jceOutputStream.write(this.spP2P, 14);
        jceOutputStream.write(this.spSrt, 15);
        if (this.spVideo != null) {
            jceOutputStream.write(this.spVideo, 16);
        }
        if (this.spWM != null) {
            jceOutputStream.write(this.spWM, 17);
        }
    }
}

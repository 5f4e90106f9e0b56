/*
 * Holds a platform number, a version string and seventeen int settings, and encodes them in JCE
 * form as tags 0 to 18 in the order the fields are declared. writeTo emits every field with no
 * null check. readFrom requires only tags 0 and 1; the other seventeen are optional and keep their
 * current value when absent. A stream that carries only the first few tags therefore still
 * decodes, and the fields it lacks keep their previous values.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_AppInfo extends JceStruct {
    public long platform = 0;
    public String appVersion = "";
    /**
     * From here to spSrt every field is optional on read, and each one is 0 on a fresh object.
     */
    public int incVersion = 0;
    public int downloadVersion = 0;
    public int deviceLevel = 0;
    public int hevcLevel = 0;
    public int spMP4 = 0;
    public int spHLS = 0;
    public int spClip = 0;
    public int spDefn = 0;
    public int spHTTPs = 0;
    public int spDRM = 0;
    public int spAudio = 0;
    public int spWM = 0;
    public int spP2P = 0;
    public int spDirect = 0;
    public int spVideo = 0;
    public int spPic = 0;
    public int spSrt = 0;

    public TVK_AppInfo() {
    }

    /**
     * Arguments map one to one onto the fields in declared order. With nineteen values, most of
     * them int, swapping two adjacent arguments compiles silently, so match them by name.
     */
    public TVK_AppInfo(long platform, String appVersion, int incVersion, int downloadVersion, int deviceLevel, int hevcLevel, int spMP4, int spHLS, int spClip, int spDefn, int spHTTPs, int spDRM, int spAudio, int spWM, int spP2P, int spDirect, int spVideo, int spPic, int spSrt) {
        this.platform = platform;
        this.appVersion = appVersion;
        this.incVersion = incVersion;
        this.downloadVersion = downloadVersion;
        this.deviceLevel = deviceLevel;
        this.hevcLevel = hevcLevel;
        this.spMP4 = spMP4;
        this.spHLS = spHLS;
        this.spClip = spClip;
        this.spDefn = spDefn;
        this.spHTTPs = spHTTPs;
        this.spDRM = spDRM;
        this.spAudio = spAudio;
        this.spWM = spWM;
        this.spP2P = spP2P;
        this.spDirect = spDirect;
        this.spVideo = spVideo;
        this.spPic = spPic;
        this.spSrt = spSrt;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        // Tag numbers follow declaration order from 0 to 18, and readFrom must use the same
        // numbers. A new field would need a tag not yet in use, 19 being the next.
        JceOutputStream.write(this.platform, 0);
        JceOutputStream.write(this.appVersion, 1);
        JceOutputStream.write(this.incVersion, 2);
        JceOutputStream.write(this.downloadVersion, 3);
        JceOutputStream.write(this.deviceLevel, 4);
        JceOutputStream.write(this.hevcLevel, 5);
        JceOutputStream.write(this.spMP4, 6);
        JceOutputStream.write(this.spHLS, 7);
        JceOutputStream.write(this.spClip, 8);
        JceOutputStream.write(this.spDefn, 9);
        JceOutputStream.write(this.spHTTPs, 10);
        JceOutputStream.write(this.spDRM, 11);
        JceOutputStream.write(this.spAudio, 12);
        JceOutputStream.write(this.spWM, 13);
        JceOutputStream.write(this.spP2P, 14);
        JceOutputStream.write(this.spDirect, 15);
        JceOutputStream.write(this.spVideo, 16);
        JceOutputStream.write(this.spPic, 17);
        JceOutputStream.write(this.spSrt, 18);
    }

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        // Only platform and appVersion are required, so a stream lacking either one fails to
        // decode.
        this.platform = JceInputStream.read(this.platform, 0, true);
        this.appVersion = JceInputStream.readString(1, true);
        // Passing the current field as the default means an absent tag leaves the field unchanged.
        // For example, incVersion stays 0 on a new object if tag 2 is missing.
        this.incVersion = JceInputStream.read(this.incVersion, 2, false);
        this.downloadVersion = JceInputStream.read(this.downloadVersion, 3, false);
        this.deviceLevel = JceInputStream.read(this.deviceLevel, 4, false);
        this.hevcLevel = JceInputStream.read(this.hevcLevel, 5, false);
        this.spMP4 = JceInputStream.read(this.spMP4, 6, false);
        this.spHLS = JceInputStream.read(this.spHLS, 7, false);
        this.spClip = JceInputStream.read(this.spClip, 8, false);
        this.spDefn = JceInputStream.read(this.spDefn, 9, false);
        this.spHTTPs = JceInputStream.read(this.spHTTPs, 10, false);
        this.spDRM = JceInputStream.read(this.spDRM, 11, false);
        this.spAudio = JceInputStream.read(this.spAudio, 12, false);
        this.spWM = JceInputStream.read(this.spWM, 13, false);
        this.spP2P = JceInputStream.read(this.spP2P, 14, false);
        this.spDirect = JceInputStream.read(this.spDirect, 15, false);
        this.spVideo = JceInputStream.read(this.spVideo, 16, false);
        this.spPic = JceInputStream.read(this.spPic, 17, false);
        this.spSrt = JceInputStream.read(this.spSrt, 18, false);
    }
}

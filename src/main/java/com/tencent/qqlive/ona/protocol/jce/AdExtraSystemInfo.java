/*
 * Gathers device and runtime details (browser and VM versions, maker, build identifiers, a screen
 * width value, the WebView user agent) and turns them into JCE bytes and back under tags 0 to 9.
 * readFrom and writeTo list the tags in the same rising order, and the numbers are the contract
 * with whoever reads the bytes. Only one field is a primitive; the rest are Strings, each written
 * only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: chromeVersion 0, javaVmVersion 1, manufacturer 2, swSize 3, systemBuildId 4, systemBuildVersionCodeName 5, systemBuildVersionRelease 6, systemIncremental 7, systemReleaseOrCodename 8, webviewUserAgent 9. Every tag is optional on read; null objects are not written.
 */
public final class AdExtraSystemInfo extends JceStruct implements Cloneable {
    public String chromeVersion = "";
    public String javaVmVersion = "";
    public String manufacturer = "";
    /**
     * The lone int field; it is always written, so tag 3 is present in every encoding, holding 0
     * when unset.
     */
    public int swSize = 0;
    public String systemBuildId = "";
    public String systemBuildVersionCodeName = "";
    public String systemBuildVersionRelease = "";
    public String systemIncremental = "";
    public String systemReleaseOrCodename = "";
    public String webviewUserAgent = "";

    public AdExtraSystemInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.chromeVersion = jceInputStream.readString(0, false);
        this.javaVmVersion = jceInputStream.readString(1, false);
        this.manufacturer = jceInputStream.readString(2, false);
        // The current value is the fallback, so on a new object a missing tag 3 leaves swSize at
        // 0.
        this.swSize = jceInputStream.read(this.swSize, 3, false);
        this.systemBuildId = jceInputStream.readString(4, false);
        this.systemBuildVersionCodeName = jceInputStream.readString(5, false);
        this.systemBuildVersionRelease = jceInputStream.readString(6, false);
        this.systemIncremental = jceInputStream.readString(7, false);
        this.systemReleaseOrCodename = jceInputStream.readString(8, false);
        this.webviewUserAgent = jceInputStream.readString(9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each String tag is guarded the same way; an empty string is still written, only null is
        // skipped.
        if (this.chromeVersion != null) {
            jceOutputStream.write(this.chromeVersion, 0);
        }
        if (this.javaVmVersion != null) {
            jceOutputStream.write(this.javaVmVersion, 1);
        }
        if (this.manufacturer != null) {
            jceOutputStream.write(this.manufacturer, 2);
        }
        // No null check is possible for an int, so tag 3 goes out between tags 2 and 4 every time.
        jceOutputStream.write(this.swSize, 3);
        if (this.systemBuildId != null) {
            jceOutputStream.write(this.systemBuildId, 4);
        }
        if (this.systemBuildVersionCodeName != null) {
            jceOutputStream.write(this.systemBuildVersionCodeName, 5);
        }
        if (this.systemBuildVersionRelease != null) {
            jceOutputStream.write(this.systemBuildVersionRelease, 6);
        }
        if (this.systemIncremental != null) {
            jceOutputStream.write(this.systemIncremental, 7);
        }
        if (this.systemReleaseOrCodename != null) {
            jceOutputStream.write(this.systemReleaseOrCodename, 8);
        }
        if (this.webviewUserAgent != null) {
            jceOutputStream.write(this.webviewUserAgent, 9);
        }
    }
}

/*
 * Carries a client's device and app description as a JCE struct. readFrom decodes it field by
 * field from a JceInputStream by numeric tag, and writeTo encodes the same fields under the same
 * tags. Both methods visit tags in ascending order from 1 to 29. The numbers they skip (3, 5, 10,
 * 11, 13, 16, 19, 26, 27) are neither read nor written. Int fields are always written; string and
 * struct fields only when non-null. The two static cache objects are shared by every instance and
 * are only handed to the stream when reading, as the type templates for tags 4 and 12.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: areaMode 1, channelId 2, coordinates 4, densityDpi 6, deviceId 7, deviceModel 8, deviceType 9, extentData 12, imei 14, imsi 15, mac 17, markerId 18, networkMode 20, omgId 21, platform 22, platformVersion 23, screenHeight 24, screenWidth 25, versionCode 28, versionName 29. Every tag is optional on read; null objects are not written.
 */
public final class QUA extends JceStruct implements Cloneable {
    /**
     * Shared by every QUA; passed to the stream at tag 4 only to name the struct type to decode,
     * and never written.
     */
    public static Coordinates cache_coordinates = new Coordinates();
    public static ExtentData cache_extentData = new ExtentData();
    public int areaMode = 0;
    public String channelId = "";
    /**
     * Starts null, so a fresh QUA writes no tag 4 until a Coordinates is assigned.
     */
    public Coordinates coordinates = null;
    public int densityDpi = 0;
    public String deviceId = "";
    public String deviceModel = "";
    public int deviceType = 0;
    public ExtentData extentData = null;
    public String imei = "";
    public String imsi = "";
    public String mac = "";
    public int markerId = 0;
    public int networkMode = 0;
    public String omgId = "";
    public int platform = 0;
    public String platformVersion = "";
    public int screenHeight = 0;
    public int screenWidth = 0;
    public String versionCode = "";
    public String versionName = "";

    public QUA() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the field's current value as the default, so an absent tag
        // leaves the field unchanged; on a fresh object that is 0.
        this.areaMode = jceInputStream.read(this.areaMode, 1, false);
        this.channelId = jceInputStream.readString(2, false);
        // The cast is needed because the stream's struct read returns the base JceStruct type; tag
        // 12 below follows the same pattern with its own template.
        this.coordinates = (Coordinates) jceInputStream.read(cache_coordinates, 4, false);
        this.densityDpi = jceInputStream.read(this.densityDpi, 6, false);
        this.deviceId = jceInputStream.readString(7, false);
        this.deviceModel = jceInputStream.readString(8, false);
        this.deviceType = jceInputStream.read(this.deviceType, 9, false);
        this.extentData = (ExtentData) jceInputStream.read(cache_extentData, 12, false);
        this.imei = jceInputStream.readString(14, false);
        this.imsi = jceInputStream.readString(15, false);
        this.mac = jceInputStream.readString(17, false);
        this.markerId = jceInputStream.read(this.markerId, 18, false);
        this.networkMode = jceInputStream.read(this.networkMode, 20, false);
        this.omgId = jceInputStream.readString(21, false);
        this.platform = jceInputStream.read(this.platform, 22, false);
        this.platformVersion = jceInputStream.readString(23, false);
        this.screenHeight = jceInputStream.read(this.screenHeight, 24, false);
        this.screenWidth = jceInputStream.read(this.screenWidth, 25, false);
        this.versionCode = jceInputStream.readString(28, false);
        this.versionName = jceInputStream.readString(29, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Int fields have no null check, so tags 1, 6, 9, 18, 20, 22, 24 and 25 are always present
        // in the output, even when their value is 0.
        jceOutputStream.write(this.areaMode, 1);
        // An empty string passes this check and is written; only null skips tag 2. The same holds
        // for every string field below.
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 2);
        }
        if (this.coordinates != null) {
            jceOutputStream.write(this.coordinates, 4);
        }
        jceOutputStream.write(this.densityDpi, 6);
        if (this.deviceId != null) {
            jceOutputStream.write(this.deviceId, 7);
        }
        if (this.deviceModel != null) {
            jceOutputStream.write(this.deviceModel, 8);
        }
        jceOutputStream.write(this.deviceType, 9);
        if (this.extentData != null) {
            jceOutputStream.write(this.extentData, 12);
        }
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 14);
        }
        if (this.imsi != null) {
            jceOutputStream.write(this.imsi, 15);
        }
        if (this.mac != null) {
            jceOutputStream.write(this.mac, 17);
        }
        jceOutputStream.write(this.markerId, 18);
        jceOutputStream.write(this.networkMode, 20);
        if (this.omgId != null) {
            jceOutputStream.write(this.omgId, 21);
        }
        jceOutputStream.write(this.platform, 22);
        if (this.platformVersion != null) {
            jceOutputStream.write(this.platformVersion, 23);
        }
        jceOutputStream.write(this.screenHeight, 24);
        jceOutputStream.write(this.screenWidth, 25);
        if (this.versionCode != null) {
            jceOutputStream.write(this.versionCode, 28);
        }
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 29);
        }
    }
}

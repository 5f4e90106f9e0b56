/*
 * Gathers 30 fields, tags 0 to 29, into one JCE struct that readFrom fills from a stream and
 * writeTo emits. Eighteen fields are strings and nine are ints; three are nested: coordinates and
 * extentData are structs with their own readFrom and writeTo, and extInfo is a String-to-String
 * map. The three static cache fields are type templates shared by every instance, while the
 * instance fields stay per object. readFrom and writeTo visit the tags in the same ascending
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: appSubVersion 0, areaMode 1, channelId 2, clientKey 3, coordinates 4, countryCode 5, densityDpi 6, deviceId 7, deviceModel 8, deviceType 9, extInfo 10, extent 11, extentData 12, idfa 13, imei 14, imsi 15, langCode 16, mac 17, markerId 18, mobileISP 19, networkMode 20, omgId 21, platform 22, platformVersion 23, screenHeight 24, screenWidth 25, serverid 26, v4ip 27, versionCode 28, versionName 29. Every tag is optional on read; null objects are not written.
 */
public final class QUA extends JceStruct implements Cloneable {
    /**
     * Template for tag 4, shared by all instances; the stream reads a Coordinates struct against
     * it, so it must stay a Coordinates.
     */
    public static Coordinates cache_coordinates = new Coordinates();
    /**
     * Static, so one map serves every QUA; it is passed to the stream only as the pattern for tag
     * 10.
     */
    public static Map<String,String> cache_extInfo = new HashMap<>();
    /**
     * Template for tag 12; ExtentData itself nests a BucketConfig, so decoding tag 12 reaches two
     * levels of structs.
     */
    public static ExtentData cache_extentData = new ExtentData();
    /**
     * The nine int fields start at 0 and are sent on every write.
     */
    public int appSubVersion = 0;
    public int areaMode = 0;
    public String channelId = "";
    public String clientKey = "";
    /**
     * The three nested fields start null, so a fresh instance writes none of tags 4, 10 and 12.
     */
    public Coordinates coordinates = null;
    public String countryCode = "";
    public int densityDpi = 0;
    public String deviceId = "";
    public String deviceModel = "";
    public int deviceType = 0;
    public Map<String,String> extInfo = null;
    public String extent = "";
    public ExtentData extentData = null;
    public String idfa = "";
    public String imei = "";
    public String imsi = "";
    public String langCode = "";
    public String mac = "";
    public int markerId = 0;
    public String mobileISP = "";
    public int networkMode = 0;
    public String omgId = "";
    public int platform = 0;
    public String platformVersion = "";
    public int screenHeight = 0;
    public int screenWidth = 0;
    public String serverid = "";
    public String v4ip = "";
    public String versionCode = "";
    public String versionName = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_extInfo.put("", "");
    }

    public QUA() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Int reads fall back to the field's current value, so absent int tags keep 0 on a fresh
        // instance; string reads take no fallback and replace the "" defaults with their result.
        this.appSubVersion = jceInputStream.read(this.appSubVersion, 0, false);
        this.areaMode = jceInputStream.read(this.areaMode, 1, false);
        this.channelId = jceInputStream.readString(2, false);
        this.clientKey = jceInputStream.readString(3, false);
        // The stream returns Object for struct reads, hence the cast; the result is assigned to
        // this instance's field.
        this.coordinates = (Coordinates) jceInputStream.read(cache_coordinates, 4, false);
        this.countryCode = jceInputStream.readString(5, false);
        this.densityDpi = jceInputStream.read(this.densityDpi, 6, false);
        this.deviceId = jceInputStream.readString(7, false);
        this.deviceModel = jceInputStream.readString(8, false);
        this.deviceType = jceInputStream.read(this.deviceType, 9, false);
        // Raw Map cast: the stream's generic read does not carry the String types, which the
        // template supplied only for decoding.
        this.extInfo = (Map) jceInputStream.read(cache_extInfo, 10, false);
        this.extent = jceInputStream.readString(11, false);
        // Decoded through ExtentData.readFrom, which in turn reads its BucketConfig at its own tag
        // 0.
        this.extentData = (ExtentData) jceInputStream.read(cache_extentData, 12, false);
        this.idfa = jceInputStream.readString(13, false);
        this.imei = jceInputStream.readString(14, false);
        this.imsi = jceInputStream.readString(15, false);
        this.langCode = jceInputStream.readString(16, false);
        this.mac = jceInputStream.readString(17, false);
        this.markerId = jceInputStream.read(this.markerId, 18, false);
        this.mobileISP = jceInputStream.readString(19, false);
        this.networkMode = jceInputStream.read(this.networkMode, 20, false);
        this.omgId = jceInputStream.readString(21, false);
        this.platform = jceInputStream.read(this.platform, 22, false);
        this.platformVersion = jceInputStream.readString(23, false);
        this.screenHeight = jceInputStream.read(this.screenHeight, 24, false);
        this.screenWidth = jceInputStream.read(this.screenWidth, 25, false);
        this.serverid = jceInputStream.readString(26, false);
        this.v4ip = jceInputStream.readString(27, false);
        this.versionCode = jceInputStream.readString(28, false);
        this.versionName = jceInputStream.readString(29, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // writeTo keeps the same ascending tag order as readFrom; the int tags 0, 1, 6, 9, 18, 20,
        // 22, 24 and 25 are written on every call.
        jceOutputStream.write(this.appSubVersion, 0);
        jceOutputStream.write(this.areaMode, 1);
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 2);
        }
        if (this.clientKey != null) {
            jceOutputStream.write(this.clientKey, 3);
        }
        if (this.coordinates != null) {
            // Written as a nested struct through the Coordinates writeTo.
            jceOutputStream.write(this.coordinates, 4);
        }
        if (this.countryCode != null) {
            jceOutputStream.write(this.countryCode, 5);
        }
        jceOutputStream.write(this.densityDpi, 6);
        if (this.deviceId != null) {
            jceOutputStream.write(this.deviceId, 7);
        }
        if (this.deviceModel != null) {
            jceOutputStream.write(this.deviceModel, 8);
        }
        jceOutputStream.write(this.deviceType, 9);
        if (this.extInfo != null) {
            // A map with no entries is still non-null and so is written.
            jceOutputStream.write(this.extInfo, 10);
        }
        if (this.extent != null) {
            jceOutputStream.write(this.extent, 11);
        }
        if (this.extentData != null) {
            // Writes ExtentData, whose writeTo in turn skips its bucketInfo when null.
            jceOutputStream.write(this.extentData, 12);
        }
        if (this.idfa != null) {
            jceOutputStream.write(this.idfa, 13);
        }
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 14);
        }
        if (this.imsi != null) {
            jceOutputStream.write(this.imsi, 15);
        }
        if (this.langCode != null) {
            jceOutputStream.write(this.langCode, 16);
        }
        if (this.mac != null) {
            jceOutputStream.write(this.mac, 17);
        }
        jceOutputStream.write(this.markerId, 18);
        if (this.mobileISP != null) {
            jceOutputStream.write(this.mobileISP, 19);
        }
        jceOutputStream.write(this.networkMode, 20);
        if (this.omgId != null) {
            jceOutputStream.write(this.omgId, 21);
        }
        jceOutputStream.write(this.platform, 22);
        if (this.platformVersion != null) {
            jceOutputStream.write(this.platformVersion, 23);
        }
        // Height then width, matching tags 24 and 25 in readFrom.
        jceOutputStream.write(this.screenHeight, 24);
        jceOutputStream.write(this.screenWidth, 25);
        if (this.serverid != null) {
            jceOutputStream.write(this.serverid, 26);
        }
        if (this.v4ip != null) {
            jceOutputStream.write(this.v4ip, 27);
        }
        if (this.versionCode != null) {
            jceOutputStream.write(this.versionCode, 28);
        }
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 29);
        }
    }
}

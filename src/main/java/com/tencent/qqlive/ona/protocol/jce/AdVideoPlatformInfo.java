/*
 * Gathers platform and device values for an ad request as a JCE struct of twelve tags: a nested
 * AdBaseExtraInfo on tag 0, a string-to-string map on tag 2, two ints and eight strings. readFrom
 * and writeTo both walk tags 0 to 11 in ascending order; the nested struct, the map and the
 * strings are written only when non-null, the two ints always. Two static prototypes, shared by
 * all instances, tell read which struct type and which map key and value types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adBaseExtraInfo 0, adxEncryData 1, adxEncryDataMap 2, chid 3, device 4, newNetType 5, openudid 6, pf 7, platform 8, sdtfrom 9, userAgent 10, wxVersionCode 11. Every tag is optional on read; null objects are not written.
 */
public final class AdVideoPlatformInfo extends JceStruct implements Cloneable {
    /**
     * Prototype used only for its type when reading tag 0.
     */
    public static AdBaseExtraInfo cache_adBaseExtraInfo = new AdBaseExtraInfo();
    /**
     * Gets one empty key with an empty value in the static block, so read knows both keys and
     * values are strings.
     */
    public static Map<String,String> cache_adxEncryDataMap = new HashMap<>();
    public AdBaseExtraInfo adBaseExtraInfo = null;
    public String adxEncryData = "";
    public Map<String,String> adxEncryDataMap = null;
    public String chid = "";
    public String device = "";
    public int newNetType = 0;
    public String openudid = "";
    public String pf = "";
    public String platform = "";
    public String sdtfrom = "";
    public String userAgent = "";
    public int wxVersionCode = 0;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_adxEncryDataMap.put("", "");
    }

    public AdVideoPlatformInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adBaseExtraInfo = (AdBaseExtraInfo) jceInputStream.read(cache_adBaseExtraInfo, 0, false);
        this.adxEncryData = jceInputStream.readString(1, false);
        // The raw Map cast holds because the prototype maps String to String.
        this.adxEncryDataMap = (Map) jceInputStream.read(cache_adxEncryDataMap, 2, false);
        this.chid = jceInputStream.readString(3, false);
        this.device = jceInputStream.readString(4, false);
        // Int reads default to the current value, 0 on a new instance.
        this.newNetType = jceInputStream.read(this.newNetType, 5, false);
        this.openudid = jceInputStream.readString(6, false);
        this.pf = jceInputStream.readString(7, false);
        this.platform = jceInputStream.readString(8, false);
        this.sdtfrom = jceInputStream.readString(9, false);
        this.userAgent = jceInputStream.readString(10, false);
        this.wxVersionCode = jceInputStream.read(this.wxVersionCode, 11, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adBaseExtraInfo != null) {
            jceOutputStream.write(this.adBaseExtraInfo, 0);
        }
        if (this.adxEncryData != null) {
            jceOutputStream.write(this.adxEncryData, 1);
        }
        // The whole map is written under tag 2; an empty but non-null map is still written.
        if (this.adxEncryDataMap != null) {
            jceOutputStream.write(this.adxEncryDataMap, 2);
        }
        if (this.chid != null) {
            jceOutputStream.write(this.chid, 3);
        }
        if (this.device != null) {
            jceOutputStream.write(this.device, 4);
        }
        jceOutputStream.write(this.newNetType, 5);
        if (this.openudid != null) {
            jceOutputStream.write(this.openudid, 6);
        }
        if (this.pf != null) {
            jceOutputStream.write(this.pf, 7);
        }
        if (this.platform != null) {
            jceOutputStream.write(this.platform, 8);
        }
        if (this.sdtfrom != null) {
            jceOutputStream.write(this.sdtfrom, 9);
        }
        if (this.userAgent != null) {
            jceOutputStream.write(this.userAgent, 10);
        }
        // Written even when 0, as the highest tag.
        jceOutputStream.write(this.wxVersionCode, 11);
    }
}

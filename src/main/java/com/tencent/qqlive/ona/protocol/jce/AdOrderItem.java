/*
 * Describes one ad order for JCE transfer under tags 0 to 8: an action, an experiment key-value
 * map, a type, ecpm, exposure, position and reward structs, an order id, and a VR report map keyed
 * by integer. readFrom relies on the static cache_ fields as type templates for the nested structs
 * and maps. writeTo emits the same tags and skips any object field that is null, so only adType
 * and ecpm are always present in the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adAction 0, adExperiment 1, adType 2, ecpm 3, exposureItem 4, orderId 5, positionItem 6, rewardInfo 7, vrReportMap 8. Every tag is optional on read; null objects are not written.
 */
public final class AdOrderItem extends JceStruct implements Cloneable {
    /**
     * The six cache_ fields are static and shared, and in this class they are used only as
     * templates in readFrom; the two maps get their sample entries in the static block below,
     * which runs before any instance can be read.
     */
    public static AdAction cache_adAction = new AdAction();
    public static Map<String,String> cache_adExperiment = new HashMap<>();
    public static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
    public static AdPositionItem cache_positionItem = new AdPositionItem();
    public static AdInsideRewardInfo cache_rewardInfo = new AdInsideRewardInfo();
    public static Map<Integer,AdVRReportItem> cache_vrReportMap = new HashMap<>();
    public AdAction adAction = null;
    public Map<String,String> adExperiment = null;
    public int adType = 0;
    public double ecpm = 0.0;
    public AdInSideVideoExposureItem exposureItem = null;
    public String orderId = "";
    public AdPositionItem positionItem = null;
    public AdInsideRewardInfo rewardInfo = null;
    public Map<Integer,AdVRReportItem> vrReportMap = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_adExperiment.put("", "");
        cache_vrReportMap.put(Integer.valueOf(0), new AdVRReportItem());
    }

    public AdOrderItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adAction = (AdAction) jceInputStream.read(cache_adAction, 0, false);
        // The unchecked cast to Map keeps whatever key and value types the stream built from the
        // template, here String to String.
        this.adExperiment = (Map) jceInputStream.read(cache_adExperiment, 1, false);
        this.adType = jceInputStream.read(this.adType, 2, false);
        // ecpm is a double read with its current value as the fallback, so an absent tag 3 leaves
        // 0.0 on a new order; adType at tag 2 works the same way with 0.
        this.ecpm = jceInputStream.read(this.ecpm, 3, false);
        this.exposureItem = (AdInSideVideoExposureItem) jceInputStream.read(cache_exposureItem, 4, false);
        this.orderId = jceInputStream.readString(5, false);
        this.positionItem = (AdPositionItem) jceInputStream.read(cache_positionItem, 6, false);
        this.rewardInfo = (AdInsideRewardInfo) jceInputStream.read(cache_rewardInfo, 7, false);
        this.vrReportMap = (Map) jceInputStream.read(cache_vrReportMap, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adAction != null) {
            jceOutputStream.write(this.adAction, 0);
        }
        if (this.adExperiment != null) {
            jceOutputStream.write(this.adExperiment, 1);
        }
        jceOutputStream.write(this.adType, 2);
        jceOutputStream.write(this.ecpm, 3);
        if (this.exposureItem != null) {
            jceOutputStream.write(this.exposureItem, 4);
        }
        if (this.orderId != null) {
            jceOutputStream.write(this.orderId, 5);
        }
        if (this.positionItem != null) {
            jceOutputStream.write(this.positionItem, 6);
        }
        if (this.rewardInfo != null) {
            jceOutputStream.write(this.rewardInfo, 7);
        }
        if (this.vrReportMap != null) {
            jceOutputStream.write(this.vrReportMap, 8);
        }
    }
}

/*
 * Holds one rate in a final field, and the constructor takes any double without checking its
 * range.
 */
package com.tencent.qqlive.module.videoreport.exposure;

/**
 * 元素的曝光面积规则：可见面积占元素面积的比例不低于 exposureMinRate 才算曝光.
 */
public class AreaInfo {
    public final double exposureMinRate;

    public AreaInfo(double exposureMinRate) {
        this.exposureMinRate = exposureMinRate;
    }
}

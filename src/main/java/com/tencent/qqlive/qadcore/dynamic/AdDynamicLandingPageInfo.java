/*
 * Wrapper around the Hippy landing-page config; a null field means no usable dynamic page.
 */
package com.tencent.qqlive.qadcore.dynamic;

/**
 * 动态落地页信息，目前只有 Hippy 落地页一种。
 */
public class AdDynamicLandingPageInfo {
    public DynamicHippyLandingPageInfo dynamicHippyLandingPageInfo;
}

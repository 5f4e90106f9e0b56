/*
 * Holds the constant SDK app ID and the distribution channel value.
 */
package com.tencent.qqlive.panglecomplex.config;

/**
 * Pangle 配置
 */
public class PangleConfig {

    /**
     * 穿山甲申请的APPID
     */
    public static final String APPID = "YOUR_PANGLE_APP_ID";

    public static final String CHANNEL = "all"; // 分发渠道
}

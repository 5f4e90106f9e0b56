/*
 * Plain mutable holder for an old-SDK pre-roll request. All fields are public with no validation,
 * so callers fill what they have and any unset strings and maps stay null.
 */
package com.tencent.qqlive.qadcore.productflavors;

import java.util.Map;

/**
 * 老 SDK 前贴片广告请求的参数，离线广告更新时交给 SdkDependency。
 */
public class QAdOldSdkRequest {
    public String vid;
    public String cid;
    public String uin;
    public String loginCookie;
    public String fmt;
    public String mid;
    public String sdtform;
    public String platform;
    public String guid;
    public Map<String, String> requestInfoParamMap;
    public Map<String, String> appInfoMap;
    public Map<String, String> reportInfoMap;
    /**
     * 2：前贴开启且使用广告；1：其他。
     */
    public int playMode;
    /**
     * 1 表示直播。
     */
    public int live;
    public boolean isCached;
    public int vDura;
}

/*
 * Exposure tracking settings: switch, duration, tracking URL and skippable flag.
 */
package com.tencent.qqlive.config.model;

public class ExposureConfig {
    public boolean enabled; // 是否开启曝光追踪
    public int duration; // 曝光时长
    public String url; // 曝光追踪地址
    public boolean skippable;
}

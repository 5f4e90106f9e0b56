package com.tencent.qqlive.qadcore.dynamic;

/**
 * Hippy 动态落地页的配置：开关、预加载开关、组件 id、页面 id、产品 id、渠道 id 与目标链接。
 */
public class DynamicHippyLandingPageInfo {
    public Boolean enable;
    public Boolean enablePreload;
    public String moduleId;
    public String pageId;
    public String productId;
    public String channelId;
    public String destLink;
}

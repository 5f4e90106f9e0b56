/*
 * Plain public-field record for one landing page mapping. ProfileManager stores it by key and
 * reads mappingItems to find the cached files.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import java.util.List;

/**
 * 一个落地页的资源映射：版本、最终地址、拉取时间和按优先级排好的资源条目。
 */
public class ProfileMapping {
    public String profileKey;
    public String version;
    public String finalUrl;
    public String requestedUrl;
    public long fetchTime;
    /**
     * 预加载开始的时间，用于计算预加载到打开落地页的时长。
     */
    public long preloadStartTime;
    public List<ProfileMappingItem> mappingItems;
}

/*
 * Adds in-memory reads to the template cache: a presence check per ad type, one model by ad type
 * and a long value, or all models of a type.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;

import java.util.List;

public interface IVIGXTemplateCache extends ITemplateCache{
    boolean isHasMemoryCache(String adType);

    VIGXTemplateModel loadData(@QAdTemplateAdType.DRAdType String adType, long updateTime);

    List<VIGXTemplateModel> loadData(@QAdTemplateAdType.DRAdType String adType);
}

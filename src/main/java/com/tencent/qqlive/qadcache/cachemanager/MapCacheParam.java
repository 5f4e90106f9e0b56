/*
 * Bundles a collection of actions with each action's report parameters so both can pass as one
 * argument.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import java.util.Collection;
import java.util.Map;

/**
 * 主要用于AdAction类型预加载时，数据的组合，其中K为AdAction类型
 */
class MapCacheParam<K> {

    public Collection<K> adActions;
    public Map<K, Map<String, String>> reportParams;

    public MapCacheParam() {}

    /**
     * 根据具体的K，获取小程序打开的相关上报参数
     */
    public Map<String, String> getVrReportParams(K k) {
        // Returns null for a null key, a null map, or a key with no entry.
        if (k == null || reportParams == null) {
            return null;
        }
        return reportParams.get(k);
    }
}

/*
 * Looks up style maps by key in an in-memory map of CommonStyleMap entries and returns the inner
 * style_map. A second variant falls back to a default map that the caller gives.
 */
package com.tencent.videolite.android.mvvm.css;

import com.tencent.videolite.android.datamodel.CommonStyleMap;

import java.util.HashMap;
import java.util.Map;

public class CssStyleCache {
    private HashMap<String, CommonStyleMap> styleMaps = new HashMap<>();

    // 根据key获取样式集
    public Map<String, String> getStyleMap(String key) {
        CommonStyleMap stylemap = styleMaps.get(key);
        // The result is null both for an unknown key and for an entry whose style_map is null.
        if(stylemap!=null) {
            return stylemap.style_map;
        }
        return null;
    }

    public Map<String, String> getStyleMapOrDefault(String key, Map<String, String> defaultStyleMap) {
        Map<String, String> result = getStyleMap(key);
        // The default is also used when a key is found but its style_map is null, because
        // getStyleMap reports that case as null.
        return result == null ? defaultStyleMap : result;
    }
}

/*
 * Collects string key/value parameters for a video in a mutable map; putAllParams ignores a null
 * map, and getParams hands back the live map itself.
 */
package com.tencent.videolite.android.component.player.meta;

import java.util.HashMap;
import java.util.Map;

public final class VideoExtras
{

    private Map<String ,String > params = new HashMap<>();

    public void putParam(String k, String v) {
        params.put(k, v);
    }

    public void putAllParams(Map<String, String> value) {
        if (value == null) {
            return;
        }

        params.putAll(value);
    }

    public Map<String ,String> getParams() {
        return params;
    }
}

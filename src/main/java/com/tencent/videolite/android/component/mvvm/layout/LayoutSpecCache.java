/*
 * Hands out shared Fraction instances keyed by width and height, so repeated requests for the same
 * pair reuse one object.
 */
package com.tencent.videolite.android.component.mvvm.layout;

import android.support.v4.util.LruCache;

import com.tencent.qqlive.recycler.layout.grid.Fraction;

/**
 * 按宽高缓存 Fraction 实例
 */
public class LayoutSpecCache {

    /**
     * Holds at most 16 pairs; beyond that the least recently used pair is evicted and rebuilt on
     * its next request.
     */
    private static LruCache<String, Fraction> layoutCache = new LruCache<>(16);
    private static StringBuilder keyBuilder = new StringBuilder();

    public static Fraction getDefaultSpec() {
        return getSpec(1, 1);
    }

    public static Fraction getSpec(int w, int h) {
        String key = buildKey(w, h);
        Fraction spec = layoutCache.get(key);
        if (spec == null) {
            spec = Fraction.of(w, h);
            layoutCache.put(key, spec);
        }

        return spec;
    }

    private static String buildKey(int w, int h) {
        keyBuilder.setLength(0);
        // getSpec(16, 9) builds the key 16@9.
        keyBuilder.append(w).append("@").append(h);
        return keyBuilder.toString();
    }
}

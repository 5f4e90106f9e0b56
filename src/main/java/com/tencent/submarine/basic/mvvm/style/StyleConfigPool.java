/*
 * Caches span-ratio Fraction objects by numerator and denominator, so repeated requests for the
 * same ratio return a shared instance. Each key is text built by joining numbers with "@" in one
 * static StringBuilder that every key method clears and reuses. defaultSpanRatio is simply the
 * cached 1/1 ratio.
 */
package com.tencent.submarine.basic.mvvm.style;

import android.graphics.Rect;

import androidx.collection.LruCache;

import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;

/**
 * 维护style配置
 *
 */
public class StyleConfigPool {
    private static final String SPLIT = "@";

    /**
     * Holds at most 16 ratios and evicts the least recently used. An evicted ratio is rebuilt on
     * its next request, so identity across calls is not guaranteed.
     */
    private static LruCache<String, Fraction> sSpanRatioCache = new LruCache<>(16);

    /**
     * This buffer is shared by all key builders; each one resets its length to zero first, so no
     * text from an earlier key carries over.
     */
    private static StringBuilder sKeyBuilder = new StringBuilder();

    public static Fraction defaultSpanRatio() {
        // 1/1 means a cell takes the whole fixed-direction span.
        return spanRatio(1, 1);
    }

    private static String offsetConfigKey(int itemTop, int insetTop, int insetBottom) {
        sKeyBuilder.setLength(0);
        sKeyBuilder.append(itemTop).append(SPLIT).append(insetTop).append(SPLIT).append(insetBottom);
        return sKeyBuilder.toString();
    }

    private static String ratioKey(int numerator, int denominator) {
        sKeyBuilder.setLength(0);
        // For example, 1 and 3 give the key "1@3". 2/6 gets its own key "2@6", so equal ratios
        // with different terms are cached separately.
        sKeyBuilder.append(numerator).append(SPLIT).append(denominator);
        return sKeyBuilder.toString();
    }

    private static String spanConfigKey(boolean alignToBorderLR, boolean alignToBorderTB, Rect inset, int alignMode) {
        sKeyBuilder.setLength(0);
        sKeyBuilder.append(alignToBorderLR).append(SPLIT)
                .append(alignToBorderTB).append(SPLIT)
                .append(inset.left).append(SPLIT)
                .append(inset.top).append(SPLIT)
                .append(inset.right).append(SPLIT)
                .append(inset.bottom).append(SPLIT)
                .append(alignMode);
        return sKeyBuilder.toString();
    }

    public static Fraction spanRatio(int numerator, int denominator) {
        String key = ratioKey(numerator, denominator);
        Fraction fraction = sSpanRatioCache.get(key);
        // On a miss the Fraction is created and stored, so later calls with the same terms reuse
        // it.
        if (fraction == null) {
            fraction = Fraction.valueOf(numerator, denominator);
            sSpanRatioCache.put(key, fraction);
        }
        return fraction;
    }
}

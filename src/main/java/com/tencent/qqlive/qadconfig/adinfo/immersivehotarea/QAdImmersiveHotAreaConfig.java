/*
 * Reads the immersive hot-area settings from a wrapped config holder whose get() yields a keyed
 * map. Each accessor looks up one key and falls back to false or 0 when the map is absent or the
 * stored value has the wrong type.
 */
package com.tencent.qqlive.qadconfig.adinfo.immersivehotarea;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadtab.lang.QTabConfigHashMap;

public class QAdImmersiveHotAreaConfig {
    @NonNull
    private QTabConfigHashMap<Object> mHotAreaConfig;

    public QAdImmersiveHotAreaConfig(@NonNull QTabConfigHashMap<Object> hashMap) {
        mHotAreaConfig = hashMap;
    }

    public boolean enableConfigHotArea() {
        if (mHotAreaConfig.get() == null) {
            return false;
        }
        Object obj = mHotAreaConfig.get().get("enableConfigHotArea");
        // Only a real Boolean counts, so a string such as "true" still gives false.
        return obj instanceof Boolean ? (Boolean) obj : false;
    }

    public float hotAreaHeightPercent() {
        if (mHotAreaConfig.get() == null) {
            return 0;
        }
        Object obj = mHotAreaConfig.get().get("hotAreaHeightPercent");
        // Any Number subtype is accepted and converted, so an Integer 30 becomes 30.0f, while a
        // missing key or a string value gives 0.
        return obj instanceof Number ? ((Number) obj).floatValue() : 0;
    }

    public float hotAreaMarginBottomPercent() {
        if (mHotAreaConfig.get() == null) {
            return 0;
        }
        Object obj = mHotAreaConfig.get().get("hotAreaMarginBottomPercent");
        return obj instanceof Number ? ((Number) obj).floatValue() : 0;
    }

    public float hotAreaMarginLeftPercent() {
        if (mHotAreaConfig.get() == null) {
            return 0;
        }
        Object obj = mHotAreaConfig.get().get("hotAreaMarginLeftPercent");
        return obj instanceof Number ? ((Number) obj).floatValue() : 0;
    }

    public float hotAreaMarginRightPercent() {
        if (mHotAreaConfig.get() == null) {
            return 0;
        }
        Object obj = mHotAreaConfig.get().get("hotAreaMarginRightPercent");
        return obj instanceof Number ? ((Number) obj).floatValue() : 0;
    }
}

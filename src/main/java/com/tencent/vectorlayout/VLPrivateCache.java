/*
 * Keeps process-wide static caches of JS text and CardInfoData, keyed by card location, all gated
 * by sEnableFileCache. When the flag is false, getters return null, puts are dropped and
 * clearAppCache does nothing. Reads and puts lock on the map they touch, and clearAppCache hands
 * each map and the app root directory to Utils.clearMap.
 */
package com.tencent.vectorlayout;

import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.HashMap;
import java.util.Map;

public class VLPrivateCache {
    public static final String TAG = "VLPrivateCache";
    private static final Map<String, String> sJsCache = new HashMap<>(128);
    private static final Map<String, CardInfoData> sCardInfoCache = new HashMap<>(128);
    /**
     * Public and written by VectorLayout.setEnableFileCache; turning it off does not empty the
     * maps, so stored entries are returned again once it is turned back on.
     */
    public static boolean sEnableFileCache = true;

    public static void clearAppCache(final String appRootDir) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLLogger.d(TAG, "clearAppCache: appRootDir = " +
                    appRootDir + ", sEnable = " + sEnableFileCache);
        }

        if (!sEnableFileCache) {
            return;
        }
        Utils.clearMap(sCardInfoCache, appRootDir);
        Utils.clearMap(sJsCache, appRootDir);

    }

    public static CardInfoData getCardInfoCache(String cardLocation) {
        if (sEnableFileCache) {
            synchronized (sCardInfoCache) {
                return sCardInfoCache.get(cardLocation);
            }
        }
        return null;
    }

    public static String getJsCache(String cardLocation) {
        if (cardLocation != null && sEnableFileCache) {
            synchronized (sJsCache) {
                return sJsCache.get(cardLocation);
            }
        }
        return null;
    }

    public static boolean isEnableFileCache() {
        return sEnableFileCache;
    }

    public static void putCardInfoCache(String cardLocation, CardInfoData cardInfoData) {
        if (sEnableFileCache) {
            synchronized (sCardInfoCache) {
                sCardInfoCache.put(cardLocation, cardInfoData);
            }
        }
    }

    public static void putJsCache(String cardLocation, String js) {
        // Null locations are never stored, which matches getJsCache returning null for a null
        // location.
        if (cardLocation == null) {
            return;
        }
        if (sEnableFileCache) {
            synchronized (sJsCache) {
                sJsCache.put(cardLocation, js);
            }
        }
    }

}

package com.tencent.submarine.promotionevents.usergold;

import java.util.HashSet;

/**
 * Remembers which ads have been watched; "0" means there is no current ad.
 */
public class WatchedAdCache {

    /**
     * Static, so watched ids are kept for the life of the process.
     */
    private static HashSet<String> watchedAdCached = new HashSet<>();
    private static String mCurrentAd = "0";

    public static void addAd(String oid) {
        watchedAdCached.add(oid);
    }

    /**
     * The "0" sentinel returns false even if "0" itself was added.
     */
    public static boolean currentAdIsWatched() {
        if ("0".equals(mCurrentAd)) {
            return false;
        }
        return watchedAdCached.contains(mCurrentAd);

    }

    public static void setCurrentAd(String oid) {
        mCurrentAd = oid;
    }
}

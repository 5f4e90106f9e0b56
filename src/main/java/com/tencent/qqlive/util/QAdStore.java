package com.tencent.qqlive.util;

import com.tencent.qqlive.mediaad.data.LoadAdItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps roll ads loaded ahead of their video (the next episode's pre-roll), one per ad type, vid,
 * cid and VIP state; a stored ad is handed out once.
 */
public class QAdStore {

    private static final QAdStore INSTANCE = new QAdStore();

    private final Map<String, LoadAdItem> mPreLoadAds = new HashMap<>();

    public static QAdStore getInstance() {
        return INSTANCE;
    }

    private static String makeKey(int adType, String vid, String cid, int vipState) {
        return adType + "_" + vid + "_" + cid + "_" + vipState;
    }

    public synchronized void putPreLoadAd(int adType, String vid, String cid, int vipState, LoadAdItem item) {
        if (item == null) {
            return;
        }
        mPreLoadAds.put(makeKey(adType, vid, cid, vipState), item);
    }

    /**
     * The ad stored for this video and user state, removed from the store; null when there is none.
     */
    public synchronized LoadAdItem getPreLoadAd(int adType, String vid, String cid, int vipState) {
        return mPreLoadAds.remove(makeKey(adType, vid, cid, vipState));
    }
}

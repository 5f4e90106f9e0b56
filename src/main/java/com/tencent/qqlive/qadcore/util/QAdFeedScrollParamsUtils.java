/*
 * Keeps a process-wide cache of feed scroll settings keyed by ad report key. paresAdFeedScrollInfo
 * stores an entry built from a response's auto and stop scroll info, and getScrollInfo reads it
 * back, with both locking the same map.
 */
package com.tencent.qqlive.qadcore.util;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdResponseExtraInfo;
import com.tencent.qqlive.qadcore.data.QAdFeedScrollInfo;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedScrollParamsUtils {
    private static final Map<String, QAdFeedScrollInfo> sScrollInfoMap = new HashMap<>();

    public static QAdFeedScrollInfo getScrollInfo(String adReportKey) {
        synchronized (sScrollInfoMap) {
            return sScrollInfoMap.get(adReportKey);
        }
    }

    public static void paresAdFeedScrollInfo(String key, AdResponseExtraInfo adResponseExtraInfo) {
        if (adResponseExtraInfo == null || TextUtils.isEmpty(key)) {
            return;
        }
        // A response that carries neither kind of scroll info stores nothing, so getScrollInfo
        // keeps returning null for that key.
        if (adResponseExtraInfo.auto_scroll_info == null && adResponseExtraInfo.stop_scroll_info == null) {
            return;
        }
        synchronized (sScrollInfoMap) {
            // The first write wins, and a later response for the same key never replaces the
            // stored entry.
            if (sScrollInfoMap.containsKey(key)) {
                return;
            }
            sScrollInfoMap.put(key, new QAdFeedScrollInfo(adResponseExtraInfo.auto_scroll_info, adResponseExtraInfo.stop_scroll_info));
        }
    }
}

/*
 * Sends an impression event through StatReporter, and makes field-by-field copies of Impression
 * objects.
 */
package com.tencent.videolite.android.business.framework.impression;

import android.text.TextUtils;

import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.litejce.Impression;

import java.util.HashMap;
import java.util.Map;

public class ImpressionReporter {

    public static void reportImpression(Impression impression) {
        if (impression == null) {
            return;
        }
        // Nothing is sent when both reportKey and reportParams are empty. Otherwise only the
        // non-empty ones go into the argument map, so a key-only impression reports just
        // "reportKey".
        if (TextUtils.isEmpty(impression.reportKey) && TextUtils.isEmpty(impression.reportParams)) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        if (!TextUtils.isEmpty(impression.reportKey)) {
            args.put("reportKey", impression.reportKey);
        }
        if (!TextUtils.isEmpty(impression.reportParams)) {
            args.put("reportParams", impression.reportParams);
        }
        // An empty reportEventId falls back to the fixed poster-exposure event name.
        if (TextUtils.isEmpty(impression.reportEventId)) {
            StatReporter.report("video_jce_poster_exposure", args);
        } else {
            StatReporter.report(impression.reportEventId, args);
        }
    }

    /**
     * Copies only reportKey, reportParams and reportEventId into a new Impression, sharing the
     * same strings; null in gives null out.
     */
    public static Impression copyImpression(Impression impression) {
        if (impression == null) {
            return null;
        }
        Impression newImp = new Impression();
        newImp.reportKey = impression.reportKey;
        newImp.reportParams = impression.reportParams;
        newImp.reportEventId = impression.reportEventId;
        return newImp;
    }
}

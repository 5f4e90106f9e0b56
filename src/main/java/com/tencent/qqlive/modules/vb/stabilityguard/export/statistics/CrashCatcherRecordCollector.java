/*
 * Adds to the crash report the main-thread crashes that MainThreadCrashCatcher ignored earlier,
 * under the extra key "CrashCatcherRecord".
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;

/**
 * The latest main-thread crashes that the crash catcher let pass, before this one.
 */
class CrashCatcherRecordCollector extends AbsCrashInfoCollector {
    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request) {
        String records = MainThreadCrashCatcher.dumpIgnoreExceptionRecords();
        // An empty dump means no ignored crash was recorded, so null is returned and nothing is
        // added.
        if (TextUtils.isEmpty(records)) {
            return null;
        }
        CrashCollectInfo collectInfo = new CrashCollectInfo();
        collectInfo.putExtra("CrashCatcherRecord", records);
        return collectInfo;
    }
}

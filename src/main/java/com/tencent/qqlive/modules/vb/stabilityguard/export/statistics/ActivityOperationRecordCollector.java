/*
 * Adds to the crash report the activity operations recently scheduled by the system, as dumped by
 * ActivityMonitor.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ActivityMonitor;

/**
 * The activity operations the system scheduled lately, newest first.
 */
class ActivityOperationRecordCollector extends AbsCrashInfoCollector {
    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request) {
        String records = ActivityMonitor.get().dumpRecords();
        // With no records, null is returned so this collector adds nothing.
        if (TextUtils.isEmpty(records)) {
            return null;
        }
        CrashCollectInfo collectInfo = new CrashCollectInfo();
        collectInfo.putExtra("ActivityOperationRecord", records);
        return collectInfo;
    }
}

/*
 * Adds a marker entry to each non-null upgrade report map and sends the map as a user event under
 * one fixed event key. Gray reports go to an empty handler.
 */
package com.tencent.submarine.business.upgradeimpl.reporter;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeReporter;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.Map;

public class UpgradeReporter implements IVBAppUpgradeReporter {

    private static final String TAG = "UpgradeReporter";
    private static final String EVENT_KEY = "nx_upgrade_click";
    private static final String IMPL_VERSION = "is_new_component";

    @Override
    public void report(Map<String, Object> map) {
        if (map != null) {
            // This changes the caller's map before it is reported, so the marker reaches the
            // event.
            map.put(IMPL_VERSION, "1");
            VideoReportUtils.reportUserEvent(EVENT_KEY, map);
            // Only the keys are logged, not their values.
            for (String key : map.keySet()) {
                QQLiveLog.d(TAG, key);
            }
        }
    }

    @Override
    public void reportGray(Map<String, Object> map) {

    }
}

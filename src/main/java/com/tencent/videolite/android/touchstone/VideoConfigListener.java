/*
 * Logs each Touchstone lifecycle event through TraceLog under the tag d. On network completion it
 * also sends an app_get_ab_cloud_config stat carrying the config data and version.
 */
package com.tencent.videolite.android.touchstone;

import com.tencent.touchstone.core.api.TouchstoneListener;
import com.tencent.touchstone.core.model.VideoConfigModel;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.log2.TraceLog;

public class VideoConfigListener extends TouchstoneListener {

    private static final String TAG = "d";

    @Override
    public void onInit() {
        TraceLog.trace(TAG, "", "onInit");
    }

    @Override
    public void onReadCache(String event, String key) {
        TraceLog.trace(TAG, "", "onReadCache event = " + event + " key = " + key);
    }

    @Override
    public void onNetworkBegin() {
        TraceLog.trace(TAG, "", "onNetworkBegin");
    }

    @Override
    public void onNetworkFinish(boolean success, VideoConfigModel config) {
        // The success flag appears only in the log line; the stat itself carries the event name,
        // config data, version and a from value of new.
        TraceLog.trace(TAG, "", "onNetworkFinish success = " + success + " model = " + config.toString());
        StatReporter.report("app_get_ab_cloud_config",
                "ab_event_name", "NewVideoConfig onNetworkFinish",
                "ab_configData", config.getConfigData(),
                "ab_version", config.getVersion(),
                "from", "new"
        );
    }

    @Override
    public void onWriteCache(String event, String key) {
        TraceLog.trace(TAG, "", "onWriteCache event = " + event + " key = " + key);
    }
}

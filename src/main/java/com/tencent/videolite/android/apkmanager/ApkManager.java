/*
 * Wires the APK download module together and holds the one task-list listener. init registers the
 * task store with the download module and puts the API, notifier and stats implementations in the
 * registry. Only then does it start the notification controller and the stats tracker, because
 * both fetch the API from the registry when they attach their listeners.
 */
package com.tencent.videolite.android.apkmanager;

import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.impl.ApkMgrImpl;
import com.tencent.videolite.android.apkmanager.impl.ApkNotifier;
import com.tencent.videolite.android.apkmanager.impl.ApkStatsReporter;
import com.tencent.videolite.android.apkmanager.impl.ApkStatsTracker;
import com.tencent.videolite.android.apkmanager.impl.ApkTaskStore;
import com.tencent.videolite.android.apkmanager.impl.NotificationController;
import com.tencent.videolite.android.download.v2.DownloadV2Module;

public class ApkManager {
    /**
     * Starts as the no-op adapter, and setListener ignores null, so getListener never returns
     * null.
     */
    private static ApkListener listener = new ApkListener.ApkListenerAdapter();

    public static void init() {
        DownloadV2Module.register(ApkDownloadParams.class, new ApkTaskStore());
        ApkMgrRegistry.setApkMgrApi(new ApkMgrImpl());
        ApkMgrRegistry.setNotifier(new ApkNotifier());
        ApkMgrRegistry.setStatsListener(new ApkStatsReporter());

        NotificationController.getInstance().init();
        ApkStatsTracker.getInstance().register();
    }

    public static void setListener(ApkListener listener1) {
        if (listener1 != null) {
            listener = listener1;
        }
    }

    public static ApkListener getListener() {
        return listener;
    }
}

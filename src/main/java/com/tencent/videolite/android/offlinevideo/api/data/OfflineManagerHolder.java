/*
 * Keeps one shared OfflineManager in a volatile static field that is filled from outside through
 * setInstance.
 */
package com.tencent.videolite.android.offlinevideo.api.data;

import com.tencent.videolite.android.offlinevideo.OfflineModule;

public class OfflineManagerHolder {
    private static volatile OfflineManager instance;

    public static OfflineManager getInstance() {
        if (instance == null) {
            // When the field is unset, pending module work runs first; null is still returned if
            // that work sets nothing.
            OfflineModule.runPendingTask();
        }
        return instance;
    }

    public static void setInstance(OfflineManager instance) {
        OfflineManagerHolder.instance = instance;
    }
}

package com.tencent.videolite.android.offlinevideo.api;

import com.tencent.videolite.android.offline.OfflineHelper;
import com.tencent.videolite.android.offlinevideo.OfflineModule;

public class OfflineServiceLocator {

    private static volatile OfflineService service;

    /**
     * While no service is set, runs the pending task first, then returns the field, which may
     * still be null.
     */
    public static OfflineService getService() {
        if (service == null) {
            // The older start stores the module set-up through OfflineHelper.init; without it the
            // same set-up is stored here.
            if (!OfflineModule.hasPendingTask()) {
                OfflineHelper.installModule();
            }
            OfflineModule.runPendingTask();
        }
        return service;
    }

    public static void setService(OfflineService service) {
        OfflineServiceLocator.service = service;
    }

}

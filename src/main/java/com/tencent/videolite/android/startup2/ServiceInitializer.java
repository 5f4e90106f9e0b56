package com.tencent.videolite.android.startup2;

import com.tencent.videolite.android.business.service.AccountHolder;
import com.tencent.videolite.android.business.service.StateController;

public final class ServiceInitializer {

    /**
     * 触发更新
     */
    public static void triggerUpdate() {
        // Does nothing when no StateController service is registered.
        final StateController stateController = AccountHolder.getService(StateController.class);
        if (stateController == null) {
            return;
        }
        stateController.update();
    }
}

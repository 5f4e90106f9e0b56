/*
 * Asks the registered StateController to update, and does nothing when no StateController is
 * registered.
 */
package com.tencent.videolite.android.startup2;

import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.StateController;

public final class ServiceInitializer {

    /**
     * 触发更新
     */
    public static void triggerUpdate() {
        final StateController stateController = ServiceRegistry.get(StateController.class);
        // The registry can lack a StateController, so the trigger is skipped rather than failing.
        if (stateController == null) {
            return;
        }
        stateController.update();
    }
}

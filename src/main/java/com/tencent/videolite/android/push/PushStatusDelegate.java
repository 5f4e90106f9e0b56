/*
 * Adapts PushFacade to ToggleController: setEnabled sets the allow-push flag, isEnabled reads it
 * back, and restart restarts the push service.
 */
package com.tencent.videolite.android.push;

import com.tencent.videolite.android.business.service.ToggleController;
import com.tencent.videolite.android.push.api.PushFacade;

public class PushStatusDelegate implements ToggleController {


    @Override
    public void setEnabled(boolean isEnabled) {
        PushFacade.setAllowPush(isEnabled);
    }

    @Override
    public boolean isEnabled() {
        return PushFacade.isAllowPush();
    }

    @Override
    public void restart() {
        PushFacade.restartPushService();
    }



}

package com.tencent.videolite.android.business.scheme;

import com.tencent.videolite.android.datamodel.litejce.Action;

public abstract class ActionInterceptor {

    // when true, the interceptor is removed after its first use
    private boolean enabled;

    public ActionInterceptor(boolean enable){
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returning null stops routing. ActionUtils.open always passes false for positive.
     */
    public abstract Action intercept(Action originAction, boolean positive);
}

package com.tencent.submarine.business.route;

import com.tencent.submariene.data.Action;

/**
 * Hook that ActionUtils runs on every action before routing, in insertion order.
 */
public abstract class ActionInterceptor {

    // when true, ActionUtils removes the interceptor after its first use
    private final boolean autoRemove;

    public ActionInterceptor(boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    public boolean isAutoRemove() {
        return autoRemove;
    }

    /**
     * Returning null stops routing.
     */
    public abstract Action intercept(Action originAction, boolean positive);
}

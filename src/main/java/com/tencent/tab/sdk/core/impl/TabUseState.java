/*
 * Records a component's init, start and stop calls as three one-way atomic flags that are set but
 * never cleared, so once stop is recorded neither isInit nor isUsing returns true again.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

final class TabUseState {

    
    @NonNull
    private final AtomicBoolean mIsCalledInitUse;

    
    @NonNull
    private final AtomicBoolean mIsCalledStartUse;

    
    @NonNull
    private final AtomicBoolean mIsCalledStopUse;


    public TabUseState() {
        mIsCalledInitUse = new AtomicBoolean(false);
        mIsCalledStartUse = new AtomicBoolean(false);
        mIsCalledStopUse = new AtomicBoolean(false);
    }


    @AnyThread
    public boolean isCalledInitUse() {
        return mIsCalledInitUse.get();
    }

    @AnyThread
    public boolean isCalledStartUse() {
        return mIsCalledStartUse.get();
    }

    @AnyThread
    public boolean isCalledStopUse() {
        return mIsCalledStopUse.get();
    }

    @AnyThread
    public boolean isInit() {
        return isCalledInitUse() && !isCalledStopUse();
    }

    /**
     * Reads the three flags one by one, not as a single snapshot. Example: after init and start it
     * is true, and after stop it stays false.
     */
    @AnyThread
    public boolean isUsing() {
        return isCalledInitUse() && isCalledStartUse() && !isCalledStopUse();
    }

    @AnyThread
    public void setCalledInitUse() {
        mIsCalledInitUse.set(true);
    }

    @AnyThread
    public void setCalledStartUse() {
        mIsCalledStartUse.set(true);
    }

    @AnyThread
    public void setCalledStopUse() {
        mIsCalledStopUse.set(true);
    }
}

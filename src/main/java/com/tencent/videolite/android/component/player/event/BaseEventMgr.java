/*
 * Base for player event managers: construction registers the instance on the context's EventBus,
 * and release unregisters it under the same check and sets the hasReleased flag.
 */
package com.tencent.videolite.android.component.player.event;

import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventMgr {

    private volatile boolean mHasReleased;

    protected PlayerContext mPlayerContext;
    protected EventBus mEventBus;


    public BaseEventMgr(PlayerContext playerContext) {
        mPlayerContext = playerContext;
        mEventBus = playerContext.getEventBus();
        if (needRegisterEventBus()) {
            mEventBus.register(this);
        }
    }

    protected boolean hasReleased() {
        return mHasReleased;
    }

    public void release() {
        if (needRegisterEventBus())
            mEventBus.unregister(this);
        mHasReleased = true;
    }

    /**
     * Called from the constructor, before subclass fields are set, so overrides must not depend on
     * them.
     */
    protected boolean needRegisterEventBus() {
        return true;
    }


}

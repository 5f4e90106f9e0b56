/*
 * Configures the creator reuse pool. It holds the listener the pool calls to create objects, and
 * forwards the cap and init settings to the pool singleton.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.qqlive.player.reusepool.ICreateReuseObjectListener;

/**
 * 创作人播放器复用池的配置入口
 */
public class CreatorReusePoolConfig {

    @SuppressLint("StaticFieldLeak")
    public static final class InstanceHolder {
        private static final CreatorReusePoolConfig instance = new CreatorReusePoolConfig();
    }

    /**
     * The holder class creates the config instance lazily on the first call.
     */
    public static CreatorReusePoolConfig getInstance() {
        return CreatorReusePoolConfig.InstanceHolder.instance;
    }

    //创建reuseObject的监听器，由业务层提供，用于创建出想要的reuseObject
    private static ICreateReuseObjectListener sCreateNewReuseObjectListener;

    /**
     * Null until a listener is set, and while it is null the pool creates nothing.
     */
    public ICreateReuseObjectListener getCreateNewReuseObjectListener() {
        return sCreateNewReuseObjectListener;
    }

    /**
     * The listener is stored in a static field, so it is shared process-wide; this returns this so
     * calls can be chained.
     */
    public CreatorReusePoolConfig setCreateReuseObjectListener(ICreateReuseObjectListener createNewReuseObjectListener) {
        CreatorReusePoolConfig.sCreateNewReuseObjectListener = createNewReuseObjectListener;
        return this;
    }

    /**
     * Forwards to the pool, where only later create-or-reuse decisions see the new cap.
     */
    public CreatorReusePoolConfig setMaxNumber(int maxNumber) {
        CreatorReusePool.getInstance().setMaxNumber(maxNumber);
        return this;
    }

    /**
     * Must run before the pool creates objects, so the listener receives a non-null context.
     */
    public CreatorReusePoolConfig init(Context context, boolean isDebug) {
        CreatorReusePool.getInstance().init(context, isDebug);
        return this;
    }
}

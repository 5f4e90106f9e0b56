/*
 * Singleton holding the factory the reuse pool asks for whenever it needs a new player; the pool
 * creates nothing while getFactory returns null.
 */
package com.tencent.qqlive.player.pool;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 播放器工厂管理类
 */
public class PlayerFactoryManager {
    private static PlayerFactory factory;

    private static final class FactoryHolder {
        @SuppressLint("StaticFieldLeak")
        private static final PlayerFactoryManager INSTANCE = new PlayerFactoryManager();
    }

    public static PlayerFactoryManager getInstance() {
        return FactoryHolder.INSTANCE;
    }

    PlayerFactory getFactory() {
        return factory;
    }

    /**
     * May return null; the pool then logs the failure and adds no entry.
     */
    public interface PlayerFactory {
        ReusablePlayer createPlayer(Context context, Object uiType, boolean debug);
    }
}

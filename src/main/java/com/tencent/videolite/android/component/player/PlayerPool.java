/*
 * Holds reusable players in one process-wide pool keyed by layer type and style, so that a player
 * handed back by one screen can be rebuilt for another. init must run first: it creates the
 * synchronized pool and is the only place that sets enabled, so until then every entry point
 * returns null or false, or does nothing. acquire hands out a cached AbsReusablePlayer rebuilt
 * from the caller's builder, or null on a miss. recycle puts an AbsReusablePlayer back under the
 * key taken from its own player info.
 */
package com.tencent.videolite.android.component.player;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import com.tencent.videolite.android.component.player.reuse.AbsReusablePlayer;
import com.tencent.videolite.android.component.player.reuse.Pools;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 播放器池，管理全局播放器复用
 */

public class PlayerPool {

    private static Pools.Pool<AbsReusablePlayer> pool;
    private static boolean enabled;

    /**
     * The arguments are passed straight to the pool. Calling init again replaces the pool, so
     * players cached in the earlier pool can no longer be acquired.
     */
    public static void init(int initialCapacity, int maxPoolSize) {
        pool = new Pools.SynchronizedPool<>(initialCapacity, maxPoolSize);
        enabled = true;
        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerPool", "", "init pool size : " + maxPoolSize);
    }

    /**
     * Builds a player for this key with withCustomPlayer(true) and calls release() on it at once.
     * Nothing is returned, so any warm-up effect depends on what release does.
     */
    public static void preCreate(PlayerLayerType layerType, PlayerStyle playerStyle) {
        if (!enabled) {
            return;
        }
        ensureInitialized();
        PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerPool", "", "preCreate : " + buildPoolKey(layerType, playerStyle));
        PlayerControl player = PlayerBuilder.create()
                .withLayerType(layerType)
                .withStyle(playerStyle)
                .withCustomPlayer(true)
                .build();
        // 释放
        player.release();
    }

    /**
     * A miss and a disabled pool both return null, so callers cannot tell them apart and must
     * build a player themselves in either case. For example, a builder with layer type A and style
     * B looks up "A_B". On a hit, rebuildPlayer applies the new builder before the player is
     * returned.
     */
    public static PlayerControl acquire(PlayerBuilder builder) {
        if (!enabled) {
            return null;
        }
        ensureInitialized();
        String key = buildPoolKey(builder.getLayerType(), builder.getStyle());
        AbsReusablePlayer player = pool.acquire(key);
        if (player != null) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerPool", "", "acquire : hit cache :" + key);
            player.rebuildPlayer(builder);
        } else {
            PlayerTracer.infoWithTag("PlayerTrace_Main_PlayerPool", "", "acquire : miss cache :" + key);
        }
        return player;
    }

    /**
     * 索取播放器回池
     */
    public static boolean recycle(PlayerControl player) {
        if (!enabled) {
            return false;
        }
        ensureInitialized();
        // This also rejects null, because instanceof is false for null.
        if (!(player instanceof AbsReusablePlayer)) {
            TraceLog.illegalTrace("PlayerTrace_Main_PlayerPool", "", "only AbsReusablePlayer can recycle to pool");
            return false;
        }
        // The key comes from the player's current video info, not from a builder, and the chained
        // getters are called without null checks.
        PlayerLayerType layerType = player.getVideoInfo().getPlayerInfo().getLayerType();
        PlayerStyle style = player.getVideoInfo().getPlayerInfo().getStyle();
        // Whatever the pool reports is logged and passed back to the caller unchanged.
        boolean result = pool.release(buildPoolKey(layerType, style), (AbsReusablePlayer) player);
        TraceLog.trace("PlayerTrace_Main_PlayerPool", "", "recycle : " + result);
        return result;
    }

    private static void ensureInitialized() {
        if (pool == null) {
            TraceLog.illegalTrace("PlayerTrace_Main_PlayerPool", "", "layerPool not call init");
            pool = new Pools.SynchronizedPool<>(1, 2);
        }
    }

    /**
     * Joins the string forms of both values with an underscore. A null argument contributes "null"
     * to the key.
     */
    private static String buildPoolKey(PlayerLayerType layerType, PlayerStyle style) {
        return layerType + "_" + style;
    }
}

/*
 * Player contract the pool relies on, calling isPrepared in its logs and release when it replaces
 * an entry.
 */
package com.tencent.qqlive.player.pool;

public interface ReusablePlayer {
    void prepare();
    boolean isPrepared();
    void release();
}

/*
 * Listener base class for tickers: onTick must be implemented, while onStop is optional and empty.
 */
package com.tencent.videolite.android.basicapi.tick;

public abstract class TickListener {

    /**
     * tick事件，系统调用，用户不需要调用
     */
    public abstract void onTick();

    /**
     * ticker停止事件，系统调用，用户不需要调用
     * 用户可以通过重写该方法来进行数据回收
     */
    public void onStop() {

    }
}

/*
 * Carries one public, mutable needShow flag set at construction.
 */
package com.tencent.videolite.android.component.player.event.player_events;

/**
 * 是否使用流量播放
 * @hide
 */

public class ShowUseMobileCarrierEvent {

    public boolean mNeedShow;

    public ShowUseMobileCarrierEvent(boolean needShow) {
        mNeedShow = needShow;
    }
}

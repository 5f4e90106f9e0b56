/*
 * Pairs a layer index with an enable flag; both fields are public and mutable.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

/**
 * @hide 主界面整层是否启用
 */

public class MainLayerEnableEvent {

    public int mLayerIndex;

    public boolean mEnable;

    public MainLayerEnableEvent(int index, boolean enable) {
        mLayerIndex = index;
        mEnable = enable;
    }
}

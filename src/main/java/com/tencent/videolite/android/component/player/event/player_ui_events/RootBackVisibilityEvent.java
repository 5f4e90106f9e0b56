/*
 * Holds whether the root back button should show, fixed at construction and read via isNeedShow.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

/**
 * @hide RootBack 按钮事件
 */

public class RootBackVisibilityEvent {

    private boolean mNeedShow;

    public RootBackVisibilityEvent(boolean needShow) {
        mNeedShow = needShow;
    }

    public boolean isNeedShow() {
        return mNeedShow;
    }
}

/*
 * Asks for the overlay layer named by an OverlayLayerType to be shown (needShow true) or hidden
 * (false); both values are fixed at construction.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

import com.tencent.videolite.android.component.player.hierarchy.base.OverlayLayerType;

/**
 * @hide 浮层显示/隐藏事件
 */

public class OverlayVisibilityEvent {

    private OverlayLayerType mType;

    private boolean mNeedShow;

    public OverlayVisibilityEvent(OverlayLayerType type, boolean needShow) {
        mType = type;
        mNeedShow = needShow;
    }

    public OverlayLayerType getType() {
        return mType;
    }

    public boolean isNeedShow() {
        return mNeedShow;
    }
}

/*
 * Declares player UI events, currently just the root-view click.
 */
package com.tencent.submarine.android.component.playerwithui.layer

sealed class PlayerUIEvent {
    /**
     * 播放器root 视图被点击事件
     */
    object PlayerRootClickEvent : PlayerUIEvent()
}

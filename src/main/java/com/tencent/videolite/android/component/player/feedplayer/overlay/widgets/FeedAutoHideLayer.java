/*
 * Drives the auto-hiding group of child layers for the feed player on top of the lock layer's
 * timer. Showing drops the queued handler message 1, shows the children and restarts the auto-hide
 * countdown. Hiding drops that message and hides every child. While locked, the sibling
 * FeedVisibilityLayer, fetched through the parent layer, is switched opposite to the children: it
 * is hidden when they show and shown when they hide.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.LockLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.panel.SeekBarLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class FeedAutoHideLayer extends LockLayer {

    public FeedAutoHideLayer(PlayerContext playerContext, int layerId,
            Layer parent, int duration) {
        super(playerContext, layerId, parent, duration);
    }

    @Override
    protected void showLayers() {
        // Removes any queued message 1 before the children change, so a message posted earlier is
        // not handled after this show.
        handler.removeMessages(1);
        for (LayerCallbacks l : children) {
            // When unlocked, the seek bar child is hidden while the other children show. When
            // locked, every child is shown, including the seek bar.
            if (l instanceof SeekBarLayer && !isLocked()) {
                l.hide();
            } else {
                l.show();
            }
        }
        if(isLocked()){
            FeedVisibilityLayer visibilityLayer = parentLayer.getComponent(
                    FeedVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.hide();
            }
        }
        scheduleAutoHide();
    }

    @Override
    protected void hideLayers() {
        handler.removeMessages(1);
        for (LayerCallbacks l : children) {
            l.hide();// 处理完所有控件之后，锁定时再单独处理可见性层。
        }
        if(isLocked()){
            FeedVisibilityLayer visibilityLayer = parentLayer.getComponent(
                    FeedVisibilityLayer.class);
            if (visibilityLayer != null) {
                visibilityLayer.show();
            }
        }
    }

}

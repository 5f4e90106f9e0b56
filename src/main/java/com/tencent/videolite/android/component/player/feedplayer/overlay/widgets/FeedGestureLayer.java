/*
 * Extends the shared gesture panel for the feed player. It turns gesture input off under status
 * flag 2 and routes two host event types to the gesture listener. bindViews registers both the
 * host listener and this object on the event bus, and release unregisters them, so release is
 * meant to follow bindViews. The orientation handler checks the flag again on every rotation.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GesturePanel;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

/**
 * 超级播放器手势组件
 */
public class FeedGestureLayer extends GesturePanel {

    /**
     * Host event type 2 clears the gesture listener's player and type 3 clears its position. Any
     * other type returns false, so the dispatcher treats it as unhandled. getLevel reports 3 to
     * the dispatcher.
     */
    private HostEventListener hostListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int type) {
            boolean handled = true;
            if (type == 2) {
                gestureListener.clearPlayer();
            } else if (type == 3) {
                gestureListener.clearPosition();
            } else {
                handled = false;
            }
            return handled;
        }

        @Override
        public int getLevel() {
            return 3;
        }
    };

    public FeedGestureLayer(PlayerContext playerContext, int layoutId,
            Layer parent) {
        super(playerContext, layoutId, parent);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        if (getMessenger().hasStatusFlag(2)) {// 音频模式不接收手势事件
            gestureView.setGestureEnable(false);
        }
        // The host event dispatcher may be absent, in which case host events never reach this
        // panel. release checks the same condition before unregistering.
        if (playerContext.getHostEventDispatcher() != null) {
            playerContext.getHostEventDispatcher().register(hostListener);
        }
        playerContext.getEventBus().register(this);
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder holder) {
        // bindViews only ever disables gestures, but this handler sets the state both ways, so a
        // rotation re-enables gestures once flag 2 is cleared. It reads the flag from player info,
        // while bindViews reads it from the messenger.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            gestureView.setGestureEnable(false);
        } else {
            gestureView.setGestureEnable(true);
        }
    }


    @Override
    public void release() {
        if (playerContext.getHostEventDispatcher() != null) {
            playerContext.getHostEventDispatcher().unregister(hostListener);
        }
        playerContext.getEventBus().unregister(this);
        super.release();
    }
}

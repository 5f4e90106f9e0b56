/*
 * Drives the player's overlay layers in LayerHierarchy by index. Player state updates switch or
 * show overlays, overlay visibility events show or hide one overlay, carrier prompt events toggle
 * overlay 3, and layer enable events pass straight to the hierarchy. A level-2 host event
 * listener, registered in the constructor and unregistered in release when a dispatcher exists,
 * closes a showing overlay on event id 1 and consumes that event.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.event.player_events.ShowUseMobileCarrierEvent;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainControllerVisibilityEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.MainLayerEnableEvent;
import com.tencent.videolite.android.component.player.event.player_ui_events.OverlayVisibilityEvent;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class LayerEventMgr extends BaseEventMgr {
    private LayerHierarchy mHierarchy;
    private HostEventListener mHostEventListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int eventId) {
            // 有浮层显示时,先关闭该浮层并消费该事件
            if (eventId == 1) {
                if (mHierarchy.overlayLayers == null) {
                    return false;
                }
                // Overlays are scanned from index 0, so each event hides only the lowest-index
                // showing overlay; if none is showing, the event is not consumed.
                for (int i = 0; i < mHierarchy.overlayLayers.length; i++) {
                    if (mHierarchy.isOverlayShowing(i)) {
                        mHierarchy.hideOverlay(i);
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getLevel() {
            return 2;
        }
    };

    public LayerEventMgr(PlayerContext playerContext) {
        super(playerContext);
        mHierarchy = playerContext.getHierarchy();
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().register(mHostEventListener);
        }
    }

    @Subscribe
    public void onShowOverlayEvent(OverlayVisibilityEvent event) {
        if (mHierarchy.overlayLayers == null) {
            return;
        }
        // Showing an overlay first passes MainControllerVisibilityEvent(2) to the event bus, the
        // value ControllerUIEventMgr.hideController posts; hiding one passes 1, the value
        // showController posts.
        if (event.isNeedShow()) {
            mPlayerContext.getEventBus().c(
                    new MainControllerVisibilityEvent(2)
            );
            mHierarchy.showOverlay(event.getType());
        } else {
            mPlayerContext.getEventBus().c(
                    new MainControllerVisibilityEvent(1)
            );
            mHierarchy.hideOverlay(event.getType());
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent event) {
        PlayerState state = event.getPlayerState();
        // Branches are tried in order and the first match wins. PAUSING_BY_CARRIER uses
        // showOverlay(3) rather than switchOverlay, and the VIDEO_PREPARED to PLAYING range is
        // skipped while an ad is showing.
        if (state == PlayerState.ALERT_NO_AUTH) {
            mHierarchy.switchOverlay(4);
        } else if (state == PlayerState.LOADING_VIDEO) {
            mHierarchy.switchOverlay(1);
        } else if (state == PlayerState.PRE_AD_PREPARED) {
            mHierarchy.switchOverlay(0);
        } else if (state == PlayerState.PAUSING_BY_CARRIER) {
            mHierarchy.showOverlay(3);
        } else if (state.isInRange(PlayerState.VIDEO_PREPARED, PlayerState.PLAYING) && !mPlayerContext.getPlayerController().isAdShowing()) {
            mHierarchy.switchOverlay(1);
        } else if (PlayerState.isErrorState(state)) {
            mHierarchy.switchOverlay(5);
        }
    }

    @Subscribe
    public void onShowUseMobileCarrierEvent(ShowUseMobileCarrierEvent event) {
        if (event.mNeedShow) {
            // NetworkEventMgr raises this with true on a mobile network without mobile allowance;
            // false removes overlay 3 and shows overlay 1.
            mHierarchy.switchOverlay(3);
        } else {
            mHierarchy.removeOverlay(3);
            mHierarchy.showOverlay(1);
        }
    }

    @Subscribe
    public void onMainLayerEnableEvent(MainLayerEnableEvent event) {
        // ControllerUIEventMgr sends layer 1 here, disabled before VIDEO_PREPARING and enabled
        // from VIDEO_PREPARING through PLAY_COMPLETION when no ad is playing.
        mPlayerContext.getHierarchy().setLayerEnabled(event.mLayerIndex, event.mEnable);
    }

    @Override
    public void release() {
        mEventBus.b(this);
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().unregister(mHostEventListener);
        }
    }
}

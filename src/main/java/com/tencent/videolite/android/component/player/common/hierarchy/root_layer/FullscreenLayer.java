/*
 * Keeps a clickable view's visibility in step with player state, active-flag and orientation
 * events from the player event bus, and turns clicks on it into either a PlaceholderLayer event or
 * a request to rotate to portrait. The choice depends on whether status flag 2 is set in player
 * info and on whether an ad is playing or the state is PRE_AD_PREPARED. Subscription starts in the
 * constructor and ends in release.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.root_layer;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.ActiveFlag;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class FullscreenLayer extends ViewLayer {

    public FullscreenLayer(PlayerContext playerContext, int layoutId, Layer parentLayer) {
        super(playerContext, layoutId, parentLayer);
        getEventBus().register(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With status flag 2 set a click posts a PlaceholderLayer; otherwise it asks for
                // portrait orientation.
                if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                    playerContext.getEventBus().post(new PlaceholderLayer());
                } else {
                    playerContext.getEventBus().post(new OrientationConfig(Orientation.PORTRAIT));
                }

                // The click is passed to EventCollector after the player event is posted,
                // whichever branch ran.
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * In greenrobot EventBus a higher priority subscriber gets the event before lower ones on the
     * same thread mode, so this handler runs ahead of the default-priority ones.
     */
    @Subscribe(priority = 2)
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Any visible overlay forces the view visible; with no overlay and flag 2 clear, this
        // event leaves visibility unchanged.
        if (playerContext.getHierarchy().hasVisibleOverlay()) {
            DensityUtils.setVisible(view, true);
        } else {
            PlayerState state = event.getPlayerState();
            if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                // The state comes from the event here, whereas onRootBackVisibilityEvent reads the
                // current state from player info.
                if (playerContext.getPlayerFeatures().isAdPlaying() || state == PlayerState.PRE_AD_PREPARED) {
                    DensityUtils.setVisible(view, false);
                } else {
                    DensityUtils.setVisible(view, true);
                }
            }
        }
    }

    @Subscribe
    public void onRootBackVisibilityEvent(ActiveFlag event) {
        // Active always shows the view; inactive hides it unless flag 2 is set and no ad is
        // running or prepared.
        if (event.isActive()) {
            DensityUtils.setVisible(view, true);
        } else {
            if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                if (playerContext.getPlayerFeatures().isAdPlaying() || playerContext.getPlayerInfo().getState() == PlayerState.PRE_AD_PREPARED) {
                    DensityUtils.setVisible(view, false);
                } else {
                    DensityUtils.setVisible(view, true);
                }
            } else {
                DensityUtils.setVisible(view, false);
            }
        }
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder event) {
        // While an ad plays a rotation leaves visibility alone; otherwise the view is visible only
        // in portrait.
        if (playerContext.getPlayerFeatures().isAdPlaying()) {
            return;
        }
        DensityUtils.setVisible(view, event.getOrientation() == Orientation.PORTRAIT);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}

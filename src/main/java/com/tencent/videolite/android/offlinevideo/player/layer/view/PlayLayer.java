/*
 * View layer that starts hidden and is shown or hidden by events on the player's event bus. An
 * ActiveFlag sets its visibility directly, while a player-state update shows it whenever an
 * overlay is visible and otherwise hides it during an ad or at PRE_AD_PREPARED. A click posts a
 * PlaceholderLayer event on the context's bus and reports the click to EventCollector.
 */
package com.tencent.videolite.android.offlinevideo.player.layer.view;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.ActiveFlag;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class PlayLayer extends ViewLayer {

    public PlayLayer(PlayerContext context, int root, Layer parent) {
        super(context, root, parent);

        // Registered until release unregisters it.
        getEventBus().register(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerContext.getEventBus().post(new PlaceholderLayer());
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // Stays hidden until an ActiveFlag or state event shows it.
        DensityUtils.setVisible(view, false);
    }

    @Subscribe
    public void onRootBackVisibilityEvent(ActiveFlag flag) {
        if (flag.isActive()) {
            DensityUtils.setVisible(view, true);
        } else {
            DensityUtils.setVisible(view, false);
        }
    }

    /**
     * Priority 2 makes EventBus deliver this before lower-priority subscribers to
     * PlayerStateHolder on the same posting thread.
     */
    @Subscribe(priority = 2)
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (playerContext.getHierarchy().hasVisibleOverlay()) {
            DensityUtils.setVisible(view, true);
        } else {
            // With no overlay, a state update can only hide the view; in any other state its
            // visibility is left unchanged.
            PlayerState state = holder.getPlayerState();
            if (playerContext.getPlayerFeatures().isAdPlaying() || state == PlayerState.PRE_AD_PREPARED) {
                DensityUtils.setVisible(view, false);
            }
        }
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

}

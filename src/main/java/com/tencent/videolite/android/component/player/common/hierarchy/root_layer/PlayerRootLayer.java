/*
 * Connects the PlayerRootView found through the parent layer to player info. Size changes are
 * written into player info as width and height, the fixed-height answer follows status flag 2,
 * state events hold the screen awake from LOADING_VIDEO through PLAYING, and orientation events
 * request a relayout when status flag 4 is set.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.root_layer;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.ui.player_root_view.PlayerRootView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class PlayerRootLayer extends ViewLayer implements PlayerRootView.SizeListener {
    private PlayerRootView rootView;

    public PlayerRootLayer(PlayerContext playerContext, int layoutId, Layer parentLayer) {
        super(playerContext, layoutId, parentLayer);
        playerContext.getEventBus().register(this);
        // The parent layer must contain a PlayerRootView with id pz; registering as its listener
        // is what makes onSizeChanged and isFixedHeight reachable.
        rootView = parentLayer.findView(R.id.pz);
        rootView.setListener(this);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        playerContext.getPlayerInfo().setPlayerWidth(w);
        playerContext.getPlayerInfo().setPlayerHeight(h);
    }

    @Override
    public boolean isFixedHeight() {
        return playerContext.getPlayerInfo().hasStatusFlag(2);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Keep-awake is set on both the view and the activity window; the window flag is skipped
        // when no activity is available.
        if (event.getPlayerState().isInRange(PlayerState.LOADING_VIDEO, PlayerState.PLAYING)) {
            rootView.setKeepScreenOn(true);
            Activity activity = playerContext.getActivity();
            if (null != activity) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            // Any state outside the range clears both the view and window flags, so pausing or
            // stopping lets the screen sleep again.
            rootView.setKeepScreenOn(false);
            Activity activity = playerContext.getActivity();
            if (null != activity) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder event) {
        if (playerContext.getPlayerInfo().hasStatusFlag(4)) {
            // The relayout happens only when status flag 4 is set; otherwise rotation leaves the
            // root view's layout to its normal passes.
            rootView.requestLayout();
        }
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}

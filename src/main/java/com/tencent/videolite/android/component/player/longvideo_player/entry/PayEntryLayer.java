/*
 * Shows a clickable pay-entry view only when the player's current video reports isFinished, and
 * hides it otherwise. Visibility is re-checked when the views are built, on every PayEvent, and on
 * exit. The constructor registers the layer on the event bus and release unregisters it, so the
 * subscriber methods fire only between those two calls. Subclasses override onPayClick to react to
 * clicks and onControllerShown to react when a compact display-mode event arrives while the parent
 * layer's root is visible.
 */
package com.tencent.videolite.android.component.player.longvideo_player.entry;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.Subscribe;

public class PayEntryLayer extends ComponentLayer {

    private View rootView;
    /**
     * On each click it posts PlayFlag on the player's bus, then runs the subclass hook, then
     * reports the click to EventCollector, in that order.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerContext.getEventBus().post(new PlayFlag());
            onPayClick();

            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public PayEntryLayer(PlayerContext context, int... index) {
        super(context, index);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... index) {
        // Only index[0] is read. The view it finds is both the click target and the view whose
        // visibility updateVisibility toggles.
        rootView = host.findView(index[0]);
        rootView.setOnClickListener(clickListener);
        updateVisibility();
    }

    protected void onPayClick() {
        // default empty implementation
    }

    @Subscribe
    public void onUpdateQuickVideoInfoEvent(PayEvent event) {
        updateVisibility();
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // The hook runs only when both conditions hold. For example, a compact holder while the
        // parent root is GONE returns here without calling onControllerShown.
        if (!(holder.isCompact() && parentLayer.getRootView().getVisibility() == View.VISIBLE)) {
            return;
        }
        onControllerShown();
    }

    protected void onControllerShown() {
        // default empty implementation
    }

    @Override
    public void onExit() {
        updateVisibility();
    }

    /**
     * The view is hidden when there is no current video. Otherwise it is visible exactly when
     * video.isFinished() is true.
     */
    protected void updateVisibility() {
        VideoInfo video = playerContext.getCurrentVideo();
        if (video == null) {
            DensityUtils.setVisibility(rootView, false);
        } else {
            DensityUtils.setVisibility(rootView, video.isFinished());
        }
    }

    @Override
    public void release() {
        super.release();
        getEventBus().unregister(this);
    }
}

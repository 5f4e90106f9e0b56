/*
 * Video-selection label that shows the current video's subtitle when the video has flag 1 and
 * hides otherwise. It re-evaluates on LOADING_VIDEO state events, on PayEvent unless the layer is
 * released, and on exit. A click posts DisplayModeHolder(3), then a LayerState that opens
 * OVERLAY_VIDEO_SELECTION. setVisible also drives the label's enabled state.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.Subscribe;

public class VideoSelectionLayer extends ComponentLayer {

    private TextView textView;

    public VideoSelectionLayer(PlayerContext playerContext, int textId) {
        super(playerContext, textId);
        // Subscribes at construction; release unsubscribes.
        getEventBus().register(this);
    }


    @Override
    public void initViews(LayerHost host, int... viewIds) {
        // Only the first view id is used.
        textView = (TextView) host.findView(viewIds[0]);
        textView.setOnClickListener(clickListener);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // The null check runs for every state, so a missing video hides the label even outside
        // LOADING_VIDEO.
        VideoInfo player = playerContext.getCurrentVideo();
        // 1. 没有播放信息
        if (player == null) {
            DensityUtils.setVisible(textView, false);
            return;
        }
        // With a video present, states other than LOADING_VIDEO leave the text and visibility
        // untouched.
        boolean isTip = event.getPlayerState() == PlayerState.LOADING_VIDEO;
        boolean mulVideo = player.hasFlag(1);
        if (isTip) {
            if (mulVideo) {
                // Text is replaced only when the label will show, so a hidden label keeps its old
                // subtitle.
                textView.setText(player.getSubtitle());
            }
            DensityUtils.setVisible(textView, mulVideo);
        }
    }

    @Subscribe
    public void onUpdateQuickVideoInfoEvent(PayEvent event) {
        // A released layer ignores PayEvent.
        if (isReleased()) {
            return;
        }
        VideoInfo player = playerContext.getCurrentVideo();
        // 1. 没有播放信息
        if (player == null) {
            DensityUtils.setVisible(textView, false);
            return;
        }
        boolean mulVideo = player.hasFlag(1);
        if (mulVideo) {
            textView.setText(player.getSubtitle());
        }
        // Visibility follows flag 1 directly: set shows the subtitle, clear hides the label.
        DensityUtils.setVisible(textView, mulVideo);
    }


    @Override
    public void setVisible(boolean enable) {
        // Base visibility first, then enabled mirrors it; the null check covers calls before
        // initViews.
        super.setVisible(enable);
        if (textView != null) {
            textView.setEnabled(enable);
        }
    }

    @Override
    public void onExit() {
        // Same logic as the PayEvent handler, but without the released check.
        VideoInfo player = playerContext.getCurrentVideo();
        // 1. 没有播放信息
        if (player == null) {
            DensityUtils.setVisible(textView, false);
            return;
        }
        boolean mulVideo = player.hasFlag(1);
        if (mulVideo) {
            textView.setText(player.getSubtitle());
        }
        DensityUtils.setVisible(textView, mulVideo);
    }


    @Override
    public void release() {
        // Unsubscribes before the base release.
        getEventBus().unregister(this);
        super.release();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getEventBus().post(new DisplayModeHolder(3));
            // Posted after DisplayModeHolder(3), so the overlay request follows the mode change;
            // the click is always reported.
            getEventBus().post(new LayerState(LayerType.OVERLAY_VIDEO_SELECTION, true));
            EventCollector.getInstance().onViewClicked(view);
        }
    };
}

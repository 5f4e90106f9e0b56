/*
 * Shows the next-episode button only while the has-next LiveData holds true. It sets the button's
 * enabled state from errors and tags it for reporting from each VideoInfo's report map. A click
 * reports itself and plays the next episode with the source "next_button". The latest play state
 * is cached so a click resets the hide timer only while playing. All four observers are bound with
 * this controller as LifecycleOwner, so they end with its lifecycle rather than in release.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.ErrorUtils;
import com.tencent.submarine.business.report.VideoReportUtils;

/**
 * <p>
 * 自动根据是否有下一集，控制下一集按钮显示
 */
public class PlayerNextController extends AbsPlayerIconController {

    private final View view;


    /**
     * Null until the first emission; while null, a click does not reset the hide timer.
     */
    private Player.PlayState playState;

    public PlayerNextController(@NonNull View view, @NonNull RichPlayer player) {
        super(player);
        this.view = view;
        initView();
    }

    private void initView() {
        view.setOnClickListener((View v)->{
            EventCollector.getInstance().onViewClickedBefore(v);
            // The click is reported before playNextEpisode switches content.
            VideoReportUtils.reportClickEvent(view, null);
            getPlayer().playNextEpisode("next_button");
            if (playState != null && playState.isPlaying() && getActionRequester() != null) {
                getActionRequester().requestResetHideTimer();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * 错误处理，同步控件是否可被选中
     *
     * @param error 错误信息
     */
    private void onError(PlayerErrorInfo error) {
        ErrorUtils.setViewEnabledStatusWithPermission(error, view);
    }

    private void onHasNextEpisodeChanged(Boolean hasNext) {
        // Null and false both hide the button; the null check prevents an unboxing failure.
        if (hasNext != null && hasNext) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onPlayStateChanged(Player.PlayState state) {
        playState = state;
    }

    private void onVideoInfoChange(VideoInfo info) {
        // Report tags are applied only when the video supplies non-empty report params; otherwise
        // the earlier tags stay.
        if (info != null && !info.getReportMap().isEmpty()) {
            VideoReportUtils.setElementId(view, "next_button");
            VideoReportUtils.setElementExposureReportFirst(view);
            // A new random identifier is set on every qualifying VideoInfo.
            VideoReport.setElementReuseIdentifier(view, "" + Math.random());
            VideoReportUtils.replaceElementParams(view, info.getReportMap());
            VideoReportUtils.setElementClickReportNone(view);
        }
    }

    @Override
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // observe(this, ...) ties each binding to this controller's lifecycle; LiveData drops
        // these observers once that lifecycle is DESTROYED.
        liveDataGetter.getLiveHasNextEpisode().observe(this, hasNext -> onHasNextEpisodeChanged(hasNext));
        liveDataGetter.getLiveVideoInfo().observe(this, info -> onVideoInfoChange(info));
        liveDataGetter.getLiveErrorInfo().observe(this, playerErrorInfo -> onError(playerErrorInfo));
        liveDataGetter.getLivePlayState().observe(this, playState -> onPlayStateChanged(playState));
    }

    @Override
    public void release() {
        super.release();
    }
}

/*
 * Shows a full-screen error view while the error info live data holds a value and hides the layer
 * when it is null. For each error it attaches the error code to the report params of the error
 * view and its retry button. It also sets a title chosen by network connectivity and a subtitle
 * with the error description. Retry restarts playback through the player given to initLayer.
 * initLayer must run before setPlayerStatusLiveDataGetter, since the observer can fire at once and
 * uses layerView and errorView.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;

public class PlayerErrorLayer extends AbstractPlayerLayer {

    /**
     * Kept in a field so release removes the same observer instance.
     */
    private Observer<PlayerErrorInfo> onErrorInfo = this::onErrorInfo;
    /**
     * One reused map whose single "error" entry is overwritten for each new error.
     */
    private HashMap<String, String> reportParams = new HashMap<>(1);
    private ErrorView errorView;
    private View layerView;
    private RichPlayer richPlayer;

    private void onErrorInfo(PlayerErrorInfo playerErrorInfo) {
        if (playerErrorInfo == null) {
            hide();
        } else {
            setErrorInfo(playerErrorInfo);
        }
    }

    private void setErrorInfo(PlayerErrorInfo errorInfo) {
        updateErrorReport(errorInfo.getWhat());
        layerView.setVisibility(View.VISIBLE);
        // Subtitle is the error-code label, a space, then the error description.
        errorView.setSubtitle(errorView.getContext().getResources().getText(R.string.error_code) + " " + errorInfo.getErrorDescription());
        // The same error shows a network error title when offline and a common error title
        // otherwise.
        if (NetworkUtil.isConnected()) {
            errorView.setTitle(errorView.getContext().getResources().getString(R.string.common_error));

        } else {
            errorView.setTitle(errorView.getContext().getResources().getString(R.string.network_error));

        }
    }

    private void updateErrorReport(int what) {
        // Clears the params set for the previous error before the new code is attached to both
        // views.
        VideoReportUtils.resetElementParams(errorView);
        VideoReportUtils.resetElementParams(errorView.getRetryView());
        reportParams.put("error", "" + what);
        VideoReportUtils.setElementParams(errorView, reportParams);
        VideoReportUtils.setElementParams(errorView.getRetryView(), reportParams);
    }

    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        layerView.setVisibility(View.GONE);
    }

    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer player) {
        richPlayer = player;
        layerView = new BasicInflater(container.getContext()).inflate(R.layout.controller_layout_bg, null, false);

        errorView = layerView.findViewById(R.id.error_view);
        errorView.setBackgroundColor(errorView.getContext().getResources()
                .getColor(com.tencent.submarine.basic.component.R.color.black));
        // Stays hidden until a non-null error arrives.
        layerView.setVisibility(View.GONE);

        errorView.setOnRetryClick(v -> {
            // The restart and click report sit between onViewClickedBefore and onViewClicked, in
            // that order.
            EventCollector.getInstance().onViewClickedBefore(v);
            richPlayer.restartPlay(false);
            VideoReportUtils.reportClickEvent(v, null);
            EventCollector.getInstance().onViewClicked(v);
        });

        VideoReportUtils.setElementId(errorView, "error_play");
        VideoReportUtils.setElementId(errorView.getRetryView(), "error_play_btn");
        // The retry click is reported explicitly in the listener above through reportClickEvent.
        VideoReportUtils.setElementClickReportNone(errorView.getRetryView());


    }

    @Override
    public void release() {
        // The observer is removed only when a getter was set.
        if (playerStatusLiveDataGetter != null) {
            playerStatusLiveDataGetter.getLiveErrorInfo().removeObserver(onErrorInfo);
        }
        // Drops the player so the layer holds no reference to it after release.
        richPlayer = null;
        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);

        playerStatusLiveDataGetter.getLiveErrorInfo().observeForever(onErrorInfo);
    }
}

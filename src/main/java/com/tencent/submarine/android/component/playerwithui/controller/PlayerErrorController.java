/*
 * Turns the player's error stream into a visible error panel and, for some network-loss errors,
 * schedules an automatic retry. Errors reach the panel only after setPlayerStatusLiveDataGetter
 * registers onErrorInfo forever on the error LiveData. A null value hides the panel. A non-null
 * value fills in report params, title, subtitle and the retry button, and may register retryTask
 * with NetworkActionManager. The needRemoveRetryTask flag is shared by onErrorInfo, the task's run
 * and release, so release only withdraws a task that was accepted and has not yet run.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.networkaction.NetworkActionManager;
import com.tencent.submarine.business.networkaction.VInfoRetryTask;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PlayerErrorController extends AbsPlayerIconController {

    private static final String TAG = "PlayerErrorController";

    /**
     * 需要vInfo信的错误码
     */
    private static final Set<Integer> disconnectErrors = new HashSet<Integer>() {
        {
            add(111013);
            add(1401002);
        }
    };
    private ErrorView errorView;
    private RichPlayer player;
    /**
     * Reused for every error: the single "error" key is overwritten each time, so the map only
     * ever holds the latest code.
     */
    private HashMap<String, String> mParams = new HashMap<>(1);
    /**
     * True from a successful addActionTask until the task runs; release reads it. It is volatile
     * so the thread that runs the task and the thread calling release see each other's writes.
     */
    private volatile boolean needRemoveRetryTask = false;
    /**
     * Kept as a field so the same Observer reference can be passed to removeObserver in release; a
     * new lambda there would not match.
     */
    private final Observer<PlayerErrorInfo> onErrorInfo = info -> onErrorInfo(info);
    private final VInfoRetryTask retryTask = new VInfoRetryTask() {
        @Override
        public void run() {
            // Cleared first so that release no longer tries to remove a task that has already
            // fired.
            needRemoveRetryTask = false;
            // Retries only when the active LiveData holds true; any null link in the chain, or
            // false, makes the task a no-op.
            if (player != null && player.getLiveDataGetter() != null && player.getLiveDataGetter().getLiveIsActive() != null && player.getLiveDataGetter().getLiveIsActive().getValue() != null && player.getLiveDataGetter().getLiveIsActive().getValue()) {
                QQLiveLog.i(TAG, "vInfo doRetry");
                // If the owner is RESUMED, playback restarts. If the owner is missing or below
                // RESUMED, the current VideoInfo is loaded again, and nothing happens when there
                // is none.
                if (player.getLifecycleOwner() != null
                        && player.getLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    player.restartPlay();
                } else {
                    if (player.getVideoInfo() != null) {
                        player.loadVideo(player.getVideoInfo());
                    }
                }
            }
        }
    };

    public PlayerErrorController(@NonNull RichPlayer player, @NonNull ErrorView errorView) {
        super(player);
        // Fields are set and the panel is hidden here; no observer exists until
        // setPlayerStatusLiveDataGetter is called.
        init(errorView, player);
    }

    /**
     * 播放器处于激活状态、开关打开且错误码属于断网类错误时，允许添加重试任务
     */
    private boolean allowAddRetryTask(PlayerErrorInfo playerErrorInfo) {
        // Every check must pass. For example, what=111013 with the toggle on and active=true gives
        // true; the same error with active false or null gives false, and so does an unlisted
        // code.
        return playerErrorInfo != null && player != null && player.getLiveDataGetter() != null
                && player.getLiveDataGetter().getLiveIsActive() != null
                && player.getLiveDataGetter().getLiveIsActive().getValue() != null
                && ToggleConfigCache.INSTANCE.isToggleOn("toggle_player_connect_auto_retry")
                && disconnectErrors.contains(playerErrorInfo.getWhat()) && player.getLiveDataGetter().getLiveIsActive().getValue();
    }

    private void onErrorInfo(PlayerErrorInfo info) {
        // A null error means the error has cleared; the panel is hidden, but any registered retry
        // task stays.
        if (info == null) {
            hide();
            return;
        }
        setErrorInfo(info);
        // 某些错误，需要在有网络之后去vInfo 获取视频信息
        if (allowAddRetryTask(info) && NetworkActionManager.getInstance().addActionTask(retryTask)) {
            needRemoveRetryTask = true;
        }
    }

    private void setErrorInfo(PlayerErrorInfo errorInfo) {
        // Report params are refreshed before the panel becomes visible, so exposure carries the
        // new code.
        updateErrorReport(errorInfo.getWhat());

        errorView.setVisibility(View.VISIBLE);
        errorView.setSubtitle(errorView.getContext().getResources().getText(R.string.error_code) + " " + errorInfo.getErrorDescription());
        // Reset to VISIBLE every time because the same view is reused; this undoes the GONE left
        // by an earlier 111012 error.
        errorView.getRetryView().setVisibility(View.VISIBLE);

        // With no network the title is network_error for any code. When connected, code 111012
        // gets cannot_play_error with the retry button hidden, and any other code gets
        // common_error.
        if (NetworkUtil.isConnected()) {
            if (errorInfo.getWhat() == 111012) {
                errorView.setTitle(errorView.getContext().getResources().getString(R.string.cannot_play_error));
                errorView.getRetryView().setVisibility(View.GONE);
            } else {
                errorView.setTitle(errorView.getContext().getResources().getString(R.string.common_error));
            }
        } else {
            errorView.setTitle(errorView.getContext().getResources().getString(R.string.network_error));
        }
    }

    private void updateErrorReport(int errorCode) {
        // Both views are reset before new params are set, so nothing from an earlier error remains
        // attached.
        VideoReportUtils.resetElementParams(errorView);
        VideoReportUtils.resetElementParams(errorView.getRetryView());
        mParams.put("error", errorCode + "");
        VideoReportUtils.setElementParams(errorView, mParams);
        VideoReportUtils.setElementParams(errorView.getRetryView(), mParams);
    }

    public void hide() {
        // Only visibility changes; the text and report params stay until the next error.
        errorView.setVisibility(View.GONE);
    }

    public void init(@NonNull ErrorView errorView, @NonNull RichPlayer player) {
        this.player = player;
        this.errorView = errorView;

        errorView.setBackgroundColor(errorView.getContext().getResources()
                .getColor(com.tencent.submarine.basic.component.R.color.black));

        hide();
        // The lambda uses the player parameter, not the field. It restarts with restartPlay(false)
        // and reports the click inside the EventCollector before/after pair.
        errorView.setOnRetryClick(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (player != null) {
                player.restartPlay(false);
                VideoReportUtils.reportClickEvent(view, null);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
        VideoReportUtils.setElementId(this.errorView, "error_play");
        VideoReportUtils.setElementId(errorView.getRetryView(), "error_play_btn");
        // The retry view's click is reported explicitly by the handler above, not through element
        // click reporting.
        VideoReportUtils.setElementClickReportNone(errorView.getRetryView());
    }

    @Override
    public void release() {
        if (getLiveDataGetter() != null) {
            // The observer is removed before super.release runs, while getLiveDataGetter is still
            // read here.
            getLiveDataGetter().getLiveErrorInfo().removeObserver(onErrorInfo);
        }

        // A task is withdrawn only if it was accepted and has not yet run.
        if (needRemoveRetryTask) {
            NetworkActionManager.getInstance().removeActionTask(retryTask);
        }
        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        super.setPlayerStatusLiveDataGetter(liveDataGetter);
        // observeForever is not tied to any lifecycle, so release is the only place this
        // registration ends.
        liveDataGetter.getLiveErrorInfo().observeForever(onErrorInfo);
    }
}

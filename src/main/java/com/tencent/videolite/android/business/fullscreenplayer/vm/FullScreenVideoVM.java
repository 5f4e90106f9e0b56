/*
 * View model for one full-screen feed cell. bindData fills the bound properties from the item and
 * creates a FullScreenPlayerHelper, which supplies the player key, the video models and the attach
 * configs. User actions (play/pause, seek, full screen, feature button) look up the attached
 * player by getVideoId and dispatch numbered events to it; player callbacks (state, tick,
 * duration, controller mode, video change) update the properties. When the short video completes,
 * it may switch to the feature video; otherwise it signals completion. A LiveData observer on the
 * FSViewModel playlist is registered while this item is last, and removed when that stops or the
 * view is recycled.
 */
package com.tencent.videolite.android.business.fullscreenplayer.vm;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.data.FSViewModel;
import com.tencent.videolite.android.business.fullscreenplayer.mvvm.BasePlayItemVM;
import com.tencent.videolite.android.business.fullscreenplayer.ui.FullscreenFeedsActivity;
import com.tencent.videolite.android.business.fullscreenplayer.view.PlayerSeekView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.mvvm.vm.model.FloatVM;
import com.tencent.videolite.android.mvvm.vm.model.PlayerStateVM;
import com.tencent.videolite.android.mvvm.vm.model.ProgressVM;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;
import com.tencent.videolite.android.mvvm.vm.model.TimedIntVM;
import com.tencent.videolite.android.player.fullscreen.FullscreenPlayerProxy;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 横版短视频
 */
public class FullScreenVideoVM extends BasePlayItemVM<ONAFullScreenVideoItem> implements PlayerSeekView.SeekBarControlListener {

    public VisibilityProperty orientation = new VisibilityProperty();
    public FloatVM            streamRatio = new FloatVM();
    public TextProperty      featureButtonText = new TextProperty();
    public TextProperty      spotButtonText    = new TextProperty();
    public TextInfoVM        posterSecondLine  = new TextInfoVM();
    public TextInfoVM        posterThirdLine   = new TextInfoVM();
    public TextProperty      title             = new TextProperty();
    public VisibilityProperty featureButtonVisible = new VisibilityProperty();
    public StringVM          featureButtonImage = new StringVM();
    /**
     * do8Action1 and do8Action2 are always posted together: with 8 when playback starts, and with
     * 0 just before the feature video is started.
     */
    public TimedIntVM do8Action1     = new TimedIntVM();
    public TimedIntVM do8Action2     = new TimedIntVM();
    /**
     * playerState and pageState always get the same value through updatePlayerState; the reports
     * read playerState to choose between "play" and "pause".
     */
    public PlayerStateVM playerState  = new PlayerStateVM();
    public PlayerStateVM pageState    = new PlayerStateVM();
    /**
     * Gets the start time from seeks and ticks, a flag from the duration, and the full state from
     * the duration event.
     */
    public ProgressVM                 seekProgress  = new ProgressVM();
    public VisibilityProperty visible         = new VisibilityProperty();

    /**
     * Set only by bindData, and only when the item has a short video with a poster.
     */
    private FullScreenPlayerHelper playerHelper;

    public FullScreenVideoVM(AdapterContext adapterContext, ONAFullScreenVideoItem data) {
        super(data, adapterContext);
        // Binding runs right after the base constructor, so the helper and properties are ready
        // before any view or player callback.
        bindData(data);

    }

    @Override
    public int getLayoutId() {
        return AppUtils.getScreenHeight();
    }

    @Override
    protected void bindView(View rootView, String tag) {

    }

    @Override
    protected void bindData(ONAFullScreenVideoItem data) {
        // On early return every property keeps its default and no helper is created.
        if (data == null || data.shortVideo == null || data.shortVideo.poster == null) {
            return;
        }
        this.playerHelper = new FullScreenPlayerHelper(data, getAdapterContext());
        orientation.setValue(View.VISIBLE);
        streamRatio.setValue(data.shortVideo.streamRatio);
        // The poster lines are read from the nested poster of the short video's poster.
        posterSecondLine.setValue(data.shortVideo.poster.poster.secondLine);
        posterThirdLine.setValue(data.shortVideo.poster.poster.thirdLine);
        if (data.featureButtinInfo != null && data.featureButtinInfo.button != null) {
            featureButtonText.setValue(data.featureButtinInfo.button.text);
            // With no image URL the feature image is hidden; otherwise it is shown and the URL is
            // passed with drawable b3.
            if (TextUtils.isEmpty(data.featureButtinInfo.imgUrl)) {
                featureButtonVisible.setValue(View.GONE);
            } else {
                featureButtonVisible.setValue(View.VISIBLE);
                featureButtonImage.setTextAndIndex(data.featureButtinInfo.imgUrl, R.drawable.b3);
            }
        }
        if (data.spotButtinInfo != null && data.spotButtinInfo.button != null) {
            spotButtonText.setValue(data.spotButtinInfo.button.text);
        }
        title.setValue(data.shortVideo.title);
        // Starts hidden; onMainControllerVisibilityEvent shows it in compact or immersive mode and
        // hides it in wide mode.
        visible.setValue(View.GONE);
        playerState.setValue(PlayerState.IDLE);
        pageState.setValue(PlayerState.IDLE);
    }

    @Override
    public void onViewUsed() {
        // Orientation can change while the cell is off screen, so it is read again each time the
        // view is used.
        updateOrientation();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Stops a recycled cell from receiving playlist changes and dispatching event 9 for an
        // item it no longer shows.
        unregisterFeedsObserver();
    }


    /**
     * 更新横竖屏状态
     */
    private void updateOrientation() {
        // Reads the top activity's configuration, not the adapter's context; with no activity the
        // property keeps its last value.
        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null) return;
        // The local variable first holds a Configuration constant, then is reused for the View
        // visibility: portrait maps to VISIBLE, and anything else to INVISIBLE.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = View.VISIBLE;
        } else {
            orientation = View.INVISIBLE;
        }
        this.orientation.setValue(orientation);
    }

    /**
     * 剧集点击
     */
    public void onFeatureButtonClick() {
        // The report is sent before the action opens and returns early on its own when the button
        // or its action is missing.
        reportSeriesExpose();
        if (getData().featureButtinInfo != null) {
            ActionUtils.open(AppGlobals.getAppContext(), getData().featureButtinInfo.action);
        }
    }

    /**
     * 播放/暂停点击
     */
    public void togglePlayPause() {
        // Returns early when no player is attached under the current key, so taps before attach do
        // nothing, reports included.
        FullscreenPlayerProxy player = (FullscreenPlayerProxy) getAttachable().findPlayerByKey(getVideoId());
        if (player == null || player.getPlayerInfo() == null) {
            return;
        }
        // The state returned here decides the branch: a playing state dispatches 2, a pausing
        // state 1, and a completed state replays the short video from a re-targeted config.
        PlayerState state = player.removeViewFromParent();
        if (PlayerState.isPlayingState(state)) {
            getAttachable().dispatchEvent(getVideoId(), 2, null);
        } else if (PlayerState.isPausingState(state)) {
            getAttachable().dispatchEvent(getVideoId(), 1, null);
        } else if (PlayerState.isCompleteState(state)) {
            // 播放完成->重新播放
            getAttachable().playItem(playerHelper.obtainShortVideoBuilder());
        }
        // 上报
        reportPlayExpose();
    }

    /**
     * 全屏点击
     */
    public void onFullScreenClick() {
        // Dispatches event 3 and then sends the full-screen click and full_screen_pg exposure
        // reports.
        getAttachable().dispatchEvent(getVideoId(), 3, null);
        reportFullScreenExpose();
    }

    @Override
    public void onSeekStart() {
        // Seek start is forwarded only when a player with player info is attached under this key.
        FullscreenPlayerProxy player = (FullscreenPlayerProxy) getAttachable().findPlayerByKey(getVideoId());
        if (player == null || player.getPlayerInfo() == null) {
            return;
        }
        // 拖动开始
        getAttachable().dispatchEvent(getVideoId(), 4, null);
    }

    @Override
    public void onSeek(int progress) {
        FullscreenPlayerProxy player = (FullscreenPlayerProxy) getAttachable().findPlayerByKey(getVideoId());
        if (player == null || player.getPlayerInfo() == null) {
            return;
        }
        // A seek on a completed video restarts the short video instead of seeking; otherwise the
        // start time is stored before event 5 carries the progress.
        PlayerState state = player.removeViewFromParent();
        if (state == PlayerState.PLAY_COMPLETION) {
            // 播放完成->重新播放
            getAttachable().playItem(playerHelper.obtainShortVideoBuilder());
        } else {
            seekProgress.setStartTime(progress);
            getAttachable().dispatchEvent(getVideoId(), 5, progress);
        }
    }

    @Override
    protected Map<String, String> onShow() {
        // Without a short video action no show params are returned; otherwise id, key and params
        // come from that action.
        if (getData().shortVideo == null || getData().shortVideo.action == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
                    params.put("id", getData().shortVideo.action.reportEventId);
                    params.put("key", getData().shortVideo.action.reportKey);
                params.put("params", getData().shortVideo.action.reportParams);
                return params;
    }

    @Override
    protected ReportParams findReport(String identifier) {
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("id", getData().shortVideo.action.reportEventId);
        reportParams.put("key", getData().shortVideo.action.reportKey);
        reportParams.put("params", getData().shortVideo.action.reportParams);
        return null;
    }

    @Override
    public void onRecycle() {
        // Sends the series-entry exposure and then the highlight exposure; the series report also
        // needs the feature button action.
        if (getData().shortVideo == null || getData().shortVideo.action == null) {
            return;
        }
        // 上报剧集曝光
        reportSeriesClick();
        // 上报高光曝光
        reportHighlightClick();
    }

    /**
     * 获取横竖屏标识
     */
    private String getOrientationLabel() {

        // Gives "small" in portrait, "full" in any other orientation, and "" without a top
        // activity; every report uses it as its mod id.
        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null) return "";

        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "small" : "full";
    }

    /**
     * Called once, on the page's first impression (ImpressionTracker through the cell's onPrepare):
     * sends the exposures of the controls the page shows, the play/pause and full-screen buttons.
     */
    public void prepare() {
        reportPlayClick();
        reportFullScreenClick();
    }

    /**
     * 播放按钮曝光
     */
    public void reportPlayClick() {
        // Exposure-type report; both key and third mod id are "pause" while playerState is
        // playing, otherwise "play".
        new ReportAssistant().setExposureType()
                .setReportKey(PlayerState.isPlayingState(playerState.getValue()) ? "pause" : "play")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId(PlayerState.isPlayingState(playerState.getValue()) ? "pause" : "play")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 播放按钮点击
     */
    public void reportPlayExpose() {
        // Same fields as reportPlayClick, but sent as a button-click report.
        new ReportAssistant().setButtonClickType()
                .setReportKey(PlayerState.isPlayingState(playerState.getValue()) ? "pause" : "play")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId(PlayerState.isPlayingState(playerState.getValue()) ? "pause" : "play")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 全屏按钮曝光
     */
    public void reportFullScreenClick() {
        new ReportAssistant().setExposureType()
                .setReportKey("full_screen")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId("full_screen")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 全屏按钮点击
     */
    public void reportFullScreenExpose() {
        // Sends two reports in order: a click on full_screen, then an exposure of full_screen_pg.
        new ReportAssistant().setButtonClickType()
                .setReportKey("full_screen")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId("full_screen")
                .setModId(getOrientationLabel())
                .report();

        new ReportAssistant().setExposureType()
                .setReportKey("full_screen_pg")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId("full_screen_pg")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 上报剧集入口曝光
     */
    public void reportSeriesClick() {
        // Skipped when there is no feature button action, because the report params come from that
        // action.
        if (getData().featureButtinInfo == null || getData().featureButtinInfo.action == null) {
            return;
        }
        new ReportAssistant().setExposureType()
                .setReportKey("to_series")
                .setReportParams(getData().featureButtinInfo.action.reportParams)
                .setThirdModId("to_series")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 上报剧集入口点击
     */
    public void reportSeriesExpose() {
        if (getData().featureButtinInfo == null || getData().featureButtinInfo.action == null) {
            return;
        }
        new ReportAssistant().setButtonClickType()
                .setReportKey("to_series")
                .setReportParams(getData().featureButtinInfo.action.reportParams)
                .setThirdModId("to_series")
                .setModId(getOrientationLabel())
                .report();
    }

    /**
     * 上报高光入口曝光
     */
    public void reportHighlightClick() {
        // The highlight reports use the short video action's params and have no null guard of
        // their own, unlike the series reports.
        new ReportAssistant().setExposureType()
                .setReportKey("highlight")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId("highlight")
                .setModId(getOrientationLabel())
                .report();
    }
    /**
     * 上报高光入口点击
     */
    public void reportHighlightExpose() {
        new ReportAssistant().setButtonClickType()
                .setReportKey("highlight")
                .setReportParams(getData().shortVideo.action.reportParams)
                .setThirdModId("highlight")
                .setModId(getOrientationLabel())
                .report();
    }

    @Override
    public VideoInfo getPlayInfo() {
        // Returns the cached short model after the helper has reapplied its defaults, or null when
        // the item has no playable short video.
        return playerHelper.getShortVideoModel();
    }

    @Override
    public String getVideoId() {
        // Equals the attach config key, so findPlayerByKey(getVideoId()) reaches the player
        // started from either config.
        return playerHelper.getEpisodeTitle();
    }

    @Override
    public AttachableConfig createAttachParams() {
        return playerHelper.obtainShortVideoBuilder();
    }

    /**
     * True when the player's current video equals this item's feature model, that is, when the
     * feature video is the one playing.
     */
    private boolean isNotLastFeed() {
        return playerHelper.isFeatureModel(getPlayerMeta());
    }

    @Override
    public void onRequestRotationEvent(OrientationConfig holder) {
        if (holder.orientation == Orientation.LANDSCAPE) {
            orientation.setValue(View.INVISIBLE);
        } else {
            orientation.setValue(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerStateEvent(PlayerStateHolder holder) {
        if (getAttachable() == null) return;
        // Only PLAYING posts the delay of 8; other states leave both values unchanged.
        if (holder.getPlayerState() == PlayerState.PLAYING) {
            do8Action1.postWithDefaultDelay(8);
            do8Action2.postWithDefaultDelay(8);
        }

        // When the short video completes and the feature video is playable, playback moves on to
        // the feature video; otherwise event 8 is dispatched with a PlayFlag that is true when the
        // orientation property is VISIBLE.
        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            if (!isNotLastFeed() && playerHelper.canPlayFeatureVideo()) {
                TraceLog.trace("FullScreenVideoVM", "onUpdatePlayerStateEvent", "start play long video");
                do8Action1.postWithDefaultDelay(0);
                do8Action2.postWithDefaultDelay(0);
                // The second obtain call below reuses the same config and re-targets it with the
                // cached feature model, so the share url and definition cleared here are still
                // cleared at play time.
                VideoInfo videoInfo = (VideoInfo) playerHelper.obtainFeatureVideoBuilder().getTarget();
                if (getPlayerMeta() != null) {
                    videoInfo.setShareUrl(null);
                    videoInfo.setCurDefinition((DefinitionBean) null);
                }
                getAttachable().playItem(playerHelper.obtainFeatureVideoBuilder());
            } else {
                getAttachable().dispatchEvent(this.getVideoId(), 8, new PlayFlag(orientation.getValue() == View.VISIBLE));
            }
        }
        // The state is stored after the completion handling, so the handling above still sees the
        // earlier playerState.
        updatePlayerState(holder.getPlayerState());
    }

    private void updatePlayerState(PlayerState playerState) {
        this.playerState.setValue(playerState);
        this.pageState.setValue(playerState);
    }

    @Override
    public void onVideoTickEvent(DelayHolder holder) {
        // Progress is handled only when the view context is a FragmentActivity, since the
        // FSViewModel comes from it.
        if (getAdapterContext().getViewContext() instanceof FragmentActivity) {
            FSViewModel viewModel = ViewModelHelper.obtainViewModel((FragmentActivity) getAdapterContext().getViewContext(), FSViewModel.class);
            if (isNotLastFeed()) {
                viewModel.onPlaybackProgress(viewModel.getCurrentItem().getValue(), holder.delayMs);
            } else {
                // Example: startTime 10 and endTime 40 give 30000 ms; a delayMs of 28800 leaves
                // 1200, which lies inside (0, 1500) and starts the preload.
                long milliseconds = (getData().endTime - getData().startTime) * 1000L - holder.delayMs;
                // Every tick that falls in this window calls preloadVideo again; no flag limits it
                // to one call.
                if (milliseconds < 1500 && milliseconds > 0) {
                    TraceLog.trace("FullScreenVideoVM", "onVideoTickEvent", "start preload long video");
                    PlayerPreloadMgr.getInstance().preloadVideo(playerHelper.getFeatureVideoModel(), true);
                }
            }
        }

        FullscreenPlayerProxy player = (FullscreenPlayerProxy) getAttachable().findPlayerByKey(getVideoId());
        if (player == null || player.getPlayerInfo() == null) return;
        // With status flag 1 set, the player's current position becomes the seek start, and is
        // pushed to the player only when non-zero.
        if (player.getPlayerInfo().hasStatusFlag(1)) {
            long startTime = player.getCurrentPosition();
            seekProgress.setStartTime(startTime);
            if (startTime != 0) {
                player.setProgress(startTime);
            }
        }
        // 拖动条
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // The duration is scaled by 10; for example, 120 becomes 1200.
                int duration = player.getDuration() * 10;
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        seekProgress.setFlag(duration);
                    }
                });
            }
        });

    }

    @Override
    public void onVideoDurationEvent(TimestampHolder holder) {
        // Both values stay 0 when there is no play info.
        long skipTime = 0;
        long startVideoTimeMs = 0;
        if (getPlayInfo() != null) {
            skipTime = getPlayInfo().getVideoSkipStart();
            // The start is never before the skip point; for example, skip 30000 with position 5000
            // starts at 30000, while position 45000 starts at 45000.
            startVideoTimeMs = Math.max(skipTime, getPlayInfo().getPlayPosition());
        }
        seekProgress.setState(startVideoTimeMs, holder.getTimeMs(), skipTime);
    }

    @Override
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // Compact or immersive dispatches 6, shows the controls and sends the play and full-screen
        // exposures again; wide dispatches 7 and hides them; any other mode changes nothing.
        if (holder.isCompact() || holder.isImmersive()) {
            getAttachable().dispatchEvent(this.getVideoId(), 6, null);
            visible.setValue(View.VISIBLE);
            // 上报
            reportPlayClick();
            reportFullScreenClick();
        } else  if (holder.isWide()) {
            getAttachable().dispatchEvent(this.getVideoId(), 7, null);
            visible.setValue(View.GONE);
        }
    }

    @Override
    public void onVideoChangeEvent(VideoInfoRef holder) {
        // On each video change, orientation and aspect ratio are refreshed from the new video.
        if (holder == null ||holder.getVideoInfo() == null) return;
        updateOrientation();
        streamRatio.setValue(holder.getVideoInfo().getAspectRatio());
        // While this item is last in the playlist, the playlist is watched so the player can be
        // told when a next item appears.
        if (!playerHelper.hasNextFeed()) {
            registerFeedsObserver();
        }
    }

    /**
     * Fires on each playlist change; once this item is no longer last, it unregisters itself and
     * dispatches event 9 with true if still attached.
     */
    private Observer<List<ItemHolder>> feedsObserver = new Observer<List<ItemHolder>>() {
        @Override
        public void onChanged(List<ItemHolder> feeds) {
            if (playerHelper.isNotLastItem(feeds)) {
                unregisterFeedsObserver();
                if (getAttachable() != null) {
                    getAttachable().dispatchEvent(getVideoId(), 9, true);
                }
            }
        }
    };

    private void registerFeedsObserver() {
        if (getAdapterContext() == null) return;
        if (getAdapterContext().getViewContext() instanceof FullscreenFeedsActivity) {
            FullscreenFeedsActivity fullscreenFeedsActivity = (FullscreenFeedsActivity) getAdapterContext().getViewContext();
            FSViewModel viewModel = ViewModelHelper.obtainViewModel((FragmentActivity) getAdapterContext().getViewContext(), FSViewModel.class);
            // The activity is the lifecycle owner; LiveData ignores a repeated observe call with
            // the same observer and owner, so repeated video changes add no duplicates.
            viewModel.getPlaylist().observe(fullscreenFeedsActivity, feedsObserver);
        }
    }

    private void unregisterFeedsObserver() {
        if (getAdapterContext() == null) return;
        if (getAdapterContext().getViewContext() instanceof FullscreenFeedsActivity) {
            FullscreenFeedsActivity fullscreenFeedsActivity = (FullscreenFeedsActivity) getAdapterContext().getViewContext();
            FSViewModel viewModel = ViewModelHelper.obtainViewModel((FragmentActivity) getAdapterContext().getViewContext(), FSViewModel.class);
            // Removing an observer that was never registered has no effect in LiveData, so this is
            // also harmless after the observer has removed itself.
            viewModel.getPlaylist().removeObserver(feedsObserver);
        }
    }
}

/*
 * Drives the episode-selection text button in the player UI. A click resets the hide timer,
 * reports a "clck" event carrying the page id and the current report parameters, and opens
 * "EpisodePanel". When onSetPlayerLiveDataGetter is called, it starts observing error info, which
 * enables or disables the view through ErrorUtils, and video info, which rebuilds the click report
 * map. release removes both observers.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.ErrorUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PlayerEpisodeIconController extends AbsPlayerIconController {

    private static final String TAG = "PlayerEpisodeIconController";

    private final Observer<PlayerErrorInfo> onErrorObserver;
    private final Observer<VideoInfo> onVideoInfoChangeObserver;

    @NonNull
    private final TextView view;
    private HashMap<String, Object> reportMap;

    /**
     * This lambda is the video-info observer that initListener registers and release removes. It
     * updates reportMap for the click handler.
     */
    private Observer<VideoInfo> onVideoInfoChangeOpt = (videoInfo) -> onVideoInfoChange(videoInfo);

    public PlayerEpisodeIconController(@NonNull TextView textView, @NonNull RichPlayer player) {
        super(player);
        this.view = textView;
        // The error observer keeps only a weak reference to the view.
        onErrorObserver = new ErrorObserver(view);
        onVideoInfoChangeObserver = new VideoInfoChangeObserver(view);
        initView();
    }

    /**
     * observeForever ties the observers to no lifecycle, so release must remove them. Nothing is
     * registered when the getter is null.
     */
    private void initListener() {
        if(getLiveDataGetter() != null){
            getLiveDataGetter().getLiveErrorInfo().observeForever(onErrorObserver);
            getLiveDataGetter().getLiveVideoInfo().observeForever(onVideoInfoChangeOpt);
        }
    }

    private void initView() {
        // The map starts with only the element id. onVideoInfoChange replaces it once video info
        // carries report parameters.
        reportMap = new HashMap<>(Map.of("eid", "episode_slct"));
        view.setOnClickListener(v->{
            EventCollector.getInstance().onViewClickedBefore(v);
            // With no action requester, the click does nothing beyond the EventCollector calls
            // around it. The panel opens only when the player is a RichPlayer.
            if (getActionRequester() != null){
                getActionRequester().requestResetHideTimer();
                if (getPlayer() instanceof RichPlayer) {
                    reportMap.put("dt_pgid", VideoReportUtils.getPageId(v));
                    VideoReportUtils.reportEventInNewThread("clck", reportMap);
                    getPlayer().showPanel("EpisodePanel");
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Builds a fresh map so that keys from an earlier video do not carry over. Null video info, or
     * info with an empty report map, leaves the previous map in place.
     */
    private void onVideoInfoChange(VideoInfo videoInfo) {
        if(videoInfo != null && !videoInfo.getReportMap().isEmpty()) {
            reportMap = new HashMap<>(Map.of("eid", "episode_slct"));
            reportMap.putAll(videoInfo.getReportMap());
        }
    }

    @Override
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        initListener();
    }

    @Override
    public void release() {
        // Removal goes through the same getter that initListener used. If the getter is null at
        // this point, nothing is removed.
        super.release();
        if(getLiveDataGetter() != null){
            getLiveDataGetter().getLiveErrorInfo().removeObserver(onErrorObserver);
            getLiveDataGetter().getLiveVideoInfo().removeObserver(onVideoInfoChangeOpt);
        }
    }

    /**
     * A static class with a weak reference, so a forever-registered observer does not keep the
     * TextView alive. Once the view has been collected, updates are logged and dropped.
     */
    public static class ErrorObserver implements Observer<PlayerErrorInfo> {

        private final WeakReference<TextView> textViewWeakReference;

        public ErrorObserver(TextView textView) {
            textViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void onChanged(PlayerErrorInfo playerErrorInfo) {
            TextView tv = textViewWeakReference.get();
            if (tv == null) {
                QQLiveLog.e(TAG, "ErrorObserver onChanged abnormal");
                return;
            }
            ErrorUtils.setViewEnabledStatusWithPermission(playerErrorInfo, tv);
        }
    }

    /**
     * When video info carries report parameters, it tags the view with the "episode_slct" element
     * id and those parameters. Click reporting is set to all and exposure reporting to none. Null
     * or empty info leaves the view's tags unchanged.
     */
    public static class VideoInfoChangeObserver implements Observer<VideoInfo> {

        private final WeakReference<TextView> textViewWeakReference;

        public VideoInfoChangeObserver(TextView textView) {
            textViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void onChanged(@Nullable VideoInfo videoInfo) {
            TextView tv = textViewWeakReference.get();
            if (tv == null) {
                QQLiveLog.e(TAG, "VideoInfoChangeObserver onChanged abnormal");
                return;
            }
            if (videoInfo != null && !videoInfo.getReportMap().isEmpty()) {
                VideoReportUtils.setElementId(tv, "episode_slct");
                VideoReportUtils.replaceElementParams(tv, videoInfo.getReportMap());
                VideoReportUtils.setElementClickReportAll(tv);
                VideoReportUtils.setElementExposureReportNone(tv);
            }
        }
    }
}

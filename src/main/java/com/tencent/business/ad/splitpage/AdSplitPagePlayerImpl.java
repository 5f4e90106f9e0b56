/*
 * Adapts a PlayerWithUi to the split-page player interface. init builds the player, fills the
 * given container with its view, makes completion loop back through restart and subscribes to
 * split-page events. loadVideo turns VideoParams into a VideoInfo, starts playback and publishes
 * player event 7. restart and onPageOut publish further player events carrying the current
 * position. onPageOut stops, releases and drops the player and unsubscribes, so loadVideo then
 * logs and returns. The title bar is created on the first bind and later shows reward hints
 * delivered as split-page events.
 */
package com.tencent.business.ad.splitpage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.player.BindSmallTitleParam;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.SplitPagePlayerUtils;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.IScrollable;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.utils.AdPlayerDataConverter;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.HashMap;

public class AdSplitPagePlayerImpl implements ISplitPagePlayer, IScrollable, SplitPageEventListener {

    private static final String TAG = "AdSplitPagePlayerImpl";

    /**
     * Kept so the back button can finish the hosting screen when this context is an Activity.
     */
    private Context mContext;
    /**
     * Null before init and again after onPageOut; getCurrentPlayPosition treats null as position
     * 0.
     */
    private PlayerWithUi mPlayer;
    /**
     * Created on the first successful setBindSmallTitleParam and reused by later binds.
     */
    private AdSWPlayerTitleView mSWPlayerTitleView;

    @Override
    public void init(Context context, ViewGroup container) {
        mContext = context;
        mPlayer = PlayerBuilder.creatorSplitPagePlayerBuilder(context)
                .build();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires the built player view to be a ViewGroup; otherwise it throws
        // ClassCastException before anything is added to the container.
        ViewGroup playerView = (ViewGroup) mPlayer.getPlayerView();
        playerView.setLayoutParams(params);
        container.addView(playerView);
        // On completion the video restarts, so playback loops and each loop publishes a restart
        // event.
        mPlayer.setOnVideoCompletedListener(() -> restart());
        // Paired with the unregister call in onPageOut.
        SplitPageEventObserver.register(this);
    }

    @Override
    public void loadVideo(VideoParams params) {
        if (mPlayer == null || params == null) {
            QAdLog.e(TAG, "player is null when load video, params=" + QADUtil.toJson(params));
            return;
        }
        VideoInfo videoInfo = newPlayerVideo(params);
        mPlayer.loadVideo(videoInfo);
        mPlayer.startPlay();
        // Published only after startPlay has been requested, with no time offset or player data
        // set.
        notifyEvent(7);
    }

    public VideoInfo newPlayerVideo(VideoParams params) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVid(params.vid);
        videoInfo.setPosterUrl(params.posterUrl);
        // The already-played time is handed to the player as its skip-start position.
        videoInfo.setVideoSkipStart(params.playedTimeMs);
        videoInfo.setTitle(params.title);
        // Definition names come from the app's settings config at the moment the VideoInfo is
        // built.
        videoInfo.setCurrentDefinition(DefinitionBean.fromNames(ConfigHelper.getInstance().getSettingsConfig().getDefinitionString()));
        // 播放器视频上报中添加 "is_ad_vid" 字段
        HashMap<String, String> reportMap = new HashMap<>(2);
        reportMap.put("is_ad_vid", "1");
        reportMap.put("feeds_play_error_from", "ad");
        videoInfo.setReportMap(reportMap);
        return videoInfo;
    }

    @Override
    public void rollDown() {

    }

    @Override
    public void rollUp() {

    }

    @Override
    public void setSplitPageType(int pageType) {

    }

    @Override
    public void pause(boolean force) {
        if (isPlaying()) {
            mPlayer.pausePlay();
        }
    }

    @Override
    public void pause() {
        pause(true);
    }

    @Override
    public void restart() {
        // The player is restarted first, so the offset reported below is the position read right
        // after the restart.
        mPlayer.restartPlay();

        PlayerEvent restartEvent = new PlayerEvent();
        restartEvent.eventId = 18;
        restartEvent.timeOffset = (int) getCurrentPlayPosition();
        // Player data is converted from the VideoInfo currently loaded in the player.
        restartEvent.adPlayerData = AdPlayerDataConverter.convertAdPlayerData(mPlayer.getVideoInfo(), null);
        PlayerEventObserver.notifyEvent(restartEvent);
    }

    @Override
    public void setOutputMute(boolean mute) {

    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageResume() {

    }

    @Override
    public void onPagePause() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onPageOut() {
        // Reported before the player is released, so the interrupt event still carries the live
        // position.
        notifyPlayerInterrupt();
        if(mPlayer != null){
            mPlayer.stopPlay();
            mPlayer.release();
            // Clearing the field makes any later loadVideo fail its null check instead of reusing
            // a released player.
            mPlayer = null;
        }
        SplitPageEventObserver.unregister(this);
    }

    @Override
    public boolean onSystemBackPressed() {
        return false;
    }

    @Override
    public void setPlayerBackIcon(boolean isOutter) {

    }

    @Override
    public void setBindSmallTitleParam(BindSmallTitleParam param) {
        // A bind without both a target group and layout params is ignored.
        if(param.viewGroup != null && param.params != null){
            if(mSWPlayerTitleView == null){
                mSWPlayerTitleView = new AdSWPlayerTitleView(param.viewGroup.getContext());
                mSWPlayerTitleView.setOnBackClickListener(mBackClickListener);
            }
            // A View can have only one parent, so the title bar is detached from any earlier group
            // before being added to the new one; otherwise addView throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mSWPlayerTitleView.getParent();
            if(parent != null) {
                parent.removeView(mSWPlayerTitleView);
            }
            param.viewGroup.addView(mSWPlayerTitleView, param.params);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    /**
     * 获取左右滑所需要的播放器以及index
     */
    @Override
    public Pair getPlayerViewAndIndex() {
        // The pair is built by SplitPagePlayerUtils from this player instance.
        return SplitPagePlayerUtils.getPlaybackInfo(this);
    }

    /**
     * 获取用于左右滑的滑动布局，此处不提供
     */
    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * 返回视频的总时长，用作左右滑判断
     */
    @Override
    public long getTotalDuration() {
        // The value is whatever SplitPagePlayerUtils.getPlaybackPosition reports for this player.
        return SplitPagePlayerUtils.getPlaybackPosition(this);
    }

    /**
     * 当前是否正在播放
     */
    @Override
    public boolean isPlaying() {
        return false;
    }


    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Only the gold event is handled, and its msg must be a String. The title bar exists only
        // after setBindSmallTitleParam has run.
        if(event.eventId == AdSplitPageEvent.GAIN_GOLD_EVENT){
            mSWPlayerTitleView.showRewardHint((String)event.msg);
        }
    }

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The collector is notified before and after the handler body, so the click is
            // recorded around the finish call.
            EventCollector.getInstance().onViewClickedBefore(view);
            // With a non-Activity context nothing is finished and the click is only reported.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    private long getCurrentPlayPosition() {
        return mPlayer != null ? mPlayer.getCurrentPos() : 0;
    }

    private void notifyEvent(int event) {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = event;
        PlayerEventObserver.notifyEvent(playerEvent);
    }

    private void notifyPlayerInterrupt() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 6;
        // The millisecond position is narrowed to int for the event.
        playerEvent.timeOffset = (int) getCurrentPlayPosition();
        PlayerEventObserver.notifyEvent(playerEvent);
    }
}

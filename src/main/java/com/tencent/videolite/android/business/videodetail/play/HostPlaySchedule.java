/*
 * Decides which video HostPlayMgr plays on a detail page, in two modes held in scheduleType: quick
 * mode 1 starts from a light meta before the detail response, and normal mode 2 builds a full meta
 * from the detail data. In quick mode the detail response and the player session (SessionHolder)
 * can arrive in either order; checkVid runs once both are present and either restarts through
 * startPlay or keeps playing and refills the meta. Video-change events are parked until
 * onPlayerReady marks the detail response handled, then posted after 500 ms. Completion and
 * play-next events advance the data center and call startPlay. Cast events are relayed to the
 * listener, and release stops the manager.
 */
package com.tencent.videolite.android.business.videodetail.play;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.videodetail.VideoDetailFragment;
import com.tencent.videolite.android.business.videodetail.VideoInfoHelper;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.player.common.data.PlaceholderData;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.data.flag.EnabledFlag;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VideoListHolder;
import com.tencent.videolite.android.component.player.common.data.flag.VisibleFlag;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HostPlaySchedule {

    private static final String TAG = "PlayerTrace_Main_HostPlaySchedule";
    /**
     * Single cast listener; setCastListener replaces any previous one, and while it is null cast
     * events are ignored.
     */
    private CastStateListener castListener;

    private HostPlayMgr hostPlayMgr;
    private VideoDetailFragment hostFragment;
    /**
     * The VideoInfo last handed to the manager: the light meta from startQuick or the full meta
     * from startPlay; checkVid refills it in place when the vids match.
     */
    private VideoInfo quickVideoInfo;

    public static interface CastStateListener {

        void onCastStateChanged(boolean state);
    }

    /**
     * 当前视频对应的数据中心
     */
    private VideoDetailDataCenter dataCenter;

    /**
     * 播放流程分为两种：1 为快速播放模式，使用已有的视频信息进行快速播放；2 为正常播放，等到详情接口返回之后再进行播放。
     */
    private int scheduleType;

    /**
     * 真正的播放信息
     */
    private NetVideoInfoWrapper videoInfo;

    /**
     * Set on the first detail response and never cleared; checkVid does nothing until it is true.
     */
    private boolean hasDetailResponse;

    /**
     * Holds only the latest video change waiting for onPlayerReady; a second change before then
     * replaces the first.
     */
    private Runnable pendingVideoChange;
    /**
     * Once onPlayerReady has run this stays true, and video changes are posted with the delay
     * instead of being parked.
     */
    private boolean detailResponseHandled = false;

    /**
     * Overrides nothing; the constructor registers it with the FragmentDispatcher hub.
     */
    private FragmentDispatcher.FragmentCallback playerEventListener = new FragmentDispatcher.FragmentCallback() {
    };

    public HostPlaySchedule(final ViewGroup container, VideoDetailFragment fragment, VideoDetailDataCenter dataCenter) {
        this.dataCenter = dataCenter;
        this.hostPlayMgr = new HostPlayMgr(container, fragment, this.dataCenter);
        // A manager without a player is only logged; construction continues, and the manager's
        // delegates then return early.
        if (!this.hostPlayMgr.isPrepared()) {
            PlayerTracer.error(TAG, this.dataCenter.getCurrentVid(), "mPlayMgr is not enable");
        }
        this.hostFragment = fragment;

        // Starts in normal mode, so a detail response that arrives without startQuick goes through
        // startPlay.
        this.scheduleType = 2;
        this.hostPlayMgr.bindView(this);
        FragmentDispatcher.getHub().addListener(playerEventListener);
    }

    /**
     * 快速播放：先使用已有的视频信息开始播放，详情接口返回后再校验 vid
     *
     * @param dataCenter 点击快速播放时的上下文
     */
    public void startQuick(VideoDetailDataCenter dataCenter) {
        if (this.hostPlayMgr == null) {
            return;
        }

        if (AppGlobals.isTestMode()) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), "使用秒播播放");
        }
        TraceLog.trace("pay_status_err", "", "startQuick");

        this.dataCenter = dataCenter;
        // 检查是否需要恢复历史记录
        if (this.dataCenter.getCurrentVideo().isUseHistory()) {
            // Quick mode restores any record found under the key without checking that its vid
            // matches, unlike startPlay.
            restoreWatchHistory(dataCenter, false);
        }
        // Mode 1 lets onGetVideoInfoEvent accept player sessions until a later startPlay sets mode
        // 2.
        this.scheduleType = 1;

        // 构造简化视频信息
        this.quickVideoInfo = VideoInfoHelper.createPlayerMeta(dataCenter);
        // 关联点播与播放器
        this.hostPlayMgr.setVideoInfo(this.quickVideoInfo);

        PlayerTracer.verbose(TAG, dataCenter.getCurrentVid(), "startQuick : " + dataCenter + ", scheduleType : " + this.scheduleType);
    }

    public void requestPause() {
        this.hostPlayMgr.bindSurface(new VisibleFlag(true));
    }

    private void onPlayerReady() {
        // Marks the detail response handled, sends PlaceholderData to the player, and posts any
        // parked video change after 500 ms, clearing it so it runs once.
        this.detailResponseHandled = true;
        this.hostPlayMgr.bindSurface(new PlaceholderData());
        Runnable pendingVideoChange = this.pendingVideoChange;
        if (pendingVideoChange != null) {
            MainThreadHandler.postDelayed(pendingVideoChange, 500L);
            this.pendingVideoChange = null;
        }
    }

    /**
     * 正常播放
     *
     * @param dataCenter 播放器直接使用这个 dataCenter
     */
    public void startPlay(VideoDetailDataCenter dataCenter) {
        if (this.hostPlayMgr == null) {
            return;
        }

        this.dataCenter = dataCenter;

        if (this.dataCenter.getCurrentVideo().isUseHistory()) {
            // History is restored only when the record's vid equals the current vid.
            restoreWatchHistory(dataCenter, true);
        }

        // Mode 2 makes onGetVideoInfoEvent ignore later sessions, so after startPlay no further
        // vid check happens.
        this.scheduleType = 2;

        // 使用最完整的 player meta
        this.quickVideoInfo = VideoInfoHelper.createFullPlayerMeta(dataCenter);
        this.hostPlayMgr.setVideoInfo(this.quickVideoInfo);

        // Broadcasts the data center's bean for the current vid on the video-change bus.
        DetailBusHolder.getVideoChangeBus().dispatchVideoChanged(dataCenter.getVideoDataByVid(dataCenter.getCurrentVid()));

        PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "start : " + dataCenter + ", scheduleType : " + this.scheduleType);
    }

    private void restoreWatchHistory(VideoDetailDataCenter dataCenter, boolean checkVid) {
        // The key combines the current lid, cid and vid; a missing record, V1 part or vid leaves
        // the video untouched.
        WatchRecord watchRecord = (WatchRecord) RecordServer.getInstance()
                .getRecord(WatchRecordUtils.buildRecordKey(dataCenter.getCurrentLid(), dataCenter.getCurrentCid(), dataCenter.getCurrentVid(), ""));
        if (watchRecord == null || watchRecord.getWatchRecordV1() == null || watchRecord.getWatchRecordV1().vid == null) {
            return;
        }
        if (checkVid) {
            if (watchRecord.getWatchRecordV1().vid.equals(dataCenter.getCurrentVid())) {
                // videoTime is multiplied by 1000 for the skip start, so 90 becomes 90000, and the
                // record's vid is stored as the history vid.
                dataCenter.getCurrentVideo().setSkipStart(watchRecord.getWatchRecordV1().videoTime * 1000L);
                dataCenter.getCurrentVideo().setHistoryVid(watchRecord.getWatchRecordV1().vid);
            }
        } else {
            dataCenter.getCurrentVideo().setSkipStart(watchRecord.getWatchRecordV1().videoTime * 1000L);
            dataCenter.getCurrentVideo().setHistoryVid(watchRecord.getWatchRecordV1().vid);
        }
    }

    /**
     * 视频详情接口返回后的处理
     *
     * @param dataCenter 本次接口请求中的数据
     */
    public void onVideoDetailResponse(VideoDetailDataCenter dataCenter) {
        if (this.hostPlayMgr == null) {
            return;
        }

        this.dataCenter = dataCenter;
        // From here checkVid may act, so a session arriving after this response is checked at
        // once.
        this.hasDetailResponse = true;

        DetailBusHolder.getVideoChangeBus().dispatchVideoChanged(dataCenter.getVideoDataByVid(dataCenter.getCurrentVid()));

        PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "onGetVideoDetailResponse : " + dataCenter + ", scheduleType : " + this.scheduleType);

        // 总共有两种情况
        //     1. videoInfo 已返回，直接比较
        if (this.scheduleType == 1) {
            // In quick mode, if the session has already arrived, its vid is compared now, then
            // onPlayerReady runs so any parked video change is posted.
            if (this.videoInfo != null) {
                checkVid(dataCenter, this.videoInfo);
                onPlayerReady();
                return;
            } else
                // 2. videoInfo 没有返回
                if (!AndroidUtils.isEmpty(this.quickVideoInfo.getVid()) && !dataCenter.getCurrentVid().equals(this.quickVideoInfo.getVid())) {
                    //           直接切
                    PlayerTracer.infoWithTag(TAG, this.quickVideoInfo.getVid(), "video detail vid is not same with quick video, vid=" + dataCenter.getCurrentVid()
                            + ", quickVid=" + this.quickVideoInfo.getVid());
                    // Restarts through startPlay, which sets mode 2; when the quick vid is empty
                    // or equals the detail vid nothing happens until the session arrives and
                    // onGetVideoInfoEvent runs checkVid.
                    switchVid(dataCenter);
                }
        } else if (this.scheduleType == 2) {
            // Mode 2 and any other value rebuild the full meta through startPlay; only 1 and 2 are
            // assigned in this class.
            PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "call start onGetVideoDetailResponse normal");
            //             更新一下 quickVideoInfo
            startPlay(dataCenter);
        } else {
            PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "call start onGetVideoDetailResponse else");
            startPlay(dataCenter);
        }
        // Every path except the early return above reaches here, so onPlayerReady runs once per
        // detail response.
        onPlayerReady();
    }


    public void dispatchPlaylist() {
        // Only when the player context's isFeatureOn is true is the playing list converted to
        // VideoInfo objects and sent as a VideoListHolder.
        if (this.hostPlayMgr.getVideoInfo().isFeatureOn()) {
            ArrayList<VideoInfo> videoInfos = VideoInfoHelper.createPlayerMetaList(this.dataCenter.getPlayingVideoList());
            this.hostPlayMgr.bindSurface(new VideoListHolder(videoInfos));
        }
    }

    @Subscribe
    public void onGetVideoInfoEvent(SessionHolder holder) {
        // Inactive sessions are dropped, and sessions are used only in quick mode.
        if (!holder.isActive()) {
            return;
        }
        if (this.hostPlayMgr == null) {
            return;
        }
        if (this.scheduleType != 1) {
            return;
        }

        // Stored so onVideoDetailResponse can check it if the detail response has not arrived yet;
        // until then checkVid below returns early.
        this.videoInfo = holder.getSession();
        PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "onGetVideoInfoEvent : " + this.videoInfo);

        // 比较 VID 是否是一致的
        checkVid(this.dataCenter, this.videoInfo);
    }

    @Subscribe
    public void onOnVideoChangeEvent(final VideoInfoRef holder) {
        final VideoInfo videoInfo = holder.getVideoInfo();
        if (this.dataCenter == null || videoInfo == null) {
            return;
        }

        // The task reloads the data center from a bundle carrying only the new vid, then
        // broadcasts the new bean and a play-data sync; it reads the dataCenter field when it
        // runs, not when it is created.
        Runnable delayedPlayTask = new Runnable() {
            @Override
            public void run() {
                VideoDetailBundleBean bundle = new VideoDetailBundleBean();
                bundle.vid = videoInfo.getVid();
                dataCenter.loadFromBundle(bundle);

                DetailBusHolder.getVideoChangeBus().dispatchVideoChanged(dataCenter.getVideoDataByVid(videoInfo.getVid()));
                DetailBusHolder.getPlaySyncBus().dispatchCurrentPlayDataChanged();
            }
        };

        // Before the first detail response is handled, the task is parked for onPlayerReady, which
        // posts it with the same 500 ms delay.
        if (this.detailResponseHandled) {
            // 延迟 500ms 执行
            MainThreadHandler.postDelayed(delayedPlayTask, 500L);
        } else {
            this.pendingVideoChange = delayedPlayTask;
        }
    }

    private void checkVid(VideoDetailDataCenter dataCenter, NetVideoInfoWrapper videoInfo) {
        // Returns early on a missing data center, session or current vid, or before any detail
        // response.
        if (dataCenter == null || videoInfo == null || TextUtils.isEmpty(dataCenter.getCurrentVid()) || !this.hasDetailResponse) {
            PlayerTracer.infoWithTag(TAG, this.dataCenter.getCurrentVid(), "checkVid, dataCenter=" + dataCenter + ", videoInfo=" + videoInfo);
            return;
        }

        if (this.hostPlayMgr == null) {
            return;
        }

        // A different vid restarts with the detail's data through startPlay; a matching vid keeps
        // playing, copies the detail data into quickVideoInfo and sends a PayEvent.
        if (!dataCenter.getCurrentVid().equals(videoInfo.getVid())) {
            PlayerTracer.infoWithTag(TAG, this.dataCenter.getCurrentVid(), "checkVid, vid not same, switch to :" + dataCenter.getCurrentVid());
            switchVid(dataCenter);
        } else {
            //            保持现状
            TraceLog.trace("pay_status_err", "", "checkVid, UpdateQuickVideoInfoEvent");
            PlayerTracer.infoWithTag(TAG, this.dataCenter.getCurrentVid(), "checkVid, vid is same, stay playing");
            VideoInfoHelper.fillPlayerMeta(this.quickVideoInfo, dataCenter);
            this.hostPlayMgr.bindSurface(new PayEvent());
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (this.hostPlayMgr == null || this.dataCenter == null) {
            return;
        }

        // Only completion advances to the next video; other states are ignored here.
        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            playNextVideo();
        }
    }

    @Subscribe
    public void onPlayNextVideoEvent(PlayFlag flag) {
        playNextVideo();
    }


    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder holder) {
        // Only level 1 notifies the listener, with true; other levels are ignored, and an
        // EnabledFlag event notifies false.
        switch (holder.getLevel()) {
        case 1:
            if (this.castListener != null) {
                this.castListener.onCastStateChanged(true);
            }
            break;
        }

    }

    @Subscribe
    public void onQuitCastVideoEvent(EnabledFlag event) {
        if (this.castListener != null) {
            this.castListener.onCastStateChanged(false);
        }
    }


    private void playNextVideo() {
        // When moveToNextVideo advances, the play-sync broadcast goes out before startPlay builds
        // the new meta; at the end of the list only a log is written.
        if (this.dataCenter.moveToNextVideo()) {
            PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "has next, data center :" + this.dataCenter);
            DetailBusHolder.getPlaySyncBus().dispatchCurrentPlayDataChanged();
            PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "call start onUpdatePlayerStateEvent");
            startPlay(this.dataCenter);
        } else {
            PlayerTracer.infoWithTag(TAG, dataCenter.getCurrentVid(), "no next, data center :" + this.dataCenter);
        }
    }

    public HostPlayMgr getHostPlayMgr() {
        return this.hostPlayMgr;
    }

    private void switchVid(final VideoDetailDataCenter dataCenter) {
        PlayerTracer.infoWithTag(TAG, "", "switchVidByVideoDetail : " + dataCenter);
        // Behaves as startPlay does, so the schedule leaves quick mode.
        startPlay(dataCenter);
    }

    public void release() {
        PlayerTracer.infoWithTag(TAG, "", "release");
        // Passes this schedule to the player through the manager's bindHost, then stop writes the
        // watch record and drops the player; nulling hostPlayMgr makes the later guarded entry
        // points return early.
        if (this.hostPlayMgr != null) {
            this.hostPlayMgr.bindHost(this);
            this.hostPlayMgr.stop();
            this.hostPlayMgr = null;
        }
    }

    public void setCastListener(CastStateListener listener) {
        this.castListener = listener;
    }
}

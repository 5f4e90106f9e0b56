/*
 * Wraps a player built by PlayerBuilder and forwards the PlayerControl calls to it; most of them
 * return early or a default once the player reference is null after stop, release or a constructor
 * that found no activity. The constructor installs a back-press interceptor on the host activity
 * that routes presses through the event dispatcher, builds the player with the overlay layer, and
 * reports play and seek to the watch-record adapter. Subscribed handlers for player state and tick
 * events write watch records through uploadWatchRecord. Stop writes a final record before dropping
 * the player.
 */
package com.tencent.videolite.android.business.videodetail.play;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.utils.DeviceModelUtils;
import com.tencent.videolite.android.business.videodetail.VideoDetailFragment;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.outerlayer.OverlayLayerConfig;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.event.HostEventDispatcher;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.watchrecord.RecordConverter;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

public class HostPlayMgr implements PlayerControl {

    /**
     * Wrapped player, set in createPlayer and nulled by stop or release; the guarded delegates
     * below then return early or a default.
     */
    private PlayerControl player;
    private HostEventDispatcher hostEventDispatcher;
    private VideoDetailFragment detailFragment;
    private OverlayLayerConfig outerLayer;
    private VideoDetailDataCenter dataCenter;
    /**
     * Milliseconds counted by tick events toward the 30000 threshold; it is shared across videos
     * and not reset by stop or pause.
     */
    private int playedMillis = 0;

    public HostPlayMgr(final ViewGroup container, VideoDetailFragment fragment, VideoDetailDataCenter dataCenter) {
        // Without an activity the constructor returns before any field is set, so the instance
        // holds no player and isPrepared reports false.
        if (fragment.getActivity() == null) {
            PlayerTracer.error("PlayerTrace_Main_HostPlayMgr", "", "fragment#getActivity is null when create player");
            return;
        }

        this.detailFragment = fragment;
        this.outerLayer = new OverlayLayerConfig(dataCenter);
        this.dataCenter = dataCenter;

        initEventDispatcher();
        createPlayer(container, fragment);

        // Both calls are keyed by this object's hashCode; stop reports pause and stop under the
        // same key.
        RecordServer.getInstance().getAdapter().onPlay(HostPlayMgr.this.hashCode());
        RecordServer.getInstance().getAdapter().onSeek(HostPlayMgr.this.hashCode());
    }

    private void initEventDispatcher() {
        this.hostEventDispatcher = new HostEventDispatcher();
        CommonActivity.BackInterceptor backInterceptor = new CommonActivity.BackInterceptor() {
            @Override
            public boolean intercept() {
                // Back is consumed only while a player is held and the dispatcher handles event 1;
                // once stop nulls the player, presses fall through to the activity.
                return HostPlayMgr.this.hostEventDispatcher != null
                        && player != null
                        && HostPlayMgr.this.hostEventDispatcher.dispatchEvent(1);
            }
        };

        if (this.detailFragment.getActivity() instanceof CommonActivity) {
            ((CommonActivity) this.detailFragment.getActivity()).setPageListener(backInterceptor);
        }
    }

    private void createPlayer(final ViewGroup container, Fragment fragment) {
        // Builds a long-video player whose surface is SURFACE_VIEW on devices DeviceModelUtils
        // flags and TEXTURE_VIEW otherwise, with the overlay layer and the dispatcher from
        // initEventDispatcher, so that method must run first.
        this.player = PlayerBuilder.create()
                .withHost(fragment)
                .withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO)
                .withLayerType(DeviceModelUtils.isProblemDevice() ? PlayerLayerType.SURFACE_VIEW : PlayerLayerType.TEXTURE_VIEW)
                .addHierarchy(outerLayer)
                .withEventDispatcher(hostEventDispatcher)
                .withCustomPlayer(true)
                .build();
        // A built player that is not prepared closes the host activity and shows a toast, but it
        // is still kept and bound below, so isPrepared here still reports true.
        if (!player.isPrepared()) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.hr));
        }
        this.player.bindView(this);
    }

    @Override
    public void setVideoInfo(final VideoInfo videoInfo) {
        if (this.player == null) {
            return;
        }
        this.player.setVideoInfo(videoInfo);
    }

    @Override
    public void prepare() {
        if (this.player == null) {
            return;
        }
        this.player.prepare();
    }

    @Override
    public void start() {
        if (this.player == null) {
            return;
        }
        this.player.start();
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public void bindView(Object view) {
        if (this.player == null) {
            return;
        }
        this.player.bindView(view);
    }

    @Override
    public void bindHost(Object host) {
        if (this.player == null) {
            return;
        }
        this.player.bindHost(host);
    }

    @Override
    public void bindSurface(Object data) {
        if (this.player == null) {
            return;
        }
        this.player.bindSurface(data);
    }

    @Override
    public int getPlayState() {
        // Returns 0 when no player is held.
        if (this.player == null) {
            return 0;
        }
        return this.player.getPlayState();
    }

    @Override
    public boolean isPrepared() {
        // Reports only whether a player reference is held, not the wrapped player's own prepared
        // state.
        return this.player != null;
    }

    @Override
    public PlayerContext getVideoInfo() {
        return this.player != null ? this.player.getVideoInfo() : null;
    }

    @Override
    public void stop() {
        LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video back");
        // The record has to be written before the player is dropped, because uploadWatchRecord
        // reads the current video from it and returns early without one.
        uploadWatchRecord(true);
        RecordServer.getInstance().getAdapter().onPause(HostPlayMgr.this.hashCode());
        RecordServer.getInstance().getAdapter().onStop(HostPlayMgr.this.hashCode());
        // Hands this manager to the player through bindHost before dropping the reference, then
        // clears the back interceptor set in initEventDispatcher.
        if (this.player != null) {
            this.player.bindHost(this);
            this.player = null;
        }

        if (this.detailFragment != null && this.detailFragment.getActivity() instanceof CommonActivity) {
            ((CommonActivity) this.detailFragment.getActivity()).setPageListener((CommonActivity.BackInterceptor) null);
        }
    }

    @Override
    public void release() {
        // Unlike stop, this drops the player without writing a watch record, notifying the record
        // adapter or clearing the back interceptor.
        this.player = null;
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Each state test runs independently, so a state matching several predicates uploads
        // several times; error, pause, stop and completion also call load on the record server,
        // while a playing state only adds the record.
        if (PlayerState.isErrorState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video error");
            uploadWatchRecord(true);
        }

        if (PlayerState.isPausingState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video pause");
            uploadWatchRecord(true);
        }

        if (PlayerState.isStopState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video stop");
            uploadWatchRecord(true);
        }

        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video complete");
            uploadWatchRecord(true);
        }

        if (PlayerState.isPlayingState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "updateWatchRecord when video start play");
            uploadWatchRecord(false);
        }
    }

    @Subscribe
    public void onVideoTickEvent(DelayHolder event) {
        int playedMillis = this.playedMillis;
        // Adds 1000 per tick while below 30000, so starting from 0 the thirtieth tick reaches
        // 30000; the reset to 0 after the upload keeps the counter from going past 30000.
        if (playedMillis < 30000L) {
            this.playedMillis = (int) (playedMillis + 1000L);
        }

        // 累计到 30000 时更新一次观看记录
        if (this.playedMillis == 30000L) {
            LogUtil.warn("WatchRecordLogic", "updateWatchRecord when video tick");
            uploadWatchRecord(false);
            this.playedMillis = 0;
        }
    }

    @Subscribe
    public void onCloseHostEvent(PlaceholderLayer event) {
        // A PlaceholderLayer event closes the host activity when one is still attached.
        if (this.detailFragment != null && this.detailFragment.getActivity() != null) {
            this.detailFragment.getActivity().finish();
        }
    }

    /**
     * Does nothing without a player, since it reads the player's current video.
     */
    private void uploadWatchRecord(boolean isUploadImmediate) {
        if (this.player == null) {
            return;
        }
        VideoInfo videoInfo = player.getVideoInfo().getCurrentVideo();
        // 没有视频信息或数据中心时不保存记录
        if (videoInfo == null || dataCenter == null) {
            LogUtil.warn("WatchRecordLogic", "don't store history, videoInfo=" + videoInfo + ", mDataCenter=" + dataCenter);
            return;
        }
        VideoBean videoBean = dataCenter.getVideoDataByVid(videoInfo.getVid());
        // 取不到 bean 时仍然保存记录
        boolean isWrapperNotFound = videoBean == null;
        // A found bean decides through isShouldStoreHistory, and a bean returning false skips the
        // record entirely.
        boolean shouldStoreHistory = isWrapperNotFound || videoBean.isShouldStoreHistory();
        LogUtil.warn("WatchRecordLogic", "store history, isWrapperNotFound=" + isWrapperNotFound + ", ShouldStoreHistory=" + shouldStoreHistory + ", videoInfo= " + videoInfo);
        if (!shouldStoreHistory) {
            return;
        }
        // The record is built from the player's current VideoInfo; load runs only for immediate
        // uploads, so a pause adds and loads while a tick or playing state only adds.
        RecordServer.getInstance().addRecord(RecordConverter.convert(videoInfo));
        if (isUploadImmediate) {
            RecordServer.getInstance().load();
        }
    }

}

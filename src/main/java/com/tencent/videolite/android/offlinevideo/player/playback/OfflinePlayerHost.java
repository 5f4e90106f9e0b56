/*
 * Wraps a player built for offline landscape playback, forwarding each PlayerControl call to it
 * and turning playback events into watch records. The constructor installs the back-key
 * interceptor and builds the player with the video-selection layer and the event dispatcher. It
 * then reports seek and play to RecordServer, keyed by this object's hashCode. Player state, tick
 * and close events arrive through EventBus-annotated methods, and state changes and periodic ticks
 * call storeHistory, which writes both the offline watch record and the RecordServer record. stop
 * must run while the player is still set, because storeHistory does nothing once player is null.
 */
package com.tencent.videolite.android.offlinevideo.player.playback;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.event.HostEventDispatcher;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.watchrecord.RecordServer;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoFragment;
import com.tencent.videolite.android.offlinevideo.player.outerlayer.VideoSelectionLayerProvider;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordUtils;

import org.greenrobot.eventbus.Subscribe;

public class OfflinePlayerHost implements PlayerControl {
    /**
     * Null when the host activity was missing at construction, or after stop or release; every
     * delegating method checks it first.
     */
    private PlayerControl player;
    private PlayOfflineVideoFragment fragment;
    private VideoSelectionLayerProvider outerLayer;
    private HostEventDispatcher eventDispatcher;
    private OfflineVideoSource videoSource;

    /**
     * Grows by 1000 on each tick event up to VIDEO_RECORD_INTERVAL, and goes back to 0 after each
     * periodic save.
     */
    private int videoTickElapsed = 0;

    public OfflinePlayerHost(ViewGroup parent, PlayOfflineVideoFragment host, OfflineVideoSource source) {
        // Without an activity no player is built and the fields stay null, so every later call on
        // this host becomes a no-op.
        if (host.getActivity() == null) {
            PlayerTracer
                    .error("PlayerTrace_Main_HostPlayMgr", "",
                            "fragment#getActivity is null when create player");
            return;
        }
        fragment = host;
        outerLayer = new VideoSelectionLayerProvider(source);
        videoSource = source;
        initEventDispatcher();
        createPlayer(parent, host);
        // Both RecordServer notifications use hashCode as the session key; stop sends the matching
        // onStop and onPause with the same key.
        RecordServer.getInstance().getAdapter().onSeek(hashCode());
        RecordServer.getInstance().getAdapter().onPlay(hashCode());
    }

    private void initEventDispatcher() {
        eventDispatcher = new HostEventDispatcher();
        // Back presses go to the dispatcher only while a player exists; returning false lets the
        // activity handle back itself.
        CommonActivity.BackInterceptor backListener = new CommonActivity.BackInterceptor() {
            @Override
            public boolean intercept() {
                if (eventDispatcher != null && player != null) {
                    return eventDispatcher.dispatchEvent(1);
                }
                return false;
            }
        };
        // Only a CommonActivity can take the listener, and stop clears it again.
        if (fragment.getActivity() instanceof CommonActivity) {
            CommonActivity activity = (CommonActivity) fragment.getActivity();
            activity.setPageListener(backListener);
        }
    }

    private void createPlayer(ViewGroup parent, Fragment host) {
        player = PlayerBuilder.create()
                .withHost(host)
                .withContainer(parent)
                .withStyle(PlayerStyle.OFFLINE_VIDEO)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .addHierarchy(outerLayer)
                .withEventDispatcher(eventDispatcher)
                .withOrientation(Orientation.LANDSCAPE)
                .build();
        // A player that failed to prepare closes the host activity and shows a short toast; the
        // view is still bound and the loading state posted below.
        if (!player.isPrepared()) {
            if (host.getActivity() != null) {
                host.getActivity().finish();
            }
            ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.hr));
        }
        player.bindView(this);
        // Posting IDLE_LOADING puts the player into its loading state before any video info is
        // set.
        player.getVideoInfo().postPlayerState(PlayerState.IDLE_LOADING);
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        if (player == null) {
            return;
        }
        player.setVideoInfo(videoInfo);
    }

    @Override
    public void prepare() {
        if (player == null) {
            return;
        }
        player.prepare();
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.start();
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void bindView(Object attachTo) {
        if (player == null) {
            return;
        }
        player.bindView(attachTo);
    }

    @Override
    public void bindHost(Object host) {
        if (player == null) {
            return;
        }
        player.bindHost(host);
    }

    @Override
    public void bindSurface(Object surface) {
        if (player == null) {
            return;
        }
        player.bindSurface(surface);
    }

    @Override
    public int getPlayState() {
        if (player == null) {
            return 0;
        }
        return player.getPlayState();
    }

    /**
     * Reports only whether a wrapped player exists, not the wrapped player's own isPrepared
     * result.
     */
    @Override
    public boolean isPrepared() {
        return player != null;
    }

    @Override
    public PlayerContext getVideoInfo() {
        return player != null ? player.getVideoInfo() : null;
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // The checks are separate ifs, not a chain: error, pause, stop and completion store and
        // upload the history, while a playing state stores it without calling RecordServer.load.
        if (PlayerState.isErrorState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video error");
            storeHistory(true);
        }

        if (PlayerState.isPausingState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video pause");
            storeHistory(true);
        }

        if (PlayerState.isStopState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video stop");
            storeHistory(true);
        }

        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video complete");
            storeHistory(true);
        }

        if (PlayerState.isPlayingState(holder.getPlayerState())) {
            LogUtil.warn("WatchRecordLogic", "updateWatchRecord when video start play");
            storeHistory(false);
        }
    }


    @Subscribe
    public void onVideoTickEvent(DelayHolder updater) {
        // Example: each event adds 1000, so the thirtieth event reaches 30000, equal to
        // VIDEO_RECORD_INTERVAL, which saves without upload and resets the count to 0.
        if (videoTickElapsed < VIDEO_RECORD_INTERVAL) {
            videoTickElapsed += 1000L;
        }
        if (videoTickElapsed == VIDEO_RECORD_INTERVAL) {
            LogUtil.warn("WatchRecordLogic", "updateWatchRecord when video tick");
            storeHistory(false);
            videoTickElapsed = 0;
        }
    }

    /**
     * 关闭
     */
    @Subscribe
    public void onCloseHostEvent(PlaceholderLayer updater) {
        // A close event finishes the host activity only when both the fragment and its activity
        // still exist.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void stop() {
        LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video back");
        // Saving and uploading come first because storeHistory needs player, which is cleared a
        // few lines below.
        storeHistory(true);
        RecordServer.getInstance().getAdapter().onStop(hashCode());
        RecordServer.getInstance().getAdapter().onPause(hashCode());
        if (player != null) {
            // The wrapped player is handed this host through bindHost before the reference is
            // dropped.
            player.bindHost(this);
            player = null;
        }
        if (fragment != null && fragment.getActivity() instanceof CommonActivity) {
            CommonActivity activity = (CommonActivity) fragment.getActivity();
            activity.setPageListener((CommonActivity.BackInterceptor) null);
        }
    }

    @Override
    public void release() {
        // Drops the reference only; unlike stop, it stores no history and sends nothing to
        // RecordServer.
        player = null;
    }

    /**
     * Thirty tick events at 1000 each reach this value.
     */
    private static final long VIDEO_RECORD_INTERVAL = 30000L;

    private void storeHistory(boolean upload) {
        // Does nothing without a player.
        if (player == null) {
            return;
        }
        VideoInfo videoInfo = player.getVideoInfo().getCurrentVideo();
        if (videoInfo != null && videoSource != null) {
            // The second argument is the query built by OfflineUtils.buildQuery from cover URL,
            // cid and vid, and getItem compares it with each record's groupId.
            OfflineRecord record = videoSource.getItem(videoInfo.getVid(), OfflineUtils.buildQuery(videoInfo.getCoverUrl(), videoInfo.getCid(), videoInfo.getVid()));
            boolean isRecordNotFound = record == null;
            boolean ShouldStoreHistory = true;
            if (!isRecordNotFound) {
                // A charged record still updates its offline watch record below but is kept out of
                // RecordServer.
                if (record.isCharge) {
                    ShouldStoreHistory = false;
                }
            }
            LogUtil.warn("WatchRecordLogic", "store history" +
                    ", isRecordNotFound=" + isRecordNotFound +
                    ", ShouldStoreHistory=" + ShouldStoreHistory
                    + ", videoInfo= " + videoInfo);
            // Only a record found in the source updates the offline watch record: a completed
            // video stores a time-based record, any other state stores the playback position.
            if (!isRecordNotFound) {
                if (getVideoInfo().getPlayerInfo().getState() != PlayerState.PLAY_COMPLETION) {
                    WatchRecordManager.getInstance().updateRecord(WatchRecordUtils.createRecordWithPosition(videoInfo));
                } else {
                    WatchRecordManager.getInstance().updateRecord(WatchRecordUtils.createRecordWithTime(videoInfo));
                }
            }
            // A record not found keeps ShouldStoreHistory true, so it still reaches RecordServer.
            if (!ShouldStoreHistory) {
                return;
            }
            RecordServer.getInstance().addRecord(WatchRecordUtils.createRecord(videoInfo));
            // With upload true, RecordServer.load runs right after the record is added.
            if (upload) {
                RecordServer.getInstance().load();
            }
        } else {
            LogUtil.warn("WatchRecordLogic", "don't store history" +
                    ", videoInfo=" + videoInfo + ", mVideoSource=" + videoSource);
        }
    }
}

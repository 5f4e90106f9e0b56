/*
 * Bridges the ad SDK's player interface to the app's attachable player. It turns an immersive ad
 * poster into QADVideoData and then VideoInfo, and builds play parameters for the attach manager.
 * It also translates the app player's status and progress callbacks into IQADPlayerListener
 * events. The live player is never stored: every call looks it up by play key through the weakly
 * held AttachPlayManager. So control methods do nothing, and state queries return defaults, when
 * the manager is gone or has no proxy for the key. The constructor sets the data source first,
 * which fixes the play key used by later lookups. Listener events fan out through ListenerMgr.
 */
package com.tencent.submarine.business.mvvm.ad.feed.player;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADPlayerData;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.attachable.AttachPlayerListener;
import com.tencent.submarine.business.mvvm.attachable.IAttachPlayVM;
import com.tencent.submarine.business.mvvm.attachable.PlayerEventHandler;
import com.tencent.submarine.business.mvvm.utils.AdPlayerStatusConverter;
import com.tencent.submarine.promotionevents.usergold.WatchedAdCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Submarine播放适配器
 */
public class AdSubmarinePlayerAdapter implements IQADPlayer, IAttachPlayVM, AttachPlayerListener, IQADPlayerListener {
    private static final String TAG = "AdSubmarinePlayerAdapter";
    private static final int ERROR_CODE = -1;
    private static final String ERROR_STR = "Submarine_PLAY_ERR";
    /**
     * Stays empty until setDataSource receives non-null data. A later null data source leaves the
     * old key in place.
     */
    public String mPlayKey = "";
    /**
     * Null when the poster has no vid. Callbacks then pass null video data to listeners, and
     * watched-ad records fall back to "0".
     */
    public QADVideoData mVideoData;

    private ListenerMgr<IQADPlayerListener> mListenerMgr = new ListenerMgr<>();
    private AdImmersivePoster mImmersivePoster;
    private View mAnchorView;
    /**
     * Weak reference to the manager. Once it is collected, getAttachPlayManager and getPlayer
     * return null and every player call becomes a no-op.
     */
    private WeakReference<AttachPlayManager> mPlayerManagerRef;
    /**
     * Fixed scene string that getScene returns for every VideoInfo built here.
     */
    private static final String AD_SCENE = "playerUiType=6&sdtfrom=v5269";

    public AdSubmarinePlayerAdapter(AttachPlayManager manager, AdImmersivePoster immersivePoster) {
        mPlayerManagerRef = new WeakReference<>(manager);
        mImmersivePoster = immersivePoster;
        setDataSource(createQADVideoData());
    }

    /**
     * Returns null when there is no poster or its vid is null or empty (TextUtils.isEmpty covers
     * both). The key appends the poster's hashCode to "AdFeed_vid=" plus the vid. For example, vid
     * "abc" with hash 123 gives "AdFeed_vid=abc123", so posters with the same vid but differing
     * hashCodes get separate keys.
     */
    private QADVideoData createQADVideoData() {
        if (mImmersivePoster != null) {
            AdFeedVideoInfo videoInfo = mImmersivePoster.video_info;
            String vid = videoInfo != null ? videoInfo.vid : "";
            // A missing poster image gives an empty image URL rather than null.
            String imgUrl = mImmersivePoster.poster != null ? mImmersivePoster.poster.image_url : "";
            if (!TextUtils.isEmpty(vid)) {
                QADVideoData videoData = new QADVideoData();
                String playKey = "AdFeed_vid=" + vid;
                playKey += mImmersivePoster.hashCode();
                videoData.mPlayKey = playKey;
                videoData.setVid(vid);
                videoData.setAutoPlay(true);
                videoData.setImageUrl(imgUrl);
                return videoData;
            }
        }
        return null;
    }

    private long getLiveDuration() {
        // Falls back to 0 when the player, its live-data getter or the current duration value is
        // null.
        if (getPlayer() != null && getPlayer().getLiveDataGetter() != null && getPlayer().getLiveDataGetter().getLiveDuration().getValue() != null) {
            return getPlayer().getLiveDataGetter().getLiveDuration().getValue();
        }
        return 0;
    }


    /**
     * Returns null without a data source. Loop play is on, so playback produces the loop statuses
     * handled in onPlayerStatusChange. Video-info caching is off, and the report map marks the vid
     * and its play errors as coming from an ad.
     */
    public VideoInfo buildVideoInfo() {
        if (mVideoData != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVid(mVideoData.getVid());
            videoInfo.setShowPlayEndTips(false);
            videoInfo.setTitle(mVideoData.getTitle());
            videoInfo.setPosterUrl(mVideoData.getImageUrl());
            videoInfo.setShouldHideAd(true);
            videoInfo.setLoopPlay(true);
            // 关闭播放器的缓存
            videoInfo.setCanCacheVideoInfo(false);

            QQLiveLog.d("AdVideoInfo", "pb immersive feeds vid=" + videoInfo.getVid());
            Map<String, String> reportMap = new HashMap<>(2);
            reportMap.put("is_ad_vid", "1");
            reportMap.put("feeds_play_error_from", "ad");
            videoInfo.setReportMap(reportMap);
            // 注入场景
            videoInfo.setScene(getScene());
            return videoInfo;
        }
        return null;
    }

    private String getScene() {
        return AD_SCENE;
    }

    @Override
    public boolean isPlayEnable() {
        return false;
    }

    @Override
    public AttachPlayManager getAttachPlayManager() {
        return mPlayerManagerRef != null ? mPlayerManagerRef.get() : null;
    }

    @Override
    public void setAttachPlayManager(AttachPlayManager playManager) {
        mPlayerManagerRef = new WeakReference<>(playManager);
    }

    @Override
    public IAttachableSupplier getSubIAttachableSupplier() {
        return null;
    }

    @Override
    public void onPlayerPosterViewStub(ViewStub posterView) {

    }

    @Override
    public void onPlayerClick() {

    }

    @Override
    public String getPlayKey() {
        return mPlayKey;
    }

    @Override
    public void onReleasePlayer() {

    }

    @Override
    public ViewPlayParams getPlayParams() {
        // videoInfo may be null, in which case the vid parameter falls back to an empty string.
        // The key set here is the same one getPlayer later passes to getPlayerProxy.
        VideoInfo videoInfo = buildVideoInfo();
        ViewPlayParams viewPlayParams = new ViewPlayParams();
        viewPlayParams.setMetaData(videoInfo);
        viewPlayParams.setAutoPlay(true).setPlayerProxyType(AdFeedAttachPlayerProxy.class).setSmallScreen(false);
        viewPlayParams.putString("vid", videoInfo != null ? videoInfo.getVid() : "");
        viewPlayParams.putString("cid", "");
        viewPlayParams.setPlayKey(getPlayKey());
        viewPlayParams.setEventHandlerType(PlayerEventHandler.class);
        return viewPlayParams;
    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onMuteStateChange(boolean isMute) {

    }

    public PlayerWithUi getPlayer() {
        // Looks the proxy up by play key on every call. The cast relies on the proxy's player
        // being a PlayerWithUi, which AdFeedAttachPlayerProxy.buildPlayer returns.
        if (getAttachPlayManager() == null || getAttachPlayManager().getPlayerProxy(getPlayKey()) == null) {
            return null;
        }
        return (PlayerWithUi) getAttachPlayManager().getPlayerProxy(getPlayKey()).getPlayer();
    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public int getState() {
        // Converts the live app status to the SDK's int state. It returns 0 when anything along
        // the chain is null or the converter yields null.
        if (getPlayer() != null && getPlayer().getLiveDataGetter() != null &&
                getPlayer().getLiveDataGetter().getLivePlayerStatus() != null && getPlayer().getLiveDataGetter().getLivePlayerStatus().getValue() != null) {
            Integer playerState = AdPlayerStatusConverter.convertToAd(getPlayer().getLiveDataGetter().getLivePlayerStatus().getValue());
            if (playerState != null) {
                return playerState;
            }
        }
        return 0;
    }

    /**
     * 是否有错误信息
     */
    public boolean hasErrorInfo() {
        // Checked by onProgress to suppress progress while the player holds an error.
        return (getPlayer() != null && getPlayer().getPlayerStatusHolder() != null
                && getPlayer().getPlayerStatusHolder().getPlayerErrorInfo() != null);
    }

    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public void mute(boolean mute) {

    }

    @Override
    public QADPlayerData getPlayerData() {
        return null;
    }

    @Override
    public void onPlayerCompletion(QADVideoData videoInfo) {
        // This and the following callbacks replay one event to every registered listener through
        // ListenerMgr.startNotify, with the arguments unchanged.
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerCompletion(videoInfo);
            }
        });
    }

    @Override
    public void onPlayerInterrupt() {
        mListenerMgr.startNotify(IQADPlayerListener::onPlayerInterrupt);
    }

    @Override
    public void onPlayerCreated() {
        // The no-argument form forwards null player data to listeners.
        onPlayerCreated(null);
    }

    @Override
    public void onPlayerCreated(QADPlayerData playerData) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerCreated(playerData);
            }
        });
    }

    @Override
    public void onPlayerError(int code, String message) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerError(code, message);
            }
        });
    }

    @Override
    public void onPlayerPause(QADVideoData videoInfo) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerPause(videoInfo);
            }
        });
    }

    @Override
    public void onPlayerProgress(QADVideoData vid, AdPlayerData playerData) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerProgress(vid, playerData);
            }
        });
    }

    @Override
    public boolean registerHorizontalListener(IQADPlayerListener listener) {
        return false;
    }

    @Override
    public void unRegisterHorizontalListener(IQADPlayerListener listener) {

    }

    @Override
    public void onVideoPrepared(QADVideoData videoInfo) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onVideoPrepared(videoInfo);
            }
        });
    }

    @Override
    public void onPlayerStart(QADVideoData videoInfo, boolean isReplay, AdPlayerData playerData) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADPlayerListener>() {
            @Override
            public void onNotify(IQADPlayerListener listener) {
                listener.onPlayerStart(videoInfo, isReplay, playerData);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPlayerStatusChange(Player.PlayerStatus playerStatus) {
        QAdLog.i(TAG, "playerStatusChange:" + playerStatus);
        if (playerStatus == null) {
            return;
        }
        // PLAYING records the current ad and reports a first start with an empty AdPlayerData.
        // LOOP_START adds the vid to the watched cache and reports a replay start with null data.
        // Both completion statuses report completion, and ERROR reports code -1 with the fixed
        // error string. All other statuses are dropped.
        switch (playerStatus) {
            case STATUS_PLAYING:
                // Without video data the cache records "0" as the vid.
                WatchedAdCache.setCurrentAd(mVideoData != null ? mVideoData.getVid() : "0");
                onPlayerStart(mVideoData, false, new AdPlayerData());
                break;
            case STATUS_PAUSED:
                onPlayerPause(mVideoData);
                break;
            case STATUS_COMPLETE:
            case STATUS_LOOP_COMPLETE:
                onPlayerCompletion(mVideoData);
                break;
            case STATUS_ERROR:
                onPlayerError(ERROR_CODE, ERROR_STR);
                break;
            case STATUS_LOOP_START:
                WatchedAdCache.addAd(mVideoData != null ? mVideoData.getVid() : "0");
                onPlayerStart(mVideoData, true, null);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onProgress(@Nullable Long progress) {
        // While error info exists, progress events are dropped, so listeners get no progress after
        // an error until it is cleared.
        if (hasErrorInfo()) {//当前有错误信息，不通知进度信息
            QAdLog.i(TAG, "onProgress ignore");
            return;
        }
        // Null progress counts as 0. Current and display time both receive the same position, and
        // total time comes from the live duration. For example, progress 1500 with duration 30000
        // gives current = display = 1500 and total = 30000.
        long position = (progress == null) ? 0 : progress;
        AdPlayerData adPlayerData = new AdPlayerData();
        adPlayerData.mCurrentTime = position;
        adPlayerData.mDisplayTime = position;
        adPlayerData.mTotalTime = getLiveDuration();
        onPlayerProgress(mVideoData, adPlayerData);
    }

    @Override
    public void onVideoPrepared() {
        onVideoPrepared(mVideoData);
    }

    @Override
    public boolean registerListener(IQADPlayerListener listener) {
        QAdLog.i(TAG, "registerListener:" + listener);
        // Registration always reports success to the caller.
        mListenerMgr.register(listener);
        return true;
    }

    @Override
    public void unregisterListener(IQADPlayerListener listener) {
        mListenerMgr.unregister(listener);
    }

    @Override
    public void setDataSource(QADVideoData qadVideoData) {
        // Null clears the video data but keeps the previous play key, so getPlayer still looks up
        // the old proxy.
        mVideoData = qadVideoData;
        if (qadVideoData != null) {
            mPlayKey = qadVideoData.getPlayKey();
        }
    }

    @Override
    public void setDisplay(View anchor) {
        mAnchorView = anchor;
    }

    @Override
    public void setHorizontalDisplayView(View view) {

    }

    @Override
    public void start() {
        if (getPlayer() != null) {
            // Starting also hides the tip that pause() shows; both calls use the same tip text, so
            // it must stay identical in the two places.
            getPlayer().startPlay();
            getPlayer().hideTips("已暂停");
        }
    }

    @Override
    public void pause() {
        if (getPlayer() != null) {
            // Pausing shows the tip that start() later hides.
            getPlayer().pausePlay();
            getPlayer().showTips("已暂停");
        }
    }

    @Override
    public void replay() {

    }

    @Override
    public void stop() {
        if (getPlayer() != null) {
            getPlayer().stopPlay();
        }
    }

    /**
     * Passes the position unchanged to the player; does nothing when no player is found for the
     * key.
     */
    public void seekTo(int position) {
        if (getPlayer() != null) {
            getPlayer().seekTo(position);
        }
    }

    @Override
    public void updatePlayerStatus(int playerState) {
    }
}

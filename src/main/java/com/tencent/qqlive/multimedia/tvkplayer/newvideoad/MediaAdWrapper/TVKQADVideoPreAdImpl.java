/*
 * Plays pre-roll ads ahead of a main video and reports their progress to an AdPlayerListener.
 * loadAd builds a request on the main thread and hands it to a PreRollAdController, which calls
 * back through the AdEventListener methods here; onReceiveAd then lets dealReceivedAdItem play the
 * ads either as one joined URL or as a list of clips played one after another. Player events are
 * forwarded to PlayerHandler on a pooled handler thread, where they move the AdState machine
 * toward completion or error. When the surface is destroyed, the player is released and its
 * position recorded, and onSurfaceCreate reopens from that position. resetState tears down the
 * view, proxy downloads and thread, and is the common end of every close, skip, completion and
 * failure path.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.history.WatchedVidRecorder;
import com.tencent.qqlive.mediaad.cache.RecentIdCache;
import com.tencent.qqlive.mediaad.callback.AdEventListener;
import com.tencent.qqlive.mediaad.controller.PreRollAdController;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.preroll.LinkageView;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.multimedia.tvkcommon.config.PlayerConfigManager;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkplayer.ad.AdPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.ad.AdXmlBuilder;
import com.tencent.qqlive.multimedia.tvkplayer.ad.ClipInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayerCapability;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.view.PlayerVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.report.video_ad.params.AdReportAccount;
import com.tencent.qqlive.report.video_ad.data.params.AdReportParams;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TVKQADVideoPreAdImpl extends AdPlayerBase implements AdEventListener, AdPlayer {

    /**
     * Joined URL of all ad items built by AdXmlBuilder.buildJointPlayUrl; used only while
     * singleUrlMode is true, both for the first open and for reopening after the surface comes
     * back.
     */
    private String singleUrl;
    /**
     * Current player, replaced by createPlayer for every clip and every reopen; stop and release
     * paths set it to null, but resetState leaves it untouched, so error handling can still read
     * its error code afterwards.
     */
    private ITVKPlayerBase player = null;
    /**
     * Pooled thread whose looper runs PlayerHandler; release and resetState return it to
     * HandlerThreadPool together with the handler.
     */
    private HandlerThread playerThread = null;
    /**
     * View the ads render into; it is placed inside videoView, passed to each new player and to
     * the controller, and removed and nulled on the UI thread by resetState.
     */
    private PlayerVideoView displayView = null;
    private AdPlayer.AdPlayerListener adListener;
    private ITVKVideoViewBase videoView;
    /**
     * Duration of the main video from getVideoDuration, compared in onSkipAdClicked against
     * min_videosize_for_can_skip_video to decide whether a skip ends the ad at once.
     */
    private long videoDuration;
    /**
     * Sum of the durations of all received ad items, computed in onReceiveAd; getAdDuration and
     * getRemainTime use it, and release sets it back to 0.
     */
    private long totalAdDuration = 0L;
    private String format;
    private TVKPlayerVideoInfo videoInfo;
    /**
     * Starts true and is only ever set to false, in dealReceivedAdItem, when configuration or
     * device capability rules out joint play; from then on this instance plays clip by clip using
     * adUrlList and playIndex.
     */
    private boolean singleUrlMode = true;
    private boolean adReady = false;
    private PreRollAdController adController;
    /**
     * Set when the surface is destroyed during an active ad and cleared by onSurfaceCreate; while
     * set, both doPlay methods refuse to open a player and reportPlayPosition returns 0.
     */
    private boolean surfaceDestroyed = false;
    private TVKUserInfo userInfo;
    /**
     * Set when onSurfaceCreate reopens or reloads after a surface loss, cleared once onAdPrepared
     * is delivered; in clip mode it also sends a later clip's PLAYER_PREPARED down the full
     * prepared path instead of the auto-start path.
     */
    private boolean resumePending = false;
    /**
     * Records a pause requested while a later clip (playIndex at least 1) is still preparing in
     * clip mode; PLAYER_PREPARED consumes it by marking the state PLAYING without starting the
     * player.
     */
    private boolean pausePending = false;
    /**
     * Becomes true after the first startAd in PREPARED state; startMediaPlayer passes its negation
     * to the controller, so only the start made inside that first startAd reports true.
     */
    private boolean adStarted = false;
    /**
     * Makes onAllDownloadFinish reach the listener at most once per ad, whichever of the download
     * callback, message 26 or message 101 arrives first; resetState clears it for the next ad.
     */
    private boolean endNotified = false;
    private AdState adState = AdState.AD_STATE_NONE;
    private TVKQADVideoPreAdImpl.PlayerHandler playerHandler = null;
    /**
     * Mute and gain are cached here so createPlayer can apply them to every new player, including
     * players recreated for later clips or after a surface loss.
     */
    private boolean audioMuted = false;
    private float audioGain = 1.0F;
    /**
     * Set by onPauseAdApplied and cleared by onResumeAdApplied; while true, startAd, resumeAd and
     * onLandingViewClosed leave the player paused.
     */
    private boolean requestPaused = false;
    /**
     * Handle of the polling task started by startPositionTimer; stopPositionTimer cancels it and
     * clears the field.
     */
    private Future<?> positionTimer = null;
    /**
     * Set when PLAYER_PREPARED arrives before the display surface is ready; the next
     * onSurfaceCreate clears it and posts message 102, so onAdPrepared is delivered only once a
     * surface exists.
     */
    private boolean openOnSurfaceCreated = false;
    /**
     * Position at which the player is reopened after a surface loss; closeAdBySurfaceDestroy
     * captures it while playing and doPlayForSinglePlay resets it to 0 for each new clip.
     */
    private long lastPlayPosition;
    /**
     * Index into adUrlList of the clip now playing in clip mode; completion and force skip advance
     * it, and the durations of clips before it are summed to give the overall ad position.
     */
    private int playIndex;
    private List<ClipInfo> adUrlList;
    /**
     * Items parsed from the download proxy's startAdvPlay result; resetState uses each item's data
     * id, read as an int with 0 as default, to stop proxy playback.
     */
    private ArrayList<AdXmlBuilder.PlayInfo> proxyItems;
    /**
     * Set by onFailed for error codes 101 and 200; only while it is true do onClickReturn and
     * onClickPlay forward to the controller.
     */
    private boolean adErrorStop = false;
    /**
     * Set when the surface is destroyed while the ad request is still in flight (state CGIING);
     * onSurfaceCreate then issues loadAd again, and loadAd's posted runnable clears it.
     */
    private boolean cgiPending = false;
    /**
     * Hands every player event to playerHandler, so all player events are processed on the player
     * thread in order with the internal messages 101 and 102.
     */
    private ITVKPlayerBase.EventListener playerCallback = new ITVKPlayerBase.EventListener() {
        @Override
        public void onEvent(int what, int arg1, int arg2, Object obj) {
            HandlerUtils.sendMessage(TVKQADVideoPreAdImpl.this.playerHandler, what, arg1, arg2, obj);
        }
    };
    /**
     * Download proxy callback registered in dealReceivedAdItem and removed in resetState; it
     * shares the once-only endNotified guard with PlayerHandler cases 26 and 101.
     */
    private ITVKAdvDownloadListener downloadCallback = new ITVKAdvDownloadListener() {
        @Override
        public void onAllAdvDownloadFinish() {

            Logger2.info("TVKQADVideoPreAdImpl", " onAllAdvDownloadFinish, haveNotify: " + TVKQADVideoPreAdImpl.this.endNotified);
            if (TVKQADVideoPreAdImpl.this.adListener != null && !TVKQADVideoPreAdImpl.this.endNotified) {
                TVKQADVideoPreAdImpl.this.adListener.onAllDownloadFinish();
                TVKQADVideoPreAdImpl.this.endNotified = true;
            }

        }
    };
    /**
     * Surface lifecycle hook on displayView: creation resumes through onSurfaceCreate, destruction
     * tears down the player through closeAdBySurfaceDestroy, and size changes are ignored.
     */
    private ITVKVideoViewBase.IVideoViewCallBack viewCallback = new ITVKVideoViewBase.IVideoViewCallBack() {
        @Override
        public void onSurfaceCreated(Object arg) {
            TVKQADVideoPreAdImpl.this.onSurfaceCreate();
        }

        @Override
        public void onSurfaceChanged(Object arg) {
        }

        @Override
        public void onSurfaceDestroy(Object arg) {
            TVKQADVideoPreAdImpl.this.closeAdBySurfaceDestroy();
        }
    };

    /**
     * Creates the display view only when a target view and a proxy factory both exist, picking
     * createVideoView below API level 14 and createVideoView_Scroll otherwise. If no pooled thread
     * can be obtained, resetState runs and construction returns early, leaving playerHandler null
     * and the state DONE.
     */
    public TVKQADVideoPreAdImpl(Context context, ITVKVideoViewBase view) {
        this.appContext = context.getApplicationContext();
        this.videoView = view;
        ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
        if (this.videoView != null && proxyFactory != null) {
            if (Build.VERSION.SDK_INT < 14) {
                this.displayView = (PlayerVideoView) proxyFactory.createVideoView(this.appContext, false, true);
            } else {
                this.displayView = (PlayerVideoView) proxyFactory.createVideoView_Scroll(this.appContext);
            }

            this.displayView.addViewCallBack(this.viewCallback);
        }

        try {
            // The handler is bound to this thread's looper, so handleMessage and everything it
            // calls (completion, clip advance, error teardown) run on this thread rather than the
            // main thread.
            this.playerThread = HandlerThreadPool.getInstance().obtain("TVK_QADVideoPreAdImpl");
            this.playerHandler = new TVKQADVideoPreAdImpl.PlayerHandler(this.playerThread.getLooper());
        } catch (Throwable e) {
            this.resetState();
            Logger2.info("TVKQADVideoPreAdImpl", "thread start failed ");
            return;
        }

        this.playIndex = 0;
        this.adReady = false;
    }

    @Override
    public void updateUserInfo(TVKUserInfo info) {
        this.userInfo = info;
        Logger2.info("TVKQADVideoPreAdImpl", "updateUserInfo, uin: " + info.getUin() + ", vip: " + info.isVip());
    }

    @Override
    public void loadAd(final TVKPlayerVideoInfo info, final String fmt, final TVKUserInfo user) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                TVKQADVideoPreAdImpl.this.videoInfo = info;
                TVKQADVideoPreAdImpl.this.format = fmt;
                TVKQADVideoPreAdImpl.this.userInfo = user;
                TVKQADVideoPreAdImpl.this.videoInfo = info;
                TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_CGIING;
                TVKQADVideoPreAdImpl.this.cgiPending = false;
                Logger2.info("TVKQADVideoPreAdImpl", "load pre Ad, vid: " + info.getVid() + " cid: " + info.getCid() + ", uin: " + user.getUin() + ", isVip: " + user.isVip());
                TVKMediaPlayerConfig.AdConfig config = PlayerConfigManager.getAdConfig(info.getCid());
                AdXmlBuilder.setVideoInfo(info);
                // The main video duration is taken once here for onSkipAdClicked; the same value
                // is computed again below for setRequestInfo.
                TVKQADVideoPreAdImpl.this.videoDuration = TVKQADVideoPreAdImpl.this.getVideoDuration(TVKQADVideoPreAdImpl.this.videoInfo, TVKQADVideoPreAdImpl.this.format);
                TVKQADVideoPreAdImpl.this.initAdRequestParams(info, fmt, user, config);
                TVKQADVideoPreAdImpl.this.layoutDisplayView();
                TVKQADVideoPreAdImpl.this.ensureController();
                if (TVKQADVideoPreAdImpl.this.adController != null) {
                    AdInsideVideoRequest request = TVKQADVideoPreAdImpl.this.createAdRequest(info, fmt, user, config);
                    TVKQADVideoPreAdImpl.this.adController.setOldSdkRequest(TVKQADVideoPreAdImpl.this.createOldSdkRequest(info, fmt, config));
                    long duration = TVKQADVideoPreAdImpl.this.getVideoDuration(info, fmt);
                    TVKQADVideoPreAdImpl.this.adController.setRequestInfo(request, duration);
                    AdErrorInfo adErrorInfo = TVKQADVideoPreAdImpl.this.adController.checkRequestError();
                    if (adErrorInfo == null) {
                        TVKQADVideoPreAdImpl.this.adController.loadAd(request);
                    } else {
                        TVKQADVideoPreAdImpl.this.adController.setErrorCode(adErrorInfo.getErrorCode());
                        TVKQADVideoPreAdImpl.this.adController.notifyFailed(adErrorInfo);
                    }
                }

            }
        });
    }

    /**
     * Fills the parent in both directions (-1 is MATCH_PARENT) and centres the view (17 is
     * Gravity.CENTER). It first detaches displayView from any earlier parent, because Android
     * refuses to add a view that already has a parent. videoView is cast to ViewGroup, so it must
     * be one.
     */
    private void layoutDisplayView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = 17;
        if (this.displayView != null && this.videoView != null) {
            if (this.displayView.getParent() != null) {
                ((ViewGroup) this.displayView.getParent()).removeView(this.displayView);
            }

            ((ViewGroup) this.videoView).addView(this.displayView, lp);
        }

    }

    /**
     * Builds the controller only once per instance and registers this object as its listener,
     * which is how every AdEventListener callback below is reached. The context comes from
     * displayView when possible and falls back to AppInfo.getContext() when the view is missing or
     * yields none.
     */
    private void ensureController() {
        Object ctx = null;
        if (this.adController == null) {
            if (this.displayView != null) {
                ctx = ReportValueUtils.getViewContext(this.displayView);
            } else {
                Logger2.info("TVKQADVideoPreAdImpl", "mDisplayView is null");
            }

            if (ctx == null) {
                ctx = AppInfo.getContext();
            }

            this.adController = new PreRollAdController((Context) ctx);
            this.adController.setAdListener(this);
        }
    }

    /**
     * Assembles the request from helper builders. requestAdType is fixed at 1, and the platform
     * and SDK sections share the controller's current request id, so adController must not be null
     * here. watchedVidList stays null unless the video carries a previd config value.
     */
    private AdInsideVideoRequest createAdRequest(TVKPlayerVideoInfo info, String fmt, TVKUserInfo userInfo, TVKMediaPlayerConfig.AdConfig config) {
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.requestAdType = 1;
        request.adVideoInfo = this.createAdVideoInfo(info, fmt);
        request.adVipState = this.createAdVipState(userInfo);
        request.adPageInfo = this.createAdPageInfo(info, config);
        request.adOfflineInfo = this.createAdOfflineInfo(info, fmt);
        request.adVideoPlatformInfo = this.createAdVideoPlatformInfo(userInfo, this.adController.getRequestId());
        request.adSdkRequestInfo = this.createAdSdkRequestInfo(this.adController.getRequestId());
        request.freeFlowItem = this.getFreeFlowItem();
        request.filterMap = RecentIdCache.getInstance().getFilterMap();
        ArrayList<String> watchedVidList = this.getWatchedVidList(info);
        request.watchedVidList = watchedVidList;
        return request;
    }

    /**
     * Returns the recorded watched-vid list only when the "vinfo_key_previd" config value is
     * non-empty; otherwise it returns null, and the request goes out without the list.
     */
    private ArrayList<String> getWatchedVidList(TVKPlayerVideoInfo info) {
        ArrayList<String> watchedVidList = null;
        String seekId = info.getConfigMapValue("vinfo_key_previd", "");
        Logger2.debug("TVKQADVideoPreAdImpl", "秒播id：" + seekId + "VidList" + WatchedVidRecorder.getWatchedVidList());
        if (!TextUtils.isEmpty(seekId)) {
            watchedVidList = WatchedVidRecorder.getWatchedVidList();
        }

        return watchedVidList;
    }

    @Override
    public void preLoadNextAd(final TVKPlayerVideoInfo info, final String fmt, final TVKUserInfo user) {
        Logger2.info("TVKQADVideoPreAdImpl", "preLoadNextAd");
        if (info != null && user != null) {
            this.userInfo = user;
            String vid = info.getConfigMapValue("next_vid", "");
            String cid = info.getConfigMapValue("next_cid", "");
            if (TextUtils.isEmpty(vid)) {
                Logger2.info("TVKQADVideoPreAdImpl", "preLoadNextAd, vid empty, need not load, vid: " + vid + " cid: " + cid);
            } else {
                if (vid.equals(cid)) {
                    cid = "";
                }

                TVKMediaPlayerConfig.AdConfig config = PlayerConfigManager.getAdConfig(info.getCid());
                AdXmlBuilder.setVideoInfo(info);
                this.ensureController();
                if (this.adController != null) {
                    AdInsideVideoRequest request = this.createAdRequest(info, fmt, user, config);
                    if (request != null) {
                        if (request.adVideoInfo != null) {
                            request.adVideoInfo.vid = vid;
                            request.adVideoInfo.coverId = cid;
                        }

                        AdErrorInfo errorInfo = this.adController.checkRequestError();
                        if (errorInfo == null) {
                            this.adController.preloadAd(request);
                        } else {
                            this.adController.notifyFailed(errorInfo);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void setAdListener(AdPlayerListener listener) {
        this.adListener = listener;
    }

    @Override
    public void startAd() {
        if (this.adController == null) {
            Logger2.error("TVKQADVideoPreAdImpl", "startAd, mController is null, state: " + this.adState);
        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "startAd, mIsRequestPause: " + this.requestPaused);
            if (AdState.AD_STATE_PREPARED == this.adState) {
                this.adState = AdState.AD_STATE_PLAYING;

                try {
                    // OutOfMemoryError from scheduling the poll is caught on its own, so playback
                    // still starts even if the ad view is never revealed by the timer.
                    this.startPositionTimer();
                } catch (OutOfMemoryError e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }

                try {
                    if (!this.requestPaused) {
                        this.startMediaPlayer();
                    }
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }

                // Set only after startMediaPlayer, so the controller's first onAdStarted sees true
                // and later resumes see false.
                this.adStarted = true;
            } else if (this.adState == AdState.AD_STATE_ADSELECT_RECEIVED) {
                if (this.adController != null) {
                    this.adState = AdState.AD_STATE_ADSELECTING;
                    if (this.displayView != null) {
                        this.adController.showAdView(this.displayView);
                    } else {
                        Logger2.error("TVKQADVideoPreAdImpl", "onReceiveAdSelector, Dispview is error");
                    }
                }
            } else {
                this.resumeAd();
            }
        }

    }

    private void resumeAd() {
        // Clears a pause that was deferred while a later clip was preparing in clip mode, so its
        // PLAYER_PREPARED will start the player again.
        if (!this.singleUrlMode && this.adState == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.playIndex >= 1) {
            this.pausePending = false;
        }
        // Only an actually playing ad with a live player is restarted; in every other state the
        // call only logs. A null controller also blocks the restart.
        if (this.adState == AdState.AD_STATE_PLAYING && this.player != null) {
            Logger2.info("TVKQADVideoPreAdImpl", "resumeAd, mIsRequestPause:" + this.requestPaused);
            if (this.adController == null) {
                Logger2.warn("TVKQADVideoPreAdImpl", "resumeAd, have midPage, return");
            } else {
                try {
                    if (!this.requestPaused) {
                        this.startMediaPlayer();
                    }
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }

            }
        } else {
            Logger2.warn("TVKQADVideoPreAdImpl", "resumeAd, state error or mediaPlayer is null, state: " + this.adState);
        }

    }

    /**
     * Pauses the player only in PLAYING state with a live player. In clip mode, while a later clip
     * (index at least 1) is preparing and the surface is intact, the pause is stored in
     * pausePending and the method returns without touching the player.
     */
    @Override
    public void pauseAd() {
        // a clip is still being prepared in single-url mode: remember the pause for PLAYER_PREPARED
        if (!this.singleUrlMode && this.adState == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.playIndex >= 1) {
            this.pausePending = true;
            return;
        }

        if (this.adState == AdState.AD_STATE_PLAYING && this.player != null) {
            Logger2.info("TVKQADVideoPreAdImpl", "pauseAd");

            try {
                this.pauseMediaPlayer();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        } else {
            Logger2.warn("TVKQADVideoPreAdImpl", "pauseAd, state error or mediaPlayer is null mAdState:" + this.adState + " mMediaPlayer:" + this.player);
        }
    }

    @Override
    public void release() {
        Logger2.info("TVKQADVideoPreAdImpl", "release");
        if (this.adController != null) {
            this.adController.release();
        }

        this.stopPositionTimer();
        this.totalAdDuration = 0L;
        this.adListener = null;

        try {
            if (this.playerThread != null) {
                HandlerThreadPool.getInstance().recycle(this.playerThread, this.playerHandler);
                this.playerThread = null;
            }

            if (this.playerHandler != null) {
                this.playerHandler = null;
            }
        } catch (Throwable e) {
            ;
        }

        this.appContext = null;
    }

    @Override
    public void closeAdBySurfaceDestroy() {
        Logger2.info("TVKQADVideoPreAdImpl", "CloseAdVideoBySurfaceDestroy");
        if (this.adState != AdState.AD_STATE_NONE && this.adState != AdState.AD_STATE_DONE) {
            this.surfaceDestroyed = true;
            if (this.adState == AdState.AD_STATE_CGIING) {
                this.cgiPending = true;
            } else if (this.adState == AdState.AD_STATE_ADSELECTING) {
                if (this.adController != null) {
                }
            } else if (this.adState != AdState.AD_STATE_ADSELECT_RECEIVED) {
                try {
                    // Position is taken only while PLAYING; in other player states
                    // lastPlayPosition keeps its previous value, which doPlayForSinglePlay sets
                    // to 0 for each new clip.
                    if (this.adState == AdState.AD_STATE_PLAYING) {
                        this.lastPlayPosition = this.player.getCurrentPosition();
                    }

                    Logger2.info("TVKQADVideoPreAdImpl", "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + this.lastPlayPosition);
                    if (this.player == null) {
                        return;
                    }

                    // pauseAd runs before release, so the controller receives onAdPaused for a
                    // playing ad before its player disappears.
                    this.pauseAd();
                    this.player.release();
                    this.player = null;
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }
            }

        } else {
            Logger2.error("TVKQADVideoPreAdImpl", "CloseAdVideoBySurfaceDestroy， state is none oe done, return ");
        }
    }

    @Override
    public void closeAd() {
        synchronized (this) {
            try {
                Logger2.info("TVKQADVideoPreAdImpl", "CloseVideo, state: " + this.adState);
                if (this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE) {
                    this.adState = AdState.AD_STATE_DONE;
                    if (this.adController != null) {
                        this.adController.close(QAdBaseVideoView.SkipCause.USER_RETURN);
                    }

                    if (this.player == null) {
                        Logger2.error("TVKQADVideoPreAdImpl", "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            // The pause comes before stop so the controller is told the ad paused,
                            // because pauseMediaPlayer also calls onAdPaused.
                            this.pauseMediaPlayer();
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }

                        try {
                            this.player.stop();
                            this.player = null;
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }
                    }
                }

                this.resetState();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        }
    }

    @Override
    public void closeAdAndReleasePlayer() {
        synchronized (this) {
            try {
                Logger2.info("TVKQADVideoPreAdImpl", "CloseVideo, state: " + this.adState);
                if (this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE) {
                    this.adState = AdState.AD_STATE_DONE;
                    if (this.adController != null) {
                        this.adController.close(QAdBaseVideoView.SkipCause.USER_RETURN);
                    }

                    if (this.player == null) {
                        Logger2.error("TVKQADVideoPreAdImpl", "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            this.pauseMediaPlayer();
                        } catch (Exception e) {
                            ;
                        }

                        try {
                            this.player.release();
                            this.player = null;
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }
                    }
                }

                this.resetState();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        }
    }

    @Override
    public void closeAdForTimeout() {
        synchronized (this) {
            try {
                Logger2.info("TVKQADVideoPreAdImpl", "CloseAdForTimeout, state: " + this.adState);
                if (this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE) {
                    this.adState = AdState.AD_STATE_DONE;
                    if (this.adController != null) {
                        this.adController.close(QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT);
                    }

                    if (this.player == null) {
                        Logger2.error("TVKQADVideoPreAdImpl", "CloseAdForTimeout, mMediaPlayer is null");
                    } else {
                        try {
                            this.pauseMediaPlayer();
                        } catch (Exception e) {
                            Logger2.error("TVKQADVideoPreAdImpl", "mMediaPlayer.pause() Exception ");
                            e.printStackTrace(System.out);
                        }

                        try {
                            this.player.stop();
                            this.player = null;
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }
                    }
                }

                this.resetState();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        }
    }

    @Override
    public void skipAd() {
        Logger2.info("TVKQADVideoPreAdImpl", "SkipAd ");
        if (this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE) {
            this.adState = AdState.AD_STATE_DONE;
            if (this.adController != null) {
                this.adController.close(QAdBaseVideoView.SkipCause.USER_SKIP);
            }

            if (this.player == null) {
                Logger2.error("TVKQADVideoPreAdImpl", "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    this.player.stop();
                    this.player = null;
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }
            }
        }

        this.resetState();
    }

    @Override
    public boolean setOutputMute(boolean bMute) {
        this.audioMuted = bMute;
        if (this.player != null) {
            this.player.setOutputMute(bMute);
        }

        return true;
    }

    @Override
    public void setAudioGainRatio(float gain) {
        this.audioGain = gain;

        try {
            if (this.player != null) {
                this.player.setAudioGainRatio(this.audioGain);
            }
        } catch (Exception e) {
            Logger2.info("TVKQADVideoPreAdImpl", "setAudioGainRatio exception：" + this.audioGain);
        }

    }

    @Override
    public void onSurfaceCreate() {
        int errCode = 0;
        if (this.openOnSurfaceCreated) {
            Logger2.info("TVKQADVideoPreAdImpl", "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            this.openOnSurfaceCreated = false;
            HandlerUtils.sendMessageDelayed(this.playerHandler, 102, 0, 0, null, 200L);
        } else if (this.surfaceDestroyed) {
            this.surfaceDestroyed = false;
            if (this.cgiPending) {
                Logger2.info("TVKQADVideoPreAdImpl", "OnSurfaceCreate, ContinuePlay, need get url");
                // loadAd's runnable resets the state to CGIING and clears cgiPending, so the whole
                // request cycle starts again for the same video and user.
                this.loadAd(this.videoInfo, this.format, this.userInfo);
                this.resumePending = true;
                if (this.adListener != null) {
                    this.adListener.onContinuePlay();
                }
            } else if (this.adState == AdState.AD_STATE_ADSELECTING) {
                if (this.adController != null) {
                }
            } else if (this.adState != AdState.AD_STATE_ADSELECT_RECEIVED) {
                Logger2.info("TVKQADVideoPreAdImpl", "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPlayPosition);
                this.resumePending = true;
                if (this.adListener != null) {
                    this.adListener.onContinuePlay();
                }

                // The state goes back to PREPARING, so the coming PLAYER_PREPARED takes the full
                // prepared path, and resumePending keeps clip mode from auto-starting. For
                // example, a loss at 3500 ms into the clip at index 1 reopens that clip at 3500.
                this.adState = AdState.AD_STATE_PREPARING;

                try {
                    this.createPlayer(this.selectPlayerType());
                    if (this.singleUrlMode) {
                        this.player.openMediaPlayer(this.singleUrl, null, this.lastPlayPosition, 0L);
                    } else {
                        this.player.openMediaPlayer(this.adUrlList.get(this.playIndex).getUrl(), null, this.lastPlayPosition, 0L);
                    }
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                    Logger2.info("TVKQADVideoPreAdImpl", "OnSurfaceCreate, ContinuePlay, exception happed " + e.toString());
                    if (this.adController != null) {
                        // On a reopen failure the listener gets error 112112 with the controller's
                        // played duration as the second argument, after the controller is closed
                        // with PLAY_FAILED and the state is reset.
                        errCode = this.adController.getPlayedDuration();
                        this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                    }

                    this.resetState();
                    if (this.adListener != null) {
                        this.adListener.onAdError(112112, errCode);
                    }
                }
            }
        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "OnSurfaceCreate, ContinuePlay, do nothing");
        }

    }

    @Override
    public void onVideoViewChanged(Object arg) {
        if (this.player != null) {
            this.player.updateVideoView(this.displayView);
        }

    }

    @Override
    public boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public long getAdDuration() {
        return this.totalAdDuration;
    }

    @Override
    public boolean hasMidPage() {
        return false;
    }

    @Override
    public boolean isWarnerVideo() {
        return this.adController != null ? this.adController.isWarnerVideo() : false;
    }

    @Override
    public void onRealVideoStart() {
    }

    /**
     * True from the moment the surface is lost until the reopened or reloaded ad delivers
     * onAdPrepared.
     */
    @Override
    public boolean isContinuePlaying() {
        return this.resumePending || this.surfaceDestroyed;
    }

    @Override
    public boolean isNotStarted() {
        return !this.adStarted;
    }

    /**
     * False whenever there is no player or the ad is NONE or DONE; otherwise the player's own
     * pause state is returned.
     */
    @Override
    public boolean isPausing() {
        return this.player == null || this.adState == AdState.AD_STATE_DONE || this.adState == AdState.AD_STATE_NONE ? false : this.player.isPausing();
    }

    /**
     * The ad-select phase counts as playing even without a player; otherwise the player's state is
     * returned, provided the ad is active.
     */
    @Override
    public boolean isPlaying() {
        return this.adState == AdState.AD_STATE_ADSELECTING ? true : (this.player != null && this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE ? this.player.isPlaying() : false);
    }

    @Override
    public void onClickReturn() {
        if (this.adController != null && this.adErrorStop) {
            Logger2.info("TVKQADVideoPreAdImpl", "onClickReturn");

            try {
                this.adController.close(QAdBaseVideoView.SkipCause.USER_RETURN);
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }
        }

    }

    @Override
    public void onClickPlay() {
        if (this.adController != null && this.adErrorStop) {
            Logger2.info("TVKQADVideoPreAdImpl", "onClickPlay");

            try {
                this.adController.informVideoPlayed();
            } catch (Exception e) {
                Logger2.info("TVKQADVideoPreAdImpl", "informVideoPlayed exception, :" + e.toString());
            }
        }

    }

    @Override
    public long getRemainTime() {
        return this.getAdDuration() - this.getCurrentPosition();
    }

    /**
     * In joint mode this is the player's position in the joined stream, or 0 without a player. In
     * clip mode the durations of all clips before playIndex are added to the current player
     * position, in any state. For example, clips of 15000 and 10000 with playIndex 1 and the
     * player at 4000 give 19000.
     */
    @Override
    public long getCurrentPosition() {
        long duration = 0L;
        if (this.singleUrlMode) {
            if (this.player != null) {
                duration = this.player.getCurrentPosition();
            }
        } else {
            int tDurtion = 0;

            for (int i = 0; i < this.playIndex; ++i) {
                tDurtion = (int) (tDurtion + this.adUrlList.get(i).getDuration());
            }

            if (this.player != null) {
                duration = tDurtion + (int) this.player.getCurrentPosition();
            } else {
                duration = tDurtion;
            }
        }

        return duration;
    }

    @Override
    public String getRequestId() {
        // Returns "NONE" when there is no controller or it has no request id yet.
        return this.adController != null && !TextUtils.isEmpty(this.adController.getRequestId()) ? this.adController.getRequestId() : "NONE";
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        Logger2.info("TVKQADVideoPreAdImpl", "onKeyEvent");
        return false;
    }

    @Override
    public void updateFeedback(Map<String, Object> feedback) {
        if (this.adController != null) {
            this.adController.updateFeedback(feedback);
        }

    }

    @Override
    public int captureImageInTime(int width, int height) {
        int ret = -1;
        if (this.adState == AdState.AD_STATE_PLAYING && this.player != null) {
            Logger2.info("TVKQADVideoPreAdImpl", "CaptureImageInTime, width:" + width + " height:" + height + " position: " + this.player.getCurrentPosition());
            if (width <= 0 || height <= 0) {
                width = this.player.getVideoWidth();
                height = this.player.getVideoHeight();
            }

            String url = "";
            if (this.adUrlList != null && this.adUrlList.get(this.playIndex) != null) {
                url = this.adUrlList.get(this.playIndex).getUrl();
            }

            String videoUrl = this.singleUrlMode ? this.singleUrl : url;
            ret = this.player.captureImageInTime(videoUrl, 99, width, height, TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue(), TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue(), TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue());
            if (ret < 0) {
                ret = -1;
            }

            return ret;
        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "CaptureImageInTime, mediaplayer is not running");
            return -1;
        }
    }

    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase infoView) {
        if (infoView != null && infoView instanceof PlayerVideoView) {
            this.videoView = (PlayerVideoView) infoView;

            if (this.displayView != null && this.displayView.getParent() != null) {
                this.displayView.removeViewCallBack(this.viewCallback);
                this.displayView.removeAllViews();
                ((ViewGroup) this.displayView.getParent()).removeView(this.displayView);
            }

            ITVKProxyFactory proxyFactory = TVKSDKMgr.getProxyFactory();
            if (this.videoView != null && proxyFactory != null) {
                if (Build.VERSION.SDK_INT < 14) {
                    this.displayView = (PlayerVideoView) proxyFactory.createVideoView(this.appContext, false, true);
                } else {
                    this.displayView = (PlayerVideoView) proxyFactory.createVideoView_Scroll(this.appContext);
                }

                this.displayView.addViewCallBack(this.viewCallback);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                lp.gravity = 17;
                if (this.videoView != null) {
                    if (this.videoView instanceof ViewGroup) {
                        ((ViewGroup) this.videoView).addView(this.displayView, lp);
                    }
                }

                if (this.adState == AdState.AD_STATE_PLAYING) {
                    if (this.displayView != null && this.adController != null) {
                        try {
                            this.adController.updateAdView(this.displayView);
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }
                    }
                }

                if (this.player != null) {
                    this.player.updateVideoView(this.displayView);
                }
            }
        } else {
            this.videoView = null;
        }

    }

    @Override
    public void setCountdownStatus(boolean isCountdown) {
        if (this.adController != null) {
            this.adController.setCountdownStatus(isCountdown);
        }

    }

    /**
     * Common teardown for the end of an ad. It stops proxy playback for each proxy item and
     * unregisters the download listener, removes the display view on the UI thread, sets the state
     * to DONE, clears the per-ad flags and playIndex, and returns the thread to the pool.
     * surfaceDestroyed, resumePending, requestPaused, singleUrlMode and player are left as they
     * are.
     */
    private void resetState() {
        Logger2.info("TVKQADVideoPreAdImpl", "Reset");
        int i;
        if (this.proxyItems != null) {
            for (AdXmlBuilder.PlayInfo item : this.proxyItems) {
                if (TVKFactoryManager.getPlayManager() != null) {
                    i = ReportValueUtils.optInt(item.getDataId(), 0);
                    TVKFactoryManager.getPlayManager().stopPlay(i);
                }
            }
        }

        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }

        // View changes are posted to the UI thread because Android only allows view hierarchy
        // changes there, and resetState is also reached from the player thread. Both fields are
        // nulled inside the runnable, so they stay usable until it runs.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TVKQADVideoPreAdImpl.this.displayView != null && TVKQADVideoPreAdImpl.this.displayView.getParent() != null) {
                    TVKQADVideoPreAdImpl.this.displayView.removeViewCallBack(TVKQADVideoPreAdImpl.this.viewCallback);
                    TVKQADVideoPreAdImpl.this.displayView.removeAllViews();
                    ((ViewGroup) TVKQADVideoPreAdImpl.this.displayView.getParent()).removeView(TVKQADVideoPreAdImpl.this.displayView);
                    TVKQADVideoPreAdImpl.this.displayView = null;
                }

                TVKQADVideoPreAdImpl.this.videoView = null;
            }
        });
        this.endNotified = false;
        this.adState = AdState.AD_STATE_DONE;
        this.adStarted = false;
        this.pausePending = false;
        this.playIndex = 0;
        this.adReady = false;

        try {
            if (this.playerThread != null) {
                HandlerThreadPool.getInstance().recycle(this.playerThread, this.playerHandler);
                this.playerThread = null;
            }

            if (this.playerHandler != null) {
                // After this, the player event forwarder and the internal messages have no handler
                // to target until a new thread is obtained.
                this.playerHandler = null;
            }
        } catch (Throwable e) {
            Logger2.printException("TVKQADVideoPreAdImpl", e);
        }

    }

    @Override
    public void onReceiveAd(AdVideoItemHolder[] itmes, int type) {
        synchronized (this) {
            try {
                if (this.adState != AdState.AD_STATE_DONE && this.adState != AdState.AD_STATE_NONE) {
                    if (itmes != null) {
                        boolean isWarnerVideo = false;
                        if (this.adController != null) {
                            isWarnerVideo = this.adController.isWarnerVideo();
                        }

                        Logger2.info("TVKQADVideoPreAdImpl", "onReceiveAd, type: " + type + ", itmes: " + itmes.length + ", isWarner: " + isWarnerVideo);
                        this.totalAdDuration = 0L;

                        int i;
                        for (i = 0; i < itmes.length; ++i) {
                            AdVideoItemHolder holder = itmes[i];
                            if (holder != null && holder.videoItem != null && holder.videoItem.videoItem != null) {
                                this.totalAdDuration += (long) itmes[i].videoItem.videoItem.duration;
                            }
                        }

                        if (this.adListener != null && this.adState != AdState.AD_STATE_ADSELECTING) {
                            this.adListener.onReceivedAdDuration(this.totalAdDuration);
                        }

                        this.adState = AdState.AD_STATE_RECEIVED_ADURL;
                        this.dealReceivedAdItem(itmes);
                        HashMap<Integer, Object> vidItems = new HashMap<>();

                        for (i = 0; i < itmes.length; ++i) {
                            AdVideoItemHolder holder = itmes[i];
                            if (holder != null && holder.videoItem != null && holder.videoItem.videoItem != null) {
                                Map<String, String> eachItemInfo = new HashMap<>();
                                eachItemInfo.put("format", String.valueOf(holder.videoItem.videoItem.encodeFormat));
                                eachItemInfo.put("vid", String.valueOf(holder.videoItem.videoItem.vid));
                                eachItemInfo.put("duration", String.valueOf(holder.videoItem.videoItem.duration));
                                vidItems.put(i, eachItemInfo);
                            }
                        }

                        if (this.adListener != null) {
                            // This report is sent after dealReceivedAdItem, so the listener may
                            // receive it after playback has already been opened or the ad has
                            // already been ended by a failure.
                            this.adListener.onReceivedAdInfo(vidItems);
                        }
                    } else {
                        Logger2.error("TVKQADVideoPreAdImpl", "dealReceivedAdItem, array is null");
                        if (this.adController != null) {
                            this.adController.onAdEmpty();
                            this.adController.close(QAdBaseVideoView.SkipCause.OTHER_REASON);
                        }

                        this.resetState();
                        if (this.adListener != null) {
                            this.adListener.onAdCompletion(0);
                        }
                    }

                    return;
                }

                Logger2.info("TVKQADVideoPreAdImpl", "onReceiveAd state error, state: " + this.adState);
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        }
    }

    /**
     * Turns received items into playback. A null array ends the ad as empty, and a listener that
     * does not need the ad ends it with REQUEST_TIMEOUT as the cause. Otherwise it checks whether
     * every item is already loaded, chooses joint or clip mode, and optionally routes URLs through
     * the download proxy before opening the first player. Any exception ends the ad with error
     * 999.
     */
    private void dealReceivedAdItem(AdVideoItemHolder[] items) {
        if (items == null) {
            Logger2.error("TVKQADVideoPreAdImpl", "dealReceivedAdItem, array is null");
            if (this.adController != null) {
                this.adController.onAdEmpty();
                this.adController.close(QAdBaseVideoView.SkipCause.OTHER_REASON);
            }

            this.resetState();
            if (this.adListener != null) {
                this.adListener.onAdCompletion(0);
            }

        } else if (this.adListener != null && !this.adListener.needPlayAd()) {
            Logger2.error("TVKQADVideoPreAdImpl", "dealReceivedAdItem, need not play ad, ");
            if (this.adController != null) {
                this.adController.onAdEmpty();
                this.adController.close(QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT);
            }

            this.resetState();
            this.adListener.onAdCompletion(0);
        } else {
            boolean isWarnerVideo = false;
            if (this.adController != null) {
                isWarnerVideo = this.adController.isWarnerVideo();
            }

            Logger2.info("TVKQADVideoPreAdImpl", "dealReceivedAdItem, itmes: " + items.length + ", isWarner: " + isWarnerVideo);
            boolean isLocalFileForAll = true;

            // Each holder is dereferenced here, outside the try block, so an exception from this
            // loop reaches onReceiveAd's catch rather than the PLAY_FAILED path below.
            for (AdVideoItemHolder item : items) {
                if (!item.loaded) {
                    isLocalFileForAll = false;
                    break;
                }
            }

            Logger2.info("TVKQADVideoPreAdImpl", "isLocalFileForAll:" + isLocalFileForAll);
            TVKMediaPlayerConfig.AdConfig adConfig = PlayerConfigManager.getAdConfig(this.videoInfo.getCid());
            // Joint play needs all three: pre_ad_player equal to "self" ignoring case, self player
            // support on the device, and use_joint_play. If any one fails, this instance switches
            // to clip mode for good.
            if (!TVKMediaPlayerConfig.AdPlayerConfig.config.pre_ad_player.equalsIgnoreCase("self") || !PlayerCapability.isSelfPlayerSupported(this.appContext) || !TVKMediaPlayerConfig.AdPlayerConfig.config.use_joint_play) {
                this.singleUrlMode = false;
            }

            this.adState = AdState.AD_STATE_PREPARING;

            try {
                // The download proxy is used only when at least one item is not local, downloads
                // are enabled for this cid, a play manager with P2P exists and use_proxy is on.
                // Otherwise the URLs are built straight from the items.
                if (!isLocalFileForAll && adConfig.is_use_download && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isExistP2P() && TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()) {
                    Logger2.info("TVKQADVideoPreAdImpl", "use download local proxy ");
                    if (TVKFactoryManager.getPlayManager() != null) {
                        TVKFactoryManager.getPlayManager().setCookie(this.userInfo.getLoginCookie());
                        TVKFactoryManager.getPlayManager().pushEvent(6);
                        TVKFactoryManager.getPlayManager().setAdvDownloadListener(this.downloadCallback);
                        String params = AdXmlBuilder.buildProxyAdInfo(items);
                        // An empty proxy result leaves the URLs built from the items alone. A
                        // non-empty result is parsed into proxyItems, which both shape the URLs
                        // and are kept so resetState can stop them.
                        String result = TVKFactoryManager.getPlayManager().startAdvPlay(params);
                        if (this.singleUrlMode) {
                            if (TextUtils.isEmpty(result)) {
                                this.singleUrl = AdXmlBuilder.buildJointPlayUrl(items);
                                this.doPlayForJointPlay();
                            } else {
                                this.proxyItems = AdXmlBuilder.parseProxyResult(result);
                                this.singleUrl = AdXmlBuilder.buildJointPlayUrl(items, this.proxyItems);
                                this.doPlayForJointPlay();
                            }
                        } else if (TextUtils.isEmpty(result)) {
                            this.adUrlList = AdXmlBuilder.buildClipList(items);
                            this.doPlayForSinglePlay();
                        } else {
                            this.proxyItems = AdXmlBuilder.parseProxyResult(result);
                            this.adUrlList = AdXmlBuilder.buildClipList(items, this.proxyItems);
                            this.doPlayForSinglePlay();
                        }
                    }
                } else if (this.singleUrlMode) {
                    this.singleUrl = AdXmlBuilder.buildJointPlayUrl(items);
                    this.doPlayForJointPlay();
                } else {
                    this.adUrlList = AdXmlBuilder.buildClipList(items);
                    this.doPlayForSinglePlay();
                }

                // When every item is already local, message 101 tells the listener at once that
                // all downloads are finished, subject to the same once-only guard.
                if (isLocalFileForAll) {
                    Logger2.info("TVKQADVideoPreAdImpl", " all ad is local file, haveNotify: " + this.endNotified);
                    HandlerUtils.sendMessage(this.playerHandler, 101, 0, 0, null);
                }
            } catch (Exception e) {
                Logger2.error("TVKQADVideoPreAdImpl", "dealReceivedAdItem, pack Exception");
                if (this.adController != null) {
                    this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                }

                if (this.adListener != null) {
                    this.adListener.onAdError(999, 0);
                }

                this.resetState();
            }

        }
    }

    /**
     * Opens the joined URL from position 0. Nothing is opened once the ad is DONE or while the
     * surface is gone; after a surface loss, onSurfaceCreate reopens later. An empty URL is thrown
     * as an exception, so it takes the same PLAY_FAILED path and error 112112 as any open failure,
     * with the played duration as the second value.
     */
    private void doPlayForJointPlay() {
        if (this.adState == AdState.AD_STATE_DONE) {
            Logger2.error("TVKQADVideoPreAdImpl", "doPlayForJointPlay, is closed");
        } else if (this.surfaceDestroyed) {
            Logger2.error("TVKQADVideoPreAdImpl", "doPlayForJointPlay, surface destroy, don't play");
        } else {
            String errMsg = "doPlayForJointPlay, exception happed ";
            int errCode = 0;

            try {
                Logger2.info("TVKQADVideoPreAdImpl", "doPlayForJointPlay, Ad doPlay");
                Logger2.debug("TVKQADVideoPreAdImpl", "current Play Url: " + this.singleUrl);
                this.adState = AdState.AD_STATE_PREPARING;
                if (TextUtils.isEmpty(this.singleUrl)) {
                    throw new Exception("url is NULL");
                }

                try {
                    // Stops any previous player; every exception, including the one thrown when no
                    // player exists yet, is ignored, so a fresh player is created in either case.
                    this.player.stop();
                } catch (Exception e) {
                    ;
                }

                this.createPlayer(this.selectPlayerType());
                this.player.openMediaPlayer(this.singleUrl, null, 0L, 0L);
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
                Logger2.info("TVKQADVideoPreAdImpl", errMsg + e.toString());
                if (this.adController != null) {
                    errCode = this.adController.getPlayedDuration();
                    this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                }

                this.resetState();
                if (this.adListener != null) {
                    this.adListener.onAdError(112112, errCode);
                }
            }

        }
    }

    /**
     * Type 2 builds the self player, which loses hardware acceleration when is_ad_use_ha is off;
     * any other type builds the system player. Either player also loses it when the device lacks
     * hardware decoding. Options come from the ad config for this cid and the global player
     * config, and cached mute and gain are re-applied so a new player matches the previous one.
     */
    private void createPlayer(int playerType) {
        TVKMediaPlayerConfig.AdConfig adConfig = PlayerConfigManager.getAdConfig(this.videoInfo.getCid());
        if (2 == playerType) {
            this.player = PlayerFactory.createSelfPlayer(this.appContext, this.displayView);
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue()) {
                this.player.disableHardwareAcceleration();
            }
        } else {
            this.player = PlayerFactory.createSystemPlayer(this.appContext, this.displayView);
        }

        this.player.setEventListener(this.playerCallback);
        if (!PlayerCapability.isHardwareDecodeSupported(this.appContext)) {
            this.player.disableHardwareAcceleration();
        }

        this.player.setPlayerOption(14, TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue());
        // The configured ad timeout is scaled by 1000 for option 45 and by 1000000 for option 44,
        // so a value of 10 is passed as 10000 and 10000000; option 45 also gets the retry count.
        this.player.setPlayerOption(45, adConfig.max_adplay_timeout * 1000, adConfig.max_adretry_times, 0L);
        this.player.setPlayerOption(44, 0, adConfig.max_adplay_timeout * 1000 * 1000, 0L);
        this.player.setPlayerOption(3, 99);
        this.player.setPlayerOption(1, 0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue() * 1000, 0L);
        this.player.setPlayerOption(2, 0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue() * 1000, 0L);
        this.player.setPlayerOption(6, TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue());
        this.player.setPlayerOption(7, TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue());
        this.player.setPlayerOption(8, TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue());
        // Passed only when positive, so a value of 0 or less keeps the player's default.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
            this.player.setPlayerOption(21, TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());
        }

        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()) {
            this.player.setPlayerOption(31, 1);
        }

        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
            this.player.setPlayerOption(40, 1);
        }

        if (this.audioMuted) {
            this.player.setOutputMute(this.audioMuted);
        }

        if (this.audioGain != 1.0F) {
            this.player.setAudioGainRatio(this.audioGain);
        }

    }

    /**
     * Chooses 2 (self player) unless pre_ad_player is "system" ignoring case or the device cannot
     * run the self player, then chooses 1 (system). The choice is reported to the listener as info
     * 11. Any pre_ad_player value other than "self" or "system" therefore gives clip mode, but
     * still with the self player.
     */
    private int selectPlayerType() {
        int playerType = 2;
        String tag = "use self player";
        if (TVKMediaPlayerConfig.AdPlayerConfig.config.pre_ad_player.equalsIgnoreCase("system") || !PlayerCapability.isSelfPlayerSupported(this.appContext)) {
            playerType = 1;
            tag = "use_self_player is false or self player is not supported";
        }

        Logger2.info("TVKQADVideoPreAdImpl", "ad createPlayer, " + tag);
        if (this.adListener != null) {
            this.adListener.onAdInfo(11, playerType);
        }

        return playerType;
    }

    @Override
    public void onFailed(AdErrorInfo errorInfo) {
        int errCode = errorInfo.getErrorCode();
        Logger2.error("TVKQADVideoPreAdImpl", "onFailed, errcode: " + errorInfo.getErrorCode() + " msg: " + errorInfo.getErrorMsg());
        if (errCode == 101 || errCode == 200) {
            this.adErrorStop = true;
        }

        this.reportAdError(errorInfo);
        this.resetState();
        if (this.adListener != null) {
            this.adListener.onAdRequestFailed(errCode, errCode == 200, errorInfo.getExtraInfo());
        }

    }

    @Override
    public void onSkipAdClicked() {
        if (this.adController == null) {
            Logger2.error("TVKQADVideoPreAdImpl", "onSkipAdClicked mController is null");
        } else {
            TVKMediaPlayerConfig.AdConfig adConfig = PlayerConfigManager.getAdConfig(this.videoInfo.getCid());
            if (adConfig == null) {
                Logger2.info("TVKQADVideoPreAdImpl", "onSkipAdClicked, config is null ");
            } else {
                int errCode = 0;
                Logger2.info("TVKQADVideoPreAdImpl", "onSkipAdClicked, mVideoDuration: " + this.videoDuration + " isWarnerVideo: minvideosize_skip: " + adConfig.min_videosize_for_can_skip_video);

                try {
                    errCode = this.adController.getPlayedDuration();
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                    // If the played duration cannot be read, the click is dropped without
                    // notifying anyone.
                    return;
                }

                if (this.videoDuration < adConfig.min_videosize_for_can_skip_video) {
                    if (this.adController.isWarnerVideo() && adConfig.isSpecielDealForSkipWarner) {
                        if (this.adListener != null) {
                            this.adListener.onSkipAd(errCode, false, true);
                        }
                    } else {
                        this.adController.close(QAdBaseVideoView.SkipCause.USER_SKIP);

                        try {
                            this.pauseMediaPlayer();
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }

                        try {
                            this.player.stop();
                            this.player = null;
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        } finally {
                            // Runs even when stop throws (for example with no player), so the
                            // state is always reset and the listener always hears the skip with
                            // ended set to true.
                            this.resetState();
                            if (this.adListener != null) {
                                this.adListener.onSkipAd(errCode, true, this.adController.isWarnerVideo());
                            }

                        }
                    }
                } else if (this.adListener != null) {
                    this.adListener.onSkipAd(errCode, false, this.adController.isWarnerVideo());
                }

            }
        }
    }

    @Override
    public void onForceSkipAd(boolean skipAll) {
        Logger2.info("TVKQADVideoPreAdImpl", "onForceSkipAd: skipAll: " + skipAll);
        int errCode;
        if (skipAll) {
            try {
                this.player.stop();
                this.player = null;
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

            if (this.adController != null) {
                this.adController.close(QAdBaseVideoView.SkipCause.FORCE_SKIP);
            }

            this.resetState();
            if (this.adListener != null) {
                this.adListener.onAdCompletion(0);
            }
        } else if (this.singleUrlMode) {
            if (this.player != null) {
                try {
                    this.player.skipAd();
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }
            }
        } else {
            ++this.playIndex;
            if (this.playIndex == this.adUrlList.size()) {
                if (this.player == null) {
                    Logger2.error("TVKQADVideoPreAdImpl", "onForceSkipAd, mMediaPlayer is null");
                } else {
                    try {
                        this.player.stop();
                        this.player = null;
                    } catch (Exception e) {
                        Logger2.printException("TVKQADVideoPreAdImpl", e);
                    }
                }

                errCode = 0;
                if (this.adController != null) {
                    errCode = this.adController.getPlayedDuration();
                    this.adController.onAdCompleted();
                }

                this.resetState();
                if (this.adListener != null) {
                    this.adListener.onAdCompletion(errCode);
                }
            } else {
                this.doPlayForSinglePlay();
            }
        }

    }

    @Override
    public void onAdDetailClicked() {
    }

    @Override
    public void onLandingViewWillPresent() {
        if (this.adListener != null) {
            this.adListener.onLandingViewWillPresent();
        }

        if (this.player == null) {
            Logger2.warn("TVKQADVideoPreAdImpl", "onLandingViewWillPresent, mediaPlayer is null");
        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "onLandingViewWillPresent,");

            try {
                this.pauseMediaPlayer();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

        }
    }

    @Override
    public void onLandingViewPresented() {
    }

    @Override
    public void onLandingViewClosed() {
        if (this.player == null) {
            Logger2.warn("TVKQADVideoPreAdImpl", "onLandingViewClosed, mediaPlayer is null");
        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "onLandingViewClosed, mIsRequestPause: " + this.requestPaused);

            try {
                if (!this.requestPaused) {
                    this.startMediaPlayer();
                    this.adState = AdState.AD_STATE_PLAYING;
                }
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }

            if (this.adListener != null) {
                this.adListener.onLandingViewClosed();
            }

        }
    }

    @Override
    public void onAdViewClicked() {
    }

    @Override
    public void onReturnClicked() {
        if (this.appContext != null && this.appContext.getResources().getConfiguration().orientation == 2) {
            Logger2.info("TVKQADVideoPreAdImpl", "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            if (this.adListener != null) {
                this.adListener.onExitFullScreen();
            }

        } else {
            Logger2.info("TVKQADVideoPreAdImpl", "onReturnClicked, return");
            int errCode = 0;

            try {
                errCode = this.adController.getPlayedDuration();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            } finally {
                if (this.adListener != null) {
                    this.adListener.onReturnClicked(errCode);
                }

            }

        }
    }

    @Override
    public void onFullScreenClicked() {
        Logger2.info("TVKQADVideoPreAdImpl", "onFullScreenClicked");
        if (this.adListener != null) {
            this.adListener.onFullScreenClicked();
        }

    }

    @Override
    public void onPauseAdApplied() {
        Logger2.error("TVKQADVideoPreAdImpl", "onPauseAdApplied ");
        this.requestPaused = true;
        if (this.player != null) {
            try {
                this.pauseMediaPlayer();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }
        }

    }

    /**
     * The controller's onAdPaused is called even when there is no player, so its pause reporting
     * does not depend on a live player.
     */
    private void pauseMediaPlayer() {
        if (this.player != null) {
            try {
                this.player.pause();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }
        }

        Logger2.info("TVKQADVideoPreAdImpl", "pauseMediaPlayer");
        if (this.adController != null) {
            this.adController.onAdPaused();
        }

    }

    /**
     * Like pauseMediaPlayer, the controller is informed even without a player; the argument is
     * true only until startAd has completed its first start.
     */
    private void startMediaPlayer() {
        if (this.player != null) {
            try {
                this.player.start();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }
        }

        Logger2.info("TVKQADVideoPreAdImpl", "startMediaPlayer");
        if (this.adController != null) {
            this.adController.onAdStarted(!this.adStarted);
        }

    }

    @Override
    public void onResumeAdApplied() {
        Logger2.error("TVKQADVideoPreAdImpl", "onResumeAdApplied ");
        this.requestPaused = false;
        if (this.player != null) {
            try {
                this.startMediaPlayer();
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
            }
        }

    }

    @Override
    public void onAudioGainChanged(float gainRatio) {
        this.setAudioGainRatio(gainRatio);
    }

    @Override
    public Object onCustomCommand(String key, Object value) {
        return this.adListener != null ? this.adListener.onCustomCommand(key, value) : null;
    }

    @Override
    public int reportPlayPosition() {
        int videoDur = 0;
        if (this.adState != AdState.AD_STATE_DONE && !this.surfaceDestroyed) {
            int curPos;
            if (this.singleUrlMode) {
                if (this.player == null) {
                    return 0;
                } else {
                    videoDur = (int) this.player.getCurrentPosition();
                    return videoDur;
                }
            } else {
                for (int index = 0; index < this.playIndex; ++index) {
                    videoDur = (int) ((long) videoDur + this.adUrlList.get(index).getDuration());
                }

                curPos = 0;
                if (this.player != null && this.adState == AdState.AD_STATE_PLAYING) {
                    curPos = (int) this.player.getCurrentPosition();
                    videoDur += curPos;
                }

                Logger2.info("TVKQADVideoPreAdImpl", "reportPlayPosition， position: " + videoDur + ", curPos: " + curPos);
                return videoDur;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onAdLinkageEvent(int eventType, AdVideoItem adVideoItem, LinkageView item) {
        if (this.adListener != null) {
            this.adListener.onAdLinkageEvent(eventType, adVideoItem, item);
        }

    }

    @Override
    public void onCountdown(int tick) {
    }

    @Override
    public void onAdAction(int eventType) {
        if (this.adListener != null) {
            this.adListener.onAdAction(eventType);
        }

    }

    @Override
    public void onAdErrorReport(AdErrorInfo errorInfo) {
        if (errorInfo != null) {
            this.reportAdError(errorInfo);
        }

    }

    @Override
    public void onWarnerTipClick() {
        Logger2.info("TVKQADVideoPreAdImpl", "onWarnerTipClick ");
        if (this.adListener != null) {
            this.adListener.onWarnerTipClick();
        }

    }

    @Override
    public void onWarnerTipShown() {
    }

    /**
     * Skips code 101 and does nothing without a controller. Video and account details go in only
     * when videoInfo or userInfo exist, so either may be null. The controller is marked as having
     * reported an error before the report is sent.
     */
    private synchronized void reportAdError(AdErrorInfo errorInfo) {
        if (this.adController != null) {
            if (errorInfo.getErrorCode() == 101) {
                return;
            }

            String reportKey = this.adController.getRequestId();
            String lotteryTag = String.valueOf(this.getLotteryTag(this.videoInfo, this.format));
            String dlType = String.valueOf(this.getDlType());
            AdReportParams adReport = null;
            if (this.videoInfo != null) {
                adReport = new AdReportParams();
                adReport.setReportInfoMap(this.videoInfo.getAdReportInfoMap());
                adReport.setRequestParamMap(this.videoInfo.getAdRequestParamMap());
                adReport.setPlayType(this.videoInfo.getPlayType());
                adReport.setCid(this.videoInfo.getCid());
                adReport.setVid(this.videoInfo.getVid());
            }

            AdReportAccount accountInfo = null;
            if (this.userInfo != null) {
                accountInfo = new AdReportAccount();
                accountInfo.setAccessToken(this.userInfo.getAccessToken());
                accountInfo.setLoginCookie(this.userInfo.getLoginCookie());
                accountInfo.setVip(this.userInfo.isVip());
            }

            this.adController.setErrorReported(true);
            this.adController.reportError(errorInfo, adReport, accountInfo, this.format, reportKey, dlType, lotteryTag);
        }
    }

    /**
     * Opens the clip at playIndex from position 0. Nothing is opened once the ad is DONE or while
     * the surface is gone. An index outside adUrlList, or a missing list, ends the ad with
     * PLAY_FAILED and error 112112; so does an empty clip URL or any open failure, after any
     * previous player has been stopped.
     */
    private void doPlayForSinglePlay() {
        int errCode;
        String errMsg;
        if (this.adState == AdState.AD_STATE_DONE) {
            Logger2.error("TVKQADVideoPreAdImpl", "doPlayForSinglePlay, is closed");
        } else if (this.surfaceDestroyed) {
            Logger2.error("TVKQADVideoPreAdImpl", "doPlayForSinglePlay, surface destroy, don't play");
        } else if (this.adUrlList != null && this.playIndex <= this.adUrlList.size() - 1) {
            errMsg = "doPlayForSinglePlay, exception happened ";
            errCode = 0;

            try {
                Logger2.info("TVKQADVideoPreAdImpl", "doPlayForSinglePlay, Ad doPlay");
                this.adState = AdState.AD_STATE_PREPARING;
                if (TextUtils.isEmpty(this.adUrlList.get(this.playIndex).getUrl())) {
                    throw new Exception("url is NULL");
                }

                try {
                    this.player.stop();
                } catch (Exception e) {
                    Logger2.printException("TVKQADVideoPreAdImpl", e);
                }

                this.createPlayer(this.selectPlayerType());
                if (AdEnvironment.isDebug()) {
                    Logger2.debug("TVKQADVideoPreAdImpl", "current Play Url: " + this.adUrlList.get(this.playIndex).getUrl());
                }

                // Cleared for each new clip so a later surface loss outside PLAYING reopens this
                // clip from its start.
                this.lastPlayPosition = 0L;
                this.player.openMediaPlayer(this.adUrlList.get(this.playIndex).getUrl(), null, 0L, 0L);
            } catch (Exception e) {
                Logger2.printException("TVKQADVideoPreAdImpl", e);
                Logger2.info("TVKQADVideoPreAdImpl", errMsg + e.toString());
                if (this.adController != null) {
                    errCode = this.adController.getPlayedDuration();
                    this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                }

                this.resetState();
                if (this.adListener != null) {
                    this.adListener.onAdError(112112, errCode);
                }
            }

        } else {
            Logger2.error("TVKQADVideoPreAdImpl", "doPlayForSinglePlay, index error, cur:" + this.playIndex);
            errCode = 0;
            if (this.adController != null) {
                errCode = this.adController.getPlayedDuration();
                this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
            }

            this.resetState();
            if (this.adListener != null) {
                this.adListener.onAdError(112112, errCode);
            }

        }
    }

    /**
     * Polls the player position every 400 ms, starting at once. The first non-zero reading shows
     * the ad view on the UI thread with a black background and then cancels the poll from inside
     * the task. With no player the reading is -1, which also counts as non-zero and ends the poll.
     */
    private void startPositionTimer() {
        this.positionTimer = HandlerUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                long currentPosition = -1L;
                if (TVKQADVideoPreAdImpl.this.player != null) {
                    currentPosition = TVKQADVideoPreAdImpl.this.player.getCurrentPosition();
                }

                // once the first frame is out, show the ad view and stop polling
                if (0L != currentPosition) {
                    Logger2.info("TVKQADVideoPreAdImpl", "pread, startStatTimer, currentPosition= " + currentPosition);
                    HandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each field is read once into a local, so the null check and the
                            // calls use the same references even if resetState clears the fields
                            // meanwhile.
                            PlayerVideoView displayView = TVKQADVideoPreAdImpl.this.displayView;
                            PreRollAdController controller = TVKQADVideoPreAdImpl.this.adController;
                            if (controller != null && displayView != null) {
                                controller.showAdView(displayView);
                                // -16777216 is opaque black (0xFF000000).
                                displayView.setBackgroundColor(-16777216);
                            }

                        }
                    });
                    TVKQADVideoPreAdImpl.this.stopPositionTimer();
                }

            }
        }, 0L, 400L, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels with interruption allowed and is also called from inside the polling task itself;
     * any failure is only logged.
     */
    private void stopPositionTimer() {
        try {
            if (this.positionTimer != null) {
                this.positionTimer.cancel(true);
                this.positionTimer = null;
            }
        } catch (Throwable e) {
            Logger2.printException("TVKQADVideoPreAdImpl", e);
        }

    }

    /**
     * Builds the legacy request. With an access token, the cookie is
     * "openid=O;access_token=T;oauth_consumer_key=K;pf=P", with ";" and the login cookie appended
     * when one exists; without a token, only the login cookie is sent. pu is 2 for a VIP with
     * credentials, 1 for a non-VIP with credentials and 0 with neither. playMode is 2 when pre-ads
     * are on and ads are used, otherwise 1.
     */
    private QAdOldSdkRequest createOldSdkRequest(TVKPlayerVideoInfo info, String fmt, TVKMediaPlayerConfig.AdConfig config) {
        String vid = info.getVid();
        String cid = info.getCid();
        QAdOldSdkRequest request = new QAdOldSdkRequest();
        request.vid = vid;
        request.cid = cid;
        request.uin = this.userInfo.getUin();
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken())) {
            String loginCookie = "openid=" + this.userInfo.getOpenId() + ";access_token=" + this.userInfo.getAccessToken() + ";oauth_consumer_key=" + this.userInfo.getOauthConsumeKey() + ";pf=" + this.userInfo.getPf();
            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
                loginCookie = loginCookie + ";" + this.userInfo.getLoginCookie();
            }

            request.loginCookie = loginCookie;
        } else {
            request.loginCookie = this.userInfo.getLoginCookie();
        }

        request.fmt = fmt;
        request.mid = AdXmlBuilder.getMid(this.appContext);
        request.sdtform = VersionInfo2.getSdtFrom();
        request.platform = VersionInfo2.getPlatform();
        request.guid = AppInfo.getGuid();
        Map<String, String> infoParam = info.getAdRequestParamMap();
        // The extra params are added only when an id is set, the params exist and the network is
        // available. When getAdRequestParamMap returns a map, they are added into that same map
        // object.
        if (!TextUtils.isEmpty(AppInfo.extraParamsId) && AppInfo.adExtraParams != null && DeviceUtils.isNetworkAvailable(this.appContext)) {
            if (null == infoParam) {
                infoParam = new HashMap<>();
            }

            infoParam.putAll(AppInfo.adExtraParams);
        }

        if (!TextUtils.isEmpty(info.getConfigMapValue("vinfo_key_previd", ""))) {
            if (null == infoParam) {
                infoParam = new HashMap<>();
            }

            infoParam.put("previd", info.getConfigMapValue("vinfo_key_previd", ""));
        }

        request.requestInfoParamMap = infoParam;
        request.appInfoMap = info.getAdParamsMap();
        request.reportInfoMap = info.getAdReportInfoMap();
        if (config.pre_ad_on && config.use_ad) {
            request.playMode = 2;
            // Play type 1 is sent as live. Types 3 and 4 are always marked cached, with the
            // recorded duration when the proxy is in use. Any other type is marked cached only
            // when the proxy holds an offline record of this vid and format.
            if (1 == info.getPlayType()) {
                request.live = 1;
            } else if (3 != info.getPlayType() && 4 != info.getPlayType()) {
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(info.getVid(), fmt)) {
                    request.isCached = true;
                    request.vDura = TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt);
                }
            } else {
                request.isCached = true;
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null) {
                    request.vDura = TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt);
                }
            }
        } else {
            request.playMode = 1;
            Logger2.info("TVKQADVideoPreAdImpl", "loadpreAd, config closed");
        }

        if (!TextUtils.isEmpty(this.userInfo.getAccessToken()) || !TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
            if (this.userInfo.isVip()) {
                request.pu = 2;
            } else {
                request.pu = 1;
            }
        } else {
            request.pu = 0;
        }

        return request;
    }

    /**
     * Runs on the pooled player thread and dispatches on msg.what, which carries either a player
     * event forwarded by playerCallback or one of the internal codes 101 and 102. Completion,
     * prepared and error events drive the state machine, and the remaining events are only logged.
     */
    @SuppressLint({"HandlerLeak"})
    private class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Completion (logged as PLAYER_COMPLETE). In joint mode the whole ad is done. In
                // clip mode playIndex advances: reaching the list size finishes the ad with the
                // played duration, otherwise the next clip is opened.
                case 0:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_COMPLETE arrives: " + msg.what);
                    if (TVKQADVideoPreAdImpl.this.singleUrlMode) {
                        TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_DONE;
                        int errCode = 0;
                        if (TVKQADVideoPreAdImpl.this.adController != null) {
                            errCode = TVKQADVideoPreAdImpl.this.adController.getPlayedDuration();
                            TVKQADVideoPreAdImpl.this.adController.onAdCompleted();
                        }

                        TVKQADVideoPreAdImpl.this.resetState();
                        if (TVKQADVideoPreAdImpl.this.adListener != null) {
                            TVKQADVideoPreAdImpl.this.adListener.onAdCompletion(errCode);
                        }
                    } else {
                        TVKQADVideoPreAdImpl.this.playIndex = TVKQADVideoPreAdImpl.this.playIndex + 1;
                        int completeCode;
                        if (TVKQADVideoPreAdImpl.this.playIndex == TVKQADVideoPreAdImpl.this.adUrlList.size()) {
                            TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_DONE;
                            completeCode = 0;
                            if (TVKQADVideoPreAdImpl.this.adController != null) {
                                completeCode = TVKQADVideoPreAdImpl.this.adController.getPlayedDuration();
                                TVKQADVideoPreAdImpl.this.adController.onAdCompleted();
                            }

                            TVKQADVideoPreAdImpl.this.resetState();
                            if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                TVKQADVideoPreAdImpl.this.adListener.onAdCompletion(completeCode);
                            }
                        } else {
                            TVKQADVideoPreAdImpl.this.doPlayForSinglePlay();
                        }
                    }
                    break;
                case 1:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_SEEK_COMPLETED arrives: " + msg.what);
                    break;
                // Prepared (logged as PLAYER_PREPARED). The first clip, a joint stream or a reopen
                // after a surface loss tells the controller and enters PREPARED; the listener then
                // gets onAdPrepared if the surface is ready, otherwise openOnSurfaceCreated defers
                // it. Any later clip in clip mode starts at once, unless a pause is pending.
                case 2:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_PREPARED arrives: " + msg.what);
                    if (TVKQADVideoPreAdImpl.this.adController == null) {
                        Logger2.error("TVKQADVideoPreAdImpl", "Ad PLAYER_PREPARED  mController is NULL");
                        return;
                    }

                    try {
                        if (TVKQADVideoPreAdImpl.this.singleUrlMode) {
                            TVKQADVideoPreAdImpl.this.adController.onAdPrepared();
                            TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_PREPARED;
                            if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                if (TVKQADVideoPreAdImpl.this.displayView == null || TVKQADVideoPreAdImpl.this.displayView.isSurfaceReady()) {
                                    TVKQADVideoPreAdImpl.this.resumePending = false;
                                    TVKQADVideoPreAdImpl.this.adListener.onAdPrepared(TVKQADVideoPreAdImpl.this.totalAdDuration);
                                    break;
                                }

                                Logger2.warn("TVKQADVideoPreAdImpl", "Ad PLAYER_PREPARED, surface not ready: ");
                                TVKQADVideoPreAdImpl.this.openOnSurfaceCreated = true;
                            }
                        } else {
                            // Auto-start applies only to clips after the first and not during a
                            // resume; both other cases fall through to the full prepared path
                            // below.
                            if (TVKQADVideoPreAdImpl.this.playIndex != 0 && !TVKQADVideoPreAdImpl.this.resumePending) {
                                if (TVKQADVideoPreAdImpl.this.player != null && !TVKQADVideoPreAdImpl.this.pausePending) {
                                    try {
                                        TVKQADVideoPreAdImpl.this.startMediaPlayer();
                                        TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_PLAYING;
                                    } catch (Exception e) {
                                        Logger2.error("TVKQADVideoPreAdImpl", "Ad start exception!");
                                        Logger2.printException("TVKQADVideoPreAdImpl", e);
                                        int errCode = 0;
                                        if (TVKQADVideoPreAdImpl.this.adController != null) {
                                            errCode = TVKQADVideoPreAdImpl.this.adController.getPlayedDuration();
                                            TVKQADVideoPreAdImpl.this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                                        }

                                        TVKQADVideoPreAdImpl.this.resetState();
                                        if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                            TVKQADVideoPreAdImpl.this.adListener.onAdError(112112, errCode);
                                        }
                                    }
                                } else if (TVKQADVideoPreAdImpl.this.pausePending) {
                                    TVKQADVideoPreAdImpl.this.pausePending = false;
                                    TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_PLAYING;
                                }
                                break;
                            }

                            TVKQADVideoPreAdImpl.this.adController.onAdPrepared();
                            TVKQADVideoPreAdImpl.this.adState = AdState.AD_STATE_PREPARED;
                            if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                if (TVKQADVideoPreAdImpl.this.displayView == null || TVKQADVideoPreAdImpl.this.displayView.isSurfaceReady()) {
                                    TVKQADVideoPreAdImpl.this.resumePending = false;
                                    TVKQADVideoPreAdImpl.this.adListener.onAdPrepared(TVKQADVideoPreAdImpl.this.totalAdDuration);
                                    break;
                                }

                                Logger2.warn("TVKQADVideoPreAdImpl", "Ad PLAYER_PREPARED, surface not ready: ");
                                TVKQADVideoPreAdImpl.this.openOnSurfaceCreated = true;
                            }
                        }
                    } catch (Exception e) {
                        Logger2.printException("TVKQADVideoPreAdImpl", e);
                    }
                    break;
                case 3:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_SIZE_CHANGE arrives: " + msg.what);
                    break;
                case 4:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_BASE_PERMISSION_TIMEOUT arrives: " + msg.what);
                    break;
                case 20:
                case 21:
                case 22:
                case 23:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad Info arrives: " + msg.what);
                    break;
                // The player reported no more data; this counts as all downloads finished, under
                // the once-only guard.
                case 26:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad PLAYER_INFO_NOMORE_DATA arrive, haveNotify: " + TVKQADVideoPreAdImpl.this.endNotified);
                    if (TVKQADVideoPreAdImpl.this.adListener != null && !TVKQADVideoPreAdImpl.this.endNotified) {
                        TVKQADVideoPreAdImpl.this.adListener.onAllDownloadFinish();
                        TVKQADVideoPreAdImpl.this.endNotified = true;
                    }
                    break;
                // Internal message sent by dealReceivedAdItem when every item is local; same
                // once-only notification.
                case 101:
                    if (TVKQADVideoPreAdImpl.this.adListener != null && !TVKQADVideoPreAdImpl.this.endNotified) {
                        try {
                            TVKQADVideoPreAdImpl.this.adListener.onAllDownloadFinish();
                            TVKQADVideoPreAdImpl.this.endNotified = true;
                        } catch (Exception e) {
                            Logger2.printException("TVKQADVideoPreAdImpl", e);
                        }
                    }
                    break;
                // Internal message posted by onSurfaceCreate 200 ms after a late surface; it
                // delivers the deferred onAdPrepared and ends the resume.
                case 102:
                    if (TVKQADVideoPreAdImpl.this.adListener != null) {
                        TVKQADVideoPreAdImpl.this.resumePending = false;
                        TVKQADVideoPreAdImpl.this.adListener.onAdPrepared(TVKQADVideoPreAdImpl.this.totalAdDuration);
                    }
                    break;
                // Player error codes. The controller records the code and is closed with
                // PLAY_STUCK for 112141, 112142, 113009, 113010, 113011 and 113016, and with
                // PLAY_FAILED for the rest. After resetState, the listener gets the player's own
                // error code (0 without a player) and the played duration; without a controller
                // the second value is 0.
                case 112100:
                case 112101:
                case 112105:
                case 112106:
                case 112107:
                case 112111:
                case 112112:
                case 112113:
                case 112141:
                case 112142:
                case 113000:
                case 113001:
                case 113002:
                case 113003:
                case 113004:
                case 113005:
                case 113006:
                case 113007:
                case 113008:
                case 113009:
                case 113010:
                case 113011:
                case 113012:
                case 113013:
                case 113014:
                case 113016:
                    try {
                        Logger2.error("TVKQADVideoPreAdImpl", "Ad Err arrives: " + msg.what);
                        int errCode;
                        if (TVKQADVideoPreAdImpl.this.adController != null) {
                            TVKQADVideoPreAdImpl.this.adController.setPlayerError(msg.what);
                            errCode = 0;
                            final int exCode = TVKQADVideoPreAdImpl.this.adController.getPlayedDuration();
                            if (112142 != msg.what && 112141 != msg.what && 113011 != msg.what && 113010 != msg.what && 113009 != msg.what && 113016 != msg.what) {
                                TVKQADVideoPreAdImpl.this.adController.close(QAdBaseVideoView.SkipCause.PLAY_FAILED);
                            } else {
                                TVKQADVideoPreAdImpl.this.adController.close(QAdBaseVideoView.SkipCause.PLAY_STUCK);
                            }

                            TVKQADVideoPreAdImpl.this.resetState();
                            if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                if (TVKQADVideoPreAdImpl.this.player != null) {
                                    errCode = TVKQADVideoPreAdImpl.this.player.getErrorCode();
                                }

                                final int exCode1 = errCode;
                                TVKQADVideoPreAdImpl.this.adListener.onAdError(exCode1, exCode);
                            }
                        } else {
                            Logger2.error("TVKQADVideoPreAdImpl", "Ad Err arrives: " + msg.what + ", mController is null");
                            TVKQADVideoPreAdImpl.this.resetState();
                            if (TVKQADVideoPreAdImpl.this.adListener != null) {
                                errCode = 0;
                                if (TVKQADVideoPreAdImpl.this.player != null) {
                                    errCode = TVKQADVideoPreAdImpl.this.player.getErrorCode();
                                }

                                final int finalErrCode = errCode;
                                TVKQADVideoPreAdImpl.this.adListener.onAdError(finalErrCode, 0);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.printException("TVKQADVideoPreAdImpl", e);
                    }
                    break;

                default:
                    Logger2.info("TVKQADVideoPreAdImpl", "Ad other msg arrives: " + msg.what);
            }

        }
    }

    /**
     * Ad lifecycle. Instances start in NONE; loadAd sets CGIING, onReceiveAd RECEIVED_ADURL,
     * dealReceivedAdItem and both doPlay methods PREPARING, PLAYER_PREPARED sets PREPARED, and
     * startAd or a clip auto-start sets PLAYING. Every close, completion, failure and resetState
     * ends in DONE rather than NONE, and the close, skip and onReceiveAd methods treat both NONE
     * and DONE as inactive.
     */
    public enum AdState {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_ADSELECT_RECEIVED,
        AD_STATE_ADSELECTING,
        AD_STATE_RECEIVED_ADURL,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE
    }
}

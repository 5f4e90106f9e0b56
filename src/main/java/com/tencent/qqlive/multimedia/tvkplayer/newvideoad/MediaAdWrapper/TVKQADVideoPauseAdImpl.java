/*
 * Shows a pause ad inside the player's container view and reports its lifecycle to an
 * IVideoAd.AdListener. setAdParams runs on the main thread. It marks a request as pending, builds
 * an AdPauseRequest and hands it to a lazily created PauseAdController. The controller answers
 * through onAdReady, onAdError and onAdClose. The adState, paused and adAttached fields are shared
 * between those callbacks and the player hooks: onPlayerStateChange tracks whether playback is
 * paused, and onAdReady shows the ad only while a request is pending, the player is paused and no
 * ad is attached.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.cache.PendingQueue;
import com.tencent.qqlive.mediaad.controller.PauseAdController;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.config.PlayerConfigManager;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkplayer.ad.AdXmlBuilder;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IVideoAd;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.source.AdSource;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.report.pause.PauseAdMtaReport;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.util.Map;

public class TVKQADVideoPauseAdImpl extends AdPlayerBase implements PauseAdController.PauseAdListener, IVideoAd {
    private ViewGroup containerView;
    /**
     * Written inside runnables posted to the main thread and read by methods called directly,
     * hence volatile. It stays null until the first posted setAdParams run, and becomes null again
     * after destroy's runnable.
     */
    private volatile PauseAdController controller;
    private IVideoAd.AdListener listener;
    private TVKPlayerVideoInfo videoInfo;
    /**
     * Goes from NONE to CGIING when a request starts, then to CGIED when the ad is shown, or to
     * DONE on stop, error or a declined ad; onAdReady acts only in CGIING.
     */
    private AdState adState = AdState.AD_STATE_NONE;
    /**
     * Set once showAd has put the ad in the container, so a second onAdReady in the same cycle
     * does not attach it again; stop, onAdError and a declined ad clear it.
     */
    private boolean adAttached = false;
    /**
     * Starts false, becomes true when a request is made, then follows player state changes;
     * onAdReady shows the ad only while this is true.
     */
    private boolean paused;
    private ITVKAdMgr.AdType adType;

    public TVKQADVideoPauseAdImpl(Context context, ViewGroup view) {
        appContext = context.getApplicationContext();
        containerView = view;
        paused = false;
        adType = ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE;
    }

    /**
     * Prefers the Context taken from the container view, falling back to AppInfo's context when
     * there is no container or the lookup gives null.
     */
    private PauseAdController createController() {
        Context context = null;
        if (null != containerView) {
            context = ReportValueUtils.getContext(containerView);
        }
        context = ((context == null) ? AppInfo.getContext() : context);
        return new PauseAdController(context);
    }

    @Override
    public void setAdParams(final TVKPlayerVideoInfo info, final String sourceName, final TVKUserInfo userInfo) {
        // All the work is posted to the main thread, so callbacks see the fields set here only
        // after this runnable has run.
        MainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                videoInfo = info;
                adState = AdState.AD_STATE_CGIING;
                // Assumes the player is paused when the request begins; a later start, resume or
                // stop state resets it, which makes onAdReady decline the ad.
                paused = true;
                Logger2.i("MediaPlayerMgr", "load pause Ad, vid: " + info.getVid() + " cid: " + info.getCid() + ", "
                        + "uin: " + userInfo.getUin() + ", isVip: " + userInfo.isVip());

                TVKMediaPlayerConfig.AdConfig adConfig = PlayerConfigManager.getAdConfig(info.getCid());
                AdXmlBuilder.applyVideoInfo(info);
                setAdParams(info, sourceName, userInfo, adConfig);
                // The controller must exist before buildRequest runs, because buildRequest reads
                // its session id.
                controller = getController();
                final AdPauseRequest pauseAdRequest = buildRequest(info, sourceName, userInfo, adConfig);

                long timeout = computeDelay(info, sourceName);
                controller.requestAd(pauseAdRequest, timeout);

                // When loadAd returns null, the same built request is also passed to sendRequest2.
                if (controller.loadAd() == null) {
                    sendPauseRequest(pauseAdRequest);
                }
            }

        });
    }

    private void sendPauseRequest(AdPauseRequest pauseAdRequest) {
        // Skips sending if destroy has already cleared the controller.
        if (controller != null) {
            controller.sendRequest2(pauseAdRequest);
        }
    }

    /**
     * Creates at most one controller until destroy clears it, and registers this object as its
     * listener so the callbacks below reach it.
     */
    private PauseAdController getController() {
        if (controller == null) {
            controller = createController();
            controller.setListener(this);
        }
        return controller;
    }

    private AdPauseRequest buildRequest(final TVKPlayerVideoInfo info, final String sourceName, final TVKUserInfo userInfo, TVKMediaPlayerConfig.AdConfig adConfig) {
        AdPauseRequest pauseRequest;
        pauseRequest = new AdPauseRequest();

        pauseRequest.adVideoInfo = buildVideoInfo(info, sourceName);
        pauseRequest.adVipState = buildVipState(userInfo);
        pauseRequest.adPageInfo = buildPageInfo(info, adConfig);
        pauseRequest.adOfflineInfo = buildOfflineInfo(info, sourceName);
        pauseRequest.adVideoPlatformInfo = buildPlatformInfo(userInfo, controller.getSessionId());
        pauseRequest.adSdkRequestInfo = buildSdkInfo(controller.getSessionId());
        // Attaches a snapshot of the shared PendingQueue to the request.
        pauseRequest.requestAdHistory = PendingQueue.getInstance().snapshot();
        pauseRequest.screenMode = buildScreenMode(info, adConfig);

        return pauseRequest;
    }

    /**
     * Left empty; this ad takes its parameters only through the three-argument setAdParams.
     */
    @Override
    public void setAdParams(final AdSource adSource, final TVKPlayerVideoInfo info, final String sourceName, final TVKUserInfo userInfo) {
    }

    @Override
    public void setParams(Map<String, Object> params) {
    }

    @Override
    public void setListener(IVideoAd.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        Logger2.i("MediaPlayerMgr", "CloseVideo");
        // Marking DONE first makes any onAdReady that arrives later drop the ad.
        adState = AdState.AD_STATE_DONE;
        if (null != controller) {
            adAttached = false;
            controller.postClose();
        }
    }

    @Override
    public void setVideoView(ITVKVideoViewBase adPlayerContainer) {
    }

    @Override
    public void onPlayerStateChange(int state, int wParam, int lParam, String json, Object obj) {
        // Only the paused flag changes here: 104 is logged as pause, 103 and 105 as start and
        // resume, and 107, 108 and 113 as stops.
        switch (state) {
            case 103:
                Logger2.i("MediaPlayerMgr", "onPlayerStateChange, state: PLAYER_State_Start_Play");
                paused = false;
                break;
            case 105:
                Logger2.i("MediaPlayerMgr", "onPlayerStateChange, state: PLAYER_State_Resume");
                paused = false;
                break;
            case 104:
                Logger2.i("MediaPlayerMgr", "onPlayerStateChange, state: PLAYER_State_Pause");
                paused = true;
                break;
            // states that stop playback
            case 107:
            case 108:
            case 113:
                Logger2.i("MediaPlayerMgr", "onPlayerStateChange, stop, state: " + state);
                paused = false;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(View parent, MotionEvent event) {
        // Touches go to the controller only once one exists; before that they are reported as not
        // consumed.
        return null != controller && controller.dispatchTouch(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean isAdShowing() {
        if (controller == null) {
            Logger2.w("MediaPlayerMgr", "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        return controller.isInteractive();
    }

    @Override
    public void release() {
        if (controller == null) {
            Logger2.w("MediaPlayerMgr", "Ad RemoveAdMidPage adview is null");
            return;
        }
        // onRelease runs only while the controller reports itself interactive.
        if (controller.isInteractive()) {
            controller.onRelease();
        }
    }

    @Override
    public void destroy() {
        // Clearing the controller is posted to the main thread, so it runs after any setAdParams
        // runnable already queued. appContext, by contrast, is cleared at once.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller != null) {
                    controller.setListener(null);
                    controller = null;
                }
            }
        });
        appContext = null;
    }

    @Override
    public void onAdReady(final AdOrderItem item) {
        Logger2.d("[DISPALAY_SHOW_LOSS]",  "[状态] 通知播放器收到广告");
        // A null controller here means destroy has run; the ad is reported as a display loss and
        // dropped.
        if (controller == null) {
            Logger2.d("[DISPALAY_SHOW_LOSS]",  "[中止] 播放器收到广告后 Controller为空");
            PauseAdMtaReport.reportDisplayLoss(item, "[END]PAUSECONTROOLER CLOSE");
            return;
        }
        Logger2.i("MediaPlayerMgr", "onReceiveAd, pausetype ad");
        // Drops an ad that arrives after stop, an error or an earlier show has moved the state out
        // of CGIING.
        if (adState != AdState.AD_STATE_CGIING) {
            Logger2.w("MediaPlayerMgr", "onReceiveAd, mAdState = " + adState + ", ignore it");
            Logger2.d("[DISPALAY_SHOW_LOSS]",  "[中止] 播放器收到广告后 播放器状态非请求广告状态");
            PauseAdMtaReport.reportDisplayLoss(item, "[END]PLAYER IS NOT CGIING STATE");
            return;
        }
        // For example, if a request finishes after the player resumed (state 105), paused is
        // false, so the ad is closed and reported lost instead of shown.
        if (null != listener && paused) {
            adState = AdState.AD_STATE_CGIED;
            if (!adAttached) {
                controller.showAd(containerView);
                adAttached = true;
            } else {
                PauseAdMtaReport.reportDisplayLoss(item, "[END]HAS ATTACH PAUSEAD");
                Logger2.d("[DISPALAY_SHOW_LOSS]",  "[中止] 播放器收到广告后 不需要展示暂停广告");
            }
            // onAdShow is sent even when the ad was already attached and not shown again.
            if (null != listener) {
                listener.onAdShow(adType, null);
            }
        } else {
            Logger2.e("MediaPlayerMgr", "onReceiveAd, pausetype ad need not play");
            Logger2.d("[DISPALAY_SHOW_LOSS]",  "[中止] 播放器收到广告后 不需要展示暂停广告");
            PauseAdMtaReport.reportDisplayLoss(item, "[END]NO NEED PLAY PAUSEAD");
            if (controller != null) {
                adAttached = false;
                controller.postClose();
                adState = AdState.AD_STATE_DONE;
            }
        }
    }

    @Override
    public void onAdError(final AdErrorInfo adErrorInfo) {
        Logger2.e("MediaPlayerMgr", "onFailed, errcode: " + adErrorInfo.getErrorCode() + " msg: " + adErrorInfo.getErrorMessage());
        // Resets the cycle so that a later request can attach an ad again.
        adAttached = false;
        adState = AdState.AD_STATE_DONE;
        if (null != listener) {
            listener.onAdFailed(adType, adErrorInfo.getErrorCode(), adErrorInfo.getErrorMessage());
        }
    }

    @Override
    public void onAdClose() {
        // Forwards the close as onAdEnd followed by onAdStart, both for the pause ad type.
        if (null != listener) {
            listener.onAdEnd(adType);
            listener.onAdStart(adType);
        }
    }

    public enum AdState {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_CGIED,
        AD_STATE_DONE,
    }

}

/*
 * Runs a pause ad, a live ivb ad and an anchor ad over a video view and keeps them in step with
 * the player. Public setters and player events become Message objects that a pooled handler thread
 * handles one at a time; only that thread updates the shared video info, definition, user info,
 * view and ad fields. Player events pass through handleCommand, which may create or destroy ads
 * first and then forwards the event to every ad still present. Each ad player reports back through
 * a listener that posts messages 13, 14, 15 or 20 to the same thread. The live ivb and anchor ads
 * load only once video info, definition and user info are all set.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdFactory;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdTagParser;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdTagParser.AdContext;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdTagParser.AdEventData;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdTagParser.AdInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr.AdEvent;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr.AdType;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.player.AdPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.player.AnchorAdPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.player.IFrameAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model.AdRequest;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model.LiveAdTag;
import com.tencent.qqlive.qadcore.service.QADLoginService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Manages the pause, live ivb and anchor frame ads. API calls are posted to a
 * dedicated event thread and processed there.
 */
public class FrameAdManager implements IFrameAdMgr {
    private static final String TAG = "MediaPlayerMgr[Ad][TVKNewFrameAdMgr.java]";

    /**
     * Guards eventHandler and eventThread. Posting, touch and key dispatch, reloadAds and the
     * create and recycle steps all hold it, so no message is sent to a handler while it is being
     * recycled.
     */
    private final Object lock;
    /**
     * Null before createEventHandler and after recycleEventHandler. Every entry point checks it
     * and drops its work while it is null.
     */
    private EventHandler eventHandler;
    private HandlerThread eventThread;
    private Context context;
    private TVKPlayerVideoInfo videoInfo;
    private String definition;
    private TVKUserInfo userInfo;
    /**
     * Volatile because it is written on the event thread and read in loadAnchorAd, which also runs
     * on the event thread through reloadAds.
     */
    private volatile boolean playing;
    /**
     * Fallback container for the live ivb and anchor ads, cast to ViewGroup when they load.
     */
    private ITVKVideoViewBase videoView;
    private LoginStatusListener loginListener;
    /**
     * 0 while no pause ad is active, 1 once a load has started, and 4 once the ad reports it was
     * received. destroyPauseAd, closeAds and releaseAds put it back to 0.
     */
    private int pauseAdState;
    /**
     * Uses the same values as pauseAdState, for the live ivb ad. handleTouch and canRequestLiveAd
     * treat 0 and 5 alike as having no active live ivb ad.
     */
    private int liveIvbAdState;
    /**
     * Created on each user pause. Destroyed on play, resume, mid ad start or end, stop, error and
     * completion, and when it reports an error, close or completion.
     */
    private AdPlayer pauseAd;
    /**
     * At most one exists at a time, because loadAnchorAd returns while this field is set.
     */
    private AnchorAdPlayer anchorAd;
    /**
     * Created from live m3u8 tags. Destroyed on seek, stop, error and completion, on a received
     * pause ad, and by its own error, close or complete events.
     */
    private AdPlayer liveIvbAd;
    /**
     * Outer listener. The ad listener classes call it directly for received and error events, on
     * whatever thread the ad player uses.
     */
    private AdEventListener adListener;
    private PauseAdListener pauseAdListener;
    private AnchorAdListener liveIvbAdListener;
    private AdEventRelay anchorAdListener;

    /**
     * The handler is created before the login listener is registered. reloadAds returns early
     * while eventHandler is null, so a login callback arriving before the handler existed would be
     * dropped.
     */
    public FrameAdManager(Context context, ITVKVideoViewBase view) {
        Logger2.info(TAG, "[frame] ad manager construct");
        this.context = context;
        videoView = view;
        pauseAdState = 0;
        liveIvbAdState = 0;
        pauseAdListener = new PauseAdListener();
        liveIvbAdListener = new AnchorAdListener();
        anchorAdListener = new AdEventRelay();
        playing = false;
        lock = new Object();
        createEventHandler();
        registerLoginListener();
    }

    /**
     * The callback runs on the login service's thread, not the event thread. It updates only a
     * userInfo that is already set and then queues an anchor ad reload.
     */
    private void registerLoginListener() {
        loginListener = new LoginStatusListener();
        loginListener.setCallback(new LoginStatusListener.LoginCallback() {
            @Override
            public void onCookieReady(String cookie, boolean isVip) {
                // With no user info yet nothing is stored. The queued reload then stops in
                // isMaterialReady, because userInfo is still null.
                if (userInfo != null) {
                    userInfo.setLoginCookie(cookie);
                    userInfo.setVip(isVip);
                }
                reloadAds();
            }
        });
        AdEnvironment.getServiceHandler().registerLoginStatusListener(loginListener);
    }

    /**
     * Clearing the callback makes any login notification still in flight stop at the callback null
     * check in notifyLoginChanged.
     */
    private void unregisterLoginListener() {
        AdEnvironment.getServiceHandler().unregisterLoginStatusListener(loginListener);
        loginListener.setCallback(null);
        loginListener = null;
    }

    /**
     * The anchor ad is destroyed before reloading because loadAnchorAd returns early while one
     * exists. Both steps run on the event thread, not the main thread.
     */
    private void reloadAds() {
        synchronized (lock) {
            if (eventHandler == null) {
                return;
            }
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    destroyAnchorAd();
                    loadAnchorAd();
                }
            });
        }
    }

    @Override
    public void setListener(AdEventListener listener) {
        // Message 1 has drop and redundant set. A null listener is refused, and only the latest of
        // several pending calls reaches updateListener.
        postMessage(1, 0, 0, listener, true, true);
    }

    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {
        postMessage(2, 0, 0, videoView, true, true);
    }

    @Override
    public void setVideoInfo(TVKPlayerVideoInfo videoInfo) {
        postMessage(3, 0, 0, videoInfo, true, true);
    }

    /**
     * Message 5. The value becomes the definition passed to every ad load and checked by
     * isMaterialReady.
     */
    @Override
    public void setSourceId(String definition) {
        postMessage(5, 0, 0, definition, true, true);
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
        postMessage(4, 0, 0, userInfo, true, true);
    }

    @Override
    public void setAdParams(TVKPlayerVideoInfo videoInfo, String sourceId, TVKUserInfo userInfo) {
        // All three values are required; a null in any of them drops the call with no message
        // sent. The source id travels as AdContext.seqId and is stored as the definition by
        // handleLoadAd.
        if (videoInfo == null || sourceId == null || userInfo == null) {
            return;
        }
        AdContext context = new AdContext();
        context.videoInfo = videoInfo;
        context.userInfo = userInfo;
        context.seqId = sourceId;
        postMessage(6, 0, 0, context, true, true);
    }

    @Override
    public void start() {
        // Posts message 7, which runs closeAds on the event thread. obj is null here, so drop must
        // be false for the message to go through.
        postMessage(7, 0, 0, null, false, true);
    }

    @Override
    public void stop() {
        // Posts message 12, which runs releaseAds. Once that has run the handler is gone, and
        // every later call on this object is dropped.
        postMessage(12, 0, 0, null, false, true);
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // Message 8 hands the same map to each ad that exists when it is handled. Ads created
        // afterwards are not given it.
        postMessage(8, 0, 0, params, true, true);
    }

    @Override
    public boolean dispatchTouchEvent(View view, MotionEvent event) {
        // Runs handleTouch on the caller's thread while holding lock, not through the event
        // thread, so the result can be returned directly. The handler check makes a released
        // manager answer false.
        synchronized (lock) {
            if (eventHandler == null || view == null || event == null) {
                Logger2.error(TAG, "[frame] ad api, on touch event failed");
                return false;
            }
            return handleTouch(view, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Handled synchronously under lock on the caller's thread, like touch events, so the
        // consumed flag can be returned.
        synchronized (lock) {
            if (eventHandler == null || keyEvent == null) {
                Logger2.error(TAG, "[frame] ad api, on key event failed");
                return false;
            }
            return handleKey(keyEvent);
        }
    }

    @Override
    public void isAdShowing() {
        // Posts message 10, which runs removeLandingViews on the event thread. Nothing about
        // showing state is returned to the caller.
        postMessage(10, 0, 0, null, false, true);
    }

    @Override
    public void dispatchEvent(int what, int arg1, int arg2, String str, Object obj) {
        AdEventData data = new AdEventData();
        data.major = what;
        data.minor = arg1;
        data.extra = arg2;
        data.message = str;
        data.data = obj;
        // Redundant is false, so several events with the same id are all kept and handled in the
        // order sent. Drop is set, but data is never null.
        postMessage(11, 0, 0, data, true, false);
    }

    private void updateListener(AdEventListener listener) {
        Logger2.info(TAG, "[frame] ad process, update listener");
        adListener = listener;
    }

    /**
     * Pushes the new view to each existing ad. Live ivb and anchor ads created later use
     * this.videoView as their fallback container.
     */
    private void updateView(ITVKVideoViewBase videoView) {
        Logger2.info(TAG, "[frame] ad process, update view");
        this.videoView = videoView;
        if (pauseAd != null) {
            pauseAd.setVideoView(videoView);
        }
        if (liveIvbAd != null) {
            liveIvbAd.setVideoView(videoView);
        }
        if (anchorAd != null) {
            anchorAd.setVideoView(videoView);
        }
    }

    private void updateVideoInfo(TVKPlayerVideoInfo videoInfo) {
        Logger2.info(TAG, "[frame] ad process , update video info");
        this.videoInfo = videoInfo;
    }

    private void updateDefinition(String definition) {
        Logger2.info(TAG, "[frame] ad process , update definition");
        this.definition = definition;
    }

    private void updateUserInfo(TVKUserInfo userInfo) {
        Logger2.info(TAG, "[frame] ad process , update user info");
        this.userInfo = userInfo;
    }

    /**
     * Only stores the values; no ad is loaded here. The anchor ad loads later, on event 201 or on
     * a login change.
     */
    private void handleLoadAd(TVKPlayerVideoInfo videoInfo, String sourceId, TVKUserInfo userInfo) {
        Logger2.info(TAG, "[frame] ad process , load ad");
        this.videoInfo = videoInfo;
        definition = sourceId;
        this.userInfo = userInfo;
    }

    /**
     * Closes each ad but keeps the references, so the ads still receive forwarded events and are
     * released later. The anchor ad has no state field to reset.
     */
    private void closeAds() {
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , close ad");
            pauseAd.close();
            pauseAdState = 0;
        }
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , close ad");
            liveIvbAd.close();
            liveIvbAdState = 0;
        }
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , close ad");
            anchorAd.close();
        }
    }

    /**
     * Runs on the event thread as message 12. The handler is recycled first, so every later post,
     * touch, key event or reload is refused, including messages the ad listeners post while the
     * ads release. createEventHandler is called only from the constructor, so a released manager
     * cannot be restarted.
     */
    private void releaseAds() {
        recycleEventHandler();
        context = null;
        definition = null;
        videoView = null;
        videoInfo = null;
        userInfo = null;
        playing = false;
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , release");
            pauseAdState = 0;
            pauseAd.release();
            pauseAd = null;
            pauseAdListener = null;
        }
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , release");
            liveIvbAdState = 0;
            liveIvbAd.release();
            liveIvbAd = null;
            liveIvbAdListener = null;
        }
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , release");
            anchorAd.release();
            anchorAd = null;
            anchorAdListener = null;
        }
        unregisterLoginListener();
    }

    /**
     * Passes the same map object to each ad that currently exists.
     */
    private void applyRealTimeStrategy(Map<String, Object> params) {
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , set real time strategy");
            pauseAd.setParams(params);
        }
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , set real time strategy");
            liveIvbAd.setParams(params);
        }
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , set real time strategy");
            anchorAd.setParams(params);
        }
    }

    /**
     * Offers the event to the ads in a fixed order, live ivb, then anchor, then pause, and stops
     * at the first that consumes it. The live ivb ad is asked only while its state is neither 0
     * nor 5. For example, with state 1 and a live ivb ad that returns false, the anchor ad is
     * tried next.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (liveIvbAdState != 0 && liveIvbAdState != 5) {
            if (liveIvbAd != null && liveIvbAd.dispatchTouchEvent(view, event)) {
                Logger2.info(TAG, "[frame] [live ivb] ad process , touch event");
                return true;
            }
        }
        if (anchorAd != null && anchorAd.dispatchTouchEvent(view, event)) {
            Logger2.info(TAG, "[frame] [anchor] ad process , touch event");
            return true;
        }
        if (pauseAd != null && pauseAd.dispatchTouchEvent(view, event)) {
            Logger2.info(TAG, "[frame] [pause] ad process , touch event");
            return true;
        }
        return false;
    }

    /**
     * Uses the same order as handleTouch, but the live ivb ad gets keys only once its state is 4,
     * after it was received.
     */
    private boolean handleKey(KeyEvent event) {
        if (liveIvbAd != null && liveIvbAdState == 4) {
            if (liveIvbAd.dispatchKeyEvent(event)) {
                Logger2.info(TAG, "[frame] [live ivb] ad process , key event");
                return true;
            }
        }
        if (anchorAd != null && anchorAd.dispatchKeyEvent(event)) {
            Logger2.info(TAG, "[frame] [anchor] ad process , key event");
            return true;
        }
        if (pauseAd != null && pauseAd.dispatchKeyEvent(event)) {
            Logger2.info(TAG, "[frame] [pause] ad process , key event");
            return true;
        }
        return false;
    }

    /**
     * A received pause ad sets state 4, destroys any live ivb ad and starts the anchor ad if one
     * exists. A received ivb ad only records state 4. Other types match neither branch.
     */
    private void onAdReceived(AdType adType) {
        if (adType == AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad received suc");
            pauseAdState = 4;
            destroyLiveIvbAd();
            if (anchorAd != null) {
                anchorAd.start();
            }
        } else if (adType == AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [live ivb] ad event , ad received suc");
            liveIvbAdState = 4;
        }
    }

    /**
     * Only the pause and ivb types are acted on here. The listener has already passed the error to
     * adListener before this message runs.
     */
    private void onAdError(AdType adType, int errCode, String errMsg) {
        if (adType == AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad received error , msg : " + errMsg);
            destroyPauseAd();
        } else if (adType == AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [live ivb] ad event , ad received error, msg : " + errMsg);
            destroyLiveIvbAd();
        }
    }

    /**
     * Pause and ivb ads are destroyed on close. Other types are ignored, so they stay referenced.
     */
    private void onAdClosed(AdType adType) {
        if (adType == AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad closed");
            destroyPauseAd();
        } else if (adType == AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [live ivb] ad event , ad closed");
            destroyLiveIvbAd();
        }
    }

    /**
     * Completion is handled the same way as a close: the finished pause or ivb ad is destroyed and
     * its state reset.
     */
    private void onAdComplete(AdType adType) {
        if (adType == AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad complete");
            destroyPauseAd();
        } else if (adType == AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [live ivb] ad event , ad complete");
            destroyLiveIvbAd();
        }
    }

    private void setClickEnable(boolean enable) {
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , click enable : " + enable);
        }
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , click enable : " + enable);
        }
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , click enable : " + enable);
        }
    }

    /**
     * Returns true as soon as one ad, checked in the order pause, live ivb, anchor, reports
     * isShowing. Returns false when none exists or none is showing; nothing is freed here.
     */
    @Override
    public boolean release() {
        if (pauseAd != null && pauseAd.isShowing()) {
            return true;
        }
        if (liveIvbAd != null && liveIvbAd.isShowing()) {
            return true;
        }
        return anchorAd != null && anchorAd.isShowing();
    }

    /**
     * Runs for message 10, which isAdShowing posts.
     */
    private void removeLandingViews() {
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , remove landing view");
            pauseAd.removeLandingView();
        }
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , remove landing view");
            liveIvbAd.removeLandingView();
        }
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , remove landing view");
            anchorAd.removeLandingView();
        }
    }

    /**
     * The switch handles events that change which ads exist; ids 102 and 6000, and any unlisted
     * id, skip it. Afterwards the event goes to every ad that still exists: anchor first, then
     * live ivb, then pause. For id 103, onPlayerPlay destroys the pause ad first, so only the
     * anchor and live ivb ads see that event.
     */
    private void handleCommand(int id, int position, int extra, String text, Object obj) {
        String m3u8Tag;
        switch (id) {
            case 116:
                onUserPause(obj);
                break;
            case 6100:
                // A null tag becomes the empty string, which handleM3u8Tag rejects. Any other
                // non-null object must be a String, or the cast throws.
                m3u8Tag = obj == null ? "" : (String) obj;
                handleM3u8Tag(m3u8Tag);
                break;
            case 103:
                onPlayerPlay();
                break;
            case 104:
                onPlayerPause();
                break;
            case 105:
                onPlayerResume();
                break;
            case 107:
                onPlayerStop();
                break;
            case 108:
                onPlayerError();
                break;
            case 109:
                onPlayerStartSeek();
                break;
            case 110:
                onPlayerSeekComplete();
                break;
            case 111:
                onPlayerStartBuffer();
                break;
            case 112:
                onPlayerEndBuffer();
                break;
            case 113:
                onPlayerComplete();
                break;
            case 102:
            case 6000:
                break;
            case 5305:
                onMidAdStart();
                break;
            case 5306:
                onMidAdEnd();
                break;
            case 201:
                onPlayerVInfo(obj);
                break;
        }
        if (anchorAd != null) {
            anchorAd.dispatchEvent(id, position, extra, text, obj);
        }
        if (liveIvbAd != null) {
            liveIvbAd.dispatchEvent(id, position, extra, text, obj);
        }
        if (pauseAd != null) {
            pauseAd.dispatchEvent(id, position, extra, text, obj);
        }
    }

    /**
     * playing stays true until stop, error or completion. loadAnchorAd reads it to replay the play
     * event to a newly loaded anchor ad.
     */
    private void onPlayerPlay() {
        Logger2.info(TAG, "[frame] ad process , player_play");
        playing = true;
        destroyPauseAd();
    }

    /**
     * Only tags that parse and carry event id 10001 reach handleLiveAd. Empty tags, parse failures
     * and other ids are logged and dropped.
     */
    private void handleM3u8Tag(String m3u8Tag) {
        if (TextUtils.isEmpty(m3u8Tag)) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , tag is null");
            return;
        }
        LiveAdTag adTag = AdTagParser.parse(m3u8Tag);
        if (adTag == null) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , pare error , no live ad event");
            return;
        }
        if (!"10001".equals(adTag.eventId)) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , pare error , not live ad event id : "
                    + adTag.eventId);
            return;
        }
        handleLiveAd(adTag);
    }

    /**
     * An anchor ad is loaded only for a Map whose getvinfocode value, read with an empty default,
     * is empty. Any non-empty code stops here.
     */
    private void onPlayerVInfo(Object obj) {
        if (!(obj instanceof Map)) {
            return;
        }
        String errCode = ReportValueUtils.getValue((Map) obj, "getvinfocode", "");
        if (!TextUtils.isEmpty(errCode)) {
            return;
        }
        loadAnchorAd();
    }

    /**
     * Event 116 must carry the ViewGroup the pause ad is drawn into; anything else is logged and
     * ignored.
     */
    private void onUserPause(Object obj) {
        if (obj == null || !(obj instanceof ViewGroup)) {
            Logger2.info(TAG, "[frame] ad process , player_user_pause , view is error");
            return;
        }
        Logger2.info(TAG, "[frame] ad process , player_user_pause , load pause ad");
        loadPauseAd((ViewGroup) obj);
    }

    private void onPlayerPause() {
        Logger2.info(TAG, "[frame] ad process , player_pause");
    }

    /**
     * Resuming the player removes the pause ad.
     */
    private void onPlayerResume() {
        Logger2.info(TAG, "[frame] ad process , player_resume");
        destroyPauseAd();
    }

    /**
     * Both the start and the end of a mid ad remove the pause ad.
     */
    private void onMidAdStart() {
        Logger2.info(TAG, "handleOnMidAdStartCountDown");
        destroyPauseAd();
    }

    private void onMidAdEnd() {
        Logger2.info(TAG, "handleOnMidAdEndCountDown");
        destroyPauseAd();
    }

    /**
     * Seeking removes only the live ivb ad; the anchor and pause ads stay.
     */
    private void onPlayerStartSeek() {
        Logger2.info(TAG, "[frame] ad process , player_start_seek");
        destroyLiveIvbAd();
    }

    private void onPlayerStartBuffer() {
        Logger2.info(TAG, "[frame] ad process , player_start_buffer");
    }

    private void onPlayerSeekComplete() {
        Logger2.info(TAG, "[frame] ad process , player_seek_complete");
    }

    private void onPlayerEndBuffer() {
        Logger2.info(TAG, "[frame] ad process , player_end_buffer");
    }

    /**
     * Stop is the only player event that also destroys the anchor ad. A later event 201 or a login
     * change can load a new one.
     */
    private void onPlayerStop() {
        Logger2.info(TAG, "[frame] ad process , player_stop");
        playing = false;
        destroyLiveIvbAd();
        destroyPauseAd();
        destroyAnchorAd();
    }

    /**
     * Unlike stop, an error keeps the anchor ad; only the live ivb and pause ads are destroyed.
     */
    private void onPlayerError() {
        Logger2.info(TAG, "[frame] ad process , player_error");
        playing = false;
        destroyLiveIvbAd();
        destroyPauseAd();
    }

    /**
     * Completion keeps the anchor ad, like an error.
     */
    private void onPlayerComplete() {
        Logger2.info(TAG, "[frame] ad process , player_complete");
        playing = false;
        destroyLiveIvbAd();
        destroyPauseAd();
    }

    private void handleLiveAd(LiveAdTag adTag) {
        if (!canRequestLiveAd(adTag)) {
            return;
        }
        loadLiveIvbAd(adTag);
    }

    /**
     * Any earlier pause ad is destroyed before a new one is created for the given view, so at most
     * one exists. State 1 is set before load, so a received callback later moves it to 4.
     */
    private void loadPauseAd(ViewGroup adView) {
        Logger2.info(TAG, "[frame] [pause] ad process , load ad");
        destroyPauseAd();
        pauseAd = AdFactory.createPauseAd(context, adView);
        pauseAd.setListener(pauseAdListener);
        pauseAdState = 1;
        pauseAd.load(videoInfo, definition, userInfo);
    }

    /**
     * Reached only through canRequestLiveAd, so the state is 0 or 5 here. The container is the
     * video info extra object when that is a ViewGroup; otherwise this.videoView, which must then
     * be a ViewGroup. The tag's liveSpotMsg is the only request parameter. If the factory returns
     * null, the old ad is already destroyed and the state stays 0.
     */
    private void loadLiveIvbAd(LiveAdTag adTag) {
        if (!isMaterialReady()) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , load live ivb ad , but material not ready");
            return;
        }
        if (1 != videoInfo.getPlayType()) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , load live ivb ad , but not live video");
            return;
        }
        ViewGroup videoView = (ViewGroup) this.videoView;
        ViewGroup adView = videoInfo.getExtraObject() != null
                && videoInfo.getExtraObject() instanceof ViewGroup
                ? (ViewGroup) videoInfo.getExtraObject() : videoView;
        Logger2.info(TAG, "[frame] [live ivb] ad process , live ,load live ivb ad ");
        AdRequest adRequest = new AdRequest();
        adRequest.params = new HashMap<>(1);
        adRequest.params.put("liveSpotMsg", adTag.liveSpotMsg);
        destroyLiveIvbAd();
        liveIvbAd = AdFactory.createStubAd(context, adView);
        if (liveIvbAd == null) {
            return;
        }
        liveIvbAd.setListener(liveIvbAdListener);
        liveIvbAdState = 1;
        liveIvbAd.load(adRequest, videoInfo, definition, userInfo);
    }

    /**
     * Returns while an anchor ad exists. releaseAds, reloadAds and onPlayerStop are the paths that
     * clear it. The container is chosen the same way as in loadLiveIvbAd.
     */
    private void loadAnchorAd() {
        if (!isMaterialReady()) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , load ad , but material not ready");
            return;
        }
        if (anchorAd != null) {
            return;
        }
        ViewGroup videoView = (ViewGroup) this.videoView;
        ViewGroup adView = videoInfo.getExtraObject() != null
                && videoInfo.getExtraObject() instanceof ViewGroup
                ? (ViewGroup) videoInfo.getExtraObject() : videoView;
        Logger2.info(TAG, "[frame] [anchor] ad process , load ad , create super ivb");
        anchorAd = AdFactory.createPostrollViewAd(context, adView);
        if (anchorAd == null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , load ad , create super ivb failed");
            return;
        }
        Logger2.info(TAG, "[frame] [anchor] ad process , load ad");
        anchorAd.setListener(anchorAdListener);
        // When load returns false the new ad is destroyed at once, leaving anchorAd null so a
        // later event 201 or login change can try again.
        if (!anchorAd.load(videoInfo, definition, userInfo)) {
            destroyAnchorAd();
        } else {
            // Already playing: replay the play command to the new anchor ad
            if (playing) {
                anchorAd.dispatchEvent(103, -1, -1, null, null);
            }
        }
    }

    /**
     * All of these must hold: a tag and video info are present, the screen is in landscape when a
     * context is set, the play type is 1, and the live ivb state is 0 or 5. With a null context
     * the orientation test is skipped.
     */
    private boolean canRequestLiveAd(LiveAdTag adTag) {
        if (adTag == null) {
            return false;
        }
        if (videoInfo == null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , request live ivb ad, video info null");
            return false;
        }
        if (context != null && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , request live ivb ad, not landscape screen");
            return false;
        }
        if (videoInfo.getPlayType() != 1) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , request live ivb ad, not live video");
            return false;
        }
        if (liveIvbAdState != 0 && liveIvbAdState != 5) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , request live ivb ad, status wrong : " + liveIvbAdState);
            return false;
        }
        return true;
    }

    /**
     * Closes, then releases, then nulls the field and resets the state even when no ad existed, so
     * callers need no null check first.
     */
    private void destroyPauseAd() {
        if (pauseAd != null) {
            Logger2.info(TAG, "[frame] [pause] ad process , destroy");
            pauseAd.close();
            pauseAd.release();
        }
        pauseAd = null;
        pauseAdState = 0;
    }

    private void destroyLiveIvbAd() {
        if (liveIvbAd != null) {
            Logger2.info(TAG, "[frame] [live ivb] ad process , destroy");
            liveIvbAd.close();
            liveIvbAd.release();
        }
        liveIvbAd = null;
        liveIvbAdState = 0;
    }

    private void destroyAnchorAd() {
        if (anchorAd != null) {
            Logger2.info(TAG, "[frame] [anchor] ad process , destroy");
            anchorAd.close();
            anchorAd.release();
        }
        anchorAd = null;
    }

    /**
     * The three values arrive through separate messages (3, 4, 5, or 6 for all at once). Until
     * each has arrived, no live ivb or anchor ad is loaded.
     */
    private boolean isMaterialReady() {
        if (videoInfo == null) {
            Logger2.error(TAG, "frame ad material not ready , video info null");
            return false;
        }
        if (definition == null) {
            Logger2.error(TAG, "frame ad material not ready , definition null");
            return false;
        }
        if (userInfo == null) {
            Logger2.error(TAG, "frame ad material not ready , user info null");
            return false;
        }
        return true;
    }

    /**
     * Any earlier handler is recycled first, so at most one pooled thread is held. Called only
     * from the constructor.
     */
    private void createEventHandler() {
        synchronized (lock) {
            Logger2.info(TAG, "frame ad process , create event handler");
            recycleEventHandler();
            eventThread = HandlerThreadPool.getInstance().obtainThread("TVK_FrameAdEv");
            eventHandler = new EventHandler(eventThread.getLooper());
        }
    }

    /**
     * Pending messages are removed before the thread goes back to the pool, so commands still
     * queued never run after release.
     */
    private void recycleEventHandler() {
        synchronized (lock) {
            Logger2.info(TAG, "frame ad process , recycle event handler");
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
            }
            if (eventThread != null) {
                HandlerThreadPool.getInstance().recycleThread(eventThread, eventHandler);
            }
            eventThread = null;
            eventHandler = null;
        }
    }

    /**
     * drop refuses a null obj; redundant removes pending messages with the same id so only the
     * newest survives. For example, two setVideoInfo calls before the thread runs leave one
     * message 3 carrying the second info. Player events and listener callbacks pass redundant
     * false, so none of them is replaced by a later one.
     */
    private void postMessage(int what, int arg1, int arg2, Object obj, boolean drop, boolean redundant) {
        synchronized (lock) {
            if (eventHandler == null) {
                Logger2.info(TAG, describeCommand(what) + "send failed , event null");
                return;
            }
            if (drop && obj == null) {
                Logger2.info(TAG, describeCommand(what) + "send failed , params null");
                return;
            }
            if (redundant) {
                eventHandler.removeMessages(what);
            }
            Message msg = eventHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = obj;
            msg.sendToTarget();
        }
    }

    /**
     * Builds the log prefix for a message id. Id 11 has no entry and logs as unknown.
     */
    private String describeCommand(int what) {
        if (what == 1) {
            return "[frame] ad api , update listener ,";
        } else if (what == 2) {
            return "[frame] ad api , update view , ";
        } else if (what == 3) {
            return "[frame] ad api , update video info , ";
        } else if (what == 4) {
            return "[frame] ad api , update user info , ";
        } else if (what == 5) {
            return "[frame] ad api , update definition , ";
        } else if (what == 6) {
            return "[frame] ad api , load ad , ";
        } else if (what == 7) {
            return "[frame] ad api , close ad , ";
        } else if (what == 8) {
            return "[frame] ad api , set real time strategy , ";
        } else if (what == 9) {
            return "[frame] ad api , set enable click , ";
        } else if (what == 10) {
            return "[frame] ad api , remove landing view , ";
        } else if (what == 12) {
            return "[frame] ad api , release , ";
        } else if (what == 13) {
            return "[frame] ad event , ad received , ";
        } else if (what == 14) {
            return "[frame] ad event , ad received error , ";
        } else if (what == 15) {
            return "[frame] ad event , ad closed , ";
        } else if (what == 16) {
            return "[frame] ad event , landing view will present, ";
        } else if (what == 17) {
            return "[frame] ad event , landing view will closed, ";
        } else if (what == 18) {
            return "[frame] ad event , pause applied, ";
        } else if (what == 19) {
            return "[frame] ad event , resume applied, ";
        } else if (what == 20) {
            return "[frame] ad event , ad completed , ";
        }
        return "[frame] ad , unknown command ,";
    }

    /**
     * Runs on the pooled event thread. Each case casts obj to the type its sender stored, so every
     * id must stay paired with the object type its postMessage caller puts in.
     */
    private class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateListener((AdEventListener) msg.obj);
                    break;
                case 2:
                    updateView((ITVKVideoViewBase) msg.obj);
                    break;
                case 3:
                    updateVideoInfo((TVKPlayerVideoInfo) msg.obj);
                    break;
                case 5:
                    updateDefinition((String) msg.obj);
                    break;
                case 4:
                    updateUserInfo((TVKUserInfo) msg.obj);
                    break;
                case 6:
                    AdContext ctx = (AdContext) msg.obj;
                    handleLoadAd(ctx.videoInfo, ctx.seqId, ctx.userInfo);
                    break;
                case 7:
                    closeAds();
                    break;
                case 8:
                    applyRealTimeStrategy((Map<String, Object>) msg.obj);
                    break;
                case 9:
                    // Clicks are enabled only when arg1 equals 1.
                    setClickEnable(msg.arg1 == 1);
                    break;
                case 10:
                    removeLandingViews();
                    break;
                case 12:
                    releaseAds();
                    break;
                case 11:
                    AdEventData data = (AdEventData) msg.obj;
                    handleCommand(data.major, data.minor, data.extra, data.message, data.data);
                    break;
                case 13:
                    AdInfo adInfo = (AdInfo) msg.obj;
                    onAdReceived(adInfo.adType);
                    break;
                case 14:
                    AdInfo errorInfo = (AdInfo) msg.obj;
                    onAdError(errorInfo.adType, errorInfo.value, errorInfo.text);
                    break;
                case 15:
                    AdInfo closeInfo = (AdInfo) msg.obj;
                    onAdClosed(closeInfo.adType);
                    break;
                case 20:
                    AdInfo infoComplete = (AdInfo) msg.obj;
                    onAdComplete(infoComplete.adType);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listener given to the pause ad. Received and error callbacks are queued to the event thread
     * and also passed straight to adListener on the ad player's thread, so the outer listener can
     * hear of an ad before onAdReceived has set its state.
     */
    private class PauseAdListener implements AdPlayer.Listener {
        @Override
        public void onAdReceived(AdType type, Object extra) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(13, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_RECEIVE_AD, type, 0, 0, extra);
            }
        }

        @Override
        public void onAdError(AdType type, int errCode, String errMsg) {
            AdInfo data = new AdInfo();
            data.adType = type;
            data.value = errCode;
            data.text = errMsg;
            postMessage(14, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_GET_AD_ERROR, type, errCode, 0, null);
            }
        }

        @Override
        public boolean onAdClosed(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(15, 0, 0, data, true, false);
            return true;
        }

        @Override
        public void onAdComplete(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(20, 0, 0, data, true, false);
        }
    }

    /**
     * Behaves exactly like PauseAdListener; this is the listener given to the live ivb ad.
     */
    private class AnchorAdListener implements AdPlayer.Listener {
        @Override
        public void onAdReceived(AdType type, Object extra) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(13, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_RECEIVE_AD, type, 0, 0, extra);
            }
        }

        @Override
        public void onAdError(AdType type, int errCode, String errMsg) {
            AdInfo data = new AdInfo();
            data.adType = type;
            data.value = errCode;
            data.text = errMsg;
            postMessage(14, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_GET_AD_ERROR, type, errCode, 0, null);
            }
        }

        @Override
        public boolean onAdClosed(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(15, 0, 0, data, true, false);
            return true;
        }

        @Override
        public void onAdComplete(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(20, 0, 0, data, true, false);
        }
    }

    /**
     * Behaves like the other two listeners; this is the listener given to the anchor ad.
     */
    private class AdEventRelay implements AdPlayer.Listener {
        @Override
        public void onAdReceived(AdType type, Object extra) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(13, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_RECEIVE_AD, type, 0, 0, extra);
            }
        }

        @Override
        public void onAdError(AdType type, int errCode, String errMsg) {
            AdInfo data = new AdInfo();
            data.adType = type;
            data.value = errCode;
            data.text = errMsg;
            postMessage(14, 0, 0, data, true, false);
            if (adListener != null) {
                adListener.onAdEvent(AdEvent.AD_EVENT_GET_AD_ERROR, type, errCode, 0, null);
            }
        }

        @Override
        public boolean onAdClosed(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(15, 0, 0, data, true, false);
            return true;
        }

        @Override
        public void onAdComplete(AdType type) {
            AdInfo data = new AdInfo();
            data.adType = type;
            postMessage(20, 0, 0, data, true, false);
        }
    }

    /**
     * Turns login service callbacks into one LoginCallback. Login and logout finishing both
     * trigger notifyLoginChanged; a cancel only logs.
     */
    public static class LoginStatusListener implements QADLoginService.IQAdLoginStatusListener {
        private LoginCallback callback;

        public void setCallback(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoginFinish(boolean isMainAccount, int loginType, int loginErrcode, String errMsg) {
            Logger2.debug("TVKQAdLoginStatusListener", " loginFinish");
            Logger2.debug("TENCENT_AD", "login callback:loginFinish-isMainAccount:"
                    + isMainAccount + "-type:" + loginType
                    + "-errCode:" + loginErrcode
                    + "-errMsg:" + errMsg);
            notifyLoginChanged();
        }

        @Override
        public void onLogoutFinish(boolean isMainAccount, int logoutType, int logoutErrcode) {
            Logger2.debug("TENCENT_AD", "login callback:loginFinish-isMainAccount:"
                    + isMainAccount + "-type:" + logoutType
                    + "-errCode:" + logoutErrcode);
            Logger2.debug("TVKQAdLoginStatusListener", " logoutFinish");
            notifyLoginChanged();
        }

        @Override
        public void onLoginCancel(boolean isMainAccount, int loginType) {
            Logger2.debug("TVKQAdLoginStatusListener", " loginCancel");
        }

        /**
         * Reads the login status as JSON and takes its cookie string; isVip is true only when
         * getVipState returns 2. Any exception, such as a JSON parse failure, is logged and the
         * callback is skipped, so the manager keeps its old user info.
         */
        private void notifyLoginChanged() {
            if (callback == null) {
                return;
            }
            String cookie;
            boolean isVip;
            try {
                JSONObject loginStatus = new JSONObject(AdEnvironment.getServiceHandler().getLoginStatus());
                cookie = loginStatus.optString("cookie");
                isVip = (AdEnvironment.getServiceHandler().getVipState() == 2);
            } catch (Exception e) {
                Logger2.exception("TVKQAdLoginStatusListener", e);
                return;
            }
            callback.onCookieReady(cookie, isVip);
        }

        interface LoginCallback {
            void onCookieReady(String cookie, boolean isVip);
        }
    }
}

/*
 * Connects a video player to an ad SDK manager (IQAdManager). Player events go into the ad module,
 * and the ad module's callbacks go out to an AdCallback. SDK callbacks land in AdMgrListener,
 * which packs them into Messages and posts them to AdHandler on the looper given to the
 * constructor. From there dispatchMessage looks up a handler table that also serves player events,
 * which onPlayerEvent dispatches synchronously before mapping and forwarding them. Shared state is
 * sessionInfo (the current media), playerState (the player's state number and a timestamp reported
 * back as player position) and adStates (one forward-moving play state per ad type). A real
 * IQAdManager exists only between the player event routed to onPlayerOpenAd and the next reset; at
 * other times every call reaches a logging proxy that returns defaults.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.QAdSeekParams;
import com.tencent.qqlive.playerinterface.IQAdManager;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.playerinterface.QAdManagerFactory;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.ad.api.AdCallback;
import com.tencent.qqlive.tvkplayer.ad.api.AdPlayerApi;
import com.tencent.qqlive.tvkplayer.ad.api.AdReportData;
import com.tencent.qqlive.tvkplayer.ad.hls.PluginAdInfoConverter;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKUrlAsset;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.OpenMediaEvent;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.PlayerErrorEvent;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.PlayerStopEvent;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.PreparedEvent;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.SeekParamsEvent;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams.VideoInfoEvent;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdCallbackInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdErrorResult;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdPlayStatus;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdRequestBeginInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdResultInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdSessionInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdStateInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdTypeNames;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.AdVideoListInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.PlayerStateMachine;
import com.tencent.qqlive.tvkplayer.ad.logic.AdInfoConverter.ProgressInfo;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogContext;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogger;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.FlowIdGenerator;
import com.tencent.qqlive.tvkplayer.view.base.ViewEventSource;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public AdPlayerApi methods call adManager directly on the caller's thread, while ad-module
 * callbacks are handled later on the handler's looper, so an API query can observe state that the
 * looper has not yet updated.
 */
public class TVKAdManager implements AdPlayerApi {

    /**
     * Created without a context; setLogger attaches one later, so log lines written in the
     * constructor carry no context.
     */
    private final TVKLogger logger = new TVKLogImpl(null, "TVKAdManager");
    @NonNull
    private final AdCallback adCallback;

    /**
     * Initial state number given to playerState in the constructor, before any player event
     * arrives.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Lookup from message id to readable text, used only for log lines; ids missing from it are
     * logged with a generic text by getCommandName.
     */
    private static final Map<Integer, String> COMMAND_NAMES;

    private final Context context;
    /**
     * View the ad manager draws into. onOpenMedia and updateView cast it to ViewGroup, and release
     * sets it to null.
     */
    private ITVKVideoViewBase videoView;
    /**
     * Target of every ad call. It starts as proxyAdManager, is replaced by a real manager in
     * onOpenMedia and is set back to the proxy in reset, so it is never null.
     */
    @NonNull
    private IQAdManager adManager;
    /**
     * One proxy instance, built once and reused after every reset.
     */
    private final IQAdManager proxyAdManager;

    /**
     * Runs on the constructor's looper; every AdMgrListener callback and the pre-ad timeout
     * message pass through it.
     */
    private final AdHandler handler;

    /**
     * Per-media data filled by onOpenMedia and onVideoInfo and read when building QAdVideoInfo;
     * onOpenMedia and release both reset it.
     */
    private final AdSessionInfo sessionInfo;
    /**
     * Holds the player state number, a timestamp that onGetPlayerPosition returns to the ad
     * module, and the two flags used to suppress events during definition switches and reopens.
     */
    private final PlayerStateMachine playerState;
    /**
     * One AdPlayStatus per ad type 1, 2 and 3. updateAdState changes them under its transition
     * rules, and getAdPlayState and getAdRemainTime read them.
     */
    private final AdPlayStatus[] adStates;

    /**
     * Taken from the VOD video info in onVideoInfo and attached to each QAdVideoInfo sent to the
     * ad manager; reset clears it.
     */
    private String sessionId;
    /**
     * Set when processPlayerEvent handles mapped code 16 and cleared by reset; getAdState reads it
     * to report 2 instead of 1 for a raw ad type of 1.
     */
    private boolean isAdEnabled;

    /**
     * The order here matters. The proxy and the listener are built before the view is registered,
     * and the handlers map exists before initHandlers fills it. Because adManager begins as the
     * proxy, API calls made before the first media open log and return defaults instead of
     * failing.
     */
    public TVKAdManager(@NonNull Context context, @NonNull ITVKVideoViewBase videoView,
                        @NonNull AdCallback adCallback, @NonNull Looper looper) {
        this.isAdEnabled = false;
        // Placeholder used until a real ad manager is created: logs the call and returns default values.
        this.proxyAdManager = (IQAdManager) Proxy.newProxyInstance(IQAdManager.class.getClassLoader(),
                new Class[]{IQAdManager.class}, new InvocationHandler() {
                    // Plain object that receives calls to Object's own methods (equals, hashCode,
                    // toString), so the proxy behaves normally in collections and logs.
                    private final Object target = new Object();
                    // Contains only the public methods of Object, so the contains check below
                    // matches exactly those and no IQAdManager method.
                    private final List<Method> methods = new ArrayList<>(Arrays.asList(target.getClass().getMethods()));

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        logger.info("invalid IQADManager method called: " + method.getName() + ", args: " +
                                Arrays.toString(args));
                        // Sends Object methods to the plain target; every IQAdManager method goes
                        // to the default-value branch.
                        if (methods.contains(method)) {
                            return method.invoke(target, args);
                        } else {
                            // A fresh QAdStatus is returned instead of null for status queries, so
                            // callers such as handlePlaying, which call getAdType on the result
                            // without a null check, still work before a real manager exists.
                            // Primitive booleans and numbers get false or zero, and every other
                            // type gets null.
                            Class<?> returnType = method.getReturnType();
                            if (returnType.equals(QAdStatus.class)) {
                                return new QAdStatus();
                            } else if (returnType.equals(boolean.class)) {
                                return false;
                            } else if (returnType.equals(int.class)) {
                                return 0;
                            } else if (returnType.equals(long.class)) {
                                return 0L;
                            } else if (returnType.equals(float.class)) {
                                return 0.0f;
                            } else if (returnType.equals(double.class)) {
                                return 0.0;
                            } else {
                                return null;
                            }
                        }
                    }
                });
        this.handlers = new HashMap<>();
        // Forwards the view's surface-texture lifecycle to the ad manager as a one-entry map whose
        // key names the step and whose value is null. Because it reads the adManager field at call
        // time, it always reaches the current manager, whether that is the proxy or a real one.
        this.viewEventListener = new ViewEventSource.ViewEventListener() {
            @Override
            public void onStoreSurfaceTexture() {
                Map<String, Object> map = new HashMap<>();
                map.put("SYNC_MODE_STORE_TEXTURE_VIEW", null);
                adManager.setRealTimeStrategySync(map);
                logger.info("onStoreSurfaceTexture executed.");
            }

            @Override
            public void onResumeSurfaceTexture() {
                Map<String, Object> map = new HashMap<>();
                map.put("SYNC_MODE_RESUME_TEXTURE_VIEW", null);
                adManager.setRealTimeStrategySync(map);
                logger.info("onResumeSurfaceTexture executed.");
            }

            @Override
            public void onReleaseSurfaceTexture() {
                Map<String, Object> map = new HashMap<>();
                map.put("SYNC_MODE_RELEASE_TEXTURE_VIEW", null);
                adManager.setRealTimeStrategySync(map);
                logger.info("onReleaseSurfaceTexture executed.");
            }
        };

        this.videoView = videoView;
        this.context = context;
        this.adCallback = adCallback;
        this.sessionInfo = new AdSessionInfo();
        this.playerState = new PlayerStateMachine();
        // Starts the player at the default state with timestamp 0, which is also the position
        // reported to the ad module before any duration arrives.
        this.playerState.changeState(DEFAULT_STATE);
        this.playerState.setStateTimestamp(0L);
        // Each entry is built with ad type i+1 and play state 1. reset later returns all three to
        // state 1 through updateAdState.
        this.adStates = new AdPlayStatus[3];
        this.adStates[0] = new AdPlayStatus(1, 1);
        this.adStates[1] = new AdPlayStatus(2, 1);
        this.adStates[2] = new AdPlayStatus(3, 1);
        this.handler = new AdHandler(looper);
        // The proxy is installed before the view listener is registered, so a surface callback
        // fired during registration hits the proxy, not null.
        this.adManager = this.proxyAdManager;
        // Views that are not a ViewEventSource get no surface-texture forwarding at all.
        if (this.videoView instanceof ViewEventSource) {
            ((ViewEventSource) this.videoView).addViewEventListener(this.viewEventListener);
        }
        // Must run after the handlers map is assigned at the top of the constructor; otherwise the
        // puts would fail.
        this.initHandlers();
    }

    /**
     * Maps a message id to its handler. It is filled once in initHandlers and read by
     * dispatchMessage for both looper messages (ids 4196–4296) and synchronous player events (ids
     * 10005 and above), whose key ranges do not overlap.
     */
    private final Map<Integer, MessageHandler> handlers;
    private final ViewEventSource.ViewEventListener viewEventListener;

    /**
     * Registers one handler per message id. Ad-module ids unpack their arguments from arg1, arg2
     * or a holder object in obj, exactly as the matching AdMgrListener method packed them, so
     * changing one side requires changing the other.
     */
    private void initHandlers() {
        handlers.put(ID_AD_OPEN, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdOpen(msg.arg1, (QAdExtraInfo)msg.obj);
            }
        });
        handlers.put(ID_AD_START_REQUEST, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // Holder filled by AdMgrListener.onAdRequestBegin; sendDelayedMessage was called
                // with validation on, so obj is non-null here.
                AdRequestBeginInfo info = (AdRequestBeginInfo) msg.obj;
                onAdStartRequest(info.adType, info.vid, info.extraInfo);
            }
        });
        handlers.put(ID_AD_SEND_CGI_REQUEST, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdSendCgiRequest(msg.arg1, (QAdExtraInfo)msg.obj);
            }
        });
        handlers.put(ID_AD_LOAD_FINISH, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdLoadFinish(msg.arg1, (QAdExtraInfo)msg.obj);
            }
        });
        handlers.put(ID_AD_RECEIVED, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // In this holder, index carries the raw ad type and timestamp carries the total ad
                // duration, as set in AdMgrListener.onAdReceived.
                AdVideoListInfo info = (AdVideoListInfo) msg.obj;
                onAdReceived(info.index, info.timestamp, info.videoItems, info.extraInfo);
            }
        });
        handlers.put(ID_AD_CALL_PLAYER_OPEN, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdCallPlayerOpen(msg.arg1, (QAdExtraInfo)msg.obj);
            }
        });
        handlers.put(ID_AD_PREPARED, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // arg2 holds the total ad duration, which the listener narrowed from long to int
                // with a cast.
                onAdPrepared(msg.arg1, msg.arg2, (QAdExtraInfo)msg.obj);
            }
        });
        handlers.put(ID_AD_PLAYING, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdPlaying(msg.arg1, msg.arg2);
            }
        });
        handlers.put(ID_AD_PAUSED, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdPaused(msg.arg1, msg.arg2);
            }
        });
        handlers.put(ID_AD_COMPLETION, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdCompletion(msg.arg1, msg.arg2);
            }
        });
        handlers.put(ID_AD_DOWNLOADED, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdDownloaded(msg.arg1);
            }
        });
        handlers.put(ID_AD_ERROR, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // Same AdErrorResult layout as the play-error case below; the two differ only in
                // the handler method, which selects a different flag mapping and callback.
                AdErrorResult error = (AdErrorResult) msg.obj;
                handleAdError(error.errorType, error.errorCode, error.subErrorCode, error.errorInfo);
            }
        });
        handlers.put(ID_AD_PLAY_ERROR, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                AdErrorResult error = (AdErrorResult)msg.obj;
                handlePlayError(error.errorType, error.errorCode, error.subErrorCode, error.errorInfo);
            }
        });
        handlers.put(ID_AD_DETAIL_INFO, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                AdResultInfo result = (AdResultInfo)msg.obj;
                onDetailInfo(result.code, result.data);
            }
        });
        handlers.put(ID_CLICK_AD_SKIP, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // status holds the play time the listener cast to int, and retryCount holds the
                // listener's skip type; they reach onClickAdSkip as playSec and playTime.
                AdStateInfo stateInfo = (AdStateInfo)msg.obj;
                onClickAdSkip(stateInfo.adType, stateInfo.status, stateInfo.paused, stateInfo.muted, stateInfo.retryCount);
            }
        });
        handlers.put(ID_AD_RETURN, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdReturn(msg.arg1, msg.arg2);
            }
        });
        handlers.put(ID_AD_FULLSCREEN, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdFullScreen(msg.arg1);
            }
        });
        handlers.put(ID_AD_SMALL_SCREEN, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdSmallScreen(msg.arg1);
            }
        });
        handlers.put(ID_AD_WARNER_TIP, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onWarnerTip(msg.arg1);
            }
        });
        handlers.put(ID_AD_LANDING_VIEW_PRESENT, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onLandingViewPresent(msg.arg1);
            }
        });
        handlers.put(ID_AD_LANDING_VIEW_CLOSE, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onLandingViewClose(msg.arg1);
            }
        });
        handlers.put(ID_AD_REQUEST_PAUSE_MAIN_VIDEO, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onRequestPauseMainVideo(msg.arg1);
            }
        });
        handlers.put(ID_AD_REQUEST_RESUME_MAIN_VIDEO, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onRequestResumeMainVideo(msg.arg1);
            }
        });
        handlers.put(ID_MID_AD_COUNT_START, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // ProgressInfo.state carries the raw ad type, position the elapsed milliseconds
                // and duration the total milliseconds; the same layout serves the next handler.
                onMidAdStartCount(((ProgressInfo)msg.obj).state,
                        ((ProgressInfo)msg.obj).position,
                        ((ProgressInfo)msg.obj).duration);
            }
        });
        handlers.put(ID_MID_AD_COUNT, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onMidAdCount(((ProgressInfo)msg.obj).state,
                        ((ProgressInfo)msg.obj).position,
                        ((ProgressInfo)msg.obj).duration);
            }
        });
        handlers.put(ID_MID_AD_COUNT_COMPLETE, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onMidCountComplete(msg.arg1);
            }
        });
        handlers.put(ID_AD_FINISH, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onAdFinish(msg.arg1);
            }
        });
        handlers.put(ID_AD_SWITCH, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                AdCallbackInfo info = (AdCallbackInfo)msg.obj;
                onAdSwitch(info.code, info.subCode, info.payload, info.extra);
            }
        });
        // Fires only if the delayed timeout message posted by processPlayerEvent for mapped code
        // 16 is still queued when its delay runs out.
        handlers.put(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                handlePreAdTimeout();
            }
        });
        // The handlers from here on serve player event codes. postPlayerEvent sets only what and
        // obj for these messages, so they read obj only, never arg1 or arg2.
        handlers.put(10005, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onPlayerOpenAd((OpenMediaEvent)msg.obj);
            }
        });
        handlers.put(10006, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                handleCgiStart();
            }
        });
        handlers.put(10007, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                handleCgiEnd();
            }
        });
        handlers.put(10201, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onVideoInfo((VideoInfoEvent)msg.obj);
            }
        });
        handlers.put(10100, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                handlePreparing();
            }
        });
        handlers.put(10102, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onPrepared((PreparedEvent)msg.obj);
            }
        });
        handlers.put(10103, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                handlePlaying();
            }
        });
        handlers.put(10800, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onDefinitionSwitchStart();
            }
        });
        handlers.put(10802, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onDefinitionSwitchDone();
            }
        });
        // The event object must be a Long; any other type makes this cast throw on the caller's
        // thread.
        handlers.put(16000, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                updateDuration(((Long)msg.obj).longValue());
            }
        });
        handlers.put(10107, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                // The flag is cleared after the check, so a stop during a definition switch skips
                // onStop once.
                onStopCheck();
                playerState.setReopening(false);
            }
        });
        handlers.put(10113, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onCompletion();
            }
        });
        handlers.put(10108, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onPlayerError((PlayerErrorEvent)msg.obj);
            }
        });
        handlers.put(10114, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onReopenStart();
            }
        });
        handlers.put(10115, new MessageHandler() {
            @Override
            public void handleAdMessage(Message msg) {
                onReopenEnd();
            }
        });
    }

    /**
     * Ignored once the player state is 7, which the log text treats as complete. Otherwise a raw
     * ad type 1 reported by the ad manager is closed with flag 0, and the state moves to 6.
     */
    private void handlePlaying() {
        if (playerState.getCurrentState() == 7) {
            logger.info("player event : playing , but player is complete. ignore");
        } else {
            QAdStatus status = adManager.getAdStatus();
            if (status.getAdType() == 1) {
                adManager.closeAd(0);
            }
            logger.info("player event : playing");
            // Passing -1 keeps the stored timestamp, so the position last reported by the duration
            // update survives the state change.
            updatePlayerState(6, -1L, false);
        }
    }

    /**
     * Sets the reopening flag that onStopCheck reads. A stop (10107) arriving between this and
     * onDefinitionSwitchDone does not move the player to state 7.
     */
    private void onDefinitionSwitchStart() {
        logger.info("player event : definition switch start");
        playerState.setReopening(true);
    }

    private void onDefinitionSwitchDone() {
        logger.info("player event : definition switch done");
        playerState.setReopening(false);
    }

    /**
     * Sets the flag read by isPlayerEventEnabled. While it is set, processPlayerEvent still runs
     * but nothing is forwarded to adManager; local handlers are unaffected.
     */
    private void onReopenStart() {
        logger.info("player event : reopen  start");
        playerState.setSwitchingDefinition(true);
    }

    private void onReopenEnd() {
        logger.info("player event : reopen end");
        playerState.setSwitchingDefinition(false);
    }

    /**
     * Stop handling depends on the reopening flag; the 10107 handler clears the flag right after
     * this check, so at most one stop is suppressed per switch.
     */
    private void onStopCheck() {
        if (!playerState.isReopening()) {
            onStop();
        }
    }

    /**
     * Idempotent for state 7: a second stop only logs. A first stop sets the state to 7 and the
     * timestamp to 0.
     */
    private void onStop() {
        if (playerState.getCurrentState() == 7) {
            logger.info("player event : stop , but player is complete");
        } else {
            logger.info("player event : stop");
            updatePlayerState(7, 0L, false);
        }
    }

    /**
     * Unlike onStop there is no guard, so a completion always rewrites state 7 and resets the
     * timestamp to 0.
     */
    private void onCompletion() {
        logger.info("player event : completion");
        updatePlayerState(7, 0L, false);
    }

    /**
     * Returns false only when net video info exists, marks the media as a preview and gives a
     * preview duration of 0 or less; processPlayerEvent then drops mapped code 5 entirely instead
     * of forwarding it.
     */
    private boolean shouldSendCompletion() {
        if (sessionInfo != null && sessionInfo.netVideoInfo != null
                && isPreview() && sessionInfo.netVideoInfo.getPreviewDurationSec() <= 0L) {
            logger.info("player event : is PrePlay and PrePlayTime is 0 ,so PLAYER_State_Play_Complete event no need send to ad module");
            return false;
        } else {
            return true;
        }

    }

    /**
     * A missing net video info counts as not a preview, which makes shouldSendCompletion return
     * true.
     */
    private boolean isPreview() {
        TVKNetVideoInfo netVideoInfo = sessionInfo.netVideoInfo;
        if (netVideoInfo == null) {
            return false;
        } else {
            return netVideoInfo.isPreview();
        }
    }

    /**
     * Produces a line such as "ad states [ a | b | c ]" using each AdPlayStatus's toString, with
     * no separator after the last entry.
     */
    private void logAdStates() {
        StringBuilder builder = new StringBuilder();
        builder.append("ad states ");
        builder.append("[ ");
        if (adStates != null) {
            for (int i = 0; i < adStates.length; i++) {
                builder.append(adStates[i].toString());
                builder.append(i < adStates.length - 1 ? " | " : "");
            }
            builder.append(" ]");
        } else {
            builder.append("]");
        }
        logger.info(builder.toString());
    }

    /**
     * Like most relays below, the raw ad type is mapped first, and a result of -1 drops the event
     * with a warning before the app callback.
     */
    private void onRequestPauseMainVideo(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : onAdRequestPauseMainVideo, invalid type");
            return;
        }
        logger.info("qad event : onAdRequestPauseMainVideo, type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdRequestPauseMainVideo(type);
    }

    private void onRequestResumeMainVideo(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : onAdRequestResumeMainVideo, invalid type");
            return;
        }
        logger.info("qad event : onAdRequestResumeMainVideo, type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdRequestResumeMainVideo(type);
    }

    /**
     * Relays the end of a mid-ad countdown; there is no state change, so repeated completions
     * reach the app every time.
     */
    private void onMidCountComplete(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : mid ad count completion , invalid type");
            return;
        }
        logger.info("qad event : mid count complete");
        adCallback.onMidAdCountDownCompletion(type);
    }

    /**
     * Moves the player to state 4 with timestamp 0 unless the player is already in state 7.
     */
    private void handlePreparing() {
        if (playerState.getCurrentState() == 7) {
            logger.info("player event : preparing , but player is complete. ignore");
        } else {
            logger.info("player event : preparing");
            updatePlayerState(4, 0L, false);
        }
    }

    /**
     * The pending pre-ad timeout is removed before the manager is released, so the timer cannot
     * fire against a released manager. The listener is detached first so releaseAd's own callbacks
     * are not relayed, and the view listener is removed before the view reference is cleared.
     */
    @Override
    public void release() {
        logger.info("api action : release");
        removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
        adManager.setQAdMgrListener(null);
        adManager.releaseAd();
        sessionInfo.reset();
        playerState.reset();
        if (videoView instanceof ViewEventSource) {
            ((ViewEventSource) videoView).removeViewEventListener(viewEventListener);
        }
        this.videoView = null;
    }

    @Override
    public long getAdCurrentPosition() {
        return adManager.getAdCurrentPosition();
    }

    /**
     * A null status reports state 1. Otherwise the manager's player status is mapped. For example,
     * a mapped state of 1 with raw ad type 1, after mapped code 16 has set isAdEnabled, reports 2.
     */
    @Override
    public int getAdState() {
        QAdStatus status = adManager.getAdStatus();
        if (status == null) {
            return 1;
        }
        int state = AdInfoConverter.mapPlayerState(status.getQAdPlayerStatus());
        if (state == 1 && status.getAdType() == 1 && this.isAdEnabled) {
            return 2;
        }

        return state;
    }

    @Override
    public Object getAdStatus() {
        return adManager.getAdStatus();
    }

    /**
     * Returns -1 both when the status is null and when mapFormatType does not recognise the
     * manager's ad type.
     */
    @Override
    public int getAdType() {
        QAdStatus status = adManager.getAdStatus();
        if (status == null) {
            return -1;
        }
        int type = AdInfoConverter.mapFormatType(status.getAdType());
        return type;
    }

    /**
     * True only when the manager's mapped player status is 8; the locally tracked adStates are not
     * consulted.
     */
    @Override
    public boolean isAdCompleted() {
        QAdStatus status = adManager.getAdStatus();
        if (status == null) {
            return false;
        }
        return AdInfoConverter.mapPlayerState(status.getQAdPlayerStatus()) == 8;
    }

    /**
     * Like isAdCompleted, this asks the manager directly and tests for mapped state 6.
     */
    @Override
    public boolean isAdRunning() {
        QAdStatus status = adManager.getAdStatus();
        if (status == null) {
            return false;
        }
        return AdInfoConverter.mapPlayerState(status.getQAdPlayerStatus()) == 6;
    }

    /**
     * Relays a finish event; an unmapped type is logged as a dirty callback and dropped.
     */
    private void onAdFinish(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("ad finish , type :"
                    + AdPlayStatus.adTypeName(type) + ", dirty call back");
            return;
        }
        logger.info("qad event : ad finish , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdFinish(type);
    }

    private void onAdSmallScreen(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad small screen , invalid type");
            return;
        }
        logger.info("qad event : ad small screen , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdSmallScreen(type);
    }

    private void onWarnerTip(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad warnerTip , invalid type");
            return;
        }
        logger.info("qad event : ad warnerTip , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdWarnerTipClick(type);
    }

    private void onLandingViewPresent(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : landing view present , invalid type");
            return;
        }
        logger.info("qad event : landing view present , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onLandingViewPresent(type);
    }

    private void onLandingViewClose(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : landing view close , invalid type");
            return;
        }
        logger.info("qad event : landing view close , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onLandingViewClosed(type);
    }

    /**
     * Always asks the manager to skip with argument 1 and returns its answer; the proxy answers
     * false.
     */
    @Override
    public boolean skipAd() {
        logger.info("api call : skip ad");
        return adManager.skipAd(1);
    }

    /**
     * The order matters. The manager is released before the proxy takes its place, and queued
     * messages, including the pre-ad timer, are cleared so no stale event runs against the proxy.
     * Unlike release, the view listener and sessionInfo are kept.
     */
    @Override
    public void reset() {
        logger.info("api call: reset");
        this.adManager.releaseAd();
        this.adManager = this.proxyAdManager;
        this.handler.removeCallbacksAndMessages(null);
        this.sessionId = null;
        this.isAdEnabled = false;
        // State 1 is always accepted by canTransit, so these three calls put every ad type back to
        // 1 whatever its state was.
        this.updateAdState(1, 1);
        this.updateAdState(2, 1);
        this.updateAdState(3, 1);
    }

    private void onAdFullScreen(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad full screen , invalid type");
            return;
        }
        logger.info("qad event : ad full screen , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdFullScreen(type);
    }

    /**
     * Closes the ad, marks type 1 as 8 and reports the fixed error values below. Because
     * canTransit accepts 8 unconditionally, the state change succeeds even if the ad had
     * progressed.
     */
    private void handlePreAdTimeout() {
        logger.warn("ad event : pre ad internal timeout");
        this.adManager.closeAd(0);
        updateAdState(1, 8);
        AdReportData.AdErrorReport report = new AdReportData.AdErrorReport();
        report.adType = 1;
        report.errorType = 4;
        report.errorCode = 10000;
        report.errorMsg = "time out";
        report.isHttpOk = false;
        report.isNoAdForStrategy = false;
        report.playTime = 0L;
        // Reported unconditionally; the app receives a play error for type 1 with the same two
        // codes placed in the report.
        this.adCallback.onAdPlayError(1, 4, 10000, report);
    }

    /**
     * Sets the player to state 2, or does nothing after state 7; the matching end handler below
     * uses state 3.
     */
    private void handleCgiStart() {
        if (this.playerState.getCurrentState() == 7) {
            logger.info("player event : cgi start , but player is complete. ignore");
        } else {
            logger.info("player event : cgi start");
            updatePlayerState(2, 0L, false);
        }
    }

    private void handleCgiEnd() {
        if (this.playerState.getCurrentState() == 7) {
            logger.info("player event : cgi end , but player is complete. ignore");
        } else {
            logger.info("player event : cgi end");
            updatePlayerState(3, 0L, false);
        }
    }

    /**
     * Ids missing from COMMAND_NAMES, such as ID_AD_PLAYING, are logged as "command unknown,
     * id:4199".
     */
    private String getCommandName(int command) {
        if (COMMAND_NAMES.containsKey(command)) {
            return COMMAND_NAMES.get(command);
        } else {
            return "command unknown, id:" + command;
        }
    }

    /**
     * Returns the tracked state for the given type, or 1 when no entry matches, so an unknown type
     * looks idle to getAdRemainTime.
     */
    private int getAdPlayState(int type) {
        for (AdPlayStatus status : this.adStates) {
            if (status.adType == type) {
                return status.playState;
            }
        }
        return 1;
    }

    @Override
    public boolean pauseAd() {
        logger.info("api call : pause ad");
        return this.adManager.pauseAd();
    }

    /**
     * Forwards only when the mapped code is not 0 and no reopen is in progress; the original
     * player event code plays no part in the decision.
     */
    private boolean isPlayerEventEnabled(int playerEvent, int oriEvent) {
        boolean enabled = playerEvent != 0;
        boolean valid = !this.playerState.isSwitchingDefinition();
        return enabled && valid;
    }

    /**
     * Reads the local state, not the manager's. States 1 and 8 give -1000, states 2 to 5 give 0,
     * states 6 and 7 ask the manager, and anything else gives 0. For example, a paused ad (7)
     * returns the manager's remaining time.
     */
    @Override
    public long getAdRemainTime(int type) {
        int state = getAdPlayState(type);
        if (state == 1 || state == 8) {
            return -1000L;
        } else if (state == 2 || state == 3 || state == 4 || state == 5) {
            logger.info("api action : p2p get ad remain time , not running , return 0 ");
            return 0L;
        } else if (state == 6 || state == 7) {
            return adManager.getRemainTime();
        } else {
            return 0L;
        }
    }

    /**
     * Converts the extra info to the callback's time info before relaying; no ad state changes.
     */
    private void onAdCallPlayerOpen(int type, QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad call player open , invalid type");
            return;
        }
        logger.info("qad event : ad call player open , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdCallPlayerOpen(type, AdInfoConverter.toCurrentTimeInfo(info));
    }

    private void onAdLoadFinish(int qAdType, QAdExtraInfo info) {
        int type = AdInfoConverter.mapFormatType(qAdType);
        if (type == -1) {
            logger.warn("qad event : ad load finish , invalid type, qAdType=" + qAdType);
            return;
        }
        logger.info("qad event : ad load finish , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdLoadFinish(type, AdInfoConverter.toCurrentTimeInfo(info));
    }

    private void onAdDownloaded(int type) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad downloaded , invalid type");
            return;
        }
        logger.info("qad event : ad downloaded , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdDownloaded(type);
    }

    /**
     * The only relay without the -1 check: an unmapped code still reaches onAdDetailInfo with type
     * -1.
     */
    private void onDetailInfo(int code, Object data) {
        int type = AdInfoConverter.mapFormatType(code);
        this.adCallback.onAdDetailInfo(type, data);
    }

    private void onAdSendCgiRequest(int type, QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad send cgi request , invalid type");
            return;
        }
        logger.info("qad event : ad send cgi request , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onAdSendCgiRequest(type, AdInfoConverter.toCurrentTimeInfo(info));
    }

    /**
     * Pausing always succeeds for a known type because canTransit accepts a target state of 7, so
     * every pause reaches the app, including repeated ones.
     */
    private void onAdPaused(int type, int playTime) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event :  ad paused , invalid type");
            return;
        }
        logger.info("qad event : ad paused , type :"
                + AdPlayStatus.adTypeName(type) + ", played : " + playTime);
        if (this.updateAdState(type, 7)) {
            adCallback.onAdPaused(type, playTime);
        }
    }

    /**
     * Shares the instance lock with sendDelayedMessage, so a removal cannot interleave with a post
     * that clears and re-sends the same id.
     */
    private synchronized void removeHandlerMessages(int msgId) {
        if (this.handler != null) {
            logger.info("mHandler.removeMessages, what=" + msgId);
            this.handler.removeMessages(msgId);
        }
    }

    private void onAdReturn(int type, int playtime) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad return , invalid type");
            return;
        }
        logger.info("qad event : ad return , type :"
                + AdPlayStatus.adTypeName(type) + ", playTime: " + playtime);
        adCallback.onAdReturn(type, playtime);
    }

    @Override
    public void setOutputMute(boolean muted) {
        this.adManager.setOutputMute(muted);
    }

    @Override
    public void setAudioGainRatio(float ratio) {
        this.adManager.setAudioGainRatio(ratio);
    }

    /**
     * The app's reason code is converted to the manager's flag by AdInfoConverter.toBooleanFlag
     * before closing.
     */
    @Override
    public void closeAd(int type) {
        logger.info("api call : close ad, reason=" + type);
        int flag = AdInfoConverter.toBooleanFlag(type);
        this.adManager.closeAd(flag);
    }

    /**
     * Type 3 merges ad request parameters, 5 passes a strategy map and 4 toggles click handling. A
     * wrong value type only logs, and other types are ignored after the log line.
     */
    @Override
    public void onRealTimeInfoChange(int type, Object value) {
        logger.info("api call : onRealTimeInfoChange : " + type);

        if (type == 3) {
            updateRequestParams(value);
        } else if (type == 5) {
            if (value instanceof Map) setRealTimeStrategy((Map<String, Object>) value);
            else logger.warn("value is null or not Map");
        } else if (type == 4) {
            if (value instanceof Boolean) setEnableClick((Boolean) value);
            else logger.warn("value is null or not Boolean");
        }
    }

    /**
     * Keeps the current state and overwrites the timestamp with the duration value from event
     * 16000; a negative value leaves the timestamp unchanged.
     */
    private void updateDuration(long duration) {
        updatePlayerState(playerState.getCurrentState(), duration, false);
    }

    /**
     * A null info changes nothing. Otherwise the info is stored first and then sent, so a later
     * onOpenMedia for the same session is not involved.
     */
    @Override
    public void setUserInfo(TVKUserInfo info) {
        if (info != null && sessionInfo != null) {
            sessionInfo.userInfo = info;
        }
        if (this.sessionInfo != null && info != null) {
            this.logger.info("inner event : update userInfo");
            this.adManager.updateUserInfo(AdInfoConverter.toQAdUserInfo(this.sessionInfo.userInfo));
        }
    }

    @Override
    public void setDefinition(String format) {
        this.updateDefinition(format);
    }

    @Override
    public boolean onTouchEvent(View targetView, MotionEvent motionEvent) {
        return this.adManager.onTouchEvent(targetView, motionEvent);
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return this.adManager.onKeyEvent(keyEvent);
    }

    /**
     * Runs on the caller's thread: the local handler and the forwarding to the ad manager both
     * complete before this returns.
     */
    @Override
    public void onPlayerEvent(int code, int intArg, int width, String stringArg, Object object) {
        postPlayerEvent(code, intArg, width, stringArg, object);
    }

    /**
     * With reset set, the machine is cleared before the new state is applied. A negative timestamp
     * keeps the previous one, which is how handlePlaying preserves the position.
     */
    private void updatePlayerState(int state, long timestamp, boolean reset) {
        if (reset) {
            this.playerState.reset();
        }
        this.playerState.changeState(state);
        if (timestamp >= 0L) {
            this.playerState.setStateTimestamp(timestamp);
        }

    }

    /**
     * Finds the entry for the type; a type with no entry returns false. Targets 1, 7 and 8, or a
     * current state of 7, always apply. Otherwise type 2 is overwritten freely, while types 1 and
     * 3 move only forward. For example, type 1 at 5 asked for 3 is refused, while type 1 at 3
     * asked for 5 advances and logs all states.
     */
    private boolean updateAdState(int adType, int update) {
        AdPlayStatus target = null;
        for (AdPlayStatus status : this.adStates) {
            if (status.adType == adType) {
                target = status;
            }
        }
        if (target == null) {
            return false;
        }
        if (canTransit(target, update)) {
            logger.info("ad state update : " + AdPlayStatus.adTypeName(target.adType) + " [ "
                    + AdPlayStatus.playStateName(target.playState) + " -> "
                    + AdPlayStatus.playStateName(update)
                    + " ]");

            target.playState = update;
            return true;
        } else {
            // Ad type 2 skips the ordering rule, so any state may replace its current one,
            // including a lower number or the same number, and the call still returns true.
            if (adType == 2) {
                logger.info("ad state update : " + AdPlayStatus.adTypeName(target.adType) + " [ "
                        + AdPlayStatus.playStateName(target.playState) + " -> "
                        + AdPlayStatus.playStateName(update)
                        + " ]");

                target.playState = update;
                return true;
            }
            // Refuses a move to a lower state. An equal state returns false silently, which keeps
            // repeated playing or received events from reaching the app twice.
            if (target.playState > update) {
                logger.warn("ad state update : " + AdPlayStatus.adTypeName(target.adType) + " [ "
                        + AdPlayStatus.playStateName(target.playState) + " -> "
                        + AdPlayStatus.playStateName(update)
                        + " ] , failed , cause state less");
                return false;
            } else if (target.playState == update) {
                return false;
            } else {
                logger.info("ad state update : " + AdPlayStatus.adTypeName(target.adType) + " [ "
                        + AdPlayStatus.playStateName(target.playState) + " -> "
                        + AdPlayStatus.playStateName(update)
                        + " ]");
                target.playState = update;
                logAdStates();
                return true;
            }
        }
    }

    /**
     * True when the target is 8, 1 or 7, or when the current state is 7. So resuming from 7 to 6
     * passes, and any ad can be finished, reset or paused at any time.
     */
    private boolean canTransit(AdPlayStatus status, int state) {
        boolean p1 = state == 8 || state == 1;
        boolean p2 = p1 || state == 7;
        return p2 || status.playState == 7;
    }

    /**
     * Each call builds a new manager bound to the given view and attaches a new listener, so only
     * events of the latest manager's listener are relayed after reassignment.
     */
    @NonNull
    private IQAdManager createAdManager(Context context, ViewGroup videoView) {
        IQAdManager manager = QAdManagerFactory.createAdManager(context, videoView);
        manager.setQAdMgrListener(new AdMgrListener());
        return manager;
    }

    /**
     * Drops the message when the handler is missing, or when validation is requested and obj is
     * null. Otherwise it logs and posts with the given delay; a delay of 0 still defers handling
     * to the looper.
     */
    private synchronized void sendDelayedMessage(int msgId, int arg1, int arg2, Object obj,
                                                 boolean validate, boolean clear, long delayMillis) {
        if (this.handler == null) {
            logger.info(getCommandName(msgId) + " , send failed , handler null");
            return;
        }
        if (validate && obj == null) {
            logger.info(getCommandName(msgId) + ", send failed , params null");
            return;
        }
        // Clearing first leaves at most one pending message per id. For example, two quick skip
        // clicks deliver only the later one, and a second mapped code 16 restarts the pre-ad
        // timer.
        if (clear) {
            this.handler.removeMessages(msgId);
        }

        Message value = this.handler.obtainMessage();
        value.what = msgId;
        value.arg1 = arg1;
        value.arg2 = arg2;
        value.obj = obj;
        this.logger.info("inner event : send cmd " + getCommandName(msgId));
        this.handler.sendMessageDelayed(value, delayMillis);
    }

    /**
     * Stores the info and then sends a QAdVideoInfo built from it, with sessionId, startTime as
     * the skip-end milliseconds, endTime as the duration and cid as the flow id. A null info sends
     * nothing.
     */
    private void updateVideoInfo(TVKPlayerVideoInfo info) {
        if (info != null && sessionInfo != null) {
            sessionInfo.playerVideoInfo = info;
        }
        if (sessionInfo != null && info != null) {
            logger.info("inner event : update video info");
            QAdVideoInfo qAdvideoInfo = AdInfoConverter.toQAdVideoInfo(sessionInfo.playerVideoInfo);
            qAdvideoInfo.setSessionId(sessionId);
            qAdvideoInfo.setSkipEndMilsec(sessionInfo.startTime);
            qAdvideoInfo.setVideoDuration(sessionInfo.endTime);
            qAdvideoInfo.setFlowId(sessionInfo.cid);
            adManager.updateVideoInfo(qAdvideoInfo);
        }
    }

    /**
     * Always stores the duration, but sends it only once player video info exists; the value still
     * goes out later with any updateVideoInfo call.
     */
    private void updateVideoDuration(long duration) {
        if (this.sessionInfo != null) {
            this.sessionInfo.endTime = duration;
        }
        if (this.sessionInfo != null && this.sessionInfo.playerVideoInfo != null) {
            this.logger.info("inner event : update video info duration : " + duration);
            QAdVideoInfo info = AdInfoConverter.toQAdVideoInfo(this.sessionInfo.playerVideoInfo);

            info.setSessionId(this.sessionId);
            info.setSkipEndMilsec(this.sessionInfo.startTime);
            info.setVideoDuration(this.sessionInfo.endTime);
            info.setFlowId(this.sessionInfo.cid);
            this.adManager.updateVideoInfo(info);
        }
    }

    /**
     * A null value is skipped so the manager is never handed null; the same holds for the strategy
     * map below.
     */
    private void setConfigInfo(QAdCommonInfo info) {
        if (info != null) {
            this.adManager.setConfigInfo(info);
        }
    }

    private void setRealTimeStrategy(Map<String, Object> info) {
        if (info != null) {
            this.adManager.setRealTimeStrategy(info);
        }
    }

    private void onAdOpen(int type, QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad open , invalid type");
            return;
        }
        logger.info("qad event : ad open , type :"
                + AdPlayStatus.adTypeName(type));
        this.adCallback.onAdOpen(type, AdInfoConverter.toCurrentTimeInfo(info));
    }

    /**
     * The state moves to 2 and the app is notified even if updateAdState refuses the move, unlike
     * the received and prepared relays.
     */
    private void onAdStartRequest(int type, String vid, QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad start request , invalid type");
            return;
        }
        logger.info("qad event : ad start request , type :"
                + AdPlayStatus.adTypeName(type));
        updateAdState(type, 2);
        this.adCallback.onAdRequestBegin(type, vid, AdInfoConverter.toCurrentTimeInfo(info));
    }

    /**
     * Each non-null item becomes a map of five string fields keyed by its list position. The app
     * is told only if the ad's state advances to 3.
     */
    private void onAdReceived(int type, long allDuration, List<QAdVideoItem> videoItems,
                              QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad received , invalid type");
            return;
        }

        // Null items are skipped without renumbering, so a list [a, null, b] yields keys 0 and 2.
        HashMap<Integer, Object> items = new HashMap<>();
        if (videoItems != null) {
            for (int i = 0; i < videoItems.size(); i++) {
                QAdVideoItem v = videoItems.get(i);
                if (v != null) {
                    Map<String, String> val = new HashMap<>();
                    val.put("format", String.valueOf(v.getEncodeFormat()));
                    val.put("vid", String.valueOf(v.getVid()));
                    val.put("duration", String.valueOf(v.getDuration()));
                    val.put("isMaxView", String.valueOf(v.isMaxView()));
                    val.put("maxViewDuration", String.valueOf(v.getMaxViewDuration()));
                    items.put(i, val);
                }
            }
        }

        logger.info("qad event : ad received , type :"
                + AdPlayStatus.adTypeName(type));
        if (updateAdState(type, 3)) {
            adCallback.onAdReceived(type, allDuration, items, AdInfoConverter.toCurrentTimeInfo(info));
        }

    }

    /**
     * Notifies the app only when the state advances to 5. For type 1 already playing (6), a late
     * prepared event is dropped.
     */
    private void onAdPrepared(int type, long allDuration, QAdExtraInfo info) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad prepared , invalid type");
            return;
        }
        logger.info("qad event : ad prepared , type :"
                + AdPlayStatus.adTypeName(type) + ", allDuration :" + allDuration);
        if (updateAdState(type, 5)) {
            adCallback.onAdPrepared(type, allDuration, AdInfoConverter.toCurrentTimeInfo(info));
        }
    }

    /**
     * Ad-request errors use dispatch kind 1 and the switch-flag mapping; play errors below use
     * kind 2 and the loop-flag mapping.
     */
    private void handleAdError(int type, int code, int code2, QAdErrorInfo info) {
        dispatchAdError(1, type,
                AdInfoConverter.mapSwitchFlag(code), code2, info);
    }

    private void handlePlayError(int type, int code, int code2, QAdErrorInfo info) {
        dispatchAdError(2, type, AdInfoConverter.mapLoopFlag(code),
                code2, info);
    }

    /**
     * Marks the ad as 8 and builds a report from the error info, which must not be null. The
     * report goes to onAdError for kind 1 or onAdPlayError for kind 2.
     */
    private void dispatchAdError(int localType, int type, int code, int code2, QAdErrorInfo info) {
        // Because canTransit accepts 8 unconditionally, this fails only for an unmapped type (-1
        // finds no entry), so repeated errors for a known type are each reported.
        boolean updated = updateAdState(
                AdInfoConverter.mapFormatType(type), 8);
        if (updated) {
            AdReportData.AdErrorReport report = new AdReportData.AdErrorReport();
            report.adType = AdInfoConverter.mapFormatType(type);
            report.errorType = code;
            report.errorCode = code2;
            report.errorMsg = info.getErrorMsg();
            report.playTime = info.getPlayTime();
            // The raw error code doubles as an HTTP status here: a code of 200 marks the report as
            // HTTP OK, and any other value does not.
            report.isHttpOk = (code2 == 200);
            report.isNoAdForStrategy = info.isIsNoAdForStrategy();
            report.currentTime = info.getCurrentTime();
            if (localType == 1) {
                this.adCallback.onAdError(AdInfoConverter.mapFormatType(type), code, code2, report);
            } else if (localType == 2) {
                this.adCallback.onAdPlayError(AdInfoConverter.mapFormatType(type), code, code2, report);
            } else {
                logger.warn("qad event : ad error , interfaceType undefine");
            }
        }
    }

    /**
     * Relays a skip click to the app; the play time and skip type arrive as packed by
     * AdMgrListener.onClickSkip.
     */
    private void onClickAdSkip(int type, int playSec, boolean pause, boolean muted, int playTime) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : click ad skip , invalid type");
            return;
        }
        logger.warn("qad event : click ad skip , notify app");
        adCallback.onClickSkip(type, playSec, pause, muted, playTime);
    }

    private void onMidAdStartCount(int type, long timeInMill, long allDurationMills) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : mid ad start count , invalid type");
            return;
        }
        logger.info("qad event : mid ad start count , type :"
                + AdPlayStatus.adTypeName(type));
        adCallback.onMidAdCountDownStart(type, timeInMill, allDurationMills);
    }

    /**
     * Unlike the other relays, an unmapped type is dropped without a warning.
     */
    private void onAdSwitch(int type, int status, Object errorInfo, Object data) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) return;
        logger.info("qad event : ad switch");
        adCallback.onSwitchScrollAd(type, status, errorInfo, data);
    }

    /**
     * Ids with no registered handler are ignored silently; this covers both looper messages and
     * player events.
     */
    private void dispatchMessage(Message msg) {
        MessageHandler handler = this.handlers.get(msg.what);
        if (handler != null) {
            handler.handleAdMessage(msg);
        }
    }

    /**
     * Records the wall-clock time of the open before notifying the app, then sets up the new
     * session. So the app learns the open time before the new ad manager exists.
     */
    private void onPlayerOpenAd(OpenMediaEvent event) {
        AdReportData.AdStartTimeHolder holder = new AdReportData.AdStartTimeHolder();
        holder.timeMs = System.currentTimeMillis();
        logger.info("onPlayerOpenAd TimeSince1970Ms=" + holder.timeMs);
        this.adCallback.onPlayerOpenAd(holder);
        this.onOpenMedia(event);
    }

    /**
     * A null event or null net video info changes nothing. For VOD info the ad session id is taken
     * from it, and the definition is stored and sent before the net video info is saved.
     */
    private void onVideoInfo(VideoInfoEvent event) {
        logger.info("player event : video info");
        if (event != null) {
            TVKNetVideoInfo info = event.netVideoInfo;
            if (info != null) {
                if (info instanceof TVKVodVideoInfo) {
                    this.sessionId = ((TVKVodVideoInfo) info).getAdsid();
                }
                this.updateDefinition(event.definition);

                if (sessionInfo != null) {
                    sessionInfo.netVideoInfo = event.netVideoInfo;
                }

                // Plugin ad infos are converted to HLS items and null conversions are dropped.
                // Without plugin ads the manager receives null to clear any previous list.
                if (event.netVideoInfo.getAdInfo() != null && event.netVideoInfo.getAdInfo().getPluginAdInfos() != null) {
                    List<QAdHLSItem> items = new ArrayList<>();
                    for (TVKNetVideoInfo.PluginAdInfo adInfo : event.netVideoInfo.getAdInfo().getPluginAdInfos()) {
                        QAdHLSItem item = PluginAdInfoConverter.toHlsItem(adInfo);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    adManager.updateHLSAdList(items);
                } else {
                    adManager.updateHLSAdList(null);
                }
            }
        }
    }

    /**
     * Moves to state 5 and pushes the prepared duration into the session's video info, unless the
     * player is already in state 7.
     */
    private void onPrepared(PreparedEvent event) {
        if (playerState.getCurrentState() == 7) {
            logger.info("player event : prepared , but player is complete. ignore");
        } else {
            logger.info("player event : prepared, param.durationMs=" + event.durationMs);
            updatePlayerState(5, 0L, false);
            updateVideoDuration(event.durationMs);
        }
    }

    /**
     * An error moves the player to state 7 with timestamp 0 regardless of the current state.
     */
    private void onPlayerError(PlayerErrorEvent event) {
        logger.warn("player event : error");
        updatePlayerState(7, 0L, false);
    }

    /**
     * Forwards the mapped event when allowed. For player event 10104 with a positive first
     * argument, a second event, mapped code 9 with empty arguments, follows with the same object.
     */
    private void notifyPlayerEvent(int mappedEvent, int playerEvent, int arg1, int arg2,
                                   String stringArg, Object object) {
        if (isPlayerEventEnabled(mappedEvent, playerEvent)) {
            adManager.onPlayerEvent(mappedEvent, arg1, arg2, stringArg, object);
            if (playerEvent == 10104 && arg1 > 0) {
                adManager.onPlayerEvent(9, 0, 0, "", object);
            }
        }
    }

    /**
     * Returns 0 for a null asset, when the proxy setting is off, or for any asset type other than
     * 2. For type 2 it asks TPPlayerMgr for the recorded duration of the vid and stream.
     */
    private long getOfflineDuration(ITVKAsset asset, String streamId) {
        long allDuration = 0L;
        if (asset == null) return 0L;

        if (!TVKMediaPlayerConfig.PlayerConfig.use_proxy) {
            return 0L;
        }

        if (asset.getAssetType() == 2) {
            TVKOfflineVodVidAsset vidAsset = (TVKOfflineVodVidAsset)asset;
            allDuration = TPPlayerMgr.getOfflineRecordDurationMs(vidAsset.getVid(), streamId);
        } else {
            return 0L;
        }

        return allDuration;
    }

    /**
     * Returns seconds: the general timeout for null or other asset types, the offline timeout for
     * types 2 and 7, and for type 6 the external timeout when the URL is a network URL, else the
     * offline one. The caller multiplies by 1000.
     */
    private long getAdTimeout(ITVKAsset asset) {
        long timeout = 0L;
        if (asset == null) {
            timeout = TVKMediaPlayerConfig.PlayerConfig.get_ad_timeout_sec;
        } else if (asset.getAssetType() != 2 && asset.getAssetType() != 7) {
            if (asset.getAssetType() == 6) {
                String url = ((TVKUrlAsset) asset).getUrl();
                if (FlowIdGenerator.isNetworkUrl(url)) {
                    timeout = TVKMediaPlayerConfig.PlayerConfig.external_url_get_ad_timeout_sec;
                } else {
                    timeout = TVKMediaPlayerConfig.PlayerConfig.offline_get_ad_timeout_sec;
                }
            } else {
                timeout = TVKMediaPlayerConfig.PlayerConfig.get_ad_timeout_sec;
            }
        } else {
            timeout = TVKMediaPlayerConfig.PlayerConfig.offline_get_ad_timeout_sec;
        }
        return timeout;
    }

    /**
     * An empty map or missing video info changes nothing. Otherwise the parameters are merged into
     * the stored video info, and the whole video info is sent again.
     */
    private void updateRequestParams(Object value) {
        if (value instanceof Map) {
            Map<String, String> map = (Map<String, String>) value;
            if (map.size() > 0) {
                TVKPlayerVideoInfo info = this.sessionInfo.playerVideoInfo;
                if (info != null) {
                    info.addAdRequestParamMap(map);
                    this.updateVideoInfo(this.sessionInfo.playerVideoInfo);
                }
            }
        } else {
            logger.warn("value is null or not Map<String, String>");
        }
    }

    @Override
    public void setLogger(@NonNull TVKLogContext logEntry) {
        logger.setContext(logEntry);
    }

    /**
     * Moves the surface listener from the old view to the new one. The new view must be a
     * ViewGroup (or null), or the cast throws after the field has already changed.
     */
    @Override
    public void updateView(ITVKVideoViewBase videoView) {
        if (this.videoView instanceof ViewEventSource) {
            ((ViewEventSource) this.videoView).removeViewEventListener(viewEventListener);
        }
        this.videoView = videoView;
        logger.info("inner event : update view: " + videoView);
        this.adManager.updatePlayerView((ViewGroup) this.videoView);
        if (this.videoView instanceof ViewEventSource) {
            ((ViewEventSource) this.videoView).addViewEventListener(viewEventListener);
        }
    }

    private void updateUserInfo(TVKUserInfo userInfo) {
        if (userInfo != null && sessionInfo != null) {
            sessionInfo.userInfo = userInfo;
        }
        if (this.sessionInfo != null && userInfo != null) {
            this.logger.info("inner event : update userInfo");
            this.adManager.updateUserInfo(AdInfoConverter.toQAdUserInfo(this.sessionInfo.userInfo));
        }
    }

    /**
     * The definition is stored as the session's requestId, which onOpenMedia later passes as the
     * stream id to getOfflineDuration; null leaves the previous value.
     */
    private void updateDefinition(String definition) {
        if (definition != null && sessionInfo != null) {
            sessionInfo.requestId = definition;
        }
        if (definition != null && sessionInfo != null) {
            this.logger.info("inner event : update definition");
            this.adManager.updateDefinition(sessionInfo.requestId);
        }
    }

    private void setEnableClick(boolean enable) {
        this.adManager.setEnableClick(enable);
    }

    /**
     * First syncs the local state from the manager's status, then decides. A running ad (6)
     * reports started without calling the manager, states 5 or 7 call startAd, and any other state
     * reports not started. For example, a prepared type 1 returns started only if the manager's
     * startAd succeeds.
     */
    @Override
    public AdReportData.AdStartResult startAd() {
        AdReportData.AdStartResult result = new AdReportData.AdStartResult();
        QAdStatus status = adManager.getAdStatus();
        if (status == null) {
            logger.warn("api action : start ad , ad status null");
            result.adType = -1;
            result.started = false;
            return result;
        }

        int type = AdInfoConverter.mapFormatType(status.getAdType());
        if (type == -1) {
            logger.warn("api action : start ad , ad type none");
            result.adType = -1;
            result.started = false;
            return result;
        }
        // The sync goes through updateAdState's rules, so a lower state from the manager can be
        // refused for types 1 and 3, leaving the local state ahead.
        this.updateAdState(AdInfoConverter.mapFormatType(status.getAdType()),
                AdInfoConverter.mapPlayerState(status.getQAdPlayerStatus()));
        int type2 = AdInfoConverter.mapFormatType(status.getAdType());
        int state = getAdPlayState(AdInfoConverter.mapFormatType(status.getAdType()));
        if (state == 6) {
            logger.warn("api action : start ad , return coz ad is running , state : " + AdPlayStatus.playStateName(state));
            result.adType = type2;
            result.started = true;
            return result;
        }
        // Only a prepared (5) or paused (7) ad may be started through the manager.
        boolean ready = state == 5
                || state == 7;
        if (!ready) {
            logger.warn("api action : start ad , ad status not ready , state : " + AdPlayStatus.playStateName(state));
            result.adType = type2;
            result.started = false;
            return result;
        }

        boolean s = adManager.startAd();
        if (!s) {
            logger.warn("api action : start ad , ad status is ready , but start failed.");
            result.adType = type2;
            result.started = false;
            return result;
        }
        logger.info("api called : start ad , " + AdPlayStatus.adTypeName(type2) + " - "
                + AdPlayStatus.playStateName(state) + " start");
        result.adType = type2;
        result.started = true;
        return result;
    }

    /**
     * The session is reset and a new manager is created for the current view before any session
     * data is sent, so all the updates below go to the new manager.
     */
    private void onOpenMedia(OpenMediaEvent event) {
        this.logger.info("player event : Open Media");
        this.sessionInfo.reset();

        // The current view must be a ViewGroup for this cast; the manager is attached to it at
        // creation.
        this.adManager = createAdManager(context, (ViewGroup) videoView);

        if (event != null) {
            this.sessionInfo.playerVideoInfo = event.videoInfo;
            this.sessionInfo.userInfo = event.userInfo;
            this.sessionInfo.requestId = event.definition;
            this.sessionInfo.startTime = event.skipEndMilsec;

            String cid = event.flowId;
            // A missing flow id becomes an empty string so the later setFlowId call never receives
            // null.
            if (cid == null) {
                cid = "";
            }
            this.sessionInfo.cid = cid;
        }

        // Requires a non-null event with video info and user info; otherwise the reads here throw,
        // because the reset above left those session fields empty.
        ITVKAsset asset = this.sessionInfo.playerVideoInfo.getAsset();
        logger.info("player event : open media | vip : " + sessionInfo.userInfo.isVip() + " | asset: " + asset);
        if (asset.getAssetType() == 2) {
            this.sessionInfo.endTime = this.getOfflineDuration(asset, this.sessionInfo.requestId);
            this.logger.info("player event : : open media | offline , duration from p2p is : " + this.sessionInfo.endTime);
        }

        this.updateVideoInfo(this.sessionInfo.playerVideoInfo);
        this.updateUserInfo(this.sessionInfo.userInfo);
        this.updateDefinition(this.sessionInfo.requestId);
        this.updateFrameAdView(this.sessionInfo.playerVideoInfo);
        QAdCommonInfo configInfo = AdInfoConverter.buildQAdCommonInfo();
        this.setConfigInfo(configInfo);
        // Passing reset set clears the state machine, including the reopen flags, before setting
        // state 1 with timestamp 0.
        this.updatePlayerState(1, 0L, true);
    }

    /**
     * Uses the video info's extra object as the frame-ad container only when it is a ViewGroup;
     * otherwise the manager is not told.
     */
    private void updateFrameAdView(TVKPlayerVideoInfo videoInfo) {
        ViewGroup frameLayout = null;
        if (videoInfo != null && videoInfo.getExtraObject() != null
                && (videoInfo.getExtraObject() instanceof ViewGroup)) {
            frameLayout = (ViewGroup) videoInfo.getExtraObject();
        }
        if (sessionInfo != null && frameLayout != null) {
            logger.info("inner event : update frame ad view");
            adManager.updateFrameAdViewGroup(frameLayout);
        }
    }

    private void onMidAdCount(int type, long timeInMill, long allDurationMills) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : mid ad count , invalid type");
            return;
        }
        logger.info("qad event : mid ad count " + timeInMill + " - "
                + allDurationMills);
        adCallback.onMidAdCountDown(type, timeInMill, allDurationMills);
    }

    /**
     * The Message is built directly and handled on the caller's thread instead of being posted,
     * with only what and obj set.
     */
    private void postPlayerEvent(int playerEvent, int intArg, int width, String stringArg, Object object) {
        Message msg = new Message();
        msg.what = playerEvent;
        msg.obj = object;
        this.dispatchMessage(msg);

        // Runs after the local handler, so state changes, such as the new manager created on open,
        // take effect before the event is forwarded.
        this.processPlayerEvent(playerEvent, intArg, width, stringArg, object);
    }

    /**
     * Notifies the app only when the state changes to 6. For types 1 and 3 a repeated playing
     * event is dropped, while resuming from 7 always passes.
     */
    private void onAdPlaying(int type, int timePlayed) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event :  ad playing , invalid type");
            return;
        }
        logger.info("qad event : ad playing , type :"
                + AdPlayStatus.adTypeName(type) + ", played : " + timePlayed);
        if (this.updateAdState(type, 6)) {
            adCallback.onAdPlaying(type, (long) timePlayed);
        }
    }

    /**
     * A PlayerStopEvent whose isEnabled is false turns the mapped code into 3; every other case
     * keeps the mapped code.
     */
    private int resolveEventCode(int mappedCode, Object object) {
        int code = mappedCode;
        if (object instanceof PlayerStopEvent) {
            PlayerStopEvent event = (PlayerStopEvent) object;
            if (!event.isEnabled) {
                code = 3;
            }
        }
        return code;
    }

    /**
     * Mapped code 7 with a SeekParamsEvent becomes seek params with its start and end, and code 15
     * with a Long becomes params from 0 to that value. Otherwise the object passes through
     * unchanged.
     */
    private Object convertEventParams(int mappedCode, Object object) {
        Object params = object;
        if (mappedCode == 7) {
            if (object instanceof SeekParamsEvent) {
                SeekParamsEvent event = (SeekParamsEvent) object;
                QAdSeekParams params2 = new QAdSeekParams(event.startPosition, event.endPosition);
                params = params2;
            }
        } else if (mappedCode == 15) {
            if (object instanceof Long) {
                QAdSeekParams params3 = new QAdSeekParams(0L, (Long) object);
                params = params3;
            }
        }
        return params;
    }

    // Maps the player event to the ad module's event and adjusts its arguments before forwarding.
    private void processPlayerEvent(int playerEvent, int intArg, int width, String stringArg, Object object) {
        int arg1 = intArg;
        int eventId = playerEvent;
        Object param = object;
        // The player event code is mapped through AdInfoConverter.mapErrorCode before the switch,
        // and that mapped code decides what is adjusted and what is forwarded.
        int mappedCode = AdInfoConverter.mapErrorCode(playerEvent);
        switch (mappedCode) {
            case 1:
                mappedCode = resolveEventCode(mappedCode, object);
                break;
            case 11:
                // Mapped code 11 requires a VideoInfoEvent object; its main error code, or 0 when
                // there is no error, replaces the first argument.
                TVKError error = ((VideoInfoEvent) object).error;
                arg1 = error == null ? 0 : error.getMainErrorCode();
                break;
            case 5:
                // Returning here skips the forward entirely, so the ad module never sees this
                // completion.
                if (!shouldSendCompletion()) return;
                break;
            case 6:
                PlayerErrorEvent event = (PlayerErrorEvent) object;
                // Mapped code 6 requires a PlayerErrorEvent carrying an error, whose main error
                // code replaces the first argument.
                arg1 = event.getError().getMainErrorCode();
                break;
            case 7:
            case 15:
                param = convertEventParams(mappedCode, object);
                break;
            case 16:
                // Requires session video info from a prior open. For example, a general timeout of
                // 5 seconds gives a 5000 ms timer.
                long adTime = this.getAdTimeout(this.sessionInfo.playerVideoInfo.getAsset());
                long delay = adTime * 1000L;
                this.logger.info("player event : open media player , wait ad time out , time :" + delay);
                // Posts the same id as ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD with clearing on,
                // so each such event restarts the timer. Type-1 progress callbacks in
                // AdMgrListener remove it.
                this.sendDelayedMessage(4296, 0, 0, null, false, true, delay);

                // From here on getAdState may report 2 for a type-1 ad in mapped state 1, until
                // reset clears the flag.
                this.isAdEnabled = true;
                break;
            default:
                break;
        }

        // Event codes mapped to 0, or any event during a reopen, stop inside notifyPlayerEvent.
        this.notifyPlayerEvent(mappedCode, eventId, arg1, width, stringArg, param);
    }

    /**
     * An explicit check for state 8 is needed because updateAdState accepts 8 unconditionally and
     * would otherwise report the completion again.
     */
    private void onAdCompletion(int type, int timePlayed) {
        type = AdInfoConverter.mapFormatType(type);
        if (type == -1) {
            logger.warn("qad event : ad completion , invalid type");
            return;
        }
        if (getAdPlayState(type) == 8) {
            logger.info("qad event : ad completion , type :" + AdPlayStatus.adTypeName(type) + " , but done");
            return;
        }
        logger.info("qad event : ad completion , type :" + AdPlayStatus.adTypeName(type));
        if (updateAdState(type, 8)) {
            adCallback.onAdCompletion(type, timePlayed);
        }
    }

    /**
     * Handler for one message id; implementations unpack msg in the same layout the sender used.
     */
    public interface MessageHandler {
        void handleAdMessage(Message msg);
    }

    /**
     * Receives the ad manager's callbacks. Most methods log and post a message so the handling
     * runs on the handler's looper; onCustomCommand and onGetPlayerPosition answer synchronously
     * instead. For raw type 1, progress and error callbacks cancel the pre-ad timer at once,
     * before any message is queued.
     */
    public class AdMgrListener implements IQAdMgrListener {
        private AdMgrListener() {
        }

        @Override
        public void onAdRequestBegin(int type, String vid, QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdRequestBegin"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            AdRequestBeginInfo requestInfo = new AdRequestBeginInfo();
            requestInfo.adType = type;
            requestInfo.vid = vid;
            requestInfo.extraInfo = info;
            // Validation is requested but the holder is never null, so the message is always
            // posted.
            TVKAdManager.this.sendDelayedMessage(ID_AD_START_REQUEST,
                    0, 0, requestInfo, true, false, 0L);
        }

        @Override
        public void onAdOpen(int type, QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdOpen"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            TVKAdManager.this.sendDelayedMessage(ID_AD_OPEN,
                    type, 0, info, true, false, 0L);
        }

        @Override
        public void onAdCallPlayerOpen(int type, QAdExtraInfo qAdExtraInfo) {
            TVKAdManager.this.logger.info("onAdCallPlayerOpen"
                    + ", " + AdTypeNames.getTypeName(type)
                    + ", currentTime=" + qAdExtraInfo.getCurrentTime());
            TVKAdManager.this.sendDelayedMessage(ID_AD_CALL_PLAYER_OPEN,
                    type, 0, qAdExtraInfo, true, false, 0L);
        }

        @Override
        public void onAdSendCgiRequest(int type, QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdSendCgiRequest"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            TVKAdManager.this.sendDelayedMessage(ID_AD_SEND_CGI_REQUEST,
                    type, 0, info, true, false, 0L);
        }

        @Override
        public void onAdLoadFinish(int type, QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdLoadFinish"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            // Cancels the timer on the calling thread, so a load finish that arrives just before
            // the deadline stops the timeout even though its own message is still queued.
            if (type == 1) {
                logger.info("onAdLoadFinish, type :"
                        + AdPlayStatus.adTypeName(type) + " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            TVKAdManager.this.sendDelayedMessage(ID_AD_LOAD_FINISH,
                    type, 0, info, true, false, 0L);
        }

        @Override
        public void onAdReceived(int type, long allDuration, List<QAdVideoItem> videoItemList,
                                 QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdReceived"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            AdVideoListInfo videoListInfo = new AdVideoListInfo();
            // The holder's index and timestamp fields carry the type and the total duration; the
            // handler reads them back under the same names.
            videoListInfo.index = type;
            videoListInfo.timestamp = allDuration;
            videoListInfo.videoItems = videoItemList;
            videoListInfo.extraInfo = info;
            TVKAdManager.this.sendDelayedMessage(ID_AD_RECEIVED,
                    0, 0, videoListInfo, true, false, 0L);
        }

        @Override
        public void onAdPrepared(int type, long allDuration, QAdExtraInfo info) {
            TVKAdManager.this.logger.info("onAdPrepared"
                    + ", " + AdTypeNames.getTypeName(type) + ", currentTime="
                    + info.getCurrentTime());
            if (type == 1) {
                logger.info("onAdPrepared, type :"
                        + AdPlayStatus.adTypeName(type) + " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            // Posted even when info is null because validation is off, and the duration is cast to
            // int to fit arg2.
            TVKAdManager.this.sendDelayedMessage(ID_AD_PREPARED,
                    type, (int) allDuration, info, false, false, 0L);
        }

        @Override
        public void onAdPlaying(int type, long timePlayed) {
            TVKAdManager.this.logger.info("onAdPlaying"
                    + ", " + AdTypeNames.getTypeName(type));
            if (type == 1) {
                logger.info("onAdPlaying, type :"
                        + AdPlayStatus.adTypeName(type) + " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            TVKAdManager.this.sendDelayedMessage(ID_AD_PLAYING,
                    type, (int) timePlayed, null, false, false, 0L);
        }

        /**
         * Progress updates are not relayed; the app learns ad progress only through the other
         * callbacks.
         */
        @Override
        public void onAdProgressUpdate(int type, long allDuration, long position) {
        }

        @Override
        public void onAdPause(int type, long timePlayed) {
            TVKAdManager.this.logger.info("onAdPause"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_PAUSED,
                    type, (int) timePlayed, null, false, false, 0L);
        }

        @Override
        public void onAdCompletion(int type, long timePlayed) {
            TVKAdManager.this.logger.info("onAdCompletion"
                    + ", " + AdTypeNames.getTypeName(type));
            if (type == 1) {
                logger.info("onAdCompletion, type :"
                        + AdPlayStatus.adTypeName(type) + " removeMessage ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            TVKAdManager.this.sendDelayedMessage(ID_AD_COMPLETION,
                    type, (int) timePlayed, null, false, false, 0L);
        }

        @Override
        public void onAdDownloaded(int type) {
            TVKAdManager.this.logger.info("onAdDownloaded"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_DOWNLOADED,
                    type, 0, null, false, false, 0L);
        }

        @Override
        public void onClickSkip(int type, long playTime, boolean stop, boolean mute,
                                int skipType) {
            TVKAdManager.this.logger.info("onClickSkip"
                    + ", " + AdTypeNames.getTypeName(type));
            AdStateInfo stateInfo = new AdStateInfo();
            stateInfo.adType = type;
            stateInfo.status = (int) playTime;
            stateInfo.paused = stop;
            stateInfo.muted = mute;
            stateInfo.retryCount = skipType;
            // Clearing is on, so a skip still queued when another arrives is replaced rather than
            // delivered twice.
            TVKAdManager.this.sendDelayedMessage(ID_CLICK_AD_SKIP,
                    0, 0, stateInfo, true, true, 0L);
        }

        @Override
        public void onFullScreenClick(int type) {
            TVKAdManager.this.logger.info("onFullScreenClick"
                    + ", " + AdTypeNames.getTypeName(type));

            // UI callbacks like this one clear pending messages of the same id, so only the latest
            // click of each kind is handled.
            TVKAdManager.this.sendDelayedMessage(ID_AD_FULLSCREEN,
                    type, 0, null, false, true, 0L);
        }

        @Override
        public void onExitFullScreenClick(int type) {
            TVKAdManager.this.logger.info("onExitFullScreenClick"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_SMALL_SCREEN,
                    type, 0, null, false, true, 0L);
        }

        @Override
        public void onLandingViewWillPresent(int type) {
            TVKAdManager.this.logger.info("onLandingViewWillPresent"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_LANDING_VIEW_PRESENT,
                    type, 0, null, false, true, 0L);
        }

        @Override
        public void onLandingViewClosed(int type) {
            TVKAdManager.this.logger.info("onLandingViewClosed"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_LANDING_VIEW_CLOSE,
                    type, 0, null, false, true, 0L);
        }

        @Override
        public void onFinishAd(int type) {
            TVKAdManager.this.logger.info("onFinishAd"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_FINISH,
                    type, 0, null, false, false, 0L);
        }

        @Override
        public void onWarnerTipClick(int type) {
            TVKAdManager.this.logger.info("onWarnerTipClick"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_WARNER_TIP,
                    type, 0, null, false, true, 0L);
        }

        @Override
        public void onAdError(int type, int isNeedSwitch, int errorCode,
                              QAdErrorInfo errorInfo) {
            TVKAdManager.this.logger.info("onAdError"
                    + ", " + AdTypeNames.getTypeName(type)
                    + ", currentTime=" + errorInfo.getCurrentTime());
            // Any type-1 request error cancels the pre-ad timer, so the app gets this error
            // instead of a later time-out report.
            if (type == 1) {
                logger.info("onAdError, remove message ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            AdErrorResult error = new AdErrorResult();
            error.errorType = type;
            error.errorCode = isNeedSwitch;
            error.subErrorCode = errorCode;
            error.errorInfo = errorInfo;

            TVKAdManager.this.sendDelayedMessage(ID_AD_ERROR, 0, 0, error, true,
                    false, 0L);
        }

        @Override
        public void onAdPlayError(int type, int isNeedSwitch, int errorCode, QAdErrorInfo errorInfo) {
            TVKAdManager.this.logger.info("onAdPlayError"
                    + ", " + AdTypeNames.getTypeName(type)
                    + ", currentTime=" + errorInfo.getCurrentTime());
            if (type == 1) {
                logger.info("onAdPlayError, remove message ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD");
                removeHandlerMessages(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD);
            }
            AdErrorResult error = new AdErrorResult();
            error.errorType = type;
            error.errorCode = isNeedSwitch;
            error.subErrorCode = errorCode;
            error.errorInfo = errorInfo;
            TVKAdManager.this.sendDelayedMessage(ID_AD_PLAY_ERROR, 0, 0, error,
                    true, false, 0L);
        }

        @Override
        public void onReturnClick(int type, long timePlayed) {
            TVKAdManager.this.logger.info("onReturnClick"
                    + ", " + AdTypeNames.getTypeName(type));

            TVKAdManager.this.sendDelayedMessage(ID_AD_RETURN,
                    type, (int) timePlayed, null, false, true, 0L);
        }

        @Override
        public Object onCustomCommand(int id, String command, Object extraInfo) {
            // Answered synchronously with the app's return value; the command id is not passed on.
            return adCallback.onCustomCommand(command, extraInfo);
        }

        @Override
        public void onDetailInfo(int code, Object data) {
            AdResultInfo info = new AdResultInfo();
            info.code = code;
            info.data = data;
            TVKAdManager.this.sendDelayedMessage(ID_AD_DETAIL_INFO, 0, 0, info,
                    true, false, 0L);
        }

        @Override
        public long onGetPlayerPosition() {
            // Reports the timestamp stored in playerState, which is the latest duration value or 0
            // after most state changes, rather than a live playback position.
            return playerState == null ? 0L :
                    playerState.getStateTimestamp();
        }

        @Override
        public void onMidAdCountDownStart(int type, long timeInMill, long allDurationMills) {
            ProgressInfo info = new ProgressInfo();
            info.state = type;
            info.position= timeInMill;
            info.duration = allDurationMills;
            // The type is placed in both arg1 and the holder; the handler reads only the holder.
            TVKAdManager.this.sendDelayedMessage(
                    ID_MID_AD_COUNT_START, type, 0, info, true, false, 0L);
        }

        @Override
        public void onMidAdCountDown(int type, long timeInMill, long allDurationMills) {
            ProgressInfo info = new ProgressInfo();
            info.state = type;
            info.position= timeInMill;
            info.duration = allDurationMills;
            TVKAdManager.this.sendDelayedMessage(
                    ID_MID_AD_COUNT, type, 0, info, true, false, 0L);
        }

        @Override
        public void onMidAdCountDownCompletion(int type) {
            TVKAdManager.this.logger.info("onMidAdCountDownCompletion, "
                    + AdTypeNames.getTypeName(type));
            TVKAdManager.this.sendDelayedMessage(
                    ID_MID_AD_COUNT_COMPLETE, type, 0, null, false, false, 0L);
        }

        @Override
        public void onSwitchScrollAd(int type, Object errorInfo, Object data) {
            TVKAdManager.this.logger.info("onSwitchScrollAd, "
                    + AdTypeNames.getTypeName(type));
            AdCallbackInfo info = new AdCallbackInfo();
            info.code = type;
            info.payload = errorInfo;
            info.extra = data;
            // Only type, errorInfo and data are packed here; the handler's status argument comes
            // from the holder's subCode, which this method does not set.
            sendDelayedMessage(ID_AD_SWITCH, 0, 0, info, true, true, 0L);
        }

        @Override
        public void onPauseAdApplied(int type) {
            TVKAdManager.this.logger.info("onPauseAdApplied"
                    + ", " + AdTypeNames.getTypeName(type));
            // The ad module's pause-applied callback reaches the app as a request to pause the
            // main video, with clearing on for repeated calls.
            TVKAdManager.this.sendDelayedMessage(
                    ID_AD_REQUEST_PAUSE_MAIN_VIDEO, type, 0, null, false, true, 0L);
        }

        @Override
        public void onResumeAdApplied(int type) {
            TVKAdManager.this.logger.info("onResumeAdApplied"
                    + ", " + AdTypeNames.getTypeName(type));
            TVKAdManager.this.sendDelayedMessage(
                    ID_AD_REQUEST_RESUME_MAIN_VIDEO, type, 0, null, false, true, 0L);
        }

    }

    /**
     * Runs every posted message on the constructor's looper, so all ad-event handling and adStates
     * changes made through messages happen on that one thread.
     */
    public class AdHandler extends Handler {
        public AdHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The manager's own dispatch: a bare call would reach Handler.dispatchMessage and
            // come back here.
            TVKAdManager.this.dispatchMessage(msg);
        }
    }

    /**
     * Message ids posted to AdHandler and keys of the handlers map. The timeout id 4296 is also
     * posted as a literal in processPlayerEvent, so the two must stay equal.
     */
    private static final int ID_AD_START_REQUEST = 4196;
    private static final int ID_AD_RECEIVED = 4197;
    private static final int ID_AD_DOWNLOADED = 4202;
    private static final int ID_AD_COMPLETION = 4201;
    private static final int ID_AD_PREPARED = 4198;
    private static final int ID_AD_PLAYING = 4199;
    private static final int ID_AD_PAUSED = 4200;
    private static final int ID_AD_FULLSCREEN = 4206;
    private static final int ID_AD_FINISH = 4216;
    private static final int ID_AD_SMALL_SCREEN = 4207;
    private static final int ID_AD_WARNER_TIP = 4208;
    private static final int ID_AD_LANDING_VIEW_PRESENT = 4209;
    private static final int ID_AD_LANDING_VIEW_CLOSE = 4210;
    private static final int ID_AD_ERROR = 4203;
    private static final int ID_CLICK_AD_SKIP = 4204;
    private static final int ID_AD_RETURN = 4205;
    private static final int ID_AD_DETAIL_INFO = 4219;
    private static final int ID_AD_PLAY_ERROR = 4220;
    private static final int ID_MID_AD_COUNT_START = 4213;
    private static final int ID_MID_AD_COUNT = 4214;
    private static final int ID_MID_AD_COUNT_COMPLETE = 4215;
    private static final int ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD = 4296;

    private static final int ID_AD_CALL_PLAYER_OPEN = 4224;
    private static final int ID_AD_LOAD_FINISH = 4223;
    private static final int ID_AD_SEND_CGI_REQUEST = 4222;
    private static final int ID_AD_OPEN = 4221;
    private static final int ID_AD_REQUEST_PAUSE_MAIN_VIDEO = 4211;
    private static final int ID_AD_REQUEST_RESUME_MAIN_VIDEO = 4212;
    private static final int ID_AD_SWITCH = 4217;

    static {
        // Covers most ids but not ID_AD_PLAYING, ID_AD_PAUSED or ID_AD_PLAY_ERROR, which therefore
        // log the generic text from getCommandName.
        COMMAND_NAMES = new HashMap<>();
        COMMAND_NAMES.put(ID_AD_OPEN, "[ad] -> ad open");
        COMMAND_NAMES.put(ID_AD_START_REQUEST, "[ad] -> cgi start");
        COMMAND_NAMES.put(ID_AD_SEND_CGI_REQUEST, "[ad] -> send cgi request");
        COMMAND_NAMES.put(ID_AD_LOAD_FINISH, "[ad] -> ad cgi load finish");
        COMMAND_NAMES.put(ID_AD_RECEIVED, "[ad] -> cgi end");
        COMMAND_NAMES.put(ID_AD_CALL_PLAYER_OPEN, "[ad] -> ad call player open");
        COMMAND_NAMES.put(ID_AD_PREPARED, "[ad] -> prepared");
        COMMAND_NAMES.put(ID_AD_COMPLETION, "[ad] -> complete");
        COMMAND_NAMES.put(ID_AD_DOWNLOADED, "[ad] -> downloaded");
        COMMAND_NAMES.put(ID_AD_ERROR, "[ad] -> error");
        COMMAND_NAMES.put(ID_CLICK_AD_SKIP, "[ad] -> click skip");
        COMMAND_NAMES.put(ID_AD_RETURN, "[ad] -> return click");
        COMMAND_NAMES.put(ID_AD_FULLSCREEN, "[ad] -> full screen");
        COMMAND_NAMES.put(ID_AD_SMALL_SCREEN, "[ad] -> exit full screen");
        COMMAND_NAMES.put(ID_AD_WARNER_TIP, "[ad] -> warner tip click");
        COMMAND_NAMES.put(ID_AD_LANDING_VIEW_PRESENT, "[ad] -> landing view show");
        COMMAND_NAMES.put(ID_AD_LANDING_VIEW_CLOSE, "[ad] -> landing close");
        COMMAND_NAMES.put(ID_AD_REQUEST_PAUSE_MAIN_VIDEO, "[ad] -> pause applied");
        COMMAND_NAMES.put(ID_AD_REQUEST_RESUME_MAIN_VIDEO, "[ad] -> resume applied");
        COMMAND_NAMES.put(ID_MID_AD_COUNT_START, "[ad] -> mid count start");
        COMMAND_NAMES.put(ID_MID_AD_COUNT, "[ad] -> mid counting");
        COMMAND_NAMES.put(ID_MID_AD_COUNT_COMPLETE, "[ad] ->  mid count done");
        COMMAND_NAMES.put(ID_AD_FINISH, "[ad] -> finish scroll");
        COMMAND_NAMES.put(ID_AD_SWITCH, "[ad] -> switch scroll");
        COMMAND_NAMES.put(ID_PRE_AD_PREPARED_TIMEOUT_SINCE_OPEN_AD, "[ad inner] -> wait pre timeout");
        COMMAND_NAMES.put(ID_AD_DETAIL_INFO, "[ad] -> detail info");
    }
}

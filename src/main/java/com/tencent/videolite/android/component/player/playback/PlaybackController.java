/*
 * Wraps an ITVKMediaPlayer for one PlayerContext. It turns the player's callbacks into PlayerState
 * changes and event-bus posts, and it carries out the PlaybackApi commands (load, play, pause,
 * seek, stop, definition and speed changes) on the player. Most listeners repost their work
 * through mainHandler, so state changes and bus posts happen on the main looper. A Ticker, started
 * by startTimer and paused on buffering, errors, completion, stop and pause, posts the current
 * position on each tick. The constructor creates the player and, when that succeeds, attaches the
 * ticker, the bus subscription and the listeners; release detaches them again. The pay-state check
 * is raised at most once per VideoInfo, either from the video-info callback or from a PayEvent.
 */
package com.tencent.videolite.android.component.player.playback;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.common.data.ActionItem;
import com.tencent.videolite.android.component.player.common.data.DefinitionHolder;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.RetryCount;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.event.ui.AdReturnClickEvent;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierHelper;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierManager;
import com.tencent.videolite.android.component.player.error.ErrorInfo;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayStateCheck;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.util.DefinitionListParser;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds no playback state of its own besides the player, ticker and handler; the current state,
 * current video and error info all live in playerContext, which the listeners read and write.
 */
public class PlaybackController
        implements PlaybackApi {

    /**
     * Shared context: supplies the event bus, the PlayerInfo state machine, the current VideoInfo
     * and the player bridge whose video view is attached on prepare.
     */
    public PlayerContext playerContext;
    /**
     * Bound to the main looper; player callbacks post their work here. release clears every
     * pending runnable from it, including the delayed seek fix.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when PlayerViewFactory cannot create a player; methods use it without a null
     * check, so callers should check isMediaPlayerCreated first.
     */
    protected ITVKMediaPlayer mediaPlayer;
    /**
     * Created in the constructor only after the player exists; paused on buffering, errors,
     * completion, stop and pause, resumed on buffering end, and stopped in release.
     */
    protected Ticker ticker;
    /**
     * On each tick it reads the player's current position and posts it wrapped in a DelayHolder,
     * which is how subscribers receive progress updates.
     */
    protected TickListener progressCallback = new TickListener() {
        @Override
        public void onTick() {
            playerContext.getEventBus().post(new DelayHolder(mediaPlayer.getCurrentPosition()));
        }
    };

    /**
     * Once the state is past TRY_PLAY_TIMEOUT (as isAfterState reports), a late preparing callback
     * is only logged, so it cannot move the state back to VIDEO_PREPARING.
     */
    private ITVKMediaPlayer.OnVideoPreparingListener videoPreparingListener = new ITVKMediaPlayer.OnVideoPreparingListener() {
        @Override
        public void onVideoPreparing(ITVKMediaPlayer mediaPlayer) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerContext.getPlayerInfo().getState().isAfterState(PlayerState.TRY_PLAY_TIMEOUT)) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "ignore onVideoPreparing, currentState = " + playerContext.getPlayerInfo().getState());
                        return;
                    }
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onVideoPreparing");
                    playerContext.postPlayerState(PlayerState.VIDEO_PREPARING);
                }
            });
        }
    };

    /**
     * Same TRY_PLAY_TIMEOUT guard as the preparing listener, then three cases. If status flag 8 is
     * set (logged elsewhere as isForeground) and this is not a preload, playback starts. A preload
     * only posts VIDEO_PREPARED without starting. Anything else posts
     * INTERCEPT_START_PLAY_BY_BACKGROUND and leaves the player unstarted.
     */
    private ITVKMediaPlayer.OnVideoPreparedListener videoPreparedListener = new ITVKMediaPlayer.OnVideoPreparedListener() {
        @Override
        public void onVideoPrepared(ITVKMediaPlayer player) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerContext.getPlayerInfo().getState().isAfterState(PlayerState.TRY_PLAY_TIMEOUT)) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "ignore onVideoPrepared, current state = " + playerContext.getPlayerInfo().getState());
                        return;
                    }
                    if (playerContext.getPlayerInfo().hasStatusFlag(8) && !playerContext.getPlayerInfo().isPreload()) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onVideoPrepared, start play");
                        // The ticker is started and the bridge's current video view is attached
                        // before start(), so the first frames and progress ticks go to the current
                        // view.
                        startTimer();
                        mediaPlayer.updatePlayerVideoView(playerContext.getPlayerBridge().getVideoView());
                        mediaPlayer.start();
                        playerContext.postPlayerState(PlayerState.VIDEO_PREPARED);
                    } else if (playerContext.getPlayerInfo().isPreload()) {
                        playerContext.postPlayerState(PlayerState.VIDEO_PREPARED);
                    } else {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onVideoPrepared, pause play by background");
                        playerContext.postPlayerState(PlayerState.INTERCEPT_START_PLAY_BY_BACKGROUND);
                    }
                }
            });
        }
    };

    /**
     * On completion the ticker is paused, the current video's resume data is cleared through
     * resetResume, and PlayerInfo is reset before PLAY_COMPLETION is posted, so subscribers see
     * the reset info.
     */
    private ITVKMediaPlayer.OnCompletionListener completionListener = new ITVKMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(ITVKMediaPlayer mediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onCompletion");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pauseTimer();
                    if (playerContext.getCurrentVideo() != null) {
                        playerContext.getCurrentVideo().resetResume();
                    }
                    playerContext.getPlayerInfo().reset();
                    playerContext.postPlayerState(PlayerState.PLAY_COMPLETION);
                }
            });
        }
    };

    /**
     * Maps the player's error codes to a state and a message string. 1300097 gives
     * ERROR_NOT_SUPPORT and 1300080 gives ERROR_PLAYER_INNER. Any other code becomes ERROR_NO_NET
     * when the network is down, otherwise ERROR_PLAYER_INNER with a different string. For example,
     * what 5 with no connection yields ERROR_NO_NET.
     */
    private ITVKMediaPlayer.OnErrorListener errorListener = new ITVKMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(ITVKMediaPlayer mediaPlayer, final int model, final int what, int extra, String detailInfo, Object extraObject) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onError: model : " + model + ", what : " + what + detailInfo);
            Runnable errorRunnable = new Runnable() {
                @Override
                public void run() {
                    pauseTimer();
                    PlayerState errorState;
                    String errorInfo;
                    if (what == 1300097) {
                        errorState = PlayerState.ERROR_NOT_SUPPORT;
                        errorInfo = AppGlobals.getAppContext().getString(R.string.hu);
                    } else if (what == 1300080) {
                        errorState = PlayerState.ERROR_PLAYER_INNER;
                        errorInfo = AppGlobals.getAppContext().getString(R.string.ht);
                    } else if (!AppNetworkUtils.isNetworkConnected(playerContext.getContext())) {
                        errorState = PlayerState.ERROR_NO_NET;
                        errorInfo = AppGlobals.getAppContext().getString(R.string.i4);
                    } else {
                        errorState = PlayerState.ERROR_PLAYER_INNER;
                        errorInfo = AppGlobals.getAppContext().getString(R.string.i6);
                    }
                    // State and ErrorInfo are stored on PlayerInfo before the PlayerStateHolder is
                    // posted, so a subscriber that reads getPlayerErrorInfo on that event already
                    // finds this error.
                    playerContext.getPlayerInfo().setState(errorState);
                    ErrorInfo info = new ErrorInfo(model, what, errorState, errorInfo);
                    playerContext.getPlayerInfo().setPlayerErrorInfo(info);
                    playerContext.getEventBus().post(new PlayerStateHolder(errorState));
                }
            };
            // Code 1300094 is not shown at once. An ActionItem carrying the code, the video id and
            // a callback is posted, and the error runnable runs only when a subscriber invokes
            // that callback. Both paths return false.
            if (what == 1300094) {
                ActionItem.Callback callback = new ActionItem.Callback() {
                    @Override
                    public void run() {
                        mainHandler.post(errorRunnable);
                    }
                };
                playerContext.getEventBus().post(new ActionItem(what, playerContext.getVideoId(), callback));
                return false;
            }
            mainHandler.post(errorRunnable);
            return false;
        }
    };

    /**
     * Dispatches on the info type and returns true for every type, including unknown ones. Types
     * 21, 22, 23, 26, 43 and 44 change state or video data on the main thread; the rest are only
     * logged.
     */
    private ITVKMediaPlayer.OnInfoListener infoListener = new ITVKMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(ITVKMediaPlayer mediaPlayer, int type, Object obj) {
            switch (type) {
                case 21:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: BUFFERING");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress ticks stop while buffering; case 22 restarts them with
                            // ticker.resume rather than startTimer.
                            pauseTimer();
                            playerContext.postPlayerState(PlayerState.PLAYING_BUFFERING);
                        }
                    });
                    break;
                case 22:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: BUFFERING_END");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ticker.resume();
                            playerContext.postPlayerState(PlayerState.PLAYING);
                        }
                    });
                    break;
                case 26:
                    if (obj instanceof Integer) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // obj is multiplied by 1000L, so the product is computed as a long
                                // and cannot overflow int; for example, 95 becomes 95000. The
                                // value is stored as the video's duration, which seekTo later uses
                                // for clamping, and is posted in a TimestampHolder.
                                final long duration = (int) obj * 1000L;
                                VideoInfo videoInfo = playerContext.getCurrentVideo();
                                if (videoInfo != null) {
                                    videoInfo.setDuration(duration);
                                }
                                PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                                        "onInfo: PLAYER_INFO_RETURN_VIDEO_DURATION, total time = "
                                                + duration);
                                playerContext.getEventBus().post(new TimestampHolder(duration));
                            }
                        });
                    }
                    break;
                case 23:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_START_RENDERING");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            playerContext.postPlayerState(PlayerState.PLAYING);
                        }
                    });
                    break;
                case 46:
                    if (obj instanceof Integer) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_SWITCH_DEFN_TYPE -->send SEAMLESS_SWITCH_DEFN_TRIGGER  support=" + obj);
                    }
                    break;
                // Commits the pending curDefinition as the video's definition, shows a toast with
                // its name and posts it in a DefinitionHolder. Nothing happens when there is no
                // current video or no pending definition.
                case 43: // 无缝换源成功
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_SEAMLESS_SWITCH_DEFN_DONE");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoInfo videoInfo = playerContext.getCurrentVideo();
                            if (videoInfo == null || videoInfo.getCurDefinition() == null) {
                                return;
                            }
                            videoInfo.setDefinition(videoInfo.getCurDefinition());
                            ToastUtils.showLongText(playerContext.getContext(), playerContext.getContext().getString(R.string.ie, videoInfo.getCurDefinition().getLName()));
                            playerContext.getEventBus().post(new DefinitionHolder(videoInfo.getCurDefinition()));
                        }
                    });
                    break;
                // The definition is left unchanged; the toast names the definition still in use,
                // and that same definition is re-posted in a DefinitionHolder.
                case 44: // 无缝换源失败
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_SEAMLESS_SWITCH_DEFN_FAIL");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoInfo videoInfo = playerContext.getCurrentVideo();
                            if (videoInfo != null && videoInfo.getDefinition() != null) {
                                ToastUtils.showLongText(playerContext.getContext(), playerContext.getContext().getString(R.string.ic, videoInfo.getDefinition().getLName()));
                                playerContext.getEventBus().post(new DefinitionHolder(videoInfo.getDefinition()));
                            }
                        }
                    });
                    break;
                // Types 42, 46, 49, 1 and 2 only write a trace line; default ignores the type.
                case 42:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_OFFLINE_2_ONLINE");
                    break;
                case 49:
                    if (obj instanceof Integer) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_AD_CGI_RECEIVE");
                    }
                    break;
                case 1:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_PLAYER_TYPE_SYSTEM");
                    break;
                case 2:
                    PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: PLAYER_INFO_PLAYER_TYPE_SELF");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * vinfo 信息返回后回调
     */
    private ITVKMediaPlayer.OnNetVideoInfoListener netVideoInfoListener = new ITVKMediaPlayer.OnNetVideoInfoListener() {
        // Handles the video info returned for the current video. The trial time comes from
        // getPrePlayTime, and a skip-start that lies beyond the trial window is reset to 0. For
        // example, prePlayTime 360 and skip-start 400000 exceed 360000, so playback would
        // otherwise open past the trial.
        @Override
        public void onNetVideoInfo(ITVKMediaPlayer iMediaPlayer, final TVKNetVideoInfo netVideoInfo) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onNetVideoInfo, title : " + netVideoInfo.getTitle() + ", vid : " + netVideoInfo.getVid() + ", " +
                    "st : " + netVideoInfo.getSt() + ", exem : " + netVideoInfo.getExem());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoInfo videoInfo = playerContext.getCurrentVideo();
                    if (videoInfo == null) {
                        return;
                    }
                    videoInfo.setTryPlayTime(netVideoInfo.getPrePlayTime());
                    if (videoInfo.getVideoSkipStart() > videoInfo.getTryPlayTime() * 1000L) {
                        videoInfo.setVideoSkipStart(0L);
                    }
                    // st equal to 2 marks the video full screen. Otherwise, any positive pre-play
                    // time marks it resumed.
                    if (netVideoInfo.getSt() == 2) {
                        videoInfo.setFullScreen(true);
                    } else if (netVideoInfo.getPrePlayTime() > 0) {
                        videoInfo.setResumed(true);
                    }
                    // The wrapper is registered on the context first. It is posted as a
                    // SessionHolder only after the definitions, buffer time and vid are filled in,
                    // so subscribers see the completed VideoInfo.
                    NetVideoInfoWrapper session = new NetVideoInfoWrapper(netVideoInfo);
                    playerContext.setEventRegistry(session);
                    DefinitionListParser.fillDefinitions(netVideoInfo, videoInfo);
                    if(videoInfo.getDefinition()!=null){
                        videoInfo.setBufferTime(videoInfo.getDefinition().getFileSize());
                    }
                    videoInfo.setVid(netVideoInfo.getVid());
                    playerContext.getEventBus().post(new SessionHolder(session));
                    TraceLog.trace("pay_status_err", "", "onVinfo");
                    // Runs after the SessionHolder post. Its flag guard keeps a repeated
                    // video-info callback for the same VideoInfo from raising a second
                    // PayStateCheck.
                    checkPayState(videoInfo);
                }
            });
        }
    };

    /**
     * seekTo完成后，回调接口
     */
    private ITVKMediaPlayer.OnSeekCompleteListener seekCompleteListener = new ITVKMediaPlayer.OnSeekCompleteListener() {
        // Sets seek state 1 on the main thread; scheduleSeekFix sets the same value after a delay
        // for seeks inside the buffered range.
        @Override
        public void onSeekComplete(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onSeekComplete : " + iMediaPlayer.getCurrentPosition());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playerContext.getPlayerInfo().setSeekState(1);
                }
            });
        }
    };

    /**
     * 前贴广告回调
     */
    private ITVKMediaPlayer.OnPreAdListener preAdListener = new ITVKMediaPlayer.OnPreAdListener() {
        // Ignored while the state is PAUSING_AD or is past TRY_PLAY_TIMEOUT, so a pre-roll
        // callback cannot override those states.
        @Override
        public void onPreAdPreparing(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onPreAdPreparing");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_AD) {
                        return;
                    }
                    if (playerContext.getPlayerInfo().getState().isAfterState(PlayerState.TRY_PLAY_TIMEOUT)) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "ignore onPreAdPreparing, currentState = " + playerContext.getPlayerInfo().getState());
                        return;
                    }
                    playerContext.postPlayerState(PlayerState.PRE_AD_PREPARING);
                }
            });
        }

        // Uses the same guards as onPreAdPreparing. Without status flag 8 the ad is not started
        // and INTERCEPT_START_PLAY_AD_BY_BACKGROUND is posted. play() checks for that state later
        // and sends the same onRealTimeInfoChange(4, true) call that is sent here before start.
        @Override
        public void onPreAdPrepared(ITVKMediaPlayer iMediaPlayer, final long adDuration) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_AD) {
                        return;
                    }
                    if (playerContext.getPlayerInfo().getState().isAfterState(PlayerState.TRY_PLAY_TIMEOUT)) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "ignore onPreAdPrepared, current state = " + playerContext.getPlayerInfo().getState());
                        return;
                    }
                    if (!playerContext.getPlayerInfo().hasStatusFlag(8)) {
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onPreAdPrepared, pause play : state=" + playerContext.getPlayerInfo().getState() + ", isForeground=" + playerContext.getPlayerInfo().hasStatusFlag(8));
                        playerContext.postPlayerState(PlayerState.INTERCEPT_START_PLAY_AD_BY_BACKGROUND);
                    } else {
                        playerContext.postPlayerState(PlayerState.PRE_AD_PREPARED);
                        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onPreAdPrepared, start play AD, adDuration : " + adDuration);
                        mediaPlayer.onRealTimeInfoChange(4, true);
                        mediaPlayer.start();
                    }
                }
            });
        }
    };

    /**
     * Registered with the player in registerListeners; it turns ad UI clicks into event-bus posts.
     */
    protected AdClickListener adClickListener = new AdClickListener();

    /**
     * 试看时间到
     */
    private ITVKMediaPlayer.OnPermissionTimeoutListener permissionTimeoutListener = new ITVKMediaPlayer.OnPermissionTimeoutListener() {
        // Posts TRY_PLAY_TIMEOUT. The prepare and pre-ad listeners compare the state against this
        // value to drop callbacks that arrive after it.
        @Override
        public void onPermissionTimeout(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onPermissionTimeout");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playerContext.postPlayerState(PlayerState.TRY_PLAY_TIMEOUT);
                }
            });
        }
    };

    /**
     * When the factory returns null, the constructor returns before the ticker, the bus
     * registration and the listeners are set up, and isMediaPlayerCreated then reports false.
     */
    public PlaybackController(PlayerContext playerContext) {
        this.playerContext = playerContext;
        mediaPlayer = PlayerViewFactory.createMediaPlayer(playerContext.getContext(), playerContext.getPlayerBridge());
        if (mediaPlayer == null) {
            return;
        }
        this.ticker = TickerFactory.newHandlerTicker();
        ticker.addListener(progressCallback);
        // Registration lets the bus deliver PayEvent to onUpdateQuickVideoInfoEvent; release
        // unregisters it.
        this.playerContext.getEventBus().register(this);
        registerListeners();
    }

    public boolean isMediaPlayerCreated() {
        return mediaPlayer != null;
    }

    /**
     * 发起视频加载
     */
    @Override
    public void loadVideo(VideoInfo videoInfo) {
        // The previous playback is stopped and PlayerInfo reset first. The play flags of the
        // context's current video, which may be a different object from videoInfo, are then
        // cleared. The no-network and carrier gates each post their own state and return before
        // openMediaPlayer is called.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", videoInfo.getVid(), "start load video");
        stop();
        playerContext.getPlayerInfo().reset();
        if (playerContext.getCurrentVideo() != null) {
            playerContext.getCurrentVideo().clearPlayFlags();
        }
        if (handleByNoNetwork()) {
            return;
        }
        if (handleByCarrier()) {
            return;
        }
        TVKUserInfo userInfo = PlayerInfoFactory.buildUserInfo();
        TVKPlayerVideoInfo playerVideoInfo = PlayerInfoFactory.buildVideoInfo(videoInfo, true);
        // 取最大值作为起播时间
        long currentPosition = Math.max(videoInfo.getVideoSkipStart(), videoInfo.getPlayPosition());
        // Requires videoInfo.getDefinition() to be non-null. Example: skip-start 5000 and saved
        // position 120000 open at 120000; the skip-end value is passed as given.
        mediaPlayer.openMediaPlayer(playerContext.getContext(), userInfo, playerVideoInfo,
                videoInfo.getDefinition().getMatchedName(),
                currentPosition,
                videoInfo.getVideoSkipEnd());
        // LOADING_VIDEO is posted after the open call; the preparing, prepared and pre-ad
        // callbacks move the state on from here.
        playerContext.postPlayerState(PlayerState.LOADING_VIDEO);
    }

    /**
     * Returns false, so loading continues, when FreeCarrierHelper applies free-carrier on load.
     * Otherwise loading is intercepted when the network is usable, PlayerConfigMgr does not allow
     * mobile and the carrier is not free: it posts INTERCEPT_BY_CARRIER and FlagHolder(true), then
     * pauses.
     */
    protected boolean handleByCarrier() {
        if (FreeCarrierHelper.applyFreeCarrierOnLoad(playerContext)) {
            return false;
        }
        boolean isActive = AppNetworkUtils.isNetworkUsable(playerContext.getContext());
        boolean allowFreeFlow = PlayerConfigMgr.INSTANCE.isAllowMobile();
        if (isActive && !allowFreeFlow && !FreeCarrierManager.getInstance().isFreeCarrier()) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "handleByCarrier show carrier layer");
            playerContext.postPlayerState(PlayerState.INTERCEPT_BY_CARRIER);
            playerContext.getEventBus().post(new FlagHolder(true));
            pause();
            return true;
        }
        return false;
    }

    /**
     * 无网络时中断播放流程
     */
    protected boolean handleByNoNetwork() {
        // Like the error listener, it stores the state and a no-net ErrorInfo before posting the
        // PlayerStateHolder, so the error is readable when the event arrives.
        if (!AppNetworkUtils.isNetworkAvailable()) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                    "handleByNoNetwork network not active, show ErrorLayer : "
                            + AppNetworkUtils.getApn());
            pauseTimer();
            playerContext.getPlayerInfo().setState(PlayerState.ERROR_NO_NET);
            ErrorInfo errorInfo = ErrorInfo.createNoNetError();
            playerContext.getPlayerInfo().setPlayerErrorInfo(errorInfo);
            playerContext.getEventBus().post(new PlayerStateHolder(PlayerState.ERROR_NO_NET));
            return true;
        }
        return false;
    }

    /**
     * 跳转到指定位置，超过总时长时跳到结尾前1秒
     */
    @Override
    public void seekTo(int position) {
        // Without a current video no clamping happens. Example: duration 60000 and position 65000
        // give 59000. PLAYING is posted and start() follows the seek, so a seek from a paused
        // player also resumes playback.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "seekTo : " + position );
        if (playerContext.getCurrentVideo() != null) {
            long totalTimeNMS = playerContext.getCurrentVideo().getDuration();
            if (position > totalTimeNMS) {
                position = (int) (totalTimeNMS - 1000);
            }
        }
        playerContext.postPlayerState(PlayerState.PLAYING);
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
        scheduleSeekFix(position);
    }

    /**
     * The buffered end is bufferPercent × duration / 100, multiplied before dividing to keep
     * precision. Example: 40% of 200000 is 80000, so a seek to 50000 sets seek state 1 after 500
     * ms, while a seek to 90000 waits for onSeekComplete.
     */
    private void scheduleSeekFix(long position) {
        // 在已缓冲范围内seek时，延时补发seek完成状态
        if (position <= mediaPlayer.getBufferPercent() * mediaPlayer.getDuration() / 100L) {
            TraceLog.trace("PlayerTrace_Main_MediaPlayer", "", "fixSeekNoCompleteBug position:" + position);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerContext.getPlayerInfo().setSeekState(1);
                }
            }, 500);
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Acts only while the player reports playing; otherwise neither the player nor the ticker
        // is touched.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "pause , isPlaying : " + mediaPlayer.isPlaying());
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pauseTimer();
        }
    }

    /**
     * Passes the container to the player's onClickPause.
     */
    public void showPauseAd(ViewGroup viewGroup) {
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "showPauseAd");
        mediaPlayer.onClickPause(viewGroup);
    }

    /**
     * 暂停Timer
     */
    public void pauseTimer() {
        ticker.pause();
    }

    /**
     * 开始Timer
     */
    public void startTimer() {
        // The ticker is started with arguments 0, 1 and SECONDS. play, restartPlay and the
        // prepared callback all call this method.
        ticker.start(0, 1, TimeUnit.SECONDS);
    }

    /**
     * 开始播放
     */
    @Override
    public void play() {
        // The ticker starts before the player. When the player is not paused and the current video
        // has a non-zero saved position, start is followed by a seek to that position, cast to
        // int. Otherwise start resumes from wherever the player is.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "play, isPausing : " + mediaPlayer.isPausing());
        startTimer();
        if (mediaPlayer.isPausing() || playerContext.getCurrentVideo() == null || playerContext.getCurrentVideo().getPlayPosition() == 0L) {
            mediaPlayer.start();
        } else {
            mediaPlayer.start();
            mediaPlayer.seekTo((int) playerContext.getCurrentVideo().getPlayPosition());
        }
        // Finishes the start that onPreAdPrepared skipped while in the background by sending the
        // same real-time info call.
        if (playerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_START_PLAY_AD_BY_BACKGROUND) {
            mediaPlayer.onRealTimeInfoChange(4, true);
        }
    }

    /**
     * 停止后重新加载并播放当前视频
     */
    @Override
    public void restartPlay() {
        // Reloads the context's current video from scratch. loadVideo calls stop again and may
        // return early at the network or carrier gates; startTimer runs after it in either case.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                "restartPlay, PlayState : " + playerContext.getPlayerInfo().getState());
        stop();
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo == null) {
            PlayerTracer.error("PlayerTrace_Main_MediaPlayer", "", "restartPlay get videoInfo null");
            return;
        }
        loadVideo(videoInfo);
        startTimer();
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        // The ticker is always paused. The player is stopped when the state is after IDLE and not
        // already STOP_PLAY, or when the player reports content or ad playback. Example: state
        // IDLE with nothing playing stops nothing. If stop throws, the error is logged and
        // STOP_PLAY is not posted.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                "stopPlay, PlayState : " + playerContext.getPlayerInfo().getState());
        pauseTimer();
        boolean needStop = (playerContext.getPlayerInfo().getState().isAfterState(PlayerState.IDLE)
                && playerContext.getPlayerInfo().getState() != PlayerState.STOP_PLAY)
                || mediaPlayer.isPlaying()
                || mediaPlayer.isPlayingAD();
        if (needStop) {
            try {
                mediaPlayer.stop();
                playerContext.postPlayerState(PlayerState.STOP_PLAY);
            } catch (Exception e) {
                PlayerTracer.errorWithException("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "stop media error : ", e);
            }
        }
    }

    /**
     * Saves the chosen definition in PlayerConfigMgr and on the current video before branching.
     * Outside the PLAYING_BUFFERING to SEEK_COMPLETION range, restartPlay reloads using the new
     * definition. Inside that range, a non-pausing state switches in place, with the outcome
     * reported as info 43 or 44, and a pausing state uses switchDefinitionWithReopen. Does nothing
     * when either the video or the definition is null.
     */
    @Override
    public void switchDefinition(DefinitionBean definition) {
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                "switchDefinition()-> definition = " + definition);
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo == null || definition == null) {
            return;
        }// 保存清晰度设置
        PlayerConfigMgr.INSTANCE.setDefinition(definition);// 设置清晰度
        videoInfo.setDefinition(definition);
        TVKPlayerVideoInfo playerVideoInfo = PlayerInfoFactory.buildVideoInfo(videoInfo, false);
        playerVideoInfo.addExtraRequestParamsMap("defnsrc", String.valueOf(2));
        TVKUserInfo userInfo = PlayerInfoFactory.buildUserInfo();
        String watingDefinition = definition.getMatchedName();
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", "", "switchDefinition:uiType:" + playerContext.getPlayerInfo().getStyle() + ",videoInfo:" + videoInfo + ", wantedDefinition: " + watingDefinition + ", state: " + playerContext.getPlayerInfo().getState());
        if (!playerContext.getPlayerInfo().getState().isInRange(PlayerState.PLAYING_BUFFERING, PlayerState.SEEK_COMPLETION)) {
            restartPlay();
        } else if (!PlayerState.isPausingState(playerContext.getPlayerInfo().getState())
                && playerContext.getPlayerInfo().getState().isInRange(PlayerState.PLAYING_BUFFERING, PlayerState.SEEK_COMPLETION)) {
            try {
                mediaPlayer.switchDefinition(userInfo, playerVideoInfo, watingDefinition);
            } catch (Exception e) {
                PlayerTracer.error("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "switchDefinition error, current state : " + playerContext.getPlayerInfo().getState());
            }
        } else {
            try {
                mediaPlayer.switchDefinitionWithReopen(userInfo, playerVideoInfo, watingDefinition);
            } catch (Exception e) {
                PlayerTracer.error("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "switchDefinitionWithReopen error, current state : " + playerContext.getPlayerInfo().getState());
            }
        }
    }

    /**
     * 广告播放中时，把跳过广告的结果告诉播放器
     */
    public void skipAd(boolean report) {
        // Reports the skip result only while an ad is running.
        if (isAdPlaying()) {
            mediaPlayer.onSkipAdResult(report);
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Builds fresh user info and pushes it to the running player without reopening the video.
        TVKUserInfo userInfo = PlayerInfoFactory.buildUserInfo();
        mediaPlayer.updateUserInfo(userInfo);
    }

    // ========================================================================================
    // 获取播放器信息接口
    // ========================================================================================

    /**
     * 获取当前播放的位置
     */
    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * 当前缓冲进度
     */
    @Override
    public int getBufferPercent() {
        return mediaPlayer.getBufferPercent();
    }

    /**
     * 是否正在播放
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mediaPlayer.isPausing();
    }

    /**
     * 是否正在播放广告
     */
    @Override
    public boolean isAdPlaying() {
        return mediaPlayer.isADRunning();
    }

    /**
     * 设置播放速率
     */
    @Override
    public void setPlaySpeed(float ratio) {
        // Returns at once without a current video. Errors from the player are logged and the speed
        // stays unchanged.
        PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "setPlaySpeed()-> speed = " + ratio);
        if (playerContext.getCurrentVideo() == null) {
            return;
        }// 只在暂停或播放状态下切换速度
        if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState()) || PlayerState.isPlayingState(playerContext.getPlayerInfo().getState())) {
            try {
                mediaPlayer.setPlaySpeedRatio(ratio);
            } catch (Exception e) {
                PlayerTracer.error("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "switchSpeed error, current state");
            }
        }
    }

    /**
     * Opens the current video, as loadVideo does.
     */
    @Override
    public void prepare() {
        // Does nothing when the context has no current video.
        if (playerContext.getCurrentVideo() != null) {
            loadVideo(playerContext.getCurrentVideo());
        }
    }

    @Override
    public void start() {
        // start and resume both delegate to play(), so each starts the ticker and applies the
        // saved-position seek.
        play();
    }

    /**
     * A paused player is resumed by play().
     */
    @Override
    public void resume() {
        play();
    }

    @Override
    public int getPlayState() {
        // Returns the enum ordinal, so integer comparisons by callers depend on the declaration
        // order of PlayerState.
        return playerContext.getPlayerInfo().getState().ordinal();
    }

    /**
     * True once the video has been prepared (or is playing, paused or done).
     */
    @Override
    public boolean isPrepared() {
        return playerContext.getPlayerInfo().getState().isInRange(PlayerState.VIDEO_PREPARED, PlayerState.PLAY_COMPLETION);
    }

    @Override
    public void setMute(boolean mute) {
        // Mutes or unmutes output only; playback state is unchanged.
        mediaPlayer.setOutputMute(mute);
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Listeners are cleared first so callbacks raised by stop or release are not delivered to
        // this controller. Pending main-thread work, including the delayed seek fix, is removed
        // before the bus registration is dropped.
        unregisterListeners();
        PlayerTracer.verbose("PlayerTrace_Main_MediaPlayer", "", "release-> stop");
        mediaPlayer.stop();
        PlayerTracer.warn("PlayerTrace_Main_MediaPlayer", "", "release-> stop");
        PlayerTracer.verbose("PlayerTrace_Main_MediaPlayer", "", "release-> release");
        mediaPlayer.release();
        PlayerTracer.warn("PlayerTrace_Main_MediaPlayer", "", "release-> release");
        ticker.removeListener(progressCallback);
        ticker.stop();
        mainHandler.removeCallbacksAndMessages(null);
        playerContext.getEventBus().unregister(this);
    }

    /**
     * 设置播放器回调
     */
    protected void registerListeners() {
        // Ten listeners are attached; the constructor calls this only after the ticker exists,
        // since several callbacks pause or resume it.
        mediaPlayer.setOnPreAdListener(preAdListener);
        mediaPlayer.setOnAdClickedListener(adClickListener);
        mediaPlayer.setOnPermissionTimeoutListener(permissionTimeoutListener);
        mediaPlayer.setOnVideoPreparingListener(videoPreparingListener);
        mediaPlayer.setOnVideoPreparedListener(videoPreparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnNetVideoInfoListener(netVideoInfoListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
    }

    /**
     * 取消设置给播放器的回调接口
     */
    protected void unregisterListeners() {
        mediaPlayer.setOnPreAdListener(null);
        mediaPlayer.setOnAdClickedListener(null);
        // Also clears the user-info listener, which registerListeners does not set here.
        mediaPlayer.setOnGetUserInfoListener(null);
        mediaPlayer.setOnPermissionTimeoutListener(null);
        mediaPlayer.setOnVideoPreparingListener(null);
        mediaPlayer.setOnVideoPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnNetVideoInfoListener(null);
        mediaPlayer.setOnSeekCompleteListener(null);
    }

    /**
     * Turns ad clicks into bus events without going through mainHandler: full screen asks for
     * LANDSCAPE, exit asks for PORTRAIT, skip posts RetryCount(1), and the warner tip and
     * landing-view callbacks only log.
     */
    public class AdClickListener implements ITVKMediaPlayer.OnAdClickedListener {
        protected AdClickListener() {
        }

        @Override
        public void onAdReturnClick(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onAdReturnClick");
            playerContext.getEventBus().post(new AdReturnClickEvent());
        }

        @Override
        public void onAdSkipClick(ITVKMediaPlayer iMediaPlayer, boolean b) {
            playerContext.getEventBus().post(new RetryCount(1));
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onAdSkipClick");
        }

        @Override
        public void onAdFullScreenClick(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onAdFullScreenClick");
            playerContext.getEventBus().post(new OrientationConfig(Orientation.LANDSCAPE));
        }

        @Override
        public void onAdExitFullScreenClick(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onAdExitFullScreenClick");
            playerContext.getEventBus().post(new OrientationConfig(Orientation.PORTRAIT));
        }

        @Override
        public void onAdWarnerTipClick(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onAdWarnerTipClick");
        }

        @Override
        public void onLandingViewClosed(ITVKMediaPlayer iMediaPlayer) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(), "onInfo: onLandingViewClosed");
        }
    }

    /**
     * Bus handler for PayEvent. It acts only when the current video has an episode title, clears
     * that title to an empty string, and then runs the once-per-video pay-state check.
     */
    @Subscribe
    public void onUpdateQuickVideoInfoEvent(final PayEvent payEvent) {
        TraceLog.trace("pay_status_err", "", "onUpdateQuickVideoInfoEvent");
        final VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo == null) {
            return;
        }
        if (!videoInfo.hasEpisodeTitle()) {
            return;
        }
        videoInfo.setEpisodeTitle("");
        checkPayState(videoInfo);
    }

    /**
     * A PayStateCheck is posted and flag 4 set afterwards, so a second call for the same
     * VideoInfo, whether from onNetVideoInfo or a PayEvent, returns at the flag check.
     */
    private void checkPayState(final VideoInfo videoInfo) {
        // Flag 4 marks that the pay-state check was raised for this videoInfo. It is set only
        // after the PayStateCheck has been created and handed on.
        boolean hasCheckedPayState = videoInfo.hasFlag(4);
        TraceLog.trace("pay_status_err", "", "hasCheckedPayState=" + hasCheckedPayState + ",videoInfo.getPayType()=" + videoInfo.getPayType());
        if (hasCheckedPayState) {
            return;
        }
        playerContext.getEventBus().post(new PayStateCheck());
        videoInfo.addFlag(4);
    }
}

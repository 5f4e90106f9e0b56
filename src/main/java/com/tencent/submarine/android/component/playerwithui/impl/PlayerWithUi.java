/*
 * Wraps a Player in an inflated view hierarchy with UI layers and coordinates playback with the
 * host lifecycle, mobile-network confirmation, episode lists, skip-head/tail settings and ad
 * retention dialogs. The constructor adopts or creates the player, inflates the container, puts
 * the render view inside a RotateLayout, lets the layer manager build its layers, and registers
 * observers on settings, network state, orientation and player messages. Load and start requests
 * pass through loadVideo/startPlay into internalLoadVideo/internalStartPlay, which are gated by
 * the needConfirm and allowedOperation flags. Status and progress LiveData drive completion
 * handling, auto-next episodes and preloading, and a completion that arrives while the activity is
 * not in front is deferred to the next ON_RESUME. releaseUi undoes these registrations and drops
 * the player reference, so it must be the last call on an instance.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerCaptureImageListener;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.PlayerFactory;
import com.tencent.submarine.android.component.player.api.PlayerMessage;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.PlayerUserEvent;
import com.tencent.submarine.android.component.player.api.PreloadInterface;
import com.tencent.submarine.android.component.player.api.PreviewInfo;
import com.tencent.submarine.android.component.player.api.SourceElement;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.player.impl.RotateLayout;
import com.tencent.submarine.android.component.player.impl.TVKAdController;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.MobileNetworkStateManager;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerManager;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiPanel;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.LeftMenuViewModel;
import com.tencent.submarine.android.component.playerwithui.errorreport.PlayStepTracker;
import com.tencent.submarine.android.component.playerwithui.impl.videodetail.VideoDetailLogic;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerIndicatorUi;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerUIEvent;
import com.tencent.submarine.android.component.playerwithui.utils.AdRetainDialogHelper;
import com.tencent.submarine.android.component.playerwithui.viewmodel.LockViewModel;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.ActivityUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RichPlayer implementation where many calls just forward to the wrapped player and return a fixed
 * default (0, -1, false or null) or do nothing when the player is null, for example after
 * releaseUi.
 */
public class PlayerWithUi implements RichPlayer {

    private static final String TAG = "PlayerWithUi";

    /**
     * Shown as a tip by seekTo, accurateSeekTo and startPlay, and as a long toast by
     * switchDefinition, whenever allowedOperation is false.
     */
    public static final String DISALLOW_PLAY_TOAST = "看完广告才可以继续观看哦";

    /**
     * 回退20s重播
     */
    private static final long GO_PREVIOUS_OFFSET_MS = 20 * 1000L;

    //播放器相关
    @Nullable
    private Player player;
    /**
     * Shared state handed to the player, the layers, PlayerUiStateController and VideoDetailLogic;
     * initPlayer replaces this initial instance before any of them receive it, because the
     * constructor calls initPlayer first.
     */
    @NonNull
    private PlayerStatusHolderImpl playerStatusHolder = new PlayerStatusHolderImpl();

    //其他
    private boolean isStartPlayFromUser;

    /**
     * Set through setNeedPauseWhenCompleted; when true, finishing the last video pauses instead of
     * moving on, and nealyEndShowTips stays silent for the last video.
     */
    private boolean needPauseWhenFinished = false;
    /**
     * Set when the last video finishes and is paused; internalStartPlay then restarts or plays the
     * next episode instead of resuming, and internalLoadVideo and restartPlay clear it.
     */
    private boolean hasPausedWhenFinished = false;
    /**
     * Set when a short pre-play finishes or a zero-length preview needs detail data; the next
     * internalStartPlay restarts from the pre-play start, tryReloadPreVideo picks its reload
     * position from it, and ON_PAUSE skips its automatic pause while it is set.
     */
    private boolean hasPausedWhenFinishedByPrePlay = false;
    /**
     * Becomes true on the first internalStartPlay and is not reset here; it gates tips, saveReport
     * on ON_PAUSE and the pause on STATE_CONFIRM.
     */
    private boolean hasStartPlay;
    /**
     * Set by abortResume() to cancel the automatic resume of the next ON_RESUME only; every
     * ON_RESUME clears it.
     */
    private boolean abortResume;

    /**
     * Skip positions in ms read from the VideoInfo in initSkipInfo; skipTail can later be filled
     * from episode data when the video itself gave 0.
     */
    private long skipHead = 0;
    private long skipTail = 0;

    /**
     * Mirrors the skip-head setting; when false, internalLoadVideo zeroes the skip values on the
     * VideoInfo being loaded.
     */
    private boolean skipHeadAndTail;
    /**
     * UI state saved before a mobile-network pause so it can be restored; null means nothing is
     * saved, since saveUiState only writes when null and resetUiState sets it back to null.
     */
    private PlayerUiState playerUiState = PlayerUiState.INIT;

    // 工具
    private final EpisodeUtils episodeUtils = new EpisodeUtils();
    /**
     * Fed the duration from player message 6 and the tail from the skip logic, then asked by
     * onProgress whether playback is nearly over or the next video should be preloaded.
     */
    private final VideoNearlyEndJudge videoNearlyEndJudge = new VideoNearlyEndJudge();
    /**
     * Observers are kept as fields so the exact same instances can be removed in releaseUi; a new
     * method reference each time would not match the registered one.
     */
    private final Observer<Boolean> onSkipHeadChanged = this::onSkipHeadChanged;
    private final Observer<Long> onProgress = this::onProgress;
    private final Observer<PreviewInfo> onPreviewInfoChanged = this::onPreviewInfoChanged;

    /**
     * Registered with the player in the constructor and unregistered in releaseUi, which is why it
     * is a single stored instance.
     */
    private final Consumer<PlayerMessage> playerMsgConsumer = this::playerMsgConsumer;
    /**
     * Holds UI event consumers added by registerUIEventConsumer; notifyUIEvent sends each event to
     * all of them.
     */
    private final ListenerMgr<Consumer<PlayerUIEvent>> listenerMgr = new ListenerMgr<>();
    private final PlayerUiStateController playerUiStateController;
    /**
     * May be null; with no list, a finished last-video pause leads to restartPlay instead of
     * playNextEpisode, and updateHasNextEpisode reports no next episode.
     */
    private List<VideoItemData> episodes;
    /**
     * Root view of the inflated layout, returned by getPlayerView; leftContainerView holds the
     * RotateLayout and the layers, rightContainerView holds whatever showRightView puts in.
     */
    @NonNull
    private final ViewGroup containerView;
    @NonNull
    private final FrameLayout leftContainerView;
    @NonNull
    private final ViewGroup rightContainerView;
    @NonNull
    private final PlayerLayerManager layerManager;
    private final Consumer<MobileNetworkStateManager.MobileNetworkState> mobileNetworkStateConsumer = this::onMobileNetworkStateChanged;

    private final Observer<Player.PlayerStatus> onStatusChange = this::onStatusChange;
    private final Observer<PlayerErrorInfo> onErrorInfo = this::onErrorInfo;
    private final Observer<Boolean> onIsVertical = this::onIsVertical;
    /**
     * Single Runnable reused when a completion arrives while the activity is not in front; it is
     * queued in runnableListWhenResume and run on the next ON_RESUME.
     */
    private final Runnable onCompleteWhenResumed = this::onCompleteWhenResumed;

    /**
     * Cleared on ON_STOP and set again on ON_RESUME; exposed through needShowToast().
     */
    private boolean needShowToast = true;
    @Nullable
    private Runnable mVideoCompletedCallback = null;
    /**
     * Set by becomeActive and becomeDeactivate; it controls whether VR page params are written and
     * whether tryReloadPreVideo starts or flags playback.
     */
    private boolean isActive = false;
    /**
     * Only set when the builder context is a LifecycleOwner; when null, the lifecycle callbacks
     * never run and internalStartPlay skips the status, progress and preview observers.
     */
    private LifecycleOwner lifecycleOwner;
    private final PlayStepTracker playStepTracker = new PlayStepTracker();
    /**
     * Set after the offline tip is shown and never cleared, so that tip appears at most once per
     * instance.
     */
    private boolean isHasShowOfflineTips = false;
    /**
     * Null when the builder context is not an Activity; screen-on, page params, preloading and
     * dialogs receive this value as it is.
     */
    private Activity activity;
    private PlayerAppSwitchLogic playerAppSwitchLogic;
    private PlayerWeakNetLogic playerWeakNetLogic;
    private PlayerAdLogic playerAdLogic;
    private PlayerSplitAdLogic playerSplitAdLogic;
    /**
     * Nullable because stopVideoDetailLogic releases it and sets it to null; every use checks for
     * null.
     */
    @Nullable
    private VideoDetailLogic videoDetailLogic;
    /**
     * Tasks queued while in the background; ON_RESUME runs and then clears them, and ON_DESTROY
     * clears them without running.
     */
    private final ListenerMgr<Runnable> runnableListWhenResume = new ListenerMgr<>();
    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        // Records that ON_PAUSE paused playback the user had started, so the next ON_RESUME starts
        // it again.
        private boolean needResume;

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void pauseListener() {
            // Uses internalPausePlay rather than pausePlay so isStartPlayFromUser stays true;
            // playback already paused at the end of a video or pre-play is left alone so resume
            // does not restart it.
            if (isStartPlayFromUser() && !hasPausedWhenFinishedByPrePlay && !hasPausedWhenFinished) {
                internalPausePlay(false);
                needResume = true;
            }
            if (hasStartPlay) {
                saveReport();
            }
            isActivityFront = false;
            playStepTracker.setLifecycleState(Lifecycle.Event.ON_PAUSE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void resumeListener() {
            // Set by the app-switch logic after a long stay in the background; the current video
            // is reloaded and its saved position pushed into the status holder so the UI shows it.
            if (needLoadVideoWhenResume) {
                needLoadVideoWhenResume = false;
                VideoInfo videoInfo = getVideoInfo();
                if (videoInfo == null) {
                    QQLiveLog.e(TAG, "onResume reload videoInfo = null");
                } else {
                    loadVideo(videoInfo);
                    playerStatusHolder.setPlayProgress(videoInfo.getCurrentPosition());
                }
            }
            // Set by tryReloadPreVideo when the reload happened in the background; startPlay goes
            // through the allowedOperation check and marks the start as from the user.
            if (hasReloadedButNotPlay) {
                hasReloadedButNotPlay = false;
                startPlay();
            }
            if (needResume) {
                needResume = false;
                if (!abortResume) {
                    // internalStartPlay skips the allowedOperation check and leaves
                    // isStartPlayFromUser as it was, which is still true from the original start.
                    internalStartPlay();
                }
            }
            QQLiveLog.i(TAG, "reset abort resume");
            // Cleared on every resume so one abortResume call cancels only a single automatic
            // resume.
            abortResume = false;
            setNeedShowToast(true);
            // Deferred work such as a background completion runs here, then the list is cleared so
            // each task runs only once.
            runnableListWhenResume.startNotify(Runnable::run);
            runnableListWhenResume.clear();
            // Marked as in front only after the deferred tasks ran, so a completion they trigger
            // is not queued again.
            isActivityFront = true;
            playStepTracker.setLifecycleState(Lifecycle.Event.ON_RESUME);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void stopListener() {
            setNeedShowToast(false);
            playStepTracker.setLifecycleState(Lifecycle.Event.ON_STOP);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void destroyListener() {
            QQLiveLog.i(TAG, "destroy");
            // Dropping queued tasks keeps a deferred completion from running after the owner is
            // destroyed.
            runnableListWhenResume.clear();
            playStepTracker.setLifecycleState(Lifecycle.Event.ON_DESTROY);
        }
    };

    private boolean needLoadVideoWhenResume;
    private boolean needConfirm;
    private VideoInfo videoInfo;
    private boolean allowedOperation = true;

    private boolean isActivityFront;

    private boolean hasReloadedButNotPlay;
    @Nullable
    private RotateLayout rotateLayout = null;
    @Nullable
    private PreloadInterface preloadInterface;
    // 广告保留弹框类
    private AdRetainDialogHelper retainDialogHelper;
    private boolean needUsingSurfaceView;

    private Runnable retryRequestEpisodeRunnable;
    private Runnable retryRequestIntroDataRunnable;

    @SuppressLint("InflateParams")
    public PlayerWithUi(@NonNull PlayerBuilder builder) {
        QQLiveLog.i(TAG, "PlayerWithUi");

        initPlayer(builder);

        int playerLayout = R.layout.layout_player;
        // Inflated with no parent, so layout params come from whoever attaches the view returned
        // by getPlayerView.
        containerView = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(playerLayout, null, false);
        leftContainerView = containerView.findViewById(R.id.left_container);
        rightContainerView = containerView.findViewById(R.id.right_container);

        // When the render view leaves the window the player's video view is unbound; attaching
        // again does not rebind here.
        View renderView = containerView.findViewById(R.id.player_listener);
        if (renderView != null) {
            renderView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    QQLiveLog.d(TAG, "TVKVideoTextureListenerView onViewDetachedFromWindow");
                    if (player != null) {
                        player.unbindPlayerVideoView();
                    }
                }
            });
        }

        if (builder.getContext() instanceof LifecycleOwner) {
            QQLiveLog.d(TAG, "context is lifecycleOwner");
            lifecycleOwner = (LifecycleOwner) builder.getContext();
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }

        if (builder.getContext() instanceof Activity) {
            activity = (Activity) builder.getContext();
        }

        View playView = null;
        if (activity != null) {
            // ViewModels are scoped to the FragmentActivity, so other components of that activity
            // share the same left-menu and lock LiveData with the status holder.
            if (activity instanceof FragmentActivity) {
                LeftMenuViewModel leftMenuViewModel = new ViewModelProvider((FragmentActivity) activity).get(LeftMenuViewModel.class);
                playerStatusHolder.initLeftMenuSate(leftMenuViewModel.getLiveMenuState());

                // The lock state is wired in only when this toggle is on.
                if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_lock_screen")) {
                    final LockViewModel lockViewModel = new ViewModelProvider((FragmentActivity) activity).get(LockViewModel.class);
                    playerStatusHolder.initIsLockLiveData(lockViewModel.isLockLiveData());
                }
            }
        }

        if (player != null) {
            playView = player.getPlayerView();
            // The RotateLayout is created whenever a player exists, but it is added to the layout
            // only when the play view exists and has no parent yet.
            rotateLayout = new RotateLayout(builder.getContext());
            if (playView != null && playView.getParent() == null) {
                leftContainerView.addView(rotateLayout, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            }
            // Captured once here; preloadNextVideo uses this instance to preload the following
            // episode.
            preloadInterface = player.getNextVidPreloadInterface();
        }
        layerManager = builder.getPlayerLayerManager();
        layerManager.initLayers(leftContainerView, builder.getLayerBuilders(), playerStatusHolder, this);
        // rotateLayout is non-null here, since a non-null playView means the player branch above
        // ran.
        if (playView != null && playView.getParent() == null) {
            rotateLayout.addView(playView, new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER)
            );
            if (player != null) {
                player.bindPlayerVideoView();
            }
        }

        //监听设置改动
        ConfigHelper.getInstance().getSettingsConfig().getLiveDataSkipHead().observeForever(onSkipHeadChanged);
        skipHeadAndTail = ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool();
        MobileNetworkStateManager.getInstance().register(mobileNetworkStateConsumer);
        // needConfirm starts from the current network state, so a load before any network event is
        // already deferred when confirmation is required.
        setNeedConfirmByNetworkState();
        registerPlayerMsgConsumer(playerMsgConsumer);
        playerUiStateController = new PlayerUiStateController(playerStatusHolder);
        // The vertical flag rotates the RotateLayout through onIsVertical; releaseUi removes this
        // observer.
        playerStatusHolder.getLiveIsVertical().observeForever(onIsVertical);

        videoDetailLogic = new VideoDetailLogic(this, playerStatusHolder);

        initPlayerLogics();
    }

    /**
     * 激活播放器
     */
    private void active() {
        // Called on each internalStartPlay; showing the layers is the only step.
        layerManager.showLayer();
    }

    /**
     * Enabling applies the stored skipHead/skipTail to the player, disabling sends 0 and 0; for
     * example a head of 90000 ms and tail of 60000 ms are applied only while the setting is on.
     */
    private void changeSkipBySetting(boolean enabled) {
        skipHeadAndTail = enabled;
        if (enabled) {
            skipHeadAndTail(skipHead, skipTail);
        } else {
            skipHeadAndTail(0, 0);
        }
    }

    /**
     * Nothing is shown before the first start; an offline video shows its tip at most once and
     * skips the network toast, otherwise MobileNetworkStateManager decides whether to toast.
     */
    private void checkToShowTips() {
        if (!hasStartPlay) {
            return;
        }

        QQLiveLog.i(TAG, "checkToShowTips");

        VideoInfo videoInfo = getVideoInfo();
        if (videoInfo != null && videoInfo.getPlayType() == PlayType.OFFLINE) {
            if (!isHasShowOfflineTips) {
                showTips("正在播放缓存的视频");
                isHasShowOfflineTips = true;
            }
            return;
        }

        MobileNetworkStateManager.getInstance().checkToShowToast(this);
    }

    @Override
    public void pausePlayFrom(@NonNull Object from) {
        pausePlay(true);

        if (getPlayerStatusHolder() == null) {
            return;
        }
        PlayerUserEvent playerUserEvent = new PlayerUserEvent(from, PlayerUserEvent.EventType.USER_PAUSE_EVENT);
        playerStatusHolder.setCurrPlayerUserEvent(playerUserEvent);
    }

    @Override
    public void startPlayFrom(@NonNull Object from) {
        startPlay();

        if (getPlayerStatusHolder() == null) {
            return;
        }
        PlayerUserEvent playerUserEvent = new PlayerUserEvent(from, PlayerUserEvent.EventType.USER_START_PLAY_EVENT);
        playerStatusHolder.setCurrPlayerUserEvent(playerUserEvent);
    }

    @Override
    public void unregisterUIEventConsumer(@NonNull Consumer<PlayerUIEvent> consumer) {
        listenerMgr.unregister(consumer);
    }

    /**
     * If the UI still shows AD_COUNTDOWN when a new video loads, it is forced to GOLD_ONLY and a
     * quality event is reported on a worker thread.
     */
    private void correctionUiState() {
        if (getLiveDataGetter().getLiveUiState().getValue() == PlayerUiState.AD_COUNTDOWN) {
            QQLiveLog.i(TAG, "ui state is error when switch video");
            playerUiStateController.forceSetPlayUiState(PlayerUiState.GOLD_ONLY);
            SubmarineThreadManager.getInstance().execTask(() -> {
                Map<String, String> properties = new HashMap<>(1);
                properties.put("business_error", "ui_state_error_when_video_change");
                QualityReport.reportQualityEvent("business_error_report", properties);
            });
        }
    }

    /**
     * Builds a new VideoInfo that copies identity, titles, skip values and creator from the
     * current one and takes the definition from settings; other fields such as position keep
     * VideoInfo defaults. It returns null without a current video or with an empty vid.
     */
    private VideoInfo genVideoInfo() {
        VideoInfo childVideoInfo = getVideoInfo();
        if (childVideoInfo == null) {
            return null;
        }
        String vid = childVideoInfo.getVid();
        if (StringUtils.isEmpty(vid)) {
            return null;
        }

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setCid(childVideoInfo.getCid());
        videoInfo.setVid(vid);
        videoInfo.setTitle(childVideoInfo.getTitle());
        videoInfo.setSubTitle(childVideoInfo.getSubTitle());
        videoInfo.setVideoSkipStart(childVideoInfo.getVideoSkipStart());
        videoInfo.setVideoSkipEnd(childVideoInfo.getVideoSkipEnd());
        videoInfo.setCreatorInfo(childVideoInfo.getCreatorInfo());
        String definitionName = ConfigHelper.getInstance().getSettingsConfig().getDefinitionString();
        DefinitionBean definitionBean = DefinitionBean.fromNames(definitionName);
        videoInfo.setCurrentDefinition(definitionBean);
        return videoInfo;
    }

    /**
     * Parameters that are not a Long are ignored; a valid duration becomes the end position used
     * by the nearly-end and preload checks.
     */
    private void handleDurationUpdate(Object param) {
        if (!(param instanceof Long)) {
            return;
        }
        long duration = (Long) param;
        QQLiveLog.i(TAG, "updateDuration=" + duration);
        videoNearlyEndJudge.updateEndPos(duration);
    }

    /**
     * 保留广告弹框
     *
     * @param param 传入param数据对象
     */
    private void handleShowDetentionWindow(@NonNull Object param) {
        if (!(param instanceof TVKAdController.AdRetainWindowInfo)) {
            return;
        }
        TVKAdController.AdRetainWindowInfo retainWindowInfo = (TVKAdController.AdRetainWindowInfo) param;

        if (retainWindowInfo.qAdPauseRetainInfo != null) {
            showPauseAdDetentionWindow(retainWindowInfo);
        } else if (retainWindowInfo.getCallback() != null) {
            showMidAdDetentionWindow(retainWindowInfo);
        }
    }

    /**
     * 处理播放器不能使用SecureSurface
     */
    private void handleSetSecureSurfaceFailed() {
        QQLiveLog.i(TAG, "handleSetSecureSurfaceFailed");
        if (player == null) {
            QQLiveLog.i(TAG, "handleSetSecureSurfaceFailed player == null");
            return;
        }
        if (isUsingSurfaceView()) {
            QQLiveLog.i(TAG, "handleSetSecureSurfaceFailed isUsingSurfaceView");
            return;
        }
        // The old view is taken before the switch so it can be removed from the RotateLayout
        // afterwards, and the view returned after the switch is then attached.
        View oldPlayerView = player.getPlayerView();
        player.useSurfaceView();
        // 移除PlayerView并添加PlayerView
        if (oldPlayerView != null) {
            rotateLayout.removeView(oldPlayerView);
        }
        attachPlayerView();
        needUsingSurfaceView = true;
    }

    /**
     * A player supplied by the builder receives this holder; otherwise the factory creates a
     * player bound to it.
     */
    private void initPlayer(@NonNull PlayerBuilder builder) {
        // 初始化播放器状态存放对象
        playerStatusHolder = new PlayerStatusHolderImpl();
        // 初始化播放器
        if (builder.getPlayer() != null) {
            player = builder.getPlayer();
            player.setPlayerStatusHolder(playerStatusHolder);
        } else {
            player = PlayerFactory.getInstance().createPlayer(builder.getContext(), playerStatusHolder);
        }
    }

    private void initPlayerLogics() {
        // The callback runs on a long background stay: it flags a reload for the next ON_RESUME
        // and, unless the toggle turns it off, preloads the current video while a video, preload
        // interface and activity are present.
        playerAppSwitchLogic = new PlayerAppSwitchLogic(this, () -> {
            // 切回前台后需重新加载视频
            needLoadVideoWhenResume = true;
            VideoInfo info = getVideoInfo();
            if (!TabManagerHelper.isToggleOn("toggle_close_preload_long_term_background") &&
                    getCurrentVidPreloadInterface() != null && info != null && activity != null) {
                QQLiveLog.i(TAG, "preload after long term background");
                getCurrentVidPreloadInterface().preloadVideo(activity, getVideoInfo()); // 长时间后台后进行预加载
            }
        });
        playerWeakNetLogic = new PlayerWeakNetLogic(this);
        playerAdLogic = new PlayerAdLogic(this);
        playerSplitAdLogic = new PlayerSplitAdLogic(this, this.activity);
    }

    /**
     * Copies the skip values before internalLoadVideo may zero them on the VideoInfo, so
     * changeSkipBySetting can still apply the original values later.
     */
    private void initSkipInfo(@NonNull VideoInfo videoInfo) {
        skipHead = videoInfo.getVideoSkipStart();
        skipTail = videoInfo.getVideoSkipEnd();
        QQLiveLog.i(TAG, "skipHead=" + skipHead + ",skipTail=" + skipTail);
    }

    /**
     * 真正开始加载视频视频
     *
     * @param videoInfo 视频信息
     */
    private void internalLoadVideo(@NonNull VideoInfo videoInfo) {
        QQLiveLog.i(TAG, "doLoadVideo");
        initSkipInfo(videoInfo);
        if (player != null) {
            // These end-of-playback flags belong to the previous video and are cleared so the new
            // one does not inherit a restart or reload.
            hasPausedWhenFinished = false;
            hasPausedWhenFinishedByPrePlay = false;
            hasReloadedButNotPlay = false;
            correctionUiState();

            // With skipping off, the tail is always zeroed but a forced start is kept;
            // goPreviousLoadVideo and tryReloadPreVideo use a forced start to place playback, for
            // example at 580000 ms.
            if (!skipHeadAndTail) {
                if (!videoInfo.isForceSkipHead()) {
                    videoInfo.setVideoSkipStart(0L);
                }
                videoInfo.setVideoSkipEnd(0L);
            }
            // Page params for reporting are taken from the activity's decor view only when the
            // caller supplied none.
            if (videoInfo.getPageParams() == null && activity != null) {
                videoInfo.setPageParams(VideoReportUtils.getPageParams(activity.getWindow().getDecorView()));
            }
            // Returns to a TextureView before each load unless a secure-surface failure forced a
            // SurfaceView.
            if (!needUsingSurfaceView && isUsingSurfaceView()) {
                rebuildTextureView();
            }
            // 加载视频
            player.loadVideo(videoInfo);
            // 加载步骤时间打点
            playStepTracker.setLoadingTimestamp(System.currentTimeMillis());
            // The speed stored in the holder is applied again after the load so a new video keeps
            // the chosen rate.
            if (playerStatusHolder.getSpeed() != null) {
                player.setPlaySpeedRatio(playerStatusHolder.getSpeed());
            }
        }
        // Runs even without a player, so the next-episode flag follows every load request.
        updateHasNextEpisode(videoInfo);
    }

    /**
     * 直接调用真正开始播放
     */
    private void internalStartPlay() {
        // While mobile-network confirmation is pending nothing starts; confirmMobilePlay clears
        // the flag and starts playback itself.
        if (isNeedConfirm()) {
            return;
        }
        // A video deferred by loadVideo during confirmation is loaded now; needConfirm is false
        // here, so it reaches internalLoadVideo.
        if (videoInfo != null) {
            loadVideo(videoInfo);
            videoInfo = null;
        }
        hasReloadedButNotPlay = false;
        active();
        // The skip setting is read again on every start, so changes made while paused are applied.
        changeSkipBySetting(ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());

        hasStartPlay = true;
        // 开始监听播放器状态值
        if (lifecycleOwner != null) {
            playerStatusHolder.getLivePlayerStatus().observeForever(onStatusChange);
            playerStatusHolder.getLiveProgress().observe(lifecycleOwner, onProgress);
            playerStatusHolder.getLivePreviewInfo().observeForever(onPreviewInfoChanged);
        }
        // Error info is observed even without a lifecycle owner, unlike the observers above.
        playerStatusHolder.getLiveErrorInfo().observeForever(onErrorInfo);

        requestDetailIfZeroPreview();

        // A finished pre-play restarts from the pre-play start in seconds times 1000, so a start
        // of 30 gives 30000 ms; a finished last video restarts without episodes or moves to the
        // next one with them; otherwise the player simply resumes.
        if (hasPausedWhenFinishedByPrePlay) {
            if (getVideoInfo() != null) {
                getVideoInfo().setVideoSkipStart(getVideoInfo().getPrePlayStartPos() * 1000L);
                getVideoInfo().setForceSkipHead(true);
            }
            restartPlay();
        } else if (hasPausedWhenFinished) {
            if (episodes == null) {
                restartPlay();
            } else {
                playNextEpisode();
            }
        } else {
            if (player != null) {
                player.startPlay();
            }
        }

        checkToShowTips();
    }

    public void trackPreloadTime() {
        playStepTracker.setPreloadTimestamp(System.currentTimeMillis());
    }

    private boolean isNeedConfirm() {
        return needConfirm;
    }

    /**
     * Ad phases and preparation count as playing so the screen stays on through them; a null
     * status is not in the set and gives false.
     */
    private boolean isPlaying(@Nullable Player.PlayerStatus status) {
        return EnumSet.of(
                Player.PlayerStatus.STATUS_AD_PREPARING,
                Player.PlayerStatus.STATUS_AD_PREPARED,
                Player.PlayerStatus.STATUS_AD_COUNTDOWN,
                Player.PlayerStatus.STATUS_AD_COMPLETE,
                Player.PlayerStatus.STATUS_AD_ERROR,
                Player.PlayerStatus.STATUS_AD_PLAYING,
                Player.PlayerStatus.STATUS_PLAYING,
                Player.PlayerStatus.STATUS_PREPARING,
                Player.PlayerStatus.STATUS_PREPARED).contains(status);
    }

    private void nealyEndShowTips() {
        // No tip when the video disables end tips or is a short pre-play; with no VideoInfo the
        // checks below still run.
        if (getVideoInfo() != null && (!getVideoInfo().isShowPlayEndTips() || getVideoInfo().isShortPrePlay())) {
            return;
        }
        if (episodeUtils.isLastVideo(episodes, getVideoInfo())) {
            // On the last video the tip is suppressed when playback will pause at the end instead
            // of moving on.
            if (needPauseWhenFinished) {
                return;
            }
            showTips("下一个视频即将自动播放");
        } else {
            showTips("下一集即将自动播放");
        }
    }

    /**
     * Handles a completion either right away or from the resume queue; the last video or a short
     * pre-play ends in a pause or the callback, anything else moves to the next episode.
     */
    private void onCompleteWhenResumed() {
        QQLiveLog.i(TAG, "onCompleteWhenResumed");
        if (getVideoInfo() == null) {
            QQLiveLog.e(TAG, "onCompleteWhenResumed videoInfo null");
            return;
        }
        if (getVideoInfo().isShortPrePlay() || episodeUtils.isLastVideo(episodes, getVideoInfo())) {
            // The last video pauses only when needPauseWhenFinished is set; a short pre-play first
            // requests detail data when needed, then pauses and marks the pre-play as finished.
            if (!getVideoInfo().isShortPrePlay() && episodeUtils.isLastVideo(episodes, getVideoInfo()) && needPauseWhenFinished) {
                playerStatusHolder.setPlayerStatus(Player.PlayerStatus.STATUS_PAUSED);
                hasPausedWhenFinished = true;
            } else if (getVideoInfo().isShortPrePlay()) {
                requestDetailIfZeroPreview();
                playerStatusHolder.setPlayerStatus(Player.PlayerStatus.STATUS_PAUSED);
                hasPausedWhenFinishedByPrePlay = true;
            }
            // The callback runs for both cases above, including a last video that was not paused.
            if (mVideoCompletedCallback != null) {
                mVideoCompletedCallback.run();
            }
        } else {
            playNextEpisode();
        }
    }

    /**
     * The error is logged together with the player's current VideoInfo, or null when there is no
     * player.
     */
    private void onErrorInfo(PlayerErrorInfo info) {
        VideoInfo currentVideoInfo = player != null ? player.getVideoInfo() : null;
        playStepTracker.onErrorInfo(info, currentVideoInfo);
    }

    private void onIsVertical(Boolean event) {
        rotateLayout.setRotate(event);
    }

    /**
     * Handled on the main thread through HandlerUtils.post; toast states only show tips, while
     * STATE_CONFIRM pauses playback and download if started, saves the UI state and defers further
     * loads and starts until confirmMobilePlay.
     */
    private void onMobileNetworkStateChanged(@NonNull MobileNetworkStateManager.MobileNetworkState state) {
        HandlerUtils.post(() -> {
            switch (state) {
                case STATE_TOAST:
                case STATE_TOAST_SETTING:
                case STATE_TOAST_SETTING_CARRIER:
                    checkToShowTips();
                    break;
                case STATE_CONFIRM:
                    if (hasStartPlay) {
                        pausePlay();
                        pauseDownload();
                    }
                    setMobileNetworkPauseState();
                    setNeedConfirm(true);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Null and zero progress are ignored, so the start of playback cannot trigger the end tip or a
     * preload.
     */
    private void onProgress(@Nullable Long progress) {
        if (progress == null || progress == 0) {
            return;
        }
        if (videoNearlyEndJudge.isNearlyEnd(progress)) {
            nealyEndShowTips();
        }
        if (videoNearlyEndJudge.needPreloadNextVid(progress)) {
            // 预加载即将播放的视频
            preloadNextVideo();
        }
    }

    private void onPreviewInfoChanged(PreviewInfo event) {
    }

    private void onSkipHeadChanged(Boolean event) {
        if (event == null) {
            return;
        }
        // Only a real change is applied, so the repeated value delivered when observing starts
        // does not re-send skip positions.
        if (skipHeadAndTail != event) {
            changeSkipBySetting(event);
        }
    }

    private void onStatusChange(@Nullable Player.PlayerStatus playerStatus) {
        if (playerStatus == null) {
            return;
        }
        QQLiveLog.i(TAG, "PlayerStatus change to " + playerStatus);
        // The screen stays on for every state that isPlaying accepts and is released for any
        // other.
        boolean keepScreenOn = isPlaying(playerStatus);
        ActivityUtils.keepScreenOn(activity, keepScreenOn);
        // The UI state follows ad-related statuses on every change before the completion check.
        playerUiStateController.setUiStateByAd(playerStatus);
        // 播放完成
        if (playerStatus == Player.PlayerStatus.STATUS_COMPLETE) {
            if (isActivityFront) {
                // App在前台，直接处理
                onCompleteWhenResumed();
            } else {
                // App在后台，等待直到回到前台再处理
                runnableListWhenResume.register(onCompleteWhenResumed);
            }
        }
        // Every non-null status reaches the tracker, including the completion handled above.
        playStepTracker.setPlayerStatus(playerStatus);
    }

    private void playerMsgConsumer(@Nullable PlayerMessage message) {
        // Posted to the main thread because it touches views and shared flags; after releaseUi
        // sets the player to null, late messages are dropped.
        HandlerUtils.post(() -> {
            if (message == null) {
                return;
            }
            if (player == null) {
                return;
            }
            switch (message.getEvent()) {
                // Events 9, 8, 10 and 11 record timestamps; 10 and 11 also tell the weak-network
                // logic that buffering began or ended.
                case 9:
                    playStepTracker.setStartTimestamp(System.currentTimeMillis());
                    break;
                case 10:
                    playStepTracker.setBufferStartTimestamp(System.currentTimeMillis());
                    playerWeakNetLogic.onPlayerBufferBegin();
                    break;
                case 11:
                    playStepTracker.setBufferEndTimestamp(System.currentTimeMillis());
                    playerWeakNetLogic.onPlayerBufferEnd();
                    break;
                case 8:
                    playStepTracker.setReadyTimestamp(System.currentTimeMillis());
                    break;
                // Events 1 and 2 show the switch result, naming the definition when the player's
                // VideoInfo has one.
                case 1:
                    if (player.getVideoInfo() != null && player.getVideoInfo().getCurrentDefinition() != null) {
                        showTips(player.getVideoInfo().getCurrentDefinition().getsName() + "切换完成");
                    } else {
                        showTips("切换完成");
                    }
                    break;
                case 2:
                    if (player.getVideoInfo() != null && player.getVideoInfo().getCurrentDefinition() != null) {
                        showTips(player.getVideoInfo().getCurrentDefinition().getsName() + "切换失败");
                    } else {
                        showTips("切换失败");
                    }
                    break;
                // Event 3 opens a retention dialog, 5 falls back to a SurfaceView, 6 updates the
                // duration; any other event is only logged.
                case 3:
                    handleShowDetentionWindow(message.getParam());
                    break;
                case 5:
                    handleSetSecureSurfaceFailed();
                    break;
                case 6:
                    handleDurationUpdate(message.getParam());
                    break;
                default:
                    QQLiveLog.i(TAG, "PlayerEvent:" + message.getEvent());
                    break;
            }
        });
    }

    /**
     * 预加载即将播放的视频
     */
    private void preloadNextVideo() {
        // Skipped without a preload interface, a current video, a next video with a vid, or when
        // the next vid equals the current one.
        QQLiveLog.i(TAG, "preloadNextVideo");
        if (preloadInterface == null) {
            QQLiveLog.i(TAG, "preloadInterface null");
            return;
        }
        if (getVideoInfo() == null) {
            QQLiveLog.i(TAG, "videoInfo null");
            return;
        }
        String currentVid = getVideoInfo().getVid();
        VideoInfo videoInfo = episodeUtils.getNextVideoFromEpisode(episodes, currentVid);
        if (videoInfo == null || videoInfo.getVid() == null) {
            QQLiveLog.i(TAG, "next videoInfo null");
            return;
        }
        if (videoInfo.getVid().equals(currentVid)) {
            QQLiveLog.i(TAG, "next videoInfo equals current video");
            return;
        }
        preloadInterface.preloadVideo(activity, videoInfo);
    }

    /**
     * 切换回TextureView并重新添加PlayerView
     */
    private void rebuildTextureView() {
        QQLiveLog.i(TAG, "rebuildTextureView");
        if (player == null) {
            return;
        }
        View oldPlayerView = player.getPlayerView();
        player.useTextureView();
        attachPlayerView();
        // 移除PlayerView并添加PlayerView
        if (oldPlayerView != null) {
            rotateLayout.removeView(oldPlayerView);
        }
    }

    /**
     * Inserted at index 0 so the render view sits below any other children of the RotateLayout; a
     * view that already has a parent is left where it is.
     */
    private void attachPlayerView() {
        if (player == null) {
            return;
        }
        View playView = player.getPlayerView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (playView != null && playView.getParent() == null) {
            rotateLayout.addView(playView, 0, layoutParams);
        }
    }

    /**
     * Each logic created in initPlayerLogics is released; this assumes the constructor finished.
     */
    private void releasePlayerLogics() {
        playerAppSwitchLogic.release();
        playerWeakNetLogic.release();
        playerAdLogic.release();
        playerSplitAdLogic.release();
    }

    /**
     * Re-enables operations, empties and detaches the views, removes observers and registrations,
     * then sets player to null last so unregisterPlayerMsgConsumer still reaches the player.
     */
    private void releaseUi() {
        setAllowPlayOperation(true);
        containerView.removeAllViews();
        leftContainerView.removeAllViews();
        rightContainerView.removeAllViews();
        rotateLayout.removeAllViews();
        if (containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        // Resetting the first-frame flag keeps a reused holder from reporting a frame for the
        // detached view.
        playerStatusHolder.setFirstFrameRendered(false);

        {
            //移除监听
            playerStatusHolder.getLivePlayerStatus().removeObserver(onStatusChange);
            playerStatusHolder.getLiveErrorInfo().removeObserver(onErrorInfo);
            playerStatusHolder.getLiveProgress().removeObserver(onProgress);
            playerStatusHolder.getLivePreviewInfo().removeObserver(onPreviewInfoChanged);
            playerStatusHolder.getLiveIsVertical().removeObserver(onIsVertical);
            ConfigHelper.getInstance().getSettingsConfig().getLiveDataSkipHead().removeObserver(onSkipHeadChanged);
        }

        playerStatusHolder.setPlayerPosterViewStub(null);

        unregisterPlayerMsgConsumer(playerMsgConsumer);
        layerManager.release();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        MobileNetworkStateManager.getInstance().unRegister(mobileNetworkStateConsumer);
        if (videoDetailLogic != null) {
            videoDetailLogic.release();
        }
        releasePlayerLogics();
        player = null;
        retryRequestEpisodeRunnable = null;
    }

    /**
     * Only for a short pre-play with a zero pre-play time and no detail info yet: detail is
     * requested and the pre-play is marked finished, so the next start restarts from the pre-play
     * position.
     */
    private void requestDetailIfZeroPreview() {
        QQLiveLog.i(TAG, "requestDetailIfZeroPreview");
        if (getVideoInfo() == null || !getVideoInfo().isShortPrePlay() || getVideoInfo().getPrePlayTime() != 0 ||
                getLiveDataGetter() == null || getLiveDataGetter().getLiveVideoDetailInfo() == null || getLiveDataGetter().getLiveVideoDetailInfo().getValue() != null) {
            return;
        }
        if (videoDetailLogic != null) {
            videoDetailLogic.requestDetailInfo(getVideoInfo());
        }
        hasPausedWhenFinishedByPrePlay = true;
        QQLiveLog.i(TAG, "requestDetailIfZeroPreview requestDetailInfo");
    }

    /**
     * A saved state is restored unless there is none or it was MOBILE_NETWORK_PAUSE, in which case
     * GOLD_ONLY is used; the saved value is then cleared.
     */
    private void resetUiState() {
        if (playerUiState != null && playerUiState != PlayerUiState.MOBILE_NETWORK_PAUSE) {
            playerUiStateController.setPlayerUiState(playerUiState);
        } else {
            playerUiStateController.setPlayerUiState(PlayerUiState.GOLD_ONLY);
        }
        playerUiState = null;
    }

    /**
     * Only the first save is kept, so a second network pause does not overwrite the original state
     * with MOBILE_NETWORK_PAUSE.
     */
    private void saveUiState() {
        if (playerUiState == null) {
            this.playerUiState = getLiveDataGetter().getLiveUiState().getValue();
        }
    }

    private void setMobileNetworkPauseState() {
        saveUiState();
        playerUiStateController.setPlayerUiState(PlayerUiState.MOBILE_NETWORK_PAUSE);
    }

    /**
     * 手动设置needConfirm
     */
    private void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    /**
     * 根据当前移动网络的状态设置needConfirm
     */
    private void setNeedConfirmByNetworkState() {
        // Confirmation is needed exactly when the network manager reports STATE_CONFIRM; any other
        // state clears it.
        setNeedConfirm(MobileNetworkStateManager.getInstance().getMobileNetworkState() == MobileNetworkStateManager.MobileNetworkState.STATE_CONFIRM);
    }

    /**
     * 设置VR上报的页面参数
     */
    private void setVrPageParams() {
        VideoInfo videoInfo = getVideoInfo();
        QQLiveLog.d(TAG, "setVrPageParams videoInfo=" + (videoInfo == null) + " active=" + isActive + " activity=" + activity);
        // Page params are written only with a video, an activity and an active player.
        if (videoInfo == null || activity == null) {
            return;
        }
        if (isActive) {
            VideoReport.setPageParams(activity, "pg_vid", videoInfo.getVid());
            VideoReport.setPageParams(activity, "pg_cid", videoInfo.getCid());
            VideoReport.setPageParams(activity, "pg_lid", videoInfo.getLid());
        }
    }

    /**
     * 显示中间贴广告的保留弹框
     *
     * @param adRetainWindowInfo 广告详情和点击时间
     */
    private void showMidAdDetentionWindow(@NonNull TVKAdController.AdRetainWindowInfo adRetainWindowInfo) {
        // Positive and neutral buttons continue the ad, negative skips it; any button dismisses
        // the dialog and sets isStartPlayFromUser back to true.
        TVKAdController.AdRetainWindowCallback callback = adRetainWindowInfo.getCallback();
        if (callback == null) {
            return;
        }
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callback.continuePlayAd();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                callback.stillSkip();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                callback.continuePlayAd();
            }
            dialog.dismiss();
            setStartPlayFromUser(true);
        };
        if (retainDialogHelper == null) {
            retainDialogHelper = new AdRetainDialogHelper();
        }
        retainDialogHelper.setClickListener(clickListener);
        // While the dialog is up, isStartPlayFromUser is false, so the ON_PAUSE handler neither
        // pauses playback nor marks it for resume.
        setStartPlayFromUser(false);
        retainDialogHelper.showDialog(activity, adRetainWindowInfo.getAdRestTime() + "");
    }

    /**
     * 显示暂停广告的保留弹框
     *
     * @param adRetainWindowInfo 广告详情和点击时间
     */
    private void showPauseAdDetentionWindow(@NonNull TVKAdController.AdRetainWindowInfo adRetainWindowInfo) {
        // The click listener and texts come straight from the ad info.
        if (adRetainWindowInfo.qAdPauseRetainInfo == null) {
            return;
        }
        if (retainDialogHelper == null) {
            retainDialogHelper = new AdRetainDialogHelper();
        }
        retainDialogHelper.setClickListener(adRetainWindowInfo.qAdPauseRetainInfo.mOnClickListener);
        retainDialogHelper.showDialog(activity,
                adRetainWindowInfo.qAdPauseRetainInfo.mTitle,
                adRetainWindowInfo.qAdPauseRetainInfo.positionMsg,
                adRetainWindowInfo.qAdPauseRetainInfo.negativeMsg);
    }

    private void updateHasNextEpisode(@Nullable VideoInfo videoInfo) {
        // False without episodes or a video, for a film, or on the last video.
        boolean hasNextEpisode = episodes != null && videoInfo != null && !episodeUtils.isFilm(episodes) && !episodeUtils.isLastVideo(episodes, videoInfo);
        playerStatusHolder.setHasNextEpisode(hasNextEpisode);
    }

    /**
     * Merges episode data into the player's VideoInfo and publishes it with its share info;
     * skipTail is taken from the episode only when the video gave 0 and the episode a non-zero
     * value, and it is applied at once when the setting is on.
     */
    private void updateVideoInfoFromEpisodes(@Nullable List<VideoItemData> episodes) {
        if (episodes == null) {
            return;
        }
        if (player == null) {
            return;
        }
        VideoInfo episodeVideoInfo = episodeUtils.updateVideoInfoFromEpisodes(episodes, player.getVideoInfo());
        if (episodeVideoInfo == null) {
            return;
        }
        playerStatusHolder.setVideoInfo(episodeVideoInfo);
        playerStatusHolder.setShareInfo(episodeVideoInfo.getShareInfo());
        if (episodeVideoInfo.getVideoSkipEnd() != 0 && skipTail == 0) {
            skipTail = episodeVideoInfo.getVideoSkipEnd();
            QQLiveLog.i(TAG, "use episodes skipEnd=" + skipTail);
            if (ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool()) {
                skipHeadAndTail(skipHead, skipTail);
            }
        }
        // Reached whenever the checks above pass, so the end judge always gets the current tail
        // and setting.
        videoNearlyEndJudge.updateTail(skipTail, ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());
    }

    public void abortResume() {
        this.abortResume = true;
        QQLiveLog.i(TAG, "set abort resume");
    }

    @Override
    public void accurateSeekTo(int pos) {
        // Blocked seeks show a tip instead of reaching the player.
        if (!allowedOperation) {
            QQLiveLog.e(TAG, "accurateSeekTo !allowedOperation");
            showTips(DISALLOW_PLAY_TOAST);
            return;
        }
        QQLiveLog.i(TAG, "accurateSeekTo: " + pos);
        if (player != null) {
            player.accurateSeekTo(pos);
        }
    }

    @Override
    public void becomeActive() {
        isActive = true;
        playStepTracker.setActive(true);
        setNeedConfirmByNetworkState();
        if (needConfirm) {
            setMobileNetworkPauseState();
        } else if (getLiveDataGetter().getLiveUiState().getValue() == PlayerUiState.MOBILE_NETWORK_PAUSE) {
            resetUiState();
        }
        if (player != null) {
            player.becomeActive();
        }
        setVrPageParams();
        playerStatusHolder.setIsActive(true);
    }

    @Override
    public void becomeDeactivate() {
        setAllowPlayOperation(true);
        isActive = false;
        playStepTracker.setActive(false);
        pausePlay();
        if (hasPausedWhenFinishedByPrePlay && getVideoInfo() != null) {
            loadVideo(getVideoInfo());
        }
        if (player != null) {
            player.becomeDeactivate();
        }
        playerStatusHolder.setIsActive(false);
    }

    @Override
    public int captureImageInTime(int time, int flags, PlayerCaptureImageListener callback) throws IllegalStateException, IllegalArgumentException, IllegalAccessException {
        if (player != null) {
            return player.captureImageInTime(time, flags, callback);
        } else {
            return -1;
        }
    }

    @Override
    public void closePauseAd() {
        if (player != null) {
            player.closePauseAd();
        }
    }

    @Override
    public void confirmMobilePlay() {
        setNeedConfirm(false);
        if (videoInfo != null) {
            internalLoadVideo(videoInfo);
            videoInfo = null;
        }
        resumeDownload();
        startPlay();
        resetUiState();
        checkToShowTips();
    }

    @Override
    public void detachUi() {
        if (player != null) {
            player.detachUi();
        }

        releaseUi();
    }

    @Override
    public long getCurrentPos() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPos();
    }

    @Override
    public int getDownloadSpeed(int speedType) {
        if (player == null) {
            return 0;
        }
        return player.getDownloadSpeed(speedType);
    }

    @Override
    public String getFlowId() {
        if (player != null) {
            return player.getFlowId();
        }
        return null;
    }

    @NonNull
    public PlayerLayerManager getLayerManager() {
        return layerManager;
    }

    @Override
    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public PlayerStatusLiveDataGetter getLiveDataGetter() {
        return playerStatusHolder;
    }

    @Override
    @Nullable
    public PreloadInterface getCurrentVidPreloadInterface() {
        if (player != null) {
            return player.getCurrentVidPreloadInterface();
        }
        return null;
    }

    @Override
    @Nullable
    public PreloadInterface getNextVidPreloadInterface() {
        if (player != null) {
            return player.getNextVidPreloadInterface();
        }
        return null;
    }

    /**
     * Returns the player's holder, which setPlayerStatusHolder may have replaced, not necessarily
     * the playerStatusHolder field.
     */
    @Nullable
    @Override
    public PlayerStatusHolder getPlayerStatusHolder() {
        if (player != null) {
            return player.getPlayerStatusHolder();
        }
        return null;
    }

    /**
     * Returns the container with layers and side view, not the render view alone.
     */
    @Override
    public View getPlayerView() {
        return containerView;
    }

    @Override
    public VideoInfo getVideoInfo() {
        if (player == null) {
            QQLiveLog.e(TAG, "getVideoInfo player null");
            return null;
        }
        return player.getVideoInfo();
    }

    /**
     * 回退20s播放
     */
    public void goPreviousLoadVideo() {
        // Without a current video or vid it moves to the next episode instead; otherwise it
        // reloads a copy positioned near the end.
        VideoInfo videoInfo = genVideoInfo();
        if (videoInfo == null) {
            playNextEpisode();
            return;
        }

        // The position is zeroed so the forced skip start alone decides where playback begins.
        videoInfo.setCurrentPosition(0);

        long skipHead = 0L;

        if (getLiveDataGetter() != null) {
            Long duration = getLiveDataGetter().getLiveDuration().getValue();
            if (duration == null) {
                duration = 0L;
            }

            long skipEnd = skipTail;
            List<VideoItemData> videoItemDataList = episodes;
            if (videoItemDataList != null) {
                // When the episode list has this vid, its tail replaces skipTail, even if that
                // tail is 0.
                VideoInfo episodeVideo = episodeUtils.getVideoFromEpisode(videoItemDataList, videoInfo.getVid());
                if (episodeVideo != null) {
                    skipEnd = episodeVideo.getVideoSkipEnd();
                }
            }

            // With duration 600000, tail 90000 and skipping on, the start is 600000 - 90000 -
            // 20000 = 490000 ms; with skipping off it is 580000 ms. A missing duration counts as
            // 0, and negative results are raised to 0.
            if (skipHeadAndTail) {
                skipHead = duration - skipEnd - GO_PREVIOUS_OFFSET_MS;
                videoInfo.setVideoSkipEnd(skipEnd);
            } else {
                skipHead = duration - GO_PREVIOUS_OFFSET_MS;
            }

            if (skipHead < 0) {
                skipHead = 0;
            }
        }

        videoInfo.setVideoSkipStart(skipHead);
        // Forcing keeps this start when internalLoadVideo zeroes skip values with skipping off.
        videoInfo.setForceSkipHead(true);

        loadVideo(videoInfo);
    }

    @Override
    public void hideTips(@NonNull String tips) {
        // Tips go through the indicator layer; without it, nothing is hidden or shown.
        PlayerUiLayer playerUiLayer = layerManager.getLayer(PlayerLayerType.INDICATOR_LAYER);
        if (!(playerUiLayer instanceof PlayerIndicatorUi)) {
            return;
        }
        PlayerIndicatorUi indicatorUi = (PlayerIndicatorUi) playerUiLayer;
        indicatorUi.hideTips(tips);
    }

    /**
     * Pauses the player without touching isStartPlayFromUser, unlike pausePlay.
     */
    public void internalPausePlay(boolean isUserPause) {
        if (player != null) {
            player.pausePlay(isUserPause);
        }
    }

    public void internalStopPlay() {
        if (player != null) {
            player.stopPlay();
        }
    }

    @Override
    public boolean isPlayingVideo() {
        if (player != null) {
            return player.isPlayingVideo();
        }
        return false;
    }

    @Override
    public boolean isStartPlayFromUser() {
        return isStartPlayFromUser;
    }

    @Override
    public boolean isUsingSurfaceView() {
        if (player != null) {
            return player.isUsingSurfaceView();
        }
        return false;
    }

    @Override
    public void loadVideo(@NonNull VideoInfo videoInfo) {
        if (isNeedConfirm()) {
            this.videoInfo = videoInfo;
            setMobileNetworkPauseState();
            playerStatusHolder.setPlayerUiInfo(new PlayerUiInfo(videoInfo.getTitle(), videoInfo.getSubTitle()));
            return;
        }
        internalLoadVideo(videoInfo);
    }

    @Override
    public boolean needShowToast() {
        return this.needShowToast;
    }

    @Override
    public void notifyUIEvent(@NonNull PlayerUIEvent playerUIEvent) {
        listenerMgr.startNotify(playerUIEventConsumer -> playerUIEventConsumer.accept(playerUIEvent));
    }

    @Override
    public void onPanelHide() {
        playerUiStateController.onPanelHide();
    }

    @Override
    public boolean onTouchEvent(@NonNull View view, MotionEvent event) {
        if (player != null) {
            return player.onTouchEvent(view, event);
        }
        return false;
    }

    @Override
    public void onUnlockSuccess() {
        tryReloadPreVideo();
    }

    @Override
    public void pauseDownload() {
        if (player != null) {
            player.pauseDownload();
        }
    }

    @Override
    public void pausePlay() {
        pausePlay(false);
    }

    @Override
    public void playNextEpisode() {
        playNextEpisode("auto_next");
    }

    @Override
    public void playNextEpisode(String actionType) {
        QQLiveLog.i(TAG, "playNextEpisode");
        setAllowPlayOperation(true);
        VideoInfo currentVideoInfo = getVideoInfo();
        String currentVid = null;
        int favorite = 1; //默认参数： 1
        int objectType = 0; //默认参数： 0
        if (currentVideoInfo != null) {
            currentVid = currentVideoInfo.getVid();
            favorite = currentVideoInfo.getFavoriteStatus();
            objectType = currentVideoInfo.getFavoriteObjectType();
        }
        VideoInfo videoInfo = episodeUtils.getNextVideoFromEpisode(episodes, currentVid);
        if (videoInfo != null) {
            // 收藏状态设置
            videoInfo.setFavoriteStatus(favorite, objectType);
            // 更新report map
            Map<String, String> reportKey = episodeUtils.getReportMap(videoInfo);
            // Marks the next episode as a non-ad video in the report map.
            reportKey.put("is_ad_vid", "0");

            videoInfo.setReportMap(reportKey);
            if(getPlayerStatusHolder().getVideoInfo() != null) {
                videoInfo.setTabInfoReportMap(getPlayerStatusHolder().getVideoInfo().getTabInfoReportMap());
                SourcePagesInfo sourcePagesInfo = getPlayerStatusHolder().getVideoInfo().getSourcePagesInfo();
                sourcePagesInfo.setElement(new SourceElement(actionType));
                videoInfo.setSourcePagesInfo(sourcePagesInfo);
            }
            QQLiveLog.i(TAG, "play next episode");

            loadVideo(videoInfo);
            startPlay();
        } else {
            QQLiveLog.i(TAG, "next episode is null");
        }
    }

    @Override
    public void registerPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> playerMsgConsumer) {
        if (player != null) {
            player.registerPlayerMsgConsumer(playerMsgConsumer);
        }
    }

    @Override
    public void registerUIEventConsumer(@NonNull Consumer<PlayerUIEvent> playerUIEventDispatcher) {
        listenerMgr.register(playerUIEventDispatcher);
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
        detachUi();
    }

    @Override
    public void requestVideoDetail() {
        if (getVideoInfo() == null) {
            return;
        }
        if (videoDetailLogic != null) {
            videoDetailLogic.requestDetailInfo(getVideoInfo());
        }
    }

    @Override
    public void restartPlay() {
        restartPlay(true);
    }

    @Override
    public void resumeDownload() {
        if (player != null) {
            player.resumeDownload();
        }
    }

    @Override
    public void retryRequestVideoDetail() {
        if (videoDetailLogic != null) {
            videoDetailLogic.retryRequest();
        }
    }

    @Override
    public void saveReport() {
        if (player != null) {
            player.saveReport();
        }
    }

    @Override
    public void seekTo(int pos) {
        // Blocked seeks show a tip instead of reaching the player.
        if (!allowedOperation) {
            QQLiveLog.e(TAG, "seekTo !allowedOperation");
            showTips(DISALLOW_PLAY_TOAST);
            return;
        }
        QQLiveLog.i(TAG, "seekTo: " + pos);
        if (player != null) {
            player.seekTo(pos);
        }
    }

    @Override
    public void setAllowPlayOperation(boolean allowed) {
        QQLiveLog.i(TAG, "setAllowPlayOperation " + allowed);
        this.allowedOperation = allowed;
    }

    public void setNeedPauseWhenCompleted(boolean need) {
        needPauseWhenFinished = need;
    }

    public void setNeedShowToast(boolean needShowToast) {
        this.needShowToast = needShowToast;
    }

    /**
     * 设置播放完成的回调
     */
    public void setOnVideoCompletedListener(@Nullable Runnable videoCompletedCallback) {
        this.mVideoCompletedCallback = videoCompletedCallback;
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        if (player != null) {
            player.setPlaySpeedRatio(speedRatio);
        }
    }

    @Override
    public void setPlayerStatusHolder(@NonNull PlayerStatusHolder playerStatusHolder) {
        if (player != null) {
            player.setPlayerStatusHolder(playerStatusHolder);
        }
    }

    @Override
    public void setPlayerUiState(@NonNull PlayerUiState state) {
        // State changes are ignored while the split-ad panel is showing.
        if (!layerManager.isPanelShowing("SplitAdPanel")) {
            playerUiStateController.setPlayerUiState(state);
        }
    }

    @Override
    public void setPosterViewStub(@NonNull ViewStub viewStub) {
        playerStatusHolder.setPlayerPosterViewStub(viewStub);
    }

    @Override
    public void setRetryRequestEpisodeRunnable(@NonNull Runnable runnable) {
        this.retryRequestEpisodeRunnable = runnable;
    }

    @Override
    public void setRetryRequestIntroDataRunnable(@NonNull Runnable runnable) {
        this.retryRequestIntroDataRunnable = runnable;
    }

    public void setStartPlayFromUser(boolean startPlayFromUser) {
        isStartPlayFromUser = startPlayFromUser;
    }

    @Override
    public void showPanel(@NonNull String panelName) {
        closePauseAd();
        layerManager.hideAllPanel();
        layerManager.showPanel(panelName);
    }

    @Override
    public PlayerUiPanel showPanel(@NonNull String panelName, @NonNull Map<String, Object> param) {
        closePauseAd();
        return layerManager.showPanel(panelName, param);
    }

    @Override
    public void showRightView(View rightView) {
        rightContainerView.removeAllViews();
        if (rightView != null) {
            rightContainerView.addView(rightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rightContainerView.setVisibility(View.VISIBLE);
        } else {
            rightContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpeedChangeTips(@NonNull String speed) {
        showTips(speed + "播放速度切换完成");
    }

    @Override
    public void showTipView(@NonNull View tipView) {
        // The view is shown centered over the container for 3000 ms.
        ToastHelper.showToastViewInView(containerView, tipView, Gravity.CENTER, 3000L);
    }

    @Override
    public void showTips(@NonNull String tip) {
        PlayerUiLayer playerUiLayer = layerManager.getLayer(PlayerLayerType.INDICATOR_LAYER);
        if (!(playerUiLayer instanceof PlayerIndicatorUi)) {
            return;
        }
        PlayerIndicatorUi indicatorUi = (PlayerIndicatorUi) playerUiLayer;
        indicatorUi.showTips(tip);
    }

    @Override
    public void skipHeadAndTail(long headMs, long tailMs) {
        if (getVideoInfo() != null && getVideoInfo().getPayType() == 1) {
            tailMs = 0;
        }
        if (player != null) {
            player.skipHeadAndTail(headMs, tailMs);
            videoNearlyEndJudge.updateTail(tailMs, ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());
        }
    }

    @Override
    public void startPlay() {
        if (!allowedOperation) {
            QQLiveLog.e(TAG, "startPlay !allowedOperation");
            showTips(DISALLOW_PLAY_TOAST);
            return;
        }
        setStartPlayFromUser(true);
        internalStartPlay();
    }

    @Override
    public void stopPlay() {
        setStartPlayFromUser(false);
        internalStopPlay();
    }

    /**
     * Once set to null, detail requests and retries are no longer made.
     */
    public void stopVideoDetailLogic() {
        if (videoDetailLogic != null) {
            videoDetailLogic.release();
            videoDetailLogic = null;
        }
    }

    @Override
    public boolean switchDefinition(@NonNull DefinitionBean definitionBean) {
        if (player == null) {
            return false;
        }
        if (!allowedOperation) {
            QQLiveLog.i(TAG, "switchDefinition return !allowOperation");
            ToastHelper.showLongToast(activity, DISALLOW_PLAY_TOAST);
            return false;
        }

        player.switchDefinition(definitionBean);
        showTips(definitionBean.getsName() + "切换中");
        return true;
    }

    @Override
    public void tryReloadPreVideo() {
        if (getVideoInfo() == null) {
            return;
        }
        if (player != null) {
            VideoInfo videoInfo = getVideoInfo();
            QQLiveLog.i(TAG, "tryReloadPreVideo, payType = " + videoInfo.getPayType());
            if (videoInfo.getPayType() == 2 || videoInfo.getPayType() == 1) {
                if (this.hasPausedWhenFinishedByPrePlay) {
                    if (LoginServer.get().isLogin()) {
                        videoInfo.setVideoSkipStart((videoInfo.getPrePlayStartPos() + videoInfo.getPrePlayTime()) * 1000L);// 已登录就接着上次看到位置看
                    } else {
                        videoInfo.setCurrentPosition(0);
                        videoInfo.setVideoSkipStart(videoInfo.getPrePlayStartPos() * 1000L);    // 未登录就最开始试看
                    }
                } else {
                    videoInfo.setVideoSkipStart(getCurrentPos());
                }
                setAllowPlayOperation(true);
                videoInfo.setForceSkipHead(true);
                loadVideo(videoInfo);

                // In front and active it starts now; active but in the background it is flagged
                // for ON_RESUME; when inactive it is only loaded.
                if (isActivityFront) {
                    if (isActive) {
                        startPlay();
                    }
                } else {
                    if (isActive) {
                        hasReloadedButNotPlay = true;
                    }
                }
            }
        }
    }

    @Override
    public void unregisterPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> playerMsgConsumer) {
        if (player != null) {
            player.unregisterPlayerMsgConsumer(playerMsgConsumer);
        }
    }

    @Override
    public void updateEpisodeInfo(@Nullable List<VideoItemData> episodes) {
        this.episodes = episodes;
        updateHasNextEpisode(getVideoInfo());
        updateVideoInfoFromEpisodes(episodes);
    }

    @Override
    public void useSurfaceView() {
        if (player != null) {
            player.useSurfaceView();
        }
    }

    @Override
    public void useTextureView() {
        if (player != null) {
            player.useTextureView();
        }
    }

    @Override
    public void pausePlay(boolean isUserPause) {
        setStartPlayFromUser(false);
        internalPausePlay(isUserPause);
    }

    @Override
    public void restartPlay(boolean resetCurrentPosition) {
        if (player != null) {
            hasPausedWhenFinished = false;
            hasPausedWhenFinishedByPrePlay = false;
            hasReloadedButNotPlay = false;
            if (resetCurrentPosition) {
                VideoInfo videoInfo = getVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setCurrentPosition(0L);
                }
            }
            player.restartPlay();
        }
        if (retryRequestEpisodeRunnable != null) {
            retryRequestEpisodeRunnable.run();
        }
        if (retryRequestIntroDataRunnable != null) {
            retryRequestIntroDataRunnable.run();
        }
    }

    @Override
    public void bindPlayerVideoView() {
        if (player != null) {
            player.bindPlayerVideoView();
        }
    }

    @Override
    public void unbindPlayerVideoView() {
        if (player != null) {
            player.unbindPlayerVideoView();
        }
    }
}

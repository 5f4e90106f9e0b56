/*
 * Base control layer for the player. initLayer reuses or inflates a controller layout, finds its
 * optional sub-layouts and wires each one to the player and to one shared ControlBarActionHelper,
 * then adds click, touch and gesture handling. setPlayerStatusLiveDataGetter passes the live-data
 * source on to those parts and subscribes, with no lifecycle owner, to UI state, video info and
 * lock state. release removes those subscriptions and releases the parts. Each UI state picks a
 * ControlStatus, reports a window-state number and sets the layout's visibility. State changes the
 * layer wants are sent through actionRequester and are not applied directly. actionRequester is
 * set only in initLayer, and release, the hide-timer methods and setPlayerUiState all use it, so
 * initLayer must run first.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerErrorController;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerPauseIndicatorController;
import com.tencent.submarine.android.component.playerwithui.controller.controllbar.ControlBarActionHelper;
import com.tencent.submarine.android.component.playerwithui.layer.AbstractPlayerLayer;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerUIEvent;
import com.tencent.submarine.android.component.playerwithui.layer.anim.PlayerUIAnimManager;
import com.tencent.submarine.android.component.playerwithui.layer.controlstatus.ControlStatusType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.DragSeekbarGestureControl;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.PlayerGesture;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.SpeedPlayGestureControl;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay.LongPressedSpeedPlayLayout;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay.SpeedPlayConfig;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay.SpeedPlayConfigHelper;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay.SpeedPlayViewModel;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.CommonPlayProgress;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.ProgressState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress.ProgressStateHolder;
import com.tencent.submarine.android.component.playerwithui.view.PlayerBottomControlFunctionLayout;
import com.tencent.submarine.android.component.playerwithui.view.PlayerBottomControlImmersiveLayout;
import com.tencent.submarine.android.component.playerwithui.view.PlayerBottomControlSeekLayout;
import com.tencent.submarine.android.component.playerwithui.view.PlayerTopControlTitleLayout;
import com.tencent.submarine.android.component.playerwithui.view.custom.PlayerDragSeekLayout;
import com.tencent.submarine.android.component.playerwithui.window.PlayerUIWindowManager;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.business.theme.GrayThemeManager;

/**
 * Implements ProgressStateHolder so one ProgressState can be pushed to both the seekbar and the
 * function layouts.
 */
public abstract class BasePlayerControlUI extends AbstractPlayerLayer implements ProgressStateHolder {

    public static final String TAG = "BasePlayerControlUI";
    public PlayerBottomControlSeekLayout optSeekbarLayout;
    private PlayerGesture playerGesture;
    @Nullable
    public PlayerBottomControlFunctionLayout optFunctionLayout;
    @Nullable
    private ImageView bottomBackground;
    @Nullable
    private ImageView topBackground;

    /**
     * Holds the state last accepted by setProgressState. It is null until the first call.
     */
    private ProgressState progressState;
    public PlayerDragSeekLayout dragSeekLayout;

    /**
     * Built from the live-data getter. onVideoInfoChanged switches back to it each time the video
     * changes.
     */
    @Nullable
    private ProgressState commonProgressState;
    private PlayerUIAnimManager playerUIAnimManager;
    @Nullable
    public PlayerBottomControlImmersiveLayout optImmersiveLayout;
    @Nullable
    public PlayerTopControlTitleLayout optTitleLayout;
    public PlayerErrorController errorController;
    private PlayerPauseIndicatorController indicatorController;

    /**
     * Mirrors the lock live data. While it is true, root clicks do not change the UI state and
     * gestures are disabled.
     */
    private boolean isLock;

    @NonNull
    public ControlBarActionHelper actionRequester;

    ///ui 状态控制
    public ControlStatusType controlStatusType;
    /**
     * Saved by turnOffAutoHideControlBar and written back to playerUiState by
     * turnOnAutoHideControlBar.
     */
    public PlayerUiState prePlayerUiState;
    /**
     * If this is non-null when auto-hide is turned back on, it is requested once through
     * setPlayerUiState and then cleared.
     */
    public PlayerUiState nextPlayerUiState;
    /**
     * Either passed to the constructor or inflated in initViews. It is returned as the layer's
     * view.
     */
    private View controllerLayout;
    public ErrorView errorView;
    /**
     * The last UI state received from live data, or the one restored when auto-hide is turned back
     * on. It decides visibility and whether the hide timer may start.
     */
    public PlayerUiState playerUiState;

    private PlayerUIWindowManager playerUIWindowManager;

    private LongPressedSpeedPlayLayout speedPlayLayout;

    /**
     * The observers are kept in fields so that release can remove the same objects it registered.
     * Evaluating this::method again could produce a different object, and removeObserver would
     * then not match it.
     */
    @Nullable
    public final Observer<PlayerUiState> onPlayerUiStateChanged = this::onPlayerUiStateChanged;
    public final Observer<VideoInfo> onVideoInfoChanged = this::onVideoInfoChanged;
    public final Observer<Boolean> onLockStateChanged = this::onLockStateChanged;

    /**
     * Leaves controllerLayout null, so initViews inflates the default layout.
     */
    public BasePlayerControlUI() {
        this(null);
    }

    public BasePlayerControlUI(@Nullable View controllerLayout) {
        // Every layer starts in TITLE_ONLY status until the first UI state arrives.
        controlStatusType = ControlStatusType.newControlStatusType(ControlStatusType.ControlStatus.TITLE_ONLY);
        if (controllerLayout != null) {
            this.controllerLayout = controllerLayout;
        }
    }


    /**
     * Needs errorView, which initViews finds, so this runs after initViews.
     */
    private void initErrorLayout(@NonNull RichPlayer player) {
        errorController = new PlayerErrorController(player, errorView);
    }

    /**
     * Any findViewById here may return null if the layout lacks that id. The layout must contain
     * the seek and drag-seek ids, because initOptSeekbarLayout and initGesture use them without
     * checks. It must also contain the speed-play id when speed play is enabled.
     */
    private void initViews(@NonNull ViewGroup viewGroup) {
        if (controllerLayout == null) {
            controllerLayout = AsyncInflateManager.getInstance().getInflatedView(viewGroup.getContext(), getLayoutId(), null, null);
        }

        GrayThemeManager.getInstance().grayHomeView(controllerLayout);

        optTitleLayout = controllerLayout.findViewById(R.id.player_title_layout);
        optSeekbarLayout = controllerLayout.findViewById(R.id.player_seek_layout);
        optImmersiveLayout = controllerLayout.findViewById(R.id.player_immersive_layout);
        optFunctionLayout = controllerLayout.findViewById(R.id.player_function_layout);
        bottomBackground = controllerLayout.findViewById(R.id.bottom_background);
        topBackground = controllerLayout.findViewById(R.id.top_background);

        errorView = controllerLayout.findViewById(R.id.error_view);
        dragSeekLayout = controllerLayout.findViewById(R.id.player_drag_seek_layout);

        // The fullscreen background is made visible only when the remote toggle is on. Otherwise
        // it keeps the visibility set in the layout.
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_controller_layer_bg")) {
            View mLimitLandscapeBackground = controllerLayout.findViewById(R.id.fullscreen_background);
            if (mLimitLandscapeBackground != null) {
                mLimitLandscapeBackground.setVisibility(View.VISIBLE);
            }
        }

        speedPlayLayout = controllerLayout.findViewById(R.id.player_speed_play);
    }

    /**
     * Each subclass names its layer type here. The value is passed to the title, function and
     * immersive layouts.
     */
    public abstract PlayerLayerType getPlayerLayerType();

    private void initOptTitleLayout(@NonNull RichPlayer player) {
        if (optTitleLayout != null) {
            optTitleLayout.setPlayer(player);
            optTitleLayout.setUIType(getPlayerLayerType());
            optTitleLayout.setControlBarActionRequester(actionRequester);
        }
    }

    private void initOptFunctionLayout(@NonNull RichPlayer player) {
        if (optFunctionLayout != null) {
            optFunctionLayout.setUIType(getPlayerLayerType());
            optFunctionLayout.initFunctions(actionRequester, player);
        }
    }

    private void initOptImmersiveLayout(@NonNull RichPlayer player) {
        if (optImmersiveLayout != null) {
            optImmersiveLayout.setUIType(getPlayerLayerType());
            optImmersiveLayout.setPlayer(player);
        }
    }

    /**
     * The animation manager is created only when all four sub-layouts exist. Otherwise
     * getPlayerUIAnimManager returns null.
     */
    private void initOptPlayerUIAnimManager() {
        if (optTitleLayout != null && optSeekbarLayout != null && optFunctionLayout != null && optImmersiveLayout != null) {
            playerUIAnimManager = new PlayerUIAnimManager(optTitleLayout, optSeekbarLayout, optFunctionLayout, optImmersiveLayout);
            playerUIAnimManager.setBackGroundViews(bottomBackground, topBackground);
        }
    }

    private void initOptSeekbarLayout(RichPlayer player) {
        optSeekbarLayout.setPlayer(player);
        optSeekbarLayout.buildAndSetSeekbarListener(BasePlayerControlUI.this);
    }

    /**
     * The drag gesture and the drag-seek layout share the seekbar's controller, so a drag moves
     * the same bar the seek layout shows. Speed-play is bound only when its config is enabled.
     */
    private void initGesture(@NonNull ViewGroup viewGroup, @NonNull RichPlayer player) {
        playerGesture = new PlayerGesture(viewGroup);
        DragSeekbarGestureControl dragSeekBarGesture = new DragSeekbarGestureControl(player, optSeekbarLayout.getController(), playerGesture);
        dragSeekLayout.initDragGesture(dragSeekBarGesture, optSeekbarLayout.getController());
        SpeedPlayConfig speedPlayConfig = SpeedPlayConfigHelper.getSpeedPlayConfig();
        if (speedPlayConfig.isEnabled()) {
            final SpeedPlayViewModel speedPlayViewModel = new SpeedPlayViewModel(speedPlayConfig.isEnabled(), speedPlayConfig.getSpeed(), speedPlayConfig.getAnimImageUrl());
            SpeedPlayGestureControl speedPlayGestureControl = new SpeedPlayGestureControl(player, playerGesture, speedPlayViewModel);
            speedPlayLayout.bind(player, speedPlayGestureControl, this);
        }
        // Deferred through HandlerUtils.post. It reads isLock when it runs, so a lock state
        // already delivered by then is applied to the new gesture.
        HandlerUtils.post(() -> {
            setGestureEnable(!isLock);
        });
    }

    /**
     * The order matters. The views must exist first. actionRequester must be set before the title
     * and function layouts receive it. The animation manager needs the four layouts, and the error
     * controller needs errorView. The onLayerInit hook runs before gestures are installed.
     */
    @Override
    public void initLayer(@NonNull ViewGroup viewGroup, @NonNull RichPlayer player) {
        initViews(viewGroup);

        VideoReportUtils.setElementId(controllerLayout, "poster");
        VideoReportUtils.setElementExposureReportAll(controllerLayout);
        VideoReportUtils.setElementClickReportNone(controllerLayout);

        optViewTraverse();

        // Lets child views draw outside the bounds of the player container.
        viewGroup.setClipChildren(false);

        // A click moves to the state that the current ControlStatusType names for a click. This is
        // skipped when locked, when paused for mobile network, when there is no function layout,
        // or when no next state is defined. The player is notified of the root click in every
        // case.
        viewGroup.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!isLock && playerUiState != PlayerUiState.MOBILE_NETWORK_PAUSE && optFunctionLayout != null
                    && controlStatusType.getPlayerUiStateAfterClick() != null) {
                setPlayerUiState(controlStatusType.getPlayerUiStateAfterClick());
            }
            player.notifyUIEvent(PlayerUIEvent.PlayerRootClickEvent.INSTANCE);
            EventCollector.getInstance().onViewClicked(v);
        });
        // Touches on the controller layout go to player.onTouchEvent, and its return value decides
        // whether the touch is consumed.
        controllerLayout.setOnTouchListener(player::onTouchEvent);
        actionRequester = new ControlBarActionHelper();
        actionRequester.setRichPlayer(player);

        indicatorController = new PlayerPauseIndicatorController(player);

        //初始化底部控制条
        initOptFunctionLayout(player);
        //初始化顶部标题栏
        initOptTitleLayout(player);
        initOptImmersiveLayout(player);
        //初始化进度条seekbar
        initOptSeekbarLayout(player);
        initOptPlayerUIAnimManager();

        initErrorLayout(player);

        onLayerInit();
        initGesture(viewGroup, player);
    }

    /**
     * Hook called from initLayer after the sub-layouts and error controller are set up and before
     * gestures. It is empty by default.
     */
    public void onLayerInit() {
    }


    /**
     * Called from initLayer right after initViews, so both layouts have already been looked up.
     */
    public void optViewTraverse() {
        // 进度条关闭自动曝光检测
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(optSeekbarLayout, true);
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(dragSeekLayout, true);
    }

    /**
     * Each part is null-checked because initViews may not have found it. actionRequester is shut
     * down last and is not checked, so initLayer must have run.
     */
    @Override
    public void release() {
        super.release();
        QQLiveLog.d(TAG, "release");
        if (optTitleLayout != null) {
            optTitleLayout.release();
        }
        if (optSeekbarLayout != null) {
            optSeekbarLayout.release();
        }
        if (dragSeekLayout != null) {
            dragSeekLayout.release();
        }
        if (optFunctionLayout != null) {
            optFunctionLayout.release();
        }

        if (optImmersiveLayout != null) {
            optImmersiveLayout.release();
        }

        if (errorController != null) {
            errorController.release();
        }

        if (indicatorController != null) {
            indicatorController.release();
        }

        if (playerStatusLiveDataGetter != null) {
            playerStatusLiveDataGetter.getLiveUiState().removeObserver(onPlayerUiStateChanged);
            playerStatusLiveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
            // The lock live data may be null, so the same check used when registering guards the
            // removal.
            if (playerStatusLiveDataGetter.getLiveIsLock() != null) {
                playerStatusLiveDataGetter.getLiveIsLock().removeObserver(onLockStateChanged);
            }
        }

        if (speedPlayLayout != null) {
            speedPlayLayout.release();
        }
        actionRequester.shutDown();
    }

    /**
     * Only the parts that initLayer has already found receive the getter. Calling this before
     * initLayer sets just the base getter, the common progress state and the observers.
     * commonProgressState is replaced on every call.
     */
    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        if (optTitleLayout != null) {
            optTitleLayout.setLiveDataGetter(playerStatusLiveDataGetter);
        }
        if (optSeekbarLayout != null) {
            optSeekbarLayout.setLiveDataGetter(playerStatusLiveDataGetter);
        }
        if (dragSeekLayout != null) {
            dragSeekLayout.setLiveDataGetter(playerStatusLiveDataGetter);
        }
        if (optFunctionLayout != null) {
            optFunctionLayout.setLiveDataGetter(playerStatusLiveDataGetter);
        }
        if (optImmersiveLayout != null) {
            optImmersiveLayout.setLiveDataGetter(playerStatusLiveDataGetter);
        }

        if (errorController != null) {
            errorController.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        }

        if (indicatorController != null) {
            indicatorController.setLiveDataGetter(playerStatusLiveDataGetter);
        }

        commonProgressState = new CommonPlayProgress(playerStatusLiveDataGetter);

        // 监听ui状态的变化，做出ui的变化
        this.playerStatusLiveDataGetter.getLiveUiState().observeForever(onPlayerUiStateChanged);
        // 视频信息变化时，需要更新进度条状态
        this.playerStatusLiveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);

        if (this.playerStatusLiveDataGetter.getLiveIsLock() != null) {
            this.playerStatusLiveDataGetter.getLiveIsLock().observeForever(onLockStateChanged);
        }
    }

    /**
     * A null VideoInfo is ignored. The report map is copied to the seekbar and the layer view only
     * when it is non-empty. The progress state then falls back to the common one, which is created
     * first if it is missing.
     */
    public void onVideoInfoChanged(VideoInfo videoInfo) {
        if (videoInfo != null) {
            if (optSeekbarLayout != null && (!videoInfo.getReportMap().isEmpty())) {
                VideoReportUtils.replaceElementParams(optSeekbarLayout, videoInfo.getReportMap());
                VideoReportUtils.replaceElementParams(getLayerView(), videoInfo.getReportMap());
            }
            //视频信息变化，进度条也跟着变化
            if (playerStatusLiveDataGetter != null) {
                if (commonProgressState == null) {
                    commonProgressState = new CommonPlayProgress(playerStatusLiveDataGetter);
                }
                // When the common state is already current, setProgressState returns early.
                // Repeated video changes therefore do not push it to the layouts again.
                setProgressState(commonProgressState);
            }
        }
    }

    /**
     * The hide timer is stopped first. Overlay and ad states map to NONE with window state 1. INIT
     * maps to TITLE_ONLY with 0. SEEK_BAR_ONLY maps to 1. Both control-bar states map to ALL with
     * 2, and only INIT_CONTROL_BAR passes isInit true. Any other state changes only the stored
     * state and the visibility.
     */
    private void onPlayerUiStateChanged(PlayerUiState playerUiState) {
        stopHideTimer();
        QQLiveLog.i("BasePlayerControlUI", "onPlayerUiStateChanged:" + playerUiState.toString());
        switch (playerUiState) {
            case GOLD_ONLY:
            case PURE:
            case SHOW_PANEL:
            case AD_PLAYING:
            case AD_COUNTDOWN:
                changeToControlStatus(ControlStatusType.ControlStatus.NONE);
                handleWindowState(1);
                break;
            case INIT:
                changeToControlStatus(ControlStatusType.ControlStatus.TITLE_ONLY);
                handleWindowState(0);
                // The field is set before startHideTimer because that method checks the current
                // playerUiState against the gone states.
                this.playerUiState = playerUiState;
                startHideTimer();
                break;
            case SEEK_BAR_ONLY:
                changeToControlStatus(ControlStatusType.ControlStatus.SEEK_BAR_ONLY);
                handleWindowState(1);
                break;
            case INIT_CONTROL_BAR:
                handleCommonShowControlBar(true);
                handleWindowState(2);
                break;
            case SHOW_CONTROL_BAR:
                handleCommonShowControlBar(false);
                handleWindowState(2);
                break;
            default:
                break;
        }
        this.playerUiState = playerUiState;
        //ui的变化
        hideOrShowControlBarWithUiState(playerUiState);
    }

    /**
     * Stores the current state so turnOnAutoHideControlBar can restore it, then asks the helper to
     * stop auto-hiding.
     */
    public void turnOffAutoHideControlBar() {
        prePlayerUiState = playerUiState;
        actionRequester.requestDisallowAutoHide();
    }

    /**
     * The saved state is written straight to the field without going through
     * onPlayerUiStateChanged. Control status and visibility stay as they were unless
     * nextPlayerUiState triggers a new request.
     */
    public void turnOnAutoHideControlBar() {
        playerUiState = prePlayerUiState;
        actionRequester.requestAllowAutoHide();
        startHideTimer();
        if (nextPlayerUiState != null) {
            setPlayerUiState(nextPlayerUiState);
            nextPlayerUiState = null;
        }
    }


    /**
     * Moves to ALL status, passing isInit through to ControlStatusType, and shifts the title
     * layout's left margin.
     */
    private void handleCommonShowControlBar(boolean isInit) {
        controlStatusType = controlStatusType.changeToControlStatus(ControlStatusType.ControlStatus.ALL, this, isInit);
        if (optTitleLayout != null) {
            optTitleLayout.translateLeftMargin();
        }
    }


    /**
     * Receives 0, 1 or 2 from onPlayerUiStateChanged. It does nothing until
     * setPlayerUIWindowManager has been called.
     */
    private void handleWindowState(int windowState) {
        if (playerUIWindowManager != null) {
            playerUIWindowManager.onPlayerUIWindowStateChanged(windowState);
        }
    }


    /**
     * Keeps whatever object changeToControlStatus returns as the current status type.
     */
    public void changeToControlStatus(ControlStatusType.ControlStatus controlStatus) {
        controlStatusType = controlStatusType.changeToControlStatus(controlStatus, this);
    }


    public ControlStatusType.ControlStatus getControlStatus() {
        return controlStatusType.getControlStatus();
    }


    /**
     * Uses INVISIBLE, so the layout keeps its space. hide() uses GONE instead. layerUiState comes
     * from the superclass and decides which states count as gone.
     */
    private void hideOrShowControlBarWithUiState(PlayerUiState playerUiState) {
        if (controllerLayout == null) {
            return;
        }
        if (layerUiState.isGoneState(playerUiState)) {
            controllerLayout.setVisibility(View.INVISIBLE);
        } else {
            controllerLayout.setVisibility(View.VISIBLE);
        }


    }


    @Override
    @Nullable
    public View getLayerView() {
        return controllerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.controller_layout;
    }

    public PlayerUIAnimManager getPlayerUIAnimManager() {
        return playerUIAnimManager;
    }

    /**
     * A null value is treated as unlocked. Gestures are re-enabled or disabled to match.
     */
    private void onLockStateChanged(Boolean isLock) {
        if (isLock != null && isLock) {
            this.isLock = true;
        } else {
            this.isLock = false;
        }

        setGestureEnable(!this.isLock);
    }

    private void setGestureEnable(boolean enable) {
        if (playerGesture != null) {
            playerGesture.setEnabled(enable);
        }
    }

    /**
     * The check is by identity. Passing the same instance again does nothing, while the first call
     * always pushes because the field starts null.
     */
    @Override
    public void setProgressState(@NonNull ProgressState progressState) {
        if (this.progressState != null && this.progressState == progressState) {
            return;
        }
        this.progressState = progressState;

        if (optSeekbarLayout != null) {
            optSeekbarLayout.setProgressState(progressState);
        }

        if (optFunctionLayout != null) {
            optFunctionLayout.setProgressState(progressState);
        }
    }

    @NonNull
    @Override
    public ProgressState getProgressState() {
        return progressState;
    }

    /**
     * Uses GONE and also stops the hide timer, so the layer stays hidden until show is called.
     */
    @Override
    public void hide() {
        if (getLayerView() != null) {
            QQLiveLog.d(TAG, "hide");
            getLayerView().setVisibility(View.GONE);
        }
        stopHideTimer();
    }

    /**
     * Does nothing while the current state is a gone state or there is no view. Stopping and then
     * starting the timer restarts the hide countdown.
     */
    @Override
    public void show() {
        if (layerUiState.isGoneState(playerUiState)) {
            return;
        }
        if (getLayerView() == null) {
            return;
        }
        QQLiveLog.d(TAG, "show");
        getLayerView().setVisibility(View.VISIBLE);
        stopHideTimer();
        startHideTimer();
    }


    /**
     * A timer reset is requested only when the current state is not a gone state.
     */
    public void startHideTimer() {
        if (layerUiState.isGoneState(playerUiState)) {
            return;
        }
        actionRequester.requestResetHideTimer();
    }

    public void stopHideTimer() {
        actionRequester.stopHideTimer();
    }

    /**
     * Only sends the request. The local playerUiState field changes later, in
     * onPlayerUiStateChanged, when the live data reports the new state.
     */
    public void setPlayerUiState(PlayerUiState playerUiState) {
        actionRequester.setPlayerUiState(playerUiState);
    }

    public PlayerUiState getPlayerUiState() {
        return playerUiState;
    }

    /**
     * Optional. While it is null, window-state changes are skipped.
     */
    public void setPlayerUIWindowManager(PlayerUIWindowManager playerUIWindowManager) {
        this.playerUIWindowManager = playerUIWindowManager;
    }
}

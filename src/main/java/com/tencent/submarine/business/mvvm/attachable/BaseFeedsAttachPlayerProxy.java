/*
 * Drives one feed item's player through obtain, load or preload, start and release. obtainPlayer
 * takes a player from the one-take launch handoff or from a reuse pool and wraps it with UI via
 * buildPlayer. It then either loads the video at once or hands it to AttachPreloadProxy, whose
 * cache callback later calls doLoadVideo. hasLoad, videoInfo and delayLoadVideoRunnable are shared
 * by these paths, so startPlay can force a load that a preload or a delay has not done yet.
 * onReleasePlayer caches the play position, removes the LiveData observers and drops the player on
 * a later handler turn.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.vb.quickplay.export.UrlQuickPlayResult;
import com.tencent.qqlive.modules.vb.quickplay.impl.UrlQuickPlayManager;
import com.tencent.qqlive.player.reusepool.IReuseObject;
import com.tencent.qqlive.player.reusepool.ReusePool;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerManager;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.anim.BasePlayerUIAnimManager;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BaseActionPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CommonPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnFavoriteClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnVideoDetailInfoChangedCallback;
import com.tencent.submarine.android.component.playerwithui.window.PlayerUIWindowManager;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdFeedAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.cache.caches.FeedsPlayerCache;
import com.tencent.submarine.business.mvvm.launchplay.OneTakeLaunchPlay;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Feed proxy that hands out one PlayerWithUi per attached item. Each instance takes a sequence
 * number at construction. Only proxy 1 may use the one-take launch player and the quick-play XML.
 * Only proxy 2 defers the first load of each obtained player. The player field is volatile because
 * onReleasePlayer clears it in a posted runnable.
 */
public abstract class BaseFeedsAttachPlayerProxy<D extends PlayerUiLayer> extends RichAttachPlayerProxy<PlayerWithUi> {
    private static final String TAG = "AttachPlayerProxy";
    /**
     * Shared by every instance; the first proxy constructed gets 1, the second 2, and so on, and
     * that number picks the per-sequence rules below.
     */
    private static final AtomicInteger proxySeq = new AtomicInteger(0);
    private static final int FIRST_PLAYER_SEQ = 1;
    private static final int SECOND_PLAYER_SEQ = 2;
    private VideoInfo videoInfo;
    private String playKey;
    /**
     * True once doLoadVideo has run for the current player, or when the launch player arrives
     * already loaded; it is reset only by the runnable posted in onReleasePlayer.
     */
    private boolean hasLoad;
    /**
     * Holds proxy 2's deferred load or preload so startPlay and onReleasePlayer can cancel it; it
     * keeps its last value after running.
     */
    private Runnable delayLoadVideoRunnable;
    @NonNull
    private final AttachPreloadProxy attachPreloadProxy;
    /**
     * Read once at construction; when false, isPreloadBeforeLoad returns false and obtainPlayer
     * loads directly.
     */
    private final boolean usePreloadStrategy;
    private final int currentSeq;
    private volatile PlayerWithUi player;
    public PlayerLayerManager playerLayerManager;
    public ViewPlayParams params;
    /**
     * Last definition read from settings; onDefinitionChanged compares against it so the
     * quick-play manager is told only on a real change.
     */
    private String definition;

    public BaseFeedsAttachPlayerProxy() {
        definition = ConfigHelper.getInstance().getSettingsConfig().getDefinitionString();
        usePreloadStrategy = TabManagerHelper.isToggleOn("toggle_preload_strategy");
        attachPreloadProxy = new AttachPreloadProxy(cacheResultListener);
        // incrementAndGet gives the first instance 1, which matches FIRST_PLAYER_SEQ.
        currentSeq = proxySeq.incrementAndGet();
        QQLiveLog.i(TAG, "usePreloadStrategy=" + usePreloadStrategy + ", preloadDurationMs="
                + TabManagerHelper.getConfigInt("config_preload_duration_ms"));
    }

    @Override
    public boolean startPlay(ViewPlayParams params) {
        // Forces a load when obtainPlayer only preloaded or proxy 2's delay is still pending;
        // playKey is non-null only after obtainPlayer has produced a player.
        if (!hasLoad && playKey != null) {
            if (delayLoadVideoRunnable != null) {
                // Cancelled first so the deferred load or preload cannot run again after this
                // direct load.
                HandlerUtils.removeCallbacks(delayLoadVideoRunnable);
            }
            doLoadVideo(videoInfo = generateVideoInfo(params));
        }
        if (player != null) {
            player.startPlay();
        }
        // Returns true even when there is no player to start.
        return true;
    }

    /**
     * Common load step for startPlay, loadVideo and the preload cache callback; without a player
     * it returns early and hasLoad stays false.
     */
    private void doLoadVideo(VideoInfo videoInfo) {
        if (player == null) {
            return;
        }
        hasLoad = true;
        // Any preload started by preloadVideo is stopped before the real load begins.
        attachPreloadProxy.stopPreload();
        player.loadVideo(videoInfo);
        player.setPlaySpeedRatio(1f);
        PlayerStatusLiveDataGetter playerStatusLiveDataGetter = (PlayerStatusLiveDataGetter) player.getPlayerStatusHolder();
        if (playerStatusLiveDataGetter != null) {
            // observeForever has no lifecycle owner, so this observer stays until onReleasePlayer
            // removes it.
            playerStatusLiveDataGetter.getLivePosterViewStub().observeForever(onPosterViewStubChanged);
        }
    }

    @Override
    public void stopPlayer() {
        if (player == null) {
            return;
        }
        player.stopPlay();
    }

    @Override
    public void becomeActive() {
        if (player != null) {
            player.becomeActive();
        }
    }

    @Override
    public void becomeDeactivate() {
        if (player != null) {
            player.becomeDeactivate();
        }
    }

    /**
     * Chooses between preload and direct load in obtainPlayer. With the strategy on, every proxy
     * but 1 preloads, and proxy 1 preloads only with toggle_first_proxy_preload on. Example:
     * strategy on and seq 2 gives true; seq 1 with the toggle off gives false.
     */
    private boolean isPreloadBeforeLoad() {
        if (!usePreloadStrategy) {
            return false;
        }
        return FIRST_PLAYER_SEQ != currentSeq || ToggleConfigCache.INSTANCE.isToggleOn("toggle_first_proxy_preload");
    }

    @Override
    public View getPlayerView() {
        // Expects obtainPlayer to have set player.
        return player.getPlayerView();
    }

    @Nullable
    @Override
    public PlayerWithUi getPlayer() {
        return player;
    }

    public boolean isAdPlayerProxy() {
        // True for the ad proxy and any subclass of it.
        return this instanceof AdFeedAttachPlayerProxy;
    }

    @Override
    public PlayerWithUi obtainPlayer(ViewPlayParams params) {
        // Event 6 is dispatched on every call, including when the existing player is returned.
        dispatch(6);
        // One player per proxy: repeat calls return the same instance until the posted reset in
        // onReleasePlayer clears it.
        if (null != player) {
            return player;
        }
        // Stored before fetching because fetchPlayerFromPool reads this.params for the UI type,
        // and recycleReusedPlayer later reads its play key.
        this.params = params;
        // The launch player is taken only by proxy 1, only when one-take launch play is enabled,
        // and only for the full-feed proxy type.
        if (currentSeq == FIRST_PLAYER_SEQ
                && OneTakeLaunchPlay.INSTANCE.useOneTakeLaunchPlay()
                && FullFeedAttachPlayerProxy.class.equals(params.getPlayerProxyType())) {
            QQLiveLog.i(TAG, "Use OneTakeLaunchPlayer");
            player = OneTakeLaunchPlay.INSTANCE.takeOverPlayer();
            if (null != player) {
                // If the launch player has already loaded the video, hasLoad becomes true and the
                // load or preload step below is skipped.
                hasLoad = OneTakeLaunchPlay.INSTANCE.isVideoLoaded();
            }
        }
        if (null == player) {
            // Falls back to the reuse pool when the launch player was not used or came back null.
            player = fetchPlayerFromPool(params);
        }
        if (null == player) {
            // With no player, playKey and playerLayerManager keep their earlier values and the
            // caller gets null.
            return null;
        }
        playerLayerManager = player.getLayerManager();
        playKey = params.getPlayKey();
        if (!hasLoad) {
            if (isPreloadBeforeLoad()) {
                preloadVideo(params);
            } else {
                loadVideo(params);
            }
        }
        PlayerStatusLiveDataGetter playerStatusLiveDataGetter = (PlayerStatusLiveDataGetter) player.getPlayerStatusHolder();
        if (null != playerStatusLiveDataGetter) {
            // These observers are added each time a new player is obtained and removed in
            // onReleasePlayer.
            playerStatusLiveDataGetter.getLivePlayDefinition().observeForever(onDefinitionChanged);
            playerStatusLiveDataGetter.getLiveFirstFrameRendered().observeForever(onPlayerFirstFrameRendered);
        }
        return player;
    }

    @Nullable
    private PlayerWithUi fetchPlayerFromPool(ViewPlayParams params) {
        Object uiType = getUiType(this.params);
        // UI type "1" is looked up in CreatorReusePool and every other type in ReusePool; the
        // default getUiType returns an empty string, so the base class uses ReusePool.
        IReuseObject reuseObject = "1".equals(uiType) ? CreatorReusePool.getInstance().getReuseObject(params.getPlayKey(), uiType, false)
                : ReusePool.getInstance().getReuseObject(params.getPlayKey(), uiType, false);
        // Covers both a null result and a pooled object of another type.
        if (!(reuseObject instanceof ReusePlayer)) {
            return null;
        }
        ReusePlayer reusePlayer = (ReusePlayer) reuseObject;
        // The pooled entry is marked reused, then its core Player is wrapped in a new
        // PlayerWithUi.
        reusePlayer.setObjectReused();
        Player playerCore = reusePlayer.getPlayer();
        QQLiveLog.i(TAG, "obtainPlayer " + playerCore + ",playKey=" + playKey);
        return buildPlayer(playerCore);
    }

    /**
     * Wraps the core player with the default main UI and records its layer manager; subclasses
     * override this to use another builder.
     */
    public PlayerWithUi buildPlayer(@Nullable Player playerCore) {
        PlayerWithUi playerWithUi = PlayerBuilder.defaultMainPlayerBuilder(getActivity())
                .setPlayer(playerCore)
                .build();
        playerLayerManager = playerWithUi.getLayerManager();
        return playerWithUi;
    }

    @Override
    public boolean loadVideo(ViewPlayParams params, boolean simulate) {
        // Returns false without creating anything if the pre-play check fails; otherwise success
        // means createPlayer left mPlayer set.
        if (!checkBeforePlay(params)) {
            return false;
        }
        createPlayer(params, simulate);
        return mPlayer != null;
    }

    @Override
    public void preloadVideo(ViewPlayParams params) {
        QQLiveLog.i(TAG, "preloadVideo");
        // Stored here so the cache callback and the deferred runnable later load this same info.
        videoInfo = generateVideoInfo(params);
        attachPreloadProxy.initPlayer(player);
        if (player == null) {
            return;
        }
        // The first preload of proxy 2's player is deferred unless the toggle is on. It goes
        // through delayLoadVideoRunnable, so startPlay and onReleasePlayer can cancel it.
        if (currentSeq == SECOND_PLAYER_SEQ && !this.hasLoad
                && !ToggleConfigCache.INSTANCE.isToggleOn("toggle_delay_create_second_player")) {
            delayLoadVideoRunnable = () -> attachPreloadProxy.preloadVideo(getActivity(), videoInfo);
            HandlerUtils.postDelayed(delayLoadVideoRunnable, TabManagerHelper.getConfigInt("delay_load_second_player_ms"));
        } else {
            // Direct path: the player is stopped, the preload starts, then the preload time is
            // tracked.
            player.stopPlay();
            attachPreloadProxy.preloadVideo(getActivity(), videoInfo);
            player.trackPreloadTime();
        }
    }

    @Override
    public void onReleasePlayer() {
        // Event 2 is dispatched before any teardown.
        dispatch(2);
        QQLiveLog.d(TAG, "onReleasePlayer,playerKey:" + playKey);
        // Preload and any pending deferred step are stopped first so neither can act on the player
        // being released.
        attachPreloadProxy.release();
        if (delayLoadVideoRunnable != null) {
            HandlerUtils.removeCallbacks(delayLoadVideoRunnable);
        }
        VideoInfo videoInfo = player.getVideoInfo();
        // Only cacheable videos that are not short pre-plays are cached. The reached position
        // becomes the skip start with the current position at 0, so a later generateVideoInfo for
        // this playKey resumes there; a position of 42000 becomes a skip start of 42000.
        if (videoInfo != null && videoInfo.isCanCacheVideoInfo() && !videoInfo.isShortPrePlay()) {
            videoInfo.setCurrentPosition(0);
            videoInfo.setVideoSkipStart(player.getCurrentPos());
            FeedsPlayerCache.getInstance().put(playKey, videoInfo);
        }
        PlayerStatusLiveDataGetter playerStatusLiveDataGetter = (PlayerStatusLiveDataGetter) player.getPlayerStatusHolder();
        if (null != playerStatusLiveDataGetter) {
            // The getter object is also the status holder, so the cast marks the player released.
            PlayerStatusHolder statusHolder = (PlayerStatusHolder) playerStatusLiveDataGetter;
            statusHolder.setPlayerRelease(true);
            playerStatusLiveDataGetter.getLiveFirstFrameRendered().removeObserver(onPlayerFirstFrameRendered);
            playerStatusLiveDataGetter.getLivePosterViewStub().removeObserver(onPosterViewStubChanged);
            playerStatusLiveDataGetter.getLivePlayDefinition().removeObserver(onDefinitionChanged);
        }
        // Lowers the pooled entry's priority before the player is paused and its UI detached.
        recycleReusedPlayer();
        detachPlayer();
        // Posted rather than cleared inline, so getPlayer still returns the player until the
        // queued runnable runs. hasLoad is reset with it, so the next obtained player loads.
        HandlerUtils.post(() -> {
            player = null;
            hasLoad = false;
        });
    }

    /**
     * Finds the ReusePool entry for this play key, clears its focus and sets its priority to
     * Integer.MIN_VALUE, the lowest int. Only the first matching wrapper is changed, and nothing
     * happens if the key has no ReusePlayer.
     */
    public void recycleReusedPlayer() {
        IReuseObject playerObj = ReusePool.getInstance().getExistReuseObject(params.getPlayKey());
        if (playerObj instanceof ReusePlayer) {
            for (ReusePool.ReuseObjectWrapper reuseObjectWrapper : ReusePool.getInstance().getReuseObjectWrappers()) {
                if (reuseObjectWrapper.reuseObject.equals(playerObj)) {
                    QQLiveLog.d(TAG, "set priority");
                    reuseObjectWrapper.isFocus = false;
                    reuseObjectWrapper.priority = Integer.MIN_VALUE;
                    break;
                }
            }
        }
    }

    private void detachPlayer() {
        player.pausePlay();
        player.detachUi();
    }

    /**
     * Subclasses return their control layer; when it is null, the forwarding methods below do
     * nothing.
     */
    public abstract D getPlayerLayer();

    /**
     * Default UI type; an empty string makes fetchPlayerFromPool use ReusePool.
     */
    public Object getUiType(ViewPlayParams params) {
        return "";
    }

    private void loadVideo(ViewPlayParams params) {
        QQLiveLog.i(TAG, "loadVideo");
        if (player == null) {
            return;
        }
        // videoInfo is regenerated when the runnable runs, not when it is scheduled.
        final Runnable loadRunnable = () -> doLoadVideo(videoInfo = generateVideoInfo(params));
        // Only the first load of proxy 2's player waits for the configured delay. The runnable is
        // stored so startPlay can cancel it and load at once.
        if (currentSeq == SECOND_PLAYER_SEQ && !hasLoad) {
            delayLoadVideoRunnable = loadRunnable;
            HandlerUtils.postDelayed(loadRunnable, TabManagerHelper.getConfigInt("delay_load_second_player_ms"));
        } else {
            loadRunnable.run();
        }
    }

    @NonNull
    private VideoInfo generateVideoInfo(ViewPlayParams params) {
        // Starts from the item's metadata, which must be a VideoInfo; with needStartByCache the
        // FeedsPlayerCache result for playKey, given that metadata, is used instead.
        VideoInfo videoInfo = (VideoInfo) params.getMetaData();
        if (needStartByCache()) {
            videoInfo = FeedsPlayerCache.getInstance().get(playKey, videoInfo);
        }
        videoInfo.setShouldHideAd(true);
        videoInfo.setForceSkipHead(true);
        // Offline items keep their own definition; all others take the current settings
        // definition.
        if (videoInfo.getPlayType() != PlayType.OFFLINE) {
            videoInfo.setCurrentDefinition(DefinitionBean.fromNames(ConfigHelper.getInstance().getSettingsConfig().getDefinitionString()));
        }
        // An empty vid takes the quick-info path; only items with a vid may get quick-play XML,
        // and only when useQuickUrl allows it.
        if (StringUtils.isEmpty(videoInfo.getVid())) {
            VideoInfoUtils.setQuickVideoInfo(videoInfo);
        } else if (useQuickUrl()) {
            UrlQuickPlayResult result = UrlQuickPlayManager.getInstance().getQuickPlayResult(videoInfo.getVid());
            // Flow id and XML are copied only when a result with an XML asset exists; otherwise
            // videoInfo is left as it is.
            if (result != null && result.mXmlAsset != null) {
                videoInfo.setFlowId(result.mXmlAsset.getFlowId());
                videoInfo.setXmlAsset(result.mXmlAsset.getXml());
                QQLiveLog.i(TAG, "load video use xml");
            }
        }
        return videoInfo;
    }

    private void onPlayerFirstFrameRendered(Boolean isFrameRender) {
        // Null and false are both ignored; only a rendered first frame dispatches event 1.
        if (isFrameRender != null && isFrameRender) {
            dispatch(1);
        }
    }

    private void onPosterViewStubChanged(ViewStub viewStub) {
        // Forwards each poster stub with event 3.
        dispatch(3, viewStub);
    }

    /**
     * Compares the settings definition, not the emitted value, with the stored one. Example:
     * stored "hd", settings now "sd": the stored value becomes "sd" and the quick-play manager is
     * told; an equal or null setting does nothing.
     */
    private void onDefinitionChanged(String toDefinition) {
        String currentVideoDefinition = ConfigHelper.getInstance().getSettingsConfig().getDefinitionString();
        if (currentVideoDefinition != null && !currentVideoDefinition.equals(definition)) {
            QQLiveLog.i(TAG, "notify definitionChanged from " + definition + " to " + currentVideoDefinition);
            definition = currentVideoDefinition;
            UrlQuickPlayManager.getInstance().onDefinitionChange(definition);
        }
    }

    private boolean useQuickUrl() {
        // Quick-play XML is used only by proxy 1, only when the carrier check is false, and only
        // with toggle_feeds_quick_play_url on.
        return currentSeq == FIRST_PLAYER_SEQ && !CarrierUtils.isJalmeRexCarrier()
                && ToggleConfigCache.INSTANCE.isToggleOn("toggle_feeds_quick_play_url");
    }

    /**
     * Subclasses may return false so generateVideoInfo skips FeedsPlayerCache.
     */
    public boolean needStartByCache() {
        return true;
    }

    /**
     * Kept in fields so the same instances given to observeForever can be removed in
     * onReleasePlayer.
     */
    private final Observer<Boolean> onPlayerFirstFrameRendered = this::onPlayerFirstFrameRendered;
    private final Observer<ViewStub> onPosterViewStubChanged = this::onPosterViewStubChanged;
    private final Observer<String> onDefinitionChanged = this::onDefinitionChanged;
    @NonNull
    private final Consumer<Boolean> cacheResultListener = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean result) {
            QQLiveLog.i(TAG, "cacheResult:" + result);
            HandlerUtils.post(() -> {
                if (result && !hasLoad) {
                    doLoadVideo(videoInfo);
                }
            });
            attachPreloadProxy.stopPreload();
        }
    };

    /**
     * Forwarded only when the layer is a BasePlayerControlUI; any other layer, or null, is
     * ignored.
     */
    public void setPlayerUIWindowManager(PlayerUIWindowManager playerUIWindowManager) {
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof BasePlayerControlUI) {
            ((BasePlayerControlUI) uiLayer).setPlayerUIWindowManager(playerUIWindowManager);
        }
    }

    /**
     * Same type check as above; other layers keep their control bar behaviour.
     */
    public void turnOnAutoHideControlBar() {
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof BasePlayerControlUI) {
            ((BasePlayerControlUI) uiLayer).turnOnAutoHideControlBar();
        }
    }

    public void turnOffAutoHideControlBar() {
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof BasePlayerControlUI) {
            ((BasePlayerControlUI) uiLayer).turnOffAutoHideControlBar();
        }
    }

    /**
     * 设置收藏点击回调
     */
    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        // Only a CommonPlayerControlUI layer takes the listener.
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof CommonPlayerControlUI) {
            ((CommonPlayerControlUI) uiLayer).setTitleFavoriteClick(listener);
        }
    }

    /**
     * 设置收藏提示代理
     */
    public void setFavoriteTipsProxy(@NonNull FavoriteTipsProxy favoriteTipsProxy) {
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof CommonPlayerControlUI) {
            ((CommonPlayerControlUI)uiLayer).setFavoriteTipsProxy(favoriteTipsProxy);
        }
    }

    /**
     * 注册播放器UI动画监听回调
     */
    public void registerPlayerUIAnimListener(BasePlayerUIAnimManager.OnPlayerUIAnimListener onPlayerUIAnimListener) {
        // Registered only on a BaseActionPlayerControlUI layer; the log line is written only then.
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof BaseActionPlayerControlUI) {
            ((BaseActionPlayerControlUI) uiLayer).registerPlayerUIAnimListener(onPlayerUIAnimListener);
            QQLiveLog.i(TAG, "registerPlayerUIAnimListener");
        }
    }

    /**
     * 取消注册播放器UI动画监听回调
     */
    public void unRegisterPlayerUIAnimListener(BasePlayerUIAnimManager.OnPlayerUIAnimListener onPlayerUIAnimListener) {
        // Must reach the same layer type the listener was registered on, or it is left in place.
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof BaseActionPlayerControlUI) {
            ((BaseActionPlayerControlUI) uiLayer).unRegisterPlayerUIAnimListener(onPlayerUIAnimListener);
            QQLiveLog.i(TAG, "unRegisterPlayerUIAnimListener");
        }
    }

    /**
     * 设置视频详情数据回调
     */
    public void setVideoDetailInfoChangedCallback(@NonNull OnVideoDetailInfoChangedCallback videoDetailInfoChangedCallback) {
        // Only a CommonPlayerControlUI layer takes the callback.
        PlayerUiLayer uiLayer = getPlayerLayer();
        if (uiLayer instanceof CommonPlayerControlUI) {
            ((CommonPlayerControlUI) uiLayer).setVideoDetailInfoChangedCallback(videoDetailInfoChangedCallback);
        }
    }
}

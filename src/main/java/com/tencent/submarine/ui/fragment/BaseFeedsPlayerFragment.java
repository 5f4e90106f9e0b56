/*
 * Drives an immersive, one-item-per-page vertical video feed. A FeedsAttachPlayManager is built
 * over the fragment's RecyclerView. Whenever the manager attaches a player proxy, that proxy
 * becomes the current attachPlayerProxy and this fragment observes its player's LiveData streams.
 * Player status, player UI state and lock state decide the visibility of an activity-scoped
 * pendant panel, and a finished video scrolls the list to the next item. The manager exists only
 * after onViewCreated, so later calls null-check it. Listeners on the current proxy are removed
 * when a new proxy is attached and again in onDetach.
 */
package com.tencent.submarine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;
import com.tencent.qqlive.modules.attachable.impl.AttachContext;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;
import com.tencent.qqlive.modules.attachable.impl.AttachableConfig;
import com.tencent.qqlive.modules.attachable.impl.IPlayerPreloadListener;
import com.tencent.qqlive.modules.attachable.impl.PreloadNotifier;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.anim.BasePlayerUIAnimManager;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecorder;
import com.tencent.submarine.android.component.playerwithui.viewmodel.LockViewModel;
import com.tencent.submarine.android.component.playerwithui.window.PlayerUIWindowManager;
import com.tencent.submarine.attach.FeedsAttachPlayManager;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.mvvm.ad.feed.player.AdFeedAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.FullFeedAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.RichAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.fragment.FeedsFragment;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.business.mvvm.logic.FeedsInsertParams;
import com.tencent.submarine.business.mvvm.logic.HomeFeedPageLogic;
import com.tencent.submarine.business.mvvm.logic.MixPushParams;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.route.record.RefReportInfo;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.commonview.EdgeInterceptLayout;
import com.tencent.submarine.favorite.FavoriteHelper;
import com.tencent.submarine.favorite.FavoriteTipsProxyImpl;
import com.tencent.submarine.manager.MixPushActionManager;
import com.tencent.submarine.manager.PlayContentStatusChangeManager;
import com.tencent.submarine.pagemonitor.PageRenderObservable;
import com.tencent.submarine.promotionevents.usergold.PlayTimeRecordManager;
import com.tencent.submarine.scrollplayer.CommonRecyclerViewSupplier;
import com.tencent.submarine.ui.ImmersiveVideoLayoutManager;
import com.tencent.submarine.ui.activity.BasePlayerActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseFeedsFragment with FeedsAttachPlayManager and AttachPlayerProxy
 */
public abstract class BaseFeedsPlayerFragment<P extends BaseFeedsAttachPlayerProxy> extends FeedsFragment implements PageRenderObservable {

    private static final String TAG = "BaseFeedsPlayerFragment";
    /**
     * Default value returned by getMaxPlayCount and passed to the attach builder's
     * setMaxPlayCount; subclasses can change it by overriding getMaxPlayCount.
     */
    private static final int MAX_PLAY_COUNT = 3;
    private static final String REQUEST_PARAM_PAGE_ID = "page_id";

    /**
     * Keys of the report map built by generateReportMap and completed by addMissingFiled; the
     * values "lid", "cid" and "vid" also serve as the values written under RTYPE.
     */
    public static final String RTYPE = "rtype";
    public static final String LID = "lid";
    public static final String CID = "cid";
    public static final String VID = "vid";
    public static final String MOD_ID = "mod_id";
    public static final String SEQNUM = "seqnum";
    public static final String STARTING_POINT_NUM = "starting_point_num";
    public static final String PLAY_BOX = "play_box";
    /**
     * Fragment argument read by enableAutoPlay; when the argument is missing, auto play is on.
     */
    public static final String BUNDLE_KEY_BOOLEAN_ENABLE_AUTO_PLAY = "enable_auto_play";

    public static final int CONTROL_UI_EMPTY_HEIGHT_DP = 34;

    /**
     * Registered on the current proxy in addListener and removed in removeListener. It acts only
     * when an animation has finished (pre is false). It lifts the shared pendant panel by the
     * player's bottom margin minus 24dp, clamped at zero. For example, with 24dp equal to 72px, a
     * marginBottom of 100px gives 28px, and 50px gives 0.
     */
    private final BasePlayerUIAnimManager.OnPlayerUIAnimListener animListener = (anim, marginBottom, pre) -> {
        if (pre) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        float calculateMargin = marginBottom - UIUtils.dip2px(getContext(), 24.0F);
        float margin = calculateMargin < 0 ? 0 : calculateMargin;
        ViewModelProviders.of(activity).get(PendantPanelViewModel.class).setPanelMarginBottom(margin);
    };
    /**
     * Created in initAttachablePlayer during onViewCreated and null before then, which is why
     * public entry points such as startPlay check it.
     */
    private FeedsAttachPlayManager attachPlayManager;
    /**
     * The proxy most recently attached by the manager. Only addListener sets it, and its cast to P
     * is unchecked at runtime.
     */
    private P attachPlayerProxy;

    public final FavoriteTipsProxyImpl favoriteTipsProxyImpl = new FavoriteTipsProxyImpl();

    /**
     * Set when an ad status hides the pendant, so that the first suitable non-ad status afterwards
     * can show it again. Cleared once it has been shown.
     */
    private boolean needShowPendantAfterAd;

    /**
     * Last UI state pushed by the current player. needShowPendant uses it when an ad ends.
     */
    private PlayerUiState playerUiState;
    /**
     * Mirrors LockViewModel when the lock toggle is on; otherwise it stays false, so locking never
     * hides the pendant.
     */
    private boolean isLock;
    /**
     * Starts at LeftMenuState.NONE, so an observer gets a non-null value right away.
     */
    public MutableLiveData<LeftMenuState> leftMenuStateMutableLiveData = new MutableLiveData<>(LeftMenuState.NONE);

    private CommonRecyclerViewSupplier mAttachableSupplier;
    /**
     * Handed to the attach manager. Only the overloads that take an AttachContext forward to
     * PreloadNotifier, with this listener as the source; the list-only overloads and onDestroy do
     * nothing.
     */
    private final IPlayerPreloadListener playerPreloadListener = new IPlayerPreloadListener() {
        @Override
        public void preloadData(List<Object> list) {
        }

        @Override
        public void preloadData(List objects, AttachContext attachContext) {
            PreloadNotifier.notifyPreloadData(this, objects, attachContext);
        }

        @Override
        public void preloadPlayer(List<Object> preloadVideoInfoList) {
        }

        @Override
        public void preloadPlayer(List preloadVideoInfoList, AttachContext attachContext) {
            PreloadNotifier.notifyPreloadPlayer(this, preloadVideoInfoList, attachContext);
        }

        @Override
        public void onDestroy() {

        }
    };
    /**
     * True until the first call of getExtraPageRequestParams, which reads it and clears it.
     */
    private boolean mIsFirstRequest = true;
    /**
     * Supplied from outside through setPlayerUIWindowManager and handed to each proxy when it
     * starts playing.
     */
    private PlayerUIWindowManager playerUIWindowManager;
    /**
     * Set by parseVideoIntent for a valid mix push intent. The next onAttachStartPlay consumes it
     * to start the mix push timer exactly once.
     */
    private boolean hasMixPush;

    /**
     * Passed to the inserted feed item through FeedsInsertParams. It restarts the current player
     * only when the player reports STATUS_PAUSED and leaves every other state alone.
     */
    private final Runnable startPlayCurrentRunnable = new Runnable() {
        @Override
        public void run() {
            if (attachPlayerProxy == null) {
                return;
            }
            PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
            if (playerWithUi != null
                    && playerWithUi.getPlayerStatusHolder() != null
                    && Player.PlayerStatus.STATUS_PAUSED == playerWithUi.getPlayerStatusHolder().getPlayerStatus()) {
                playerWithUi.startPlay();
            }
        }
    };
    /**
     * Also passed to the inserted feed item. It asks the current player to abort a pending resume,
     * and only when a status holder exists.
     */
    public final Runnable abortPlayerResumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (attachPlayerProxy == null) {
                return;
            }
            PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
            if (playerWithUi != null
                    && playerWithUi.getPlayerStatusHolder() != null) {
                playerWithUi.abortResume();
            }
        }
    };

    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Both login and logout refresh
     * the IVBTeenGuardianService config data.
     */
    private final LoginCallback mLoginCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType loginType, int reason, String detailError, int retCode) {
            super.onLogin(loginType, reason, detailError, retCode);

            // 登录后上传本地收藏操作，完成后刷新收藏状态
            SubmarineThreadManager.getInstance().execComputationalTask(() -> {
                // Runs as a computational task off the calling thread. doFavoriteOperation is
                // passed as the completion callback so that the favorite state is queried again
                // after the local operations are uploaded.
                FavoriteVideoOperationManager.getInstance().uploadToServer(BaseFeedsPlayerFragment.this::doFavoriteOperation);

            });
            // 登录后刷新青少年模式开关
            RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
        }

        @Override
        public void onLogout(LoginType loginType, int status) {
            super.onLogout(loginType, status);
            // 登出后刷新青少年模式开关
            RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
        }

        @Override
        public void onOverdue(LoginType loginType) {
            super.onOverdue(loginType);
        }
    };
    /**
     * The observers are kept as fields so that the exact instances given to observeForever in
     * addListener can later be passed to removeObserver in removeListener; a new lambda created at
     * removal time would not match.
     */
    private final Observer<Player.PlayerStatus> playerStatusObserver = this::onPlayerStatusChange;
    private final Observer<VideoInfo> videoInfoObserver = this::onVideoInfoChange;
    private final Observer<PlayerUiState> playerUiStateObserver = this::onPlayerUiStateChange;
    private final Observer<Boolean> onFirstFrameRendered = this::onFirstFrameRendered;
    private final Observer<Boolean> onVideoInfoState = this::onVideoInfoState;
    private final Observer<PlayerErrorInfo> onPlayerError = this::onPlayerError;
    private final Observer<Integer> onLaunchVVChanged = this::onLaunchVVChanged;
    private final Observer<Boolean> onSplitAdPlaying = this::onSplitAdPlaying;
    private final Observer<Boolean> onLockStateChanged = this::onLockStateChanged;
    /**
     * The manager calls onAttachPlay, which makes the proxy current and wires its listeners, and
     * onStartPlay, which does the per-playback bookkeeping in onAttachStartPlay.
     */
    private final FeedsAttachPlayManager.OnStartPlayListener onStartPlayListener =
            new FeedsAttachPlayManager.OnStartPlayListener() {
                @Override
                public void onAttachPlay(@NonNull BaseFeedsAttachPlayerProxy proxy) {
                    addListener(proxy);
                }

                @Override
                public void onStartPlay(@NonNull BaseFeedsAttachPlayerProxy proxy) {
                    BaseFeedsPlayerFragment.this.onAttachStartPlay(proxy);
                }
            };
    private OnVideoInfoChangeListener onVideoInfoChangeListener;

    public BaseFeedsPlayerFragment() {
        super();
    }

    /**
     * Fills in only the keys that are absent and never overwrites a present value. Because LID is
     * defaulted to "" first, RTYPE falls to CID or VID unless a non-empty lid was already present.
     * For example, {cid: "c1"} becomes seqnum "", mod_id "play_box", lid "", starting_point_num
     * "0" and rtype "cid".
     */
    private void addMissingFiled(Map<String, String> map) {
        if (!map.containsKey(SEQNUM)) {
            map.put(SEQNUM, "");
        }
        if (!map.containsKey(MOD_ID)) {
            map.put(MOD_ID, PLAY_BOX);
        }
        if (!map.containsKey(LID)) {
            map.put(LID, "");
        }
        if (!map.containsKey(STARTING_POINT_NUM)) {
            map.put(STARTING_POINT_NUM, "0");
        }
        if (!map.containsKey(RTYPE)) {
            if (map.containsKey(LID) && !StringUtils.isEmpty(map.get(LID))) {
                map.put(RTYPE, LID);
            } else if (map.containsKey(CID) && !StringUtils.isEmpty(map.get(CID))) {
                map.put(RTYPE, CID);
            } else {
                map.put(RTYPE, VID);
            }
        }
    }

    /**
     * Re-runs the traversal and attaches the current player again to the play-time and player
     * recorders; onPause detached it from the play-time manager. It also refreshes the favorite
     * state and resumes the mix push timer that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        FeedsAttachPlayManager feedsAttachPlayManager = attachPlayManager;
        if (feedsAttachPlayManager != null) {
            feedsAttachPlayManager.performTraversalDelay();
        }
        P proxy = attachPlayerProxy;
        if (proxy != null) {
            PlayerWithUi playerWithUi = proxy.getPlayer();
            if (playerWithUi != null) {
                PlayTimeRecordManager.getInstance().attachNewPlayer(playerWithUi);
                PlayerRecorder.INSTANCE.attachPlayer(playerWithUi, proxy.isAdPlayerProxy(), attachPlayerProxy instanceof FullFeedAttachPlayerProxy);
            }
            if (needJoinToWatchRecord()) {
                PlayContentStatusChangeManager.getInstance().onResume(playerWithUi);
            }
        }
        doFavoriteOperation();
        MixPushActionManager.getInstance().resumeTimer();
    }

    /**
     * Hook with a default of true. Returning false keeps the current player out of
     * PlayContentStatusChangeManager on resume, on start and on detach.
     */
    public boolean needJoinToWatchRecord() {
        return true;
    }

    /**
     * Detaches play-time recording and pauses the mix push timer before the superclass pause runs.
     * onResume undoes both.
     */
    @Override
    public void onPause() {
        PlayTimeRecordManager.getInstance().detachPlayer();
        MixPushActionManager.getInstance().pauseTimer();
        super.onPause();
    }

    /**
     * Treats the last visible item as the current one. Returns NO_POSITION (-1) when there is no
     * RecyclerView or its layout manager is not a LinearLayoutManager.
     */
    public int getCurrPosition(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
            return position;
        }
        return RecyclerView.NO_POSITION;
    }

    public int getCurrPosition() {
        return getCurrPosition(getRecyclerView());
    }

    /**
     * Returns false at the first item (0) or when there is no position; otherwise it
     * smooth-scrolls one item up.
     */
    private boolean scrollToPrevious() {
        int currItem = getCurrPosition();
        if (currItem <= 0) {
            return false;
        }
        getRecyclerView().smoothScrollToPosition(currItem - 1);
        return true;
    }

    /**
     * Depends on mAttachableSupplier, which exists only after onViewCreated. It returns false when
     * there is no position or the current item is the last one. For example, with 5 items and
     * current position 4, 4 + 1 < 5 fails, so it returns false without scrolling.
     */
    private boolean scrollToNext() {
        int currItem = getCurrPosition();
        if (currItem < 0) {
            return false;
        }
        if (currItem + 1 < mAttachableSupplier.getItemCount()) {
            getRecyclerView().smoothScrollToPosition(currItem + 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The menu key is consumed only when the user is logged out, and it opens a login dialog; when
     * logged in it falls through to false. D-pad up and down are always consumed, even when no
     * scroll happens.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 菜单键：未登录时弹出登录框
            if (!LoginServer.get().isLogin()) {
                LoginServer.get().doLogin(getActivity(), 4, LoginPageType.DIALOG);
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                scrollToNext();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                scrollToPrevious();
                return true;
            }
        }
        return false;
    }

    /**
     * The supplier has to wrap the RecyclerView and get the adapter before the builder uses it.
     * The launch VV observer added at the end is observeForever, so onDetach removes it.
     */
    private void initAttachablePlayer() {
        mAttachableSupplier = new CommonRecyclerViewSupplier(getRecyclerView());

        //监听是否需要预加载下一页数据
        mAttachableSupplier.mPreloadConfirm.registerObserve(preLoadNextPageEvent -> {
            // Loads the next page only when the supplier signals true and the page logic reports
            // another page.
            if (!preLoadNextPageEvent || !hasNextPage()) {
                // no need to preload.
                return;
            }
            QQLiveLog.d(TAG, "preload next page event is coming");
            loadNextPage(null);
        });

        mAttachableSupplier.setCommonAdapter(getPageLogic().getModuleFeedsAdapter());

        AttachableBuilder builder = new AttachableBuilder()
                .bindFragment(this)
                .setSupplier(mAttachableSupplier)
                .setFullScreenParentView(getFullScreenContainerView(getActivity()))
                .setTrackLayingUp(false)
                .setMaxPlayCount(getMaxPlayCount());
        attachPlayManager = new FeedsAttachPlayManager(builder);
        attachPlayManager.setOnStartPlayListener(onStartPlayListener);

        attachPlayManager.setIPlayerPreloadListener(playerPreloadListener);
        // Runs the first traversal before the auto-play state is set by configAttachPlayManager.
        attachPlayManager.performTraversalDelay();

        configAttachPlayManager();

        PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().observeForever(onLaunchVVChanged);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The attach config is initialised before initAttachablePlayer creates the manager that
        // uses it. The lock listener needs the activity, which is available from onViewCreated on.
        initAttachConfig();
        initAttachablePlayer();
        initLockStateListener();
        LoginServer.get().register(mLoginCallback);
    }

    /**
     * 初始化attach-player的配置
     */
    private void initAttachConfig() {
        // Skips initialisation when the fragment has no activity or application yet.
        if (getActivity() != null && getActivity().getApplication() != null) {
            //初始化播放器
            AttachableConfig.getInstance().init(getActivity().getApplication(), false);
        }
    }

    public int getMaxPlayCount() {
        return MAX_PLAY_COUNT;
    }

    /**
     * 返回父容器视图, 请注意这个视图必须是FrameLayout, 否则会出问题.
     *
     * @param activity activity
     */
    @Nullable
    public static ViewGroup getFullScreenContainerView(Activity activity) {
        // Returns null for a missing or finishing activity. Otherwise it reuses the view with the
        // container id, or creates an EdgeInterceptLayout with that id, fills the content
        // FrameLayout with it and returns it, so later calls find the same view.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ViewGroup view = (ViewGroup) activity.findViewById(R.id.full_screen_attach_play_player_view_container);
        if (view == null) {
            view = new EdgeInterceptLayout(activity);
            view.setId(R.id.full_screen_attach_play_player_view_container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(view, params);
        }
        return view;
    }

    /**
     * Assumes attachPlayManager is already built, since it is called right after creation in
     * initAttachablePlayer.
     */
    public void configAttachPlayManager() {
        // 是否自动播放
        boolean autoPlayState = enableAutoPlay();
        QQLiveLog.i(TAG, "autoPlayState:" + autoPlayState);
        attachPlayManager.setAutoPlayState(autoPlayState);
    }

    /**
     * Returns true when there are no arguments or the argument is absent; otherwise it returns the
     * stored boolean.
     */
    public boolean enableAutoPlay() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return true;
        }
        return bundle.getBoolean(BUNDLE_KEY_BOOLEAN_ENABLE_AUTO_PLAY, true);
    }

    @Override
    public void onDestroyView() {
        // Stops preload callbacks, login callbacks and the status callback, and then stops the
        // players before the superclass tears the view down.
        if (mAttachableSupplier != null
                && mAttachableSupplier.mPreloadConfirm != null) {
            mAttachableSupplier.mPreloadConfirm.unregisterObserve();
        }
        LoginServer.get().unRegister(mLoginCallback);
        PlayContentStatusChangeManager.getInstance().unregisterCallback();
        stopAllPlayer();
        super.onDestroyView();
    }

    /**
     * Stops only the proxies that are RichAttachPlayerProxy instances; other proxies in the
     * manager's list are left as they are.
     */
    public void stopAllPlayer() {
        if (attachPlayManager != null) {
            List<AttachPlayerProxy> proxyAttachableList = attachPlayManager.getPlayerProxyList();
            if (proxyAttachableList != null) {
                for (AttachPlayerProxy playerProxy : proxyAttachableList) {
                    if (playerProxy != null && playerProxy instanceof RichAttachPlayerProxy) {
                        ((RichAttachPlayerProxy) playerProxy).stopPlayer();
                    }
                }
            }
        }
    }

    @Override
    public void onInitRecyclerView(@NonNull RecyclerView recyclerView) {
        // Bottom padding from ImmersiveVideoLayoutManager. PagerSnapHelper makes each fling settle
        // on exactly one item.
        recyclerView.setPadding(0, 0, 0, ImmersiveVideoLayoutManager.IM_RECYCLER_PADDING);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean isImmersiveMode() {
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createRecyclerViewLayoutManager(@NonNull Context fragment,
                                                                      @NonNull ModuleDataProvider moduleDataProvider) {
        return new ImmersiveVideoLayoutManager(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 沉浸式列表模式，默认关闭空白页和错误提示等
        disableEmptyView();
        disableErrorToast();
        disableCheckNextPage();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Undoes what onAttachStartPlay and initAttachablePlayer registered: the watch-record
        // player, the current proxy's listeners, the mix push timer and the launch VV observer.
        super.onDetach();
        if (needJoinToWatchRecord()) {
            PlayContentStatusChangeManager.getInstance().unregisterPlayerWithUi();
        }
        if (attachPlayerProxy != null) {
            removeListener(attachPlayerProxy);
        }
        MixPushActionManager.getInstance().stopTimer();
        PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().removeObserver(onLaunchVVChanged);
    }

    private void addListener(@NonNull BaseFeedsAttachPlayerProxy attachPlayerProxy) {
        // The previous proxy's listeners are removed first, so a player the fragment no longer
        // tracks cannot keep driving it.
        if (this.attachPlayerProxy != null) {
            removeListener(this.attachPlayerProxy);
        }
        this.attachPlayerProxy = (P) attachPlayerProxy;
        PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
        if (playerWithUi != null) {
            // Order of decisions when a video ends. A short pre-play stops there. A touched
            // BasePlayerActivity plays the next episode in the same player. Otherwise the list
            // scrolls to the next item and calls goPreviousLoadVideo, or, at the last item, hands
            // the player to onLastVideoPlayCompleted.
            playerWithUi.setOnVideoCompletedListener(() -> {
                if (playerWithUi.getVideoInfo() != null && playerWithUi.getVideoInfo().isShortPrePlay()) {
                    // 短预播放结束，不播放下一个
                    return;
                }
                if (getActivity() instanceof BasePlayerActivity && ((BasePlayerActivity) getActivity()).isTouched()) {
                    playerWithUi.playNextEpisode();
                    return;
                }
                if (!scrollToNext()) {
                    onLastVideoPlayCompleted(playerWithUi);
                } else {
                    playerWithUi.goPreviousLoadVideo();
                }

            });

            // The observers are attached only when a LiveData getter exists; removeListener
            // applies the same check, so attaching and removing stay paired.
            if (playerWithUi.getLiveDataGetter() != null) {
                playerWithUi.getLiveDataGetter().getLivePlayerStatus().observeForever(playerStatusObserver);
                playerWithUi.getLiveDataGetter().getLiveVideoInfo().observeForever(videoInfoObserver);
                playerWithUi.getLiveDataGetter().getLiveUiState().observeForever(playerUiStateObserver);
                playerWithUi.getLiveDataGetter().getLiveVideoInfoState().observeForever(onVideoInfoState);
                playerWithUi.getLiveDataGetter().getLiveErrorInfo().observeForever(onPlayerError);
                playerWithUi.getLiveDataGetter().getLiveFirstFrameRendered().observeForever(onFirstFrameRendered);
                playerWithUi.getLiveDataGetter().getLiveIsSplitAdPlaying().observeForever(onSplitAdPlaying);
            }
            QQLiveLog.i(TAG, "addListener end");

            attachPlayerProxy.registerPlayerUIAnimListener(animListener);
        }
    }

    /**
     * Mirrors addListener for the given proxy: it clears the completion listener, removes each
     * observer field and unregisters the animation listener, all only when the proxy has a player.
     */
    private void removeListener(@NonNull BaseFeedsAttachPlayerProxy attachPlayerProxy) {
        PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
        if (playerWithUi != null) {
            playerWithUi.setOnVideoCompletedListener(null);
            if (playerWithUi.getLiveDataGetter() != null) {
                playerWithUi.getLiveDataGetter().getLivePlayerStatus().removeObserver(playerStatusObserver);
                playerWithUi.getLiveDataGetter().getLiveVideoInfo().removeObserver(videoInfoObserver);
                playerWithUi.getLiveDataGetter().getLiveUiState().removeObserver(playerUiStateObserver);
                playerWithUi.getLiveDataGetter().getLiveFirstFrameRendered().removeObserver(onFirstFrameRendered);
                playerWithUi.getLiveDataGetter().getLiveVideoInfoState().removeObserver(onVideoInfoState);
                playerWithUi.getLiveDataGetter().getLiveErrorInfo().removeObserver(onPlayerError);
                playerWithUi.getLiveDataGetter().getLiveIsSplitAdPlaying().removeObserver(onSplitAdPlaying);
            }
            // 解绑动画效果
            attachPlayerProxy.unRegisterPlayerUIAnimListener(animListener);
        }
    }

    /**
     * Forces auto play on before asking the manager to play. It does nothing before onViewCreated
     * has built the manager.
     */
    public void startPlay() {
        QQLiveLog.i(TAG, "startPlay");
        if (attachPlayManager != null) {
            setAutoPlayState(true);
            attachPlayManager.startPlay();
        }
    }

    public void setAutoPlayState(boolean isAutoPlay) {
        QQLiveLog.i(TAG, "startEnableAutoPlay");
        if (attachPlayManager != null) {
            attachPlayManager.setAutoPlayState(isAutoPlay);
        }
    }

    /**
     * STATUS_PREPARING refreshes favorites for every proxy, ad proxies included; the pendant logic
     * after that is skipped for ad proxies. While an ad is playing or paused, the pendant is
     * hidden and remembered. The first later status, when the UI state allows it and the player is
     * unlocked, shows it again and clears the flag.
     */
    public void onPlayerStatusChange(Player.PlayerStatus playerStatus) {
        if (playerStatus == Player.PlayerStatus.STATUS_PREPARING) {
            doFavoriteOperation();
        }
        if (attachPlayerProxy != null && attachPlayerProxy.isAdPlayerProxy()) {
            return;
        }
        PendantPanelViewModel pendantViewModel = getPendantViewModel();
        if (pendantViewModel == null) {
            return;
        }
        if (Player.PlayerStatus.STATUS_AD_PLAYING == playerStatus
                || Player.PlayerStatus.STATUS_AD_PAUSE == playerStatus) {
            pendantViewModel.setNeedShow(false);
            needShowPendantAfterAd = true;
        } else if (needShowPendantAfterAd && needShowPendant(playerUiState) && !isLock) {
            pendantViewModel.setNeedShow(true);
            needShowPendantAfterAd = false;
        }
    }

    /**
     * The state is stored even without an activity, so that later pendant decisions use the newest
     * value.
     */
    public void onPlayerUiStateChange(PlayerUiState playerUiState) {
        this.playerUiState = playerUiState;
        if (getActivity() == null) {
            return;
        }
        PendantPanelViewModel pendantViewModel = ViewModelProviders.of(getActivity()).get(PendantPanelViewModel.class);
        boolean needShowPendant = needShowPendant(playerUiState);
        pendantViewModel.setNeedShow(needShowPendant);
    }

    public FeedsAttachPlayManager getAttachPlayManager() {
        return attachPlayManager;
    }

    public PlayerUiState getPlayerUiState() {
        return playerUiState;
    }

    /**
     * False for PURE, SHOW_PANEL or AD_PLAYING, or while locked. A null state counts as showable,
     * so before any UI state arrives an unlocked player gives true.
     */
    private boolean needShowPendant(PlayerUiState playerUiState) {
        return PlayerUiState.PURE != playerUiState
                && PlayerUiState.SHOW_PANEL != playerUiState
                && PlayerUiState.AD_PLAYING != playerUiState
                && !isLock;
    }

    public P getAttachPlayerProxy() {
        return attachPlayerProxy;
    }

    @Override
    public FeedPageLogic createPageLogic(@NonNull RecyclerView recyclerView, Map<String, String> headers, boolean fromTab) {
        // parseVideoIntent inserts items only when the page logic is a HomeFeedPageLogic, which
        // this default provides.
        return new HomeFeedPageLogic(recyclerView, headers, fromTab);
    }

    /**
     * is_first_request is "1" only on this fragment's first call and "0" afterwards.
     * page_request_time is the value stored by afterLoadPage. mExtraParams is merged last, so its
     * keys override the defaults.
     */
    @Override
    public Map<String, String> getExtraPageRequestParams() {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("app_start_times", Long.toString(BusinessConfigKV.KV_APP_START_TIMES.get()));
        extraParams.put("page_request_time", BusinessConfigKV.KV_HOME_PAGE_REQUEST_TIMES.get());
        if (mIsFirstRequest) {
            extraParams.put("is_first_request", "1");
            mIsFirstRequest = false;
        } else {
            extraParams.put("is_first_request", "0");
        }
        if (mExtraParams != null) {
            extraParams.putAll(mExtraParams);
        }
        return extraParams;

    }

    @Override
    public long getExtraRenderDelay() {
        // Rendering waits for the item animator's add duration when there is one, and otherwise
        // does not wait (0).
        if (getRecyclerView() != null && getRecyclerView().getItemAnimator() != null) {
            return getRecyclerView().getItemAnimator().getAddDuration();
        }
        return 0L;
    }

    @Override
    public void afterLoadPage() {
        // Saves the page context's page_request_time so the next request sends it back. An absent
        // or empty value keeps the stored one.
        Map<String, String> pageContext = getPageLogic().getPageContext();
        if (!pageContext.containsKey("page_request_time")) {
            return;
        }
        String pageRequestTime = pageContext.get("page_request_time");
        if (TextUtils.isEmpty(pageRequestTime)) {
            return;
        }
        BusinessConfigKV.KV_HOME_PAGE_REQUEST_TIMES.put(pageRequestTime);
    }

    /**
     * Needs at least a vid or a cid, or it returns before any side effect; title and subtitle are
     * decoded before that check. A mix push is recorded only when type is "mixPush" and the
     * decoded nextAction is not empty. The feed item is inserted, and the error and empty views
     * hidden, only when the page logic is a HomeFeedPageLogic.
     */
    public void parseVideoIntent(@NonNull Intent intent) {
        String vid = intent.getStringExtra("vid");
        String cid = intent.getStringExtra("cid");
        String lid = intent.getStringExtra("lid");
        boolean isOfflineVideo = StringHelper.equal(intent.getStringExtra("is_offline"), "1");
        String episodeFormat = intent.getStringExtra("format");
        String startTime = intent.getStringExtra("startTime_ms");

        String creatorId = intent.getStringExtra("creatorId");
        String creatorName = intent.getStringExtra("creatorName");
        String creatorImage = intent.getStringExtra("creatorImage");
        String creatorLabelText = intent.getStringExtra("creatorLabelText");

        String title = intent.getStringExtra("title");
        String showTitle = intent.getStringExtra("subtitle");
        title = StringHelper.strDecode(title);
        showTitle = StringHelper.strDecode(showTitle);
        if (vid == null && cid == null) {
            QQLiveLog.i(TAG, "parse intent no cid or vid");
            return;
        }
        String mixPushAction = intent.getStringExtra("type");
        // A missing or empty watchTime becomes "0".
        String mixWatchTime = Utils.emptyAs(intent.getStringExtra("watchTime"), "0");
        String nextAction = intent.getStringExtra("nextAction");
        nextAction = nextAction == null ? "" : StringHelper.strDecode(nextAction);
        if (Utils.equals(mixPushAction, "mixPush") && !Utils.isEmpty(nextAction)) {
            long mixWatchTimeLong = 0;
            // A watchTime that cannot be parsed leaves the value at 0 rather than failing the
            // intent.
            try {
                mixWatchTimeLong = Long.parseLong(mixWatchTime);
            } catch (Exception ignored) {
            }
            MixPushActionManager.getInstance().setMixPushParams(new MixPushParams(mixPushAction, nextAction, mixWatchTimeLong));
            hasMixPush = true;
        }
        ProxyContainer.get(ISourcePageTracker.class).trackSourcePagesFromIntent(intent);
        Map<String, String> reportMap = generateReportMap(intent, vid, cid);
        QQLiveLog.i(TAG, "report map =" + reportMap.toString());
        if (getPageLogic() instanceof HomeFeedPageLogic) {
            FeedsInsertParams.Builder builder = new FeedsInsertParams.Builder();
            builder.cid(cid)
                    .vid(vid)
                    .lid(lid)
                    .isOfflineVideo(isOfflineVideo)
                    .format(episodeFormat)
                    .startTime(startTime)
                    .title(title)
                    .subtitle(showTitle)
                    .reportMap(reportMap)
                    .startPlayCurrentRunnable(startPlayCurrentRunnable)
                    .abortPlayerResumeRunnable(abortPlayerResumeRunnable)
                    .creatorId(creatorId)
                    .creatorName(creatorName)
                    .creatorImage(creatorImage)
                    .creatorLabelText(creatorLabelText);
            ((HomeFeedPageLogic) getPageLogic()).insertFeedsItem(builder);
            hideErrorAndEmptyView();
        }
    }


    @NonNull
    private Map<String, String> generateReportMap(@NonNull Intent intent, String vid, String cid) {
        Map<String, String> reportMap = new HashMap<>();
        Serializable reportInfo = intent.getSerializableExtra("refParams");
        if (reportInfo instanceof RefReportInfo) {
            StringHelper.stringToMap(((RefReportInfo) reportInfo).getRefParams(), "&", reportMap, "=");
        } else {
            reportMap.put(VID, vid == null ? "" : vid);
            reportMap.put(CID, cid == null ? "" : cid);
            reportMap.put(LID, "");
            reportMap.put(MOD_ID, PLAY_BOX);
        }
        String feedsPlaySource = intent.getStringExtra("feeds_play_source");
        if (feedsPlaySource != null) {
            reportMap.put("feeds_play_source", feedsPlaySource);
        }
        addMissingFiled(reportMap);
        return reportMap;
    }

    /**
     * Empty hooks for subclasses; the observers registered in addListener call them, and
     * onLaunchVVChanged is called by the launch VV observer.
     */
    public void onFirstFrameRendered(Boolean isFirstFrameRendered) {

    }

    public void onVideoInfoState(Boolean isVideoInfoExist) {
    }

    public void onPlayerError(PlayerErrorInfo playerErrorInfo) {
    }

    public void onLaunchVVChanged(Integer value) {
    }

    public void onSplitAdPlaying(Boolean isPlayingValue) {
    }

    /**
     * 列表中最后一个视频播放完成时回调
     */
    public void onLastVideoPlayCompleted(@NonNull PlayerWithUi player) {
        player.playNextEpisode();
    }

    /**
     * 为当前视频绑定收藏点击处理并查询收藏状态
     */
    private void doFavoriteOperation() {
        // Stops early when there is no proxy, player or video info, or when the favorite status is
        // already 1. The object type is captured now; when the detail callback brings the same cid
        // and vid with a different type, the stored video info is updated and queried again. The
        // initial query runs only for a non-zero object type.
        if (attachPlayerProxy == null) {
            return;
        }
        PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
        if (playerWithUi == null) {
            return;
        }
        VideoInfo videoInfo = playerWithUi.getVideoInfo();
        if (videoInfo == null || videoInfo.getFavoriteStatus() == 1) {
            return;
        }
        attachPlayerProxy.setOnFavoriteClickListener(FavoriteHelper::doFavoriteClick);
        attachPlayerProxy.setFavoriteTipsProxy(favoriteTipsProxyImpl);
        // 记下当前的收藏对象类型，详情变化时与之比较
        int objectType = videoInfo.getFavoriteObjectType();
        attachPlayerProxy.setVideoDetailInfoChangedCallback((newVideoInfo) -> {
            QQLiveLog.i(TAG, "videoDetailInfoChangedCallback " + newVideoInfo + " , " + videoInfo);
            if (TextUtils.equals(videoInfo.getCid(), newVideoInfo.getCid())
                    && TextUtils.equals(videoInfo.getVid(), newVideoInfo.getVid())
                    && newVideoInfo.getFavoriteObjectType() != objectType) {
                videoInfo.setFavoriteObjectType(newVideoInfo.getFavoriteObjectType());
                FavoriteHelper.doFavoriteQuery(videoInfo, attachPlayerProxy);
            }
        });
        if (videoInfo.getFavoriteObjectType() != 0) {
            FavoriteHelper.doFavoriteQuery(videoInfo, attachPlayerProxy);
        } else {
            QQLiveLog.i(TAG, "doFavoriteOperation invalid videoInfo: " + videoInfo);
        }
    }

    /**
     * Receives each value of the current player's video-info LiveData through videoInfoObserver.
     */
    public interface OnVideoInfoChangeListener {
        void onVideoInfoChange(VideoInfo videoInfo);
    }

    public void setOnVideoInfoChangeListener(OnVideoInfoChangeListener onVideoInfoChangeListener) {
        this.onVideoInfoChangeListener = onVideoInfoChangeListener;
    }

    private void onVideoInfoChange(VideoInfo videoInfo) {
        if (onVideoInfoChangeListener != null) {
            onVideoInfoChangeListener.onVideoInfoChange(videoInfo);
        }
    }

    public void setPlayerUIWindowManager(PlayerUIWindowManager playerUIWindowManager) {
        this.playerUIWindowManager = playerUIWindowManager;
    }

    /**
     * Does nothing while the player's current UI state is MOBILE_NETWORK_PAUSE, so that pause is
     * not replaced from outside.
     */
    public void setPlayerUiState(@NonNull PlayerUiState playerUiState) {
        if (attachPlayerProxy == null) {
            return;
        }
        PlayerWithUi playerWithUi = attachPlayerProxy.getPlayer();
        if (playerWithUi == null) {
            return;
        }
        if (playerWithUi.getLiveDataGetter() != null
                && playerWithUi.getLiveDataGetter().getLiveUiState() != null
                //防止改变播放器UI为正常播放状态
                && PlayerUiState.MOBILE_NETWORK_PAUSE == playerWithUi.getLiveDataGetter().getLiveUiState().getValue()) {
            return;
        }
        playerWithUi.setPlayerUiState(playerUiState);
    }

    /**
     * Both toggles are no-ops until a proxy has been attached.
     */
    public void turnOnAutoHideControlBar() {
        if (attachPlayerProxy == null) {
            return;
        }
        attachPlayerProxy.turnOnAutoHideControlBar();
    }

    public void turnOffAutoHideControlBar() {
        if (attachPlayerProxy == null) {
            return;
        }
        attachPlayerProxy.turnOffAutoHideControlBar();
    }

    /**
     * Activity-scoped, so every fragment in the activity shares one pendant panel model. Returns
     * null when the fragment has no activity.
     */
    @Nullable
    private PendantPanelViewModel getPendantViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return ViewModelProviders.of(activity).get(PendantPanelViewModel.class);
    }

    /**
     * Attaches the started player to the play-time and player recorders and, if allowed, to
     * watch-record tracking. It refreshes favorites for non-ad proxies, starts the mix push timer
     * once, hands over the window manager and sets the initial pendant visibility.
     */
    public void onAttachStartPlay(@NonNull BaseFeedsAttachPlayerProxy proxy) {
        if (proxy.getPlayer() != null) {
            PlayTimeRecordManager.getInstance().attachNewPlayer(proxy.getPlayer());
            PlayerRecorder.INSTANCE.attachPlayer(proxy.getPlayer(), proxy.isAdPlayerProxy(), proxy instanceof FullFeedAttachPlayerProxy);
            if (needJoinToWatchRecord()) {
                doRegisterPlayerWithUi();
            }
        }
        if (!(proxy instanceof AdFeedAttachPlayerProxy)) {
            doFavoriteOperation();
        }
        if (hasMixPush) {
            MixPushActionManager.getInstance().startTimer();
            // clear flag
            hasMixPush = false;
        }

        proxy.setPlayerUIWindowManager(playerUIWindowManager);
        initPendantVisibility(proxy);

    }

    private void doRegisterPlayerWithUi() {
        // Uses the current field proxy, which addListener set when the manager attached it, rather
        // than a proxy argument.
        PlayContentStatusChangeManager.getInstance().registerPlayerWithUi(attachPlayerProxy.getPlayer());
    }

    private void initPendantVisibility(@NonNull BaseFeedsAttachPlayerProxy proxy) {
        // The pendant is hidden for ad proxies or while locked, and shown otherwise; the player UI
        // state is not considered here.
        PendantPanelViewModel pendantViewModel = getPendantViewModel();
        if (pendantViewModel == null) {
            return;
        }
        if (proxy.isAdPlayerProxy() || isLock) {
            pendantViewModel.setNeedShow(false);
        } else {
            pendantViewModel.setNeedShow(true);
        }
    }

    private void initLockStateListener() {
        // Only runs when the "toggle_hide_pendent_when_lock" toggle is on. The observer is bound
        // to the activity's lifecycle, so no manual removal is needed.
        if (!ToggleConfigCache.INSTANCE.isToggleOn("toggle_hide_pendent_when_lock")) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewModelProviders.of(activity).get(LockViewModel.class).isLockLiveData().observe(activity, onLockStateChanged);
    }

    private void onLockStateChanged(Boolean isLock) {
        // Null values are ignored. Otherwise the lock flag is stored for later pendant decisions,
        // and the pendant is shown or hidden straight from it, without checking the UI state.
        if (isLock == null) {
            return;
        }
        this.isLock = isLock;
        PendantPanelViewModel pendantViewModel = getPendantViewModel();
        if (pendantViewModel == null) {
            return;
        }
        pendantViewModel.setNeedShow(!isLock);
    }

}

/*
 * Drives the home feed's immersive video list, adding launch-time and request-timing reports,
 * favorite tips and left-menu control state on top of FeedsPlayerFragment. A first-page load
 * reports its start, puts the last local play record into the feed, then tags the request with a
 * refresh type and starts a request timer. The load-finish callbacks end the timer, send a service
 * report, register a one-shot draw callback and, on failure, queue a retry task. When
 * "toggle_delay_create_second_player" is on, the first item fills the screen with no bottom
 * padding until the first scroll or DELAY_MILLIS after the first rendered frame.
 * homeMenuAnimManager is set from outside through setHomeMenuAnimManager.
 */
package com.tencent.submarine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.controller.LeftMenuViewModel;
import com.tencent.submarine.android.component.playerwithui.recorder.LocalPlayRecord;
import com.tencent.submarine.android.component.playerwithui.recorder.LocalPlayRecordRepository;
import com.tencent.submarine.android.component.playerwithui.viewmodel.LockViewModel;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.swipetoloadlayout.FeedRecycleView;
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.fragment.FeedsFragment;
import com.tencent.submarine.business.mvvm.fragment.RequestTimeRecorder;
import com.tencent.submarine.business.mvvm.logic.FeedsInsertParams;
import com.tencent.submarine.business.mvvm.logic.HomeFeedPageLogic;
import com.tencent.submarine.business.mvvm.submarinevm.FeedsFixPageVM;
import com.tencent.submarine.business.networkaction.FeedsRetryTask;
import com.tencent.submarine.business.networkaction.NetworkActionManager;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;
import com.tencent.submarine.business.servicereport.ServiceReportHelper;
import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;
import com.tencent.submarine.favorite.VideoFavoriteTipsShowCallbackImpl;
import com.tencent.submarine.manager.LaunchTimeReportManager;
import com.tencent.submarine.pagemonitor.PageRenderObserver;
import com.tencent.submarine.ui.HomeImmersiveVideoLayoutManager;
import com.tencent.submarine.ui.ImmersiveVideoLayoutManager;
import com.tencent.submarine.ui.activity.HomeActivity;
import com.tencent.submarine.ui.helper.FavoriteTipsHelper;
import com.tencent.submarine.ui.widget.HomeMenuAnimManager;

import java.util.HashMap;
import java.util.Map;

public class HomeFeedsPlayerFragment extends FeedsPlayerFragment {
    /**
     * Delay in milliseconds between the first rendered video frame and the posted loadSecondItem
     * call.
     */
    public static final int DELAY_MILLIS = 4000;

    private static final String TAG = "HomeFeedsPlayerFragment";

    /**
     * Extra key added to first-page requests when getRefreshType maps the load type to a value.
     */
    private static final String PAGE_PARAM_KEY_REFRESH_TYPE = "refresh_type";
    private static final String PAGE_PARAM_VALUE_FIRST_LOAD = "firstLoad";
    private static final String PAGE_PARAM_VALUE_TAB_CHANGE = "tabChange";
    private static final String PAGE_PARAM_VALUE_DRAG = "drag";
    /**
     * Key under which newDramaPageCallback is stored in the adapter context's SimpleExtraMap.
     */
    private static final String EXTRA_KEY_NEW_DRAMA_CALLBACK = "new_drama_callback";


    /**
     * Created in onCreate; onAttachStartPlay dereferences it without a check, so onCreate must run
     * before any attach.
     */
    @Nullable
    private FavoriteTipsHelper favoriteTipsHelper;
    /**
     * Injected by setHomeMenuAnimManager and may be null, which most uses check.
     */
    private HomeMenuAnimManager homeMenuAnimManager;

    /**
     * Last proxy passed to onAttachStartPlay; onLaunchVVChanged reads its current video info.
     */
    private BaseFeedsAttachPlayerProxy attachPlayerProxy;
    /**
     * Assigned only when the delay-second-player toggle is on; while it is null, loadSecondItem
     * returns at once.
     */
    private HomeImmersiveVideoLayoutManager layoutManager;

    /**
     * One-shot guard shared by the scroll path and the delayed path, so the layout change runs
     * once.
     */
    private boolean hasLoadSecondItem = false;
    /**
     * Set only when the activity is a HomeActivity, so onFirstVideoPlayingSuccess is called at
     * most once.
     */
    private boolean isInvokeAfterFirstVideoPlaying;
    /**
     * Makes SHOW_CONTROL_BAR get posted only for the first non-ad attach.
     */
    private boolean isControlBarShowed;

    /**
     * Registered in onLoadFirstPageFinish; onDispatchDrawCallback unregisters it, so one draw is
     * reported per registration.
     */
    private final FeedRecycleView.OnDispatchDrawCallback dispatchDrawCallback = () -> onDispatchDrawCallback();

    /**
     * Maps the menu's show status to LeftMenuState: true gives SHOWING, false gives HIDING.
     */
    private final Observer<Boolean> showStatusObserver = (Boolean aBoolean) ->
            leftMenuStateMutableLiveData.setValue(aBoolean ? LeftMenuState.SHOWING : LeftMenuState.HIDING);

    /**
     * Handed to the adapter through the extra map; each attach must be matched by a detach, since
     * attach adds a menu holder and detach removes one.
     */
    private final FeedsFixPageVM.NewDramaPageCallback newDramaPageCallback = new FeedsFixPageVM.NewDramaPageCallback() {
        @Override
        public void onAttachedToWindow() {
            // A newly attached item resets the player UI to INIT and shows the left view.
            setPlayerUiState(PlayerUiState.INIT);
            if (homeMenuAnimManager != null) {
                homeMenuAnimManager.addMenuHolderCount();
                homeMenuAnimManager.showLeftView();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            if (homeMenuAnimManager != null) {
                homeMenuAnimManager.reduceMenuHolderCount();
            }
        }
    };

    /**
     * Queued on first-page failure; it retries with request type 0 only while no first feeds
     * success is recorded and the adapter is still empty.
     */
    private final FeedsRetryTask retryTask = new FeedsRetryTask() {
        @Override
        public void run() {
            if (!LaunchTimeReportManager.hasFirstFeedsSuccess()) {
                if (getPageLogic().getModuleFeedsAdapter().getItemCount() > 0) {
                    return;
                }
                onAutoRetry(0);
            }
        }
    };
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Asks AsyncInflateManager for BASE_FEED_LAYOUT, passing a lambda that inflates it with
        // the given inflater without attaching to the root.
        return AsyncInflateManager.getInstance().getInflatedView(getContext(), FeedsFragment.BASE_FEED_LAYOUT, container, (context, resid, rootView, asyncMode) ->
                        inflater.inflate(resid, rootView, false),
                false);
    }

    @Override
    public String getRMonitorScene() {
        return "首页滑动";
    }

    @Nullable
    @Override
    public RecyclerView.Adapter createRecyclerViewAdapter() {
        // If the adapter is not a ModuleFeedsAdapter or has no extra map, the cast or put throws;
        // this is caught and logged, and the adapter is returned as is.
        RecyclerView.Adapter adapter = super.createRecyclerViewAdapter();
        // 剧集更新callback回调
        try {
            ModuleFeedsAdapter mAdapter = (ModuleFeedsAdapter) adapter;
            getSimpleExtraMap(mAdapter).put(EXTRA_KEY_NEW_DRAMA_CALLBACK, newDramaPageCallback);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "Failde to insert newDramaPageCallback : " + e.getMessage());
        }
        return adapter;
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createRecyclerViewLayoutManager(@NonNull Context context, @NonNull ModuleDataProvider dataProvider) {
        // Toggle off: the parent's layout manager is used and the layoutManager field stays null.
        if (!ToggleConfigCache.INSTANCE.isToggleOn("toggle_delay_create_second_player")) {
            return super.createRecyclerViewLayoutManager(context, dataProvider);
        }
        layoutManager = new HomeImmersiveVideoLayoutManager(context);
        return layoutManager;
    }

    @Override
    public void onInitRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onInitRecyclerView(recyclerView);
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_delay_create_second_player")) {
            // Zero padding lets the first item fill the list; any nonzero scroll offset then calls
            // doLoadSecondItem.
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dx != 0 || dy != 0) {
                        doLoadSecondItem();
                    }
                }
            });
        }
    }

    /**
     * 第一页数据
     */
    @Override
    public void loadFirstPage(@Nullable final Runnable callback) {
        // Order matters: the start is reported and the local record inserted before the parent
        // begins the request.
        LaunchTimeReportManager.onLoadFirstPage();
        notifyLoadPageDataStart();
        insertLocalRecord();
        super.loadFirstPage(callback);
    }

    @Override
    public void loadFirstPageInternal(@Nullable final Runnable callback, int position, @Nullable Map<String, String> extra, int pageLoadType) {
        // Copies extra so the caller's map is never changed; a null extra becomes an empty map.
        HashMap<String, String> params = extra == null ? new HashMap<>() : new HashMap<>(extra);
        // For example, load type 2 yields "drag", while 4 or any unmapped type yields null and no
        // key is added.
        String refreshType = getRefreshType(pageLoadType);
        if (!TextUtils.isEmpty(refreshType)) {
            params.put(PAGE_PARAM_KEY_REFRESH_TYPE, refreshType);
        }

        super.loadFirstPageInternal(callback, position, params, pageLoadType);
        // The timer starts after the parent issues the request, keyed by position and load type.
        RequestTimeRecorder.startRequest(position, pageLoadType);
    }

    @Override
    public void loadNextPageInternal(@Nullable final Runnable callback, int position) {
        super.loadNextPageInternal(callback, position);
        // Next-page requests are timed with a fixed load type of 4.
        RequestTimeRecorder.startRequest(position, 4);
    }

    @Override
    public void onAttachStartPlay(@NonNull BaseFeedsAttachPlayerProxy attachPlayerProxy) {
        LaunchTimeReportManager.onPlayerAttached();
        this.attachPlayerProxy = attachPlayerProxy;
        favoriteTipsHelper.setAttachPlayerProxy(attachPlayerProxy);
        super.onAttachStartPlay(attachPlayerProxy);
        // Control UI state is set after the parent has handled the attach.
        setControlUIInitState(attachPlayerProxy);
        // Favorite object type 3 shows the tips on attach; type 1 is handled in onLaunchVVChanged.
        if (attachPlayerProxy != null && attachPlayerProxy.getPlayer() != null && attachPlayerProxy.getPlayer().getVideoInfo() != null && attachPlayerProxy.getPlayer().getVideoInfo().getFavoriteObjectType() == 3) {
            favoriteTipsHelper.showFavoriteTips();
        }
    }

    @Override
    public void onAutoRetry(int requestType) {
        super.onAutoRetry(requestType);
        LaunchTimeReportManager.onFirstFeedsRetry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteTipsHelper = new FavoriteTipsHelper();
        // Activity-scoped ViewModel, so other components of the same activity share
        // leftMenuStateMutableLiveData.
        LeftMenuViewModel leftMenuViewModel = new ViewModelProvider(getActivity()).get(LeftMenuViewModel.class);
        leftMenuViewModel.setLiveMenuState(leftMenuStateMutableLiveData);
    }

    @Override
    public void onFirstFrameRendered(Boolean isFirstFrame) {
        super.onFirstFrameRendered(isFirstFrame);
        // A null Boolean counts as false; only a true first frame reports and schedules
        // loadSecondItem.
        if (isFirstFrame != null && isFirstFrame) {
            LaunchTimeReportManager.onFirstVideoFrameRendered(true);
            HandlerUtils.postDelayed(() -> loadSecondItem(), DELAY_MILLIS);
        }
    }

    @Override
    public void onLaunchVVChanged(Integer launchVV) {
        super.onLaunchVVChanged(launchVV);
        // Shows tips when launch VV changes, only for favorite object type 1 and when the type-1
        // callback, cast to VideoFavoriteTipsShowCallbackImpl, agrees.
        if (favoriteTipsProxyImpl != null && favoriteTipsHelper != null) {
            if (attachPlayerProxy != null && attachPlayerProxy.getPlayer() != null
                    && attachPlayerProxy.getPlayer().getVideoInfo() != null
                    && attachPlayerProxy.getPlayer().getVideoInfo().getFavoriteObjectType() == 1
                    && ((VideoFavoriteTipsShowCallbackImpl) favoriteTipsProxyImpl.getCallback(1))
                    .isNeedShowFavoriteTips("")) {
                favoriteTipsHelper.showFavoriteTips();
            }
        }
    }

    @Override
    public void onLoadFirstPageFinish(int listIndex, int errCode, String title, int requestType) {
        // Registered before the parent handles the result, so the draw that follows reaches the
        // callback.
        if (getRecyclerView() != null) {
            getRecyclerView().registerDispatchDrawCallback(dispatchDrawCallback);
        }
        super.onLoadFirstPageFinish(listIndex, errCode, title, requestType);
        LaunchTimeReportManager.onFirstFeedsFinish(errCode);
        notifyLoadPageDataFinish(errCode);
        doRequestFinish(errCode, title, requestType);
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_do_travels_first_page")) {
            // performTravels is posted rather than run in place, and is skipped if the attach
            // manager is gone.
            HandlerUtils.post(() -> {
                if (getAttachPlayManager() != null) {
                    getAttachPlayManager().performTravels();
                }
            });
        }
    }

    @Override
    public void onLoadNextPageFinish(int listIndex, int errCode, String title, int requestType) {
        super.onLoadNextPageFinish(listIndex, errCode, title, requestType);
        doRequestFinish(errCode, title, requestType);
    }

    @Override
    public void onPlayerError(PlayerErrorInfo errorInfo) {
        super.onPlayerError(errorInfo);
        if (errorInfo != null) {
            LaunchTimeReportManager.onPlayerError("" + errorInfo.getWhat());
        }
    }

    @Override
    public void onPlayerStatusChange(Player.PlayerStatus status) {
        LaunchTimeReportManager.onPlayerStateChanged(status);
        // The first STATUS_PLAYING notifies HomeActivity before the parent handles the status.
        if (!isInvokeAfterFirstVideoPlaying && status == Player.PlayerStatus.STATUS_PLAYING) {
            FragmentActivity activity = getActivity();
            QQLiveLog.i(TAG, "onPlayerStatusChange:" + status + " homeActivity:" + activity);
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).onFirstVideoPlayingSuccess();
                isInvokeAfterFirstVideoPlaying = true;
            }
        }

        super.onPlayerStatusChange(status);
    }

    @Override
    public void onPlayerUiStateChange(PlayerUiState state) {
        super.onPlayerUiStateChange(state);
        // Menu animation follows the parent's UI state handling.
        handleHomeMenuAnimation(state);
    }

    @Override
    public void onResume() {
        LaunchTimeReportManager.onPlayerFeedsResume();
        // With autoplay, visibility is reported here; without it, startPlay reports it instead.
        if (enableAutoPlay()) {
            LaunchTimeReportManager.onFeedsPlayerVisible();
        }
        super.onResume();
    }

    @Override
    public void onVideoInfoState(Boolean isSuccess) {
        super.onVideoInfoState(isSuccess);
        if (isSuccess != null && isSuccess) {
            LaunchTimeReportManager.onFirstVideoInfoSuccess();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty, error and loading views are excluded from exposure detection.
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(mEmptyView, true);
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(mErrorView, true);
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(mLoadingView, true);
    }

    @Override
    public void startPlay() {
        super.startPlay();
        if (!enableAutoPlay()) {
            LaunchTimeReportManager.onFeedsPlayerVisible();
        }
    }

    public void setHomeMenuAnimManager(HomeMenuAnimManager homeMenuAnimManager) {
        this.homeMenuAnimManager = homeMenuAnimManager;
    }

    private void handleHomeMenuAnimation(PlayerUiState playerUiState) {
        if (homeMenuAnimManager != null) {
            homeMenuAnimManager.handleHomeMenuAnimation(playerUiState);
            // Runs on every UI state change; LiveData ignores a repeat observe of the same
            // observer with the same owner.
            homeMenuAnimManager.getShowStatusLiveData().observe(this, showStatusObserver);
        }
    }

    private void loadSecondItem() {
        if (layoutManager == null || hasLoadSecondItem) {
            return;
        }
        doLoadSecondItem();
        // Only this delayed path requests a delayed traversal; the scroll path does not.
        getAttachPlayManager().performTraversalDelay();
    }

    private void doLoadSecondItem() {
        if (hasLoadSecondItem) {
            return;
        }
        // Set before posting, so further scroll events do not queue more layout changes.
        hasLoadSecondItem = true;
        HandlerUtils.post(() -> {
            // Both callers are gated on the toggle that creates layoutManager; the first item
            // stops filling the screen and the bottom padding is restored.
            layoutManager.setFirstFullHeight(false);
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setPadding(0, 0, 0, ImmersiveVideoLayoutManager.IM_RECYCLER_PADDING);
            }
        });
    }

    private void notifyLoadPageDataStart() {
        PageRenderObserver.getInstance().onPageStartLoad(this);
    }

    private void notifyLoadPageDataFinish(int errorCode) {
        // Error code 0 counts as success.
        boolean isSuccess = errorCode == 0;
        PageRenderObserver.getInstance().onPageFinishLoad(this, isSuccess, false);

        // retry the first page once the network action manager runs its tasks
        if (!isSuccess && TabManagerHelper.isToggleOn("toggle_first_feeds_connect_auto_retry")) {
            // The retry task acts only while no first feeds success has been recorded.
            NetworkActionManager.getInstance().addActionTask(retryTask);
        }
    }

    private void doRequestFinish(int errorCode, String title, int requestType) {
        // endRequest may return null, in which case nothing is reported.
        PBRequestReportParams pbRequestReportParams = RequestTimeRecorder.endRequest(requestType, errorCode, title);
        if (pbRequestReportParams != null) {
            ServiceReportHelper.doMainFeedsReport(pbRequestReportParams);
        }
    }

    private void onDispatchDrawCallback() {
        LaunchTimeReportManager.onFirstFeedsDraw();
        if (getRecyclerView() != null) {
            getRecyclerView().unregisterDispatchDrawCallback(dispatchDrawCallback);
        }
    }

    private void insertLocalRecord() {
        QQLiveLog.i(TAG, "insertLocalRecord begin");
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_local_play_record")) {
            // The record is cleared right after reading, so it is inserted at most once even when
            // a check below returns early.
            LocalPlayRecord localPlayRecord = LocalPlayRecordRepository.INSTANCE.getLastPlayRecord();
            LocalPlayRecordRepository.INSTANCE.clearLastPlayRecord();
            if (localPlayRecord == null) {
                QQLiveLog.i(TAG, "insertLocalRecord null");
                return;
            }
            // A cid or a vid is needed; if both are empty the record is dropped.
            if (StringUtils.isEmpty(localPlayRecord.getCid()) && StringUtils.isEmpty(localPlayRecord.getVid())) {
                QQLiveLog.e(TAG, "insertLocalRecord empty ID");
                return;
            }
            FeedsInsertParams.Builder insertParams = new FeedsInsertParams.Builder();
            insertParams.cid(localPlayRecord.getCid());
            insertParams.vid(Utils.emptyAs(localPlayRecord.getVid(), ""));
            // The position goes in as text, for example pos 120 becomes "120"; a null vid becomes
            // "".
            insertParams.startTime("" + localPlayRecord.getPos());
            insertParams.isFeed(true);
            ((HomeFeedPageLogic) getPageLogic()).insertFeedsItem(insertParams);
            hideLoading();
        }
    }

    private void setControlUIInitState(BaseFeedsAttachPlayerProxy proxy) {
        // Ad proxies hide the left view and skip the control-bar and lock handling.
        if (proxy.isAdPlayerProxy()) {
            homeMenuAnimManager.hideLeftView();
            return;
        }
        if (!isControlBarShowed) {
            HandlerUtils.post(() -> setPlayerUiState(PlayerUiState.SHOW_CONTROL_BAR));
            isControlBarShowed = true;
        }
        // With the lock toggle on, no initial UI state is set while the screen is locked.
        if (ToggleConfigCache.INSTANCE.isToggleOn("toggle_lock_screen") && getActivity() != null) {
            LockViewModel lockViewModel = new ViewModelProvider(getActivity()).get(LockViewModel.class);
            if (!Boolean.TRUE.equals(lockViewModel.isLockLiveData().getValue())) {
                initPlayerUiStateByLeftMenu();
            }
        } else {
            initPlayerUiStateByLeftMenu();
        }
    }

    private void initPlayerUiStateByLeftMenu() {
        // A showing menu gives INIT_CONTROL_BAR, otherwise INIT; both are posted, not set in
        // place.
        if (homeMenuAnimManager != null && homeMenuAnimManager.isShowing()) {
            HandlerUtils.post(() -> setPlayerUiState(PlayerUiState.INIT_CONTROL_BAR));
        } else {
            HandlerUtils.post(() -> setPlayerUiState(PlayerUiState.INIT));
        }
    }

    /**
     * Returns null for a missing adapter or context; createRecyclerViewAdapter catches the
     * resulting failure.
     */
    private SimpleExtraMap getSimpleExtraMap(ModuleFeedsAdapter mAdapter) {
        if (mAdapter == null) {
            return null;
        }
        AdapterContext context = mAdapter.getContext();
        if (context == null) {
            return null;
        }
        return context.getExtra();
    }

    /**
     * Load types 1, 2 and 6 map to firstLoad, drag and tabChange; other values give null.
     */
    private String getRefreshType(int pageLoadType) {
        switch (pageLoadType) {
            case 1:
                return PAGE_PARAM_VALUE_FIRST_LOAD;
            case 2:
                return PAGE_PARAM_VALUE_DRAG;
            case 6:
                return PAGE_PARAM_VALUE_TAB_CHANGE;
            default:
                break;
        }
        return null;
    }
}

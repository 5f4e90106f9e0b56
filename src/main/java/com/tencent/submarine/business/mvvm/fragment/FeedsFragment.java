/*
 * Shows a paged feed in a RecyclerView inside a swipe-to-load layout, and switches between
 * loading, error and empty views as requests succeed or fail. onCreate reads the arguments into
 * flags. onCreateView binds the views, builds the FeedPageLogic, the list and a RefreshLogic whose
 * pull and load-more listeners call back into this fragment. onViewCreated shows cached data and
 * then requests the first page. Three RefreshingStatus objects track the first, next and previous
 * page requests in flight, and each has a DelayedTask that stops its animation after a timeout.
 * Every completion goes through an onLoad...Finish method, which runs queued callbacks, updates
 * paging state and calls the afterLoadPage hook.
 */
package com.tencent.submarine.business.mvvm.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.basic.component.ui.EmptyView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer.LoadMoreLinearFooter;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.header.RefreshLinearHeader;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.refreshmanager.RefreshLogic;
import com.tencent.submarine.basic.swipetoloadlayout.FeedRecycleView;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.business.mvvm.model.RequestTask;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用的Feed列表Fragment。主要是RecyclerView，也包含加载中，错误页，空白页的逻辑。
 *
 * 封装了加载页逻辑、错误页逻辑、加载更多逻辑、下拉刷新逻辑、recyclerView差异化逻辑、埋点逻辑
 *
 * --1、继承自该Fragment
 * === 实现createPageLogic填入需要使用的页面逻辑
 * --2、需要使用其他adapter，则需要提供createRecyclerViewAdapter的实现
 */

public class FeedsFragment extends CommonFragment {

    /**
     * Passed to DelayedTask.start, which multiplies it by 1000, so 30 gives a delay of 30000 to
     * HandlerUtils.postDelayed before a stuck refresh or load-more animation is stopped.
     */
    private static final int REFRESHING_ANIMATION_TIMEOUT_SECTIONS = 30;
    private static final String TAG = "BaseFeedFragment";
    /**
     * Static, so all instances of this fragment share one counter; it feeds only the "[seq=N]"
     * prefix of log lines, which pairs each request with its completion log.
     */
    private static int sRequestSequenceNumber;

    public static final int BASE_FEED_LAYOUT = R.layout.fragment_base_feed;
    public ArrowLoadingView mLoadingView;
    /**
     * Extra parameters sent with every first, next and previous page request; replaced by the
     * setter or by a pull-to-refresh that carries non-null extras.
     */
    public Map<String, String> mExtraParams;
    /**
     * Filled from the BUNDLE_KEY_BOOLEAN_LOADING_TIPS argument, which is read as a string; shown
     * under the loading view only when it is not empty.
     */
    private String loadingTips;

    public static final String BUNDLE_KEY_STRING_TAB_TITLE = "tab_title";
    public static final String BUNDLE_KEY_BOOLEAN_SHOW_LOADING = "show_loading";
    public static final String BUNDLE_KEY_BOOLEAN_LOADING_TIPS = "loading_tips";
    public static final String BUNDLE_KEY_STRING_LOADING_PAGE_MODE = "loading_page_mode";
    public static final String BUNDLE_KEY_BOOLEAN_ENABLE_PAGE_DATA_DISK_CACHE = "enable_page_data_disk_cache";
    public static final String BUNDLE_KEY_BOOLEAN_DISABLE_LOAD_MORE = "disable_load_more";
    public static final String BUNDLE_KEY_STRING_LOADED_FOOTER_MODE = "loaded_footer_mode";
    public static final String BUNDLE_KEY_INTEGER_RETRY_TIMES = "retry_times";

    /**
     * Read from the "feed_fragment_page_request_param" argument; its params map is handed to
     * createPageLogic, and null here gives null page params.
     */
    public PageRequestParam mPageRequestParam;
    private FeedRecycleView mRecyclerView;
    public ErrorView mErrorView;
    public EmptyView mEmptyView;
    private View mBottomLine;

    // 当前加载任务是否是由用户操作触发的，如果是由于用户下拉刷新，那么显示错误信息
    private boolean mUserRefreshingOrLoadingMore;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshLogic mRefreshLogic;
    /**
     * When true, getRefreshHeaderView and getRefreshListener return null, so RefreshLogic is built
     * without a pull header or refresh listener.
     */
    private boolean mDisablePullRefresh;
    /**
     * When true, no load-more footer or listener is created, and enableLoadMore does nothing;
     * disableLoadMore still runs.
     */
    private boolean mDisableLoadMore;
    private boolean mDisableErrorToast;
    private boolean mShowLoading;
    private boolean mShowLoadedFooter;
    private boolean mEnablePageDataDiskCache;
    private boolean mDisableCheckPrePage;
    private boolean mDisableCheckNextPage;
    private boolean mDisableEmptyView;
    /**
     * Created in loadArguments only for a non-zero retry_times argument; while null, failed
     * first-page loads are never retried automatically.
     */
    @Nullable
    private AutoRetryLogic mAutoRetryLogic;

    /**
     * Each DelayedTask is started only by a user-triggered load. It is run early by the matching
     * finish callback and cancelled in onDestroyView, so the animation stops on completion or
     * after the timeout, whichever comes first.
     */
    private @NonNull
    DelayedTask mStopRefreshingAnimationTask = new DelayedTask();
    private @NonNull
    DelayedTask mStopLoadingMoreAnimationTask = new DelayedTask();
    private @NonNull
    DelayedTask mStopPullRefreshingAnimationTask = new DelayedTask();

    private FeedPageLogic mPageLogic;

    /**
     * Each status has a non-null request task while its load is in flight. Calls made meanwhile
     * queue their callbacks instead of starting a second request; the three are for the first
     * page, the next page and the previous page.
     */
    private @NonNull
    RefreshingStatus mRefreshingStatus = new RefreshingStatus();
    private @NonNull
    RefreshingStatus mLoadingMoreStatus = new RefreshingStatus();
    private @NonNull
    RefreshingStatus mPullingStatus = new RefreshingStatus();

    /**
     * 创建对应的Fragment的view
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(BASE_FEED_LAYOUT, container, false);
    }

    /**
     * 加载页面分页逻辑
     */
    public FeedPageLogic createPageLogic(@NonNull RecyclerView recyclerView, Map<String, String> pageParams, boolean enablePageDataDiskCache) {
        // Called once from initPageLogic, after bindViews has found the RecyclerView; subclasses
        // override it to supply their own page logic.
        return new FeedPageLogic(recyclerView, pageParams, enablePageDataDiskCache);
    }

    /**
     * RecyclerView的adapter提供源
     */
    public @Nullable
    RecyclerView.Adapter createRecyclerViewAdapter() {
        // Runs in initRecyclerView after initPageLogic, so mPageLogic is already set; an override
        // may return a different adapter.
        return mPageLogic.getModuleFeedsAdapter();
    }

    /**
     * RecyclerView的布局提供源
     */
    public @NonNull
    RecyclerView.LayoutManager createRecyclerViewLayoutManager(@NonNull Context context, @NonNull ModuleDataProvider dataProvider) {
        // The default ignores dataProvider; an override can use it to choose, for example, a grid
        // layout per module.
        return new LinearLayoutManager(context);
    }

    /**
     * Must run before initPageLogic and initRecyclerView, because both read mRecyclerView and the
     * other view fields set here.
     */
    private void bindViews(View rootView) {
        mSwipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        mRecyclerView = rootView.findViewById(R.id.swipe_target);
        mErrorView = rootView.findViewById(R.id.error_view);
        // Clicking the error view's retry or the empty view reloads the first page as a user
        // action (load type 3). EventCollector calls wrap the click so the reporting library sees
        // it.
        mErrorView.setOnRetryClick(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            retryLoadFirstPage(3);
            EventCollector.getInstance().onViewClicked(v);
        });
        mEmptyView = rootView.findViewById(R.id.empty_view);
        mLoadingView = rootView.findViewById(R.id.loading_view);
        mEmptyView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            retryLoadFirstPage(3);
            EventCollector.getInstance().onViewClicked(v);
        });

        // The init hooks run after the click listeners are attached, so subclasses can restyle
        // these views; mShowLoading and loadingTips are already set because loadArguments ran in
        // onCreate.
        initErrorView(mErrorView);
        initEmptyView(mEmptyView);
        initLoadingView(mLoadingView);
        mBottomLine = rootView.findViewById(R.id.bottom_line);
        // isImmersiveMode returns false here, so the bottom line is hidden unless a subclass
        // overrides it to return true.
        if (!isImmersiveMode()) {
            mBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility follows the show_loading argument; the tips text is applied only when the
     * loading_tips argument held a non-empty string.
     */
    public void initLoadingView(@NonNull ArrowLoadingView loadingView) {
        if (loadingView != null) {
            if (mShowLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(loadingTips)) {
            mLoadingView.setBottomTips(loadingTips);
        }
    }

    /**
     * The layout manager must be set before the adapter. Blocking descendant focus keeps item
     * views from taking focus and scrolling the list, and an item view cache of 0 sends off-screen
     * views straight to the recycled pool. onInitRecyclerView runs last so subclasses see a fully
     * set-up list.
     */
    public void initRecyclerView() {
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(createRecyclerViewLayoutManager(mRecyclerView.getContext(), mPageLogic.getModuleDataProvider()));
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setAdapter(createRecyclerViewAdapter());

        onInitRecyclerView(mRecyclerView);
    }

    public void onInitRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    public void initErrorView(@NonNull ErrorView errorView) {
    }

    public void initEmptyView(@NonNull EmptyView emptyView) {

    }

    private void initPageLogic() {
        mPageLogic = createPageLogic(mRecyclerView, getPageParams(), mEnablePageDataDiskCache);
        // Whether the loaded-all footer shows comes from the BUNDLE_KEY_STRING_LOADED_FOOTER_MODE
        // argument, which is read as a boolean.
        mPageLogic.addEndFooter(mShowLoadedFooter);
    }

    private void initReport() {
        // Tags the error view's retry button with element id "retry_btn" so the VideoReportUtils
        // reporting identifies its clicks and exposures.
        View retryView = mErrorView.getRetryView();
        VideoReportUtils.setElementId(retryView, "retry_btn");
        VideoReportUtils.resetElementParams(retryView);
    }

    /**
     * 检查是否有下一页
     * 如果有设置成可加载更多，否则设置成不可加载
     * 如果mDisableLoadMore为true则不设置了。
     */
    private void checkNextPage() {
        // With the check disabled, load-more state is left as is; onLoadFirstPageFinish then
        // enables it on every successful first-page load.
        if (mDisableCheckNextPage) {
            return;
        }
        if (mPageLogic.hasNextPage()) {
            enableLoadMore();
        } else {
            QQLiveLog.i(TAG, "no more page");
            disableLoadMore();
        }
    }

    private void checkPrePage() {
        if (mDisableCheckPrePage) {
            return;
        }
        // Pre-page loading is enabled only if RefreshLogic does not already have it on; with no
        // previous page it is always turned off.
        if (mPageLogic.hasPrePage()) {
            if (!mRefreshLogic.isPrePageRefreshEnable()) {
                mRefreshLogic.enableLoadPrePage();
            }
        } else {
            QQLiveLog.i(TAG, "no more pre page");
            mRefreshLogic.disableLoadPrePage();
        }
    }

    /**
     * 设置加载更多为不可见
     */
    private void disableLoadMore() {
        mRefreshLogic.disableLoadMore();
    }

    private void enableLoadMore() {
        // The disable_load_more argument overrides paging state, so a fragment built with it never
        // gets load-more back.
        if (!mDisableLoadMore) {
            mRefreshLogic.enableLoadMore();
        }
    }

    /**
     * 隐藏错误页
     */
    private void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * 隐藏空页
     */
    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 页面加载完成后调用，供子类覆盖
     */
    public void afterLoadPage() {

    }

    /**
     * 实现ErrorView回退按钮事件
     * @param listener listener
     */
    public void setErrorBackClickListener(View.OnClickListener listener) {
        mErrorView.setBackClick(listener);
    }

    /**
     * After this call, a first-page failure with errorType 1 and no items shows the error view
     * instead of the empty view.
     */
    public void disableEmptyView() {
        mDisableEmptyView = true;
    }

    /**
     * 关闭errorToast展示
     */
    public void disableErrorToast() {
        mDisableErrorToast = true;
    }

    /**
     * 关闭CheckNextPage
     */
    public void disableCheckNextPage() {
        mDisableCheckNextPage = true;
    }

    public void hideErrorAndEmptyView() {
        hideErrorView();
        hideEmptyView();
    }

    public boolean hasNextPage() {
        return mPageLogic.hasNextPage();
    }

    public boolean hasPrePage() {
        return mPageLogic.hasPrePage();
    }

    public boolean isLoadingNextPage() {
        return mLoadingMoreStatus.isRefreshing();
    }

    public boolean isLoadingForPrePage() {
        return mPullingStatus.isRefreshing();
    }

    /**
     * Not treated as user-triggered: no animation timeout is started, and a failure on an already
     * loaded page shows no toast unless another user load is pending.
     */
    public void loadFirstPage(@Nullable Runnable callback) {
        loadFirstPageInternal(callback, newRequestSequenceNumber(), getExtraPageRequestParams(), 1);
    }

    public void loadFirstPageInternal(@Nullable Runnable callback, int sequenceNumber, @Nullable Map<String, String> extraParams, int loadType) {
        String logPrefix = formatSequenceNumber(sequenceNumber);
        QQLiveLog.i(TAG, logPrefix + "load first page.");
        // A first-page request is already in flight, so the callback joins its completion list and
        // no second request is sent. The loading view is hidden, which cancels the one
        // retryLoadFirstPage may just have shown.
        if (mRefreshingStatus.isRefreshing()) {
            QQLiveLog.i(TAG, logPrefix + "is refreshing, ignore.");
            mRefreshingStatus.appendCompletionRunnable(callback);
            hideLoading();
            return;
        }
        // The lambda carries this call's sequence number into onLoadFirstPageFinish so the
        // completion log matches the request log.
        RequestTask task = mPageLogic.loadFirstPage(
                (errorType, errorCode, errorMessage) -> onLoadFirstPageFinish(errorType, errorCode, errorMessage, sequenceNumber),
                extraParams);
        mRefreshingStatus.start(task, callback);
    }

    /**
     * 加载下一页，如上一次加载未结束，忽略本次调用。
     */
    public void loadNextPage(@Nullable Runnable completionCallback) {
        loadNextPageInternal(completionCallback, newRequestSequenceNumber());
    }

    /**
     * 加载下一页，如上一次加载未结束，忽略本次调用。
     */
    public void loadNextPageInternal(@Nullable Runnable completionCallback, int sequenceNumber) {
        // A first-page load in flight blocks paging forward entirely: the request is dropped and
        // its completion callback is not kept.
        if (mRefreshingStatus.isRefreshing()) {
            QQLiveLog.i(TAG, "Is loading.");
            return;
        }

        String logPrefix = formatSequenceNumber(sequenceNumber);
        QQLiveLog.i(TAG, logPrefix + "load next page.");
        // Unlike the case above, a next-page load already in flight keeps the new callback; it
        // runs when that load finishes.
        if (mLoadingMoreStatus.isRefreshing()) {
            QQLiveLog.i(TAG, logPrefix + "is loading more, ignore.");
            mLoadingMoreStatus.appendCompletionRunnable(completionCallback);
            return;
        }
        RequestTask task = mPageLogic.loadNextPage(
                ((errorType, errorCode, errorMessage) -> onLoadNextPageFinish(errorType, errorCode, errorMessage, sequenceNumber)),
                getExtraPageRequestParams());
        mLoadingMoreStatus.start(task, completionCallback);
    }

    public void loadPrePage(@Nullable Runnable callback) {
        loadPrePageInternal(callback, newRequestSequenceNumber());
    }

    /**
     * The extraParams and loadType arguments are not read here. The request always uses
     * getExtraPageRequestParams, and the pull animation is stopped after the timeout if no
     * completion arrives.
     */
    public void loadPrePageByUser(@Nullable Runnable callback, @Nullable Map<String, String> extraParams, int loadType) {
        QQLiveLog.i(TAG, "load pre page by user");
        mUserRefreshingOrLoadingMore = true;

        mStopPullRefreshingAnimationTask.start(() -> mRefreshLogic.stopRefreshing(), REFRESHING_ANIMATION_TIMEOUT_SECTIONS);
        loadPrePageInternal(callback, newRequestSequenceNumber());
    }

    /**
     * Only a previous-page load in flight blocks this one; first-page and next-page loads do not.
     */
    private void loadPrePageInternal(@Nullable Runnable callback, int sequenceNumber) {
        String logPrefix = formatSequenceNumber(sequenceNumber);
        QQLiveLog.i(TAG, logPrefix + "load pre page.");
        if (mPullingStatus.isRefreshing()) {
            QQLiveLog.i(TAG, logPrefix + "is pulling more, ignore.");
            mPullingStatus.appendCompletionRunnable(callback);
            return;
        }
        RequestTask task = mPageLogic.loadPrePage(
                ((errorType, errorCode, errorMessage) -> onLoadPrePageFinish(errorType, errorCode, errorMessage, sequenceNumber)),
                getExtraPageRequestParams());
        mPullingStatus.start(task, callback);
    }

    /**
     * 分页请求时额外携带的参数
     */
    public Map<String, String> getExtraPageRequestParams() {
        return mExtraParams;
    }

    /**
     * 设置分页请求时额外携带的参数
     */
    public void setExtraPageRequestParams(Map<String, String> params) {
        mExtraParams = params;
    }

    /**
     * Read once by initRefreshLogic; null keeps the swipe layout from triggering next-page loads.
     */
    public RefreshLogic.IOnLoadMoreListener getLoadMoreListener() {
        if (mDisableLoadMore) {
            return null;
        }
        return this::loadNextPageByUser;
    }

    public FeedPageLogic getPageLogic() {
        return mPageLogic;
    }

    private Map<String, String> getPageParams() {
        return mPageRequestParam != null ? mPageRequestParam.params : null;
    }

    public FeedRecycleView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * A new header view is built per call using getActivity, so this must run while the fragment
     * is attached.
     */
    public View getRefreshHeaderView() {
        if (mDisablePullRefresh) {
            return null;
        }
        return new RefreshLinearHeader(getActivity());
    }

    /**
     * 下拉刷新回调
     */
    public RefreshLogic.IOnRefreshListener getRefreshListener() {
        if (mDisablePullRefresh) {
            return null;
        }
        return this::loadFirstPageByUser;
    }

    /**
     * 供业务扩展返回非null的footer view，实现页尾。
     */
    public View getLoadMoreFooterView() {
        if (mDisableLoadMore) {
            return null;
        }
        return new LoadMoreLinearFooter(getActivity());
    }

    /**
     * Each flag keeps its current field value when its key is missing. For example, an absent
     * disable_load_more leaves mDisableLoadMore false.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // The value is cast directly, so a different type stored under this key throws
        // ClassCastException in onCreate.
        mPageRequestParam = (PageRequestParam) arguments.get("feed_fragment_page_request_param");
        mEnablePageDataDiskCache = arguments.getBoolean(BUNDLE_KEY_BOOLEAN_ENABLE_PAGE_DATA_DISK_CACHE, mEnablePageDataDiskCache);
        mDisablePullRefresh = arguments.getBoolean("disable_pull_refresh", mDisablePullRefresh);
        mDisableLoadMore = arguments.getBoolean(BUNDLE_KEY_BOOLEAN_DISABLE_LOAD_MORE, mDisableLoadMore);
        mShowLoading = arguments.getBoolean(BUNDLE_KEY_BOOLEAN_SHOW_LOADING, mShowLoading);
        mShowLoadedFooter = arguments.getBoolean(BUNDLE_KEY_STRING_LOADED_FOOTER_MODE, mShowLoadedFooter);
        loadingTips = arguments.getString(BUNDLE_KEY_BOOLEAN_LOADING_TIPS);

        // For example, retry_times 3 creates an AutoRetryLogic with 3 that calls onAutoRetry; 0 or
        // an absent key creates none.
        int retryTimes = arguments.getInt(BUNDLE_KEY_INTEGER_RETRY_TIMES, 0);
        if (retryTimes != 0) {
            mAutoRetryLogic = new AutoRetryLogic(retryTimes, this::onAutoRetry);
        }
    }

    public boolean isImmersiveMode() {
        return false;
    }

    /**
     * Each automatic retry reloads the first page as if the user had tapped retry, with load type
     * 5.
     */
    public void onAutoRetry(int retryTimes) {
        QQLiveLog.i(TAG, "retry times:" + retryTimes);
        retryLoadFirstPage(5);
    }

    /**
     * 携带额外请求参数刷新页面
     */
    public void onRefreshWithExtraParams(@Nullable Map<String, String> extraParams) {
        // mRefreshLogic is only built in onCreateView, so a call before the view exists is
        // ignored.
        if (mRefreshLogic == null) {
            return;
        }
        mRefreshLogic.onRefreshWithExtraParams(extraParams);
    }

    private void loadFirstPageByUser(@Nullable Runnable callback, @Nullable Map<String, String> extraParams, int loadType) {
        QQLiveLog.i(TAG, "load first page by user");

        // Non-null extras replace mExtraParams for this and all later requests, including next and
        // previous pages; null keeps the previous extras.
        if (extraParams != null) {
            this.mExtraParams = extraParams;
            QQLiveLog.i(TAG, "extraParams is: " + extraParams);
        }

        mUserRefreshingOrLoadingMore = true;

        // start cancels any earlier pending stop, so only the newest pull refresh has a timeout;
        // onLoadFirstPageFinish runs it early.
        mStopRefreshingAnimationTask.start(() -> mRefreshLogic.stopRefreshing(), REFRESHING_ANIMATION_TIMEOUT_SECTIONS);
        loadFirstPageInternal(callback, newRequestSequenceNumber(), getExtraPageRequestParams(), loadType);
    }

    private void loadNextPageByUser(@Nullable Runnable callback) {
        QQLiveLog.i(TAG, "load next page by user");
        mUserRefreshingOrLoadingMore = true;

        mStopLoadingMoreAnimationTask.start(() -> mRefreshLogic.stopLoadingMore(), REFRESHING_ANIMATION_TIMEOUT_SECTIONS);
        loadNextPageInternal(callback, newRequestSequenceNumber());
    }

    /**
     * Post-increment, so the first request gets 0; the counter only labels log lines.
     */
    private static int newRequestSequenceNumber() {
        return sRequestSequenceNumber++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read here, before onCreateView, because bindViews, initPageLogic and
        // initRefreshLogic read the flags.
        loadArguments();
    }

    @SuppressLint("DefaultLocale")
    private static @NonNull
    String formatSequenceNumber(int sequenceNumber) {
        // For example, 5 becomes "[seq=5]".
        return String.format("[seq=%d]", sequenceNumber);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Order matters: bindViews sets the views, initPageLogic needs mRecyclerView,
        // initRecyclerView needs mPageLogic, initReport needs mErrorView, and initRefreshLogic
        // needs mSwipeToLoadLayout.
        View rootView = createView(layoutInflater, viewGroup);
        bindViews(rootView);
        initPageLogic();
        initRecyclerView();
        initReport();
        initRefreshLogic();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending timeouts keeps their stop actions from running against the
        // destroyed view.
        mStopRefreshingAnimationTask.cancel();
        mStopLoadingMoreAnimationTask.cancel();
        mStopPullRefreshingAnimationTask.cancel();
        handleDestroyView(mRecyclerView);
    }


    public void handleDestroyView(FeedRecycleView recyclerView) {

    }

    /**
     * 加载第一页完成回调
     */
    @SuppressLint("DefaultLocale")
    public void onLoadFirstPageFinish(int errorType, int errorCode, String errorMessage, int sequenceNumber) {

        // Runs the stop-refreshing action now if a pull refresh started one; for non-user loads
        // nothing is pending and this does nothing.
        mStopRefreshingAnimationTask.execute();
        // Captured first because onLoadPageFinish resets the flag to false on the next line.
        boolean userRefreshing = mUserRefreshingOrLoadingMore;
        // Runs queued callbacks and checkNextPage before the success or error handling below, so
        // callbacks always see the request as finished.
        onLoadPageFinish(mRefreshingStatus);

        String logPrefix = formatSequenceNumber(sequenceNumber);
        if (errorType == 0) {
            QQLiveLog.i(TAG, logPrefix + "load data succeeded.");
            hideErrorAndEmptyView();
            // Needed when next-page checking is disabled: checkNextPage returned early, so this is
            // the only place load-more gets enabled.
            if (mDisableCheckNextPage || mPageLogic.hasNextPage()) {
                enableLoadMore();
            }
        } else {
            QQLiveLog.e(TAG, logPrefix + String.format("load data failed: errorType=%d, errorCode=%d, %s", errorType, errorCode, errorMessage));
            // 已加载过则需要判断下是否需要提示错误toast
            if (mPageLogic.isFirstPageReceived()) {
                // 若是用户主动下拉刷新导致的，需要展示toast提示
                if (userRefreshing) {
                    showErrorToast(errorType, errorCode);
                }
            } else {
                // No first page has arrived yet, so what shows depends on the adapter. Items
                // loaded from cache in onViewCreated keep the list visible, and the method returns
                // without an error page or auto-retry.
                RecyclerView.Adapter adapter = mPageLogic.getModuleFeedsAdapter();
                if (adapter.getItemCount() <= 0) {
                    // 如果有缓存数据，就不显示错误页面，否则显示空页面或错误页面
                    if (errorType == 1 && !mDisableEmptyView) {
                        showEmptyView();
                    } else {
                        showErrorView(errorType, errorCode);
                    }
                } else {
                    return;
                }
            }

            // Reached after a failure on an already loaded page or one that showed the empty or
            // error view; not reached when cached items kept the list.
            if (mAutoRetryLogic != null) {
                mAutoRetryLogic.startRetry();
            }
        }
    }

    /**
     * 加载下一页完成回调
     */
    public void onLoadNextPageFinish(int errorType, int errorCode, String errorMessage, int sequenceNumber) {
        String logPrefix = formatSequenceNumber(sequenceNumber);
        if (errorType == 0) {
            // 加载下一页成功时的回调

            QQLiveLog.i(TAG, logPrefix + "load next page succeeded");
            // 加载下一页成功，则不再展示错误页面和空数据页
            hideErrorAndEmptyView();
        } else {
            // 加载下一页失败时的回调
            QQLiveLog.e(TAG, logPrefix + "load next page failed: " + errorCode + ", " + errorMessage);
            // The flag is read before onLoadPageFinish clears it, so a toast appears only for a
            // user-triggered next-page load.
            if (mUserRefreshingOrLoadingMore) {
                showErrorToast(errorType, errorCode);
            }
        }

        // The animation stops before the status finishes, so queued callbacks run after the footer
        // has stopped.
        mStopLoadingMoreAnimationTask.execute();
        onLoadPageFinish(mLoadingMoreStatus);
    }

    /**
     * Same pattern as onLoadNextPageFinish, but it stops the pull animation and finishes through
     * the pre-page variant, which checks the previous page instead of the next.
     */
    private void onLoadPrePageFinish(int errorType, int errorCode, String errorMessage, int sequenceNumber) {
        String logPrefix = formatSequenceNumber(sequenceNumber);
        if (errorType == 0) {
            QQLiveLog.i(TAG, logPrefix + "load pre page succeeded");
            hideErrorAndEmptyView();
        } else {
            // 加载前一页失败时的回调
            QQLiveLog.e(TAG, logPrefix + "load pre page failed: " + errorCode + ", " + errorMessage);
            if (mUserRefreshingOrLoadingMore) {
                showErrorToast(errorType, errorCode);
            }
        }

        mStopPullRefreshingAnimationTask.execute();
        onLoadPrePageFinish(mPullingStatus);
    }

    /**
     * 不管成功失败，onLoadPageFinish 都会被执行
     */
    private void onLoadPageFinish(RefreshingStatus status) {
        // One flag is shared by all three load kinds, so finishing any load clears the
        // user-triggered mark for a load still in flight.
        status.finish();
        mUserRefreshingOrLoadingMore = false;

        checkNextPage();

        afterLoadPage();
    }

    /**
     * Matches onLoadPageFinish except that it updates pre-page availability rather than load-more.
     */
    private void onLoadPrePageFinish(RefreshingStatus status) {
        status.finish();
        mUserRefreshingOrLoadingMore = false;

        checkPrePage();

        afterLoadPage();
    }

    /**
     * 先加载缓存数据，再请求第一页
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Cached data is shown first so the list is not empty while the network request runs; that
        // also decides whether a failure later shows an error page.
        mPageLogic.loadPageFromCache();
        loadFirstPage(null);
    }

    private void retryLoadFirstPage(int loadType) {
        QQLiveLog.i(TAG, "retry load first page");

        // Marks the retry as user-triggered, so a failure on an already loaded page shows a toast.
        // No animation timeout is started here, because the loading view is used instead of the
        // pull header.
        mUserRefreshingOrLoadingMore = true;

        hideErrorAndEmptyView();
        showLoading();
        loadFirstPageInternal(null, newRequestSequenceNumber(), getExtraPageRequestParams(), loadType);
    }

    /**
     * 显示空白页
     */
    public void showEmptyView() {
        hideErrorView();
        // Load-more is turned off so the empty page cannot trigger next-page requests.
        disableLoadMore();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void showErrorToast(int errorType, int errorCode) {
        // An errorCode of 0 shows no toast even on failure, and so does disableErrorToast.
        // errorType 1 always gets the generic error; other types get the network error only when
        // NetworkUtil reports no connection.
        if (errorCode != 0 && !mDisableErrorToast) {
            Resources resources = mErrorView.getContext().getResources();
            if (errorType == 1) {
                ToastHelper.showShortToast(getContext(), resources.getString(R.string.common_error));
            } else {
                boolean isConnected = NetworkUtil.isConnected();
                if (isConnected) {
                    ToastHelper.showShortToast(getContext(), resources.getString(R.string.common_error));
                } else {
                    ToastHelper.showShortToast(getContext(), resources.getString(R.string.network_error));
                }
            }
        }
    }

    /**
     * 显示错误页
     */
    @SuppressLint("DefaultLocale")
    public void showErrorView(int errorType, int errorCode) {
        // errorType 0 means success in every finish callback, so no error page is shown for it.
        if (errorType == 0) {
            return;
        }

        hideEmptyView();
        disableLoadMore();
        Resources resources = mErrorView.getResources();
        if (errorType == 1) {
            mErrorView.setTitle(resources.getString(R.string.common_error));
        } else {
            boolean isConnected = NetworkUtil.isConnected();
            if (isConnected) {
                mErrorView.setTitle(resources.getString(R.string.common_error));
            } else {
                mErrorView.setTitle(resources.getString(R.string.network_error));
            }
        }
        // The subtitle is the error-code label followed by the number, for example "<label> 404".
        mErrorView.setSubtitle(String.format("%s %d", resources.getString(R.string.error_code), errorCode));

        mErrorView.setVisibility(View.VISIBLE);
    }

    private void initRefreshLogic() {
        // Either view may be null when pull refresh or load more is disabled, and the listeners
        // may be null too. Exposure detection is turned off for the header and footer so reporting
        // skips them.
        View headerView = getRefreshHeaderView();
        View bottomFooterView = getLoadMoreFooterView();
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(headerView, true);
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(bottomFooterView, true);
        mRefreshLogic = new RefreshLogic.Builder(mSwipeToLoadLayout)
                .setHeaderView(headerView)
                .setRefreshListener(getRefreshListener())
                .setFooterView(bottomFooterView)
                .setLoadMoreListener(getLoadMoreListener())
                .build();
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            // Logs at error level whether the view is shown and visible, to trace loading-view
            // state when the in-flight first-page path hides it.
            QQLiveLog.e(TAG, "hideLoading isShown: " + mLoadingView.isShown() + ", visible: " + (mLoadingView.getVisibility() == View.VISIBLE));
        }
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (mLoadingView != null && mShowLoading) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public String getRMonitorScene() {
        return "";
    }

    /**
     * The constructor is private, so only the enclosing fragment creates these. mRequestTask being
     * non-null is the only in-flight marker, and mCompletions holds callbacks to run once on
     * finish.
     */
    public static class RefreshingStatus {
        public List<Runnable> mCompletions;
        public RequestTask mRequestTask;

        private RefreshingStatus() {
        }

        /**
         * The list is created even for a null completion, but null is never added.
         */
        public void appendCompletionRunnable(@Nullable Runnable completion) {
            if (mCompletions == null) {
                mCompletions = new ArrayList<>();
            }
            if (completion != null) {
                mCompletions.add(completion);
            }
        }

        /**
         * Runs callbacks in the order they were added, then drops the list and the task so the
         * next start begins empty.
         */
        public void finish() {
            if (mCompletions != null) {
                for (Runnable r : mCompletions) {
                    if (r != null) {
                        r.run();
                    }
                }
                mCompletions = null;
            }
            mRequestTask = null;
        }

        public boolean isRefreshing() {
            return mRequestTask != null;
        }

        /**
         * The callback is queued before the task is stored; both go in a single call so
         * isRefreshing becomes true right away.
         */
        public void start(@NonNull RequestTask requestTask, Runnable callback) {
            appendCompletionRunnable(callback);
            this.mRequestTask = requestTask;
        }
    }

    /**
     * Holds at most one pending runnable posted through HandlerUtils. It either fires after its
     * delay or is run early by execute, but not both in one start.
     */
    public static class DelayedTask {
        private Runnable mTask;

        private DelayedTask() {
        }

        /**
         * The posted copy is removed before running, so an early execute is not followed by a
         * second run when the delay ends.
         */
        public void execute() {
            if (mTask != null) {
                HandlerUtils.removeCallbacks(mTask);
                mTask.run();
                mTask = null;
            }
        }

        public void start(@NonNull Runnable task, int timeoutSections) {
            // An earlier pending task is removed first, so only the newest one can fire;
            // timeoutSections 30 posts it with a delay of 30000.
            cancel();
            mTask = task;
            HandlerUtils.postDelayed(mTask, timeoutSections * 1000);
        }

        public void cancel() {
            // Removes the posted runnable without running it; does nothing when nothing is
            // pending.
            if (mTask != null) {
                HandlerUtils.removeCallbacks(mTask);
                mTask = null;
            }
        }
    }
}

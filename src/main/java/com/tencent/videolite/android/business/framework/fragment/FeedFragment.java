/*
 * Shows a paged feed for one channel in a vertical list and drives its loads through a
 * DataRefreshPresenter. The lifecycle order matters: onCreate stores the host activity and bundle,
 * onCreateView inflates and configures the list, and onActivityCreated builds the presenter and
 * starts the first load. For each load the presenter asks onDataRequest for a payload and passes
 * the reply to parseResponse. parseResponse turns items into models and saves paging contexts for
 * the next pull-down or load-more request. The request object and the two context strings are
 * state shared between these two steps, and subclasses change behaviour through the empty
 * protected hooks at the end.
 */
package com.tencent.videolite.android.business.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingPlaceHolderView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.framework.impression.ReportSession;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback.LoadResult;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.FeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.FeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.model.FeedFragmentBundleBean;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedFragment extends ReportingFragment {
    /**
     * View references filled by findViews from the inflated layout; they stay null until
     * onCreateView runs.
     */
    protected ImpressionRecyclerView recyclerView;
    protected SwipeToLoadLayout swipeLayout;
    protected LoadingPlaceHolderView loadingView;
    protected CommonEmptyView emptyView;
    protected View rootView;

    /**
     * Built once by createRequest on the first non-custom load and then reused, with its context
     * fields rewritten for each load.
     */
    protected FeedListRequest request;

    /**
     * Set true by onVisibilityChanged(boolean) and false by onParentVisibilityChanged.
     */
    protected boolean isShown = false;

    /**
     * Paging tokens from earlier replies: refreshContext is sent with pull-down refreshes and
     * pageContext with load-more, and both start empty.
     */
    protected String refreshContext = "";
    protected String pageContext = "";

    /**
     * Read from the arguments in initBundle; it is null when there are no arguments or they are
     * skipped, and channel id lookups then fall back to fixed defaults.
     */
    protected FeedFragmentBundleBean fragBundle;
    protected DataRefreshPresenter refreshManager;
    /**
     * Captured in onCreate, so it is already set when onCreateView and initRefreshManager use it
     * as a context.
     */
    protected Context hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId can be overridden, but findViews looks up fixed ids, so a replacement layout
        // needs the same ids unless findViews is overridden too.
        rootView = inflater.inflate(getLayoutId(), container, false);
        findViews();
        // This must run before onActivityCreated, because setupLoadMore casts the layout manager
        // set here to LinearLayoutManager.
        setupRecyclerView();
        View view = rootView;
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here and not in onCreateView because it needs the views found there and the
        // activity for strings and the refresh header.
        initRefreshManager();
    }

    /**
     * Wires the presenter to the views, the paging model and the callbacks, then starts the first
     * load with type 1003 (INIT_LOADING).
     */
    protected void initRefreshManager() {
        // The scroll listener added here calls requestLoad only while refreshManager is set, and
        // refreshManager is assigned just below.
        setupLoadMore();
        LinearRefreshHeader header = new LinearRefreshHeader(getActivity());
        refreshManager = new DataRefreshPresenter();
        refreshManager.setContentView(recyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setModel(new LoadingMoreModel(hostActivity.getString(R.string.j7), hostActivity.getString(R.string.j5), hostActivity.getString(R.string.j8), 1))
                .setStartPosition(5)
                .setRetryProxy(new RefreshCallbacks() {
                    @Override
                    public void onStart() {
                    }

                    // Retry callbacks map to hooks: onDataLoaded runs onPullRefresh and
                    // onFinishData runs onLoadMore, while onStart does nothing.
                    @Override
                    public void onDataLoaded(ArrayList itemStore) {
                        onPullRefresh();
                    }

                    @Override
                    public void onFinishData(ArrayList itemStore) {
                        onLoadMore();
                    }
                })
                .setLoadMore(true)
                .setRefreshable(true)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onRefreshingChanged(boolean isRefreshing) {
                    }

                    @Override
                    public void onDataRequest(RequestBuilder netWorkAdapter, int refreshType) {
                        // A custom load sends whatever createCustomData returns and skips all of
                        // the request bookkeeping below.
                        if(isCustomLoad()) {
                            netWorkAdapter.setPayload(createCustomData());
                        } else {
                            // Because the request is built lazily once and reused, the
                            // businessContextMap that parseResponse copies onto it travels with
                            // later requests.
                            if (request == null) {
                                request = createRequest();
                            }
                            // onBeforeRequest runs before the context fields are copied in, so a
                            // subclass that changes refreshContext or pageContext there affects
                            // this request.
                            onBeforeRequest();
                            netWorkAdapter.setPayload(request);
                            // Only one context is sent per request: a pull-down sends the stored
                            // refreshContext with a blank pageContext, load-more does the reverse,
                            // and the first load sends both blank.
                            if (refreshType == 1001) { //PULL_DOWN_REFRESH
                                request.refreshContext = refreshContext;
                                request.pageContext = "";
                            } else if (refreshType == 1002) { //LOAD_MORE
                                request.refreshContext = "";
                                request.pageContext = pageContext;
                            } else if (refreshType == 1003) { //INIT_LOADING
                                request.refreshContext = "";
                                request.pageContext = "";
                            }

                            // The map may arrive null, so it is created before refresh_type is
                            // put; any type other than 1001 or 1002 is labelled init_loading.
                            if (request.clientContextMap == null) {
                                request.clientContextMap = new HashMap<>();
                            }
                            if (refreshType == 1002) {
                                request.clientContextMap.put("refresh_type", "load_more");
                            } else if (refreshType == 1001) {
                                request.clientContextMap.put("refresh_type", "pull_down");
                            } else {
                                request.clientContextMap.put("refresh_type", "init_loading");
                            }
                        }
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int statusCode, Object response, ArrayList itemStore, LoadResult loadResult, RequestBuilder netWorkAdapter, int refreshType) {
                        // All reply handling goes through parseResponse; the JSON proxy path below
                        // returns false without touching the result.
                        return parseResponse(statusCode, response, itemStore, loadResult, netWorkAdapter, refreshType);
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int statusCode, Object response, ArrayList itemStore, LoadResult loadResult, RequestBuilder netWorkAdapter, int refreshType, ValueResolver resolver) {
                        return false;
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder viewHolder, int position, int type) {
                        TraceLog.debugTrace("OnItemListener", "", "OnItemListener :: onClick - position: " + position + ", id:" + type);
                        // Clicks that arrive after the activity is gone or finishing are dropped
                        // before the hook runs.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        LogUtil.debug("CommonFeedFragment", "OnItemListener :: onClick - position: " + position + ", id:" + type);
                        onItemClick(viewHolder, position, type);
                    }
                })
                .setItemDecorator(new SimpleRecyclerAdapter.OnItemEventListener() {
                    @Override
                    public void onItemEvent(RecyclerView.ViewHolder viewHolder, int position, int type, Object obj) {
                        // Item events are passed straight to the overridable onItemEvent hook.
                        FeedFragment.this.onItemEvent(viewHolder, position, type, obj);
                    }
                });
        // prepareLoad and onInitDone run after the presenter is configured but before init and the
        // first request.
        prepareLoad();
        onInitDone();
        refreshManager.init(false);
        refreshManager.requestLoad(1003);
    }

    protected void setupLoadMore() {
        // onReachEnd requests another page (type 1002) only while the last reply had hasNextPage
        // == 1, as parseResponse recorded it.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (refreshManager != null && refreshManager.getHasMore()) {
                    refreshManager.requestLoad(1002);
                }
            }
        });
    }

    /**
     * Replaces one model in the presenter's item store and writes the store back so the list shows
     * the change.
     */
    protected void updateModel(final SimpleModel model) {
        // Throws RuntimeException off the main thread, so callers on worker threads must post to
        // the main looper first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("this method must be called in main thread");
        }
        // Returns silently when the activity is gone or finishing, or when no item store exists
        // yet.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refreshManager == null || refreshManager.getItemStore() == null) {
            return;
        }
        ItemStore itemStore = refreshManager.getItemStore();
        itemStore.updateItem(model);
        refreshManager.setItemStore(itemStore);
    }

    /**
     * Sets channelId from the bundle's channel item; with no bundle the field keeps its default.
     */
    protected FeedListRequest createRequest() {
        FeedListRequest request = new FeedListRequest();
        if (fragBundle != null) {
            request.channelId = fragBundle.channelItem.id;
        }

        return request;
    }

    /**
     * Fills loadResult and itemStore from a reply and returns the success flag, and also advances
     * the paging contexts and hasMore. For custom loads it returns false at once and leaves
     * parsing to the subclass.
     */
    protected boolean parseResponse(int statusCode, Object response, ArrayList itemStore, LoadResult loadResult, RequestBuilder netWorkAdapter, int refreshType) {
        if(isCustomLoad()) {
            LogUtil.info("CommonFeedFragment", "please doParseForNetWork by self");
            return false;
        }
        // A non-zero transport status fails without setting an error code or message.
        if (statusCode != 0) {
            loadResult.success = false;
            return false;
        }
        // The reply is expected to be a Response whose extra is a FeedListResponse.
        FeedListResponse feedListResponse = (FeedListResponse) ((Response) response).getExtra();
        // A server error fails the load: for example, errCode 5 with errMsg "busy" gives
        // errorMessage "busy errorcode=5" and emptyType 2.
        if (feedListResponse.errCode != 0) {
            loadResult.success = false;
            loadResult.errorCode = feedListResponse.errCode;
            loadResult.errorMessage = feedListResponse.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }

        // Each load type updates only the token it will send next: pull-down keeps the new
        // refreshContext, load-more keeps the new pageContext, and the first load resets both from
        // the reply.
        if (refreshType == 1001) { //PULL_DOWN_REFRESH
            refreshContext = feedListResponse.paging.refreshContext;
        } else if (refreshType == 1002) { //LOAD_MORE
            pageContext = feedListResponse.paging.pageContext;
        } else if (refreshType == 1003) { //INIT_LOADING
            refreshContext = feedListResponse.paging.refreshContext;
            pageContext = feedListResponse.paging.pageContext;
        }
        // Stored on the shared request so the next request carries the server's business context.
        request.businessContextMap = feedListResponse.businessContextMap;

        // Set before the empty checks, so a reply with no data still stops or resumes load-more.
        refreshManager.setHasMore(feedListResponse.paging.hasNextPage == 1);

        // Empty data fails with code -2000 and emptyType 1, except for the end-of-list case below,
        // which counts as success with nothing added.
        if (AndroidUtils.isEmpty(feedListResponse.data)) {
            if (feedListResponse.paging.hasNextPage == 0 && refreshType == 1002) {
                //上拉到底，没有数据的情况下服务器会返回 hasNextPage=0 && data.size = 0
                loadResult.success = true;
                return true;
            }
            loadResult.success = false;
            loadResult.errorCode = -2000;
            loadResult.errorMessage = "暂无数据";
            loadResult.emptyType = 1;
            return false;
        }

        // Items whose model can't be built are skipped; each built model gets the item's groupId
        // as its server id and allows duplicates only when duplicate == 1.
        for (int i = 0; i < feedListResponse.data.size(); i++) {
            TemplateItem e = feedListResponse.data.get(i);
            ValueResolver resolver = refreshManager.getPullProxy();
            LogUtil.debug("CommonFeedFragment", "doParseForNetWork  index: " + i + "  itemType = " + e.itemType);
            ModelConfig modelConfig = createModel(resolver, e);
            if (modelConfig != null) {
                modelConfig.setServerId(e.groupId);
                modelConfig.setAllowDuplicate(e.duplicate == 1);
                itemStore.add(modelConfig);
            }
        }
        // If every item was skipped and the list is still empty, the load fails with -2001, which
        // sets it apart from the -2000 empty-reply case; the end-of-list load-more case again
        // succeeds.
        if (itemStore.size() == 0) {
            if (feedListResponse.paging.hasNextPage == 0 && refreshType == 1002) {
                //上拉到底且没有可展示的数据时同样视为成功
                loadResult.success = true;
                return true;
            }
            loadResult.success = false;
            loadResult.errorCode = -2001;
            loadResult.errorMessage = "暂无数据";
            loadResult.emptyType = 1;
            return false;
        }
        loadResult.success = true;
        return true;
    }

    /**
     * Asks the resolver for a model keyed by the item type as a string, so itemType 12 looks up
     * "12". Any Throwable, including a failed cast to ModelConfig, is logged and yields null, so
     * parseResponse skips that item.
     */
    protected ModelConfig createModel(ValueResolver resolver, TemplateItem e) {
        ModelConfig modelConfig = null;
        try {
            modelConfig = (ModelConfig) resolver.resolve(e, "" + e.itemType);
        } catch (Throwable throwable) {
            LogUtil.info("CommonFeedFragment", "parse error  itemType = " + e.itemType);
        }
        return modelConfig;
    }


    protected void prepareLoad() {
        if (refreshManager == null) {
            return;
        }

        if (shouldCheckEmpty()) {
        }
    }

    public void findViews() {
        // The casts throw ClassCastException if the views in the layout have other types, and a
        // missing id leaves the field null.
        recyclerView = (ImpressionRecyclerView) rootView.findViewById(R.id.u9);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.u_);
        loadingView = (LoadingPlaceHolderView) rootView.findViewById(R.id.ld);
        emptyView = (CommonEmptyView) rootView.findViewById(R.id.fx);
    }

    public void setupRecyclerView() {
        // Predictive item animations are turned off and the item animator is removed below, so
        // list updates apply without change animations.
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
    }

    private void initBundle() {
        // Captured before the skip check, so hostActivity is set even when a subclass skips
        // reading the arguments.
        hostActivity = getActivity();
        if (shouldSkipBundle()) {
            return;
        }
        Bundle bundle = getArguments();
        if(bundle != null) {
            // bundle.get returns null when the key is absent, which leaves fragBundle null.
            fragBundle = (FeedFragmentBundleBean) bundle.get("key_home_feed_bundle_bean");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getPageId() {
        // Builds the page id from the channel id, so id "100" gives "home_channel_100".
        if(fragBundle != null) {
            return "home_channel_" + fragBundle.channelItem.id;
        } else {
            return "home_channel_no_channel_id";
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean invokeInResumeOrPause) {
        super.onVisibilityChanged(visible, invokeInResumeOrPause);
        // recyclerView can still be null before onCreateView, hence the check before passing
        // visibility to the list.
        if (recyclerView != null) {
            recyclerView.setIsVisibility(visible);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Marks the fragment shown and points the report session at this channel, or at
        // no_channel_id when there is no bundle.
        isShown = true;
        if (fragBundle != null) {
            ReportSession.setReportSession(fragBundle.channelItem.id);
        } else {
            ReportSession.setReportSession("no_channel_id");
        }
    }

    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        // Clears the shown flag and the report session when the parent's visibility changes.
        isShown = false;
        ReportSession.setReportSession(null);
    }

    @Override
    public boolean isVisibilityTracked() {
        return true;
    }

    public int getLayoutId() {
        return R.layout.b7;
    }

    /**
     * The hooks from here down are empty or return defaults; subclasses override them to react to
     * clicks, item events, requests and load stages.
     */
    protected void onItemClick(RecyclerView.ViewHolder viewHolder, int position, int type) {

    }

    protected void onItemEvent(RecyclerView.ViewHolder viewHolder, int position, int type, Object data) {

    }

    protected void onBeforeRequest() {

    }

    protected void onInitDone() {

    }

    protected void onPullRefresh() {

    }

    protected void onLoadMore() {

    }

    /**
     * Returning true makes onDataRequest send createCustomData's payload and makes parseResponse
     * return false, so the subclass must parse replies itself.
     */
    protected boolean isCustomLoad() {
        return false;
    }

    protected Object createCustomData() {
        return null;
    }

    protected boolean shouldCheckEmpty() {
        return false;
    }

    /**
     * Returning true leaves fragBundle null, so channel lookups use their fallbacks.
     */
    protected boolean shouldSkipBundle() {
        return false;
    }
}

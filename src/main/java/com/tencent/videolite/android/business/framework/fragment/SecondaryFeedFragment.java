/*
 * Shows a vertical, pull-to-refresh, paged feed and reports under a fixed page id. onCreate reads
 * the route arguments into a SecondaryFeedBean, onCreateView inflates the layout, binds the views
 * and installs a linear layout manager, and onActivityCreated wires a DataRefreshPresenter to
 * those views and starts the first load. For each load the presenter asks onDataRequest to fill
 * one reused SecondaryFeedListRequest, then passes the reply to parseResponse. parseResponse turns
 * the reply's template items into list models and writes the paging contexts back onto that same
 * request. Scrolling to the end asks for the next page only while the last reply said more pages
 * exist.
 */
package com.tencent.videolite.android.business.framework.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.model.SecondaryFeedBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondaryFeedFragment extends ReportingFragment {
    protected Context context;
    protected View rootView;
    protected SwipeToLoadLayout refreshLayout;
    /**
     * Created in initRefresh, so it is null until onActivityCreated; code that can run earlier,
     * such as the scroll listener, checks for null.
     */
    protected DataRefreshPresenter refresher;
    private ImpressionRecyclerView recyclerView;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;
    /**
     * Built on the first data request and then reused for every load, so the refresh and page
     * contexts saved by parseResponse are sent with the next request.
     */
    private SecondaryFeedListRequest request;
    /**
     * Parsed from the fragment arguments in onCreate; when it is null, requests go out without a
     * type or data key map.
     */
    private SecondaryFeedBean feedBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        findViews();
        // Must run after findViews because it sets the manager on recyclerView; initRefresh later
        // casts that manager to LinearLayoutManager.
        setupLayoutManager();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because it needs the bound views, the layout
        // manager and the activity for the refresh header.
        initRefresh();
    }

    private void initRefresh() {
        // The listener is added before refresher is assigned, hence the null check inside
        // onReachEnd.
        LinearScrollListener scrollListener = new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                // hasMore is set from the last parsed reply (hasNextPage == 1), so no further page
                // is requested once the server reports the end.
                if (refresher == null || !refresher.getHasMore()) {
                    return;
                }
                // 加载更多
                refresher.requestLoad(1002);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        LinearRefreshHeader header = new LinearRefreshHeader(getActivity());
        refresher = new DataRefreshPresenter();
        refresher.setContentView(recyclerView)
                .setRefreshView(refreshLayout)
                .setErrorView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView).setModel(new LoadingMoreModel(context.getString(R.string.j7), context.getString(R.string.j5), context.getString(R.string.j8),
                1))
                .setStartPosition(5)
                .setRetryProxy(new RefreshCallbacks() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDataLoaded(ArrayList arrayList) {

                    }

                    @Override
                    public void onFinishData(ArrayList arrayList) {

                    }
                })
                .setRefreshable(true)
                .setLoadMore(true)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int refreshType) {

                        // The request is created only once, and later loads reuse it, so the
                        // contexts written by parseResponse travel back to the server.
                        if (request == null) {
                            request = createRequest();
                        }
                        requestBuilder.setPayload(request);
                        // 1001: 下拉刷新, 1002: 加载更多
                        if (refreshType == 1001) {
                            // A pull-down clears the page context but keeps the refresh context
                            // from the last reply; a load-more does the reverse.
                            request.pageContext = "";
                        } else if (refreshType == 1002) {
                            request.refreshContext = "";
                        }
                        if (request.clientContextMap == null) {
                            request.clientContextMap = new HashMap<>();
                        }
                        // The refresh_type entry is overwritten on every request; any type other
                        // than 1001 or 1002, such as the initial 1003, is sent as init_loading.
                        if (refreshType == 1002) {
                            request.clientContextMap.put("refresh_type", "load_more");
                        } else if (refreshType == 1001) {
                            request.clientContextMap.put("refresh_type", "pull_down");
                        } else {
                            request.clientContextMap.put("refresh_type", "init_loading");
                        }
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int errCode, Object responseObject, ArrayList itemList, RefreshDataCallback.LoadResult result, RequestBuilder
                            requestBuilder, int refreshType) {

                        // parseResponse is protected, so a subclass can replace how replies become
                        // list items.
                        return parseResponse(errCode, responseObject, itemList, result, requestBuilder, refreshType);
                    }

                    @Override
                    public void onRefreshingChanged(boolean Refreshing) {

                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int errCode, Object responseObject, ArrayList arrayList, LoadResult result, RequestBuilder requestBuilder, int
                            refreshType, ValueResolver valueResolver) {

                        return false;
                    }
                }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position, int viewType) {

            }
        });

        // loadIfVisible returns without effect on every path here, so the explicit
        // requestLoad(1003) below is what starts the first load.
        loadIfVisible();
        refresher.init(false);
        // 初始加载
        refresher.requestLoad(1003);
    }

    protected SecondaryFeedListRequest createRequest() {
        // Only type and dataKeyMap come from the route bean; the request holds the bean's own map
        // object, so a change made through either one is seen by the other.
        SecondaryFeedListRequest request = new SecondaryFeedListRequest();
        if (feedBean != null) {
            request.type = feedBean.type;
            request.dataKeyMap = feedBean.dataKeyMap;
        }
        return request;
    }

    /**
     * 解析网络数据
     */
    protected boolean parseResponse(int errCode, Object responseObject, ArrayList itemList, RefreshDataCallback.LoadResult result, RequestBuilder requestBuilder, int
            refreshType) {

        // Every return below equals the value just stored in result.success.
        SecondaryFeedListResponse response;
        if (errCode == 0) {
            // The reply object must be a Response whose extra is a SecondaryFeedListResponse; any
            // other type throws a ClassCastException here.
            response = (SecondaryFeedListResponse) ((Response) responseObject).getExtra();
        } else {
            // On a network failure only success is set; errorCode, errorMessage and emptyType keep
            // their previous values.
            result.success = false;
            return false;
        }
        // A server-side error becomes the result error with empty type 2; for example, errCode 5
        // with errMsg "busy" gives errorMessage "busy errorcode=5".
        if (response.errCode != 0) {
            result.success = false;
            result.errorCode = response.errCode;
            result.errorMessage = response.errMsg + " errorcode=" + result.errorCode;
            result.emptyType = 2;
            return false;
        }
        // Paging state is saved on the shared request before any empty check, so even an empty
        // reply moves the contexts forward. This step relies on onDataRequest having created
        // request first.
        request.refreshContext = response.paging.refreshContext;
        request.pageContext = response.paging.pageContext;
        request.businessContextMap = response.businessContextMap;
        // 设置是否有下一页
        refresher.setHasMore(response.paging.hasNextPage == 1);
        // An empty page during a load-more with hasNextPage 0 marks the end of the list and counts
        // as success. Every other empty reply is reported as error -2000 with empty type 1.
        if (AndroidUtils.isEmpty(response.data)) {
            if (response.paging.hasNextPage == 0 && refreshType == 1002) {
                result.success = true;
                return true;
            }
            result.success = false;
            result.errorCode = -2000;
            result.errorMessage = "暂无数据";
            result.emptyType = 1;
            return false;
        }
        for (int idx = 0; idx < response.data.size(); ++idx) {
            ModelConfig model;
            TemplateItem card = response.data.get(idx);
            // Each template item is turned into a list model by the presenter's resolver, keyed on
            // its itemType converted to a string.
            ValueResolver resolver = refresher.getPullProxy();
            try {
                model = (ModelConfig) resolver.resolve(card, card.itemType + "");
            } catch (Throwable t) {
                LogUtil.info("CommonFeedFragment", "parse error  itemType = " + card.itemType);
                model = null;
            }
            if (model != null) {
                itemList.add(model);
            }

        }
        // Reached when data was present but no card resolved. The same end-of-list case counts as
        // success; otherwise error -2001 separates this case from an empty data list.
        if (itemList.size() == 0) {
            if (response.paging.hasNextPage == 0 && refreshType == 1002) {
                result.success = true;
                return true;
            }
            result.success = false;
            result.errorCode = -2001;
            result.errorMessage = "暂无数据";
            result.emptyType = 1;
            return false;
        }
        result.success = true;
        return true;
    }

    /**
     * 首次加载前的检查，此处不做额外处理
     */
    protected void loadIfVisible() {
        if (refresher == null) {
            return;
        }
        if (!isAutoLoadEnabled()) {
            return;
        }
    }

    public void findViews() {
        // The casts assume that the layout from getLayoutId holds views of these types under these
        // ids.
        this.recyclerView = (ImpressionRecyclerView) this.rootView.findViewById(R.id.u9);
        this.refreshLayout = (SwipeToLoadLayout) this.rootView.findViewById(R.id.u_);
        this.loadingView = (LoadingFlashView) this.rootView.findViewById(R.id.ld);
        this.emptyView = (CommonEmptyView) this.rootView.findViewById(R.id.fx);
    }

    /**
     * 创建并设置 LayoutManger
     */
    public void setupLayoutManager() {
        // Uses the context saved in onCreate, which runs before onCreateView. Predictive item
        // animations are turned off for this list.
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        this.recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    /**
     * 初始化参数
     */
    private void initArguments() {
        // The activity is stored here so that setupLayoutManager in onCreateView and the string
        // lookups in initRefresh can use it.
        this.context = getActivity();
        feedBean = RouteUtils.parseBundle(getArguments(), SecondaryFeedBean.class);
    }

    /**
     * 是否可以自动加载数据源
     */
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 传递状态
        if (this.recyclerView != null) {
            // Tells the list whether the fragment is in the foreground; the null check covers
            // lifecycle calls made while no view is bound.
            this.recyclerView.setIsVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 传递状态
        if (this.recyclerView != null) {
            this.recyclerView.setIsVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 页面布局资源 id
     */
    public int getLayoutId() {
        return R.layout.b8;
    }

    /**
     * 上报Id
     */
    @Override
    public String getPageId() {
        return "home_channel_subordpage";
    }

}

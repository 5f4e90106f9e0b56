/*
 * Shows paged search results for the SearchParams handed to newInstance, in a RecyclerView driven
 * by a DataRefreshPresenter. onCreate reads the arguments, onCreateView inflates the layout, binds
 * views and sets the layout manager, and onActivityCreated builds the presenter and starts the
 * first load in mode 1003. For every load the presenter asks onDataRequest for a payload, which is
 * one FastSearchRequest kept in a field and reused across pages. parseResponse then turns each
 * response into models, writes the paging context back into that same request and records whether
 * another page exists, which the end-of-list listener checks before asking for mode 1002.
 */
package com.tencent.videolite.android.business.search.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.NoopCommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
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
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.datamodel.litejce.FastSearchRequest;
import com.tencent.videolite.android.datamodel.litejce.FastSearchResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.model.SearchParams;

import java.util.ArrayList;

public class SearchResultFragment extends ReportingFragment {

    /**
     * Host context, set in onCreate from getActivity(); the layout manager and the loading-more
     * strings are built from it, so both need onCreate to have run first.
     */
    protected Context activity;

    private View rootView;

    private ImpressionRecyclerView recyclerView;

    protected SwipeToLoadLayout refreshLayout;
    // 刷新组件
    protected DataRefreshPresenter refreshManager;

    // 请求体
    private FastSearchRequest request;

    /**
     * Stays null when the fragment has no arguments, and onDataRequest dereferences it on the
     * first load.
     */
    private SearchParams searchParams;


    private LoadingFlashView loadingView;

    private NoopCommonEmptyView emptyView;

    /**
     * Stores the params under the same key initArguments reads in onCreate; because they travel as
     * fragment arguments, they come back when the framework recreates the fragment.
     */
    public static SearchResultFragment newInstance(SearchParams bundleBean) {
        Bundle tempBundle = new Bundle();
        tempBundle.putSerializable("key_search_result_bundle_bean", bundleBean);
        SearchResultFragment tempFragment = new SearchResultFragment();
        tempFragment.setArguments(tempBundle);
        return tempFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bf, container, false);
        // findViews must run before initLayoutManager, which sets the layout manager on the
        // recyclerView found here.
        findViews();
        initLayoutManager();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views, the layout manager and activity all exist when
        // the presenter is built.
        initRefreshManager();
    }


    private void initRefreshManager() {
        // Each view starts its list from the first page with a new request.
        request = null;
        // The cast assumes the LinearLayoutManager set in initLayoutManager; any other layout
        // manager would fail here.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                // 加载更多
                if (refreshManager != null && refreshManager.getHasMore()) {
                    // 1002 is the load-more mode that parseResponse checks to accept an empty last
                    // page as success.
                    refreshManager.requestLoad(1002);
                }
            }
        });
        // The refresh header is handed to the presenter as its error view.
        LinearRefreshHeader header = new LinearRefreshHeader(getActivity());
        refreshManager = new DataRefreshPresenter();
        // Pull-to-refresh is off, so pages come only from the first load and from load-more. The
        // setEnableLoading(true) in this chain is overridden by updateLoadingEnabled below, which
        // passes isLoadingEnabled() to the same setter.
        refreshManager
                .setContentView(recyclerView)
                .setRefreshView(refreshLayout)
                .setErrorView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setModel(new LoadingMoreModel(activity.getString(R.string.j7), activity.getString(R.string.j5), activity.getString(R.string.j8), 1))
                .setStartPosition(5)
                .setRetryProxy(new RefreshCallbacks() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinishData(ArrayList list) {

                    }

                    @Override
                    public void onDataLoaded(ArrayList list) {

                    }
                })
                // 是否启用加载框
                .setEnableLoading(true)

                .setRefreshable(false)
                .setCallback(new RefreshDataCallback() {

                    @Override
                    public void onRefreshingChanged(boolean isRefreshing) {

                    }

                    @Override
                    public void onDataRequest(RequestBuilder request, int mode) {
                        // The request is built only on the first call for each view and then
                        // reused. This keeps the pageContext and businessContextMap that
                        // parseResponse writes after each page. searchParams must be non-null
                        // here, so the fragment needs its arguments.
                        if (SearchResultFragment.this.request == null) {
                            SearchResultFragment.this.request = new FastSearchRequest();
                            SearchResultFragment.this.request.searchAction = searchParams.source;
                            SearchResultFragment.this.request.scene = searchParams.scene;
                            SearchResultFragment.this.request.keyWord = searchParams.keyWord;
                        }
                        // The request parameter shadows the field, so the field is reached through
                        // SearchResultFragment.this; every page sends the same object.
                        request.setPayload(SearchResultFragment.this.request);
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int errorCode, Object data, ArrayList models, LoadResult loadResult, RequestBuilder request, int mode, ValueResolver valueResolver) {
                        return false;
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int errorCode, Object data, ArrayList   models, LoadResult loadResult, RequestBuilder request, int mode) {
                        // The presenter gets parseResponse's result, which is true only when the
                        // page counts as a success.
                        return SearchResultFragment.this.parseResponse(errorCode, data, models, loadResult, request, mode);
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick( RecyclerView.ViewHolder viewHolder, int position, int itemViewType) {
                    }
                });

        // Both helpers return early when refreshManager is null, so they must come after it is
        // assigned above.
        configureRefreshTexts();
        updateLoadingEnabled();

        refreshManager.setLoadMore(false);
        // Binds the views set above before the first load.
        refreshManager.init(false);

        // First load in mode 1003; unlike mode 1002, an empty answer here is always reported as a
        // failure.
        refreshManager.requestLoad(1003);
    }

    /**
     * 解析数据
     *
     * @param errorCode       错误码，0 表示成功，其它为失败
     * @param data            响应体
     * @param models          List {@link ModelConfig}
     * @param loadResult      加载结果
     * @param request         请求
     * @param mode            加载模式
     * @return 是否解析成功
     */
    protected boolean parseResponse(int errorCode, Object data, ArrayList models, LoadResult loadResult,
            RequestBuilder request, int mode) {
        // On a transport error only success is set; errorCode and errorMessage stay as the caller
        // left them.
        if (errorCode != 0) {
            loadResult.success = false;
            return false;
        } else {
            // Assumes a successful call carries a Response whose extra is a FastSearchResponse.
            FastSearchResponse fastSearchResponse = (FastSearchResponse) ((Response) data).getExtra();
            // Server-side errors use emptyType 2, apart from the emptyType 1 used for empty pages.
            // For example errCode 7 with errMsg "x" gives the message "x errorcode=7".
            if (fastSearchResponse.errCode != 0) {
                loadResult.success = false;
                loadResult.errorCode = fastSearchResponse.errCode;
                loadResult.errorMessage = fastSearchResponse.errMsg + " errorcode=" + loadResult.errorCode;
                loadResult.emptyType = 2;
                return false;
            }
            // Copies the server's paging state into the shared request so that the next
            // onDataRequest sends it. This happens before the empty checks, so an empty page still
            // moves the context forward.
            this.request.pageContext = fastSearchResponse.paging.pageContext;
            this.request.businessContextMap = fastSearchResponse.businessContextMap;
            // UI 辅助类标记是否还有下一页
            refreshManager.setHasMore(fastSearchResponse.paging.hasNextPage == 1);

            if (AndroidUtils.isEmpty(fastSearchResponse.data)) {
                // 加载更多时已无下一页，视为成功
                if (fastSearchResponse.paging.hasNextPage == 0 &&
                        mode == 1002) {
                    loadResult.success = true;
                    return true;
                }
                // Any other empty page fails with -2000 and emptyType 1. For example, a first load
                // (mode 1003) with no items fails even when hasNextPage is 0.
                loadResult.success = false;
                loadResult.errorCode = -2000;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            }
            // Each item goes through the presenter's pull proxy, keyed by its itemType as a string
            // (itemType 5 becomes "5"). Items that throw are logged and skipped, and null results
            // are dropped, so models can end up empty even when data was not.
            for (int index = 0; index < fastSearchResponse.data.size(); index++) {
                TemplateItem data1 = fastSearchResponse.data.get(index);
                ModelConfig model = null;
                ValueResolver valueResolver = refreshManager
                        .getPullProxy();
                String jsonValue = "" + data1.itemType;
                try {
                    model = (ModelConfig) valueResolver.resolve(data1, jsonValue);
                } catch (Exception ex) {
                    LogUtil.info("CommonFeedFragment", "parse error  itemType = " + data1.itemType);
                    continue;
                }
                if (model != null) {
                    models.add(model);
                }
            }
            // Code -2001 marks the case where the server sent items but none became a model, apart
            // from -2000, where it sent none.
            if (models.size() == 0) {
                // 加载更多时已无下一页，视为成功
                if (fastSearchResponse.paging.hasNextPage == 0 &&
                        mode == 1002) {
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
    }

    // 是否启用加载框，子类可覆盖
    protected boolean isLoadingEnabled() {
        // The default turns the loading view off; a subclass returns true to turn it on.
        return false;
    }

    protected void updateLoadingEnabled() {
        if (refreshManager == null) {
            return;
        }
        refreshManager.setEnableLoading(isLoadingEnabled());
    }

    /**
     * 配置刷新提示内容
     */
    protected void configureRefreshTexts() {
        if (refreshManager == null) {
            return;
        }
        refreshManager.setNoNewContentMessage("暂无更多内容");
        refreshManager.setEndMessage("暂无更多内容");
        refreshManager.setEmptyText("没有数据了，请稍后再试");
        refreshManager.setErrorText("网络异常，请稍后再试");
    }

    private void findViews() {
        // Casts assume the layout uses these view types for these ids.
        recyclerView = (ImpressionRecyclerView) rootView.findViewById(R.id.u9);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.u_);
        loadingView = rootView.findViewById(R.id.ld);
        emptyView = rootView.findViewById(R.id.fx);
    }

    /**
     * 初始化布局管理器
     */
    private void initLayoutManager() {
        // Predictive item animations are turned off for this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean isVisibilityTracked() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so activity is ready for
        // initLayoutManager.
        initArguments();
    }

    private void initArguments() {
        activity = getActivity();
        Bundle tempBundleOfDataFragment = getArguments();
        if (tempBundleOfDataFragment != null) {
            // If the key is missing, searchParams stays null.
            searchParams = (SearchParams) tempBundleOfDataFragment
                    .get("key_search_result_bundle_bean");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null) {
            // Guarded because onPause can come when no view was created; onResume sets the flag
            // back to true.
            recyclerView.setIsVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            recyclerView.setIsVisibility(true);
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

}

/*
 * Drives a paged channel feed. Views are found and the list is set up when the view is created;
 * once the activity exists, a DataRefreshManager is wired to them and asked for the first page.
 * Each request goes through onRequestStart, which builds a PageRequest payload whose page context
 * marks it as an initial load, pull-down or load-more. Each reply goes through parseResponse,
 * which sets reporting data, stores the next page context and the has-more flag, and hands modules
 * to parseList. pageContext is the shared state: a reply fills it and the next load-more sends it
 * back.
 */
package com.tencent.videolite.android.business.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.LinearLayoutManager;

import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingPlaceHolderView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.framework.impression.ReportSession;
import com.tencent.videolite.android.business.framework.mvvm.section.LoadingMoreController;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.footer.FooterSection;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshManager;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshViewCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshViewCallback.ViewLoadResult;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.FooterViewProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.datamodel.model.FeedFragmentBundleBean;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;
import com.tencent.videolite.android.datamodel.video_channel_view.PageRequest;
import com.tencent.videolite.android.datamodel.video_channel_view.PageResponse;
import com.tencent.videolite.android.videoreport.VideoReportUtils;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页频道内的Feed类公共fragment
 * <p>
 * 功能：
 * 封装了刷新功能，包括刷新，loadingview、emptyview、加载更多等功能
 * <p>
 * 往子类扩展功能的入口：
 * 1.请求接口的请求包组装：{@link #createPageRequest}    2.接口回包数据的解析：{@link #parseList}
 */
public class CommonFeedFragment extends ReportingFragment {

    protected Context hostActivity;
    protected View rootView;

    protected ImpressionRecyclerView recyclerView;
    protected SwipeToLoadLayout refreshLayout;
    protected LoadingPlaceHolderView loadingView;
    protected CommonEmptyView emptyView;
    //数据数据刷新控制器
    protected DataRefreshManager refreshManager;

    /**
     * Built by createPageRequest on the first non-delegated request and reused after that; each
     * request only sets its page context and builds again.
     */
    protected PageRequest.Builder pageRequest;
    protected FeedFragmentBundleBean bundleBean;
    /**
     * parseResponse refills this map from the reply's page_context. Load-more requests send those
     * entries back, while the other request kinds clear it and restart at page_index 0.
     */
    protected Map<String, String> pageContext = new HashMap<>();
    /**
     * Taken from the reply's request_context in parseResponse; createPageRequest copies it into
     * the builder when it is non-null.
     */
    protected Map<String, String> requestContext;

    /**
     * Created in setupRecycler and handed to the refresh manager in initRefreshManager, so the
     * view must exist before the manager is built.
     */
    private ModuleDataProvider adapterData;
    /**
     * Set by reportPageOnce on the first parsed reply, so page reporting parameters are attached
     * once per fragment instance.
     */
    protected boolean pageReported = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId() supplies the layout resource id here.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // findViews must run before setupRecycler, which sets the layout manager on the
        // recyclerView that findViews looked up.
        findViews();
        setupRecycler();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh manager is built here rather than in onCreate because it needs the views and
        // adapterData made in onCreateView.
        initRefreshManager();
    }

    /**
     * When true, readArguments skips reading bundleBean from the arguments and leaves it to the
     * subclass.
     */
    protected boolean hasPreloadedBundle() {
        return false;
    }

    /**
     * When true, onRequestStart sends getExtraRefreshParam() as the payload and parseResponse
     * returns false without parsing, so the subclass handles both.
     */
    protected boolean isParsingDelegated() {
        return false;
    }

    protected void initRefreshManager() {
        // The scroll listener is added before refreshManager is assigned below; onReachEnd checks
        // for null to cover that gap.
        bindLoadMore();
        LinearRefreshHeader header = new LinearRefreshHeader(getActivity());
        refreshManager = new DataRefreshManager();
        refreshManager.setContentView(recyclerView)
                .setAdapterProvider(adapterData)
                .setLifecycleOwner(this)
                .setRefreshView(refreshLayout)
                .setHeaderView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setShowLoadingTip(true)
                .setScrollPosition(5)
                .setStateListener(new FooterViewProvider() {
                    @Override
                    public FooterSection getFooterView() {
                        // createFooter reads refreshManager.getItemAdapter(), so it needs the
                        // manager assigned above.
                        return createFooter();
                    }
                })
                .setLoadListener(new RefreshCallbacks() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDataLoaded(ArrayList list) {
                        // onDataLoaded maps to onDataRefreshed and onFinishData maps to
                        // onDataAppended; both are empty here so subclasses can override them.
                        onDataRefreshed();
                    }

                    @Override
                    public void onFinishData(ArrayList data) {
                        onDataAppended();
                    }
                }).setFooterEnabled(true)
                .setRefreshCallback(new RefreshViewCallback() {
                    @Override
                    public boolean interceptLoadWithProxy(int refreshType, Object response, ArrayList list, ViewLoadResult loadResult, BaseRequest request, int businessType) {
                        // The order of arguments changes here: the callback's refreshType goes
                        // into parseResponse's first parameter and its businessType into the last
                        // one.
                        return parseResponse(refreshType, response, list, loadResult, request, businessType);
                    }

                    @Override
                    //用于返回request给网络层进行请求
                    public void onRequestStart(BaseRequest request, int businessType) {
                        if (isParsingDelegated()) {
                            // In delegated mode the subclass's extra param becomes the payload,
                            // and pageContext and pageRequest are left untouched.
                            request.setPayload(getExtraRefreshParam());
                        } else {
                            if (pageRequest == null) {
                                pageRequest = createPageRequest();
                            }

                            //刷新分为下拉刷新、loadmore、主动请求
                            if (businessType == 1001) {
                                // Pull-down (1001) drops whatever the last reply put in
                                // pageContext and restarts at page_index 0.
                                pageContext.clear();
                                pageContext.put("page_index", "0");
                                pageContext.put("refresh_type", "pull_down");
                                pageRequest.setPageContext(pageContext);
                            } else if (businessType == 1002) {
                                // Load-more (1002) keeps the entries copied from the previous
                                // reply. For example, a reply whose page_context holds page_index
                                // 2 yields a request carrying page_index 2 and refresh_type
                                // load_more.
                                pageContext.put("refresh_type", "load_more");
                                pageRequest.setPageContext(pageContext);
                            } else {
                                // Any other code, such as the 1003 sent by checkRefresh, is
                                // treated as an initial load and also starts over at page_index 0.
                                pageContext.clear();
                                pageContext.put("page_index", "0");
                                pageContext.put("refresh_type", "init_loading");
                                pageRequest.setPageContext(pageContext);
                            }
                            // The page context is set on the builder before each build, so the
                            // payload reflects the branch just taken.
                            request.setPayload(pageRequest.build());
                        }
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int businessType, Object json, ArrayList result, ViewLoadResult loadResult, BaseRequest request, int refreshType, ValueResolver resolver) {
                        // JSON replies are declined here; parsing goes through
                        // interceptLoadWithProxy and parseResponse instead.
                        return false;
                    }

                    @Override
                    public void onRefreshingChanged(boolean refreshing) {
                    }
                })
                .setAdapterConfig(new ClickCallback() {
                    @Override
                    public void onItemClick(int position, int id) {
                        TraceLog.debugTrace("OnItemListener", "", "OnItemListener :: onClick - position: " + position + ", id:" + id);
                        // Clicks that arrive after the activity is gone or finishing are dropped
                        // before they reach the onItemClick hook.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        LogUtil.debug("CommonFeedFragment", "OnItemListener :: onClick - position: " + position + ", id:" + id);
                        CommonFeedFragment.this.onItemClick(position, id);
                    }
                })
                .setItemFactory(new ItemCallback() {
                });
        // The first request goes out only after every listener and view has been configured on the
        // manager.
        checkRefresh();
    }

    protected FooterSection createFooter() {
        // Requires hostActivity to be set.
        FooterInfo dataInfo = new FooterInfo(hostActivity.getString(R.string.j7), hostActivity.getString(R.string.j5), hostActivity.getString(R.string.j8));
        // The footer text comes from three string resources on hostActivity, and the controller is
        // bound to the manager's item adapter.
        return new LoadingMoreController(refreshManager.getItemAdapter(), dataInfo);
    }

    /**
     * 可滑动到底，触发加载更多
     */
    protected void bindLoadMore() {
        // The cast relies on setupRecycler having installed a LinearLayoutManager, so this must
        // run after setupRecycler.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                // Scroll events that arrive before refreshManager is assigned are ignored.
                if (refreshManager == null) {
                    return;
                }

                // getHasMore reflects has_next_page from the last parsed reply; 1002 is the code
                // that onRequestStart turns into refresh_type load_more.
                if (refreshManager.getHasMore()) {
                    refreshManager.requestPage(1002);
                }
            }
        });
    }

    protected PageRequest.Builder createPageRequest() {
        PageRequest.Builder builder = new PageRequest.Builder();
        // pageParams comes from the channel's pbRequestMap only when the bundle, channel item and
        // map are all present; otherwise the builder keeps its default.
        if (bundleBean != null && bundleBean.channelItem != null && bundleBean.channelItem.pbRequestMap != null) {
            builder.pageParams = bundleBean.channelItem.pbRequestMap;
        }

        if (requestContext != null) {
            builder.requestContext = requestContext;
        }

        return builder;
    }

    //获得额外上报页面信息
    private void reportPageOnce(PageResponse response) {
        if (!pageReported) {
            pageReported = true;

            // The server's page id and report_dict are used only when both are present. Otherwise
            // a fixed page id is set and, if a channel is known, its id is attached under ztid.
            if (response.report_dict != null && !TextUtils.isEmpty(response.report_page_id)) {
                VideoReportUtils.setElementIdUnchecked(getView(), response.report_page_id);
                VideoReportUtils.setElementParamsWrapped(getView(), response.report_dict);
            } else {
                VideoReportUtils.setElementIdUnchecked(getView(), "page_home_channel");
                if (bundleBean != null && bundleBean.channelItem != null) {
                    VideoReportUtils.setElementParamsWrapped(getView(), VideoReportUtils.buildParamMap(new String[]{"ztid", bundleBean.channelItem.id}));
                }
            }
        }
    }

    /**
     * Returns true and sets loadResult.success when the reply is accepted. Failures return false
     * with loadResult describing why; in delegated mode it returns false and leaves loadResult
     * unchanged.
     */
    protected boolean parseResponse(int businessType, Object response, ArrayList viewModels, ViewLoadResult loadResult, BaseRequest request, int refreshType) {
        if (isParsingDelegated()) {
            LogUtil.info("CommonFeedFragment", "please doParseForNetWork by self");
            return false;
        }

        // A nonzero first argument is reported as a failed load without reading the response.
        if (businessType != 0) {
            loadResult.success = false;
            return false;
        }

        //获得网络返回结构体
        PageResponse pageResponse = (PageResponse) ((Response) response).getExtra();
        //数据数据上报
        reportPageOnce(pageResponse);

        //更新下次拉取数据的请求参数
        requestContext = pageResponse.request_context;

        pageContext.clear();
        if (pageResponse.page_context != null) {
            pageContext.putAll(pageResponse.page_context);
        }

        //是否有下一页，控制loadmore
        refreshManager.setHasMore(PBParseUtils.read(pageResponse.has_next_page));

        // A reply with no modules fails with -2000 and emptyType 1, unless it is a load-more (last
        // argument 1002) with has_next_page false, which succeeds with nothing added. An initial
        // load with has_next_page false therefore shows -2000.
        if (AndroidUtils.isEmpty(pageResponse.modules)) {
            if (PBParseUtils.read(pageResponse.has_next_page) || refreshType != 1002) {
                loadResult.success = false;
                loadResult.errorCode = -2000;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            } else {
                loadResult.success = true;
                return true;
            }
        }

        //解析到viewmodels列表中
        parseList(pageResponse, viewModels);

        // The same rule applies, with -2001, when modules were present but parseList produced
        // nothing. The base parseList adds nothing, so without an override this branch is taken
        // whenever viewModels arrives empty.
        if (viewModels.size() == 0) {
            if (PBParseUtils.read(pageResponse.has_next_page) || refreshType != 1002) {
                loadResult.success = false;
                loadResult.errorCode = -2001;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            } else {
                loadResult.success = true;
                return true;
            }
        }

        loadResult.success = true;
        return true;
    }

    protected void onDataRefreshed() {

    }

    protected void onDataAppended() {

    }

    protected void onItemClick(int position, int id) {

    }

    protected void checkRefresh() {
        if (refreshManager == null) {
            return;
        }

        if (shouldSkipRefresh()) {
            return;
        }

        // refresh(false) runs before requestPage(1003), and onRequestStart treats 1003 as an
        // initial load with page_index 0.
        refreshManager.refresh(false);
        refreshManager.requestPage(1003);
    }

    /**
     * Returning true stops checkRefresh from issuing the initial request.
     */
    protected boolean shouldSkipRefresh() {
        return false;
    }

    public void findViews() {
        // Views are looked up in rootView, so this needs onCreateView to have inflated it first.
        recyclerView = rootView.findViewById(R.id.u9);
        refreshLayout = rootView.findViewById(R.id.u_);
        loadingView = rootView.findViewById(R.id.ld);
        emptyView = rootView.findViewById(R.id.fx);
    }

    public void setupRecycler() {
        adapterData = new ModuleDataProvider();
        // The list is the support-library RecyclerView that the refresher drives; the section
        // layout manager is written for the other RecyclerView, so the modules stack vertically.
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        //设置此选项使视图在notifiDataSetChange时不闪烁，相当于修改默认动画
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        // hostActivity is captured in onCreate, and createFooter later uses it for its string
        // lookups.
        hostActivity = getActivity();
        if (hasPreloadedBundle()) {
            return;
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or this key, bundleBean stays null, and createPageRequest,
            // getPageId and the report session take their no-channel paths.
            bundleBean = (FeedFragmentBundleBean) arguments.get("key_home_feed_bundle_bean");
        }
    }

    /**
     * Used as the request payload in place of a PageRequest when isParsingDelegated() is true.
     */
    protected Object getExtraRefreshParam() {
        return null;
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

    public int getLayoutId() {
        return R.layout.b7;
    }

    @Override
    public String getPageId() {
        // The page id embeds the channel id; for example, a channel id of 12 gives
        // home_channel_12.
        if (bundleBean != null) {
            return "home_channel_" + bundleBean.channelItem.id;
        }
        return "home_channel_no_channel_id";
    }

    @Override
    public boolean isVisibilityTracked() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean invokeByParent) {
        super.onVisibilityChanged(visible, invokeByParent);
        // recyclerView is null until onCreateView has run, hence the check before passing
        // visibility on.
        if (recyclerView != null) {
            recyclerView.setIsVisibility(visible);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (bundleBean != null) {
            // The report session is set to this channel when the fragment's own visibility
            // changes, and cleared to null when the parent's visibility changes.
            ReportSession.setReportSession(bundleBean.channelItem.id);
        }
    }

    @Override
    protected void onParentVisibilityChanged(boolean visible) {
        super.onParentVisibilityChanged(visible);
        ReportSession.setReportSession(null);
    }

    /**
     * Subclass hook that turns pageResponse modules into view models added to viewModels;
     * parseResponse treats an empty result as a failure or as the end of paging.
     */
    protected void parseList(PageResponse pageResponse, ArrayList viewModels) {

    }
}

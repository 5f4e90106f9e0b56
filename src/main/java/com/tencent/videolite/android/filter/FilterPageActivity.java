/*
 * Shows one channel's video list as a three-column grid, with rows of server-supplied filters
 * above it. Pull-to-refresh and load-more run through a DataRefreshPresenter. onCreate reads the
 * route options (title, channel id, an initial filter string), binds the views and sets up the
 * grid. initRefresh then wires the presenter: onDataRequest builds a VideoListRequest, and
 * handleResponse turns the reply into list models. filterModels is state shared by three paths:
 * handleResponse replaces it, onDataRequest serialises its selections into the request, and the
 * click listener changes a selection and reloads. posterCount and topOffset are computed after
 * each load and feed the grid spacing and the height of the placeholders.
 */
package com.tencent.videolite.android.filter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.scroll.GridScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.model.FilterListModel;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.framework.model.TopPosterModel;
import com.tencent.videolite.android.business.framework.model.item.EmptyItem;
import com.tencent.videolite.android.business.framework.model.item.ErrorItem;
import com.tencent.videolite.android.business.framework.model.item.NonNetworkItem;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.ui.titlebar.ToolIconAltView;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback.LoadResult;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.ModelConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.VideoFilter;
import com.tencent.videolite.android.datamodel.litejce.VideoFilterItem;
import com.tencent.videolite.android.datamodel.litejce.VideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.VideoListResponse;
import com.tencent.videolite.android.datamodel.model.ExceptionItemBean;
import com.tencent.videolite.android.datamodel.model.SearchFilterOptionBean;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.List;

public class FilterPageActivity extends TitleBarActivity {
    /**
     * Set from getBaseContext in inflateContent; used for the layout manager and the string
     * resources of the load-more model.
     */
    private Context context;
    protected SwipeToLoadLayout refreshLayout;
    /**
     * Created on the first onDataRequest and reused afterwards, so the paging contexts written by
     * handleResponse carry over into the next request.
     */
    private VideoListRequest request;
    private DataRefreshPresenter refreshHelper;
    private ImpressionRecyclerView recyclerView;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;
    /**
     * Filter string from the route. While it is non-empty it is sent as-is instead of the selected
     * options. onDataLoaded clears it, so only the loads before the first delivered data use it.
     */
    private String filterParam = "";
    private String channelId = "";
    private String title = "";
    /**
     * One model per VideoFilterItem of the latest response that carried filters. These rows are
     * placed first in the list, so an adapter position below size() indexes this list directly.
     */
    private List<FilterListModel> filterModels = new ArrayList<>();
    /**
     * Estimated pixel height above the placeholders: 56dp, plus 44dp per filter row, plus the
     * status bar. With 3 rows that is 56 + 84 + 48 = 188dp plus the status bar. It stays 0 until
     * the first onDataLoaded.
     */
    private int topOffset;
    /**
     * Number of FILTER_LIST_ITEM items in the store after the last load. The item decoration
     * subtracts it so that column counting starts right after the filter rows.
     */
    private int posterCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: inflateContent must fill title and channelId before setupContent shows
        // the title, and initViews must bind recyclerView before setupContent configures it.
        inflateContent();
        initViews();
        setupContent();
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        titleBar.setBackVisible(true);
    }

    @Override
    protected String getTitleText() {
        // Falls back to a fixed label when the route supplied no title.
        return TextUtils.isEmpty(title) ? "筛选页" : title;
    }

    @Override
    public String getPageId() {
        // The page id is keyed by channel; an empty channelId yields just the prefix.
        return "channel_list_" + channelId;
    }

    private void inflateContent() {
        context = getBaseContext();

        // When the bean or its option is absent, the three fields keep their empty defaults. Later
        // reads go through TextUtils.isEmpty, which also accepts null.
        SearchFilterOptionBean bean = RouteUtils.parseIntent(getIntent(), SearchFilterOptionBean.class);
        if (bean != null && bean.option != null) {
            title = bean.option.get("title");
            channelId = bean.option.get("id");
            filterParam = bean.option.get("param");
        }
    }

    private void initViews() {
        // These ids come from the layout returned by getLayoutId.
        recyclerView = findViewById(R.id.u9);
        refreshLayout = findViewById(R.id.u_);
        loadingView = findViewById(R.id.ld);
        emptyView = findViewById(R.id.fx);
    }

    private void setupContent() {
        if (titleBar != null) {
            if (titleBar.getTitleView() != null) {
                titleBar.getTitleView().setTitleText(title);
            }
            // The tool icon opens the SearchActivity route through ActionUtils, and the click is
            // also reported to EventCollector.
            titleBar.setToolView(new ToolIconAltView(this).setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Action action = new Action();
                    action.url = ActionUtils.baseUrlBuilder("SearchActivity")
                            .getUrl();

                    ActionUtils.open(FilterPageActivity.this, action);
                    EventCollector.getInstance().onViewClicked(v);
                }
            }));
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        // Spacing is chosen by the view's tag type. Filter rows get only a 16dp bottom gap. For
        // poster items, the column is (adapter position − posterCount) % 3. With posterCount 2,
        // position 5 gives 0, so it is the left column: 16dp outer edge, 4dp inner edge. A result
        // of 2 is the right column, mirrored, and 1 is the middle column with 4dp on both sides.
        // Other views keep the default offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (view.getTag() instanceof FilterListModel) {
                    outRect.bottom = DensityUtils.dpToPx(16.0F);
                } else if (view.getTag() instanceof TopPosterModel) {
                    outRect.bottom = DensityUtils.dpToPx(16.0F);
                    int mod = (parent.getChildAdapterPosition(view)-posterCount) %3;
                    if (mod == 0){
                        outRect.right = DensityUtils.dpToPx(4.0F);
                        outRect.left = DensityUtils.dpToPx(16.0F);
                    } else if (mod ==2 ){
                        outRect.left = DensityUtils.dpToPx(4.0F);
                        outRect.right = DensityUtils.dpToPx(16.0F);
                    } else {
                        outRect.right = DensityUtils.dpToPx(4.0F);
                        outRect.left = DensityUtils.dpToPx(4.0F);
                    }
                }

            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // When the grid scrolls to its end, more data is requested only if the presenter reports
        // more pages and no empty, error or no-network placeholder is in the store. This keeps a
        // placeholder screen from triggering paging.
        recyclerView.addOnScrollListener(new GridScrollListener((GridLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                List<SimpleItem> showItems = refreshHelper.getItemStore().filter(new ItemFilter() {
                    @Override
                    public boolean matches(SimpleItem item) {
                        return item.getViewType() == ViewTypes.NON_NETWORK_ITEM
                                || item.getViewType() == ViewTypes.ERROR_ITEM
                                || item.getViewType() == ViewTypes.EMPTY_ITEM;
                    }
                });
                // 未展示异常占位项时才加载更多
                if (refreshHelper != null && refreshHelper.getHasMore()
                        && AndroidUtils.isEmpty(showItems)) {
                    refreshHelper.requestLoad(1002);
                }
            }
        });

        // The linear header is handed to the presenter as its error view.
        LinearRefreshHeader header = new LinearRefreshHeader(this);
        refreshHelper = new DataRefreshPresenter();
        refreshHelper.setContentView(recyclerView)
                .setRefreshView(refreshLayout)
                .setErrorView(header)
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setModel(new LoadingMoreModel(
                        context.getString(R.string.j7),
                        context.getString(R.string.j5),
                        context.getString(R.string.j8),
                        1))
                .setStartPosition(5)
                .setRetryProxy(new RefreshCallbacks() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDataLoaded(ArrayList dataList) {
                        // Clears the route filter so that later requests are built from the
                        // selected filter options.
                        filterParam = "";

                        List<SimpleItem> showItems = refreshHelper.getItemStore().filter(new ItemFilter() {
                            @Override
                            public boolean matches(SimpleItem item) {
                                // Counts the filter rows now in the store. Both posterCount and
                                // topOffset are derived from this count.
                                return item.getViewType() == ViewTypes.FILTER_LIST_ITEM;
                            }
                        });

                        posterCount = showItems.size();

                        topOffset = DensityUtils.dpToPx(56.0F)
                                + DensityUtils.dpToPx((float) (28 * posterCount))
                                + DensityUtils.dpToPx((float) (16 * posterCount))
                                + DensityUtils.getStatusBarHeight();
                    }

                    @Override
                    public void onFinishData(ArrayList dataList) {

                    }
                })
                .setRefreshable(true)
                .setLoadMore(true)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onRefreshingChanged(boolean isRefreshing) {
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int operateType, Object response, ArrayList list, LoadResult loadResult, RequestBuilder builder, int loadType, ValueResolver resolver) {
                        // Returning false leaves this stage to the presenter's default handling.
                        return false;
                    }

                    @Override
                    public boolean interceptPageResult(SimpleRefresherBase refresher, ArrayList<?> list, LoadResult loadResult, int loadType) {
                        // For a non-empty list whose load type is not 1002, the result is replaced
                        // outright. Refreshing stops, and the store becomes the filter rows plus a
                        // no-network placeholder sized to the screen height minus topOffset. The
                        // adapter is re-pointed at the rebuilt store, and returning true keeps the
                        // presenter from applying the list itself.
                        if (!AndroidUtils.isEmpty(list) && loadType != 1002) {
                            List newList = new ArrayList();
                            newList.addAll(filterModels);
                            newList.add(new SimpleModel<ExceptionItemBean>(
                                    new ExceptionItemBean(DensityUtils.getScreenHeight() - topOffset, 3, "网络无连接")) {

                                @Override
                                public SimpleItem createItem() {
                                    return new NonNetworkItem(mOriginData);
                                }
                            });
                            refreshHelper.getListProxy().setRefreshing(false);
                            refreshHelper.getItemStore().clear().addItems(newList);
                            ((SimpleRecyclerAdapter) refresher.getRecyclerAdapter()).setStore(refreshHelper.getItemStore());
                            return true;
                        }

                        return false;
                    }

                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int operateType) {
                        // The channel id is fixed when the request is first created; later changes
                        // to channelId do not reach it.
                        if (request == null) {
                            request = new VideoListRequest();
                            request.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
                        }

                        if (TextUtils.isEmpty(filterParam)) {
                            // Joins each selected option as key=value with '&' and drops the
                            // trailing '&'. Keys a and b with values 1 and 2 give "a=1&b=2". Rows
                            // with no selection are skipped, so no selections give an empty
                            // string.
                            StringBuilder sbFilterValue = new StringBuilder();
                            for (FilterListModel model : filterModels) {
                                if (model.getSelOption() != null) {
                                    sbFilterValue.append(model.mOriginData.filterItemKey);
                                    sbFilterValue.append("=");
                                    sbFilterValue.append(model.getSelOption().optionValue);
                                    sbFilterValue.append("&");
                                }

                            }

                            if (sbFilterValue.length() != 0) {
                                sbFilterValue.deleteCharAt(sbFilterValue.length() - 1);
                            }

                            request.filterValue = sbFilterValue.toString();

                        } else {
                            request.filterValue = filterParam;
                        }
                        requestBuilder.setPayload(request);

                        // Types 1004 and 1001 clear pageContext, so handleResponse sees an empty
                        // page context and puts the filter rows back at the top. Type 1002 clears
                        // refreshContext instead.
                        if (operateType == 1004 || operateType == 1001) {
                            request.pageContext = "";

                        } else if (operateType == 1002) {
                            request.refreshContext = "";
                        }
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int errorCode, Object rsp, ArrayList models, LoadResult loadResult, RequestBuilder requestBuilder, int operateType) {
                        // All response parsing is delegated; its boolean result becomes the
                        // intercept answer.
                        return handleResponse(errorCode, rsp, models, loadResult, requestBuilder, operateType);
                    }
                })
                .setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder holder, int position, int viewId) {
                        // Clicks that arrive while the activity is finishing are ignored.
                        if(isFinishing()){
                            return;
                        }
                        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) refreshHelper.getListProxy().getRecyclerAdapter();
                        if (adapter == null) return;

                        SimpleItem item = adapter.getItem(position);
                        if (item == null) return;

                        // A tap on a sub-tab inside a filter row. The layout position doubles as
                        // the index into filterModels, guarded by the size check. The selection is
                        // updated, only that row is rebound through a payload, and type 1004
                        // reloads from the first page with the new filter value.
                        if (holder.getItemViewType() == ViewTypes.FILTER_LIST_ITEM
                                && viewId == R.id.h2) { //筛选分组模块内的子tab选中
                            int mainPos = holder.getLayoutPosition();
                            int subPos = item.getSubPos();
                            if (mainPos >= filterModels.size()) return;

                            filterModels.get(mainPos).setSelPos(subPos);

                            adapter.notifyItemChanged(mainPos, ItemPayload.create(mainPos, 0, subPos));

                            refreshHelper.requestLoad(1004);
                        }

                        // Tapping any placeholder item retries with the same 1004 reload.
                        if (holder.getItemViewType() == ViewTypes.EMPTY_ITEM
                                || holder.getItemViewType() == ViewTypes.ERROR_ITEM
                                || holder.getItemViewType() == ViewTypes.NON_NETWORK_ITEM)
                        {
                            refreshHelper.requestLoad(1004);

                        }
                    }
                });

        // initTitleBar returns early when refreshHelper is null, so it must run after the
        // presenter is built. The presenter is initialised last, once every listener is attached.
        initTitleBar();
        refreshHelper.setEnableLoading(false);
        refreshHelper.init(true);
    }

    /**
     * Returns true when it has filled dataList and loadResult itself. Returns false to let the
     * presenter act on loadResult as a failure or empty result. A transport error, a null response
     * or a missing extra all end with success=false. A non-zero errCode on type 1002 is reported
     * as empty type 2. Otherwise the empty placeholder is shown for 10004 and the error
     * placeholder for any other code.
     */
    protected boolean handleResponse(int errorCode, Object rsp, final ArrayList dataList, LoadResult loadResult, RequestBuilder requestBuilder, int loadFlag) {
        if (errorCode == 0 && rsp != null) {
        } else {
            loadResult.success = false;
            return false;
        }

        final VideoListResponse response = (VideoListResponse) ((Response) rsp).getExtra();
        if (response == null) {
            loadResult.success = false;
            return false;
        }

        if (response.errCode != 0) { // 页面内的错误
            if (loadFlag == 1002) {  //刷新也视为空
                loadResult.success = true;
                loadResult.errorCode = response.errCode;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 2;

                return false;
            } else if (response.errCode ==
                    10004) { // 目前筛选结果为空的errorCode
                showEmptyState(dataList);
            } else {
                showErrorState(dataList, response);
            }
            loadResult.success = true;
            return true;
        }

        // The filter rows are rebuilt only when the response carries filters, flattening the items
        // of every VideoFilter in order. A response without filters keeps the previous rows and
        // their selections.
        if (!AndroidUtils.isEmpty(response.filterList)) {
            List<FilterListModel> models = new ArrayList<>();

            for (VideoFilter videoFilter : response.filterList) {
                for (VideoFilterItem videoFilterItem : videoFilter.filterItemList) {
                    models.add(new FilterListModel(videoFilterItem));
                }
            }

            filterModels = new ArrayList<>(models);

        }

        // Filter rows are prepended only when pageContext is still empty, so later pages append
        // only content. This check must run before pageContext is overwritten just below.
        if (AndroidUtils.isEmpty(request.pageContext)) {
            dataList.addAll(filterModels);
        }

        request.pageContext = response.paging.pageContext;
        request.refreshContext = response.paging.refreshContext;

        // Only a hasNextPage value of exactly 1 enables further paging.
        refreshHelper.setHasMore(response.paging.hasNextPage == 1);

        // With no content on type 1002: no next page counts as a plain success with nothing added,
        // and a next page is reported as empty type 1 with code -2000. Other load types show the
        // empty placeholder below the filter rows.
        if (AndroidUtils.isEmpty(response.data)) { // 无数据的情况
            if (response.paging.hasNextPage == 0 &&  // 刷新数据为空，且没有下一页，显示没有更多内容
                    loadFlag == 1002) {
                loadResult.success = true;
                return true;
            }

            if (loadFlag == 1002) {  //刷新也视为空
                loadResult.success = true;
                loadResult.errorCode = -2000;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;

                return false;
            }

            showEmptyState(dataList);
            loadResult.success = true;
            return true;
        }

        for (int i = 0; i < response.data.size(); i++) {
            TemplateItem itemData = response.data.get(i);
            // Each TemplateItem is resolved by the pull proxy, keyed by its itemType as a string.
            // Items that fail to resolve are logged and skipped, so one bad item does not drop the
            // whole page.
            ValueResolver valueResolver = refreshHelper.getPullProxy();
            ModelConfig config = null;
            try {
                // 生成model
                config = (ModelConfig) valueResolver.resolve(itemData, "" + itemData.itemType);
            } catch (Exception e) {
                LogUtil.info("FilterPageActivity", "parse error  itemType = " + itemData.itemType);
                config = null;
            }
            if (config != null) {
                dataList.add(config);
            }

        }

        // dataList already includes any filter rows added above. On a first page with filters this
        // branch is therefore reached only when there are no filter rows and nothing resolved.
        if (dataList.size() == 0) { // 过滤后无数据
            if (response.paging.hasNextPage == 0 &&  // 刷新数据为空，且没有下一页，显示没有更多内容
                    loadFlag == 1002) {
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
        // The refreshing flag is set through the main-thread handler instead of directly.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshHelper.getListProxy().setRefreshing(true);
            }
        });
        return true;
    }

    /**
     * Fills the list with the filter rows plus an EmptyItem sized to the screen height minus
     * topOffset. Since topOffset is set only in onDataLoaded, the first load uses 0 and the
     * placeholder takes the full screen height. Refreshing is switched off through the main-thread
     * handler.
     */
    private void showEmptyState(final ArrayList dataList) {
        dataList.addAll(filterModels);
        dataList.add(new SimpleModel<ExceptionItemBean>(
                new ExceptionItemBean(DensityUtils.getScreenHeight() - topOffset, 2, "很抱歉，没有找到相关内容")) {

            @Override
            public SimpleItem createItem() {
                return new EmptyItem(mOriginData);
            }
        });

        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshHelper.getListProxy().setRefreshing(false);
            }
        });

    }

    /**
     * Works the same way as showEmptyState but adds an ErrorItem whose text includes the server's
     * errCode.
     */
    private void showErrorState(final ArrayList dataList, VideoListResponse response) {
        dataList.addAll(filterModels);
        dataList.add(new SimpleModel<ExceptionItemBean>(
                new ExceptionItemBean(DensityUtils.getScreenHeight() - topOffset, 2,
                        "错误代码：" + response.errCode)) {
            @Override
            public SimpleItem createItem() {
                return new ErrorItem(mOriginData);
            }
        });
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshHelper.getListProxy().setRefreshing(false);
            }
        });
    }

    /**
     * Sets the presenter's texts for the no-new-content, end, empty and error states; it does
     * nothing while the presenter is unset.
     */
    protected void initTitleBar() {
        if (refreshHelper == null) {
            return;
        }

        refreshHelper.setNoNewContentMessage("暂无更多内容");
        refreshHelper.setEndMessage("暂无更多内容");
        refreshHelper.setEmptyText("没有数据了，请稍后再试");
        refreshHelper.setErrorText("网络异常，请稍后再试");
    }

    @Override
    protected boolean isTitleBarVisible() {
        // The title bar is always shown, so setupTitleBar and setupContent can rely on titleBar in
        // the normal case; setupContent still checks it for null.
        return true;
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the view ids that initViews looks up.
        return R.layout.e6;
    }
}

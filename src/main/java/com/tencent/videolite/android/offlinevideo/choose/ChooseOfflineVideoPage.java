/*
 * Shows a paged list of cache items from which the user picks videos to save offline, built as a
 * view holder over a bundle bean. initView finds the views and builds one GetCacheListRequest from
 * the bundle's vid and the cid and lid parsed from its groupId. It then wires a
 * DataRefreshPresenter whose callback fills that request per load type, while handleResponse turns
 * each response into item models and advances the shared paging cursors. interceptListResult
 * prepends, appends or replaces items, and a storage controller and a definition selector react to
 * taps and to definition changes.
 */
package com.tencent.videolite.android.offlinevideo.choose;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.ListLoadingFooter;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.CacheItem;
import com.tencent.videolite.android.datamodel.litejce.GetCacheListRequest;
import com.tencent.videolite.android.datamodel.litejce.GetCacheListResponse;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.model.ChooseOfflineVideoBundleBean;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.holder.BaseViewHolder;
import com.tencent.videolite.android.offlinevideo.choose.definition.DefinitionSelector;
import com.tencent.videolite.android.offlinevideo.choose.item.ChooseCacheItemModel;
import com.tencent.videolite.android.offlinevideo.choose.storage.CacheBottomView;
import com.tencent.videolite.android.offlinevideo.choose.storage.CacheStorageController;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.offlinevideo.storage.PagingUtil;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseOfflineVideoPage extends BaseViewHolder<ChooseOfflineVideoBundleBean> {
    /**
     * Shows the items; it starts with a vertical linear layout, and interceptListResult may swap
     * in a five-column grid once a page arrives.
     */
    private ImpressionRecyclerView impressionRecyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;
    private DataRefreshPresenter refreshManager;
    /**
     * A single request object reused by every load; onDataRequest overwrites its definition,
     * dataKeyMap and pageContext before each send.
     */
    private GetCacheListRequest cacheListRequest;
    /**
     * Shared paging cursor: refreshContext and hasPrePage drive loading earlier items, pageContext
     * and hasNextPage drive later ones. handleResponse writes it, and the scroll listeners and
     * onDataRequest read it.
     */
    private Paging paging;
    private RecyclerView recyclerView;
    private CacheBottomView bottomView;
    private ChooseOfflineVideoBundleBean bundleBean;
    private DefinitionSelector definitionPresenter;
    private CacheStorageController storagePresenter;
    /**
     * Set only by destroy and checked only by highlightPlayingItem, which returns at once after it
     * is set.
     */
    private volatile boolean released;

    @Override
    public void initView(Activity activity, ViewGroup parentView, ChooseOfflineVideoBundleBean bundleBean) {
        super.initView(activity, parentView, bundleBean);
        initViews();
        prepareRequest(bundleBean);
        if (this.bundleBean == null || !this.bundleBean.isValid()) {
            return;
        }
        initRefresh();
        initPresenters();
    }

    @Override
    public void onRecycle() {
        storagePresenter.loadDownloadStatus();
        storagePresenter.refreshBottomView();
    }

    /**
     * Marks as playing the one item whose vid, cid and lid all equal the clicked video, and clears
     * the flag on every other cache item. It returns early after destroy, on a null video, or when
     * the store is missing or empty.
     */
    public void highlightPlayingItem(VideoBean clickVideo) {
        if (released) {
            return;
        }
        if (clickVideo == null) {
            return;
        }
        if (refreshManager == null || refreshManager.getItemStore() == null || AndroidUtils.isEmpty(refreshManager.getItemStore().getItems())) {
            return;
        }
        // The filter callback is used here to visit the items: it sets each model's playing flag
        // as a side effect and returns false for every item.
        refreshManager.getItemStore().filter(new ItemFilter() {
            @Override
            public boolean matches(SimpleItem item) {
                if (!(item.getModel() instanceof ChooseCacheItemModel)) {
                    return false;
                }
                ChooseCacheItemModel model = (ChooseCacheItemModel) item.getModel();
                if (model.mOriginData == null) {
                    return false;
                }
                // Clearing first means that if item A was playing and B is clicked, A ends false
                // and B true. Non-matching items never keep a stale flag.
                model.setItemPlaying(false);
                if (StringUtils.isEqual(model.mOriginData.vid, clickVideo.getVid())
                        && StringUtils.isEqual(model.mOriginData.cid, clickVideo.getCid())
                        && StringUtils.isEqual(model.mOriginData.lid, clickVideo.getLid())) {
                    model.setItemPlaying(true);
                }
                return false;
            }
        });
        // The same store is set again after the flags change, just as interceptListResult does
        // after a full load.
        refreshManager.setItemStore(refreshManager.getItemStore());
    }

    /**
     * A LinearLayoutManager is required here because both scroll listeners cast the layout manager
     * to that type when they are created.
     */
    private void initViews() {
        impressionRecyclerView = (ImpressionRecyclerView) findView(R.id.u9);
        impressionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeLayout = (SwipeToLoadLayout) findView(R.id.u_);
        swipeLayout.setup();
        loadingView = (LoadingFlashView) findView(R.id.ld);
        emptyView = (CommonEmptyView) findView(R.id.fx);
        recyclerView = (RecyclerView) findView(R.id.ef);
        bottomView = (CacheBottomView) findView(R.id.bx);
    }

    /**
     * Stores the bundle even when it is invalid, so the check in initView after this call sees the
     * same value. An invalid bundle shows a "parameter error" toast and finishes the page.
     */
    private void prepareRequest(ChooseOfflineVideoBundleBean bundleBean) {
        this.bundleBean = bundleBean;
        if (this.bundleBean == null || !this.bundleBean.isValid()) {
            ToastUtils.showShortText(getActivity(), "参数错误");
            finish();
            return;
        }
        cacheListRequest = new GetCacheListRequest();
        // cid and lid come from the query parsed out of groupId. nullToEmpty turns missing keys
        // into empty strings rather than nulls.
        Map<String, String> map = OfflineUtils.parseQuery(this.bundleBean.groupId);
        cacheListRequest.vid = StringUtils.nullToEmpty(this.bundleBean.vid);
        cacheListRequest.cid = StringUtils.nullToEmpty(map.get("cid"));
        cacheListRequest.lid = StringUtils.nullToEmpty(map.get("lid"));
        cacheListRequest.definition = OfflineModule.getDefinition().getMatchedName();
        // Starts with empty paging, so the first load carries no cursors.
        paging = PagingUtil.createEmptyPaging();
    }

    /**
     * The storage controller receives refreshManager, so it needs initRefresh to have run first.
     * It refreshes the bottom view once at setup.
     */
    private void initPresenters() {
        storagePresenter = new CacheStorageController(bundleBean.groupId, getActivity(), bundleBean.scenes);
        storagePresenter.bindView(bottomView);
        storagePresenter.setListManager(refreshManager);
        storagePresenter.refreshBottomView();

        definitionPresenter = new DefinitionSelector(activity, recyclerView);
        definitionPresenter.setListener(new DefinitionSelector.DefinitionListener() {
            @Override
            public void onDefinitionSelected(DefinitionBean bean) {
                if (bean == null) {
                    return;
                }
                OfflineModule.setDefinition(bean);
                refreshManager.requestLoad(1003);
                storagePresenter.setDefinition(bean);
            }
        });
    }

    private void initRefresh() {
        addLoadMoreListener();

        // When scrolling reaches the end, loads 1002 if the paging has a next page. When it
        // reaches the start, loads 1001 if it has a previous one. The null check is needed because
        // this listener is added before refreshManager is created a few lines below.
        impressionRecyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) (impressionRecyclerView.getLayoutManager())) {
            @Override
            public void onReachEnd() {
                if (refreshManager != null && PagingUtil.hasNextPage(paging)) {
                    refreshManager.requestLoad(1002);
                }

            }

            @Override
            public void onReachStart() {
                if (refreshManager != null && PagingUtil.hasPrePage(paging)) {
                    refreshManager.requestLoad(1001);
                }

            }
        });

        // With no item animator, the ranges inserted in interceptListResult appear without
        // animation.
        impressionRecyclerView.setItemAnimator(null);

        refreshManager = new DataRefreshPresenter();
        // Load-more is on and pull-to-refresh is off. Pages arrive only through the scroll
        // listeners and through requestLoad calls.
        refreshManager.setContentView(impressionRecyclerView)
                .setRefreshView(swipeLayout)
                .setErrorView(new ListLoadingFooter(AppGlobals.getAppContext()))
                .setLoadingView(loadingView)
                .setEmptyView(emptyView)
                .setStartPosition(5)
                .setLoadMore(true)
                .setRefreshable(false)
                .setCallback(new RefreshDataCallback() {
                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int loadDataType) {
                        // The definition is read again before each request, so a choice made in
                        // the selector applies to the next load of any type.
                        cacheListRequest.definition = OfflineModule.getDefinition().getMatchedName();
                        cacheListRequest.dataKeyMap = TVKSDKMgr.getRequestParamsMap(new HashMap<>());
                        // For 1002, the pageContext saved from the last response is sent. For
                        // 1001, refreshContext is sent, but when hasPrePage is 0 the payload is
                        // set to null and the method returns before the request is attached. Any
                        // other type, such as the first load or 1003, sends an empty context.
                        if (loadDataType == 1002) {
                            cacheListRequest.pageContext = paging.pageContext;
                        } else if (loadDataType == 1001) {
                            if (paging.hasPrePage == 0) {
                                requestBuilder.setPayload(null);
                                return;
                            }
                            cacheListRequest.pageContext = paging.refreshContext;
                        } else {
                            cacheListRequest.pageContext = "";
                        }
                        requestBuilder.setPayload(cacheListRequest);
                    }

                    @Override
                    public boolean interceptListResult(SimpleRefresherBase refresher, ArrayList<?> date,
                            ArrayList<?> filterData, int loadDataType) {
                        // When the activity is finishing, the data is dropped without touching the
                        // store or the adapter.
                        if (getActivity().isFinishing()) {
                            return true;
                        }
                        // 如果是网格布局的话，给上下左右设置个间距
                        if (!AndroidUtils.isEmpty(filterData)) {
                            // Only the first filtered model decides the layout. uiType 0 keeps a
                            // vertical list, and any other value installs the grid. Each branch
                            // acts only when the current manager is not already the wanted type.
                            SimpleModel simpleModel = (SimpleModel) filterData.get(0);
                            if (simpleModel instanceof ChooseCacheItemModel) {
                                if (((ChooseCacheItemModel) simpleModel).mOriginData.uiType == 0) {
                                    if (!(impressionRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                                        impressionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    }
                                } else {
                                    if (!(impressionRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                                        impressionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false));
                                        ViewUtils.setMargins(impressionRecyclerView, AppUtils.dpToPx(12.0F), AppUtils.dpToPx(16.0F),
                                                AppUtils.dpToPx(12.0F), -100);
                                        // The spacing decoration is added in the same branch that
                                        // installs the grid, so pages that arrive while the grid
                                        // is already set add no further decoration.
                                        impressionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                                super.getItemOffsets(outRect, view, parent, state);
                                                outRect.left = DensityUtils.dpToPx(4.0F);
                                                outRect.right = DensityUtils.dpToPx(4.0F);
                                                outRect.bottom = DensityUtils.dpToPx(8.0F);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        // 1001 prepends at index 0. 1002 appends at date.size(), so with 20 items
                        // shown and 10 new ones the inserts fill positions 20 to 29. Both notify
                        // only the inserted range rather than the whole adapter.
                        if (1001 == loadDataType) {
                            // 向上加载在头部加数据
                            refreshManager.getItemStore().insertItems(0, (List) filterData);
                            impressionRecyclerView.getAdapter().notifyItemRangeInserted(0, filterData.size());
                        } else if (1002 == loadDataType) {
                            refreshManager.getItemStore().insertItems(date.size(), (List) filterData);
                            impressionRecyclerView.getAdapter()
                                    .notifyItemRangeInserted(date.size(), filterData.size());
                        } else {
                            // A full load replaces every item. The scroll must come after
                            // setItemStore() so the item index matches what is shown.
                            refreshManager.getItemStore().clear();
                            refreshManager.getItemStore().addItems((List) filterData);
                            refreshManager.setItemStore(refreshManager.getItemStore());
                            scrollToPlayingItem();
                        }
                        // Download status is reloaded after every kind of load so the newly added
                        // items reflect it.
                        storagePresenter.loadDownloadStatus();
                        return true;
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int statusCode, Object rawResponse,
                            ArrayList baseDataModels,
                            LoadResult loadResult, RequestBuilder requestBuilder, int loadDataType) {
                        return handleResponse(statusCode, rawResponse, baseDataModels, loadResult, requestBuilder, loadDataType);
                    }

                    @Override
                    public boolean interceptPageResult(SimpleRefresherBase refresher, ArrayList<?> date,
                            LoadResult loadResult, int loadDataType) {
                        return true;
                    }
                }).setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
                        // Only the two cache item view types react to taps. The model is read from
                        // the item view's tag and passed to the storage controller.
                        if (holder.getItemViewType() != ViewTypes.CHOOSE_CACHE_ITEM && holder.getItemViewType() != ViewTypes.CHOOSE_CACHE_POSTER_ITEM) {
                            return;
                        }
                        ChooseCacheItemModel itemModelHolder = (ChooseCacheItemModel) holder.itemView.getTag();
                        storagePresenter.addCacheItem(itemModelHolder);
                    }
                });

        // Starts the presenter after it has been fully configured; the first load goes through
        // onDataRequest's full-load branch.
        refreshManager.init(true);
    }

    /**
     * Registers a scroll listener with the same rules as the one in initRefresh: reaching the end
     * requests 1002 when a next page exists, and reaching the start requests 1001 when a previous
     * page exists.
     */
    private void addLoadMoreListener() {
        impressionRecyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) (impressionRecyclerView.getLayoutManager())) {
            @Override
            public void onReachEnd() {
                if (refreshManager != null && PagingUtil.hasNextPage(paging)) {
                    refreshManager.requestLoad(1002);
                }
            }

            @Override
            public void onReachStart() {
                if (refreshManager != null && PagingUtil.hasPrePage(paging)) {
                    refreshManager.requestLoad(1001);
                }
            }
        });
    }

    /**
     * Converts one response into item models and sets loadResult. A nonzero status fails without
     * touching paging. A server errCode fails with the message "errMsg errorcode=N" and emptyType
     * 2.
     */
    private boolean handleResponse(int statusCode, Object rawResponse, ArrayList baseDataModels, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int loadDataType) {
        if (statusCode != 0) {
            loadResult.success = false;
            return false;
        }
        // 成功
        Response response = (Response) rawResponse;
        GetCacheListResponse cacheListResponse = (GetCacheListResponse) response.getExtra();
        if (cacheListResponse.errCode != 0) {
            loadResult.success = false;
            loadResult.errorCode = cacheListResponse.errCode;
            loadResult.errorMessage = cacheListResponse.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }
        // A 1001 load advances only the backward cursor and a 1002 load only the forward one,
        // while any other type resets both. For example, loading page two keeps the refreshContext
        // from the first load. Paging is updated before the list is checked, so cursors move even
        // when the list is empty.
        if (loadDataType == 1001) {
            paging.refreshContext = cacheListResponse.paging.refreshContext;
            paging.hasPrePage = cacheListResponse.paging.hasPrePage;
        } else if (loadDataType == 1002) {
            paging.pageContext = cacheListResponse.paging.pageContext;
            paging.hasNextPage = cacheListResponse.paging.hasNextPage;
        } else {
            paging.refreshContext = cacheListResponse.paging.refreshContext;
            paging.hasPrePage = cacheListResponse.paging.hasPrePage;

            paging.pageContext = cacheListResponse.paging.pageContext;
            paging.hasNextPage = cacheListResponse.paging.hasNextPage;
        }


        // An empty list counts as success only for a 1002 load that reports no next page, meaning
        // the end was reached with nothing to add. Otherwise it fails with -2000, "no data" and
        // emptyType 1.
        if (AndroidUtils.isEmpty(cacheListResponse.cacheList)) {
            if (cacheListResponse.paging.hasNextPage == 0 &&
                    loadDataType == 1002) {
                loadResult.success = true;
                return true;
            }
            loadResult.success = false;
            loadResult.errorCode = -2000;
            loadResult.errorMessage = "暂无数据";
            loadResult.emptyType = 1;
            return false;
        }
        // Items not allowed for download under the current network flags are skipped. An item is
        // marked playing when its vid matches the bundle's vid alone, while highlightPlayingItem
        // also compares cid and lid.
        for (int i = 0; i < cacheListResponse.cacheList.size(); i++) {
            CacheItem resultBean = cacheListResponse.cacheList.get(i);
            if (!OfflineUtils.canDownloadOnNetwork(resultBean.videoShowFlags)) {
                continue;
            }
            ChooseCacheItemModel model = new ChooseCacheItemModel(resultBean);
            if (StringUtils.isEqual(resultBean.vid, bundleBean.vid)) {
                model.setItemPlaying(true);
            } else {
                model.setItemPlaying(false);
            }
            baseDataModels.add(model);
        }

        // Definition options go to the selector on the main thread. This happens on every response
        // that reaches this point, including ones whose items were all filtered out.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                definitionPresenter.setDefinitions(cacheListResponse.definition, cacheListResponse.definitionList);
            }
        });

        // When the server sent items but every one was filtered out, the same end-of-list rule
        // applies. The failure code -2001 tells this case apart from the -2000 empty list above.
        if (baseDataModels.size() == 0) {
            if (cacheListResponse.paging.hasNextPage == 0 && loadDataType == 1002) {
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
     * Scrolls to the first model flagged as playing and stops there. If no model is flagged, or
     * the store is missing or empty, nothing scrolls.
     */
    private void scrollToPlayingItem() {
        if (refreshManager.getItemStore() == null || AndroidUtils.isEmpty(refreshManager.getItemStore().getItems())) {
            return;
        }
        List<SimpleItem> allItems = refreshManager.getItemStore().getItems();
        for (int i = 0; i < allItems.size(); i++) {
            SimpleItem item = allItems.get(i);

            SimpleModel model = (SimpleModel) item.getModel();
            if (!(model instanceof ChooseCacheItemModel)) {
                continue;
            }
            if (((ChooseCacheItemModel) model).isItemPlaying()) {
                // Index i counts every store item, including those that are not cache items.
                impressionRecyclerView.getLayoutManager().scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Each helper is checked for null because initView may have returned before creating it when
     * the bundle was invalid. Setting released last makes later highlightPlayingItem calls return
     * at once.
     */
    public void destroy() {
        if (refreshManager != null) {
            refreshManager.cancelLoading();
        }
        if (definitionPresenter != null) {
            definitionPresenter.clearListener();
        }
        if (storagePresenter != null) {
            storagePresenter.release();
        }
        released = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gi;
    }
}

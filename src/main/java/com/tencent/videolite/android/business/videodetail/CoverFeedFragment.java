/*
 * Fragment that pages through a server cover list and shows each cover as a DetailsCoverModel.
 * setupLoadMore builds a DataRefreshPresenter over the recycler, swipe, loading and empty views.
 * Its callback asks createCustomData for a DetailCoverListRequest on every load and hands the
 * reply to parseResponse. parseResponse stores the server's pageContext and hasNextPage for the
 * next load-more. When the server returns no covers, it falls back to cover models cached in the
 * VideoDetailDataCenter given through setFeedData. bundleBean is read from the arguments in
 * shouldSkipBundle and must be non-null before the first request, because createCustomData reads
 * its dataKey.
 */
package com.tencent.videolite.android.business.videodetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.business.framework.fragment.FeedFragment;
import com.tencent.videolite.android.business.framework.model.LoadingMoreModel;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.data.CoverFeedFragmentBundleBean;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CoverData;
import com.tencent.videolite.android.datamodel.litejce.DetailCoverListRequest;
import com.tencent.videolite.android.datamodel.litejce.DetailCoverListResponse;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.List;

public class CoverFeedFragment extends FeedFragment {
    /**
     * Paging cursor; starts empty, is overwritten by every response that passes the error checks,
     * and is copied into the next request.
     */
    private String pageContext = "";
    /**
     * The request built most recently by createCustomData; onDataRequest edits this same object
     * before it is sent.
     */
    private DetailCoverListRequest request;
    private CoverFeedFragmentBundleBean bundleBean;
    private VideoDetailDataCenter feedData;

    @Override
    protected void setupLoadMore() {
        // The listener is added before refreshManager is assigned below, so onReachEnd checks for
        // null; it only asks for more while the last response reported a next page.
        recyclerView.addOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (refreshManager != null && refreshManager.getHasMore()) {
                    // This load type is the one that onDataRequest and parseResponse treat as
                    // load-more.
                    refreshManager.requestLoad(1002);
                }
            }
        });
        refreshManager = new DataRefreshPresenter();
        refreshManager.setContentView(recyclerView).
                setRefreshView(swipeLayout).setLoadingView(loadingView).
                setEmptyView(emptyView).
                setLoadMore(true).
                setModel(new LoadingMoreModel(hostActivity.getString(R.string.loading_more_loading),
                        hostActivity.getString(R.string.loading_more_no_more), hostActivity.getString(R.string.loading_more_failed), 1)).
                setStartPosition(5).
                setRetryProxy(new RefreshCallbacks() {
                    @Override
                    public void onDataLoaded(ArrayList items) {
                        // A retry re-runs the same pull-to-refresh path as a manual refresh.
                        CoverFeedFragment.this.onPullRefresh();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinishData(ArrayList items) {

                    }


                }).
                setRefreshable(true).
                setCallback(new RefreshDataCallback() {

                    @Override
                    public void onDataRequest(RequestBuilder requestBuilder, int loadType) {
                        // Every request gets a new payload from createCustomData. A load-more
                        // carries the pageContext left by the previous response; any other load
                        // starts from the first page.
                        Object payload = createCustomData();
                        // The pageContext field itself is not cleared here; only the outgoing
                        // request is reset, and the field is replaced when the response arrives.
                        if (loadType != 1002) {
                            request.pageContext = "";
                        }
                        requestBuilder.setPayload(payload);
                    }

                    @Override
                    public boolean interceptLoadWithRequest(int errCode,
                                                            Object response, ArrayList items, LoadResult loadResult, RequestBuilder requestBuilder, int loadType) {
                        // Every load result goes through parseResponse, which fills items and
                        // loadResult.
                        return parseResponse(errCode, response, items, loadResult, requestBuilder, loadType);
                    }

                    @Override
                    public boolean interceptLoadWithJsonProxy(int errCode, Object response, ArrayList items,
                                                              LoadResult loadResult, RequestBuilder requestBuilder, int loadType, ValueResolver valueResolver) {
                        return false;
                    }

                    @Override
                    public void onRefreshingChanged(boolean isRefreshing) {

                    }
                }).
                setItemListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder holder, int data, int viewId) {
                        TraceLog.debugTrace("OnItemListener",
                                "", "OnItemListener :: onClick - position: "
                                        + data + ", id:" +
                                        viewId);
                        // Only clicks on cover items do anything; see onItemClick.
                        onItemClick(holder, data, viewId);
                    }
                });
        // Must run after all the setters above, so the presenter starts with its views, callbacks
        // and listener in place.
        refreshManager.init(true);
    }

    @Override
    protected boolean isCustomLoad() {
        return true;
    }

    @Override
    protected boolean shouldSkipBundle() {
        // Returns true whether or not arguments exist; with no arguments, bundleBean stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundleBean = (CoverFeedFragmentBundleBean) bundle.get("key_cover_feed_bundle_bean");
        }
        return true;
    }

    /**
     * Supplies the cache that parseResponse uses when the server list is empty; initBundle treats
     * a null value as no cache.
     */
    public void setFeedData(VideoDetailDataCenter feedData) {
        this.feedData = feedData;
    }

    @Override
    protected void onItemClick(RecyclerView.ViewHolder holder, int data, int viewId) {
        int viewType = holder.getItemViewType();
        if (viewType == ViewTypes.VIEW_TYPE_DETAILS_COVER) {
            // The cover item's view tag holds its DetailsCoverModel, and the action comes from its
            // poster. Other view types are ignored.
            Action action = ((DetailsCoverModel) holder.itemView.getTag()).mOriginData.poster.poster.action;
            ActionUtils.open(holder.itemView.getContext(), action);
        }
    }

    @Override
    public String getPageId() {
        return "";
    }


    @Override
    protected Object createCustomData() {
        // A fresh request object replaces the field on every load, so earlier requests are never
        // mutated.
        request = new DetailCoverListRequest();
        request.dataKey = bundleBean.dataKey;
        request.pageContext = pageContext;
        return request;
    }

    @Override
    protected boolean parseResponse(int errCode, Object response, ArrayList items, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int loadType) {
        // A transport failure marks the load as failed without filling the error code or message.
        if (errCode != 0) {
            loadResult.success = false;
            return false;
        }
        // The decoded server reply is carried as the Response's extra.
        DetailCoverListResponse networkResp = (DetailCoverListResponse) ((Response) response).getExtra();
        // A server-side error reports its own code and message, for example code 5 gives the
        // message "<errMsg> errorcode=5".
        if (networkResp.errCode != 0) {

            loadResult.success = false;
            loadResult.errorCode = networkResp.errCode;
            loadResult.errorMessage = networkResp.errMsg + " errorcode=" + loadResult.errorCode;
            loadResult.emptyType = 2;
            return false;
        }
        // The paging state is updated before the list is inspected, so an empty page still
        // advances the cursor and can turn off further load-more.
        pageContext = networkResp.paging.pageContext;
        refreshManager.setHasMore(networkResp.paging.hasNextPage == 1);
        // Empty server list: for example, a load-more with hasNextPage 0 ends quietly as a success
        // with no new items. Any other load fails with -2000 when no feedData was set, and
        // otherwise uses the cached models for this dataKey.
        if (AndroidUtils.isEmpty(networkResp.coverList)) {
            if (networkResp.paging.hasNextPage == 0 && loadType == 1002) {
                loadResult.success = true;
                return true;
            }
            if (!initBundle()) {
                loadResult.success = false;
                loadResult.errorCode = -2000;
                loadResult.errorMessage = "暂无数据";
                loadResult.emptyType = 1;
                return false;
            }
            List<DetailsCoverModel> cacheData = feedData.getCoverModels(bundleBean.dataKey);
            if (!AndroidUtils.isEmpty(cacheData)) {
                items.addAll(cacheData);
            }
        }
        // Server covers are appended after any cached models, keeping the server order.
        for (int i = 0; i < networkResp.coverList.size(); i++) {
            items.add(new DetailsCoverModel(networkResp.coverList.get(i)));
        }

        // Example: a first load with an empty server list and an empty cache reaches this point
        // with no items and fails with -2001. The same case on a final load-more counts as a
        // success.
        if (items.size() == 0) {
            if (networkResp.paging.hasNextPage == 0 && loadType == 1002) {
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
     * True only once setFeedData has supplied a non-null data center.
     */
    private boolean initBundle() {
        return null != feedData;
    }
}

/*
 * Shows a paged watch history list. onCreate finds the views and builds a DataRefreshManager. Its
 * listener builds each request from RecordListHelper records at the current offset, and its
 * response handler turns the returned records into WatchRecordModel items. A first-page refresh
 * (type 1001) resets offset and the helper, while scrolling near the end asks for type 1002, the
 * next page. offset advances only after a non-empty successful page, so a request after a failure
 * reuses the same offset.
 */
package com.tencent.videolite.android.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.tencent.qqlive.utils.ListUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.listener.LoadMoreListener;
import com.tencent.videolite.android.basiccomponent.ui.CommonEmptyView;
import com.tencent.videolite.android.basiccomponent.ui.stateview.builder.LoadingViewBuilder;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.network.api.NetworkResponse;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshManager;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshListener.RefreshState;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.core.RefreshCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.core.RefreshExtra;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.core.RefreshRequester;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.WatchRecordModel;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordListActivity extends TitleBarActivity {

    private ImpressionRecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LoadingFlashView loadingView;
    private CommonEmptyView emptyView;

    private RecordListHelper recordListHelper;
    private DataRefreshManager dataRefreshManager;

    private WatchRecordPostersV1Request request;

    /**
     * Start position for the next request's records. With PAGE_SIZE 30 it goes 0, 30, 60 on
     * successive successful pages.
     */
    private int offset;
    private static final int PAGE_SIZE = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because setupRefresh hands them to the refresh manager.
        findViews();
        setupRefresh();

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setLeftButtonVisible(true);
    }

    private void setupRefresh() {
        // Created before the manager starts, so the first onRequest can call reset and getRecords
        // on it.
        recordListHelper = new RecordListHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addScrollListener(new LoadMoreListener(((LinearLayoutManager) recyclerView.getLayoutManager())) {
            @Override
            public void onLoadMore() {
                // The null check is needed because this listener is attached before
                // dataRefreshManager is assigned below.
                if (dataRefreshManager != null && dataRefreshManager.canLoadMore()) {
                    // 1002: load next page
                    dataRefreshManager.refresh(1002);
                }
            }
        });
        LoadingViewBuilder loadingViewBuilder = new LoadingViewBuilder(this);
        dataRefreshManager = new DataRefreshManager();
        dataRefreshManager.setRecyclerView(recyclerView)
                .setSwipeToLoadLayout(swipeToLoadLayout)
                .setLoadingView(loadingView)
                .setLoadingViewBuilder(loadingViewBuilder)
                .setEmptyView(emptyView)
                .setTag("watch record models")
                .setRefreshCallback(new RefreshCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFirstPageLoaded(ArrayList arrayList) {

                    }

                    @Override
                    public void onMorePageLoaded(ArrayList arrayList) {
                    }
                })
                .setPreloadCount(5)
                .setLoadMoreEnabled(true)
                .setPullRefreshEnabled(true)
                .setRefreshListener(new RefreshListener() {
                    @Override
                    public void onRequest(RefreshRequester refreshRequester, int refreshType) {
                        // 1001: refresh from the first page
                        if (refreshType == 1001) {
                            // A first-page refresh restarts from offset 0 and resets the helper.
                            // Other refresh types keep the offset that handleResponse advanced.
                            offset = 0;
                            recordListHelper.reset();
                        }
                        // The request is kept in a field as well as handed to the requester, and
                        // it is rebuilt from the current offset on every request.
                        request = buildRequest();
                        refreshRequester.setRequest(request);

                    }

                    @Override
                    public boolean onResponse(int retCode, Object obj, ArrayList data, RefreshState refreshState, RefreshRequester refresh, int refreshType) {
                        return handleResponse(retCode, obj, data, refreshState, refresh, refreshType);

                    }

                    @Override
                    public boolean onResponse(int retCode, Object obj, ArrayList arraylist, RefreshState stateResult, RefreshRequester refresh, int refreshType, RefreshExtra extra) {
                        // This variant returns false without touching data or refreshState;
                        // responses are handled in the six-argument onResponse.
                        return false;
                    }
                });
        // Starts loading once setup is complete. offset is still 0, so the first request covers
        // the first PAGE_SIZE records.
        dataRefreshManager.startRefresh(true);
    }

    /**
     * Fills data and refreshState for the manager and returns whether the page succeeded. A
     * nonzero retCode, a nonzero errCode and an empty record list each return false with different
     * error fields. Only a non-empty list appends models and advances offset.
     */
    private boolean handleResponse(int retCode, Object obj, ArrayList data, RefreshState refreshState, RefreshRequester refresh, int refreshType) {
        if (retCode != 0) {
            refreshState.success = false;
            return false;
        }
        NetworkResponse response = (NetworkResponse) obj;
        WatchRecordPostersV1Response jceResponse = (WatchRecordPostersV1Response) response.getBody();
        if (jceResponse.errCode != 0) {
            refreshState.success = false;
            refreshState.errorCode = jceResponse.errCode;
            // The message repeats the code, so errCode 5 gives "5 errorcode=5". errorType is 2
            // here, against 1 in the empty-list cases below.
            refreshState.errorMsg = jceResponse.errCode + " errorcode=" + refreshState.errorCode;
            refreshState.errorType = 2;
            return false;
        }
        // Set before the empty-list check, so the more-data flag is updated even when this page
        // brings no records.
        dataRefreshManager.setHasMoreData(recordListHelper.hasMore());
        if (ListUtils.isEmpty(jceResponse.recordList)) {
            refreshState.success = false;
            refreshState.errorCode = -2000;
            refreshState.errorMsg = "暂无数据";
            refreshState.errorType = 1;
            return false;
        }
        // Advances by the full PAGE_SIZE however many records came back. For example, 12 records
        // still move offset from 30 to 60.
        offset += PAGE_SIZE;
        List<SimpleModel> models = toModels(jceResponse.recordList);
        // Models are appended to the list the manager passed in, not assigned to a new one.
        data.addAll(models);
        if (data.size() == 0) {
            refreshState.success = false;
            refreshState.errorCode = -2001;
            refreshState.errorMsg = "暂无数据";
            refreshState.errorType = 1;
            return false;
        } else {
            refreshState.success = true;
            return true;
        }
    }

    private List<SimpleModel> toModels(List<WatchRecordUiData> uiDataList) {
        List<SimpleModel> models = new ArrayList<>();
        // Mapping is one to one and keeps the server's order.
        for (WatchRecordUiData uiData : uiDataList) {
            SimpleModel model = new WatchRecordModel(uiData);
            models.add(model);
        }
        return models;
    }


    private WatchRecordPostersV1Request buildRequest() {
        WatchRecordPostersV1Request request = new WatchRecordPostersV1Request();
        // The request carries records taken from the helper for the current offset and PAGE_SIZE,
        // so paging is driven by offset.
        request.recordList = recordListHelper.getRecords(offset, PAGE_SIZE);
        return request;
    }

    private void findViews() {
        recyclerView = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipe_to_load_layout);
        loadingView = findViewById(R.id.loading_include);
        emptyView = findViewById(R.id.empty_include);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_watch_record_list;
    }

    @Override
    protected String getTitleText() {
        return "观看历史";
    }

    @Override
    protected boolean needTitleBar() {
        return true;
    }
}

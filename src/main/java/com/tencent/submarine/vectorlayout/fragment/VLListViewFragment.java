/*
 * Shows a vertical list of VL cards with pull-to-refresh and load-more. View setup finds the swipe
 * layout and the RecyclerView, onActivityCreated then builds RefreshLogic around that layout, and
 * initViewModel observes the view model's card results. A result with request status 1 replaces
 * the whole list, while status 2 appends only cards not already held. The view model's card list
 * and the adapter's content are kept in step: both are cleared together, and new cards are added
 * to both. Each result also updates the refresh and load-more state.
 */
package com.tencent.submarine.vectorlayout.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.component.ui.HeaderAndFooterAdapter;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer.LoadMoreLinearFooter;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.header.RefreshLinearHeader;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.refreshmanager.RefreshLogic;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.vectorlayout.R;
import com.tencent.submarine.vectorlayout.adapter.VLCommonAdapter;
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonViewModel;
import com.tencent.submarine.vectorlayout.viewmodel.VLListViewModel;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import trpc.vector_layout.page_view.Card;

public abstract class VLListViewFragment extends VLCommonFragment {

    private static final String TAG = "VLListViewFragment";
    /**
     * Sentinel returned by getFooterViewRes to mean "no footer"; initRecyclerView compares against
     * it to pick the plain adapter.
     */
    private static final int INVALIDATE_RES_ID = -1;
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Null until initRefreshLogic runs, either from onActivityCreated or on demand from
     * updateRefreshLogicStatus.
     */
    public RefreshLogic refreshLogic;
    /**
     * Non-null only when a subclass returns a real layout from getFooterViewRes; it starts GONE,
     * so the subclass must make it visible itself.
     */
    public View footerView;
    private RecyclerView recyclerView;
    private VLCommonAdapter vlCommonAdapter;
    //表示是否已经上报BizEvent业务事件。 防止vlbundle加载搜索结果页面失败的上报次数过多
    private boolean hasReportVLBundleLoadFailed;

    @Override
    public int getVLContentLayoutId() {
        return R.layout.fragment_vl_list;
    }

    /**
     * 返回footer的布局资源id，默认不添加footer。
     * 添加的footerView初始为gone。
     */
    public int getFooterViewRes() {
        return INVALIDATE_RES_ID;
    }

    @Override
    public void initVLContentViews(View view) {
        swipeToLoadLayout = view.findViewById(R.id.vl_swipe_to_load_layout);
        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        vlCommonAdapter = new VLCommonAdapter();
        // With a footer, the card adapter is wrapped in HeaderAndFooterAdapter; the footer is
        // inflated against recyclerView for layout params but not attached, because the adapter
        // adds it.
        if (getFooterViewRes() == INVALIDATE_RES_ID) {
            recyclerView.setAdapter(vlCommonAdapter);
        } else {
            HeaderAndFooterAdapter headerAndFooterAdapter = new HeaderAndFooterAdapter(vlCommonAdapter);
            footerView = LayoutInflater.from(getContext()).inflate(getFooterViewRes(), recyclerView, false);
            footerView.setVisibility(View.GONE);
            headerAndFooterAdapter.addFooterView(footerView);
            recyclerView.setAdapter(headerAndFooterAdapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll event, each attached VLCardView is told its visible bounds
                // changed, and one log line is written per card.
                for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                    View child = recyclerView.getChildAt(i);
                    if (child instanceof VLCardView) {
                        ((VLCardView) child).notifyVisibleBoundsChanged();
                        QQLiveLog.i(TAG, "onScrolled notifyVisibleBoundsChanged: " + i);
                    }
                }
            }
        });

        VideoReport.enableScrollExposureReport(recyclerView, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RefreshLogic wraps swipeToLoadLayout, which is only found during view setup, so it is
        // built here rather than earlier.
        initRefreshLogic();
    }

    private void initRefreshLogic() {
        refreshLogic = new RefreshLogic.Builder(swipeToLoadLayout)
                .setHeaderView(getRefreshHeaderView())
                .setRefreshListener(getRefreshListener())
                .setFooterView(getLoadMoreFooterView())
                .setLoadMoreListener(getLoadMoreListener())
                .build();
        // Load-more starts off; updateRefreshLogicStatus turns it on once the view model reports a
        // next page.
        refreshLogic.disableLoadMore();
    }

    @Override
    public void initViewModel() {
        // The ViewModel is scoped to this fragment; getVM casts it to VLListViewModel, so an
        // overridden getViewModelClass must return that class or a subclass.
        vlCommonViewModel = new ViewModelProvider(this).get(getViewModelClass());
        vlCommonViewModel.getVLCardResultLiveData().observe(this, resultData -> {
            QQLiveLog.i(TAG, "initViewModel onChanged type: " + resultData.getErrorType() + ", dataSize: " + resultData.getCardList());
            // This runs before clearCards, so the adapter's item count still reflects the previous
            // content when the spinner to stop is chosen.
            updateRefreshLogicStatus();
            if (resultData.getRequestStatus() == 1) {
                hideLoadingView();
                refreshLogic.stopRefreshing();
                // The list is emptied before the error type is checked, so for error types 1 and 2
                // no old cards remain on screen.
                clearCards();
                switch (resultData.getErrorType()) {
                    case 0:
                        List<Card> datas = resultData.getCardList();
                        // The same cards go into the view model's list and, through
                        // handleVLCardDataList, into the adapter.
                        getVM().getCards().addAll(datas);
                        handleVLCardDataList(resultData.getCardList());
                        onFirstRequestFinish();
                        break;
                    case 1:
                        // The empty view is shown only when the result carries no cards; with type
                        // 1 and a non-empty list, the cleared list is left as is.
                        if (CollectionHelper.isEmpty(resultData.getCardList())) {
                            showEmptyView();
                        }
                        break;
                    case 2:
                        showErrorView(2, resultData.getErrorCode());
                        break;
                    default:
                        break;
                }
            } else if (resultData.getRequestStatus() == 2) {
                if (resultData.getErrorType() == 0) {
                    // Cards are filtered against those held before this page, by Card equality.
                    // For example, held [A, B] and page [B, C] append only C.
                    Set<Card> cardSet = new HashSet<>(getVM().getCards());
                    List<Card> cardList = new ArrayList<>();
                    for (Card card : resultData.getCardList()) {
                        if (!cardSet.contains(card)) {
                            cardList.add(card);
                        }
                    }
                    getVM().getCards().addAll(cardList);
                    vlCommonAdapter.appendVLCardData(parseVLCardDataList(cardList));
                }
            }
        });
    }


    private RefreshLogic.IOnLoadMoreListener getLoadMoreListener() {
        // When disableLoadMore is set, both the listener and the footer are null, so the builder
        // gets neither.
        return disableLoadMore ? null : this::loadNextPage;
    }

    public View getLoadMoreFooterView() {
        return disableLoadMore ? null : new LoadMoreLinearFooter(getActivity());
    }

    public RefreshLogic.IOnRefreshListener getRefreshListener() {
        // When disablePullRefresh is set, both the refresh listener and the header are null.
        return disablePullRefresh ? null : this::loadFirstPage;
    }

    public View getRefreshHeaderView() {
        return disablePullRefresh ? null : new RefreshLinearHeader(getActivity());
    }

    private VLListViewModel getVM() {
        return (VLListViewModel) vlCommonViewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (vlCommonAdapter != null) {
            // Releases the cards held by the adapter when the view goes away; the adapter object
            // itself is kept.
            vlCommonAdapter.destroyCards();
        }
        QQLiveLog.i(TAG, "onDestroyView");
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataSetChanged() {
        if (recyclerView == null) {
            return;
        }
        QQLiveLog.i(TAG, "notifyDataSetChanged");
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof VLCardView) {
                child.requestLayout();
            }
        }
    }

    /**
     * 强制刷新VLCardView的layout
     */
    @Override
    public void refreshContent() {
        // Posted through HandlerUtils so it runs later, laying out the root view, then the list,
        // then each card.
        HandlerUtils.post(() -> {
            if (getView() != null) {
                getView().requestLayout();
            }
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
            notifyDataSetChanged();
        });
    }

    private void clearCards() {
        getVM().getCards().clear();
        // Passing null makes the adapter drop its cards.
        vlCommonAdapter.setVLCardData(null);
    }

    @Override
    public void showCardArrayListData(ArrayList<VLCard> data) {
        hideErrorAndEmptyView();
        // Empty data, or an adapter not yet created, leads to the empty view instead.
        if (CollectionHelper.isEmpty(data) || vlCommonAdapter == null) {
            showEmptyView();
        } else {
            vlCommonAdapter.setVLCardData(data);
        }
    }

    @Override
    public void hideErrorAndEmptyView() {
        super.hideErrorAndEmptyView();
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorView(int type, int errorCode) {
        super.showErrorView(type, errorCode);
        if (recyclerView != null) {
            // INVISIBLE hides the list but keeps its layout space, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        //防止加载vlbundle失败的次数过多
        if (!hasReportVLBundleLoadFailed && !vlBundleLoadSuccess) {
            hasReportVLBundleLoadFailed = true;
            Map<String, String> bizEventMap = new HashMap<>(1);
            bizEventMap.put("business_error", "vlbundle_search_result_error");
            QualityReport.reportQualityEvent("business_error_report", bizEventMap);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    public void onFirstRequestFinish() {

    }

    private boolean isFirstPageLoadFinished() {
        // True when there is no adapter or it holds zero items, meaning nothing is displayed yet.
        return vlCommonAdapter == null || vlCommonAdapter.getItemCount() == 0;
    }

    @Override
    public void updateRefreshLogicStatus() {
        if (refreshLogic == null) {
            // Built on demand so the calls below have a target even if this runs before
            // onActivityCreated.
            initRefreshLogic();
        }
        // With an empty list the refresh spinner is stopped; otherwise the load-more footer is
        // stopped.
        if (isFirstPageLoadFinished()) {
            refreshLogic.stopRefreshing();
        } else {
            refreshLogic.stopLoadingMore();
        }
        if (vlCommonViewModel.hasNextPage()) {
            refreshLogic.enableLoadMore();
        } else {
            refreshLogic.disableLoadMore();
        }
    }

    @Override
    public Class<? extends VLCommonViewModel> getViewModelClass() {
        return VLListViewModel.class;
    }

    /**
     * The parameters are not used; it shows the loading view, then requests the first page with
     * pageRequestParam.
     */
    public void loadFirstPage(Runnable callback, Map<String, String> resultCallback, int status) {
        QQLiveLog.i(TAG, "loadFirstPage");
        showLoadingView();
        vlCommonViewModel.loadVLFirstPage(pageRequestParam);
    }

    @Override
    public void doRetryLoadVLFirstPage() {
        vlCommonViewModel.retryLoadVLFirstPage();
    }

    @Override
    public void doLoadNextPage(Map<String, String> resultCallback) {
        // Does nothing when the view model has no next page.
        if (!vlCommonViewModel.hasNextPage()) {
            QQLiveLog.i(TAG, "loadNextPage invalid");
            return;
        }
        vlCommonViewModel.loadVLNextPage();
    }

    @Override
    public void doLoadVLFirstPage() {
        vlCommonViewModel.loadVLFirstPage(pageRequestParam);
    }

    @Override
    public abstract Map getElementReportParams();
}

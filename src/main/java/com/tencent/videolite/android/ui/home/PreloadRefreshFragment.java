/*
 * Feed page that adds scroll-driven preloading and a back-key behaviour on top of
 * FeedPlayerFragment. setupLoadMore attaches a scroll listener that asks refreshManager for the
 * next page whenever a default preload strategy fires and the manager is free to load. Clicking an
 * item that starts play, or any visibility change, installs a back interceptor on the hosting
 * CommonActivity, and a parent visibility change removes it. The interceptor first offers back to
 * the player, then scrolls to the top and refreshes, leaving a second press within two seconds to
 * the activity. parseResponse feeds the count of new items into the tips header created in
 * onInitDone.
 */
package com.tencent.videolite.android.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.TipsRefreshHeader;
import com.tencent.videolite.android.business.framework.preload.PreloadScrollListener;
import com.tencent.videolite.android.business.framework.preload.PreloadStrategy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshDataCallback;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class PreloadRefreshFragment extends FeedPlayerFragment {

    /**
     * Time of the last back press that caused a top refresh; starting at 0 makes the first
     * unconsumed press always refresh, since the gap from 0 is far over two seconds.
     */
    private long lastBackPressTime = 0;
    /**
     * Built lazily by initBundle and reused, so the activity gets the same instance until
     * buildFilterOptions sets this back to null.
     */
    private CommonActivity.BackInterceptor backPressCallback;

    @Override
    protected void setupLoadMore() {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        List<PreloadStrategy> preloadStrategies = PreloadStrategy.createDefaultStrategies();

        PreloadScrollListener preloadScrollListener = new PreloadScrollListener(linearLayoutManager, preloadStrategies) {
            @Override
            public void onPreload() {
                // Each failed guard below only logs, so a blocked preload is dropped rather than
                // queued; loading happens only when onPreload is called again with all conditions
                // met.
                if (refreshManager != null) {
                    if (refreshManager.getHasMore()) {
                        // RecyclerView rejects adapter changes made while it is computing layout,
                        // so no load is started during a layout pass.
                        if (recyclerView.isComputingLayout()) {
                            TraceLog.trace("PreloadStrategy", "", "swipe_target is in isComputingLayout");
                        } else {
                            if (!refreshManager.isLoading()) {
                                TraceLog.trace("PreloadStrategy", "", "************startRefresh************\n\n\n");
                                // Request code 1002 marks this preload path; the back-key refresh
                                // in initRecyclerView uses 1006.
                                refreshManager.requestLoad(1002);
                            } else {
                                TraceLog.trace("PreloadStrategy", "", "mRefreshManager is in requesting");
                            }
                        }

                    } else {
                        TraceLog.trace("PreloadStrategy", "", "mRefreshManager.isDataHasMore() = false");
                    }
                } else {
                    TraceLog.trace("PreloadStrategy", "", "mRefreshManager == null");
                }
            }
        };
        recyclerView.addOnScrollListener(preloadScrollListener);
    }

    @Override
    public void findViews() {
        super.findViews();
        swipeLayout.setRefreshCompleteDelayDuration(2000);
    }

    /**
     * Stays null until onInitDone runs, which is why parseResponse checks it before use.
     */
    private TipsRefreshHeader tipsHeader;

    @Override
    protected void onInitDone() {
        super.onInitDone();
        tipsHeader = new TipsRefreshHeader(getActivity());
        // The same header object serves as refreshManager's error view and carries the text set in
        // parseResponse.
        refreshManager.setErrorView(tipsHeader);
    }

    @Override
    protected boolean parseResponse(int refer, Object originData, ArrayList newDataList, RefreshDataCallback.LoadResult loadResult, RequestBuilder requestBuilder, int error) {
        boolean result = super.parseResponse(refer, originData, newDataList, loadResult, requestBuilder, error);
        if (tipsHeader != null) {
            // Runs after super.parseResponse has filled newDataList, so the count is for this
            // response; for example 8 parsed items give "为您推荐8条新内容".
            tipsHeader.setLoadingTextStr("为您推荐" + newDataList.size() + "条新内容");
        }
        return result;
    }

    @Override
    protected void onItemClick(RecyclerView.ViewHolder viewHolder, int position, int parentPosition) {
        super.onItemClick(viewHolder, position, parentPosition);
        // Looks the item up by adapter position through the refresh manager's list proxy, assuming
        // that adapter is a SimpleRecyclerAdapter.
        SimpleItem item = ((SimpleRecyclerAdapter) refreshManager.getListProxy().getRecyclerAdapter()).getItem(position);
        if (item instanceof PlayItem) {
            PlayItem playItem = (PlayItem) item;
            if (playItem.needPlay(parentPosition)) {
                // The interceptor is installed only when the click plays an item other than the
                // one the controller already holds.
                if (!playerController.isCurrentItem(playItem))
                    initBundle();
            }
        }
    }

    private void initBundle() {
        if (getActivity() instanceof CommonActivity) {
            CommonActivity mainActivity = (CommonActivity) getActivity();
            if (backPressCallback == null) {
                // Back-press handler: the player gets the first chance, then the top-refresh
                // logic, and returning false leaves back to the activity.
                backPressCallback = new CommonActivity.BackInterceptor() {
                    @Override
                    public boolean intercept() {
                        if (playerController == null) {
                            return false;
                        }
                        // Event 3 is offered to the player; if it consumes it, resetting
                        // lastBackPressTime makes the next unconsumed press refresh again instead
                        // of falling through.
                        if (playerController.dispatchEvent(PlayEvent.of(3, null))) {
                            lastBackPressTime = 0;
                            return true;
                        }
                        return initRecyclerView();
                    }
                };
            }
            // Registered on every call, so a click or visibility change reattaches the interceptor
            // after buildFilterOptions has cleared it.
            mainActivity.setPageListener(backPressCallback);
        }
    }

    /**
     * 返回到顶部刷新
     */
    private boolean initRecyclerView() {
        new ReportAssistant()
                .setButtonClickType()
                .setReportKey("back_btn")
                .setThirdModId("back_btn")
                .report();
        // Example: a press at 0 s refreshes; a press at 1.5 s fails this check and returns false
        // so the activity handles back; a press at 3 s refreshes again.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            new ReportAssistant()
                    .setExposureType()
                    .setReportKey("redeem_strategy")
                    .setModId("toast_bottom")
                    .setThirdModId("toast")
                    .report();
            ToastUtils.showShortText(
                    AppGlobals.getAppContext(), "已刷新内容，再按一次退出");
            // Recording the time here starts the two-second window in which the next press is let
            // through.
            lastBackPressTime = System.currentTimeMillis();
            recyclerView.scrollToPosition(0);
            // The list is scrolled to the top before the refresh request with code 1006 is sent.
            refreshManager.requestLoad(1006);
            return true;
        }
        // false tells CommonActivity the press was not intercepted.
        return false;
    }

    /**
     * 清除监听
     */
    private void buildFilterOptions() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).setPageListener((CommonActivity.BackInterceptor) null);
            // Dropping the field as well makes the next initBundle build a new interceptor.
            backPressCallback = null;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs whether the fragment became visible or hidden.
        initBundle();
    }

    @Override
    protected void onParentVisibilityChanged(boolean isParentVisibleToUser) {
        super.onParentVisibilityChanged(isParentVisibleToUser);
        // Clears the interceptor on every parent visibility change, in either direction.
        buildFilterOptions();
    }
}

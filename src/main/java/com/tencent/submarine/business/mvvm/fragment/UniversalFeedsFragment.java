/*
 * Feed fragment that lays out its list with an adaptive vertical layout manager, pads its empty
 * and error views, and wraps first-page loading with a loading indicator. onInitRecyclerView
 * installs a monitoring scroll listener that routes onScrolled into onRecyclerViewScrolled. That
 * method calls loadNextPage once the viewport is within one view height of the content end.
 * handleDestroyView removes that same listener.
 */
package com.tencent.submarine.business.mvvm.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.impl.DefaultAdaptiveLayoutHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.component.ui.EmptyView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.style.SectionLayoutLookup;
import com.tencent.submarine.basic.swipetoloadlayout.FeedRecycleView;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.rmonitor.OnMonitorScrollListener;

/**
 * 可配置的列表，实现自适应布局
 */
public class UniversalFeedsFragment extends FeedsFragment {

    // 加载态,错误态设置paddingBottom,防止贴着导航栏显示
    private static final int EMPTY_ERROR_VIEW_OFFSET_UP = 20;
    /**
     * Set in onInitRecyclerView and removed in handleDestroyView; it stays null if the list was
     * never initialised.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    private boolean needLoadMore(RecyclerView recyclerView) {
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        // With range 5000, extent 1000 and height 1000, an offset of 3000 gives 4000 >= 4000 and
        // triggers loading, which is a full screen before the real end.
        return (offset + extent) >= (range - recyclerView.getHeight());
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createRecyclerViewLayoutManager(@NonNull Context context, @NonNull ModuleDataProvider dataProvider) {
        // The layout lookup is built over the same data provider the list shows.
        SectionLayoutLookup sectionLayoutLookup = new SectionLayoutLookup(dataProvider);
        DefaultAdaptiveLayoutHelper layoutHelper = new DefaultAdaptiveLayoutHelper(sectionLayoutLookup);
        return new AdaptiveLayoutManager(layoutHelper, LinearLayoutManager.VERTICAL);
    }

    public FeedPageLogic getFeedPageLogic() {
        return getPageLogic();
    }

    @Override
    public void handleDestroyView(FeedRecycleView feedRecycleView) {
        super.handleDestroyView(feedRecycleView);
        if (feedRecycleView != null && onScrollListener != null) {
            feedRecycleView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void initEmptyView(@NonNull EmptyView emptyView) {
        super.initEmptyView(emptyView);

        // 20 * 20 / 10 gives 40, which dip2px turns into the bottom padding.
        emptyView.setPadding(0, 0, 0, AppUIUtils.dip2px(EMPTY_ERROR_VIEW_OFFSET_UP * EMPTY_ERROR_VIEW_OFFSET_UP / 10));
    }

    @Override
    public void initErrorView(@NonNull ErrorView errorView) {
        super.initErrorView(errorView);

        errorView.setPadding(0, 0, 0, AppUIUtils.dip2px(EMPTY_ERROR_VIEW_OFFSET_UP * EMPTY_ERROR_VIEW_OFFSET_UP / 10));
    }

    @Override
    public void loadFirstPage(@Nullable Runnable runnable) {
        super.loadFirstPage(runnable);
        // The loading view is shown after the base load starts and is hidden again in
        // onLoadFirstPageFinish.
        showLoading();
    }

    @Override
    public void onInitRecyclerView(@NonNull RecyclerView recyclerView) {
        // getRMonitorScene is read once here, so any state it depends on must already be set when
        // the list is initialised.
        onScrollListener = new OnMonitorScrollListener(getRMonitorScene()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 调用父类进行RMonitor滚动监控时长统计
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scroll deltas go to onRecyclerViewScrolled, which subclasses can override.
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onLoadFirstPageFinish(int errType, int errCode, String errMsg, int sequence) {
        super.onLoadFirstPageFinish(errType, errCode, errMsg, sequence);
        hideLoading();
    }

    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 页面向上滑动，不需要加载下一页的数据
        if (dy < 0) {
            return;
        }

        if (needLoadMore(recyclerView)) {
            // The two checks keep it from asking for a page that does not exist or for the same
            // page twice while one is loading.
            if (hasNextPage() && !isLoadingNextPage()) {
                loadNextPage(null);
            }
        }
    }
}

/*
 * Adds a scroll listener to the feed's RecyclerView that shows a toast once, after the first
 * scroll that comes to rest past the top item, saying whether content recommendation is on. It
 * also hands page request parameters to the page logic's adapter context. On a refresh with extra
 * parameters it clears the feed, shows loading and stops playback. The listener is attached in
 * onInitRecyclerView and detached in onDestroyView.
 */
package com.tencent.submarine.ui.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.rmonitor.OnMonitorScrollListener;

import java.util.HashMap;
import java.util.Map;

public abstract class FeedsPlayerFragment extends BaseFeedsPlayerFragment {

    private static final String TAG = "FeedsPlayerFragment";
    /**
     * Kept as one field so that onDestroyView removes the same instance it added; a new instance
     * would not match and the old listener would stay on the view.
     */
    private final RecyclerView.OnScrollListener onScrollListener =
            new OnMonitorScrollListener(getRMonitorScene()) {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    handleScrollForRecommend(recyclerView, newState);
                }
            };
    /**
     * Becomes true once the toast is shown and is never reset here, so the toast appears at most
     * once for each fragment instance.
     */
    private boolean isFirstScroll;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getRecyclerView() != null) {
            getRecyclerView().removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void onInitRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onInitRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onLoadFirstPageFinish(
            int errCode, int isFirstPage, String dataKey, int isFinish) {
        super.onLoadFirstPageFinish(errCode, isFirstPage, dataKey, isFinish);
        hideLoading();
    }

    /**
     * 将tabInfo添加到Adapter的上下文中
     *
     * @param tabInfo 此次拉取Pager的拉取数据时tabInfo
     */
    private void addTabInfoToContext(@Nullable Map<String, String> tabInfo) {
        // HashMap accepts null values, so a null tabInfo is still stored under the "tabInfo" key.
        Map<String, Object> extra = new HashMap<>();
        extra.put("tabInfo", tabInfo);
        FeedPageLogic logic = getPageLogic();
        if (logic != null) {
            logic.addAdapterContextExtra(extra);
        }
    }

    @Override
    public void onRefreshWithExtraParams(@Nullable Map<String, String> params) {
        FeedPageLogic logic = getPageLogic();
        // Returns before calling super when the logic is missing, so nothing is refreshed and no
        // loading is shown.
        if (logic == null) {
            return;
        }
        super.onRefreshWithExtraParams(params);
        // The new tab info is stored in the adapter context before the old data is cleared and
        // loading starts.
        addTabInfoToContext(params);
        // 刷新前清空已有数据
        logic.resetFirstPageReceived();
        logic.clearData();
        hideErrorAndEmptyView();
        showLoading();
        // 切换刷新前，停止播放
        abortPlayerResumeRunnable.run();
    }

    @Override
    public void setExtraPageRequestParams(Map<String, String> extraPageRequestParams) {
        super.setExtraPageRequestParams(extraPageRequestParams);
        if (getPageLogic() == null) {
            // logic还未初始化好，先延迟
            HandlerUtils.post(() -> addTabInfoToContext(extraPageRequestParams));
        } else {
            // logic已经初始化好，立即添加
            addTabInfoToContext(extraPageRequestParams);
        }
    }

    /**
     * 第一次上滑停止后，提示是否为推荐视频
     */
    private void handleScrollForRecommend(@NonNull RecyclerView recyclerView, int newState) {
        showRecommendToastWhenFirstScroll(recyclerView, newState);
    }

    private void showRecommendToastWhenFirstScroll(@NonNull RecyclerView recyclerView, int newState) {
        // Only a settled scroll counts, not dragging or flinging.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || isFirstScroll) {
            return;
        }
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
            // The result is 0 at the top of the list and -1 when no item is fully visible.
            // Settling with item 2 first triggers the toast. Settling back at item 0 does not, and
            // it leaves the flag false for a later scroll.
            if (firstCompletelyVisibleItemPosition > 0) {
                isFirstScroll = true;
                showRecommendToast(recyclerView.getContext(), ConfigHelper.getInstance().getSettingsConfig().getContentRecommendationSwitchBool());
            }
        }
    }

    // isRecommend 为 true 时提示推荐，否则提示非推荐
    private void showRecommendToast(@NonNull Context context, boolean isRecommend) {
        QQLiveLog.i(TAG, "showRecommendToast isRecommend=" + isRecommend);
        // Recommendation on gives a long toast with the recommend text; off gives a short toast
        // with the not-recommend text.
        if (isRecommend) {
            ToastHelper.showLongToast(context, StringUtils.getString(R.string.recommend_toast));
        } else {
            ToastHelper.showShortToast(context, StringUtils.getString(R.string.not_recommend_toast));
        }
    }
}

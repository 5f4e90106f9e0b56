/*
 * Connects a SwipeToLoadLayout to caller-supplied refresh and load-more listeners. Pull-to-refresh
 * is switched on only when a header view is given, and load-more only when a load-more listener is
 * given. When the layout fires a gesture, the private handlers pass the listener a Runnable that
 * clears the layout's refreshing or loading-more state. The listener must run that Runnable, or
 * the owner must call stopRefreshing or stopLoadingMore, for the indicator to stop. Instances are
 * normally made through Builder.
 */
package com.tencent.submarine.basic.refreshmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;

import java.util.Map;

/**
 * 描述:刷新模块处理类。
 */
public class RefreshLogic {

    private final IOnLoadMoreListener mOnLoadMoreListener;
    private final IOnRefreshListener mOnRefreshListener;
    @NonNull
    private final SwipeToLoadLayout mRefreshLayout;

    /**
     * Either view may be null. A null header disables refresh, and a null load-more listener
     * disables load-more whatever the footer is.
     */
    public RefreshLogic(@NonNull SwipeToLoadLayout refreshLayout, View headerView, View footerView,
                        IOnRefreshListener onRefreshListener, IOnLoadMoreListener onLoadMoreListener) {
        mRefreshLayout = refreshLayout;
        mOnRefreshListener = onRefreshListener;
        mOnLoadMoreListener = onLoadMoreListener;
        // Both views go to the layout before the enable flags are set, so the layout already holds
        // its header and footer when it is enabled.
        mRefreshLayout.setRefreshHeaderView(headerView);
        mRefreshLayout.setLoadMoreFooterView(footerView);
        if (headerView != null) {
            // 打开刷新开关
            mRefreshLayout.setRefreshEnabled(true);
            // 下拉刷新回调
            mRefreshLayout.setOnRefreshListener(this::onRefresh);
        } else {
            // 关闭刷新开关
            mRefreshLayout.setRefreshEnabled(false);
        }

        if (onLoadMoreListener != null) {
            mRefreshLayout.setLoadMoreEnabled(true);
            // 加载更多回调
            mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        } else {
            // 关闭加载开关
            mRefreshLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * 加载更多回调
     */
    private void onLoadMore() {
        // With no listener, the loading state is cleared at once, so the footer never stays stuck
        // in loading.
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore(this::onLoadMoreFinish);
        } else {
            onLoadMoreFinish();
        }
    }

    /**
     * 加载更多加载结束的回调
     */
    private void onLoadMoreFinish() {
        // The same method reference, this::onLoadMoreFinish, is handed to the listener as its
        // finish callback, so running it on any load ends the loading-more state.
        mRefreshLayout.setLoadingMore(false);
    }

    /**
     * 刷新请求回调
     */
    private void onRefresh() {
        // A pull gesture always sends a null extra map and REQUEST_REFRESH, so listeners can tell
        // it apart from a programmatic switch request.
        onRefresh(null, FeedsRequestType.REQUEST_REFRESH);
    }

    /**
     * 刷新结果回调
     */
    private void onRefreshFinish() {
        mRefreshLayout.setRefreshing(false);
    }

    public void disableLoadMore() {
        mRefreshLayout.setLoadMoreEnabled(false);
    }

    public void disableLoadPrePage() {
        mRefreshLayout.setRefreshEnabled(false);
    }

    public void enableLoadMore() {
        mRefreshLayout.setLoadMoreEnabled(true);
    }

    public void enableLoadPrePage() {
        mRefreshLayout.setRefreshEnabled(true);
    }

    public boolean isPrePageRefreshEnable() {
        return mRefreshLayout.isRefreshEnabled();
    }

    /**
     * Starts a refresh from code rather than by gesture, tagged REQUEST_SWITCH, with an optional
     * parameter map passed through unchanged to the listener.
     */
    public void onRefreshWithExtraParams(@Nullable Map<String, String> extraMap) {
        onRefresh(extraMap, FeedsRequestType.REQUEST_SWITCH);
    }

    public void stopLoadingMore() {
        mRefreshLayout.setLoadingMore(false);
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Shared path for gesture and programmatic refreshes. If a header was given but no refresh
     * listener, the refreshing state is cleared immediately.
     */
    private void onRefresh(@Nullable Map<String, String> extraMap, @FeedsRequestType int requestType) {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this::onRefreshFinish, extraMap, requestType);
        } else {
            onRefreshFinish();
        }
    }

    /**
     * The implementation must eventually run finishCallback to end the layout's loading-more
     * state.
     */
    public interface IOnLoadMoreListener {
        void onLoadMore(Runnable finishCallback);
    }

    /**
     * The implementation must eventually run finishCallback to end the layout's refreshing state.
     * requestType is one of the FeedsRequestType constants.
     */
    public interface IOnRefreshListener {
        void onRefresh(Runnable finishCallback, @Nullable Map<String, String> extraMap, @FeedsRequestType int requestType);
    }

    public static class Builder {

        @NonNull
        private final SwipeToLoadLayout mRefreshLayout;
        private View mFooterView;
        private View mHeaderView;
        private IOnLoadMoreListener mOnLoadMoreListener;
        private IOnRefreshListener mOnRefreshListener;

        public Builder(@NonNull SwipeToLoadLayout refreshLayout) {
            mRefreshLayout = refreshLayout;
        }

        /**
         * Unset fields stay null, and the constructor then disables the matching feature. For
         * example, a builder with only setFooterView called yields a layout with both refresh and
         * load-more turned off.
         */
        public RefreshLogic build() {
            return new RefreshLogic(mRefreshLayout, mHeaderView, mFooterView, mOnRefreshListener, mOnLoadMoreListener);
        }

        public Builder setFooterView(View view) {
            mFooterView = view;
            return this;
        }

        public Builder setHeaderView(View view) {
            mHeaderView = view;
            return this;
        }

        public Builder setLoadMoreListener(IOnLoadMoreListener loadMoreListener) {
            mOnLoadMoreListener = loadMoreListener;
            return this;
        }

        public Builder setRefreshListener(IOnRefreshListener refreshListener) {
            mOnRefreshListener = refreshListener;
            return this;
        }
    }
}

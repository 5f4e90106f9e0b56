/*
 * Turns RecyclerView scroll callbacks into page-change events for the immersive ad. Adding a
 * listener wraps it in a DefaultScrollListener, which reports the first completely visible item
 * index each time that index changes. A static map keyed by the listener holds one wrapper per
 * listener, shared by every RecyclerView: adding the same listener again, even for another
 * RecyclerView, does nothing until it is removed, and removal uses the map to find the wrapper to
 * detach.
 */
package com.tencent.submarine.business.mvvm.ad.feed.immersive.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class RecyclerViewHelper {
    public static final String TAG = "RecyclerViewHelper";

    /**
     * 要考虑反复滑动的情况，不应该重复注册滑动监听。
     */
    private static final Map<OnPageChangeListener, DefaultScrollListener> S_CACHE_PAGE_LISTENER = new HashMap<>();

    /**
     * 注册沉浸式广告的滑动监听器，监听滑动页
     */
    public static void addRecyclerViewPageChangeListener(OnPageChangeListener onPageChangeListener, RecyclerView rvRecyclerView) {
        if (rvRecyclerView == null) {
            return;
        }
        if (onPageChangeListener == null) {
            return;
        }
        // A listener already in the map is not wrapped again, so repeated adds, such as one on
        // each attach, register a single scroll listener.
        if (S_CACHE_PAGE_LISTENER.containsKey(onPageChangeListener)) {
            return;
        }
        DefaultScrollListener defaultScrollListener = new DefaultScrollListener(onPageChangeListener);
        // Cached before being attached, so removal can later find this exact wrapper.
        S_CACHE_PAGE_LISTENER.put(onPageChangeListener, defaultScrollListener);
        rvRecyclerView.addOnScrollListener(defaultScrollListener);
    }

    public static void removeRecyclerViewPageChangeListener(OnPageChangeListener onPageChangeListener, RecyclerView rvRecyclerView) {
        if (onPageChangeListener == null) {
            return;
        }
        DefaultScrollListener defaultScrollListener = S_CACHE_PAGE_LISTENER.get(onPageChangeListener);
        if (defaultScrollListener == null) {
            return;
        }
        // The entry is dropped before the RecyclerView null check, so even a call with a null view
        // clears the cache and lets a later add register again.
        S_CACHE_PAGE_LISTENER.remove(onPageChangeListener);
        if (rvRecyclerView == null) {
            return;
        }
        rvRecyclerView.removeOnScrollListener(defaultScrollListener);
    }

    // 滑动监听器
    public static class DefaultScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Starts at -1 so the first scroll reports a change; a first scroll that leaves item 0
         * fully visible calls onPageSelected(0, -1).
         */
        private int mLastFirstVisibleItemIndex = -1;
        private OnPageChangeListener mOnPageChangeListener;
        /**
         * Set by any nonzero scroll delta or by the settling state, and cleared when scrolling
         * goes idle.
         */
        public boolean mScrolled = false;

        public DefaultScrollListener(OnPageChangeListener onPageChangeListener) {
            this.mOnPageChangeListener = onPageChangeListener;
        }

        private void initScrolled(int dx, int dy) {
            if (dx!= 0 || dy != 0) {
                mScrolled = true;
            }
        }

        //滑动状态 SCROLL_STATE_IDLE 空闲状态； SCROLL_STATE_DRAGGING 拖动状态；SCROLL_STATE_SETTLING 滑动状态
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                mScrolled = true;
            }
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                if(mScrolled) {
                    mScrolled = false;
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rvRecyclerView, int dx, int dy) {
            initScrolled(dx, dy);
            // 0 验证LayoutManager

            RecyclerView.LayoutManager layoutManager = rvRecyclerView.getLayoutManager();
            int firstVisibleIndex;
            // 只支持线性滑动
            if (layoutManager instanceof LinearLayoutManager) {
                // Returns RecyclerView.NO_POSITION (-1) when no item is completely visible, so a
                // swipe from page 0 to page 1 can report (-1, 0) and then (1, -1).
                firstVisibleIndex = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else {
                // Also reached when no layout manager is set, because instanceof is false for
                // null.
                throw new RuntimeException("You should use LinearLayoutManager");
            }

            // 1 首次滚动 或 页码发生切换
            QAdLog.d(TAG, "onScrolled,firstVisibleIndex" + firstVisibleIndex + ",mLastFirstVisibleItemIndex:" + mLastFirstVisibleItemIndex);
            // Fires only when the index changes, so many onScrolled calls within one page produce
            // no callback.
            if (firstVisibleIndex != mLastFirstVisibleItemIndex) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(firstVisibleIndex, mLastFirstVisibleItemIndex);
                }
                // 保存上一次可以动到的item索引
                mLastFirstVisibleItemIndex = firstVisibleIndex;
            }
        }
    }

    /**
     * 页面滑动监听
     */
    public interface OnPageChangeListener {
        /**
         * 页码发生切换回调
         */
        void onPageSelected(int curIndex, int lastIndex);
    }
}

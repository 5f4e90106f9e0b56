/*
 * Builds platform scroll listeners for AbsListView and RecyclerView that forward each scroll and
 * scroll-state event to the library's OnScrollListener callbacks, passing the supplier instead of
 * the view. The AbsListView variant also reports state changes to EventCollector. It then chains
 * to the listener the list already held, so installing the wrapper keeps that earlier listener
 * working.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

final class ScrollListenerConvert {
    public ScrollListenerConvert() {
    }

    /** 将ListView的滚动监听转换为统一的滚动监听器。 */
    public static AbsListView.OnScrollListener convertToAbsListScrollListener(
            IAttachableSupplier attachableSupplier,
            AbsListView absListView,
            List<OnScrollListener> scrollListeners) {
        // Reads the list's current listener once, through AttachableUtils.getField on the field
        // named mOnScrollListener; a listener set on the list after this call is not chained.
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) AttachableUtils.getField(
                AbsListView.class, "mOnScrollListener", absListView);
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The passed list is iterated on every event, so entries added to it later also
                // receive callbacks; null entries are skipped.
                for (OnScrollListener scrollListener : scrollListeners) {
                    if (scrollListener != null) {
                        scrollListener.onScrolled(attachableSupplier);
                    }
                }

                // Forwards to the earlier listener after the library listeners, unless it is null
                // or this same wrapper.
                if (listener != null && listener != this) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                EventCollector.getInstance().onListScrollStateChanged(view, scrollState);
                for (OnScrollListener scrollListener : scrollListeners) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(attachableSupplier, scrollState);
                    }
                }

                if (listener != null && listener != this) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }
        };
    }

    /** 将RecyclerView的滚动监听转换为统一的滚动监听器。 */
    public static RecyclerView.OnScrollListener convertToRecycleScrollListener(
            IAttachableSupplier attachableSupplier,
            OnScrollListener scrollLister) {
        // Wraps a single listener, which may be null, in which case events stop after the super
        // calls.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollLister != null) {
                    scrollLister.onScrollStateChanged(attachableSupplier, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollLister != null) {
                    scrollLister.onScrolled(attachableSupplier);
                }
            }
        };
    }
}

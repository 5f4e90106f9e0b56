/*
 * Turns a ScrollCallback into a RecyclerView.OnScrollListener that reports the AttachableAdapter
 * instead of the RecyclerView; the dx and dy deltas are not passed on.
 */
package com.tencent.qqlive.attachable.adapter.factory;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.adapter.ScrollCallback;

public final class ScrollListenerFactory {

    /**
     * Scroll adapter用于获取Adapter和ScrollListener
     * */
    public static RecyclerView.OnScrollListener create(final AttachableAdapter adapter, final ScrollCallback callback) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (callback != null) {
                    // newState is a RecyclerView scroll-state constant: 0 idle, 1 dragging, 2
                    // settling.
                    callback.onScrollStateChanged(adapter, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback != null) {
                    callback.onScrolled(adapter);
                }
            }
        };
    }

}

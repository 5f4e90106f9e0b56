package com.tencent.qqlive.modules.safewidget;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Attach/detach companion of SafeRecyclerView: it holds the view weakly, and when the view leaves
 * the window it stops any running scroll or fling, so no scroll step runs on a detached view.
 */
public class SafeRecyclerViewHelper {
    private WeakReference<RecyclerView> mRecyclerViewRef;

    public SafeRecyclerViewHelper(RecyclerView recyclerView) {
        mRecyclerViewRef = new WeakReference<>(recyclerView);
    }

    public void onAttachedToWindow(RecyclerView recyclerView) {
        mRecyclerViewRef = new WeakReference<>(recyclerView);
    }

    public void onDetachedFromWindow() {
        RecyclerView recyclerView = mRecyclerViewRef.get();
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}

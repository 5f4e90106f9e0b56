/*
 * Adapts a RecyclerView to IAttachableSupplier. setRecyclerView captures the view's adapter and,
 * for a LinearLayoutManager, its orientation; these are then used by getItemCount, getOrientation
 * and the observer registration. External scroll listeners are converted to RecyclerView listeners
 * and remembered by hash code so they can be removed later. A single IDataSetObserver is wrapped
 * and kept registered on the captured adapter. Scroll state and first visible position are read
 * live from the view.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 用来支持RecycleView的supplier工作的基类
 *
 */
public abstract class BaseRecyclerViewSupplier implements IAttachableSupplier {
    @Nullable
    private RecyclerView mRecyclerView;
    /**
     * Captured only when a different non-null view is set. It is not refreshed if the
     * RecyclerView's adapter is replaced later.
     */
    @Nullable
    private RecyclerView.Adapter mRealAdapter;
    /**
     * Stays VERTICAL unless the layout manager is a LinearLayoutManager, which includes
     * GridLayoutManager as a subclass.
     */
    private int mOrientation = RecyclerView.VERTICAL;
    /**
     * Maps the hash code of each external listener to its converted RecyclerView listener, so
     * removal can find the object actually added to the view.
     */
    private SparseArray<Object> mScrollListenerMap = new SparseArray<>(1);
    private RecyclerAdapterObserver mObserver;

    public BaseRecyclerViewSupplier(@Nullable RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        // Only a different non-null view rebinds the adapter, observer and orientation. The
        // RecyclerView should therefore already have its adapter and layout manager when it is
        // set.
        if (recyclerView != null && mRecyclerView != recyclerView) {
            this.mRecyclerView = recyclerView;
            if (mRealAdapter != null && mObserver != null) {
                mRealAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mRealAdapter = recyclerView.getAdapter();
            if (mObserver != null && mRealAdapter != null) {
                mRealAdapter.registerAdapterDataObserver(mObserver);
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                mOrientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            }
        } else {
            // Covers the same view or null. Null clears the view reference but leaves the captured
            // adapter, observer registration and orientation unchanged.
            this.mRecyclerView = recyclerView;
        }
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public ViewGroup getRealAdapterView() {
        return getRecyclerView();
    }

    @Override
    public ViewGroup getContainerView() {
        return getRecyclerView();
    }

    @Override
    public int getVisibleChildCount() {
        ViewGroup recyclerView = getRecyclerView();
        if (recyclerView == null) {
            // Returns 0 when there is no view, unlike the ListView supplier, which returns -1.
            return 0;
        }
        return recyclerView.getChildCount();
    }

    @Override
    public IAttachableItem getVisibleChildAt(int index) {
        if (getRecyclerView() != null) {
            View childView = getRecyclerView().getChildAt(index);
            if (childView instanceof IAttachableItem) {
                return (IAttachableItem) childView;
            }
        }
        return null;
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        RecyclerView recyclerView = getRecyclerView();
        if (listener == null || recyclerView == null) {
            return;
        }
        int listenerHash = listener.hashCode();
        // Removes any wrapper already added for this listener's hash first, so adding the same
        // listener twice does not deliver each event twice.
        removeOnScrollListenerInternal(listenerHash, recyclerView);
        RecyclerView.OnScrollListener recyclerListener = ScrollListenerConvert.convertToRecycleScrollListener(this, listener);
        mScrollListenerMap.put(listenerHash, recyclerListener);
        recyclerView.addOnScrollListener(recyclerListener);
    }

    private void removeOnScrollListenerInternal(int listenerHash, @NonNull RecyclerView recyclerView) {
        Object obj = mScrollListenerMap.get(listenerHash);
        if (obj instanceof RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) obj);
        }
    }

    @Override
    public void removeOnScrollListener(OnScrollListener listener) {
        RecyclerView recyclerView = getRecyclerView();
        if (listener == null || recyclerView == null) {
            return;
        }
        removeOnScrollListenerInternal(listener.hashCode(), recyclerView);
    }

    @Override
    public List getDataPreloadDataList(AttachContext cachePreloadContext, int visibleDistance, int preloadDistance) {
        return PreloadFetchHelper.fetchDataPreloadList(this, cachePreloadContext, visibleDistance, preloadDistance);
    }

    @Override
    public List getPlayerPreloadDataList(AttachContext cachePreloadContext, int visibleDistance, int preloadDistance) {
        return PreloadFetchHelper.fetchPlayerPreloadList(this, cachePreloadContext, visibleDistance, preloadDistance);
    }

    @Override
    public int getFirstVisiblePosition() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            View childView = recyclerView.getChildAt(0);
            if (childView != null) {
                // Adapter position of the first laid-out child. It can be NO_POSITION when that
                // child no longer maps to an adapter item.
                return recyclerView.getChildAdapterPosition(childView);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        // Counts items of the adapter captured in setRecyclerView, or 0 when none was captured.
        if (mRealAdapter != null) {
            return mRealAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    public void addDataSetObserver(IDataSetObserver observer) {
        if (observer == null) {
            return;
        }
        // Only one observer is kept. Adding another moves the registration to a new wrapper around
        // it.
        if (mRealAdapter != null && mObserver != null) {
            mRealAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mObserver = ObserverConverter.convertToRecyclerAdapterObserver(this, observer);
        if (mRealAdapter != null) {
            mRealAdapter.registerAdapterDataObserver(mObserver);
        }
    }

    @Override
    public void removeDataSetObserver(IDataSetObserver observer) {
        // Does nothing unless the current wrapper wraps this exact observer instance.
        if (mObserver == null || mObserver.getObserver() != observer) {
            return;
        }
        if (mRealAdapter != null) {
            mRealAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mObserver = null;
    }

    @Override
    public int getScrollState() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            // With no view, this reports idle. Otherwise the state comes directly from the
            // RecyclerView, with no cached copy.
            return RecyclerView.SCROLL_STATE_IDLE;
        }
        return recyclerView.getScrollState();
    }
}

/*
 * Adapts an AbsListView such as ListView or GridView to IAttachableSupplier. It keeps the view and
 * its unwrapped adapter, and bridges one IDataSetObserver to that adapter through a
 * ListAdapterObserver wrapper that is moved whenever the adapter changes. AbsListView holds only
 * one scroll listener, so the external listener is merged with an internal one that records the
 * scroll state returned by getScrollState. Orientation is fixed at construction, and preload lists
 * are delegated to PreloadFetchHelper.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.WrapperListAdapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 用来支持ListView，GridView这一类的supplier工作的基类
 *
 */
public abstract class BaseListViewSupplier<T extends AbsListView> implements IAttachableSupplier {

    @Nullable
    private T mAdapterView;
    /**
     * The adapter that observers are registered on. A WrapperListAdapter is unwrapped first, so
     * this is the inner adapter.
     */
    @Nullable
    private Adapter mAdapter;
    /**
     * Updated only by mOnScrollListener. It starts at 0, which is AbsListView's idle state.
     */
    private int mScrollState = 0;
    /**
     * At most one wrapped observer exists at a time. It survives adapter changes and is
     * re-registered on the new adapter.
     */
    private ListAdapterObserver mObserver;
    private final int mOrientation;

    public BaseListViewSupplier(@Nullable T adapterView) {
        this(adapterView, RecyclerView.VERTICAL);
    }

    public BaseListViewSupplier(@Nullable T adapterView, int orientation) {
        this(adapterView, null, orientation);
    }

    public BaseListViewSupplier(@Nullable T rawContainerView, Adapter adapter, int orientation) {
        this.mOrientation = orientation;
        setAdapterView(rawContainerView, adapter);
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Nullable
    public T getAdapterView() {
        return mAdapterView;
    }

    /**
     * The old adapter is unregistered first so it stops notifying this supplier once replaced.
     */
    public void setAdapterView(T adapterView, Adapter adapter) {
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapterView = adapterView;
        // An explicit adapter wins. Otherwise a non-null view must already have an adapter, or
        // requireNonNull throws. When the view and the adapter are both null, mAdapter becomes
        // null.
        if (adapter != null || adapterView == null) {
            this.mAdapter = adapter;
        } else {
            Objects.requireNonNull(adapterView.getAdapter(), "readAdapter is null");
            Adapter curAdapter = adapterView.getAdapter();
            // A ListView with headers or footers wraps the user's adapter, for example in
            // HeaderViewListAdapter. Unwrapping makes observers attach to the inner adapter.
            if (curAdapter instanceof WrapperListAdapter) {
                mAdapter = ((WrapperListAdapter) curAdapter).getWrappedAdapter();
            } else {
                mAdapter = curAdapter;
            }
        }
        // Moves an observer added earlier onto the new adapter, so the registration carries over.
        if (mAdapter != null && mObserver != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
    }

    @Override
    public int getVisibleChildCount() {
        T adapterView = getAdapterView();
        if (adapterView == null) {
            // Returns -1 when there is no view, whereas the RecyclerView supplier returns 0 in
            // that case.
            return -1;
        }
        return adapterView.getChildCount();
    }

    @Override
    public IAttachableItem getVisibleChildAt(int index) {
        if (getAdapterView() != null) {
            View childView = getAdapterView().getChildAt(index);
            // Only child views that themselves implement IAttachableItem are returned. Other
            // children give null.
            if (childView instanceof IAttachableItem) {
                return (IAttachableItem) childView;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getRealAdapterView() {
        return getAdapterView();
    }

    @Override
    public ViewGroup getContainerView() {
        return getAdapterView();
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        T adapterView = getAdapterView();
        if (adapterView != null) {
            // Each call replaces the view's single listener. Only the latest external listener
            // receives events, always together with the internal state tracker.
            adapterView.setOnScrollListener(ScrollListenerConvert.convertToAbsListScrollListener(this, adapterView,
                    Arrays.asList(listener, mOnScrollListener)));
        }
    }

    @Override
    public void removeOnScrollListener(OnScrollListener listener) {
        T adapterView = getAdapterView();
        if (adapterView != null) {
            // Clears the view's listener whatever listener is passed. This also detaches the
            // internal tracker, so getScrollState keeps its last value afterwards.
            adapterView.setOnScrollListener(null);
        }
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
        T adapterView = getAdapterView();
        if (adapterView == null) {
            // Returns NO_POSITION (-1) when there is no view.
            return RecyclerView.NO_POSITION;
        }
        return adapterView.getFirstVisiblePosition();
    }

    @Override
    public void addDataSetObserver(IDataSetObserver observer) {
        if (observer == null) {
            return;
        }
        // A new observer replaces the previous wrapper. When no adapter is set yet, the wrapper is
        // kept and registered later by setAdapterView.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mObserver = ObserverConverter.convertToListAdapterObserver(this, observer);
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
    }

    @Override
    public void removeDataSetObserver(IDataSetObserver observer) {
        if (mObserver != null) {
            // Unregisters and clears the field only when the wrapper belongs to the given observer.
            if (mObserver.getObserver() == observer) {
                if (mAdapter != null) {
                    mAdapter.unregisterDataSetObserver(mObserver);
                }
                mObserver = null;
            }
        }
    }

    @Override
    public int getScrollState() {
        return mScrollState;
    }

    /**
     * Internal half of the merged scroll listener. It only stores the latest scroll state;
     * onScrolled is ignored.
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(IAttachableSupplier supplier, int newState) {
            mScrollState = newState;
        }

        @Override
        public void onScrolled(IAttachableSupplier supplier) {

        }
    };
}

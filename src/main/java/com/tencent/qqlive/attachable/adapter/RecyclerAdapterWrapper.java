/*
 * Implements the view side of AttachableAdapter on a RecyclerView and leaves data lookups such as
 * keys and items to subclasses. It caches the RecyclerView's adapter whenever a new RecyclerView
 * is set. It holds at most one data observer and moves it from the old adapter to the new one on
 * each switch, so a listener added earlier keeps receiving changes. Scroll callbacks are wrapped
 * into OnScrollListener objects and remembered by the callback's hash so they can be removed
 * later.
 */
package com.tencent.qqlive.attachable.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.adapter.factory.ScrollListenerFactory;
import com.tencent.qqlive.attachable.adapter.factory.DataObserverFactory;
import com.tencent.qqlive.attachable.adapter.observer.AttachableDataObserver;
import com.tencent.qqlive.attachable.adapter.observer.DataChangeListener;

public abstract class RecyclerAdapterWrapper implements AttachableAdapter {

    /**
     * addDataChangeListener replaces this observer and removeDataChangeListener clears it.
     */
    private AttachableDataObserver observer;
    /**
     * Captured from the RecyclerView in setRecyclerView; getItemCount and observer registration
     * use this cached instance.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    /**
     * Stays 1 unless setRecyclerView finds a LinearLayoutManager.
     */
    private int firstVisiblePosition = 1;
    /**
     * Maps callback.hashCode() to the OnScrollListener made for that callback; values are stored
     * as Object and cast back on removal.
     */
    private SparseArray<Object> scrollListener = new SparseArray<>(1);

    public RecyclerAdapterWrapper(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
    }


    /**
     * 先调用当前的Activity, TAB切换就会出现两个Adapter，所以需要检查,一旦出现更改，那就得马上清空保存的对象。不然就容易出现其他问题
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Only a non-null RecyclerView different from the current one rebinds the adapter and
        // observer; the same instance or null takes the else branch, which only stores the
        // reference.
        if (recyclerView != null && this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
            // Unregister from the old adapter first so it stops sending changes to the listener
            // after the switch.
            if (adapter != null && observer != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
            adapter = recyclerView.getAdapter();
            if (observer != null && adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            /**
             * 首次进来RecyclerLayoutManager的了
             */
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // This is a one-time snapshot from the layout manager's findFirstVisibleItemPosition().
                // getFirstVisiblePosition returns it rather than a live value.
                this.firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        } else {
            this.recyclerView = recyclerView;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Exposed by adapter using the same logic as RecyclerView
     */
    @Override
    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }


    /***
     * 同真实的ViewGroup对应的View,没有使用包装后的
     * */
    @Override
    public int getFirstChildPosition() {
        RecyclerView recycler = getRecyclerView();
        // Gives -1 when there is no RecyclerView or nothing is laid out; getChildAdapterPosition
        // can also return RecyclerView.NO_POSITION, which is -1.
        if (recycler != null && recycler.getChildCount() > 0) {
            View view = recycler.getChildAt(0);
            return view == null ? -1 : recycler.getChildAdapterPosition(view);
        }
        return -1;
    }

    /***
     * 可视化的item
     * */
    @Override
    public int getChildCount() {
        RecyclerView recycler = getRecyclerView();
        return recycler == null ? 0 : recycler.getChildCount();
    }

    /**
     * 直接获取Recycler获取对应位置的view
     */
    @Override
    public AttachableItem getItemAt(int index) {

        if (getRecyclerView() != null) {
            // index is an on-screen child index, not a data position; an out-of-range index or a
            // child that is not an AttachableItem gives null.
            View view = getRecyclerView().getChildAt(index);
            if (view instanceof AttachableItem) {
                return (AttachableItem) view;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getScrollContainer() {
        return getRecyclerView();
    }

    @Override
    public ViewGroup getContainer() {
        return getRecyclerView();
    }

    @Override
    public int getItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public void addScrollListener(ScrollCallback callback) {
        RecyclerView recycler = getRecyclerView();
        if (callback != null && recycler != null) {
            RecyclerView.OnScrollListener n = ScrollListenerFactory.create(this, callback);
            // Adding the same callback again overwrites its map entry with the new listener.
            scrollListener.put(callback.hashCode(), n);
            recycler.addOnScrollListener(n);
        }
    }

    /**
     * 注销监听回调
     */
    @Override
    public void removeScrollListener(ScrollCallback callback) {
        RecyclerView recycler = getRecyclerView();
        // Callbacks whose hash is not in the map are ignored.
        if (callback != null && scrollListener.get(callback.hashCode()) != null && recycler != null) {
            recycler.removeOnScrollListener((RecyclerView.OnScrollListener) scrollListener.get(callback.hashCode()));
            scrollListener.remove(callback.hashCode());
        }
    }

    /**
     * 注册数据源刷新数据回调
     */
    @Override
    public void addDataChangeListener(DataChangeListener listener) {

        if (listener != null) {

            /**
             *  总是获取最新的/Observable的列表解绑/绑定
              */
            if (adapter != null && observer != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
            // A new observer is created on every call, so only the latest listener is kept; if no
            // adapter is cached yet, setRecyclerView registers it once one is found.
            observer = DataObserverFactory.create(this, listener);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
        }
    }

    @Override
    public void removeDataChangeListener(DataChangeListener listener) {
        if (observer != null) {
            // Compared by reference, so passing a listener other than the current one does
            // nothing.
            if (observer.getListener() == listener) {
                if (adapter != null) {
                    adapter.unregisterAdapterDataObserver(observer);
                }
                observer = null;
            }
        }
    }

}

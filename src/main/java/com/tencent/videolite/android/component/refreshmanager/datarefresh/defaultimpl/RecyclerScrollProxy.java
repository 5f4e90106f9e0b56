/*
 * Drives a RecyclerView through a SimpleRecyclerAdapter whose ItemStore holds the data items and
 * an optional footer built from the inherited model and pageSize. attach must run first: it
 * installs the adapter, and until then data calls are skipped, getData and getSimpleAdapter hand
 * back fresh empty objects, and setAdapter fails. Data changes go through the store and are pushed
 * back with setStore, while loadPage only flips the footer model's status and asks the adapter to
 * redraw the last row.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter.OnItemClickListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带加载更多功能的适配器实现
 *
 */
public class RecyclerScrollProxy extends SimpleRefresherBase<RecyclerView> {
    /**
     * The field named adapter holds the RecyclerView itself; the real adapter is always fetched
     * through getAdapter().
     */
    public RecyclerScrollProxy(RecyclerView view) {
        this.adapter = view;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The footer is added only once: repeated refreshing=true calls find it among the footers
        // by comparing each item's model wrapper with model.
        if (refreshing && model != null) {
            boolean contains = false;
            List<SimpleItem> footers = getSimpleAdapter().getFooters();
            for (SimpleItem simpleItem : footers) {
                if (simpleItem.getModelWrapper().equals(model)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                // Before attach, getSimpleAdapter returns a throwaway store, so this addition
                // would be lost.
                getSimpleAdapter().addFooter(model, pageSize);
            }
        } else {
            // Runs for refreshing=false and also for refreshing=true when model is null.
            getSimpleAdapter().removeFooter(model);
        }
    }

    @Override
    public void attach(OnItemClickListener listener, OnItemEventListener eventListener) {
        // The footer goes into the store before the adapter is created, so it is present from the
        // first layout.
        ItemStore store = new ItemStore();
        if (model != null) {
            store.addFooter(model, pageSize);
        }
        // The event listener is set only when non-null; the click listener is passed on as given.
        if (eventListener != null) {
            adapter.setAdapter(new SimpleRecyclerAdapter(adapter, store).setOnItemClickListener(listener).setOnItemEventListener(eventListener));
        } else {
            adapter.setAdapter(new SimpleRecyclerAdapter(adapter, store).setOnItemClickListener(listener));
        }
    }

    @Override
    public void insertData(int from, ArrayList datas) {
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) this.adapter.getAdapter();
        // Without an attached adapter the insert is skipped without notice.
        if (adapter != null) {
            setAdapter(adapter.getStore().insertItems(from, datas));
        }
    }

    @Override
    public void setData(ArrayList datas) {
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) this.adapter.getAdapter();
        if (adapter != null) {
            // Replaces all items: the store is cleared and refilled, and the returned store is
            // handed back to the adapter.
            setAdapter(adapter.getStore().clear().addItems(datas));
        }
    }

    @Override
    public ArrayList<SimpleItem> getData() {
        // An empty list rather than null when nothing is attached; that list is not linked to any
        // adapter.
        if (this.adapter.getAdapter() == null) {
            return new ArrayList<>();
        }
        return ((SimpleRecyclerAdapter) this.adapter.getAdapter()).getStore().getItems();
    }

    @Override
    public Context getContext() {
        return adapter.getContext();
    }

    @Override
    public ItemStore getSimpleAdapter() {
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) this.adapter.getAdapter();
        if (adapter != null) {
            return adapter.getStore();
        } else {
            // A new unattached store; changes made to it never reach the RecyclerView.
            return new ItemStore();
        }
    }

    /**
     * Precondition: attach has run, because the adapter fetched here is used without a null check.
     */
    @Override
    public void setAdapter(ItemStore store) {
        ((SimpleRecyclerAdapter) adapter.getAdapter()).setStore(store);
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        if (adapter != null) {
            return adapter.getAdapter();
        }
        return null;
    }

    @Override
    public void loadPage(final int refreshStatus) {
        if (adapter == null || adapter.getAdapter() == null) {
            return;
        }
        final SimpleRecyclerAdapter simpleAdapter = (SimpleRecyclerAdapter) adapter.getAdapter();
        if (simpleAdapter.getStore() == null) {
            return;
        }
        // The footer is only touched once the list holds at least threshold rows and at least one
        // row.
        final int threshold = simpleAdapter.getStore().getThreshold();

        if (simpleAdapter.getItemCount() >= threshold && simpleAdapter.getItemCount() > 0) {
            final SimpleItem lastItem = simpleAdapter.getItem(simpleAdapter.getItemCount() - 1);

            // Only a footer in the last position is updated; a list ending in a data item is left
            // alone.
            if (lastItem != null && lastItem.getModel() instanceof FooterModel) {
                FooterModel footerModel = (FooterModel) lastItem.getModel();
                // Passing the current status again is a no-op, so repeated calls schedule no extra
                // redraw. Example: threshold 10, 12 rows, last row a footer in status 1;
                // loadPage(3) sets status 3 and posts a redraw of row 11 half a second later.
                if (footerModel.refreshStatus != refreshStatus) {
                    // The model changes immediately even when the redraw is delayed, so any rebind
                    // of that row in the meantime already shows the new state.
                    footerModel.refreshStatus = refreshStatus;
                    if (footerModel.refreshStatus != 1) {
                        // For non-loading states the footer is redrawn 500 ms later. The last index
                        // is computed at that moment.
                        adapter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                simpleAdapter.notifyItemChanged(simpleAdapter.getItemCount() - 1);
                            }
                        }, 500);
                    } else {
                        // Switching back to loading redraws at once, starting the spinner without
                        // delay.
                        simpleAdapter.notifyItemChanged(simpleAdapter.getItemCount() - 1);
                    }

                }
            }
        }
    }
}

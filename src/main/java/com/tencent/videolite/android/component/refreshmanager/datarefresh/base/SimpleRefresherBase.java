/*
 * Base for refreshers built on the simple recycler adapter. It keeps a SimpleModel, a target of
 * type T that getTarget returns, and a page size, and leaves attaching listeners, setting the
 * ItemStore, paging, refreshing and data changes to subclasses. bind supplies the model and the
 * page size in one call.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.ArrayList;

public abstract class SimpleRefresherBase<T> {
    protected SimpleModel model;

    protected T adapter;

    /**
     * Default of 10, used until bind passes a non-negative size.
     */
    protected int pageSize = 10;

    public abstract void attach(SimpleRecyclerAdapter.OnItemClickListener itemClickListener, SimpleRecyclerAdapter.OnItemEventListener eventListener);

    public abstract void setAdapter(ItemStore simpleAdapter);

    public abstract void loadPage(int pageIndex);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setData(ArrayList<?> data);

    /**
     * 插入数据
     */
    public abstract void insertData(int position, ArrayList<?> data);

    public abstract ArrayList<?> getData();

    /**
     * The model is replaced unconditionally, even with null, but a negative pageSize leaves the
     * current value. Example: bind(m, -1) on a fresh instance sets model to m and keeps pageSize
     * at 10.
     */
    public void bind(SimpleModel model, int pageSize) {
        this.model = model;
        if (pageSize >= 0) {
            this.pageSize = pageSize;
        }
    }

    public abstract Context getContext();

    public abstract ItemStore getSimpleAdapter();

    /**
     * Returns the protected adapter field, which this class never assigns, so it is null until a
     * subclass sets it.
     */
    public T getTarget() {
        return adapter;
    }

    public abstract RecyclerView.Adapter getRecyclerAdapter();
}

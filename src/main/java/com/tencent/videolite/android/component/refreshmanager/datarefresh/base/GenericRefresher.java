/*
 * Base for refreshers that wrap a list view of type T and an item provider of type P, giving
 * callers data replacement, insertion, page loading and change notification. Subclasses fill
 * recyclerView and lifecycleOwner and implement the abstract members. pageSize is shared state
 * that the subclasses read when deciding whether to show a footer.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;

import java.util.ArrayList;

public abstract class GenericRefresher<T, P extends ItemProvider> {
    protected T recyclerView;
    protected LifecycleOwner lifecycleOwner;

    protected int pageSize = 10;

    /**
     * A negative value is ignored and the previous size kept; zero is accepted.
     */
    public void setPageSize(int pageSize) {
        if (pageSize >= 0) {
            this.pageSize = pageSize;
        }
    }


    public abstract Context getContext();

    public abstract void setData(ArrayList<?> data);

    /**
     * 插入数据
     */
    public abstract void insertData(int position, ArrayList<?> data);

    /**
     * 页码刷新
     */
    public abstract void loadPage(int page);

    /**
     * 通知数据刷新
     */
    public abstract void notifyChanged();

    public abstract RecyclerView.Adapter getRecyclerAdapter();

    public abstract AdapterContext getAdapterInfo();

    public abstract P getAdapter();

}

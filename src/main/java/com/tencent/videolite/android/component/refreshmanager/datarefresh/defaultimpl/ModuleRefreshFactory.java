/*
 * Counterpart of the cell factory: the refresh view is an MvvmRefresher bound to a RecyclerView
 * and a lifecycle owner, and asking for a footer refresher always throws, so only the refresh-view
 * path is usable.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.mvvm.MvvmRefresher;

public abstract class ModuleRefreshFactory extends BaseRefreshFactory {


    @Override
    public MvvmRefresherBase createRefreshView(View view, LifecycleOwner lifecycleOwner) {
        // Same acceptance rule as the header factory: only a RecyclerView, with null rejected.
        if (view instanceof RecyclerView) {
            return new MvvmRefresher((RecyclerView) view, lifecycleOwner);
        }
        throw new IllegalArgumentException("unSupport  scroll view type");
    }

    @Override
    public RecyclerRefresherBase createFooterView(View view, LifecycleOwner lifecycleOwner) {
        // Unconditional throw, so this factory never yields a footer refresher.
        throw new IllegalArgumentException("please use getModuleRecyclerProxy");
    }
}

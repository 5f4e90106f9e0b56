/*
 * Specialises the base factory for cell-style lists: footer refreshers come from
 * LegacyMvvmRefresher over a RecyclerView, while the MVVM refresh-view path is closed off and
 * always throws.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.mvvm.LegacyMvvmRefresher;

public abstract class CellRefreshFactory extends BaseRefreshFactory {


    @Override
    public RecyclerRefresherBase createFooterView(View view, LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to the refresher unchanged; any view that is not a
        // RecyclerView, null included, reaches the exception.
        if (view instanceof RecyclerView) {
            return new LegacyMvvmRefresher((RecyclerView) view, lifecycleOwner);
        }
        throw new IllegalArgumentException("unSupport  scroll view type");
    }

    @Override
    public MvvmRefresherBase createRefreshView(View view, LifecycleOwner lifecycleOwner) {
        // Unconditional throw, so callers of this factory must not ask it for a refresh view.
        throw new IllegalArgumentException("please use getCellRecyclerProxy");
    }
}

/*
 * Standalone provider with the same header, swipe wrapper, cast, icon and text behaviour as the
 * base factory, implementing the interface directly instead of extending it. The two
 * lifecycle-aware methods produce no refresher: in test mode they throw, and otherwise they return
 * null, so the caller must obtain its recycler proxy elsewhere and tolerate a null result.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshStyleProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.util.AppGlobals;

public abstract class RecyclerRefreshFactory implements RefreshStyleProvider {
    @Override
    public SimpleRefresherBase createHeader(View view) {
        // RecyclerView only; null and any other view type end in the exception.
        if (view instanceof RecyclerView) {
            return new RecyclerScrollProxy((RecyclerView) view);
        }
        throw new IllegalArgumentException("unSupport  scroll view type");
    }

    @Override
    public RefreshViewBase createEmptyView(View view) {
        // A null view fails this check as well.
        if (!(view instanceof SwipeToLoadLayout)) {
            throw new IllegalArgumentException("unSupport  refresh view type");
        }
        return new SwipeRefreshProxy((SwipeToLoadLayout) view);
    }

    @Override
    public RefreshView createStateView(View view) {
        // The cast throws ClassCastException when the view does not implement RefreshView.
        return (RefreshView) view;
    }

    @Override
    public Refreshable createLoadMoreView(View view) {
        return (Refreshable) view;
    }

    @Override
    public Drawable getNetworkIcon(Context context) {
        Drawable drawable = new DefaultEmptyIcon();
        ((DefaultEmptyIcon) drawable).setUri("res:///" + R.drawable.gk);
        return drawable;
    }

    @Override
    public Drawable getHeaderIcon(Context context) {
        Drawable drawable = new DefaultEmptyIcon();
        ((DefaultEmptyIcon) drawable).setUri("res:///" + R.drawable.gn);
        return drawable;
    }

    @Override
    public Drawable getEmptyIcon(Context context) {
        Drawable drawable = new DefaultEmptyIcon();
        ((DefaultEmptyIcon) drawable).setUri("res:///" + R.drawable.gy);
        return drawable;
    }

    @Override
    public MvvmRefresherBase createRefreshView(View view, LifecycleOwner lifecycleOwner) {
        // The test-mode flag turns a silent null into an exception so misuse shows up during
        // testing; outside test mode the same call returns null.
        if (AppGlobals.isTestMode()) {
            throw new IllegalArgumentException("please use getRecyclerProxy");
        }
        // Callers must null-check; using this result directly outside test mode would throw
        // NullPointerException.
        return null;
    }

    @Override
    public RecyclerRefresherBase createFooterView(View view, LifecycleOwner lifecycleOwner) {
        // Same test-mode gate as createRefreshView.
        if (AppGlobals.isTestMode()) {
            throw new IllegalArgumentException("please use getRecyclerProxy");
        }
        return null;
    }

    @Override
    public String getRefreshText(Context context) {
        // Constant text; the context is ignored here and in the other text getters.
        return "暂无网络";
    }

    @Override
    public String getLoadingText(Context context) {
        return "数据出问题啦";
    }

    @Override
    public String getEmptyText(Context context) {
        return "没有数据啦";
    }
}

/*
 * Supplies the default refresh pieces that do not depend on the list flavour: a
 * RecyclerView-backed header refresher, a SwipeToLoadLayout-backed pull-to-refresh wrapper,
 * pass-through casts for the state and load-more views, three icons and three fixed texts.
 * Subclasses add the two lifecycle-aware factory methods. Each factory method checks or casts the
 * incoming view and fails at once when it has another type, so a wrong layout surfaces where the
 * refresh machinery is wired rather than later.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshStyleProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;

public abstract class BaseRefreshFactory implements RefreshStyleProvider {

    @Override
    public SimpleRefresherBase createHeader(View view) {
        // Only a RecyclerView is accepted; any other scrolling view, and null (instanceof is false
        // for null), falls through to the exception.
        if (view instanceof RecyclerView) {
            return new RecyclerScrollProxy((RecyclerView) view);
        }
        throw new IllegalArgumentException("unSupport  scroll view type");
    }

    @Override
    public RefreshViewBase createEmptyView(View view) {
        // The check is inverted so the error path comes first; a null view also fails here.
        if (!(view instanceof SwipeToLoadLayout)) {
            throw new IllegalArgumentException("unSupport  refresh view type");
        }
        return new SwipeRefreshProxy((SwipeToLoadLayout) view);
    }

    @Override
    public RefreshView createStateView(View view) {
        // No wrapping: the view itself must implement RefreshView, otherwise the cast throws
        // ClassCastException; a null view is returned as null.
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
    public String getRefreshText(Context context) {
        // Fixed literal; the context argument is not read, here or in the two text getters below.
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

/*
 * Abstract wrapper around a view of type T that keeps the wrapped view and its refresh listener
 * for subclasses, which implement the refreshing, state, enabled and load-more toggles.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

public abstract class RefreshViewBase<T> {
    public abstract void setOnRefreshListener(OnRefreshListener listener);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setState(int state);

    public abstract void setEnabled(boolean enabled);

    protected T view;
    protected OnRefreshListener listener;

    public abstract void setLoadingMore(boolean enabled);
}

/*
 * Adapts a SwipeToLoadLayout to RefreshViewBase, turning its release and reset callbacks into
 * onRefresh calls with an integer refresh type. setState stores a type that the next release
 * consumes, after which releases fall back to the default code 1001.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.ReleaseListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.ResetListener;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;

public class SwipeRefreshProxy extends RefreshViewBase<SwipeToLoadLayout> {

    /**
     * -1 means no pending type.
     */
    private int pendingRefreshStatus = -1;

    public SwipeRefreshProxy(SwipeToLoadLayout view) {
        this.view = view;
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        // The listener must not be null, since both callbacks call it without a check; they read
        // the field when they fire.
        this.listener = listener;
        view.setOnRefreshListener(new ReleaseListener() {
            @Override
            public void onRelease() {
                if (pendingRefreshStatus == -1) {
                    SwipeRefreshProxy.this.listener.onRefresh(1001);
                } else {
                    // Reset to -1 after use, so the stored type affects only this one release.
                    SwipeRefreshProxy.this.listener.onRefresh(pendingRefreshStatus);
                    pendingRefreshStatus = -1;
                }
            }
        });
        view.setOnLoadMoreListener(new ResetListener() {
            @Override
            public void onReset() {
                // Reset events always report 1002 and leave any pending type for the next release.
                SwipeRefreshProxy.this.listener.onRefresh(1002);
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    @Override
    public void setLoadingMore(boolean loading) {
        view.setLoadMoreEnabled(loading);
    }

    /**
     * 设置下一次下拉刷新回调的刷新类型，只生效一次
     *
     * @param mode
     */
    @Override
    public void setState(int mode) {
        pendingRefreshStatus = mode;
    }


    @Override
    public void setEnabled(boolean enable) {
        view.setRefreshEnabled(enable);
    }
}

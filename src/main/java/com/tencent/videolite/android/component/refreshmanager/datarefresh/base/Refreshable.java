/*
 * Contract for anything that can show a refreshing state and report refresh requests.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

public interface Refreshable {
    void setRefreshing(boolean refreshing);

    void setOnRefreshListener(OnRefreshListener refreshListener);
}

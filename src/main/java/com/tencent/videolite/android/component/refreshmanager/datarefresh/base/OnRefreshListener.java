/*
 * Callback told when a refresh is triggered, along with an integer refresh type.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

public interface OnRefreshListener {
    void onRefresh(int refreshType);
}

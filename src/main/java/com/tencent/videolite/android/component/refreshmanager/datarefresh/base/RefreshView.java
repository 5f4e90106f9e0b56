/*
 * Contract for a view that reports refresh requests to a listener and shows a loading state, timed
 * messages and an icon.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import android.graphics.drawable.Drawable;

public interface RefreshView {
    void setOnRefreshListener(OnRefreshListener listener);

    void showMessage(String message, int duration);

    void showLoading();

    void hideLoading();

    void setIcon(Drawable d);
}

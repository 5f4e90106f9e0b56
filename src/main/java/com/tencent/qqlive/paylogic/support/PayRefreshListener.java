/*
 * Callback with a single no-argument refresh method.
 */
package com.tencent.qqlive.paylogic.support;

public interface PayRefreshListener {
    void onRefresh();
}

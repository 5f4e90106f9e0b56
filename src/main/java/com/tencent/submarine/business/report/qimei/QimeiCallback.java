/*
 * Listener contract that QimeiObserver uses to pass each fetched Qimei onward.
 */
package com.tencent.submarine.business.report.qimei;

import com.tencent.qimei.sdk.Qimei;

public interface QimeiCallback {
    void onQimeiDispatch(Qimei qimei);
}

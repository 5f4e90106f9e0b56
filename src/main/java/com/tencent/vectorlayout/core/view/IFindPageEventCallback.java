/*
 * Callback through which a caller receives an IVNPageEventView that was found.
 */
package com.tencent.vectorlayout.core.view;

public interface IFindPageEventCallback {
    void findPageEventView(IVNPageEventView eventView);
}

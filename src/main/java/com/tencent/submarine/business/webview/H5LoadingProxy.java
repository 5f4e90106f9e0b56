/*
 * Callback receiving H5 page load progress values and a completion signal.
 */
package com.tencent.submarine.business.webview;

public interface H5LoadingProxy {
    void loading(int progress);

    void finish();
}

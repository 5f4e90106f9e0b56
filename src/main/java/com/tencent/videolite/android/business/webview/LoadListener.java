/*
 * Callbacks for the start, finish and failure of a page load.
 */
package com.tencent.videolite.android.business.webview;

public interface LoadListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();
}

/*
 * Callbacks a web view raises as a page loads, from the start of loading to its ready, finished,
 * error and complete points.
 */
package com.tencent.submarine.business.webview.transparent;

public interface H5CommonEvent {

    /**
     * 开始加载url
     */
    void onPageStart();

    void onPageReady();

    void onPageFinish();

    void onPageError();

    void onPageComplete();
}

/*
 * Listener with two callbacks, one when a preload starts and one when it finishes.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.export.so;

public interface PreloadCallback {

    /**
     * preload开始
     */
    void onPreloadStart();

    /**
     * preload结束
     */
    void onPreloadFinish();
}

/*
 * Runs the helper's library preload, notifying its callback at start and finish when one is set.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.so;

class PreloadTask implements Runnable {
    /**
     * Must be set before run; it is used without a null check.
     */
    public AsyncPreLoadSoHelper helper;

    @Override
    public void run() {
        //回调接入方，预加载开始
        if (helper.callback != null) {
            helper.callback.onPreloadStart();
        }
        //执行预加载逻辑
        helper.preloadLibraries();
        //回调接入方，预加载结束
        if (helper.callback != null) {
            helper.callback.onPreloadFinish();
        }
    }
}

/*
 * Base for the groups of calls exposed to the page. It holds the ad service handler, the mraid
 * handler, the bridge used to inject JavaScript and the isSafe flag, all shared by subclasses.
 * onStop is a no-op hook that subclasses override to release resources.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

abstract public class QADJsApi {

    public AdCoreServiceHandler mAdServiceHandler;
    /**
     * Null after the three-argument constructor until setHandler assigns a handler.
     */
    public AdCoreMraidJsBridge.Handler mHandler;
    public QADJsBridge mJsBridge;
    public boolean mIsSafe;

    public QADJsApi(AdCoreServiceHandler adServiceHandler, AdCoreMraidJsBridge.Handler mraidHandler, QADJsBridge jsBridge, boolean isSafe) {
        this.mHandler = mraidHandler;
        this.mAdServiceHandler = adServiceHandler;
        this.mJsBridge = jsBridge;
        this.mIsSafe = isSafe;
    }

    public QADJsApi(AdCoreServiceHandler adServiceHandler, QADJsBridge jsBridge, boolean isSafe) {
        this(adServiceHandler, null, jsBridge, isSafe);
    }

    public void setHandler(AdCoreMraidJsBridge.Handler mhandler) {
        this.mHandler = mhandler;
    }

    public void onStop() {
        // do nothing...
    }
}

/*
 * Exposes page-level calls to the web page. It records the page's load state string and tells the
 * mraid handler once the page is ready, and it forwards user-key and viewability requests to that
 * same handler. mHandler comes from the base class, so it stays null after the four-argument
 * constructor until setHandler supplies one.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import com.tencent.qqlive.qadcore.js.AdBasicInterface;
import com.tencent.qqlive.qadcore.js.QADJsApiContainer;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

public class QADBasicJsApi extends QADJsApi {
    private static final String TAG = "QADBasicJsApi";
    private String mLastPageState;
    private QADJsApiContainer mJsApiContainer;
    public QADBasicJsApi(QADJsApiContainer parent, AdCoreServiceHandler handler, QADJsBridge jsBridge, boolean isSafe) {
        super(handler, jsBridge, isSafe);
        mJsApiContainer = parent;
    }

    public QADBasicJsApi(QADJsApiContainer parent, AdCoreServiceHandler handler, AdCoreMraidJsBridge.Handler mraidHandler, QADJsBridge jsBridge, boolean isSafe) {
        super(handler, mraidHandler, jsBridge, isSafe);
        mJsApiContainer = parent;
    }

    public String getLastPageState() {
        return mLastPageState;
    }

    @AdBasicInterface
    public String getUserKey(){
        return mHandler.getUserKey();
    }

    /**
     * A null state or any other value, such as "loading", gives false, because equalsIgnoreCase
     * returns false for null.
     */
    public boolean isPageReady() {
        return "interactive".equalsIgnoreCase(mLastPageState) || "complete".equalsIgnoreCase(mLastPageState);
    }

    @AdBasicInterface
    public void setObjectViewable(int isViewable, boolean viewable) {
        mHandler.setObjectViewable(isViewable, viewable);
    }

    @AdBasicInterface
    public void updatePageState(String lastPageState) {
        // The state is stored before the check so isPageReady and getLastPageState see the new
        // value. Every ready update notifies again, so "interactive" followed by "complete" calls
        // notifyPageReady twice.
        this.mLastPageState = lastPageState;
        if (isPageReady()) {
            mHandler.notifyPageReady();
        }
    }
}

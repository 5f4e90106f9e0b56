/*
 * Gives the web page device features: QR code scanning and vibration. scanQRCode remembers the
 * page's callback name and scan mode, then starts the scan with adServiceListener. The listener's
 * cancel, fail and finish events flow through the fire methods, and each of these calls the stored
 * callback in the page with one string argument. The last Vibrator used is kept so onStop can
 * cancel it.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import android.app.Service;
import android.os.Vibrator;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadcore.js.AdBasicInterface;
import com.tencent.qqlive.qadcore.js.QADJsApiContainer;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;

public class QADDeviceJsApi extends QADJsApi {
    /**
     * Last Vibrator obtained by a vibrate call; onStop cancels it and clears it.
     */
    private Vibrator vib;
    /**
     * True when the current scan was requested with type "default", in which case the app acts on
     * the scanned result itself.
     */
    private boolean defaultScanAction = false;
    /**
     * Name of the JavaScript function that receives scan results; while it is null or empty, the
     * results are dropped.
     */
    private String scanCallback = null;

    public QADDeviceJsApi(QADJsApiContainer parent, AdCoreServiceHandler handler, QADJsBridge jsBridge, boolean isSafe) {
        super(handler, jsBridge, isSafe);
    }

    public QADDeviceJsApi(QADJsApiContainer parent, AdCoreServiceHandler handler, AdCoreMraidJsBridge.Handler mraidHandler, QADJsBridge jsBridge, boolean isSafe) {
        super(handler, mraidHandler, jsBridge, isSafe);
    }

    // Escapes text so it stays inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled, e.g. it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void fireScanCancel() {
        if(!TextUtils.isEmpty(scanCallback)) {
            // The callback receives the literal text 'scan cancel'.
            mJsBridge.injectJavaScript(scanCallback + "('scan cancel')");
        }
    }

    public void fireScanFailed(String cause) {
        if(!TextUtils.isEmpty(scanCallback)) {
            mJsBridge.injectJavaScript(scanCallback + "('scan failed:" + escapeJs(cause) + "')");
        }
    }

    public void fireScanFinished(String url) {
        if(!TextUtils.isEmpty(scanCallback)) {
            // An empty url means the app already handled the result in default mode, so the page
            // only gets 'success'.
            if(TextUtils.isEmpty(url)) {
                mJsBridge.injectJavaScript(scanCallback + "('success')");
            }
            else {
                mJsBridge.injectJavaScript(scanCallback + "('" + escapeJs(url) + "')");
            }
        }
    }

    public void onStop() {
        if(vib != null) {
            vib.cancel();
            vib = null;
        }
    }

    @AdBasicInterface
    public void scanQRCode(String type, String callback) {
        if (mHandler == null) {
            return;
        }
        // Overwrites any earlier callback, so the results of a scan go to the most recent caller.
        scanCallback = callback;
        // The comparison ignores case, so "DEFAULT" also selects default handling.
        defaultScanAction = type.equalsIgnoreCase("default");
        QADExtraServiceAdapter.scanQRCode(mHandler.getActivity(), adServiceListener);
    }

    @AdBasicInterface
    public void vibrate(int milliseconds) {
        vib = (Vibrator)AdCoreUtils.CONTEXT.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    @AdBasicInterface
    public void vibrate(long[] pattern) {
        // A repeat index of -1 plays the pattern once without repeating.
        vibrate(pattern, -1);
    }

    @AdBasicInterface
    public void vibrate(long[] pattern, int repeat) {
        vib = (Vibrator)AdCoreUtils.CONTEXT.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    public AdServiceListener adServiceListener = new AdServiceListener() {

        @Override
        public void handleScanCancel(int code) {
            fireScanCancel();
        }

        @Override
        public void handleScanFailed(int code, String cause) {
            fireScanFailed(cause);
        }

        @Override
        public void handleScanFinish(String errorCode, String url) {
            if(defaultScanAction) {
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    mHandler.viewMore(url);
                }
                else {
                    mHandler.handleIntentUri(url);
                }
                fireScanFinished("");
            }
            else {
                fireScanFinished(url);
            }
        }
    };

    @AdBasicInterface
    public void startMic(String rid, String uid, String key, boolean shouldBlock) {
        
    }

    @AdBasicInterface
    public void endMic() {

    }

    @AdBasicInterface
    public void endMic(boolean shouldBlock) {

    }
}

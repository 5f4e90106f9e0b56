/*
 * Receives MRAID-style layout and control requests from ad page JavaScript, parses each JSON
 * payload into typed values and hands them to the matching mraid* method on mHandler. A malformed
 * payload, or a key that is missing or has the wrong type, raises JSONException before the handler
 * is reached. The error is then reported back through mJsBridge.sendErrorMessage, tagged with the
 * method's name. richMediaArea alone tolerates bad numbers, falling back to zero for each one.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import com.tencent.qqlive.qadcore.js.AdJavascriptInterface;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class QADUIJsApi extends QADJsApi {

    public QADUIJsApi(AdCoreServiceHandler handler,
                      QADJsBridge callJava, boolean isSafe) {
        super(handler, callJava, isSafe);
    }

    public QADUIJsApi(AdCoreServiceHandler handler,
                      QADJsBridge callJava, AdCoreMraidJsBridge.Handler mraidHandler,
                      boolean isSafe) {
        super(handler, mraidHandler, callJava, isSafe);
    }

    /**
     * All six keys are required; the first missing or mistyped one aborts the whole resize, so the
     * handler never sees partial properties.
     */
    @AdJavascriptInterface
    public void resize(String payload) {
        try {
            JSONObject json = new JSONObject(payload);

            int w = json.getInt("width");
            int h = json.getInt("height");
            String closePosition = json.getString("customClosePosition");
            int offsetX = json.getInt("offsetX");
            int offsetY = json.getInt("offsetY");
            boolean allowOffscreen = json.getBoolean("allowOffscreen");

            mHandler.mraidResize(w, h, offsetX, offsetY, closePosition, allowOffscreen);
        } catch (JSONException e) {
            mJsBridge.sendErrorMessage("Error occured when parsing resizeProperties",
                    "resize");
        }
    }

    @AdJavascriptInterface
    public void richMediaArea(String payload) {
        try {
            JSONObject json = new JSONObject(payload);

            // Each coordinate is parsed in its own try block, so an unparseable value falls back
            // to 0 while the others still apply; for example, x "10", y "abc", w "5", h "5" yields
            // (10, 0, 5, 5). A missing key, however, throws JSONException and skips the handler
            // entirely.
            float x = 0, y = 0, w = 0, h = 0;

            try {
                x = Float.valueOf(json.getString("x"));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                y = Float.valueOf(json.getString("y"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                w = Float.valueOf(json.getString("w"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                h = Float.valueOf(json.getString("h"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mHandler.mraidRichMediaArea(x, y, w, h);

        } catch (JSONException e) {
            mJsBridge.sendErrorMessage("Error occured when parsing richMediaAreaProperties",
                    "richMediaArea");
        }
    }

    /**
     * callBack is passed to the handler unchanged, but only when all four properties parse; on any
     * JSONException it is never handed over.
     */
    @AdJavascriptInterface
    public void expand(String payload, String callBack) {
        try {
            JSONObject json = new JSONObject(payload);

            int w = json.getInt("width");
            int h = json.getInt("height");

            boolean useCustomClose = json.getBoolean("useCustomClose");
            boolean isModal = json.getBoolean("isModal");
            mHandler.mraidExpand(w, h, useCustomClose, isModal, callBack);

        } catch (JSONException e) {
            mJsBridge.sendErrorMessage("Error occured when parsing expandProperties",
                    "expand");
        }

    }

    /**
     * forceOrientation is forwarded as the raw string, with no check of its value here.
     */
    @AdJavascriptInterface
    public void setOrientationProperties(String payload) {
        try {
            JSONObject json = new JSONObject(payload);

            boolean allowOrientationChange = json.getBoolean(
                    "allowOrientationChange");

            String forceOrientation;
            forceOrientation = json.getString("forceOrientation");
            mHandler.mraidSetOrientationProperties(allowOrientationChange, forceOrientation);

        } catch (JSONException e) {
            mJsBridge.sendErrorMessage("Error occured when parsing orientationProperties",
                    "setOrientationProperties");
        }
    }


    /**
     * These last two calls take no payload and go straight to the handler, so they cannot produce
     * a parse error.
     */
    @AdJavascriptInterface
    public void skipAd() {
        mHandler.mraidSkipAd();
    }

    // 取消倒计时
    @AdJavascriptInterface
    public void cancelSplashAdCountdown() {
        mHandler.mraidCancelSplashAdCountdown();
    }

}

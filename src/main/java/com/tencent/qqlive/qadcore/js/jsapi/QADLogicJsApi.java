/*
 * Forwards mraid and rich-media ad calls from the page to the mraid handler, such as close, open,
 * video control, pings and calendar events. It answers data requests by injecting a call back into
 * the page. getParams and getRichdata build a call of the form name('value') with the value
 * escaped. mraidLoaded records that the mraid script has loaded so the host can query
 * isMraidReady. Problems with calendar input are reported through the bridge's sendErrorMessage
 * instead of being thrown.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import android.view.MotionEvent;

import com.tencent.qqlive.qadcore.js.AdBasicInterface;
import com.tencent.qqlive.qadcore.js.AdJavascriptInterface;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class QADLogicJsApi extends QADJsApi {
    /**
     * The flag is only ever set and is never cleared; it becomes true on the first mraidLoaded
     * call.
     */
    private boolean mMraidReady = false;

    public QADLogicJsApi(AdCoreServiceHandler adServiceHandler, QADJsBridge jsBridge, AdCoreMraidJsBridge.Handler mraidHandler, boolean isSafe) {
        super(adServiceHandler, mraidHandler, jsBridge, isSafe);
    }

    public QADLogicJsApi(AdCoreServiceHandler adServiceHandler, QADJsBridge jsBridge, boolean isSafe) {
        super(adServiceHandler, jsBridge, isSafe);
    }

    public boolean isMraidReady() {
        return mMraidReady;
    }

    // Escapes text so it stays inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Besides quotes and line breaks, U+2028 and U+2029 are escaped because they end a line
        // inside a JavaScript string literal. The character < becomes \x3c so that a value like
        // </script> cannot close an enclosing script tag.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029").replace("<", "\\x3c");
    }

    @AdJavascriptInterface
    public void adSetRichmediaVideoPlaying(boolean play) {
        mHandler.adSetRichmediaVideoPlaying(play);
    }

    @AdJavascriptInterface
    public void callForMotionEvent(int x, int y) {
        // Builds a synthetic tap: a down event and an up event at the same point, with times of 0
        // and no modifier keys.
        MotionEvent downEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        mJsBridge.notifyWebViewTouchEvent(downEvent, upEvent);
        // The events go back to the pool once the bridge returns, so the bridge must not keep
        // references to them.
        downEvent.recycle();
        upEvent.recycle();
    }

    @AdJavascriptInterface
    public void close() {
        mHandler.mraidClose();
    }

    @AdJavascriptInterface
    public void createCalendarEvent(String parameters) {
        try {
            JSONObject jo = new JSONObject(parameters);

            // Optional text fields default to empty strings; start and end have no default and are
            // checked below.
            String description = (jo.has("description")) ? jo.getString("description") : "";
            String summary = (jo.has("summary")) ? jo.getString("summary") : "";
            String location = (jo.has("location")) ? jo.getString("location") : "";
            String start = (jo.has("start")) ? jo.getString("start") : null;
            String end = (jo.has("end")) ? jo.getString("end") : null;

            // Start is checked first, so input missing both times reports only "Missing start
            // time", while {"start":"x"} reports "Missing end time".
            if (start == null) {
                mJsBridge.sendErrorMessage("Missing start time", "createCalendarEvent");
                return;
            }

            if (end == null) {
                mJsBridge.sendErrorMessage("Missing end time", "createCalendarEvent");
                return;
            }

            mHandler.mraidCreateCalendarEvent(description, summary, location, start, end);
        }
        catch(JSONException e) {
            mJsBridge.sendErrorMessage("Error occured when parsing calendar event properties", "createCalendarEvent");
        }
    }

    @AdBasicInterface
    public void getParams(String name) {
        // With params "a=1" and name "cb" this injects cb('a=1'); null params give cb('').
        String js = name + "('" + ((mHandler.getParams() != null) ? escapeJs(mHandler.getParams()) : "") + "')";
        mJsBridge.injectJavaScript(js);
    }

    @AdJavascriptInterface
    public int getPlayedPosition() {
        return mHandler.adGetPlayedPosition();
    }

    @AdJavascriptInterface
    public float getProgress() {
        return mHandler.adGetProgress();
    }

    @AdBasicInterface
    public void getRichdata(String name) {
        // Only the richdata value taken from the params string is passed back, escaped the same
        // way.
        String js = name + "('" + ((mHandler.getParams() != null) ? escapeJs(AdCoreUtils.getValueFromLink(mHandler.getParams(), "richdata")) : "") + "')";
        mJsBridge.injectJavaScript(js);
    }

    @AdJavascriptInterface
    public void getUrlsForVids(String[] vids, String callback) {
        mHandler.adGetUrlsForVids(vids, callback);
    }

    @AdJavascriptInterface
    public void mraidLoaded() {
        // The flag is set before the handler is told, so isMraidReady already returns true while
        // the handler reacts to mraidLoaded.
        mMraidReady = true;
        mHandler.mraidLoaded();
    }

    @AdJavascriptInterface
    public void open(String uri) {
        mHandler.mraidOpen(uri);
    }

    @AdJavascriptInterface
    public void pause() {
        mHandler.adPauseVideo();
    }

    @AdJavascriptInterface
    public void playVideo(String url) {
        mHandler.mraidPlayVideo(url);
    }

    @AdJavascriptInterface
    public void removeRichAd() {
        mHandler.adRemoveRichAd();
    }

    @AdJavascriptInterface
    public void resume() {
        mHandler.adResumeVideo();
    }

    @AdJavascriptInterface
    public void richMediaClickPing() {
        // Without an argument, the click ping is sent with doneFinishPingUrl set to true.
        mHandler.mraidRichMediaClickPing(true);
    }

    @AdJavascriptInterface
    public void richMediaViewPing() {
        mHandler.mraidRichMediaViewPing();
    }

    @AdJavascriptInterface
    public void richMediaClickPing(boolean doneFinishPingUrl) {
        mHandler.mraidRichMediaClickPing(doneFinishPingUrl);
    }

    @AdJavascriptInterface
    public void stageReady() {
        mHandler.mraidStageReady();
    }

    @AdJavascriptInterface
    public void storePicture(String url) {
        mHandler.mraidStorePicture(url);
    }

    @AdJavascriptInterface
    public void useCustomClose(boolean useCustomClose) {
        mHandler.mraidUseCustomClose(useCustomClose);
    }

    @AdJavascriptInterface
    public void videoSeek(int sec) {
        mHandler.adVideoSeek(sec);
    }
}

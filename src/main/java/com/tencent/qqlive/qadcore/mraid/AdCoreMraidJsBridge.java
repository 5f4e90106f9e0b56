/*
 * Connects the Java side to script running in an ad WebView. Each method marked
 * AdJavascriptInterface is an entry point for page script: it parses any JSON argument and
 * forwards the call to the single Handler given at construction. When parsing fails, the method
 * reports back with sendErrorMessage instead of calling the handler. The fire* methods work in the
 * other direction, building script that calls window.mraidview.fireEvent, and
 * handleInterceptRequest serves the bundled js/mraid.js asset when a request URL ends with the
 * import key.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS桥接入口类
 */
public class AdCoreMraidJsBridge extends AdCoreJsBridge {
    /**
     * Log tag used by richMediaArea when a number fails to parse and by handleInterceptRequest
     * when the asset fails to open.
     */
    private static final String TAG = "AdCoreMraidJsBridge";

    /**
     * The one callback target that every bridge method forwards to; the constructor guarantees it
     * is non-null, so no call checks it again.
     */
    private final Handler handler;

    public AdCoreMraidJsBridge(String jsStr, boolean safe, Handler handler,
                               AdCoreServiceHandler mixedMessageHandler) {
        super(jsStr, safe, handler, mixedMessageHandler);
        // The check runs after super, so the superclass has already received the handler; a null
        // still fails construction here with IllegalArgumentException.
        if (handler == null) {
            throw new IllegalArgumentException("handler null");
        }
        this.handler = handler;
    }

    @Override
    public void initDelegate() {
        // Passes the isSafe flag and the AdJavascriptInterface annotation type to initJsMap, which
        // is why every script-callable method below carries that annotation.
        initJsMap(isSafe, AdJavascriptInterface.class);
    }

    @Override
    @AdJavascriptInterface
    public void mraidLoaded() {
        // The superclass handling runs before the handler is notified.
        super.mraidLoaded();
        handler.mraidLoaded();
    }

    @AdJavascriptInterface
    public void close() {
        handler.mraidClose();
    }

    @AdJavascriptInterface
    public void callForMotionEvent(int x, int y) {
        // MotionEvent.obtain takes float coordinates, so the int page coordinates are widened
        // here.
        float touchX = x;
        float touchY = y;
        // 模拟一次点击：先按下再抬起
        MotionEvent downEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, touchX, touchY, 0);
        MotionEvent upEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, touchX, touchY, 0);
        AdWebViewWrapper webViewWrapper = this.webViewWrapper;
        // The events are dispatched only when a wrapper with a WebView is attached; otherwise the
        // tap is dropped silently.
        if (webViewWrapper != null && webViewWrapper.getWebview() != null) {
            this.webViewWrapper.getWebview().onTouchEvent(downEvent);
            this.webViewWrapper.getWebview().onTouchEvent(upEvent);
        }
        // Recycling happens whether or not the events were dispatched, returning both to the
        // MotionEvent pool.
        downEvent.recycle();
        upEvent.recycle();
    }

    @AdJavascriptInterface
    public void createCalendarEvent(String eventJSON) {
        // Optional text fields default to empty strings, while start and end default to null so
        // that a missing key can be detected after parsing.
        String description = "";
        String summary = "";
        String location = "";
        String start = null;
        String end = null;

        try {
            JSONObject event = new JSONObject(eventJSON);

            if (event.has("description")) {
                description = event.getString("description");
            }
            if (event.has("summary")) {
                summary = event.getString("summary");
            }
            if (event.has("location")) {
                location = event.getString("location");
            }
            if (event.has("start")) {
                start = event.getString("start");
            }
            if (event.has("end")) {
                end = event.getString("end");
            }
        } catch (JSONException exception) {
            sendErrorMessage("Error occured when parsing calendar event properties", "createCalendarEvent");
            return;
        }

        // Start and end are both required; for example {"start":"x"} passes this check but fails
        // the next one with "Missing end time".
        if (start == null) {
            sendErrorMessage("Missing start time", "createCalendarEvent");
            return;
        }
        if (end == null) {
            sendErrorMessage("Missing end time", "createCalendarEvent");
            return;
        }
        handler.mraidCreateCalendarEvent(description, summary, location, start, end);
    }

    @AdJavascriptInterface
    public void expand(String expandPropertiesJSON, String vid) {
        try {
            // All four keys are required. A missing key or a wrong type throws JSONException,
            // which sends the error event and skips mraidExpand. The vid is passed through
            // unchanged as the handler's last argument.
            JSONObject expandProperties = new JSONObject(expandPropertiesJSON);
            int width = expandProperties.getInt("width");
            int height = expandProperties.getInt("height");
            boolean useCustomClose = expandProperties.getBoolean("useCustomClose");
            boolean isModal = expandProperties.getBoolean("isModal");
            handler.mraidExpand(width, height, useCustomClose, isModal, vid);
        } catch (JSONException exception) {
            sendErrorMessage("Error occured when parsing expandProperties", "expand");
        }
    }

    @AdJavascriptInterface
    public void open(String urlString) {
        handler.mraidOpen(urlString);
    }

    @AdJavascriptInterface
    public void useCustomClose(boolean useCustomClose) {
        handler.mraidUseCustomClose(useCustomClose);
    }

    @AdJavascriptInterface
    public void playVideo(String url) {
        handler.mraidPlayVideo(url);
    }

    @AdJavascriptInterface
    public void resize(String resizePropertiesJSON) {
        try {
            // Six keys are required, and any failure aborts the whole resize. The handler receives
            // the offsets before customClosePosition, which differs from the order they are read
            // here.
            JSONObject resizeProperties = new JSONObject(resizePropertiesJSON);
            int width = resizeProperties.getInt("width");
            int height = resizeProperties.getInt("height");
            String customClosePosition = resizeProperties.getString("customClosePosition");
            int offsetX = resizeProperties.getInt("offsetX");
            int offsetY = resizeProperties.getInt("offsetY");
            boolean allowOffscreen = resizeProperties.getBoolean("allowOffscreen");
            handler.mraidResize(width, height, offsetX, offsetY, customClosePosition, allowOffscreen);
        } catch (JSONException exception) {
            sendErrorMessage("Error occured when parsing resizeProperties", "resize");
        }
    }

    @AdJavascriptInterface
    public void setOrientationProperties(String orientationPropertiesJSON) {
        try {
            // Both keys are required; if either is missing, the handler is not called.
            JSONObject orientationProperties = new JSONObject(orientationPropertiesJSON);
            boolean allowOrientationChange = orientationProperties.getBoolean("allowOrientationChange");

            String forceOrientation = orientationProperties.getString("forceOrientation");
            handler.mraidSetOrientationProperties(allowOrientationChange, forceOrientation);
        } catch (JSONException exception) {
            sendErrorMessage("Error occured when parsing orientationProperties", "setOrientationProperties");
        }
    }

    @AdJavascriptInterface
    public void storePicture(String urlString) {
        handler.mraidStorePicture(urlString);
    }

    @AdJavascriptInterface
    public void stageReady() {
        handler.mraidStageReady();
    }

    @AdJavascriptInterface
    public void cancelSplashAdCountdown() {
        handler.mraidCancelSplashAdCountdown();
    }

    @AdJavascriptInterface
    public void pause() {
        handler.adPauseVideo();
    }

    @AdJavascriptInterface
    public void resume() {
        handler.adResumeVideo();
    }

    @Override
    @AdJavascriptInterface
    public void removeRichAd() {
        handler.adRemoveRichAd();
    }

    @AdJavascriptInterface
    public float getProgress() {
        // The handler's value is returned straight to the calling script.
        return handler.adGetProgress();
    }

    @AdJavascriptInterface
    public int getPlayedPosition() {
        return handler.adGetPlayedPosition();
    }

    @AdJavascriptInterface
    public void videoSeek(int value) {
        handler.adVideoSeek(value);
    }

    @AdJavascriptInterface
    public void adSetRichmediaVideoPlaying(boolean playing) {
        handler.adSetRichmediaVideoPlaying(playing);
    }

    @AdJavascriptInterface
    public void richMediaViewPing() {
        handler.mraidRichMediaViewPing();
    }

    @AdJavascriptInterface
    public void richMediaClickPing() {
        // The no-argument form always reports the click with the flag set to true.
        handler.mraidRichMediaClickPing(true);
    }

    @AdJavascriptInterface
    public void richMediaClickPing(boolean flag) {
        handler.mraidRichMediaClickPing(flag);
    }

    @AdJavascriptInterface
    public void richMediaArea(String areaJSONObject) {
        try {
            // A missing key or malformed JSON throws JSONException and aborts the whole call. A
            // value that is present but not numeric only zeroes that coordinate; for example x
            // "10", y "abc", w "5", h "7" reaches the handler as (10, 0, 5, 7).
            JSONObject area = new JSONObject(areaJSONObject);
            float x, y, w, h;
            try {
                x = Float.valueOf(area.getString("x"));
            } catch (NumberFormatException ex) {
                x = 0;
                QAdLog.d(TAG, ex.getMessage());
            }
            try {
                y = Float.valueOf(area.getString("y"));
            } catch (NumberFormatException ex) {
                y = 0;
                QAdLog.d(TAG, ex.getMessage());
            }
            try {
                w = Float.valueOf(area.getString("w"));
            } catch (NumberFormatException ex) {
                w = 0;
                QAdLog.d(TAG, ex.getMessage());
            }
            try {
                h = Float.valueOf(area.getString("h"));
            } catch (NumberFormatException ex) {
                h = 0;
                QAdLog.d(TAG, ex.getMessage());
            }
            handler.mraidRichMediaArea(x, y, w, h);
        } catch (JSONException exception) {
            sendErrorMessage("Error occured when parsing richMediaAreaProperties", "richMediaArea");
        }
    }

    @AdJavascriptInterface
    public void skipAd() {
        handler.mraidSkipAd();
    }

    @Override
    @AdJavascriptInterface
    public void viewMore(String url) {
        handler.viewMore(url);
    }

    @AdJavascriptInterface
    public void openVerticalPage(String urlString) {
        handler.openVerticalPage(urlString);
    }

    @AdJavascriptInterface
    public void openMiniProgram(String userName, String path) {
        handler.openMiniProgram(userName, path);
    }

    @AdJavascriptInterface
    public void getUrlsForVids(String[] vids, String CUrls) {
        handler.adGetUrlsForVids(vids, CUrls);
    }

    public void sendErrorMessage(String message, String action) {
        // Builds a call to mraidview.fireErrorEvent with the message and the action as two string
        // literals, so the page learns which bridge method failed.
        injectJavaScript("mraidview.fireErrorEvent('" + message + "','" + action + "');");
    }

    public void fireStateChange(String state) {
        // The state is inserted as a single-quoted string argument of the stateChange event.
        injectJavaScript("window.mraidview.fireEvent('stateChange', '" + state + "');");
    }

    public void fireNetworkStatusChanged(String status) {
        injectJavaScript("window.mraidview.fireEvent('networkStatusChange','" + status + "');");
    }

    public void fireLandingPageDismiss() {
        injectJavaScript("window.mraidview.fireEvent('landingPageDismiss');");
    }

    public void fireSizeChange(int width, int height) {
        // The numbers are inserted unquoted; fireSizeChange(320, 50) produces
        // window.mraidview.fireEvent('sizeChange', 320, 50);.
        injectJavaScript("window.mraidview.fireEvent('sizeChange', " + width + ", " + height + ");");
    }

    public void fireVideoDurationChange(int duration) {
        // The duration is passed as a bare numeric argument to the durationChange event.
        injectJavaScript("window.mraidview.fireEvent('durationChange', " + duration + ");");
    }

    public void fireStartPlay(String auid) {
        injectJavaScript("window.mraidview.fireEvent('startPlay','" + auid + "');");
    }

    /**
     * 告知当前广告进入前台
     */
    @Override
    public void fireApplicationBecomeActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationBecomeActive');");
    }

    @Override
    public void fireApplicationResignActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationResignActive');");
    }

    public void fireViewableChange(boolean flag) {
        // The boolean is written as the script literal true or false.
        injectJavaScript("window.mraidview.fireEvent('viewableChange', " + flag + ");");
    }

    @Override
    public InputStream handleInterceptRequest(String url) {
        InputStream mraidjs = null;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(getImportKey())
                && url.endsWith(getImportKey())) {
            try {
                // getActivity is inherited from the base Handler interface and supplies the
                // AssetManager for the asset lookup.
                mraidjs = handler.getActivity().getAssets().open("js/mraid.js");
            } catch (IOException e) {
                QAdLog.e(TAG, e);
            }
        }
        if (mraidjs == null) {
            mraidjs = super.handleInterceptRequest(url);
        }
        return mraidjs;
    }

    /**
     * Callbacks that the bridge forwards script calls to, added on top of the base bridge's
     * Handler.
     */
    public interface Handler extends AdCoreJsBridge.Handler {
        void mraidLoaded();

        void mraidCancelSplashAdCountdown();

        void mraidClose();

        /**
         * The bridge passes useCustomClose as hideCloseButton and the script's vid as url.
         */
        void mraidExpand(int width, int height, boolean hideCloseButton, boolean isModal,
                String url);

        void mraidOpen(String url);

        /**
         * The parameter is a boxed Boolean, so the primitive value from the bridge is autoboxed
         * and never null.
         */
        void mraidUseCustomClose(Boolean useCustomClose);

        void mraidPlayVideo(String url);

        void mraidResize(int width, int height, int offsetX, int offsetY, String customClosePosition,
                boolean allowOffscreen);

        void mraidCreateCalendarEvent(String description, String summary, String location, String start,
                String end);

        void mraidRichMediaViewPing();

        /**
         * Receives true from the no-argument richMediaClickPing and the script's value from the
         * one-argument form.
         */
        void mraidRichMediaClickPing(boolean clickable);

        void mraidRichMediaArea(float x, float y, float w, float h);

        void mraidSetOrientationProperties(boolean allowOrientationChange, String forceOrientation);

        void mraidStorePicture(String url);

        void mraidSkipAd();

        void mraidStageReady(); //stage is ready

        void adPauseVideo();

        void adResumeVideo();

        @Override
        void adRemoveRichAd();

        float adGetProgress();

        int adGetPlayedPosition();

        void adVideoSeek(int value);

        void adSetRichmediaVideoPlaying(boolean playing);

        void openMiniProgram(String code, String path);

        void openVerticalPage(String url);

        /**
         * Both the vid array and the second argument are forwarded exactly as the script passed
         * them.
         */
        void adGetUrlsForVids(String[] vids, String CUrls);
    }
}

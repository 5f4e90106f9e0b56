/*
 * Hosts an interactive H5 ad page in a transparent WebView and relays messages between the page's
 * script and native listener code. The page calls invoke on the bridge registered as
 * _interactBridge. invoke updates the ready and video-playback flags at once, then posts an
 * InteractMessage to a main-looper Handler, where dispatchMessage parses the payload into
 * ActionInfo or PlayerState and calls the matching EasterEggListener method. Native code answers
 * by evaluating calls to window.videoPlay and window.interactBridge._handleInteractMessage. An
 * internal WebViewClient records load errors and page finish, forwards them to the client set
 * through setWebViewClient, and replays them to a client attached late.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 彩蛋页面
 */
public class EasterEggWebView extends DtWebView {

    private static final String TAG = "EasterEggWebView";

    /**
     * Created in initSettings and exposed to page script. Its ready and needPlayVideo flags are
     * written by invoke and read by the view.
     */
    public EasterEggBridge bridge;

    /**
     * Holds the client passed to setWebViewClient. The internal client stays installed and
     * forwards finish and error callbacks to this one.
     */
    public WebViewClient clientDelegate;

    /**
     * Set by either onReceivedError overload or by render process loss, and cleared by loadUrl.
     * setWebViewClient uses it to replay an error to a client attached after the error.
     */
    public boolean loadError;

    /**
     * Set by onPageFinished or render process loss, and cleared by loadUrl. setWebViewClient uses
     * it to replay the finish callback to a late client.
     */
    public boolean pageFinished;

    /**
     * Callbacks normally arrive on the main thread through the bridge handler. onReady can also
     * fire directly inside setEasterEggListener. onEvent receives every apiName outside the eight
     * named cases, with the raw data string.
     */
    public interface EasterEggListener {
        void onStart();

        void onReady();

        void onEvent(String event, String data);

        void onAction(ActionInfo info);

        void onPlayerPlay(PlayerState playerState);

        void onPlayerPause(PlayerState playerState);

        void onPlayerEnded(PlayerState playerState);

        void onPageFinish(boolean allFinish);

        void onClose();

    }

    public EasterEggWebView(Context context) {
        super(context);
        initSettings();
    }

    public EasterEggWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public EasterEggWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Each constructor calls this, so all three get the same settings, the bridge and the internal
     * client. Because it is final, a subclass cannot override it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        // 背景全透明
        setBackgroundColor(getResources().getColor(R.color.transparent));
        // Only file-URL access from file pages depends on the splash config flag; the other
        // settings are fixed.
        getSettings().setAllowFileAccessFromFileURLs(QAdCommonConfigManager.shareInstance().getSplashConfig().enableEasterEggWebViewSetAllowFileAccessFromFileURLs);
        getSettings().setJavaScriptEnabled(true);
        // Lets the page start audio or video without a user tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setUseWideViewPort(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setAllowContentAccess(true);
        // A fixed 100 percent keeps page text at its designed size whatever the system font scale.
        getSettings().setTextZoom(100);
        bridge = new EasterEggBridge();
        // Script reaches the bridge as window._interactBridge. Only its @JavascriptInterface
        // methods, on and invoke, can be called from the page.
        addJavascriptInterface(bridge, "_interactBridge");
        // The client is installed through super.setWebViewClient, bypassing this class's override,
        // so clientDelegate stays null until a caller sets one.
        installWebViewClient();
    }

    /**
     * Becomes true once the page has invoked Page.Ready since the last loadUrl.
     */
    public boolean isH5Ready() {
        return bridge.ready;
    }

    /**
     * Filled from the H5 player's JSON. Missing keys become 0 or false through optInt and
     * optBoolean.
     */
    public static class PlayerState {
        public int currentPlayTime;
        public int duration;
        public boolean muted;

        public void parseFromJson(JSONObject jsonObject) {
            currentPlayTime = jsonObject.optInt("currentPlayTime");
            duration = jsonObject.optInt("duration");
            muted = jsonObject.optBoolean("muted");
        }

        /**
         * The H5 player reports its times in seconds.
         */
        public long getDurationMills() {
            // Multiplying by the long 1000L widens to long before the product is taken, so large
            // values do not overflow int. For example, 15 becomes 15000.
            return duration * 1000L;
        }

        public long getCurrentPlayTimeMills() {
            return currentPlayTime * 1000L;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    /**
     * The -1 defaults survive only when the data is empty, fails to parse, or names an unknown
     * type. Once parseFromJson runs, any missing key becomes 0.
     */
    public static class ActionInfo {
        public int type = 0;
        public int downX = -1;
        public int downY = -1;
        public int upX = -1;
        public int upY = -1;
        public int currentPlayTime = -1;
        public int totalTime = -1;

        public int getCurrentPlayTime() {
            return currentPlayTime;
        }

        public int getDownX() {
            return downX;
        }

        public int getDownY() {
            return downY;
        }

        public int getUpX() {
            return upX;
        }

        public int getUpY() {
            return upY;
        }

        /**
         * type is not read here; parseActionInfo sets it from apiCodes afterwards.
         */
        public void parseFromJson(JSONObject jsonObject) {
            downX = jsonObject.optInt("downX");
            downY = jsonObject.optInt("downY");
            upX = jsonObject.optInt("upX");
            upY = jsonObject.optInt("upY");
            currentPlayTime = jsonObject.optInt("currentPlayTime");
            totalTime = jsonObject.optInt("totalTime");
        }
    }

    public static class EasterEggBridge {
        /**
         * volatile because invoke writes it from the page's script thread while the view reads it
         * on the UI thread.
         */
        public volatile boolean ready;
        public EasterEggListener listener;
        public Handler handler;
        /**
         * Becomes true after Player.Play or Player.Pause and false after Player.Ended.
         * onWindowFocusChanged reads it to restart playback when focus returns.
         */
        public volatile boolean needPlayVideo = false;
        public static class InteractMessage {
            public String apiName;
            public String data;

            public InteractMessage(String apiName, String data) {
                this.apiName = apiName;
                this.data = data;
            }
        }

        /**
         * Maps the action's type string to ActionInfo.type. For example, {"type":"muted"} gives 2.
         * A type missing from the map leaves type 0 and the coordinates at -1.
         */
        public Map<String, Integer> apiCodes = new HashMap<>();

        public EasterEggBridge() {
            apiCodes.put("NONE", 0);
            apiCodes.put("click", 1);
            apiCodes.put("muted", 2);
            apiCodes.put("unmuted", 3);
            // A main-looper Handler makes every listener callback run on the UI thread, whichever
            // thread invoke ran on. Messages with any what other than 0 are ignored.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        EasterEggBridge.this.dispatchMessage((InteractMessage) msg.obj);
                    }
                }
            };
        }

        /**
         * Treats null, the empty string, and a payload made only of two double-quote characters as
         * carrying no data.
         */
        public final boolean isEmptyJson(String data) {
            return TextUtils.isEmpty(data) || "\"\"".equals(data);
        }

        /**
         * Runs on the main thread. It checks the listener again at delivery, so a message posted
         * before the listener was cleared is dropped.
         */
        public void dispatchMessage(InteractMessage interactMessage) {
            if (interactMessage == null || interactMessage.apiName == null || listener == null) {
                return;
            }
            switch (interactMessage.apiName) {
                case "Page.Ready":
                    listener.onReady();
                    break;
                case "Page.Start":
                    listener.onStart();
                    break;
                case "Page.Close":
                    listener.onClose();
                    break;
                case "Page.Action":
                    listener.onAction(parseActionInfo(interactMessage.data));
                    break;
                case "Player.Play":
                    listener.onPlayerPlay(parsePlayerState(interactMessage.data));
                    break;
                case "Player.Pause":
                    listener.onPlayerPause(parsePlayerState(interactMessage.data));
                    break;
                case "Player.Ended":
                    listener.onPlayerEnded(parsePlayerState(interactMessage.data));
                    break;
                // allFinish is true only when the data's type is "all".
                case "Page.Finish":
                    listener.onPageFinish(isAllFinish(interactMessage));
                    break;
                default:
                    listener.onEvent(interactMessage.apiName, interactMessage.data);
            }
        }

        /**
         * Never returns null. A parse failure is logged, and the partly or fully default info is
         * returned.
         */
        public ActionInfo parseActionInfo(String data) {
            ActionInfo info = new ActionInfo();
            if (isEmptyJson(data)) {
                return info;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                // When the JSON has no "type", optString yields an empty string, which matches no
                // entry.
                Integer value = apiCodes.get(type);
                if (value == null) {
                    return info;
                }
                info.parseFromJson(jsonObject);
                // Assigned after parseFromJson, which leaves type untouched.
                info.type = value;
            } catch (Exception e) {
                AdLog.e(TAG, e);
            }
            return info;
        }

        public PlayerState parsePlayerState(String data) {
            PlayerState state = new PlayerState();
            if (isEmptyJson(data)) {
                return state;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                state.parseFromJson(jsonObject);
            } catch (Exception e) {
                AdLog.e(TAG, e);
            }
            return state;
        }

        /**
         * For example, {"type":"all"} gives true, while {"type":"partial"} or no type (read as
         * "default") gives false. Empty data, a different apiName, or malformed JSON also give
         * false.
         */
        public final boolean isAllFinish(InteractMessage interactMessage) {
            try {
                if (interactMessage != null && "Page.Finish".equals(interactMessage.apiName)) {
                    if (!TextUtils.isEmpty(interactMessage.data)) {
                        JSONObject jsonObject = new JSONObject(interactMessage.data);
                        String type = jsonObject.optString("type", "default");
                        return "all".equals(type);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @JavascriptInterface
        public String on(String apiName, Object callback) {
            return "";
        }

        /**
         * Called from page script. The flags are updated before the listener check, so isH5Ready
         * and focus-driven playback keep working with no listener. Messages that arrive with no
         * listener are dropped, not queued; a missed Page.Ready is replayed later by
         * setEasterEggListener from the ready flag.
         */
        @JavascriptInterface
        public void invoke(final String apiName, final String data, final Object callback) {
            AdLog.i(TAG, "H5PageInterface invoke,apiName:" + apiName + ",data:" + data + ",callback:" + callback);
            if ("Page.Ready".equals(apiName)) {
                ready = true;
            } else if ("Player.Pause".equals(apiName) || "Player.Play".equals(apiName)) {
                needPlayVideo = true;
            } else if ("Player.Ended".equals(apiName)) {
                needPlayVideo = false;
            }

            if (this.listener == null) {
                return;
            }
            // Posting through one Handler keeps the messages in call order.
            handler.sendMessage(handler.obtainMessage(0, new InteractMessage(apiName, data)));
        }

    }

    /**
     * Runs on the caller's thread. If the page was already ready, onReady fires right away, so a
     * listener attached late still learns of readiness.
     */
    public void setEasterEggListener(EasterEggListener listener) {
        AdLog.i(TAG, "setEasterEggListener,mStatusH5Ready:" + bridge.ready);
        bridge.listener = listener;
        if (listener != null && bridge.ready) {
            listener.onReady();
        }
    }

    /**
     * Asks the page to run window.videoPlay. The returned value is ignored.
     */
    public final void playVideo() {
        AdLog.i(TAG, "playVideo");
        evaluateJavascript("javascript:window.videoPlay()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Builds a call with single-quoted arguments. For example, ("Event.Start", "abc") gives
     * _handleInteractMessage('Event.Start','abc'). A null eventData leaves out the second
     * argument.
     */
    public final void sendInteractEvent(String eventName, String eventData) {
        StringBuilder args = new StringBuilder();
        args.append("'").append(eventName).append("'");
        if (eventData != null) {
            args.append(",").append("'").append(eventData).append("'");
        }
        String statement = "javascript:window.interactBridge._handleInteractMessage(" + args.toString() + ")";
        evaluateJavascript(statement, null);
    }

    /**
     * The animation request reaches the page as an Event.Start event carrying eventData.
     */
    public void sendAnimalEvent(String eventData) {
        AdLog.i(TAG, "doEasterEggAnimal: " + eventData);
        sendInteractEvent("Event.Start", eventData);
    }

    /**
     * The flags are reset after super.loadUrl, so each new page starts not ready, error-free and
     * unfinished, and must send its own Page.Ready.
     */
    @Override
    public void loadUrl(String url) {
        AdLog.i(TAG, "loadUrl:" + url);
        super.loadUrl(url);
        bridge.ready = false;
        loadError = false;
        pageFinished = false;
    }

    /**
     * Tells the page the app came to the foreground. The event carries no data.
     */
    public void onAppForeground(){
        AdLog.i(TAG, "onSwitchFront");
        sendInteractEvent("Event.AppEnterForeground", null);
    }

    /**
     * Tells the page the app went to the background. The event carries no data.
     */
    public void onAppBackground(){
        AdLog.i(TAG, "onSwitchBackground");
        sendInteractEvent("Event.AppEnterBackground", null);
    }

    /**
     * When focus returns, and the page's last player report was Play or Pause, it asks the page to
     * play again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AdLog.i(TAG, "onWindowFocusChanged:" + hasWindowFocus + ",mEasterEggBridge.mNeedPlayVideo:" + bridge.needPlayVideo);
        if (hasWindowFocus && bridge.needPlayVideo) {
            playVideo();
        }
    }

    /**
     * The wrapper always stays the real client. It records state in loadError and pageFinished,
     * then forwards each event to clientDelegate when one is set.
     */
    public final void installWebViewClient() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The view is handed to the page-analytics JS injector at every page start, before
                // the base handling.
                JsInjector.getInstance().onPageStarted(view);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdLog.d(TAG, "finish");
                // Recorded even with no delegate, so setWebViewClient can replay it later.
                pageFinished = true;
                if (clientDelegate != null) {
                    clientDelegate.onPageFinished(view, url);
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                AdLog.e(TAG, "onReceivedError：" + error);
                loadError = true;
                if (clientDelegate != null) {
                    clientDelegate.onReceivedError(view, request, error);
                }
            }

            // Render process loss counts as both an error and a finish. The delegate gets
            // onPageFinished with an empty URL but no error callback. The method returns true if
            // AdCoreUtils handled the loss, and otherwise the base result.
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                loadError = true;
                pageFinished = true;
                if (clientDelegate != null) {
                    clientDelegate.onPageFinished(view, "");
                }
                return AdCoreUtils.onRenderProcessGone(view, detail.didCrash()) || super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdLog.e(TAG, "onReceivedError" +
                        "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                loadError = true;
                if (clientDelegate != null) {
                    clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    /**
     * Stores the client as a delegate instead of replacing the internal one. If an error already
     * happened, it replays one: on API 23 and up through the request overload with null request
     * and error, and below that through the legacy overload with code -1. It then replays page
     * finish with the current URL. Both can fire, for example after render process loss.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        AdLog.d(TAG, "setWebViewClient");
        clientDelegate = client;
        if (client != null && loadError) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                client.onReceivedError(this, null, null);
            } else {
                client.onReceivedError(this, -1, "EasterEggWebView err", this.getUrl());
            }
        }
        if (clientDelegate != null && pageFinished) {
            clientDelegate.onPageFinished(this, getUrl());
        }
    }
}

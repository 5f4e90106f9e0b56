/*
 * Holds the page's activity, web view and script evaluator through weak references, so the bridge
 * does not keep them alive. It also keeps the set of events the page subscribed to through the
 * addListener and removeListener bridge calls, which isExistListener checks. publishMessageToH5
 * turns an H5Message into {type, event, params} for the web view. The static doCallbackToH5
 * helpers wrap results in the {errCode, errMsg, result} envelope for the page's callbacks. After
 * onDestroy, getActivity and getWebViewFeature return null.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.export.ReportData;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the classes whose {@link JsApiMethod} methods pages call through the bridge. It holds
 * the activity and web view the page lives in, answers the page's callbacks and sends it events.
 */
public abstract class BaseJsApi {
    private static final String TAG = "BaseJsApi";
    /**
     * errMsg is inserted already JSON-quoted and result as raw JSON; for example (0, "", "{}")
     * gives {"errCode":0, "errMsg":"", "result":{}}.
     */
    private static final String RESULT_FORMAT = "{\"errCode\":%d, \"errMsg\":%s, \"result\":%s}";

    private WeakReference<Activity> mActivityRef;
    private String mFirstBindActivity;
    private WeakReference<IWebViewFeature> mWebViewRef;
    /**
     * Records that a web view was attached at some point, so a later null from the weak reference
     * can be told apart from never having had one.
     */
    private boolean mWebViewAttached;
    private WeakReference<JavascriptEvaluator> mEvaluatorRef;
    /** Events the page listens to. */
    private final Set<String> mListeners = new CopyOnWriteArraySet<>();

    public void attachWebView(IWebViewFeature webViewFeature) {
        mWebViewRef = new WeakReference<>(webViewFeature);
        mWebViewAttached = webViewFeature != null;
    }

    public IWebViewFeature getWebViewFeature() {
        return mWebViewRef == null ? null : mWebViewRef.get();
    }

    public void attachJavascriptEvaluator(JavascriptEvaluator evaluator) {
        mEvaluatorRef = new WeakReference<>(evaluator);
    }

    /** Whether a web view was attached and has since gone. */
    public boolean isWebViewDestroy() {
        return mWebViewAttached && getWebViewFeature() == null;
    }

    public void rebindAttachedContext(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        // Only the first non-null activity is named and reported; later rebinds change the live
        // activity but not this name.
        if (activity != null && mFirstBindActivity == null) {
            mFirstBindActivity = activity.toString();
            ReportData.setFirstBindActivity(mFirstBindActivity);
        }
    }

    public String getFirstBindActivity() {
        return mFirstBindActivity;
    }

    public Activity getActivity() {
        return mActivityRef == null ? null : mActivityRef.get();
    }

    public boolean isAttachedActivityAlive() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17; older systems rely on isFinishing alone.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    public void reload() {
        IWebViewFeature feature = getWebViewFeature();
        if (feature != null) {
            feature.reload();
        }
    }

    /** Lets the page listen to an event that the app publishes. */
    @JsApiMethod
    public void addListener(String eventName) {
        // Empty names are ignored; the set drops duplicates, so one remove undoes any number of
        // adds.
        if (!TextUtils.isEmpty(eventName)) {
            mListeners.add(eventName);
        }
    }

    @JsApiMethod
    public void removeListener(String eventName) {
        if (eventName != null) {
            mListeners.remove(eventName);
        }
    }

    /**
     * Tells the page that its activity changed state (H5BaseView sends 1 on pause and 2 on
     * resume): published as the "onActivityStateChange" event with {"state": state}.
     */
    public void notifyActivityState(int state) {
        publishMessageToH5(new H5Message("event", "onActivityStateChange", "{\"state\":" + state + "}"));
    }

    /** The page is gone: drops the events it listened to and the activity, web view and evaluator. */
    public void onDestroy() {
        mListeners.clear();
        mActivityRef = null;
        // mWebViewAttached is left unchanged, so after this isWebViewDestroy returns true for a
        // page that had a web view.
        mWebViewRef = null;
        mEvaluatorRef = null;
    }

    public boolean isExistListener(String eventName) {
        return eventName != null && mListeners.contains(eventName);
    }

    /** Sends the message to the page as an event. */
    public void publishMessageToH5(H5Message message) {
        IWebViewFeature feature = getWebViewFeature();
        if (feature == null || message == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", message.getType());
            json.put("event", message.getMessageName());
            String params = message.getParams();
            // Empty params become {}; params that are not valid JSON throw JSONException, which is
            // logged, and the event is not sent.
            json.put("params", TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params));
            feature.publishEventToH5(json.toString());
        } catch (JSONException e) {
            JSAPILog.e(TAG, e);
        }
    }

    public static void doCallbackToH5(JsCallback callback, int errCode, String errMsg, String result) {
        // A null errMsg becomes an empty quoted string and an empty result becomes {}, so the
        // envelope is valid JSON whenever result is.
        doCallbackToH5(callback, String.format(RESULT_FORMAT, errCode,
                JSONObject.quote(errMsg == null ? "" : errMsg), TextUtils.isEmpty(result) ? "{}" : result));
    }

    public static void doCallbackToH5(JsCallback callback, String json) {
        if (callback == null) {
            return;
        }
        try {
            // A failing callback is logged here rather than thrown back to the jsapi method.
            callback.apply(json);
        } catch (JsCallback.JsCallbackException e) {
            JSAPILog.e(TAG, e);
        }
    }

    public static void doCallbackSuccessToH5(JsCallback callback) {
        doCallbackToH5(callback, 0, "", "{}");
    }

    public static void doCallbackAppErro(JsCallback callback) {
        doCallbackToH5(callback, 1, "app error", "{}");
    }

    public void callbackToH5(JsCallback callback, int errCode, String errMsg, String result) {
        doCallbackToH5(callback, errCode, errMsg, result);
    }

    public void callbackToH5(JsCallback callback, String json) {
        doCallbackToH5(callback, json);
    }

    public void callbackSuccessToH5(JsCallback callback) {
        doCallbackSuccessToH5(callback);
    }

    public void callbackParamError(JsCallback callback) {
        // A parameter error uses errCode 1, the same as an app error; only errMsg tells them
        // apart.
        doCallbackToH5(callback, 1, "param error", "{}");
    }

    public void callbackAppErro(JsCallback callback) {
        doCallbackAppErro(callback);
    }
}

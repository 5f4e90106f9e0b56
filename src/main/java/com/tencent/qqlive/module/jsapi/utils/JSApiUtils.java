/*
 * Formats Java results into the JSON string that pages receive, and pushes JavaScript into both
 * android.webkit and com.tencent.smtt.sdk WebViews. publishEventToH5 and publishDocumentEventToH5
 * wrap a payload in a script and hand it to loadJavaScript. From API 19 loadJavaScript runs the
 * script with evaluateJavascript on the view's thread. Below API 19 it loads the script as a
 * javascript: URL through the loadUrl helpers, which notify WebViewHooker before loading. The
 * shared static state is a default JsCallJava factory, a debug flag and a top-activity provider,
 * and setGetTopActivity must be called before getTopActivity.
 */
package com.tencent.qqlive.module.jsapi.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.IJsCallJava;
import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;
import com.tencent.qqlive.module.jsapi.api.JsCallJava;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class JSApiUtils {
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    /**
     * The placeholders $eventName and $element are replaced by plain text. The script uses
     * document.createEvent with dispatchEvent where it is available, and falls back to
     * createEventObject with fireEvent otherwise.
     */
    public static final String JS_PULISH_EVENT_TEMPLATE = "var event;if (document.createEvent) {event = document.createEvent(\"HTMLEvents\");event.initEvent(\"$eventName\", true, true);} else {event = document.createEventObject();event.eventType = \"$eventName\";}event.eventName = \"$eventName\";if (document.createEvent) {$element.dispatchEvent(event);} else {$element.fireEvent(event.eventType, event);}";
    /**
     * This is the same format as the literal in getReturn. The %s slot must already be valid JSON
     * text.
     */
    public static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    public static final String TAG = "JSApiUtils";
    public static boolean isDebug = false;
    /**
     * This stays null until setGetTopActivity installs a provider.
     */
    public static IGetTopActivity mGetTopActivity;
    public static IJsCallJavaFactory sDefaultJsCallJavaFactory;

    static {
        JSApiUtils.isDebug = false;
        JSApiUtils.sDefaultJsCallJavaFactory = new IJsCallJavaFactory() {
            public IJsCallJava createJsCallJava(Context context, String name, BaseJsApi jsApi) {
                // Returns null instead of throwing when the context is null, the name is null or
                // empty, or jsApi is null, so callers must check for null.
                return context != null && !TextUtils.isEmpty(name) && jsApi != null ? new JsCallJava(context, name, jsApi) : null;
            }
        };
    }

    public JSApiUtils() {
        super();
    }

    // Routes WebView.loadUrl through the stability guard hooker before loading.
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker"})
    @HookClass(value = "android.webkit.WebView", scope = Scope.ALL_SELF)
    @HookCaller("loadUrl")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_utils_JSApiUtils_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(android.webkit.WebView view, String url) {
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, url);
        view.loadUrl(url);
    }

    /**
     * This is the com.tencent.smtt.sdk counterpart of the hook above. It reports the load to
     * WebViewHooker but does not call startWebViewHook first.
     */
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker"})
    @HookClass(value = "com.tencent.smtt.sdk.WebView", scope = Scope.ALL_SELF)
    @HookCaller("loadUrl")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_utils_JSApiUtils_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(com.tencent.smtt.sdk.WebView view, String url) {
        WebViewHooker.onX5LoadUrl(view, url);
        view.loadUrl(url);
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8. Any failure,
     * such as a missing file, is printed and returns an empty string.
     */
    public static String getFromAssets(Context context, String fileName) {
        InputStream stream = null;
        try {
            stream = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            return new String(buffer, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the reply text from the type of result. Null becomes null, and a String is quoted and
     * escaped, so "ok" gives {"code": 0, "result": "ok"}. Integer, Long, Boolean, Float, Double
     * and JSONObject use String.valueOf, so 5 gives {"code": 0, "result": 5}. Any other object is
     * serialized by Gson, so a Map becomes a JSON object.
     */
    public static String getReturn(String method, String json, int code, Object result) {
        String resultString;
        if(result == null) {
            resultString = "null";
        }
        else if(result instanceof String) {
            resultString = JSONObject.quote((String)result);
        }
        else if(!(result instanceof Integer) && !(result instanceof Long) && !(result instanceof Boolean) && !(result instanceof Float) && !(result instanceof Double) && !(result instanceof JSONObject)) {
            resultString = new Gson().toJson(result);
        }
        else {
            resultString = String.valueOf(result);
        }

        String returnString = String.format("{\"code\": %d, \"result\": %s}", Integer.valueOf(code), resultString);
        // The call, its input JSON and the final reply are logged together under the same tag.
        JSAPILog.i("JSApiUtils", method + " call json: " + json + " result:" + returnString);

        return returnString;
    }

    public static Activity getTopActivity() {
        // This calls the provider installed by setGetTopActivity directly.
        return JSApiUtils.mGetTopActivity.getTopActivity();
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static void loadJavaScript(final android.webkit.WebView webView, final String jsContent) {
        // A null view or an empty script is ignored and nothing is sent.
        if(webView != null && !TextUtils.isEmpty(jsContent)) {
            if(JSApiUtils.hasKitKat()) {
                // Posting moves evaluateJavascript onto the view's own thread, so callers may use
                // this from any thread.
                webView.post(new Runnable() {
                    public void run() {
                        if(JSApiUtils.hasKitKat()) {
                            webView.evaluateJavascript(jsContent, null);
                        }
                    }
                });
            }
            else {
                // Below API 19 the script is loaded as a URL, so it must carry the javascript:
                // prefix.
                JSApiUtils.INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_utils_JSApiUtils_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(webView, jsContent);
            }
        }
    }

    /**
     * Same flow as the android.webkit overload, but for the com.tencent.smtt.sdk WebView and its
     * own loadUrl hook.
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView webView, final String jsContent) {
        if(webView != null && !TextUtils.isEmpty(jsContent)) {
            if(JSApiUtils.hasKitKat()) {
                webView.post(new Runnable() {
                    public void run() {
                        if(JSApiUtils.hasKitKat()) {
                            webView.evaluateJavascript(jsContent, null);
                        }
                    }
                });
            }
            else {
                JSApiUtils.INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_utils_JSApiUtils_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onX5LoadUrl(webView, jsContent);
            }
        }
    }

    public static void publishDocumentEventToH5(android.webkit.WebView view, String eventName) {
        if(view != null) {
            // For example, eventName "onResume" yields a script that creates an HTMLEvents event
            // named onResume and dispatches it on document. The name is inserted unescaped inside
            // double quotes.
            String js = JSApiUtils.JS_PULISH_EVENT_TEMPLATE.replace("$eventName", eventName).replace("$element", "document");
            Log.d("JSApiUtils", js);
            loadJavaScript(view, "javascript:" + js);
        }
    }

    public static void publishEventToH5(android.webkit.WebView view, String message) {
        if(view != null) {
            // The message is inserted as the raw argument of the page's handler, so it must
            // already be a valid JavaScript expression, such as JSON object text.
            message = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + message + ")";
            JSAPILog.d("JSApiUtils", message);

            try {
                // Exceptions from loadJavaScript are only logged, so a failed push never reaches
                // the caller.
                JSApiUtils.loadJavaScript(view, message);
            }
            catch(Exception e) {
                JSAPILog.e("JSApiUtils", ((Throwable)e));
            }
        }
    }

    public static void publishEventToH5(com.tencent.smtt.sdk.WebView view, String message) {
        if(view != null) {
            // This mirrors the android.webkit overload for the com.tencent.smtt.sdk WebView.
            message = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + message + ")";
            JSAPILog.d("JSApiUtils", message);

            try {
                JSApiUtils.loadJavaScript(view, message);
            }
            catch(Exception e) {
                JSAPILog.e("JSApiUtils", ((Throwable)e));
            }
        }
    }

    public static void setGetTopActivity(IGetTopActivity getTopActivity) {
        JSApiUtils.mGetTopActivity = getTopActivity;
    }

    public static boolean shouldUseJavaInterface() {
        // Returns true on API level 17 and above.
        return Build.VERSION.SDK_INT >= 17;
    }
}

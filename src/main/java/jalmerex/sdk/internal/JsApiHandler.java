/*
 * Parses a page's JS API call and, in the base process, posts it to the main thread as a
 * JsActionTask. In any other process it wraps the raw call with this handler's random key and
 * sends it to the base process, after registering a JsBridgeListener once for the answers coming
 * back. Every answer is built by sendSuccess or sendError and reaches the page through answer. The
 * per-action methods read their arguments with readStringParam, which answers the error itself and
 * returns null, so each caller only has to return on null.
 */
package jalmerex.sdk.internal;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.videolite.android.helper.AopHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import talvarix.internal.Logger;
import talvarix.internal.NetworkConfig;
import talvarix.internal.SdkEnv;

/**
 * The carrier pages' JS API. A call is a JSON object {"func": API name, "callbackId": the page's
 * callback function, "seqId": the call's number, "params": the API's arguments}; each answer goes
 * to the JsCallback as the script "javascript:callbackId({...})" with {"func", "seqId", "ret": 0 and
 * "result"} or {"ret": -1 and "errMsg"}. The API runs in the SDK's base process: in another process
 * the call is handed there (TO_BASE_JS_CALL) and its answers come back (TO_FORE_JS_BACK) under this
 * handler's key.
 */
public class JsApiHandler {
    final Context context;
    final JsCallback callback;
    /**
     * A new random key for each handler; it travels with every forwarded call so the answers
     * coming back from the base process can be matched to this handler.
     */
    private final String key = UUID.randomUUID().toString();
    /**
     * Set to the appKey of each handled call, so it holds the latest caller's value.
     */
    String name;
    /**
     * Maps each counted action name to its stat key, for example "appKey" to "js_appKey"; it is
     * filled once in the constructor.
     */
    final Map<String, String> statKeys = new HashMap<>();
    /**
     * A concurrent map, so listeners can be added while actions on the main thread read it.
     */
    final Map<String, ActionListener> actionListeners = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so posted actions and the delayed activity finish run on the UI
     * thread whatever thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsBridgeListener backListener;

    JsApiHandler(Context context, JsCallback callback) {
        this.context = context;
        this.callback = callback;
        String[] counted = {"appKey", "platform", "apiVersion", "isPkgInstalled", "getPkgVersionCode",
                "getPkgVersionName", "isPkgOfficial", "gotoQQSecure", "openAppView"};
        for (String action : counted) {
            statKeys.put(action, "js_" + action);
        }
    }

    String getKey() {
        return key;
    }

    /**
     * False when the call is empty or no JSON object.
     */
    public boolean handleJsCall(String request, String appKey) {
        if (TextUtils.isEmpty(request)) {
            return false;
        }
        JSONObject call;
        try {
            call = new JSONObject(request);
        } catch (JSONException e) {
            Logger.logError("kc_test", "handleJsCall: not a call: " + request);
            return false;
        }
        // Set before the process check, so it is also updated for calls that are forwarded.
        name = appKey;
        if (!KcCore.getInstance().isBaseProcess()) {
            // Registered once per handler, on its first forwarded call; the dispatcher starts
            // watching before the TO_FORE_JS_BACK listener is added.
            if (backListener == null) {
                backListener = new JsBridgeListener(this);
                EventDispatcher.getInstance().startWatching();
                EventDispatcher.getInstance().addListener(EventDispatcher.EventType.TO_FORE_JS_BACK, backListener);
            }
            // The {"key", "content"} shape that JsCallHandler reads in the base process. True is
            // returned as soon as the call is sent, before any answer arrives.
            JSONObject msg = new JSONObject();
            try {
                msg.put("key", key);
                msg.put("content", request);
            } catch (JSONException ignored) {
            }
            EventDispatcher.getInstance().dispatchEvent(EventDispatcher.EventType.TO_BASE_JS_CALL, msg.toString());
            return true;
        }
        // A missing func or callbackId becomes null and a missing seqId becomes 0. Params are
        // passed on as JSON text, for example {"pkgName":"x"}, or as null when absent.
        String actionName = call.optString("func", null);
        String callbackId = call.optString("callbackId", null);
        int seqId = call.optInt("seqId");
        Object params = call.opt("params");
        // The action runs later on the main thread, so true means only that the call was accepted.
        mainHandler.post(new JsActionTask(this, actionName, callbackId, seqId, params == null ? null : params.toString()));
        return true;
    }

    /**
     * Drops the answer when there is no callback or no callbackId. With callbackId "cb1" the page
     * receives "javascript:cb1({...})".
     */
    private void answer(String callbackId, JSONObject body) {
        if (callback == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        callback.onCallback("javascript:" + callbackId + "(" + body.toString() + ")");
    }

    static void sendSuccess(JsApiHandler bridge, String actionName, String callbackId, int seqId, Object result) {
        JSONObject body = new JSONObject();
        try {
            body.put("func", actionName);
            body.put("seqId", seqId);
            body.put("ret", 0);
            // A null result is stored as JSONObject.NULL; a plain null in put would remove the
            // "result" key instead.
            body.put("result", result == null ? JSONObject.NULL : result);
        } catch (JSONException ignored) {
        }
        bridge.answer(callbackId, body);
    }

    void sendError(String actionName, String callbackId, int seqId, String errMsg) {
        Logger.logError("kc_test", "js api " + actionName + ": " + errMsg);
        JSONObject body = new JSONObject();
        try {
            body.put("func", actionName);
            body.put("seqId", seqId);
            body.put("ret", -1);
            body.put("errMsg", errMsg);
        } catch (JSONException ignored) {
        }
        answer(callbackId, body);
    }

    /**
     * A non-null errMsg takes the error path even when a state is given.
     */
    static void sendKcState(JsApiHandler bridge, String actionName, String callbackId, int seqId, JSONObject state, String errMsg) {
        if (errMsg != null) {
            bridge.sendError(actionName, callbackId, seqId, errMsg);
        } else {
            sendSuccess(bridge, actionName, callbackId, seqId, state);
        }
    }

    /**
     * The named string argument; when it is missing and not optional, the error is answered and
     * null returned.
     */
    static String readStringParam(JsApiHandler bridge, String actionName, String callbackId, int seqId, String params, String name, boolean optional) {
        // Null params leave the value null. An unparsable params string answers an error even for
        // an optional argument. An empty string counts as missing: {"text":""} read as a required
        // "text" answers "check_arg:text is null".
        String value = null;
        try {
            if (params != null) {
                value = new JSONObject(params).optString(name, null);
            }
        } catch (JSONException e) {
            bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
            return null;
        }
        if (TextUtils.isEmpty(value) && !optional) {
            bridge.sendError(actionName, callbackId, seqId, "check_arg:" + name + " is null");
            return null;
        }
        return value;
    }

    /**
     * The host app's and the device's description.
     */
    static void handleGetInfo(JsApiHandler bridge, String actionName, String callbackId, int seqId, String infoName, String params) {
        // Any exception while collecting the info, for example from PackageHelper, becomes an
        // error answer. The params are not read.
        try {
            JSONObject info = new JSONObject();
            String pkg = bridge.context.getPackageName();
            info.put("pkgName", pkg);
            info.put("versionName", PackageHelper.getVersionName(pkg));
            info.put("versionCode", PackageHelper.getVersionCode(pkg));
            info.put("sdkVersion", "4.5.1.3755");
            info.put("platform", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
            info.put("networkType", NetworkConfig.getNetworkType(bridge.context));
            sendSuccess(bridge, actionName, callbackId, seqId, info);
        } catch (Throwable e) {
            bridge.sendError(actionName, callbackId, seqId, "invoke " + infoName + "exception: " + e.getMessage());
        }
    }

    void gotoQqSecure(String actionName, String callbackId, int seqId, String params) {
        // This task takes params before callbackId, unlike the other posted tasks.
        mainHandler.post(new OpenAppViewTask(this, actionName, params, callbackId, seqId));
    }

    /**
     * Opens a view of the security helper app, whose package the SDK config names ("kc_secure_pkg"):
     * 0 when it was started, -1 when no such app is installed.
     */
    static int launchQqSecure(JsApiHandler bridge, int viewId, String str1, String str2, int int1, int int2) {
        // Returns -1 in three cases: no package is configured, the package has no launch intent,
        // or starting the activity throws.
        String pkg = SdkEnv.getConfigValue("kc_secure_pkg");
        if (TextUtils.isEmpty(pkg)) {
            return -1;
        }
        Intent intent = InstalledAppListMonitor.getLaunchIntentForPackage(bridge.context.getPackageManager(), pkg);
        if (intent == null) {
            return -1;
        }
        intent.putExtra("viewId", viewId);
        intent.putExtra("str1", str1);
        intent.putExtra("str2", str2);
        intent.putExtra("int1", int1);
        intent.putExtra("int2", int2);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, for example
        // the app context used for calls handed over from another process.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AopHelper.startActivityTracked(bridge.context, intent);
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Answers the open-view call with ret; with finishSelf the page's activity closes msec later.
     */
    static void finishOpenAppView(final JsApiHandler bridge, String actionName, String callbackId, int seqId, int ret, boolean finishSelf, int msec) {
        // The answer is sent before the delayed finish. When the context is not an Activity,
        // finishSelf has no effect.
        sendSuccess(bridge, actionName, callbackId, seqId, ret);
        if (finishSelf && bridge.context instanceof Activity) {
            bridge.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) bridge.context).finish();
                }
            }, msec);
        }
    }

    void launchThirdApp(String actionName, String callbackId, int seqId, String params) {
        // Requires pkgName. A package without a launch intent answers "not installed"; otherwise
        // success is answered with 0 once the activity has been started.
        String pkg = readStringParam(this, actionName, callbackId, seqId, params, "pkgName", false);
        if (pkg == null) {
            return;
        }
        Intent intent = InstalledAppListMonitor.getLaunchIntentForPackage(context.getPackageManager(), pkg);
        if (intent == null) {
            sendError(actionName, callbackId, seqId, "not installed");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AopHelper.startActivityTracked(context, intent);
        sendSuccess(this, actionName, callbackId, seqId, 0);
    }

    void copyToClipboard(String actionName, String callbackId, int seqId, String params) {
        // The text is stored as a plain-text clip labelled "kc"; an empty text is rejected before
        // the clipboard is touched.
        String text = readStringParam(this, actionName, callbackId, seqId, params, "text", false);
        if (text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("kc", text));
        sendSuccess(this, actionName, callbackId, seqId, 0);
    }

    /**
     * Hands the URL to the system download manager and answers its download id.
     */
    void download(String actionName, String callbackId, int seqId, String params) {
        String url = readStringParam(this, actionName, callbackId, seqId, params, "url", false);
        if (url == null) {
            return;
        }
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Success answers the long id that enqueue returns. An unparsable URL or a refused
            // request ends in the catch and answers an error.
            long id = dm.enqueue(new DownloadManager.Request(Uri.parse(url)));
            sendSuccess(this, actionName, callbackId, seqId, id);
        } catch (Throwable e) {
            sendError(actionName, callbackId, seqId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }

    void getNetworkType(String actionName, String callbackId, int seqId, String params) {
        sendSuccess(this, actionName, callbackId, seqId, NetworkConfig.getNetworkType(context));
    }

    void clearAllCookie(String actionName, String callbackId, int seqId, String params) {
        // Cookie clearing, and both report actions below, run as tasks on the main thread; each
        // task sends its own answer.
        mainHandler.post(new ClearCookiesTask(this, actionName, callbackId, seqId));
    }

    void reportStringEmid(String actionName, String callbackId, int seqId, String params) {
        mainHandler.post(new ReportEmidTask(this, params, actionName, callbackId, seqId));
    }

    void reportActionEmid(String actionName, String callbackId, int seqId, String params) {
        mainHandler.post(new ReportErrCodeTask(this, params, actionName, callbackId, seqId));
    }

    /**
     * Opens the system installer for the APK at the given path.
     */
    void installApp(String actionName, String callbackId, int seqId, String params) {
        String path = readStringParam(this, actionName, callbackId, seqId, params, "path", false);
        if (path == null) {
            return;
        }
        File apk = new File(path);
        if (!apk.exists()) {
            sendError(actionName, callbackId, seqId, "file not exist");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AopHelper.startActivityTracked(context, intent);
            sendSuccess(this, actionName, callbackId, seqId, 0);
        } catch (Throwable e) {
            sendError(actionName, callbackId, seqId, "invoke " + actionName + "exception: " + e.getMessage());
        }
    }

    /**
     * Answers the page of the manual login (the activation page without the card's number).
     */
    void manualLogin(String actionName, String callbackId, int seqId, String params) {
        // Needs no arguments; the answer is the URL that buildFallbackUrl(true) returns.
        sendSuccess(this, actionName, callbackId, seqId, KcUrlUtil.buildFallbackUrl(true));
    }

    /**
     * Answers the number's ES sign, asked of the server first when it is due.
     */
    void getUcSign(final String actionName, final String callbackId, final int seqId, String params) {
        final String phone = readStringParam(this, actionName, callbackId, seqId, params, "phoneNumber", false);
        if (phone == null) {
            return;
        }
        // The answer is sent only when refreshLocalKey runs the Runnable. The ES value is read
        // after the refresh, so it is the stored value whether or not a server request was due.
        KcUrlUtil.refreshLocalKey(phone, new Runnable() {
            @Override
            public void run() {
                sendSuccess(JsApiHandler.this, actionName, callbackId, seqId, UcDaoStore.getInstance().getEsValue(phone));
            }
        });
    }
}

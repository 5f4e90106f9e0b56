/*
 * Connects VectorLayout scripts to a Java JS API object. registerApi installs two script functions
 * on the bridge object it is given: "on" stores one listener per event name, and "invoke" routes a
 * call by method name to the API through VLJsCallJava, except "checkApi", which is answered here.
 * Java sends H5 event messages back with publishEventToH5, which runs the matching listener on the
 * DOM thread. Script functions kept past a call are held through twin() and released later:
 * release drops all stored listeners, and VnJsCallback releases its function after a one-shot
 * reply or when it is finalized.
 */
package com.tencent.submarine.business.vectorlayout.utils;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JavascriptEvaluator;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaVoidCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VLJSBridgeImpl implements IScriptInterfaceHandler {
    private static final String TAG = "VLJSBridgeImpl";
    private VLJsCallJava mJsCallJava;
    /**
     * Event name to the script function registered with "on"; registering the same name again
     * replaces the old function and releases it.
     */
    private final Map<String, ScriptValue> mEventListeners = new HashMap<>();

    public VLJSBridgeImpl(BaseJsApi jsapi) {
        QQLiveLog.i(TAG, "<init> jsapi=" + jsapi);
        mJsCallJava = new VLJsCallJava(jsapi);
    }

    /**
     * Calls the script function with one argument wrapped in a new array from the function's own
     * context. The call's result is released, and a call that throws is only logged, so the array
     * is still released afterwards.
     */
    private static void callMethod(ScriptValue method, Object arg) {
        ScriptValue arguments = method.getContext().createArray();
        arguments.push(arg);

        try {
            Object result = method.call(null, arguments);
            EasyScript.release(result);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "callMethod: " + e);
        }

        arguments.release();
    }

    /**
     * Only messages whose type is "event" are delivered; null and other types are dropped.
     * Delivery is posted to the DOM thread when the caller is on any other looper, and runs inline
     * otherwise.
     */
    public void publishEventToH5(H5Message event) {
        if (event == null) {
            return;
        }

        if (!"event".equals(event.getType())) {
            return;
        }

        String eventName = event.getMessageName();
        String eventParam = event.getParams();

        if (VLThreadManager.getInstance().getDomLooper() != Looper.myLooper()) {
            VLThreadManager.getInstance().executeInDomThread(new Runnable() {
                public void run() {
                    doPublishEvent(eventName, eventParam);
                }
            });
        } else {
            doPublishEvent(eventName, eventParam);
        }
    }

    /**
     * Does nothing when no listener is registered for the name; the raw params string is passed as
     * the only argument.
     */
    private void doPublishEvent(String eventName, String eventParam) {
        QQLiveLog.d(TAG, "TenvideoJSBridge._handleMessageFromQQLive(" + eventName + ")");
        ScriptValue f = mEventListeners.get(eventName);
        if (f != null) {
            callMethod(f, eventParam);
        }
    }

    // 注册
    @Override
    public void registerApi(ScriptValue jsbridge) {
        registerOnFunction(jsbridge);
        registerInvokeFunction(jsbridge);
    }

    /**
     * Expects the script to call on(name, function); fewer than two arguments, an empty name or a
     * second argument that is not a function are ignored.
     */
    private void registerOnFunction(ScriptValue jsbridge) {
        jsbridge.registerFunction("on", new JavaVoidCallback() {
            @Override
            public void invoke(ScriptValue thisObj, ScriptValue arg0) {
                if (arg0.length() < 2) {
                    return;
                }

                String eventName = arg0.getString(0);
                Object callback = arg0.get(1);

                if (TextUtils.isEmpty(eventName) || !EasyScript.isFunction(callback)) {
                    return;
                }

                // The stored function is a twin so it outlives this call; a listener it replaces
                // for the same name is released.
                ScriptValue f = mEventListeners.put(eventName, ((ScriptValue) callback).twin());
                if (f != null) {
                    f.release();
                }
            }
        });
    }

    /**
     * Accepts invoke(method), invoke(method, argOrCallback) or invoke(method, arg, callback); an
     * empty method name is ignored.
     */
    private void registerInvokeFunction(ScriptValue jsbridge) {
        jsbridge.registerFunction("invoke", new JavaVoidCallback() {
            @Override
            public void invoke(ScriptValue thisObj, ScriptValue arg0) {
                if (arg0.length() == 0) {
                    return;
                }

                String method = arg0.getString(0);
                if (TextUtils.isEmpty(method)) {
                    return;
                }

                Object arg = null;
                Object callback = null;

                // With two arguments, the second becomes the callback if it is a function and the
                // argument otherwise. Example: invoke("x", {a:1}) gives arg {a:1} and no callback,
                // while invoke("x", fn) gives a callback and no argument.
                if (arg0.length() == 2) {
                    callback = arg0.get(1);
                    if (!EasyScript.isFunction(callback)) {
                        arg = callback;
                        callback = null;
                    }
                } else if (arg0.length() == 3) {
                    arg = arg0.get(1);
                    callback = arg0.get(2);
                }

                // checkApi is answered here and never forwarded to the JS API object.
                if ("checkApi".equals(method)) {
                    checkApi(arg, callback);
                } else {
                    doInvoke(method, arg, callback);
                }
            }
        });
    }

    /**
     * Replies only when a callback function is given. Expects params like {apiList: [...]} and
     * answers with JSON {errCode, errMsg, result}, where result maps each string name in the list
     * to whether the API object has that annotated method. A missing or non-array apiList gives
     * errCode -1 and "param error". Example: apiList ["a","b"] where only a is annotated gives
     * result {"a":true,"b":false}.
     */
    public void checkApi(Object params, Object callback) {
        if (!EasyScript.isFunction(callback)) {
            return;
        }

        int errCode = 0;
        String errMsg = "";
        ScriptValue apiList = null;
        if (EasyScript.isObject(params)) {
            Object apis = ((ScriptValue) params).get("apiList");
            if (EasyScript.isArray(apis)) {
                apiList = (ScriptValue) apis;
            } else {
                EasyScript.release(apis);
            }
        }

        JSONObject data = new JSONObject();
        if (apiList == null) {
            errCode = -1;
            errMsg = "param error";
        } else {
            // Every element fetched from the list is released after use; elements that are not
            // strings are skipped.
            for (int i = apiList.length() - 1; i >= 0; i--) {
                Object v = apiList.get(i);
                if (v instanceof String) {
                    String apiName = (String) v;
                    try {
                        data.put(apiName, mJsCallJava.containsMethod(apiName));
                    } catch (JSONException e) {
                        QQLiveLog.e(TAG, "checkApi " + e.getMessage());
                    }
                }
                EasyScript.release(v);
            }
        }
        // The array taken from params is released once all of its entries have been read.
        EasyScript.release(apiList);

        try {
            JSONObject result = new JSONObject();
            result.put("errCode", errCode);
            result.put("errMsg", errMsg);
            result.put("result", data);
            callScriptFunction((ScriptValue) callback, result.toString());
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "checkApi callMethod: " + e);
        }
    }

    /**
     * Converts a defined script argument to a JSONObject and wraps a callback function in a
     * VnJsCallback holding its own twin, then lets VLJsCallJava call the matching API method. An
     * absent or undefined argument is passed on as null.
     */
    public void doInvoke(String method, Object arg, Object callback) {
        JSONObject args = null;
        if (arg instanceof ScriptValue && !((ScriptValue) arg).isUndefined()) {
            args = (JSONObject) EasyScript.parseJsonData((ScriptValue) arg);
        }

        JsCallback cb = null;
        if (EasyScript.isFunction(callback)) {
            cb = new VnJsCallback(((ScriptValue) callback).twin());
        }

        mJsCallJava.call(method, args, cb);
    }

    // 释放
    public void release() {
        try {
            for (Map.Entry<String, ScriptValue> callback : mEventListeners.entrySet()) {
                callback.getValue().release();
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "release: " + e);
        }
        mEventListeners.clear();
    }

    /**
     * Adapts a script function to JsCallback, passing a null evaluator to the base constructor;
     * replies are delivered by calling the function directly.
     */
    public static class VnJsCallback extends JsCallback {
        private ScriptValue mFunction;

        private boolean mPermanent;

        public VnJsCallback(ScriptValue function) {
            super((JavascriptEvaluator) null, null, 0, 0);
            mFunction = function;
        }

        /**
         * needEncode is not used; the result goes straight to the script function. Unless the
         * callback is marked permanent, the function is released after the first reply, so later
         * replies do nothing.
         */
        @Override
        public void applyIfNeedEncode(boolean needEncode, Object result) throws JsCallbackException {
            if (mFunction != null) {
                callScriptFunction(mFunction, result);

                if (!mPermanent) {
                    mFunction.release();
                    mFunction = null;
                }
            }
        }

        @Override
        public void setPermanent(boolean permanent) {
            mPermanent = permanent;
            super.setPermanent(permanent);
        }

        /**
         * Releases a function that no one-shot reply has used up: directly on the main thread, or
         * otherwise by posting the release to the DOM thread.
         */
        @Override
        public void finalize() throws Throwable {
            super.finalize();
            // 释放script js var
            if (mFunction != null) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    mFunction.release();
                } else {
                    VLThreadManager.getInstance().executeInDomThread(new ReleaseFunctionRunnable(mFunction));
                }
                mFunction = null;
            }
        }
    }

    /**
     * Releases a script function on whichever thread runs it, logging any Throwable so that it
     * does not escape run.
     */
    public static class ReleaseFunctionRunnable implements Runnable {
        private final ScriptValue mFunction;

        public ReleaseFunctionRunnable(ScriptValue function) {
            mFunction = function;
        }

        @Override
        public void run() {
            try {
                mFunction.release();
            } catch (Throwable throwable) {
                QQLiveLog.e(TAG, "run " + throwable);
            }
        }
    }

    /**
     * Shared by checkApi and VnJsCallback; it only delegates to callMethod.
     */
    private static void callScriptFunction(ScriptValue method, Object arg) {
        callMethod(method, arg);
    }
}

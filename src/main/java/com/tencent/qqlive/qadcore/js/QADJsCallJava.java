/*
 * Dispatches a page's prompt call to a Java method: the call JSON {method, types, args} becomes a
 * signature such as open_S_N, that key is looked up in the QADJsApiContainer method table, the
 * arguments are converted to the found method's parameter types, and the method is invoked
 * reflectively on its api object. Every outcome, success or failure, comes back as a JSON string
 * built by getReturn. Function arguments become JSCallbackFun objects that later call into the
 * page through the wrapped web view.
 */
package com.tencent.qqlive.qadcore.js;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 页面 prompt 调用的分发：按 {method, types, args} 生成方法签名，在 QADJsApiContainer 的方法表中找到方法并调用，
 * 结果以 {"code": 200, "result": ...} 返回。
 */
public class QADJsCallJava implements InvokeJavascriptListener {
    private static final String TAG = "QADJsCallJava";
    /**
     * The result is inserted unquoted, so getReturn must already have turned it into a JSON
     * literal.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    /**
     * Yields e.g. MraidBridge.invokeJSCallback(3, 0 ,"ok",1); the parameter text filling the last
     * %s brings its own leading commas.
     */
    private static final String CALLBACK_JS_FORMAT = "%s.invokeJSCallback(%d, %d %s);";

    private final QADJsApiContainer mJsApiContainer;
    private final AdWebViewWrapper mWebViewWrapper;

    public QADJsCallJava(QADJsApiContainer jsApiContainer, AdWebViewWrapper webViewWrapper) {
        mJsApiContainer = jsApiContainer;
        mWebViewWrapper = webViewWrapper;
    }

    /**
     * 页面侧的回调函数（MraidBridge.queue 中的下标）。
     */
    public class JSCallbackFun {
        private final int callbackIndex;

        public JSCallbackFun(int callbackIndex) {
            this.callbackIndex = callbackIndex;
        }

        public int getCallbackIndex() {
            return callbackIndex;
        }

        /**
         * Each param is prefixed with a comma; strings are JSON-quoted and anything else goes in
         * via String.valueOf, so a JSONObject lands as its JSON text. With no params the call is
         * MraidBridge.invokeJSCallback(3, 0 );.
         */
        public void applyJSCallBackFunction(Object... params) {
            // Without a web view the callback is only logged and dropped.
            if (mWebViewWrapper == null) {
                QAdLog.e(TAG, "no web view to invoke js callback!");
                return;
            }
            StringBuilder paramsBuilder = new StringBuilder();
            for (Object param : params) {
                paramsBuilder.append(",");
                boolean isString = param instanceof String;
                if (isString) {
                    paramsBuilder.append(JSONObject.quote((String) param));
                } else {
                    paramsBuilder.append(String.valueOf(param));
                }
            }
            String js = String.format(CALLBACK_JS_FORMAT, "MraidBridge", callbackIndex, 0, paramsBuilder.toString());
            AdWebViewHelper.injectJavaScript(mWebViewWrapper, js);
        }
    }

    @Override
    public String invokeJavascriptInterface(String args) {
        // Null or empty input answers code 500 before any parsing.
        if (TextUtils.isEmpty(args)) {
            return getReturn(args, 500, "call data empty");
        }
        if (mJsApiContainer == null || mJsApiContainer.getJsMethodMap() == null) {
            return getReturn(args, 500, "no js api");
        }
        try {
            JSONObject json = new JSONObject(args);
            // A missing method, types or args key throws JSONException, which the final catch
            // turns into a 500 reply.
            String methodName = json.getString("method");
            JSONArray typesArray = json.getJSONArray("types");
            JSONArray ps = json.getJSONArray("args");
            StringBuilder signature = new StringBuilder(methodName);
            int count = typesArray.length();
            Object[] params = new Object[count];
            // Numbers stay unconverted here because their Java type (int, long, float or double)
            // is known only after the method is found.
            boolean[] isNumber = new boolean[count];
            for (int i = 0; i < count; i++) {
                String type = typesArray.optString(i);
                if ("string".equals(type)) {
                    signature.append("_S");
                    params[i] = ps.isNull(i) ? null : ps.getString(i);
                } else if ("number".equals(type)) {
                    signature.append("_N");
                    isNumber[i] = true;
                } else if ("boolean".equals(type)) {
                    signature.append("_B");
                    // A non-boolean value throws here and ends as a 500 reply.
                    params[i] = ps.getBoolean(i);
                } else if ("object".equals(type)) {
                    signature.append("_O");
                    params[i] = ps.isNull(i) ? null : ps.getJSONObject(i);
                } else if ("function".equals(type)) {
                    signature.append("_F");
                    // The argument is the callback's index on the page side.
                    params[i] = new JSCallbackFun(ps.getInt(i));
                } else {
                    // Unknown types add _P and leave the argument null.
                    signature.append("_P");
                }
            }
            String signatureStr = signature.toString();
            JsMethod jsMethod = mJsApiContainer.getJsMethodMap().get(signatureStr);
            // Without an exact match, every _O is retried as _S, so a method taking String can
            // receive a JSON object; e.g. post_O becomes post_S.
            if (jsMethod == null) {
                jsMethod = mJsApiContainer.getJsMethodMap().get(signatureStr.replace("_O", "_S"));
            }
            if (jsMethod == null) {
                return getReturn(args, 500, "not found method(" + signatureStr + ") with valid parameters");
            }
            Method method = jsMethod.getMethod();
            Class<?>[] paramTypes = method.getParameterTypes();
            for (int i = 0; i < count; i++) {
                // Completes the _O to _S fallback: a parsed JSONObject is passed as its JSON text
                // when the method wants a String.
                if (params[i] instanceof JSONObject && paramTypes[i] == String.class) {
                    params[i] = params[i].toString();
                }
                if (!isNumber[i]) {
                    continue;
                }
                Class<?> c = paramTypes[i];
                if (c == int.class) {
                    params[i] = ps.getInt(i);
                } else if (c == long.class) {
                    // long is parsed from the argument's string form, keeping integers beyond int
                    // range; any parameter type other than int, long or float gets a double.
                    params[i] = Long.parseLong(ps.getString(i));
                } else if (c == float.class) {
                    params[i] = (float) ps.getDouble(i);
                } else {
                    params[i] = ps.getDouble(i);
                }
            }
            // A void method returns null, which getReturn writes as null.
            Object result = method.invoke(jsMethod.getApi(), params);
            return getReturn(args, 200, result);
        } catch (InvocationTargetException e) {
            // Reports the exception thrown inside the invoked method rather than the reflective
            // wrapper.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            return getReturn(args, 500, "method execute error:" + cause.getMessage());
        } catch (Exception e) {
            return getReturn(args, 500, "method execute error:" + e.getMessage());
        }
    }

    private String getReturn(String json, int code, Object result) {
        // Strings are JSON-quoted, numbers, booleans and JSONObject written as they print, null as
        // null, and any other type as undefined with an error log; e.g. code 200 with "hi" gives
        // {"code": 200, "result": "hi"}.
        String returnStr;
        if (result == null) {
            returnStr = "null";
        } else if (result instanceof String) {
            returnStr = JSONObject.quote((String) result);
        } else if (result instanceof Integer || result instanceof Long || result instanceof Boolean
                || result instanceof Float || result instanceof Double || result instanceof JSONObject) {
            returnStr = String.valueOf(result);
        } else {
            returnStr = "undefined";
            QAdLog.e(TAG, "UnSupported return format");
        }
        String back = String.format(RETURN_RESULT_FORMAT, code, returnStr);
        QAdLog.d(TAG, "call json: " + json + " result:" + back);
        return back;
    }
}

/*
 * Turns JSON calls from JavaScript into reflective calls on Java methods of BaseJsApi objects. At
 * construction it scans the main api's public methods that carry one of three annotations and keys
 * each by its name plus letters for its parameter types. It then fills a preload script, read from
 * an asset template, with the collected names. Each call is a JSON string with "from", "method",
 * "types" and "args"; the same key is rebuilt from "types", looked up across the registered apis
 * and invoked. The outcome goes back as a {"code", "result"} string. More apis can be added later
 * through a stub left in the script, but only once the preload script exists.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.export.ReportData;
import com.tencent.qqlive.module.jsapi.export.ReportHelper;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCallJava implements IJsCallJava {
    public static final String JAVA_SCRIPT_INTERFACE_NAME = "QQLiveJavaInterface";
    private static final String TAG = "JSAPI-CALL";
    /**
     * Placeholder added at the end of every generated name list; injectExtraJsApi swaps it for the
     * next api's list, which ends with the stub again, so any number of extra apis can be chained.
     */
    private static final String EXTRA_METHOD_STUB = "a.extraMethodStub=";
    /**
     * Codes used here are 200 success, 100 wrong origin, 204 page already left and 500 failure;
     * the result part is inserted as a raw JSON literal.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    /**
     * Shared by all instances and keyed by class name, so the reflective scan and name list are
     * built once per api class and reused as they are.
     */
    private static HashMap<String, Pair<HashMap<String, Method>, StringBuilder>> sMethodCache = new HashMap<>();
    private BaseJsApi mMainJsApi;
    private Handler mUiHandler;
    /**
     * 存放各个jsapi类里匹配方法的Map  key: jsapi类实例，value：该jsapi类中匹配成功的方法
     */
    private final HashMap<BaseJsApi, HashMap<String, Method>> mJsApiMethodMap;
    /**
     * 由各个jsapi类的方法名生成的js代码
     */
    private String mPreloadInterfaceJS;
    /**
     * loadJs的js，在assets文件夹
     */
    private String nativeJs;
    private Gson mGson;
    private String mInjectedName;
    private Context mContext;

    public JsCallJava(Context context, String injectedName, BaseJsApi jsapi) {
        mUiHandler = new Handler(Looper.getMainLooper());
        mJsApiMethodMap = new LinkedHashMap<>();
        mMainJsApi = jsapi;
        mContext = context;
        mInjectedName = injectedName;
        // Called last because genInjectJS rejects an empty mInjectedName; any failure there is
        // only logged and mPreloadInterfaceJS stays null.
        genInjectJS(context, jsapi);
    }

    /**
     * 根据jsapi类的方法生成预加载的注入js
     */
    private void genInjectJS(Context context, BaseJsApi api) {
        try {
            if (TextUtils.isEmpty(mInjectedName)) {
                throw new Exception("injected name can not be null");
            }
            // Registers the main api in mJsApiMethodMap before the template is read, so calls can
            // be matched even if the script fails to build.
            StringBuilder sb = initMethodMapAndGetNames(api, api.getClass().getName());

            String tempPreloadJS = getNativeJs(context);
            if (!TextUtils.isEmpty(tempPreloadJS)) {
                // For a class with one @JsApiMethod method named share, ${allFuncName} becomes
                // "a.share=a.extraMethodStub=".
                tempPreloadJS = tempPreloadJS.replace("${injectedName}", mInjectedName).replace("${allFuncName}", sb.toString());
            }
            // When the Java interface should not be used, script calls through
            // QQLiveJavaInterface.invoke are rewritten to go through prompt instead.
            if(!JSApiUtils.shouldUseJavaInterface() ){
                tempPreloadJS = tempPreloadJS.replace("QQLiveJavaInterface.invoke","prompt");
            }
            mPreloadInterfaceJS = tempPreloadJS;
        } catch (Exception e) {
            printLog("init js error:" + e.getMessage());
        }

    }

    public void attachJavascriptEvaluator(JavascriptEvaluator javascriptEvaluator) {
        // Covers the main api and every extra api added through injectExtraJsApi.
        for (BaseJsApi jsApi:  mJsApiMethodMap.keySet()) {
            jsApi.attachJavascriptEvaluator(javascriptEvaluator);
        }
    }

    @Override
    public String call(IWebViewFeature feature, String json) {
        return call(feature, null, json);
    }

    public String call(JavascriptEvaluator javascriptEvaluator, String json) {
        return call(null, javascriptEvaluator, json);
    }

    /**
     * If the main api's activity is gone, the call is answered with 204 when the webview is
     * destroyed or the top activity is not the first bound one; otherwise the api is rebound to
     * the activity found from mContext. If the activity is still not alive after that, only
     * payloads containing "onDestoryWebView" go on; others get 500.
     */
    private String call(IWebViewFeature feature, JavascriptEvaluator javascriptEvaluator, String json) {
        printLog(json);
        if (mMainJsApi != null && !mMainJsApi.isAttachedActivityAlive()) {
            if (mMainJsApi.isWebViewDestroy() || !isTopActivity()) {
                JSAPILog.d(TAG, "normal case： user turns to another page");
                return getReturn(json, 204, "normal case： user turns to another page");
            } else {
                JSAPILog.i(TAG, "rebindActivity" + scanForActivity(mContext));
                mMainJsApi.rebindAttachedContext(scanForActivity(mContext));
            }
        }
        if (mMainJsApi != null && !mMainJsApi.isAttachedActivityAlive() && !json.contains("onDestoryWebView")) {

            JSAPILog.i(TAG, "isAttachedActivityAlive false");
            ReportHelper.reportInvokeFail("JsCallJava_call", "method execute error: activity not longer exist", json);
            return getReturn(json, 500, "method execute error: activity not longer exist");
        } else {
            return callJava(feature, javascriptEvaluator, json);
        }
    }

    /**
     * 统一callJava，兼容IWebViewFeature 和 JavascriptEvaluator
     */
    private String callJava(IWebViewFeature feature, JavascriptEvaluator javascriptEvaluator, String json) {
        // An empty payload gets 500 at once; JSON errors and reflection exceptions thrown further
        // down are caught here and converted by exceptionReturn.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                String from = jsonObj.optString("from");
                return jsonInvoke(feature, javascriptEvaluator,json, jsonObj, from);
            } catch (Exception e) {
                JSAPILog.e(TAG, e);
                return exceptionReturn(json, e);
            }
        } else {
            return getReturn(json, 500, "call data empty");
        }
    }

    private String exceptionReturn(String json, Exception e) {
        // For an InvocationTargetException the cause is the exception thrown inside the api
        // method, so its message is the useful one.
        if (e.getCause() != null) {
            ReportHelper.reportInvokeFail("JsCallJava_call", "method execute error:" + e.getCause().getMessage(), json);
            return getReturn(json, 500, "method execute error:" + e.getCause().getMessage());
        } else {
            ReportHelper.reportInvokeFail("JsCallJava_call", "method execute error:" + e.toString(), json);
            return getReturn(json, 500, "method execute error:" + e.getMessage());
        }
    }


    private Pair<BaseJsApi, Method> findJsApiMethodPair(String methodName) {
        // Apis are searched in insertion order with the main api first, so if two apis register
        // the same key, the earlier one is called. A pair of nulls means no match.
        for (Map.Entry<BaseJsApi, HashMap<String, Method>> jsApiMethodPair: mJsApiMethodMap.entrySet()) {
            HashMap<String, Method> methodMap = jsApiMethodPair.getValue();
            if (methodMap != null) {
                Method method = methodMap.get(methodName);
                if (method != null) {
                    return new Pair<>(jsApiMethodPair.getKey(), method);
                }
            }
        }
        return new Pair<>(null, null);
    }

    private void printLog(String json){
        try {
            JSAPILog.i(TAG, json);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private StringBuilder initMethodMapAndGetNames(BaseJsApi api, String className) {
        StringBuilder sb = new StringBuilder(1024 * 10);

        HashMap<String, Method> methodMap;
        // A cached class skips reflection, but this instance is still registered below with the
        // cached map.
        boolean hadCached = sMethodCache.containsKey(className);
        if (hadCached) {
            Pair<HashMap<String, Method>, StringBuilder> value = sMethodCache.get(className);
            methodMap = value.first;
            sb = value.second;
        } else {
            methodMap = new HashMap<>();
            Method[] methods = api.getClass().getMethods();
            Method method;
            for (int i = 0; i < methods.length; i++) {
                method = methods[i];
                if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
                    String sign = genJavaMethodSign(method);
                    if (sign != null) {
                        // Annotations are checked in this order, so a method carrying several gets
                        // only the first prefix: "a.", "Android." or "Unicom.". The script list
                        // holds only bare names, so overloads appear once per annotation hit.
                        if (method.getAnnotation(JsApiMethod.class) != null) {
                            methodMap.put(sign, method);
                            sb.append("a.");
                            sb.append(method.getName());
                            sb.append("=");
                        } else if (method.getAnnotation(OldVersionJsApiMethod.class) != null) {
                            methodMap.put(sign, method);
                            sb.append("Android.");
                            sb.append(method.getName());
                            sb.append("=");
                        } else if (method.getAnnotation(UnicomJsApiMethod.class) != null) {
                            methodMap.put(sign, method);
                            sb.append("Unicom.");
                            sb.append(method.getName());
                            sb.append("=");
                        }
                    }
                }
            }
            sb.append(EXTRA_METHOD_STUB);
        }
        mJsApiMethodMap.put(api, methodMap);
        return sb;
    }

    private boolean isExistSameJsApi(BaseJsApi api) {
        for (BaseJsApi sApi: mJsApiMethodMap.keySet()) {
            // Duplicates are judged by class name, so a second instance of an already registered
            // class is ignored.
            if (sApi != null && TextUtils.equals(sApi.getClass().getName(), api.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void injectExtraJsApi(BaseJsApi extraJsApi) {
        // The stub lives in the preload script, so an extra api can only be added after
        // genInjectJS has succeeded.
        if (TextUtils.isEmpty(mPreloadInterfaceJS)) {
            JSAPILog.i(TAG, "injectExtraJsApi fail , because mPreloadInterfaceJS is null");
            return;
        }
        if (extraJsApi != null && !isExistSameJsApi(extraJsApi)) {
            StringBuilder sb = initMethodMapAndGetNames(extraJsApi, extraJsApi.getClass().getName());
            mPreloadInterfaceJS = mPreloadInterfaceJS.replace(EXTRA_METHOD_STUB, sb.toString());
        }

    }

    @Override
    public String getPreloadInterfaceJS() {
        return mPreloadInterfaceJS;
    }

    /**
     * Builds the lookup key from the name and parameter types; e.g. share(String, JsCallback)
     * gives "share_S_F". int, long, float and double all give _N; any other type, including boxed
     * numbers, gives _P.
     */
    private String genJavaMethodSign(Method method) {
        StringBuilder sb = new StringBuilder(method.getName());

        Class[] argsTypes = method.getParameterTypes();
        for (int j = 0; j < argsTypes.length; ++j) {
            if (argsTypes[j] == String.class) {
                sb.append("_S");
            } else if (argsTypes[j] == int.class
                    || argsTypes[j] == long.class
                    || argsTypes[j] == float.class
                    || argsTypes[j] == double.class) {
                sb.append("_N");
            } else if (argsTypes[j] == boolean.class) {
                sb.append("_B");
            } else if (argsTypes[j] == JSONObject.class) {
                sb.append("_O");
            } else if (argsTypes[j] == JsCallback.class) {
                sb.append("_F");
            } else {
                sb.append("_P");
            }
        }
        return sb.toString();
    }


    private String jsonInvoke(IWebViewFeature feature, JavascriptEvaluator javascriptEvaluator, String json, JSONObject jsonObj, String from) throws JSONException, IllegalAccessException, InvocationTargetException {
        // Only calls whose "from" field equals "qqlive" are dispatched; everything else gets code
        // 100.
        if ("qqlive".equals(from)) {
            return jsonMatch(feature, javascriptEvaluator,json, jsonObj);
        } else {
            ReportHelper.reportInvokeFail("JsCallJava_call", "not from TencentVideo JsBridge", json);
            return getReturn(json, 100, "not from TencentVideo JsBridge");
        }
    }

    private String jsonMatch(IWebViewFeature feature, JavascriptEvaluator javascriptEvaluator, String json, JSONObject jsonObj) throws JSONException, IllegalAccessException, InvocationTargetException {
        // "method", "types" and "args" are required; a missing one throws a JSONException that
        // callJava turns into 500.
        String methodName = jsonObj.getString("method");
        JSONArray typeArray = jsonObj.getJSONArray("types");
        JSONArray valueArray = jsonObj.getJSONArray("args");
        // Defaults to 0 when absent, which makes JsCallback send its result in one piece.
        int pageSize = jsonObj.optInt("pageSize");
        int len = typeArray.length();
        Object[] values = new Object[len];
        int numIndex = -1;
        String currType;
        for (int i = 0; i < len; i++) {
            currType = typeArray.optString(i);
            if ("string".equals(currType)) {
                methodName += "_S";
                values[i] = valueArray.isNull(i) ? null : valueArray.getString(i);
            } else if ("number".equals(currType)) {
                methodName += "_N";
                if (numIndex > -1) {
                    numIndex *= 10;
                } else {
                    numIndex = 0;
                }
                numIndex += i;
            } else if ("boolean".equals(currType)) {
                methodName += "_B";
                values[i] = valueArray.getBoolean(i);
            } else if ("object".equals(currType)) {
                methodName += "_O";
                values[i] = valueArray.isNull(i) ? null : valueArray.getJSONObject(i);
            } else if ("function".equals(currType)) {
                methodName += "_F";
                // For a function argument, the JSON value is the integer id of the JavaScript
                // callback.
                jsCallBackInit(feature,javascriptEvaluator, valueArray, pageSize, values, i);
            } else {
                // Unknown types still add _P to the key but leave values[i] null.
                methodName += "_P";
            }
        }


        Pair<BaseJsApi, Method> pair = findJsApiMethodPair(methodName);
        return methodMatchFail(json, valueArray, methodName, values, numIndex, pair.first, pair.second);
    }

    /**
     * Handles both outcomes: with no method it returns 500 naming the rebuilt key, e.g. "not found
     * method(share_S_N)".
     */
    private String methodMatchFail(String json, JSONArray valueArray, String methodName, Object[] values, int numIndex, BaseJsApi jsApi, Method method) throws JSONException, IllegalAccessException, InvocationTargetException {
        if (method == null) {
            ReportHelper.reportInvokeFail("JsCallJava_call", "not found method(" + methodName + ") with valid parameters", json);
            return getReturn(json, 500, "not found method(" + methodName + ") with valid parameters");
        } else {
            // Numeric arguments are converted now that the parameter types are known.
            numIndex(valueArray, values, numIndex, method);
            Class objType = method.getReturnType();
            return getReturnResult(json, values, jsApi, method, objType);
        }
    }

    private String getReturnResult(String json, Object[] values, BaseJsApi jsApi, Method method, Class objType) throws IllegalAccessException, InvocationTargetException {
        String result;
        // Void methods are posted to the main thread and answered with 200 null before they run,
        // so their errors reach only the report in postInvoke. Other methods run on the caller's
        // thread and their return value becomes the result.
        if (objType == void.class) {
            postInvoke(values, jsApi, method);
            result = String.format(RETURN_RESULT_FORMAT, 200, "null");
            printLog(mInjectedName + " call json: " + json + " result:" + result);
            return result;
        } else {
            Object r = method.invoke(jsApi, values);
            return getReturn(json, 200, r);
        }
    }

    /**
     * Unwraps the ContextWrapper chain down to an Activity; a chain that ends in some other
     * context falls back to the top activity from JSApiUtils and records its toString in
     * ReportData.
     */
    public Activity scanForActivity(Context cont) {
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }

        Activity temp = JSApiUtils.getTopActivity();
        if (temp == null) {
            return null;
        } else {
            ReportData.setTopActivity(JSApiUtils.getTopActivity().toString());
            return JSApiUtils.getTopActivity();
        }
    }

    public boolean isTopActivity() {
        try {
            if (JSApiUtils.getTopActivity() == null) {
                return false;
            } else {
                // Activities are compared by toString; an exception counts as "top", so call goes
                // on to rebind instead of answering 204.
                return JSApiUtils.getTopActivity().toString().equals(mMainJsApi.getFirstBindActivity());
            }
        } catch (Exception e) {
            return true;
        }
    }


    private void jsCallBackInit(IWebViewFeature feature,JavascriptEvaluator javascriptEvaluator,JSONArray valueArray, int pageSize, Object[] values, int i) throws JSONException {
        // The webview feature wins when both are given; with neither, values[i] stays null.
        if(feature != null){
            values[i] = new JsCallback(feature, mInjectedName, valueArray.getInt(i), pageSize);
        }else if(javascriptEvaluator != null){
            values[i] = new JsCallback(javascriptEvaluator, mInjectedName, valueArray.getInt(i), pageSize);
        }
    }

    /**
     * 生成返回给js的结果json
     */
    public String getReturn(String json, int code, Object content) {
        String result;
        // Strings are quoted and escaped, boxed primitives and JSONObject use toString, and
        // anything else goes through a Gson made on first use; e.g. content "ok" with code 200
        // gives {"code": 200, "result": "ok"}.
        if (content == null) {
            result = String.format(RETURN_RESULT_FORMAT, code, "null");
        } else if (content instanceof String) {
            result = String.format(RETURN_RESULT_FORMAT, code, JSONObject.quote((String) content));
        } else if (content instanceof Integer ||
                content instanceof Long ||
                content instanceof Boolean ||
                content instanceof Float ||
                content instanceof Double ||
                content instanceof JSONObject) {
            result = String.format(RETURN_RESULT_FORMAT, code, String.valueOf(content));
        } else {
            if (mGson == null) {
                mGson = new Gson();
            }
            result = String.format(RETURN_RESULT_FORMAT, code, mGson.toJson(content));

        }
        printLog(mInjectedName + " call json: " + json + " result:" + result);
        return result;
    }


    private String getNativeJs(Context context) {
        // The asset text is cached per instance; an empty result is read again on the next call.
        if (!TextUtils.isEmpty(nativeJs)) {
            return nativeJs;
        }
        nativeJs = JSApiUtils.getFromAssets(context, "jsapi/qqlivejs.js");
        return nativeJs;
    }

    private void numIndex(JSONArray valueArray, Object[] values, int numIndex, Method method) throws JSONException {
        if (numIndex > -1) {
            Class[] argsTypes = method.getParameterTypes();
            // Takes the lowest digit as a parameter position each round and converts the JSON
            // value to that parameter's primitive type; 13 handles position 3, then position 1.
            // long is parsed from the value's string form, and float is narrowed from double.
            while (numIndex > -1) {
                int index = numIndex / 10;
                int i = numIndex - index * 10;
                Class<?> type = argsTypes[i];
                if (type == int.class) {
                    values[i] = valueArray.getInt(i);
                } else if (type == long.class) {
                    values[i] = Long.parseLong(valueArray.getString(i));
                } else if (type == float.class) {
                    values[i] = (float) valueArray.getDouble(i);
                } else if (type == double.class || type == short.class) {
                    values[i] = valueArray.getDouble(i);
                }
                if (numIndex == 0) {
                    numIndex = -1;
                } else {
                    numIndex = index;
                }
            }
        }
    }


    private void postInvoke(final Object[] values, final BaseJsApi jsApi, final Method method) {
        // Runs on the main looper; a failure is logged and reported, and JavaScript gets no
        // further reply.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(jsApi, values);
                } catch (Exception e) {
                    JSAPILog.e(TAG, e);
                    ReportHelper.reportInvokeFail("JsCallJava_call", "currMethod invoke error ", jsApi.toString() + values.toString());
                }
            }
        });
    }


}

/*
 * Calls JS API methods by name on a given object through reflection. The constructor collects the
 * object's public methods that carry JsApiMethod into a name-to-method map, shared through a
 * static cache keyed by the object's class. call then looks up the name and invokes the method
 * with the JSON argument, the callback, both or neither, as its parameter list requires.
 */
package com.tencent.submarine.business.vectorlayout.utils;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VLJsCallJava {
    private static final String TAG = "VLJsCallJava";
    /**
     * Maps each class to its annotated methods; an entry is added the first time an instance is
     * built for that class and is never removed.
     */
    private static Map<Class, Map<String, Method>> sMethodCache = new HashMap<>();
    private Map<String, Method> mMethodsMap;

    private BaseJsApi mJsApi;

    public VLJsCallJava(BaseJsApi jsApi) {
        mJsApi = jsApi;

        genJsApiMethods();
    }

    /**
     * getMethods returns public methods, inherited ones included; overloads share a name, so
     * whichever one is seen last stays in the map.
     */
    private static void fillJsApiMethods(Class<?> clazz, Map<String, Method> map) {
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            JsApiMethod ja = method.getAnnotation(JsApiMethod.class);
            if (ja != null) {
                map.put(method.getName(), method);
            }
        }
    }

    private void genJsApiMethods() {
        Class<?> clazz = mJsApi.getClass();
        mMethodsMap = sMethodCache.get(clazz);
        if (mMethodsMap == null) {
            mMethodsMap = new HashMap<>();
            fillJsApiMethods(clazz, mMethodsMap);
            sMethodCache.put(clazz, mMethodsMap);
        }
    }

    /**
     * Supported signatures are no parameters, (JSONObject), (JsCallback) and (JSONObject,
     * JsCallback). An unknown name or another one- or two-parameter signature is logged and
     * skipped, and methods with three or more parameters are not called. Exceptions from invoke,
     * including those thrown inside the API method, are caught and logged.
     */
    public void call(String methodName, JSONObject jsonObject, JsCallback callback) {
        Method method = mMethodsMap.get(methodName);
        if (method == null) {
            QQLiveLog.i(TAG, "call method invalid methodName: " + methodName);
            return;
        }

        try {
            Class<?>[] paramTypes = method.getParameterTypes();
            if (paramTypes.length == 0) {
                method.invoke(mJsApi);
            } else if (paramTypes.length == 1) {
                if (paramTypes[0] == JSONObject.class) {
                    method.invoke(mJsApi, jsonObject);
                } else if (paramTypes[0] == JsCallback.class) {
                    method.invoke(mJsApi, callback);
                } else {
                    QQLiveLog.e(TAG, "不支持的JsApi函数原型1 " + method);
                }
            } else if (paramTypes.length == 2) {
                if (paramTypes[0] == JSONObject.class && paramTypes[1] == JsCallback.class) {
                    method.invoke(mJsApi, jsonObject, callback);
                } else {
                    QQLiveLog.e(TAG, "不支持的JsApi函数原型2 " + method);
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Used by checkApi to report whether a name maps to an annotated method of the API object.
     */
    public boolean containsMethod(String name) {
        return mMethodsMap.containsKey(name);
    }
}

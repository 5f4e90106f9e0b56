/*
 * Pairs a reflected Method with the api object it must be invoked on, as QADJsCallJava does
 * through Method.invoke.
 */
package com.tencent.qqlive.qadcore.js;

import java.lang.reflect.Method;

/**
 * 暴露给页面的一个 Java 方法及其所属的 js api 对象。
 */
public class JsMethod {
    private final Object mApi;
    private final Method mMethod;

    public JsMethod(Object api, Method method) {
        this.mApi = api;
        this.mMethod = method;
    }

    public Object getApi() {
        return mApi;
    }

    public Method getMethod() {
        return mMethod;
    }
}

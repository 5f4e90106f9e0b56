package com.tencent.nutz.lang.util;

import com.tencent.vectorlayout.expression.IGetTokenValueCallback;

import java.util.List;

/**
 * Evaluation context: names and methods are answered by the callback set on it; without one
 * they give null.
 */
public class Context {
    private IGetTokenValueCallback mGetTokenValueCallback;

    public void setGetTokenValueCallback(IGetTokenValueCallback callback) {
        mGetTokenValueCallback = callback;
    }

    public Object get(String name) {
        IGetTokenValueCallback callback = mGetTokenValueCallback;
        return callback == null ? null : callback.getTokenValue(name);
    }

    public Object invoke(String methodName, List<Object> args) {
        IGetTokenValueCallback callback = mGetTokenValueCallback;
        return callback == null ? null : callback.invokeMethod(methodName, args);
    }
}

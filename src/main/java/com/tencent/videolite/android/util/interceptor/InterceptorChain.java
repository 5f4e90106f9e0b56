/*
 * Runs interceptors in insertion order, feeding each one's Result to the next, with a cancel flag
 * checked between steps.
 */
package com.tencent.videolite.android.util.interceptor;

import android.os.Looper;

import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器管理链
 * 注意：特别是在循环中使用该链表拦截，注意中间的耗时时间！
 */
public class InterceptorChain {

    private volatile boolean canceled;
    private List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Null is ignored. An interceptor added twice runs twice, and this is returned for chaining.
     */
    public InterceptorChain addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return this;
        }
        interceptors.add(interceptor);
        return this;
    }

    /**
     * Returns a new empty Result, not input, when the list is empty or canceled is set before the
     * first step. With A then B, B gets A's output and B's output is returned.
     */
    public Result proceed(Result input) {
        checkNotOnMainThread();

        Result output = new Result();
        for (Interceptor interceptor : interceptors) {
            if (canceled) {
                break;
            }
            output = interceptor.intercept(input);
            input = output;
        }
        return output;
    }

    private void checkNotOnMainThread() {
        // Only reports the misuse; the chain still runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TraceLog.illegalTrace("InterceptorChain", "",
                    "you must call in sub thread");
        }
    }
}

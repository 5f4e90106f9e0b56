/*
 * One step of an InterceptorChain, mapping a Result to the next.
 */
package com.tencent.videolite.android.util.interceptor;

/**
 * 拦截器
 */
public interface Interceptor<T> {

    Result intercept(Result<T> result);
}

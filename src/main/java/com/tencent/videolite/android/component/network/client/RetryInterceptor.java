/*
 * Repeats a request inside the OkHttp chain when an attempt throws IOException, up to
 * NetworkConfig.getMaxRetries() extra attempts, and reports each retry to a RequestTrace tag if
 * one is attached. Any response, including an error status, ends the retries.
 */
package com.tencent.videolite.android.component.network.client;

import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.trace.RequestTrace;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器
 * 实现失败自动重试机制
 */
public final class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        IOException exception = null;
        
        // 首次请求
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            exception = e;
        }


        // body不空且长度未知或为0的请求不进行重试
        if (request.body() != null && request.body().contentLength() <= 0) {
            // 不可重试直接返回结果
            if (response != null) {
                // A request whose body reports length 0 or -1 (unknown) gets one attempt only; its
                // response is returned or its exception rethrown.
                return response;
            }
            if (exception != null) {
                throw exception;
            } else {
                throw new IOException(exception);
            }
        }


        // 失败时按配置次数重试
        int retryCount = 0;
        RequestTrace requestTrace = null;
        if (request.tag() instanceof RequestTrace) {
            requestTrace = (RequestTrace) request.tag();
        }
        // Example: with getMaxRetries() = 2 and every attempt failing, onRetry(1) and onRetry(2)
        // fire, the request is sent three times, and the last IOException is thrown.
        while (response == null && retryCount < NetworkConfig.getMaxRetries()) {
            retryCount++;
            // 触发重试回调
            if (requestTrace != null) {
                requestTrace.onRetry(retryCount);
            }
            // 重试请求
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                exception = e;
            }
        }
        // 返回最终结果
        if (response != null) {
            return response;
        }
        // 抛出异常
        if (exception != null) {
            throw exception;
        } else {
            throw new IOException(exception);
        }
    }
}

/*
 * OkHttp interceptor that sends the same request up to four times, keeping the newest response and
 * the first IOException. It then records how many extra passes were made and either returns the
 * response or rethrows.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RetryInterceptor implements Interceptor {

    private static final String TAG = "NXNetwork_Transport_HttpImpl";

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }

        Request request = chain.request();
        Call call = chain.call();

        if (call == null) {
            return null;
        }

        // Counts total passes, not retries: the loop stops after the fourth pass even if every
        // attempt failed.
        int maxRetryTime = 4;
        int retryTime = 0;

        Response response = null;
        IOException lastException = null;

        String requestTag = CallTagHelper.getRequestTag(call);
        // With call.d() true, an iteration still counts but sends nothing. Four such passes end
        // without a response, which is reported as an IOException.
        while ((null == response || !response.c() ) && retryTime < maxRetryTime) {
            retryTime++;

            if (!call.d()) {
                try {
                    Response next = chain.proceed(request);
                    // The previous response is closed before it is replaced, so its body and
                    // connection are not leaked across attempts.
                    if (response != null) {
                        response.close();
                    }
                    response = next;
                } catch (IOException ex) {
                    // Only the first failure is kept, so the exception finally thrown describes
                    // the earliest attempt.
                    if (lastException == null) {
                        lastException = ex;
                    }

                    LogBridge.logError(TAG,requestTag + " intercept() retry fail: " + ex.getMessage());
                }
            }
        }

        int reqId = CallTagHelper.getRequestType(call);
        // The stored value is passes minus one: success on the second pass records 1, and a
        // first-pass success records 0.
        RequestStatsRegistry.getInstance().setStatusCode(reqId, retryTime > 0 ? retryTime-1 : retryTime);
        if (lastException != null && response == null) {
            throw lastException;
        }
        // Reached only when no pass produced a response and none threw.
        if (response == null) {
            throw new IOException("Canceled");
        }

        return response;
    }

}

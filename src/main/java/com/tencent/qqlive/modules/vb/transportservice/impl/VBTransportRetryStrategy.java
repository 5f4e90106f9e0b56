/*
 * An OkHttp interceptor that sends the request down the chain once and logs under the request's
 * tag. It then records zero retries for the request id and returns the response or rethrows the
 * failure.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class VBTransportRetryStrategy implements Interceptor {

    private static final int MAX_HTTP_RETRY = 0;

    public VBTransportRetryStrategy() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Without a chain or a call there is nothing to proceed with, so null is returned.
        if (chain == null) {
            return null;
        }

        Request request = chain.request();
        Response response = null;
        IOException ioException = null;
        Call call = chain.call();
        if (call == null) {
            return null;
        }

        String requestTag = VBTransportRequestAssistant.getRequestTag(call);
        boolean isRetryEnable = VBTransportRequestAssistant.isRetryEnable(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " intercept() retry enable: " + isRetryEnable);
        // A call that is already canceled never proceeds, so an IOException is thrown
        // instead.
        if (call.isCanceled() == false) {
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                ioException = e;
                String errorMsg = requestTag + " intercept() retry fail: " + e.getMessage();
                VBTransportLog.e("NXNetwork_Transport_HttpImpl", errorMsg);
            }
        } else {
            // A canceled call never proceeds; the synthesized IOException then takes the same path
            // as a real failure.
            ioException = new IOException("Canceled");
        }
        // 重试次数上限为 0，不会真正重试
        if (isRetryEnable && response != null) {
            response.isSuccessful();
        }
        long reqId = VBTransportRequestAssistant.getRequestId(call);
        // Recorded before any rethrow, so the report shows 0 retries for failures as well as
        // successes.
        VBTransportReportManager.getInstance().setRetryTimes(reqId, 0);
        if (ioException != null) {
            throw ioException;
        }
        return response;
    }
}

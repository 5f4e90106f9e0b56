/*
 * Sends a request through the OkHttp task base and hands the response body to the callback as a
 * String in the response extra. The trace takes the request id as its name and is marked at
 * packageRequest, around body unpacking and at the end. Every failure path records the error and
 * ends the trace before calling onFailure. Cancellation wins over other errors: once canceled is
 * set, any failure is reported as HttpCancelException -801.
 */
package com.tencent.videolite.android.business.protocol.jce2;

import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.exception.HttpCancelException;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.component.network.okhttp.AbsOkHttpTask;
import com.tencent.videolite.android.component.network.trace.RequestTrace;

/**
 * 将响应体以字符串形式交给回调
 */
public class JceRequestHandler extends AbsOkHttpTask {

    public JceRequestHandler(Request request) {
        super(request);
    }

    @Override
    protected RequestTrace createTraceInfo(Request request) {
        // The request id is used as the task name, and it is set again in packageRequest.
        return new JceRequestInfo("" + request.getRequestId(), request.getCurrentUrl());
    }

    @Override
    protected void packageRequest(Request request) {
        // No body packaging happens here, so the request goes out as the caller built it; only the
        // trace start time is recorded.
        traceInfo.setTaskName("" + request.getRequestId());
        traceInfo.onRequestStart(System.currentTimeMillis());
    }

    @Override
    protected void parseResponse(Request request, Response response) throws HttpCancelException, HttpParseResponseException {
        // Any content type starting with "text" fails with -820. That covers text/html and also
        // text/plain.
        if (isHtmlContent(response.getContentType())) {
            throw new HttpParseResponseException(-820, "Receive Html format");
        }

        if (response.getBody() == null || response.getBody().length == 0) {
            throw new HttpParseResponseException(-840, "HttpResponse byte[] is null");
        }

        traceInfo.onUnPackageBodyStart(System.currentTimeMillis());
        // new String(byte[]) decodes with the platform default charset.
        response.setExtra(new String(response.getBody()));
        traceInfo.onUnPackageBodyEnd(System.currentTimeMillis());
        // Checked after decoding, so a cancel that arrived during the read still suppresses
        // onSuccess, although the extra is already set.
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }
        traceInfo.onRequestEnd(System.currentTimeMillis());
        if (request.getCallback() != null) {
            request.getCallback().onSuccess(0, request, response);
        }
    }

    @Override
    protected void onHttpError(BadHttpException exception, Request request, Response response) {
        // A cancel takes precedence: whatever error arrived is replaced by -801, so callers can
        // tell cancels apart from other failures.
        if (canceled && !(exception instanceof HttpCancelException)) {
            exception = new HttpCancelException(-801, "HttpRequest has canceled");
        }

        traceInfo.setResponseCode(exception.getErrCode());
        traceInfo.onError(exception);
        traceInfo.onRequestEnd(System.currentTimeMillis());

        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(exception.getErrCode(), request, response, exception);
        }
    }

    @Override
    protected void onException(Exception exception, Request request, Response response) {
        if (canceled && !(exception instanceof HttpCancelException)) {
            exception = new HttpCancelException(-801, "HttpRequest has canceled");
        }

        // Unexpected exceptions carry no HTTP code, so both the trace and the callback use -6000.
        traceInfo.setResponseCode(-6000);
        traceInfo.onError(exception);
        traceInfo.onRequestEnd(System.currentTimeMillis());

        // In debug mode the exception is rethrown, so the callback is never called in that mode.
        if (NetworkConfig.isDebugMode()) {
            throw new RuntimeException(exception);
        }

        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(-6000, request, response, exception);
            // The exception goes to the crash reporter as a caught exception, but only when a
            // callback exists.
            com.tencent.feedback.eup.CrashReport.handleCatchException(Thread.currentThread(), exception, "dealUncaughtException", null);
        }
    }

    private boolean isHtmlContent(String contentType) {
        // Lower-casing first makes "Text/HTML" match as well; a null content type does not count
        // as text.
        return (contentType != null) && (contentType.toLowerCase().startsWith("text"));
    }
}

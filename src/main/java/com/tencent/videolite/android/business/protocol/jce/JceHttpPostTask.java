/*
 * Sends a JCE command over HTTP POST and turns the reply into a response struct for the request's
 * callback. packageRequest asks the shared static JceImpl for the command, validates it, encodes
 * it with UnifiedProtocolCodec into the body, and stores the package prefix that parseResponse
 * later joins with the command name to find the response class, so packaging must run before
 * parsing on the same task. parseResponse unwraps the unified layer, checks the head, decodes the
 * body and calls onSuccess. Failures become HttpParseResponseException codes, and onHttpError and
 * onException record them on the JceRequest trace and call onFailure.
 */
package com.tencent.videolite.android.business.protocol.jce;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.protocol.jce.codec.JceDecoder;
import com.tencent.videolite.android.business.protocol.jce.codec.UnifiedProtocolCodec;
import com.tencent.videolite.android.business.protocol.jce.report.JceRequest;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.exception.HttpCancelException;
import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.component.network.exception.HttpRequestException;
import com.tencent.videolite.android.component.network.exception.NetworkUnavailableException;
import com.tencent.videolite.android.component.network.okhttp.AbsOkHttpTask;
import com.tencent.videolite.android.component.network.trace.RequestTrace;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;
import com.tencent.videolite.android.datamodel.litejce.ResponseCommand;
import com.tencent.videolite.android.datamodel.litejce.ResponseHead;

public class JceHttpPostTask extends AbsOkHttpTask {

    /**
     * Shared by every task, set through setJceImpl; without it a task fails in packaging (-862).
     */
    public static JceImpl jceImpl;
    /**
     * Package name returned by encodeBody in packageRequest; parseResponse puts it in front of the
     * response class name.
     */
    private String packagePrefix = "";

    public JceHttpPostTask(Request request) {
        super(request);
    }

    @Override
    protected RequestTrace createTraceInfo(Request request) {
        // The trace gets an empty cmd key when no JceImpl has been set yet.
        return new JceRequest("" + request.getRequestId(), jceImpl == null ? "" : jceImpl.getCmdKey(request.getTag()));
    }

    public static void setJceImpl(JceImpl jceImpl) {
        JceHttpPostTask.jceImpl = jceImpl;
    }

    @Override
    protected void packageRequest(Request request) throws HttpPackageRequestException, HttpRequestException,
            NetworkUnavailableException {
        traceInfo.setTaskName("" + request.getRequestId());
        traceInfo.onRequestStart(System.currentTimeMillis());
        // Checked before any other JceImpl call, so a missing implementation fails with -862
        // rather than a NullPointerException.
        if (jceImpl == null) {
            throw new HttpRequestException(-862, "JceImpl is null");
        }
        // An explicit url wins; only an empty one is replaced by the servant name.
        if (TextUtils.isEmpty(request.getCurrentUrl())) {
            // 未设置 url 的时候，通过 jceimpl 获取 servant name
            request.setCurrentUrl(jceImpl.getServantName());
        }
        // 0. 获取响应体类所在包的包名
        traceInfo.onPackageBodyStart(System.currentTimeMillis());
        // The returned string is the package prefix, not encoded bytes; it is kept for building
        // the response class name in parseResponse.
        packagePrefix = jceImpl.encodeBody(request.getTag());

        // 1. 获取 JceImpl 中封装的 Command 对象
        RequestCommand command = jceImpl.createCommand(request.getTag());
        // 2. 异常情况处理，Command null 检查
        if (command == null) {
            throw new HttpPackageRequestException(-863, "JceImpl create Command body is null");
        }
        if (command.head == null) {
            throw new HttpPackageRequestException(-864, "RequestCommand head is null");
        }
        // 以 request.getRequestId() 作为发起请求的同一个唯一标识
        command.head.requestId = request.getRequestId();
        // 3. 再一次确认该命令（cmdId）是否允许发起
        if (!jceImpl.isCmdAllowed(command.head.cmdId)) {
            // The allow check reads head.cmdId, so it runs only after the head is known to be
            // non-null.
            throw new HttpPackageRequestException(-864, "HttpRequest cmd is illegal");
        }
        // 4. 判断是否有可用网络
        if (!AppNetworkUtils.isNetworkAvailable()) {
            // Network availability is checked after the command is validated, so a bad command
            // reports its own code even when offline.
            throw new NetworkUnavailableException(-800, "Network not available");
        }
        // 5. 传递 cmd
        ((JceRequest) traceInfo).setCmd(command.head.cmdId);
        // 6. Command --> byte[] (encode)
        if (command.head != null)
            command.head.requestId = request.getRequestId();
        // This encoded packet becomes the request body below, after the headers receive the trans
        // info.
        byte[] responseBytes = UnifiedProtocolCodec.encode(command, request.getRequestId());
        // 6. encode 结束
        traceInfo.onPackageBodyEnd(System.currentTimeMillis());

        // 7. 设置 请求 Headers
        jceImpl.setTransInfo(request.getHeaders());
        // 8. 设置请求 body
        request.setBody(responseBytes);
    }

    @Override
    protected void parseResponse(Request request, Response response) throws HttpCancelException, HttpParseResponseException {
        // Any content type starting with "text", ignoring case (e.g. text/html or text/plain), is
        // rejected as -820 before the body is read.
        if (isHtmlContent(response.getContentType())) {
            throw new HttpParseResponseException(-820, "Receive Html format");
        }
        if (response.getBody() == null || response.getBody().length == 0) {
            throw new HttpParseResponseException(-840, "HttpResponse byte[] is null");
        }
        JceRequest httpRequestTrace = (JceRequest) traceInfo;
        httpRequestTrace.onUnPackageBodyStart(System.currentTimeMillis());
        // 1. byte[] --> UnifiedResponse (decode)
        int[] decodeErrMonitor = new int[1];
        // decodeErrMonitor is passed to decode as a one-slot out parameter; its value, 0 unless
        // written, chooses the code in throwParseError.
        byte[] responseBody;

        // A throw from the unified decode is logged as debug and leaves responseBody null instead
        // of ending parseResponse here.
        try {
            responseBody = UnifiedProtocolCodec.decode(response.getBody(), decodeErrMonitor);
        } catch (Throwable e) {
            NetworkConfig.getStatsReporter().debug("NetworkModule_JceHttpPostTask", request.getRequestId() + " :decodeUnifiedResponse err", e);
            responseBody = null;
        }
        // 2. UnifiedResponse --> ResponseCommand (decode)
        ResponseCommand rsp = JceDecoder.decode(responseBody, ResponseCommand.class);
        // A null ResponseCommand is reported through the monitor code; throwParseError always
        // throws.
        if (rsp == null) {
            throwParseError(decodeErrMonitor[0]);
            return;
        }
        // 3. 解析响应头
        ResponseHead head = rsp.head;
        // The head code goes on the trace before the check, so a failing head still shows its
        // errCode.
        if (head != null) {
            httpRequestTrace.setJceHeadCode(head.errCode);
        }
        // throwHeadError always throws, so below here rsp.head is non-null and its errCode is 0.
        if (head == null || head.errCode != 0) {
            // 响应头的 errcode 码不是 0
            throwHeadError(head);
        }
        // 4. 解析响应体
        if (rsp.body == null || rsp.body.length == 0) {
            throw new HttpParseResponseException(-872, "HttpResponse jce response body is null");
        }
        // The class name is the prefix, a dot, the cmd name and "Response", e.g. prefix a.b and
        // command ChannelList give a.b.ChannelListResponse.
        String rspClassName = jceImpl.getCmdName(rsp.head.cmdId) + "Response";
        JceStruct responseStruct = JceDecoder.decodeByName(packagePrefix + "." + rspClassName, rsp.body, null);
        // 5. JceStruct, 统计结束
        httpRequestTrace.onUnPackageBodyEnd(System.currentTimeMillis());

        if (responseStruct == null) {
            // 响应体解析失败
            throw new HttpParseResponseException(-862, "HttpResponse jce response body un package err");
        }
        // 6. 检测结束
        response.setExtra(responseStruct);
        httpRequestTrace.setBodyCode(JceDecoder.getStructId(responseStruct));
        httpRequestTrace.setResponseCode(0);
        // The extra, the trace codes and jceImpl's response struct are all set before the cancel
        // check, so a canceled request has them too before failing with -801.
        jceImpl.setResponseStruct(responseStruct);
        // 7. 检测请求有否被强制取消
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }
        // 8. 结束
        httpRequestTrace.onRequestEnd(System.currentTimeMillis());

        // Status 0 is passed; a JceHttpListener callback then reads the struct set by setExtra
        // above.
        if (request.getCallback() != null) {
            request.getCallback().onSuccess(0, request, response);
        }
    }

    @Override
    protected void onHttpError(BadHttpException error, Request request, Response response) {
        // Once canceled, any other error is reported as the -801 cancel error instead.
        if (canceled && !(error instanceof HttpCancelException)) {
            error = new HttpCancelException(-801, "HttpRequest has canceled");
        }
        JceRequest httpRequestTrace = (JceRequest) traceInfo;
        httpRequestTrace.setResponseCode(error.getErrCode());
        httpRequestTrace.onError(error);
        // 结束
        httpRequestTrace.onRequestEnd(System.currentTimeMillis());
        //回调结果
        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(error.getErrCode(), request, response, error);
        } else {
            // With no request or no callback, the missing listener is reported on the trace
            // instead.
            httpRequestTrace.reportNullListener();
        }
    }

    /**
     * 未知崩溃  -6000
     */
    @Override
    protected void onException(Exception error, Request request, Response response) {
        // Same cancel replacement as onHttpError, but the response code below is -6000 either way.
        if (canceled && !(error instanceof HttpCancelException)) {
            error = new HttpCancelException(-801, "HttpRequest has canceled");
        }
        JceRequest httpRequestTrace = (JceRequest) traceInfo;
        // 设置返回码
        httpRequestTrace.setResponseCode(-6000);
        // 记录异常
        httpRequestTrace.onError(error);
        // 结束
        httpRequestTrace.onRequestEnd(System.currentTimeMillis());

        // In debug mode the exception is rethrown wrapped after the trace is closed, so onFailure
        // and the crash report are skipped.
        if (NetworkConfig.isDebugMode()) {
            // debug 模式直接走异常
            throw new RuntimeException(error);
        }
        //回调结果
        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(-6000, request, response, error);
            // The crash reporter is told only when a callback exists and has been notified.
            com.tencent.feedback.eup.CrashReport
                    .handleCatchException(Thread.currentThread(), error, "dealUncaughtException", null);
        }
    }

    private boolean isHtmlContent(String contentType) {
        // A null content type counts as not text.
        return contentType != null && contentType.toLowerCase().startsWith("text");
    }

    private void throwParseError(int errCode) throws HttpParseResponseException {
        // Monitor 5 gives 1000005, -3 gives -1000003, and 0 keeps -861.
        int errorCode = -861;
        if (errCode > 0) {
            // 无法解析 ResponseCommand 所属模块的错误
            errorCode = errCode + 1000000;
        } else if (errCode < 0) {
            // 无法解析 Unified 协议的 错误
            errorCode = errCode - 1000000;
        }
        throw new HttpParseResponseException(errorCode, "HttpResponse jce response parse err \uff1a " + errorCode);
    }

    private void throwHeadError(ResponseHead head) throws HttpParseResponseException {
        // A null head gives -870; otherwise errCode 7 becomes 3000007 and -2 becomes -3000002.
        if (head == null) {
            throw new HttpParseResponseException(-870, "HttpResponse jce response head is null");
        }
        int errCode = head.errCode;
        if (errCode > 0) {
            errCode += 3000000;
        } else {
            errCode -= 3000000;
        }
        throw new HttpParseResponseException(errCode, "HttpResponse jce response head errCode not OK : " + errCode);
    }
}

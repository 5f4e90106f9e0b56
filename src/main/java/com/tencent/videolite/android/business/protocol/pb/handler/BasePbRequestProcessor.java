/*
 * Shared request and response path for protobuf requests over HTTP; the wire framing is left to
 * subclasses. packageRequest encodes body and head through the static sPbApi, lets packRequest
 * join them and encodeHead wrap the result, then sets that as the request body. parseResponse
 * rejects text or empty responses and unwraps with decodeBody. It reads frame lengths into the
 * per-task ProtocolHeader via fillHeader, checks the head's error code, and decodes the body into
 * a Message delivered as the response extra. Failures end the PbRequestInfo trace, whose end hook
 * also reports the request.
 */
package com.tencent.videolite.android.business.protocol.pb.handler;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.protocol.pb.codec.WirePacketCodec;
import com.tencent.videolite.android.business.protocol.pb.PbApi;
import com.tencent.videolite.android.business.protocol.pb.ProtocolHeader;
import com.tencent.videolite.android.business.protocol.pb.request.PbRequestInfo;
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
import com.tencent.videolite.android.datamodel.RequestHead;
import com.tencent.videolite.android.datamodel.ResponseHead;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BasePbRequestProcessor extends AbsOkHttpTask {


    /**
     * Created in the constructor from the request id, one per task. Subclass hooks read the id
     * when framing and fill the lengths when parsing.
     */
    protected ProtocolHeader header;
    /**
     * Static and shared by every PB task. It must be set through setPbApi before a task's trace is
     * created, because createTraceInfo calls it directly.
     */
    public static PbApi sPbApi;

    public BasePbRequestProcessor(Request request) {
        super(request);
        header = new ProtocolHeader.Builder().setRequestId(request.getRequestId()).build();
    }

    public static void setPbApi(PbApi pbApi) {
        sPbApi = pbApi;
    }

    @Override
    protected RequestTrace createTraceInfo(Request request) {
        // The trace's URL slot holds the method name from sPbApi rather than an address.
        return new PbRequestInfo("" + request.getRequestId(), sPbApi.getMethodName(request.getTag()));
    }

    @Override
    protected void packageRequest(Request request) throws HttpPackageRequestException, HttpRequestException, NetworkUnavailableException {
        traceInfo.setTaskName("" + request.getRequestId());
        traceInfo.onRequestStart(System.currentTimeMillis());
        // An empty URL falls back to the protocol's default, so callers may leave it unset.
        if (TextUtils.isEmpty(request.getCurrentUrl())) {
            request.setCurrentUrl(sPbApi.getDefaultUrl());
        }
        if (sPbApi == null) {
            throw new HttpRequestException(-862, "sPbApi is null");
        }
        traceInfo.onPackageBodyStart(System.currentTimeMillis());
        // Order matters here. buildRequestPackage produces the joined head-plus-body frame, and
        // encodeHead then wraps that whole frame, despite its parameter name.
        byte[] crypto = encodeHead(buildRequestPackage(request));
        if (crypto == null) {
            throw new HttpPackageRequestException(-863, "package request is null");
        }
        traceInfo.onPackageBodyEnd(System.currentTimeMillis());

        // The request's header map is handed to sPbApi.setHeaders after the body has been built.
        sPbApi.setHeaders(request.getHeaders());
        request.setBody(crypto);
    }

    @Override
    protected void parseResponse(Request request, Response response) throws HttpCancelException, HttpParseResponseException {
        // Text content types, such as an HTML page, fail with -820 before any decoding.
        if (isHtmlContent(response.getContentType())) {
            throw new HttpParseResponseException(-820, "Receive Html format");
        }
        if (response.getBody() == null || response.getBody().length == 0) {
            throw new HttpParseResponseException(-862, "HttpResponse body byte[] is null");
        }
        // decodeBody unwraps the transport frame first; the private overload then parses the
        // unwrapped bytes.
        parseResponse(request,response, decodeBody(response.getBody()));
    }

    @Override
    protected void onHttpError(BadHttpException exception, Request request, Response response) {
        // A cancel replaces any other error with -801.
        if (canceled && !(exception instanceof HttpCancelException)) {
            exception = new HttpCancelException(-801, "HttpRequest has canceled");
        }
        PbRequestInfo traceInfo = (PbRequestInfo) this.traceInfo;
        traceInfo.setResponseCode(exception.getErrCode());
        traceInfo.onError(exception);
        traceInfo.onRequestEnd(System.currentTimeMillis());

        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(exception.getErrCode(), request, response, exception);
        } else {
            // With no callback the failure would go unseen, so it is logged through NetTracer
            // instead.
            traceInfo.logNullListener();
        }
    }

    @Override
    protected void onException(Exception exception, Request request, Response response) {
        if (canceled && !(exception instanceof HttpCancelException)) {
            exception = new HttpCancelException(-801, "HttpRequest has canceled");
        }
        PbRequestInfo traceInfo = (PbRequestInfo) this.traceInfo;
        // Exceptions that are not HTTP errors are recorded and reported as -6000.
        traceInfo.setResponseCode(-6000);
        traceInfo.onError(exception);
        traceInfo.onRequestEnd(System.currentTimeMillis());

        // Debug mode rethrows the exception, so no callback is made in that mode.
        if (NetworkConfig.isDebugMode()) {
            throw new RuntimeException(exception);
        }

        if (request != null && request.getCallback() != null) {
            request.getCallback().onFailure(-6000, request, response, exception);
            // The exception goes to the crash reporter only when a callback exists.
            com.tencent.feedback.eup.CrashReport.handleCatchException(Thread.currentThread(), exception, "dealUncaughtException", null);
        }
    }

    private boolean isHtmlContent(String contentType) {
        return (contentType != null) && (contentType.toLowerCase().startsWith("text"));
    }


    /**
     * @param request 请求
     * @return 对外传输的packet包
     */
    private byte[] buildRequestPackage(Request request) throws HttpPackageRequestException, NetworkUnavailableException {
        // Checked before encoding, so an offline device fails fast with -800 and no encoding work
        // is done.
        if (!AppNetworkUtils.isNetworkAvailable()) {
            throw new NetworkUnavailableException(-800, "Network not available");
        }

        // The request tag is the message to send. It is encoded by sPbApi and also cast to Message
        // for the head, so a tag that is not a wire Message fails with ClassCastException.
        byte[] bodyBytes = sPbApi.encodeBody(request.getTag());
        if (bodyBytes == null) {
            throw new HttpPackageRequestException(-863, "QmfPbImpl create body is null");
        }
        RequestHead requestHead = sPbApi.buildRequestHead(request.getRequestId(), (Message) request.getTag());
        if (requestHead == null) {
            throw new HttpPackageRequestException(-864, "head is null");
        }
        byte[] headBytes = requestHead.encode();
        //打包封装
        return packRequest(headBytes, bodyBytes);
    }

    private void parseResponse(Request request, Response response, byte[] responseBody) throws HttpCancelException, HttpParseResponseException {
        // Reads in order from the start: the frame header via fillHeader, then headLength bytes of
        // head, then bodyLength bytes of body. A buffer shorter than that makes get throw
        // BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(responseBody);
        if (header.getHeadLength() < 0)
            throw new HttpParseResponseException(-870, "rsp head length is no sense");
        fillHeader(buffer);

        byte[] headBytes = new byte[header.getHeadLength()];
        buffer.get(headBytes, 0, header.getHeadLength());

        ResponseHead responseHead = parseHead(headBytes);
        // A null head or a nonzero error code goes to checkResponseHead, which always throws; only
        // a zero code continues to the body.
        if (null == responseHead || !(PBParseUtils.read(responseHead.err_code) == 0))
            checkResponseHead(responseHead);

        // A negative length fails with -872. A length of zero is allowed and decodes an empty
        // body.
        int bodyLen = header.getBodyLength();
        if (bodyLen < 0)
            throw new HttpParseResponseException(-872, "rsp body length is no sense");
        byte[] bodyBytes = new byte[bodyLen];
        buffer.get(bodyBytes, 0, bodyLen);

        // The adapter is looked up by the message name sPbApi gives for the request tag. A missing
        // adapter fails with -864, and so does an IOException during decoding.
        ProtoAdapter decoder = WirePacketCodec
            .getDataAdapter(sPbApi.getMessageName((Message) request.getTag()), null);
        if (decoder == null) {
            throw new HttpParseResponseException(-864, "pb response`s data adapter is null");
        }
        Message message;
        try {
            message = (Message) decoder.decode(bodyBytes);
        } catch (IOException e) {
            throw new HttpParseResponseException(-864, "pb response`s data adapter decode error");
        }
        if (null != message) {
            response.setExtra(message);
        } else {
            throw new HttpParseResponseException(-862, "");
        }
        // Checked after decoding, so a cancel during parsing suppresses onSuccess even though the
        // extra is already set.
        if (canceled) {
            throw new HttpCancelException(-801, "HttpRequest has canceled");
        }
        if (request.getCallback() != null) {
            request.getCallback().onSuccess(0, request, response);
        }
    }

    /**
     * Always throws. The server code is pushed three million further from zero, keeping its sign:
     * 5 becomes 3000005 and -5 becomes -3000005.
     */
    private void checkResponseHead(ResponseHead responseHead) throws HttpParseResponseException {
        if (null == responseHead)
            throw new HttpParseResponseException(-870, "HttpResponse jce response head is null");
        if (responseHead.err_code == null)
            throw new HttpParseResponseException(-870, "HttpResponse jce response head`s error code is null");
        int rspErr = responseHead.err_code;
        if (rspErr > 0) {
            rspErr += 3000000;
        } else {
            rspErr -= 3000000;
        }
        //填充响应头异常
        throw new HttpParseResponseException(rspErr, "HttpResponse jce response head errCode not OK : " + rspErr);
    }

    /**
     * 打包
     */
    protected abstract byte[] packRequest(byte[] headBytes, byte[] bodyBytes);


    /**
     * 填充响应头
     */
    protected abstract void fillHeader(ByteBuffer buffer) throws HttpParseResponseException;


    /**
     * 反序列化响应头协议
     */
    protected abstract ResponseHead parseHead(byte[] headBytes);

    /**
     * 编码打包后的请求数据
     */
    protected abstract byte[] encodeHead(byte[] headBytes);

    /**
     * 解码包体
     */
    protected abstract byte[] decodeBody(byte[] bodyBytes) throws HttpParseResponseException;
}

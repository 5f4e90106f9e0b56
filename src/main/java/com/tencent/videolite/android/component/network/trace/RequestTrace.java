/*
 * Records the timestamps of each stage of one network request (DNS, connect, TLS, headers, bodies,
 * packing and unpacking) and emits a log line per stage through NetTracer. Each on…Start method
 * stores its time and logs at info level, each on…End method stores its time and logs at debug
 * level, and errors, retries and redirects log at error level. Log text is built in a per-thread
 * StringBuilder that always begins with the bracketed tag. Times, lengths, counts, the peer
 * address and the response code are kept for callers and subclasses to read through getters; the
 * class itself computes no durations.
 */
package com.tencent.videolite.android.component.network.trace;

import android.util.Log;

import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.BadHttpException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Handshake;

/**
 * 跟踪整个请求的性能, 打印各个阶段的性能耗时
 */

public abstract class RequestTrace {

    /** 总请求耗时 */
    private long requestStart;
    private long requestEnd;

    /** dns解析耗时 */
    private long dnsStart;
    private long dnsEnd;

    /** 连接开始 */
    private long connectStart;
    private long connectEnd;

    /** https开始 */
    private long secureConnectStart;
    private long secureConnectEnd;

    /** 数据打包 耗时 */
    private long packageBodyStart;
    private long packageBodyEnd;

    /** 数据解包 耗时 */
    private long unPackageBodyStart;
    private long unPackageBodyEnd;

    /** 请求头 耗时 */
    private long requestHeaderStart;
    private long requestHeaderEnd;

    /** 请求体 耗时 */
    private long requestBodyStart;
    private long requestBodyEnd;
    /**
     * Byte count passed to onRequestBodyEnd; it stays 0 until that call.
     */
    private long requestBodyLength;

    /** 响应头 耗时 */
    private long responseHeaderStart;
    private long responseHeaderEnd;

    /** 响应体 耗时 */
    private long responseBodyStart;
    private long responseBodyEnd;
    private long responseBodyLength;

    /** 描述请求重试次数 */
    private int retryCount;

    /** 请求的重定向次数 */
    private int redirectCount;

    /** 请求出现的异常 */
    private Exception exception;
    /**
     * Host address of the most recent peer seen by any of the three connect callbacks; it stays
     * empty until one of them receives a socket address.
     */
    private String remoteAddress;

    /** 每个线程复用的日志 StringBuilder */
    private static ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    /** 跟踪请求的类型 */
    private String tag;

    /** 描述请求的各个阶段 */
    private String description;

    /** 请求的名字 */
    protected String taskName;

    /** 请求所处的阶段 */
    private int state;

    /** 额外信息 */
    private String extraInfo;

    /**
     * HTTP status set through setResponseCode; it stays 0 until then.
     */
    private int responseCode;


    /**
     * The tag is stored with brackets and spaces, e.g. "api" becomes " [api] ", and prefixes every
     * built line; a null taskName becomes the text "null" through string concatenation.
     */
    public RequestTrace(String taskName, String tag) {
        this.tag = " [" + tag + "] ";
        description = "";
        this.taskName = "" + taskName;
        remoteAddress = "";
        extraInfo = "";
        // state starts at 0, and getState is the only method that reads it.
        state = 0;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void onRequestStart(long time) {
        this.requestStart = time;
        NetTracer.info("RequestTask", taskName, tag);
    }

    public void onRequestEnd(long time) {
        this.requestEnd = time;
        NetTracer.debug("RequestTask", taskName, tag);
    }

    public void onDnsStart(long time, String domainName) {
        this.dnsStart = time;
        // resetBuilder clears the thread's builder and writes the tag first, so the line reads as
        // the tag followed by the domain.
        StringBuilder builder = resetBuilder();
        builder.append(domainName);
        NetTracer.info("Dns", taskName, builder.toString());
    }

    public void onDnsEnd(long time, String domainName, List<InetAddress> list) {
        this.dnsEnd = time;
        StringBuilder builder = resetBuilder();
        builder.append(domainName);
        // Two addresses give "[a, b]", with ", " after every entry but the last; a null list logs
        // only the domain.
        if (list != null) {
            builder.append("[");
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(list.get(i).getHostAddress());
                if (i != size - 1) {
                    builder.append(", ");
                }
            }
            builder.append("]");
        }
        NetTracer.debug("Dns", taskName, builder.toString());
    }

    public void onConnectStart(long time, InetSocketAddress inetSocketAddress, Proxy proxy) {
        this.connectStart = time;
        StringBuilder builder = resetBuilder();
        if (inetSocketAddress != null) {
            // Connect start, end and failure each overwrite remoteAddress, so the latest call
            // wins.
            remoteAddress = inetSocketAddress.getAddress().getHostAddress();
            builder.append(inetSocketAddress.toString());
        }
        if (proxy != null) {
            builder.append(", ").append(proxy.toString());
        }
        NetTracer.info("Connect", taskName, builder.toString());
    }

    public void onSecureConnectStart(long time) {
        this.secureConnectStart = time;
        NetTracer.info("SecureConnect", taskName, tag);
    }

    public void onSecureConnectEnd(long time, Handshake handshake) {
        this.secureConnectEnd = time;
        NetTracer.debug("SecureConnect", taskName, tag);
    }

    public void onConnectEnd(long time, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        this.connectEnd = time;
        StringBuilder builder = resetBuilder();
        if (inetSocketAddress != null) {
            builder.append(inetSocketAddress.toString());
            remoteAddress = inetSocketAddress.getAddress().getHostAddress();
        }
        if (proxy != null) {
            builder.append(", ").append(proxy.toString());
        }
        if (protocol != null) {
            builder.append(", ").append(protocol.toString());
        }
        NetTracer.debug("Connect", taskName, builder.toString());
    }

    public void onConnectFailed(long time, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
                                IOException ioe) {
        // A failed connect still stamps connectEnd, so getConnectEnd marks when the attempt
        // stopped, whether it succeeded or not.
        this.connectEnd = time;
        StringBuilder builder = resetBuilder();
        if (inetSocketAddress != null) {
            remoteAddress = inetSocketAddress.getAddress().getHostAddress();
            builder.append(inetSocketAddress.toString());
        }
        if (proxy != null) {
            builder.append(", ").append(proxy.toString());
        }
        if (protocol != null) {
            builder.append(", ").append(protocol.toString());
        }
        if (ioe != null) {
            // The full stack trace is appended, so this line can span many lines of text.
            builder.append(", reason : ").append(Log.getStackTraceString(ioe));
        }
        NetTracer.debug("Connect", taskName, builder.toString());
    }

    public void onRequestHeaderStart(long time) {
        this.requestHeaderStart = time;
        NetTracer.info("RequestHeader", taskName, tag);
    }

    public void onRequestHeaderEnd(long time) {
        this.requestHeaderEnd = time;
        NetTracer.debug("RequestHeader", taskName, tag);
    }

    public void onRequestBodyStart(long time) {
        this.requestBodyStart = time;
        NetTracer.info("RequestBody", taskName, tag);
    }

    public void onRequestBodyEnd(long time, long length) {
        this.requestBodyEnd = time;
        this.requestBodyLength = length;
        StringBuilder builder = resetBuilder();
        // The line reads as the tag, then ", len=" and the count, e.g. " [api] , len=512".
        builder.append(", len=").append(length);
        NetTracer.debug("RequestBody", taskName, builder.toString());
    }

    public void onResponseHeaderStart(long time) {
        this.responseHeaderStart = time;
        NetTracer.info("ResponseHeader", taskName, tag);
    }

    public void onResponseHeaderEnd(long time) {
        this.responseHeaderEnd = time;
        NetTracer.debug("ResponseHeader", taskName, tag);
    }

    public void onResponseBodyStart(long time) {
        this.responseBodyStart = time;
        NetTracer.info("ResponseBody", taskName, tag);
    }

    public void onResponseBodyEnd(long time, long length) {
        this.responseBodyEnd = time;
        this.responseBodyLength = length;
        StringBuilder builder = resetBuilder();
        builder.append(", len=").append(length);
        NetTracer.debug("ResponseBody", taskName, builder.toString());
    }

    /**
     * Calls whose argument has the static type IOException bind to this overload; it skips null
     * and logs the trace but does not store the exception.
     */
    public void onError(IOException e) {
        if (e != null) {
            StringBuilder builder = resetBuilder();
            builder.append(Log.getStackTraceString(e));
            NetTracer.error("Error", taskName, builder.toString());
        }
    }

    public void onRetry(int currentRetryCount) {
        this.retryCount = currentRetryCount;
        StringBuilder developInfo = resetBuilder();
        // Logs the current attempt number next to the maximum that NetworkConfig reports.
        developInfo.append("retry : ").append(currentRetryCount).append("time, max retry :")
                .append(NetworkConfig.getMaxRetries());
        NetTracer.error("Retry", taskName, developInfo.toString());
    }

    public void onRedirect(int currentRedirectCount) {
        this.redirectCount = currentRedirectCount;
        StringBuilder developInfo = resetBuilder();
        // The count is stored, but the log line carries only a fixed message without it.
        developInfo.append("has redirected");
        NetTracer.error("Redirect", taskName, developInfo.toString());
    }

    public void onPackageBodyStart(long time) {
        this.packageBodyStart = time;
        NetTracer.info("PackageBody", taskName, tag);
    }

    public void onPackageBodyEnd(long time) {
        this.packageBodyEnd = time;
        NetTracer.debug("PackageBody", taskName, tag);
    }

    public void onUnPackageBodyStart(long time) {
        this.unPackageBodyStart = time;
        NetTracer.info("UnPackageBody", taskName, tag);
    }

    public void onUnPackageBodyEnd(long time) {
        this.unPackageBodyEnd = time;
        NetTracer.debug("UnPackageBody", taskName, tag);
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Chosen for any other Exception type; it stores the exception and logs its stack trace.
     */
    public void onError(Exception e) {
        this.exception = e;
        StringBuilder builder = resetBuilder();
        builder.append(Log.getStackTraceString(e));
        NetTracer.error("Error", taskName, builder.toString());
    }

    public void onError(BadHttpException httpException) {
        this.exception = httpException;
        StringBuilder builder = resetBuilder();
        // For a BadHttpException only its message is logged, not a stack trace.
        builder.append(httpException.getMsg());
        NetTracer.error("Error", taskName, builder.toString());
    }

    public String getDescription() {
        return description;
    }

    public long getRequestStart() {
        return requestStart;
    }

    public long getRequestHeaderStart() {
        return requestHeaderStart;
    }

    public long getRequestBodyEnd() {
        return requestBodyEnd;
    }

    public long getResponseHeaderStart() {
        return responseHeaderStart;
    }

    public long getResponseBodyEnd() {
        return responseBodyEnd;
    }

    public long getRequestBodyLength() {
        return requestBodyLength;
    }

    public long getResponseBodyLength() {
        return responseBodyLength;
    }

    public long getConnectStart() {
        return connectStart;
    }

    public long getConnectEnd() {
        return connectEnd;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getState() {
        return state;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * One builder per thread is shared by every RequestTrace on that thread; its text must be
     * turned into a string before the next resetBuilder call on that thread, because that call
     * clears it.
     */
    protected StringBuilder resetBuilder() {
        if (builderCache.get() == null) {
            builderCache.set(new StringBuilder());
        }
        StringBuilder builder = builderCache.get();
        // setLength(0) drops the old text but keeps the buffer's capacity for reuse.
        builder.setLength(0);
        return builder.append(tag);
    }
}

/*
 * Records timings and addresses for one OkHttp call and logs each stage of it. The results go to
 * VBTransportReportManager under mRequestId. Each *Start callback stores a
 * VBTransportConfig.getTimeStamp() value in a field, and the matching *End callback subtracts it
 * to report a duration, so each pair relies on OkHttp firing start before end on the same
 * instance. DNS and connect IPs are added as OkHttp reports them, while the server IP and host are
 * read from the acquired connection in a task run through VBTransportExecutors. dnsStart also lets
 * the optional DNS strategy refresh its address map from the request's tag.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Its fields hold the state of one call at a time, with no synchronization; a second call using
 * the same instance would overwrite the stored timestamps.
 */
public class VBTransportEventListener extends EventListener {
    private static final String TAG = "VBTransportEventListener";
    // dns解析开始时间戳
    private long mDnsStartTimeStamp;
    // socket开始时间戳
    private long mSocketStartTimeStamp;
    // tls握手开始时间戳
    private long mTlsStartTimeStamp;
    // 真实的网络请求开始时间戳
    private long mRealCallStartTimeStamp;
    // 网络请求内容发送开始时间戳
    private long mSendRequestStartTimeStamp;
    // 网络请求内容接收开始时间戳
    private long mReceiveResponseStartTimeStamp;
    // 网络请求的ID
    private long mRequestId;
    // DNS策略
    private VBTransportDnsStrategy mDnsStrategy;
    // connectionAcquired开始时间戳
    private long mSocketAcquireTimeStamp;

    /**
     * requestId keys every value sent to VBTransportReportManager; dnsStrategy may be null, in
     * which case dnsStart skips the address-map update.
     */
    public VBTransportEventListener(long requestId, VBTransportDnsStrategy dnsStrategy) {
        mDnsStrategy = dnsStrategy;
        mRequestId = requestId;
    }

    private String getIpFromInetAddress(InetAddress inetAddress) {
        // A null address becomes an empty string rather than null, so the result can go straight
        // into log lines and report calls.
        return null == inetAddress ? "" : inetAddress.getHostAddress();
    }

    private String getIpFromSocketAddress(InetSocketAddress inetSocketAddress) {
        // Both a null socket address and an unresolved one, whose getAddress() returns null, yield
        // an empty string.
        return null == inetSocketAddress ? "" : getIpFromInetAddress(inetSocketAddress.getAddress());
    }

    private String getRequestHeaders(Request request) {
        String headersInfo = "";
        if (null != request) {
            // Appends Headers.toString(), which prints one "name: value" line per header; a null
            // request leaves the empty string.
            headersInfo += request.headers();
        }
        return headersInfo;
    }

    private int getResponseCode(Response response){
        // -1 marks a missing response in the log line, because real HTTP status codes are never
        // negative.
        int errorCode = -1;
        if (null != response) {
            errorCode = response.code();
        }
        return errorCode;
    }

    private String getResponseHeaders(Response response){
        String headersInfo = "";
        if (null != response) {
            headersInfo += response.headers();
        }
        return headersInfo;
    }

    private void logIfReportDataError(String tag, long timeSpent, long startTimeStamp) {
        // Only an exact -1 duration produces this log line; any other value is reported without
        // one.
        if (timeSpent == -1L) {
            VBTransportLog.i(TAG, "Time data error " + tag
                    + " timeSpent:" + timeSpent + " mDnsStartTimeStamp" + startTimeStamp
                    + " current getTimeStamp" + VBTransportConfig.getTimeStamp());
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);

        // Duration from callStart to callEnd.
        long timeSpent = VBTransportConfig.getTimeStamp() - mRealCallStartTimeStamp;
        VBTransportReportManager.getInstance().setRealCallTimeSpent(mRequestId, timeSpent);
        logIfReportDataError("CallTime", timeSpent, mRealCallStartTimeStamp);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // A failed call only leaves a log line; unlike callEnd, it reports no call time.
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " callFailed() e:" + ioe);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        String requestTag = VBTransportRequestAssistant.getRequestTag(call);
        // The VBTransportBaseRequest is read from the OkHttp request tag and may be absent, in
        // which case domain and ip are logged as empty.
        VBTransportBaseRequest vbTransportBaseRequest = call.request().tag(VBTransportBaseRequest.class);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " callStart()"
                + ", domain:" + (vbTransportBaseRequest != null ? vbTransportBaseRequest.getAddress() : "")
                + ",ip:" + (vbTransportBaseRequest != null ? vbTransportBaseRequest.getIp() : ""));

        // Start point for the duration callEnd reports.
        mRealCallStartTimeStamp = VBTransportConfig.getTimeStamp();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
            Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " connectEnd():" + inetSocketAddress
                        + ", protocol:" + protocol);

        // Measured from the latest connectStart, so when several routes are tried, only the last
        // attempt's time is reported here.
        long timeSpent = VBTransportConfig.getTimeStamp() - mSocketStartTimeStamp;
        VBTransportReportManager.getInstance().setSocketTimeSpent(mRequestId, timeSpent);
        logIfReportDataError("SocketTime", timeSpent, mSocketStartTimeStamp);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
            Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call)
                        + " connectFailed():" + inetSocketAddress
                        + ", protocol:" + protocol + ", e:" + ioe);
        // A failed attempt also reports its socket time; if OkHttp then tries another route, that
        // route's connectStart resets the start and connectEnd reports again.
        long timeSpent = VBTransportConfig.getTimeStamp() - mSocketStartTimeStamp;
        VBTransportReportManager.getInstance().setSocketTimeSpent(mRequestId, timeSpent);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " connectStart():" + inetSocketAddress);

        // Overwritten on each connect attempt; a reused pooled connection fires no connectStart,
        // so this keeps its default 0.
        mSocketStartTimeStamp = VBTransportConfig.getTimeStamp();

        // Each attempt adds its target IP, so retried routes leave several connection IPs for one
        // request.
        VBTransportReportManager.getInstance()
                .addConnIp(mRequestId, getIpFromSocketAddress(inetSocketAddress));
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        String requestTag = VBTransportRequestAssistant.getRequestTag(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                requestTag + " connectionAcquired():" + getSocket(connection) + ",hashCode:"
                        + getConnectionHashCode(connection));
        // Serves as the fallback start for the RTT in responseHeadersStart when no connectStart
        // happened.
        mSocketAcquireTimeStamp = VBTransportConfig.getTimeStamp();
        // IP and host are read and reported in a separate task; see logRequestServerInfo.
        logRequestServerInfo(requestTag, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " connectionReleased():" + getSocket(connection)
                        + ",hashCode:" + getConnectionHashCode(connection));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " dnsEnd()");

        // DNS duration measured from dnsStart.
        long timeSpent = VBTransportConfig.getTimeStamp() - mDnsStartTimeStamp;
        VBTransportReportManager.getInstance().setDnsTimeSpent(mRequestId, timeSpent);
        // The domain from DNS is recorded here and may later be replaced by the host read from the
        // connection in logRequestServerInfo.
        VBTransportReportManager.getInstance().setRequestDomain(mRequestId, domainName);
        logIfReportDataError("DNS", timeSpent, mDnsStartTimeStamp);

        // Every resolved address is added in the order of the list; an empty or null list adds
        // nothing.
        if (null != inetAddressList && inetAddressList.size() > 0) {
            for (InetAddress inetAddress : inetAddressList) {
                VBTransportReportManager.getInstance().addDnsIp(mRequestId, getIpFromInetAddress(inetAddress));
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);

        // Stamped before the DNS strategy runs, so the time spent in updateAddressMap counts
        // toward the DNS duration.
        mDnsStartTimeStamp = VBTransportConfig.getTimeStamp();

        // May be null when the request carries no VBTransportBaseRequest tag; it is passed on to
        // the strategy as is.
        VBTransportBaseRequest vbTransportBaseRequest = call.request().tag(VBTransportBaseRequest.class);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " dnsStart(), domain:" + domainName);

        if (null != mDnsStrategy) {
            // 按当前请求更新地址映射
            mDnsStrategy.updateAddressMap(vbTransportBaseRequest);
        }
    }

    public int getConnectionHashCode(Connection connection) {
        // 0 stands in for a null connection in log lines.
        return null == connection ? 0 : connection.hashCode();
    }

    public String getDomain(Connection connection) {
        InetAddress inetAddress = getSocketAddress(connection);
        if (null == inetAddress) {
            return "";
        }
        // getHostName returns the name the address was created with, or does a reverse lookup
        // otherwise; an empty result becomes "".
        String host = inetAddress.getHostName();
        return TextUtils.isEmpty(host) ? "" : host;
    }

    public String getIp(Connection connection) {
        InetAddress inetAddress = getSocketAddress(connection);
        if (null == inetAddress) {
            return "";
        }
        String ip = inetAddress.getHostAddress();
        return TextUtils.isEmpty(ip) ? "" : ip;
    }

    public Socket getSocket(Connection connection) {
        return null == connection ? null : connection.socket();
    }

    /**
     * Follows connection, route, socket address and then InetAddress, returning null at the first
     * missing link; getIp and getDomain turn that null into "".
     */
    public InetAddress getSocketAddress(Connection connection) {
        if (null == connection) {
            return null;
        }
        Route route = connection.route();
        if (null == route) {
            return null;
        }
        InetSocketAddress inetSocketAddress = route.socketAddress();
        if (null == inetSocketAddress) {
            return null;
        }
        return inetSocketAddress.getAddress();
    }

    public void logRequestServerInfo(final String requestTag, final Connection connection) {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                requestTag + " log request server info");
        // Lookup and reporting run through VBTransportExecutors, so they finish after
        // connectionAcquired returns, and their order relative to later callbacks is not fixed.
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // The null check happens inside the task, so a null connection still schedules a
                // task that only logs.
                if (null == connection) {
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                            requestTag + " connection is null");
                    return;
                }
                String requestIp = getIp(connection);
                VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                        requestTag + " getIp info:" + requestIp);
                // The IP is reported before getDomain is called, whose host-name lookup can take
                // longer.
                VBTransportReportManager.getInstance().setRequestIp(mRequestId, requestIp);
                String requestHost = getDomain(connection);
                VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                        requestTag + " getHost info:" + requestHost);
                VBTransportReportManager.getInstance().setRequestDomain(mRequestId, requestHost);
            }
        });
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // 此刻请求体写入完成。

        long timeSpent = VBTransportConfig.getTimeStamp() - mSendRequestStartTimeStamp;
        // Request time spans from requestHeadersStart to the end of the body; OkHttp fires
        // requestBodyEnd only when the request has a body, so bodiless requests get no request
        // time from here.
        VBTransportReportManager.getInstance().setRequestTimeSpent(mRequestId, timeSpent);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " requestHeadersEnd:\n"
                        + getRequestHeaders(request));
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        // The same value serves as the start of requestBodyEnd's duration and is also reported as
        // the absolute send time.
        mSendRequestStartTimeStamp = VBTransportConfig.getTimeStamp();
        VBTransportReportManager.getInstance().setSendTimeStamp(mRequestId, mSendRequestStartTimeStamp);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " requestHeadersStart()");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // 此刻响应体读取完成。

        long timeSpent = VBTransportConfig.getTimeStamp() - mReceiveResponseStartTimeStamp;
        // Response time runs from responseHeadersStart until the body is fully read, so it
        // includes reading the headers.
        VBTransportReportManager.getInstance().setResponseTimeSpent(mRequestId, timeSpent);
        // Receive start and end both use SystemClock.elapsedRealtime, milliseconds since boot, so
        // they form a pair on a clock separate from VBTransportConfig.getTimeStamp().
        VBTransportReportManager.getInstance().setReceiveEndTimeStamp(mRequestId, SystemClock.elapsedRealtime());
        logIfReportDataError("ResponseTime", timeSpent, mReceiveResponseStartTimeStamp);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " responseHeadersEnd:\n"
                        + "HttpStatus:" + getResponseCode(response) + "\n"
                        + getResponseHeaders(response));
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " responseHeadersStart()");
        VBTransportReportManager.getInstance().setReceiveStartTimeStamp(mRequestId, SystemClock.elapsedRealtime());
        mReceiveResponseStartTimeStamp = VBTransportConfig.getTimeStamp();

        // 复用连接时没有connectStart，改用connectionAcquired的时间戳
        long timeSpent = mReceiveResponseStartTimeStamp - (mSocketStartTimeStamp > 0 ? mSocketStartTimeStamp : mSocketAcquireTimeStamp);
        // Example: connectStart at 1000 and response headers starting at 1250 give 250; on a
        // reused connection acquired at 1200, the result is 50. The span includes TLS and sending
        // the request.
        VBTransportReportManager.getInstance().setRttTimeSpent(mRequestId, timeSpent);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " secureConnectEnd()");

        // TLS duration from secureConnectStart; plain HTTP connections fire neither callback, so
        // no TLS time is reported for them.
        long timeSpent = VBTransportConfig.getTimeStamp() - mTlsStartTimeStamp;
        VBTransportReportManager.getInstance().setTlsTimeSpent(mRequestId, timeSpent);
        logIfReportDataError("TLS", timeSpent, mTlsStartTimeStamp);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl",
                VBTransportRequestAssistant.getRequestTag(call) + " secureConnectStart()");

        mTlsStartTimeStamp = VBTransportConfig.getTimeStamp();
    }
}

/*
 * Turns transport requests into OkHttp pieces and turns finished tasks back into listener
 * callbacks. On the way out, createRequestBody picks a body builder by the request's concrete
 * type. createCustomClient derives a per-request client from a shared one: the request's own
 * timeouts win, with the network-state timeout profile as fallback, plus an optional DNS strategy
 * and an optional cellular switch while on WiFi. On the way back, notifyListener reports to the
 * QUIC usability manager, then wraps the task result in the response type that matches the
 * listener. The Call helpers read the transport request stored as the OkHttp request tag, and the
 * only shared state is the static id counter.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportJsonListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportProtoListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportMultipartRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportProtoRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportJsonResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportProtoResponse;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;

import java.net.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.SocketFactory;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VBTransportRequestAssistant {

    private static final String CONTENT_TYPE = "Content-Type";
    /**
     * The first id handed out is one above this, 10000001, and the counter returns here after it
     * goes negative.
     */
    private static final long ID_START_INDEX = 10000000;

    /**
     * Shared by every caller and read or changed only through createRequestId.
     */
    private static AtomicLong mIdGenerator = new AtomicLong(ID_START_INDEX);

    /**
     * A positive per-request value in seconds wins; zero or negative falls back to the profile's
     * read/write value. For example, request 0 with profile 15 gives 15, and request 2.5 gives
     * 2.5. Callers multiply by 1000 to get milliseconds.
     */
    public static double getReadTimeOut(VBTransportTimeoutInfo timeoutStrategy, VBTransportBaseRequest request) {
        // 首先以用户设置为准，其次使用系统策略
        double timeout = timeoutStrategy.getReadWriteTimeout();
        double requestTimeOut = request.getReadTimeOut();
        if (requestTimeOut > 0) {
            timeout = requestTimeOut;
        }
        return timeout;
    }

    /**
     * Same rule as getReadTimeOut: the request's write timeout is checked against the profile's
     * shared read/write value.
     */
    public static double getWriteTimeOut(VBTransportTimeoutInfo timeoutStrategy, VBTransportBaseRequest request) {
        // 首先以用户设置为准，其次使用系统策略
        double timeout = timeoutStrategy.getReadWriteTimeout();
        double requestTimeOut = request.getWriteTimeOut();
        if (requestTimeOut > 0) {
            timeout = requestTimeOut;
        }
        return timeout;
    }

    /**
     * When the request has no positive connect timeout, this falls back to the profile's
     * keep-alive value, not its read/write value.
     */
    public static double getConnTimeOut(VBTransportTimeoutInfo timeoutStrategy, VBTransportBaseRequest request) {
        // 首先以用户设置为准，其次使用系统策略
        double timeout = timeoutStrategy.getConnKeepAliveTimeout();
        double requestTimeOut = request.getConnTimeOut();
        if (requestTimeOut > 0) {
            timeout = requestTimeOut;
        }
        return timeout;
    }

    /**
     * There is no profile fallback here: the result is 0 unless the request sets a positive DNS
     * timeout, and 0 tells createCustomClient to keep the client's existing DNS.
     */
    public static double getDnsTimeOut(VBTransportBaseRequest request) {
        double timeout = 0;
        double requestDnsTimeOut = request.getDNSTimeOut();
        if (requestDnsTimeOut > 0) {
            timeout = requestDnsTimeOut;
        }
        return timeout;
    }

    public static RequestBody createBytesRequestBody(VBTransportBytesRequest bytesRequest) {
        byte[] data = bytesRequest.getData();
        // The Content-Type from the headers decides the media type. If none is found, or it does
        // not parse, the body is sent as octet-stream.
        MediaType mediaType = parseMediaTypeFromHeader(bytesRequest);
        if (mediaType == null) {
            mediaType = MediaType.parse("application/octet-stream");
        }
        return RequestBody.create(mediaType, data);
    }

    /**
     * Entries are added in the map's iteration order, and a null or empty map yields an empty form
     * body rather than null.
     */
    public static RequestBody createFormRequestBody(VBTransportFormRequest formRequest) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> param = formRequest.getData();
        // 参数
        if (param != null && !param.isEmpty()) {
            Set<Map.Entry<String, String>> set = param.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> mapEntry = iterator.next();
                String key = mapEntry.getKey();
                String value = mapEntry.getValue();
                builder.add(key,value);
            }
        }
        RequestBody body = builder.build();
        return body;
    }

    public static RequestBody createJsonRequestBody(VBTransportJsonRequest jsonRequest) {
        JSONObject jsonObject = jsonRequest.getData();
        // A missing JSON object still produces a body: an empty one, with the JSON content type.
        String json = jsonObject != null ? jsonObject.toString() : "";
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    private static RequestBody createProtoRequestBody(VBTransportProtoRequest protoBufRequest) {
        byte[] data = protoBufRequest.getData();
        return RequestBody.create(MediaType.parse("application/proto"), data);
    }

    private static RequestBody createMultipartRequestBody(VBTransportMultipartRequest multipartRequest) {
        // The multipart request already carries a built body, so it is returned as is.
        return multipartRequest.getData();
    }

    /**
     * The type checks run in this order and the first match wins. A request of any other type gets
     * null, so callers must allow for no body.
     */
    public static RequestBody createRequestBody(VBTransportBaseRequest request) {
        RequestBody requestBody = null;
        if (request instanceof VBTransportBytesRequest) {
            requestBody = createBytesRequestBody((VBTransportBytesRequest) request);
        } else if (request instanceof VBTransportFormRequest) {
            requestBody = createFormRequestBody((VBTransportFormRequest) request);
        } else if (request instanceof VBTransportJsonRequest) {
            requestBody = createJsonRequestBody((VBTransportJsonRequest) request);
        } else if (request instanceof VBTransportProtoRequest) {
            requestBody = createProtoRequestBody((VBTransportProtoRequest) request);
        } else if (request instanceof VBTransportMultipartRequest) {
            requestBody = createMultipartRequestBody((VBTransportMultipartRequest) request);
        }

        return requestBody;
    }

    /**
     * Builds from client.newBuilder(), so the shared client is left unchanged and the result is a
     * separate client for this one request.
     */
    public static OkHttpClient createCustomClient(OkHttpClient client, VBTransportBaseRequest request) {
        // The network state is read once and used both to pick the timeout profile and to decide
        // whether a cellular switch is tried.
        VBTransportNetworkState networkState = VBTransportNetwokTypeAssistant.getNetworkState();
        VBTransportTimeoutStrategy timeoutStrategy = new VBTransportTimeoutStrategy();
        VBTransportTimeoutInfo timeoutInfo = timeoutStrategy.getTimeoutInfo(networkState);
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        // Timeouts are doubles in seconds, and the cast truncates after scaling, so 1.2345 s
        // becomes 1234 ms.
        clientBuilder.readTimeout((long) (getReadTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout((long) (getWriteTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout((long) (getConnTimeOut(timeoutInfo, request) * 1000), TimeUnit.MILLISECONDS);
        // 判断和dns相关
        double dnsTimeOut = getDnsTimeOut(request);
        if (dnsTimeOut > 0) {
            // The DNS strategy gets the timeout in milliseconds and a flag that is true only when
            // the protocol type is QUIC.
            boolean isQuicEnable = request.getProtocolType() == VBTransportProtocolType.QUIC ? true : false;
            clientBuilder.dns(new VBTransportDnsStrategy((long) (dnsTimeOut * 1000),isQuicEnable));
        }
        // This runs after the timeouts and DNS are set, so a successful switch overrides them with
        // its own values before build().
        if (request.isTryUseCellularNetwork()) {
            tryUseCellularNetwork(networkState, clientBuilder);
        }
        return clientBuilder.build();
    }

    /**
     * Blocks the calling thread for up to 3000 ms while the cellular strategy reports back, and
     * only the callback edits the builder, if it arrives in time. Nothing happens below API 21 or
     * when the current state is not WiFi.
     */
    public static void tryUseCellularNetwork(VBTransportNetworkState networkState,
            final OkHttpClient.Builder clientBuilder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // lowerVersion < 21
            logi("tryUseCellularNetwork() cancel, sdk version <= 21");
            return;
        }
        final boolean isWiFiConnection = networkState == VBTransportNetworkState.NETWORK_STATE_WIFI;
        if (!isWiFiConnection) {
            logi("tryUseCellularNetwork() cancel, WiFi not available");
            return;
        }
        // The latch ends the wait as soon as the callback runs, and switchExpired stops a callback
        // that arrives after the wait from editing the builder.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicBoolean switchExpired = new AtomicBoolean(false);
        VBTransportCellularNetworkStrategy.CellularNetworkSwitchCallback callback = new VBTransportCellularNetworkStrategy.CellularNetworkSwitchCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public synchronized void onSwitch(boolean isSucc, Network network) {
                logi("onSwitch() isSucc:" + isSucc);
                if (isSucc && !switchExpired.get()) {
                    // Fixed cellular timeouts replace the request-derived ones (10 s connect, 20 s
                    // read and write), and any proxy is dropped.
                    clientBuilder
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .proxy(Proxy.NO_PROXY);
                    if (network != null) {
                        // DNS and sockets are bound to the given network. A null network or socket
                        // factory leaves only the timeout and proxy changes in place.
                        clientBuilder.dns(new VBTransportCellularDnsStrategy(network));
                        SocketFactory socketFactory = network.getSocketFactory();
                        if (socketFactory != null) {
                            clientBuilder.socketFactory(socketFactory);
                        } else {
                            logi("tryUseCellularNetwork() fail, socketFactory is null");
                        }
                    } else {
                        logi("tryUseCellularNetwork() fail, network is null");
                    }
                }
                // Counted down on every outcome, failure included, so the waiting thread is
                // released early instead of waiting out the full timeout.
                countDownLatch.countDown();
            }
        };
        // The same 3000 ms is given to the strategy and used as the wait below.
        VBTransportCellularNetworkStrategy strategy = new VBTransportCellularNetworkStrategy(callback, 3000);
        strategy.switchCellularNetwork();
        try {
            // The await result is ignored: an arrived callback and a timeout are handled alike,
            // because the expired flag below settles the race.
            countDownLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt is only logged; the method still expires the switch and returns.
            loge("tryUseCellularNetwork() cancel, with exception", e);
        }
        // Taking the callback's monitor waits out any onSwitch in progress, so once this block
        // ends the callback no longer changes the builder.
        synchronized (callback) {
            switchExpired.set(true);
        }
    }

    /**
     * Ids start at 10000001 and grow by one per call. Once the counter wraps past Long.MAX_VALUE
     * into negatives, it is reset to the start value before incrementing.
     */
    public static long createRequestId() {
        if (mIdGenerator.get() < 0) {
            mIdGenerator.set(ID_START_INDEX);
        }
        return mIdGenerator.incrementAndGet();
    }

    public static void notifyListener(VBTransportTaskResult taskResult, IVBTransportBaseListener listener,
            VBTransportError error, VBTransportReportInfo reportInfo) {
        // Every finished request is reported here first, whatever the listener type, even when no
        // listener type matches or the listener is null.
        VBTransportQuicUsabilityManager.getInstance().handleOnRequestFinished(reportInfo);
        // A listener that implements several of these interfaces gets only the first matching
        // callback, in the order bytes, text, JSON, proto.
        if (listener instanceof IVBTransportBytesListener) {
            notifyBytesListener(taskResult, (IVBTransportBytesListener) listener, error, reportInfo);
        } else if (listener instanceof IVBTransportTextListener) {
            notifyTextListener(taskResult, (IVBTransportTextListener) listener, error, reportInfo);
        } else if (listener instanceof IVBTransportJsonListener) {
            notifyJsonListener(taskResult, (IVBTransportJsonListener) listener, error, reportInfo);
        } else if (listener instanceof IVBTransportProtoListener) {
            notifyProtoListener(taskResult, (IVBTransportProtoListener) listener, error, reportInfo);
        }
    }

    public static void notifyJsonListener(VBTransportTaskResult taskResult, IVBTransportJsonListener jsonListener,
            VBTransportError error, VBTransportReportInfo reportInfo) {
        VBTransportJsonResponse response = new VBTransportJsonResponse();
        JSONObject json = null;
        if (taskResult != null) {
            // Bytes are decoded with the platform default charset. Null bytes become an empty
            // string, which the JSONObject constructor rejects, so data ends up null.
            String result = taskResult.mResponseBytes != null ? new String(taskResult.mResponseBytes) : "";
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                // A parse failure is logged with the raw text, and the listener is still called,
                // with null data.
                e.printStackTrace();
                VBTransportLog.e("NXNetwork_Transport_Task", "json conver error : " + result);
            }
        }
        response.setData(json);
        // With a null task result, the response carries only the report info, and the listener
        // still receives the error.
        if (taskResult != null) {
            response.setRequestId(taskResult.mRequestId);
            response.setResponseHeaders(taskResult.mResponseHttpHeaders);
        }
        response.setReportInfo(reportInfo);
        jsonListener.onRequestFinish(error, response);
    }

    public static void notifyProtoListener(VBTransportTaskResult taskResult, IVBTransportProtoListener protoListener,
            VBTransportError error, VBTransportReportInfo reportInfo) {

        VBTransportProtoResponse response = new VBTransportProtoResponse();
        if (taskResult != null) {
            response.setData(taskResult.mResponseBytes);
            response.setRequestId(taskResult.mRequestId);
            response.setResponseHeaders(taskResult.mResponseHttpHeaders);
        }
        response.setReportInfo(reportInfo);
        protoListener.onRequestFinish(error, response);
    }

    public static void notifyBytesListener(VBTransportTaskResult taskResult, IVBTransportBytesListener bytesListener,
            VBTransportError error, VBTransportReportInfo reportInfo) {

        VBTransportBytesResponse response = new VBTransportBytesResponse();
        if (taskResult != null) {
            response.setData(taskResult.mResponseBytes);
            response.setRequestId(taskResult.mRequestId);
            // Only the bytes response also carries the original response object from the task
            // result.
            response.setOriginalResponse(taskResult.mOriginalResponse);
            response.setResponseHeaders(taskResult.mResponseHttpHeaders);
        }
        response.setReportInfo(reportInfo);
        bytesListener.onRequestFinish(error, response);
    }

    public static void notifyTextListener(VBTransportTaskResult taskResult, IVBTransportTextListener textListener,
            VBTransportError error, VBTransportReportInfo reportInfo) {
        // 设置response
        VBTransportTextResponse response = new VBTransportTextResponse();
        if (taskResult != null) {
            // Null bytes give empty text rather than null.
            response.setData(taskResult.mResponseBytes != null ? new String(taskResult.mResponseBytes) : "");
            response.setRequestId(taskResult.mRequestId);
            response.setResponseHeaders(taskResult.mResponseHttpHeaders);
        }
        response.setReportInfo(reportInfo);
        textListener.onRequestFinish(error, response);
    }

    /**
     * Reads the transport request stored as the OkHttp request's tag; any null along the way means
     * retry is off.
     */
    public static boolean isRetryEnable(final Call call) {
        if (call == null) {
            return false;
        }
        Request request = call.request();
        if (request == null) {
            return false;
        }
        VBTransportBaseRequest vbTransportBaseRequest = request.tag(VBTransportBaseRequest.class);
        if (vbTransportBaseRequest != null) {
            return vbTransportBaseRequest.isRetryEnable();
        }
        return false;
    }

    /**
     * Returns 0 when the call, its request or the tag is missing. Generated ids start above
     * 10000000, so 0 never matches a real one.
     */
    public static long getRequestId(final Call call) {
        if (call == null) {
            return 0;
        }
        Request request = call.request();
        if (request == null) {
            return 0;
        }
        long requestId = 0;
        VBTransportBaseRequest vbTransportBaseRequest = request.tag(VBTransportBaseRequest.class);
        if (vbTransportBaseRequest != null) {
            requestId = vbTransportBaseRequest.getRequestId();
        }
        return requestId;
    }

    /**
     * Joins the tag and id through getLogTag. Without a transport request, both the tag and the id
     * fall back, and the result is "-0 ".
     */
    public static String getRequestTag(final Call call) {
        if (call == null) {
            return "";
        }
        Request request = call.request();
        if (request == null) {
            return "";
        }
        String requestTag = "";
        long requestId = getRequestId(call);
        VBTransportBaseRequest vbTransportBaseRequest = request.tag(VBTransportBaseRequest.class);
        if (vbTransportBaseRequest != null) {
            requestTag = vbTransportBaseRequest.getTag();
        }
        return getLogTag(requestTag, requestId);
    }

    // 添加打印log所需要的tag信息
    public static String getLogTag(String logTag, long requestId) {
        // Tag and id are joined with a dash and end in a space so log text can follow; for
        // example, "feed" and 10000001 give "feed-10000001 ". A null tag prints as "null".
        logTag += "-" + requestId + " ";
        return logTag;
    }

    public static void logi(String log) {
        VBTransportLog.i("NXNetwork_Transport_RequestAssistant", log);
    }

    public static void loge(String log, Throwable tr) {
        VBTransportLog.e("NXNetwork_Transport_RequestAssistant", log, tr);
    }

    /**
     * The header map is tried before the extra headers. MediaType.parse returns null for text it
     * cannot parse, so the result is null when no Content-Type exists or when it is malformed.
     */
    public static MediaType parseMediaTypeFromHeader(VBTransportBytesRequest bytesRequest) {
        MediaType mediaType = null;
        String contentType = getContentTypeFromHead(bytesRequest.getHeader());
        // A Content-Type key whose value is null or empty also falls through to the extra headers.
        if (TextUtils.isEmpty(contentType)) {
            contentType = getContentTypeFromExtraHead(bytesRequest.getExtraHeaders());
        }
        if (!TextUtils.isEmpty(contentType)) {
            mediaType = MediaType.parse(contentType);
        }

        return mediaType;
    }

    // 从request的优先头部去获取
    public static String getContentTypeFromHead(Map<String, String> map) {
        String contentType = null;
        if (map != null && map.size() > 0) {
            Set<String> set = map.keySet();
            // Keys are matched case-insensitively, and the loop stops at the first match in the
            // map's iteration order. With both "content-type" and "Content-Type" present, either
            // one may win.
            for (String key : set) {
                // 首先判断大小写
                if (CONTENT_TYPE.equalsIgnoreCase(key)) {
                    contentType = map.get(key);
                    break;
                }
            }
        }

        return contentType;
    }

    // 从request的扩展头部去获取
    public static String getContentTypeFromExtraHead(Map<String, List<String>> map) {
        String contentType = null;
        if (map != null && map.size() > 0) {
            Set<String> set = map.keySet();
            for (String key : set) {
                // 首先判断大小写
                if (CONTENT_TYPE.equalsIgnoreCase(key)) {
                    // Only the first value in the list is used. An empty or null list ends the
                    // search with null, without checking other keys.
                    List<String> list = map.get(key);
                    if (list != null && list.size() > 0) {
                        contentType = list.get(0);
                    }
                    break;
                }
            }
        }
        return contentType;
    }
}

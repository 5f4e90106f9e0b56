/*
 * Wraps the transport service as one process-wide HTTP client that sends GET, form POST and
 * raw-bytes POST requests with fixed 15 timeouts. Each public send builds a transport request and
 * wraps the caller's listener in a transport listener, which is parked in listenerVector until its
 * callback fires. Transport results are turned into one onFinish call with an error code, a
 * description and body bytes. The instance also listens for connectivity changes and resets the
 * transport service when a connection comes up or changes.
 */
package com.tencent.submarine.basic.network.http;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.raft.raftframework.RAFT;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HttpRequestManager implements NetworkMonitor.ConnectivityChangeListener {
    /**
     * 设置默认超时时间
     */
    private static final int TIME_OUT = 15;
    /**
     * volatile makes the double-checked null test in getInstance see a fully built instance from
     * any thread.
     */
    private static volatile HttpRequestManager sInstance;
    private final IVBTransportService transportService;
    /**
     * Keeps a strong reference to each in-flight transport listener until its callback removes it;
     * Vector's own locking covers adds from sender threads and removals from callback threads.
     */
    private final Vector<IVBTransportBaseListener> listenerVector;

    /**
     * transportService is assigned before register(this) because the connectivity callbacks call
     * reset on it.
     */
    private HttpRequestManager() {
        transportService = RAFT.get(IVBTransportService.class);
        NetworkMonitor.getInstance().register(this);
        listenerVector = new Vector<>();
    }

    private IVBTransportBytesListener buildTransportBytesListener(IHttpRequestTaskListener innerListener) {
        // 持有回调自身的引用，以便回调结束后从 listenerVector 中移除
        IVBTransportBytesListener[] self = new IVBTransportBytesListener[1];
        // A lambda cannot name itself while it is being assigned, so the one-slot array lets the
        // callback remove its own entry from listenerVector.
        self[0] = (error, response) -> {
            listenerVector.removeElement(self[0]);
            // With a null response the caller's listener is never called, though the wrapper is
            // still removed.
            if (response != null) {
                onRequestFinish(response.getRequestId(), error, response.getData(), innerListener);
            }
        };
        return self[0];
    }

    private IVBTransportTextListener buildTransportTextListener(IHttpRequestTaskListener innerListener) {
        // 持有回调自身的引用，以便回调结束后从 listenerVector 中移除
        IVBTransportTextListener[] self = new IVBTransportTextListener[1];
        self[0] = (error, response) -> {
            listenerVector.removeElement(self[0]);
            if (response == null) {
                return;
            }
            // A null text body becomes an empty byte array, so callers get non-null data whenever
            // a response exists.
            onRequestFinish(response.getRequestId(), error,
                    response.getData() == null ? new byte[0] : response.getData().getBytes(StandardCharsets.UTF_8),
                    innerListener);
        };
        return self[0];
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object.
     */
    public static synchronized HttpRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpRequestManager();
                }
            }
        }
        return sInstance;
    }

    private void onRequestFinish(long requestId, VBTransportError error, byte[] data, IHttpRequestTaskListener listener) {
        if (listener != null) {
            // A null transport error is reported as code -1 with an empty description.
            listener.onFinish(requestId, error == null ? -1 : error.getErrorCode(),
                    error == null ? "" : error.getErrorDesc(), data);
        }
    }

    private long sendRequestWithBytes(VBTransportBytesRequest request, IHttpRequestTaskListener listener) {
        IVBTransportBytesListener bytesListener = buildTransportBytesListener(listener);
        // Registered before sending, so a callback that fires right away still finds its entry to
        // remove.
        listenerVector.add(bytesListener);
        return transportService.sendRequestWithBytes(request, bytesListener);
    }

    private long sendRequestWithForm(VBTransportFormRequest request, IHttpRequestTaskListener listener) {
        IVBTransportTextListener textListener = buildTransportTextListener(listener);
        listenerVector.add(textListener);
        return transportService.sendRequestWithForm(request, textListener);
    }

    /**
     * requestId is the value returned by any of the send methods.
     */
    public void cancelRequest(long requestId) {
        transportService.cancel(requestId);
    }

    @Override
    public void onConnected(APN newAPN) {
        // Connecting and switching networks both reset the transport service.
        transportService.reset();
    }

    /**
     * Losing the connection triggers no action here.
     */
    @Override
    public void onDisconnected(APN oldAPN) {

    }

    @Override
    public void onConnectivityChanged(APN oldAPN, APN newAPN) {
        transportService.reset();
    }

    public long sendGetRequest(String address, IHttpRequestTaskListener listener) {
        // Passes null headers to the header-taking overload.
        return sendGetRequest(address, null, listener);
    }

    public long sendPostRequest(String address, HashMap<String, String> params, IHttpRequestTaskListener listener) {
        return sendPostRequest(address, params, null, listener);
    }

    public long sendGetRequest(String address, Map<String, String> headers, IHttpRequestTaskListener listener) {
        VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.GET);
        request.setAddress(address);
        request.setConnTimeOut(TIME_OUT);
        request.setReadTimeOut(TIME_OUT);
        request.setWriteTimeOut(TIME_OUT);
        request.setDNSTimeOut(TIME_OUT);
        request.setAsyncRequest(true);

        // Headers are merged into any map the new request already holds; only when it has none is
        // the caller's map set directly.
        Map<String, String> oldHeaders = request.getHeader();
        if (oldHeaders != null) {
            oldHeaders.putAll(headers);
        } else {
            request.setHeader(headers);
        }
        return sendRequestWithForm(request, listener);
    }

    public long sendPostRequest(String address, Map<String, String> params, Map<String, String> headers, IHttpRequestTaskListener listener) {
        VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.POST);
        request.setData(params);
        request.setAddress(address);
        request.setConnTimeOut(TIME_OUT);
        request.setReadTimeOut(TIME_OUT);
        request.setWriteTimeOut(TIME_OUT);
        request.setDNSTimeOut(TIME_OUT);
        request.setAsyncRequest(true);
        // Unlike the GET path, the caller's header map replaces whatever the request held.
        request.setHeader(headers);
        return sendRequestWithForm(request, listener);
    }

    public long sendPostRequest(String address, byte[] bytesParams, IHttpRequestTaskListener listener) {
        VBTransportBytesRequest request = new VBTransportBytesRequest();
        // The raw bytes go out as the body; no headers are set on this path.
        request.setAddress(address).setData(bytesParams);
        request.setConnTimeOut(TIME_OUT);
        request.setReadTimeOut(TIME_OUT);
        request.setWriteTimeOut(TIME_OUT);
        request.setDNSTimeOut(TIME_OUT);
        request.setAsyncRequest(true);
        return sendRequestWithBytes(request, listener);
    }
}

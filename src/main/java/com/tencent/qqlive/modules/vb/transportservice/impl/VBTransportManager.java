/*
 * Singleton entry point for sending transport requests. Every typed sendRequestWith… overload goes
 * into one private sendRequest. That method validates the request, assigns an id when none is set,
 * wraps the request in a VBTransportTask and hands it to the shared task manager, then returns the
 * id. Invalid input is reported to the listener as error -30000, and the same value is returned.
 * Cancel and running-state lookups use the same task manager by id. QUIC prober registration and
 * client reset delegate to other singletons.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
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
import com.tencent.qqlive.modules.vb.transportservice.impl.newclient.VBHttpEngineRace;

import java.util.concurrent.atomic.AtomicInteger;

public class VBTransportManager {

    /**
     * One task manager serves every request; cancel and isRunning find tasks here by id.
     */
    private final VBTransportTaskManager mTaskManager = new VBTransportTaskManager();
    /**
     * Feeds only getTransportAutoIncrementId; sendRequest takes its ids from
     * VBTransportRequestAssistant.createRequestId instead.
     */
    private final AtomicInteger mRequestIdGenerator = new AtomicInteger();

    /**
     * Holder idiom: INSTANCE is built during initialization of the holder class, which the JVM
     * performs once, on first access.
     */
    public static VBTransportManager getInstance() {
        return VBTransportManager.VBTransportManagerHolder.INSTANCE;
    }

    /**
     * Runs once, when INSTANCE is created, and warms up the engine race before any request is
     * sent.
     */
    private VBTransportManager() {
        // 预热对应Engine
        VBHttpEngineRace.INSTANCE.onInit();
    }

    /**
     * Reports an invalid request to the listener on the calling thread, with error -30000 and a
     * null result, before returning false. The listener is called in both error cases, so a null
     * listener throws NullPointerException.
     */
    private boolean isLegalArgument(final VBTransportBaseRequest request, IVBTransportBaseListener listener) {
        if (request == null) {
            VBTransportManager.this.loge("sendRequest() request null");
            IllegalArgumentException e = new IllegalArgumentException("request is null");
            VBTransportError error =
                    new VBTransportError(-30000, false, "request is null", e);
            error.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(-30000));
            listener.onRequestFinish(error, null);
            return false;
        }

        // TextUtils.isEmpty is true for both null and "", so a missing address is rejected the
        // same way as an empty one.
        if (TextUtils.isEmpty(request.getAddress())) {
            VBTransportManager.this.loge("sendRequest() request null");
            IllegalArgumentException e = new IllegalArgumentException("request domain is empty");
            VBTransportError error = new VBTransportError(
                    -30000, false, "request domain is empty", e);
            error.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(-30000));
            listener.onRequestFinish(error, null);
            return false;
        }

        return true;
    }

    private void loge(String log) {
        VBTransportLog.e(VBTransportLog.TRANSPORT_MANAGER, log);
    }

    private void logi(String log) {
        VBTransportLog.i(VBTransportLog.TRANSPORT_MANAGER, log);
    }

    private long sendRequest(final VBTransportBaseRequest request, IVBTransportBaseListener listener) {
        if (!isLegalArgument(request, listener)) {
            // The same -30000 code sent to the listener is returned to the caller, so it cannot be
            // mistaken for an id produced by the success path.
            return -30000L;
        }

        // Zero means no id was set; a nonzero id supplied by the caller is kept.
        if (request.getRequestId() == 0) {
            request.setRequestId(VBTransportRequestAssistant.createRequestId());
        }
        VBTransportTask task = new VBTransportTask(request, mTaskManager, listener);
        mTaskManager.execute(task);
        // This id is the key for cancel and isRunning.
        return request.getRequestId();
    }

    public long sendRequestWithForm(final VBTransportFormRequest request, IVBTransportJsonListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithForm(final VBTransportFormRequest request, IVBTransportTextListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithJson(final VBTransportJsonRequest request, IVBTransportJsonListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithJson(final VBTransportJsonRequest request, IVBTransportTextListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithProto(final VBTransportProtoRequest request, IVBTransportProtoListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithMultipart(final VBTransportMultipartRequest request, IVBTransportJsonListener listener) {
        return sendRequest(request, listener);
    }

    public long sendRequestWithBytes(final VBTransportBytesRequest request, IVBTransportBytesListener listener) {
        return sendRequest(request, listener);
    }

    public void cancel(long requestId) {
        // The cast keeps the low 32 bits; for example, 4294967297L becomes 1.
        mTaskManager.cancel((int) requestId);
    }

    /**
     * Compare-and-set loop with wraparound: the value increases by one until it reaches
     * Integer.MAX_VALUE, and the call after that returns 0. For example, a fresh counter returns
     * 1, and a counter at 2147483647 returns 0.
     */
    public synchronized int getTransportAutoIncrementId() {
        int oldValue;
        int newValue;
        do {
            oldValue = mRequestIdGenerator.get();
            if (oldValue >= Integer.MAX_VALUE) {
                newValue = 0;
            } else {
                newValue = oldValue + 1;
            }
        } while (!mRequestIdGenerator.compareAndSet(oldValue, newValue));
        logi("getTransportAutoIncrementId() request id:" + newValue);
        return newValue;
    }

    public boolean unregisterQUICReachabilityProber(String key) {
        return VBTransportQuicUsabilityManager.getInstance().unregisterQUICReachabilityProber(key);
    }

    public boolean registerQUICReachabilityProber(String key, VBTransportQuicReachabilityProber prober) {
        return VBTransportQuicUsabilityManager.getInstance().registerQUICReachabilityProber(key, prober);
    }

    /**
     * Returns false when the task manager has no task for the id, for example after cancel or for
     * an id that was never sent.
     */
    public boolean isRunning(int requestId) {
        VBTransportTask task = mTaskManager.getTask(requestId);
        if (task == null) {
            logi("isRunning() request id:" + requestId + " task not exists");
            return false;
        }
        return task.isRunning();
    }

    /**
     * Resets both the QUIC client and the HTTP client.
     */
    public void reset() {
        VBTransportQUICClient.getInstance().reset();
        VBTransportHttpClient.getInstance().reset();
    }

    /**
     * Exists only to hold INSTANCE so that the manager is created lazily.
     */
    public static class VBTransportManagerHolder {
        private static final VBTransportManager INSTANCE = new VBTransportManager();

        private VBTransportManagerHolder() {
        }
    }
}

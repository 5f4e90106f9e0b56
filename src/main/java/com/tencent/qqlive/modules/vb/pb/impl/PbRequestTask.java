/*
 * Runs one PB request from encode to callback. run registers with the PbTaskListener, validates
 * the request, encodes it with the PbCodec through the InterceptorChain and hands a RequestPacket
 * to the PbRequestHandler. The handler answers through onResult, which decodes the body and calls
 * deliverResult; deliverResult calls the weakly held RequestCallback, then tells the listener the
 * task is finished. The volatile state is checked between stages, so cancel() from another thread
 * stops further work. Stats from PbStatManager are filled after delivery.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResponseResult;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;
import com.tencent.qqlive.modules.vb.pb.export.RequestCallback;
import com.tencent.qqlive.modules.vb.pb.export.RequestStat;
import com.tencent.qqlive.modules.vb.transportservice.api.RequestMetrics;

import java.lang.ref.WeakReference;
import java.util.Map;

class PbRequestTask<R extends Message, T extends Message>
        implements ResultCallback, Runnable {

    /**
     * Set by PbThreadManager.submit before run; used for stats, cancel and callbacks.
     */
    private int requestId;
    /**
     * Taken at construction, so the cost recorded in deliverResult includes time spent waiting in
     * the executor.
     */
    private long startTime;
    /**
     * Weak, so a caller that drops its callback gets no result, but delivery still finishes the
     * task.
     */
    private WeakReference<RequestCallback<R, T>> callback;
    /**
     * Volatile, so a cancel from another thread is seen by the unlocked isCanceled checks. Pending
     * becomes Running only in run's synchronized block, or Canceled through cancel().
     */
    private volatile VBPBTaskState state;
    private PbTaskListener listener;
    private PbCodec<R, T> codec;
    private PbRequestHandler requestHandler;
    private Map<String, Object> extras;
    private R request;
    private String requestDesc;

    PbRequestTask(R request, Map<String, Object> extras, PbCodec<R, T> codec,
                  PbRequestHandler requestHandler, RequestCallback<R, T> callback,
                  PbTaskListener listener) {
        this.requestDesc = PbServiceUtils.getLogTag(request);
        this.startTime = System.currentTimeMillis();
        this.callback = new WeakReference<>(callback);
        this.listener = listener;
        this.state = VBPBTaskState.Pending;
        this.codec = codec;
        this.requestHandler = requestHandler;
        this.extras = extras;
        this.request = request;
    }

    void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    void cancel() {
        PbLogHolder.logInfo("NXNetwork_PB_PBTask", requestDesc + "cancel request");
        // The lock pairs with run's check-then-set, so a cancel cannot slip in between that check
        // and the move to Running.
        synchronized (this) {
            state = VBPBTaskState.Canceled;
        }
        // The handler is asked to cancel even if the request was never sent.
        requestHandler.cancelRequest(requestId);
    }

    @Override
    public void run() {
        // Called before the cancel check so the listener records this task and creates its stat
        // first. PbThreadManager can only find the task for cancellation after this call.
        listener.onTaskStart(this, requestId);
        if (isCanceled()) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "request task is canceled");
            return;
        }

        // validate returns a code; any nonzero value fails the task with -864 and a
        // RuntimeException before anything is encoded.
        boolean isSuccess = isSuccess(PbServiceUtils.validate(request));
        if (!isSuccess) {
            RequestStat stat = PbStatManager.getInstance().getStat(requestId);
            final int redirectErrCode = -864;
            RuntimeException e = new RuntimeException("PB 路由错误");
            deliverResult(requestId, redirectErrCode, null, e);
            reportError(stat, redirectErrCode);
            return;
        }
        synchronized (this) {
            if (isCanceled()) {
                PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "request task is canceled");
                return;
            }
            state = VBPBTaskState.Running;
        }

        Map<String, String> busiExtra = null;
        if (extras != null) {
            // Unchecked cast: a value under BUSI_EXTRA_DATA that is not a Map throws
            // ClassCastException here.
            busiExtra = (Map<String, String>) extras.get("BUSI_EXTRA_DATA");
        }
        InterceptorChain interceptor = InterceptorChain.getInstance();
        byte[] requestBytes = codec.encode(requestId, request, busiExtra, interceptor);

        // Checked again after encoding, so a cancel that arrives during encode stops the send.
        if (isCanceled()) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "request task is canceled");
            return;
        }

        RequestPacket requestPacket = new RequestPacket();
        requestPacket.setPayload(requestBytes);
        requestPacket.setRequestType(requestId);
        requestPacket.setRequestId(requestDesc);

        // Passes this task as the ResultCallback; the handler's answer arrives in onResult.
        requestHandler.sendRequest(requestPacket, PbRequestTask.this, extras);
    }

    @Override
    public void onResult(NetworkErrorInfo error, ResponseResult response) {
        // A canceled task returns without deliverResult, so neither the callback nor
        // onTaskFinished runs from here.
        if (isCanceled()) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "response task is canceled," + requestId);
            return;
        }

        // A null error means success, since errCode stays 0.
        int errCode = 0;
        String errMsg = "";
        if (error != null) {
            errCode = error.getCode();
            errMsg = error.getMessage();
        }
        boolean isSuccess = isSuccess(errCode);
        if (!isSuccess) {
            Throwable throwable = error != null ? error.getError() : null;
            PbLogHolder.logWarning("NXNetwork_PB_PBTask", requestDesc + "response err code: " + errCode + " ,err message: " + errMsg);
            // Fetched before deliverResult, because deliverResult ends in onTaskFinished, which in
            // PbThreadManager removes the stat for this id.
            RequestStat stat = PbStatManager.getInstance().getStat(requestId);
            deliverResult(requestId, errCode, null, throwable);
            reportNetwork(stat, response);
            return;
        }

        if (isCanceled()) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "response task is canceled," + requestId);
            return;
        }
        InterceptorChain interceptor = InterceptorChain.getInstance();
        byte[] responseBytes = response.getResponseBody();
        PbDecodeResult<T> decodeResult = codec.decode(responseBytes, interceptor);
        // A null decode result also leaves code 0 below, so the callback gets onResponse with a
        // null message.
        T responseMessage = decodeResult != null ? decodeResult.getMessage() : null;

        if (isCanceled()) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "response task is canceled," + requestId);
            return;
        }
        int code = 0;
        Throwable error2 = null;
        if (decodeResult != null) {
            code = decodeResult.getCode();
            error2 = decodeResult.getError();
        }
        RequestStat stat = PbStatManager.getInstance().getStat(requestId);
        deliverResult(requestId, code, responseMessage, error2);

        reportNetwork(stat, response);
    }

    private void deliverResult(int requestId, int code, T response, Throwable error) {
        long costTime = System.currentTimeMillis() - startTime;
        PbStatManager.getInstance().setRequestId(requestId, costTime);
        // Code 0 goes to onResponse; any other code goes to onError with the same request and a
        // response that may be null.
        boolean isSuccess = isSuccess(code);
        if (isSuccess) {
            RequestCallback<R, T> callback2 = callback.get();
            if (callback2 != null) {
                callback2.onResponse(requestId, request, response);
            }
        } else {
            RequestCallback<R, T> callback2 = callback.get();
            if (callback2 != null) {
                callback2.onError(requestId, code, request, response, error);
            }
        }
        // Runs whether or not a callback was found, so the listener releases this id after every
        // delivery.
        listener.onTaskFinished(requestId);
    }

    private boolean isSuccess(int code) {
        return code == 0;
    }

    private boolean isCanceled() {
        return state == VBPBTaskState.Canceled;
    }

    private void reportError(RequestStat stat, int redirectErrCode) {
        stat.setRedirectCount(redirectErrCode);
        reportNetwork(stat, null);
    }

    /**
     * A null stat is only logged. A null response fills the stat with null report info and
     * metrics.
     */
    private void reportNetwork(RequestStat stat, ResponseResult response) {
        if (stat == null) {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "pb report info is null, request id : " + requestId);
            return;
        }
        NetworkReportInfo networkReportInfo = null;
        RequestMetrics requestMetrics = null;
        if (response != null) {
            networkReportInfo = response.getReportInfo();
            requestMetrics = response.getTransportError();
        } else {
            PbLogHolder.logDebug("NXNetwork_PB_PBTask", requestDesc + "network report info is null, request id : " + requestId);
        }
        PbStatFiller.fillStats(stat, networkReportInfo, requestMetrics);
    }
}

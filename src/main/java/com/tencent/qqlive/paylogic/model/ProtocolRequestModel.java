/*
 * Generic base for models with one tracked protocol request. sendRequest hands the request to the
 * config proxy with the model as callback and remembers the returned id; onProtocolRequestFinish
 * turns the reply into one error code and an optional typed response, queues delivery to the
 * ResultListener on the main thread, and then forgets the id if it is still current. Subclasses
 * supply parseResponseCode to read the server's own result code from a successful reply.
 */
package com.tencent.qqlive.paylogic.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.support.PayLog;

public abstract class ProtocolRequestModel<Request, Response> implements ProtocolListener {

    /**
     * Id of the request in flight, or -1; set and cleared under this object's monitor.
     */
    private int requestId = -1;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultListener<JceResponse> {
        void onResult(int id, int errorCode, JceResponse response);
    }

    private ResultListener<Response> resultListener = null;

    public void setResultListener(ResultListener<Response> resultListener) {
        this.resultListener = resultListener;
    }

    protected int sendRequest(Request request) {
        synchronized (this) {
            requestId = PayLogicConfig.getConfigProxy().sendRequest(request, this);
            return requestId;
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, Object requestObject, Object responseObject) {
        PayLog.info("GetVideoPayInfoModel", "onProtocolRequestFinish：errorCode:" + errorCode);
        // Success with a body means the server's code decides; the body is passed on even when
        // that code is an error.
        if (errorCode == PayLogicConfig.getLogicConstProxy().getSuccessCode() && responseObject != null) {
            int realErrorCode = parseResponseCode((Response) responseObject);
            // The cancel code inside a successful reply is reported as an event and logged before
            // delivery.
            if (realErrorCode == PayLogicConfig.getLogicConstProxy().getCancelCode()) {
                PayLogicConfig.getReportProxy().reportEvent("PayModel.onVideoPayInfoRequestFinish");
                PayLog.info("GetVideoPayInfoModel", "PayModel.onVideoPayInfoRequestFinish 票据失效");
            }
            sendLoadFinishMessage(requestId, realErrorCode, (Response)responseObject);
        } else {
            if(responseObject == null) {
                errorCode = PayLogicConfig.getLogicConstProxy().getCopyrightErrorCode();
            }
            sendLoadFinishMessage(requestId, errorCode, null);
        }
        synchronized (this) {
            // Only a matching id is cleared, so a late reply for an older request does not forget
            // a newer one still in flight.
            if (this.requestId == requestId) {
                this.requestId = -1;
            }
        }
    }

    private void sendLoadFinishMessage(final int requestId, final int errorCode, final Response response) {
        PayLog.info("GetVideoPayInfoModel", "videoPayInfoLoadFinishSendMessage：errorCode:" + errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, so one set or cleared after the reply
                // decides who receives it.
                if(resultListener != null){
                    resultListener.onResult(requestId, errorCode, response);
                }
            }
        });
    }


    public void cancelRequest() {
        if (requestId != -1) {
            PayLogicConfig.getConfigProxy().cancelRequest(requestId);
        }
    }

    protected abstract int parseResponseCode(Response response);
}

/*
 * Forwards a protobuf request's success or failure to the stored ad protocol listener, then
 * removes that listener from the requester's listener collection.
 */
package com.tencent.qqlive.pbservice;

import com.squareup.wire.Message;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;

import pbcallback.RequestCallback;

class QAdPBDefaultRequester$1 implements RequestCallback<Message, Message> {
    /**
     * When listener is null, both callbacks do nothing and nothing is removed.
     */
    public IQAdPbProtocolListener listener;
    public QAdPBDefaultRequester requester;

    @Override
    public void onFailure(int reqId, int errorCode, Message request, Message response, Throwable t) {
        if (this.listener != null) {
            this.listener.onPbResponseFail(reqId, request, response, errorCode);
            // Removal comes after notification, on failure as on success.
            QAdPBDefaultRequester.getListenerCallbacks(this.requester).remove(this.listener);
        }
    }

    @Override
    public void onSuccess(int reqId, Message request, Message response) {
        if (this.listener != null) {
            this.listener.onPbResponseSucc(reqId, request, response);
            QAdPBDefaultRequester.getListenerCallbacks(this.requester).remove(this.listener);
        }
    }
}

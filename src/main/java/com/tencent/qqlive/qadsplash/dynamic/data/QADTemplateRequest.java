/*
 * Sends one Jce protocol request under a fixed request id and passes its outcome to registered
 * callbacks. sendRequest gives the request to QAdRequestHelper with this object as the protocol
 * listener, so completion arrives in onProtocolRequestFinish. That method picks success or failure
 * and notifies the callbacks through mListenerMgr, and cancel uses the same id to stop the
 * request.
 */
package com.tencent.qqlive.qadsplash.dynamic.data;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.ArrayList;

public class QADTemplateRequest<Response extends JceStruct> implements IQAdProtocolListener {

    @SuppressWarnings("unused")
    private static String TAG = "QADTemplateRequest";

    /**
     * The same id is used both to send and to cancel; it stays -1 until the constructor sets it.
     */
    private int mRequestId = -1;
    private ListenerMgr<Callback<Response>> mListenerMgr = new ListenerMgr<Callback<Response>>();

    public QADTemplateRequest(int requestId) {
        mRequestId = requestId;
    }

    private void notifyLoadFailed(final int errCode) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Callback<Response>>() {
            @Override
            public void onNotify(Callback<Response> listener) {
                listener.onLoadFail(errCode);
            }
        });
    }

    private void notifyLoadSucess(final Response response) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Callback<Response>>() {
            @Override
            public void onNotify(Callback<Response> listener) {
                listener.onLoadSuccess(response);
            }
        });
    }

    public void cancel() {
        QAdRequestHelper.cancelRequest(mRequestId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProtocolRequestFinish(int uniqueSeq, int errCode, JceStruct request, JceStruct response) {
        if (errCode == 0 && response != null) {
            notifyLoadSucess((Response) response);
        } else {
            notifyLoadFailed(errCode);
        }
    }

    public void registerListener(Callback<Response> callback) {
        mListenerMgr.register(callback);
    }

    public void sendRequest(JceStruct request) {
        QAdRequestHelper.sendJceRequestNoContext(mRequestId, request, this);
    }

    public interface JceToArrayListStrategy<T> {
        ArrayList<T> convert(JceStruct jceStruct);
    }
    public interface Callback<Response> {
        void onLoadSuccess(Response rsp);

        void onLoadFail(int errCode);
    }
}

/*
 * Requests pause-screen ads over JCE and passes the result to a single callback. doRequest keeps
 * the request so sendRequest can send it. onProtocolRequestFinish saves the ad cookie on success
 * before handing the result to the AdCommonModel base. The constructor registers the instance as
 * its own IModelListener, and its onLoadFinish forwards to the caller's callback.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

public class QAdPauseModel extends AdCommonModel<AdPauseResponse> implements AbstractModel.IModelListener {

    private static final String TAG = "QAdPauseModel";

    private OnModelLoadFinishCallback mListener;
    /**
     * Holds the last successful response and is never cleared, so a later failure still reports
     * it.
     */
    private AdPauseResponse mResponse;

    private AdPauseRequest mRequest = null;


    public QAdPauseModel(OnModelLoadFinishCallback listener) {
        mListener = listener;
        register(this);
    }

    private void saveCookie(AdPauseResponse response) {
        if (response == null || TextUtils.isEmpty(response.adCookie)) {
            return;
        }
        QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
        QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
    }

    public interface OnModelLoadFinishCallback {

        void onLoadFinish(int errorCode, boolean isCache, AdPauseResponse response);

    }

    /**
     * A null request is ignored and nothing is sent; otherwise the request is stored first,
     * because sendRequest reads mRequest.
     */
    public void doRequest(final AdPauseRequest request){
        QAdLog.i(TAG, "doRequest");
        if (request != null) {
            mRequest = request;
            sendRequest();
        }
    }

    @Override
    public Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct jCERequest,
                                        JceStruct jCEResponse) {
        QAdLog.i(TAG, "onProtocolRequestFinish requestId = " + jCERequest + " errCode = " +
                errorCode);
        if (errorCode == 0
                && jCEResponse instanceof AdPauseResponse) {
            // The cookie is saved before the base class processes the result, and only when the
            // response has the expected type.
            saveCookie((AdPauseResponse) jCEResponse);
        }
        super.onProtocolRequestFinish(requestId, errorCode, jCERequest, jCEResponse);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode + " isCache = " + isCache);
        // mResponse is replaced only on success. On failure the listener gets the error code
        // together with the previous successful response, or null if none has arrived yet.
        if (errCode == 0 && data != null && data instanceof AdPauseResponse) {
            mResponse = (AdPauseResponse) data;
        }

        OnModelLoadFinishCallback listener = mListener;
        if (listener != null) {
            listener.onLoadFinish(errCode, isCache, mResponse);
        }
    }
}

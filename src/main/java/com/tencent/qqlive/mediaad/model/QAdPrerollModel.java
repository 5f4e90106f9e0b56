/*
 * Requests pre-roll video ads over JCE and passes the response to a replaceable callback. Before
 * each send, sendRequest adds a scene description to the request, based on whether the page info
 * names the detail page. The in-flight request id is tracked so cancel can abort it. cancel also
 * drops the listener, which stops later results from being delivered. Results reach the listener
 * through handleResponseData, called from onProtocolRequestFinish; the IModelListener onLoadFinish
 * only logs.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.network.manager.QAdRequestManager;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.request.RequestContextLoadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdPrerollModel extends AdCommonModel<AdInsideVideoResponse> implements AbstractModel.IModelListener {
    private static final String TAG = "QAdPrerollModel";
    private OnModelLoadFinishCallback mListener;
    public static final int INVALID_REQUEST_ID = -1;
    private AdInsideVideoResponse mResponse = null;
    /**
     * INVALID_REQUEST_ID while nothing is in flight; set by sendRequest and reset by cancel or by
     * a finished request.
     */
    private int mRequestId = INVALID_REQUEST_ID;
    private AdInsideVideoRequest mRequest = null;

    /** 是否持有外界的请求context */
    private boolean mHoldContext = false;

    public QAdPrerollModel(OnModelLoadFinishCallback listener, boolean holdContext) {
        mListener = listener;
        mHoldContext = holdContext;
        register(this);
    }

    public interface OnModelLoadFinishCallback {

        void onLoadFinish(int errorCode, boolean isCache, AdInsideVideoResponse response);

    }

    /**
     * 取消网络请求
     */
    @Override
    public synchronized void cancel() {
        if (mRequestId != INVALID_REQUEST_ID) {
            QAdRequestManager.getInstance().cancel(mRequestId);
            mRequestId = INVALID_REQUEST_ID;
        }
        mListener = null;
    }

    /**
     * Replaces the current listener, even with null, before sending.
     */
    public int doRequest(final AdInsideVideoRequest request, final OnModelLoadFinishCallback listener){
        QAdLog.i(TAG, "doRequest");
        mListener = listener;
        return doRequest(request);
    }

    /**
     * Returns 0 for a null request, otherwise the request id, or INVALID_REQUEST_ID (-1) if
     * sending ran out of memory.
     */
    public int doRequest(final AdInsideVideoRequest request){
        QAdLog.i(TAG, "doRequest");
        if (request != null) {
            mRequest = request;
            return (int) sendRequest();
        }

        return 0;
    }

    @Override
    public Object sendRequest() {
        QAdLog.i(TAG, "sendRequest");
        try {
            // Runs before sending because it mutates mRequest, creating adSdkRequestInfo if absent
            // and setting its adSceneDesc.
            assignDataPortrait();
            mRequestId = QAdRequestManager.getInstance().sendJceRequest(mRequest, this);
            return mRequestId;
        } catch (OutOfMemoryError e) {
            return INVALID_REQUEST_ID;
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct jCERequest,
                                        JceStruct jCEResponse) {
        QAdLog.i(TAG, "call-ad, onProtocolRequestFinish errCode = " + errorCode);
        // The id is cleared first, so a later cancel does not target a request that has already
        // completed.
        mRequestId = INVALID_REQUEST_ID;
        handleResponseData(errorCode, jCEResponse);
        super.onProtocolRequestFinish(requestId, errorCode, jCERequest, jCEResponse);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object data) {
        QAdLog.i(TAG, "onLoadFinish errCode = " + errCode);
    }

    private void fakeResponse() {
        AdInsideVideoResponse response = new AdInsideVideoResponse();
        onLoadFinish(this, 0, false, response);
    }

    /**
     * The listener is notified before the cookie is saved, and isCache is always false here. As in
     * the pause model, a failure passes the last successful response rather than null.
     */
    private void handleResponseData(int errCode, Object data) {
        boolean isSucState = false;
        if (errCode == 0 && data != null && data instanceof AdInsideVideoResponse) {
            mResponse = (AdInsideVideoResponse) data;
            isSucState = true;
        }

        // Read into a local so a concurrent cancel that nulls mListener cannot cause a null
        // dereference between the check and the call.
        OnModelLoadFinishCallback listener = mListener;
        if (listener != null) {
            listener.onLoadFinish(errCode, false, mResponse);
        }

        if (isSucState) {
            saveCookie(mResponse);
        }
    }

    private void saveCookie(AdInsideVideoResponse response) {
        if (response == null || TextUtils.isEmpty(response.adCookie)) {
            return;
        }
        QAdLog.d(TAG, "saveCookie, response cookie=" + response.adCookie);
        QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
    }

    private void assignDataPortrait() {
        if (mRequest == null) {
            return;
        }
        String flowId = null;
        AdVideoInfo adVideoInfo = mRequest.adVideoInfo;
        if (adVideoInfo != null) {
            flowId = adVideoInfo.flowId;
        }

        if (mRequest.adSdkRequestInfo == null) {
            mRequest.adSdkRequestInfo = new AdSdkRequestInfo();
        }
        // qadType is 1 on the detail page and -1 otherwise; flowId stays null when the request has
        // no video info.
        mRequest.adSdkRequestInfo.adSceneDesc = QAdDataPortraitManager.getInstance().getJceAdSceneDesc(new RequestContextLoadInfo.Builder().qadType(isDetailPage()? 1 : -1).flowId(flowId).build());
    }

    /**
     * cur_pg holds a JSON string, and only a pgid equal to "page_detail" counts:
     * {"pgid":"page_detail"} gives true. Missing page info, an empty value, malformed JSON or any
     * other pgid all give false.
     */
    private boolean isDetailPage() {
        if (mRequest == null || mRequest.adPageInfo == null || mRequest.adPageInfo.extraInfo == null) {
            return false;
        }
        String pageInfo = mRequest.adPageInfo.extraInfo.get("cur_pg");
        if (TextUtils.isEmpty(pageInfo)) {
            return false;
        }

        String pgId = "";
        try {
            JSONObject jsonObject = new JSONObject(pageInfo);
            pgId = jsonObject.optString("pgid");
        } catch (JSONException e) {
            QAdLog.e(TAG, "isDetailPage, parse failed");
            return false;
        }

        return "page_detail".equals(pgId);
    }

}

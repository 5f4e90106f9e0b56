/*
 * Sends pause-ad requests and delivers the outcome to a PauseCallback. The ad cookie is saved in
 * onProtocolRequestFinish before control passes to the base class. onLoadFinish reports errCode,
 * the cache flag and the last successful response.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdPauseModel extends AbstractProtocolRequest<AdPauseResponse> implements AbstractModel.IModelListener {

    /** 回复 */
    private AdPauseResponse response;

    /** 请求 */
    private AdPauseRequest request = null;

    /** 回调 */
    private PauseCallback callback;

    /**
     * 构造方法
     */
    public AdPauseModel(PauseCallback callback) {
        this.callback = callback;
        // Makes this instance the listener for its own loads.
        register(this);
    }

    /**
     * 执行请求
     */
    public void doRequest(AdPauseRequest request) {

        QAdLog.info("QAdPauseModel", "doRequest");

        if (request != null) {
            this.request = request;

            sendRequest();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object respObj) {

        QAdLog.info("QAdPauseModel", "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        // On failure the response field is not cleared, so the callback can receive an earlier
        // successful response or null.
        if (errCode == 0 && respObj != null && respObj instanceof AdPauseResponse) {
            response = (AdPauseResponse) respObj;
        }

        if (callback != null) {
            callback.onResult(errCode, isCache, response);
        }
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        QAdLog.info("QAdPauseModel", "onProtocolRequestFinish requestId = " + request + " errCode = " + errCode);
        // Saves the cookie as soon as a successful protocol response arrives, before the base
        // class handles the result.
        if (errCode == 0 && response instanceof AdPauseResponse) {
            saveCookie((AdPauseResponse) response);
        }
        super.onProtocolRequestFinish(requestId, errCode, request, response);
    }

    private void saveCookie(AdPauseResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.debug("QAdPauseModel", "saveCookie");
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    @Override
    protected Object sendRequest() {

        QAdLog.info("QAdPauseModel", "sendRequest");

        int requestId = AdRequestHelper.sendRequest(request, this);

        return requestId;
    }

    /**
     * 回调
     *
     */
    public interface PauseCallback {
        void onResult(int errCode, boolean isCache, AdPauseResponse response);
    }
}

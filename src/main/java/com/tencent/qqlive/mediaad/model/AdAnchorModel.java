/*
 * Requests inside-anchor ads through AdRequestHelper, with this model as its own load listener.
 * doRequest stores the request and returns the request id. onLoadFinish keeps a successful
 * response, reports every result to the AnchorCallback, and then stores the response's ad cookie.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdAnchorModel extends AbstractProtocolRequest<AdInsideAnchorResponse> implements AbstractModel.IModelListener {

    private AnchorCallback callback;

    /** 回复 */
    private AdInsideAnchorResponse response = null;

    /** 请求 */
    private AdInsideAnchorRequest request = null;

    private boolean prefetch;

    private boolean allowCache;

    public AdAnchorModel(AnchorCallback callback, boolean prefetch) {

        this.callback = callback;
        this.prefetch = prefetch;

        // Registers this instance as its own listener, so onLoadFinish receives the results of its
        // requests.
        register(this);
    }

    /**
     * A null request sends nothing and returns 0. Otherwise the id from sendRequest is unboxed,
     * and allowCache is stored only to be echoed back in the callback.
     */
    public int doRequest(AdInsideAnchorRequest request, boolean allowCache) {

        QAdLog.info("QAdAnchorModel", "doRequest");

        if (request != null) {
            this.request = request;

            this.allowCache = allowCache;

            return (Integer) sendRequest();
        }

        return 0;
    }

    @Override
    protected Object sendRequest() {

        QAdLog.info("QAdAnchorModel", "sendRequest");
        int requestId = prefetch ? AdRequestHelper.sendRequest(request, this) : AdRequestHelper.sendRequest(request, this);

        return requestId;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object respObj) {

        QAdLog.info("QAdAnchorModel", "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        boolean isSuccess = false;

        // The field changes only on success. After a failure the callback gets the response from
        // the last success, or null if there was none.
        if (errCode == 0 && respObj != null && respObj instanceof AdInsideAnchorResponse) {
            response = (AdInsideAnchorResponse) respObj;
            isSuccess = true;
        }

        if (callback != null) {
            callback.onResult(errCode, isCache, response, allowCache);
        }

        // The cookie is saved after the callback returns, and only for a response accepted in this
        // call.
        if (isSuccess) {
            saveCookie(response);
        }
    }

    private void saveCookie(AdInsideAnchorResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.debug("QAdAnchorModel", "saveCookie");
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public interface AnchorCallback {
        void onResult(int errCode, boolean isCache, AdInsideAnchorResponse response, boolean allowCache);
    }
}

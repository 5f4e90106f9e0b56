/*
 * Sends pre-roll video ad requests and reports the result through a PrerollCallback. The model
 * listens to its own loads. onLoadFinish keeps a successful response, calls back, and then saves
 * the response's ad cookie. cancel detaches the callback so later results are not delivered.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdPrerollModel extends AbstractProtocolRequest<AdInsideVideoRequest> implements AbstractModel.IModelListener {

    private PrerollCallback callback;

    /** 回复 */
    private AdInsideVideoResponse response = null;

    /** 请求 */
    private AdInsideVideoRequest request = null;

    private boolean allowCache;

    /**
     * 构造方法
     *
     */
    public AdPrerollModel(PrerollCallback callback, boolean allowCache) {
        this.callback = callback;
        this.allowCache = allowCache;
        register(this);
    }

    /**
     * 执行请求
     *
     */
    public int doRequest(AdInsideVideoRequest request) {

        QAdLog.info("QAdPrerollModel", "doRequest");

        if (request != null) {
            this.request = request;

            // Returns the request id, or 0 when the request is null. It is -1 when sending ran out
            // of memory.
            return (Integer) sendRequest();
        }

        return 0;
    }

    @Override
    public synchronized void cancel() {
        super.cancel();
        callback = null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object respObj) {

        QAdLog.info("QAdPrerollModel", "onLoadFinish errCode = " + errCode + " isCache = " + isCache);

        boolean isSuccess = false;

        // After a failure the callback receives the last successful response, or null if none has
        // arrived yet.
        if (errCode == 0 && respObj != null && respObj instanceof AdInsideVideoResponse) {
            response = (AdInsideVideoResponse) respObj;
            isSuccess = true;
        }

        if (callback != null) {
            callback.onResult(errCode, isCache, response);
        }

        if (isSuccess) {
            saveCookie(response);
        }
    }

    @Override
    protected Object sendRequest() {

        QAdLog.info("QAdPrerollModel", "sendRequest");

        try {
            return allowCache ? AdRequestHelper.sendRequest(request, this) : AdRequestHelper.sendRequest(request, this);
        } catch (OutOfMemoryError e) {
            return -1;
        }
    }

    private void saveCookie(AdInsideVideoResponse response) {
        if (response != null && !TextUtils.isEmpty(response.adCookie)) {
            QAdLog.debug("QAdPrerollModel", "saveCookie");
            QADCoreCookie.getInstance().saveCookiePersistent(response.adCookie);
        }
    }

    public interface PrerollCallback {
        void onResult(int errCode, boolean isCache, AdInsideVideoResponse response);
    }
}

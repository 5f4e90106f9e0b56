/*
 * Sends an ad request for offline info through an AdPrerollModel and reports the result to an
 * optional callback. Nothing is sent, and no callback fires, when the request or its offline info
 * is null or no network is available. Success needs both the model's error code and the response's
 * own errCode to be zero.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.mediaad.model.AdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class AnchorRequestMaker {

    public interface ResultCallback {
        void onSuccess(AdInsideVideoResponse response);
        void onFailure(int errorCode);
    }

    public static void requestOfflineAdInfo(final AdInsideVideoRequest request,
                                            final ResultCallback callback) {
        // All three early exits return without calling the callback, so a caller waiting on it
        // gets no answer in these cases.
        if (request == null || request.adOfflineInfo == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            return;
        }
        request.adOfflineInfo.offlineVideoType = 4;
        QAdLog.i("AnchorRequestMaker", "requestOfflineAdInfo");
        final AdPrerollModel adModel = new AdPrerollModel(new AdPrerollModel.PrerollCallback() {
            @Override
            public void onResult(int errCode, boolean expired, AdInsideVideoResponse response) {
                QAdLog.i("AnchorRequestMaker", "[PreOffline] onLoadFinish, response=" + AdUtil.toJson(response));
                // onFailure receives the model's errCode, which is 0 when only the response is
                // null or carries its own nonzero errCode.
                if (errCode != 0 || response == null || response.errCode != 0) {
                    if (callback != null) {
                        callback.onFailure(errCode);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, false);
        adModel.doRequest(request);
    }

}

/*
 * Sends a pre-offline ad request and hands the outcome to a listener.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPrerollOfflineRequestMaker {

    private static final String TAG = "AnchorRequestMaker";

    public static void requestOfflineAdInfo(AdInsideVideoRequest requestInfo, final RequestOfflineAdListener listener) {
        // Returns without a request or any callback when the request or its offline info is
        // missing, or when no network is available.
        if (requestInfo == null || requestInfo.adOfflineInfo == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            return;
        }

        QAdLog.i(TAG, "requestOfflineAdInfo");
        QAdPrerollModel model = new QAdPrerollModel((errCode, isCache, response) -> {
            QAdLog.i(TAG, "[PreOffline] onLoadFinish, response=" + QADUtil.toJson(response));
            // Success needs both the load code and the response's own errCode to be 0. Otherwise
            // the fail callback gets the load code and the response, which may be null; a null
            // listener simply drops the result.
            if (errCode == 0 && response != null && response.errCode == 0) {
                if (listener != null) {
                    listener.onRequestAdSuccess(response);
                }
            } else {
                if (listener != null) {
                    listener.onRequestAdFail(errCode, response);
                }
            }
        }, false);
        model.doRequest(requestInfo);
    }

    public interface RequestOfflineAdListener {

        void onRequestAdFail(int errCode, AdInsideVideoResponse response);

        void onRequestAdSuccess(AdInsideVideoResponse response);
    }
}

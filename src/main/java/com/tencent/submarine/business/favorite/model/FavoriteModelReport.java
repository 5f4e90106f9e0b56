/*
 * Links favorite requests to the service report: a start records a request id with a report type,
 * and an end closes that id with an error code.
 */
package com.tencent.submarine.business.favorite.model;

import com.tencent.submarine.business.mvvm.fragment.RequestTimeRecorder;
import com.tencent.submarine.business.servicereport.ServiceReportHelper;
import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;

class FavoriteModelReport {

    public FavoriteModelReport() {
    }

    public static void startRequest(int requestId, int type) {
        RequestTimeRecorder.startRequest(requestId, type);
    }

    public static void endRequest(int requestId, int errorCode) {
        PBRequestReportParams params = RequestTimeRecorder.endRequest(requestId, errorCode, "");
        // A null result from the recorder means nothing is forwarded to the favorite report.
        if (params != null) {
            ServiceReportHelper.doFavoriteReport(params);
        }
    }
}

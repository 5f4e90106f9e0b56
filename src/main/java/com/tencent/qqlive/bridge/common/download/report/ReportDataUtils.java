/*
 * Maps a download state to the route code put in reports, and tells whether a download used the
 * YYB route without P2P.
 */
package com.tencent.qqlive.bridge.common.download.report;

import com.tencent.qqlive.bridge.info.download.QADDownloadRoute;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;

class ReportDataUtils {
    // 上报的下载通道：1 P2P，3 应用宝，2 URL直接下载
    public static String getReportDownloadRoute(QADStateInfo state) {
        String downloadRoute;
        // P2P is checked first, so a P2P state on the YYB route still reports "1".
        if (state.isP2PDownload()) {
            downloadRoute = String.valueOf(1);
        } else if (QADDownloadRoute.DOWNLOAD_TYPE_YYB == state.getDownloadRoute()) {
            downloadRoute = String.valueOf(3);
        } else {
            downloadRoute = String.valueOf(2);
        }
        return downloadRoute;
    }

    public static boolean isQQdownloader(QADStateInfo stateInfo) {
        // True exactly when getReportDownloadRoute would return "3".
        return QADDownloadRoute.DOWNLOAD_TYPE_YYB == stateInfo.getDownloadRoute() && !stateInfo.isP2PDownload();
    }
}

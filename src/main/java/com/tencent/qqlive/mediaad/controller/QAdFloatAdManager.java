/*
 * Static helpers that turn a float ad's protobuf order data into click, empty and exposure
 * reports. doClick packs the action, order and share items into a click info object with fixed
 * settings and passes it to the shared click handler. doEmptyReport forwards to the exposure
 * checker, and doExposure picks an action type and parameter from the exposure type before sending
 * a standard exposure report. No state is kept between calls.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadexposure.ExposureChecker;
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler;
import com.tencent.qqlive.qadreport.adclick.QAdClickInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;

public class QAdFloatAdManager {

    public static void doClick(AdAction adAction, 
                               AdOrderItem adOrderItem,
                               AdShareItem adShareItem,
                               Context context) {
        // Download state 0, direct download off and an empty request id are the same on every
        // click; only the action, order and share items change with the caller.
        QAdClickInfo qAdClickInfo = new QAdClickInfo.Builder()
                            .setAdAction(adAction)
                            .setAdOrderItem(adOrderItem)
                            .setDownloadState(0)
                            .setReportActionType(1014)
                            .setReportThirdParty(true)
                            .setRequestId("")
                            .setNeedDownloadDirect(false)
                            .setAdShareItem(adShareItem)
                            .setUniAdType(1)
                            .build(context);
        QAdClickHandler.doClick(qAdClickInfo);
    }
    
    public static void doEmptyReport(AdEmptyInfo adEmptyInfo) {
        ExposureChecker.doEmptyReport(adEmptyInfo);
    }

    public static void doExposure(AdOrderItem adOrderItem, int exposureType) {
        int actionType;
        int actionParam;
        // action type and parameter are chosen by the exposure type
        if (exposureType == 0) {
            actionType = 1000;
            actionParam = 1;
        } else {
            actionType = 1001;
            actionParam = 0;
        }
        QAdStandardExposureReportInfo qreportInfo = QAdStandardExposureReportInfo.createPBExposureInfo(
                adOrderItem,
                actionType,
                0,
                "",
                0L,
                actionParam
        );
        // When no report info is returned, the call ends with no exposure sent.
        if (qreportInfo != null) {
            qreportInfo.sendReport(null);
        }
    }

}

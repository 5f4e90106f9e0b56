/*
 * Handles a click that opens a WX native page. After a null check it fires an event and hands the
 * click report to checkSendReport. It then reads extraInfo and businessType from the action item
 * and passes them, with the video report info and the event listener, to QAdWxNativeActionUtils.
 * getVideoReportInfo is overridden so that the click report map carries a jump type.
 */
package com.tencent.qqlive.qadreport.adaction.wxnativeaction;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdOpenWXNativePageItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdWxNativeActionUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdWxNativeActionHandler extends QAdActionHandler {

    private static final String TAG = "QAdWxNativeActionHandler";

    private static final int SUPPORT_OPEN_WX_NATIVE_VERSION = 671089408; // 0x28000300

    public QAdWxNativeActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    /**
     * Follows action info to action item to page item, and returns null if any link in that chain
     * is missing.
     */
    @Nullable
    private AdOpenWXNativePageItem getAdOpenWXNativePageItem() {
        if (qadCoreActionInfo != null &&
                qadCoreActionInfo.adActionItem != null &&
                qadCoreActionInfo.adActionItem.adOpenWXNativePage != null) {
            return qadCoreActionInfo.adActionItem.adOpenWXNativePage;
        }
        return null;
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        // A null report info stops the click before any event, report or page opening.
        if (reportBaseInfo == null) {
            QAdLog.i(TAG, "doClick fail, reportBaseInfo == null");
            return;
        }

        sendEvent(10001);

        checkSendReport(reportBaseInfo, reportListener);

        final AdOpenWXNativePageItem adOpenWXNativePageItem = getAdOpenWXNativePageItem();
        String extraInfo = null;
        String businessType = null;
        // When the page item is missing, both values are passed on as null.
        if (adOpenWXNativePageItem != null) {
            extraInfo = adOpenWXNativePageItem.extraInfo;
            businessType = adOpenWXNativePageItem.businessType;
        }
        QAdWxNativeActionUtils
                .openWxNativePage(extraInfo, businessType, getVideoReportInfo(), getActionHandlerEventListener());
    }

    @Nullable
    @Override
    public VideoReportInfo getVideoReportInfo() {
        VideoReportInfo videoReportInfo = super.getVideoReportInfo();
        // Returns null when the base handler has no video report info.
        if (videoReportInfo == null) {
            return null;
        }
        Map<String, Object> clickReportInfo = videoReportInfo.getClickReportInfo();
        if (clickReportInfo == null) {
            clickReportInfo = new HashMap<>();
        }

        // Writes the value converted from jump type 5 under "ad_jump_type", replacing any earlier
        // entry with that key.
        clickReportInfo.put("ad_jump_type", QAdMiniVrReporter.convertMiniType(5));
        return videoReportInfo;
    }

}

/*
 * Builds the feedback dialog for special feed ads and sends the reports tied to its choices. The
 * dialog gets a dislike item and, when an image poster can be derived from the feed info, a
 * complain item. A listener turns each choice into reports and events. A dislike choice sends a
 * dislike report and then event 10 on the caller's event manager. A complain choice opens the
 * complaint page and sends a complaint-click report. All methods are static and keep no state
 * between calls.
 */
package com.tencent.qqlive.qadfeed.controller.dynamic;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QAdFeedBackReportInfo;
import com.tencent.qqlive.qaduikit.common.dialog.QADFeedBackDialogBuilder;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

/**
 * 处理所有Feed流特殊广告不感兴趣逻辑工具相关方法<br/>
 */
public class QAdDrFeedbackDialog {
    private static final String TAG = "QAdDrFeedbackDialog";

    /**
     * Returns null when adFeedInfo is null or there is no live top activity, so callers must
     * handle a missing dialog. The listener captures adFeedInfo and eventManager and keeps them
     * referenced for as long as the dialog holds it.
     */
    @Nullable
    public static IQADFeedBackDialog createIQADFeedBackDialog(AdFeedInfo adFeedInfo, int adFeedStyleType, @NonNull QAdEventManager eventManager) {
        IQADFeedBackDialog qADFeedBackDialog = null;
        Activity currentActivity = getTopActivityIfNotFinish();
        if (adFeedInfo != null && currentActivity != null) {
            AdFeedImagePoster adFeedImagePoster = QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo);
            FeedBackItem dislikeFeedBackItem = FeedBackItemUtils.createDislikeFeedBackItem(adFeedInfo);
            FeedBackItem complainFeedBackItem = null;
            // Without an image poster there is no feed_back_info to read, so the complain item
            // stays null and only the dislike item is meaningful.
            if (adFeedImagePoster != null) {
                complainFeedBackItem = FeedBackItemUtils.createComplainFeedBackItem(adFeedInfo, adFeedImagePoster.feed_back_info);
            }
            QADFeedBackDialogBuilder builder = new QADFeedBackDialogBuilder();
            builder.setActivity(getTopActivityIfNotFinish())
                    .setComplainItem(complainFeedBackItem)
                    .setDislikeItem(dislikeFeedBackItem)
                    .setDialogStyle(1)
                    .setUISizeType(adFeedStyleType)
                    .setFeedBackOptionClickListener(new IQADFeedBackDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick(FeedBackItem item) {
                            // A null item ends the click with no report and no event.
                            if (item == null) {
                                return;
                            }
                            // For option type 1 the dislike report is sent before event 10, and
                            // the order is read from the captured feed info.
                            if (item.getOptionType() == 1) { // 不感兴趣
                                doDislikeReport(adFeedInfo.order_item);
                                eventManager.sendEvent(10, null);
                            } else if (item.getOptionType() == 2) { // 投诉
                                // For option type 2 the page opens with the raw complain URL. The
                                // report instead uses a copy of that URL with info_hash_code
                                // appended as a query parameter.
                                QAdFeedbackUtils.jumpComplainH5(item.getComplainUrl(), item.getAdHashCode());
                                String reportUrl = item.getComplainUrl();
                                Uri complainUri = Uri.parse(reportUrl).buildUpon().appendQueryParameter("info_hash_code", String.valueOf(item.getAdHashCode())).build();
                                // Layer type 7 goes through QAdFeedDataHelper's conversion and
                                // reaches the report as a string.
                                int showLayerType = QAdFeedDataHelper.convertShowLayerType(7);
                                doComplainReport(adFeedInfo.order_item, complainUri, String.valueOf(showLayerType));
                            }
                        }

                        @Override
                        public void onConfirmClick(View view, DislikeItem dislikeItem) {
                            if (dislikeItem == null) {
                                return;
                            }
                            // Confirming a chosen dislike item sends event 10 but no dislike
                            // report. A null item does nothing.
                            eventManager.sendEvent(10, null);
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }

                        @Override
                        public void onComplainClick(View view, ComplainFeedbackItem complainFeedbackItem) {
                            // Complain clicks go through onOptionClick, so the item's option type
                            // decides what happens.
                            onOptionClick(complainFeedbackItem);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
            qADFeedBackDialog = builder.build();
        }
        return qADFeedBackDialog;
    }

    /**
     * Logs and returns when either argument is null. The report URL is the rsApiUrl query
     * parameter of complainUri, so it is null when that parameter is absent.
     */
    public static void doComplainReport(AdOrderItem orderItem, Uri complainUri, String layerType) {
        if (complainUri == null || orderItem == null) {
            QAdLog.e(TAG, "complainUri is " + complainUri + ", orderItem = " + orderItem);
            return;
        }
        String reportUrl = complainUri.getQueryParameter("rsApiUrl");
        String orderId = orderItem.order_id;
        String traceId = "";
        // The trace id is the __SEQ__ entry of the feedback report map, parsed as an int with 0 as
        // the fallback and turned back into a string. For example, "42" stays "42". When the map
        // is empty the trace id stays an empty string.
        Map<String, String> map = PBConvertUtils.getSpaReportMap(orderItem, AdReportType.AD_REPORT_TYPE_FEEDBACK);
        if (!AdCoreUtils.isEmpty(map)) {
            traceId = String.valueOf(QADUtil.parseInt(map.get("__SEQ__"), 0));
        }
        String reportParam = orderItem.ad_report_param;
        FeedAdReport.reportComplainClick(layerType, orderId, traceId, orderItem.ad_report_key, reportParam, reportUrl);
    }

    /**
     * Does nothing for a null order. Otherwise it builds a feedback report info from the order,
     * adds the action-layer params for layer type 7 and sends it with no callback. If the info
     * cannot be built, no report goes out.
     */
    public static void doDislikeReport(AdOrderItem orderItem) {
        if (orderItem == null) {
            return;
        }
        QAdFeedBackReportInfo feedBackReportInfo = QAdFeedBackReportInfo.createPBFeedBackReportInfo(orderItem);
        if (feedBackReportInfo != null) {
            feedBackReportInfo.setOtherReportParams(QAdFeedDataHelper.getActionLayerReportParams(7));
            feedBackReportInfo.sendReport(null);
        }
    }

    /**
     * Returns the top activity only while it is not finishing, so no dialog is built on an
     * activity that is closing. Returns null otherwise.
     */
    @Nullable
    public static Activity getTopActivityIfNotFinish() {
        Activity currentActivity = QADActivityServiceAdapter.getTopActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            return currentActivity;
        }
        return null;
    }
}

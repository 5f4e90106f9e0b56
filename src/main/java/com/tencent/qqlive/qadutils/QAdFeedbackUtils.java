/*
 * Builds the ad negative-feedback dialog from protocol feedback data and sends the click and
 * exposure reports around it. createQAdFeedbackVariableDislikeItemDialog turns the server's
 * dislike entries and complaint URL into UI items, builds the dialog and wraps it in a report
 * wrapper. The report helpers each start from the caller's params plus page params taken from a
 * target view, then add an event id. jumpComplainH5 opens the complaint page in the top activity,
 * with a hash code appended to the URL.
 */
package com.tencent.qqlive.qadutils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdDislikeItem;
import com.tencent.qqlive.protocol.pb.AdFeedBackInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.feedback.QADFeedbackVariableDislikeItemDialogVrWrapper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.QAdFeedbackVariableDislikeItemDialogBuilder;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;

import java.util.ArrayList;
import java.util.List;

public class QAdFeedbackUtils {
    public static final String INFO_HASH_CODE = "info_hash_code";
    private static final String TAG = "QAdFeedbackUtils";

    /**
     * An entry counts as empty, and is dropped from the dialog, when it is null or its title,
     * report id or action type is empty; all three must be present to build a DislikeItem.
     */
    private static boolean adDislikeItemIsEmpty(AdDislikeItem dislikeItem) {
        if (dislikeItem == null || TextUtils.isEmpty(dislikeItem.dislike_title)
                || TextUtils.isEmpty(dislikeItem.dislike_vr_id)
                || TextUtils.isEmpty(dislikeItem.dislike_action_type)) {
            return true;
        }
        return false;
    }

    public static void cancelClickVrReport(View view, QAdVrReportParams params, View reportTarget) {
        QAdVrReportParams reportParams = getQAdVrCommonReportParams(params, reportTarget);
        reportParams.addReportParam("eid", "ad_nfb_cancel");
        QAdVrReport.reportClickWithParams(view, reportParams.getReportParams());
    }

    public static void complainClickVrReport(View view, QAdVrReportParams params, View reportTarget, String complainUrl) {
        QAdVrReportParams reportParams = getQAdVrCommonReportParams(params, reportTarget);
        reportParams.addReportParam("ad_complaint_url", complainUrl);
        reportParams.addReportParam("eid", "ad_complaint");
        QAdVrReport.reportClickWithParams(view, reportParams.getReportParams());
    }

    public static void confirmClickVrReport(View view, QAdVrReportParams params, View reportTarget, DislikeItem dislikeItem) {
        QAdVrReportParams reportParams = getQAdVrCommonReportParams(params, reportTarget);
        // A missing item is reported with the id -1 instead of failing.
        reportParams.addReportParam("ad_nfb_id", dislikeItem == null ? "-1" : dislikeItem.vrID);
        reportParams.addReportParam("eid", "ad_nfb_confirm");
        QAdVrReport.reportClickWithParams(view, reportParams.getReportParams());
    }

    @Nullable
    public static IQADFeedbackVariableDislikeItemDialog createQAdFeedbackVariableDislikeItemDialog(Context context, AdFeedInfo adFeedInfo,
            AdFeedBackInfo adFeedBackInfo, int style, IQADFeedBackDialog.OnOptionClickListener onOptionClickListener,
            QAdVrReportParams params, View reportTarget) {
        // No dialog is made without feed info, feedback info and at least one dislike entry;
        // callers must handle the null return.
        if (adFeedInfo == null || adFeedBackInfo == null || adFeedBackInfo.dislike_item_list == null || adFeedBackInfo.dislike_item_list.size() == 0) {
            return null;
        }
        List<DislikeItem> dislikeItems = new ArrayList<>();
        // Entries failing adDislikeItemIsEmpty are skipped, so if every entry is incomplete the
        // list ends up empty and the dialog is still built, with no dislike options.
        for (AdDislikeItem adDislikeItem : adFeedBackInfo.dislike_item_list) {
            if (adDislikeItemIsEmpty(adDislikeItem)) {
                continue;
            }
            DislikeItem dislikeItem = new DislikeItem(adDislikeItem.dislike_title, adDislikeItem.dislike_action_type, adDislikeItem.dislike_vr_id);
            dislikeItems.add(dislikeItem);
        }
        // Both the dislike item and the complaint item carry the feed info's hashCode as their
        // identifier.
        DislikeFeedbackItem dislikeFeedbackItem = new DislikeFeedbackItem(adFeedInfo.hashCode(), dislikeItems);
        // The complaint option is left null, and so not offered, when no complaint URL is given.
        ComplainFeedbackItem complainFeedbackItem = TextUtils.isEmpty(adFeedBackInfo.complain_url)
                ? null
                : new ComplainFeedbackItem(adFeedInfo.hashCode(), adFeedBackInfo.complain_url);
        IQADFeedbackVariableDislikeItemDialog qAdFeedbackVariableDislikeItemDialog = new QAdFeedbackVariableDislikeItemDialogBuilder()
                .context(context)
                .title(adFeedBackInfo.dialog_title)
                .style(style)
                .onOptionClickListener(onOptionClickListener)
                .dislikeFeedbackItem(dislikeFeedbackItem)
                .complainFeedbackItem(complainFeedbackItem)
                .dislikeTips(adFeedBackInfo.dismiss_toast_tip)
                .build();
        // The built dialog is returned inside a wrapper that also holds the report params, report
        // target and feed info; the listener is set on the wrapper as well as on the builder.
        QADFeedbackVariableDislikeItemDialogVrWrapper qaFeedbackVariableDislikeItemDialogVrWrapper = new QADFeedbackVariableDislikeItemDialogVrWrapper(
                qAdFeedbackVariableDislikeItemDialog, params, reportTarget, adFeedInfo);
        qaFeedbackVariableDislikeItemDialogVrWrapper.setOnOptionClickListener(onOptionClickListener);
        return qaFeedbackVariableDislikeItemDialogVrWrapper;
    }

    /**
     * Each report starts from a new builder filled with the caller's params and the page params
     * QAdVideoReportUtils derives from reportTarget; callers then add their own keys such as eid.
     */
    private static QAdVrReportParams getQAdVrCommonReportParams(QAdVrReportParams params, View reportTarget) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        builder.addParams(params);
        builder.addViewPageParams(QAdVideoReportUtils.paramsForView(reportTarget));
        return builder.build();
    }

    /**
     * Overload that only unpacks complain_url; a null info logs and returns false without opening
     * anything.
     */
    public static boolean jumpComplainH5(AdFeedBackInfo adFeedBackInfo, int hashCode) {
        QAdLog.i(TAG, "doComplainFeedback");
        if (adFeedBackInfo == null) {
            QAdLog.i(TAG, "doComplainFeedback fail,reason: adFeedBackInfo info is null");
            return false;
        } else {
            return jumpComplainH5(adFeedBackInfo.complain_url, hashCode);
        }
    }

    public static void vrExposureReport(IQADFeedbackVariableDislikeItemDialog dialog, View reportTarget, QAdVrReportParams params) {
        // Without a target view nothing is reported.
        if (reportTarget == null) {
            return;
        }
        QAdVrReportParams reportParams = getQAdVrCommonReportParams(params, reportTarget);
        // The dialog root is linked to reportTarget as its logical parent before its exposure is
        // reported under the id ad_nfb_card.
        QAdVideoReportUtils.setLogicParent(dialog.getRootView(), reportTarget);
        QAdVrReport.reportOriginExposureWithId(dialog.getRootView(), reportParams, "ad_nfb_card");
    }

    /**
     * 负反馈点击投诉，调用h5投诉
     */
    public static boolean jumpComplainH5(String complainUrl, int hashCode) {
        QAdLog.i(TAG, "doComplainFeedback");
        // Returns false for a null or empty URL, or when no top activity is available; otherwise
        // returns whatever openH5Activity reports.
        if (TextUtils.isEmpty(complainUrl)) {
            QAdLog.i(TAG, "doComplainFeedback fail,reason: complainUrl is null");
            return false;
        } else {
            Activity activity = QADActivityServiceAdapter.getTopActivity();
            if (activity == null) {
                QAdLog.i(TAG, "doComplainFeedback fail,reason:getTopActivity is null");
                return false;
            }
            // appendQueryParameter encodes the value and adds it after any existing query, so for
            // hashCode 42 and a URL already carrying a=1 the query becomes a=1&info_hash_code=42.
            String h5Url = Uri.parse(complainUrl).buildUpon().appendQueryParameter(INFO_HASH_CODE, String.valueOf(hashCode)).build().toString();
            return QADLandPageServiceAdapter.openH5Activity(activity, h5Url);
        }
    }
}

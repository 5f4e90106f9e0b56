/*
 * Wraps a dislike/complain feedback dialog so that its show and option-click callbacks also send
 * VR reports through QAdFeedbackUtils, built from the stored report params and anchor view. On a
 * confirmed dislike it also sends a feedback report for the ad's order item. The constructor sets
 * the wrapper as the inner dialog's option, show and dismiss listener. Listeners the caller sets
 * on the wrapper are kept in fields and called after the wrapper's own report. Setters, getters,
 * show and dismiss pass straight to the inner dialog.
 */
package com.tencent.qqlive.qadcore.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdFeedBackReportInfo;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQADFeedbackVariableDislikeItemDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQAdFeedbackDialogView;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;
import com.tencent.qqlive.toast.ToastUtil;

/**
 * 变态型不喜欢弹窗vr上报封装
 */
public class QADFeedbackVariableDislikeItemDialogVrWrapper implements IQADFeedbackVariableDislikeItemDialog, IQADFeedBackDialog.OnOptionClickListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Inner dialog that does the drawing; it is set once, and its option, show and dismiss
     * listeners are this wrapper.
     */
    public final IQADFeedbackVariableDislikeItemDialog mFeedbackDialog;

    /**
     * Source of order_item for doFeedbackReport; when it or its order_item is null, confirm clicks
     * send only the VR report.
     */
    public AdFeedInfo mAdFeedInfo;

    /**
     * Passed with mVrReportParams to each QAdFeedbackUtils report call below.
     */
    public View mAnchorView;

    public QAdVrReportParams mVrReportParams;

    /**
     * Caller's listeners, kept here instead of on the inner dialog so the wrapper keeps receiving
     * the callbacks; each is null-checked and called after the wrapper's report.
     */
    public IQADFeedBackDialog.OnOptionClickListener mOnOptionClickListener;
    public DialogInterface.OnShowListener mOnShowListener;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public QADFeedbackVariableDislikeItemDialogVrWrapper(@NonNull IQADFeedbackVariableDislikeItemDialog feedbackDialog,
                                                         QAdVrReportParams vrReportParams,
                                                         View anchorView,
                                                         AdFeedInfo adFeedInfo) {
        mFeedbackDialog = feedbackDialog;

        mVrReportParams = vrReportParams;
        mAnchorView = anchorView;
        mAdFeedInfo = adFeedInfo;

        // Registering itself on the inner dialog sends that dialog's option clicks, show and
        // dismiss through this wrapper's reporting before any caller listener runs.
        feedbackDialog.setOnOptionClickListener(this);
        feedbackDialog.setOnShowListener(this);
        feedbackDialog.setOnDismissListener(this);
    }

    /**
     * Sends the feedback report for the ad's order item with the chosen action type. It is skipped
     * when there is no feed info or order item, and when createPBFeedBackReportInfo returns null.
     */
    private void doFeedbackReport(final String actionType) {
        if (mAdFeedInfo == null
            || mAdFeedInfo.order_item == null) {
            return;
        }
        QAdFeedBackReportInfo reportInfo = QAdFeedBackReportInfo.createPBFeedBackReportInfo(mAdFeedInfo.order_item, actionType);
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.mOnShowListener = listener;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void setDislikeItem(FeedBackItem feedBackItem) {
        mFeedbackDialog.setDislikeItem(feedBackItem);
    }

    @Override
    public void setComplainItem(FeedBackItem feedBackItem) {
        mFeedbackDialog.setComplainItem(feedBackItem);
    }

    @Override
    public void setOnOptionClickListener(IQADFeedBackDialog.OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
    }

    @Override
    public void onViewComplainClick(View v) {
        mFeedbackDialog.onViewComplainClick(v);
    }

    @Override
    public void onViewConfirmClick(View v, DislikeItem dislikeItem) {
        mFeedbackDialog.onViewConfirmClick(v, dislikeItem);
    }

    @Override
    public void onViewCancelClick(View v) {
        mFeedbackDialog.onViewCancelClick(v);
    }

    /**
     * The no-argument cancel sends no VR report, unlike onCancelClick(View); it only forwards to
     * the caller and closes.
     */
    @Override
    public void onCancelClick() {
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onCancelClick();
        }
        dismiss();
    }

    @Override
    public void onConfirmClick(View view, DislikeItem dislikeItem) {
        // The VR confirm report is sent first, even when dislikeItem is null.
        QAdFeedbackUtils.confirmClickVrReport(view, mVrReportParams, mAnchorView, dislikeItem);
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onConfirmClick(view, dislikeItem);
        }
        // With no selected item the method returns here, so no feedback report, toast or dismiss
        // follows and the dialog stays open.
        if (dislikeItem == null) {
            return;
        }
        // dialog上层的上报
        doFeedbackReport(dislikeItem.actionType);
        // 弹出吐司
        ToastUtil.showToastShort(getDislikeTips());
        // The dialog closes only on a non-null confirm; the toast shows whatever the inner
        // dialog's getDislikeTips returns at that moment.
        dismiss();
    }

    @Override
    public void onCancelClick(View view) {
        QAdFeedbackUtils.cancelClickVrReport(view, mVrReportParams, mAnchorView);
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onCancelClick(view);
        }
        dismiss();
    }

    @Override
    public void onComplainClick(View view, ComplainFeedbackItem dislikeItem) {
        // The item's complain URL goes into the complaint click report.
        QAdFeedbackUtils.complainClickVrReport(view, mVrReportParams, mAnchorView, dislikeItem.getComplainUrl());
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onComplainClick(view, dislikeItem);
        }
        dismiss();
    }

    /**
     * Plain option clicks are only forwarded, with no VR report and no dismiss.
     */
    @Override
    public void onOptionClick(FeedBackItem feedBackItem) {
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onOptionClick(feedBackItem);
        }
    }

    @Override
    public void setDislikeFeedbackItem(DislikeFeedbackItem dislikeFeedbackItem) {
        mFeedbackDialog.setDislikeFeedbackItem(dislikeFeedbackItem);
    }

    @Override
    public void setComplainFeedbackItem(ComplainFeedbackItem complainFeedbackItem) {
        mFeedbackDialog.setComplainFeedbackItem(complainFeedbackItem);
    }

    @Override
    public void setDislikeTips(String dislikeTips) {
        mFeedbackDialog.setDislikeTips(dislikeTips);
    }

    @Override
    public String getDislikeTips() {
        return mFeedbackDialog.getDislikeTips();
    }

    @Override
    public DislikeFeedbackItem getDislikeFeedbackItem() {
        return mFeedbackDialog.getDislikeFeedbackItem();
    }

    @Override
    public ComplainFeedbackItem getComplainFeedbackItem() {
        return mFeedbackDialog.getComplainFeedbackItem();
    }

    @Override
    public void setStyle(int type) {
        mFeedbackDialog.setStyle(type);
    }

    @Override
    public int getType() {
        return mFeedbackDialog.getType();
    }

    @Nullable
    @Override
    public View getViewByType(int type) {
        return mFeedbackDialog.getViewByType(type);
    }

    @Override
    public Context getContext() {
        return mFeedbackDialog.getContext();
    }

    @Override
    public View getRootView() {
        return mFeedbackDialog.getRootView();
    }

    @Override
    public void setTitle(String title) {
        mFeedbackDialog.setTitle(title);
    }

    @Override
    public String getTitle() {
        return mFeedbackDialog.getTitle();
    }

    @Override
    public void bindQAdFeedbackDialogView(@NonNull IQAdFeedbackDialogView adFeedbackDialogView) {
        mFeedbackDialog.bindQAdFeedbackDialogView(adFeedbackDialogView);
    }

    @Override
    public void show(@Nullable View clickView) {
        mFeedbackDialog.show(clickView);
    }

    @Override
    public void dismiss() {
        mFeedbackDialog.dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Each show sends the VR exposure report, with this wrapper as the dialog, before the
        // caller's show listener runs.
        QAdFeedbackUtils.vrExposureReport(this, mAnchorView, mVrReportParams);
        if (mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismiss sends no report and only forwards to the caller's listener.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns the inner dialog given to the constructor, for callers that need it directly.
     */
    public IQADFeedbackVariableDislikeItemDialog getIQADFeedbackDialogMercury() {
        return mFeedbackDialog;
    }

}

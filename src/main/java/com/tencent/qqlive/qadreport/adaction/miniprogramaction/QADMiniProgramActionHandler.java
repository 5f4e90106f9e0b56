/*
 * Handles an ad click whose action opens a WeChat mini program. doClick checks the order's mini
 * program item, reports the click, then either opens the mini program at once or first shows a
 * confirm dialog through ProductFlavorHandler. Both paths end in onOpenResult, which turns the
 * launcher's response into a success or failure event, toasts on failure and sends the validity
 * report. mDialog links the dialog path to its listener, whose callbacks pass it to the dialog
 * exposure, confirm and cancel reports.
 */
package com.tencent.qqlive.qadreport.adaction.miniprogramaction;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramDataConverter;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdMiniProgramConfirmDialogVrReportUtils;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Opens the order's WeChat mini program: the click is reported, then the mini program opens at
 * once (when the order disables the dialog) or after the user confirms a dialog. The listener gets
 * the dialog, confirm, cancel, success and failure events.
 */
public class QADMiniProgramActionHandler extends QAdActionHandler {

    private static final String TAG = "QADMiniProgramActionHandler";
    /**
     * Shown on every failed open, whatever the error code, and only when a context is present.
     */
    private static final String TOAST_WX_NEED_UPDATE = "请更新微信APP后体验";

    /**
     * Set only by openMiniProgramWithDialog. It is null when that call returned no dialog or
     * threw, and the listener callbacks read it later for their reports.
     */
    private Dialog mDialog;
    /**
     * Used only for the open-result validity report in onOpenResult.
     */
    private final QAdMiniVrReporter mVrReporter = new QAdMiniVrReporter(3, 1);

    /**
     * The token and trace data to open the mini program with when the request itself has none.
     */
    public static class ResultInfo {
        public String token;
        public String adTraceData;
    }

    public QADMiniProgramActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    /**
     * Null when the action info, its action item or its mini program item is missing;
     * isMiniProgramValid then fails.
     */
    private AdOpenMiniProgramItem getMiniProgramItem() {
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                ? qadCoreActionInfo.adActionItem.adOpenMiniProgram : null;
    }

    /**
     * The mini program needs a name and a url.
     */
    private boolean isMiniProgramValid(AdOpenMiniProgramItem item) {
        return item != null && !TextUtils.isEmpty(item.appName) && item.urlItem != null
                && !TextUtils.isEmpty(item.urlItem.url);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        AdOpenMiniProgramItem item = getMiniProgramItem();
        // An invalid item sends only the fail event, and no click report goes out.
        if (!isMiniProgramValid(item)) {
            QAdLog.w(TAG, "doClick: mini program item invalid");
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_FAIL);
            return;
        }
        // The click is reported before either path, so it counts even when the user later cancels
        // the dialog or the open fails.
        checkSendReport(reportBaseInfo, reportListener);
        // With no dialog, BEFORE_JUMP is sent here right before the open; on the dialog path it
        // waits for the user's confirm.
        if (item.disableDialog) {
            sendEvent(ActionHandlerEventConst.ActionHandlerBaseEventID.BEFORE_JUMP);
            openMiniProgram(item);
        } else {
            openMiniProgramWithDialog(item);
        }
    }

    private void openMiniProgram(AdOpenMiniProgramItem item) {
        // Kept final so the launch callback can hand this same request to onOpenResult and the
        // validity report.
        final AdMiniProgramParams.Req req = AdMiniProgramDataConverter.toAdMiniProgramReq(item);
        ProductFlavorHandler.openMiniProgram(req, new IMiniProgramLauncher.Callback() {
            @Override
            public void onLaunchResult(AdMiniProgramParams.Resp resp) {
                onOpenResult(req, resp);
            }

            @Override
            public void onWillLaunch(int retCode) {
                // Fires before the launch result and reports the launcher's return code with the
                // click report info.
                QAdMiniVrReporter.reportMiniWillLaunchVrEvent(retCode, getClickReportInfo());
            }
        });
    }

    private void openMiniProgramWithDialog(final AdOpenMiniProgramItem item) {
        // Any Throwable from building the request or the dialog leaves mDialog null, which the
        // check below turns into a fail event.
        try {
            final AdMiniProgramParams.Req req = AdMiniProgramDataConverter.toAdMiniProgramReq(item, 0);
            mDialog = ProductFlavorHandler.openMiniProgramWithDialog(mContext, req, new OpenMiniProgramDialogListener() {
                @Override
                public void onCancel() {
                    sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_CANCEL);
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogCanceledReport(mDialog,
                            getVideoReportInfo(), 1);
                }

                @Override
                public void onConfirm() {
                    // On confirm, BEFORE_JUMP goes out before the confirm event; the open itself
                    // and its result come back later through onOpenMiniProgramResult.
                    sendEvent(ActionHandlerEventConst.ActionHandlerBaseEventID.BEFORE_JUMP);
                    sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_CONFIRM);
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogClickedConfirmedReport(mDialog,
                            getVideoReportInfo());
                }

                @Override
                public void onOpenMiniProgramResult(AdMiniProgramParams.Resp resp) {
                    onOpenResult(req, resp);
                }

                @Override
                public void onShow() {
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogExposureReport(mDialog,
                            getVideoReportInfo());
                }

                // Gives the launcher the order's token and trace data, copied from the item on
                // each call.
                @Override
                public ResultInfo getResultInfo() {
                    ResultInfo resultInfo = new ResultInfo();
                    resultInfo.token = item.token;
                    resultInfo.adTraceData = item.adTraceData;
                    return resultInfo;
                }

                @Override
                public void onWillLaunch(int retCode) {
                    QAdMiniVrReporter.reportMiniWillLaunchVrEvent(retCode, getClickReportInfo());
                }
            });
        } catch (Throwable e) {
            QAdLog.e(TAG, "openMiniProgramWithDialog: " + e);
            mDialog = null;
        }
        // The show-dialog event is sent only after the dialog call has returned, and a null dialog
        // means failure.
        if (mDialog != null) {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_SHOW_DIALOG);
        } else {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_FAIL);
        }
    }

    private void onOpenResult(AdMiniProgramParams.Req req, AdMiniProgramParams.Resp resp) {
        // A null response counts as a failure, as does any error code that AdOpenMiniProgramUtils
        // rejects.
        boolean openSuccess = resp != null && AdOpenMiniProgramUtils.isSuccess(resp.mErrCode);
        if (openSuccess) {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_SUCCESS);
        } else {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_PROGRAM_OPEN_FAIL);
            if (mContext != null) {
                Toast.makeText(mContext, TOAST_WX_NEED_UPDATE, Toast.LENGTH_SHORT).show();
            }
        }
        // Sent for both outcomes, with the response even when it is null.
        mVrReporter.reportVROpenMiniValid(req, resp, qadCoreActionInfo);
    }
}

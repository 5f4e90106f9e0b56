/*
 * Opens the order's WeChat mini game. doClick checks the item, sends the click report, checks that
 * WeChat is installed and supports mini games, then either opens the game at once or shows a
 * confirm dialog. All outcomes reach the listener through sendEvent: fail, show dialog, confirm,
 * cancel, success, and BEFORE_JUMP just before a jump. onOpenResult is shared by both paths and
 * turns the launch result into success or failure. The dialog is kept in mDialog so its callbacks
 * can attach it to their VR reports.
 */
package com.tencent.qqlive.qadreport.adaction.minigameaction;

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
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEventConst;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdMiniProgramConfirmDialogVrReportUtils;
import com.tencent.qqlive.qadreport.adaction.minigame.MiniGameActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Opens the order's WeChat mini game: WeChat must be installed and support mini games; the click is
 * reported, then the game opens at once (when the order disables the dialog) or after the user
 * confirms a dialog. The listener gets the dialog, confirm, cancel, success and failure events.
 */
public class QADMiniGameActionHandler extends QAdActionHandler {

    private static final String TAG = "QADMiniGameActionHandler";
    /**
     * Shown when WeChat is installed but lacks mini game support, and after any failed open.
     */
    private static final String TOAST_WX_NEED_UPDATE = "请更新微信APP后体验";
    /**
     * Shown when WeChat is not installed.
     */
    private static final String TOAST_WX_NEED_INSTALL = "请安装微信APP后体验";

    /**
     * The dialog of the current click; it is null when the dialog could not be created.
     */
    private Dialog mDialog;

    public QADMiniGameActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    private AdOpenMiniProgramItem getMiniGameItem() {
        return qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                ? qadCoreActionInfo.adActionItem.adOpenMiniGame : null;
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        AdOpenMiniProgramItem item = getMiniGameItem();
        // An item with no appName fails before any report, so such a click is never reported.
        if (item == null || TextUtils.isEmpty(item.appName)) {
            QAdLog.w(TAG, "doClick: mini game item invalid");
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_FAIL);
            return;
        }
        // The report goes out before the WeChat checks, so a click is counted even when the game
        // cannot open.
        checkSendReport(reportBaseInfo, reportListener);
        boolean isWXAppInstalled = ProductFlavorHandler.isWeixinInstalled();
        if (!isWXAppInstalled || !ProductFlavorHandler.isWXAppSupportMiniGame()) {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_FAIL);
            // Installed but unsupported shows the update toast; not installed shows the install
            // toast.
            showToast(isWXAppInstalled ? TOAST_WX_NEED_UPDATE : TOAST_WX_NEED_INSTALL);
            return;
        }
        if (item.disableDialog) {
            sendEvent(ActionHandlerEventConst.ActionHandlerBaseEventID.BEFORE_JUMP);
            ProductFlavorHandler.openMiniGame(AdMiniProgramDataConverter.toAdMiniProgramReq(item),
                    new IMiniProgramLauncher.Callback() {
                        @Override
                        public void onLaunchResult(AdMiniProgramParams.Resp resp) {
                            // A null response counts as a failed open.
                            onOpenResult(resp != null && AdOpenMiniProgramUtils.isSuccess(resp.mErrCode));
                        }

                        @Override
                        public void onWillLaunch(int retCode) {
                            QAdLog.d(TAG, "onWillLaunch, retCode=" + retCode);
                        }
                    });
        } else {
            openMiniGameWithDialog(item);
        }
    }

    private void openMiniGameWithDialog(final AdOpenMiniProgramItem item) {
        try {
            AdMiniProgramParams.Req req = AdMiniProgramDataConverter.toAdMiniProgramReq(item, 0);
            // The callbacks read the field mDialog, not a local, so they see the dialog once this
            // assignment finishes.
            mDialog = ProductFlavorHandler.openMiniGameWithDialog(mContext, req, new OpenMiniGameDialogListener() {
                @Override
                public void onComfirm() {
                    // BEFORE_JUMP goes out before MINI_GAME_OPEN_CONFIRM; the launch result comes
                    // later through onOpenMiniGameResult.
                    sendEvent(ActionHandlerEventConst.ActionHandlerBaseEventID.BEFORE_JUMP);
                    sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_CONFIRM);
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniGameConfirmDialogClickedConfirmedReport(mDialog,
                            getVideoReportInfo());
                }

                @Override
                public void onCancel() {
                    sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_CANCEL);
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniGameConfirmDialogCanceledReport(mDialog,
                            getVideoReportInfo(), 1);
                }

                @Override
                public void onOpenMiniGameResult(boolean success) {
                    onOpenResult(success);
                }

                @Override
                public MiniGameActionHandler.MiniGameResult getResultInfo() {
                    // path is empty when the item has no url item, and clickId is null when there
                    // is no action info.
                    MiniGameActionHandler.MiniGameResult result = new MiniGameActionHandler.MiniGameResult();
                    result.userName = item.appName;
                    result.path = item.urlItem != null ? item.urlItem.url : "";
                    result.token = item.token;
                    result.adTraceData = item.adTraceData;
                    result.clickId = qadCoreActionInfo != null ? qadCoreActionInfo.clickId : null;
                    return result;
                }
            });
        } catch (Throwable e) {
            // Any error while building the request or the dialog counts as no dialog, so the fail
            // event below is sent.
            QAdLog.e(TAG, "openMiniGameWithDialog: " + e);
            mDialog = null;
        }
        // The show event and the exposure report happen only when a dialog was created.
        if (mDialog != null) {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_SHOW_DIALOG);
            QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniGameConfirmDialogExposureReport(mDialog,
                    getVideoReportInfo());
        } else {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_FAIL);
        }
    }

    /**
     * Both open paths end here; a failed open always shows the update toast, even on the dialog
     * path.
     */
    private void onOpenResult(boolean success) {
        if (success) {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_SUCCESS);
        } else {
            sendEvent(ActionHandlerEventConst.ActionHandlerEventID.MINI_GAME_OPEN_FAIL);
            showToast(TOAST_WX_NEED_UPDATE);
        }
    }

    private void showToast(String text) {
        // With no context the toast is skipped, but the events have already been sent.
        if (mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles an ad click whose action launches another installed app through its scheme URL, and
 * picks a fallback when that launch is not possible or fails. doClick stores the report info,
 * starts a fresh click record with a local click id, then checks the open-app data. When the
 * global new-downgrade switch is on, it opens directly or behind a confirmation dialog, and any
 * failure goes to doDowngrade, which tries a separate app handler, a WeChat mini program, a
 * landing page or a download. When the switch is off, older paths split on whether the click must
 * first be parsed by a server report. reportBaseInfo, clickAdReportResponseInfo, hasSendReport and
 * the two dialogs are shared state, so doClick must run before any callback or fallback reads
 * them, and reset dismisses whatever dialog is still up.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramDataConverter;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdOpenMiniProgramUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdMiniProgramConfirmDialogVrReportUtils;
import com.tencent.qqlive.qadreport.adaction.downgrade.QAdDowngradeConfig;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdJumpDirectHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdOpenAppStateHelper;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.qadutils.Utils;

/**
 * One instance serves one click flow, because its fields carry the report info and click record
 * across asynchronous dialog, mini program and report callbacks.
 */
public class QAdOpenAppActionHandler extends QAdActionHandler {
    private static final String TAG = "QAdOpenAppActionHandler";

    /**
     * True only when openAppWithDialog actually created the confirmation dialog; it is handed to
     * the separate app handler through the downgrade config so that handler knows a dialog was
     * already shown.
     */
    private boolean hasShowDialog;
    /**
     * Confirmation dialog returned by OpenAppUtil.openAppWithDialog; kept so reset can dismiss it.
     */
    private Dialog adOpenAppDialog = null;

    /**
     * Toast texts; the update toast is shown when a mini program launch fails on the path without
     * new downgrade.
     */
    private static final String TOAST_WX_NEED_UPDATE = "请更新微信APP后体验";
    private static final String TOAST_WX_NOT_INSTALL = "请安装微信APP后体验";
    private static final String TOAST_NET_TIMEOUT    = "网络超时，请稍后再试";

    /**
     * Guards checkSendReportAndOpenLandingPage so the click report goes out once per flow; later
     * calls only open the landing page, and checkOpenLandingPage clears it when a parsed URL is
     * still missing so the report can run again.
     */
    private boolean hasSendReport;

    /**
     * Set at the start of doClick and read by fallbacks and callbacks that do not receive it as a
     * parameter.
     */
    private QAdReportBaseInfo reportBaseInfo;
    /**
     * Created fresh in doPreOpenReport for every click, then replaced by the merged server
     * response in reportCGIFinish; its click ids feed the effect reports.
     */
    private QADClickAdReportResponseInfo clickAdReportResponseInfo;
    /**
     * Mini program confirmation dialog; the anonymous listener and reset both read this field, so
     * it is assigned before any callback can use it.
     */
    private Dialog dialog;
    /**
     * Reports whether a mini program launch result was valid, on both result paths.
     */
    private QAdMiniVrReporter vrReporter = new QAdMiniVrReporter(3, 1);

    public QAdOpenAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * True only when report info exists, WeChat is installed, and the mini program item carries a
     * non-empty app name and a URL item with a non-empty URL.
     */
    private boolean canGoMiniProgram() {
        return reportBaseInfo != null && ProductFlavorHandler.isWeixinInstalled() && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenMiniProgram != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.appName) && qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem.url);
    }

    /**
     * Same checks as canGoMiniProgram, plus the caller must want a landing page and the action
     * type must be 4; with needOpenLandPage false it is false whatever the item holds.
     */
    private boolean canGoToMiniProgramPath(boolean needOpenLandPage) {
        return needOpenLandPage && isDoubleLinkScene() && reportBaseInfo != null && ProductFlavorHandler.isWeixinInstalled() && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenMiniProgram != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.appName) && qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenMiniProgram.urlItem.url);
    }

    /**
     * Runs only when the click report was already sent. In parse mode it needs the landing URL
     * from the server response or H5 item; if that is still empty it clears hasSendReport and goes
     * back through checkSendReportAndOpenLandingPage, which then sends the parse report whose
     * callback opens the page.
     */
    private void checkOpenLandingPage(boolean needOpenLandPage, ReportListener listener) {
        if (!needOpenLandPage) {
            return;
        }
        if (isNeedParse()) {
            String parseLandPageUrl = getParseLandPageUrl();
            if (!TextUtils.isEmpty(parseLandPageUrl)) {
                doOpenLandingPageIfNeed(parseLandPageUrl, true);
            } else {
                hasSendReport = false;
                checkSendReportAndOpenLandingPage(listener, true);
            }
        } else {
            openLandingPage(reportBaseInfo, listener);
        }
    }

    /**
     * Sends the click report once and opens the landing page when asked. Example: openWithDialog
     * calls this with false, which sends the report; if the dialog fails, tryOpenLandingPage later
     * calls it with true, finds hasSendReport set, and only opens the page.
     */
    private void checkSendReportAndOpenLandingPage(ReportListener listener, boolean needOpenLandPage) {
        if (hasSendReport) {
            checkOpenLandingPage(needOpenLandPage, listener);
            return;
        }

        // Set before sending so a re-entrant call from a report callback does not send a second
        // report.
        hasSendReport = true;
        if (isNeedParse()) {
            sendNeedParseReport(reportBaseInfo, needOpenLandPage, listener);
        } else {
            // Without parsing, asking for a page raises event 30, opens the page, copies
            // coordinates to the clipboard and stores the redirect context; asking for none only
            // sends the report.
            if(needOpenLandPage) {
                sendEvent(30, clickAdReportResponseInfo);
                openLandingPage(reportBaseInfo, listener);
                writeClipBoard();
                writeRedictContext(reportBaseInfo);
            } else {
                checkSendReport(reportBaseInfo, listener);
            }
        }
    }

    /**
     * Result handler when new downgrade is off: success raises event 3; failure raises event 1 and
     * a toast, with no further fallback.
     */
    private void doAfterGetOpenMiniAppResult(AdMiniProgramParams.Req req, AdMiniProgramParams.Resp resp) {
        boolean openSuccess = (resp != null && AdOpenMiniProgramUtils.isSuccess(resp.mErrCode));
        if (openSuccess) {
            sendEvent(3);
        } else {
            sendEvent(1);
            Toast.makeText(mContext, TOAST_WX_NEED_UPDATE, Toast.LENGTH_SHORT).show();
        }
        vrReporter.reportVROpenMiniValid(req, resp, qadCoreActionInfo);
    }

    /**
     * Launch path when new downgrade is off and no parse is needed. An openable app gets event
     * 10001 and a launch, then event 27 followed by 28 with the click report on success, or by 29
     * on failure.
     */
    private void doClickWhenNotParse(final QAdReportBaseInfo reportBaseInfo, final ReportListener listener) {
        if (checkAppCanBeOpen()) {
            sendEvent(10001);
            AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
            // A guardian-mode block ends the whole click here: no launch, no state notice and no
            // failure action.
            if (QAdGuardianUtil.checkGuardianModeInAppLaunch(openAppItem.packageName, openAppItem.packageAction.url, true)) {
                return;
            }
            hasShowDialog = false;
            QAdVrReport.reportPopupJudge(qadCoreActionInfo.vrReportInfo, "0", "8");
            boolean isOpenSuccess = OpenAppUtil.openSchemeUrl(mContext, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
            notifyOpenAppState(isOpenSuccess);
            QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isOpenSuccess, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
            sendEvent(27, clickAdReportResponseInfo);
            if(isOpenSuccess) {
                checkSendReport(reportBaseInfo, listener);
                sendEvent(28, clickAdReportResponseInfo);
                return;
            }
            sendEvent(29, clickAdReportResponseInfo);
        }

        // Reached both when the app cannot be opened and when the scheme launch returned false.
        doOpenFailedNoParse(reportBaseInfo, listener);
    }

    /**
     * Fallback order: action 3 goes to the separate app handler; otherwise a mini program is tried
     * when its data and WeChat allow it; only then the configured landing page or download.
     */
    private void doDowngrade(ReportListener listener) {
        if (qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction == 3) {
            doOpenHapApp(reportBaseInfo, listener);
        } else {
            if (canGoMiniProgram()) {
                tryOpenMiniProgram(listener);
            } else {
                downGradeOpenLandingPageOrDownload(listener);
            }
        }
    }

    /**
     * Delegates to the download handler, or falls back to a landing page when base-class download
     * rules refuse a direct download from an open-app action.
     */
    private void doDownloadApp(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        if (!canDirectDownloadInOpenApp(false, reportBaseInfo)) {
            if (useNewDowngrade()) {
                checkSendReportAndOpenLandingPage(listener, true);
            } else {
                reportWhenNeedParse(reportBaseInfo, true, listener);
            }
            return;
        }

        // Builds the download item from the open-app item; the download URL and market info stay
        // null when the open-app item has no download item.
        AdDownloadItem adDown = new AdDownloadItem();
        adDown.packageName = qadCoreActionInfo.adActionItem.adOpenApp.packageName;
        adDown.appName = qadCoreActionInfo.adActionItem.adOpenApp.appName;
        adDown.urlItem = qadCoreActionInfo.adActionItem.adOpenApp.downloadItem == null ? null : qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.urlItem;
        // Stored on the shared action item before the download handler is built, because that
        // handler is given the same qadCoreActionInfo.
        qadCoreActionInfo.adActionItem.adDownload = adDown;
        // Type 3 marks a click that still needs parsing, type 2 one that does not.
        adDown.downloadType = qadCoreActionInfo.isNeedParse ? 3 : 2;
        adDown.androidMarketInfo = qadCoreActionInfo.adActionItem.adOpenApp.downloadItem == null?null:
                qadCoreActionInfo.adActionItem.adOpenApp.downloadItem.androidMarketInfo;

        QADDownloadActionHandler handler = new QADDownloadActionHandler(mContext, qadCoreActionInfo);
        handler.setActionHandlerEventListener(actionHandlerEventListener);
        if (clickAdReportResponseInfo != null) {
            // Passes the local click id so the download flow reports under the same click.
            handler.setLocalClickId(clickAdReportResponseInfo.localClickId);
        }
        handler.doClick(reportBaseInfo, listener);
    }

    /**
     * Sends the delayed effect report only when the server gave a non-empty click id and the local
     * click id is not -1.
     */
    private void doEffectReportAfterCgiResp() {
        if (clickAdReportResponseInfo != null) {
            if (!TextUtils.isEmpty(clickAdReportResponseInfo.clickId) && clickAdReportResponseInfo.localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportDelayEffect(clickAdReportResponseInfo.clickId, clickAdReportResponseInfo.localClickId);
            }
        }
    }


    /**
     * Entry point when new downgrade is on: a non-openable app goes straight to onOpenAppFailed,
     * otherwise isOpenDirectly picks a direct launch or the dialog.
     */
    private void doOpenApp(ReportListener listener) {

        if (checkAppCanBeOpen()) {
            if (isOpenDirectly()) {
                openDirectly(listener);
            } else {
                openWithDialog(listener);
            }
        } else {
            onOpenAppFailed(listener);
        }

    }

    /**
     * Failure handling when new downgrade is off: events 27, 5 and 29, then the parsed landing URL
     * if there is one, and event 30 only when the mini program path does not apply. The clipboard
     * is written even without a URL.
     */
    private void doOpenFail(String parseLandUrl, String adReportKey) {
        sendEvent(27, clickAdReportResponseInfo);
        sendEvent(5, clickAdReportResponseInfo);
        sendEvent(29, clickAdReportResponseInfo);
        if (!TextUtils.isEmpty(parseLandUrl)) {
            openLandingPage(parseLandUrl, adReportKey);
            if (!canGoToMiniProgramPath(true)) {
                sendEvent(30, clickAdReportResponseInfo);
            }
        }
        writeClipBoard();
    }

    /**
     * With new downgrade it only opens the page; without it, a requested page also gets the full
     * failure events of doOpenFail and a failed VR open report.
     */
    private void doOpenFailIfNeed(String parseLandUrl, boolean needOpenLandPage, QAdReportBaseInfo reportBaseInfo) {
        if (useNewDowngrade()) {
            doOpenLandingPageIfNeed(parseLandUrl, needOpenLandPage);
        } else {
            if (needOpenLandPage) {
                doOpenFail(parseLandUrl, reportBaseInfo.adReportKey);
                QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, false, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
            }
        }
    }

    /**
     * Failure path when parsing is needed. Action 3 always wins; with useOpenFailedAction, 1 sends
     * the parse report with a landing page and 2 downloads, while any other value does neither.
     * Without that flag, isDownloadWhenNeedParse picks download or landing page.
     */
    private void doOpenFailedNeedParse(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        int openFailedAction = qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction;
        if (openFailedAction == 3) {
            doOpenHapApp(reportBaseInfo, reportListener);
        } else if (qadCoreActionInfo.useOpenFailedAction) {
            if (openFailedAction == 1) {
                reportWhenNeedParse(reportBaseInfo, true, reportListener);
            } else if (openFailedAction == 2) {
                doDownloadApp(reportBaseInfo, reportListener);
            }
            // Deep-link params are saved whichever branch ran, except for action 3.
            saveDeepLinkParamsInside(reportBaseInfo);
        } else {
            if (qadCoreActionInfo.isDownloadWhenNeedParse) {
                doDownloadApp(reportBaseInfo, reportListener);
            } else {
                reportWhenNeedParse(reportBaseInfo, true, reportListener);
            }
            saveDeepLinkParamsInside(reportBaseInfo);
        }

    }

    /**
     * Failure path without parsing: same rule for action 3; with useOpenFailedAction only 1 and 2
     * act, and without it a landing page is always opened.
     */
    private void doOpenFailedNoParse(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        int openFailedAction = qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction;
        if (openFailedAction == 3) {
            doOpenHapApp(reportBaseInfo, reportListener);
        } else if (qadCoreActionInfo.useOpenFailedAction) {
            if (openFailedAction == 1) {
                doOpenLandingPage(reportBaseInfo, reportListener);
            } else if (openFailedAction == 2) {
                doDownloadApp(reportBaseInfo, reportListener);
            }
        } else {
            doOpenLandingPage(reportBaseInfo, reportListener);
        }
    }

    /**
     * Hands the click to the separate app handler with this handler's event listener, downgrade
     * config, dialog flag and local click id, so reporting stays on the same click.
     */
    private void doOpenHapApp(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QAdOpenHapAppActionHandler handler = new QAdOpenHapAppActionHandler(mContext, qadCoreActionInfo);
        handler.setActionHandlerEventListener(actionHandlerEventListener);
        QAdDowngradeConfig config = getDowngradeConfig();
        config.setHasShowDialog(hasShowDialog);
        handler.setDowngradeConfig(config);
        if (clickAdReportResponseInfo != null) {
            handler.setLocalClickId(clickAdReportResponseInfo.localClickId);
        }
        handler.doClick(reportBaseInfo, reportListener);
    }

    /**
     * Raises events 27, 5, 29 and 30 in that order before the failed VR report and the page; the
     * page comes from reportBaseInfo, not from a parsed URL.
     */
    private void doOpenLandingPage(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        sendEvent(27, clickAdReportResponseInfo);
        sendEvent(5, clickAdReportResponseInfo);
        sendEvent(29, clickAdReportResponseInfo);
        sendEvent(30, clickAdReportResponseInfo);

        QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, false, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
        openLandingPage(reportBaseInfo, reportListener);
        writeClipBoard();
        writeRedictContext(reportBaseInfo);
    }

    /**
     * Event 30 is raised only when a URL was actually opened; the clipboard is written even when
     * the URL is empty.
     */
    private void doOpenLandingPageIfNeed(String parseLandUrl, boolean needOpenLandPage) {
        if (!needOpenLandPage) {
            return;
        }
        if (!TextUtils.isEmpty(parseLandUrl)) {
            openLandingPage(parseLandUrl, reportBaseInfo.adReportKey);
            sendEvent(30, clickAdReportResponseInfo);
        }
        writeClipBoard();
    }

    /**
     * Launches the mini program with no confirmation dialog; the result callback passes withDialog
     * false, so on success the click report is sent from onOpenMiniAppResult.
     */
    private void doOpenMiniProgramItem(final AdOpenMiniProgramItem adOpenMiniProgramItem, final ReportListener listener) {
        final AdMiniProgramParams.Req req = AdMiniProgramDataConverter.toAdMiniProgramReq(adOpenMiniProgramItem);

        ProductFlavorHandler.openMiniProgram(req, new IMiniProgramLauncher.Callback() {
            @Override
            public void onLaunchResult(AdMiniProgramParams.Resp resp) {
                // The switch is read when the result arrives, not when the launch began.
                if (useNewDowngrade()) {
                    onOpenMiniAppResult(req, resp, false, listener);
                } else {
                    doAfterGetOpenMiniAppResult(req, resp);
                }
            }

            @Override
            public void onWillLaunch(int retCode) {
                QAdLog.d(TAG, "doOpenMiniProgramItem, onWillLaunch");
                QAdMiniVrReporter.reportMiniWillLaunchVrEvent(retCode, getClickReportInfo());
            }
        });
    }

    /**
     * Shows a confirmation dialog before launching the mini program. A null dialog or any
     * Throwable while building it goes to openMiniProgramDialogFailed, which only falls back when
     * new downgrade is on.
     */
    private void doOpenMiniProgramItemWithDiag(final AdOpenMiniProgramItem adOpenMiniProgramItem, final QAdReportBaseInfo reportBaseInfo, final ReportListener listener) {
        QAdLog.d(TAG, "OpenMiniProgramWithDiag : name = " + adOpenMiniProgramItem.appName + " , url = " + adOpenMiniProgramItem.urlItem + " , token = " + adOpenMiniProgramItem.token + " , trace = " + adOpenMiniProgramItem.adTraceData);
        try {
            final AdMiniProgramParams.Req req = AdMiniProgramDataConverter.toAdMiniProgramReq(adOpenMiniProgramItem,0);
            dialog = ProductFlavorHandler.openMiniProgramWithDialog(mContext, req, new OpenMiniProgramDialogListener() {

                @Override
                public void onCancel() {
                    sendEvent(2);
                    // Cancel reason 1 here, while reset passes 2 when it dismisses a showing
                    // dialog.
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogCanceledReport(dialog, qadCoreActionInfo == null ? null : qadCoreActionInfo.vrReportInfo, 1);
                }

                @Override
                public void onConfirm() {
                    // Confirm raises events 10001 and 20, matching the 10001 raised before other
                    // launches.
                    sendEvent(10001);
                    sendEvent(20);
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogClickedConfirmedReport(dialog, qadCoreActionInfo == null ? null : qadCoreActionInfo.vrReportInfo);
                }

                @Override
                public void onOpenMiniProgramResult(AdMiniProgramParams.Resp resp) {
                    if (useNewDowngrade()) {
                        onOpenMiniAppResult(req, resp, true, listener);
                    } else {
                        doAfterGetOpenMiniAppResult(req, resp);
                    }
                }

                @Override
                public void onShow() {
                    QAdLog.d(TAG, "open mini program with dialog show.");
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogExposureReport(dialog, qadCoreActionInfo == null ? null : qadCoreActionInfo.vrReportInfo);
                }

                // No result info is supplied to the dialog.
                @Override
                public QADMiniProgramActionHandler.ResultInfo getResultInfo() {
                    return null;
                }

                @Override
                public void onWillLaunch(int retCode) {
                    QAdLog.d(TAG, "doOpenMiniProgramItemWithDiag, onWillLaunch");
                    QAdMiniVrReporter.reportMiniWillLaunchVrEvent(retCode, getClickReportInfo());
                }
            });
            // Event 4 is raised only when a dialog object came back.
            if (dialog != null) {
                sendEvent(4);
            } else {
                openMiniProgramDialogFailed(listener);
            }

        } catch (Throwable e) {
            QAdLog.d(TAG, e.toString());
            openMiniProgramDialogFailed(listener);
        }
    }

    /**
     * Prepares the click record before any launch. The funnel step is 7 for action type 4 and 6
     * otherwise; the record gets a new local click id, and after QAdUrlUtil.handleClickId it
     * copies qadCoreActionInfo.clickId only when that is non-empty.
     */
    private void doPreOpenReport() {
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(qadCoreActionInfo.eAdActionType == 4 ? 7 : 6, reportBaseInfo);
        int localClickId = QAdLocalClickIdCounter.getLocalClickId();
        clickAdReportResponseInfo = new QADClickAdReportResponseInfo();
        clickAdReportResponseInfo.localClickId = localClickId;

        QAdUrlUtil.handleClickId(qadCoreActionInfo, reportBaseInfo, true);

        if (qadCoreActionInfo != null && !TextUtils.isEmpty(qadCoreActionInfo.clickId)) {
            clickAdReportResponseInfo.clickId = qadCoreActionInfo.clickId;
        }
    }

    /**
     * Final fallback by openFailedAction: 1 opens a landing page, 2 downloads, any other value
     * only sends the click report. Deep-link params are saved afterwards in parse mode. The mini
     * program is not retried here, so a failed mini program cannot loop back.
     */
    private void downGradeOpenLandingPageOrDownload(final ReportListener listener) {
        int openFailedAction = qadCoreActionInfo.adActionItem.adOpenApp.openFailedAction;
        if (openFailedAction == 1) {
            tryOpenLandingPage(listener);
        } else if (openFailedAction == 2) {
            doDownloadApp(reportBaseInfo,listener);
        } else {
            checkSendReportAndOpenLandingPage(listener, false);
        }
        if(isNeedParse()) {
            saveDeepLinkParamsInside(reportBaseInfo);
        }
    }

    /**
     * In parse mode with a click record, returns desLinkUrl from the server response; otherwise
     * the ad's H5 URL, but only when h5UrlValid is 1, else an empty string.
     */
    private String getParseLandPageUrl() {
        if (qadCoreActionInfo.isNeedParse && clickAdReportResponseInfo != null) {
            return clickAdReportResponseInfo.desLinkUrl;
        } else {
            return qadCoreActionInfo.adActionItem != null &&
                    qadCoreActionInfo.adActionItem.adH5UrlItem != null &&
                    qadCoreActionInfo.adActionItem.adH5UrlItem.h5UrlValid == 1 ? qadCoreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url : "";
        }
    }

    /**
     * Action type 4 gates the mini program path for landing pages.
     */
    private boolean isDoubleLinkScene() {
        return qadCoreActionInfo != null && qadCoreActionInfo.eAdActionType == 4;
    }

    /**
     * True means launch without the confirmation dialog.
     */
    private boolean isMiniProgramDisableDiagValid() {
        return qadCoreActionInfo.adActionItem.adOpenMiniProgram.disableDialog;
    }

    private boolean isNeedParse() {
        return qadCoreActionInfo != null && qadCoreActionInfo.isNeedParse;
    }

    /**
     * A global switch skips the whitelist check, and with it the whitelist VR report, and opens
     * directly.
     */
    private boolean isOpenAppDirectly(QADCoreActionInfo qadCoreActionInfo) {
        if (OpenAppUtil.enableIgnoreJumpNativeAppConformWhiteListCheck()) {
            return true;
        }
        boolean conformWhiteList = OpenAppUtil.checkAppConformWhiteList(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
        QAdVrReport.reportIsInWhitelist(qadCoreActionInfo.vrReportInfo, conformWhiteList, "8");
        return conformWhiteList;
    }

    /**
     * In parse mode a deep-link open never goes direct; otherwise direct when whitelisted or no
     * dialog is required. Example: not from deep link, not whitelisted,
     * isNeedShowDialogWhenNeedParse false gives true.
     */
    private boolean isOpenDirectly() {
        if (isNeedParse()) {
            return !qadCoreActionInfo.isOpenFromDeepLink && (isOpenAppDirectly(qadCoreActionInfo) || !qadCoreActionInfo.isNeedShowDialogWhenNeedParse);
        } else {
            return isOpenAppDirectly(qadCoreActionInfo);
        }
    }

    /**
     * True when the action info, its item or its open-app item is missing, so no failure action
     * can be chosen.
     */
    private boolean notDoFailedAction(QAdReportBaseInfo reportBaseInfo) {
        return qadCoreActionInfo == null || qadCoreActionInfo.adActionItem == null || qadCoreActionInfo.adActionItem.adOpenApp == null;
    }

    /**
     * Reports launch success or failure with the package name taken from the download item, not
     * from the open-app item; a missing download item or package action gives an empty string.
     */
    private void notifyOpenAppState(boolean isOpenSuccess) {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenApp != null) {
            AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
            String packageName = openAppItem.downloadItem != null ? openAppItem.downloadItem.packageName : "";
            String url = openAppItem.packageAction != null ? openAppItem.packageAction.url : "";
            if (isOpenSuccess) {
                QAdOpenAppStateHelper.notifyAppOpenSuccess(packageName, url);
            } else {
                QAdOpenAppStateHelper.notifyAppOpenFailed(packageName, url);
            }
        }
    }

    /**
     * Failure entry for the new path: state notice, events 27 and 29, failed VR report, then
     * doDowngrade.
     */
    private void onOpenAppFailed(ReportListener listener) {
        notifyOpenAppState(false);
        sendEvent(27, clickAdReportResponseInfo);
        sendEvent(29, clickAdReportResponseInfo);
        QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, false, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
        doDowngrade(listener);
    }

    /**
     *
     * @param isOpenSuccess 是否唤端成功
     * @param withDialog 是否带弹窗
     */
    private void onOpenAppResult(boolean isOpenSuccess, boolean withDialog, ReportListener listener) {
        // The flag is "1" when the scheme URL is empty and "0" otherwise.
        String hasReadyUrl = TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url) ? "1" : "0";
        QAdVrReport.reportArriveInterface(qadCoreActionInfo.vrReportInfo, withDialog ? "1" : "0", "8", isOpenSuccess, hasReadyUrl);
        QAdVrReport.registerArriveAppOutListener(qadCoreActionInfo.vrReportInfo, withDialog ? "1" : "0", System.currentTimeMillis());
        if (isOpenSuccess) {
            sendEvent(28, clickAdReportResponseInfo);
            // With a dialog the report was already sent by openWithDialog, so only a direct launch
            // sends it here.
            if (!withDialog) {
                checkSendReportAndOpenLandingPage(listener, false);
            }
        } else {
            sendEvent(29, clickAdReportResponseInfo);
            doDowngrade(listener);
        }
        QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isOpenSuccess, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
        notifyOpenAppState(isOpenSuccess);
    }

    /**
     * Result handler when new downgrade is on: success raises event 3 and, without a dialog, sends
     * the click report; failure raises event 1 and falls back to landing page or download.
     */
    private void onOpenMiniAppResult(AdMiniProgramParams.Req req, AdMiniProgramParams.Resp resp, boolean withDialog, ReportListener listener) {
        boolean openSuccess = (resp != null && AdOpenMiniProgramUtils.isSuccess(resp.mErrCode));
        if (openSuccess) {
            sendEvent(3);
            if (!withDialog) {
                checkSendReportAndOpenLandingPage(listener, false);
            }
        } else {
            sendEvent(1);
            downGradeOpenLandingPageOrDownload(listener);
        }
        vrReporter.reportVROpenMiniValid(req, resp, qadCoreActionInfo);
    }

    /**
     * Direct launch when parsing is needed and new downgrade is off. The parse report is sent
     * right after the launch with needOpenLandPage set to the inverse of success, so the landing
     * page opens only when the launch failed.
     */
    private void openAppDirectlyNeedParse(QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        sendEvent(10001);
        AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        if (!QAdGuardianUtil.checkGuardianModeInAppLaunch(openAppItem.packageName, openAppItem.packageAction.url, true)) {
            hasShowDialog = false;
            boolean isOpenSuccess = OpenAppUtil.openSchemeUrl(mContext, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
            reportWhenNeedParse(reportBaseInfo, !isOpenSuccess, reportListener);
            String hasReadyUrl = TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url) ? "1" : "0";
            QAdVrReport.reportArriveInterface(qadCoreActionInfo.vrReportInfo, "0", "8", isOpenSuccess, hasReadyUrl);
            QAdVrReport.registerArriveAppOutListener(qadCoreActionInfo.vrReportInfo, "0", System.currentTimeMillis());
            sendEvent(27, clickAdReportResponseInfo);
            if (isOpenSuccess) {
                sendEvent(28, clickAdReportResponseInfo);
            } else {
                sendEvent(29, clickAdReportResponseInfo);
            }
            QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isOpenSuccess, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
            notifyOpenAppState(isOpenSuccess);
            return;
        }

        // A guardian block only notifies failure; no fallback runs.
        notifyOpenAppState(false);
    }

    /**
     * Returns whether the confirmation dialog was created; any Throwable is logged and gives
     * false. The listener methods run later, after the user acts.
     */
    private boolean openAppWithDialog(final AdOpenAppItem adOpenAppItem, final QAdReportBaseInfo reportBaseInfo, final ReportListener listener) {
        boolean showDialog = false;
        try {
            adOpenAppDialog = OpenAppUtil.openAppWithDialog(mContext, adOpenAppItem.packageAction.url, adOpenAppItem.appName, qadCoreActionInfo.isOpenFromDeepLink, new OpenAppUtil.OpenAppWithDialogListener() {
                @Override
                public void onOpenCancel() {
                    sendEvent(6, clickAdReportResponseInfo);
                    reportOnOpenWithDialog();
                }

                @Override
                public void onOpenConfirm() {
                    // Confirm raises event 10001 before event 7.
                    sendEvent(10001);
                    sendEvent(7, clickAdReportResponseInfo);
                    reportOnOpenWithDialog();
                }

                @Override
                public void onOpenFinish(boolean isOpenSuccess) {
                    // With new downgrade, the shared result handler does reporting and fallback;
                    // otherwise this block reports inline and on failure uses the parsed landing
                    // URL known when the dialog finishes.
                    if (useNewDowngrade()) {
                        onOpenAppResult(isOpenSuccess, true, listener);
                        reportOnOpenWithDialog();
                    } else {
                        notifyOpenAppState(isOpenSuccess);
                        String hasReadyUrl = TextUtils.isEmpty(adOpenAppItem.packageAction.url) ? "1" : "0";
                        QAdVrReport.reportArriveInterface(qadCoreActionInfo.vrReportInfo, "1", "8", isOpenSuccess, hasReadyUrl);
                        QAdVrReport.registerArriveAppOutListener(qadCoreActionInfo.vrReportInfo, "1", System.currentTimeMillis());
                        QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, isOpenSuccess, qadCoreActionInfo.adActionItem.adOpenApp.packageName, 0);
                        if (isOpenSuccess) {
                            sendEvent(28, clickAdReportResponseInfo);
                        } else {
                            doOpenFail(getParseLandPageUrl(), reportBaseInfo.adReportKey);
                        }
                        reportOnOpenWithDialog();
                    }
                }
            });
            // Events 27 and 9 are raised only once a dialog exists.
            if (adOpenAppDialog != null) {
                sendEvent(27, clickAdReportResponseInfo);
                sendEvent(9, clickAdReportResponseInfo);
            }
            showDialog = adOpenAppDialog != null;
        } catch (Throwable e) {
            QAdLog.e(TAG, "OpenApp " + adOpenAppItem.appName + "Failed." + e);
        }
        return showDialog;
    }

    /**
     * Dialog launch in parse mode; the parse report opens a landing page only when no dialog came
     * up, and deep-link opens take the click id from the deep-link manager when none is set.
     */
    @Deprecated
    private void openAppWithDialogNeedParse(final QAdReportBaseInfo reportBaseInfo, final ReportListener listener) {
        this.hasShowDialog = openAppWithDialog(qadCoreActionInfo.adActionItem.adOpenApp, reportBaseInfo, listener);
        if (!qadCoreActionInfo.isOpenFromDeepLink) {
            reportWhenNeedParse(reportBaseInfo, !hasShowDialog, listener);
        }

        if (qadCoreActionInfo.isOpenFromDeepLink && TextUtils.isEmpty(clickAdReportResponseInfo.clickId)) {
            clickAdReportResponseInfo.clickId = QAdDeepLinkOpenAppManager.getInstance().getClickIdFromOpenAppParams(qadCoreActionInfo.adActionItem.adOpenApp.packageName);
        }
    }

    /**
     * Raises event 10001 before the guardian check, so it is counted even when a guardian block
     * stops the launch.
     */
    private void openDirectly(ReportListener listener) {
        QAdVrReport.reportPopupJudge(qadCoreActionInfo.vrReportInfo, "0", "8");
        sendEvent(10001);

        AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        // A guardian block only notifies failure; no fallback runs.
        if (!QAdGuardianUtil.checkGuardianModeInAppLaunch(openAppItem.packageName, openAppItem.packageAction.url, true)) {
            hasShowDialog = false;
            boolean isOpenSuccess = OpenAppUtil.openSchemeUrl(mContext, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url);
            sendEvent(27, clickAdReportResponseInfo);
            onOpenAppResult(isOpenSuccess, false, listener);
        } else {
            notifyOpenAppState(false);
        }
    }

    /**
     * Without new downgrade a failed dialog leaves the flow as it is.
     */
    private void openMiniProgramDialogFailed(ReportListener listener) {
        if (useNewDowngrade()) {//显示dialog失败回到降级逻辑
            downGradeOpenLandingPageOrDownload(listener);
        }
    }

    /**
     * The click report is sent whether or not the dialog appeared; with no dialog the flow
     * downgrades at once, and any landing page opened later skips the report already sent.
     */
    private void openWithDialog(ReportListener listener) {
        QAdVrReport.reportPopupJudge(qadCoreActionInfo.vrReportInfo, "1", "8");
        this.hasShowDialog = openAppWithDialog(qadCoreActionInfo.adActionItem.adOpenApp, reportBaseInfo, listener);
        checkSendReportAndOpenLandingPage(listener, false);
        if (!hasShowDialog) {
            doDowngrade(listener);
        }
    }

    /**
     * Forwards the result to the caller first. Only a type 0 report with error 0 updates the click
     * record; a landing page opens only when the merged response has ret 0, and the effect report
     * follows.
     */
    private void reportCGIFinish(ReportListener listener, boolean needOpenLandPage, int reporterType, String resultStr, int errCode) {
        if (listener != null) {
            listener.onReportFinish(reporterType, resultStr, errCode);
        }
        QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr + " , errCode = " + errCode + " , reporterType = " + reporterType);
        if (reporterType == 0 && errCode == 0 && clickAdReportResponseInfo != null) {
            clickAdReportResponseInfo = QADClickAdReportResponseInfo.updateResponseInfo(resultStr, clickAdReportResponseInfo);
            if (clickAdReportResponseInfo != null && clickAdReportResponseInfo.ret == 0) {
                doOpenFailIfNeed(getParseLandPageUrl(), needOpenLandPage, reportBaseInfo);
            }
            doEffectReportAfterCgiResp();
        }
    }

    /**
     * Sends the delayed effect report when a click id exists; unlike doEffectReportAfterCgiResp it
     * does not check the local click id.
     */
    private void reportOnOpenWithDialog() {
        if (clickAdReportResponseInfo != null) {
            if (!TextUtils.isEmpty(clickAdReportResponseInfo.clickId)) {
                QAdClickEffectReporterHelper.getInstance().reportDelayEffect(clickAdReportResponseInfo.clickId, clickAdReportResponseInfo.localClickId);
            }
        }
    }

    /**
     * Sends the parse report through QAdJumpDirectHandler. When it opens a page in parallel, that
     * URL goes to doOpenFailIfNeed; when that fails, the report goes through the server call
     * instead.
     */
    private void reportWhenNeedParse(QAdReportBaseInfo reportBaseInfo, boolean needOpenLandPage, boolean isFromMiniApp, ReportListener reportListener) {
        QAdLog.d(TAG, "reportWhenNeedParse isFromMiniApp = " + isFromMiniApp + " needOpenLandPage = " + needOpenLandPage);
        QAdJumpDirectHandler directHandler = new QAdJumpDirectHandler(mContext, qadCoreActionInfo);
        directHandler.doClick(reportBaseInfo, null, false, new QAdJumpDirectHandler.OpenLandingPageListener() {
            @Override
            public void onParallelOpenPage(String url) {
                doOpenFailIfNeed(url, needOpenLandPage, reportBaseInfo);
            }

            @Override
            public void onParallelOpenFail() {
                reportWhenNeedParseInner(reportBaseInfo, needOpenLandPage, reportListener);
            }

            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
            }
        });
    }

    /**
     * Wraps the caller's listener so reportCGIFinish runs after the base report finishes.
     */
    private void reportWhenNeedParseInner(final QAdReportBaseInfo reportBaseInfo, final boolean needOpenLandPage, final ReportListener listener) {
        QAdLog.d(TAG, "reportWhenNeedParse needOpenLandPage = " + needOpenLandPage);
        checkSendReport(reportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                reportCGIFinish(listener, needOpenLandPage, reporterType, resultStr, errCode);
            }
        });
    }

    /**
     * Fills an empty click id from the deep-link manager; clickAdReportResponseInfo must already
     * exist from doPreOpenReport.
     */
    private void saveClickId() {
        if (TextUtils.isEmpty(clickAdReportResponseInfo.clickId)) {
            clickAdReportResponseInfo.clickId = QAdDeepLinkOpenAppManager.getInstance().getClickIdFromOpenAppParams(qadCoreActionInfo.adActionItem.adOpenApp.packageName);
        }
    }

    /**
     * Params are saved only for action type 2.
     */
    private void saveDeepLinkParamsInside(QAdReportBaseInfo reportBaseInfo) {
        if (qadCoreActionInfo.eAdActionType == 2) {
            QAdInsideDeepLinkOpenAppHelper.saveDeepLinkParamsInside(qadCoreActionInfo.adActionItem.adOpenApp.packageName, qadCoreActionInfo, reportBaseInfo);
        }
    }

    /**
     * Deep-link opens send no report and only fill the click id. A parallel page goes straight to
     * doOpenLandingPageIfNeed, without the failure events of doOpenFailIfNeed.
     */
    private void sendNeedParseReport(QAdReportBaseInfo reportBaseInfo, boolean needOpenLandPage, ReportListener listener) {
        if (qadCoreActionInfo.isOpenFromDeepLink) {
            saveClickId();
            return;
        }
        QAdLog.d(TAG, "reportWhenNeedParse  needOpenLandPage = " + needOpenLandPage);
        QAdJumpDirectHandler directHandler = new QAdJumpDirectHandler(mContext, qadCoreActionInfo);
        directHandler.doClick(reportBaseInfo, null, false, new QAdJumpDirectHandler.OpenLandingPageListener() {
            @Override
            public void onParallelOpenPage(String url) {
                doOpenLandingPageIfNeed(url, needOpenLandPage);
            }

            @Override
            public void onParallelOpenFail() {
                reportWhenNeedParseInner(reportBaseInfo, needOpenLandPage, listener);
            }

            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
            }
        });
    }

    /**
     * Handles a click whose open-app data is invalid; with no report info it does nothing. With
     * the open-app item missing it raises events 27, 5 and 29, sends the parse report without a
     * page when needed, and reports a failed open with an empty package name.
     */
    private void tryDoOpenFailedAction(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        if (reportBaseInfo == null) {
            return;
        }
        if (notDoFailedAction(reportBaseInfo)) {
            sendEvent(27, clickAdReportResponseInfo);
            sendEvent(5);
            sendEvent(29, clickAdReportResponseInfo);
            if (qadCoreActionInfo != null && qadCoreActionInfo.isNeedParse) {
                reportWhenNeedParseInner(reportBaseInfo, false, listener);
            }
            QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, false, "", 0);
        } else {
            if (useNewDowngrade()) {//使用新降级配置
                onOpenAppFailed(listener);
            } else {
                if (qadCoreActionInfo.isNeedParse) {
                    doOpenFailedNeedParse(reportBaseInfo, listener);
                } else {
                    doOpenFailedNoParse(reportBaseInfo, listener);
                }
            }
        }
    }

    /**
     * Asks for a landing page, and sends the click report first if it was not sent yet.
     */
    private void tryOpenLandingPage(ReportListener listener) {
        checkSendReportAndOpenLandingPage(listener, true);
    }

    /**
     * Funnel step 10 and the third-party report come first. Only the dialog branch sends the click
     * report here; the no-dialog branch sends it on success in onOpenMiniAppResult.
     */
    private void tryOpenMiniProgram(final ReportListener listener) {
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(10, reportBaseInfo);
        QAdReporter.reportThirdParty(reportBaseInfo.adReport, reportBaseInfo.adReportKeyAndParams(), listener);
        if (isMiniProgramDisableDiagValid()) {
            doOpenMiniProgramItem(qadCoreActionInfo.adActionItem.adOpenMiniProgram, listener);
        } else {
            doOpenMiniProgramItemWithDiag(qadCoreActionInfo.adActionItem.adOpenMiniProgram, reportBaseInfo, listener);
            checkSendReportAndOpenLandingPage(listener, false);
        }
    }

    /**
     * Read on every call instead of cached, so callbacks follow the current config value.
     */
    private boolean useNewDowngrade() {
        return QAdAppConfig.sOpenAppUseNewDowngrade.get();
    }


    /**
     * Copies the package action's coordinate string to the clipboard, only when every link down to
     * it exists and the string is non-empty.
     */
    private void writeClipBoard() {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenApp != null
                && qadCoreActionInfo.adActionItem.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr)) {
            Utils.setClipText(null, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr);
        }
    }

    /**
     * Stores the redirect context under the package name, only when the context is non-empty and
     * the open-app data is valid.
     */
    private void writeRedictContext(QAdReportBaseInfo reportBaseInfo) {
        if (!TextUtils.isEmpty(qadCoreActionInfo.adRedirectContext) && isOpenAppValid(reportBaseInfo)) {
            QAdRemarktingUtils.saveH5PageDownloadAdContext.put(qadCoreActionInfo.adActionItem.adOpenApp.packageName, qadCoreActionInfo.adRedirectContext);
        }
    }


    /**
     * Builds a VIEW intent from the scheme URL and asks OpenAppUtil whether the named package can
     * handle it; the result is also sent as a VR report.
     */
    public boolean checkAppCanBeOpen() {
        AdOpenAppItem openAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        String url = openAppItem.packageAction.url;
        Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
        boolean checkResult = OpenAppUtil.checkIntentCanBeOpen(mContext, intent, openAppItem.packageName);
        QAdVrReport.reportIsPreInstall(qadCoreActionInfo.vrReportInfo, checkResult);
        return checkResult;
    }

    /**
     * Deep-link opens skip the base report and only fill in the click id.
     */
    @Override
    public void checkSendReport(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        if (qadCoreActionInfo.isOpenFromDeepLink) {
            saveClickId();
            return;
        }
        super.checkSendReport(reportBaseInfo, listener);
    }

    /**
     * Entry point for a click; the report info is stored before doPreOpenReport because it reads
     * that field.
     */
    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        QAdLog.i(TAG, "doClick");
        this.reportBaseInfo = reportBaseInfo;
        doPreOpenReport();
        if (isOpenAppValid(reportBaseInfo)) {
            if (useNewDowngrade()) {
                doOpenApp(listener);
            } else {
                if (qadCoreActionInfo.isNeedParse) {
                    doClickWhenNeedParse(reportBaseInfo, listener);
                } else {
                    doClickWhenNotParse(reportBaseInfo, listener);
                }
            }
        } else {
            // Invalid data runs the failure action first, then notifies the failed open.
            tryDoOpenFailedAction(reportBaseInfo, listener);
            notifyOpenAppState(false);
        }
    }

    /**
     * Parse mode without new downgrade: an openable app launches directly, otherwise the parse
     * failure path runs and failure is notified.
     */
    public void doClickWhenNeedParse(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        if (checkAppCanBeOpen()) {
            QAdVrReport.reportPopupJudge(qadCoreActionInfo.vrReportInfo, "0", "8");
            openAppDirectlyNeedParse(reportBaseInfo, listener);
        } else {
            doOpenFailedNeedParse(reportBaseInfo, listener);
            notifyOpenAppState(false);
        }
    }

    /**
     * Valid when report info exists, the package action URL passes QAdActionUtils and the package
     * name is non-empty.
     */
    public boolean isOpenAppValid(QAdReportBaseInfo reportBaseInfo) {
        return reportBaseInfo != null && QAdActionUtils.isPackageActionUrlValid(qadCoreActionInfo)
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageName);
    }

    /**
     * Dismisses dialogs only while the context is an Activity that is not finishing; the mini
     * program cancel report is sent only if that dialog was still showing.
     */
    @Override
    public void reset() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (adOpenAppDialog != null) {
                adOpenAppDialog.dismiss();
                adOpenAppDialog = null;
            }

            if (dialog != null) {
                if (dialog.isShowing()) {
                    QAdMiniProgramConfirmDialogVrReportUtils.doOpenMiniProgramConfirmDialogCanceledReport(dialog, qadCoreActionInfo == null ? null : qadCoreActionInfo.vrReportInfo, 2);
                }
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * When the mini program path does not apply, it only sends the parse report. Otherwise, for
     * example with a page requested, action type 4, WeChat installed and a complete item, it
     * raises events 27 and 29, sends the parse report without a page, and launches the mini
     * program instead of the landing page.
     */
    private void reportWhenNeedParse(QAdReportBaseInfo reportBaseInfo, boolean needOpenLandPage, ReportListener reportListener) {
        if (!canGoToMiniProgramPath(needOpenLandPage)) {
            reportWhenNeedParse(reportBaseInfo, needOpenLandPage, false, reportListener);
            return;
        }

        sendEvent(27, clickAdReportResponseInfo);
        sendEvent(29, clickAdReportResponseInfo);
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(10, reportBaseInfo);
        reportWhenNeedParse(reportBaseInfo, false, true, reportListener);
        QAdReporter.reportThirdParty(reportBaseInfo.adReport, reportBaseInfo.adReportKeyAndParams(), reportListener);
        if (isMiniProgramDisableDiagValid()) {
            doOpenMiniProgramItem(qadCoreActionInfo.adActionItem.adOpenMiniProgram, reportListener);
        } else {
            doOpenMiniProgramItemWithDiag(qadCoreActionInfo.adActionItem.adOpenMiniProgram, reportBaseInfo, reportListener);
        }
    }
}

/*
 * Handles a click on an ad whose action opens a hap app. It records click ids, sends funnel
 * events, tries to open the app URL, and on failure falls back to a landing page or to a downgrade
 * action chosen by the item's openFailedAction. doClick is the entry point. doPreOpenReport must
 * run first because it builds mClickAdReportResponseInfo, which the later sendEvent calls and
 * effect reports read. When qadCoreActionInfo.isNeedParse is set, the click report goes through a
 * QAdJumpDirectHandler, and if that handler cannot open a page in parallel, through
 * checkSendReport, whose parsed response can update mClickAdReportResponseInfo and supply the
 * landing URL. VR funnel events go out through QAdOpenHapAppVRReport at each stage.
 */
package com.tencent.qqlive.qadreport.adaction.hapappaction;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenHapAppItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.QAdHapAppUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downgrade.QAdDowngradeActionHandler;
import com.tencent.qqlive.qadreport.adaction.downgrade.QAdDowngradeConfig;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdJumpDirectHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLocalClickIdCounter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

public class QAdOpenHapAppActionHandler extends QAdActionHandler {

    private static final String TAG = "QAdOpenHapAppActionHandler";

    /**
     * Taken from QAdLocalClickIdCounter when the handler is built. setLocalClickId can replace it,
     * but the change only reaches the reports if it happens before doClick, since doPreOpenReport
     * copies the value into the response info.
     */
    private int mLocalClickId = QAdLocalClickIdCounter.getLocalClickId();
    /**
     * Recreated on every doClick and passed to most sendEvent calls. After a successful parsed CGI
     * report it is replaced by the copy returned from updateResponseInfo.
     */
    private QADClickAdReportResponseInfo mClickAdReportResponseInfo;
    private QAdReportBaseInfo mReportBaseInfo;

    /**
     * Reset to false in doOpenHapApp and passed to the downgrade config as the dialog-shown flag.
     */
    private Dialog mAdOpenHapAppDialog;
    private boolean mHasShowDialog;
    /**
     * Start of the timed open. The elapsed milliseconds are sent as time_cost in the quit report.
     */
    private long mOpenHapAppStartTime ;

    public QAdOpenHapAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        // Stored before doPreOpenReport, which reads it for the funnel step report and the
        // click-id handling.
        mReportBaseInfo = reportBaseInfo;
        doPreOpenReport();
        QAdOpenHapAppVRReport.reportTryOpenHapApp(qadCoreActionInfo.vrReportInfo);
        // A null reportBaseInfo or an invalid hap-app URL skips the open attempt and goes straight
        // to the failure path.
        if(isOpenHapAppValid(reportBaseInfo)) {
            doOpenHapApp(reportBaseInfo, reportListener);
        } else {
            tryDoFailedAction(reportBaseInfo, reportListener);
        }

    }

    private boolean isOpenHapAppValid(QAdReportBaseInfo reportBaseInfo) {
        return null != reportBaseInfo && QAdActionUtils.isHapAppActionUrlValid(qadCoreActionInfo);
    }

    private void doPreOpenReport() {
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(17, mReportBaseInfo);
        mClickAdReportResponseInfo = new QADClickAdReportResponseInfo();
        mClickAdReportResponseInfo.localClickId = mLocalClickId;
        // Once QAdUrlUtil has handled the click id, a non-empty clickId is copied into the
        // response info. An empty one leaves it unset, and the delayed effect reports then skip
        // the click.
        QAdUrlUtil.handleClickId(qadCoreActionInfo, mReportBaseInfo, true);
        if (qadCoreActionInfo != null && !TextUtils.isEmpty(qadCoreActionInfo.clickId)) {
            mClickAdReportResponseInfo.clickId = qadCoreActionInfo.clickId;
        }
    }

    private void tryDoFailedAction(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        //无论如何都需要上报失败
        if(qadCoreActionInfo != null) {
            QAdOpenHapAppVRReport.reportOpenResult(qadCoreActionInfo.vrReportInfo, false);
        }
        // The VR failure result above has already been sent even when this returns early with no
        // report info.
        if(reportBaseInfo == null) {
            return;
        }
        sendEvent(34, mClickAdReportResponseInfo);

        // canDoFailedAction guards the dereference of adOpenHapApp in doOpenHapAppFailed. When the
        // item is missing, event 36 is sent here and the click report goes out without opening a
        // landing page.
        if (canDoFailedAction()) {
            doOpenHapAppFailed(reportBaseInfo, reportListener);
        } else {
            sendEvent(36, mClickAdReportResponseInfo);
            checkSendReportNeedParse(reportBaseInfo, reportListener, false);
        }
    }

    private boolean canDoFailedAction() {
        return null != qadCoreActionInfo && null != qadCoreActionInfo.adActionItem && null != qadCoreActionInfo.adActionItem.adOpenHapApp;
    }

    private void doOpenHapApp(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        // Runs only after isOpenHapAppValid has passed in doClick.
        QAdOpenHapAppVRReport.reportCheckPopupStart(qadCoreActionInfo.vrReportInfo);
            mHasShowDialog = false;
            sendEvent(10001);
            sendEvent(34, mClickAdReportResponseInfo);

            // The timer covers only the openHapApp call, from just before it starts until it
            // returns.
            mOpenHapAppStartTime = System.currentTimeMillis();
        boolean openSuccess = QAdHapAppUtils.openHapApp(mContext, qadCoreActionInfo.adActionItem.adOpenHapApp.hapAppUrl);
        //埋点上报结果
        QAdOpenHapAppVRReport.reportOpenResult(qadCoreActionInfo.vrReportInfo, openSuccess);
        if(openSuccess) {
            QAdOpenHapAppVRReport.reportAppQuit(qadCoreActionInfo.vrReportInfo, System.currentTimeMillis() - mOpenHapAppStartTime);
            // On success the click report is sent before event 35.
            checkSendReportNeedParse(reportBaseInfo, reportListener, false);
            sendEvent(35, mClickAdReportResponseInfo);
        } else {
             doOpenHapAppFailed(reportBaseInfo, reportListener);
        }
    }


    /**
     * Skips the dialog with un_popup_type 1 when the whitelist-ignore switch is on, or with
     * un_popup_type 2 when the package is whitelisted.
     */
    @Deprecated
    private boolean isOpenHapAppDirectly() {
        if (QAdHapAppUtils.enableIgnoreJumpHapAppConformWhiteListCheck()) {
            QAdOpenHapAppVRReport.reportPopupIgnore(qadCoreActionInfo.vrReportInfo, 1);
            return true;
        }
        boolean isOpenDirectly = QAdHapAppUtils.checkHapAppConformWhiteList(qadCoreActionInfo.adActionItem.adOpenHapApp.packageName);
        if(isOpenDirectly) {
            QAdOpenHapAppVRReport.reportPopupIgnore(qadCoreActionInfo.vrReportInfo, 2);
        }
        return isOpenDirectly;
    }

    @Deprecated
    private boolean hasShowDialogBefore() {
        // Reads the dialog-shown flag stored in the downgrade config and reports un_popup_type 3
        // when it is set.
        boolean hasShowDialog = getDowngradeConfig().isHasShowDialog();
        if(hasShowDialog) {
            QAdOpenHapAppVRReport.reportPopupIgnore(qadCoreActionInfo.vrReportInfo, 3);
        }
        return hasShowDialog;
    }

    @Deprecated
    private boolean openHapAppWithDialog(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        AdOpenHapAppItem adOpenHapAppItem = qadCoreActionInfo.adActionItem.adOpenHapApp;
        try {
            // openAppWithDialog returns the dialog, or null when none is shown. Its callbacks then
            // drive the events and VR reports for cancel, confirm and the open result.
            mAdOpenHapAppDialog = QAdHapAppUtils.openAppWithDialog(mContext, adOpenHapAppItem.hapAppUrl,
                    adOpenHapAppItem.appName, new QAdHapAppUtils.OpenHapAppWithDialogListener() {
                        @Override
                        public void onOpenCancel() {
                            sendEvent(37);
                            reportOnOpenWithDialog();
                            reportOnOpenWithDialog();
                            QAdOpenHapAppVRReport.reportPopupClick(qadCoreActionInfo.vrReportInfo, false);
                        }

                        @Override
                        public void onOpenConfirm() {
                            sendEvent(10001);
                            sendEvent(38);
                            reportOnOpenWithDialog();
                            QAdOpenHapAppVRReport.reportPopupClick(qadCoreActionInfo.vrReportInfo, true);
                            mOpenHapAppStartTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onOpenFinish(boolean isSuccess) {
                            // On a failed open, event 36 is sent and the parsed landing URL is
                            // opened. If that URL is empty, only the clipboard is written.
                            if (isSuccess) {
                                QAdOpenHapAppVRReport.reportAppQuit(qadCoreActionInfo.vrReportInfo, System.currentTimeMillis() - mOpenHapAppStartTime);
                                sendEvent(35, mClickAdReportResponseInfo);
                            } else {
                                sendEvent(36, mClickAdReportResponseInfo);
                                doOpenFail(getParseLandPageUrl(), reportBaseInfo.adReportKey);
                            }
                            reportOnOpenWithDialog();
                            QAdOpenHapAppVRReport.reportOpenResult(qadCoreActionInfo.vrReportInfo, isSuccess);
                        }
                    });

            // Events 34 and 39 are sent only when a dialog was actually created.
            if (null != mAdOpenHapAppDialog) {
                sendEvent(34, mClickAdReportResponseInfo);
                sendEvent(39);
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "OpenApp " + adOpenHapAppItem.appName + "Failed." + e);
        }

        return mAdOpenHapAppDialog != null;
    }


    private void doEffectReportAfterCgiResp() {
        // The delayed effect report needs a non-empty clickId and a localClickId other than -1.
        // Otherwise nothing is reported.
        if (mClickAdReportResponseInfo != null && !TextUtils.isEmpty(mClickAdReportResponseInfo.clickId) && mClickAdReportResponseInfo.localClickId != -1) {
            QAdClickEffectReporterHelper.getInstance()
                    .reportDelayEffect(mClickAdReportResponseInfo.clickId, mClickAdReportResponseInfo.localClickId);
        }
    }

    /**
     * Takes the parsed response's desLinkUrl when parsing is needed, otherwise the H5 URL when
     * h5UrlValid is 1. For example, isNeedParse false with h5UrlValid 0 yields "", so doOpenFail
     * only writes the clipboard.
     */
    private String getParseLandPageUrl() {
        String targetUrl = "";
        //需要解析时，使用回包中的desLinkUrl作为落地页
        if (qadCoreActionInfo.isNeedParse && null != mClickAdReportResponseInfo) {
            targetUrl = mClickAdReportResponseInfo.desLinkUrl;
        } else if(null != qadCoreActionInfo.adActionItem){
            if ((null != qadCoreActionInfo.adActionItem.adH5UrlItem) && (qadCoreActionInfo.adActionItem.adH5UrlItem.h5UrlValid == 1)) {
                targetUrl = qadCoreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url;
            }
        }

        return targetUrl;
    }

    private void doOpenFailIfNeed(String landingUrl, boolean needOpenLandingPage, QAdReportBaseInfo reportBaseInfo) {
        if(needOpenLandingPage) {
            doOpenFail(landingUrl, reportBaseInfo.adReportKey);
        }
    }

    /**
     * An empty URL skips the landing page, but the clipboard write still happens.
     */
    private void doOpenFail(String landingUrl, String adKey) {
        if (!TextUtils.isEmpty(landingUrl)) {
            openLandingPage(landingUrl, adKey);
        }
        writeClipBoard();
    }

    private void doOpenHapAppFailed(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        sendEvent(36, mClickAdReportResponseInfo);

        AdOpenHapAppItem adOpenHapAppItem = qadCoreActionInfo.adActionItem.adOpenHapApp;
        // Example: isNeedParse true with openFailedAction 0 gives true, so the parsed report path
        // opens the landing page itself and no downgrade runs. Every other combination reports
        // without a landing page and then hands off to doDowngradeAction.
        boolean needOpenLandingPage = isNeedParse() && adOpenHapAppItem.openFailedAction == 0;
        checkSendReportNeedParse(reportBaseInfo, reportListener, needOpenLandingPage);
        if (needOpenLandingPage) {
            return;
        }

        doDowngradeAction(reportBaseInfo, reportListener);
    }

    private void checkSendReportNeedParse(QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener, boolean needOpenLandingPage) {
        // Without parsing, the report goes out directly and needOpenLandingPage is ignored.
        if (isNeedParse()) {
            reportWhenNeedParse(reportBaseInfo, reportListener, needOpenLandingPage);
        } else {
            checkSendReport(reportBaseInfo, reportListener);
        }
    }

    private boolean isNeedParse() {
        return null != qadCoreActionInfo && qadCoreActionInfo.isNeedParse;
    }

    private void reportWhenNeedParse(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener, final boolean needOpenLandingPage) {
        // onParallelOpenPage opens the URL it is given when needOpenLandingPage is set.
        // onParallelOpenFail falls back to the regular CGI report, whose response can carry the
        // landing URL. onReportFinish does nothing.
        QAdJumpDirectHandler qadOpenLandingPageHandler = new QAdJumpDirectHandler(mContext, qadCoreActionInfo);

        qadOpenLandingPageHandler.doClick(reportBaseInfo, null, false, new QAdJumpDirectHandler.OpenLandingPageListener() {
            @Override
            public void onParallelOpenPage(String url) {
                doOpenFailIfNeed(url, needOpenLandingPage, reportBaseInfo);
            }

            @Override
            public void onParallelOpenFail() {
                reportWhenNeedParseInner(reportBaseInfo, reportListener, needOpenLandingPage);
            }

            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {

            }
        });
    }

    private void reportWhenNeedParseInner(final QAdReportBaseInfo reportBaseInfo,
                                          final ReportListener reportListener, final boolean needOpenLandingPage) {
        // Wraps the caller's listener so the CGI response can be parsed after the caller is
        // notified.
        checkSendReport(reportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, final String resultStr, final int errCode) {
                reportCGIFinish(reportBaseInfo, reportListener, needOpenLandingPage, reporterType, resultStr, errCode);
            }
        });
    }

    private void reportCGIFinish(QAdReportBaseInfo reportBaseInfo,
                                 ReportListener reportListener, boolean needOpenLandingPage,
                                 int reporterType, String resultStr, int errCode) {
        // The caller is notified of every result, including failures, before any parsing.
        if (reportListener != null) {
            reportListener.onReportFinish(reporterType, resultStr, errCode);
        }
        QAdLog.e(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr + " , errCode = " + errCode + " , reporterType = " + reporterType);
        // Only reporterType 0 with errCode 0 is parsed. A ret of 0 then lets the landing page open
        // from desLinkUrl, while the delayed effect report runs whatever ret is.
        if (reporterType == 0 && errCode == 0) {
            if (mClickAdReportResponseInfo != null) {
                mClickAdReportResponseInfo = QADClickAdReportResponseInfo.updateResponseInfo(resultStr, mClickAdReportResponseInfo);
            }
            if (mClickAdReportResponseInfo != null && mClickAdReportResponseInfo.ret == 0) {
                doOpenFailIfNeed(getParseLandPageUrl(), needOpenLandingPage, reportBaseInfo);
            }
            doEffectReportAfterCgiResp();
        }
    }

    private void doDowngradeAction(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        AdOpenHapAppItem adOpenHapAppItem = qadCoreActionInfo.adActionItem.adOpenHapApp;
        // openFailedAction 999 ends failure handling with no downgrade.
        if(adOpenHapAppItem.openFailedAction == 999) {
            return;
        }
        // The downgrade config receives the dialog flag, the response info and whether the hap-app
        // URL is valid. A new QAdDowngradeActionHandler, keyed by openFailedAction and sharing
        // this handler's event listener, then takes over the click.
        QAdDowngradeConfig qadDowngradeConfig = getDowngradeConfig();
        qadDowngradeConfig.setHasShowDialog(mHasShowDialog);
        qadDowngradeConfig.setClickAdReportResponseInfo(mClickAdReportResponseInfo);
        qadDowngradeConfig.setWriteRedictContext(isOpenHapAppValid(mReportBaseInfo));
        QAdDowngradeActionHandler qadDowngradeActionHandler = new QAdDowngradeActionHandler(mContext, qadCoreActionInfo, adOpenHapAppItem.openFailedAction);
        qadDowngradeActionHandler.setDowngradeConfig(qadDowngradeConfig);
        qadDowngradeActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadDowngradeActionHandler.doClick(reportBaseInfo, reportListener);
    }

    private void reportOnOpenWithDialog() {
        // Unlike doEffectReportAfterCgiResp, this does not check localClickId against -1.
        if (mClickAdReportResponseInfo != null && !TextUtils.isEmpty(mClickAdReportResponseInfo.clickId)) {
            QAdClickEffectReporterHelper.getInstance().reportDelayEffect(
                    mClickAdReportResponseInfo.clickId, mClickAdReportResponseInfo.localClickId);
        }
    }

    public void setLocalClickId(int localClickId) {
        mLocalClickId = localClickId;
    }

    private void writeClipBoard() {
        // Copies coordinatesStr from the open-app item's packageAction to the clipboard only when
        // every object in the chain is present and the string is non-empty.
        if (null != qadCoreActionInfo
                && null != qadCoreActionInfo.adActionItem
                && null != qadCoreActionInfo.adActionItem.adOpenApp
                && null != qadCoreActionInfo.adActionItem.adOpenApp.packageAction
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr)) {
            Utils.setClipText(null, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr);
        }
    }
}

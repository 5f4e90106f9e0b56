/*
 * Carries out a click through a fallback action chosen by the integer given at construction:
 * download, mini program, or H5 landing page. Download and mini-program clicks are delegated to
 * newly built handlers of those types, which share this handler's downgrade config and event
 * listener. The H5 path opens the landing page itself and then stores extra app data. A download
 * that can neither run silently nor jump to the app market drops to the H5 path.
 */
package com.tencent.qqlive.qadreport.adaction.downgrade;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.qadutils.Utils;

/**
 * 降级逻辑
 */
public class QAdDowngradeActionHandler extends QAdActionHandler {

    /**
     * Selects the fallback in doClick; values other than 1, 102 and 0 make a click do nothing.
     */
    private int mDowngradeAction;

    public QAdDowngradeActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo, int downgradeAction) {
        super(context, qadCoreActionInfo);
        mDowngradeAction = downgradeAction;
    }

    /**
     * 执行点击，包含上报
     *
     * @param adReportBaseInfo
     */
    @Override
    public void doClick(final QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener) {
        // 1: 下载, 102: 小程序, 0: H5
        if(mDowngradeAction == 1){
            doDownload(adReportBaseInfo, reportListener);
        } else if(mDowngradeAction == 102){
            doOpenMiniProgram(adReportBaseInfo, reportListener);
        } else if(mDowngradeAction == 0){
            doOpenH5(adReportBaseInfo, reportListener);
        }
    }

    private void doDownload(final QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener){
        if (isAutoSilentDownload() || QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, qadCoreActionInfo)) {
            // The delegate gets the same downgrade config and event listener before doClick, so
            // its events reach this handler's listener.
            QADDownloadActionHandler qadDownloadActionHandler = new QADDownloadActionHandler(mContext, qadCoreActionInfo);
            qadDownloadActionHandler.setDowngradeConfig(getDowngradeConfig());

            qadDownloadActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
            qadDownloadActionHandler.doClick(adReportBaseInfo, reportListener);
        } else {
            // Without a silent download or a market jump, the download downgrade ends as an H5
            // page.
            doOpenH5(adReportBaseInfo, reportListener);
        }
    }

    private void doOpenH5(final QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener){
        // Event 30 carries the click report response info held by the downgrade config.
        sendEvent(30, getDowngradeConfig().getClickAdReportResponseInfo());
        openLandingPage(adReportBaseInfo, reportListener);
        // The clipboard and redirect writes run after the landing page is opened, and each is
        // skipped when its data is absent.
        writeClipBoard();
        writeRedictContext();
    }

    private void doOpenMiniProgram(final QAdReportBaseInfo adReportBaseInfo, ReportListener reportListener){
        QADMiniProgramActionHandler qadMiniProgramActionHandler = new QADMiniProgramActionHandler(mContext, qadCoreActionInfo);
        qadMiniProgramActionHandler.setDowngradeConfig(getDowngradeConfig());

        qadMiniProgramActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        qadMiniProgramActionHandler.doClick(adReportBaseInfo, reportListener);
    }


    private void writeClipBoard(){
        if (qadCoreActionInfo != null && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenApp != null && qadCoreActionInfo.adActionItem.adOpenApp.packageAction != null
                && !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr)) {
            // Copies packageAction.coordinatesStr only when every object on the path is present
            // and the string is non-empty.
            Utils.setClipText(null, qadCoreActionInfo.adActionItem.adOpenApp.packageAction.coordinatesStr);
        }
    }

    private void writeRedictContext(){
        // 配置容器降级时,写入参数
        if(!TextUtils.isEmpty(qadCoreActionInfo.adRedirectContext) && getDowngradeConfig().isWriteRedictContext()
                && qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adOpenApp != null){
            // The redirect context is stored under the app package name, and only when the
            // downgrade config asks for it.
            QAdRemarktingUtils.saveH5PageDownloadAdContext.put(qadCoreActionInfo.adActionItem.adOpenApp.packageName, qadCoreActionInfo.adRedirectContext);
        }
    }
}

/*
 * Handles the "open the advertised app" step of the ad split page and sends an effect report for
 * each outcome. tryShowDialog is the entry point: it stores the params and click id that every
 * report method reads, reports the attempt, then either opens the installed app directly, shows a
 * confirm dialog whose callbacks report cancel, confirm and the open result, or saves deep link
 * params and reports failure plus a landing page jump. onAttach must be called before
 * tryShowDialog, because a null activity sends every call down the failure path. onDetach drops
 * the activity and dismisses any open dialog.
 */
package com.tencent.qqlive.qadcommon.splitpage;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdInsideDeepLinkOpenAppHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadutils.Utils;

/**
 * 广告分页承接页中为了统一处理打开App对话框，而封装的类
 */
public class AdSplitPageDialogPresenter {
    /**
     * Holds at most one confirm dialog at a time; it is dismissed before a new one is shown and on
     * detach.
     */
    private Dialog mConfirmDialog;
    private AdSplitPageParams mAdDetailParams;
    private Activity mActivity;
    private String mClickId;

    public void onAttach(Activity activity) {
        mActivity = activity;
    }

    public void onDetach() {
        mActivity = null;
        dismissDialog();
    }

    private void dismissDialog() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    /**
     * Packs the params' package name, app name, action URL and coordinates into the AdCorner form
     * that saveDeepLinkParams expects.
     */
    private AdCorner getAdCorner(AdSplitPageParams params) {
        PackageAction action = new PackageAction();
        action.coordinatesStr = params.getCoordinatesStr();
        action.url = params.getPackageActionUrl();
        AdCorner corner = new AdCorner();
        corner.packageName = params.getPackageName();
        corner.packageAction = action;
        corner.appName = params.getAppName();
        return corner;
    }

    /**
     * Returns null unless the attached activity is an AdSplitPageActivity, in which case that
     * activity's delegate supplies the value.
     */
    private String getVideoReportInfo() {
        if (mActivity instanceof AdSplitPageActivity) {
            return ((AdSplitPageActivity) mActivity).getVideoReportInfo();
        }
        return null;
    }

    private void reportOnDialogCancel() {
        // Like every report method here, this sends nothing when params are missing or the click
        // id is null or empty, so a call without a click id never reports.
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        AdReport effectReport = mAdDetailParams.getAdEffectReport();
        String adId = mAdDetailParams.getAdId();
        String pos = mAdDetailParams.getAdPos();
        String adKey = mAdDetailParams.getAdReportKey();
        String params = mAdDetailParams.getAdReportParams();
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_dismiss_from_confirm");
        EffectReporter.reportEffectAndThirdParty(adId, effectReport, pos, actionId, mClickId, adKey, params);
    }

    private void reportOnDialogConfirm() {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        AdReport effectReport = mAdDetailParams.getAdEffectReport();
        String adId = mAdDetailParams.getAdId();
        String pos = mAdDetailParams.getAdPos();
        String adKey = mAdDetailParams.getAdReportKey();
        String params = mAdDetailParams.getAdReportParams();
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_confirm");
        EffectReporter.reportEffectAndThirdParty(adId, effectReport, pos, actionId, mClickId, adKey, params);
    }

    /**
     * 打开App结果的效果上报
     */
    private void reportOnOpenApp(boolean isSuccess) {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        // The success and failure branches differ only in the action key; both then go through the
        // same effect report call below.
        String actionId = isSuccess ? SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app_direct_succ_xs")
                : SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app_direct_fail_xs");
        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adPosId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();

        EffectReporter.reportEffectAndThirdParty(adPosId, adEffectReport, adPos, actionId, mClickId, adReportKey, adReportParams);
    }

    private void reportOnOpenAppTry() {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app_direct_try_xs");
        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adPosId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();

        EffectReporter.reportEffectAndThirdParty(adPosId, adEffectReport, adPos, actionId, mClickId, adReportKey, adReportParams);
    }

    /**
     * Sends the open app result to the video report alongside the effect report, and is skipped
     * under the same params and click id check.
     */
    private void reportOnOpenAppVr(boolean isSuccess) {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        QAdVrReport.reportOpenAppVrEvent(getVideoReportInfo(), isSuccess, mAdDetailParams.getPackageName(), 0);
    }

    private void reportOnOpenLandingPage() {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }
        String actionId = SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app_landingpage_xs");
        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adPosId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();

        EffectReporter.reportEffectAndThirdParty(adPosId, adEffectReport, adPos, actionId, mClickId, adReportKey, adReportParams);
    }

    /**
     * Tries the package action URL as a scheme first. Only if that fails or the URL is empty does
     * it launch by package name, which counts as success when launchAPP returns 0. For example, an
     * empty URL skips the scheme and goes straight to the launch.
     */
    private void tryOpenApp() {
        boolean isOpenSuccess = false;
        if (mAdDetailParams != null && !TextUtils.isEmpty(mAdDetailParams.getPackageActionUrl())) {
            isOpenSuccess = QAdGuardianUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageActionUrl());
        }
        if (!isOpenSuccess && mAdDetailParams != null) {
            isOpenSuccess = QAdGuardianUtil.launchAPP(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageName()) == 0;
        }
        // 如果直接打开App，需要补报打开App成功/失败事件
        reportOnOpenApp(isOpenSuccess);
        reportOnOpenAppVr(isOpenSuccess);
    }

    /**
     * Because && binds tighter than ||, this is true when the global ignore-whitelist switch is
     * on, or when the URL is non-empty and on the whitelist. With the switch off and an empty URL,
     * it returns false.
     */
    public boolean shouldOpenDirectly(String packageUrl) {
        return OpenAppUtil.enableIgnoreJumpNativeAppConformWhiteListCheck() ||
                !TextUtils.isEmpty(packageUrl) && OpenAppUtil.checkAppConformWhiteList(packageUrl);
    }

    public void tryShowDialog(AdSplitPageParams adSplitPageParams, final String clickId) {
        // These are stored before reporting because every report method, and the dialog callbacks
        // that run later, read these fields.
        mAdDetailParams = adSplitPageParams;
        mClickId = clickId;
        reportOnOpenAppTry();

        // 判断APP是否已安装，已经安装就直接打开或弹出打开确认框
        if (mActivity != null && !mActivity.isFinishing() && mAdDetailParams != null && Utils.isAppInstall(mActivity, mAdDetailParams.getPackageName(), mAdDetailParams.getPackageActionUrl())) {
            // 如果是打开直接跳转的App，直接跳转，而不展现是否跳转至App弹框
            if (shouldOpenDirectly(mAdDetailParams.getPackageActionUrl())) {
                // Opening directly skips the dialog, so the open result is reported inside
                // tryOpenApp instead of through the dialog listener.
                tryOpenApp();
                return;
            }
            // Clears any earlier dialog first, so showing a second one does not leave the first on
            // screen.
            dismissDialog();
            mConfirmDialog = OpenAppUtil.openAppWithDialog(mActivity, mAdDetailParams.getPackageActionUrl(),
                    mAdDetailParams.getAppName(), false, new OpenAppUtil.OpenAppWithDialogListener() {

                        @Override
                        public void onOpenCancel() {
                            reportOnDialogCancel();
                        }

                        @Override
                        public void onOpenConfirm() {
                            reportOnDialogConfirm();
                        }

                        @Override
                        public void onOpenFinish(boolean isOpenSuccess) {
                            // The dialog helper reports the real open result, so success and
                            // failure are reported here, after the user has confirmed.
                            reportOnOpenApp(isOpenSuccess);
                            reportOnOpenAppVr(isOpenSuccess);
                        }
                    });
        } else {
            // This branch runs when the activity is missing or finishing, the params are null, or
            // the app is not installed. Deep link params are saved only when params exist.
            if (mAdDetailParams != null) {
                QAdInsideDeepLinkOpenAppHelper.saveDeepLinkParams(getAdCorner(mAdDetailParams), mAdDetailParams.getAdLandType() , mAdDetailParams.getActType(), mAdDetailParams.getAdEffectReport(), mAdDetailParams.getAdClickReport(),
                        mAdDetailParams.getAdReportKey(), mAdDetailParams.getAdReportParams(), String.valueOf(mAdDetailParams.getAdChannelId()), mAdDetailParams.getSeq(), mAdDetailParams.getAbsSeq(),
                        mAdDetailParams.getAdPos(), mAdDetailParams.getAdId(), mAdDetailParams.getAdClickExtraInfo(), mAdDetailParams.getAdExperimentMap());
            }
            // 无法打开App时进入Landing页，之前会先上报打开APP失败的event
            reportOnOpenApp(false);
            // The failure and landing page reports still go through their own params and click id
            // checks, so with null params they send nothing.
            reportOnOpenAppVr(false);
            reportOnOpenLandingPage();
        }
    }
}

/*
 * Opens the advertised app after a click response, or saves deep-link data when that app is not
 * available. When QadUtils reports the app as available, a whitelisted scheme URL is launched
 * directly; otherwise OpenAppUtil shows a confirm dialog. Each outcome sends an effect report with
 * the click id: 195 confirm, 196 cancel, 191 dialog open success, 187 direct launch success.
 * setActivity must come before open, and release drops the activity and dismisses any dialog.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadreport.adaction.openappaction.DeepLinkOpenAppHelper;
import com.tencent.qqlive.qadutils.QadUtils;

public class AdSplitPageAppOpener {
    /**
     * params and clickId are stored only in the app-available branch of open; the report methods
     * return early while either is missing.
     */
    private AdSplitPageParams params;
    private String clickId;
    private Activity activity;
    /**
     * At most one dialog is kept; it is dismissed before a new one is shown and on release.
     */
    private Dialog dialog;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
        dismissDialog();
    }

    public void open(AdSplitPageParams params, String clickId) {
        // All four checks must pass; a finishing activity, a null activity or an unavailable app
        // all take the else branch.
        if (activity != null && !activity.isFinishing() && params != null && QadUtils.isAppAvailable(activity, params.getPackageName(), params.getPackageActionUrl())) {
            this.params = params;
            this.clickId = clickId;
            // Whitelisted URLs skip the confirm dialog and launch straight away.
            if (isWhiteListed(params.getPackageActionUrl())) {
                launchFallback();
            } else {
                //openApp
                dismissDialog();
                dialog = OpenAppUtil.openAppWithDialog(activity, this.params.getPackageActionUrl(), this.params.getAppName(), false,
                        new OpenAppUtil.OpenAppWithDialogListener() {
                            @Override
                            public void onOpenConfirm() {
                                reportOpenConfirm();
                            }

                            @Override
                            public void onOpenCancel() {
                                reportOpenCancel();
                            }

                            @Override
                            public void onOpenFinish(boolean result) {
                                // Only a successful open is reported, with type 191; a failed open
                                // sends nothing.
                                if (result) {
                                    reportOpenResult(result);
                                }
                            }
                        });
            }
        } else {
            // With null params nothing is saved and nothing is reported.
            if (params != null) {
                AdCorner adCorner = buildAdCorner(params);
                // The channel id is converted to a string for this call; all other values are
                // passed as params holds them.
                DeepLinkOpenAppHelper.saveDeepLinkParams(adCorner,
                        params.getAdLandType(),
                        params.getActType(),
                        params.getAdEffectReport(),
                        params.getAdClickReport(),
                        params.getAdReportKey(),
                        params.getAdReportParams(),
                        String.valueOf(params.getAdChannelId()),
                        params.getSeq(),
                        params.getAbsSeq(),
                        params.getAdPos(),
                        params.getAdId(),
                        params.getAdClickExtraInfo(),
                        params.getAdExperimentMap());
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // tries the scheme url first, then launching by package name
    private void launchFallback() {
        boolean result = false;
        if (this.params != null && !TextUtils.isEmpty(params.getPackageActionUrl())) {
            // Uses the application context from AdEnvironment, not the activity, so the fallback
            // does not depend on the stored activity.
            result = QAdGuardianUtil.openSchemeUrl(AdEnvironment.getApplication(), params.getPackageActionUrl());
        }
        // launchAPP is treated as successful only when it returns 0, and it is tried only if the
        // scheme URL failed or was empty.
        if (!result && this.params != null && QAdGuardianUtil.launchAPP(AdEnvironment.getApplication(), this.params.getPackageName()) == 0) {
            result = true;
        }
        if (result) {
            // Reported with false, so a direct launch records 187 instead of the dialog's 191.
            reportOpenResult(false);
        }
    }

    private boolean isWhiteListed(String packageActionUrl) {
        // An empty URL is never whitelisted, so it goes to the dialog path.
        return !TextUtils.isEmpty(packageActionUrl) && OpenAppUtil.checkAppConformWhiteList(packageActionUrl);
    }

    private void reportOpenConfirm() {
        // An empty click id, for example after a failed click request, suppresses the report.
        if (this.params == null || TextUtils.isEmpty(this.clickId)) {
            return;
        }
        AdReport adReport = this.params.getAdEffectReport();
        String adId = this.params.getAdId();
        String adPos = this.params.getAdPos();
        String dataKey = this.params.getAdReportKey();
        // This local named params shadows the field, so the field is read through this.params.
        String params = this.params.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, String.valueOf(195), this.clickId, dataKey, params);
    }

    private void reportOpenCancel() {
        if (this.params == null || TextUtils.isEmpty(this.clickId)) {
            return;
        }
        AdReport adReport = this.params.getAdEffectReport();
        String adId = this.params.getAdId();
        String adPos = this.params.getAdPos();
        String dataKey = this.params.getAdReportKey();
        String params = this.params.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, String.valueOf(196), this.clickId, dataKey, params);
    }

    private void reportOpenResult(boolean result) {
        if (this.params == null || TextUtils.isEmpty(this.clickId)) {
            return;
        }
        String reportType;
        // For example, a dialog open passes true and gets "191", while launchFallback passes false
        // and gets "187".
        if (result) {
            reportType = String.valueOf(191);
        } else {
            reportType = String.valueOf(187);
        }
        AdReport adReport = this.params.getAdEffectReport();
        String adId = this.params.getAdId();
        String adPos = this.params.getAdPos();
        String dataKey = this.params.getAdReportKey();
        String params = this.params.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, reportType, this.clickId, dataKey, params);
    }

    /**
     * Packs the package name, app name, scheme URL and coordinates into an AdCorner, the form
     * saveDeepLinkParams takes.
     */
    private AdCorner buildAdCorner(AdSplitPageParams params) {
        PackageAction startAction = new PackageAction();
        startAction.coordinatesStr= params.getCoordinatesStr();
        startAction.url = params.getPackageActionUrl();

        AdCorner adCorner = new AdCorner();
        adCorner.packageName = params.getPackageName();
        adCorner.packageAction = startAction;
        adCorner.appName = params.getAppName();
        return adCorner;
    }
}

/*
 * Blocks downloading, installing and launching other apps when the host reports teen guardian mode
 * for that action type, and shows a toast and sends an MTA user event instead. Each public check
 * takes a flag; when it is true, the ad config's teensModeEnable must also be on, and &&
 * short-circuits so that no host query or toast happens otherwise. A download check that has both
 * a scheme and a package name returns at once, and the toast comes later from a download-state
 * query callback that chooses between the install and download messages. launchAPP and
 * openSchemeUrl apply the same gate around the actual open calls, and launchAPP also notifies
 * QAdOpenAppStateHelper. Package names for reports are resolved from an APK archive or a URL only
 * after the user has agreed to the privacy protocol.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdOpenAppStateHelper;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 广告中青少年守护模式相关功能
 */
public class QAdGuardianUtil {

    private static final String TAG = "QAdGuardianUtil";
    /**
     * Values for the flag argument of the check methods; true also requires the ad config's
     * teensModeEnable, and false checks only the host's guardian state.
     */
    public static final boolean FLAG_DONT_NEED_REPORT = false;
    public static final boolean FLAG_NEED_REPORT = true;
    public static boolean isAdTest = false;

    /**
     * 青少年守护类型
     */
    public static final int NORMAL = 0;
    /**
     * Values for isGuardianMode, passed straight through to
     * QADExtraServiceAdapter.isGuardianModeWithType.
     */
    public static final int TEEN_GUARDIAN = 1;

    @IntDef({NORMAL, TEEN_GUARDIAN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuardianModeType {}

    /**
     * 检查青少年守护模式的类型
     */
    public static final int DOWNLOAD_APP = 1;
    /**
     * Action kinds passed to isGuardianModeWithType to ask whether the host blocks that particular
     * action.
     */
    public static final int INSTALL_APP = 2;
    public static final int OPEN_APP = 0;

    @IntDef({DOWNLOAD_APP, OPEN_APP, INSTALL_APP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckGuardianModeType {}

    /**
     * App应用内下载的青少年模式判断;
     * flag为true时，还需广告配置开启青少年模式;
     */
    public static boolean checkGuardianModeInAppDownload(String packageName, String scheme, boolean flag) {
        // For example, with flag true and teensModeEnable false, this returns false without
        // querying the host or showing a toast; with flag false the ad config is ignored.
        return flag ? (isAdGuardianModeEnable() && checkGuardianModeInAppDownloadNoAd(packageName, scheme))
                : checkGuardianModeInAppDownloadNoAd(packageName, scheme);
    }

    /**
     * AppUtils应用内下载的青少年模式判断；
     */
    private static boolean checkGuardianModeInAppDownloadNoAd(String packageName, String scheme) {
        final Context context = QADUtilsConfig.getAppContext();

        // Downloading the host app's own package is never blocked, whatever the mode.
        if (context.getPackageName().equals(packageName)) {
            return false;
        }

        //查询APP是否支持青少年模式下载App;
        if (QADExtraServiceAdapter.isGuardianModeWithType(DOWNLOAD_APP)) {
            // A request without both a scheme and a package name cannot be looked up, so the
            // download message is shown immediately.
            if ((TextUtils.isEmpty(scheme)) || TextUtils.isEmpty(packageName)) {
                ToastUtil.showToastLong("青少年守护模式不支持下载其他App");
                reportGuardianDownloadMTAEvent(packageName);
            } else {
                //查询下载状态后再给出提示;
                QADDownloadServiceAdapter.queryApkDownload(scheme, packageName, 0, mIQueryApkDownloadInfo);
            }

            // Returns true even when the toast is deferred to the async callback, so the caller
            // has to stop the download based on this result alone.
            return true;
        }

        return false;
    }

    /**
     * App内安装的青少年模式判断;
     * flag为true时，还需广告配置开启青少年模式;
     */
    public static boolean checkGuardianModeInAppInstall(String filePath, boolean flag) {
        return flag ? (isAdGuardianModeEnable() && checkGuardianModeInAppInstallNoAd(filePath))
                : checkGuardianModeInAppInstallNoAd(filePath);
    }

    /**
     * 针对非广告的情况; APP内安装青少年模式判断;
     */
    private static boolean checkGuardianModeInAppInstallNoAd(String filePath) {
        final Context context = QADUtilsConfig.getAppContext();
        // Empty when the privacy protocol is not agreed or the archive cannot be parsed, so the
        // self-package exemption below does not apply and the mode check still runs.
        final String packageName = getPackageNameFromPath(context, filePath);

        if (context.getPackageName().equals(packageName)) {
            return false;
        }

        //查询APP是否支持青少年守护模式不能安装APP;
        if (QADExtraServiceAdapter.isGuardianModeWithType(INSTALL_APP)) {
            ToastUtil.showToastLong("青少年守护模式不支持安装其他App");
            reportGuardianInstallMTAEvent(packageName);
            return true;
        }

        return false;
    }

    /**
     * APP启动时的青少年守护模式判断;
     * flag为true时，还需广告配置开启青少年模式;
     */
    public static boolean checkGuardianModeInAppLaunch(String packageName, String url, boolean flag) {
        return flag ? (isAdGuardianModeEnable() && checkGuardianModeInAppLaunchNoAd(packageName, url))
                : checkGuardianModeInAppLaunchNoAd(packageName, url);
    }

    /**
     * Unlike the download and install checks, there is no exemption for the host's own package;
     * url is used only for the report.
     */
    private static boolean checkGuardianModeInAppLaunchNoAd(String packageName, String url) {
        //查询APP是否支持青少年守护模式不能打开APP;
        if (QADExtraServiceAdapter.isGuardianModeWithType(OPEN_APP)) {
            ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
            reportGuardianLaunchMTAEvent(packageName, url);
            return true;
        }

        return false;
    }

    // 未同意隐私协议时返回空;
    private static String getPackageNameFromPath(Context context, String filePath) {
        // Returns before PackageManager is used, so no package lookup happens until the privacy
        // protocol is agreed.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }

        if (context != null) {
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    // Reads the APK's manifest without installing it; null means the file could
                    // not be parsed, which falls through to the empty result.
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);

                    if (packageInfo != null) {
                        return packageInfo.packageName;
                    }
                } catch (Exception e) {
                    return "";
                }
            }
        }

        return "";
    }

    // 未同意隐私协议时返回空;
    private static String getPackageNameFromUrl(Context context, String url) {
        // Same privacy gate as getPackageNameFromPath; the URL is not resolved before agreement.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }

        if (context != null && url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Gives the component of the activity that would handle a VIEW of this URL, or null
            // when no installed app handles it.
            ComponentName componetName = intent.resolveActivity(context.getPackageManager());
            if (componetName != null) {
                try {
                    return componetName.getPackageName();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

        return "";
    }

    private static boolean isAdGuardianModeEnable() {
        // A missing config counts as disabled, so flag-true checks then never block.
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();

        return appConfig != null && appConfig.teensModeEnable;
    }

    /**
     * 根据青少年守护模式的type, 判断是否处于青少年守护模式;
     */
    public static boolean isGuardianMode(@GuardianModeType int type) {
        // Logs only on the blocking path; a false result is silent.
        if (QADExtraServiceAdapter.isGuardianModeWithType(type)) {
            QAdLog.i(TAG, "isGuardianMode, type = " + type);
            return true;
        }

        return false;
    }

    /**
     * 图灵DID功能是否可用;
     */
    public static boolean isTuringDIDSDKEnable() {
        return QAdAppConfig.sTuringDIDSDKEnable.get();
    }

    /**
     * The int is sent as its decimal string under teenGuardianOpen.
     */
    public static void reportGuardianUpdateSplashAdPreload(int teenGuardianOpen) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teenGuardianOpen", String.valueOf(teenGuardianOpen));
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianUpdateSplashAdPreload", params);
    }

    private static void reportGuardianDownloadMTAEvent(String packageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianDownloadAppEventName", params);
    }

    private static void reportGuardianInstallMTAEvent(String packageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianInstallAppEventName", params);
    }

    public static void reportGuardianLaunchMTAEvent(String packageName, String schemeUrl) {
        HashMap<String, String> params = new HashMap<>();
        // The package is derived from the URL only when packageName is empty and schemeUrl is not;
        // otherwise the given packageName is reported, even if empty.
        String packageNameNew = TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(schemeUrl)
                                    ? getPackageNameFromUrl(QADUtilsConfig.getAppContext(), schemeUrl) : packageName;

        params.put("packageName", packageNameNew);
        params.put("schemeUrl", schemeUrl);
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianLaunchAppEventName", params);
    }

    //根据包名打开APP; 返回0表示成功，返回1表示因青少年模式未打开;
    public static int launchAPP(Context context, String appPackageName) {
        // Always requires the ad config, unlike the flag-driven checks, and returns 1 without
        // attempting the launch.
        if (isAdGuardianModeEnable() && QADExtraServiceAdapter.isGuardianModeWithType(OPEN_APP)) {
            ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
            reportGuardianLaunchMTAEvent(appPackageName, "");
            QAdOpenAppStateHelper.notifyAppOpenFailed(appPackageName, "");
            return 1;
        }

        // A result of 0 counts as success; any other value is reported to the state helper as a
        // failure.
        int result = AppUtils.launchApp(context, appPackageName);

        if (result == 0) {
            QAdOpenAppStateHelper.notifyAppOpenSuccess(appPackageName, "");
        } else {
            QAdOpenAppStateHelper.notifyAppOpenFailed(appPackageName, "");
        }
        return result;
    }

    public static int launchAPP(Context context, String appPackageName,
            VideoReportInfo videoReportInfo, @VRReportDefine.SceneType int playerScene) {
        // A result of 1, whether from the guardian block or from AppUtils, skips the VR report; 0
        // reports success and any other value reports failure.
        int launchResult = launchAPP(context, appPackageName);
        // 因青少年模式未打开时不上报
        if (videoReportInfo != null && launchResult != 1) {
            boolean isOpenSuccess = launchResult == 0;
            QAdVrReport.reportOpenAppVrEvent(videoReportInfo, isOpenSuccess, appPackageName, playerScene);
        }

        return launchResult;
    }

    public static boolean openSchemeUrl(Context context, String scheme) {
        // With triggerMta false, a blocked open is silent: no toast and no report.
        return openSchemeUrl(context, scheme, false);
    }

    public static boolean openSchemeUrl(Context context, String scheme, boolean triggerMta) {
        // triggerMta controls both the toast and the report; the open is refused either way when
        // blocked.
        if (isAdGuardianModeEnable() && QADExtraServiceAdapter.isGuardianModeWithType(OPEN_APP)) {
            if (triggerMta) {
                ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
                reportGuardianLaunchMTAEvent("" /* packageName */, scheme);
            }

            return false;
        }

        return OpenAppUtil.openSchemeUrl(context, scheme);
    }

    /**
     * 根据下载状态提示青少年守护模式不支持安装或下载
     */
    private static IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        // One instance is shared by every deferred download check; each callback shows one toast
        // and sends one matching report, picked by progress, using the packageName that the query
        // hands back.
        @Override
        public void onGetApkDownloadInfo(String url, String packageName, int progress, float percent,
                String desc) {
            // 状态为6或4时已下载完成，提示不支持安装
            if (progress == 6 || progress == 4) {
                ToastUtil.showToastLong("青少年守护模式不支持安装其他App");
                reportGuardianInstallMTAEvent(packageName);
            } else {
                ToastUtil.showToastLong("青少年守护模式不支持下载其他App");
                reportGuardianDownloadMTAEvent(packageName);
            }
        }
    };
}

/*
 * Acts on the result of an update check. It updates the three red-dot flags, may show
 * UpgradeDialog, and starts the APK download or opens the app market. onResult returns early for
 * any status other than SHOWDIALOG. Otherwise it sets the red dots and, for manual checks or
 * forced upgrades, posts the dialog display. After show returns it records the show time, which
 * RaftUpgradeManager.checkUpdate reads on the next check. inUpgradeIntervalProtection separately
 * tells whether the current version started fewer configured hours ago than the protection window.
 */
package com.tencent.submarine.business.upgradeimpl.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.AppUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.upgradeimpl.UpgradeInfo;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo;
import com.tencent.submarine.business.upgradeimpl.upgrade.constants.UpgradeStatus;

public class UpgradeResultHandler {

    private static final String TAG = "UpgradeResultHandler";

    /**
     * Wraps dialog.show(): if it throws and the stability guard's window-token hook is enabled,
     * dialog details are collected, then the same throwable is rethrown to the caller.
     */
    @HookCaller("show")
    @HookClass(value = "android.app.Dialog", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_upgradeimpl_dialog_UpgradeResultHandler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(
            UpgradeDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable e) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo(
                        "", dialog, e);
            }
            throw e;
        }
    }

    /**
     * A listener supplied by the caller is used as is; otherwise a default one is built whose
     * positive action calls onStartDownload.
     */
    private OnUpgradeDialogListener buildOnUpgradeDialogListener(Activity activity, IUpgradeInfo upgradeInfo,
            OnUpgradeDialogListener listener) {
        if (listener == null) {
            listener = new OnUpgradeDialogListener(upgradeInfo.isForceUpdate()) {
                @Override
                public void performPositive() {
                    onStartDownload(activity, upgradeInfo);
                }
            };
        }
        return listener;
    }

    public boolean inUpgradeIntervalProtection() {
        int intervalProtection = TabManagerHelper.getConfigInt("upgrade_interval_protection");

        long currentVersionStartTime = BusinessConfigKV.KV_UPGRADE_FIRST_START_TIME.get();

        return calculateInInterval(intervalProtection, currentVersionStartTime);
    }

    /**
     * Window of 24 hours with the version first started 10.5 hours ago gives gap 10.5 < 24, so
     * true; after 30 hours it is false. A zero or negative window or start time gives false, and
     * so does a start time later than now (gap <= 0).
     */
    private boolean calculateInInterval(int intervalProtection, long currentVersionStartTime) {
        if (intervalProtection <= 0) {
            QQLiveLog.e(TAG, "intervalProtection is <=0");
            return false;
        }
        if (currentVersionStartTime <= 0) {
            QQLiveLog.e(TAG, "currentVersionStartTime is <=0");
            return false;
        }
        double gap = TimeUtils.hourDifferInDouble(currentVersionStartTime, System.currentTimeMillis());
        if (gap <= 0) {
            QQLiveLog.e(TAG, "app first startTime over than system now time");
            return false;
        }
        if (gap < intervalProtection) {
            QQLiveLog.i(TAG, "in upgrade protection");
            return true;
        }

        return false;
    }

    public void onResult(Activity activity, IUpgradeInfo upgradeInfo, boolean checkManual) {
        onResult(activity, upgradeInfo, checkManual, null);
    }

    /**
     * A null info or an empty URL sends the user to the market instead of downloading.
     */
    public void onStartDownload(Activity activity, IUpgradeInfo upgradeInfo) {

        String downloadUrl = upgradeInfo == null ? "" : upgradeInfo.getDownloadUrl();

        if (Utils.isEmpty(downloadUrl)) {
            AppUtils.goToMarket(activity);
        } else {
            startDownload(upgradeInfo);
        }

    }

    /**
     * A null result or one not marked SHOWDIALOG shows nothing. Only NON_NEWVERSION clears the red
     * dots; BACKGROUND leaves them as they were. In both cases the listener gets onDismiss(null).
     */
    public void onResult(Activity activity, IUpgradeInfo upgradeInfo, boolean checkManual,
            OnUpgradeDialogListener listener) {
        if (upgradeInfo == null || upgradeInfo.getUpgradeStatus() != UpgradeStatus.SHOWDIALOG) {
            if (upgradeInfo != null && upgradeInfo.getUpgradeStatus() == UpgradeStatus.NON_NEWVERSION) {
                saveRedDotData(false);
            }
            callbackDismissWithoutDialog(listener);
            return;
        }

        // Set before the manual/forced test, so a SHOWDIALOG result turns the red dots on even
        // when no dialog follows.
        saveRedDotData(true);

        final boolean forceUpgrade = upgradeInfo.isForceUpdate();

        final OnUpgradeDialogListener finalDialogListener = buildOnUpgradeDialogListener(activity, upgradeInfo,
                listener);

        final String upgradeDifferentDesc = forceUpgrade ? "force" : "normal";
        SimpleTracer.trace(TAG, "", "upgrade show dialog upgrade is " + upgradeDifferentDesc);

        // A dialog appears only for a manual check or a forced upgrade; otherwise the new version
        // is signalled only through the red dots.
        if (checkManual || forceUpgrade) {
            HandlerUtils.post(() -> {

                // The activity is checked inside the posted task because it may be gone or
                // finishing by the time the task runs.
                if (activity == null) {
                    callbackDismissWithoutDialog(finalDialogListener);
                    return;
                }

                if (activity.isFinishing()) {
                    callbackDismissWithoutDialog(finalDialogListener);
                    return;
                }
                // 更新的描述
                final String updateDescription = upgradeInfo.getUpgradeDesc();
                if (StringUtils.isEmpty(updateDescription)) {
                    // 避免更新文案为"" 出弹窗
                    return;
                }
                final String newVersionName = upgradeInfo.getNewVersionName();

                final UpgradeDialog dialog = new UpgradeDialog(activity, forceUpgrade, newVersionName,
                        updateDescription, finalDialogListener);

                INVOKEVIRTUAL_com_tencent_submarine_business_upgradeimpl_dialog_UpgradeResultHandler_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(
                        dialog);
                // Written only after show returns; if show throws, the time is not recorded.
                BusinessConfigKV.KV_UPGRADE_DIALOG_SHOW_TIME.put(System.currentTimeMillis());
            });
        } else if (upgradeInfo.getUpgradeStatus() == UpgradeStatus.NON_NEWVERSION) {
            saveRedDotData(false);
            callbackDismissWithoutDialog(listener);
        }

    }

    private void callbackDismissWithoutDialog(OnUpgradeDialogListener listener) {
        if (listener != null) {
            listener.onDismiss(null);
        }
    }

    private void saveRedDotData(boolean showRedDot) {
        // All three red-dot flags always receive the same value.
        BusinessConfigKV.KV_HOME_RED_DOT_SHOW.putSafely(showRedDot);
        BusinessConfigKV.KV_PERSON_CENTER_RED_DOT_SHOW.putSafely(showRedDot);
        BusinessConfigKV.KV_ABOUT_VERSION_RED_DOT_SHOW.putSafely(showRedDot);
    }

    private void startDownload(IUpgradeInfo upgradeInfo) {
        // Only the concrete UpgradeInfo carries the apk and file names that the download needs;
        // any other IUpgradeInfo is logged and ignored.
        if (upgradeInfo == null || !(upgradeInfo instanceof UpgradeInfo)) {
            QQLiveLog.e(TAG, "upgradeInfo is empty or not instanceOf UpgradeInfo");
            return;
        }

        UpgradeInfo info = (UpgradeInfo) upgradeInfo;

        if (TextUtils.isEmpty(info.apkName) || TextUtils.isEmpty(info.fileName)) {
            QQLiveLog.e(TAG, "download info is missing, just return");
            return;
        }

        // The download ignores the network state and passes along the package hash and the force
        // flag.
        DownloadMgrServer.get(ApkDownloadParams.class).start(
                ApkDownloadParams.newBuilder(info.getDownloadUrl())
                        .fileName(info.fileName)
                        .apkName(info.apkName)
                        .originalMD5(info.md5)
                        .forceUpdate(info.isForceUpgrade)
                        .ignoreNetState(true)
                        .build()
        );
    }

}

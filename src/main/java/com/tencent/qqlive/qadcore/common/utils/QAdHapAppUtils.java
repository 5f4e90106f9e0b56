/*
 * Detects whether the device can open quick-app links and opens them, optionally behind a
 * confirmation dialog. isHapSupported probes the built-in scheme and then the schemes listed in
 * the config through PackageManager, and it caches both the yes/no answer and the matching scheme
 * in static fields that nothing in this class resets. openHapApp uses that cached scheme as a
 * required URL prefix. openAppWithDialog prefers the service handler's custom dialog and falls
 * back to a system AlertDialog, giving both the same three listeners. The white-list helpers only
 * read the app config.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayList;

/**
 * 快应用工具类
 */

public class QAdHapAppUtils {
    private static final String TAG = "QAdHapAppUtils";

    /**
     * 支持的快应用的scheme头
     */
    private static final String DF_HAP_SCHEME = "hap://app/";
    /**
     * Null means the device has not been probed yet; it is set together with sCurrentHapScheme,
     * which holds the scheme that resolved.
     */
    private static Boolean sSupportHapApp = null;
    private static String sCurrentHapScheme;

    /**
     * 展示AlertDialog，展示失败时上报并返回null
     */
    @HookCaller("show")
    @HookClass(scope = Scope.SELF, value = "android.app.AlertDialog$Builder")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static AlertDialog INVOKEVIRTUAL_com_tencent_qqlive_qadcore_common_utils_QAdHapAppUtils_com_tencent_submarine_aoputil_CommonWeaver_show(AlertDialog.Builder builder) {
        // Builds and shows the dialog; any exception yields null instead of propagating, so
        // callers must expect a null dialog.
        Log.d("CommonWeaver", "hookAlertDialog$Builder show");
        try {
            AlertDialog dialog = builder.create();
            dialog.show();
            return dialog;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "AlertDialog$Builder.show", "", e);
            return null;
        }
    }

    /**
     * 检查 AppJump 跳转 Hap App 的应用包名是否在白名单中
     */
    public static boolean checkHapAppConformWhiteList(String packageName) {
        // Returns false for a missing config or an empty list; otherwise it needs an exact match
        // in the list.
        QAdLog.i(TAG, "checkHapAppConformWhiteList --> packageName = " + packageName);
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            return false;
        }

        final ArrayList<String> whiteList = appConfig.appJumpHapAppConformWhiteList;
        if ((whiteList == null || whiteList.size() == 0)) {
            QAdLog.i(TAG, "checkAppConformWhiteList --> white list is empty. packageName = " + packageName);
            return false;
        }

        return whiteList.contains(packageName);
    }

    /**
     * 是否忽略跳转白名单检查
     */
    public static boolean enableIgnoreJumpHapAppConformWhiteListCheck() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        // Reads enableIgnoreJumpNativeAppConformWhiteListCheck, so one config flag controls both
        // this and the native-app skip.
        return appConfig != null && appConfig.enableIgnoreJumpNativeAppConformWhiteListCheck;
    }

    /**
     * 当前设备是否支持快应用，结果会被缓存
     */
    public static boolean isHapSupported(Context context) {
        // The first answer is permanent; a first call with a null context resolves nothing and
        // caches false for the process.
        if (sSupportHapApp != null) {
            return sSupportHapApp;
        }

        // The built-in scheme is tried first, and the config list is consulted only if it does not
        // resolve; the first scheme that resolves wins, so for a list [a, b] where only b
        // resolves, sCurrentHapScheme becomes b.
        if (resolveSupportScheme(context, DF_HAP_SCHEME)) {
            sCurrentHapScheme = DF_HAP_SCHEME;
            sSupportHapApp = Boolean.TRUE;
            return true;
        }

        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig != null && !AdCoreUtils.isEmpty(appConfig.hapHapAppSchemeList)) {
            for (String scheme : appConfig.hapHapAppSchemeList) {
                if (resolveSupportScheme(context, scheme)) {
                    sCurrentHapScheme = scheme;
                    sSupportHapApp = Boolean.TRUE;
                    return true;
                }
            }
        }

        // Clearing the scheme makes the prefix check in openHapApp fail even if a later caller
        // skips the support flag.
        sCurrentHapScheme = null;
        sSupportHapApp = Boolean.FALSE;
        return false;
    }

    /**
     * Both dismissal paths, back or cancel and the negative button, report onOpenCancel, so
     * listeners cannot tell them apart.
     */
    private static DialogInterface.OnCancelListener newCancelListener(OpenHapAppWithDialogListener listener) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onOpenCancel();
                }
            }
        };
    }

    private static DialogInterface.OnClickListener newNegListener(OpenHapAppWithDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onOpenCancel();
                }
            }
        };
    }

    /**
     * onOpenConfirm fires before the open attempt, and onOpenFinish then receives the openHapApp
     * result.
     */
    private static DialogInterface.OnClickListener newPosListener(Context context, String hapUrl,
            OpenHapAppWithDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onOpenConfirm();
                }
                boolean result = QAdHapAppUtils.openHapApp(context, hapUrl);
                if (listener != null) {
                    listener.onOpenFinish(result);
                }
            }
        };
    }

    /**
     * 弹窗确认后打开快应用
     */
    public static Dialog openAppWithDialog(Context context, String hapUrl, String appName,
            OpenHapAppWithDialogListener listener) {
        try {
            // For example, appName Foo yields the host app's name on the first line and Foo in
            // double quotes after the open prompt on the second.
            String message = String.format("即将离开%s\n打开", AdCoreUtils.getAppName(context))
                    + "\"" + appName + "\"";
            DialogInterface.OnClickListener posListener = newPosListener(context, hapUrl, listener);
            DialogInterface.OnClickListener negListener = newNegListener(listener);
            DialogInterface.OnCancelListener cancelListener = newCancelListener(listener);
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            // A non-Activity context passes a null activity to both the custom and the system
            // dialog.
            Activity activity = context instanceof Activity ? (Activity) context : null;

            Dialog dialog = null;
            // A null return from the handler, like a missing handler, triggers the system-dialog
            // fallback.
            if (serviceHandler != null) {
                dialog = serviceHandler.showCustomDialog(activity,
                        new AdDialogData.Builder().setMessage(message).setPositiveText("打开")
                        .setPositiveListener(posListener).setNegativeText("取消").setNegativeListener(negListener)
                        .setCancelListener(cancelListener).build());
            }

            // 没有自定义弹窗时使用系统弹窗
            if (dialog == null) {
                try {
                    // The inner catch keeps a failure building the system dialog from reaching the
                    // outer catch; the method then returns a null dialog.
                    dialog = INVOKEVIRTUAL_com_tencent_qqlive_qadcore_common_utils_QAdHapAppUtils_com_tencent_submarine_aoputil_CommonWeaver_show(new AlertDialog.Builder(activity)
                            .setMessage(message).setPositiveButton("打开", posListener)
                            .setNegativeButton("取消", negListener).setOnCancelListener(cancelListener));
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setGravity(Gravity.CENTER);
                    }
                    // Touching outside does not dismiss the dialog, though the back key can still
                    // cancel it through the cancel listener.
                    dialog.setCanceledOnTouchOutside(false);
                } catch (Throwable e) {
                    QAdLog.e(TAG, "openAppWithDialog, create dialog error." + e.getMessage());
                }
            }
            return dialog;
        } catch (Throwable e) {
            // On any failure no listener is called, and the caller gets null.
            QAdLog.e(TAG, "open app failed" + e.getMessage());
            return null;
        }
    }

    /**
     * 打开快应用，仅支持以当前快应用scheme开头的链接
     */
    public static boolean openHapApp(Context context, String hapUrl) {
        // Lazily probes support on the first open so that the prefix scheme is known.
        if (sSupportHapApp == null) {
            sSupportHapApp = isHapSupported(context);
        }

        if (sSupportHapApp && !TextUtils.isEmpty(hapUrl) && !TextUtils.isEmpty(sCurrentHapScheme)
                && hapUrl.startsWith(sCurrentHapScheme)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(hapUrl));
                // NEW_TASK is needed because the context here may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                QAdLog.e(TAG, e, "openHapApp failed -> hapUrl =" + hapUrl);
                return false;
            }
        }

        return false;
    }

    private static boolean resolveSupportScheme(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(scheme));
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is
            // what an implicit startActivity would match.
            return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        } catch (Exception e) {
            Log.d("TAG", "The current device does not support fast apps");
            return false;
        }
    }

    /**
     * Receives onOpenCancel on dismissal, or onOpenConfirm followed by onOpenFinish on
     * confirmation.
     */
    public interface OpenHapAppWithDialogListener {
        void onOpenCancel();

        void onOpenConfirm();

        void onOpenFinish(boolean success);
    }
}

/*
 * Decides whether an ad may open another app, and then opens it, either directly or through a
 * confirmation dialog. The checks combine a prefix whitelist merged from the host service handler
 * and the app config, per-package preference flags stored under keys starting with "openapp_", and
 * resolution of an ACTION_VIEW intent against the PackageManager, which only happens after privacy
 * consent. The dialog path builds positive, negative and cancel listeners, prefers the host's
 * custom dialog, and falls back to a system AlertDialog. All of these listeners report back
 * through OpenAppWithDialogListener.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdCoreItem;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayList;
import java.util.List;

public class OpenAppUtil {
    private final static String TAG = "OpenAppUtil";

	/**
	 * Creates and shows the dialog from the builder, returning null instead of throwing if either
	 * step fails; the failure is passed to SimpleTracer. openAppWithDialog calls this in place of
	 * Builder.show.
	 */
	@HookCaller("show")
	@HookClass(scope = Scope.SELF, value = "android.app.AlertDialog$Builder")
	@Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
			"com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
	public static AlertDialog INVOKEVIRTUAL_com_tencent_qqlive_qadcore_common_utils_OpenAppUtil_com_tencent_submarine_aoputil_CommonWeaver_show(AlertDialog.Builder builder) {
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

    // 检查下是否在白名单里
    public static boolean checkAppConformWhiteList(String appSchemeUrl) {
        QAdLog.i(TAG, "checkAppConformWhiteList --> url = " + appSchemeUrl);
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null)  { // 没有配置时返回false
            return false;
        }

        // Host-provided entries come first, then the config's entries; duplicates are kept, which
        // only shows up in the logged list.
        List<String> appJumpNativeAppConformWhiteList = new ArrayList<>();

        // 合并宿主系统配置的白名单和内置的配置项
        QADServiceHandler adCoreServiceHandler = QADUtilsConfig.getServiceHandler();
        if (adCoreServiceHandler != null) {

            List<String> appWhiteList = adCoreServiceHandler.getAppJumpNativeAppConformWhiteList();
            if (appWhiteList != null) {
                appJumpNativeAppConformWhiteList.addAll(appWhiteList);
            }
        }

        List<String> appWhiteList = appConfig.appJumpNativeAppConformWhiteList;
        if (appWhiteList != null) {
            appJumpNativeAppConformWhiteList.addAll(appWhiteList);
        }

        if (appJumpNativeAppConformWhiteList.size() == 0) // 配置表为空时返回false
        {
            QAdLog.i(TAG, "checkAppConformWhiteList --> white list is empty. url = " + appSchemeUrl);
            return false;
        }

        boolean isContains = false;
        for (int index = 0; index < appJumpNativeAppConformWhiteList.size(); ++index) {
            String whiteItem = appJumpNativeAppConformWhiteList.get(index);
            if (appSchemeUrl.startsWith(whiteItem)) {
                isContains = true;
                QAdLog.i(TAG, "checkAppConformWhiteList --> match white list, item = " + whiteItem + " , url = " + appSchemeUrl);
                break;
            }
        }

        if (!isContains) {
            QAdLog.i(TAG, "checkAppConformWhiteList --> do not match white list, white list = " + appJumpNativeAppConformWhiteList + " , url = " + appSchemeUrl);
        }

        return isContains;
    }

    public static boolean checkAppShouldBeOpen(String packageNme) {
        // Only the exact stored string "true" counts, and a missing key reads as "false". The key
        // and test match checkIsAcceptOpenApp.
        String str = AdCoreUtils.getPreference("openapp_"+packageNme, "false");
        return "true".equals(str);
    }


    /*
     * 判断intent是否能打开对应的包
     *
     * @param context     上下文
     * @param packageName 包名
     * @param intent      意图
     * @return 是否能打开
     */
    public static boolean checkIntentCanBeOpen(Context context, Intent intent, String packageName) {
        //没有隐私权限时，返回false
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return false;
        }
        if (context == null || intent == null) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();

        //通过意图匹配到包名就认为包已安装
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null && componentName.getPackageName() != null && componentName.getPackageName().equals(packageName)) {
            return true;
        }
        return false;
    }

    public static boolean checkIsAcceptOpenApp(String packageNme) {
        String str = AdCoreUtils.getPreference("openapp_"+packageNme, "false");
        return "true".equals(str);
    }

    public static boolean checkIsCancel3Times(String packageNme) {
        String keyCancelCount = "openapp_" + packageNme + "_cancel";
        String keyCountilTime = "openapp_" + packageNme + "_cancel_time";
        // A package the user has accepted is never suppressed, whatever its cancel count.
        if (checkIsAcceptOpenApp(packageNme)) {
            return false;
        }

        long count = AdCoreUtils.getPreference(keyCancelCount, 0L);
        // With no stored timestamp the default is now, so the elapsed time is about zero and a
        // count of 3 or more suppresses.
        long until = AdCoreUtils.getPreference(keyCountilTime, System.currentTimeMillis());
        if (count >= 3) {
            long now = System.currentTimeMillis();
            // The window is 7 days, 604,800,000 ms. With count 3, a timestamp 2 days old returns
            // true; at 8 days old the count is reset to 0 and false is returned, and the timestamp
            // is left unchanged.
            if (now - until < 7 * 24 * 60 * 60 * 1000) {
                return true;
            } else {
                AdCoreUtils.putPreference(keyCancelCount, 0L);
            }
        }
        return false;
    }

    public static boolean checkIsInBlackList(String url) {
		String blacklist = "";
        QAdLog.i(TAG, "checkUrlCanBeOpen black list: " + blacklist);
        if (!TextUtils.isEmpty(blacklist)) {
            try {
                String[] items = blacklist.split(",");
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        String item = items[i];
                        if (url.startsWith(item)) {
                            return true;
                        }
                    }
                }
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
        return false;
    }

    public static boolean checkIsInstallApp(Context context, String scheme, String packageName) {
        //是否安装了应用
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return checkIntentCanBeOpen(context, intent, packageName);
    }

    /**
     * 检查url是否能打开对应的包
     * @param context    上下文
     * @param scheme     url
     * @param packageName 包名
     * @return url是否能打开
     */
    public static boolean checkUrlCanBeOpen(Context context, String scheme, String packageName) {
        // The checks run in order: null context, empty scheme, blacklist prefix, then whether the
        // scheme resolves to packageName.
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (checkIsInBlackList(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return checkIntentCanBeOpen(context, intent, packageName);
    }

    // 是否忽略OpenAppUtil.checkAppConformWhiteList里面对于跳转外部包名的白名单检测
    public static boolean enableIgnoreJumpNativeAppConformWhiteListCheck(){
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null)  { // 没有配置不放行
            return false;
        }
        return appConfig.enableIgnoreJumpNativeAppConformWhiteListCheck;
    }

    // 先获取策略传入的应用名称，如果为空就通过url解析应用名称
    public static String generateAppNameWithUrl(Context context, String givenAppName, String openAppUrl) {
        if (!TextUtils.isEmpty(givenAppName)) {
            return givenAppName;
        }
        return getAppNameFromUrl(context, openAppUrl);
    }

    private static DialogInterface.OnCancelListener getDialogCancelListener(final OpenAppWithDialogListener listener) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back-press and other cancels of the dialog report the same onOpenCancel as the
                // negative button.
                if (listener != null) {
                    listener.onOpenCancel();
                }
            }
        };
    }

    private static DialogInterface.OnClickListener getDialogNegClickListener(final OpenAppWithDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onOpenCancel();
                }
            }
        };
    }

    private static DialogInterface.OnClickListener getDialogPosListener(final Context context,final String schemeUrl, final OpenAppWithDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null){
                    // onOpenConfirm fires before any launch attempt, so it is reported even when
                    // the launch is later blocked or fails.
                    listener.onOpenConfirm();
                }
                try {
                    // When guardian mode blocks the launch, the method returns without calling
                    // onOpenFinish.
                    if (QAdGuardianUtil.checkGuardianModeInAppLaunch("", schemeUrl, true)) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                    // NEW_TASK is needed because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isOpenApp", true);
                    context.startActivity(intent);
                    if(listener != null){
                        listener.onOpenFinish(true);
                    }
                } catch (Exception e) {
                    // Any start failure, such as no activity handling the scheme, is reported as
                    // onOpenFinish(false).
                    if(listener != null){
                        listener.onOpenFinish(false);
                    }
                }
            }
        };
    }

    public static String getAppNameFromUrl(Context context, String scheme) {
        // Returns the label of the app that resolves the scheme. It returns "" without consent,
        // with a null context or scheme, when nothing resolves, or when the package lookup fails.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }
        String appName = "";
        if (context != null && scheme != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = intent.resolveActivity(packageManager);
            if (componentName != null) {
                try {
                    //通过匹配到的包名获取应用名称
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(componentName.getPackageName(), 0);
                    appName = packageManager.getApplicationLabel(applicationInfo).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        return appName;
    }

    public static boolean isAppInstall(Context context, String scheme) {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return false;
        }
        if (context != null && scheme != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = intent.resolveActivity(packageManager);
            // True when any app resolves the scheme, whichever package it is.
            return componentName != null && !TextUtils.isEmpty(componentName.getPackageName());
        }
        return false;
    }


    public static boolean isCancel3Times(AdCoreItem itemModule) {
        // itemModule must be non-null; the check runs on its configured package.
        String packageName = itemModule.getOpenAppPackage();
        return checkIsCancel3Times(packageName);
    }

    /**
     * 展示打开应用的dialog
     */
    public static Dialog openAppWithDialog(final Context context, final String openSchemeUrl,
                                           String appName, boolean downloadComplete, final OpenAppWithDialogListener listener) {
        try {
            String msg;
            // The message takes one of two forms: after a completed install it offers to open the
            // app, otherwise it warns that the user is leaving the host app named by
            // AdCoreUtils.getAppName.
            if (downloadComplete) {
                msg = "已安装完成，是否\n打开\"" + appName + "\"";
            } else {
                msg = String.format("即将离开%s\n打开", AdCoreUtils.getAppName(context));
                msg += "\"" + appName + "\"";
            }

            final DialogInterface.OnClickListener posListener = OpenAppUtil.getDialogPosListener(context, openSchemeUrl, listener);
            final DialogInterface.OnClickListener negListener = OpenAppUtil.getDialogNegClickListener(listener);
            final DialogInterface.OnCancelListener cancelListener = OpenAppUtil.getDialogCancelListener(listener);

            QADServiceHandler adCoreServiceHandler = QADUtilsConfig.getServiceHandler();

            String posText = "打开";
            String negText = "取消";

            // A non-Activity context passes null as the activity to both the host handler and the
            // AlertDialog builder.
            final Activity activity = (context instanceof Activity) ? (Activity) context : null;
            Dialog dialog = null;
            // The host's custom dialog takes precedence; the system AlertDialog is used only when
            // there is no handler or the handler returns null.
            if (adCoreServiceHandler != null) {
                dialog = adCoreServiceHandler.showCustomDialog(activity,
                        new AdDialogData.Builder().setMessage(msg)
                                .setPositiveText(posText)
                                .setPositiveListener(posListener)
                                .setNegativeText(negText)
                                .setNegativeListener(negListener)
                                .setCancelListener(cancelListener).build());
            }

            if (dialog == null) {
                // If building or showing the fallback dialog throws, or the show helper returns
                // null and a later call fails, the error is logged and the dialog returned may be
                // null.
                try {
                    dialog = OpenAppUtil.INVOKEVIRTUAL_com_tencent_qqlive_qadcore_common_utils_OpenAppUtil_com_tencent_submarine_aoputil_CommonWeaver_show(new AlertDialog.Builder(activity)
                            .setMessage(msg)
                            .setPositiveButton(posText, posListener)
                            .setNegativeButton(negText, negListener)
                            .setOnCancelListener(cancelListener));

                    // The message view is looked up after show, because the AlertDialog content is
                    // laid out when it is shown.
                    TextView tv = (TextView) dialog.findViewById(android.R.id.message);
                    if (tv != null) {
                        tv.setGravity(Gravity.CENTER);
                    }
                    // Touching outside does not cancel. The fallback dialog reports other cancels
                    // through the cancel listener.
                    dialog.setCanceledOnTouchOutside(false);
                } catch (Throwable e) {
                    QAdLog.e(TAG, "openAppWithDialog, create dialog error." + e.getMessage());
                }
            }
            return dialog;
        } catch (Throwable x) {
            QAdLog.e(TAG, "open app failed" + x.getMessage());
        }
        return null;
    }

    /**
     * A positive click triggers onOpenConfirm and then usually onOpenFinish with the launch
     * result. A negative click or a cancel triggers onOpenCancel.
     */
    public interface OpenAppWithDialogListener {
        public void onOpenConfirm();

        public void onOpenCancel();

        public void onOpenFinish(boolean result);
    }

    public static boolean openPackageName(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The launch intent is null when the package is missing or has no launcher activity,
            // and the method then returns false.
            Intent launchIntent = InstalledAppListMonitor.getLaunchIntentForPackage(context.getPackageManager(), packageName);
            if (launchIntent != null) {
                // NEW_TASK lets a non-Activity context start the launched app.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            QAdLog.i(TAG, e, "openPackage Faile!");
        }
        return false;
    }

    /**
     * 判断对应包名的应用是否已安装
     *
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(@Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // This uses the application context from QADUtilsConfig, not a caller's context. A
            // missing package raises NameNotFoundException, which is logged and treated as not
            // installed.
            PackageInfo appInfo = InstalledAppListMonitor.getPackageInfo(QADUtilsConfig.getAppContext().getPackageManager(), packageName, 0);
            if (appInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            QAdLog.e(TAG, e, "isPackageInstalled: 没有对应的app, packageName = " + packageName);
        }
        return false;
    }

    public static boolean isOpenAppEnable(AdCoreItem itemModule, Context context) {
        // Both must hold: the item enables opening an app, and its scheme resolves to its own
        // package.
        if (itemModule.isOpenAppEnable() && checkUrlCanBeOpen(context, itemModule.getOpenAppScheme(), itemModule.getOpenAppPackage())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the same intent as the dialog's positive button but does no guardian check. Any
     * exception from starting the activity is swallowed and gives false.
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            try {
                QAdLog.i(TAG, "openSchemeUrl, schemeUrl:" + schemeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isOpenApp", true);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean isOpenAppEnableButNotInstall(AdCoreItem itemModule, Context context) {
        // Also true when consent is missing, because the resolution check then returns false.
        return itemModule.isOpenAppEnable() && !checkIsInstallApp(context, itemModule.getOpenAppScheme(), itemModule.getOpenAppPackage());
    }

    public static boolean isShouldOpenApp(AdCoreItem itemModule, Context context) {
        if (!isOpenAppEnable(itemModule, context)) {
            return false;
        }
        // On top of isOpenAppEnable, this needs the stored per-package accept flag to be "true".
        return checkAppShouldBeOpen(itemModule.getOpenAppPackage());
    }

    public static boolean isOpenNativeUrl(AdCoreItem itemModule) {
        return !TextUtils.isEmpty(itemModule.getNativeUrl());
    }
}

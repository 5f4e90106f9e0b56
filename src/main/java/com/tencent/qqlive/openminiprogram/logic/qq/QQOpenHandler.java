/*
 * Opens a QQ mini program by turning the scheme in QQMiniProgramData into an ACTION_VIEW intent
 * and starting it from the application context. It starts the intent only when the default
 * activity resolving that intent belongs to one expected package. The launch goes through the
 * static startActivity wrapper, which catches exceptions. Inline, outline, preload and
 * dynamic-package calls are not supported and report failure the same way as the default handler.
 * MiniProgramConfig must already hold an app context before openMiniProgram is called.
 */
package com.tencent.qqlive.openminiprogram.logic.qq;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.data.QQMiniProgramData;
import com.tencent.qqlive.openminiprogram.logic.IOpenHandler;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.qqlive.openminiprogram.utils.OpenMiniProgramUtils;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 手机 QQ 小程序拉起逻辑
 */
public class QQOpenHandler implements IOpenHandler {
    private static final String TAG = "QQOpenHandler";

    /**
     * 带异常保护的 startActivity
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_openminiprogram_logic_qq_QQOpenHandler_com_tencent_submarine_aoputil_CommonWeaver_startActivity(Application application,
            Intent intent) {
        // Launch wrapper used by openMiniProgram: an exception from startActivity is caught and
        // passed to SimpleTracer.throwOrTrace with the tag and the method name.
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            application.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    @Override
    public boolean openMiniProgram(MiniProgramParams miniProgramParams) {
        // Without the app context there is nothing to resolve or start from. In debug mode this
        // throws IllegalArgumentException; otherwise it only logs and returns false.
        Application context = MiniProgramConfig.getAppContext(); // 获取全局 context

        if (context == null) {
            Log.e(TAG, "openMiniProgram system error, appContext is null.");
            if (MiniProgramConfig.isDebug()) {
                throw new IllegalArgumentException("appContext is null, call OpenMiniProgramModuleConfig.initModule first.");
            }
            return false;
        }

        // 获取 packageManager
        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            Log.e(TAG, "openMiniProgram system error, packageManager is null.");
            return false;
        }

        // 获取手 Q 小程序需要的参数，并用该参数构造一个 Intent
        // 该 Intent 是隐式调用的，系统会通过 Intent 所携带的数据来帮助我们匹配符合条件的第三方应用的 Activity
        QQMiniProgramData qqData = miniProgramParams.getQQMiniProgramData();
        // miniProgramParams itself must not be null. A missing QQ data object counts as a
        // parameter error and returns false without a toast, unlike the package check below.
        if (null == qqData) {
            Log.e(TAG, "openMiniProgram param error, qqMiniProgramData is null.");
            return false;
        }

        String qqScheme = OpenMiniProgramUtils.getSafeString(qqData.getQQScheme());

        Log.i(TAG, "openMiniProgram, qqScheme=" + qqScheme);

        // The scheme becomes the intent data; resolveActivity gives the component of the default
        // handling activity, or null when no installed app handles the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqScheme));
        // 获取可以拉起该 Intent 的默认 Activity 所在的包名
        ComponentName resolveActivity = intent.resolveActivity(packageManager);

        // The empty default makes the check below fail when nothing resolves, so "no handler" and
        // "another app is the default handler" both end in the toast and false. For example, if a
        // browser resolves the scheme, packageName is the browser's package and the launch is
        // refused.
        String packageName = "";
        if (resolveActivity != null) {
            packageName = resolveActivity.getPackageName();
        }

        if (!"com.tencent.mobileqq".equals(packageName)) {
            ToastUtil.showToastLong("请先安装最新版QQ!");
            return false;
        }

        // Intent 的 Flag 设置为 FLAG_ACTIVITY_NEW_TASK
        // 因为我们调用 startActivity 不是在 Activity 中而是在 context 中调用的
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is required because the start is made from the Application context. If the
        // wrapper returns normally, true is returned even when startActivity threw and the
        // exception was caught inside the wrapper.
        INVOKEVIRTUAL_com_tencent_qqlive_openminiprogram_logic_qq_QQOpenHandler_com_tencent_submarine_aoputil_CommonWeaver_startActivity(context,
                intent);
        return true;
    }

    @Override
    public void openMiniProgramInline(MiniProgramParams miniProgramParams, OpenCallback callback) {
        // Reports isSuccess false with ERROR_NOT_SUPPORT synchronously; a null callback makes the
        // call a no-op.
        if (callback != null) {
            callback.onOpenResult(miniProgramParams, false, OpenCallback.ERROR_NOT_SUPPORT);
        }
    }

    @Override
    public void openMiniProgramOutline(MiniProgramParams miniProgramParams, OpenCallback callback) {
        // Same synchronous unsupported result as the inline path.
        if (callback != null) {
            callback.onOpenResult(miniProgramParams, false, OpenCallback.ERROR_NOT_SUPPORT);
        }
    }
    @Override
    public boolean enableOpenMiniProgramInline() {
        // Always false, and setEnableOpenMiniProgramInline below ignores its argument, so inline
        // mode cannot be switched on for this handler.
        return false;
    }

    @Override
    public boolean isPreloadMiniProgramSuccess() {
        return false;
    }

    @Override
    public int loadMiniProgramDynamicPackage() {
        // Stays at the not-downloaded state because this handler loads no dynamic package.
        return LoadState.STATE_DYNAMIC_PKG_NOT_DOWNLOAD;
    }

    @Override
    public void preloadMiniProgram() {

    }

    @Override
    public void setEnableOpenMiniProgramInline(boolean isEnable) {

    }
}

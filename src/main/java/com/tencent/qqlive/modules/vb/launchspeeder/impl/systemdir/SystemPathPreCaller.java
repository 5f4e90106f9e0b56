/*
 * Holds the application context and two switches, and makes the Context external-storage calls and
 * the Environment directory calls once on a caller-supplied executor, off the caller's thread.
 * init must run before preCallSystemPathMethod, because the queued task reads the stored context
 * and switches when it runs. The context switch also decides whether ContextPathHooker serves
 * cached paths.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.Executor;

public class SystemPathPreCaller {
    /**
     * Null until init runs.
     */
    private Context applicationContext;

    /**
     * 是否预加载上下文路径(ExternalStorage相关)
     */
    private boolean isPreCallContextPath = false;
    /**
     * 是否预加载系统环境路径
     */
    private boolean isPreCallEnvironmentPath = false;

    public static class SystemPathPreCallerHolder {
        private static final SystemPathPreCaller instance = new SystemPathPreCaller();

        private SystemPathPreCallerHolder() {}
    }

    public static SystemPathPreCaller getInstance() {
        return SystemPathPreCallerHolder.instance;
    }

    /**
     * 在子线程中预调用和SD卡关联的路径方法
     * @param executor  线程池，不可为null
     */
    public void preCallSystemPathMethod(final Executor executor) {
        // Fails at once rather than running the lookups on the calling thread.
        if (executor == null) {
            throw new IllegalArgumentException("executor is null, you must set up a thread pool object,because the optimization needs to be performed in child threads");
        }

        // The task reads the switches when it runs, so an init call made after this but before the
        // task runs still takes effect.
        executeInPool(executor, new Runnable() {
            @Override
            public void run() {
                if (isPreCallContextPath) {
                    callContextPathMethod(applicationContext);
                }
                if (isPreCallEnvironmentPath) {
                    callEnvironmentPathMethod();
                }
            }
        });

    }

    /**
     * ThreadHooker.execute is tried first, and only when it returns false is the runnable handed
     * to executor.execute directly.
     */
    @HookCaller("execute")
    @ImplementedInterface(value = "java.util.concurrent.Executor", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    public static void executeInPool(Executor executor, Runnable runnable) {
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    public Context getContext() {
        return applicationContext;
    }

    /**
     * Every result is discarded.
     */
    private static void callContextPathMethod(Context context) {
        context.getExternalFilesDir(null);
        context.getExternalFilesDirs(null);
        context.getExternalCacheDir();
        context.getExternalCacheDirs();
        context.getExternalMediaDirs();
    }

    private static void callEnvironmentPathMethod() {
        Environment.getExternalStorageDirectory();
        Environment.getDataDirectory();
        Environment.getRootDirectory();
        // getStorageDirectory exists only from API 30 (R), so the call is guarded by the SDK
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getStorageDirectory();   //API 30
        }
        Environment.getDownloadCacheDirectory();
    }

    /**
     * 初始化参数，默认开启全部预调用
     * @param context   上下文
     */
    public SystemPathPreCaller init(Context context) {
        // Turns both switches on.
        init(context, true, true);
        return this;
    }

    /**
     * 初始化参数，进行预调用功能设置
     * @param context                上下文
     * @param isPreCallContextPath   开启上下文路径预调用
     * @param isPreCallSystemPath    开启系统环境路径预调用
     */
    public SystemPathPreCaller init(Context context, boolean isPreCallContextPath, boolean isPreCallSystemPath) {
        // Keeps the application context rather than the given one, so the singleton does not keep
        // a shorter-lived context reachable.
        this.applicationContext = context.getApplicationContext();
        this.isPreCallContextPath = isPreCallContextPath;
        this.isPreCallEnvironmentPath = isPreCallSystemPath;
        return this;
    }

    public boolean isPreCallContextPath() {
        return this.isPreCallContextPath;
    }

    public boolean isPreCallEnvironmentPath() {
        return this.isPreCallEnvironmentPath;
    }
}

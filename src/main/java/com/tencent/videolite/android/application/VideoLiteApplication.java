/*
 * Acts as the real Application. It does crash, network and stat setup itself, picks one
 * AbsApplication subclass by process type, creates it by class name, and forwards lifecycle
 * callbacks to it through ReflectUtils. It also answers the ComponentApplication queries for
 * process, permission, debug, channel and version.
 */
package com.tencent.videolite.android.application;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.tencent.qqlive.dvmhook.DvmHook;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.helper.ReflectUtils;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.component.ComponentApplication;
import com.tencent.videolite.android.crashreport.CrashReportHelper;
import com.tencent.videolite.android.network.NetworkModuleInit;
import com.tencent.videolite.android.startup2.StatInitializer;
import com.tencent.videolite.android.util.AppGlobals;

public class VideoLiteApplication extends ComponentApplication {

    /**
     * 当前进程对应的AbsApplication实例，生命周期回调通过反射转发给它
     */
    private Object delegate;

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super.attachBaseContext, and only on API level 19 or lower.
        if (Build.VERSION.SDK_INT <= 19) {
            DvmHook.setClassVerifyModeNative(1);
        }
        super.attachBaseContext(base);

        // Debug mode is switched off before any module init, consistent with isDebugMode returning
        // false.
        AppGlobals.setDebugMode(false);
        
        CrashReportHelper.init();
        NetworkModuleInit.init();
        // Stat collection started here is stopped at the end of onCreate, bracketing the
        // synchronous startup.
        StatInitializer.initStat();

        try {
            // Checks run in the order main, services, now-live, and the first match wins. Any
            // other process, for example one matching none of the three, gets
            // OtherProcApplication.
            Class<?> clazz = ProcessUtil.isMainProcess()? Class.forName("com.tencent.videolite.android.application.UIProcApplication"):
                    ProcessUtil.isServicesProcess()?Class.forName("com.tencent.videolite.android.application.ServiceProcApplication"):
                            ProcessUtil.isNowLiveProcess()?Class.forName("com.tencent.videolite.android.application.NowLiveProcApplication"):Class.forName("com.tencent.videolite.android.application.OtherProcApplication");
            delegate = clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // In every process, the delegate's attachBaseContext runs after the crash, network and
        // stat setup above.
        ReflectUtils.invoke(delegate, "attachBaseContext", new Class[]{Context.class}, new Object[]{base});
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate and onCreateAfter run synchronously on the main thread. ASynOnCreate starts
        // only once both return, and it may still be running after this method and stopStat
        // finish.
        ReflectUtils.invoke(delegate, "onCreate", null, null);
        ReflectUtils.invoke(delegate, "onCreateAfter", null, null);

        new Thread("application init"){
            @Override
            public void run() {
                ReflectUtils.invoke(delegate, "ASynOnCreate", null, null);
            }
        }.start();
        
        StatInitializer.stopStat();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ReflectUtils.invoke(delegate, "onConfigurationChanged", new Class[]{Configuration.class}, new Object[]{newConfig});
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ReflectUtils.invoke(delegate, "onLowMemory", null, null);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ReflectUtils.invoke(delegate, "onTrimMemory", null, null);
    }

    @Override
    public boolean isMainProcess() {
        // Process queries from ComponentApplication go through the same ProcessUtil checks that
        // chose the delegate.
        return ProcessUtil.isMainProcess();
    }

    @Override
    public String getProcessName() {
        return ProcessUtil.getProcessName();
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return PermissionManager.getInstance().hasPermission(context, permission);
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public int getVersionCode() {
        // The same literal is passed to AdEnvironment.init in UIProcApplication.
        return 20221;
    }

}

/*
 * Application base that publishes itself as the process-wide context in attachBaseContext, runs
 * the subclass's earliest work, then sets debug flags and initializes BasicConfig, all before
 * onCreate. Receiver unregistration goes through a static method that swallows
 * IllegalArgumentException unless ReThrowUtils asks for it to be rethrown. getAppContext and
 * getApplicationContext both return the stored instance, so both return null until
 * attachBaseContext has run.
 */
package com.tencent.submarine.basic.basicapi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.interfaces.IAppInfo;
import com.tencent.submarine.basic.injector.Config;

/**
 * SubMarine App基类
 */
public  abstract class BasicApplication extends Application implements IAppInfo {

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Delegates to the static wrapper so the framework call goes through the same exception
        // filter.
        applicationUnregisterReceiver(this, receiver);
    }

    @HookClass(value = "android.app.Application", scope = Scope.DIRECT)
    @HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
    @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",}
    )
    public static void applicationUnregisterReceiver(BasicApplication basicApplication,
            BroadcastReceiver receiver) {
        try {
            // Reaches Application.unregisterReceiver through the instance helper, since a static
            // method cannot call super directly.
            basicApplication.callSuperUnregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // The framework throws here for a receiver that is not registered. The exception is
            // dropped unless ReThrowUtils decides it must propagate.
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    /**
     * 保存当前的Application对象
     */
    private static volatile BasicApplication currentApplication;

    /**
     * 任何地方，需要使用Context请只调用此方法
     *
     * @return 当前的Application对象
     */
    public static BasicApplication getAppContext() {
        return currentApplication;
    }

    @Override
    public void onCreate() {
        // must call super to make the application's onCreate is called
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public Context getApplicationContext() {
        return currentApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Set before anything else so that getApplicationContext, which BasicConfig.init checks
        // for null, already returns this instance.
        currentApplication = this;
        super.attachBaseContext(base);
        doEarliestWork(this);

        Config.setContext(currentApplication);
        Config.setDebug(isDebug());
        QQLiveDebug.setDebug(isDebug());
        BasicConfig.init(currentApplication, isDebug(), getVersionCode(), getVersionName(),
                this::checkAppPermission);

    }

    /**
     * 预加载的前置任务都放在这里做
     *
     * @param base 上下文
     */
    public abstract void doEarliestWork(Application base);

    /**
     * 直接调用父类的unregisterReceiver
     */
    public void callSuperUnregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }


}

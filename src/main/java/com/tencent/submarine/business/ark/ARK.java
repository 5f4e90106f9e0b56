/*
 * Static entry point over the shared ARKServiceManager. init installs the config's logger, hands
 * the config to the manager and then stores it. get and checkStateAndInit only log and delegate.
 * Services enter the manager only during init, and that work runs on the config's executor, so get
 * can return null until that task has run.
 */
package com.tencent.submarine.business.ark;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.business.ark.config.ARKConfig;
import com.tencent.submarine.business.ark.log.ALogger;
import com.tencent.submarine.business.ark.service.ARKServiceManager;
import com.tencent.submarine.business.ark.service.AbsARKService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 对外提供ARK的统一入口，所有操作均为类静态方法。
 */
public class ARK {

    private static final String TAG = "ARK";

    @SuppressLint("StaticFieldLeak")
    private static ARKConfig sARKConfig = ARKConfig.Builder.createDefaultBuilder().build();

    private static final AtomicBoolean sHasInit = new AtomicBoolean(false);

    @SafeVarargs
    public static boolean checkStateAndInit(@NonNull Class<? extends AbsARKService>... defaultInitServices) {
        ALogger.i(TAG, "checkStateAndInit");
        return ARKServiceManager.getInstance().checkStateAndInit(defaultInitServices);
    }

    @Nullable
    public static <T extends AbsARKService> T get(@NonNull Class<T> clazz) {
        ALogger.i(TAG, "get:" + clazz.getSimpleName());
        return ARKServiceManager.getInstance().get(clazz);
    }

    public static ARKConfig getConfig() {
        return sARKConfig;
    }

    public static void init(@NonNull ARKConfig arkConfig) {
        // compareAndSet lets only the first init call take effect; later calls, even with a
        // different config, are silently ignored.
        if (sHasInit.compareAndSet(false, true)) {
            ALogger.setLogger(arkConfig.getLogger());

            ALogger.i(TAG, "init");

            ARKServiceManager.getInstance().init(arkConfig);
            // Assigned after the manager's init, so getConfig keeps returning the default until
            // this line runs.
            sARKConfig = arkConfig;
        }
    }
}

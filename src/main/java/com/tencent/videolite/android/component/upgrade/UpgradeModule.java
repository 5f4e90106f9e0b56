package com.tencent.videolite.android.component.upgrade;

import android.content.Context;

import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.upgrade.check.UpgradeChecker;
import com.tencent.videolite.android.component.upgrade.check.UpgradeStatusProvider;

public class UpgradeModule {

    private static Context context;
    /**
     * True means a lifecycle or home check has already been sent. It is not about the app being in
     * the background.
     */
    private static boolean inBackground;
    private static UpgradeChecker provider;
    private static UpgradeStatusProvider listener;

    /**
     * Must run before any upgrade request, or both getters throw. Each time the app comes to the
     * foreground the request flag is cleared, which allows a new lifecycle or home check.
     */
    public static void init(Context context, UpgradeStatusProvider listener, UpgradeChecker provider) {
        UpgradeModule.context = context.getApplicationContext();
        UpgradeModule.provider = provider;
        UpgradeModule.listener = listener;
        AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
            @Override
            public void onForeground() {
                UpgradeModule.inBackground = false;
            }
        });
    }

    public static UpgradeStatusProvider getListener() {
        if (listener == null) {
            throw new RuntimeException("you must call UpgradeModule.init() first");
        }
        return listener;
    }

    public static UpgradeChecker getProvider() {
        if (provider == null) {
            throw new RuntimeException("you must call UpgradeModule.init() first");
        }
        return provider;
    }

    public static void setInBackground(boolean lifeCycleHasSendRequest) {
        UpgradeModule.inBackground = lifeCycleHasSendRequest;
    }

    public static boolean isInBackground() {
        return UpgradeModule.inBackground;
    }

}

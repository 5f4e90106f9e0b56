package com.tencent.videolite.android.component.upgrade;

import android.content.Context;

import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.upgrade.check.UpgradeChecker;
import com.tencent.videolite.android.component.upgrade.check.UpgradeStatusProvider;
import com.tencent.videolite.android.upgrade.UpgradeRequester;
import com.tencent.videolite.android.upgrade.UpgradeResponseParser;
import com.tencent.videolite.android.util.AppGlobals;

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
     * Runs before any upgrade request (the getters run it on first use). Each time the app comes to the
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

    /**
     * The older start's UpgradeManager.init never ran: the module gets the parser and requester
     * that it passes, on the program's application context.
     */
    private static synchronized void initOnFirstUse() {
        if (listener == null && provider == null) {
            init(AppGlobals.getAppContext(), new UpgradeResponseParser(), new UpgradeRequester());
        }
    }

    public static UpgradeStatusProvider getListener() {
        initOnFirstUse();
        if (listener == null) {
            throw new RuntimeException("you must call UpgradeModule.init() first");
        }
        return listener;
    }

    public static UpgradeChecker getProvider() {
        initOnFirstUse();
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

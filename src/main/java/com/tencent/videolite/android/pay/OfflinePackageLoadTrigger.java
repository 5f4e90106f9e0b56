/*
 * Provides a lazily created singleton that calls PayModuleConfig.initMidasAsset when the app moves
 * to the foreground, moves to the background, or switches networks. Nothing fires until init
 * registers the two listeners with AppLifecycle and ApnDispatcher; before that, the listeners only
 * exist as fields. Connecting to or disconnecting from a network is ignored.
 */
package com.tencent.videolite.android.pay;

import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

public class OfflinePackageLoadTrigger {

    /**
     * LazyValue calls create only on the first get, so the instance and its listener fields are
     * built the first time getInstance is called.
     */
    private static LazyValue<OfflinePackageLoadTrigger> instance = new LazyValue<OfflinePackageLoadTrigger>() {
        @Override
        protected OfflinePackageLoadTrigger create(Object... args) {
            return new OfflinePackageLoadTrigger();
        }
    };

    public static OfflinePackageLoadTrigger getInstance() {
        return instance.get();
    }

    private OfflinePackageLoadTrigger() {
    }


    public void init() {
        // In test mode, the begin and end trace calls bracket only the two listener registrations,
        // so the logged span measures just that step.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "OfflinePackageLoadTrigg.init()", "init()");
        }
        AppLifecycle.getInstance().addListener(lifecycleListener);
        ApnDispatcher.getInstance().addListener(networkListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "OfflinePackageLoadTrigg.init()", "init()");
        }
    }


    /**
     * Instance field initializers run during construction, so this listener and lifecycleListener
     * are already set by the time init can be called on the instance.
     */
    private ApnDispatcher.ApnListener networkListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(APN network) {
        }

        @Override
        public void onApnDisconnected(APN current) {
        }

        // Only a change from one network to another triggers the asset init; a plain connect or
        // disconnect does not.
        @Override
        public void onApnSwitched(APN previous, APN current) {
            PayModuleConfig.initMidasAsset();
        }
    };

    /**
     * The foreground and background callbacks run the same call, so any visibility change re-runs
     * the asset init.
     */
    private AppLifecycle.AppLifecycleListener lifecycleListener = new AppLifecycle.AppLifecycleListener() {
        @Override
        public void onForeground() {
            PayModuleConfig.initMidasAsset();
        }

        @Override
        public void onBackground() {
            PayModuleConfig.initMidasAsset();
        }
    };

}

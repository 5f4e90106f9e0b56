/*
 * Keeps a process-wide registry of the splash, preload and core modules, which init fills. init
 * builds each module and hands it the listener in a chain where a failed step skips the later
 * ones. It then stores all three under keys 0, 1 and 2.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public class AdSdkManager {
    private HashMap<Integer, Object> modules = new HashMap<>();

    private AdSdkManager() {
    }

    private static volatile AdSdkManager instance;

    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public boolean init(AdSdkListener listener) {
        SplashModule splashModule = new SplashModule();
        boolean splashInited = splashModule.setListener(listener);

        PreloadModule preloadModule = new PreloadModule();
        // Short-circuit: preload only gets the listener if the splash step succeeded.
        boolean preloadInited = splashInited && preloadModule.setListener(listener);

        CoreModule coreModule = new CoreModule();
        boolean coreInited = preloadInited && coreModule.setListener(listener);

        // The map is filled even when a step failed, and a second init replaces the earlier
        // modules under the same keys.
        synchronized (modules) {
            modules.put(0, splashModule);
            modules.put(1, preloadModule);
            modules.put(2, coreModule);
        }
        return coreInited;
    }


}

/*
 * Registers a CleanService supplier and a PromptController view binder with CleanRegistry, then
 * hands SDK initialization to a ThreadManager2 worker. initPelmelix can also be called directly.
 * Its class lock and the initialized flag stop a successful init from running again, and
 * isInitialized exposes that flag.
 */
package com.tencent.videolite.android.clean;

import android.content.Context;

import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.clean.contract.CleanRegistry;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.clean.impl.CleanServiceImpl;
import com.tencent.videolite.android.clean.prompt.PromptController;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.Supplier;

import java.util.HashMap;
import java.util.Map;

import pelmelix.common.ITMSApplicaionConfig;
import pelmelix.common.PELMELIXContext;

/**
 * Wires the clean module into CleanRegistry and starts PELMELIX initialization on a ThreadManager2
 * worker instead of the calling thread.
 */
public class CleanManager {

    /**
     * Volatile because isInitialized reads it without the lock that initPelmelix holds while
     * writing it.
     */
    private static volatile boolean initialized = false;

    public static void init(Context context) {
        // get builds a new CleanServiceImpl on each call, so every getService caller receives its
        // own instance.
        CleanRegistry.register(new Supplier<CleanService>() {
            @Override
            public CleanService get() {
                return createService();
            }

            public CleanService createService() {

                return new CleanServiceImpl();
            }
        }, new PromptController());

        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initPelmelix(context);
            }
        });
    }

    public static synchronized void initPelmelix(Context context) {
        if (initialized) {
            return;
        }
        PELMELIXContext.setPELMELIXLogEnable(AppGlobals.isTestMode());
        // The flag takes the init's return value, so a false result lets a later call try again.
        initialized = PELMELIXContext.init(context.getApplicationContext(), null, new ITMSApplicaionConfig() {
            @Override
            public HashMap<String, String> config(Map<String, String> map) {
                return new HashMap<>(map);
            }
        });
        // Runs after every attempt that gets past the flag, whether or not init succeeded.
        CleanRegistry.getViewBinder().reset();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

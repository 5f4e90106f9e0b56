/*
 * Static entry point that wires the AB config pieces together. init stores the application context
 * and debug flag, builds the fetcher (which loads the cached config), then starts the periodic
 * scheduler whose task asks the fetcher to refresh. The context must be set before the fetcher is
 * built, because the cache read goes through getContext.
 */
package com.tencent.qqlive.abconfig;

import android.content.Context;

import com.tencent.qqlive.abconfig.store.AbConfigFetcher;
import com.tencent.qqlive.abconfig.store.AbConfigStore;
import com.tencent.qqlive.abconfig.store.IntervalScheduler;

public class AbCloudConfig {

    private static boolean debug = false;

    private static Context appContext;

    private static AbConfigFetcher fetcher;

    public static void init(Context context, final CacheConfig config, boolean debug) {
        appContext = context.getApplicationContext();
        AbCloudConfig.debug = debug;

        fetcher = new AbConfigFetcher(config);
        // The interval is the cached config's loopTime in seconds, read after the fetcher has
        // loaded the cache, with the cache expiry as its minimum; e.g. loopTime 60 gives 60000 ms,
        // which is raised to 1800000.
        IntervalScheduler.start(new Runnable() {
            @Override
            public void run() {
                // Passes the fetcher's own bucket id back in, so periodic refreshes keep the last
                // bucket; the 1000 reaches only reportBucket, and requests still start at attempt
                // 0.
                fetcher.refresh(fetcher.getBuckId(), 1000);
            }
        }, new IntervalScheduler.TickListener() {
            @Override
            public void onTick(long intervalMs) {
                config.getReporter().reportDuration(intervalMs);
            }
        }, AbConfigStore.getCurrent().getLoopTime() * 1000, config.getCacheExpireMs());
    }

    public static Context getContext() {
        return appContext;
    }

    public static AbConfigFetcher getFetcher() {
        return fetcher;
    }

    public static boolean isDebug() {
        return debug;
    }
}

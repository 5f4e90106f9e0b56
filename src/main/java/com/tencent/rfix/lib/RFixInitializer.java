/*
 * Sets up the patch SDK at app start: each initialize overload ends in initializeWrap, which
 * records a start time, queues Bugly setup on the RFixThreadPool, builds and binds the RFix
 * instance on the calling thread, then queues a launch report carrying the outcome and elapsed
 * time. Build failures are caught and logged, so callers get null instead of an exception. The
 * Bugly task and the report task run off the caller's thread, so they may finish after initialize
 * has returned.
 */
package com.tencent.rfix.lib;

import android.app.Application;
import android.content.Context;

import com.tencent.rfix.entry.RFixApplicationLike;
import com.tencent.rfix.lib.bugly.BuglyInitializer;
import com.tencent.rfix.lib.engine.PatchEngine;
import com.tencent.rfix.lib.reporter.ILoadReporter;
import com.tencent.rfix.lib.reporter.IPatchReporter;
import com.tencent.rfix.lib.reporter.RFixQualityReporter;
import com.tencent.rfix.lib.reporter.RFixSLAReporter;
import com.tencent.rfix.lib.thread.RFixThreadPool;
import com.tencent.rfix.lib.utils.TimeCostUtils;
import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;

public class RFixInitializer {

    private static final String TAG = "RFixInitializer";

    /**
     * Runs on a pool thread from initializeWrap; the patch tag is updated only after Bugly is
     * initialized, using the load result held by the application-like object.
     */
    public static void doBuglyInitialize(RFixApplicationLike appLike) {
        Application application = appLike.getApplication();
        RFixLoadResult result = appLike.getLoadResult();
        BuglyInitializer.initialize(application);
        BuglyInitializer.updatePatchTag(application, result);
    }

    /**
     * Returns null when initializeRFix reports failure, otherwise whatever RFix.getInstance yields
     * after bind.
     */
    public static RFix doInitialize(RFixApplicationLike appLike, IPatchReporter patchReporter, ILoadReporter loadReporter, boolean enable, String appId, String appKey) {
        if (!initializeRFix(appLike, patchReporter, loadReporter, enable, appId, appKey)) {
            RFixLog.e(TAG, "initialize init rfix fail!");
            return null;
        }
        return RFix.getInstance();
    }

    /**
     * Both reports run on the pool thread; when success is false, null is sent instead of the
     * current config, so RFix.getInstance is not consulted on the failure path.
     */
    public static void doLaunchReport(final RFixApplicationLike appLike, final boolean success, final long costTime) {
        final Context context = appLike.getApplication();
        RFixThreadPool.getInstance().execute(() -> {
            RFixSLAReporter.reportRFixLaunch(context, appLike.getLoadResult(), success, costTime);
            RFixQualityReporter.launchReport(context, success ? RFix.getInstance().getConfigManager().getCurrentConfig() : null, success, costTime);
        });
    }

    /**
     * Shorthand with the switch on and no reporters.
     */
    public static RFix initialize(RFixApplicationLike appLike, String appId, String appKey) {
        return initialize(appLike, true, appId, appKey, null, null);
    }

    /**
     * Any Exception thrown while creating the engine, building or binding is caught and turns the
     * result false, so nothing from this path escapes as an Exception.
     */
    public static boolean initializeRFix(RFixApplicationLike appLike, IPatchReporter patchReporter, ILoadReporter loadReporter, boolean enable, String appId, String appKey) {
        boolean success = true;
        try {
            // Init Patch Engine
            Application application = appLike.getApplication();
            PatchEngine patchEngine = new PatchEngine(application);

            // Init RFix
            RFix.Builder builder = new RFix.Builder(application, appLike.getLoadResult());
            builder.patchEngine(patchEngine)
                    .patchReporter(patchReporter)
                    .loadReporter(loadReporter)
                    .enable(enable).appId(appId).appKey(appKey);
            // Binding happens only after build succeeds; an exception in build skips bind
            // entirely.
            RFix.bind(builder.build());
        } catch (Exception e) {
            success = false;
            RFixLog.e(TAG, "initializeRFix fail!", e);
        }
        return success;
    }


    /**
     * Bugly setup is queued before doInitialize so the two overlap, and the measured launch cost
     * therefore covers only the synchronous RFix setup, not Bugly.
     */
    public static RFix initializeWrap(RFixApplicationLike appLike, IPatchReporter patchReporter, ILoadReporter loadReporter, boolean enable, String appId, String appKey) {
        // LaunchCost
        long launchCost = TimeCostUtils.currentNanoTime();

        // Init Bugly async
        RFixThreadPool.getInstance().execute(() -> RFixInitializer.doBuglyInitialize(appLike));

        // Init RFix
        RFix rfix = RFixInitializer.doInitialize(appLike, patchReporter, loadReporter, enable, appId, appKey);

        // Launch Report
        RFixInitializer.doLaunchReport(appLike, (rfix != null), TimeCostUtils.timeCostMillis(launchCost));

        return rfix;
    }

    /**
     * Same as the full overload with both reporters null.
     */
    public static RFix initialize(RFixApplicationLike appLike, boolean enable, String appId, String appKey) {
        return initialize(appLike, enable, appId, appKey, null, null);
    }

    public static RFix initialize(RFixApplicationLike appLike, boolean enable, String appId, String appKey, IPatchReporter patchReporter, ILoadReporter loadReporter) {
        return RFixInitializer.initializeWrap(appLike, patchReporter, loadReporter, enable, appId, appKey);
    }
}

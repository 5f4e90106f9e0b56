/*
 * Holds the hot-patch client as one process-wide instance. Builder collects the application, the
 * load result, the patch engine, the reporters and the settings. The constructor merges these into
 * the parameters loaded from storage and saves them back, and bind makes the instance current and
 * hands the load result to the load reporter. The device and user setters change the shared params
 * under its lock and save each change, and received patches reach the engine only while the client
 * is enabled.
 */
package com.tencent.rfix.lib;

import android.app.Application;

import com.tencent.rfix.lib.config.ConfigManager;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.engine.IPatchEngine;
import com.tencent.rfix.lib.reporter.DefaultPatchReporter;
import com.tencent.rfix.lib.reporter.ILoadReporter;
import com.tencent.rfix.lib.reporter.IPatchReporter;
import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;

/**
 * The hot patch client: holds its parameters (saved in "rfix_params"), the launch's load result,
 * the patch engine and the reporters. Built with {@link Builder} and made current with
 * {@link #bind}.
 */
public class RFix {

    private static final String TAG = "RFix.RFix";

    /**
     * Volatile, so an instance set by bind on one thread is seen by getInstance on other threads.
     */
    private static volatile RFix instance;

    private final Application application;
    private final RFixLoadResult loadResult;
    private final IPatchEngine patchEngine;
    private final IPatchReporter patchReporter;
    private final ILoadReporter loadReporter;
    private final ConfigManager configManager = new ConfigManager();
    private final RFixParams params;

    private RFix(Builder builder) {
        this.application = builder.application;
        this.loadResult = builder.loadResult;
        this.patchEngine = builder.patchEngine;
        // A missing patch reporter falls back to DefaultPatchReporter; the load reporter has no
        // default and may stay null.
        this.patchReporter = builder.patchReporter != null
                ? builder.patchReporter : new DefaultPatchReporter(builder.application);
        this.loadReporter = builder.loadReporter;
        // Fields that the builder does not set keep their loaded values, while enable, appId and
        // appKey always come from the builder and overwrite the saved ones, even when null.
        this.params = RFixParams.loadRFixParams(builder.application);
        this.params.enable = builder.enable;
        this.params.appId = builder.appId;
        this.params.appKey = builder.appKey;
        RFixParams.saveRFixParams(application, params);
    }

    /**
     * Replaces any earlier instance, and the load reporter is told the load result once for each
     * bind call; building an RFix alone does not make it current.
     */
    public static void bind(RFix rfix) {
        instance = rfix;
        RFixLog.i(TAG, "bind params=" + rfix.params + " loadResult=" + rfix.loadResult);
        if (rfix.loadReporter != null) {
            rfix.loadReporter.onLoadResult(rfix.loadResult);
        }
    }

    /**
     * Null until {@link RFixInitializer} has bound an instance.
     */
    public static RFix getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public RFixLoadResult getLoadResult() {
        return loadResult;
    }

    public IPatchEngine getPatchEngine() {
        return patchEngine;
    }

    public IPatchReporter getPatchReporter() {
        return patchReporter;
    }

    public ILoadReporter getLoadReporter() {
        return loadReporter;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * A copy, so changing it leaves RFix's parameters unchanged.
     */
    public RFixParams getParams() {
        // Holds the params lock so that a copy never mixes fields with a setter running at the
        // same time.
        synchronized (params) {
            return RFixParams.copy(params);
        }
    }

    public void setDeviceId(String deviceId) {
        // Each setter saves the whole params object while it holds the lock, so saves from setters
        // on different threads do not interleave.
        synchronized (params) {
            params.deviceId = deviceId;
            RFixParams.saveRFixParams(application, params);
        }
    }

    public void setUserId(String userId) {
        synchronized (params) {
            params.userId = userId;
            RFixParams.saveRFixParams(application, params);
        }
    }

    public void setDeviceModel(String deviceModel) {
        synchronized (params) {
            params.deviceModel = deviceModel;
            RFixParams.saveRFixParams(application, params);
        }
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        synchronized (params) {
            params.deviceManufacturer = deviceManufacturer;
            RFixParams.saveRFixParams(application, params);
        }
    }

    /**
     * Installs a patch file. Ignored while RFix is disabled.
     */
    public void onPatchReceived(String path) {
        onPatchReceived(path, null);
    }

    public void onPatchReceived(String path, PatchConfig config) {
        // A disabled client drops the patch before the config is stored, so ConfigManager keeps
        // its previous config.
        if (!params.enable) {
            RFixLog.w(TAG, "onPatchReceived rfix disabled, path=" + path);
            return;
        }
        // A null config leaves ConfigManager's current config in place, but the engine still
        // receives null.
        if (config != null) {
            configManager.setCurrentConfig(config);
        }
        patchEngine.onPatchReceived(path, config);
    }

    public static class Builder {

        private final Application application;
        private final RFixLoadResult loadResult;
        private IPatchEngine patchEngine;
        private IPatchReporter patchReporter;
        private ILoadReporter loadReporter;
        private boolean enable = true;
        private String appId;
        private String appKey;

        public Builder(Application application, RFixLoadResult loadResult) {
            // Fails early because the RFix constructor loads params from the application and
            // builds the default reporter with it.
            if (application == null) {
                throw new IllegalArgumentException("application must not be null");
            }
            this.application = application;
            // loadResult is not checked; bind logs it and hands it to the load reporter as it is.
            this.loadResult = loadResult;
        }

        public Builder patchEngine(IPatchEngine patchEngine) {
            this.patchEngine = patchEngine;
            return this;
        }

        public Builder patchReporter(IPatchReporter patchReporter) {
            this.patchReporter = patchReporter;
            return this;
        }

        public Builder loadReporter(ILoadReporter loadReporter) {
            this.loadReporter = loadReporter;
            return this;
        }

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public RFix build() {
            // The engine is the only required part, because onPatchReceived calls it without a
            // null check.
            if (patchEngine == null) {
                throw new IllegalStateException("patchEngine must be set");
            }
            return new RFix(this);
        }
    }
}

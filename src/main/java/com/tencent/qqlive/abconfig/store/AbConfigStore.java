package com.tencent.qqlive.abconfig.store;

import android.text.TextUtils;

import com.tencent.qqlive.abconfig.AbCloudConfig;
import com.tencent.qqlive.abconfig.net.Serializer;
import com.tencent.qqlive.abconfig.net.StatReporter;

/**
 * Holds the active config in a static field, restores it from the SharedPreferences string at
 * startup, and persists new responses. setup must run before loadCache or saveResponse, because
 * both use the serializer and reporter it stores; AbConfigFetcher's constructor calls them in that
 * order. A new response replaces the active one only when it asks to be used right away. Otherwise
 * it is just written to the cache and becomes active when loadCache runs at the next init.
 */
public class AbConfigStore {

    private static Serializer serializer;

    private static StatReporter reporter;

    private static AbConfigResponse current = new AbConfigResponse();

    protected static void setup(Serializer serializer, StatReporter reporter) {
        AbConfigStore.serializer = serializer;
        AbConfigStore.reporter = reporter;
    }

    public static String lookup(String key) {
        String result = null;
        // Returns null when nothing is active or the key is absent, so the value wrappers fall
        // back to their defaults.
        if (current != null && current.stringParams != null) {
            result = current.stringParams.get(key);
        }
        return result;
    }

    protected static void loadCache() {
        reporter.reportEvent("Begin", null);

        String cache = AbConfigCache.readJson();

        reporter.reportEvent("End", cache);

        if (TextUtils.isEmpty(cache)) {
            return;
        }
        try {
            reporter.reportStage("Begin");

            // A failing deserialize or cast is caught below and leaves the previous config active.
            current = (AbConfigResponse) serializer.deserialize(cache);

            reporter.reportStage("End");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void saveResponse(AbConfigResponse config) {
        if (config == null) {
            return;
        }
        // skip a response whose version is the one already held
        if (config.configVersion != null && TextUtils.equals(AbCloudConfig.getFetcher().getVersion(), config.configVersion)) {
            return;
        }

        // Without useRightNow the response is only stored; e.g. a new version with useRightNow 0
        // stays inactive until loadCache reads it back.
        if (config.isUseRightNow()) {
            current = config;
            reporter.reportData(current);
        }

        try {
            reporter.markPhase("Begin");

            String cache = serializer.serialize(config);

            reporter.markPhase("End");

            reporter.markEvent("Begin", null);

            AbConfigCache.writeJson(cache);

            reporter.markEvent("End", cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AbConfigResponse getCurrent() {
        return current;
    }
}

package com.tencent.videolite.android.ad.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for the running process, the local click id that each reported click (by its report key)
 * was given.
 */
public class AdReporter {

    private static final AdReporter INSTANCE = new AdReporter();

    private final Map<String, Integer> localClickIds = new HashMap<>();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void saveLocalClickId(String reportKey, int localClickId) {
        localClickIds.put(reportKey, localClickId);
    }
}

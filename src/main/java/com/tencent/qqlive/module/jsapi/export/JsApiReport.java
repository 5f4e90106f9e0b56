package com.tencent.qqlive.module.jsapi.export;

import java.util.Map;

/**
 * Where bridge reports go: the host app sets a reporter; without one, reports are dropped.
 */
public class JsApiReport {

    public interface IReporter {
        void report(Map<String, Object> data);
    }

    private static volatile IReporter sReporter;

    public static void setReporter(IReporter reporter) {
        sReporter = reporter;
    }

    @SuppressWarnings("unchecked")
    public static void reportData(Map data) {
        IReporter reporter = sReporter;
        if (reporter != null && data != null) {
            reporter.report((Map<String, Object>) data);
        }
    }
}

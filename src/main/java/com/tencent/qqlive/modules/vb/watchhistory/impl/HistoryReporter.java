/*
 * Sends result codes to the reporter from the current config and does nothing if the config has
 * none. Success is sent as 0 and failure as -1.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryReporter;

class HistoryReporter {

    private static final int CODE_OK = 0;

    public static void report(String key, boolean isSuccess) {
        IVBWatchHistoryReporter reporter = ConfigHolder.getConfig().getReporter();
        if (reporter != null) {
            reporter.report(key, isSuccess ? get(CODE_OK) : get(CODE_OK-1));
        }
    }

    public static void report(String key, int realCode, int realSubCode) {
        IVBWatchHistoryReporter reporter = ConfigHolder.getConfig().getReporter();
        if (reporter != null) {
            // Example: (0, 5) reports #5, (0, 0) reports 0, and (3, 5) reports 3, because the
            // sub-code is dropped whenever the main code is not 0.
            if (realCode == CODE_OK && realSubCode != CODE_OK) {
                reporter.report(key, get(realCode, realSubCode));
            } else {
                reporter.report(key, get(realCode));
            }
        }
    }

    private static String get(int code) {
        return code + "";
    }

    private static String get(int mainCode, int subCode) {
        return mainCode == CODE_OK && subCode != CODE_OK ? "#" + subCode : get(mainCode);
    }
}

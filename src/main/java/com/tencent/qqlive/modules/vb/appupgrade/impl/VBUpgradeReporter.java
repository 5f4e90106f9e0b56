/*
 * Forwards upgrade report maps to the reporter supplied by the config provider that RAFT resolves.
 * The provider and its reporter are looked up again on every call, and the report is silently
 * dropped when either is null.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeConfigProvider;
import com.tencent.qqlive.modules.vb.appupgrade.export.IVBAppUpgradeReporter;
import com.tencent.raft.raftframework.RAFT;

import java.util.HashMap;
import java.util.Map;

public class VBUpgradeReporter {

    public static void report(Map<String, Object> report) {
        IVBAppUpgradeConfigProvider configProvider = RAFT.get(IVBAppUpgradeConfigProvider.class);
        if (configProvider != null) {
            IVBAppUpgradeReporter reporterFactory = configProvider.getReporter();
            if (reporterFactory != null) {
                reporterFactory.report(report);
            }
        }
    }

    /**
     * Uses the same lookup and null handling as report, but passes the map to the reporter's
     * separate reportGray channel.
     */
    public static void reportGray(Map<String, Object> report) {
        IVBAppUpgradeConfigProvider configProvider = RAFT.get(IVBAppUpgradeConfigProvider.class);
        if (configProvider != null) {
            IVBAppUpgradeReporter reporterFactory = configProvider.getReporter();
            if (reporterFactory != null) {
                reporterFactory.reportGray(report);
            }
        }
    }

    public static void reportError() {
        // A new map is built on each call, so callers share no state.
        Map<String, Object> report = new HashMap<>();
        report.put("update_check_protocol", -1);
        report.put("update_check_begin", -1);
        // Goes through report, not reportGray, so the same null checks apply and the report may be
        // dropped.
        report(report);
    }
}

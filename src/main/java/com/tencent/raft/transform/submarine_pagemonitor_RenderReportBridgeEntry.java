/*
 * Registers its implementation under an empty name when constructed and returns constant key,
 * scope and process answers.
 */
package com.tencent.raft.transform;

import com.tencent.submarine.pagemonitor.RenderReportBridgeImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds RenderReportBridgeImpl for RenderReportBridge.
 */
public class submarine_pagemonitor_RenderReportBridgeEntry extends RAServiceEntry {

    public submarine_pagemonitor_RenderReportBridgeEntry() {
        register("", RenderReportBridgeImpl.class);
    }

    @Override
    public String getKey() {
        // The class name with its "Entry" suffix removed.
        return "submarine_pagemonitor_RenderReportBridge";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Fresh array on each call, never shared between callers.
        return new String[]{"ALL"};
    }

}

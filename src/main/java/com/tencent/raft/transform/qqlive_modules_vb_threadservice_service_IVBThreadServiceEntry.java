/*
 * Registers VBThreadService under an empty name for its key and answers the scope and process
 * queries with fixed strings.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_threadservice_service_IVBThreadServiceEntry() {
        register("", VBThreadService.class);
    }

    @Override
    public String getKey() {
        // Equals the class name minus its "Entry" suffix.
        return "qqlive_modules_vb_threadservice_service_IVBThreadService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Fresh array per call, so no caller can change what the next one sees.
        return new String[]{"ALL"};
    }

}

/*
 * Registers VBNetStateService under an empty name for this key and returns "Singleton" and {"ALL"}
 * for scope and process.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.netstate.service.VBNetStateService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_netstate_service_IVBNetStateServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_netstate_service_IVBNetStateServiceEntry() {
        register("", VBNetStateService.class);
    }

    @Override
    public String getKey() {
        // Equals the class name with "Entry" removed.
        return "qqlive_modules_vb_netstate_service_IVBNetStateService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Built anew on each call, so no two callers share the array.
        return new String[]{"ALL"};
    }

}

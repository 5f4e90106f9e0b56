/*
 * Registers VBUniCmdServiceImpl under an empty name for its key and answers the scope and process
 * queries with constants.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdServiceImpl;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_unicmd_service_IVBUniCmdServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_unicmd_service_IVBUniCmdServiceEntry() {
        register("", VBUniCmdServiceImpl.class);
    }

    @Override
    public String getKey() {
        // Equals the class name without "Entry".
        return "qqlive_modules_vb_unicmd_service_IVBUniCmdService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // Fresh one-element array per call.
        return new String[]{"ALL"};
    }

}

/*
 * Registers VBPBService under an empty name for its key; scope and process are fixed.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.pb.service.VBPBService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_pb_service_IVBPBServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_pb_service_IVBPBServiceEntry() {
        register("", VBPBService.class);
    }

    @Override
    public String getKey() {
        // Matches the class name without the "Entry" suffix.
        return "qqlive_modules_vb_pb_service_IVBPBService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new one-element array per call.
        return new String[]{"ALL"};
    }

}

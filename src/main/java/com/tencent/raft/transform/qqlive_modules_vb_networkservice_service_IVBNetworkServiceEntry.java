/*
 * Registers VBNetworkService under an empty name for this entry's key and gives constant scope and
 * process answers.
 */
package com.tencent.raft.transform;

import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_networkservice_service_IVBNetworkServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_networkservice_service_IVBNetworkServiceEntry() {
        register("", VBNetworkService.class);
    }

    @Override
    public String getKey() {
        // Same text as the class name minus its "Entry" suffix.
        return "qqlive_modules_vb_networkservice_service_IVBNetworkService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // New array each call; editing it leaves later calls unchanged.
        return new String[]{"ALL"};
    }

}

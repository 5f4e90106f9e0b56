/*
 * Registers its class under an empty name when constructed and answers key, scope and process
 * queries with fixed strings.
 */
package com.tencent.raft.transform;

import com.tencent.reshubservice.ResHubService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds ResHubService for IResHubService.
 */
public class reshubservice_IResHubServiceEntry extends RAServiceEntry {

    public reshubservice_IResHubServiceEntry() {
        register("", ResHubService.class);
    }

    @Override
    public String getKey() {
        // The class name minus "Entry".
        return "reshubservice_IResHubService";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new array per call.
        return new String[]{"ALL"};
    }

}

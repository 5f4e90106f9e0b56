package com.tencent.reshubservice;

import com.tencent.raft.raftannotation.RService;
import com.tencent.rdelivery.reshub.api.ResHubSdk;

import reshubsetup.InitRequest;

@RService(
        process = "ALL",
        scope = "Singleton"
)
public interface IResHubService {

    boolean isEnabled();

    /**
     * Can return null. The implementation does so when the service is disabled.
     */
    ResHubSdk init(InitRequest request);

}

/*
 * Declares the singleton service contract, available in all processes, for checking state,
 * initializing and registering sub-modules.
 */
package com.tencent.reshubservice;

import com.tencent.raft.raftannotation.RService;
import com.tencent.rdelivery.reshub.api.IResHub;

@RService(
        process = "ALL",
        scope = "Singleton"
)
public interface IResHubService {

    boolean isEnabled();

    IResHub init(ResHubConfig request);

    boolean hasInitialized();

    IResHub registerSubModule(ResSubModule subModule);

}

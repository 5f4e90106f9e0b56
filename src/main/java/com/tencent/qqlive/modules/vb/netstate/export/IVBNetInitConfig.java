/*
 * Declares a process-wide singleton service, registered through RService, that hands out the
 * network module's initial configuration object.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import com.tencent.qqlive.modules.vb.netstate.impl.VBNetInitConfig;
import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IVBNetInitConfig {
    VBNetInitConfig getNetworkInitConfig();
}

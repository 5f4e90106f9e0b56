/*
 * Service interface, registered as a singleton for all processes, that supplies the
 * VBJCEInitConfig.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.tencent.qqlive.modules.vb.jce.impl.VBJCEInitConfig;
import com.tencent.raft.raftannotation.RService;

@RService(scope = "Singleton", process = "ALL")
public interface IVBJCEInitConfig {
    VBJCEInitConfig getJCEInitConfig();
}

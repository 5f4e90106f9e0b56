/*
 * Interface with one method that returns the transport init config, annotated RService with
 * process ALL and Singleton scope.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IVBTransportInitConfig {
    VBTransportInitConfig getTransportInitConfig();
}

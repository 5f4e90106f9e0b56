/*
 * Acts as the IVBTransportInitConfig implementation bound through @RServiceImpl. Each request for
 * the transport config is handed to TransportServiceInitTask.generateVBTransportInitConfig, and
 * that method's result is returned unchanged.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.init.task.all.TransportServiceInitTask;

@RServiceImpl(bindInterface = IVBTransportInitConfig.class)
public class TransportServiceConfig implements IVBTransportInitConfig {
    @Override
    public VBTransportInitConfig getTransportInitConfig() {
        return TransportServiceInitTask.generateVBTransportInitConfig();
    }
}

/*
 * Acts as the IVBNetworkInitConfig implementation bound through @RServiceImpl and delegates to
 * NetworkInitTask. The return type is fully qualified because it has the same simple name as this
 * class.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.network.NetworkInitTask;

@RServiceImpl(bindInterface = IVBNetworkInitConfig.class)
public class VBNetworkInitConfig implements IVBNetworkInitConfig {
    @Override
    public com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig getNetworkInitConfig() {
        return NetworkInitTask.generateVBNetworkInitConfig();
    }
}

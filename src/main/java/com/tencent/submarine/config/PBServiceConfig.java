/*
 * Bound to the PB init interface through RServiceImpl, it returns what
 * PBServiceInitTask.generateVBPBInitConfig builds, so that init task owns the PB service
 * configuration.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.init.task.all.PBServiceInitTask;

@RServiceImpl(bindInterface = IVBPBInitConfig.class)
public class PBServiceConfig implements IVBPBInitConfig {

    @Override
    public VBPBInitConfig getPBInitConfig() {
        return PBServiceInitTask.generateVBPBInitConfig();
    }
}

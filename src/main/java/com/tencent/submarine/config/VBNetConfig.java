/*
 * Acts as the IVBNetInitConfig implementation bound through @RServiceImpl. Each call builds a
 * net-state config whose one setting here turns off reading phone state.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetInitConfig;
import com.tencent.qqlive.modules.vb.netstate.impl.VBNetInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBNetInitConfig.class)
public class VBNetConfig implements IVBNetInitConfig {
    @Override
    public VBNetInitConfig getNetworkInitConfig() {
        return new VBNetInitConfig.Builder()
            //屏蔽获取 phoneState 权限
            .setDisableReadPhoneState(true)
            .build();
    }
}

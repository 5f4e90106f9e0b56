/*
 * Registered through @RServiceImpl as the IVBGraySdkConfig binding, it supplies null as the
 * upgrade configuration object.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.inject;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBGraySdkConfig;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBGraySdkConfig.class)
public class GraySdkConfig implements IVBGraySdkConfig {

    @Override
    public Object upgradeConfig() {
        return null;
    }
}

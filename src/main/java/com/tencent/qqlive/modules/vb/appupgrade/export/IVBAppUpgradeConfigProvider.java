package com.tencent.qqlive.modules.vb.appupgrade.export;

import com.tencent.raft.raftannotation.RService;

/**
 * 注入的sdk需要自己实现这个provider并注册到raft
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBAppUpgradeConfigProvider {

    /**
     * 升级上报适配器，对应的实现类要自己实现
     * @return IVBAppUpgradeReporter
     */

    IVBAppUpgradeReporter getReporter();
    /**
     * 升级注入管理类，对应的实现类要自己实现
     * @return IVBUpgradeInjectManager
     */
    IVBUpgradeInjectManager getUpgradeInjectManager();

}

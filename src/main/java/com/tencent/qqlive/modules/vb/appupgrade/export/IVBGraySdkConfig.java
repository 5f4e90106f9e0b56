package com.tencent.qqlive.modules.vb.appupgrade.export;

import com.tencent.raft.raftannotation.RService;

/**
 * 升级灰度配置
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBGraySdkConfig {
    /**
     * 升级配置
     *
     * @return 升级配置
     */
    Object upgradeConfig();
}

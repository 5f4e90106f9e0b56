package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitConfig
import com.tencent.raft.raftannotation.RService

/**
 * 实现类通过@RServiceImpl实现，若未实现，使用VBUniCmdInitConfigInner默认配置
 */
@RService(scope = RService.Scope.Singleton, process = RService.ProcessName.ALL)
interface IVBUniCmdInitConfig {
    /**
     * 返回unicmd初始化配置
     */
    fun getUniCmdInitConfig(): UniCmdInitConfig
}

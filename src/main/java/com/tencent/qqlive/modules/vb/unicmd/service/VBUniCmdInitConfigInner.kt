/*
 * Builds the fallback unicmd init config, registered under the inner key, which the service uses
 * when the lookup under the empty key fails.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitConfig
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitHttpConfig
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitWnsConfig
import com.tencent.raft.raftannotation.RServiceImpl

/**
 * 默认的初始化配置，service启动选择开启
 */
@RServiceImpl(bindInterface = IVBUniCmdInitConfig::class, key = INIT_CONFIG_IMPL_INNER)
class VBUniCmdInitConfigInner: IVBUniCmdInitConfig {
    override fun getUniCmdInitConfig(): UniCmdInitConfig {
        //默认对http打开开关，wns不打开
        val uniCmdInitHttpConfig = UniCmdInitHttpConfig(true)
        // A fresh config is built on each call and nothing is cached.
        val uniCmdInitWnsConfig = UniCmdInitWnsConfig(false)
        return UniCmdInitConfig(uniCmdInitHttpConfig,uniCmdInitWnsConfig)
    }
}

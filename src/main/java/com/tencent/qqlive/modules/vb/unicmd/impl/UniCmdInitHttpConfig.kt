package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdHttpSolutionDefault

/**
 *
 * description :http汇集方案配置
 */
data class UniCmdInitHttpConfig(
    //是否启用http汇集方案
    val enableHttpSolution: Boolean = false,
    //http汇集方案
    val httpSolutionProxy: IUniCmdSolutionProxy? = UniCmdHttpSolutionDefault(),
)

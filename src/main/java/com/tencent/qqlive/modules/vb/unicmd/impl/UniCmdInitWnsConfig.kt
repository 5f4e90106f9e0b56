package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 *
 * description : wns方案配置
 */
data class UniCmdInitWnsConfig(
    //是否启用wns汇集方案
    val enableWnsSolution: Boolean = false,
    //wns汇集方案，Default 实例不提供，由具体业务实现
    val wnsSolutionProxy: IUniCmdSolutionProxy? = null,
)

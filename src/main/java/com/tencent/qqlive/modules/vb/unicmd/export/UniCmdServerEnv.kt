package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 命令请求的服务端环境
 */
enum class UniCmdServerEnv

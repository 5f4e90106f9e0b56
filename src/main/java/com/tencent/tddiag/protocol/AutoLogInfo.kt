package com.tencent.tddiag.protocol

import kotlin.jvm.JvmField

/**
 * 自动上传日志信息。
 *
 */
class AutoLogInfo(@JvmField var label: String?,
                  @JvmField var summary: String?
)

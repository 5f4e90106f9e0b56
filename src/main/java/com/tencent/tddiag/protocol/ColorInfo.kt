package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * 颜色日志命令详情
 *
 */
class ColorInfo {
    /**
     * 颜色日志命令明细.
     */
    @SerializedName("color_cmd")
    @JvmField
    var colorCmd: ColorCmdDetail? = null

    /**
     * 是否清除颜色日志命令并重置颜色日志级别.
     */
    @SerializedName("reset_color_level")
    @JvmField
    var resetColorLevel: Boolean = false
}

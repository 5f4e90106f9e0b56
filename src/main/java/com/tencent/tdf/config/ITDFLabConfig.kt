/*
 * Declares lab configuration whose render core defaults to LITHO; DEFAULT keeps every default.
 */
package com.tencent.tdf.config

interface ITDFLabConfig {
    val renderCore: RenderCore
        get() = RenderCore.LITHO

    enum class RenderCore {
        LITHO
    }

    companion object Singleton {
        val DEFAULT: ITDFLabConfig = object : ITDFLabConfig {}
    }
}

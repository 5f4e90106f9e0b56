package com.tencent.tdf.css

import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.VLCardConfigurations

/**
 * clone returns the concrete TDFStyleSheet, not this interface.
 */
interface ITDFStyleSheet {

    fun matchCSS(cssNode: ITDFCssNode): List<TDFCompiledStyle>

    fun queryKeyframes(keyframesName: String?): TDFCSSKeyFrames?

    fun clone(): TDFStyleSheet

    /**
     * 获取当前样式表的环境信息，当前样式表的相关匹配环境和配置
     */
    val cssContext: ITDFCssContext

    /**
     * Returns null when propertyName is null or empty, or when no value is found.
     */
    fun queryConstant(propertyName: String?): TDFAttributeValue?

    /**
     * 应用样式表的 MEDIA RULE 规则
     */
    fun applyMedia(configurations: VLCardConfigurations): Int

}

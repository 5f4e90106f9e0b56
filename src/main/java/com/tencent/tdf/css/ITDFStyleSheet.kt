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

    /**
     * Both the list and its entries may be null, so callers must handle each.
     */
    fun matchCSS(cssNode: ITDFCssNode): MutableList<TDFCompiledStyle?>?

    fun queryKeyframes(keyframesName: String?): TDFCSSKeyFrames?

    fun clone(): TDFStyleSheet

    /**
     * 获取当前样式表的环境信息，当前样式表的相关匹配环境和配置
     */
    val cssContext: ITDFCssContext

    /**
     * Returns a non-null value even when propertyName is null.
     */
    fun queryConstant(propertyName: String?): TDFAttributeValue

    /**
     * 应用样式表的 MEDIA RULE 规则
     */
    fun applyMedia(configurations: VLCardConfigurations): Int

}

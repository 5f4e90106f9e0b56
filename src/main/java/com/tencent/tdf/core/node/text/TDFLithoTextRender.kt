/*
 * Renders a text node as a Litho VLText component and also serves as that component's delegate. It
 * keeps the current link span, reports link clicks to the node's event handler, and parses colors
 * found in HTML text. onCreateComponentBuilder connects the event callback and this delegate to
 * the builder, and createAttributeVisitor supplies the visitor that applies text styles to the
 * tree.
 */
package com.tencent.tdf.core.node.text

import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate
import com.tencent.tdf.css.ITDFHtmlTextStyleParser
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers
import com.tencent.vectorlayout.vlcomponent.text.VLText
import com.tencent.vectorlayout.vlcomponent.utils.PressableUrlSpan

class TDFLithoTextRender(node: TDFRenderNode) : TDFLithoRender(node), ITDFTextLithoDelegate, ITDFHtmlTextStyleParser {

    private var urlSpan: PressableUrlSpan? = null

    private var lithoBuilder: VLText.Builder? = null

    val cssContext: TDFCssContext = node.cardContext.styleSheet.cssContext

    override fun getUrlSpan(): PressableUrlSpan? {
        return urlSpan
    }

    override fun onClick(urlSpan: PressableUrlSpan?) {
        // A null span still triggers the notification, with a null URL; nothing is sent when
        // eventHandler is null.
        eventHandler?.notifyClicked(this, urlSpan?.url)
    }

    override fun parseColor(color: String): Int {
        // Resolve through the CSS context first; otherwise fall back to the rich CSS color parser
        val tdfCompiledAttributeValue = TDFVarValue.createWithRawValue(color, TDFAttributeTypes.TEXT_COLOR)
        // The as? cast turns both a missing value and a non-Int result into null, and either case
        // falls through to the rich CSS parser.
        return tdfCompiledAttributeValue?.execute(cssContext) as? Int ?: VNRichCssAttrParsers.VN_RICH_CSS_BLACK_COLOR_PARSER.parse(color, null).toInt()
    }

    override fun setUrlSpan(urlSpan: PressableUrlSpan?) {
        this.urlSpan = urlSpan
    }

    override fun createAttributeVisitor(): TDFLithoTextVisitor {
        return TDFLithoTextVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): VLText.Builder {
        return VLText.create(componentContext).apply {
            includeFontPadding(false)
            eventCallback(lithoEventCallback)
            delegate(this@TDFLithoTextRender)
            lithoBuilder = this
        }
    }

    override fun getHtmlTextStyleParser(): ITDFHtmlTextStyleParser? = this
}

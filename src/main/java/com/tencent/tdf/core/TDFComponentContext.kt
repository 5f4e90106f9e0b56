/*
 * Gives a nested component its own URL, data, expressions, styles and script object while
 * borrowing the bundle, player manager and DOM scheduler from its parent. Business delegate
 * lookups and invalidation are forwarded to the parent, so a chain of components ends at a card
 * context, whose card must already be attached.
 */
package com.tencent.tdf.core

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.data.data.VLPageDataSource
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue

class TDFComponentContext(
    private val dadContext: TDFCardLikeContext,
    componentUrl: VLCardUrl,
    dataSource: VLPageDataSource,
    expression: TDFExpression,
    styleSheet: TDFStyleSheet,
    scriptEnv: EasyScript,
    scriptObj: ScriptValue?
) : TDFCardLikeContext(
    dadContext.bundle,
    componentUrl,
    dataSource,
    expression,
    styleSheet,
    dadContext.playerManager,
    dadContext.domTaskScheduler,
    scriptEnv,
    scriptObj
) {
    override val businessDelegate: ITDFCardBusinessDelegate?
        get() = dadContext.businessDelegate

    override fun invalidateSurface() {
        dadContext.invalidateSurface()
    }
}

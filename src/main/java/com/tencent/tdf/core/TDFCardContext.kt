/*
 * Binds a card-level context to its TDFCardImpl, so business delegate lookups and surface
 * invalidation go through that card. attachCard must run before either member is used, because
 * cardImpl is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package com.tencent.tdf.core

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.card.TDFCardImpl
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager
import com.tencent.vectorlayout.data.data.VLPageDataSource
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue

class TDFCardContext(
    bundle: TDFBundle,
    cardUrl: VLCardUrl,
    dataSource: VLPageDataSource,
    expression: TDFExpression,
    styleSheet: TDFStyleSheet,
    playerManager: IVLVideoPlayerManager,
    domTaskScheduler: IDomTaskScheduler,
    scriptEnv: EasyScript,
    scriptObj: ScriptValue?
) : TDFCardLikeContext(
    bundle,
    cardUrl,
    dataSource,
    expression,
    styleSheet,
    playerManager,
    domTaskScheduler,
    scriptEnv,
    scriptObj
) {
    private lateinit var cardImpl: TDFCardImpl

    /**
     * Can be called again; the latest card then serves both businessDelegate and
     * invalidateSurface.
     */
    fun attachCard(card: TDFCardImpl) {
        this.cardImpl = card
    }

    /**
     * Read through cardImpl on each access, so it follows the attached card's current delegate.
     */
    override val businessDelegate: ITDFCardBusinessDelegate?
        get() = cardImpl.businessDelegate

    override fun invalidateSurface() {
        cardImpl.invalidate()
    }
}

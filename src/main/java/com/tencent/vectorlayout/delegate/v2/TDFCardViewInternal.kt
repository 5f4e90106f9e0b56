/*
 * Hosts a TDFCardView that fills the given VLCardView, and binds the TDF card behind each VLCard
 * to it. Window attach and detach are reported to the TDF dev card tracer. Visible-bounds changes
 * are forwarded to the inner view, and surface updates are ignored.
 */
package com.tencent.vectorlayout.delegate.v2

import android.content.Context
import android.view.ViewGroup
import com.facebook.litho.ComponentTree
import com.tencent.tdf.develop.TDFDevCardTrace
import com.tencent.tdf.view.TDFCardView
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLCardView
import com.tencent.vectorlayout.delegate.compat.VLCardViewCompat

class TDFCardViewInternal(val context: Context, val cardView: VLCardView): VLCardViewCompat {
    private var vlcard: VLCard? = null
    /**
     * Created once per instance and added in init, so every bind reuses the same child view.
     */
    private val tdfCardView = TDFCardView(context)

    init {
        cardView.addView(tdfCardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun bindCard(card: VLCard?) {
        // Kept even when null or not TDF-backed, so getCard returns it; tdfCardView is then
        // unbound.
        this.vlcard = card
        // Cards not backed by TDFCardInternal render nothing, without an error.
        card?.vlCardCompat?.let { card ->
            (card as? TDFCardInternal)?.let { tdf ->
                tdfCardView.bindCard(tdf.card, false)
            }
        } ?: tdfCardView.bindCard(null, false)
    }

    /**
     * Same as bindCard(card), but passes renderAsync through instead of false.
     */
    override fun bindCard(card: VLCard?, renderAsync: Boolean) {
        this.vlcard = card
        card?.vlCardCompat?.let { card ->
            (card as? TDFCardInternal)?.let { tdf ->
                tdfCardView.bindCard(tdf.card, renderAsync)
            }
        } ?: tdfCardView.bindCard(null, renderAsync)
    }

    override fun getCard(): VLCard? {
        return vlcard
    }

    override fun notifyVisibleBoundsChanged() {
        tdfCardView.notifyVisibleBoundsChanged()
    }

    override fun onAttachedToWindow() {
        TDFDevCardTrace.onCardAttachedToActivity(tdfCardView)
    }

    override fun onDetachedFromWindow() {
        TDFDevCardTrace.onCardDetachedFromActivity(tdfCardView)
    }

    override fun onSurfaceUpdated(uiToken: Any?, uiTree: ComponentTree?) {
        // do nothing
    }
}

/*
 * Shows the bound card through a LithoView, accepting component trees pushed by the card only
 * while that card is still current.
 */
package com.tencent.tdf.view

import android.content.Context
import androidx.annotation.UiThread
import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import com.tencent.tdf.card.ITDFCard

class TDFLithoViewController(cardView: TDFCardView, context: Context) :
    TDFCardViewController<LithoView, ComponentTree>(cardView) {

    override val contentView: LithoView = LithoView(context)

    override fun notifyVisibleBoundsChanged() {
        if (getCurrentCard() != null) {
            contentView.notifyVisibleBoundsChanged()
        }
    }

    override fun onCardChanged(oldCard: ITDFCard?, newCard: ITDFCard?) {
        // The tree is cleared on every change, so the previous card's UI is never left on screen.
        contentView.componentTree = null
    }

    @UiThread
    override fun onSurfaceUpdate(cardToken: Any?, uiTree: ComponentTree) {
        val card = getCurrentCard()
        // Updates are dropped when no card is bound or when the token differs by identity, for
        // example an update sent by a card that has since been unbound.
        if (card == null || card.getToken() !== cardToken) {
            return
        }
        // The tree is set again only when it has changed, but cardView is notified either way.
        if (contentView.componentTree !== uiTree) {
            contentView.setComponentTree(uiTree)
        }
        cardView.onSurfaceUpdate(card)
    }
}

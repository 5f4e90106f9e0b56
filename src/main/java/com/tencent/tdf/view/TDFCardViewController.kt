/*
 * Base class for surfaces that join a card to a content view inside a TDFCardView. It holds at
 * most one card, and bindCard detaches the old one, notifies the subclass, then attaches the new
 * one and can render it. initialize must run first so the content view is in place, and release
 * unbinds.
 */
package com.tencent.tdf.view

import android.view.View
import android.view.ViewGroup
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.core.surface.ITDFSurface

/**
 * 卡片Surface的实现类
 *
 * @param <T> ContentView
 */
abstract class TDFCardViewController<T : View, U>(val cardView: TDFCardView) : ITDFSurface<U> {

    private var card: ITDFCard? = null

    abstract val contentView: T

    fun bindCard(newCard: ITDFCard?, render: Boolean, renderAsync: Boolean) {
        val old = this.card
        // The identity check means rebinding the same card skips detach, attach and render.
        if (old === newCard) {
            return
        }
        old?.detachSurface(this)
        this.card = newCard
        // The subclass hears of the change before the new card attaches, so it can clear stale
        // content before any updates arrive.
        onCardChanged(old, newCard)
        if (newCard != null) {
            newCard.attachSurface(this)
            if (render) {
                newCard.triggerRender(renderAsync, false, null)
            }
        }
    }

    fun getCurrentCard(): ITDFCard? {
        return card
    }

    abstract fun notifyVisibleBoundsChanged()

    abstract fun onCardChanged(oldCard: ITDFCard?, newCard: ITDFCard?)

    override fun getView(): TDFCardView {
        return cardView
    }

    fun initialize() {
        // -1 is MATCH_PARENT, so the content view fills the card view in both directions.
        cardView.addView(contentView, ViewGroup.LayoutParams(-1, -1))
    }

    fun release() {
        bindCard(null, false, false)
    }
}

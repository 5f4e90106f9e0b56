/*
 * Declares what a card view delegates: binding a card, visible-bounds and window-attach
 * notifications, and surface updates.
 */
package com.tencent.vectorlayout.delegate.compat

import com.facebook.litho.ComponentTree
import com.tencent.vectorlayout.VLCard

interface VLCardViewCompat {
    fun bindCard(card: VLCard?)
    fun bindCard(card: VLCard?, renderAsync: Boolean)
    fun getCard(): VLCard?
    fun notifyVisibleBoundsChanged()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    fun onSurfaceUpdated(uiToken: Any?, uiTree: ComponentTree?)
}

/*
 * Draws and removes one highlight box per view in that view's overlay, and posts each change to
 * the view's thread. A WeakHashMap keeps the current box, so a second set replaces it and a
 * removal can find it.
 */
package com.tencent.tdf.develop.util

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import java.util.WeakHashMap

/**
 * Marks a node of a card on screen: a translucent box drawn in the card view's overlay.
 */
object HighlightedOverlay {

    private val highlights = WeakHashMap<View, GradientDrawable>()

    /**
     * @param screenRect the node's bounds in screen coordinates
     */
    fun setHighlighted(view: View, screenRect: Rect) {
        // The old box is taken off first, so a view never shows more than one.
        view.post {
            removeOverlay(view)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val drawable = GradientDrawable().apply {
                setColor(Color.argb(0x66, 0x3F, 0x8C, 0xFF))
                setStroke(2, Color.rgb(0x3F, 0x8C, 0xFF))
                // Screen bounds are shifted into view coordinates, e.g. a rect with left 300 on a
                // view at screen x 100 gets left 200.
                setBounds(
                    screenRect.left - location[0], screenRect.top - location[1],
                    screenRect.right - location[0], screenRect.bottom - location[1]
                )
            }
            view.overlay.add(drawable)
            synchronized(highlights) { highlights[view] = drawable }
        }
    }

    fun removeHighlight(view: View) {
        view.post { removeOverlay(view) }
    }

    private fun removeOverlay(view: View) {
        val old = synchronized(highlights) { highlights.remove(view) } ?: return
        view.overlay.remove(old)
    }
}

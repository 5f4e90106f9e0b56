/*
 * Wraps an inset or outset shadow drawable chosen from shadowData. Assigning a different
 * shadowData instance, or calling invalidateSelf, clears the cached flag. The next draw or prepare
 * then builds a new inner drawable from the current data and bounds; until then the same inner
 * drawable keeps being drawn.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal class TDFShadowDrawable : Drawable() {
    private var cacheDrawable: Drawable? = null


    var shadowData: TDFShadowData? = null
        set(value) {
            // TDFShadowData is a plain class, so this compares references. A new instance with
            // equal values still triggers a rebuild.
            if (value != field) {
                field = value
                invalidateSelf()
            }
        }

    private var isCalculated = false

    override fun draw(canvas: Canvas) {
        prepare()
        doDraw(canvas)
    }

    fun prepare() {
        if (isCalculated) return
        isCalculated = true
        doPrepare()
    }

    private fun doDraw(canvas: Canvas) {
        cacheDrawable?.draw(canvas)
    }

    private fun doPrepare() {
        // shadowData must be set before the first draw or prepare, or this line throws.
        val data = shadowData!!
        cacheDrawable = if (data.inset) {
            TDFInsetShadowDrawable(data)
            .apply {
                    //保持和宿主大小一致
                    setBounds(this@TDFShadowDrawable.bounds)
            }
        } else {
            // The outset drawable receives only the host size and sets its own bounds, while the
            // inset one copies the host bounds.
            TDFOutsetShadowDrawable(
                data,
                bounds.width(),
                bounds.height()
            )
        }
    }

    override fun getIntrinsicWidth() = cacheDrawable?.intrinsicWidth ?: super.getIntrinsicWidth()

    override fun getIntrinsicHeight() = cacheDrawable?.intrinsicHeight ?: super.getIntrinsicHeight()

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT //半透明

    override fun invalidateSelf() {
        isCalculated = false
        super.invalidateSelf()
    }
}

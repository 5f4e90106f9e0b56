/*
 * Fades the top edge of its children: dispatchDraw draws them into an offscreen layer, masks the
 * first 5dp with a vertical gradient, then composites the layer back.
 */
package com.tencent.qqlive.mediaad.view.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qqlive.qadcore.common.kotlin.extensions.dpF

class CarouselShadowViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint: Paint
    private val topShadowHeight: Float
    private val topGradient: LinearGradient

    init {
        paint = Paint()
        // DST_IN keeps the drawn pixels but scales their alpha by the paint's alpha, so the
        // gradient acts as a mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        topShadowHeight = 5.dpF
        topGradient = LinearGradient(
            0f, 0f, 0f, topShadowHeight,
            intArrayOf(Color.TRANSPARENT, Color.BLACK), null,
            Shader.TileMode.CLAMP
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer confines the mask to this view's children, leaving what the parent drew
        // underneath intact.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        paint.shader = topGradient
        // At y=0 children become fully transparent, at 5dp fully opaque; below the strip nothing
        // is masked.
        canvas.drawRect(0f, 0f, width.toFloat(), topShadowHeight, paint)
        canvas.restoreToCount(saveCount)
    }
}

/*
 * Wraps a player so it can be turned for landscape display. setRotate stores the flag, sets a 270
 * degree rotation and requests layout, and onMeasure then measures the children with the width and
 * height specs swapped.
 */
package com.tencent.submarine.android.component.player.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 用于封装视频播放器，可以旋转宽高度，方便实现旋转屏幕的功能。
 * 旋转时在onMeasure中交换宽高的测量规格。
 */
class RotateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var isRotate = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isRotate) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 设置旋转，旋转270度并重新布局。
     */
    fun setRotate(isRotate: Boolean) {
        // Repeat calls with the same value return here, so no extra layout pass runs.
        if (this.isRotate == isRotate) {
            return
        }
        this.isRotate = isRotate
        rotation = if (isRotate) 270f else 0f
        requestLayout()
    }
}

/*
 * Describes the style that a bubble view supplies to its helper: corner radii, content padding,
 * arrow width, direction and offset, and the background gradient and stroke. Only the arrow offset
 * has a default, zero.
 */
package com.tencent.submarine.commonview.arrowbubble

/**
 * 指示气泡View的样式，Helper会根据样式进行布置
 *
 */
interface IArrowBubble {
    /**
     * 绘制背景的矩形的圆弧半径，单位是像素
     */
    fun getContentRadius(): Float

    fun getContentPadding(): IntArray

    /**
     * 气泡的三角形形状的宽度
     */
    fun getArrowWidth(): Float

    /**
     * 气泡的三角形形状的指向方向
     */
    fun getArrowDirection(): ArrowBubbleDirection

    fun getBgLinearColor(): IntArray

    fun getBgStrokeColor(): Int

    fun getBgStrokeWidth(): Float

    /**
     * 指示shape，例如形状的尖角的转角的半径，以Pixel为单位
     */
    fun getArrowRadius(): Float

    /**
     * 指示Shape最小距离父亲View的边缘的距离
     */
    fun getArrowPositionOffset(): Float = 0F
}

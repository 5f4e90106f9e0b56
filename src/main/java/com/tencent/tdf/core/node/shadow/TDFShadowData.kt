/*
 * Holds one box shadow: signed pixel offsets, blur, spread, ARGB color, corner radii and the inset
 * flag.
 */
package com.tencent.tdf.core.node.shadow

internal class TDFShadowData(
    val hOffset: Int,
    val vOffset: Int,
    val blur: Int,
    val spread: Int,
    val color: Int,
    val borderRadiusTL: Float,
    val borderRadiusTR: Float,
    val borderRadiusBR: Float,
    val borderRadiusBL: Float,
    var inset: Boolean = false,
)

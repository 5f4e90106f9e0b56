/*
 * Shake settings with defaults: threshold 140, count 1, three factors of 1.
 */
package com.tencent.qqlive.qadcore.widget.shake

data class QAdShakeConfig(
    val shakeThreshold: Float = 140f,
    val shakeCount:Int = 1,
    val shakeFactor: Triple<Float, Float, Float> = Triple(1f, 1f, 1f)
)

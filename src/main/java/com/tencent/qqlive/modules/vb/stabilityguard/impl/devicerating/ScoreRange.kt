package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Five ascending raw values that score 0, 25, 50, 75 and 100; a value between two of them scores
 * linearly between their scores, below the first 0 and above the last 100.
 */
data class ScoreRange(
    val score0: Float,
    val score25: Float,
    val score50: Float,
    val score75: Float,
    val score100: Float
) {
    fun toScore(value: Int): Int {
        val points = floatArrayOf(score0, score25, score50, score75, score100)
        if (value <= points[0]) {
            return 0
        }
        for (i in 1 until points.size) {
            if (value < points[i]) {
                val part = (value - points[i - 1]) / (points[i] - points[i - 1])
                return ((i - 1 + part) * 25).toInt()
            }
        }
        return 100
    }
}

/*
 * Holds a score, the raw value it came from and its type; level is recomputed by getScoreLevel on
 * each access, and the helper predicates all compare that level.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

data class DeviceScore(

    // 值范围[0, 100]。用通过 [getLevel] 函数获取分级信息
    val score: Int,

    // 评分所依据的原始数值
    val value: Int,

    val type: DeviceType

) {
    // 分级信息
    val level: Level
        get() = getScoreLevel(score)

    // 该设备是否属于高端机
    fun isHighLevel() = level == Level.HIGH

    // 该设备是否属于低端机
    fun isLowLevel() = level == Level.LOW

    // 该设备是否属于中端机
    fun isMiddleLevel() = level == Level.MIDDLE

    // 该设备是否属于中端及中端以上机型
    fun isMiddleLevelAtLeast() = !isLowLevel()

    override fun toString(): String {
        return "DeviceScore(score=$score value=$value level=$level type=${type})"
    }

    /**
     * Equality and the hash use score, value and type only, since level follows from score.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is DeviceScore && this.score == other.score
                && this.value == other.value
                && this.type == other.type
    }

    override fun hashCode(): Int {
        return (score * 31 + value) * 31 + type.hashCode()
    }
}

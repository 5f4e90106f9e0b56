package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

/**
 * Rating settings of each category: the ScoreRange that turns a raw value into a score, and the
 * descending bucket bounds used for tags. RAM and storage are in GB, CPU in MHz of the fastest
 * core, the build version is the SDK level and the kernel major * 100 + minor.
 */
object DeviceRatingEngine {
    val ramInterval: Array<Int> = arrayOf(12, 8, 6, 4, 3, 2)
    val storageInterval: Array<Int> = arrayOf(512, 256, 128, 64, 32, 16)

    private val cpuRange = ScoreRange(1200f, 1800f, 2200f, 2600f, 3000f)
    private val ramRange = ScoreRange(1f, 2f, 4f, 6f, 12f)
    private val storageRange = ScoreRange(8f, 16f, 64f, 128f, 512f)
    private val buildVersionRange = ScoreRange(19f, 23f, 26f, 29f, 33f)
    private val kernelRange = ScoreRange(310f, 404f, 414f, 419f, 515f)

    fun getCpuRangeConfig(): ScoreRange = cpuRange

    fun getRamRangeConfig(): ScoreRange = ramRange

    fun getStorageRangeConfig(): ScoreRange = storageRange

    fun getBuildVersionRangeConfig(): ScoreRange = buildVersionRange

    fun getKernelRangeConfig(): ScoreRange = kernelRange
}

/**
 * Scores a raw value of the given type with its range.
 */
fun calculateScore(value: Int, range: ScoreRange, type: DeviceType): DeviceScore {
    return DeviceScore(range.toScore(value), value, type)
}

/**
 * Scores of 75 and more are high end, below 25 low end, the rest middle.
 */
fun getScoreLevel(score: Int): Level {
    return when {
        score >= 75 -> Level.HIGH
        score < 25 -> Level.LOW
        else -> Level.MIDDLE
    }
}

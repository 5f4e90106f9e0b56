/*
 * Describes one playback record, which is held in memory and persisted as part of the JSON record
 * list. Only duration is mutable, and @JvmOverloads gives Java callers constructors that omit the
 * trailing defaulted parameters.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 播放记录的Model
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
data class PlayerRecordItem @JvmOverloads constructor(
    val launchId: String,
    val flowId: String,
    val vid: String,
    val startTime: Long,
    val isAd: Boolean = false,
    @PlayerRecordItem.PlayScene val scene: Int = PlayScene.DEFAULT,
    var duration: Int = 0
) {

    /**
     * IntDef restricts scene to the listed constants at lint time; DEFAULT, value 0, is the only
     * allowed scene.
     */
    @IntDef(value = [
        PlayScene.DEFAULT
    ])
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayScene {
        companion object {
            const val DEFAULT = 0
        }
    }
}

/*
 * Adapts a player status source to ProgressState by forwarding the progress, duration, buffer and
 * mid-ad position streams straight from the getter, with no conversion of its own.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress

import androidx.lifecycle.LiveData
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter

class CommonPlayProgress(val statusLiveDataGetter: PlayerStatusLiveDataGetter) : ProgressState {
    override val liveProgress: LiveData<Long>
        get() = statusLiveDataGetter.liveProgress

    override val liveDuration: LiveData<Long>
        get() = statusLiveDataGetter.liveDuration

    override val liveBuffer: LiveData<Long>
        get() = statusLiveDataGetter.liveBuffer

    override val liveMidAdPositions: LiveData<List<Int>>
        get() = statusLiveDataGetter.liveMidAdPositions

    /**
     * Seek positions pass through unchanged: an input of 5000 returns 5000.
     */
    override fun transSeek(pos: Int): Int {
        return pos
    }
}

/*
 * Describes the progress streams a progress bar reads, plus a hook that maps a requested seek
 * position.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress

import androidx.lifecycle.LiveData

interface ProgressState {
    val liveProgress: LiveData<Long>
    val liveDuration: LiveData<Long>
    val liveBuffer: LiveData<Long>
    val liveMidAdPositions: LiveData<List<Int>>?
    fun transSeek(pos: Int): Int
}

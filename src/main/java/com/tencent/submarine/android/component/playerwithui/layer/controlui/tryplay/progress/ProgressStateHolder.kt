/*
 * Lets a holder swap, at runtime, the ProgressState that its progress display reads.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.tryplay.progress

interface ProgressStateHolder {
    var progressState: ProgressState
}

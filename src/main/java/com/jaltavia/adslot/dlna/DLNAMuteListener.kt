/*
 * View listener that also receives mute toggles from the video view.
 */
package com.jaltavia.adslot.dlna

interface DLNAMuteListener : DLNAViewListener {
    fun onMuteChanged(mute: Boolean)
}

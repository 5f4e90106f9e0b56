package com.jaltavia.adslot.dlna

/**
 * Told when the DLNA slot is closed, from its close button or a feedback option.
 */
interface AdCloseListener {
    fun onClose()
}

/*
 * A view contract for showing a notice on the main thread.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import androidx.annotation.MainThread

interface IPendantView {

    @MainThread
    fun showNotice(id: String, notice: String, duration: Long)
}

/*
 * Wraps an observer and forwards its calls, keeping its LiveData so it can detach itself later.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ReleasableObserver<T>(private val liveData: LiveData<T>, val observer: Observer<T>) : Observer<T> by observer {
    fun release() {
        // This removes the wrapper itself, not the inner observer, so the wrapper must be what was
        // registered.
        liveData.removeObserver(this)
    }
}

/*
 * Adds to observer tracking the lifecycle owner that observations are tied to.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.impl

import androidx.lifecycle.LifecycleOwner

interface LifecycleObserverContainer : ObserverContainer {
    val lifecycleOwner: LifecycleOwner
}

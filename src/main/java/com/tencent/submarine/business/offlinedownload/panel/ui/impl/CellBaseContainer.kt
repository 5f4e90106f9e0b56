/*
 * Gives cells a container base that keeps releasable observers in a hash set, created only when
 * first used.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.impl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.tencent.submarine.business.offlinedownload.panel.ui.container.BaseContainer

abstract class CellBaseContainer<T : Any>(context: Context) : BaseContainer<T>(context), LifecycleObserverContainer {
    override val observers: MutableSet<ReleasableObserver<*>> by lazy { HashSet<ReleasableObserver<*>>() }
    /**
     * This casts the context, so a context that is not a LifecycleOwner throws ClassCastException
     * here.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = context as LifecycleOwner
}

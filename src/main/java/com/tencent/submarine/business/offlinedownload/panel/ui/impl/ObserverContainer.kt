/*
 * Collects observers as they are added; on release, it detaches each one from its LiveData and
 * then empties the set.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.impl

interface ObserverContainer {
    val observers: MutableSet<ReleasableObserver<*>>
    fun addObserver(observer: ReleasableObserver<*>) {
        observers.add(observer)
    }

    fun releaseObservers() {
        observers.forEach(ReleasableObserver<*>::release)
        observers.clear()
    }
}

/*
 * Holds runnables until the player is marked initialized and then runs them. Anything registered
 * after that point runs at once instead of being stored. Both methods are synchronized, so a
 * registration cannot slip between setting the flag and running the list.
 */
package com.tencent.submarine.business.mvvm.launchplay

import com.tencent.submarine.basic.injector.struct.Observable
import com.tencent.submarine.basic.log.QQLiveLog

object PlayerInitObserver : Observable<Runnable>() {

    private const val TAG = "PlayerInitObserver"

    @Volatile
    private var hasInit = false

    @Synchronized
    fun notifyPlayerInit() {
        QQLiveLog.i(TAG, "notifyPlayerInit")
        hasInit = true
        if (observers == null) {
            return
        }
        // Stored observers stay in the list after running, so a second notify runs them again.
        for (observer in observers) {
            observer.run()
        }
    }

    @Synchronized
    override fun registerObserver(observer: Runnable?) {
        QQLiveLog.i(TAG, "registerObserver=$observer")
        if (hasInit) {
            observer?.run()
        } else {
            super.registerObserver(observer)
        }
    }
}

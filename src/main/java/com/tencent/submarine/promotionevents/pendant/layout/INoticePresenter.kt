/*
 * Callbacks for a notice presenter's start, stop and release lifecycle.
 */
package com.tencent.submarine.promotionevents.pendant.layout

interface INoticePresenter {

    fun onStarted()
    fun onStopped()
    fun release()
}

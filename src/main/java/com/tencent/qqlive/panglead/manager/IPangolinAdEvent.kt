/*
 * Receives load, countdown, download-progress and completion events raised by the self-render ad
 * manager.
 */
package com.tencent.qqlive.panglead.manager

interface IPangolinAdEvent {

    fun onAdLoaded()

    fun onCountdownUpdate(durationCountdown: Int, closeCountdown: Int)

    fun onAdDownloadProgressUpdate(url: String?, packageName: String?, progress: Int)

    fun onAdShowCompleted()
}

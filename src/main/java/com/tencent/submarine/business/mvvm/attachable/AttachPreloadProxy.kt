/*
 * Starts and stops video preloading through a player's PreloadInterface and reports each outcome
 * as a boolean. initPlayer takes the interface from the player's currentVidPreloadInterface.
 * preloadVideo passes that interface the CacheListener, which turns a success into true and an
 * error into false for the consumer given to the constructor. The consumer is held only weakly, so
 * results are dropped once it has been collected. release stops any preload and clears the
 * interface; after that, preloadVideo does nothing until initPlayer is called again.
 */
package com.tencent.submarine.business.mvvm.attachable

import android.content.Context
import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.player.api.PreloadInterface
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.log.QQLiveLog
import java.lang.ref.WeakReference

/**
 * 预加载的代理
 */
class AttachPreloadProxy(cacheResultListener: Consumer<Boolean>) {
    /**
     * One listener is made per proxy and shared by every preload request it starts.
     */
    private val cacheListener: CacheListener = CacheListener(WeakReference(cacheResultListener))

    private var preloadInterface: PreloadInterface? = null

    fun initPlayer(player: Player?) {
        // A null player leaves preloadInterface null, which turns later preload and stop calls
        // into no-ops.
        preloadInterface = player?.currentVidPreloadInterface
        QQLiveLog.i(TAG, "initPlayer $player,preloadInterface=$preloadInterface")
    }

    fun preloadVideo(context: Context?, videoInfo: VideoInfo?) {
        // If any argument is null, the request is skipped without notice, but the log line below
        // still runs.
        if (context != null && videoInfo != null && preloadInterface != null) {
            preloadInterface!!.preloadVideo(context, videoInfo, cacheListener)
        }
        QQLiveLog.i(
            TAG, "preloadVideo context:" + context + ", videoInfo:" + videoInfo +
                    ", cacheListener:" + cacheListener
        )
    }

    fun release() {
        stopPreload()
        preloadInterface = null
        QQLiveLog.i(TAG, "release")
    }

    fun stopPreload() {
        if (preloadInterface != null) {
            preloadInterface!!.stopPreloadTask()
        }
        QQLiveLog.i(TAG, "stopPreload preloadInterface:$preloadInterface")
    }

    class CacheListener constructor(val weakCacheListener: WeakReference<Consumer<Boolean>>?) :
        ITVKPreloadMgr.IPreloadListener {

        /**
         * Progress is only logged; the consumer is not told about it.
         */
        override fun onPreloadDownloadProgressUpdate(
            playableDuration: Int, downloadProgressInfo: ITVKPreloadMgr.IPreloadListener.DownloadProgressInfo?
        ) {
            QQLiveLog.i(TAG, "onPrepareDownloadProgressUpdate playableDuration=$playableDuration")
        }

        override fun onPreloadError(errorCode: Int) {
            // Any error code becomes false; the code itself is not passed on.
            weakCacheListener?.get()?.accept(/* t = */ false)
            QQLiveLog.i(TAG, "onPrepareError")
        }

        override fun onPreloadSuccess(playableDuration: Int) {
            weakCacheListener?.get()?.accept(/* t = */ true)
            QQLiveLog.i(TAG, "onPrepareSuccess")
        }
    }

    companion object {
        const val TAG = "AttachPreloadProxy"
    }
}

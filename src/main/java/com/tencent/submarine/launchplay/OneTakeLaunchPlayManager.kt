/*
 * Keeps one process-wide launch play fragment. preparePlay inflates it in the background while a
 * player is pre-created, then passes it to a callback. takeOverFragment gives it out only while
 * hasTakeOver is false. Both methods run on the main thread and share the builder, the cached
 * fragment and that flag. If takeOverFragment runs before preparation ends, it cancels the pending
 * work and builds the fragment synchronously.
 */
package com.tencent.submarine.launchplay

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.MainThread
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.mvvm.launchplay.OneTakeLaunchPlay
import com.tencent.submarine.ui.fragment.OneTakeLaunchHomePlayFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object OneTakeLaunchPlayManager {
    private const val TAG = "OneTakeLaunchPlayManager"
    /**
     * Main dispatcher, so both prepare coroutines run on the main thread; once cancelled, this
     * scope starts no new work.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var playFragmentBuilder: PlayFragmentBuilder? = null

    private var playFragment: OneTakeLaunchHomePlayFragment? = null

    var hasTakeOver = false

    @MainThread
    fun preparePlay(context: Context, afterPrepared: Consumer<OneTakeLaunchHomePlayFragment?>) {
        QQLiveLog.i(TAG, "preparePlay")
        // A non-null builder means a prepare has already started, so a second call is ignored
        // rather than building a second fragment.
        if (playFragmentBuilder != null) {
            QQLiveLog.e(TAG, "preparePlay reenter")
            return
        }

        playFragmentBuilder = PlayFragmentBuilder(context)

        // async build fragment
        val buildFragmentJob = scope.launch {
            playFragmentBuilder!!.asyncBuildFragment()
        }
        // pre create player
        val buildPlayerJob: Job? = OneTakeLaunchPlay.preCreatePlayer(context)

        // Both jobs have been joined, so syncBuildFragment here returns the fragment that
        // asyncBuildFragment cached.
        scope.launch {

            buildFragmentJob.join()
            buildPlayerJob?.join()

            playFragment = playFragmentBuilder!!.syncBuildFragment()

            QQLiveLog.i(TAG, "prepare done fragment=$playFragment")

            afterPrepared.accept(playFragment)

            // Once the callback has received the fragment, a later takeOverFragment returns null.
            hasTakeOver = true
        }
    }

    @MainThread
    fun takeOverFragment(): OneTakeLaunchHomePlayFragment? {
        QQLiveLog.i(TAG, "takeOverFragment")
        if (hasTakeOver) {
            return null
        }
        this.hasTakeOver = true

        // Hands the prepared fragment out once and clears the reference.
        if (playFragment != null) {
            val localFragment = playFragment!!
            playFragment = null
            return localFragment
        }

        // Preparation is still running. Cancelling stops the coroutine waiting in preparePlay, so
        // afterPrepared does not run.
        try {
            QQLiveLog.i(TAG, "cancel scope")
            scope.cancel()
        } catch (e: Exception) {
            QQLiveLog.e(TAG, "cancel excption=$e")
        }

        // 兜底
        return playFragmentBuilder?.syncBuildFragment()
    }
}

/*
 * Builds the launch play fragment in two stages. asyncBuildFragment inflates the feed layout on a
 * background dispatcher and wraps it in a fragment. syncBuildFragment returns that fragment or
 * finishes the work on the calling thread. The fields carry progress between the stages, and
 * syncBuildFragment cancels background work once a synchronous result is wanted.
 */
package com.tencent.submarine.launchplay

import android.content.Context
import android.view.View
import androidx.annotation.MainThread
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.mvvm.fragment.FeedsFragment
import com.tencent.submarine.ui.fragment.OneTakeLaunchHomePlayFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PlayFragmentBuilder(val context: Context) {
    companion object {
        private const val TAG = "PlayFragmentBuilder"
    }

    /**
     * Default dispatcher keeps inflation off the main thread; SupervisorJob stops one failed child
     * from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var fragmentViewInflateJob: Deferred<View>? = null
    private var fragmentView: View? = null
    private var oneTakeLaunchHomePlayFragment: OneTakeLaunchHomePlayFragment? = null

    private fun inflateFragmentView(): View {
        val view = BasicInflater(context).inflate(FeedsFragment.BASE_FEED_LAYOUT, null, false)
        return view
    }

    @MainThread
    private suspend fun prepare(): Job {
        // Inflation is started in this builder's own scope, so the cancel in syncBuildFragment can
        // stop it.
        fragmentViewInflateJob = scope.async { inflateFragmentView() }

        // coroutineScope waits for its launched child, so the returned Job has already completed
        // when the caller joins it.
        return coroutineScope {
            launch {
                fragmentView = fragmentViewInflateJob?.await()
            }
        }
    }

    @MainThread
    suspend fun asyncBuildFragment() {
        QQLiveLog.i(TAG, "asyncBuildFragment before prepare")
        val job = prepare()
        job.join()
        QQLiveLog.i(TAG, "asyncBuildFragment after prepare")
        oneTakeLaunchHomePlayFragment = OneTakeLaunchHomePlayFragment(fragmentView)
    }

    /**
     * 同步兜底方法
     */
    @MainThread
    fun syncBuildFragment(): OneTakeLaunchHomePlayFragment {
        QQLiveLog.i(TAG, "syncBuildFragment")
        try {
            scope.cancel()
        } catch (e: Exception) {
            QQLiveLog.e(TAG, "cancel scope e=$e")
        }

        // Reuses the async fragment if there is one. Otherwise it wraps an already inflated view,
        // or inflates on the calling thread as a last resort.
        if (oneTakeLaunchHomePlayFragment != null) {
            return oneTakeLaunchHomePlayFragment!!
        }

        return if (fragmentView != null) {
            OneTakeLaunchHomePlayFragment(fragmentView)
        } else OneTakeLaunchHomePlayFragment(inflateFragmentView())
    }
}

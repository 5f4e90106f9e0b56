/*
 * Wraps a ValueAnimator so it can be driven from the DOM thread while the animator itself runs on
 * the main thread. start, cancel, pause, resume and the first-frame state writes are only queued
 * in mainTasks, and nothing happens until flushMainTask posts the queue to the main thread in
 * order. attach must come before any flush, because the queued tasks and the update listener use
 * the lateinit stateHelper. Each frame's values go both to the state helper and to animatedValues,
 * which DOM-thread code reads through getLastAnimatedValue.
 */
package com.tencent.tdf.core.animation

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import com.tencent.vectorlayout.vnutil.annotation.DomThread
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

internal class TDFWrappedAnimator(
    val name: String,
    private val propNames: Set<String>,
    private val target: ValueAnimator,
    private val keyframes: Map<String, List<Keyframe>>,
) {
    private var isAnimationCanceled = false

    @Volatile
    private var isAnimationEnd = false

    /**
     * Set by start() when a positive start delay exists, and cleared when the animator reports
     * onAnimationStart.
     */
    @Volatile
    var isDuringDelay = false
        private set

    /**
     * Fill-mode flags: backwards makes start() apply the first keyframe even while a start delay
     * is pending.
     */
    private var forwards = false
    private var backwards = false
    private var reverse = false

    private lateinit var stateHelper: TDFMutableStateHelper

    private val mainTasks = ArrayList<Runnable>()

    // receive animation value callback in main thread,
    // and read in DomThread, so we need `@Volatile` field.
    @Volatile
    private var animatedValues: HashMap<String, Any> = HashMap()

    /**
     * Takes the first keyframe of each property, or the last one when reverse is set. It stores
     * that value in animatedValues at once, so DOM-thread reads see it before the flush, and
     * queues the matching state write. Every name in propNames needs a non-empty keyframe list, or
     * the !! or the index fails. Example: "opacity" keyframes [0, 1] with reverse gives 1.
     */
    private fun applyFirstFrameState() {
        for (propName in propNames) {
            val sth = keyframes[propName]!!
            val keyframe = sth[if (reverse) sth.size - 1 else 0]
            synchronized(animatedValues) { animatedValues[propName] = keyframe.value }
            mainTasks.add(Runnable {
                stateHelper.setStateValue(propName, keyframe.value)
            })
        }
    }

    @DomThread
    fun attach(
        helper: TDFMutableStateHelper,
        listener: Animator.AnimatorListener,
        pauseListener: Animator.AnimatorPauseListener?,
    ) {
        this.stateHelper = helper
        // Runs on the main thread for every frame, because the animator is started from a
        // main-thread task.
        target.addUpdateListener { animator ->
            for (property in animator.values) {
                val propertyName = property.propertyName
                val animatedValue = animator.getAnimatedValue(propertyName)
                synchronized(animatedValues) { animatedValues[propertyName] = animatedValue }
                this.stateHelper.setStateValue(propertyName, animatedValue)
            }
        }
        target.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                isAnimationCanceled = true
                listener.onAnimationCancel(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimationEnd = true
                listener.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener.onAnimationRepeat(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                isDuringDelay = false
                listener.onAnimationStart(animation)
            }
        })
        pauseListener?.let { target.addPauseListener(it) }
    }

    @DomThread
    fun start() {
        // Example: a 300 ms delay without backwards leaves the state untouched until the animator
        // starts. A 0 delay applies the first frame right away.
        val hasDelay = target.startDelay > 0
        if (hasDelay) isDuringDelay = true
        if (!hasDelay || backwards) {
            applyFirstFrameState()
        }
        // Captured now, so a later setReverse cannot change which call the queued task makes.
        val shouldReverse = reverse
        mainTasks.add(Runnable {
            if (shouldReverse) {
                target.reverse()
            } else {
                target.start()
            }
        })
    }

    @DomThread
    fun cancel() {
        mainTasks.add(Runnable {
            target.cancel()
        })
    }

    /**
     * Returns null for a property that has had neither a first frame nor an update.
     */
    fun getLastAnimatedValue(propName: String): Any? = synchronized(animatedValues) { animatedValues[propName] }

    fun effectsProp(propName: String) = propNames.contains(propName)

    @DomThread
    fun setDuration(duration: Long) {
        // Once the animator has ended, this setter and the ones below it change nothing.
        if (isStopped) {
            return
        }
        target.duration = duration
    }

    @DomThread
    fun setInterpolator(interpolator: Interpolator?) {
        if (isStopped) {
            return
        }
        target.interpolator = interpolator
    }

    @DomThread
    fun setRepeatCount(repeatCount: Int) {
        if (isStopped) {
            return
        }
        target.repeatCount = repeatCount
    }

    @DomThread
    fun setRepeatMode(repeatMode: Int) {
        if (isStopped) {
            return
        }
        target.repeatMode = repeatMode
    }

    @DomThread
    fun setStartDelay(delay: Long) {
        if (isStopped) {
            return
        }
        target.startDelay = delay
    }

    val isForwards: Boolean
        get() = forwards

    val isBackwards: Boolean
        get() = backwards

    @DomThread
    fun setFillMode(forwards: Boolean, backwards: Boolean) {
        if (isStopped) {
            return
        }
        this.forwards = forwards
        this.backwards = backwards
    }

    @DomThread
    fun setReverse(reverse: Boolean) {
        if (isStopped) {
            return
        }
        this.reverse = reverse
    }

    val isStopped: Boolean
        get() = isAnimationEnd

    val isCanceled: Boolean
        get() = isAnimationCanceled

    @DomThread
    fun pause() {
        mainTasks.add(Runnable { target.pause() })
    }

    @DomThread
    fun resume() {
        mainTasks.add(Runnable { target.resume() })
    }

    @DomThread
    fun flushMainTask() {
        if (mainTasks.isEmpty()) {
            return
        }
        // The queue is copied and then cleared, so these tasks run only once, and tasks added
        // afterwards wait for the next flush.
        val tasks = ArrayList(mainTasks)
        // don't forget to clear
        mainTasks.clear()

        // All copied tasks run in one main-thread post, in the order they were queued.
        VLThreadManager.getInstance().runInMain {
            for (task in tasks) {
                task.run()
            }
        }
    }
}

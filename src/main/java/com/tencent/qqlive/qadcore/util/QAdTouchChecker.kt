/*
 * Tells a tap apart from a drag, using the events of one gesture. ACTION_DOWN resets the stored
 * state, ACTION_MOVE records the largest offset from the down point on each axis, and ACTION_UP
 * returns true unless the gesture counts as moved.
 */
package com.tencent.qqlive.qadcore.util

import android.view.MotionEvent

class QAdTouchChecker {
    private var mDownX = 0f
    private var mDownY = 0f
    private var mMoveX = 0f
    private var mMoveY = 0f
    /**
     * Time of the last ACTION_DOWN, used as the start of the gesture.
     */
    private var mCurrentMs: Long = 0

    companion object {
        private const val MOVE_INTERVAL = 20
        private const val TIME_INTERVAL = 50
    }

    /**
     * A gesture counts as moved only if it lasted at least 50 ms and either axis offset reached 20
     * px, so a 100 px swipe released after 30 ms still returns a click.
     */
    private val isMoved: Boolean
        get() = System.currentTimeMillis() - mCurrentMs >= TIME_INTERVAL &&
                (mMoveX >= MOVE_INTERVAL || mMoveY >= MOVE_INTERVAL)


    fun isClick(event: MotionEvent?): Boolean {
        var click = false
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = event.x
                    mDownY = event.y
                    mMoveX = 0f
                    mMoveY = 0f
                    mCurrentMs = System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Keeps the farthest distance from the down point seen on each axis.
                    // Three moves 10 px from down give 10.
                    mMoveX = Math.max(mMoveX, Math.abs(event.x - mDownX))
                    mMoveY = Math.max(mMoveY, Math.abs(event.y - mDownY))
                }

                // Up is the only event that can return true.
                MotionEvent.ACTION_UP -> if (!isMoved) {
                    click = true
                }
            }
        }
        return click
    }
}

/*
 * Holds the eight properties of one CSS animation declaration, each as an optional attribute
 * value. createWithFB fills every field from the matching field of a protocol animation object.
 * execute then passes the same context to each non-null value in a fixed order. The companion also
 * defines integer codes for direction, play state and fill mode.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBCssAnimationT

class TDFCSSAnimation {

    var name: TDFAttributeValue? = null
    var duration: TDFAttributeValue? = null
    var delay: TDFAttributeValue? = null
    var iterationCount: TDFAttributeValue? = null
    var direction: TDFAttributeValue? = null
    var timingFunction: TDFAttributeValue? = null
    var fillMode: TDFAttributeValue? = null
    var playState: TDFAttributeValue? = null

    companion object {

        const val DIRECTION_NORMAL = 0
        const val DIRECTION_REVERSE = 1
        const val DIRECTION_ALTERNATE = 2
        const val DIRECTION_ALTERNATE_REVERSE = 3

        const val PLAY_STATE_PAUSED = 0
        const val PLAY_STATE_RUNNING = 1

        const val FILL_MODE_NONE = 0
        const val FILL_MODE_FORWARDS = 1
        const val FILL_MODE_BACKWARDS = 2
        const val FILL_MODE_BOTH = 3

        /**
         * A null input gives null. Otherwise an animation is always returned, even if every field
         * conversion yields null.
         */
        fun createWithFB(fbAnimation: FBCssAnimationT?): TDFCSSAnimation? {

            if (fbAnimation == null) {
                return null
            }

            val animation = TDFCSSAnimation()
            animation.name = TDFAttributeValue.createWithFB(fbAnimation.animationName)
            animation.duration = TDFAttributeValue.createWithFB(fbAnimation.duration)
            animation.delay = TDFAttributeValue.createWithFB(fbAnimation.delay)
            // iterationCount is read from the protocol's repeatCount field.
            animation.iterationCount = TDFAttributeValue.createWithFB(fbAnimation.repeatCount)
            animation.direction = TDFAttributeValue.createWithFB(fbAnimation.direction)
            animation.timingFunction = TDFAttributeValue.createWithFB(fbAnimation.timingFunction)
            animation.fillMode = TDFAttributeValue.createWithFB(fbAnimation.fillMode)
            animation.playState = TDFAttributeValue.createWithFB(fbAnimation.playState)
            return animation
        }
    }

    /**
     * The context may be null and is passed through unchanged. Fields left null because their
     * conversion returned null are skipped.
     */
    fun execute(cssContext: TDFCssContext?) {

        name?.execute(cssContext)
        duration?.execute(cssContext)
        delay?.execute(cssContext)
        iterationCount?.execute(cssContext)
        direction?.execute(cssContext)
        timingFunction?.execute(cssContext)
        fillMode?.execute(cssContext)
        playState?.execute(cssContext)
    }
}

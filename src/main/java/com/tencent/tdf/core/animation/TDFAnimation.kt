/*
 * Keeps a node's CSS animation in step with its animation-* attributes and feeds the animator's
 * last animated values back into attribute resolution. notifyAnimationAttributeModify sets one bit
 * per changed attribute in modifyFlag, and config later consumes those bits. A name change builds
 * a new animator from the stylesheet's keyframes and cancels the old one. config then applies
 * duration, delay, timing function, iteration count, direction and fill mode, starts a newly built
 * animator and applies the play state. The filter methods read the current animator so that
 * opacity, background color and transform can be replaced by animated values, and listener
 * callbacks are forwarded to the event handler as string states.
 */
package com.tencent.tdf.core.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransformValue
import android.util.Pair

/**
 * Drives the CSS animation of a node: the animator is built from animation-name,
 * the other animation-* attributes are applied only when their modify flag is set,
 * then the animator is started and the play state is applied.
 */
open class TDFAnimation(
    private val eventHandler: TDFEventHandler?,
    states: ITDFMutableStates,
    private val nodeInvalidator: () -> Unit
) {

    /**
     * Each flag owns one bit, and MODIFY_ALL sets all eight, so a new animator has every
     * animation-* attribute read again.
     */
    private companion object {
        @Deprecated("")
        private const val MODIFY_NAME = 0x1

        @Deprecated("")
        private const val MODIFY_DURATION = 0x2

        @Deprecated("")
        private const val MODIFY_DELAY = 0x4

        @Deprecated("")
        private const val MODIFY_TIME_FUNC = 0x8

        @Deprecated("")
        private const val MODIFY_PLAY_COUNT = 0x10

        @Deprecated("")
        private const val MODIFY_DIRECTION = 0x20

        @Deprecated("")
        private const val MODIFY_FILL_MODE = 0x40

        @Deprecated("")
        private const val MODIFY_PLAY_STATE = 0x80

        @Deprecated("")
        private const val MODIFY_ALL = 0xff
    }

    /**
     * Wraps the constructor's states and is handed to every animator built in config through
     * attach.
     */
    private val helper = TDFMutableStateHelper(states)

    /**
     * Null until config finds keyframes for the animation name, and set back to null when a later
     * name has none.
     */
    private var animator: TDFWrappedAnimator? = null

    /**
     * Starting with every bit set makes the first config read all eight attributes.
     */
    private var modifyFlag: Int = MODIFY_ALL

    /**
     * Reports whether any bit of mask is set and clears those bits, so each attribute is re-read
     * once per notification; for example, flag 0x3 with mask 0x2 returns true and leaves 0x1.
     */
    private fun checkAndCleanModifyFlag(mask: Int): Boolean {
        return if ((modifyFlag and mask) > 0) {
            modifyFlag = modifyFlag and mask.inv()
            true
        } else {
            false
        }
    }

    // Reads the applied attribute value as V; the hook may convert it, otherwise the value itself is returned as R.
    private inline fun <reified TV, reified V, reified R> getAttributeValue(
        render: ITDFRender<*>,
        cssContext: ITDFCssContext,
        attrType: TDFAttributeType<*>,
        noinline tvHook: ((TV, V) -> R)? = null
    ): R? {
        // A missing attribute gives null; a fixed attribute reuses its executedValue, otherwise it
        // is evaluated against cssContext.
        val attr = render.getAppliedAttribute(attrType)
        val v: V? = attr?.let {
            if (it.isFixed) {
                it.executedValue
            } else {
                it.execute(cssContext)
            }
        } as? V
        // The evaluated value is cast with as?, so a value of another type yields null and callers
        // fall back to the attribute's initValue; when the hook is absent or returns null, the
        // value itself is cast to R.
        return v?.let { tvHook?.invoke(attr as TV, it) ?: it as R }
    }

    private fun onAnimationStateChanged(animName: String, state: String) {
        eventHandler?.notifyAnimationStateChanged(animName, state)
    }

    /**
     * Maps the direction code: 1 and 3 set reverse, and 2 and 3 select REVERSE repeat mode; for
     * example, 3 gives (true, REVERSE) and 0 gives (false, RESTART).
     */
    private fun parseDirection(direc: Int): Pair<Boolean, Int> {
        val reverse = when (direc) {
            1, 3 -> true
            else -> false
        }
        val repeatMode = when (direc) {
            2, 3 -> ValueAnimator.REVERSE
            else -> ValueAnimator.RESTART
        }
        return Pair(reverse, repeatMode)
    }

    /**
     * Returns the two flags passed to setFillMode: 1 gives [true, false], 2 gives [false, true], 3
     * gives [true, true], and 0 or any other code gives [false, false].
     */
    private fun parseFillMode(fillMode: Int) = when (fillMode) {
        0 -> booleanArrayOf(false, false)
        else -> booleanArrayOf(
            (fillMode == 1 || fillMode == 3),
            (fillMode == 2 || fillMode == 3)
        )
    }

    private fun parseInterpolator(funcName: String): Interpolator = TDFCssAnimUtil.parseInterpolator(funcName)

    private fun parseRepeatCount(iterationCount: Int): Int {
        // Note: ValueAnimator repeatCount starts from 0 (animate once but repeat 0 time)
        // While iteration-count in css starts from 1 (animation once but repeat 1 time)
        return when {
            // For example, an iteration count of 3 gives repeatCount 2; 0 also gives 0, so the
            // animation still plays once, and any negative count repeats forever.
            iterationCount > 0 -> iterationCount - 1
            iterationCount == 0 -> 0
            else -> ValueAnimator.INFINITE
        }
    }

    /**
     * Decides whether the filters replace computed values: a stopped animator provides them only
     * if isForwards, one still in its start delay only if isBackwards, and in every other state it
     * always does.
     */
    private fun shouldProvideLastAnimatedValue(
        animator: TDFWrappedAnimator,
    ): Boolean {
        return when {
            animator.isStopped -> animator.isForwards
            animator.isDuringDelay -> animator.isBackwards
            else -> true
        }
    }

    fun config(render: TDFLithoRender, cssContext: ITDFCssContext) {
        // Captured before the name is handled so a replaced animator can be cancelled once the new
        // one exists.
        val oldAnimator = animator

        if (checkAndCleanModifyFlag(MODIFY_NAME)) {
            animator = getAttributeValue<TDFAttributeValue, String, String>(
                render,
                cssContext,
                TDFAttributeTypes.ANIMATION_NAME
            ).let {
                name ->
                val animName = name ?: TDFAttributeTypes.ANIMATION_NAME.initValue as String
                val keyframes = cssContext.styleSheet.queryKeyframes(animName)
                    ?: return@let null
                TDFCssAnimUtil.parse(animName, keyframes, cssContext).also {
                    animator ->
                    val animatorName = animator.name
                    // attach binds the animator to the shared state helper and installs the
                    // listeners that forward lifecycle changes to the event handler.
                    animator.attach(
                        helper,
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                onAnimationStateChanged(animatorName, "start")
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Invalidation runs on every end, cancelled or not, so the node is
                                // redrawn once the filters stop supplying animated values; the
                                // "end" event is skipped after a cancel, which was already
                                // reported as "cancel".
                                nodeInvalidator()
                                if (animator.isCanceled) {
                                    return
                                }
                                onAnimationStateChanged(animatorName, "end")
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                onAnimationStateChanged(animatorName, "cancel")
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                // Repeat is not reported
                            }
                        },
                        object : Animator.AnimatorPauseListener {
                            override fun onAnimationPause(animation: Animator) {
                                onAnimationStateChanged(animatorName, "pause")
                            }

                            override fun onAnimationResume(animation: Animator) {
                                onAnimationStateChanged(animatorName, "resume")
                            }
                        }
                    )
                }.apply {
                    // need reset other modify flag after create animator for the first time
                    modifyFlag = MODIFY_ALL
                    // Resetting to MODIFY_ALL sets the name bit again, so it is cleared here to
                    // keep the next config from building a second animator for the same name.
                    checkAndCleanModifyFlag(MODIFY_NAME)
                }
            }
        }

        // Local copy so the null checks below smart-cast and stay stable for the rest of the
        // method.
        val _animator = animator
        // Prepare resource for animation;
        if (oldAnimator != null && oldAnimator !== _animator) {
            // Unregister and flush task for cleanup manually;
            oldAnimator.cancel()
            // Runs only when the animator was replaced or dropped; an unchanged animator is kept
            // running.
            oldAnimator.flushMainTask()
        }
        if (_animator != null) {
            // Step 1. animation style setup;
            if (checkAndCleanModifyFlag(MODIFY_DURATION)) {
                // The hook takes millis from the TDFTimeUnitValue; if the evaluated value is not a
                // Number, the initial duration's millis are used.
                _animator.setDuration(getAttributeValue(
                    render,
                    cssContext,
                    TDFAttributeTypes.ANIMATION_DURATION
                ) { tv: TDFTimeUnitValue, _: Number ->
                    tv.millis
                } ?: (TDFAttributeTypes.ANIMATION_DURATION.initValue as TDFTimeUnitValue).millis)
            }

            if (checkAndCleanModifyFlag(MODIFY_DELAY)) {
                _animator.setStartDelay(getAttributeValue(
                    render,
                    cssContext,
                    TDFAttributeTypes.ANIMATION_DELAY
                ) { tv: TDFTimeUnitValue, _: Number ->
                    tv.millis
                } ?: (TDFAttributeTypes.ANIMATION_DELAY.initValue as TDFTimeUnitValue).millis)
            }

            // The timing function name is resolved by TDFCssAnimUtil, falling back to the initial
            // name when the attribute yields no string.
            if (checkAndCleanModifyFlag(MODIFY_TIME_FUNC)) {
                _animator.setInterpolator(
                    parseInterpolator(
                        getAttributeValue<TDFAttributeValue, String, String>(
                            render,
                            cssContext,
                            TDFAttributeTypes.ANIMATION_TIMING_FUNCTION
                        ) ?: TDFAttributeTypes
                            .ANIMATION_TIMING_FUNCTION
                            .initValue as String
                    ))
            }

            if (checkAndCleanModifyFlag(MODIFY_PLAY_COUNT)) {
                // The CSS count is converted first, so an attribute value of 1 sets repeatCount 0.
                _animator.setRepeatCount(
                    parseRepeatCount(
                        getAttributeValue(
                            render,
                            cssContext,
                            TDFAttributeTypes.ANIMATION_ITERATION_COUNT
                        ) { _: TDFNumberValue, i: Number -> i.toInt() } ?: (
                            TDFAttributeTypes
                                .ANIMATION_ITERATION_COUNT.initValue as Number
                            ).toInt()
                    ))
            }

            if (checkAndCleanModifyFlag(MODIFY_DIRECTION)) {
                val directionPair = parseDirection(
                    getAttributeValue(
                        render,
                        cssContext,
                        TDFAttributeTypes.ANIMATION_DIRECTION
                    ) { _: TDFNumberValue, i: Number ->
                        i.toInt()
                    } ?: (TDFAttributeTypes.ANIMATION_DIRECTION.initValue as Number).toInt()
                )
                // Both Pair members are always non-null because parseDirection builds them from
                // non-null values.
                _animator.setReverse(directionPair.first!!)
                _animator.setRepeatMode(directionPair.second!!)
            }

            if (checkAndCleanModifyFlag(MODIFY_FILL_MODE)) {
                val fillMode = parseFillMode(
                    getAttributeValue(
                        render,
                        cssContext,
                        TDFAttributeTypes.ANIMATION_FILL_MODE
                    ) { _: TDFNumberValue, i: Number ->
                        i.toInt()
                    } ?: (TDFAttributeTypes.ANIMATION_FILL_MODE.initValue as Number).toInt()
                )
                // Index 0 and 1 follow the order produced by parseFillMode.
                _animator.setFillMode(fillMode[0], fillMode[1])
            }
        }
        if (_animator != null) {
            // Step2. start animation immediately at the end of attach;
            if (_animator != oldAnimator) {
                // Only a newly built animator is started; changing other attributes of an existing
                // one reconfigures it without restarting.
                _animator.start()
            }
            // Step3. Pause/Resume immediately;
            if (checkAndCleanModifyFlag(MODIFY_PLAY_STATE)) {
                // Read after start so a pause applies to the already running animator; code 0
                // pauses, 1 resumes, and any other code leaves it as it is.
                val playState = getAttributeValue(
                    render,
                    cssContext,
                    TDFAttributeTypes.ANIMATION_PLAY_STATE
                ) { _: TDFNumberValue, i: Number ->
                    i.toInt()
                } ?: (TDFAttributeTypes.ANIMATION_PLAY_STATE.initValue as Number).toInt()
                when (playState) {
                    0 -> {
                        _animator.pause()
                    }

                    1 -> {
                        _animator.resume()
                    }
                }
            }
            // Flushed at the end of every config that has an animator, after all setters, start
            // and pause or resume have been queued.
            _animator.flushMainTask()
        }
    }

    /**
     * Replaces the computed opacity with the last animated one while the animator should provide it.
     */
    fun filterAlpha(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        val tmpAnimator = animator
        // Only an animator that touches Opacity and passes shouldProvideLastAnimatedValue can
        // override the computed value.
        val shouldProvideLastAnimatedValue = tmpAnimator != null &&
            tmpAnimator.effectsProp("Opacity") &&
            shouldProvideLastAnimatedValue(tmpAnimator)
        var retValue = computedValue
        if (shouldProvideLastAnimatedValue) {
            // If no animated value has been recorded yet, the computed value is returned
            // unchanged; otherwise the Float is wrapped as a FLOAT number whose text is its string
            // form.
            tmpAnimator?.getLastAnimatedValue("Opacity")?.let {
                val floatVal = it as Float
                retValue = TDFNumberValue(floatVal.toString(), floatVal, TDFNumberType.FLOAT)
            }
        }
        return retValue
    }

    /**
     * Replaces the computed background color with the last animated one while the animator should provide it.
     */
    fun filterBackgroundColor(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        val tmpAnimator = animator

        var retValue = computedValue
        if (tmpAnimator != null && tmpAnimator.effectsProp("BackgroundColor") &&
            shouldProvideLastAnimatedValue(tmpAnimator)
        ) {
            // The last animated color is an Int and is rebuilt into a color value; a null result
            // keeps the computed color.
            tmpAnimator.getLastAnimatedValue(
                "BackgroundColor"
            )?.let { retValue = TDFColorValue.createWithInt(it as Int) }
        }
        return retValue
    }

    /**
     * Replaces the computed transform with the last animated translate, scale and rotate values
     * while the animator should provide them.
     */
    fun filterTransform(computedValue: TDFAttributeValue?): TDFAttributeValue? {
        val tmpAnimator = animator
        var retValue = computedValue
        if (tmpAnimator != null &&
            (
                tmpAnimator.effectsProp("TranslateX") ||
                    tmpAnimator.effectsProp("TranslateY") ||
                    tmpAnimator.effectsProp("ScaleX") ||
                    tmpAnimator.effectsProp("ScaleY") ||
                    tmpAnimator.effectsProp("Rotate")
                ) && shouldProvideLastAnimatedValue(tmpAnimator)
        ) {
            // Each component is read separately with as?, so components the animator does not
            // touch arrive as null.
            val translateX = tmpAnimator.getLastAnimatedValue("TranslateX")
                as? Float
            val translateY = tmpAnimator.getLastAnimatedValue("TranslateY")
                as? Float
            val scaleX = tmpAnimator.getLastAnimatedValue("ScaleX")
                as? Float
            val scaleY = tmpAnimator.getLastAnimatedValue("ScaleY")
                as? Float
            val rotate = tmpAnimator.getLastAnimatedValue("Rotate")
                as? Float
            // The computed transform is replaced as a whole, not merged with the animated
            // components.
            retValue = TDFTransformValue.createWithSpecified(
                translateX, translateY, scaleX, scaleY, rotate
            )
        }
        return retValue
    }

    /**
     * Only records the change; nothing is applied until the next config call, and repeated
     * notifications for the same attribute set the same bit again.
     */
    fun notifyAnimationAttributeModify(attrType: TDFAttributeType<*>) {
        when (attrType) {
            TDFAttributeTypes.ANIMATION_NAME -> {
                modifyFlag = modifyFlag or MODIFY_NAME
            }

            TDFAttributeTypes.ANIMATION_DURATION -> {
                modifyFlag = modifyFlag or MODIFY_DURATION
            }

            TDFAttributeTypes.ANIMATION_DELAY -> {
                modifyFlag = modifyFlag or MODIFY_DELAY
            }

            TDFAttributeTypes.ANIMATION_TIMING_FUNCTION -> {
                modifyFlag = modifyFlag or MODIFY_TIME_FUNC
            }

            TDFAttributeTypes.ANIMATION_ITERATION_COUNT -> {
                modifyFlag = modifyFlag or MODIFY_PLAY_COUNT
            }

            TDFAttributeTypes.ANIMATION_DIRECTION -> {
                modifyFlag = modifyFlag or MODIFY_DIRECTION
            }

            TDFAttributeTypes.ANIMATION_FILL_MODE -> {
                modifyFlag = modifyFlag or MODIFY_FILL_MODE
            }

            TDFAttributeTypes.ANIMATION_PLAY_STATE -> {
                modifyFlag = modifyFlag or MODIFY_PLAY_STATE
            }

            else -> throw IllegalArgumentException("Unexpected attribute type: $attrType")
        }
    }
}

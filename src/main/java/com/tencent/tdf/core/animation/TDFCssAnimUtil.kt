/*
 * Turns CSS keyframe rules into an Android ValueAnimator, and also diffs animation settings field
 * by field and parses timing functions into interpolators. parse sorts every keyframe selector by
 * percentage and evaluates alpha, background color and transform parts against the CSS context. It
 * collects one Keyframe list per state name. A missing 0% or 100% frame is reported and then
 * padded by cloning the edge frame. Each list becomes a PropertyValuesHolder, color lists get an
 * ARGB evaluator, and the result is wrapped with the animation name, the changed names and the raw
 * keyframes.
 */
package com.tencent.tdf.core.animation

import android.animation.ArgbEvaluator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFTransformValue
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.vectorlayout.vnutil.VLEnvironment
import com.tencent.vectorlayout.vnutil.trace.TraceConstants
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager

class TDFCssAnimUtil {

    companion object {

        /**
         * Only background color is interpolated as a packed ARGB int; every other state is a
         * float.
         */
        private fun isColorProp(propName: String): Boolean {
            //ITDFMutableStates里，支持颜色动画的属性
            return propName == ITDFMutableStates.STATE_NAME_BACKGROUND_COLOR
        }

        /**
         * Adds type when the values differ. Values equal by equals return early; otherwise a null
         * on one side or a differing rawValue counts as a change. Two unequal objects with the
         * same rawValue are not recorded.
         */
        private fun recordWhenDiff(
            v1: TDFAttributeValue?, v2: TDFAttributeValue?,
            type: TDFAttributeType<*>, result: MutableList<TDFAttributeType<*>>
        ) {
            if (v1 == v2) return
            if (v1 == null || v2 == null || v1.rawValue != v2.rawValue) {
                result.add(type)
            }
        }

        /**
         * Appends to r the attribute type of each animation field that changed between a1 and a2,
         * starting with play state. A null animation makes all its fields null, so each non-null
         * field on the other side is reported. r is never cleared here, so repeated calls can add
         * duplicates.
         */
        fun diffAttributeTypes(
            a1: TDFCSSAnimation?, a2: TDFCSSAnimation?, r: MutableList<TDFAttributeType<*>>
        ) {
            if (a1 == a2) return
            recordWhenDiff(a1?.playState, a2?.playState, TDFAttributeTypes.ANIMATION_PLAY_STATE, r)
            recordWhenDiff(a1?.name, a2?.name, TDFAttributeTypes.ANIMATION_NAME, r)
            recordWhenDiff(a1?.duration, a2?.duration, TDFAttributeTypes.ANIMATION_DURATION, r)
            recordWhenDiff(a1?.delay, a2?.delay, TDFAttributeTypes.ANIMATION_DELAY, r)
            recordWhenDiff(a1?.iterationCount, a2?.iterationCount, TDFAttributeTypes.ANIMATION_ITERATION_COUNT, r)
            recordWhenDiff(a1?.direction, a2?.direction, TDFAttributeTypes.ANIMATION_DIRECTION, r)
            recordWhenDiff(a1?.timingFunction, a2?.timingFunction, TDFAttributeTypes.ANIMATION_TIMING_FUNCTION, r)
            recordWhenDiff(a1?.fillMode, a2?.fillMode, TDFAttributeTypes.ANIMATION_FILL_MODE, r)
        }

        /**
         * Debug builds throw so a missing edge frame fails loudly; release builds report the
         * message through the trace manager and carry on.
         */
        private fun trackFrameLost(
            lostFirst: Boolean,
            lostLast: Boolean,
            propName: String,
            animName: String,
            cardName: String
        ) {
            val errorMsg =
                "$propName lost frame [lostFirst?$lostFirst, lostLast?$lostLast] >> $animName in $cardName"
            if (VLEnvironment.isDebug()) {
                throw RuntimeException(errorMsg)
            } else {
                VLTraceManager.reportCreateCardError(TraceConstants.BigVersion.V2, "135", errorMsg)
            }
        }


        /**
         * The returned animator covers only fraction 0 to 1; duration, delay and repetition are
         * not set here. A state name appears in the result only if at least one frame yields a
         * value for it.
         */
        internal fun parse(
            animName: String,
            anim: TDFCSSKeyFrames,
            ctx: ITDFCssContext
        ): TDFWrappedAnimator {
            // State name mapped to its keyframes. Each list is filled in ascending progress order
            // because the frame pairs are sorted first.
            val animatorValues = hashMapOf<String, MutableList<Keyframe>>()
            fun getPropValueList(propName: String): MutableList<Keyframe> {
                return animatorValues.getOrPut(propName) { mutableListOf() }
            }

            // A rule with several selectors, such as "0%, 50%", yields one pair per progress, so
            // lists stay ascending even when rules are declared out of order. For example,
            // progress 50 becomes fraction 0.5.
            anim.frames.flatMap { f -> f.progresses.map { p -> f to p } }.sortedBy { it.second.toFloat() }.forEach { (frame, p) ->
                val progress = p.toFloat() / 100.0f
                val properties = frame.properties
                //提取属性的变化的值
                val alphaValue = properties[TDFAttributeTypes.ALPHA.name]
                val bgColorValue = properties[TDFAttributeTypes.BACKGROUND_COLOR.name]
                val transform = properties[TDFAttributeTypes.TRANSFORM.name]

                if (alphaValue is TDFNumberValue) {
                    // Fixed values reuse their cached result and others are evaluated against ctx.
                    // A result that is not a Number is skipped, so this frame adds no opacity
                    // keyframe.
                    val alpha = (if (alphaValue.isFixed) alphaValue.executedValue else alphaValue.execute(ctx)) as? Number
                    if (alpha != null) {
                        getPropValueList(ITDFMutableStates.STATE_NAME_OPACITY).also {
                            it.add(Keyframe.ofFloat(progress, alpha.toFloat()))
                        }
                    }
                }

                if (bgColorValue is TDFColorValue) {
                    val bgColor =
                        (if (bgColorValue.isFixed) bgColorValue.executedValue else bgColorValue.execute(ctx)) as? TDFColorValue
                    if (bgColor != null) {
                        getPropValueList(ITDFMutableStates.STATE_NAME_BACKGROUND_COLOR).also {
                            it.add(Keyframe.ofInt(progress, bgColor.toIntColor()))
                        }
                    }
                }

                if (transform is TDFTransformValue) {
                    // If evaluation does not give a TDFTransformValue, return@forEach skips only
                    // the rest of this frame; alpha and color were already added.
                    val transformValueList =
                        (if (transform.isFixed) transform.executedValue else transform.execute(ctx)) as? TDFTransformValue
                            ?: return@forEach
                    // Each transform part is added on its own, so translate may have frames at 0%
                    // and 100% while scale has only some. The padding step below fills those gaps.
                    // Only numValue of the length is taken.
                    transformValueList.translateX
                        ?.let { (if (it.isFixed) it.executedValue else it.execute(ctx)) as? TDFLengthUnitValue }
                        ?.let { translationX ->
                            getPropValueList(ITDFMutableStates.STATE_NAME_TRANSLATE_X).also {
                                it.add(Keyframe.ofFloat(progress, translationX.numValue.toFloat()))
                            }
                        }
                    transformValueList.translateY
                        ?.let { (if (it.isFixed) it.executedValue else it.execute(ctx)) as? TDFLengthUnitValue }
                        ?.let { translationY ->
                            getPropValueList(ITDFMutableStates.STATE_NAME_TRANSLATE_Y)?.also {
                                it.add(Keyframe.ofFloat(progress, translationY.numValue.toFloat()))
                            }
                        }
                    transformValueList.scaleX
                        ?.let { (if (it.isFixed) it.executedValue else it.execute(ctx)) as? Number }
                        ?.let { scaleX ->
                            getPropValueList(ITDFMutableStates.STATE_NAME_SCALE_X)?.also {
                                it.add(Keyframe.ofFloat(progress, scaleX.toFloat()))
                            }
                        }
                    transformValueList.scaleY
                        ?.let { (if (it.isFixed) it.executedValue else it.execute(ctx)) as? Number }
                        ?.let { scaleY ->
                            getPropValueList(ITDFMutableStates.STATE_NAME_SCALE_Y)?.also {
                                it.add(Keyframe.ofFloat(progress, scaleY.toFloat()))
                            }
                        }
                    transformValueList.rotate
                        ?.let { (if (it.isFixed) it.executedValue else it.execute(ctx)) as? String }
                        ?.let { rotateStr ->
                            var rotate = 0.0f
                            // Only a "deg" suffix is parsed, so "45deg" gives 45f. Any other unit
                            // or an unparsable number gives 0f, which is still recorded as a
                            // frame.
                            if (rotateStr.endsWith("deg")) {
                                rotate = rotateStr.substring(0, rotateStr.length - 3).toFloatOrNull() ?: 0f
                            }
                            getPropValueList(ITDFMutableStates.STATE_NAME_ROTATE)?.also {
                                it.add(Keyframe.ofFloat(progress, rotate))
                            }
                        }
                }
            }
            //兜底保护，在第一帧与最后一帧补上保护帧
            animatorValues.forEach { (propName, keyframes) ->
                val lostFirst = keyframes.all { it.fraction != 0.0f }
                val lostLast = keyframes.all { it.fraction != 1f }
                // Lists are never empty, because an entry is created only when a keyframe is
                // added. For example, with frames at 0.2 and 0.8 only, the 0.2 frame is copied to
                // fraction 0 and the 0.8 frame to 1, so values hold flat at both ends. In debug
                // builds trackFrameLost throws first, so the padding runs only in release.
                if (lostFirst || lostLast) {
                    trackFrameLost(lostFirst, lostLast, propName, animName, "UnknownCard")
                    //添加首尾保护帧
                    if (lostFirst) {
                        // The clone keeps the edge frame's value and type, and inserting at index
                        // 0 keeps the list ascending.
                        keyframes[0].clone().also {
                            it.fraction = 0.0f
                            keyframes.add(0, it)
                        }
                    }
                    if (lostLast) {
                        // After a front insert, the last element is still the original last frame.
                        keyframes[keyframes.size - 1].clone().also {
                            it.fraction = 1.0f
                            keyframes.add(it)
                        }
                    }
                }
            }

            //记录什么属性有变化，后续会用到
            val changedProps = hashSetOf<String>()
            //构造整个动画的Property
            val animPropertyValues = mutableListOf<PropertyValuesHolder>()
            // One holder per state name; changedProps ends up with exactly the same set of names
            // as the holders.
            animatorValues.forEach { (propName, keyframes) ->
                PropertyValuesHolder.ofKeyframe(propName, *keyframes.toTypedArray<Keyframe>())
                    .apply {
                        // ArgbEvaluator blends each color channel separately; plain int
                        // interpolation over the packed value would give wrong intermediate
                        // colors.
                        if (isColorProp(propName)) {
                            // 颜色属性的处理
                            setEvaluator(ArgbEvaluator())
                        }
                    }.also { propHolder ->
                        animPropertyValues.add(propHolder)
                        changedProps.add(propName)
                    }
            }
            //构造一个ValueAnimator，这个Animator只有keyframe关系，没有delay、duration、repeat等额外信息
            val animatorEngine =
                ValueAnimator.ofPropertyValuesHolder(*animPropertyValues.toTypedArray())

            // The padded keyframe map is passed along together with the animator.
            return TDFWrappedAnimator(animName, changedProps, animatorEngine, animatorValues)
        }


        /**
         * Maps a CSS timing function to an Interpolator. For cubic-bezier, the text between the
         * first "(" and the first ")" must split into exactly four numbers, e.g.
         * "cubic-bezier(0.1, 0.7, 1.0, 0.1)". A wrong count or a bad number falls through to ease.
         * Null, empty, unknown names and "ease" itself all give ease (.25, .1, .25, 1).
         */
        fun parseInterpolator(funcName: String?): Interpolator {
            val trimVal = (funcName ?: "").trim()
            if (trimVal.startsWith("cubic-bezier")) {
                val controlPoints =
                    trimVal.substringAfter("(", "").substringBefore(")", "")
                        .split(",").toTypedArray()
                if (controlPoints.size == 4) {
                    try {
                        return PathInterpolatorCompat.create(
                            controlPoints[0].trim().toFloat(),
                            controlPoints[1].trim().toFloat(),
                            controlPoints[2].trim().toFloat(),
                            controlPoints[3].trim().toFloat()
                        )
                    } catch (e: Exception) {
                        // A failure here is printed and the default ease is returned instead of
                        // throwing.
                        e.printStackTrace()
                    }
                }
            } else {
                when (trimVal) {
                    "ease-in" -> return PathInterpolatorCompat.create(.42f, 0f, 1f, 1f)
                    "ease-out" -> return PathInterpolatorCompat.create(0f, 0f, .58f, 1f)
                    "ease-in-out" -> return PathInterpolatorCompat.create(.42f, 0f, .58f, 1f)
                    "linear" -> return LinearInterpolator()
                }
            }
            //default ease
            return PathInterpolatorCompat.create(.25f, 0.1f, 0.25f, 1f)
        }
    }
}

/*
 * Declares the view properties an animation can drive, each set with a typed value, and the string
 * names for those properties; the keyframe builder and the helper that applies animated values
 * both key on these names.
 */
package com.tencent.tdf.core.animation

import android.graphics.drawable.Drawable

interface ITDFMutableStates {
    fun setTranslationX(translationX: Float)

    fun setTranslationY(translationY: Float)

    /**
     * 旋转，单位度
     */
    fun setRotation(rotation: Float)

    fun setScaleX(scaleX: Float)

    fun setScaleY(scaleY: Float)

    fun setBackgroundColor(color: Int)

    fun setShadow(shadowDrawable: Drawable?)

    fun setAlpha(alpha: Float)

    fun hasShadow(): Boolean

    /**
     * Each name is a PropertyValuesHolder property key in parse and a case label in
     * TDFMutableStateHelper.setStateValue.
     */
    companion object {
        const val STATE_NAME_TRANSLATE_X = "TranslateX"
        const val STATE_NAME_TRANSLATE_Y = "TranslateY"
        const val STATE_NAME_ROTATE = "Rotate"
        const val STATE_NAME_SCALE_X = "ScaleX"
        const val STATE_NAME_SCALE_Y = "ScaleY"
        const val STATE_NAME_BACKGROUND_COLOR = "BackgroundColor"
        const val STATE_NAME_SHADOW = "Shadow"
        const val STATE_NAME_OPACITY = "Opacity"
    }
}

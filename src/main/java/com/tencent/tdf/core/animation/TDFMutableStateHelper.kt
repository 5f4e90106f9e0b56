/*
 * Routes an animated value to the matching ITDFMutableStates setter by state name, using the same
 * names parse uses as property keys. Values are cast to Float, or to Int for background color.
 * Names without a case, such as shadow, are ignored, and a value of another type throws
 * ClassCastException.
 */
package com.tencent.tdf.core.animation

import androidx.annotation.UiThread

class TDFMutableStateHelper(
    private val mutableStates: ITDFMutableStates
) {

    @UiThread
    fun setStateValue(propName: String, animValue: Any?) {
        when (propName) {
            ITDFMutableStates.STATE_NAME_TRANSLATE_X -> mutableStates.setTranslationX((animValue as Float))
            ITDFMutableStates.STATE_NAME_TRANSLATE_Y -> mutableStates.setTranslationY((animValue as Float))
            ITDFMutableStates.STATE_NAME_ROTATE -> mutableStates.setRotation((animValue as Float))
            ITDFMutableStates.STATE_NAME_SCALE_X -> mutableStates.setScaleX((animValue as Float))
            ITDFMutableStates.STATE_NAME_SCALE_Y -> mutableStates.setScaleY((animValue as Float))
            ITDFMutableStates.STATE_NAME_BACKGROUND_COLOR -> mutableStates.setBackgroundColor((animValue as Int))
            ITDFMutableStates.STATE_NAME_OPACITY -> mutableStates.setAlpha((animValue as Float))
        }
    }


}

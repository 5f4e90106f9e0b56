/*
 * Shared layout settings for the pause ad. Margins and corner radius are converted from dp to
 * pixels when the object initializes. Animation settings and the 16:9 reference ratio, with its
 * 0.001 tolerance, are what the controller compares the player's aspect ratio against.
 */
package com.tencent.qqlive.mediaad.pause.fullpause

import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator
import com.tencent.qqlive.utils.AppUIUtils

object PauseAdUIParams {
    val MARGIN_LEFT = AppUIUtils.dip2px(16f)
    val MARGIN_RIGHT = AppUIUtils.dip2px(16f)
    val MARGIN_TOP = AppUIUtils.dip2px(30f)
    val MARGIN_BOTTOM = AppUIUtils.dip2px(20f)
    val CORNER_RADIUS = AppUIUtils.dip2px(12f)
    val ANIMATION_INTERPOLATOR: TimeInterpolator = AccelerateDecelerateInterpolator()
    const val ANIMATION_DURATION = 200
    const val FULL_PAUSE_STREAM_THRESHOLD = 0.001
    const val FULL_PAUSE_STREAM_RATIO = 16f / 9f
}

/*
 * Settings handed to the host by onStartShow: split type, animation interpolator and duration,
 * corner radius, layer type, container ratio and the layout manager. The controller passes them by
 * position, so their order matters.
 */
package com.tencent.qqlive.mediaad.pause.fullpause

import android.animation.TimeInterpolator

class QAdSplitControlParams(
    // AdSplitType
    var mSplitAdType: Int = 0, // 动效
    val mInterpolator: TimeInterpolator? = null,
    val mDuration: Int = 0, // 圆角
    val mRadius: Int = 0, // Layer : 视频上下
    val mSplitAdLayerType: Int = 0, //  控制容器比
    val mContainerRatio: Float = 0f,
    val iSplitAdMgr: ISplitAdMgr? = null
)

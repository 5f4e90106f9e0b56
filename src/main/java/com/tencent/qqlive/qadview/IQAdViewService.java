/*
 * Lets a host supply its own Lottie and image views: each factory method takes the standard
 * view-constructor arguments and returns an implementation of the matching interface.
 */
package com.tencent.qqlive.qadview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadview.image.IQAdImageView;
import com.tencent.qqlive.qadview.lottie.ILottieAnimationView;

public interface IQAdViewService {

    // 获取lottie view, 为了支持功能抽离，支持获取自定义的lottie view
    ILottieAnimationView getLottieView(Context context, AttributeSet attrs, int defStyleAttr);
    /**
     * 获取QadImageView，为了支持功能抽离，支持获取自定义的image view
     */
    IQAdImageView getQAdImageView(Context context, AttributeSet attrs, int defStyleAttr);
}

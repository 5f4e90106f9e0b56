/*
 * Holds one process-wide, replaceable IQAdViewService and forwards both factory calls to it,
 * returning null until init has supplied one. QAdImageView asks this singleton for its delegate
 * while it is being constructed, so init must run before such views are built.
 */
package com.tencent.qqlive.qadview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadview.image.IQAdImageView;
import com.tencent.qqlive.qadview.lottie.ILottieAnimationView;

/**
 * 这里放置各种各样的view service，QAdWidgetFeature支持了各种功能剥离
 */

public enum  QAdWidgetFeature implements IQAdViewService {
    INSTANCE;

    private IQAdViewService mViewService;

    @Override
    public ILottieAnimationView getLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        return mViewService != null ? mViewService.getLottieView(context, attrs, defStyleAttr) : null;
    }

    @Override
    public IQAdImageView getQAdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        return mViewService != null ? mViewService.getQAdImageView(context, attrs, defStyleAttr) : null;
    }

    public void init(IQAdViewService service) {
        mViewService = service;
    }

}

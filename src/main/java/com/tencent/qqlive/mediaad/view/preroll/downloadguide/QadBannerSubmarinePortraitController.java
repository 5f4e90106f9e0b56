/*
 * Portrait variant of the reward guide banner: it sits vertically centered at the right edge with
 * a 45 dp margin and fades its root view in from transparent over 500 ms with a ValueAnimator.
 * After the base class fills the guide views, it hides the title and subtitle when their text is
 * empty.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 潜航下载引导框(竖屏)
 */
public class QadBannerSubmarinePortraitController extends QAdRewardGuideBannerController {

    private static final String TAG = "QadBannerSubmarinePortraitController";

    public QadBannerSubmarinePortraitController(ViewGroup parentView, View clickExtraView) {
        super(parentView, clickExtraView);
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.rightMargin = QAdUIUtils.dip2px(45);
        return params;
    }

    /**
     * 显示广告引导View
     */
    @Override
    public void zoomIn() {
        if (isViewInValid()) {
            return;
        }

        QAdLog.i(TAG, "zoomIn");

        // Alpha is set to zero before the view becomes visible, so the first visible frame is
        // transparent rather than a flash at full opacity.
        mADGuideRootView.setAlpha(0);
        mADGuideRootView.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mADGuideRootView != null) {
                    // The animator yields boxed Float values running from 0 to 1, which go
                    // straight into the root's alpha.
                    mADGuideRootView.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void updateGuideView() {
        super.updateGuideView();

        // sub-title
        if (mSubTitleTxt != null) {
            // An empty view is set to GONE so it frees its space. For example, an empty subtitle
            // with a non-empty title leaves only the title showing.
            if (mSubTitleTxt.length() > 0) {
                mSubTitleTxt.setVisibility(View.VISIBLE);
            } else {
                mSubTitleTxt.setVisibility(View.GONE);
            }
        }

        // title
        if (mTitleTxt != null) {
            if (mTitleTxt.length() > 0) {
                mTitleTxt.setVisibility(View.VISIBLE);
            } else {
                mTitleTxt.setVisibility(View.GONE);
            }
        }
    }
}

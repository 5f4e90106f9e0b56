/*
 * Frame that keeps the player's shape: its width is the screen's shorter side and its height is
 * width / ratio plus 1 dp, 16:9 by default. Until layout params with a nonzero width exist, the
 * ratio is only stored and applied again on attach.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.mvvm.view.RatioListener;

public class ImitatePlayerRatioChangeView extends FrameLayout implements RatioListener {

    private float ratio = 16.0f / 9.0f;
    private boolean needsLayout = true;

    public ImitatePlayerRatioChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRatioChanged(float ratio) {
        // Zero or negative ratios are ignored and the previous ratio stays.
        if (ratio <= 0) {
            return;
        }
        this.ratio = ratio;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null || layoutParams.width == 0) {
            needsLayout = true;
            return;
        }
        layoutParams.width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        // For a 1080 px short side and 16/9: 1080 / 1.777… = 607.5, cut to 607, then 1 dp is
        // added.
        layoutParams.height = (int)((float)layoutParams.width / ratio);
        layoutParams.height += AppUtils.dpToPx(1.0f);
        setLayoutParams(layoutParams);
        needsLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (needsLayout) {
            onRatioChanged(ratio);
        }
    }
}

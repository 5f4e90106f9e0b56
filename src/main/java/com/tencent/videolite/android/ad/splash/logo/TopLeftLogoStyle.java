/*
 * Builds the same wrapped logo view as the bottom-left style but anchors it at the top left.
 * createLayoutParams gives a 103 by 28 dp box with a 14 dp left margin and no top margin.
 */
package com.tencent.videolite.android.ad.splash.logo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

/**
 * 左上角Logo
 */

public class TopLeftLogoStyle implements LogoStyle {

    @Override
    public View createView(Context context) {
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /* logo */
        ImageView splashBottomLogo = new ImageView(context);
        splashBottomLogo.setImageResource(R.drawable.i_);
        splashBottomLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashBottomLogo.setAdjustViewBounds(true);
        FrameLayout flLogo = new FrameLayout(context);
        // Only the wrapper gets the fixed-size params from createLayoutParams; the inner image
        // keeps wrap-content sizing inside it.
        flLogo.addView(splashBottomLogo, layoutParam);

        return flLogo;
    }

    /**
     * Gravity.LEFT rather than START keeps the logo on the left even in right-to-left layouts;
     * this annotation silences the lint warning about that choice.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        final int SPLASH_LOGO_WIDTH_SIZE = 103;
        final int SPLASH_LOGO_HEIGHT_SIZE = 28;
        final int LEFT_MARGIN = 14;
        int width = DensityUtils.dp2px(SPLASH_LOGO_WIDTH_SIZE);
        int height = DensityUtils.dp2px(SPLASH_LOGO_HEIGHT_SIZE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = DensityUtils.dp2px(LEFT_MARGIN);
        return lp;
    }
}

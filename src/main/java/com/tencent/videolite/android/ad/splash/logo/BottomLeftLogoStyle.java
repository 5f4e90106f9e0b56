/*
 * Builds a small logo image for the splash screen. createView wraps the logo drawable in a
 * FrameLayout, and createLayoutParams sizes that wrapper to 103 by 28 dp with 14 dp margins at the
 * bottom and left.
 */
package com.tencent.videolite.android.ad.splash.logo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

/**
 * 左下角Logo
 */
public class BottomLeftLogoStyle implements LogoStyle {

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
        // The wrapper, not the ImageView, is what the splash view receives, so the params from
        // createLayoutParams size and place the wrapper while the inner image keeps wrap-content
        // sizing.
        flLogo.addView(splashBottomLogo, layoutParam);

        return flLogo;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        final int SPLASH_LOGO_WIDTH_SIZE = 103;
        final int SPLASH_LOGO_HEIGHT_SIZE = 28;
        final int BOTTOM_MARGIN = 14;
        final int LEFT_MARGIN = 14;
        // Sizes and margins are written in dp and converted with DensityUtils.dp2px before they go
        // into the params.
        int width = DensityUtils.dp2px(SPLASH_LOGO_WIDTH_SIZE);
        int height = DensityUtils.dp2px(SPLASH_LOGO_HEIGHT_SIZE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtils.dp2px(BOTTOM_MARGIN);
        lp.leftMargin = DensityUtils.dp2px(LEFT_MARGIN);
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }
}

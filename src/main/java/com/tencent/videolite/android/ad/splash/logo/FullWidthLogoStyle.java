/*
 * Builds a white full-width panel for the bottom of the splash screen, with the main logo centered
 * near its top and a second icon centered on its bottom edge. createView and createLayoutParams
 * both scale from the current screen width against a 1080 px base width, so the panel height, logo
 * width and logo margin all change in step with the screen.
 */
package com.tencent.videolite.android.ad.splash.logo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

/**
 * 全宽Logo
 */
public class FullWidthLogoStyle implements LogoStyle {


    @Override
    public View createView(Context context) {
        final int screenWidth = DensityUtils.getScreenWidth();

        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(Color.WHITE);

        final int TOP_MARGIN = 288;
        final float TOP_MARGIN_SCALE_FACTOR = 0.18055555f;
        final float WIDTH_SCALE_FACTOR = 0.41666666f;

        // 上方的Logo
        ImageView ivIcon = new ImageView(context);
        ivIcon.setImageResource(R.drawable.i_);
        ivIcon.setAdjustViewBounds(true);
        // For a 1080 px screen the logo width is (int)(1080 * 0.41666666) = 449 px. Its height
        // follows the image's aspect ratio because bounds are adjusted.
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(((int) (screenWidth * WIDTH_SCALE_FACTOR)), ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // The int product is divided by a float. On a 1080 px screen, max_margin is 288 and the
        // top margin is (int)(288 * 0.18055555) = 51 px; on a 720 px screen they are 192 and 34.
        int max_margin = (int) (screenWidth * TOP_MARGIN / 1080f);
        int margins = (int) (max_margin * TOP_MARGIN_SCALE_FACTOR);
        iconLp.setMargins(0, margins, 0, 0);
        rootLayout.addView(ivIcon, iconLp);

        // 底部icon
        ImageView ivBottomIcon = new ImageView(context);
        ivBottomIcon.setImageResource(R.drawable.ki);
        ivBottomIcon.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams bottomIconLp = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomIconLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rootLayout.addView(ivBottomIcon, bottomIconLp);

        return rootLayout;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        final int bottomIconWidth = DensityUtils.getScreenWidth();
        final int TOP_MARGIN = 288;
        // Uses the same formula as max_margin in createView, so the panel is 288 px tall on a 1080
        // px screen and 192 px on a 720 px one, spanning the full width.
        int bottomViewHeight = (int) (bottomIconWidth * TOP_MARGIN / 1080f);
        FrameLayout.LayoutParams bottomViewLp = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, bottomViewHeight);
        bottomViewLp.gravity = Gravity.BOTTOM;
        return bottomViewLp;
    }
}

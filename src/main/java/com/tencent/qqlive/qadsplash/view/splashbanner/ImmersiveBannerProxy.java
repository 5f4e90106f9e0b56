/*
 * Builds the immersive splash action banner, a 54dp pill-shaped bar inset 25dp on each side and
 * pinned to the bottom of the parent layout, with the detail text and a small arrow image in a
 * centered row. initBannerView creates the views once checkParams() passes. updateLayoutBackground
 * paints the rounded, bordered background from the banner's color. updateLayoutPosition sets the
 * bottom margin, which depends on whether the splash is full screen, and getSkipLayoutBottomMargin
 * reports how much room the skip layout should leave for this banner.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class ImmersiveBannerProxy extends BaseBannerProxy {
    /**
     * Sizes are converted from dp to pixels once, when the instance is created.
     */
    private int bannerHeight = AdCoreUtils.dip2px(54);
    private String bannerColorBG = "#99000000";
    private String bannerColorBorder = "#28ffffff";
    private int bannerBorderWidth = AdCoreUtils.dip2px(1.5F);
    private int bannerMarginBottom = AdCoreUtils.dip2px(150);
    private int detailBannerMarginBottom = AdCoreUtils.dip2px(17);
    private int imageViewMarginLeft = AdCoreUtils.dip2px(13);

    public ImmersiveBannerProxy(Context context, @NonNull FrameLayout parentLayout, @NonNull SplashAdOrderInfo info) {
        super(context, parentLayout, info);
    }

    /**
     * 获取 splashFrameLayout 布局，距离底部的距离
     * 由于沉浸式是一个静态的 banner 条，因此单独设置高度
     * @param skipBottomMargin skip 布局距离底部的距离
     */
    private int getBannerBottomMargin(int skipBottomMargin) {
        // 沉浸式开屏
        if (isSplashFullScreen()) {
            // A full-screen splash uses a fixed 150dp offset and ignores the skip layout's margin.
            return bannerMarginBottom;
        } else {
            // Otherwise the banner sits 17dp above the skip margin: a skip margin of 71dp (54 +
            // 17, as getSkipLayoutBottomMargin returns) gives 88dp.
            return skipBottomMargin + detailBannerMarginBottom;
        }
    }

    @Override
    public int getSkipLayoutBottomMargin() {
        // Banner height plus the 17dp gap, so 54 + 17 = 71dp, converted to pixels.
        return bannerHeight + detailBannerMarginBottom;
    }


    @Override
    public void updateLayoutBackground() {
        // Nothing is drawn when there is no banner data or the color is empty. initBannerView sets
        // no background itself, so the layout then keeps its default.
        if (mSplashAdActionBanner != null && !TextUtils.isEmpty(mSplashAdActionBanner.bannerBgColor)) {
            int topRightRadius = AdCoreUtils.dip2px(50);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The server color string is parsed with bannerColorBG passed as the second argument.
            int color = ColorUtils.parseColor(mSplashAdActionBanner.bannerBgColor, bannerColorBG);
            gradientDrawable.setColor(color);
            // A zero dash width and gap give a solid 1.5dp border in the fixed translucent white.
            gradientDrawable.setStroke(bannerBorderWidth, Color.parseColor(bannerColorBorder), 0.0F, 0.0F);
            // A 50dp radius is more than half the 54dp height, so both ends come out fully
            // rounded.
            gradientDrawable.setCornerRadius(topRightRadius);
            mDetailLayout.setBackgroundDrawable(gradientDrawable);
        }
    }

    @Override
    public void updateLayoutPosition(int skipBottomMargin) {
        // Only the bottom margin changes; the 25dp side margins and bottom gravity set in
        // initBannerView stay as they are.
        int newBottomMargin = getBannerBottomMargin(skipBottomMargin);
        setBannerBottomMargin(newBottomMargin);
    }




    @Override
    public void initBannerView() {
        // Without valid parameters, no view is built or added to the parent.
        if (!checkParams()) {
            return;
        }

        int padding = AdCoreUtils.dip2px(25);

        // 设置bannerView
        mDetailLayout.setPadding(padding, 0, padding, 0);
        mDetailLayout.setGravity(Gravity.CENTER);

        // 将Text和ImageView封装在一个布局中
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The inner row wraps its content and is centered in the detail layout by the gravity set
        // above, so the text and arrow stay together in the middle of the bar.
        mDetailLayout.addView(linearLayout, linearLayoutParams);

        initDetailTextView(mDetailLayout);
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        detailParams.weight = 1;
        // The text goes first in the row with weight 1, and the 9x15dp arrow follows 13dp to its
        // right.
        linearLayout.addView(mDetailTextView, detailParams);

        initDetailImage(mDetailLayout);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(AdCoreUtils.dip2px(9), AdCoreUtils.dip2px(15));
        imageParams.leftMargin = imageViewMarginLeft;
        linearLayout.addView(imageView, imageParams);

        // 将 Detail Banner 放置会 parent 布局中
        int margin = AdCoreUtils.dip2px(25);
        // Full width minus 25dp on each side, a fixed 54dp height, at the bottom; the bottom
        // margin is left to updateLayoutPosition.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        bannerParams.leftMargin = margin;
        bannerParams.rightMargin = margin;
        bannerParams.gravity = Gravity.BOTTOM;
        mParentLayout.addView(mDetailLayout, bannerParams);
    }

}

/*
 * Builds a splash-ad action banner with a title line, a description line below it and an optional
 * animated arrow icon to the right. The constructor picks the banner height from the order's
 * banner data. initCustomView then lays out the views, and updateBannerText and
 * updateIconAnimation fill them from the same mSplashAdActionBanner. Pause and resume hide and
 * show the description view alongside whatever the superclass handles. Text sizes are kept in dp
 * and turned into pixels with AdCoreUtils.dip2px before they reach the surface views.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.BannerAnimation;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.ImageAnimationView;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.TextSurfaceView;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class DescHotAreaBannerSurfaceProxy extends HotAreaBannerSurfaceProxy {
    private static final String TAG = "[BannerProxy]DescHotAreaBannerSurfaceProxy";

    /**
     * Pixel sizes are computed once, when the class loads, from dp values through dip2px.
     */
    private static final int BANNER_TEXT_MARGIN = AdCoreUtils.dip2px(2);
    private static final int BANNER_BORDER_WIDTH = AdCoreUtils.dip2px(2);
    private static final int ICON_WH = AdCoreUtils.dip2px(40);
    private static final int BANNER_MARGIN_LR = AdCoreUtils.dip2px(24);

    //banner默认按钮文字
    private static final String BANNER_TEXT = "点击了解更多";

    //banner默认按钮文字的字体大小
    private static final int BANNER_TEXT_SIZE = 20;

    //banner描述文字
    private static final String DESC_TEXT = "跳转页面详情或第三方应用";

    //banner描述文字字体大小
    private static final int DESC_SIZE = 16;

    //banner描述文字颜色
    private static final String DESC_COLOR = "#ccffffff";

    /**
     * Default height of 70 dp, replaced in the constructor when the order supplies a positive
     * bannerHeight.
     */
    private int mBannerHeight = AdCoreUtils.dip2px(70);

    /**
     * Second text surface for the description line. It is created in the constructor after super
     * returns and is kept for the proxy's whole life.
     */
    private final TextSurfaceView mDescTextSurfaceView;

    public DescHotAreaBannerSurfaceProxy(@NonNull Context context, @NonNull FrameLayout parentContainer, @NonNull SplashAdOrderInfo splashAdOrderInfo) {
        super(context, parentContainer, splashAdOrderInfo);
        // The supplied height is halved before the dp conversion, so a bannerHeight of 140 gives
        // dip2px(70.0), the same as the default. Zero or negative values keep the default.
        if (checkParams() && mSplashAdActionBanner.bannerHeight > 0) {
            mBannerHeight = AdCoreUtils.dip2px(mSplashAdActionBanner.bannerHeight / 2.0F);
        }
        mDescTextSurfaceView = new TextSurfaceView(mContext);
    }

    @Override
    public int getBannerBorderWidth() {
        return BANNER_BORDER_WIDTH;
    }

    @Override
    public int getBannerHeight() {
        return mBannerHeight;
    }

    @Override
    public int getBannerMarginLeftRight() {
        return BANNER_MARGIN_LR;
    }

    @Override
    public void updateBannerText() {
        super.updateBannerText();
        updateBannerDescText();
    }

    @Override
    public void initCustomView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDetailLayout.addView(linearLayout, contentLayoutParams);

        initTextView(linearLayout);
        initImageView(linearLayout);
    }

    @Override
    public void updateIconAnimation() {
        // Does nothing when no icon view exists, which matches initImageView adding the icon only
        // when it is non-null.
        if (imageAnimationView == null) {
            return;
        }
        BannerAnimation bannerAnimation = null;
        // Only the first entry of bannerAnimationList is used. Any further entries are ignored.
        if (mSplashAdActionBanner != null && !AdCoreUtils.isEmpty(mSplashAdActionBanner.bannerAnimationList)) {
            bannerAnimation = mSplashAdActionBanner.bannerAnimationList.get(0);
        }
        String iconZipUrl = null;
        if (bannerAnimation != null) {
            iconZipUrl = bannerAnimation.iconZipUrl;
        }
        ArrayList<ImageAnimationView.ImageAniBitmap> bannerImageList = BannerIconUtil.getBannerImageList(iconZipUrl);
        // If the zip URL yields no frames, the 24 bundled arrow frames are used instead, so the
        // icon always has something to animate.
        if (AdCoreUtils.isEmpty(bannerImageList)) {
            imageAnimationView.setAnimationResource(getImageAniResourceList());
        } else {
            imageAnimationView.setAnimationBitmap(bannerImageList);
        }
        imageAnimationView.startAnimation();
    }

    @Override
    public void pauseBannerView() {
        super.pauseBannerView();
        // Clears what was drawn before hiding the view, so stale text is not left on screen while
        // paused.
        mDescTextSurfaceView.clearDraw();
        mDescTextSurfaceView.pauseVisibility();
    }

    @Override
    public void resumeBannerView() {
        super.resumeBannerView();
        // Only the visibility is restored here. Text and style stay as set earlier.
        mDescTextSurfaceView.setVisibility(View.VISIBLE);
    }

    private void initImageView(@NonNull LinearLayout linearLayout) {
        if (imageAnimationView != null) {
            LinearLayout.LayoutParams vipIconParams = new LinearLayout.LayoutParams(ICON_WH, ICON_WH);
            vipIconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            // Keeps a 3 dp gap between the icon and the banner's right edge.
            vipIconParams.rightMargin = AdCoreUtils.dip2px(3);
            linearLayout.addView(imageAnimationView, vipIconParams);
        }
    }

    private void initTextView(@NonNull LinearLayout linearLayout) {
        textSurfaceView.setText(BANNER_TEXT);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so
        // bannerTextColor must already hold a valid color here. The description overrides instead
        // go through ColorUtils with a fallback.
        textSurfaceView.setTextColor(Color.parseColor(bannerTextColor));
        textSurfaceView.setTextSize(AdCoreUtils.dip2px(BANNER_TEXT_SIZE));
        //初始化desc view
        mDescTextSurfaceView.setText(DESC_TEXT);
        // DESC_COLOR is in #AARRGGBB form, with the alpha byte first.
        mDescTextSurfaceView.setTextColor(Color.parseColor(DESC_COLOR));
        mDescTextSurfaceView.setTextSize(AdCoreUtils.dip2px(DESC_SIZE));

        LinearLayout textLayout = new LinearLayout(mContext);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        // With an icon, the texts are centered vertically but stay left-aligned next to the icon.
        // Without one, they are centered both ways in the banner.
        if (mShowIcon) {
            textLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textLayout.setGravity(Gravity.CENTER);
        }
        //set LinearLayout.LayoutParams
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The weight lets the text column take the row's remaining width while the icon keeps its
        // fixed ICON_WH size.
        textLayoutParams.weight = 1;
        linearLayout.addView(textLayout, textLayoutParams);

        // set text title
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.addView(textSurfaceView, textParams);

        // set text desc
        LinearLayout.LayoutParams descTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Spaces the description BANNER_TEXT_MARGIN below the title.
        descTextParams.topMargin = BANNER_TEXT_MARGIN;
        textLayout.addView(mDescTextSurfaceView, descTextParams);
    }

    private List<ImageAnimationView.ImageAniResource> getImageAniResourceList() {
        List<ImageAnimationView.ImageAniResource> imageAniResources = new ArrayList<>();
        // Each frame is shown for 41 time units. With 24 frames, one full pass is 24 × 41 = 984.
        long duration = 41;
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_00, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_01, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_02, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_03, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_04, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_05, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_06, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_07, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_08, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_09, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_10, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_11, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_12, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_13, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_14, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_15, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_16, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_17, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_18, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_19, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_20, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_21, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_22, duration));
        imageAniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_icon_right_arrow_23, duration));
        return imageAniResources;
    }

    /**
     * Applies each description field only when the order sets it (non-empty text or color,
     * positive size). Otherwise the defaults from initTextView stay in place.
     */
    public void updateBannerDescText() {
        if (mDescTextSurfaceView == null || mSplashAdActionBanner == null) {
            return;
        }
        //更新DescBanner的描述文字相关内容
        if (!TextUtils.isEmpty(mSplashAdActionBanner.bannerDescText)) {
            mDescTextSurfaceView.setText(mSplashAdActionBanner.bannerDescText);
        }
        if (!TextUtils.isEmpty(mSplashAdActionBanner.bannerDescColor)) {
            // DESC_COLOR is passed to ColorUtils.parseColor as the second argument, the fallback
            // for the supplied color string.
            mDescTextSurfaceView.setTextColor(ColorUtils.parseColor(mSplashAdActionBanner.bannerDescColor, DESC_COLOR));
        }
        if (mSplashAdActionBanner.bannerDescSize > 0) {
            mDescTextSurfaceView.setTextSize(AdCoreUtils.dip2px(mSplashAdActionBanner.bannerDescSize));
        }
        // Called after all setters, whether or not any of them changed something, so the surface
        // redraws with the final text, color and size.
        mDescTextSurfaceView.refresh();
    }

}

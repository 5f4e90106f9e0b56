/*
 * Builds and drives a splash-ad action banner: a rounded bar pinned to the bottom of the parent
 * layout, with text, an optional animated finger icon and an optional flash overlay, plus a
 * separate touch hot area that gets the same touch and click listeners. The constructor creates
 * every view with both containers hidden, and initBannerView then attaches them to mParentLayout.
 * updateLayoutPosition sizes the hot area and the banner's bottom margin, and the update methods
 * apply server colours and text. showBannerView starts the delayed background highlight and the
 * icon frames, then reveals the banner. Which optional views exist is fixed by the server banner
 * data read in the constructor.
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

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.BannerAnimation;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.FlashSurfaceView;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.HotAreaSurfaceView;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.ImageAnimationView;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.SplashBannerSurfaceView;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.TextSurfaceView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotAreaBannerSurfaceProxy extends BaseBannerProxy {

    private static final String TAG = "[BannerProxy]HotAreaBannerSurfaceProxy";

    private static final String BANNER_DEFAULT_TEXT = "点击这里，跳转详情页面";

    /**
     * Default bar height, used only when OVBQQSportsUtil.getBannerHeight() returns zero or less.
     */
    private int bannerHeight = AdCoreUtils.dip2px(60);
    /**
     * Fallback bottom margin, used only when neither the host override nor the server's
     * bannerMarginBottom is positive.
     */
    private int bannerMarginBottom = AdCoreUtils.dip2px(150);
    private int bannerMarginLeftRight = AdCoreUtils.dip2px(35);
    public int bannerPaddingLeftRight = AdCoreUtils.dip2px(23);
    public int bannerBGCorners = AdCoreUtils.dip2px(50);
    public String bannerColorBG = "#b2303030";// 背景色
    public String bannerColorBorder = "#4dffffff";// 边框色
    public int bannerBorderWidth = AdCoreUtils.dip2px(1);
    /**
     * Initial hot-area height given to its layout params in initBannerView; updateHotAreaLayout
     * replaces it with the server size.
     */
    public int hotAreaHeight = 0;
    public int iconImageWH = AdCoreUtils.dip2px(54);
    /**
     * Gap kept above the value passed into getBannerBottomMargin on non-full-screen splashes, and
     * added to the bar height for the skip button's offset.
     */
    private final int detailBannerMarginBottom = AdCoreUtils.dip2px(25);
    /**
     * Length in milliseconds of the background colour transition; the server's
     * bannerHighlightDuration is only the delay before it starts.
     */
    public long bannerHighlightColorDuration = 500;

    public HotAreaSurfaceView mDetailHotAreaView;
    public FrameLayout bannerFrameLayout;
    public SplashBannerSurfaceView bannerSurfaceView;
    public TextSurfaceView textSurfaceView;
    @Nullable
    public ImageAnimationView imageAnimationView;
    @Nullable
    private FlashSurfaceView mFlashSurfaceView;
    /**
     * True when the server asks for the icon, either through isShowIcon or through animation key
     * 0; only then is imageAnimationView created.
     */
    public boolean mShowIcon;

    public HotAreaBannerSurfaceProxy(Context context, FrameLayout parentLayout, SplashAdOrderInfo order) {
        // The optional views below read mSplashAdActionBanner as it stands once the base
        // constructor has run, so they must be created after super.
        super(context, parentLayout, order);
        mDetailHotAreaView = new HotAreaSurfaceView(mContext);
        mDetailHotAreaView.setBackgroundColor(SplashUtils.getSplashHotAreaBackgroundColor());
        mDetailHotAreaView.setVisibility(View.GONE);
        bannerFrameLayout = new FrameLayout(mContext);
        bannerFrameLayout.setVisibility(View.GONE);
        bannerSurfaceView = new SplashBannerSurfaceView(mContext);
        textSurfaceView = new TextSurfaceView(mContext);
        initImageAnimationView();
        initFlashSurfaceView();
    }

    /**
     * Returns 0 unless the host app is the sports app and the key holds an integer string; the
     * value is halved with integer division before dip conversion, so "121" becomes dip2px(60).
     * Any parse failure also gives 0.
     */
    private int getBannerConfigValue(String key) {
        if (!OVBQQSportsUtil.isHostAppQQSports()) {
            return 0;
        }
        if (QAdSplashConfig.sSplashBannerHashMap.get() != null && QAdSplashConfig.sSplashBannerHashMap.get().get(key) != null) {
            try {
                return AdCoreUtils.dip2px(Integer.valueOf(QAdSplashConfig.sSplashBannerHashMap.get().get(key)) / 2);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Builds a fresh list of 24 finger frames, each shown for 41 ms, so one pass through the
     * frames takes 984 ms.
     */
    private List<ImageAnimationView.ImageAniResource> getImageAniResourceList() {
        List<ImageAnimationView.ImageAniResource> aniResources = new ArrayList<>();
        long aniDuration = 41;
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_1, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_2, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_3, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_4, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_5, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_6, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_7, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_8, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_9, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_10, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_11, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_12, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_13, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_14, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_15, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_16, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_17, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_18, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_19, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_20, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_21, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_22, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_23, aniDuration));
        aniResources.add(new ImageAnimationView.ImageAniResource(R.drawable.splash_banner_icon_finger_24, aniDuration));
        return aniResources;
    }


    public int getBannerBorderWidth() {
        return bannerBorderWidth;
    }

    /**
     * Precedence is the host override if positive, then half the server value in dip, then the
     * 150dp default. For a non-full-screen splash the result is raised to at least layoutHeight
     * plus 25dp. For example, a server value of 200 gives dip2px(100); if layoutHeight + 25dp
     * exceeds that, the larger sum is returned.
     */
    public int getBannerBottomMargin(int layoutHeight) {
        int bannerMarginBottom = OVBQQSportsUtil.getBannerMarginBottom();
        if (bannerMarginBottom > 0) {
            return bannerMarginBottom;
        }
        int bannerHeight = mSplashAdActionBanner != null && mSplashAdActionBanner.bannerMarginBottom > 0 ? AdCoreUtils.dip2px(mSplashAdActionBanner.bannerMarginBottom / 2) : this.bannerMarginBottom;
        if (isSplashFullScreen()) {
            return bannerHeight;
        }
        //非全屏时，marginBottom至少为传入高度加上间距
        layoutHeight += detailBannerMarginBottom;
        if (bannerHeight < layoutHeight) {
            bannerHeight = layoutHeight;
        }
        return bannerHeight;
    }

    /**
     * The host override wins only when positive; zero or negative falls back to the 60dp default.
     */
    public int getBannerHeight() {
        int bannerHeight = OVBQQSportsUtil.getBannerHeight();
        if (bannerHeight > 0) {
            return bannerHeight;
        }
        return this.bannerHeight;
    }

    public int getBannerMarginLeftRight() {
        int bannerMarginLeftRight = OVBQQSportsUtil.getMarginLeftRight();
        if (bannerMarginLeftRight > 0) {
            return bannerMarginLeftRight;
        }
        return this.bannerMarginLeftRight;
    }

    @Override
    public String getBannerDefaultText() {
        return BANNER_DEFAULT_TEXT;
    }

    @Override
    public int getSkipLayoutBottomMargin() {
        // Keeps the skip control above the bar by the bar height plus the same 25dp gap.
        return getBannerHeight() + detailBannerMarginBottom;
    }

    /**
     * Only action type 2 gets text here: bannerText if the app link is valid and the app can be
     * opened, otherwise uninstallBannerText. Any other type returns null. It dereferences
     * mSplashAdActionBanner without a check, so callers must ensure it is non-null, as
     * updateBannerText does.
     */
    private String getSplashAdActionBannerText() {
        if (mSplashAdOrderInfo.splashActionType == 2) {
            if (SplashUtils.isOpenAppValid(mSplashAdOrderInfo) && SplashUtils.checkAppCanBeOpen(mSplashAdOrderInfo, mContext)) {
                return mSplashAdActionBanner.bannerText;
            }
            return mSplashAdActionBanner.uninstallBannerText;
        }
        return null;

    }

    /**
     * The flash overlay exists only when the server animation map has key 1. It shares the bar's
     * corner radius and default background colour so that it lines up with the bar.
     */
    private void initFlashSurfaceView() {
        if (mSplashAdActionBanner != null && mSplashAdActionBanner.bannerAnimationList != null && mSplashAdActionBanner.bannerAnimationList.containsKey(1)) {
            mFlashSurfaceView = new FlashSurfaceView(mContext);
            mFlashSurfaceView.setBackgroundCornerRadius(bannerBGCorners);
            mFlashSurfaceView.setBackgroundColor(ColorUtils.parseColor(bannerColorBG));
        }
    }

    private void initImageAnimationView() {
        mShowIcon = (mSplashAdActionBanner != null && mSplashAdActionBanner.isShowIcon)
                || (mSplashAdActionBanner != null && mSplashAdActionBanner.bannerAnimationList != null
                && mSplashAdActionBanner.bannerAnimationList.containsKey(0));
        if (mShowIcon) {
            imageAnimationView = new ImageAnimationView(mContext);
        }
    }

    /**
     * Does nothing if checkParams fails, so no view is attached. In a FrameLayout, later children
     * draw on top: the background surface first, then the text row, then the flash overlay above
     * it. Both the hot area and the bar start with GONE visibility and bottom gravity, waiting for
     * updateLayoutPosition and showBannerView.
     */
    @Override
    public void initBannerView() {
        if (!checkParams()) {
            return;
        }
        int hotAreaHeight = this.hotAreaHeight;
        FrameLayout.LayoutParams hotAreaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hotAreaHeight);
        hotAreaParams.gravity = Gravity.BOTTOM;
        mParentLayout.addView(mDetailHotAreaView, hotAreaParams);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight());
        bannerParams.leftMargin = getBannerMarginLeftRight();
        bannerParams.rightMargin = getBannerMarginLeftRight();
        bannerParams.gravity = Gravity.BOTTOM;
        mParentLayout.addView(bannerFrameLayout, bannerParams);
        FrameLayout.LayoutParams bannerSurfaceParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The surface fills the bar and paints its rounded background and border, which
        // updateLayoutBackground sets.
        bannerFrameLayout.addView(bannerSurfaceView, bannerSurfaceParams);
        mDetailLayout.setPadding(bannerPaddingLeftRight, 0, bannerPaddingLeftRight, 0);
        mDetailLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight());
        bannerFrameLayout.addView(mDetailLayout, layoutParams);
        if (mFlashSurfaceView != null) {
            FrameLayout.LayoutParams flashLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerFrameLayout.addView(mFlashSurfaceView, flashLayoutParams);
        }
        initCustomView();
    }

    /**
     * The row wraps its content and is centred in mDetailLayout. The text takes the remaining
     * weight and the 54dp icon, if present, sits 7dp to its right. The text starts as the default
     * string and uses base-class size and colour until updateBannerText overrides them.
     */
    public void initCustomView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDetailLayout.addView(linearLayout, linearLayoutParams);
        textSurfaceView.setTextSize(AdCoreUtils.dip2px(bannerTextSize));
        textSurfaceView.setTextColor(Color.parseColor(bannerTextColor));
        textSurfaceView.setText(getBannerDefaultText());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        linearLayout.addView(textSurfaceView, textParams);

        if (imageAnimationView != null) {
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(iconImageWH, iconImageWH);
            imageViewParams.leftMargin = AdCoreUtils.dip2px(7);
            linearLayout.addView(imageAnimationView, imageViewParams);
        }
    }

    @Override
    public void pauseBannerView() {
        // Each surface is cleared and then given pauseVisibility; the optional icon and flash
        // views are handled only if they were created.
        bannerSurfaceView.clearDraw();
        textSurfaceView.clearDraw();
        bannerSurfaceView.pauseVisibility();
        textSurfaceView.pauseVisibility();
        if (imageAnimationView != null) {
            imageAnimationView.clearDraw();
            imageAnimationView.pauseVisibility();
        }
        if (mFlashSurfaceView != null) {
            mFlashSurfaceView.clearDraw();
            mFlashSurfaceView.pauseVisibility();
        }
    }

    @Override
    public void resumeBannerView() {
        // Sets plain VISIBLE on each view that pauseBannerView paused.
        bannerSurfaceView.setVisibility(View.VISIBLE);
        textSurfaceView.setVisibility(View.VISIBLE);
        if (imageAnimationView != null) {
            imageAnimationView.setVisibility(View.VISIBLE);
        }
        if (mFlashSurfaceView != null) {
            mFlashSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBannerBottomMargin(int bannerMarginBottom) {
        // Has an effect only after initBannerView has attached the bar; before that the params are
        // null and the call is ignored. The existing params object is changed in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerFrameLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = bannerMarginBottom;
        }
    }

    @Override
    public void setOnTouchOnClickListener(View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        super.setOnTouchOnClickListener(onTouchListener, onClickListener);
        // The hot area gets the same listeners as the base view, so a touch on either area
        // triggers the same action.
        mDetailHotAreaView.setOnTouchListener(onTouchListener);
        mDetailHotAreaView.setOnClickListener(onClickListener);
    }

    @Override
    public void showBannerView() {
        // The animations are set up before the bar is made visible and before the base class
        // finishes showing it.
        updateBannerBgColorAnimation();
        updateIconAnimation();
        bannerFrameLayout.setVisibility(View.VISIBLE);
        super.showBannerView();
    }

    private void updateBannerBgColorAnimation() {
        // Skips when there is no highlight colour or the delay is negative; a delay of 0 starts
        // the transition on the next posted run.
        if (mSplashAdActionBanner == null || TextUtils.isEmpty(mSplashAdActionBanner.bannerHighlightColor)
                || mSplashAdActionBanner.bannerHighlightDuration < 0) {
            return;
        }
        // Both colours fall back to the default background when the server string does not parse;
        // if they end up equal, no animation is scheduled.
        final int fromColor = ColorUtils.parseColor(mSplashAdActionBanner.bannerBgColor, bannerColorBG);
        final int toColor = ColorUtils.parseColor(mSplashAdActionBanner.bannerHighlightColor, bannerColorBG);
        if (fromColor != toColor) {
            // Posting on the surface view ties the delayed start to that view's message queue.
            bannerSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bannerSurfaceView.setBackgroundColorAnimation(fromColor, toColor, bannerHighlightColorDuration);
                    bannerSurfaceView.startBackgroundColorAnimation();
                }
            }, mSplashAdActionBanner.bannerHighlightDuration);
        }
    }

    @Override
    public void updateBannerText() {
        // Text is overwritten in order of priority: default, then server bannerText, then the
        // action-type text from getSplashAdActionBannerText. For action type 2 with the app not
        // installed, a non-empty uninstallBannerText replaces bannerText. Colour and size change
        // only when the server supplies them. The host hook runs last, before the redraw.
        if (textSurfaceView != null && mSplashAdActionBanner != null) {
            if (!TextUtils.isEmpty(mSplashAdActionBanner.bannerText)) {
                textSurfaceView.setText(mSplashAdActionBanner.bannerText);
            }
            String bannerText = getSplashAdActionBannerText();
            if (!TextUtils.isEmpty(bannerText)) {
                textSurfaceView.setText(bannerText);
            }
            if (!TextUtils.isEmpty(mSplashAdActionBanner.bannerTextColor)) {
                textSurfaceView.setTextColor(ColorUtils.parseColor(mSplashAdActionBanner.bannerTextColor, bannerTextColor));
            }
            if (mSplashAdActionBanner.bannerTextSize > 0) {
                textSurfaceView.setTextSize(AdCoreUtils.dip2px(mSplashAdActionBanner.bannerTextSize));
            }
            OVBQQSportsUtil.setTextView(textSurfaceView);
            textSurfaceView.refresh();
        }
    }

    /**
     * Server sizes are halved and converted from dip. When the hot area's own bottom margin is
     * below serverBottomMargin, its height shrinks by the gap so its top edge stays put. For
     * example, at density 1, height 200 and margin 100 give 100px and 50px; with
     * serverBottomMargin 80 the result is height 70 at margin 80. Otherwise the hot area's margin
     * is used. On full screen the floor is 0.
     */
    public void updateHotAreaLayout(int serverBottomMargin) {
        if (isSplashFullScreen()) {
            serverBottomMargin = 0;
        }
        // Any negative server value leaves the hot area hidden and unsized.
        if (mSplashAdActionBanner != null && mSplashAdActionBanner.hotAreaHeight >= 0 && mSplashAdActionBanner.hotAreaMarginBottom >= 0 && mSplashAdActionBanner.hotAreaMarginLeftRight >= 0) {
            int hotAreaMarginLeftRight = AdCoreUtils.dip2px(mSplashAdActionBanner.hotAreaMarginLeftRight / 2);
            int hotAreaHeight = AdCoreUtils.dip2px(mSplashAdActionBanner.hotAreaHeight / 2);
            int hotAreaMarginBottom = AdCoreUtils.dip2px(mSplashAdActionBanner.hotAreaMarginBottom / 2);
            if (hotAreaMarginBottom < serverBottomMargin) {
                hotAreaHeight -= (serverBottomMargin - hotAreaMarginBottom);

            } else {
                serverBottomMargin = hotAreaMarginBottom;
            }
            // Width comes from the screen width minus both side margins. The params are applied
            // only if width and height stay positive, so an over-shrunk hot area stays hidden.
            int width = QADUtil.sWidth - 2 * hotAreaMarginLeftRight;
            QAdLog.i(TAG, "updateHotAreaLayout：width: " + width + ", height: " + hotAreaHeight + ", serverBottomMargin: " + serverBottomMargin);
            if (width > 0 && hotAreaHeight > 0 && serverBottomMargin >= 0) {
                // Expects initBannerView to have attached the hot area, so its params are
                // FrameLayout params; they are changed in place before the view is made visible.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDetailHotAreaView.getLayoutParams();
                layoutParams.height = hotAreaHeight;
                layoutParams.bottomMargin = serverBottomMargin;
                layoutParams.leftMargin = hotAreaMarginLeftRight;
                layoutParams.rightMargin = hotAreaMarginLeftRight;
                mDetailHotAreaView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateIconAnimation() {
        if (imageAnimationView != null) {
            // A new frame list is supplied on every call before the animation starts.
            imageAnimationView.setAnimationResource(getImageAniResourceList());
            imageAnimationView.startAnimation();
        }
    }

    @Override
    public void updateLayoutBackground() {
        // Nothing changes unless the server sends a background colour; an unparsable one falls
        // back to the default. The corner radius, border width and border colour are always the
        // local defaults.
        if (mSplashAdActionBanner != null && !TextUtils.isEmpty(mSplashAdActionBanner.bannerBgColor)) {
            bannerSurfaceView.setBackgroundColor(ColorUtils.parseColor(mSplashAdActionBanner.bannerBgColor, bannerColorBG));
            bannerSurfaceView.setBackgroundCornerRadius(bannerBGCorners);
            bannerSurfaceView.setBorderWidth(getBannerBorderWidth());
            bannerSurfaceView.setBorderColor(Color.parseColor(bannerColorBorder));
            bannerSurfaceView.refresh();
        }
    }

    @Override
    public void updateLayoutPosition(int bannerMarginBottom) {
        //先更新热区布局，再设置banner底部间距
        updateHotAreaLayout(bannerMarginBottom);
        // The same input acts as the hot area's minimum bottom margin and as the floor for the
        // banner's margin, which also adds the 25dp gap when not full screen.
        setBannerBottomMargin(getBannerBottomMargin(bannerMarginBottom));
    }
}

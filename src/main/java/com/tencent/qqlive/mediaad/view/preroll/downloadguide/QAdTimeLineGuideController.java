/*
 * Drives a pre-roll guide banner with a top strip, which shows either a countdown or a pendant
 * image, above a white card holding an action button. initViews() finds the views once, and
 * initViewState() fills them from the link info's time-line banner data, painting the top strip, a
 * fading gradient layer and the button with one theme color. The countdown is measured from a
 * recorded request time that both checkNeedShow() and startCountDownload() read, so an expired
 * banner is not shown and a running one calls zoomOut() when it ends. zoomIn() and zoomOut() scale
 * and fade the root view about its bottom-right corner over 500 ms, and detach() stops the
 * countdown and drops the recorded time.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTimeLineBannerInfo;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.timer.TimeLineCountDownUtil;
import com.tencent.qqlive.util.timer.TimeLineRequestTimeRecorder;
import com.tencent.qqlive.utils.Utils;

/**
 * 带倒计时的时间轴引导框
 */
public class QAdTimeLineGuideController extends BannerAdBaseController {

    private static final String TAG = "QAdTimeLineGuideController";

    /**
     * Corner radius in dp shared by the top strip, the gradient layer and the white card, so their
     * rounded edges line up.
     */
    private static final int CORNER_SIZE                = 8;
    /**
     * Starting alpha of the theme-color gradient: 0x33 is 51 out of 255, about 20% opacity.
     */
    private static final int GRADIENT_ALPHA             = 0x33;

    private       TXImageView       mTopPendantView;  // 顶部投放的图标
    private       TextView          mCountDownTv;     // 倒计时
    private       TextView          mCustomTv;        // 顶部标题
    /**
     * Created only when initViewState() takes the countdown branch with a positive countDownTime;
     * otherwise it stays null, which detach() checks.
     */
    private       TimeLineCountDownUtil mCountDownUtil; // 倒计时工具

    private       TXImageView       mActivityLogoView; // 活动投放的LOGO
    private       TXImageView       mActionIcon;  // 按钮图标
    private       View              mBannerTopLayout;    // top
    private       View              mBannerBottomLayout; // bottom

    public QAdTimeLineGuideController(ViewGroup parentView, View clickExtraView) {
        super(parentView, clickExtraView);
    }

    /**
     * A non-empty actionButtonInfo title replaces the passed text, and a non-empty iconUrl turns
     * on the icon. Without an icon URL, the icon is hidden and the base class handles the text.
     * With one, the icon loads from the URL together with a resource id, and the text is set
     * directly.
     */
    @Override
    public void updateDownloadButton(String text) {
        // Returns before anything is done, text included, when initViews() has not found the icon
        // view.
        if (mActionIcon == null) return;

        String      finalText = text;
        String      iconUrl   = "";

        AdCustomActionButtonInfo info = null;
        if (mAdLinkInfo != null) {
            info = mAdLinkInfo.actionButtonInfo;
        }

        if (info != null) {
            if (!TextUtils.isEmpty(info.title)) {
                finalText = info.title;
            }

            if (!TextUtils.isEmpty(info.iconUrl)) {
                iconUrl = info.iconUrl;
            }
        }

        if (TextUtils.isEmpty(iconUrl)) {  // 图标为空直接走基类逻辑
            mActionIcon.setVisibility(View.GONE);
            super.updateDownloadButton(finalText);
            return;
        }

        if (mDownloadBtn == null) return;

        int iconResId = mIconResId;
        // For a mini-game order, the resource id switches to the mini-program drawable and an
        // empty text falls back to a fixed label. For example, text "" with title "" ends as that
        // label, while a non-empty title is kept.
        if (QADInsideDataHelper.isMiniGame(mAdOrderItem)) {  // 小游戏需要兼容小游戏的icon和文案
            iconResId = R.drawable.ad_detail_tips_miniprograme_bannel;
            if (TextUtils.isEmpty(finalText)) {
                finalText = "进入小游戏";
            }
        }
        mActionIcon.updateImageView(iconUrl, iconResId);
        mDownloadBtn.setText(finalText);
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
        mParentView.setVisibility(View.VISIBLE);
        // The root stays invisible until onAnimationStart, so it never shows at full size before
        // the scale-up begins.
        mADGuideRootView.setVisibility(View.INVISIBLE);

        //引导区域动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.24827586f, 1f, 0.24827586f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        // AnimationSet(true) makes scale and fade share one duration and interpolator. Both pivot
        // at 1.0 of the view's own width and height, the bottom-right corner, matching the
        // banner's END|BOTTOM gravity.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mADGuideRootView.setVisibility(View.VISIBLE);
            }
        });
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(animationSet);
    }

    /**
     * 隐藏广告引导View
     */
    @Override
    public void zoomOut() {
        if (isViewInValid()) {
            return;
        }

        QAdLog.i(TAG, "zoomOut");

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.24827586f, 1f, 0.24827586f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEventListener != null) {
                    QAdLog.i(TAG, "zoomOut onExitAnimationEnd");
                    mEventListener.onExitAnimationEnd();
                }
                // A view animation without fillAfter drops its transform when it ends, so the root
                // is made invisible here to keep it from snapping back to full size and opacity.
                if (mADGuideRootView != null) mADGuideRootView.setVisibility(View.INVISIBLE);
            }
        });
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(animationSet);
    }

    @Override
    public boolean checkNeedShow() {
        // Shows unless the countdown has run out. With no banner info or a non-positive
        // countDownTime, isAlreadyExpired() is false, so the banner shows.
        return !isAlreadyExpired();
    }

    @Override
    public FrameLayout.LayoutParams getBannerLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the banner to the bottom-end corner, where the zoom animations pivot.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.bottomMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_BOTTOM;
        params.rightMargin = BannerAdUIParam.DOWNLOAD_GUIDE_MARGIN_RIGHT;
        return params;
    }

    @Override
    public void detach() {
        super.detach();
        // Ends the countdown started in startCountDownload(), then removes this banner info's
        // entry from the request-time recorder that isAlreadyExpired() and startCountDownload()
        // read.
        if (mCountDownUtil != null) mCountDownUtil.destroy();
        if (mAdLinkInfo != null) {
            TimeLineRequestTimeRecorder.remove(mAdLinkInfo.timeLineBannerInfo);
        }
    }

    @Override
    public void initViews() {
        // Read before super.initViews() so that the flag's value from before this call decides.
        // The lookups and styling below run only when the controller was not yet initialized and a
        // root view exists.
        boolean needInit = !mIsInitialized;
        super.initViews();
        if (mADGuideRootView == null || !needInit) return;
        mTopPendantView = mADGuideRootView.findViewById(R.id.pendant_image);
        mCustomTv       = mADGuideRootView.findViewById(R.id.banner_top_title);
        mCountDownTv    = mADGuideRootView.findViewById(R.id.banner_top_count_tv);
        mBannerTopLayout = mADGuideRootView.findViewById(R.id.banner_top_layout);
        mActivityLogoView = mADGuideRootView.findViewById(R.id.banner_top_logo);
        mActionIcon = mADGuideRootView.findViewById(R.id.action_btn_icon);
        mBannerBottomLayout = mADGuideRootView.findViewById(R.id.download_guide_content_bg);
        // Must come after the lookups, since initViewState() dereferences every view found above.
        initViewState();
    }

    private void initViewState() {
        AdTimeLineBannerInfo bannerInfo = mAdLinkInfo != null ? mAdLinkInfo.timeLineBannerInfo : null;
        // With no time-line banner info, the views keep their layout defaults.
        if (bannerInfo == null) return;
        // 如果投放pendantIconUrl为空直接使用倒计时
        if (TextUtils.isEmpty(bannerInfo.pendantIconUrl)) {
            // An empty pendant URL selects the countdown text. Otherwise the pendant image
            // replaces it and no countdown starts, so mCountDownUtil stays null.
            mTopPendantView.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.VISIBLE);
            startCountDownload(bannerInfo);
        } else { // 否则显示贴纸图片
            mCountDownTv.setVisibility(View.GONE);
            mTopPendantView.setVisibility(View.VISIBLE);
            mTopPendantView.setImageURI(bannerInfo.pendantIconUrl);
        }

        // FIT_XY stretches the logo to the view's bounds regardless of its aspect ratio.
        mActivityLogoView.updateImageView(bannerInfo.bannerLogoUrl, ScalingUtils.ScaleType.FIT_XY, 0);
        mCustomTv.setText(bannerInfo.bannerTitle);
        mBannerTopLayout.setBackground(createBannerTopDrawable());
        mBannerBottomLayout.setBackground(createGradientDrawable());
        mADGuideContentView.setBackground(createBannerBottomDrawable());

        // mDownloadLayout and mADGuideContentView come from the base class; the button gets the
        // same theme color as the top strip.
        mDownloadLayout.setBackground(createActionButtonDrawable());
    }

    /**
     * Returns bannerColor as parsed by Color.parseColor, such as "#FF6600". A missing banner info,
     * or any exception thrown while parsing, falls back to getDefaultColor().
     */
    private int getThemeColor() {
        AdTimeLineBannerInfo bannerInfo = mAdLinkInfo != null ? mAdLinkInfo.timeLineBannerInfo : null;
        if (bannerInfo == null) {
            return getDefaultColor();
        }

        String     color = bannerInfo.bannerColor;
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            QAdLog.d(TAG, "e=" + e.getMessage());
        }

        return getDefaultColor();
    }

    /**
     * 顶部的背景
     *
     * @return
     */
    private Drawable createBannerTopDrawable() {
        PaintDrawable drawable = new PaintDrawable(getThemeColor());
        int               dp8 = QAdUIUtils.dip2px(CORNER_SIZE);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded and the strip sits flush on the card below.
        drawable.setCornerRadii(new float[] {dp8, dp8, dp8, dp8, 0, 0, 0, 0});
        return drawable;
    }

    private Drawable createActionButtonDrawable() {
        PaintDrawable drawable = new PaintDrawable(getThemeColor());
        // 800 dp converted to px is far larger than the button's height, so the ends come out
        // fully rounded.
        int               dp8 = QAdUIUtils.dip2px(100 * 8);
        drawable.setCornerRadii(new float[] {dp8, dp8, dp8, dp8, dp8, dp8, dp8, dp8});
        return drawable;
    }

    /**
     * 创建底部的渐变色背景
     *
     * @return
     */
    private Drawable createGradientDrawable() {
        int dp8 = QAdUIUtils.dip2px(CORNER_SIZE); //底部要和白色层的圆角半径大小对齐
        int               initColor = getThemeColor();
        int               red = Color.red(initColor);
        int               green = Color.green(initColor);
        int               blue = Color.blue(initColor);

        // Example: theme 0xFFFF6600 yields start 0x33FF6600 and end 0x00FF6600, the same hue
        // fading from about 20% opacity to transparent along the top-left to bottom-right
        // diagonal.
        int startColor = Color.argb(GRADIENT_ALPHA ,red, green, blue);
        int endColor   = Color.argb(0 ,red, green, blue);
        final int[] colors = new int[] {startColor, endColor};
        final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);//左上到右下的线性渐变
        gradientDrawable.setCornerRadius(dp8);
        return gradientDrawable;
    }

    private int getDefaultColor() {
        // Falls back to the light action-button color resource when there is no action button
        // info, when its bgColor is empty, or when the adapter maps it to null.
        if (mActionButtonInfo == null || TextUtils.isEmpty(mActionButtonInfo.bgColor)) {
            return Utils.getColor(R.color.ad_action_button_light_color);
        }
        Integer color = QADExtraServiceAdapter.getMappingColorValueInt(mActionButtonInfo.bgColor);
        if (color != null) {
            return color;
        }

        return Utils.getColor(R.color.ad_action_button_light_color);
    }

    /**
     * 底部白色背景
     *
     * @return
     */
    private Drawable createBannerBottomDrawable() {
        // White card with all four corners rounded by CORNER_SIZE; the gradient layer uses the
        // same radius to match it.
        PaintDrawable drawable = new PaintDrawable(Color.WHITE);
        int                   dp8 = QAdUIUtils.dip2px(CORNER_SIZE);
        drawable.setCornerRadii(new float[] {dp8, dp8, dp8, dp8, dp8, dp8, dp8, dp8});
        return drawable;
    }

    private boolean isAlreadyExpired() {
        AdTimeLineBannerInfo bannerInfo = mAdLinkInfo != null ? mAdLinkInfo.timeLineBannerInfo : null;
        // No banner info or a non-positive countDownTime means there is no deadline, so the banner
        // never expires.
        if (bannerInfo == null || bannerInfo.countDownTime <= 0) {
            return false;
        }
        long        startTime = TimeLineRequestTimeRecorder.getRequestTime(bannerInfo);
        // The recorder returns -1 when no request time is known; counting from now then makes the
        // banner not expired.
        if (startTime == -1) {
            startTime = SystemClock.elapsedRealtime();
        }

        long currentTime = SystemClock.elapsedRealtime();
        // Times are elapsedRealtime milliseconds. Example: a request at 10,000 with countDownTime
        // 5,000 gives an end of 15,000, so at 16,000 the banner is expired and at 14,000 it is
        // not.
        long endTime     = startTime + bannerInfo.countDownTime;
        boolean ret = endTime <= currentTime;
        if (ret) {
            QAdLog.i(TAG, "isAlreadyExpired=" + "true");
        }
        return ret;
    }

    private void startCountDownload(AdTimeLineBannerInfo bannerInfo) {
        // Without a positive countdown, the text is hidden and no timer is created.
        if (bannerInfo == null || bannerInfo.countDownTime <= 0) {
            mCountDownTv.setVisibility(View.GONE);
            return;
        }
        long startTime = TimeLineRequestTimeRecorder.getRequestTime(bannerInfo);
        if (startTime == -1) {
            startTime = SystemClock.elapsedRealtime();
        }
        // Counting from the recorded request time, not from display time, keeps the shown
        // remaining time in step with isAlreadyExpired().
        mCountDownUtil = new TimeLineCountDownUtil(bannerInfo.countDownTime, startTime);
        mCountDownUtil.setCountDownListener(new TimeLineCountDownUtil.TimeLineCountDownListener() {
            @Override
            public void onTick(String humanReadableTime) {
                if (mCountDownTv != null) mCountDownTv.setText(humanReadableTime);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the banner hides itself with the exit animation.
                zoomOut();
            }
        });
        mCountDownUtil.start();
    }

}

/*
 * Extends the hot-area banner surface with a slide-up gesture. It adds an animated up-arrow icon
 * above the banner, a text row in the detail layout, and a full-size SlideGestureBannerProxyView
 * over the parent. The caller's click and touch listeners are stored and attached to the banner
 * frame. Gesture touches go to the same touch listener, and a successful gesture tags the detail
 * hot-area view with KEY_SLIDE and then calls the click listener with that view. The arrow and
 * gesture view stay hidden until showBannerView, and updateLayoutPosition places the arrow above
 * the banner.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.ImageAnimationView.ImageAniResource;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideHotAreaBannerSurfaceProxy extends HotAreaBannerSurfaceProxy implements SlideGestureBannerProxyView.ISlideGestureBannerListener {
    private static final String TAG = "SlideHotAreaBannerSurfaceProxy";

    /**
     * Tag key under which onGestureSuccess stores whether the gesture was an upward slide, so the
     * click listener can read it from the view.
     */
    public static int KEY_SLIDE = R.id.tag_splash_slide_banner_slide;
    // 图标与banner的间隔
    private int arrowMarginBanner = 20;

    /**
     * Created in initCustomView and null before that, which showBannerView checks.
     */
    private SlideGestureBannerProxyView mSlideGestureBannerProxyView;

    //这里需要用监听者模式，因为需要用到mSlideGestureBannerProxyView
    private View.OnClickListener onClickListener;
    /**
     * The gesture callbacks read both fields at event time, so they use whichever listeners were
     * set last.
     */
    private View.OnTouchListener onTouchListener;

    public SlideHotAreaBannerSurfaceProxy(Context context, @NonNull FrameLayout parentLayout, @NonNull SplashAdOrderInfo splashOrderInfo) {
        super(context, parentLayout, splashOrderInfo);
    }

    @NonNull
    private List<ImageAniResource> getImageAniResourceList() {
        // Twenty-five arrow frames, 00 through 24 in order, each given the same value 41; a new
        // list is built on every call.
        List<ImageAniResource> imageList = new ArrayList<>();
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_00, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_01, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_02, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_03, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_04, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_05, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_06, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_07, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_08, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_09, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_10, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_11, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_12, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_13, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_14, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_15, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_16, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_17, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_18, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_19, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_20, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_21, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_22, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_23, 41));
        imageList.add(new ImageAniResource(R.drawable.splash_icon_up_arrow_24, 41));
        return imageList;
    }

    @Override
    public void updateIconAnimation() {
        // Does nothing when there is no animation view.
        if (imageAnimationView != null) {
            List<ImageAniResource> mImageList = getImageAniResourceList();
            imageAnimationView.setAnimationResource(mImageList);
            imageAnimationView.startAnimation();
        }
    }

    @Override
    public void updateLayoutPosition(int skipBottomMargin) {
        int newBottomMargin = getBannerBottomMargin(skipBottomMargin);
        setBannerBottomMargin(newBottomMargin);
        // The arrow's bottom edge goes above the banner at banner margin + 20px + banner height; a
        // 200px margin and a 150px banner give 370px.
        setArrowMargin(newBottomMargin + arrowMarginBanner + getBannerHeight());
    }

    /**
     * 初始化bannerView
     */
    @Override
    public void initBannerView() {
        super.initBannerView();
        // 基类加载之后，需要控制上滑图标显示
        if (imageAnimationView != null) {
            // The arrow stays hidden after base setup; showBannerView makes it visible.
            imageAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCustomView() {
        // 动画图标
        if (imageAnimationView != null) {
            // A square icon at the bottom of the parent; setArrowMargin later sets its bottom and
            // left margins.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconImageWH, iconImageWH);
            lp.gravity = Gravity.BOTTOM;
            mParentLayout.addView(imageAnimationView, lp);
        }

        // 将Text和ImageView封装在一个布局中
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The row matches the detail layout's height, so its centered text is vertically centered
        // in the banner.
        mDetailLayout.addView(linearLayout, linearLayoutParams);

        //设置TextView 文案
        textSurfaceView.setTextSize(AdCoreUtils.dip2px(bannerTextSize));
        textSurfaceView.setTextColor(Color.parseColor(bannerTextColor));
        textSurfaceView.setText(getBannerDefaultText());
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        detailParams.weight = 1;
        linearLayout.addView(textSurfaceView, detailParams);

        // 滑动手势 View
        mSlideGestureBannerProxyView = new SlideGestureBannerProxyView(mContext, bannerFrameLayout, mSplashAdActionBanner);
        mSlideGestureBannerProxyView.setSlideGestureListener(this);
        // -1 is MATCH_PARENT for both width and height, so the gesture view covers the whole
        // parent. It is added after the icon, so it draws above it.
        mParentLayout.addView(mSlideGestureBannerProxyView, -1, -1);
    }

    /**
     * 滑动手势成功
     * @param isSlideUp true 向上滑动成功
     */
    @Override
    public void onGestureSuccess(boolean isSlideUp) {
        mDetailHotAreaView.setTag(KEY_SLIDE, isSlideUp);
        if (onClickListener != null) {
            // Gestures reuse the click listener with the detail hot-area view as the source, so
            // one handler serves both taps and slides.
            onClickListener.onClick(mDetailHotAreaView);
        }
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        if (onTouchListener != null) {
            onTouchListener.onTouch(v, event);
        }
    }

    @Override
    public void setOnTouchOnClickListener(View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.onTouchListener = onTouchListener;
        // Direct taps on the banner frame reach the same listeners with bannerFrameLayout as the
        // source, and no KEY_SLIDE tag is set on that view.
        bannerFrameLayout.setOnClickListener(onClickListener);
        bannerFrameLayout.setOnTouchListener(onTouchListener);
    }

    @Override
    public void showBannerView() {
        // The arrow and gesture view are revealed together with the banner, and show() turns on
        // gesture detection.
        super.showBannerView();
        if (imageAnimationView != null) {
            imageAnimationView.setVisibility(View.VISIBLE);
        }
        if (mSlideGestureBannerProxyView != null) {
            mSlideGestureBannerProxyView.show();
        }
    }

    /**
     * 设置ArrowImageView(iconArrow)的外边距
     * @param m 外边距，距离屏幕底部的距离
     */
    private void setArrowMargin(int m) {
        // Before initCustomView adds the icon there is nothing to position.
        if (imageAnimationView == null) {
            return;
        }
        final FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) imageAnimationView.getLayoutParams();
        // The params are null until the icon has been added to the parent.
        if (iconParams != null) {
            iconParams.bottomMargin = m;
            // Centers the icon horizontally: on a 1080px-wide screen with a 120px icon, the left
            // margin is 540 - 60 = 480.
            iconParams.leftMargin = QAdUIUtils.getWindowScreenWidth(mContext) / 2 - iconImageWH / 2;
        }
    }



}

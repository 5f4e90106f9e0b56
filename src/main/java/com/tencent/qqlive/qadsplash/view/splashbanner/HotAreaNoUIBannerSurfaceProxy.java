/*
 * Provides an invisible touch area with no visible banner: a single hot-area view that stays GONE
 * until updateLayoutPosition sizes it from server values and shows it. It carries the same touch
 * and click listeners as the base view.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.HotAreaSurfaceView;

public class HotAreaNoUIBannerSurfaceProxy extends BaseBannerProxy {

    private static final String TAG = "[BannerProxy]HotAreaNoUIBannerSurfaceProxy";

    public HotAreaSurfaceView mDetailHotAreaView;

    @Override
    public String getBannerDefaultText() {
        // No visible text, so the default text is empty.
        return "";
    }

    @Override
    public void initBannerView() {
        // When checkParams fails, the hot area is never attached. Otherwise it starts out filling
        // the parent, and updateLayoutPosition replaces that size.
        if (!checkParams()) {
            return;
        }
        FrameLayout.LayoutParams hotAreaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hotAreaParams.gravity = Gravity.BOTTOM;
        mParentLayout.addView(mDetailHotAreaView, hotAreaParams);
    }

    @Override
    public int getSkipLayoutBottomMargin() {
        // With no bar drawn, the skip control needs no extra offset.
        return 0;
    }

    @Override
    public void updateLayoutPosition(int layoutHeight) {
        // The layoutHeight argument is ignored. Any missing banner data or negative server size
        // leaves the hot area hidden.
        if (mSplashAdActionBanner == null
                || mSplashAdActionBanner.hotAreaHeight < 0
                || mSplashAdActionBanner.hotAreaMarginBottom < 0
                || mSplashAdActionBanner.hotAreaMarginLeftRight < 0) {
            return;
        }
        // Sizes go through SplashUtils.getRelativeSize rather than the half-value dip conversion
        // the bannered proxy uses.
        int hotAreaMarginLeftRight = SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaMarginLeftRight);
        int hotAreaHeight = SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaHeight);
        int hotAreaMarginBottom = SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaMarginBottom);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDetailHotAreaView.getLayoutParams();
        layoutParams.height = hotAreaHeight;
        layoutParams.bottomMargin = hotAreaMarginBottom;
        layoutParams.leftMargin = hotAreaMarginLeftRight;
        layoutParams.rightMargin = hotAreaMarginLeftRight;
        // Unlike the bannered proxy, the changed params are passed back through setLayoutParams.
        mDetailHotAreaView.setLayoutParams(layoutParams);
        mDetailHotAreaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLayoutBackground() {
    }

    public HotAreaNoUIBannerSurfaceProxy(Context context, FrameLayout parentLayout, SplashAdOrderInfo order) {
        super(context, parentLayout, order);
        mDetailHotAreaView = new HotAreaSurfaceView(mContext);
        mDetailHotAreaView.setBackgroundColor(SplashUtils.getSplashHotAreaBackgroundColor());
        mDetailHotAreaView.setVisibility(View.GONE);
    }


    @Override
    public void setOnTouchOnClickListener(View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        super.setOnTouchOnClickListener(onTouchListener, onClickListener);
        mDetailHotAreaView.setOnTouchListener(onTouchListener);
        mDetailHotAreaView.setOnClickListener(onClickListener);
    }
}

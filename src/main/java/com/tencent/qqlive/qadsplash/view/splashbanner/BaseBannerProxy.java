/*
 * Shared base for the banner proxies. It holds the context, the parent layout, the order info and
 * the banner data, and owns a detail LinearLayout that starts hidden. Subclasses build and
 * position their views through the abstract hooks. The base supplies the default text view and
 * arrow image, the enable check, server-driven text styling, listener wiring and teardown.
 * showBannerView reveals the layout; destroy clears listeners, runs the pause hook and passes the
 * parent layout to QADUtil.safeRemoveChildView.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.view.QAdSplashDrawableLoader;
import com.tencent.qqlive.utils.ColorUtils;

public abstract class BaseBannerProxy {
    public Context mContext;
    public FrameLayout mParentLayout;
    public SplashAdOrderInfo mSplashAdOrderInfo;

    /**
     * Copied from the order info in the constructor, so a later change to splashActionBanner on
     * the order info is not seen here.
     */
    public SplashAdActionBanner mSplashAdActionBanner;
    public LinearLayout mDetailLayout;
    public TextView mDetailTextView;
    public ImageView imageView;

    /**
     * Defaults used by initDetailTextView and as the color fallback in updateBannerText; the size
     * is in dip.
     */
    public int bannerTextSize = 16;
    public String bannerTextColor = "#ffffff";

    public BaseBannerProxy(@NonNull Context context, @NonNull FrameLayout parent, @NonNull SplashAdOrderInfo orderInfo) {
        this.mContext = context;
        this.mParentLayout = parent;
        this.mSplashAdOrderInfo = orderInfo;
        this.mSplashAdActionBanner = this.mSplashAdOrderInfo.splashActionBanner;

        this.mDetailLayout = new LinearLayout(mContext);
        // Stays hidden until showBannerView; checkBannerEnable hides it again when the banner is
        // disabled.
        this.mDetailLayout.setVisibility(View.GONE);
    }

    public boolean checkBannerEnable() {
        // True only for a non-null banner with enable set; a false result also forces the detail
        // layout to GONE.
        boolean isEnable = this.mSplashAdActionBanner != null && this.mSplashAdActionBanner.enable;
        if (!isEnable) {
            this.mDetailLayout.setVisibility(View.GONE);
        }
        return isEnable;
    }

    public boolean checkParams() {
        return this.mSplashAdActionBanner != null;
    }

    public void destroy() {
        // Clears both listeners first so no touch or click reaches the proxy during teardown, then
        // runs the subclass pause hook before the parent is handed off.
        setOnTouchOnClickListener(null, null);
        pauseBannerView();
        QADUtil.safeRemoveChildView(mParentLayout);
    }

    /**
     * 获取banner默认文案
     */
    public String getBannerDefaultText() {
        return mContext.getResources().getString(R.string.splash_detail_default);
    }

    /**
     * 子类需实现方法，初始化布局
     */
    public abstract void initBannerView();

    /**
     * 子类需实现方法，更新布局位置
     */
    public abstract void updateLayoutPosition(int additionHeight);

    /**
     * 子类需实现方法，获取skip按钮的底边距margin
     */
    public abstract int getSkipLayoutBottomMargin();

    /**
     * 子类需实现方法，更新布局背景等
     */
    public abstract void updateLayoutBackground();

    public void initDetailImage(LinearLayout layout) {
        // Stores the arrow image in the imageView field for subclasses to place.
        imageView = new ImageView(mContext);
        QAdSplashDrawableLoader.setImageResource(imageView, R.drawable.splash_detail_arrow);
    }

    public void initDetailTextView(LinearLayout layout) {
        // Styled from the base defaults; updateBannerText later applies the server's text, color
        // and size on top.
        mDetailTextView = new TextView(mContext);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bannerTextSize);
        mDetailTextView.setTextColor(Color.parseColor(bannerTextColor));
        mDetailTextView.setText(getBannerDefaultText());
        mDetailTextView.setMaxLines(1);
        mDetailTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isSplashFullScreen() {
        // Stays 0 without order info, so the method then returns false.
        int splashStyle = 0;
        if (mSplashAdOrderInfo != null) {
            splashStyle = mSplashAdOrderInfo.splashStyle;
        }
        // 1、2 为全屏闪屏样式
        return splashStyle == 1
                || splashStyle == 2;
    }

    public void setBannerBottomMargin(int bannerMarginBottom) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDetailLayout.getLayoutParams();
        // Edits the existing params object in place; when the detail layout has no params yet, the
        // margin is not applied.
        if (layoutParams != null) {
            layoutParams.bottomMargin = bannerMarginBottom;
        }
    }

    public void setOnTouchOnClickListener(View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        this.mDetailLayout.setOnTouchListener(onTouchListener);
        this.mDetailLayout.setOnClickListener(onClickListener);
    }

    public void showBannerView() {
        this.mDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook for subclasses; destroy calls it during teardown.
     */
    public void pauseBannerView() {

    }

    public void resumeBannerView() {

    }

    public void updateBannerText() {
        // Does nothing until initDetailTextView has created the text view. Empty bannerText falls
        // back to the default string. A non-empty color is parsed with bannerTextColor passed as
        // the fallback. Sizes of 0 or below keep the current size.
        if (mDetailTextView != null && mSplashAdActionBanner != null) {
            if (TextUtils.isEmpty(mSplashAdActionBanner.bannerText)) {
                mDetailTextView.setText(getBannerDefaultText());
            } else {
                mDetailTextView.setText(mSplashAdActionBanner.bannerText);
            }
            if (!TextUtils.isEmpty(mSplashAdActionBanner.bannerTextColor)) {
                mDetailTextView.setTextColor(ColorUtils.parseColor(mSplashAdActionBanner.bannerTextColor,
                        bannerTextColor));
            }
            if (mSplashAdActionBanner.bannerTextSize > 0) {
                mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mSplashAdActionBanner.bannerTextSize);
            }
        }
    }

}

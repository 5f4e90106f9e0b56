/*
 * Lays out the splash ad tag in the top-left corner as a horizontal row holding a white label
 * followed by a dimmer hint. The row and both views start GONE, so the caller decides what to
 * show. Each style instance creates its label and hint only once and hands back the same objects
 * on later calls, so views fetched through createLabelView or createHintView are the ones placed
 * in the container. Only the top margin is pushed down on Huawei notch screens.
 */
package com.tencent.qqlive.qadsplash.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadsplash.view.SplashShadowTextView;

/**
 * 开屏广告标签在左上角时的样式
 */
public class LeftAlignedTagStyle implements SplashTagStyle {
    /**
     * Cached on first request and returned unchanged afterwards; the Context passed to later calls
     * is ignored.
     */
    private SplashShadowTextView labelView;
    private SplashShadowTextView hintView;

    @Override
    public ViewGroup createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setVisibility(View.GONE);
        // Order decides the on-screen sequence: label first, then hint to its right.
        container.addView(createLabelView(context));
        container.addView(createHintView(context));
        return container;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.LEFT | Gravity.TOP;
        int margin = AdUtil.dip2px(10);
        // Only the top margin takes the notch offset; left, right and bottom keep the plain 10dp.
        int top = adjustForNotch(context, margin);
        params.setMargins(margin, top, margin, margin);
        return params;
    }

    @Override
    public SplashShadowTextView createLabelView(Context context) {
        if (labelView == null) {
            labelView = new SplashShadowTextView(context);
            labelView.setTextSize(10);
            labelView.setTextColor(Color.WHITE);
            labelView.setVisibility(View.GONE);
            // A 2dp right padding leaves a gap between the label and the hint that follows it.
            labelView.setPadding(0, 0, AdUtil.dip2px(2), 0);
        }
        return labelView;
    }

    @Override
    public SplashShadowTextView createHintView(Context context) {
        if (hintView == null) {
            hintView = new SplashShadowTextView(context);
            hintView.setTextSize(10);
            // The hint uses about half-transparent white, so it reads dimmer than the white label.
            hintView.setTextColor(Color.parseColor("#7fffffff"));
            hintView.setVisibility(View.GONE);
        }
        return hintView;
    }

    /**
     * 刘海屏的适配
     */
    private int adjustForNotch(Context context, int top) {
        // 刘海屏的适配。针对华为
        if (AdCheckUtils.isHuawei()) {
            // The offset needs three checks in order: a Huawei device, notch support, then
            // shouldHandleHuaweiNotch. Failing any of them keeps the 10dp top.
            if (AdCheckUtils.SupportHuaweiNotchInScreen(context)) {
                if (AdCheckUtils.shouldHandleHuaweiNotch()) {
                    int[] notchSize = AdCheckUtils.getNotchSize(context);
                    // The second entry of a two-element size array is added to the top margin.
                    // With 20px and 60, the tag sits 80px down.
                    if (notchSize != null && notchSize.length == 2) {
                        top += notchSize[1];
                    }
                }
            }
        }
        return top;
    }
}

/*
 * Lays out the splash ad tag in the top-right corner as a horizontal row of a white label followed
 * by a dimmer hint. The row and both views start GONE. The label and hint are cached per style
 * instance, so repeated calls return the same views. There is no notch adjustment here.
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
import com.tencent.qqlive.qadsplash.view.SplashShadowTextView;

/**
 * 开屏广告标签在右上角时的样式
 */
public class RightAlignedTagStyle implements SplashTagStyle {
    /**
     * Created on the first createLabelView call and reused afterwards, so the container holds this
     * exact view.
     */
    private SplashShadowTextView labelView;
    private SplashShadowTextView hintView;

    @Override
    public ViewGroup createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setVisibility(View.GONE);
        // Right gravity packs the children toward the right edge whenever the row is wider than
        // its content.
        container.setGravity(Gravity.RIGHT);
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
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        int margin = AdUtil.dip2px(10);
        // The right margin is 0, so the tag touches the right edge while keeping 10dp from the
        // top.
        params.setMargins(margin, margin, 0, margin);
        return params;
    }

    @Override
    public SplashShadowTextView createLabelView(Context context) {
        if (labelView == null) {
            labelView = new SplashShadowTextView(context);
            labelView.setTextSize(10);
            labelView.setTextColor(Color.WHITE);
            labelView.setVisibility(View.GONE);
            // A 2dp right padding separates the label from the hint.
            labelView.setPadding(0, 0, AdUtil.dip2px(2), 0);
        }
        return labelView;
    }

    @Override
    public SplashShadowTextView createHintView(Context context) {
        if (hintView == null) {
            hintView = new SplashShadowTextView(context);
            hintView.setTextSize(10);
            // The hint is drawn in translucent white so it stands out less than the label.
            hintView.setTextColor(Color.parseColor("#7fffffff"));
            hintView.setVisibility(View.GONE);
        }
        return hintView;
    }
}

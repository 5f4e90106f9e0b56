package com.tencent.qqlive.qadsplash.view.interactive.rain;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * The red-packet rain's title and description, two centred lines near the bottom of the splash,
 * shown when the order has no action banner.
 */
public class RedRainTwoLineTextView {

    private static final int TITLE_SIZE_DP = 20;
    private static final int DESC_SIZE_DP = 16;
    private static final int MARGIN_BOTTOM_DP = 82;

    private final FrameLayout mParentLayout;
    private final LinearLayout mRootView;

    public RedRainTwoLineTextView(Context context, FrameLayout parentLayout, SplashAdOrderInfo orderInfo) {
        mParentLayout = parentLayout;
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setGravity(Gravity.CENTER_HORIZONTAL);
        SplashLightInteractionCommonItem commonItem = QAdRedRainHelper.getCommonItem(orderInfo);
        if (commonItem != null) {
            addLine(context, commonItem.title, TITLE_SIZE_DP);
            addLine(context, commonItem.desc, DESC_SIZE_DP);
        }
    }

    private void addLine(Context context, String text, int sizeDp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        mRootView.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (mParentLayout == null || mRootView.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = AdCoreUtils.dip2px(MARGIN_BOTTOM_DP);
        mParentLayout.addView(mRootView, params);
    }
}

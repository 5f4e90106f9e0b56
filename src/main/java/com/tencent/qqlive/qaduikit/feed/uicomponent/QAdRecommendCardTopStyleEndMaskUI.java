/*
 * Top-style recommend-card end mask: it shows the focus ad tag view, makes it clickable, and
 * replaces the gradient with one solid rounded color.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdRecommendCardTopStyleEndMaskUI extends QAdRecommendCardEndMaskUI {

    private static final String TAG = "QAdRecommendCardTopStyleEndMaskUI";

    /**
     * Passed to parseColor as the second argument when parsing the item's background color.
     */
    private static final String DEFAULT_COLOR = "#AB825C";

    public QAdRecommendCardTopStyleEndMaskUI(Context context) {
        super(context);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // Relies on mFocusAdTagView having been assigned by the superclass's initViews.
        setViewOnClickListener(mFocusAdTagView);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mFocusAdTagView.setVisibility(VISIBLE);
    }

    @Override
    public void setBGDrawable(String colorStr) {
        int color = ColorUtils.parseColor(colorStr, DEFAULT_COLOR);
        // A parsed value of 0 is still treated as failure, and the background is left unchanged.
        if (color == 0) {
            QAdLog.w(TAG, "setBGDrawable err:" + colorStr);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(QAdUIUtils.dip2px(BG_RADIUS));
        setBackground(drawable);
    }
}

/*
 * Top title bar for the sixty-percent big-poster layout. After the parent's initView, it sets the
 * top title to 14dp text in skin_c1. On a skin change it applies skin_c1 again unless
 * updateIpThemeColor reports that a theme colour applies. updateTheme skips the parent and only
 * calls updateIpThemeColor.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI extends QAdFeedTitleTopUI {
    private static final int TITLE_TEXT_SIZE = QAdUIUtils.dip2px(14);

    public QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI(Context context) {
        super(context);
    }

    public QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedRollBigPosterPercentSixtyTopTitleTitleTopUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The size is already in pixels from dip2px, so COMPLEX_UNIT_PX prevents it from being
        // scaled a second time.
        mAdTopTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TITLE_TEXT_SIZE);
        mAdTopTitleView.setTextColor(ColorUtils.getColor(R.color.skin_c1));
    }

    @Override
    public void setSkinType(FeedViewSkinType type) {
        super.setSkinType(type);
        // When updateIpThemeColor returns true, the colour it applied is kept.
        if (!updateIpThemeColor()) {
            mAdTopTitleView.setTextColor(ColorUtils.getColor(R.color.skin_c1));
        }

    }

    @Override
    public void updateTheme(int curTheme) {
        // The parent's updateTheme is not called, and the return value is ignored.
        updateIpThemeColor();
    }
}

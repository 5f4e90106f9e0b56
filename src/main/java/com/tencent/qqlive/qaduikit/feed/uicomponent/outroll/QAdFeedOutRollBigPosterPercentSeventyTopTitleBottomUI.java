/*
 * Bottom bar for the seventy-percent big-poster out-roll layout. It inherits the sixty-percent
 * top-title behaviour but uses its own layout, a larger action text and no action icon. It also
 * drops the text margin that the parent keeps beside the icon. updateActionIcon ignores its
 * arguments and always forwards an empty url and zero duration. setBottomViewData calls it after
 * the parent has bound the item.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI extends
        QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI {
    private static final int ACTION_BUTTON_TEXT_SIZE = QAdUIUtils.dip2px(12);
    /**
     * Zero dp, so updateTextSizeAndIconSize receives 0 for both icon dimensions.
     */
    private static final int ACTION_BUTTON_ICON_SIZE = QAdUIUtils.dip2px(0);
    private static final int ACTION_BUTTON_RADIUS_SIZE = QAdUIUtils.dip2px(12);

    public QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollBigPosterPercentSeventyTopTitleBottomUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_big_poster_percent_senventy_top_title;
    }

    @Override
    public void setBottomViewData(QAdBottomItem item) {
        super.setBottomViewData(item);
        // Runs after the parent binds data, so any icon request made during binding is replaced by
        // the empty one from the override below.
        updateActionIcon("",0);
    }

    /**
     * 设置行动按钮背景圆角、文字大小、图标大小
     */
    @Override
    public void updateActionButtonViewStyle() {
        mActionButtonView.updateTextSizeAndIconSize(ACTION_BUTTON_TEXT_SIZE, ACTION_BUTTON_ICON_SIZE,
                ACTION_BUTTON_ICON_SIZE,ACTION_BUTTON_RADIUS_SIZE);
        // The parent sets a 2dp gap here; with a zero-size icon there is nothing to separate the
        // text from.
        mActionButtonView.setTextMarginLeft(0);
    }

    @Override
    public void updateActionIcon(String url, int duration) {
        // Goes through the sixty-percent override, which still returns early when the action text
        // is longer than four characters.
        super.updateActionIcon("",0);
    }
}

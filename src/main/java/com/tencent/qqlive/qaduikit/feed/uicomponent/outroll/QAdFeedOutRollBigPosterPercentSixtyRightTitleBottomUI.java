/*
 * Bottom bar variant whose title sits to the right. It shows only the main title, which can wrap
 * to the line limit from the params. It hides the subtitle, the image icon and the more icon. It
 * also skips the parent's icon-hiding setup for the action button. setSkinType ignores the skin
 * type and does not call the parent, so only the title colour is set. initLayoutType lets the
 * parent run first and then switches the title to multi-line.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;

public class QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI extends
        QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI {
    public QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollBigPosterPercentSixtyRightTitleBottomUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_big_poster_percent_sixty_right_title;
    }

    @Override
    public void initActionButtonStyle() {
        // 右标题时，行动按钮无需设置前置图标
    }

    @Override
    public void initTitleAndSubtitle(QAdFeedBottomUiParams params) {
        // Reverses the parent's choice: the parent shows the subtitle, this shows the title
        // instead.
        mAdSubTitle.setVisibility(GONE);
        mAdTitle.setVisibility(VISIBLE);
    }

    @Override
    public void setAdImageIConData(QAdBottomItem item) {
        // The icon view may be absent from this layout, so the method returns without touching it.
        if (mAdImageIcon == null) {
            return;
        }
        mAdImageIcon.setVisibility(GONE);
    }

    @Override
    public void setBottomViewData(QAdBottomItem item) {
        super.setBottomViewData(item);
        mMoreIcon.setVisibility(View.GONE);
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        // Skipping super means the action button colours are not re-applied from the item on a
        // skin change.
        mAdTitle.setTextColor(getResources().getColor(R.color.skin_c1));
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        super.initLayoutType(params);
        if (mAdTitle != null) {
            mAdTitle.setSingleLine(false);
            // The params are read only when the title view exists; the limit comes from
            // getTitleMaxLine.
            mAdTitle.setMaxLines(params.getTitleMaxLine());
        }
    }
}

/*
 * Middle-video bottom bar that inherits the sixty-percent top-title class but empties most of its
 * hooks. It returns 0 as its layout id. Its action-style, title, icon, data, skin and layout-type
 * hooks all do nothing. Only the inherited parts that are not overridden here still run: initView
 * styling, action text and icon handling, click and touch wiring, and theme updates.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;

public class QAdFeedOutRollMiddleVideoBottomUI extends QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI{
    public QAdFeedOutRollMiddleVideoBottomUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollMiddleVideoBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollMiddleVideoBottomUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        // Returns 0 instead of a layout resource id.
        return 0;
    }

    @Override
    public void initActionButtonStyle() {
    }

    @Override
    public void initTitleAndSubtitle(QAdFeedBottomUiParams uiParams) {
    }

    @Override
    public void setAdImageIConData(QAdBottomItem bottomItem) {
    }

    @Override
    public void setBottomViewData(QAdBottomItem bottomItem) {
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {

    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
    }
}

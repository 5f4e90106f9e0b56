/*
 * Poster area for the out-roll big-poster layout. It supplies its own layout and rounds the top
 * corners when the params ask for round corners. Before the parent loads the poster, it applies a
 * per-item corner radius given in dp. That radius reaches setRadius only when it is positive.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdFeedOutRollBigPosterPosterUI extends QAdFeedPosterUI {
    public QAdFeedOutRollBigPosterPosterUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollBigPosterPosterUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollBigPosterPosterUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResourceID() {
        return R.layout.qad_feed_poster_view_out_roll_big_poster;
    }

    @Override
    public void initMargin(QAdFeedPosterUiParams uiParams) {
        // Null params leave the corners untouched.
        if (null == uiParams) {
            return;
        }
        // The radius comes from getUpperLeftRadius alone.
        if (uiParams.isHasRoundCorner()) {
            // 仅顶部圆角
            setRadius(uiParams.getUpperLeftRadius(),2);
        }
    }

    @Override
    public void updatePosterImg(QAdPosterItem posterItem) {
        if (mPosterImg != null && posterItem != null) {

            float radius = posterItem.cornerRadius;
            // A zero or negative cornerRadius keeps any radius already set. For example, 8 becomes
            // dip2px(8) pixels. The radius is set before super.updatePosterImg runs.
            if (radius > 0) {
                setRadius(QAdUIUtils.dip2px(radius));
            }
        }
        super.updatePosterImg(posterItem);

    }



}

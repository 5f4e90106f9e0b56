/*
 * Top-level pendant for the out-roll big-poster layout. It keeps all behaviour of
 * QAdTopLevelPendantUI and changes only the layout resource it inflates. Its constructors pass
 * straight through to the parent, so any setup depends on the parent and on that layout's views.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdTopLevelPendantUI;

public class QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI extends QAdTopLevelPendantUI {

    public QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollBigPosterPercentSixtyTopTitlePendantUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_top_level_pendant_out_roll_big_poster_view;
    }

}

/*
 * Bottom bar for a sport out-roll ad. It keeps all behaviour of QAdFeedSportBottomNoAdTagUI and
 * only reports a different layout, qad_feed_sport_bottom_outroll_7_2, through getLayoutResourceId.
 * The three constructors forward unchanged.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomNoAdTagUI;

public class QAdFeedSportBottomOutRoll72UI extends QAdFeedSportBottomNoAdTagUI {

    public QAdFeedSportBottomOutRoll72UI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomOutRoll72UI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomOutRoll72UI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_outroll_7_2;
    }
}

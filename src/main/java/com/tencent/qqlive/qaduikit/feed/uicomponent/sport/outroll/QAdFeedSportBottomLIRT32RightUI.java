/*
 * Right-hand bottom bar for a sport feed ad. It keeps all behaviour of
 * QAdFeedSportBottomLIRTRightUI and only reports a different layout, the on-demand 32 right
 * variant, through getLayoutResourceId. The three constructors forward unchanged to the parent.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport.outroll;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.sport.QAdFeedSportBottomLIRTRightUI;

public class QAdFeedSportBottomLIRT32RightUI extends QAdFeedSportBottomLIRTRightUI {

    public QAdFeedSportBottomLIRT32RightUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomLIRT32RightUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomLIRT32RightUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_on_demand32_right;
    }
}

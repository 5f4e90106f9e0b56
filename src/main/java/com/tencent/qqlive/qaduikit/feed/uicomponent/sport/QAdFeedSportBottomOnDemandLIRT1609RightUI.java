/*
 * Right-hand sport bar variant with its own layout, which decides whether to hide the icon from
 * the length of the action text instead of from the feed style.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;

public class QAdFeedSportBottomOnDemandLIRT1609RightUI extends QAdFeedSportBottomLIRTRightUI {

    private static final int NEED_ICON_MAX_LENGTH = 4;

    public QAdFeedSportBottomOnDemandLIRT1609RightUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomOnDemandLIRT1609RightUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomOnDemandLIRT1609RightUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_on_demand1609_right;
    }

    @Override
    public boolean needHideActionIcon() {
        // The icon is hidden when the current text is longer than 4 characters: a 5-character
        // label hides it and a 4-character one keeps it. A missing button, view or text returns
        // false, and the result reflects the text present at call time.
        return getActionButton() != null
                && getActionButton().getActionTv() != null
                && getActionButton().getActionTv().getText() != null
                && getActionButton().getActionTv().getText().toString().length() > NEED_ICON_MAX_LENGTH;
    }
}

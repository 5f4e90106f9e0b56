/*
 * Bottom bar variant that uses its own layout, and after the base layout pass gives the action
 * button a top margin taken from the UI params.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * 行动按钮下移
 * 在默认布局基础上，给行动按钮增加上边距
 */
public class QAdFeedBottomActBtnDownUI extends QAdFeedBottomUI {

    public QAdFeedBottomActBtnDownUI(Context context) {
        super(context);
    }

    public QAdFeedBottomActBtnDownUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomActBtnDownUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_actbtn_down;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        // The base pass runs first, so the margin set below is the last value written for the
        // button.
        super.initLayoutType(uiParams);

        //actionbtn 按钮，加上topMargin
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        // The layout params are changed in place and not passed back through setLayoutParams. The
        // action button must exist and sit in a RelativeLayout, or this line fails.
        layoutParams.topMargin = uiParams.getSplitActionBtnLayoutBelow();

    }
}

/*
 * Bottom bar for sport feed ads using the no-ad-tag layout with a compact action button.
 * initActionButtonStyle sets the style, smaller text and icon sizes, and horizontal padding of 11,
 * without calling the base version. Each icon update then reapplies the label's font, color and a
 * left margin that depends on whether an icon was supplied. The right-hand sport bar builds on
 * this class.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.Utils;

public class QAdFeedSportBottomNoAdTagUI extends QAdFeedBottomUI {
    public QAdFeedSportBottomNoAdTagUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomNoAdTagUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomNoAdTagUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_view_no_ad_tag;
    }

    @Override
    public void initActionButtonStyle() {
        if(getActionButton() == null) {
            return;
        }
        getActionButton().updateStyle(5);
        // 改成更小的字体
        getActionButton().updateTextSizeAndIconSize(QAdUIUtils.dip2px(10.0F), QAdUIUtils.dip2px(12.0F), QAdUIUtils.dip2px(12.0F), QAdUIUtils.dip2px(13.0F));
        // The vertical padding is set to zero, replacing any padding the button had.
        getActionButton().setPadding(QAdUIUtils.dip2px(11.0F), 0, QAdUIUtils.dip2px(11.0F), 0);
    }

    @Override
    public void updateActionIcon(String url, int defResource) {
        super.updateActionIcon(url, defResource);
        if(getActionButton() == null) {
            return;
        }
        int leftMargin = 0;
        // For example, url empty and defResource 0 leave the margin at 0, while either one alone
        // gives 5.
        if(!Utils.isEmpty(url) || defResource != 0) {
            leftMargin = 5;
        }
        initActionBtnText(getActionButton().getActionTv(), leftMargin);
    }

    /**
     * Assumes getActionButton is not null, which updateActionIcon checks before calling.
     */
    private void initActionBtnText(TextView actionTv, int leftMargin) {
        if (actionTv == null) {
            return;
        }
        actionTv.setTypeface(Typeface.create("PingFangSC-Medium", Typeface.NORMAL));
        actionTv.setTextColor(Color.parseColor("#0b1526"));
        getActionButton().setTextMarginLeft(QAdUIUtils.dip2px(leftMargin));
    }
}

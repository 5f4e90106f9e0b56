/*
 * Standard sport feed bottom bar that binds the action button with fixed skin colors instead of
 * item colors. setBottomViewData fills in the button's text, background, icon and more-icon state
 * from the item, but always colors it from two resource colors. updateActionColor ignores its
 * argument so that those colors stay in place.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedSportBottomUI extends QAdFeedBottomUI {

    /**
     * Resource colors are turned into strings for the string-based setters. For example, an opaque
     * 0xFF336699 becomes "#ff336699", which is read back as alpha, red, green, blue.
     */
    private String mMoreIconColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_c3));
    // 默认动态通道颜色
    private String mColorNormal = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cb));

    public QAdFeedSportBottomUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return com.tencent.qqlive.qadfeedui.R.layout.qad_feed_sport_bottom_view_normal;
    }

    @Override
    public void setBottomViewData(QAdBottomItem adItem) {
        if (mActionButtonView == null) {
            return;
        }
        setMoreIconColor(mMoreIconColor);
        mActionButtonView.updateActionColor(mColorNormal);
        mActionButtonView.updateActionTvColor(ColorUtils.getColor(R.color.skin_cb));
        mActionButtonView.updateActionTv(adItem.actionTitle);
        // Only the background color comes from the item, drawn as a rounded rectangle with a
        // radius of dip2px(16.5).
        mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(16.5f), adItem.titleBackgroundColor));
        mActionButtonView.updateActionIcon(adItem.actionIcon, adItem.defaultIcon);
        resetMoreIconVisible(adItem);
    }

    @Override
    public void updateActionColor(String actionColor) {
        if (mActionButtonView == null) {
            return;
        }
        mActionButtonView.updateActionColor(mColorNormal);
        mActionButtonView.updateActionTvColor(ColorUtils.getColor(R.color.skin_cb));
    }

    private void setMoreIconColor(String moreIconColor) {
        int color = Color.parseColor(moreIconColor.trim());
        Drawable drawable = mMoreIcon.getDrawable();
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // drawables loaded from the same resource. SRC_ATOP keeps the icon's shape and alpha.
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}

/*
 * Bottom bar for sport feed ads in the right-hand layout, built on the no-ad-tag bar's button
 * styling. needHideActionIcon decides from the feed style whether the button icon is dropped. Both
 * initActionButtonStyle and updateActionIcon consult it, so a subclass that overrides it changes
 * both. The action text is kept to one ellipsized line at a fixed size, which is reapplied on skin
 * changes.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;

public class QAdFeedSportBottomLIRTRightUI extends QAdFeedSportBottomNoAdTagUI {

    public QAdFeedSportBottomLIRTRightUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomLIRTRightUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomLIRTRightUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_view_right;
    }

    @Override
    public void initActionButtonStyle() {
        // Starts from the parent's style, sizes and padding, then adjusts them.
        super.initActionButtonStyle();
        if (getActionButton() == null) {
            return;
        }
        if (needHideActionIcon()) {
            getActionButton().setActionIconVisibility(false);
            // With no icon there is no gap to keep, so the text's left margin is cleared.
            getActionButton().setTextMarginLeft(0);
        }
        TextView actionTextView = getActionButton().getActionTv();
        if (actionTextView != null) {
            actionTextView.setEllipsize(TextUtils.TruncateAt.END);
            actionTextView.setSingleLine(true);
        }
        setActionTvSize();
    }

    @Override
    public void updateActionIcon(String actionUrl, int defResource) {
        // When the icon is hidden, the parent's update is skipped completely, including its font,
        // color and margin setup of the action text.
        if (needHideActionIcon()) {
            return;
        }
        super.updateActionIcon(actionUrl, defResource);
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        // Reapplied after every skin change so that the text size set in initActionButtonStyle is
        // restored.
        setActionTvSize();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if (mAdImageIcon != null) {
            mAdImageIcon.setCornersRadius(QAdUIUtils.dip2px(6.0F));
        }
    }

    // 指定的体育论坛样式下隐藏按钮图标
    public boolean needHideActionIcon() {
        // Returns false until the base UI params are present.
        if (mQAdFeedBaseUiParams == null) {
            return false;
        }
        int adFeedStyle = mQAdFeedBaseUiParams.getAdFeedStyle();
        return (adFeedStyle == AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3.getValue()
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2.getValue());
    }

    private void setActionTvSize() {
        if (getActionButton() != null) {
            getActionButton().setActionTvSize(getResources().getDimension(R.dimen.d10));
        }
    }
}

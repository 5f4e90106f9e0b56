/*
 * Base bottom bar for the sixty-percent big-poster out-roll layout with a top title. After the
 * parent builds the views, initView styles the action button with 11dp text, a 12dp icon and a
 * 12dp corner radius. The icon next to the action text is kept only while that text is at most
 * four characters. initActionButtonStyle, updateActionIcon and updateActionText each apply this
 * rule. Item colours are applied to the action button when data is bound and again on a skin
 * change. The image icon shares the bar's click and touch listeners and shows only when the item
 * has a titleIcon.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.outroll;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI extends QAdFeedBottomUI {
    private static final int ACTION_BUTTON_TEXT_SIZE = QAdUIUtils.dip2px(11);
    private static final int ACTION_BUTTON_ICON_SIZE = QAdUIUtils.dip2px(12);
    private static final int ACTION_BUTTON_RADIUS_SIZE = QAdUIUtils.dip2px(12);
    /**
     * Threshold for keeping the icon. For example, "Open" (4) keeps it, while "Go now!" (7) hides
     * it.
     */
    private static final int NEED_ICON_MAX_LENGTH = 4;
    /**
     * Gap between icon and text; set to 0 whenever the icon is hidden.
     */
    private static final int ACTION_BUTTON_TEXT_MARGIN_LEFT = QAdUIUtils.dip2px(2);

    public QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI(Context context) {
        super(context);
    }

    public QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedOutRollBigPosterPercentSixtyTopTitleBottomUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_big_poster_percent_sixty_top_title;
    }

    @Override
    public void initActionButtonStyle() {
        // Reads the text already in the action TextView. This path can only hide the icon and
        // never shows it again.
        boolean needHideActionIcon = needHideActionIcon();
        if (needHideActionIcon) {
            getActionButton().setActionIconVisibility(false);
            getActionButton().setTextMarginLeft(0);
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        // The parent wires its own views first, then the image icon is given the same click
        // handling.
        super.initFeedClickListener(listener);
        // 给图标绑定点击事件
        setViewOnClickListener(mAdImageIcon);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener listener) {
        super.initOnTouchListener(listener);
        // The icon also gets the shared touch listener so touches on it are treated like the rest
        // of the bar.
        setViewOnTouchListener(mAdImageIcon);
    }


    /**
     * 初始化标题和副标题布局
     *
     * @param uiParams 底部视图参数
     */
    public void initTitleAndSubtitle(QAdFeedBottomUiParams uiParams) {
        // Only the subtitle is made visible here; the title row is removed separately in
        // initLayoutType.
        mAdSubTitle.setVisibility(VISIBLE);
    }


    public void initView(Context context) {
        super.initView(context);
        // Runs right after the parent builds the views, so mActionButtonView must exist by now.
        // Subclasses override updateActionButtonViewStyle to change the sizes.
        updateActionButtonViewStyle();
    }

    public boolean needHideActionIcon() {
        // Returns false, keeping the icon, when the button, its TextView or its text is null.
        if (getActionButton() != null && getActionButton().getActionTv() != null && getActionButton().getActionTv().getText() != null) {
            return needHideActionIcon(getActionButton().getActionTv().getText().toString());
        }
        return false;
    }

    @Override
    public void setAdImageIConData(QAdBottomItem item) {
        // The parent runs first. Visibility then depends only on whether titleIcon is null or
        // empty.
        super.setAdImageIConData(item);
        if (mAdImageIcon == null) {
            return;
        }
        if (TextUtils.isEmpty(item.titleIcon)) {
            mAdImageIcon.setVisibility(GONE);
        } else {
            mAdImageIcon.setVisibility(VISIBLE);
        }
    }

    public void setBottomViewData(QAdBottomItem item) {
        super.setBottomViewData(item);
        if (mMoreIcon != null) {
            // The more icon is always hidden in this layout.
            mMoreIcon.setVisibility(View.GONE);
        }
        if (mActionButtonView == null) {
            return;
        }
        if (TextUtils.isEmpty(item.actionTitle)) {
            // INVISIBLE keeps the button's space. updateActionText makes it visible again once
            // non-empty text arrives.
            mActionButtonView.setVisibility(INVISIBLE);
        }
        mActionButtonView.updateActionTvColor(item.titleColor);
        mActionButtonView.updateActionBgColor(item.titleBackgroundColor);
    }

    public void setSkinType(FeedViewSkinType skinType) {
        if (mBottomItem != null && mActionButtonView != null) {
            mActionButtonView.updateActionTvColor(mBottomItem.titleColor);
            // The background is rebuilt as a 12dp round-corner drawable from the item colour. This
            // happens only after mBottomItem has been set.
            mActionButtonView.updateActionTvBgColor(QAdUIUtils.getRoundCornerRectDrawable(ACTION_BUTTON_RADIUS_SIZE,
                    mBottomItem.titleBackgroundColor));
        }
        // The subtitle colour is reset even when no item is bound yet.
        mAdSubTitle.setTextColor(getResources().getColor(R.color.skin_c2));
    }

    /**
     * 设置行动按钮背景圆角、文字大小、图标大小
     */
    public void updateActionButtonViewStyle() {
        mActionButtonView.updateTextSizeAndIconSize(ACTION_BUTTON_TEXT_SIZE, ACTION_BUTTON_ICON_SIZE,
                ACTION_BUTTON_ICON_SIZE,ACTION_BUTTON_RADIUS_SIZE);
        mActionButtonView.setTextMarginLeft(ACTION_BUTTON_TEXT_MARGIN_LEFT);
    }

    @Override
    public void updateActionIcon(String url, int duration) {
        // For long action text the icon request is dropped entirely rather than passed to the
        // parent.
        boolean needHideActionIcon = needHideActionIcon();
        if (needHideActionIcon) {
            return;
        } else {
            super.updateActionIcon(url, duration);
        }
    }

    @Override
    public void updateActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // 可能外层设置成不可见了
            mActionButtonView.setVisibility(VISIBLE);
        }

        // The decision uses the new text before the parent stores it, so icon and margin match the
        // text being shown. For example, 5 characters hide the icon with 0 margin, while 3
        // characters show it with a 2dp margin.
        boolean needHideActionIcon = needHideActionIcon(text);
        if (needHideActionIcon) {
            getActionButton().setActionIconVisibility(false);
            getActionButton().setTextMarginLeft(0);
        } else {
            getActionButton().setActionIconVisibility(true);
            getActionButton().setTextMarginLeft(ACTION_BUTTON_TEXT_MARGIN_LEFT);
        }
        super.updateActionText(text);
    }

    public boolean needHideActionIcon(@Nullable String text) {
        // Null or empty text keeps the icon.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean needHideActionIcon = false;
        // The comparison is strict, so exactly four characters still keeps the icon.
        if (text.length() > NEED_ICON_MAX_LENGTH) {
            needHideActionIcon = true;
        }
        return needHideActionIcon;

    }

    @Override
    public void updateTheme(int curTheme) {
        super.updateTheme(curTheme);
        // The background colour changes only when updateIpThemeColor reports true; otherwise this
        // method leaves it as is.
        if (updateIpThemeColor()) {
            mAdBottomLayout.setBackgroundColor(getIpThemeBgColor());
        }
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        super.initLayoutType(params);
        if (mAdTitleLayout != null) {
            // Removes the parent's title row, leaving the subtitle as the text line.
            mAdTitleLayout.setVisibility(View.GONE);
        }
    }
}

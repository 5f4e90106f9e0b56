/*
 * Bottom bar variant in which the action button spans the full width on a tinted strip with
 * rounded corners, the title block is hidden, and a bottom divider is shown. setSkinType here does
 * not call super and keeps the skin in its own mSkinType field. The two colour-update overrides
 * read that field and force the dark colours whenever the skin is DARK, whatever colour the caller
 * passes. Each layout step in initLayoutType is skipped on its own if its view is missing.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 底部按钮通栏样式
 * 底部按钮用浅橙色#FFF6F2色块打底，按钮区域带8dp圆角；
 * 隐藏标题区域，显示底部分隔线
 */
public class QAdFeedBottomCommunityUI extends QAdFeedBottomUI {


    /**
     * Corner radius in pixels, computed once when the class is loaded and shared by the button and
     * strip backgrounds.
     */
    public static final int PX_CORNER = QAdUIUtils.dip2px(8);

    /**
     * This is the skin the colour overrides check. It is separate from the base mCurSkinType
     * because setSkinType below never calls super.
     */
    private FeedViewSkinType mSkinType = FeedViewSkinType.DEFAULT;

    private int actionBgColor = ColorUtils.parseColor("#FFF6F2");
    private int actionSeparateBgColor = ColorUtils.parseColor("#F6F8FA");

    /**
     * Eight-digit colour strings carry an alpha byte before RGB, so both dark colours are
     * translucent.
     */
    private int actionBgDarkColor = ColorUtils.parseColor("#26FF6022");
    private int actionSeparateBgDarkColor = ColorUtils.parseColor("#14FFFFFF");


    public QAdFeedBottomCommunityUI(Context context) {
        super(context);
    }

    public QAdFeedBottomCommunityUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomCommunityUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_ytb;
    }


    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);

        if (getActionButton() != null) {
            initActionButton(uiParams.getUiSizeType());
        }

        if (getAdTitleLayout() != null) {
            getAdTitleLayout().setVisibility(View.GONE);
        }

        if (getAdBottomLine() != null) {
            initBottomLine(uiParams.getUiSizeType());
        }

        if (getActionButtonSeparateBg() != null) {
            initActionButtonSeparateBg();
        }

    }


    @Override
    public void setSkinType(FeedViewSkinType type) {
        // The skin is recorded before the null check, so later colour updates still pick the dark
        // colours even if the button is not ready yet.
        mSkinType = type;
        if (mActionButtonView == null) {
            return;
        }
        mActionButtonView.updateSkinType(type);
        if (FeedViewSkinType.DARK == type) {
            updateActionBgColor(actionBgDarkColor, 0f);
            updateActionSeparateBgColor(actionSeparateBgDarkColor, 1f);
        } else {
            updateActionBgColor(actionBgColor, 0f);
            updateActionSeparateBgColor(actionSeparateBgColor, 1f);
        }
        // When an item is bound, its title colour is applied to the button text last, after the
        // skin update.
        if (mBottomItem != null) {
            mActionButtonView.updateActionTvColor(mBottomItem.titleColor);
        }
    }


    /**
     * 夜间模式时，使用夜间按钮背景色
     */
    @Override
    public void updateActionBgColor(int color, float alpha) {
        // With the DARK skin, the passed colour is ignored. For example, a light colour from a
        // caller becomes actionBgDarkColor. Any other skin passes the argument through unchanged.
        color = (FeedViewSkinType.DARK == mSkinType) ? actionBgDarkColor : color;
        super.updateActionBgColor(color, alpha);
    }


    /**
     * 夜间模式时，使用夜间分隔背景色
     */
    @Override
    public void updateActionSeparateBgColor(int color, float alpha) {
        // Same rule as updateActionBgColor, applied to the strip behind the button.
        color = (FeedViewSkinType.DARK == mSkinType) ? actionSeparateBgDarkColor : color;
        super.updateActionSeparateBgColor(color, alpha);
    }

    private void initActionButton(int uiSizeType) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                getActionButton().getLayoutParams();
        // The button gets a 40dp height and full width, with bottom and right margins from the
        // "WF" size for the current uiSizeType.
        layoutParams.height = (int) getResources().getDimension(R.dimen.d40);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = QAdFeedUIHelper.getDimenWithUiStype("WF", uiSizeType);
        layoutParams.rightMargin = QAdFeedUIHelper.getDimenWithUiStype("WF", uiSizeType);
        layoutParams.leftMargin = 0;
        // Removing RIGHT_OF and CENTER_VERTICAL detaches the button from its default placement
        // next to other views, so the match-parent width applies.
        layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        getActionButton().setLayoutParams(layoutParams);
        getActionButton().updateStyle(3);
        getActionButton().setPadding(0, 0, 0, 0);

        LinearLayout actionButton = getActionButton();
        // The button's own background is transparent, with the same corner radius as the separate
        // background strip.
        actionButton.setBackground(QAdUIUtils.getRoundCornerRectDrawable(
                0,
                0,
                PX_CORNER,
                PX_CORNER,
                getResources().getColor(R.color.transparent)));

    }


    private void initActionButtonSeparateBg() {

        View separateBg = getActionButtonSeparateBg();
        // The strip is hidden by default in the layout and only shown for this style. Its zero
        // left margin matches the button's zero left margin.
        separateBg.setVisibility(View.VISIBLE);
        separateBg.setBackground(QAdUIUtils.getRoundCornerRectDrawable(
                0,
                0,
                PX_CORNER,
                PX_CORNER,
                getResources().getColor(R.color.skin_c8)));
        RelativeLayout.LayoutParams initActionLayoutParams = (RelativeLayout.LayoutParams)
                separateBg.getLayoutParams();
        initActionLayoutParams.leftMargin = 0;
        separateBg.setLayoutParams(initActionLayoutParams);
    }


    private void initBottomLine(int uiSizeType) {
        View bottomLine = getAdBottomLine();
        // The divider is shown with zero side margins so it spans the full width. Its top and
        // bottom gaps come from the "H4" and "H2" sizes for the current uiSizeType.
        bottomLine.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams adBottomLineLp
                = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        adBottomLineLp.leftMargin = 0;
        adBottomLineLp.topMargin = QAdFeedUIHelper.getDimenWithUiStype("H4", uiSizeType);
        adBottomLineLp.rightMargin = 0;
        adBottomLineLp.bottomMargin = QAdFeedUIHelper.getDimenWithUiStype("H2", uiSizeType);
        bottomLine.setLayoutParams(adBottomLineLp);
    }


}

/*
 * Lays out the special-zone bottom bar by editing the layout parameters of its inherited views in
 * place. The bar gets a fixed 36dp height, 12dp below its anchor. The icon is pinned to the top
 * start corner. The title block is centred next to the icon and stretched to the end. The action
 * button is centred at the end, and the subtitle keeps 85dp free at its end. All edits happen in
 * initLayoutType, after the parent setup and resetLayout.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdFeedBottomSpecialzoneUI extends QAdFeedBottomUI {

    public QAdFeedBottomSpecialzoneUI(Context context) {
        super(context);
    }

    public QAdFeedBottomSpecialzoneUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomSpecialzoneUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_specialzone;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);

        // Runs after the parent setup and before any rule is edited here, so every change below is
        // applied over what those calls left.
        resetLayout();


        // If any of the six views is missing, the bar keeps the parent's layout untouched and none
        // of the casts below run.
        if (getAdBottomLayout() == null || getAdImageIcon() == null || getAdTitleLayout() == null
                || getActionButton() == null || getMoreIcon() == null || getAdSubTitle() == null) {
            return;
        }

        // Each cast assumes the view sits in a RelativeLayout. The params objects are changed in
        // place, and setLayoutParams is not called again.
        RelativeLayout.LayoutParams rootLayoutParam = (RelativeLayout.LayoutParams) getAdBottomLayout().getLayoutParams();
        RelativeLayout.LayoutParams iconLayoutParam = (RelativeLayout.LayoutParams) getAdImageIcon().getLayoutParams();
        RelativeLayout.LayoutParams titleLayoutParam = (RelativeLayout.LayoutParams) getAdTitleLayout().getLayoutParams();
        RelativeLayout.LayoutParams buttonLayoutParam = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        RelativeLayout.LayoutParams subTitleLayoutParam = (RelativeLayout.LayoutParams) getAdSubTitle().getLayoutParams();

        // 000.调整相关Layout
        rootLayoutParam.topMargin = QAdUIUtils.dip2px(12);
        rootLayoutParam.height = QAdUIUtils.dip2px(36);
        // With CENTER_VERTICAL removed, the fixed 12dp top margin decides the bar's vertical
        // position instead of centring.
        rootLayoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);

        // 001.底部Icon
        iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Together these two rules pin the icon to the top start corner of the 36dp bar.
        iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // 002.底部
        titleLayoutParam.topMargin = 0;
        titleLayoutParam.bottomMargin = 0;
        titleLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayoutParam.addRule(RelativeLayout.END_OF, getAdImageIcon().getId());
        // ALIGN_PARENT_TOP is dropped so that only CENTER_VERTICAL places the title vertically.
        // END_of the icon plus ALIGN_PARENT_END stretch the title from the icon to the end edge.
        titleLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);

        // 004.右侧点击跳转按钮
        buttonLayoutParam.bottomMargin = 0;
        // The button loses its bottom margin and is centred at the end, inside the same 36dp bar
        // as the title.
        buttonLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);

        // 005.sub_title
        subTitleLayoutParam.topMargin = 0;
        subTitleLayoutParam.bottomMargin = 0;
        // The subtitle keeps 85dp free at its end, after its vertical margins are zeroed.
        subTitleLayoutParam.setMarginEnd(QAdUIUtils.dip2px(85));
    }
}

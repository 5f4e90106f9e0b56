/*
 * Lays out the form of the feed bottom view that has no action button. After the parent's setup
 * and a reset, it hides the button and stops the title's container from centering vertically, so
 * the title sits 8dp below the top. It also applies the IP theme color on theme updates.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdFeedBottomNoActBtnUI extends QAdFeedBottomUI {

    public QAdFeedBottomNoActBtnUI(Context context) {
        super(context);
    }

    public QAdFeedBottomNoActBtnUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomNoActBtnUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_no_acbtn;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qAdFeedBaseUiParams) {
        super.initLayoutType(qAdFeedBaseUiParams);
        //先清除之前对他们的修改
        resetLayout();

        //隐藏按钮
        if(getActionButton() != null) {
            getActionButton().setVisibility(GONE);
        }

        //取消标题父布局的垂直居中
        ViewParent parent = getAdTitleLayout().getParent();
        if (parent instanceof RelativeLayout) {
            // The cast assumes the container sits inside a RelativeLayout; only the container's
            // own type is checked.
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) ((RelativeLayout) parent)
                    .getLayoutParams();
            parentParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }

        // Only the top padding changes; the other three keep their current values.
        getAdTitleLayout().setPadding(
                getAdTitleLayout().getPaddingLeft(), QAdUIUtils.dip2px(8),
                getAdTitleLayout().getPaddingRight(), getAdTitleLayout().getPaddingBottom()
        );

    }

    @Override
    public void updateTheme(int theme) {
        super.updateTheme(theme);
        updateIpThemeColor();
    }
}

/*
 * Bottom bar variant that pins the action button to the parent's top-left corner and places the
 * title block directly below it, on top of the base layout.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * 行动按钮上移
 * 行动按钮放在左上角，标题位于行动按钮下方
 */
public class QAdFeedBottomActBtnTopUI extends QAdFeedBottomUI {

    public QAdFeedBottomActBtnTopUI(Context context) {
        super(context);
    }

    public QAdFeedBottomActBtnTopUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomActBtnTopUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_actbtn_top;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);
        // resetLayout runs before the rules below are edited, so these edits are applied to its
        // result.
        resetLayout();
        //新增规则
        //1.actionBtn依父布局左上，adTitleLayout位于actionBtn下方
        if (getAdTitleLayout() != null && getActionButton() != null) {
            //行动按钮依父布局左上
            RelativeLayout.LayoutParams actionButtonLp
                    = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
            // Dropping BELOW detaches the button from whatever it was stacked under, so the
            // parent-top alignment can take effect.
            actionButtonLp.removeRule(RelativeLayout.BELOW);
            actionButtonLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            actionButtonLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            //标题位于行动按钮下方
            RelativeLayout.LayoutParams adTitleLayoutLp =
                    (RelativeLayout.LayoutParams) getAdTitleLayout().getLayoutParams();
            // LEFT_OF is removed so the title can use the full row. The BELOW rule needs the
            // button to have a view id.
            adTitleLayoutLp.removeRule(RelativeLayout.LEFT_OF);
            adTitleLayoutLp.addRule(RelativeLayout.BELOW, getActionButton().getId());
        }

    }
}

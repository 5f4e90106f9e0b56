/*
 * Bottom bar for sport feed ads whose layout has both a label area and an action button. After the
 * base class binds an item, setData switches between the subtitle and the label layout, depending
 * on whether the item has common labels. initLayoutType restyles the action button once the base
 * layout setup has run.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

// 含有标签和操作按钮的UI容器。该类主要思路：
// 1.有标签时隐藏副标题
// 2.有标签时显示标签区
// 3.设置新的按钮样式
public class QAdFeedSportBottomActBtnUI extends QAdFeedBottomUI {
    public QAdFeedSportBottomActBtnUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomActBtnUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomActBtnUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_view_act_btn;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        super.initLayoutType(params);
        if (getActionButton() != null) {
            getActionButton().updateStyle(5);
        }
    }

    @Override
    public void setData(QAdBottomItem qAdBottomItem) {
        super.setData(qAdBottomItem);
        // A null item or an empty label list shows the subtitle and hides the labels. Only a
        // non-empty list swaps them. This runs after super.setData, so it overrides any visibility
        // the base set.
        if(qAdBottomItem != null && !AdCoreUtils.isEmpty(qAdBottomItem.commonLabels)) {
            mAdSubTitle.setVisibility(View.GONE);
            mCommonLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mAdSubTitle.setVisibility(View.VISIBLE);
            mCommonLabelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These overrides are empty, so title and subtitle color updates sent through these hooks
     * change nothing.
     */
    @Override
    public void updateAdSubTitleColor(int nstitleResId) {
    }

    @Override
    public void updateAdTitleColor(int ndColor) {
    }
}

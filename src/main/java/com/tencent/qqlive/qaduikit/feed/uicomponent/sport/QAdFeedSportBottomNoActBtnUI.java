/*
 * Bottom bar for sport feed ads with no action button, which moves itself down only when the item
 * has labels. initMargin saves the top margin from the UI params, and setBottomViewData later
 * applies either that margin or zero. initMargin must therefore run first, or the margin stays 0.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

//不含操作按钮的UI容器，根据是否有标签调整顶部边距
public class QAdFeedSportBottomNoActBtnUI extends QAdFeedBottomUI {

    private int mHasLabelTopMargin;

    public QAdFeedSportBottomNoActBtnUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomNoActBtnUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomNoActBtnUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_view_no_act_btn;
    }

    @Override
    public void initMargin(QAdFeedBottomUiParams qAdFeedBottomUiParams) {
        super.initMargin(qAdFeedBottomUiParams);
        mHasLabelTopMargin = qAdFeedBottomUiParams.getMarginTop();
    }

    @Override
    public void setBottomViewData(QAdBottomItem adItem) {
        // Replaces the base binding. The cast requires a RelativeLayout parent, and adItem must
        // not be null.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (AdCoreUtils.isEmpty(adItem.commonLabels)) {
            // Without labels, the bar sits with no top margin. With labels, it takes the saved
            // margin.
            mLayoutParams.topMargin = 0;
        }else {
            mLayoutParams.topMargin = mHasLabelTopMargin;
        }
        this.setLayoutParams(mLayoutParams);
    }
}

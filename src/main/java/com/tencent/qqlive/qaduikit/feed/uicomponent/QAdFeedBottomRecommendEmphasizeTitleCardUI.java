/*
 * Supplies the layout for a variant of the emphasized common-label recommend card. All behaviour
 * comes from the parent; this class only changes the inflated resource, and its three constructors
 * forward unchanged.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;

/**
 * 加载布局qad_feed_bottom_view_recommend_card_title.xml
 */
public class QAdFeedBottomRecommendEmphasizeTitleCardUI extends QAdFeedBottomRecommendEmphasizeCommonLabelCardUI {

    public QAdFeedBottomRecommendEmphasizeTitleCardUI(Context context) {
        super(context);
    }

    public QAdFeedBottomRecommendEmphasizeTitleCardUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomRecommendEmphasizeTitleCardUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout id returned here is the only thing that sets this title card apart from the other
     * subclasses of the same parent.
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_recommend_card_title;
    }

}

/*
 * Lays out the headline form of the feed bottom view. After the parent's setup and a reset, the
 * title block sits left of an action button pinned to the right edge, both with 12dp outer
 * margins, and the title and subtitle get extra line spacing.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

public class QAdFeedBottomHeadlineUI extends QAdFeedBottomUI {

    public QAdFeedBottomHeadlineUI(Context context) {
        super(context);
    }

    public QAdFeedBottomHeadlineUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomHeadlineUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_headline;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qAdFeedBaseUiParams) {
        super.initLayoutType(qAdFeedBaseUiParams);

        //先清除之前对他们的修改
        resetLayout();

        int dp12 = getResources().getDimensionPixelOffset(R.dimen.d12);

        //首先，如果任何对象为空，则退出
        if(getAdTitleLayout() == null ||
                getActionButton ()== null||
                getAdTitle() == null ||
                getAdSubTitle() == null){
            return;
        }
        //adTitleLayout
        RelativeLayout.LayoutParams titleParams =
                (RelativeLayout.LayoutParams) getAdTitleLayout().getLayoutParams();
        titleParams.leftMargin = dp12;
        // The title block's right edge stops at the button, so the two do not overlap.
        titleParams.addRule(RelativeLayout.LEFT_OF, getActionButton().getId());
        getAdTitleLayout().setLayoutParams(titleParams);

        //action button
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.rightMargin = dp12;
        getActionButton().updateStyle(2);
        getActionButton().setPadding(0,0,0,0);
        getActionButton().setLayoutParams(buttonParams);

        //ad title
        getAdTitle().setTypeface(Typeface.DEFAULT_BOLD);
        // Adds d02 of extra space between lines with multiplier 1, so only the fixed extra
        // applies.
        getAdTitle().setLineSpacing(getResources().getDimension(R.dimen.d02),1);
        getAdSubTitle().setLineSpacing(getResources().getDimension(R.dimen.d02),1);
    }
}

/*
 * Places the action button of the normal feed bottom view against the more icon and applies the IP
 * theme color on theme updates; unlike the other forms, it runs no reset first.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class QAdFeedBottomNormalUI extends QAdFeedBottomUI {

    public QAdFeedBottomNormalUI(Context context) {
        super(context);
    }

    public QAdFeedBottomNormalUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomNormalUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_normal;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qAdFeedBaseUiParams) {
        super.initLayoutType(qAdFeedBaseUiParams);

        //获得按钮
        RelativeLayout.LayoutParams buttonParams =
                 (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();

        // The choice follows the more icon's visibility at the time of this call. When the icon is
        // GONE, the button takes the right edge with 14dp left and 2dp right padding; otherwise it
        // sits left of the icon and its padding is left as it was.
        if(getMoreIcon().getVisibility() == GONE) {
            buttonParams.removeRule(RelativeLayout.LEFT_OF);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            getActionButton().setPadding(QAdUIUtils.dip2px(14), 0, QAdUIUtils.dip2px(2), 0);
        }else{
            buttonParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            buttonParams.addRule(RelativeLayout.LEFT_OF, getMoreIcon().getId());
        }
    }

    @Override
    public void updateTheme(int theme) {
        super.updateTheme(theme);
        updateIpThemeColor();
    }

}

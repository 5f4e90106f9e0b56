/*
 * Bottom bar for text-flow feed ads. It keeps the base bottom-bar behaviour and swaps in its own
 * layout resource. Once the base class has applied the layout params, it gives the action button
 * style code 6.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.literature;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * 作用描述：Feed文字流底部View
 */
public class QAdFeedLiteratureBottomUI extends QAdFeedBottomUI
{
    /**
     * Resolved from the skin_cb colour resource when each instance is built, and stored as '#'
     * followed by the hex ARGB value.
     */
    private String mColorNormal = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cb));

    public QAdFeedLiteratureBottomUI(Context context)
    {
        super(context);
    }

    public QAdFeedLiteratureBottomUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdFeedLiteratureBottomUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId()
    {
        return com.tencent.qqlive.qadfeedui.R.layout.qad_feed_literature_bottom_view_normal;
    }

    @Override
    public void setBottomViewData(QAdBottomItem item)
    {
        super.setBottomViewData(item);
    }

    /**
     * 初始化ui参数
     *
     * @param params
     */
    @Override
    public void initLayoutType(QAdFeedBottomUiParams params)
    {
        super.initLayoutType(params);
        // The style is set after super.initLayoutType, so it is the last style this method
        // applies. The null check covers layouts that have no action button.
        if(getActionButton() != null)
        {
            getActionButton().updateStyle(6);
        }
    }

}

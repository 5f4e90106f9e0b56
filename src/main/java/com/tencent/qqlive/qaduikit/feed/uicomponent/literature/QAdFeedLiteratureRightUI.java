/*
 * Right-side panel for text-flow feed ads, built on the base bottom-bar view. It supplies its own
 * layout, adds a close button, and gives the action button style code 7 instead of the bottom
 * variant's 6. initView must run before initFeedClickListener, because the close button is looked
 * up only in initView and is registered for clicks afterwards.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.literature;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 作用描述：Feed文字流右侧View
 */
public class QAdFeedLiteratureRightUI extends QAdFeedBottomUI
{
    /**
     * Close icon looked up in initView. It stays null until initView has run.
     */
    private ImageView mAdCloseBtn;

    public QAdFeedLiteratureRightUI(Context context)
    {
        super(context);
    }

    public QAdFeedLiteratureRightUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdFeedLiteratureRightUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.qad_feed_literature_right_view;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener)
    {
        super.initFeedClickListener(listener);
        // Sends close-button taps through the same feed click handling as the base views. This
        // relies on initView having already set mAdCloseBtn.
        setViewOnClickListener(mAdCloseBtn);
    }

    @Override
    public void initView(Context context)
    {
        super.initView(context);
        mAdCloseBtn = (ImageView) findViewById(R.id.feed_ad_close);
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
        if(getActionButton() != null)
        {
            // Applied after the base params, so this style code is the last one this method sets.
            getActionButton().updateStyle(7);
        }
    }

}

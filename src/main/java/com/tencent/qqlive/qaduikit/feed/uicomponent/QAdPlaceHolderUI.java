/*
 * Draws an empty ad placeholder block: a fixed background plus a bottom divider whose visibility
 * depends on the feed style. It carries no data, so setData ignores its argument, and only the
 * whole view takes clicks.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdPlaceHolderUI extends QAdFeedBaseUI
{
    private View mAdPlaceholderBottomLine;

    public QAdPlaceHolderUI(Context context) {
        this(context, null);
    }

    public QAdPlaceHolderUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPlaceHolderUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated here, so the divider is found before any layout params or skin
        // are applied.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_place_holder_view, this);
        // The same background is applied again in setSkinType after the parent has applied the
        // skin.
        setBackground(getResources().getDrawable(R.drawable.skin_cbg_bg));
        setId(R.id.ad_feed_placeholder_layout);
        mAdPlaceholderBottomLine = findViewById(R.id.ad_place_holder_bottom_line);
    }

    @Override
    public void setData(IQAdItem baseUIData) {
        // do nothing
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        setViewOnClickListener(this);
    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams uiParams)
    {
        super.initLayoutType(uiParams);
        if (uiParams == null) return;
        if (mAdPlaceholderBottomLine != null) {
            // The divider shows only for feed style 16, and every other style hides it. Null
            // params return early and leave the divider in its previous state.
            if (uiParams.getAdFeedStyle() == 16) {
                mAdPlaceholderBottomLine.setVisibility(View.VISIBLE);
            } else {
                mAdPlaceholderBottomLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType){
        super.setSkinType(skinType);
        //重新设置背景，避免被skin覆盖
        setBackground(getResources().getDrawable(R.drawable.skin_cbg_bg));
    }
}

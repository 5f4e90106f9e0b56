/*
 * Top-level pendant for long-video feed ads. It uses its own layout, and when given data it fills
 * only the ad tag through the base setAdTagData.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.lv;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdTopLevelPendantUI;

/**
 * 作用描述：长视频feed顶层挂件View
 */
public class QAdLongVideoTopLevelPendantUI extends QAdTopLevelPendantUI
{
    public QAdLongVideoTopLevelPendantUI(Context context)
    {
        super(context);
    }

    public QAdLongVideoTopLevelPendantUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdLongVideoTopLevelPendantUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.qad_feed_top_level_pendant_long_video_view;
    }

    /**
     * 设置数据
     *
     * @param qAdPendantItem
     */
    @Override
    public void setData(QAdPendantItem qAdPendantItem) {
        // The base setData is not called, so only the ad-tag part of the pendant item reaches the
        // view.
        setAdTagData(qAdPendantItem);
    }
}

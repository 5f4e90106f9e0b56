/*
 * Bottom bar for long-video feed ads. It uses the long-video layout and hides the base ad bottom
 * section once the views exist. It re-applies the IP theme colour after each theme change. It also
 * lets the title wrap to the line count given in the params.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.lv;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * 作用描述：长视频feed底部栏View
 */
public class QAdFeedLongVideoBottomUI extends QAdFeedBottomUI
{
    public QAdFeedLongVideoBottomUI(Context context)
    {
        super(context);
    }

    public QAdFeedLongVideoBottomUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdFeedLongVideoBottomUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.qad_feed_bottom_view_long_video;
    }

    /**
     * 初始化ui类型
     *
     * @param context
     */
    @Override
    public void initView(Context context)
    {
        super.initView(context);
        // mAdBottomLayout is used right after super.initView, so this line must stay after that
        // call.
        mAdBottomLayout.setVisibility(GONE);
    }

    /**
     * 更新主题
     *
     * @param source 主题变换来源
     */
    @Override
    public void updateTheme(int source)
    {
        super.updateTheme(source);
        // Runs after the base theme update, so the IP colour is applied on top of whatever the
        // base set.
        updateIpThemeColor();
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
        if(mAdTitle != null)
        {
            // Single-line mode is turned off first so the title can wrap, up to the line count
            // from params.
            mAdTitle.setSingleLine(false);
            mAdTitle.setMaxLines(params.getTitleMaxLine());
        }
    }
}

/*
 * Sport-style feed ad view built on QAdFeedBaseView. It anchors other views on the poster's
 * content container, or on the poster itself when there is no container, and falls back to the
 * base anchor when there is no poster. At init it hides the bottom view for the sport two-picture
 * type. Whenever the end mask is set visible, it copies the poster's end-mask layout params onto
 * the mask view.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;

public class QAdFeedSportBaseView extends QAdFeedBaseView
{
    public QAdFeedSportBaseView(Context context)
    {
        super(context);
    }

    public QAdFeedSportBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdFeedSportBaseView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void initView(IFeedLayoutConfig feedConfig)
    {
        super.initView(feedConfig);
        hideSportBannerBottomView(feedConfig.getAdFeedType());
    }

    @Override
    public View getAnchorView()
    {
        // A null result only occurs when mAdPosterView is null.
        View result = findAnchorView();
        if (result != null)
        {
            return result;
        }
        return super.getAnchorView();
    }

    /**
     * 查找被依赖的view
     * @return 依赖的视图
     */
    private View findAnchorView()
    {
        RelativeLayout posterView = mAdPosterView;
        if (posterView == null)
        {
            return null;
        }
        // Looks the container up under the poster and falls back to the poster view itself.
        View contentContainerView = posterView.findViewById(R.id.poster_content_container);    // 背景容器（2pic用
        return contentContainerView != null ? contentContainerView : posterView;
    }

    /**
     * 体育双图样式时隐藏底部view
     */
    private void hideSportBannerBottomView(int adFeedType)
    {
        // Runs right after the base initView, so the bottom view must already exist by then.
        if (QAdFeedUIHelper.isSportTwoPicStyle(adFeedType))
        {
            View bottomView = getBottomView();
            if (bottomView != null)
            {
                bottomView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setMaskEndVisibility(int visibility)
    {
        super.setMaskEndVisibility(visibility);
        // Runs after the base call, so the params apply once the mask's visibility has been set.
        updateQAdPlayerEndMaskViewParams(visibility);
    }

    /**
     * 结束蒙层可见时，同步海报提供的蒙层布局参数
     * @param visibility
     */
    private void updateQAdPlayerEndMaskViewParams(int visibility)
    {
        RelativeLayout.LayoutParams adPlayerEndViewLayoutParams =
                mAdPosterView != null ? mAdPosterView.getEndMaskLayoutParams() : null;
        // 蒙层可见且布局参数不同时更新
        if (mAdPosterView != null && adPlayerEndViewLayoutParams != null && visibility == View.VISIBLE)
        {
            // The comparison is by reference, so the params object is set only when the mask does
            // not already hold that exact object.
            if (adPlayerEndViewLayoutParams != mQAdPlayerEndMaskView.getLayoutParams())
            {
                mQAdPlayerEndMaskView.setLayoutParams(mAdPosterView.getEndMaskLayoutParams());
            }
        }
    }
}

/*
 * Poster area for long-video feed ads. It builds on the base poster view, adds an action button,
 * and hides most base overlays: play icon, mask, title mask, countdown and UV label. After
 * initView finds and styles the button, setData passes the feed data to updateActionButtonData.
 * That method decides whether the button shows and fills its icon and text from the bottom item.
 * initMargin applies only corner radii, and images are centre-cropped.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.lv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 作用描述：长视频feed流海报View
 */
public class QAdFeedLongVideoPosterUI extends QAdFeedPosterUI
{
    /**
     * Action button looked up in initView. Every method that touches it checks for null first, so
     * layouts without the button still work.
     */
    private QAdActionButtonView mQAdActionButtonView;
    /**
     * Pixel sizes computed once at class load from dip values: 11dp for the text, 16dp for the
     * icon width and height.
     */
    private final static int ACTION_BUTTON_TEXT_SIZE = QAdUIUtils.dip2px(11);
    private final static int ACTION_BUTTON_ICON_SIZE = QAdUIUtils.dip2px(16);

    public QAdFeedLongVideoPosterUI(Context context)
    {
        super(context);
    }

    public QAdFeedLongVideoPosterUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QAdFeedLongVideoPosterUI(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResourceID()
    {
        return R.layout.qad_feed_poster_view_long_video;
    }

    @Override
    public void initMargin(QAdFeedPosterUiParams params)
    {
        if(params == null)
        {
            return;
        }
        if(params.isHasRoundCorner())
        {
            setRadius(params.getUpperLeftRadius(),
                    params.getUpperRightRadius(),
                    params.getBottomLeftRadius(),
                    params.getBottomRightRadius());
        }
    }

    @Override
    public void initView(Context context)
    {
        super.initView(context);
        mQAdActionButtonView = (QAdActionButtonView) findViewById(R.id.feed_action_btn);
        // Styling uses the button found just above. It returns early when the layout lacks that
        // button.
        initActionButtonView();

        // Posters fill the view and are cropped rather than letterboxed.
        this.mImgScaleType = ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener)
    {
        super.initFeedClickListener(listener);
        // Button taps go through the same feed click listener as the base poster views.
        setViewOnClickListener(mQAdActionButtonView);
    }

    /**
     * 初始化跳转按钮的Ui
     */
    private void initActionButtonView()
    {
        if(mQAdActionButtonView == null)
        {
            return;
        }
        // The skin_cf1 colour is formatted as '#' plus its hex ARGB value, the string form that
        // updateActionColor receives.
        String actionColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        mQAdActionButtonView.updateActionColor(actionColor);
        // Passes the precomputed 11dp text size, a 16dp by 16dp icon size, and 0 as the final
        // argument.
        mQAdActionButtonView.updateTextSizeAndIconSize(ACTION_BUTTON_TEXT_SIZE,
                ACTION_BUTTON_ICON_SIZE,
                ACTION_BUTTON_ICON_SIZE,
                0);
    }

    @Override
    public void updateActionText(String text)
    {
        if(mQAdActionButtonView != null)
        {
            mQAdActionButtonView.updateActionTv(text);
        }
    }

    @Override
    public void updateActionIcon(String iconUrl, int iconDrawableRes)
    {
        if(mQAdActionButtonView != null)
        {
            mQAdActionButtonView.updateActionIcon(iconUrl, iconDrawableRes);
        }
    }

    /**
     * 根据动态数据更新按钮的显示情况
     *
     * @param dataInfo
     */
    public void updateActionButtonData(QAdFeedDataInfo dataInfo)
    {
        if(mQAdActionButtonView == null)
        {
            return;
        }
        // A missing poster item counts as showing the button; only an explicit false in
        // mIsShowActionButton hides it. dataInfo must be non-null, which setData guarantees before
        // calling.
        if(dataInfo.mPosterItem != null && !dataInfo.mPosterItem.mIsShowActionButton)
        {
            mQAdActionButtonView.setVisibility(GONE);
        }
        else
        {
            mQAdActionButtonView.setVisibility(VISIBLE);
            // With no bottom item, the button is made visible but keeps whatever icon and text it
            // already had.
            if(dataInfo.mBottomItem == null)
            {
                return;
            }
            QAdBottomItem actionItem = dataInfo.mBottomItem;
            // Passes both the icon URL and the default drawable resource from the bottom item.
            updateActionIcon(actionItem.actionIcon, actionItem.defaultIcon);
            updateActionText(dataInfo.mBottomItem.actionTitle);
        }
    }

    @Override
    public void setData(QAdFeedDataInfo dataInfo)
    {
        // Base data is applied first. The null check below guards only the button update.
        super.setData(dataInfo);
        if(dataInfo == null)
        {
            return;
        }
        updateActionButtonData(dataInfo);
    }

    /**
     * This override and the next two are empty, so callers cannot re-show the mask, play icon or
     * total time; initVisible decides those instead.
     */
    @Override
    public void setBottomMaskShow(boolean isShow)
    {
        // 无需显示
    }

    @Override
    public void setPlayIconShow(boolean isShow)
    {
        // 无需显示
    }

    @Override
    public void setTotalTimeShow(boolean isShow)
    {
        // 无需显示
    }

    @Override
    public void initVisible(QAdFeedPosterUiParams params)
    {
        // Replaces the base visibility logic. Every overlay here is hidden whatever the params
        // say, except the total-time text, which follows params.hasTotalTime(). params must be
        // non-null whenever mTimeTextview exists.
        if(mPlayIcon != null)
        {
            mPlayIcon.setVisibility(GONE);
        }
        if(mBottomMaskView != null)
        {
            mBottomMaskView.setVisibility(GONE);
        }
        if(mAdUVMarkLabelView != null)
        {
            mAdUVMarkLabelView.setVisibility(GONE);
        }
        if(mFeedMaskTitleRoot != null)
        {
            mFeedMaskTitleRoot.setVisibility(GONE);
        }
        if(mFeedMaskTitle != null)
        {
            mFeedMaskTitle.setVisibility(GONE);
        }
        if(mAdCountDownView != null)
        {
            mAdCountDownView.setVisibility(GONE);
        }
        if(mTimeTextview != null)
        {
            if(params.hasTotalTime())
            {
                mTimeTextview.setVisibility(VISIBLE);
            }
            else {
                mTimeTextview.setVisibility(GONE);
            }
        }
    }
}

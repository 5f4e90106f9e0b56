/*
 * Shows an ad feed header with a circular advertiser icon, a title, a message line and a tag
 * image, all inflated from one layout into this view group. The parent type drives it through
 * overridden hooks: initView finds the child views, initLayoutType sets this view's margins,
 * setSkinType swaps the tag image, setData fills the icon and texts, and initFeedClickListener
 * wires up clicks. Every child-view access is null-checked, so a layout without one of the ids
 * leaves that part blank.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdHeadlineFeedTitleTopUI extends QAdFeedTitleTopUI
{
    public TXImageView mAdvertiserThumb;
    public TextView mAdvertiseMessage;
    public TextView mAdvertiseTitle;
    public ImageView mInsTagView;

    public QAdHeadlineFeedTitleTopUI(Context context)
    {
        this(context, null);
    }

    public QAdHeadlineFeedTitleTopUI(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public QAdHeadlineFeedTitleTopUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        // The four child fields are filled only by initView, so calling this before that hook
        // passes nulls for them.
        setViewOnClickListener(mAdvertiserThumb, mAdvertiseTitle, mAdvertiseMessage, mInsTagView, this);
    }

    @Override
    public void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_headline_title_top_view, this);
        setId(R.id.ad_ins_top_title_root);
        mAdvertiserThumb = findViewById(R.id.ad_ins_top_icon);
        mAdvertiseTitle = findViewById(R.id.ad_ins_top_title);
        mAdvertiseMessage = findViewById(R.id.ad_ins_top_message);
        mInsTagView = findViewById(R.id.ad_poster_ins_tag);
        if (mAdvertiserThumb != null) {
            mAdvertiserThumb.setImageShape(TXImageView.TXImageShape.Circle);
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType)
    {
        super.setSkinType(skinType);
        if(null != mInsTagView) {
            // The default skin gets feed_ad_tag, and every other skin type gets the dark drawable.
            mInsTagView.setImageResource(skinType == FeedViewSkinType.DEFAULT ? R.drawable.feed_ad_tag : R.drawable.feed_ad_tag_dark);
        }
    }

    @Override
    public void initLayoutType(QAdFeedTopUiParams uiParams) {
        // The parent's initLayoutType is not called, so only the three margins below are applied.
        // The left margin comes from the size type, and the top and bottom margins come straight
        // from the params.
        if (uiParams == null) return;
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if(titleParams != null) {
            titleParams.leftMargin = QAdFeedUIHelper.getDimenWithUiStype("WF", uiParams.getUiSizeType());
            titleParams.bottomMargin = uiParams.getMarginBottom();
            titleParams.topMargin = uiParams.getMarginTop();
        }
    }

    @Override
    public void setData(QAdTitleItem titleItem)
    {
        // A null item keeps the previous icon and texts. The parent's setData is not invoked, so
        // only these three views change, and the icon gets qad_photo_default_bkg as its default
        // image.
        if (titleItem == null) return;

        if (mAdvertiserThumb != null) {
            mAdvertiserThumb.updateImageView(titleItem.iconUrl, R.drawable.qad_photo_default_bkg);
        }
        if (mAdvertiseMessage != null) {
            mAdvertiseMessage.setText(titleItem.message);
        }
        if (mAdvertiseTitle != null) {
            mAdvertiseTitle.setText(titleItem.title);
        }
    }
}

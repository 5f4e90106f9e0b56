/*
 * Shows a sport feed ad poster built from two images: a rounded-corner poster picture and a
 * background picture. initView binds both image views from the inflated layout.
 * initFeedClickListener makes both images clickable after the parent's setup. setData loads their
 * URLs from the poster item and the background item of one QAdFeedDataInfo.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedBackgroundItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadview.image.QAdOldImageView;

public class QAdFeedSportTwoPicPosterUI extends QAdFeedPosterUI {

    private QAdOldImageView mPosterImg;
    private QAdOldImageView mPosterImgBg;

    public QAdFeedSportTwoPicPosterUI(Context context) {
        super(context);
    }

    public QAdFeedSportTwoPicPosterUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportTwoPicPosterUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);

        // The two images are registered one at a time, and they exist only after initView, so this
        // call must follow it.
        setViewOnClickListener(mPosterImgBg);
        setViewOnClickListener(mPosterImg);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_sport_poster_two_pic_view, this);
        mPosterImg = findViewById(R.id.ad_img);
        mPosterImgBg = findViewById(R.id.ad_img_bg);
    }

    @Override
    public void setData(QAdFeedDataInfo dataInfo) {
        // Missing data or a missing poster item returns before any image is touched, so both views
        // keep their previous content.
        if (dataInfo == null) {
            return;
        }

        QAdPosterItem posterItem = dataInfo.mPosterItem;
        if (posterItem == null) {
            return;
        }

        // 设置海报图
        mPosterImg.updateImageView(posterItem.mPosterImgUrl, ScalingUtils.ScaleType.FIT_XY,
                R.drawable.qad_photo_default_bkg);
        // The round shape and a 6 dp radius converted to pixels are applied on every bind, after
        // the load call.
        mPosterImg.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mPosterImg.setCornersRadius(QAdUIUtils.dip2px(6));

        // 设置背景
        QAdFeedBackgroundItem backgroundItem = dataInfo.mBackgroundItem;
        // The background is loaded only when the item and its URL are both non-null; otherwise
        // mPosterImgBg keeps whatever image it showed before.
        if (backgroundItem != null && backgroundItem.getFeedBgUrl() != null) {
            mPosterImgBg.updateImageView(backgroundItem.getFeedBgUrl(), ScalingUtils.ScaleType.FIT_XY,
                    R.drawable.qad_photo_default_bkg);
        }
    }
}

/*
 * Bottom bar for the cover "broken window" interaction. It adds a short title and an IP image,
 * masks the title icon with a curvature bitmap, and colours the background and texts from the
 * style palette for the current skin. onSkinChange repaints the colours and switches the IP image
 * between its dark and light URLs. It runs both on a skin change and when setData brings new style
 * info. Subviews are found in initComponent, which must run before the listener setup, because
 * null views are skipped there.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdColorExtKt;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 封面破窗互动
 */
public class QAdFeedBottomBrokenWindowUI extends QAdFeedBottomUI {

    /*广告短标题文本*/
    private TextView mAdShortTitleTv;

    /*IP形象 icon*/
    private TXImageView mIPImageView;

    private CurvatureImageManager mCurvatureImageManager;

    public QAdFeedBottomBrokenWindowUI(Context context) {
        super(context);
    }

    public QAdFeedBottomBrokenWindowUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomBrokenWindowUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mAdShortTitleTv = findViewById(R.id.feed_ad_short_title);
        mIPImageView = findViewById(R.id.ad_ip_image_icon);

        // One manager is created per view, with the mask bitmap decoded here. setAdImageIConData
        // relies on it, so initComponent must come first.
        mCurvatureImageManager = new CurvatureImageManager();
        mCurvatureImageManager.setCurvatureBp(BitmapFactory.decodeResource(getResources(), R.drawable.creator_head_filter_mask_small));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_broken_window;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // mAdImageIcon comes from the parent class. Views that are still null at this point get no
        // click listener.
        setViewOnClickListener(mAdShortTitleTv, mIPImageView, mAdImageIcon);
    }

    @Override
    public void initOnTouchListener(OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        // Registering touch listeners on the same views replaces the report-binding touch listener
        // that setViewOnClickListener just installed.
        setViewOnTouchListener(mAdShortTitleTv,mIPImageView, mAdImageIcon);
    }


    /**
     * 底部的标题不做初始化
     */
    @Override
    public void initTitleAndSubtitle(QAdFeedBottomUiParams uiParams) {
    }

    @Override
    public void onSkinChange(FeedViewSkinType feedViewSkinType) {
        // The colours and the IP image both follow the skin, so a style info change through
        // setData also reloads the IP image.
        setThemeColor();
        setIPImageViewData();
    }

    @Override
    public void onDataSet(QAdBottomItem qAdBottomItem) {
        super.onDataSet(qAdBottomItem);
        // The short title is set after the parent's data handling. The item must not be null,
        // because setShortTitleTv reads it directly.
        setShortTitleTv(qAdBottomItem);
    }

    private void setShortTitleTv(QAdBottomItem qAdBottomItem) {
        if (mAdShortTitleTv == null) {
            return;
        }
        mAdShortTitleTv.setText(qAdBottomItem.getShortTitle());
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);
        updateIPImageViewParams(uiParams);
    }

    private void setThemeColor() {
        // Without a palette only a fixed background is applied, and the text colours keep their
        // current values.
        if (getStyleInfo() == null || getStyleInfo().palette == null) {
            setBackgroundColor(ColorUtils.parseColor("#F2FAEE"));
            return;
        }

        //背景、标题、副标题、短标题按皮肤取色板颜色
        setBackgroundColor(QAdColorExtKt.getIntegerColorSkin(getSkinType(), getStyleInfo().palette.C1, getStyleInfo().palette.C6));
        mAdTitle.setTextColor(QAdColorExtKt.getIntegerColorSkin(getSkinType(), getStyleInfo().palette.C4, getStyleInfo().palette.C1));
        mAdSubTitle.setTextColor(QAdColorExtKt.getIntegerColorSkin(getSkinType(), getStyleInfo().palette.C4, getStyleInfo().palette.C1));

        mAdShortTitleTv.setTextColor(QAdColorExtKt.getIntegerColorSkin(getSkinType(), getStyleInfo().palette.C4, getStyleInfo().palette.C1));
    }

    @Override
    public void setAdImageIConData(QAdBottomItem qAdBottomItem) {
        // The crop area is a 32dp square at the origin, and the mask is scaled to it before the
        // icon URL is loaded and cut.
        RectF rect = new RectF(0f, 0f, QAdUIUtils.dip2px(32), QAdUIUtils.dip2px(32));//修改圆角，用rect来实现
        mCurvatureImageManager.setCurvatureRect(rect);
        mCurvatureImageManager.setImageUrl(qAdBottomItem.titleIcon);
        mCurvatureImageManager.doCut(mAdImageIcon);
    }

    public void setIPImageViewData() {
        if (mIPImageView == null || getQAdItem() == null) {
            return;
        }
        // Only DARK uses the dark icon URL. DEFAULT and every other skin use the normal URL.
        if (getSkinType() == FeedViewSkinType.DARK) {
            mIPImageView.updateImageView(getQAdItem().getIpIconUrlDark(), ScalingUtils.ScaleType.CENTER_INSIDE, 0);
        } else {
            mIPImageView.updateImageView(getQAdItem().getIpIconUrl(), ScalingUtils.ScaleType.CENTER_INSIDE, 0);
        }
    }

    private void updateIPImageViewParams(QAdFeedBottomUiParams uiParams) {
        if (mIPImageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mIPImageView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        //ip高
        if (uiParams.getIpImageHeight() > 0) {
            layoutParams.height = uiParams.getIpImageHeight();
        }
        //ip宽
        if (uiParams.getIpImageWidth() > 0) {
            layoutParams.width = uiParams.getIpImageWidth();
        }
        // The params are set back on the view so the new size takes effect.
        mIPImageView.setLayoutParams(layoutParams);
    }
}

/*
 * Shows one image poster inside a cycling ad card. It inflates its own layout into itself, fills
 * the poster image, title, subtitle and header icon from the bound item, and tags those views with
 * the item and its ad sequence. Clicks reach the same views once initFeedClickListener is called.
 * The carousel drives it through updateMaskAlpha and updateViewSize. canVideoPlay returns false
 * and updatePlayerParam does nothing, because an image card has no player.
 */
package com.tencent.qqlive.qaduikit.cycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.List;

public class ImageCycleCardItemView extends QAdFeedBaseUI implements ICycleCardItemView {

    /**
     * Overlay from the layout whose alpha is set through updateMaskAlpha.
     */
    public View mMaskView;

    /**
     * Corner radius of the whole card, converted from 8dp to pixels once at class load;
     * AD_HEAD_RADIUS does the same with 6dp for the header icon.
     */
    public static int CARD_RADIUS = QAdUIUtils.dip2px(8);
    public static int AD_HEAD_RADIUS = QAdUIUtils.dip2px(6);
    /**
     * 图片、视频轮播卡片的头部图标
     */
    public TXImageView mADHeadImageIcon;
    /**
     * 图片、视频轮播卡片的标题
     */
    public TextView mADTitle;
    public TextView mADSubTitle;
    public TXImageView mImagePoster;
    public ImageView mADTag;
    public View mAdMoreIcon;


    /**
     * Item bound last; bindData compares against it by reference to skip rebinding the same
     * object.
     */
    public AdFeedCycleCardPosterItemInfo mCardItemInfo;

    public ImageCycleCardItemView(Context context) {
        this(context, null);
    }

    public ImageCycleCardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCycleCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setData(IQAdItem iqAdItem) {
    }

    @Override
    public boolean canVideoPlay() {
        return false;
    }

    @Override
    public void updatePlayerParam() {
        // An image card has no player whose parameters could be updated.
    }

    @Override @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onItemSelect(boolean isSelect) {

    }

    @Override
    public void bindData(AdFeedCycleCardPosterItemInfo itemInfo,
                         int adSequence,
                         List<AdFeedCycleCardPosterItemInfo> allItems) {
        // This is a reference check only, so passing the same item instance again leaves the views
        // untouched. A null item on a fresh view also returns here, because the field starts out
        // null.
        if (itemInfo == mCardItemInfo) {
            return;
        }
        mCardItemInfo = itemInfo;
        // Views are filled only when the whole chain down to poster exists; otherwise the field
        // still changes but the views keep their previous content and tags.
        if (mCardItemInfo != null && mCardItemInfo.image_poster != null && mCardItemInfo.image_poster.poster != null) {
            mImagePoster.updateImageView(mCardItemInfo.image_poster.poster.image_url, R.drawable.qad_photo_default_bkg);
            mADTitle.setText(mCardItemInfo.image_poster.poster.title);
            mADSubTitle.setText(mCardItemInfo.image_poster.poster.sub_title);
            AdFeedHeaderInfo headerInfo = mCardItemInfo.image_poster.image_header_info;
            if (headerInfo != null) {
                // Without header info the icon keeps the image it showed before.
                mADHeadImageIcon.updateImageView(headerInfo.icon_url, 0);
            }
            // Tags the same five views that initFeedClickListener registers for clicks, so each of
            // them carries this item and its ad sequence.
            setPosterItemTag(adSequence, mCardItemInfo, mADTitle, mADSubTitle, mImagePoster, mAdMoreIcon, mADHeadImageIcon);
        }

    }

    public int getLayoutResourceId() {
        return R.layout.qad_cycle_image_carousel_item_card;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        setViewOnClickListener(mADTitle, mADSubTitle, mImagePoster, mAdMoreIcon, mADHeadImageIcon);
    }

    public void initView(Context context) {
        // Inflates with this as parent, so the layout's views become children of this view and the
        // findViewById calls below can reach them; a subclass can swap the layout by overriding
        // getLayoutResourceId.
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this);
        mMaskView = findViewById(R.id.mask_view);

        mADHeadImageIcon = findViewById(R.id.ad_bottom_image_icon);
        mADTitle = findViewById(R.id.feed_ad_title);
        mADSubTitle = findViewById(R.id.feed_ad_subtitle);
        mADTag = findViewById(R.id.ad_tag_in_poster);
        mImagePoster = findViewById(R.id.ad_img);

        mAdMoreIcon = findViewById(R.id.ad_tag_in_poster);
        setRadius(CARD_RADIUS);
        mADHeadImageIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mADHeadImageIcon.setCornersRadius(AD_HEAD_RADIUS);
    }

    public void setPosterItemTag(int adSequence, AdFeedCycleCardPosterItemInfo itemInfo, View...views) {
        // With varargs, null only arrives when a caller passes a null array explicitly; a null
        // element inside the array would throw on setTag.
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setTag(ICycleCardItemView.TAG_ACTION_MAP, itemInfo);
            view.setTag(ICycleCardItemView.TAG_AD_SEQUENCE, adSequence);
        }
    }

    @Override
    public void updateMaskAlpha(float alpha) {
        mMaskView.setAlpha(alpha);
    }

    @Override
    public void updateViewSize(int viewWidth, int viewHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();

        // A view not yet added to a parent has no params, so new ones are built; width and height
        // are then written in either case and applied with setLayoutParams, which requests a new
        // layout.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        }

        lp.width = viewWidth;
        lp.height = viewHeight;

        setLayoutParams(lp);
    }
}

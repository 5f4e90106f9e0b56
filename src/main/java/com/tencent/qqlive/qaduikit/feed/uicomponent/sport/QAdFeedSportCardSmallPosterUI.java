/*
 * Poster for the sport card's small style: a title above a fixed-size image container.
 * initLayoutType sizes the container to 230dp wide at 16:9 and applies the round radius, and
 * setData fills or hides the title. getEndMaskLayoutParams derives the end mask's bounds from the
 * container size and the title's height. The title also gets the click and touch listeners.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedSportCardSmallPosterUI extends QAdFeedSportPosterUI {

    // 小样式海报显示宽度230dp
    private static final int WIDTH = QAdUIUtils.dip2px(230);

    private TextView mPosterTitleTv;
    private RoundRelativeLayout mImageContainerRv;

    public QAdFeedSportCardSmallPosterUI(Context context) {
        super(context);
    }

    public QAdFeedSportCardSmallPosterUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportCardSmallPosterUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化图片宽高
     */
    private void initImageSize(QAdFeedPosterUiParams posterUiParams) {
        // Null params leave the container at the size given in its layout file.
        if (posterUiParams == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageContainerRv.getLayoutParams();
        // 图片宽度
        int width = WIDTH;
        // 图片高度，按16:9计算
        int height = width * 9 / 16;
        // Height is rounded down by integer division: with WIDTH at 690px it is 690 * 9 / 16 =
        // 388. Existing params are edited in place rather than replaced, so the layout rules
        // already on them are kept.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        mImageContainerRv.setLayoutParams(params);
        mImageContainerRv.setRadius(posterUiParams.getRoundRadius());
    }

    private void updatePosterTitle(QAdPosterItem posterItem) {
        // An empty or null title hides the view with GONE so it takes no space.
        if (TextUtils.isEmpty(posterItem.mPosterTitle)) {
            mPosterTitleTv.setVisibility(View.GONE);
            return;
        }
        mPosterTitleTv.setVisibility(View.VISIBLE);
        mPosterTitleTv.setText(posterItem.mPosterTitle);
    }

    @Override
    public RelativeLayout.LayoutParams getEndMaskLayoutParams() {
        // Relies on the container already having layout params, which initImageSize sets. The
        // title height is its laid-out height, so the offset is only right after layout. Example:
        // a 60px title with a 12px bottom margin gives a 72px top margin.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mImageContainerRv.getLayoutParams();
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(imageParams.width, imageParams.height);
        RelativeLayout.LayoutParams titleParms = (RelativeLayout.LayoutParams) mPosterTitleTv.getLayoutParams();
        endParams.topMargin = mPosterTitleTv.getHeight() + titleParms.bottomMargin;
        return endParams;
    }

    @Override
    public int getResourceID() {
        return R.layout.qad_feed_sport_card_poster_small_view;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(mPosterTitleTv);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        setViewOnTouchListener(mPosterTitleTv);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mPosterTitleTv = findViewById(R.id.feed_ad_poster_top_title);
        mImageContainerRv = findViewById(R.id.poster_content_container);
    }

    @Override
    public void setData(QAdFeedDataInfo feedDataInfo) {
        super.setData(feedDataInfo);
        // super.setData runs even for null data; only the title update is skipped.
        if (feedDataInfo == null || feedDataInfo.mPosterItem == null) {
            return;
        }
        updatePosterTitle(feedDataInfo.mPosterItem);
    }

    @Override
    public void initLayoutType(QAdFeedPosterUiParams uiParams) {
        super.initLayoutType(uiParams);
        // Runs after super, so this fixed size and radius are the last ones applied.
        initImageSize(uiParams);
    }
}

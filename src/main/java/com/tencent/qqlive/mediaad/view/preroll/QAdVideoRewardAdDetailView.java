/*
 * Reward ad detail button that inflates its own layout, including a wrapper around the icon, and
 * shows a gold icon until the reward is granted. Before the reward, orders accepted by
 * isLandPageBrowseRewardAd get a 40dp gold icon in an unclipped wrapper. notifyUpdateData marks
 * the gold as gained, sets style type 1 and switches to the short text, the normal 24dp icon and
 * the light background. reset clears the flag so the next ad starts from the gold state again.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

/**
 * 激励广告详情页
 */
public class QAdVideoRewardAdDetailView extends QAdBaseVideoAdDetailView {

    private static final String TAG = "QAdVideoRewardAdDetailView";

    /**
     * Sizes in dp, converted to pixels with dip2px at the point of use.
     */
    private static final int DP40_VALUE = 40;
    private static final int DP36_VALUE = 36;
    private static final int DP24_VALUE = 24;

    private static final int DP6_VALUE = 6;

    /**
     * Container around the icon; its size and child clipping change with the icon mode.
     */
    private ViewGroup mCommonDetailLayoutWrapper;

    /**
     * Set only by notifyUpdateData and cleared by reset. While false, updateIconData may show the
     * gold icon.
     */
    private boolean mHasGainGold = false;

    public QAdVideoRewardAdDetailView(Context context) {
        super(context);
    }

    public QAdVideoRewardAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.reward_ad_detail_view, this);
        mDetailImg = (ImageView)findViewById(R.id.img_detail);
        // Bound directly here; if the layout holds a stub instead, getVipRecommendImg inflates it
        // on demand.
        mVipRecommendImg = (ImageView)findViewById(R.id.img_vip_recommend);
        mDetailText = (TextView)findViewById(R.id.txt_detail);
        mCommonDetailLayout = (ViewGroup)findViewById(R.id.common_detail_layout);
        mCommonDetailLayoutWrapper = (ViewGroup)findViewById(R.id.common_detail_layout_wrapper);
        super.init(context);
    }

    @Override
    public void show() {
        // Only style type 5 skips super.show; every remaining step below runs for all styles.
        if (mStyleType != 5) {
            super.show();
        }
        QAdLog.d(TAG, "[DetailView] [Type] 全屏点击样式");
        resetFullscreen();
        setDetailPressed(false);
        resetDetailTextWidth();
        // The short width is measured now from the current short title. setShortTextAndHighlight
        // later shrinks the text to it.
        mShortTextWidth = measureShortTextWidth(mShortTitle);
        // The highlight is posted on the text view after HIGHLIGHT_DELAY, so the visibility check
        // happens when it runs, not now.
        mDetailText.postDelayed(highLightRunnable, HIGHLIGHT_DELAY);
        startFadeInAnimation();
        resetViewVisibility(1);
        notifyLinkageAd();
        // The button stays hidden while a float banner is showing.
        setVisibility(isFloatBannerShowing() ? View.GONE : View.VISIBLE);
    }

    /**
     * Skips the highlight if the text view was hidden during the delay.
     */
    private final Runnable highLightRunnable = () -> {
        if (mDetailText != null && mDetailText.getVisibility() == VISIBLE) {
            highLight();
        }
    };

    private void highLight() {
        if (mDetailText == null) {
            return;
        }
        // Highlighting means applying the slide-out end state, which sets the light background in
        // this class.
        onSlideOutEnd();
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the flag lets the next ad show the gold icon again.
        mHasGainGold = false;
    }

    @Override
    public int getDetailIcon() {
        return R.drawable.ad_img_preroll_detail_icon_go;
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_img_preroll_detail_icon_download;
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public int getGoldIcon() {
        return R.drawable.ad_detail_tips_gold;
    }

    @Override
    public ImageView getVipRecommendImg() {
        if (mVipRecommendImg == null) {
            ViewStub viewStub = (ViewStub)findViewById(R.id.img_vip_recommend_wrap);
            View inflate = viewStub.inflate();
            mVipRecommendImg = inflate.findViewById(R.id.img_vip_recommend);
        }
        return mVipRecommendImg;
    }

    @Override
    public void notifyUpdateData() {
        // The flag is set before anything else. From here on, updateIconData skips the gold
        // branch, including the call made in setShortTextAndHighlight.
        mHasGainGold = true;
        mStyleType = 1;
        super.notifyUpdateData();
        setShortTextAndHighlight();
    }

    private void setShortTextAndHighlight() {
        // The order matters: the width is set first, then the layout params, the short text, the
        // icon and finally the light background.
        mTextWidth = mShortTextWidth;
        resetDetailTextParams();
        resetShortText();
        updateIconData();
        highLight();
    }

    @Override
    public void updateIconData() {
        // The gold icon is shown only before the reward is gained and only for orders that
        // isLandPageBrowseRewardAd accepts. Every other case uses the base icon logic.
        if (!mHasGainGold && QADInsideDataHelper.isLandPageBrowseRewardAd(mAdOrderItem)) {
            updateRewardIcon(R.drawable.ad_detail_tips_gold);
            return;
        }
        super.updateIconData();
    }

    private void updateRewardIcon(@DrawableRes int iconID) {
        // Needs both the image and the wrapper; otherwise neither the size nor the icon changes.
        if (mDetailImg == null || mCommonDetailLayoutWrapper == null) {
            return;
        }
        changeRewardIconSize();
        // mIconResId keeps the currently shown resource in step with the image.
        mIconResId = iconID;
        mDetailImg.setImageResource(iconID);
    }


    @Override
    public void updateIcon(@DrawableRes int iconID) {
        if (mDetailImg == null) {
            return;
        }
        changeNormalIconSize();
        mIconResId = iconID;
        mDetailImg.setImageResource(iconID);
    }

    private void changeNormalIconSize() {
        // Normal mode uses a 24x24dp icon with a 6dp start margin inside a wrapper 36dp tall, so
        // 12dp of height is left around the icon. The wrapper clips its children.
        int marginStart = QAdUIUtils.dip2px(DP6_VALUE);
        int width = QAdUIUtils.dip2px(DP24_VALUE);
        int height = QAdUIUtils.dip2px(DP24_VALUE);
        changeDetailImgLayoutParams(width, height, ViewGroup.LayoutParams.WRAP_CONTENT,
                QAdUIUtils.dip2px(DP36_VALUE), marginStart, true);
    }

    private void changeRewardIconSize() {
        // Reward mode uses a 40x40dp icon with no margin. The wrapper height equals the icon
        // height and clipping is off, so the larger icon is not cut.
        int width = QAdUIUtils.dip2px(DP40_VALUE);
        int height = QAdUIUtils.dip2px(DP40_VALUE);
        changeDetailImgLayoutParams(width, height, ViewGroup.LayoutParams.WRAP_CONTENT,
                height, 0, false);
    }

    private void changeDetailImgLayoutParams(int imgWidth, int imgHeight,
            int wrapWidth, int wrapHeight, int marginStart, boolean isClip) {
        if (mDetailImg == null || mCommonDetailLayoutWrapper == null) {
            return;
        }

        // Fresh LayoutParams replace any earlier margins or weights on both views. Applying a
        // margin-less size therefore also drops a previous margin.
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(wrapWidth, wrapHeight);
        mCommonDetailLayoutWrapper.setLayoutParams(wrapParams);
        mCommonDetailLayoutWrapper.setClipChildren(isClip);

        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        mDetailImg.setLayoutParams(imgParams);

        // A zero margin is skipped because the fresh params already have none. The cast holds
        // because LinearLayout.LayoutParams extends MarginLayoutParams.
        if (marginStart != 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mDetailImg.getLayoutParams();
            params.setMarginStart(marginStart);
            mDetailImg.setLayoutParams(params);
        }
    }

    @Override
    public void onSlideOutEnd() {
        super.onSlideOutEnd();
        // Unlike the plain detail view, the reward view always uses the fixed light color after
        // sliding out.
        setDetailBgColor(ACTION_BUTTON_LIGHT_COLOR);
    }
}

/*
 * Sport card end mask shown over a finished player, with two looks chosen by QAdMaskEndUiParams.
 * The full style uses its own background drawable, icon and title. The small style has a
 * transparent background and hides the icon and title. initLayoutType stores the style and applies
 * it, and the title and icon updates then check the stored flag. Until initLayoutType runs,
 * mSmallStyle is false and those updates go through.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedSportCardPlayerEndMaskUI extends QAdFeedSportPlayerEndMaskUI {

    /**
     * Background layer inside the inflated layout, separate from this view's own background that
     * initViews sets.
     */
    private View mEndMaskBg;
    /**
     * Stays false until initLayoutType gets non-null params; it decides both setUIByStyle and
     * whether title and icon updates are applied.
     */
    private boolean mSmallStyle;

    public QAdFeedSportCardPlayerEndMaskUI(Context context) {
        super(context);
    }

    public QAdFeedSportCardPlayerEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportCardPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setUIByStyle() {
        if (mSmallStyle) {
            mEndMaskBg.setBackgroundColor(Color.TRANSPARENT);
            switchUIVisible(View.GONE);
            // 小样式场景去掉背景，隐藏Icon和广告简介
        } else {
            mEndMaskBg.setBackgroundResource(R.drawable.qad_feed_sport_card_end_mask_bg);
            switchUIVisible(View.VISIBLE);
            // 大样式场景显示背景、Icon和广告简介
        }
    }

    private void switchUIVisible(int visible) {
        mMaskIcon.setVisibility(visible);
        mMaskTitle.setVisibility(visible);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_card_end_mask_view;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mEndMaskBg = findViewById(R.id.qad_feed_end_mask_bg);
        // Tints the whole view with skin_mask60, which is drawn beneath the separate background
        // layer held in mEndMaskBg.
        setBackgroundColor(getResources().getColor(R.color.skin_mask60));
    }

    @Override
    public void setActionTextBgColor(String color) {
        // Exits only when the color is empty and the action text is also missing; an empty color
        // with an existing view still gets the skin_cb3 fallback.
        if (TextUtils.isEmpty(color) && mActionText == null) {
            return;
        }
        Drawable drawable = getContext().getDrawable(R.drawable.qad_feed_sport_card_mask_end_act_btn_bg);
        if (drawable instanceof GradientDrawable) {
            // mutate() gives this drawable its own state, so setColor does not recolor other users
            // of the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            int defaultRes = ColorUtils.getColor(R.color.skin_cb3);
            int textColor = ColorUtils.parseColor(color, defaultRes);
            gradientDrawable.setColor(textColor);
            mActionText.setBackground(gradientDrawable);
        }
    }

    @Override
    public void updateMaskAdTitle(String maskAdTitle) {
        if (mSmallStyle) {
            return;
        }
        super.updateMaskAdTitle(maskAdTitle);
    }

    @Override
    public void updateMaskIcon(String url) {
        if (mSmallStyle) {
            return;
        }
        super.updateMaskIcon(url);
    }

    @Override
    public void initLayoutType(QAdMaskEndUiParams maskEndUiParams) {
        super.initLayoutType(maskEndUiParams);
        // Null params still let super run, but the style flag and radius are left as they were.
        if (maskEndUiParams == null) {
            return;
        }
        mSmallStyle = maskEndUiParams.isSmallStyle();
        setUIByStyle();
        if (maskEndUiParams.isHasRoundCorner()) {
            setRadius(maskEndUiParams.getRoundRadius());
        }
    }

}

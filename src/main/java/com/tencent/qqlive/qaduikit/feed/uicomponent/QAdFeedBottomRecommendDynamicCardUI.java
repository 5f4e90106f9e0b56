/*
 * Drives an ad feed bottom bar whose common-label row starts collapsed and grows to a fixed height
 * after a delay. Each ancestor view that implements IPosterFeedDynamicCardAdView is told when the
 * growth starts, each height step and when it ends. setData binds through one of two paths chosen
 * by isNineVersion, then sets up the label row: at full height if the item is already expanded, or
 * collapsed with a fresh animator otherwise. delayExposureAdExtLabelUI starts that animator and
 * pauseDelayExposureAdExtLabelUI pauses it, and both act only for theme styles L and N. When the
 * animation ends, the item is marked expanded, so later binds show the row at once, and the row
 * content fades in.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.util.QAdFontStyleUtil;
import com.tencent.qqlive.qaduikit.feed.uicomponent.v2.QAdNVFeedBottomUIKt;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.feed.view.IPosterFeedDynamicCardAdView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QAdFeedBottomRecommendDynamicCardUI extends QAdFeedBottomRecommendCardUI implements
        IQAdFeedBottomExtLabelUI {

    private static final String TAG = "QAdFeedBottomRecommendDynamicCardUI";

    /**
     * Full height of the label row and the target value of the expand animator, converted from
     * 34dp when the class loads.
     */
    public static final int    COMMON_LABEL_HEIGHT = QAdUIUtils.dip2px(34);
    private static final long  FADE_IN_DURATION_MS = 200;
    /**
     * Turns the configured delay, given in seconds, into milliseconds.
     */
    private static final int   TIME_MILLISECONDS   = 1000;

    public static final String ACTION_BUTTON_ICON_COLOR = "#FFFFFF";
    private static final int ACTION_BUTTON_TEXT_SIZE    = 13;
    private static final int ACTION_BUTTON_ICON_SIZE    = 16;
    private static final int ACTION_BUTTON_TEXT_MARGIN_LEFT = 4;
    private static final int ACTION_BUTTON_RADIUS_SIZE  = 18;

    public TextView        mTxtAdDefaultExtInfo;
    /**
     * A new animator is built on every bind of an item that is not expanded. It stays null until
     * such a bind has happened.
     */
    public ValueAnimator   mCommonLabelExpendAnimator;

    private static final long EXPEND_DURATION_MS = 400;

    /**
     * Ancestors to notify, built on the first notification and never rebuilt, so it reflects the
     * view hierarchy at that moment.
     */
    private List<IPosterFeedDynamicCardAdView> dynamicCardAdViewList;

    public QAdFeedBottomRecommendDynamicCardUI(Context context) {
        super(context);
    }

    public QAdFeedBottomRecommendDynamicCardUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomRecommendDynamicCardUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early in several cases: the card is not tall, the animator or item is missing, the
     * item is already expanded, or the animator has already started. A started but paused animator
     * is resumed instead, so its progress carries on rather than restarting.
     */
    @Override
    public void delayExposureAdExtLabelUI(long offsetMS) {
        if (!isHeightCard()) {
            QAdLog.i(TAG, "delayExposureAdExtLabelUI. is`not height card");
            return;
        }
        if (mCommonLabelExpendAnimator == null || mBottomItem == null) {
            QAdLog.e(TAG, "delayExposureAdExtLabelUI. " + "mCommonLabelExpendAnimator is null:" + (mCommonLabelExpendAnimator == null)
                    + ", mBottomItem is null:" + (mBottomItem == null));
            return;
        }
        if (mBottomItem.isDynamicCardExpanded()) {
            QAdLog.e(TAG, "delayExposureAdExtLabelUI. expanded");
            return;
        }
        if (mCommonLabelExpendAnimator.isStarted()) {
            if (mCommonLabelExpendAnimator.isPaused()) {
                mCommonLabelExpendAnimator.resume();
            }
            QAdLog.e(TAG, "delayExposureAdExtLabelUI. isStarted");
            return;
        }
        // A missing delay in the style info means the expansion waits only offsetMS.
        int startDelaySecond = 0;
        if (mStyleInfo != null && mStyleInfo.extInfo_display_delay != null) {
            startDelaySecond = mStyleInfo.extInfo_display_delay;
        }
        QAdLog.i(TAG, "delayExposureAdExtLabelUI. offsetMS:" + offsetMS + ", startDelaySecond:" + startDelaySecond);
        // For example, a delay of 2 seconds with offsetMS 300 gives 2 * 1000 + 300 = 2300 ms
        // before the row begins to grow.
        long startDelayMS = startDelaySecond * TIME_MILLISECONDS + offsetMS;
        mCommonLabelExpendAnimator.setStartDelay(startDelayMS);
        mCommonLabelExpendAnimator.start();
    }

    /**
     * Pausing keeps the animator's progress, so a later delayExposureAdExtLabelUI call resumes it
     * instead of starting over.
     */
    @Override
    public void pauseDelayExposureAdExtLabelUI() {
        if (!isHeightCard()) {
            QAdLog.i(TAG, "pauseDelayExposureAdExtLabelUI. is`not height card");
            return;
        }
        QAdLog.i(TAG, "pauseDelayExposureAdExtLabelUI");
        if (mCommonLabelExpendAnimator != null) {
            mCommonLabelExpendAnimator.pause();
        }
    }

    /**
     * Both paths finish the same way: they prepare the label row for this item and set the image
     * icon visibility from the theme style.
     */
    @Override
    public void setData(QAdBottomItem mBottomItem, AdFeedImageStyleInfo styleInfo) {
        if (isNineVersion()) {
            super.setData(mBottomItem, styleInfo);
            //重置actionBtn的背景色
            if (mActionButtonView != null) {
                mActionButtonView.updateActionBgColor(Color.WHITE, 0);
            }
            initAdExtLabelStyle(mBottomItem);
            changeAdFeedImageStyleInfo(styleInfo);
        } else {
            // Stored before the rest of binding so that setThemeColor, and later isHeightCard,
            // read this item's style.
            mStyleInfo = styleInfo;
            super.setData(mBottomItem);
            setThemeColor();
            initAdExtLabelStyle(mBottomItem);
            changeAdFeedImageStyleInfo(styleInfo);
        }
    }

    /**
     * Only records the params and resolves the UI style. Button sizing for this card is done once
     * in initView instead.
     */
    @Override
    public void initLayoutType(QAdFeedBottomUiParams mQAdFeedBaseUiParams) {
        this.mQAdFeedBaseUiParams = mQAdFeedBaseUiParams;
        this.mCurrentUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(mQAdFeedBaseUiParams.getUiSizeType(),
                mQAdFeedBaseUiParams.getAdFeedStyle());
    }

    @Override
    public void setBottomViewData(QAdBottomItem bottomItem) {
        mActionButtonView.updateActionTv(bottomItem.actionTitle);
        // In the nine version the text colour is left to skin handling. Otherwise it is forced to
        // white.
        if (!isNineVersion()) {
            mActionButtonView.updateActionTvColor(Color.WHITE);
        }
        mActionButtonView.updateActionIcon(bottomItem.actionIcon, bottomItem.defaultIcon);
        //更多icon的显示和隐藏判断
        resetMoreIconVisible(bottomItem);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_dynamic_card;
    }

    /**
     * Fixes the action button dimensions in dp, converted to px: 13 text, a 16 x 16 icon, an 18
     * corner radius and a 4 left margin on the text.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);
        mTxtAdDefaultExtInfo = findViewById(R.id.feed_ad_default_ext_info);
        mActionButtonView.updateTextSizeAndIconSize(QAdUIUtils.dip2px(ACTION_BUTTON_TEXT_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_ICON_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_ICON_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_RADIUS_SIZE));
        mActionButtonView.setTextMarginLeft(QAdUIUtils.dip2px(ACTION_BUTTON_TEXT_MARGIN_LEFT));
        QAdFontStyleUtil.setMediumFontStyle(mActionButtonView.getActionTv());
    }

    /**
     * Ignores the params and always applies button style 0.
     */
    @Override
    public void initMargin(QAdFeedBottomUiParams qadFeedBaseUiParams) {
        if (mActionButtonView != null) {
            mActionButtonView.updateStyle(0);
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        //图标的点击事件
        setViewOnClickListener(mAdImageIcon, this);
    }

    /**
     * When the chosen text is empty, the text view keeps whatever it showed before.
     */
    @Override
    public void setCommonLabelData(@NonNull QAdBottomItem bottomItem) {
        String commonLabelInfo = getCommonLabelInfo(bottomItem);
        if (!TextUtils.isEmpty(commonLabelInfo)) {
            mTxtAdDefaultExtInfo.setText(commonLabelInfo);
        }
    }

    /**
     * Empty override, so the base class behaviour for this call is skipped on this card.
     */
    @Override
    public void updateActionBgColor(int backgroundColor, float alpha) {

    }

    /**
     * leftFadeColor is ignored. Outside the nine version, the text and icon are always white.
     */
    @Override
    public void updateActionColor(String leftFadeColor) {
        if (isNineVersion()) {
            return;
        }
        mActionButtonView.updateActionTvColor(Color.WHITE);
        mActionButtonView.updateActionIconColor(ACTION_BUTTON_ICON_COLOR);
    }

    @Override
    public void onSkinChange(FeedViewSkinType feedViewSkinType) {
        if (isNineVersion()) {
            QAdNVFeedBottomUIKt.changeSkinColor(this);
        }
    }

    /**
     * Styles M and N show the image icon and every other style hides it. This set differs from the
     * L/N set used by isHeightCard. A null style or theme leaves the visibility unchanged.
     */
    private void changeAdFeedImageStyleInfo(AdFeedImageStyleInfo styleInfo) {
        if (styleInfo != null && styleInfo.action_bar_theme_style != null) {
            switch (styleInfo.action_bar_theme_style) {
                case AD_ACTION_BAR_THEME_STYLE_M:
                case AD_ACTION_BAR_THEME_STYLE_N:
                    setImageIconVisibility(View.VISIBLE);
                    break;
                default:
                    setImageIconVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setImageIconVisibility(int visibility) {
        if (mAdImageIcon != null) {
            mAdImageIcon.setVisibility(visibility);
        }
    }


    /**
     * 批量设置theme颜色
     */
    private void setThemeColor() {
        if (mStyleInfo == null) {
            return;
        }
        //主题色的设置
        setPickedBackgroundColor(mStyleInfo);
        //文本颜色
        setTitleSubtitleColor(mStyleInfo);
    }

    /**
     * An expanded item shows the row at full height and keeps the current animator. Otherwise the
     * row collapses and a new animator replaces the old one.
     */
    private void initAdExtLabelStyle(QAdBottomItem bottomItem) {
        if (bottomItem == null) {
            return;
        }
        if (bottomItem.isDynamicCardExpanded()) {
            setCommonLabelLayoutVisible(true);
        } else {
            initAdExtLabelUnExpand();
        }
    }

    /**
     * Chooses the text by priority and records which source was used on the item: conversion text
     * sets tag type 1, joined common labels set 0, and the default ext info sets 2.
     */
    private String getCommonLabelInfo(@NonNull QAdBottomItem bottomItem) {
        if (!TextUtils.isEmpty(bottomItem.getConversionTxt())) {
            bottomItem.setSupTagType(1);
            return bottomItem.getConversionTxt();
        } else if (bottomItem.commonLabels != null && bottomItem.commonLabels.size() > 0) {
            bottomItem.setSupTagType(0);
            return getRecommendCardCommonLabelStr(bottomItem.commonLabels);
        } else {
            bottomItem.setSupTagType(2);
            return bottomItem.getAdDefaultExtInfo();
        }
    }

    private void fadeInAdExtLabelContent() {
        QAdViewUtils.fadeIn(mCommonLabelLayout, FADE_IN_DURATION_MS, null);
    }

    /**
     * Layout heights can be negative constants such as WRAP_CONTENT (-2). Clamping turns these
     * into 0 so they do not distort the height difference.
     */
    private int getNonNegativeNumber(int distance) {
        return Math.max(distance, 0);
    }

    /**
     * Collapsing sets the height to 0 and the alpha to 0. Showing restores the full height and
     * makes the row fully opaque.
     */
    private void setCommonLabelLayoutVisible(boolean isVisible) {
        ViewGroup.LayoutParams params = mCommonLabelLayout.getLayoutParams();
        params.height = isVisible ? COMMON_LABEL_HEIGHT : 0;
        mCommonLabelLayout.setLayoutParams(params);
        mCommonLabelLayout.setAlpha(isVisible ? 1.0f : 0.0f);
    }

    /**
     * A tall card is theme style L or N. Only tall cards get the delayed expansion.
     */
    private boolean isHeightCard() {
        if (mStyleInfo == null) {
            return false;
        }
        return AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_L == mStyleInfo.action_bar_theme_style ||
                AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_N == mStyleInfo.action_bar_theme_style;
    }

    /**
     * Listeners are removed before cancel, so the cancel does not fire onAnimationEnd and wrongly
     * mark the newly bound item expanded. Because of that, the end notification is sent by hand if
     * the animator was running, so ancestors are not left in the started state.
     */
    private void initAdExtLabelUnExpand() {
        if (mCommonLabelExpendAnimator != null) {
            boolean wasRunning = mCommonLabelExpendAnimator.isRunning();
            mCommonLabelExpendAnimator.removeAllUpdateListeners();
            mCommonLabelExpendAnimator.removeAllListeners();
            mCommonLabelExpendAnimator.cancel();
            if (wasRunning) {
                notifyDynamicCardAnimationState(false);
            }
        }
        setCommonLabelLayoutVisible(false);
        mCommonLabelExpendAnimator = ValueAnimator.ofInt(0, COMMON_LABEL_HEIGHT);
        mCommonLabelExpendAnimator.setDuration(EXPEND_DURATION_MS);
        mCommonLabelExpendAnimator.setInterpolator(new DecelerateInterpolator());
        // Reports the growth of each frame before applying it. For example, an old height of 10
        // and a new value of 18 report 8 px. Deltas below zero are reported as 0.
        mCommonLabelExpendAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mCommonLabelLayout == null) {
                    return;
                }
                ViewGroup.LayoutParams params = mCommonLabelLayout.getLayoutParams();
                int oldHeight = params.height;
                oldHeight = getNonNegativeNumber(oldHeight);
                int newHeight = (int) animation.getAnimatedValue();
                notifyDynamicCardHeightChange(getNonNegativeNumber(newHeight - oldHeight));
                params.height = (int) animation.getAnimatedValue();
                mCommonLabelLayout.setLayoutParams(params);
            }
        });

        mCommonLabelExpendAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mBottomItem != null) {
                    mBottomItem.setDynamicCardExpanded(true);
                }
                notifyDynamicCardAnimationState(false);
                fadeInAdExtLabelContent();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                notifyDynamicCardAnimationState(true);
            }
        });
    }

    /**
     * Builds the ancestor list lazily on first use.
     */
    private void notifyDynamicCardAnimationState(boolean isStart) {
        if (dynamicCardAdViewList == null) {
            initDynamicCardAdViewList();
        }
        for (IPosterFeedDynamicCardAdView dynamicCardAdView : dynamicCardAdViewList) {
            if (isStart) {
                dynamicCardAdView.onDynamicCardAdAnimationStart();
            } else {
                dynamicCardAdView.onDynamicCardAdAnimationEnd();
            }
        }
    }

    private void notifyDynamicCardHeightChange(int changeHeight) {
        if (dynamicCardAdViewList == null) {
            initDynamicCardAdViewList();
        }
        for (IPosterFeedDynamicCardAdView dynamicCardAdView : dynamicCardAdViewList) {
            dynamicCardAdView.onDynamicCardAdHeightChange(changeHeight);
        }
    }

    /**
     * Walks from the direct parent up to the root, collecting every implementer with the nearest
     * first.
     */
    private void initDynamicCardAdViewList() {
        dynamicCardAdViewList = new ArrayList<>();
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            if (viewParent instanceof IPosterFeedDynamicCardAdView) {
                dynamicCardAdViewList.add((IPosterFeedDynamicCardAdView) viewParent);
            }
            viewParent = viewParent.getParent();
        }

    }
}

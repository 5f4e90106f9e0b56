/*
 * Holds the display settings for an in-feed pendant: its top-left image URL, top-line color,
 * corner-tag flags, ad tag style and margins, feedback icon style, and optional reward and
 * conversion sub-items. It is a plain mutable holder. The constructors set the image URL and
 * color, and optionally the ad and brand tag flags. Everything else is set later through setters.
 * Nothing here checks how the flags combine, so the ad, brand and untouchable tags may all be true
 * at once.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 这是对应的feed内挂件组件
 *
 **/
public class QAdPendantItem implements IQAdItem {

    private String leftTopImageUrl;
    private String topLineColor;

    public boolean isShowAdTag() {
        return isShowAdTag;
    }

    /**
     * 是否展示广告角标
     */
    private boolean isShowAdTag;

    /**
     * 是否展示品牌标识的角标
     */
    private boolean isShowBrandTag;

    public boolean isShowUntouchableAdTag() {
        return isShowUntouchableAdTag;
    }

    /**
     * 是否展示广告不可点击的品牌标识的角标
     */
    private boolean isShowUntouchableAdTag;

    /**
     * Defaults to AdTagStyle.NORMAL (0). setAdTagStyle stores any int it is given, and because
     * AdTagStyle has only source retention, nothing at runtime limits the value to 0 or 1.
     */
    private int adTagStyle = AdTagStyle.NORMAL;

    public int getAdTagStyle() {
        return adTagStyle;
    }

    public void setAdTagStyle(int adTagStyle) {
        this.adTagStyle = adTagStyle;
    }

    public int getFeedbackIconStyle() {
        return mFeedbackIconStyle;
    }

    public void setFeedbackIconStyle(int FeedbackIconStyle) {
        this.mFeedbackIconStyle = FeedbackIconStyle;
    }

    /**
     * Has no initializer, so it reads 0 until setFeedbackIconStyle is called.
     */
    private int mFeedbackIconStyle;

    public void setAdTagMarginRight(int adTagMarginRight) {
        this.adTagMarginRight = adTagMarginRight;
    }

    public void setAdTagMarginTop(int adTagMarginTop) {
        this.adTagMarginTop = adTagMarginTop;
    }

    /**
     * Both margins start at 0 and are stored exactly as passed, with no range check; their unit is
     * not fixed in this class.
     */
    private int adTagMarginRight;
    private int adTagMarginTop;

    public int getAdTagMarginRight() {
        return adTagMarginRight;
    }

    public int getAdTagMarginTop() {
        return adTagMarginTop;
    }

    /**
     * The constants are grouped in an annotation that is discarded after compilation. It only lets
     * tooling flag values outside this set, while the field itself stays a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTagStyle {
        /* 正常广告标识角标*/
        int NORMAL = 0;
        /* 不可点击的广告标识角标*/
        int UNTOUCHABLE = 1;
    }

    public String getLeftTopImageUrl() {
        return leftTopImageUrl;
    }

    public String getTopLineColor() {
        return topLineColor;
    }

    public void setLeftTopImageUrl(String leftTopImageUrl) {
        this.leftTopImageUrl = leftTopImageUrl;
    }

    public void setShowAdTag(boolean showAdTag) {
        isShowAdTag = showAdTag;
    }

    public boolean isShowBrandTag() {
        return isShowBrandTag;
    }

    public void setShowBrandTag(boolean showBrandTag) {
        isShowBrandTag = showBrandTag;
    }

    public void setShowUntouchableAdTag(boolean showUntouchableAdTag) {
        isShowUntouchableAdTag = showUntouchableAdTag;
    }

    public void setTopLineColor(String topLineColor) {
        this.topLineColor = topLineColor;
    }

    public QAdPendantBackwardRewardItem getqAdPendantBackwardRewardItem() {
        return qAdPendantBackwardRewardItem;
    }

    public void setqAdPendantBackwardRewardItem(QAdPendantBackwardRewardItem qAdPendantBackwardRewardItem) {
        this.qAdPendantBackwardRewardItem = qAdPendantBackwardRewardItem;
    }

    public QADFeedConversionItem getQADFeedConversionItem() {
        return mQADFeedConversionItem;
    }

    public void setQADFeedConversionItem(QADFeedConversionItem qadAsyncForm) {
        this.mQADFeedConversionItem = qadAsyncForm;
    }

    /**
     * 挂件中的奖励信息
     */
    private QAdPendantBackwardRewardItem qAdPendantBackwardRewardItem;
    /**
     * Neither constructor sets the reward item or the conversion item, so each stays null unless
     * its setter is called.
     */
    private QADFeedConversionItem mQADFeedConversionItem;

    /**
     * Leaves every tag flag false, adTagStyle at NORMAL, and both margins and the feedback icon
     * style at 0.
     */
    public QAdPendantItem(String leftTopImageUrl, String topLineColor) {
        this.leftTopImageUrl = leftTopImageUrl;
        this.topLineColor = topLineColor;
    }

    /**
     * Does the same as the two-argument constructor and also sets the ad and brand tag flags.
     * isShowUntouchableAdTag still starts false.
     */
    public QAdPendantItem(boolean isShowAdTag,
                          boolean isShowBrandTag,
                          String leftTopImageUrl,
                          String topLineColor){
        this.leftTopImageUrl = leftTopImageUrl;
        this.topLineColor = topLineColor;
        this.isShowAdTag = isShowAdTag;
        this.isShowBrandTag = isShowBrandTag;
    }
}

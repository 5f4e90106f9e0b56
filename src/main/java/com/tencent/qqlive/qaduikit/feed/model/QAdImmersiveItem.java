/*
 * Holds the display data for an immersive ad card. Poster, title, avatar and video tip come
 * through the single constructor, and every other part is filled afterwards by setters. Besides
 * text and image URLs, it keeps protocol objects for three float-card sizes, a horizontal list of
 * float cards, a commodity, a reward pendant, an action button, a download channel and labels. No
 * field is validated or derived from another; each getter returns exactly what its setter or the
 * constructor stored, with null, 0 or false until then. mAdFloatCardStyle and mImmersiveType are
 * public, so they can also be written directly without their setters.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdPendantInfo;
import com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;

import java.util.List;

/**
 * 沉浸式卡片
 */
public class QAdImmersiveItem implements IQAdItem {

    private String mPosterUrl;
    private String mPosterTitle;
    private String mRightAvatarUrl;
    private String mVideoTip;
    /**
     * Restricted by annotation to the values of QAdFeedConfigDefine.AdFloatCardStyle; the default
     * 0 applies until setAdFloatCardStyle or a direct write changes it.
     */
    @QAdFeedConfigDefine.AdFloatCardStyle
    public int mAdFloatCardStyle = 0;
    /**
     * The idle, small and big float-card slots are independent: setting one leaves the others as
     * they were, and each is null until set.
     */
    private AdFloatCardEntity mIdleFloatCardEntity;
    private AdFloatCardEntity mSmallFloatCardEntity;
    private AdFloatCardEntity mBigFloatCardEntity;

    /**
     * Kept by reference, so later changes to the list passed to setHorizontalCardEntity show up
     * through the getter, and a null list is stored as null.
     */
    private List<AdFloatCardEntity> mHorizontalCardEntity;

    private String mFloatCardTitle;
    private String mFloatCardSubTitle;
    private String mFloatCardPosterUrl;
    private String mFloatCardImageUrl;

    /**
     * Public and 0 by default; both direct writes and setImmersiveType update it.
     */
    public int mImmersiveType;
    private QAdCommodity mQAdCommodity;

    private AdPendantInfo backwardRewardItem;
    private AdActionButton adActionButton;
    private List<String> commonLabels;
    private String promotionalLabel;
    /**
     * Set through setUseOptimizationThemeStyle and read through shouldUseOptimizationThemeStyle;
     * false unless set.
     */
    private boolean shouldUseOptimizationThemeStyle;
    /**
     * Written by setAppDownloadChannelInfo but read by getDownloadChannelInfo, so search for both
     * names when tracing it.
     */
    private AppDownloadChannelInfo mDownloadChannelInfo;
    /**
     * Explicitly false; only setEnableShowTopTitleForSOV turns it on.
     */
    private boolean enableShowTopTitleForSOV = false;

    private String mHeadTitle;

    private String mHeadSubTitle;

    public AdActionButton getAdActionButton() {
        return adActionButton;
    }

    public int getAdFloatCardStyle() {
        return mAdFloatCardStyle;
    }

    public AdFloatCardEntity getBigFloatCardEntity() {
        return mBigFloatCardEntity;
    }

    public AdPendantInfo getBackwardRewardItem() {
        return backwardRewardItem;
    }

    /**
     * Returns the same list that setCommonLabels received, not a copy, so callers who modify it
     * change this item.
     */
    public List<String> getCommonLabels() {
        return commonLabels;
    }

    public AppDownloadChannelInfo getDownloadChannelInfo() {
        return mDownloadChannelInfo;
    }

    public String getFloatCardImageUrl() {
        return mFloatCardImageUrl;
    }

    public String getFloatCardPosterUrl() {
        return mFloatCardPosterUrl;
    }

    public String getFloatCardSubTitle() {
        return mFloatCardSubTitle;
    }

    public String getFloatCardTitle() {
        return mFloatCardTitle;
    }

    public String getHeadSubTitle() {
        return mHeadSubTitle;
    }

    public String getHeadTitle() {
        return mHeadTitle;
    }

    public List<AdFloatCardEntity> getHorizontalCardEntity() {
        return mHorizontalCardEntity;
    }

    public AdFloatCardEntity getIdleFloatCardEntity() {
        return mIdleFloatCardEntity;
    }

    public int getImmersiveType() {
        return mImmersiveType;
    }

    public String getPosterTitle() {
        return mPosterTitle;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public String getPromotionalLabel() {
        return promotionalLabel;
    }

    public QAdCommodity getQAdCommodity() {
        return mQAdCommodity;
    }

    public AdFloatCardEntity getSmallFloatCardEntity() {
        return mSmallFloatCardEntity;
    }

    public String getVideoTip() {
        return mVideoTip;
    }

    public String getRightAvatarUrl() {
        return mRightAvatarUrl;
    }

    public boolean isEnableShowTopTitleForSOV() {
        return enableShowTopTitleForSOV;
    }

    public void setAdActionButton(AdActionButton adActionButton) {
        this.adActionButton = adActionButton;
    }

    /**
     * Accepts any int; it is not checked against the annotated style values here.
     */
    public void setAdFloatCardStyle(int adFloatCardStyle) {
        this.mAdFloatCardStyle = adFloatCardStyle;
    }

    public void setAppDownloadChannelInfo(AppDownloadChannelInfo downloadChannelInfo) {
        this.mDownloadChannelInfo = downloadChannelInfo;
    }

    /**
     * Stores the protocol pendant object as given; the separate QAdPendantBackwardRewardItem model
     * is not what this field holds.
     */
    public void setBackwardRewardItem(AdPendantInfo backwardRewardItem) {
        this.backwardRewardItem = backwardRewardItem;
    }

    public void setBigFloatCardEntity(AdFloatCardEntity bigFloatCardEntity) {
        this.mBigFloatCardEntity = bigFloatCardEntity;
    }

    public void setCommonLabels(List<String> commonLabels) {
        this.commonLabels = commonLabels;
    }

    public void setEnableShowTopTitleForSOV(boolean enableShowTopTitleForSOV) {
        this.enableShowTopTitleForSOV = enableShowTopTitleForSOV;
    }

    public void setFloatCardImageUrl(String floatCardImageUrl) {
        this.mFloatCardImageUrl = floatCardImageUrl;
    }

    public void setFloatCardPosterUrl(String floatCardPosterUrl) {
        this.mFloatCardPosterUrl = floatCardPosterUrl;
    }

    public void setFloatCardSubTitle(String floatCardSubTitle) {
        this.mFloatCardSubTitle = floatCardSubTitle;
    }

    public void setFloatCardTitle(String floatCardTitle) {
        this.mFloatCardTitle = floatCardTitle;
    }

    public void setHeadSubTitle(String headSubTitle) {
        this.mHeadSubTitle = headSubTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.mHeadTitle = headTitle;
    }

    public void setHorizontalCardEntity(List<AdFloatCardEntity> horizontalCardEntity) {
        this.mHorizontalCardEntity = horizontalCardEntity;
    }

    public void setIdleFloatCardEntity(AdFloatCardEntity idleFloatCardEntity) {
        this.mIdleFloatCardEntity = idleFloatCardEntity;
    }

    public void setImmersiveType(int immersiveType) {
        this.mImmersiveType = immersiveType;
    }

    public void setPosterTitle(String posterTitle) {
        this.mPosterTitle = posterTitle;
    }

    public void setPosterUrl(String posterUrl) {
        this.mPosterUrl = posterUrl;
    }

    public void setPromotionalLabel(String promotionalLabel) {
        this.promotionalLabel = promotionalLabel;
    }

    public void setQAdCommodity(QAdCommodity qAdCommodity) {
        this.mQAdCommodity = qAdCommodity;
    }

    public void setRightAvatarUrl(String rightAvatarUrl) {
        this.mRightAvatarUrl = rightAvatarUrl;
    }

    public void setSmallFloatCardEntity(AdFloatCardEntity smallFloatCardEntity) {
        this.mSmallFloatCardEntity = smallFloatCardEntity;
    }

    public void setUseOptimizationThemeStyle(boolean shouldUseOptimizationThemeStyle) {
        this.shouldUseOptimizationThemeStyle = shouldUseOptimizationThemeStyle;
    }

    public void setVideoTip(String videoTip) {
        this.mVideoTip = videoTip;
    }

    public boolean shouldUseOptimizationThemeStyle() {
        return shouldUseOptimizationThemeStyle;
    }

    /**
     * The only constructor; all float-card, commodity, label and button data is absent until the
     * matching setters run.
     */
    public QAdImmersiveItem(String posterTitle, String posterUrl, String rightAvatarUrl,
                            String videoTip) {
        this.mPosterTitle = posterTitle;
        this.mPosterUrl = posterUrl;
        this.mRightAvatarUrl = rightAvatarUrl;
        this.mVideoTip = videoTip;
    }
}

/*
 * Turns an ad feed record into the view models the immersive ad UI draws: createImmersiveItem and
 * createImmersiveMaskEndItem pull each piece of content through getters that subclasses implement,
 * and copy it onto a QAdImmersiveItem or a QAdMaskEndItem. The constructor only stores the
 * AdFeedInfo, and nothing is read until a create method is called, so a subclass's own fields must
 * be ready by then. The non-abstract getters return false, null or 0, so a subclass overrides only
 * the features it supports.
 */
package com.tencent.qqlive.immersivead;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdCommodity;
import com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.protocol.pb.AdFloatCardInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveClickPadding;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPendantInfo;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdCommodity;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;

import java.util.List;

/**
 * 沉浸式数据加载辅助类
 *
 */
public abstract class QAdBaseImmersiveViewDataHelper {

    /**
     * Public and not final, so callers can replace the feed record after construction.
     */
    public AdFeedInfo mAdFeedInfo;

    public QAdBaseImmersiveViewDataHelper(AdFeedInfo adFeedInfo) {
        this.mAdFeedInfo = adFeedInfo;
    }

    /**
     * Builds the item in one pass: the constructor takes title, poster image, avatar URL and video
     * info, then the card, header, labels, reward, button, download channel and card style are
     * copied on. getFloatCardInfo is read once, and the same object feeds both the plain card
     * fields and updateAdFloatCardInfoEntity, so both always see one card. A null card or header
     * just leaves those fields unset.
     */
    public QAdImmersiveItem createImmersiveItem() {
        QAdImmersiveItem item = new QAdImmersiveItem(getPosterTitle(), getPosterImgUrl(), getRightAvatarUrl(), getVideoInfo());
        item.setUseOptimizationThemeStyle(shouldUseOptimizationThemeStyle());
        AdFloatCardInfo cardInfo = getFloatCardInfo();
        if (cardInfo != null) {
            item.setFloatCardTitle(cardInfo.card_title);
            item.setFloatCardSubTitle(cardInfo.card_subTitle);
            item.setFloatCardImageUrl(cardInfo.card_image_url);
            item.setFloatCardPosterUrl(cardInfo.card_poster_url);
            // The commodity ends up null when the card has no ad_commodity; see
            // createQAdCommodity.
            item.setQAdCommodity(createQAdCommodity(cardInfo.ad_commodity));
        }
        // 设置沉浸式类型
        item.setImmersiveType(getImmersiveType());
        AdFeedHeaderInfo adFeedHeaderInfo = getHeaderInfo();
        if (adFeedHeaderInfo != null) {
            item.setHeadTitle(adFeedHeaderInfo.title);
            // subTitle为空，则显示上方标题
            item.setHeadSubTitle(TextUtils.isEmpty(adFeedHeaderInfo.sub_title) ? getPosterTitle() : adFeedHeaderInfo.sub_title);
        }
        item.setPromotionalLabel(getPromotionalLabel());
        item.setCommonLabels(getCommonLabel());
        item.setBackwardRewardItem(getBackwardRewardInfo());
        item.setAdActionButton(getActionButton());
        item.setAppDownloadChannelInfo(getAppDownloadChannelInfo());
        item.setAdFloatCardStyle(getFloatCardStyle());
        // Gets the same cardInfo read above; with a null card it returns without touching the
        // item.
        updateAdFloatCardInfoEntity(item, cardInfo);
        item.setEnableShowTopTitleForSOV(isEnableShowTopTitleForSOV());
        return item;
    }

    /**
     * 创建结束蒙层实体
     *
     * @return 结束蒙层实体
     */
    public QAdMaskEndItem createImmersiveMaskEndItem() {
        // Uses the same theme switch as createImmersiveItem, so the item and its end mask follow
        // one style.
        QAdMaskEndItem maskEndItem = QAdMaskEndItem.createImmersiveMaskEndItem(getFinishMaskInfo(), shouldUseOptimizationThemeStyle());
        return maskEndItem;
    }

    /**
     * Copies the protocol commodity field by field into the UI builder; a null input gives null,
     * which createImmersiveItem passes straight to setQAdCommodity.
     */
    @Nullable
    public QAdCommodity createQAdCommodity(AdCommodity adCommodity) {
        if (adCommodity == null) {
            return null;
        }
        return new QAdCommodity.Builder().commodityName(adCommodity.commodity_name)
                .commodityImageUrl(adCommodity.commodity_image_url)
                .commodityLabelList(adCommodity.commodity_label_list)
                .commodityOriginalPrice(adCommodity.commodity_original_price)
                .commodityCurrentPrice(adCommodity.commodity_current_price)
                .commodityDiscount(adCommodity.commodity_discount).build();
    }

    /**
     * 广告是否显示广告icon
     */
    public boolean isShowADIcon(@Nullable AdImmersivePoster poster) {
        // A missing poster means no AD icon; otherwise FeedBackItemUtils decides from the inner
        // poster object.
        if (poster == null) {
            return false;
        }
        return FeedBackItemUtils.isShowADIcon(poster.poster);
    }


    /**
     * 是否要开启优化后的主题风格的开关
     *
     * @return true表示开启，false 反之
     */
    public abstract boolean shouldUseOptimizationThemeStyle();

    public abstract String getAdVid();

    // 引导按钮
    public abstract AdActionButton getActionButton();
    // 广告动作标题
    public abstract AdActionTitle getActionTitle();
    // 沉浸式点击回填区域
    public abstract AdImmersiveClickPadding getAdImmersiveClickPadding();
    // 广告海报图
    public abstract String getPosterImgUrl();
    // 广告推广语
    public abstract String getPosterTitle();
    // 沉浸式新样式顶部小glogo
    public abstract String getRightAvatarUrl();
    // 播放视频的vid
    public abstract String getVideoInfo();
    // 广告订单信息
    public abstract AdOrderItem getAdOrderItem();
    // 广告可播放时长
    public abstract long getPlayDuration();
    // 悬浮卡片的数据内容
    public abstract AdFloatCardInfo getFloatCardInfo();
    // 标签
    public abstract String getPromotionalLabel();
    @Nullable
    public abstract List<String> getCommonLabel();
    // 沉浸式头部（两行文案） 的数据
    public abstract AdFeedHeaderInfo getHeaderInfo();
    // 沉浸式自动循环播放延迟时间
    public abstract int getAutoLoopPlaybackDelayTime();
    // 领取奖励
    public abstract AdPendantInfo getBackwardRewardInfo();
    // 播放结束蒙层页
    public abstract AdPlayFinishMaskInfo getFinishMaskInfo();
    // 广告信息
    public abstract AdAdvertiserInfo getAdvertiserInfo();
    // 是否是二跳 沉浸式
    public boolean isSecondInteractiveImmersive() {
        return false;
    }
    // 是否是合作创作贴片
    public boolean isTabCreatorInteractiveImmersive() {
        return false;
    }
    // 下载渠道
    public AppDownloadChannelInfo getAppDownloadChannelInfo() {
        return null;
    }
    // 沉浸式的新样式
    public int getImmersiveType() {
        // 0 is the type passed to setImmersiveType when a subclass does not override this.
        return 0;
    }
    // 沉浸式创意样式
    public int getFloatCardStyle() {
        return 0;
    }
    // 沉浸式的动画动效参数
    public abstract AdImmersiveAnimationInfo getAnimationInfo();

    // 是否展示顶部标题
    public boolean isEnableShowTopTitleForSOV() {
        return false;
    }

    /**
     *  设置多创意下的卡片类型数据
     */
    public QAdImmersiveItem updateAdFloatCardInfoEntity(@NonNull QAdImmersiveItem model, AdFloatCardInfo cardInfo) {
        // Returns the same model it was given, so callers may ignore the result; a null card
        // leaves it unchanged.
        if (cardInfo == null) {
            return model;
        }
        // Sorts each entity into a slot by card_type: null or IDLE goes to the idle slot, SMALL
        // and BIG to their own slots, and any other type is skipped. Null entries are skipped, and
        // when two entities share a slot the later one is set last. For example, [SMALL, null,
        // IDLE, BIG] fills the small, idle and big slots.
        if (cardInfo.card_entity != null && cardInfo.card_entity.size() > 0) {
            for (AdFloatCardEntity entity: cardInfo.card_entity) {
                if (entity == null) continue;
                AdFloatCardEntityType type = entity.card_type;
                if (type != null && type != AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_IDLE) {
                    if (type == AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_SMALL) {
                        model.setSmallFloatCardEntity(entity);
                    } else if (type == AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_BIG) {
                        model.setBigFloatCardEntity(entity);
                    }
                } else {
                    model.setIdleFloatCardEntity(entity);
                }
            }
        }
        // Set whenever the card is non-null, even when card_entity is null or empty.
        model.setHorizontalCardEntity(cardInfo.horizontal_card_entity);
        return model;
    }

}

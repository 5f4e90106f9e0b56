/*
 * Turns protobuf ad posters into the UI model QAdFeedDataInfo. createImageFeedInfo builds a cycle
 * card model straight from a cycle card poster. Otherwise it reads the image poster into title,
 * poster, bottom, remarketing, property, pendant, feedback and background items, then adds video
 * settings from the optional video poster. Each private helper fills or builds one item from the
 * image poster. setIpThemeColor is a separate step callers run on an already built model to
 * recolor its bottom and title items, and no state is kept between calls.
 */
package com.tencent.qqlive.qadfeed.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdLabel;
import com.tencent.qqlive.protocol.pb.AdLabelType;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QADFeedConversionItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdCycleCardFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedBackgroundItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedbackItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantBackwardRewardItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdRemarktingItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdVideoItem;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;

/**
 * 处理从ADFeedImagePoster -> QADFeedDataInfo转换的逻辑
 */

public class QAdFeedDataGenerate {

    /**
     * Returns null when there is neither a cycle card poster nor an image poster. feedAdStyle
     * steers the pendant item, the title choice and the play icon state, and adFeedVideoInfo
     * supplies the play duration.
     */
    public static QAdFeedDataInfo createImageFeedInfo(@Nullable AdFeedImagePoster imagePoster,
                                                      @Nullable AdFeedVideoPoster videoPoster,
                                                      @Nullable AdFeedCycleCardPoster cycleCardPoster,
                                                      int feedAdStyle,
                                                      @Nullable AdFeedVideoInfo adFeedVideoInfo,
                                                      @NonNull IFeedLayoutConfig layoutConfig) {

        // A cycle card poster wins over everything else: the other posters are ignored and the
        // model only wraps that poster.
        if (cycleCardPoster != null) {
            QAdCycleCardFeedDataInfo feedDataInfo = new QAdCycleCardFeedDataInfo();
            feedDataInfo.setAdFeedCycleCardPoster(cycleCardPoster);
            return feedDataInfo;
        }

        if (imagePoster == null) {
            return null;
        }

        ArrayList<AdMarkLabelInfo> markList = QAdFeedDataHelper.toAdMarkLabelInfoList(imagePoster.poster);
        QAdFeedProperty feedProperty = null;
        // The property item stays null when the poster has no image_property, so QAdFeedDataInfo
        // receives null for it.
        if (imagePoster.image_property != null) {
            feedProperty = new QAdFeedProperty(QAdFeedDataHelper.getImagePropertyAutoPlay(imagePoster.image_property),
                    QAdFeedDataHelper.getImagePropertyAutoPlayNext(imagePoster.image_property),
                    QAdFeedDataHelper.getImagePropertyShowCountDown(imagePoster.image_property),
                    QAdFeedDataHelper.getImagePropertyDuration(imagePoster.image_property));
        }
        QADFeedConversionItem adfDFeedConversionItem = null;
        QAdPendantItem adFeedPendantItem = QAdFeedDataHelper.getQAdPendantItem(imagePoster.poster, feedAdStyle, layoutConfig);
        if(imagePoster.conversion_info != null){
            // A missing conversion_enable becomes false and a missing conversion_expand_time
            // becomes 0. The text, colors and icon URL pass through unchanged and may be null.
            adfDFeedConversionItem = new QADFeedConversionItem(imagePoster.conversion_info.conversion_enable != null ?
                        imagePoster.conversion_info.conversion_enable : false,
                    imagePoster.conversion_info.conversion_txt,
                    imagePoster.conversion_info.conversion_expand_time != null ?
                            imagePoster.conversion_info.conversion_expand_time : 0,
                    imagePoster.conversion_info.conversion_bg_color,
                    imagePoster.conversion_info.conversion_txt_color,
                    imagePoster.conversion_info.conversion_icon_url);
        }
        // The conversion and backward reward items are set even when null, overwriting whatever
        // the pendant item held for them.
        adFeedPendantItem.setQADFeedConversionItem(adfDFeedConversionItem);
        adFeedPendantItem.setShowUntouchableAdTag(AdFeedInfoExtKt.shouldShowUntouchedAdTag(imagePoster));

        QAdPendantBackwardRewardItem backwardRewardItem = null;
        if(imagePoster.pendant_info != null){
            backwardRewardItem = new QAdPendantBackwardRewardItem(
                    imagePoster.pendant_info.pendant_txt,
                    imagePoster.pendant_info.icon_lottie_url);
        }
        adFeedPendantItem.setqAdPendantBackwardRewardItem(backwardRewardItem);
        setPendantFeedbackIconStyle(imagePoster, adFeedPendantItem);
        QAdPosterItem adFeedPosterItem = new QAdPosterItem(QAdFeedDataHelper.getPosterTitle(imagePoster.poster),
                QAdFeedDataHelper.getPosterImageUrl(imagePoster.poster),
                markList,
                adFeedVideoInfo != null && adFeedVideoInfo.play_duration != null ? adFeedVideoInfo.play_duration :-1,
                QAdFeedDataHelper.getPosterImageRatio(imagePoster.image_style_info),
                QAdFeedDataHelper.hideMarkLabel(imagePoster.poster),
                imagePoster.image_style_info);
        adFeedPosterItem.cornerRadius = QAdFeedDataHelper.getCornerRadius(imagePoster.poster);
        adFeedPosterItem.setPicList(QAdFeedDataHelper.getPosterImageList(imagePoster.poster));
        adFeedPosterItem.animationInfo = imagePoster.feed_animation;
        // Runs after the item is built because it writes into adFeedPosterItem;
        // setShouldShowPlayIconFromAdOrder decides whether anything changes.
        setShouldShowPlayIconFromAdOrder(adFeedPosterItem, imagePoster, feedAdStyle, adFeedVideoInfo);
        // The promotional label found here supplies the label text color, icon URL and icon color
        // of the bottom item below.
        AdLabel adLabel = QAdFeedDataHelper.getAdBottomLabel(imagePoster.poster, AdLabelType.AD_LABEL_TYPE_PROMOTIONAL);
        // The action button shows whenever the poster carries an action_button, whatever its
        // contents.
        adFeedPosterItem.setIsShowActionButton(imagePoster.action_button != null);

        // The two nulls and the 0 are fixed values for this image path. The last argument reads
        // imagePoster.poster directly, as does number_of_title_lines below, so this path needs a
        // non-null poster.
        QAdBottomItem adBottomItem = new QAdBottomItem(QAdFeedDataHelper.getHeaderIcon(imagePoster.image_header_info),
                QAdFeedDataHelper.getPosterTitle(imagePoster.poster),
                QAdFeedDataHelper.getPosterSubTitle(imagePoster.poster),
                null,
                null,
                0,
                QAdFeedDataHelper.getActionTextBackground(imagePoster.action_button),
                QAdFeedDataHelper.getActionTextColor(imagePoster.action_button),
                QAdFeedDataHelper.getAdBottomLabelContent(imagePoster.poster, AdLabelType.AD_LABEL_TYPE_COMMON),
                QAdFeedDataHelper.getAdBottomLabelContent(imagePoster.poster, AdLabelType.AD_LABEL_TYPE_PROMOTIONAL),
                QAdFeedDataHelper.getHeaderMessage(imagePoster.image_header_info),
                QAdFeedDataHelper.getLabelTextColor(adLabel),
                QAdFeedDataHelper.getLabelIconUrl(adLabel),
                QAdFeedDataHelper.getLabelIconColor(adLabel),
                QAdFeedDataHelper.isDoFeedBackClick(imagePoster),
                imagePoster.poster.ad_poster_page_type
        );
        adBottomItem.backgroundColor = QAdFeedDataHelper.getPickedBackgroundColor(imagePoster.image_style_info);
        // Fills the remaining bottom fields after construction; the conversion text is copied only
        // when a conversion item exists.
        configBottomItem(imagePoster, adfDFeedConversionItem, adBottomItem);

        QAdRemarktingItem adRemarktingItem = QAdFeedDataHelper.getAdRemarktingItem(imagePoster.ad_remarkting_item);

        QAdFeedBackgroundItem adFeedBackgroundItem = createAdFeedBackground(imagePoster);

        QAdFeedbackItem qAdFeedbackItem = QAdFeedDataHelper.getQAdFeedbackItem(imagePoster.feed_back_info);

        // The main title comes from createAdFeedTitle, which may pick the header title instead of
        // the poster title depending on feedAdStyle.
        QAdTitleItem adTitleItem = new QAdTitleItem(createAdFeedTitle(imagePoster, feedAdStyle),
                QAdFeedDataHelper.getPosterSubTitle(imagePoster.poster),
                QAdFeedDataHelper.getHeaderMessage(imagePoster.image_header_info),
                QAdFeedDataHelper.getHeaderIcon(imagePoster.image_header_info),
                QAdPBParseUtils.toInt(imagePoster.poster.number_of_title_lines));
        QAdFeedDataInfo feedDataInfo = new QAdFeedDataInfo(adTitleItem, adFeedPosterItem, adBottomItem,
                adRemarktingItem, feedProperty, adFeedPendantItem, qAdFeedbackItem, adFeedBackgroundItem);
        // Runs last because it writes into the finished model; with no video poster no video item
        // is set.
        initVideoInfo(videoPoster, feedDataInfo);
        return feedDataInfo;
    }

    // 将AdFeedVideoPoster中的一部分数据进一步处理QADFeedDataInfo
    private static void initVideoInfo(@Nullable AdFeedVideoPoster videoPoster, @Nullable  QAdFeedDataInfo feedDataInfo) {
        // If either input is null, the model is left unchanged.
        if (videoPoster == null || feedDataInfo == null) {
            return;
        }
        // Only the mute flag is copied from the video poster.
        QAdVideoItem qAdVideoItem = new QAdVideoItem();
        qAdVideoItem.setMute(QAdFeedDataHelper.isMute(videoPoster));
        feedDataInfo.setFeedVideoItem(qAdVideoItem);
    }

    /**
     * Returns null when the poster has no background_info; otherwise the item carries only its
     * image URL.
     */
    private static QAdFeedBackgroundItem createAdFeedBackground(AdFeedImagePoster imagePoster) {
        QAdFeedBackgroundItem adFeedBackgroundItem = null;
        if (imagePoster.background_info != null) {
            adFeedBackgroundItem = new QAdFeedBackgroundItem();
            adFeedBackgroundItem.setFeedBgUrl(imagePoster.background_info.image_url);
        }
        return adFeedBackgroundItem;
    }

    /**
     * Style 16 and the sport card and sport broken window styles use the header title, and every
     * other style uses the poster title. A null poster gives an empty string.
     */
    private static String createAdFeedTitle(AdFeedImagePoster imagePoster, int adFeedStyle) {
        String title = "";
        if (imagePoster != null) {
            if (adFeedStyle == 16
                    || QAdFeedUIHelper.isSportCardStyle(adFeedStyle)
                    || QAdFeedUIHelper.isSportBrokenWindowStyle(adFeedStyle)) {
                title =  QAdFeedDataHelper.getHeaderTitle(imagePoster.image_header_info);
            } else {
                title = QAdFeedDataHelper.getPosterTitle(imagePoster.poster);
            }
        }
        return title;
    }

    /**
     * The only caller passes the bottom item it just built. This copies onto it the poster's short
     * title, light and dark IP icons, events countdown, default ext info and style info.
     */
    private static void configBottomItem(AdFeedImagePoster adFeedPoster, QADFeedConversionItem qadfFeedConversionItem,  @Nullable QAdBottomItem qAdBottomItem) {
        if(qadfFeedConversionItem != null){
            qAdBottomItem.setConversionTxt(qadfFeedConversionItem.getConversionTxt());
        }
        qAdBottomItem.setAdDefaultExtInfo(QAdFeedDataGenerate.getAdDefaultExtInfo(adFeedPoster));
        qAdBottomItem.setEventsCountdown(adFeedPoster.events_countdown);
        qAdBottomItem.setIpIconUrl(QAdFeedDataHelper.getHeaderIpIcon(adFeedPoster.image_header_info));
        qAdBottomItem.setIpIconUrlDark(QAdFeedDataHelper.getHeaderIpIconDark(adFeedPoster.image_header_info));
        qAdBottomItem.setShortTitle(QAdFeedDataHelper.getPostShortTitle(adFeedPoster.poster));
        qAdBottomItem.setStyleInfo(adFeedPoster.image_style_info);
    }

    /**
     * Returns null when the poster or its inner poster is missing.
     */
    private static String getAdDefaultExtInfo(AdFeedImagePoster adFeedPoster){
        if(adFeedPoster!=null && adFeedPoster.poster!=null){
            return adFeedPoster.poster.ad_default_extInfo;
        }
        return null;
    }

    /**
     * Only changes the item for a recommend card style with video info present. It sets SHOW when
     * the poster asks for a play icon, else HIDE; in every other case the item's play icon state
     * is left as it was.
     */
    private static void setShouldShowPlayIconFromAdOrder(@NonNull QAdPosterItem adFeedPosterItem,
                                                         @NonNull AdFeedImagePoster poster,
                                                         int feedAdStyle,
                                                         @Nullable AdFeedVideoInfo videoInfo) {
        if (QAdFeedUIHelper.isRecommendCardFeedStyle(feedAdStyle)) {
            if (videoInfo != null) {
                boolean shouldShowPlayIcon = QAdFeedDataHelper.shouldShowPlayIcon(poster);
                adFeedPosterItem.setPlayIconStateFromAdOrder(shouldShowPlayIcon ? QAdPosterItem.PlayIconState.SHOW : QAdPosterItem.PlayIconState.HIDE);
            }
        }
    }

    /**
     * The bottom item is updated before the title check. A missing title item therefore still
     * leaves the bottom recolored, while a missing bottom item returns before the title is
     * touched. The title gets only the theme color, not the background color.
     */
    public static void setIpThemeColor(@NonNull QAdFeedDataInfo feedDataInfo, String ipThemeColor, String ipThemeBgColor){
        QAdBottomItem bottomItem = feedDataInfo.mBottomItem;
        if(bottomItem == null){
            return;
        }
        bottomItem.setIpThemeColor(ipThemeColor);
        bottomItem.setIpThemeBgColor(ipThemeBgColor);
        QAdTitleItem titleItem = feedDataInfo.mTitleItem;
        if(titleItem == null){
            return;
        }
        titleItem.setIpThemeColor(ipThemeColor);
    }

    /**
     * Copies the feedback icon style's numeric value only when both feed_back_info and its icon
     * style exist; otherwise the pendant keeps its current style.
     */
    private static void setPendantFeedbackIconStyle(AdFeedImagePoster imagePoster, QAdPendantItem pendantItem) {
        if (imagePoster.feed_back_info != null && imagePoster.feed_back_info.feedbackIconStyle != null) {
            pendantItem.setFeedbackIconStyle(imagePoster.feed_back_info.feedbackIconStyle.getValue());
        }
    }
}

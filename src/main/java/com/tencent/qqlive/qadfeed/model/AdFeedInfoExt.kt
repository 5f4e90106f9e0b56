/*
 * Extension checks that turn optional protobuf style enums into booleans. Each one compares a
 * single field against a fixed set of enum values. A null anywhere along the safe-call chain falls
 * through to the elvis and yields false.
 */
package com.tencent.qqlive.qadfeed.model

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster
import com.tencent.qqlive.protocol.pb.AdFeedInfo
import com.tencent.qqlive.protocol.pb.AdFeedStyle

/**
 * True only for the two UI9 card styles and the two broken-fullscreen styles.
 */
fun AdFeedInfo.isNineVersionUIStyle() = feed_style?.let {
    it == AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_NORMAL_UI9 ||
            it == AdFeedStyle.AD_FEED_STYLE_CYCLE_CARD_STYLE_UI9 ||
            it == AdFeedStyle.AD_FEED_STYLE_BROKEN_FULLSCREEN_STYLE ||
            it == AdFeedStyle.AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN
} ?: false

/**
 *是否展示无触达广告标识：action bar 主题样式为 P 或 Q 时返回 true
 * @receiver AdFeedImagePoster
 * @return Boolean
 */
fun AdFeedImagePoster.shouldShowUntouchedAdTag() = image_style_info?.action_bar_theme_style?.let {
    it == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_P || it == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_Q
} ?: false

/*
 * Lists the feed scenes where an ad layout can be shown.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig

enum class AdFeedScene {

    AD_FEED_SCENE_UNKNOWN, // 未知

    AD_FEED_USER_CENTER,          // 个人中心

    AD_FEED_USER_CENTER_DOWNLOAD_PAGE,  // 个人中心下载页
}

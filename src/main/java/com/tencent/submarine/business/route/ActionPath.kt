/*
 * Lists the route paths that LRouter matches against the encoded path of a routed url. Each value
 * starts with a slash because Uri.encodedPath keeps the leading slash, and LRouterProcessor looks
 * paths up by exact, case-sensitive key. Most paths open pages; the later groups name function
 * routes such as reward ads, the system page and favorite requests. Every constant here has an
 * entry in LRouterProcessor's initial map.
 */
package com.tencent.submarine.business.route

object ActionPath {
    // router分发value
    //<editor-fold desc = "router分发value">
    const val PATH_FRIEND_HELP: String = "/FriendHelp"
    const val PATH_FRIEND_HELP_FAIL: String = "/FriendHelpFail"
    const val PATH_FISSION_INVITE_ACTIVITY: String = "/FissionInvite"
    const val PATH_FISSION_INVITE_RESULT_ACTIVITY: String = "/FissionInviteResult"
    const val PATH_HOME_ACTIVITY: String = "/Home"
    const val PATH_HOME_PLAY: String = "/Play"
    const val PATH_FAVORITE_ACTIVITY: String = "/FavoriteActivity"
    const val PATH_DOWNLOAD_MANAGE_ACTIVITY: String = "/DownloadManageActivity"
    const val PATH_DOWNLOAD_CHOICE_ACTIVITY: String = "/DownloadChoiceActivity"
    const val PATH_PLAYER_ACTIVITY: String = "/ActivityPlayer"
    const val PATH_H5_BASE_ACTIVITY: String = "/H5BaseActivity"
    const val PATH_H5_COMMON_ACTIVITY: String = "/H5CommonActivity"
    const val PATH_H5_TRANSPARENT_ACTIVITY: String = "/H5Activity"
    const val PATH_PERSONAL_CENTER_ACTIVITY: String = "/PersonalCenter"
    const val PATH_TEEN_PASSWORD_ACTIVITY: String = "/TeenGuardianPasswordActivity"
    const val PATH_TEEN_VERIFY_ACTIVITY: String = "/TeenGuardianVerifyActivity"
    const val PATH_QR_CODE_SCAN_ACTIVITY: String = "/QRCode"
    const val PATH_DEBUG_ACTIVITY: String = "/DebugTestActivity"
    const val PATH_VIDEO_FILTER_ACTIVITY: String = "/VideoFilter"

    // 追剧频道视频详情页
    const val PATH_VIDEO_LIBRARY_ACTIVITY: String = "/VideoHub"
    const val PATH_LIST_PAGE_ACTIVITY: String = "/ListPage"
    const val PATH_CREATOR_FEEDS_ACTIVITY: String = "/CreatorFeeds"
    const val PATH_HOME_CATEGORY_FEEDS: String = "/CategoryFeeds"

    // 本地促活
    const val PATH_LOCAL_PROMOTION_ACTIVITY: String = "/LocalPromotion"

    // 搜索页
    const val PATH_SEARCH_ACTIVITY: String = "/SearchPage"

    // 通用奖励弹窗
    const val OPEN_REWARD_AD: String = "/openRewardAd"
    const val ON_COMMODITY_VOUCHER_CLICK: String = "/onCommodityVoucherClick"
    const val ON_MY_COUPON_CLICK: String = "/onMyCouponClick"
    const val ON_COMMODITY_VOUCHER_EXPOSURE: String = "/onCommodityVoucherExposure"

    const val OPEN_NEW_USER_REWARD_DIALOG: String = "/addNewUserRewardDialogTask"
    const val PATH_OPEN_AD_REWARD_CENTER: String = "/openAdRewardCenter"

    // 拉起系统页面
    const val PATH_SYSTEM: String = "/System"

    // 网络请求定义
    const val FAVORITE_OPERATION_REQUEST: String = "/doFavoriteOperation"
    //</editor-fold>
}

/*
 * Keeps the single table that maps each route path to the action serving it. The table is filled
 * when the object is first used, with intent actions that name a target class and function actions
 * that name a class and a method. LRouter looks paths up through getLRouterAction.
 * registerRouterAction can add or replace entries later. Because each entry is a single instance,
 * it is reused by every route to its path.
 */
package com.tencent.submarine.business.route

import com.tencent.submarine.business.route.action.LRouterAction
import com.tencent.submarine.business.route.action.LRouterFunctionAction
import com.tencent.submarine.business.route.action.LRouterIntentAction

internal object LRouterProcessor {
    /**
     * Keys are ActionPath values, compared exactly. There is one action object per key, shared by
     * every route to that key, so its fields keep the last route's data until the next route
     * overwrites them.
     */
    private val actionMap = mutableMapOf<String, LRouterAction>()

    /**
     * Runs on first access to the object, so the built-in entries exist before any lookup or
     * registerRouterAction call. A later register with the same key replaces them.
     */
    init {
        // Three paths share one target class. Each still gets its own action object, and the path
        // LRouter stores on that object is what differs at run time.
        actionMap[ActionPath.PATH_HOME_CATEGORY_FEEDS] = LRouterIntentAction("com.tencent.submarine.ui.activity.HomeActivity")
        actionMap[ActionPath.PATH_HOME_PLAY] = LRouterIntentAction("com.tencent.submarine.ui.activity.HomeActivity")
        actionMap[ActionPath.PATH_HOME_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.ui.activity.HomeActivity")
        actionMap[ActionPath.PATH_FAVORITE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.favorite.ui.VLFavoriteHistoryActivity")
        actionMap[ActionPath.PATH_DOWNLOAD_MANAGE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.offlinedownload.panel.DownloadManageActivity")
        actionMap[ActionPath.PATH_DOWNLOAD_CHOICE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.android.component.playerwithui.activity.DownloadChoiceActivity")
        actionMap[ActionPath.PATH_PLAYER_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.ui.activity.ActivityPlayerActivity")
        // Targets are named by string, not by class reference, so moving or renaming a target
        // class is not caught by the build here; the string must be changed along with it.
        actionMap[ActionPath.PATH_H5_BASE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.webview.base.H5BaseActivity")
        actionMap[ActionPath.PATH_H5_COMMON_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.webview.transparent.H5CommonActivity")
        actionMap[ActionPath.PATH_H5_TRANSPARENT_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.webview.transparent.H5TransparentActivity")
        actionMap[ActionPath.PATH_PERSONAL_CENTER_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.personalcenter.ui.PersonalCenterNewActivity")
        actionMap[ActionPath.PATH_DEBUG_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.ui.debug.DebugTestActivity")
        // Same target class as the next entry: two paths lead to one screen class.
        actionMap[ActionPath.PATH_VIDEO_FILTER_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.videohub.ui.VideoFilterActivity")
        actionMap[ActionPath.PATH_VIDEO_LIBRARY_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.videohub.ui.VideoFilterActivity")
        actionMap[ActionPath.PATH_LIST_PAGE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.mvvm.activity.ListPageActivity")
        actionMap[ActionPath.PATH_CREATOR_FEEDS_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.ui.activity.CreatorActivity")

        actionMap[ActionPath.PATH_SEARCH_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.videosearch.search.ui.SearchActivity")
        actionMap[ActionPath.PATH_TEEN_VERIFY_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.teenguardian.activity.TeenGuardianVerifyActivity")
        actionMap[ActionPath.PATH_TEEN_PASSWORD_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.teenguardian.activity.TeenGuardianPasswordActivity")
        actionMap[ActionPath.PATH_QR_CODE_SCAN_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.business.qrcodewrapper.ScanQRCustomActivity")
        actionMap[ActionPath.PATH_FISSION_INVITE_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.promotionevents.fission.FissionInviteActivity")
        actionMap[ActionPath.PATH_FISSION_INVITE_RESULT_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.promotionevents.fission.FissionResultActivity")
        actionMap[ActionPath.PATH_LOCAL_PROMOTION_ACTIVITY] = LRouterIntentAction("com.tencent.submarine.promotionevents.businesspromotion.BusinessPromotionActivity")
        actionMap[ActionPath.PATH_FRIEND_HELP] = LRouterIntentAction("com.tencent.submarine.promotionevents.friendhelp.FriendHelpActivity")
        actionMap[ActionPath.PATH_FRIEND_HELP_FAIL] = LRouterIntentAction("com.tencent.submarine.promotionevents.friendhelp.FriendHelpFailActivity")

        // 通过类名和方法名注册的函数路由
        actionMap[ActionPath.OPEN_REWARD_AD] = LRouterFunctionAction("com.tencent.business.ad.rewardad.QAdRewardProxyImpl", "loadRewardAd")
        actionMap[ActionPath.ON_COMMODITY_VOUCHER_CLICK] = LRouterFunctionAction("com.tencent.business.ad.rewardad.QAdRewardProxyImpl", "onCommodityVoucherClick")
        actionMap[ActionPath.ON_MY_COUPON_CLICK] = LRouterFunctionAction("com.tencent.business.ad.rewardad.QAdRewardProxyImpl", "onMyCouponClick")
        actionMap[ActionPath.ON_COMMODITY_VOUCHER_EXPOSURE] = LRouterFunctionAction("com.tencent.business.ad.rewardad.QAdRewardProxyImpl", "onCommodityVoucherExposure")
        actionMap[ActionPath.PATH_SYSTEM] = LRouterFunctionAction("com.tencent.submarine.router.SystemPageLaunchImpl", "doAction")
        actionMap[ActionPath.FAVORITE_OPERATION_REQUEST] = LRouterFunctionAction("com.tencent.submarine.favorite.FavoriteHelper", "doFavoriteOperation")
        actionMap[ActionPath.OPEN_NEW_USER_REWARD_DIALOG] = LRouterFunctionAction("com.tencent.submarine.ui.helper.NewUserRewardDialogTaskHelper", "addNewUserRewardDialogTask")
        actionMap[ActionPath.PATH_OPEN_AD_REWARD_CENTER] = LRouterFunctionAction("com.tencent.business.ad.rewardad.AdRewardCenterHelper", "openAdRewardCenter")
    }

    /**
     * Returns null for an unregistered path, which makes LRouter.route return without running
     * anything.
     */
    fun getLRouterAction(key: String): LRouterAction? = actionMap[key]

    /**
     * 注册 LRouterAction
     * @param key path
     * @param routerAction LRouterAction
     */
    fun registerRouterAction(key: String, routerAction: LRouterAction) {
        // A plain map put, so a duplicate key silently replaces the earlier action, including the
        // built-in ones.
        actionMap[key] = routerAction
    }
}

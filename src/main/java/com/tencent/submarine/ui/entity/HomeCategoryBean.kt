/*
 * Describes one entry in the home category bar, either a fixed entry, a divider or a content
 * channel, and builds the report maps for it. The companion builds the default list, with three
 * icon entries, a divider, and then one channel chosen by the app's package name, or it turns
 * server HomeCategoryData into channel entries. Click reports carry one item map. Exposure reports
 * add a bubble map when badgeUrl is set. hasExposed is changed only through updateExposureStatus.
 */
package com.tencent.submarine.ui.entity

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryData
import com.tencent.qqlive.utils.Utils
import com.tencent.submarine.R
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.business.framework.manualreport.ManualReportItemInterface
import com.tencent.submarine.business.route.ActionUtils
import kotlin.jvm.JvmStatic

/**
 * Only the constructor fields count toward equals, hashCode and copy, so hasExposed is ignored
 * there.
 */
data class HomeCategoryBean(
        /**
         * 频道id
         */
        var categoryId: Int,

        /**
         * 频道名
         */
        var title: String? = "",

        /**
         * 点击事件
         */
        var action: String? = "",

        var icon: Int,

        /**
         *  操作埋点
         */
        var elementId: String? = "",

        var badgeUrl: String? = "",

        var isDivider: Boolean = false
) : ManualReportItemInterface {
    /**
     * It is declared in the body, so copy() gives a new bean whose hasExposed is false.
     */
    var hasExposed = false
    override fun hasExposed(): Boolean = hasExposed

    override fun updateExposureStatus(isExposed: Boolean) {
        hasExposed = isExposed
    }

    /**
     * Clicks never add the bubble map, even when a badge is shown.
     */
    override fun obtainClickReportList(): List<Map<String, Any?>> =
            listOf(
                    getItemReportMap()
            )

    /**
     * The order is the item map, then the bubble map. For example, a non-empty badgeUrl gives two
     * maps, while a null or "" badgeUrl gives one.
     */
    override fun obtainExposureReportList(): List<Map<String, Any?>> {
        val reportList = ArrayList<Map<String, Any?>>().apply {
            add(getItemReportMap())
        }
        if (!TextUtils.isEmpty(badgeUrl)) {
            getBubbleReportMap(reportList)
        }
        return reportList
    }

    /**
     * This appends to the given list instead of returning a map. attach_eid ties the bubble to
     * this entry's element id.
     */
    private fun getBubbleReportMap(reportList: MutableList<Map<String, Any?>>) {
        val map = HashMap<String, Any?>()
        map["eid"] = BUBBLE_ID
        map["dt_pgid"] = "page_play_home"
        map["attach_eid"] = elementId
        reportList.add(map)
    }

    /**
     * The channel branch is checked first. For example, elementId channel_button, categoryId 1 and
     * a badge give eid, dt_pgid, title, categoryId "1" and is_red_dot "1". Favorite (-2) with
     * elementId "chase" gives entrance_status "1" and is_red_dot. Any other entry gets only eid
     * and dt_pgid.
     */
    private fun getItemReportMap(): Map<String, Any?> {
        val hasBadge = !TextUtils.isEmpty(badgeUrl)
        val map = HashMap<String, Any?>()
        map["eid"] = elementId
        map["dt_pgid"] = "page_play_home"
        if (TextUtils.equals(elementId, CHANNEL_BUTTON_ID)) {
            map["title"] = title
            map["categoryId"] = "" + categoryId
            map["is_red_dot"] = if (hasBadge) "1" else "0"
        } else if (categoryId == CATEGORY_ID_FAVORITE) {
            map["entrance_status"] = "1"
            map["is_red_dot"] = if (hasBadge) "1" else "0"
        }
        return map
    }

    companion object {

        /**
         * The result has five entries: the four from assembleDefaultDataWithIcon, then the single
         * channel entry.
         */
        @JvmStatic
        fun assembleDefaultData(): ArrayList<HomeCategoryBean> {
            val categoryList = ArrayList<HomeCategoryBean>()
            categoryList.addAll(assembleDefaultDataWithIcon())
            val dataWithoutIcon = when (Config.getContext().packageName) {
                VIDEO_LITE_PACKAGE -> assembleDefaultDataWithoutIconForVideoLite()
                else -> assembleDefaultDataWithoutIcon()
            }
            categoryList.add(dataWithoutIcon)
            return categoryList
        }

        @JvmStatic
        fun assembleDefaultDataWithIcon(): List<HomeCategoryBean> {
            val categoryList = ArrayList<HomeCategoryBean>(3)
            val homeCategoryBean = HomeCategoryBean(CATEGORY_ID_MINE,
                    Utils.getString(R.string.category_mine_text),
                    ActionUtils.createUrlBuilderByPath("/PersonalCenter").url,
                    R.drawable.icon_category_mine,
                    "personal_center")
            categoryList.add(homeCategoryBean)
            // When no hint is needed, badgeUrl stays null, so the favorite entry reports
            // is_red_dot "0" and sends no bubble exposure.
            val badgeUrl = if (FavoriteChannelHintManager.isNeedShowHint()) FavoriteChannelHintManager.getImageUrl() else null
            categoryList.add(
                    HomeCategoryBean(CATEGORY_ID_FAVORITE,
                            Utils.getString(R.string.category_favorite_text),
                            ActionUtils.createUrlBuilderByPath("/FavoriteActivity").url,
                            R.drawable.icon_category_favorite,
                            "chase",
                            badgeUrl)
            )

            categoryList.add(
                    HomeCategoryBean(
                            -3, //library
                            Utils.getString(R.string.find_video),
                            ActionUtils.createUrlBuilderByPath("/VideoHub").url,
                            R.drawable.icon_category_search,
                            "find_vid")
            )
            // The divider has icon 0 and an empty elementId, so its item map reports eid as "".
            categoryList.add(
                    HomeCategoryBean(CATEGORY_ID_DIVIDER,
                            "",
                            "",
                            0,
                            "",
                            "",
                            true)
            )
            return categoryList
        }

        @JvmStatic
        fun assembleDefaultDataWithoutIcon(): HomeCategoryBean {
            // This uses CHANNEL_BUTTON_ID, so its reports include title, categoryId and
            // is_red_dot.
            return HomeCategoryBean(
                    1, //recommend
                    Utils.getString(R.string.category_recommend_text),
                    "submarine://com.tencent.submarine/CategoryFeeds?page_id=1",
                    0,
                    CHANNEL_BUTTON_ID
            )
        }

        @JvmStatic
        fun assembleDefaultDataWithoutIconForVideoLite(): HomeCategoryBean {
            // This is chosen only when the package name equals VIDEO_LITE_PACKAGE.
            return HomeCategoryBean(
                    10094, //hot
                    Utils.getString(R.string.category_hot_text),
                    "submarine://com.tencent.submarine/CategoryFeeds?page_id=10094",
                    0,
                    CHANNEL_BUTTON_ID
            )
        }

        @JvmStatic
        fun convertHomeCategoryData(originList: List<HomeCategoryData>): ArrayList<HomeCategoryBean> {
            // An empty server list gives an empty list, not the defaults.
            if (originList.isEmpty()) {
                return ArrayList()
            } else {
                val size = originList.size
                val list = ArrayList<HomeCategoryBean>(size)
                for (homeCategoryData in originList) {
                    // Every converted entry gets icon 0 and CHANNEL_BUTTON_ID, so each one reports
                    // as a channel button and carries its server badgeUrl.
                    val homeCategoryBean = HomeCategoryBean(
                            homeCategoryData.category_id.toInt(),
                            homeCategoryData.title,
                            homeCategoryData.action.url,
                            0,
                            CHANNEL_BUTTON_ID,
                            homeCategoryData.badgeUrl
                    )
                    list.add(homeCategoryBean)
                }
                return list
            }
        }
    }
}

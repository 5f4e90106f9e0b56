/*
 * Turns the server's list of downloadable episodes and the local download records into UI items,
 * then acts on the caller's selection maps. Those maps are keyed by vid and owned by the caller.
 * Several methods change the items in them directly, or remove entries, and do not copy anything.
 * Downloads are started and their listeners registered through OfflineVideoDownloadManager. The ad
 * totals from calcTotalAndUnlockedAmount feed startWatchAds, and every page jump is done by
 * building a route URL for ActionUtils.doAction.
 */
package com.tencent.submarine.android.component.playerwithui.utils

import android.content.Context
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressItem
import com.tencent.qqlive.protocol.pb.submarine.SubmarineDownloadVideo
import com.tencent.submariene.data.Action
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadItem
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadParams
import com.tencent.submarine.business.proxy.IQAdRewardProxy
import com.tencent.submarine.business.route.ActionUtils

object DownloadChoiceUtils {
    private const val TAG = "DownloadChoiceUtils"
    fun addOfflineDownloadChangeListener(offlineDownloadListener: IOfflineDownloadChangeListener) {
        OfflineVideoDownloadManager.registerDownloadListener(offlineDownloadListener)
    }

    /**
     * Reads the comma-separated "resolution" value from the cover info. For example, "hd,shd"
     * gives two beans, while a null or blank value gives an empty list. The parts are not trimmed,
     * so in "hd, shd" the second part keeps its leading space.
     */
    fun buildDefinitionBeanList(coverInfo: Map<String, String>): List<DefinitionBean> {
        val resolution = coverInfo["resolution"]
        if (resolution.isNullOrBlank()) {
            return listOf()
        }
        if (!resolution.contains(",")) {
            return listOf(DefinitionBean.fromProgressive(resolution))
        }
        return resolution.split(",").map { DefinitionBean.fromProgressive(it) }
    }

    /**
     * 将下载视频列表和正在播放的视频信息合并成UI可用的[VideoDownloadItem]列表和当前视频标题索引
     *
     * @param[responseDataList]响应视频数据列表
     * @param[playingVideoInfo]正在播放的视频信息
     * @param[unFinishedRecords]未完成的下载记录
     * @param[finishedRecords]完成的下载记录
     * @return a pair of[VideoDownloadItem]list and a int index
     */
    fun buildDownloadItemListAndPlayingIndexArray(
        responseDataList: List<SubmarineDownloadVideo?>?,
        playingVideoInfo: VideoInfo?,
        unFinishedRecords: List<IVBDownloadRecord>?,
        finishedRecords: List<IVBDownloadRecord>?
    ): Array<Any?> {
        // Both record lists are logged as they are received, which includes the case where a list
        // is null.
        QQLiveLog.i(TAG, "unfinished records:$unFinishedRecords")
        QQLiveLog.i(TAG, "finished records:$finishedRecords")
        // Unfinished records are entered first and finished ones second, so the later FINISHED
        // write wins. For example, a vid found in both lists with state 4 still ends up FINISHED.
        val downloadingOrFailRecordsMap =
            LinkedHashMap<String, VideoDownloadState>().apply {
                if (!unFinishedRecords.isNullOrEmpty()) {
                    unFinishedRecords.forEach {
                        // state 4 marks a failed download
                        val videoDownloadState =
                            if (4 == it.state) VideoDownloadState.ERROR else VideoDownloadState.DOWNLOADING
                        this[it.vid] = videoDownloadState
                    }
                }
            }
        if (!finishedRecords.isNullOrEmpty()) {
            finishedRecords.forEach {
                downloadingOrFailRecordsMap[it.vid] = VideoDownloadState.FINISHED
            }
        }
        val downloadObject = ArrayList<VideoDownloadItem>()
        // When there is no response data, the result is an empty list with index -1, even if
        // download records exist.
        if (responseDataList.isNullOrEmpty()) {
            return arrayOf(downloadObject, -1)
        }
        val playingVid = playingVideoInfo?.vid
        // The index counts positions in responseDataList, so entries skipped because base_info or
        // poster is missing still count. If more than one entry matches the playing vid, the last
        // match wins.
        var playingIndex = -1
        responseDataList.forEachIndexed { index, responseData ->
            responseData?.video_data?.base_info?.let { base_info ->
                // vid
                val readVid = PBParseUtils.read(base_info.vid)
                // A null or blank playing vid never matches, so no item is marked as playing.
                val isPlaying = !playingVid.isNullOrBlank() && playingVid == readVid
                if (isPlaying) {
                    playingIndex = index
                }
                // download enable
                val downloadEnable =
                    "1" == PBParseUtils.read(responseData.download_info?.get("download_enable"))
                // need ads
                val isNeedAdPos =
                    "1" == PBParseUtils.read(responseData.ad_info?.get("state"))
                // total ads amount
                val adAmount =
                    PBParseUtils.read(responseData.ad_info?.get("total"))
                // progress ads amount
                val adsProcessAmount =
                    PBParseUtils.read(responseData.ad_info?.get("unlocked"))

                // A local record decides the state when one exists. Otherwise download_enable "1"
                // gives UNSELECTED and any other value gives DISABLE.
                val state = downloadingOrFailRecordsMap.get(readVid) ?: if (downloadEnable) VideoDownloadState.UNSELECTED else VideoDownloadState.DISABLE

                // An item is added only when a poster exists, even though the playing index may
                // already have been set for this entry.
                responseData.video_data?.ui_info?.poster?.let { poster ->
                    // cid
                    val readCid = PBParseUtils.read(base_info.cid)
                    // title
                    val readTitle = PBParseUtils.read(poster.title)
                    // subtitle
                    val readSubTitle = PBParseUtils.read(poster.sub_title)
                    // third title
                    val readThirdTitle = PBParseUtils.read(poster.third_title)
                    // image url
                    val imageUrl = PBParseUtils.read(poster.image_url)
                    // A missing or blank count becomes 0, and a value such as "3" becomes 3.
                    val adAmountInt =
                        adAmount?.takeIf { it.isNotBlank() }?.toInt()
                            ?: 0
                    val adProcessAmountInt =
                        adsProcessAmount?.takeIf { it.isNotBlank() }?.toInt()
                            ?: 0

                    downloadObject.add(
                        VideoDownloadItem(
                            vid = readVid,
                            cid = readCid,
                            title = readTitle,
                            subTitle = readSubTitle,
                            thirdTitle = readThirdTitle,
                            imageUrl = imageUrl,
                            playing = isPlaying,
                            adEnable = isNeedAdPos,
                            adTotalCount = adAmountInt,
                            adUnlockedCount = adProcessAmountInt,
                            downloadState = state
                        )
                    )
                }
            }
        }
        // Element 0 is the ArrayList of items and element 1 is the Int playing index, so callers
        // must cast both.
        return arrayOf(downloadObject, playingIndex)
    }

    /**
     * Builds one progress item per selected entry, in the map's iteration order, from its vid and
     * cid with an empty ad_info.
     */
    fun buildProgressItemList(map: Map<String, VideoDownloadItem>): List<SubmarineAdProgressItem> {
        val itemList = ArrayList<SubmarineAdProgressItem>()
        if (map.isEmpty()) {
            return itemList
        }
        for (entry in map.entries) {
            entry.value.let {
                itemList.add(
                    SubmarineAdProgressItem(
                        it.vid,
                        it.cid,
                        emptyMap()
                    )
                )
            }
        }
        return itemList
    }

    /**
     * Returns total first and unlocked second. For example, items with (total 3, unlocked 1) and
     * (total 2, unlocked 2) give [5, 3]. startWatchAds reads the array in this order.
     */
    fun calcTotalAndUnlockedAmount(selectMap: Map<String, VideoDownloadItem>): IntArray {
        var adUnlockedAmount = 0
        var adTotalAmount = 0
        for ((_, item) in selectMap) {
            adUnlockedAmount += item.adUnlockedCount
            adTotalAmount += item.adTotalCount
        }
        return intArrayOf(adTotalAmount, adUnlockedAmount)
    }

    /**
     * Changes each item object in place and leaves the map's keys and size as they are.
     */
    fun changeDownloadItemsDownloadState(
        videoDownloadState: VideoDownloadState,
        map: Map<String, VideoDownloadItem>
    ) {
        for (mutableEntry in map) {
            mutableEntry.value.downloadState = videoDownloadState
        }
    }

    /**
     * Joins the vids with commas, so vids a and b give "a,b". The empty check means deleteCharAt
     * only runs after at least one comma has been appended.
     */
    fun concatSelectDownloadItemsVid(selectMap: Map<String, VideoDownloadItem>): String {
        if (selectMap.isEmpty()) {
            return ""
        }
        val ret = StringBuilder()
        for (entry in selectMap.entries) {
            val vid = entry.value.vid
            ret.append(vid).append(",")
        }
        // Drops the trailing comma left by the loop.
        ret.deleteCharAt(ret.length - 1)
        return ret.toString()
    }

    /**
     * Reads first and removes afterwards, so the removed item is still returned. A null or blank
     * vid leaves the map untouched.
     */
    fun findVideoDownloadItem(
        vid: String?,
        map: MutableMap<String, VideoDownloadItem>,
        needRemove: Boolean
    ): VideoDownloadItem? {
        if (vid.isNullOrBlank()) {
            return null
        }
        val ret = map[vid]
        if (needRemove) {
            map.remove(vid)
        }
        return ret
    }

    fun gotoSettingsPage(context: Context) {
        val action = Action()
        // Opens the personal-center route with its tab parameter set to the settings tab.
        action.url = ActionUtils.createUrlBuilderByPath("/PersonalCenter").appendParams("tabName", "设置").getUrl()
        ActionUtils.doAction(context, action)
    }

    /**
     * Opens the download-choice screen with the given vid and cid as URL parameters.
     */
    fun openDownloadChoiceActivity(context: Context, vid: String, cid: String) {
        ActionUtils.doAction(
            context,
            ActionUtils.createUrlBuilderByPath("/DownloadChoiceActivity")
                .appendParams("vid", vid)
                .appendParams("cid", cid).url
        )
    }

    fun openDownloadManageActivity(context: Context) {
        val url = ActionUtils.createUrlBuilderByPath("/DownloadManageActivity").url
        ActionUtils.doAction(context, url)
    }

    /**
     * Returns [total as Int, unlocked as Int, state == "1" as Boolean], which mirrors the ad
     * fields read in buildDownloadItemListAndPlayingIndexArray.
     */
    fun parseAdInfoToArray(adInfo: Map<String, String>): Array<Any?> {
        val ret = arrayOfNulls<Any>(3)
        ret[0] = PBParseUtils.read(adInfo["total"]).toInt()
        ret[1] = PBParseUtils.read(adInfo["unlocked"]).toInt()
        val read = PBParseUtils.read(adInfo["state"])
        ret[2] = "1" == read
        return ret
    }

    /**
     * A later item with the same vid replaces the earlier ad_info, but the entry keeps its first
     * insertion position in the LinkedHashMap.
     */
    fun parseProgressItemListToMap(adProgressItems: List<SubmarineAdProgressItem>): Map<String, Map<String, String>> {
        val ret = LinkedHashMap<String, Map<String, String>>()
        if (adProgressItems.isEmpty()) {
            return ret
        }
        for (it in adProgressItems) {
            ret[it.vid] = it.ad_info
        }
        return ret
    }

    fun removeOfflineDownloadChangeListener(offlineDownloadListener: IOfflineDownloadChangeListener) {
        OfflineVideoDownloadManager.unRegisterDownloadListener(offlineDownloadListener)
    }

    /**
     * Only entries with a non-null vid and adEnable true are started. All other entries stay in
     * selectMap whatever needRemove is. The returned map holds only the started items, keyed by
     * vid.
     */
    fun startDownloadItems(
        selectMap: MutableMap<String, VideoDownloadItem>,
        definitionBean: DefinitionBean?,
        coverInfo: Map<String, String>?,
        needRemove: Boolean
    ): MutableMap<String, VideoDownloadItem> {
        // An explicit iterator is used so entries can be removed safely while looping.
        val iterator = selectMap.iterator()
        val downloadingMap = LinkedHashMap<String, VideoDownloadItem>()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val vid = item.value.vid
            if (vid != null && item.value.adEnable) {
                // The same definition is used for every started item. When it is null,
                // PBParseUtils.read receives null.
                val formatName = definitionBean?.matchedName
                // Missing cover fields are sent as empty strings. The collection flag is true
                // unless cover_collection_type is exactly "1".
                OfflineVideoDownloadManager.startDownload(
                    OfflineDownloadParams(
                        vid,
                        PBParseUtils.read(formatName),
                        PBParseUtils.read(item.value.cid),
                        coverInfo?.get("title") ?: "",
                        PBParseUtils.read(item.value.subTitle),
                        coverInfo?.get("vertical_pic_url") ?: "",
                        item.value.imageUrl ?: "",
                        "1" != coverInfo?.get("cover_collection_type"),
                        coverInfo?.get("category") ?: ""
                    )
                )
                downloadingMap[vid] = item.value
                // The state is set after startDownload is called, and the same object stays shared
                // with selectMap unless it is removed.
                item.value.downloadState = VideoDownloadState.DOWNLOADING
                if (needRemove) {
                    iterator.remove()
                }
            }
        }
        return downloadingMap
    }

    /**
     * totalAndUnlockedAmount must be in the [total, unlocked] order produced by
     * calcTotalAndUnlockedAmount. For example, [5, 3] with vids a and b gives
     * "total=5&process=3&vid=a,b&cid=c", which is passed as the single "params" value.
     */
    fun startWatchAds(
        context: Context,
        selectItems: Map<String, VideoDownloadItem>,
        cid: String,
        adSceneType: Int,
        totalAndUnlockedAmount: IntArray,
        listener: IQAdRewardProxy.RewardAdListener
    ) {
        // 附加信息
        val params = "total=" + totalAndUnlockedAmount[0] +
                "&process=" + totalAndUnlockedAmount[1] +
                "&vid=" + concatSelectDownloadItemsVid(selectItems) +
                "&cid=" + cid
        QQLiveLog.i("DownloadChoiceLayout", "confirm params:$params")
        // The reward-ad route always uses index 0, and the listener receives the outcome through
        // doAction.
        val url = ActionUtils.createUrlBuilderByPath("/openRewardAd")
            .appendParams("sceneType", adSceneType)
            .appendParams("index", 0)
            .appendParams("params", params)
            .url
        ActionUtils.doAction(context, url, listener)
    }

    /**
     * Only SELECTED items are reset to UNSELECTED. Other states, such as DOWNLOADING, are left
     * alone.
     */
    fun unSelectDownloadItems(selectMap: MutableMap<String, VideoDownloadItem>, needRemove: Boolean) {
        val iterator = selectMap.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (VideoDownloadState.SELECTED == item.value.downloadState) {
                item.value.downloadState = VideoDownloadState.UNSELECTED
            }
            // With needRemove, every entry is removed, not just the ones that were reset, so the
            // map ends empty.
            if (needRemove) {
                iterator.remove()
            }
        }
    }

    /**
     * Scans the whole list without stopping early, so when two items share a vid the last one is
     * returned. A blank vid or an empty list returns null.
     */
    fun findVideoDownloadItem(vid: String?, items: List<VideoDownloadItem>?): VideoDownloadItem? {
        var item: VideoDownloadItem? = null
        if (!vid.isNullOrBlank() && !items.isNullOrEmpty()) {
            items.forEach {
                if (it.vid == vid) {
                    item = it
                }
            }
        }
        return item
    }
}

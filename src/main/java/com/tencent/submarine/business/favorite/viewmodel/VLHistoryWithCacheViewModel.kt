/*
 * Serves watch history to a script page by reading locally stored watch records and sending them
 * to the server in batches, with the callback receiving the parsed card list. The records are
 * sorted newest first and cut into pages of LOCAL_PER_PAGE_COUNT. loadFirstPage starts from slice
 * 0, and each loadNextPage sends the slice at currLocalPageIndex. That index is shared by both
 * methods and moves forward only when a request succeeds. Whether another page exists is decided
 * by the local slicing, not by the server.
 */
package com.tencent.submarine.business.favorite.viewmodel

import com.tencent.qqlive.protocol.pb.VLPageRequest
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.watchrecord.entity.WatchRecordCoreData
import com.tencent.submarine.vectorlayout.jsapi.VLUtils
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonRequester
import com.tencent.vectorlayout.scripting.ScriptValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * 未登录时：从本地观看记录中读取历史数据，以vid列表的方式请求OL。
 *
 * 说明：
 * 由于本地数据列表可能很大，因此每次获取一批，按需获取。
 */
class VLHistoryWithCacheViewModel : VLHistoryViewModel() {

    /**
     * Index of the next local slice to send. loadFirstPage resets it to 0 and only a successful
     * response advances it, so after a failure the next call resends the same slice.
     */
    private var currLocalPageIndex = 0

    override fun loadFirstPage(jsonParam: JSONObject?, callback: ScriptValue?) {
        // While a request is in flight the call is dropped and the callback is never invoked.
        if (requester.isRunning) {
            return
        }
        currLocalPageIndex = 0
        val recordPage = getLocalRecordPage(currLocalPageIndex)
        // With no local records, success with no next page is reported without any network
        // request.
        if (recordPage.records.isEmpty()) {
            VLUtils.callMethod(
                callback, JSONObject()
                    .put("isSuccess", true)
                    .put("hasNextPage", false)
                    .toString()
            )
            return
        }
        // Each record becomes an object with cid, vid, watch time and progress, and the serialized
        // array is sent as the video_list parameter.
        val videoListString = JSONArray(recordPage.records.map {
            JSONObject()
                .put("cid", it.cid)
                .put("vid", it.vid)
                .put(WATCH_DATE_MS, it.timestamp)
                .put(PROGRESS, it.videoTime)
        }).toString()
        requester.initPageParams(getNoLoginRequestParams(videoListString))
        // A first-page load discards any page context left from earlier requests.
        requester.resetPageContext()
        QQLiveLog.i(TAG, "loadFirstPage: request records count ${recordPage.records.size}")
        requester.setOnVLRequestCallback(object : VLCommonRequester.OnVLRequestCallback {
            override fun onVLRequestSuccess(request: VLPageRequest?, vlPageResponse: VLPageResponse?) {
                // The index is advanced before parsing, so the next loadNextPage reads the
                // following slice.
                currLocalPageIndex++
                val jsParam = parseCardList(vlPageResponse, recordPage.hasNextPage)
                QQLiveLog.i(TAG, "loadFirstPage: success, hasNextPage ${recordPage.hasNextPage}, response pageContext ${vlPageResponse?.page_context}")
                VLUtils.callMethod(callback, jsParam.toString())
            }

            override fun onVLRequestFailure(request: VLPageRequest?, errorCode: Int, errorMsg: String?) {
                val jsParam = JSONObject()
                    .put("isSuccess", false)
                    .put("errorMsg", errorMsg)
                    .put("errorCode", errorCode)
                QQLiveLog.i(TAG, "loadFirstPage: error, msg $errorMsg, code $errorCode")
                VLUtils.callMethod(callback, jsParam.toString())
            }
        })
        requester.sendRequest()
    }

    override fun loadNextPage(jsonParam: JSONObject?, callback: ScriptValue?) {
        if (requester.isRunning) {
            return
        }
        // The script's pageContext object is flattened into a string map, with each value read
        // through optString.
        val pageContext = jsonParam?.optJSONObject("pageContext")?.let { json ->
            val strMap = HashMap<String, String>()
            json.keys().forEach { key ->
                strMap[key] = json.optString(key)
            }
            strMap
        }
        // Without a pageContext from the script, the requester's context is reset rather than
        // kept.
        if (pageContext != null) {
            requester.updatePageContext(pageContext)
        } else {
            requester.resetPageContext()
        }

        // This reads the slice that the last successful request left pending.
        val recordPage = getLocalRecordPage(currLocalPageIndex)
        QQLiveLog.i(
            TAG,
            "loadNextPage: request records count ${recordPage.records.size}, currLocalPageIndex $currLocalPageIndex, pageContext $pageContext"
        )
        // Once the index passes the end of the local records, success with no next page is
        // reported and nothing is sent.
        if (recordPage.records.isEmpty()) {
            VLUtils.callMethod(
                callback, JSONObject()
                    .put("isSuccess", true)
                    .put("hasNextPage", false)
                    .toString()
            )
            return
        }
        val videoListString = JSONArray(recordPage.records.map {
            JSONObject()
                .put("cid", it.cid)
                .put("vid", it.vid)
                .put(WATCH_DATE_MS, it.timestamp)
                .put(PROGRESS, it.videoTime)
        }).toString()
        // The page context is not reset here, so the one applied above is sent with the new video
        // list.
        requester.initPageParams(getNoLoginRequestParams(videoListString))
        requester.setOnVLRequestCallback(object : VLCommonRequester.OnVLRequestCallback {
            override fun onVLRequestSuccess(request: VLPageRequest?, vlPageResponse: VLPageResponse?) {
                currLocalPageIndex++
                val jsParam = parseCardList(vlPageResponse, recordPage.hasNextPage)
                VLUtils.callMethod(callback, jsParam.toString())
                QQLiveLog.i(TAG, "loadNextPage: success, hasNextPage ${recordPage.hasNextPage}, response pageContext ${vlPageResponse?.page_context}")
            }

            override fun onVLRequestFailure(request: VLPageRequest?, errorCode: Int, errorMsg: String?) {
                val jsParam = JSONObject()
                    .put("isSuccess", false)
                    .put("errorMsg", errorMsg)
                    .put("errorCode", errorCode)
                QQLiveLog.i(TAG, "loadNextPage: error, msg $errorMsg, code $errorCode")
                VLUtils.callMethod(callback, jsParam.toString())
            }
        })
        requester.sendRequest()
    }


    /**
     * Holds one slice of sorted records, its page index, and whether more records follow. Empty
     * results carry page 0.
     */
    data class RecordPage(
        val records: List<WatchRecordCoreData>,
        val currPage: Int,
        val hasNextPage: Boolean,
    )

    /**
     * The records are re-read and re-sorted on every page call, so records added between calls can
     * shift the slice boundaries.
     */
    private fun getLocalRecordList(): List<WatchRecordCoreData> {
        return watchRecord.allWatchRecordCoreData
            .sortedByDescending { it.timestamp }
    }

    /**
     * With 45 records, page 0 gives indices 0 to 20 with a next page. Page 2 starts at 40, and its
     * end of 60 is clamped to 45 with no next page. Page 3 starts at 60, which is at or past 45,
     * so it is empty. With exactly 40 records, page 1 ends at 40, which equals the size, so it
     * reports no next page.
     */
    private fun getLocalRecordPage(pageIndex: Int): RecordPage {
        if (pageIndex < 0) {
            return RecordPage(emptyList(), 0, false)
        }
        val allRecords = getLocalRecordList()
        val fromIndex = pageIndex * LOCAL_PER_PAGE_COUNT
        if (fromIndex >= allRecords.size) {
            return RecordPage(emptyList(), 0, false)
        }
        val hasNextPage: Boolean
        var toIndex = (pageIndex + 1) * LOCAL_PER_PAGE_COUNT
        if (toIndex >= allRecords.size) {
            hasNextPage = false
            toIndex = allRecords.size
        } else {
            hasNextPage = true
        }
        val records = allRecords.subList(fromIndex, toIndex)
        return RecordPage(records, pageIndex, hasNextPage)
    }

    /**
     * The request parameters are a fixed page type and page id plus the serialized video list.
     */
    private fun getNoLoginRequestParams(videoListString: String) = mapOf<String, String>(
        "page_type" to "uc",
        "page_id" to "history_poster",
        KEY_VID_LIST to videoListString,
    )

    companion object {
        const val TAG = "VLHistoryWithCacheViewModel"
        const val KEY_VID_LIST = "video_list"
        const val WATCH_DATE_MS = "watch_date_ms"
        const val PROGRESS = "progress"

        // Number of local records sent per request.
        const val LOCAL_PER_PAGE_COUNT = 20
    }
}

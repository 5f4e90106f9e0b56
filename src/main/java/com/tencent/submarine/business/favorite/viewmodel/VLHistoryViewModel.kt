/*
 * Base view model behind a history page's script API. It deletes watch records requested from
 * script and converts vector-layout page responses into JSON for script callbacks. deleteItems
 * turns the script's items array into cid/vid records and reports isSuccess through the callback.
 * parseCardList flattens the list children of the first card into cardList, along with pageContext
 * and hasNextPage. release cancels the shared requester, and a delete is ignored while that
 * requester is running.
 */
package com.tencent.submarine.business.favorite.viewmodel

import androidx.lifecycle.ViewModel
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submariene.data.convert.PBToJSONFactory
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.favorite.api.IVLHistoryJsApi
import com.tencent.submarine.business.watchrecord.WatchRecordServer
import com.tencent.submarine.business.watchrecord.entity.WatchRecordCoreData
import com.tencent.submarine.vectorlayout.jsapi.VLUtils
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonRequester
import com.tencent.vectorlayout.scripting.ScriptValue
import org.json.JSONArray
import org.json.JSONObject
import trpc.vector_layout.page_view.Card

abstract class VLHistoryViewModel : ViewModel(), IVLHistoryJsApi {

    companion object {
        const val TAG = "VLHistoryViewModel"
    }

    val requester = VLCommonRequester()

    val watchRecord: WatchRecordServer = WatchRecordServer.getInstance()

    override fun release() {
        requester.cancel()
    }

    override fun deleteItems(jsonParam: JSONObject?, callback: ScriptValue?) {
        // In this case the callback is never invoked, so the script receives no result.
        if (requester.isRunning()) {
            // 请求进行中，直接返回
            return
        }

        val items = mutableListOf<WatchRecordCoreData>()
        val itemsArr = jsonParam?.optJSONArray("items")

        itemsArr?.let {
            repeat(it.length()) { i ->
                val item = itemsArr.optJSONObject(i)
                item?.let {
                    // Only cid and vid come from the script; missing keys become empty strings
                    // through optString, and the two numeric fields are passed as zero.
                    items.add(WatchRecordCoreData(item.optString("cid"), item.optString("vid"), 0L, 0))
                }
            }
        }

        QQLiveLog.i(TAG, "deleteItems params from JS, item size: ${items.size}")

        // A missing or empty items array, or one with no object entries, reports failure without
        // calling the watch record store.
        if (items.size == 0) {
            VLUtils.callMethod(callback, JSONObject().put("isSuccess", false).toString())
        } else {
            watchRecord.deleteWatchRecordsByCoreData(items, false) { isSuccess, _, _ ->
                VLUtils.callMethod(callback, JSONObject().put("isSuccess", isSuccess).toString())
            }
        }
    }

    fun parseCardList(vlPageResponse: VLPageResponse?, forceHasNextPage: Boolean? = null): JSONObject {
        // Only the first card's children_list entry named list is read, and any missing level
        // leaves cardList null. Cards that do not convert to a JSONObject are dropped.
        val cardList = vlPageResponse?.CardList?.getOrNull(0)
            ?.children_list?.get("list")?.cards?.map {
                PBToJSONFactory.convertSingleObject(Card::class.java, it, true)
            }?.filterIsInstance<JSONObject>()

        val arr = JSONArray(cardList)
        val pageContext = JSONObject()
        vlPageResponse?.page_context?.forEach { (t, u) ->
            pageContext.put(t, u)
        }
        // forceHasNextPage overrides the response, and with neither one present the value is
        // false. For example, forceHasNextPage false with a response saying true gives false.
        val hasNextPage = forceHasNextPage ?: vlPageResponse?.has_next_page ?: false

        // isSuccess is always true here, even when vlPageResponse is null.
        return JSONObject()
            .put("cardList", arr)
            .put("isSuccess", true)
            .put("pageContext", pageContext)
            .put("hasNextPage", hasNextPage)
    }
}

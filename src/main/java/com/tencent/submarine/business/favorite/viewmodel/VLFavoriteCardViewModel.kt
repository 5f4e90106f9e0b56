/*
 * Supplies request parameters and paging state for a favorites card list, and the behaviour
 * depends on login state. Logged-in users get an empty video_list with page_id favorite and the
 * parent class's paging. Logged-out users get pages of locally stored data serialized into
 * video_list with page_id poster. For each request, inflateRequestParamsMap must run before
 * updatePagingParams, because it sets localHasNextPage and pageIndex, which updatePagingParams
 * then writes into has_next_page and the page_index entry of page_context.
 */
package com.tencent.submarine.business.favorite.viewmodel

import com.tencent.qqlive.protocol.pb.VLPageRequest
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submarine.basic.kvimpl.KVConfig
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.vectorlayout.viewmodel.VLCardViewModel

private const val TAG = "VLFavoriteCardViewModel"

private const val KEY_VIDEO_LIST = "video_list"

class VLFavoriteCardViewModel : VLCardViewModel() {

    private val vlLocalRequester by lazy { VLLocalRequester() }

    private var localHasNextPage: Boolean = false

    private var pageIndex: Int = 0

    override fun inflateRequestParamsMap(requestParamsMap: MutableMap<String, String>, requestStatus: Int) {
        // requestStatus 0 adds nothing. Status 1 starts from local page 0. Any other status
        // continues from the stored pageIndex, and status 2 additionally sets recommend_hidden.
        if (requestStatus == 0) {
            return
        }
        if (LoginServer.get().isLogin()) {
            requestParamsMap[KEY_VIDEO_LIST] = "[]"
            requestParamsMap["page_id"] = "favorite"
        } else {
            // 未登录会首页首次加载时 pageIndex 应该置为 0，其余情况下 pageIndex 应该取上次请求结果中的下次请求的 pageIndex
            val tmpPageIndex = if (requestStatus == 1) {
                0
            } else {
                pageIndex
            }
            updatePageContext(mutableMapOf())
            val bean = vlLocalRequester.loadLocalData(tmpPageIndex) as VLLocalRequester.VLLocalRequestResult
            // A null or empty local page sends an empty list and rewinds paging to page 0 with no
            // next page. Otherwise the next request resumes at bean.nextPageIndex; for example,
            // loading page 0 that reports next index 1 makes a later status-2 request load page 1.
            if (bean.result.isNullOrEmpty()) {
                requestParamsMap[KEY_VIDEO_LIST] = "[]"
                localHasNextPage = false
                pageIndex = 0
            } else {
                val data = KVConfig.getJSONProxy().toJson(bean.result)
                requestParamsMap[KEY_VIDEO_LIST] = data
                localHasNextPage = bean.hasNextPage
                pageIndex = bean.nextPageIndex
            }
            requestParamsMap["page_id"] = "poster"

            if (requestStatus == 2) {
                requestParamsMap["recommend_hidden"] = "1"
            } else {
                requestParamsMap.remove("recommend_hidden")
            }
        }
    }

    override fun updatePagingParams(request: VLPageRequest?, mutableMap: MutableMap<String, String>, vlPageResponse: VLPageResponse) {
        if (LoginServer.get().isLogin()) {
            super.updatePagingParams(request, mutableMap, vlPageResponse)
        } else {
            mutableMap["has_next_page"] = "$localHasNextPage"
            val newPageContext = mutableMapOf<String, String>()
            // Keys are copied as returned except page_index, which is replaced by the locally
            // tracked next index. If page_context is null, the result is an empty map.
            vlPageResponse.page_context?.forEach { (pbKey, pbValue) ->
                var newValue = pbValue
                // 记录下一次的 pageIndex
                if (pbKey == "page_index") {
                    newValue = "$pageIndex"
                }
                newPageContext[pbKey] = newValue
            }
            // The map is stored in its toString form, for example {page_index=1}.
            mutableMap["page_context"] = newPageContext.toString()
        }
    }
}

/*
 * Runs paged loading of card lists through a requester that is created lazily. Each public load
 * method sets requestStatus (1 for the first page, 2 for the next page), lets subclasses add
 * request parameters through inflateRequestParamsMap, passes the map to the requester and sends
 * the request. The callback registered in init sends each result to the open success or failure
 * handlers. Those handlers clear isLoading and post a VLResultData to vlCardResultLiveData.
 * isLoading makes every load method return early while a request is still pending.
 */
package com.tencent.submarine.vectorlayout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.qqlive.protocol.pb.VLPageRequest
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submarine.basic.component.entity.PageRequestParam
import com.tencent.submarine.basic.log.QQLiveLog
import trpc.vector_layout.page_view.Card

private const val TAG = "VLCommonViewModel"

/**
 * VL业务的ViewModel，不同的VL业务都可以继承该类来使用通用VL功能
 */
open class VLCommonViewModel : ViewModel() {

    /**
     * Set to true before each send. It is cleared by the failure callback and by
     * handleRequestSuccess, so an override of handleRequestSuccess that skips super leaves every
     * later load blocked.
     */
    private var isLoading = false

    // VL数据请求类
    private val commonVLRequester: VLCommonRequester by lazy {
        VLCommonRequester()
    }

    // VL卡片列表数据
    var vlCardList: ArrayList<Card> = ArrayList()

    // VL卡片列表回包
    val vlCardResultLiveData = MutableLiveData<VLResultData>()

    // 是否有下一页标记，默认无
    private var hasNextPage: Boolean? = false

    // 请求状态，1为加载首页，2为加载下一页
    var requestStatus = 1

    var currentPageType = "favorite"

    init {
        // Reading the lazy requester here creates it during construction, so it never sends a
        // request without a callback attached.
        commonVLRequester.setOnVLRequestCallback(object : VLCommonRequester.OnVLRequestCallback {
            override fun onVLRequestSuccess(
                request: VLPageRequest,
                vlPageResponse: VLPageResponse
            ) {
                handleRequestSuccess(request, vlPageResponse)
            }

            override fun onVLRequestFailure(
                request: VLPageRequest,
                errorCode: Int,
                errorMsg: String?
            ) {
                isLoading = false
                handleRequestFailure(request, errorCode, errorMsg)
            }
        })
    }

    /**
     * Declared after init, so this field is initialized after the callback is registered. Only the
     * load methods read it.
     */
    private val requestParamsMap: MutableMap<String, String> = mutableMapOf()

    // VL业务层如果需要显示某个特殊的loading页面，实现该方法即可
    open fun showVLLoadingPage() {}

    fun getVLCardResultLiveData(): MutableLiveData<VLResultData> {
        return vlCardResultLiveData
    }

    /**
     * Resetting the page context makes the requester start again from the first page. Retry reuses
     * whatever parameters the map already holds.
     */
    private fun loadVLFirstPageInternal() {
        isLoading = true
        commonVLRequester.resetPageContext()
        inflateRequestParamsMap(requestParamsMap, requestStatus)
        commonVLRequester.initPageParams(requestParamsMap)
        commonVLRequester.sendRequest()
    }

    // 当前VL页面是否有下一页
    fun hasNextPage(): Boolean {
        // A null flag counts as no next page.
        return hasNextPage == true
    }

    /**
     * 加载VL业务的首页数据
     * @param pageRequestParam VL业务需要的请求参数
     */
    fun loadVLFirstPage(pageRequestParam: PageRequestParam?) {
        if (isLoading) {
            QQLiveLog.i(TAG, "loadVLFirstPage isLoading")
            return
        }
        val params = pageRequestParam?.params
        // When params are null or empty, nothing is sent and isLoading stays false.
        if (pageRequestParam == null || params.isNullOrEmpty()) {
            handleRequestParamsInvalid()
        } else {
            // putAll merges the new params into the existing map. Keys from earlier loads stay
            // unless they are overwritten.
            requestParamsMap.putAll(params)
            requestStatus = 1
            inflateRequestParamsMap(requestParamsMap, 1)
            commonVLRequester.initPageParams(requestParamsMap)
            loadVLFirstPageInternal()
        }
    }

    // VL业务层实现，用于拓展VL请求参数
    open fun inflateRequestParamsMap(requestParamsMap: MutableMap<String, String>, requestStatus: Int) {}

    // 参数错误所做的处理
    open fun handleRequestParamsInvalid() {
        QQLiveLog.i(TAG, "loadVLFirstPage param invalid")
        // requestStatus keeps its default of 0, because no request was made.
        vlCardResultLiveData.value = VLResultData(2, 2, "参数错误", arrayListOf())
    }

    /**
     * 加载VL页面下一页数据
     */
    fun loadVLNextPage() {
        if (isLoading) {
            QQLiveLog.i(TAG, "loadVLNextPage isLoading")
            return
        }
        isLoading = true
        // The page context is not reset, so the requester goes on from where the previous response
        // left it.
        requestStatus = 2
        inflateRequestParamsMap(requestParamsMap, 2)
        commonVLRequester.initPageParams(requestParamsMap)
        commonVLRequester.sendRequest()
    }

    /**
     * 重试加载VL首页
     */
    fun retryLoadVLFirstPage() {
        if (isLoading) {
            QQLiveLog.i(TAG, "retryLoadVLFirstPage isLoading")
            return
        }

        requestStatus = 1
        loadVLFirstPageInternal()
    }

    /**
     * 刷新VL请求的页面上下文
     */
    fun updatePageContext(mutableMap: MutableMap<String, String>) {
        commonVLRequester.updatePageContext(mutableMap)
    }

    // VL请求成功，根据回包卡片是否为空分别处理
    open fun handleRequestSuccess(request: VLPageRequest, vlPageResponse: VLPageResponse) {
        isLoading = false
        // The flag is stored before the empty check, so an empty page can also end paging.
        hasNextPage = vlPageResponse.has_next_page

        if (vlPageResponse.CardList.isNullOrEmpty()) {
            handleEmptyResponse(request, vlPageResponse)
        } else {
            inflateResponseResult(request, vlPageResponse)
        }
    }

    // VL请求成功但拿到空包时所做的处理
    open fun handleEmptyResponse(request: VLPageRequest, vlPageResponse: VLPageResponse) {
        // vlCardList is left unchanged, and the posted list is a new empty one.
        vlCardResultLiveData.value = VLResultData(1, 0, "", arrayListOf(), requestStatus)
    }

    // 展示VL业务数据，加载下一页时拼接卡片
    open fun inflateResponseResult(request: VLPageRequest, vlPageResponse: VLPageResponse) {
        // For example, a first page with 10 cards and then a next page with 5 leaves 15 cards,
        // posted with requestStatus 2. The same list instance is posted each time.
        if (requestStatus == 1) {
            vlCardList.clear()
        }
        vlPageResponse.CardList?.let {
            vlCardList.addAll(it)
            vlCardResultLiveData.value = VLResultData(0, 0, "", vlCardList, requestStatus)
        }
    }

    // VL请求失败
    open fun handleRequestFailure(request: VLPageRequest, errorCode: Int, errorMsg: String?) {
        // The cards already loaded stay in vlCardList.
        vlCardResultLiveData.value = VLResultData(2, errorCode, errorMsg, arrayListOf(), requestStatus)
    }

    /**
     * errorType values in this class: 0 means cards were posted, 1 means an empty response, and 2
     * means a failed request or invalid params.
     */
    data class VLResultData(
        val errorType: Int,
        val errorCode: Int,
        val errorMsg: String?,
        val cardList: ArrayList<Card>,
        var requestStatus: Int = 0
    )
}

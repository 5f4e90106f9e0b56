/*
 * Turns each page-request outcome (empty, failed, invalid parameters, success, loading) into
 * VectorLayout cards and publishes them through vlCardResultLiveData. The non-success paths build
 * one synthetic favoriteVideoList card whose params carry has_next_page, page_context and an
 * error_type code. They then send it through the same merge as real responses.
 * mergeSameTypeVLCardList keeps the shared vlCardList at a single card while the card type stays
 * the same, rebuilding its params from updatePagingParams followed by updateVLParams. The
 * inherited requestStatus is reset by the loading path and read when an error type is chosen.
 */
package com.tencent.submarine.vectorlayout.viewmodel

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.VLPageRequest
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.log.QQLiveLog
import trpc.vector_layout.page_view.Card
import trpc.vector_layout.page_view.CardList

private const val TAG = "VLCardViewModel"

private const val ERROR_CODE = "出错代码"
private const val NETWORK_ERROR = "无网络，请检查手机设置"
private const val DATA_ERROR = "数据出问题了"

const val VALUE_PAGE_ID_HISTORY_POSTER = "history_poster"
const val VALUE_PAGE_ID_POSTER = "poster"
const val VALUE_PAGE_ID_HISTORY = "history"
const val VALUE_PAGE_ID_FAVORITE = "favorite"
const val VALUE_PAGE_TYPE = "uc"

const val KEY_PAGE_ID = "page_id"
const val KEY_PAGE_TYPE = "page_type"
const val KEY_CHILDREN_LIST = "children_list"
const val KEY_PARAMS = "params"
const val KEY_PAGE_CONTEXT = "page_context"
const val KEY_HAS_NEXT_PAGE = "has_next_page"
const val KEY_PAGE_INDEX = "page_index"
const val KEY_RECOMMEND_HIDDEN = "recommend_hidden"

const val VALUE_RECOMMEND_HIDDEN = "1"
const val REQUEST_OK = 200
const val REQUEST_DEFAULT = 0

/**
 * These codes are written under KEY_ERROR_TYPE in card params: the loading path sets 1, the
 * failure and invalid-parameter paths set 2, and the empty paths set 3.
 */
private const val VALUE_ERROR_TYPE_SUCCESS = "0"
private const val VALUE_ERROR_TYPE_LOADING = "1"
private const val VALUE_ERROR_TYPE_ERROR = "2"
private const val VALUE_ERROR_TYPE_EMPTY = "3"


/**
 * mergeSameTypeVLCardList looks up the new card's items under this child key, but synthetic cards
 * from assembleVLCardList use the favorite key, so merging one of them always yields an empty item
 * list.
 */
private const val KEY_SERVER_DATA_LIST = "list"

private const val KEY_ERROR_TYPE = "error_type"
private const val KEY_ERROR_TITLE = "error_title"
private const val KEY_ERROR_SUBTITLE = "error_subtitle"


/**
 * This is the type of every synthetic card, and a new card is merged into the existing one only
 * when the two types match.
 */
private const val KEY_TYPE_FAVORITE = "favoriteVideoList"


open class VLCardViewModel : VLCommonViewModel() {

    /**
     * When requestStatus is 2 the error type is 0 rather than 3, and a null has_next_page becomes
     * false; the result is published with 1 as its first argument, against 2 on failure and 0
     * elsewhere.
     */
    override fun handleEmptyResponse(request: VLPageRequest, vlPageResponse: VLPageResponse) {
        QQLiveLog.i(TAG, "handleEmptyResponse ")

        val paramsMap: MutableMap<String, String> = mutableMapOf(
            KEY_HAS_NEXT_PAGE to (vlPageResponse.has_next_page?.toString() ?: "false"),
            KEY_ERROR_TYPE to if (requestStatus == 2) VALUE_ERROR_TYPE_SUCCESS else VALUE_ERROR_TYPE_EMPTY,
            KEY_PAGE_CONTEXT to (vlPageResponse.page_context?.toString() ?: ""),
        )
        // This shadows the parameter, so only the synthetic card is merged and any cards in the
        // incoming response are not used.
        val vlPageResponse = VLPageResponse.Builder()
            .page_context(LinkedHashMap())
            .CardList(assembleVLCardList(paramsMap))
            .build()

        mergeSameTypeVLCardList(request, vlCardList, vlPageResponse)
        vlCardResultLiveData.value = VLCommonViewModel.VLResultData(
            1,
            0,
            "",
            vlCardList,
            requestStatus,
        )
    }

    override fun handleRequestFailure(
        request: VLPageRequest,
        errorCode: Int,
        errorMsg: String?,
    ) {
        QQLiveLog.i(TAG, "handleRequestFailure ")

        // The title depends on connectivity at the moment of failure; the subtitle is the
        // ERROR_CODE label, a space, then the code, so code 404 gives the label followed by "
        // 404".
        var errorTitle = if (NetworkUtil.isConnected()) DATA_ERROR else NETWORK_ERROR
        val errorSubtitle = String.format("%s %d", ERROR_CODE, errorCode)

        // Paging stops and the context is fixed to {}. During the merge the card's own params are
        // copied over the paging params, so the title and subtitle reach the published card.
        val paramsMap: MutableMap<String, String> = mutableMapOf(
            KEY_HAS_NEXT_PAGE to "false",
            KEY_ERROR_TYPE to VALUE_ERROR_TYPE_ERROR,
            KEY_PAGE_CONTEXT to "{}",
            KEY_ERROR_TITLE to errorTitle,
            KEY_ERROR_SUBTITLE to errorSubtitle
        )

        val vlPageResponse = VLPageResponse.Builder()
            .page_context(LinkedHashMap())
            .CardList(assembleVLCardList(paramsMap))
            .build()

        mergeSameTypeVLCardList(request, vlCardList, vlPageResponse)
        vlCardResultLiveData.value = VLCommonViewModel.VLResultData(
            2,
            0,
            "",
            vlCardList,
            requestStatus,
        )
    }

    /**
     * This builds the same error card as a failure, minus title and subtitle. It is merged with a
     * null request because no valid request exists.
     */
    override fun handleRequestParamsInvalid() {
        QQLiveLog.i(TAG, "handleRequestParamsInvalid")

        val paramsMap: MutableMap<String, String> = mutableMapOf(
            KEY_HAS_NEXT_PAGE to "false",
            KEY_ERROR_TYPE to VALUE_ERROR_TYPE_ERROR,
            KEY_PAGE_CONTEXT to "{}",
        )
        val vlPageResponse = VLPageResponse.Builder()
            .page_context(LinkedHashMap())
            .CardList(assembleVLCardList(paramsMap))
            .build()

        mergeSameTypeVLCardList(null, vlCardList, vlPageResponse)
        vlCardResultLiveData.value = VLCommonViewModel.VLResultData(
            0,
            0,
            "",
            vlCardList,
            requestStatus,
        )
    }

    /**
     * The real response is merged as it is, so the published params are the response's first card
     * params laid over the paging params.
     */
    override fun inflateResponseResult(request: VLPageRequest, vlPageResponse: VLPageResponse) {
        mergeSameTypeVLCardList(request, vlCardList, vlPageResponse)
        vlCardResultLiveData.value = VLCommonViewModel.VLResultData(
            0,
            0,
            "",
            vlCardList,
            requestStatus,
        )
    }

    override fun showVLLoadingPage() {
        // Resetting requestStatus first means the empty-state override in updateVLParams cannot
        // fire until a later request sets the status again.
        QQLiveLog.i(TAG, "showVLLoadingPage")

        // 重置requestStatus
        requestStatus = REQUEST_DEFAULT

        val paramsMap: MutableMap<String, String> = mutableMapOf(
            KEY_HAS_NEXT_PAGE to "false",
            KEY_ERROR_TYPE to VALUE_ERROR_TYPE_LOADING,
            KEY_PAGE_CONTEXT to "{}",
        )
        val vlPageResponse = VLPageResponse.Builder()
            .page_context(LinkedHashMap())
            .CardList(assembleVLCardList(paramsMap))
            .build()

        mergeSameTypeVLCardList(null, vlCardList, vlPageResponse)
        vlCardResultLiveData.value = VLCommonViewModel.VLResultData(
            0,
            0,
            "",
            vlCardList,
            requestStatus,
        )
    }

    /**
     * Returns a one-element list whose card holds the given params, an empty child list keyed
     * favorite, and empty flip, operation and report maps; callers read it at index 0.
     */
    private fun assembleVLCardList(params: Map<String, String>): List<Card> {
        val vlCardList = mutableListOf<Card>()
        val cardList = CardList.Builder()
            .setCards(mutableListOf<Card>())
            .build()
        val card = Card.Builder()
            .setChildrenList(mapOf(VALUE_PAGE_ID_FAVORITE to cardList))
            .setFlipInfos(mutableMapOf())
            .setOperations(LinkedHashMap())
            .setReportInfos(mutableMapOf())
            .setParams(params)
            .setType(KEY_TYPE_FAVORITE)
            .build()
        vlCardList.add(card)

        return vlCardList
    }

    /**
     * Copies every param of the response's first card over the entries already in params, so card
     * values win on key clashes. That needs a non-empty card list, which the caller ensures by
     * reading index 0 first.
     */
    private fun updateVLParams(
        params: MutableMap<String, String>,
        isCardListEmpty: Boolean,
        vlPageResponse: VLPageResponse,
    ) {
        // 更新CardListParams
        vlPageResponse.CardList?.let { cardList ->
            params.putAll(cardList[0].params)
        }

        // 更新ErrorType
        if (requestStatus != REQUEST_DEFAULT && isCardListEmpty && params[KEY_ERROR_TYPE].isNullOrEmpty()) {
            // For example, after a request sets requestStatus, a real card with no list child and
            // no error_type is published with error_type 3.
            params[KEY_ERROR_TYPE] = VALUE_ERROR_TYPE_EMPTY
        }
    }

    /**
     * Appends the new cards when the result is empty, its last element is null, or the types
     * differ. Otherwise the whole result is replaced by one rebuilt card carrying the new card's
     * type, id, flip, operation and report info, plus freshly built params.
     */
    private fun mergeSameTypeVLCardList(
        request: VLPageRequest?,
        resultVLCardList: ArrayList<Card>,
        vlPageResponse: VLPageResponse,
    ) {
        // 1.映入新的CardList数据
        val newCardList = vlPageResponse.CardList
        // On the first fill, cards are taken as they arrive and their params are not rebuilt.
        if (resultVLCardList.size == 0) {
            resultVLCardList.addAll(newCardList)
            return
        }

        // 2.取出旧的最末尾的CardList
        val oldCard = resultVLCardList[resultVLCardList.size - 1]
        if (oldCard == null) {
            resultVLCardList.addAll(newCardList)
            return
        }

        // 3.新旧数据类型不同，只要是类型不同就直接往结果里面添加即可
        val newCard = newCardList[0]
        // TextUtils.equals treats two null types as equal, so such cards take the merge path.
        if (!TextUtils.equals(oldCard.type, newCard.type)) {
            resultVLCardList.addAll(newCardList)
            QQLiveLog.e(
                TAG,
                "mergeSameTypeVLCardList existCardType: ${oldCard.type} , nextCardType: ${newCard.type}"
            )
            return
        }

        // 4.取出新Card里面的List数据
        val newOldMergeList = mutableListOf<Card>()
        // Only the new card's items are carried over; a missing list child leaves the list empty,
        // which updateVLParams treats as an empty page.
        val oldSubList = newCard.children_list[KEY_SERVER_DATA_LIST]
        if (oldSubList != null) {
            newOldMergeList.addAll(oldSubList.cards)
        }

        // 5. 加入翻页信息
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        // Paging params must go in first so that the putAll in updateVLParams can override them
        // with the card's own values.
        updatePagingParams(request, paramsMap, vlPageResponse)
        updateVLParams(paramsMap, newOldMergeList.isEmpty(), vlPageResponse)

        //6.用新Card的Type&&Id和旧newOldMergeList拼接Card返回
        currentPageType = newCard.params[KEY_PAGE_TYPE] ?:VALUE_PAGE_ID_FAVORITE
        val cardList = CardList.Builder().setCards(newOldMergeList).build()
        val card = Card.Builder()
            .setId(newCard.id)
            .setChildrenList(mapOf(currentPageType to cardList))
            .setFlipInfos(newCard.flip_infos)
            .setOperations(newCard.operations)
            .setReportInfos(newCard.report_infos)
            .setParams(paramsMap)
            .setType(newCard.type)
            .build()

        // Clearing drops every earlier card, including any appended under a different type, so
        // exactly one card remains.
        resultVLCardList.clear()
        QQLiveLog.i(TAG, "VLCardList params: $paramsMap")
        resultVLCardList.add(card)
    }

    /**
     * Writes has_next_page, defaulting to false, and page_context in the map's string form, so an
     * empty context becomes {}. The request is null on the loading and invalid-parameter paths.
     */
    open fun updatePagingParams(
        request: VLPageRequest?,
        mutableMap: MutableMap<String, String>,
        vlPageResponse: VLPageResponse,
    ) {
        // 加入hasNextPage信息
        mutableMap[KEY_HAS_NEXT_PAGE] = vlPageResponse.has_next_page?.toString() ?: "false"
        // 加入pageContext信息
        mutableMap[KEY_PAGE_CONTEXT] = vlPageResponse.page_context.toString()
    }
}

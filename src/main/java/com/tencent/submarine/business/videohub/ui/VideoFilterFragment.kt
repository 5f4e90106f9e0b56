/*
 * Shows a filterable video list: a native filter header (VideoFilterLayout) is appended to the
 * vector-layout card view, and script drives the list underneath it. The control path runs in
 * order. Card binding triggers loadTabs, and the view model's tab response initializes the header.
 * The header then reports its measured height, which loads the first channel, and handleFirstPage
 * writes the result into the card. Later pages are requested by script through loadNextPage and
 * answered through a stored script callback. The shared state is holderHeight, the selected
 * channel id and text, the header-initialized flag and the pending callback.
 */
package com.tencent.submarine.business.videohub.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submariene.data.Action
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.android.component.player.api.SourceElement
import com.tencent.submarine.android.component.player.api.SourcePageItem
import com.tencent.submarine.android.component.player.api.SourcePagesInfo
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterTabItem
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterUtils
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterViewModel
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterViewModel.OnFilterRequestListener
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterViewModel.OnTabsRequestListener
import com.tencent.submarine.vectorlayout.fragment.base.BaseVLBindFragment
import com.tencent.submarine.vectorlayout.fragment.base.BaseVLUIFragment.UIState
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import trpc.vector_layout.page_view.Card
import trpc.vector_layout.page_view.CardList

/**
 * 视频筛选列表
 * 包含筛选顶部组件
 */
class VideoFilterFragment : BaseVLBindFragment() {

    companion object {
        const val TAG = "videoHubTileList"
    }

    /**
     * Set by handleJsLoadNext and used by handleNextPage, which calls it with the next page data
     * (or nulls) and then releases it; only the latest request's callback is held.
     */
    private var nextPageJsCallback: ScriptValue? = null
    /**
     * -1 means the header height has not been measured yet; loadSelectPage refuses to load while
     * it is negative, and the value is passed into the first result card.
     */
    private var holderHeight = -1
    private var videoFilterLayout: VideoFilterLayout? = null
    /**
     * True only after initFilterLayout succeeds; it decides whether an empty-view retry reloads
     * the page or the tabs, and gates scroll forwarding to the header.
     */
    private var videoFilterLayoutInit = false

    /**
     * Last channel passed to the view model; next-page requests, retries and the "playfrom" report
     * data all reuse it.
     */
    private var selectTabChannelId = ""
    private var selectTabChannelText = ""

    /**
     * Error callbacks are posted to the main thread; only a first-page failure switches the screen
     * to the error state, later-page failures are just logged.
     */
    private val filterRequestListener = object : OnFilterRequestListener {
        override fun onFilterResultError(errorCode: Int, errorMsg: String?, isFirst: Boolean) {
            HandlerUtils.post {
                if (isFirst) {
                    uiState = UIState.ERROR
                    setErrorInfo(errorCode, errorMsg)
                } else {
                    // TODO 增加分页加载异常反馈
                    QQLiveLog.e(TAG, "onFilterResultError:$errorCode $errorMsg")
                }
            }
        }

        // Routes by isFirst: a first page replaces the card content, a later page goes back to
        // script through the pending callback.
        override fun onFilterResultResponse(vlPageResponse: VLPageResponse, isFirst: Boolean) {
            if (isFirst) {
                handleFirstPage(vlPageResponse)
            } else {
                handleNextPage(vlPageResponse)
            }
        }

    }

    /**
     * Clearing videoFilterLayoutInit makes the next empty-view click call loadTabs instead of
     * reloading a page.
     */
    private val filterTabsListener = object : OnTabsRequestListener {
        override fun onTabError(errorCode: Int, errorMsg: String?) {
            HandlerUtils.post {
                uiState = UIState.ERROR
                videoFilterLayoutInit = false
                setErrorInfo(errorCode, errorMsg)
                QQLiveLog.e(TAG, "onTabError:$errorCode $errorMsg")
            }
        }

        override fun onTabsResponse(maxTabDepth: Int, tabs: List<VideoFilterTabItem>) {
            handleTabs(maxTabDepth, tabs)
        }
    }

    /**
     * Built after both listener properties because Kotlin initializes properties in declaration
     * order, so the view model receives non-null listeners.
     */
    private val filterViewModel = VideoFilterViewModel(
        filterRequestListener,
        filterTabsListener
    )

    /**
     * Registers the "videoFilter" script module; loadNextPage, onCellClick and onListScroll hand
     * their arguments to the handlers below and return null to script.
     */
    override fun getScripModules(): Map<String, IScriptInterfaceHandler> {
        return mapOf(
            "videoFilter" to IScriptInterfaceHandler { scriptObject ->
                scriptObject?.apply {
                    registerFunction("loadNextPage") { _, args ->
                        handleJsLoadNext(args)
                        null
                    }
                    registerFunction("onCellClick") { _, args ->
                        handleJsCellClick(args)
                        null
                    }
                    registerFunction("onListScroll") { _, args ->
                        handleJsScroll(args)
                        null
                    }
                    registerFunction("listScrollStateChange") { _, args ->
                        QQLiveLog.d(TAG, "onScrollStateChange:$args")
                    }
                }
            }
        )
    }

    /**
     * Entry point of the load chain: shows loading and requests the filter tabs once the card is
     * bound.
     */
    override fun onCardBindFinish() {
        QQLiveLog.i(TAG, "onCardBindFinish")
        uiState = UIState.LOADING
        loadTabs()
    }

    /**
     * The filter header is appended as the last child of the base view and registered for page
     * reporting before the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        val superViewGroup = superView as ViewGroup
        val filterLayout = buildVideoFilterLayout(superViewGroup)
        videoFilterLayout = filterLayout
        superViewGroup.addView(filterLayout)
        VideoReportUtils.traversePage(filterLayout)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, superViewGroup)
        return superViewGroup
    }

    /**
     * Retry for the empty/error view; fast repeated clicks are swallowed, and the click is always
     * reported as consumed.
     */
    override fun onEmptyClickIntercepted() : Boolean {
        if (TimeUtils.isFastClick()) {
            return true
        }
        if (videoFilterLayoutInit) {
            loadSelectPage(selectTabChannelId, selectTabChannelText)
        } else {
            loadTabs()
        }
        return true
    }

    override fun getCardName(): String {
        return TAG
    }

    override fun getCardType(): String {
        return "videoHubList"
    }

    /**
     * onHeightCalculated is the only place holderHeight gets set, so it must fire before any tab
     * selection can load a page.
     */
    private fun buildVideoFilterLayout(containerView: ViewGroup): VideoFilterLayout {
        val context = containerView.context
        val filterLayout = VideoFilterLayout(context)
        filterLayout.onVideoFilterLayoutListener = object : OnVideoFilterLayoutListener {
            override fun onTabSelect(channelId: String, channelText: String) {
                loadSelectPage(channelId, channelText)
            }

            override fun onBackClick() {
                activity?.finish()
            }

            override fun onSearchClick() {
                val action = Action()
                action.url = ActionUtils.createUrlBuilderByPath("/SearchPage").url
                ActionUtils.doAction(activity, action)
            }

            override fun onHeightCalculated(
                height: Int,
                firstChannelId: String,
                firstChannelText: String
            ) {
                holderHeight = height
                loadSelectPage(firstChannelId, firstChannelText)
            }
        }
       return filterLayout
    }

    /**
     * 上报页面代码
     */
    private fun getSourcePageInfo(): SourcePagesInfo {
        val sourcePageInfo = SourcePagesInfo()
        // level1 carries the currently selected channel id, so clicks report the tab they came
        // from.
        sourcePageInfo.level1 = SourcePageItem("page_tv_home_filter", selectTabChannelId)
        sourcePageInfo.element = SourceElement("poster")
        return sourcePageInfo
    }

    /**
     * Falls back to the empty state when there is no first card or its "list" child has no cards;
     * otherwise builds a first-page card that includes holderHeight and the paging data, and
     * updates the card with the first card's id. If JSON conversion returns null the state is
     * already SHOWING but nothing is updated.
     */
    private fun handleFirstPage(vlPageResponse: VLPageResponse) {
        val firstCard = vlPageResponse.CardList?.getOrNull(0)
        if (firstCard == null) {
            QQLiveLog.i(TAG, "refresh card is null")
            uiState = UIState.EMPTY
            return
        }
        val dataList = firstCard.children_list?.get("list")?.cards
        if (dataList.isNullOrEmpty()) {
            QQLiveLog.i(TAG, "refresh card data is null")
            uiState = UIState.EMPTY
            return
        }
        uiState = UIState.SHOWING
        val firstPageCard = VideoFilterUtils.buildFirstResultCard(
            PBParseUtils.read(vlPageResponse.has_next_page),
            true,
            vlPageResponse.page_context,
            dataList,
            holderHeight
        )
        QQLiveLog.i(TAG, "onFilterResultSuccess:$firstPageCard")
        val firstPageCardJson = VideoFilterUtils.convertCardToJSONObject(firstPageCard)
        if (firstPageCardJson != null) {
            updateVLCard(
                getCardType(),
                firstCard.id,
                firstPageCardJson
            )
        }
    }

    private fun loadTabs() {
        QQLiveLog.i(TAG, "loadTabs")
        filterViewModel.loadTabs()
    }

    /**
     * Example: a tab selected before the header is measured is logged and dropped, and the
     * selection is not stored.
     */
    private fun loadSelectPage(channelId: String, channelText: String) {
        if (holderHeight < 0) {
            QQLiveLog.e(TAG, "holderHeight is not init $channelId")
            return
        }
        QQLiveLog.i(TAG, "loadSelectPage:$channelId")
        selectTabChannelId = channelId
        selectTabChannelText = channelText
        filterViewModel.loadSelectPage(channelId, channelText)
    }

    /**
     * Continues the last selected channel using the page context that script passed in.
     */
    private fun loadNextPage(pageContext: MutableMap<String, String>) {
        QQLiveLog.i(TAG, "loadNextPage:$selectTabChannelId")
        filterViewModel.loadNextPage(selectTabChannelId, selectTabChannelText, pageContext)
    }

    /**
     * Posted to the main thread; if the header view does not exist, the flag becomes false.
     */
    private fun handleTabs(maxTabDepth: Int, tabs: List<VideoFilterTabItem>) {
        HandlerUtils.post {
            QQLiveLog.i(TAG, "handleTabs:$maxTabDepth")
            videoFilterLayoutInit = videoFilterLayout?.initFilterLayout(maxTabDepth, tabs)?: false
        }
    }

    /**
     * Script passes the page context at index 0 and the callback at index 1; any exception
     * (missing argument or failed conversion) is logged and no request is sent. The map is cast
     * unchecked to string values.
     */
    private fun handleJsLoadNext(args: ScriptValue) {
        try {
            val pageContextMap = EasyScript.convert2Map(args.getScriptValue(0))
            QQLiveLog.i(TAG, "handleJsLoadNext params:" + pageContextMap)
            nextPageJsCallback = args.getScriptValue(1)
            loadNextPage(pageContextMap as MutableMap<String, String>)
        } catch (e: Exception) {
            QQLiveLog.e(TAG, e.message)
        }
    }

    /**
     * An empty next page still calls the callback with nulls and releases it, so script learns
     * that loading ended.
     */
    private fun handleNextPage(vlPageResponse: VLPageResponse) {
        val firstCard = vlPageResponse.CardList?.getOrNull(0)
        if (firstCard == null) {
            QQLiveLog.i(TAG, "next page card is null")
            nextPageJsCallback?.call(null, null, null)
            EasyScript.release(nextPageJsCallback)
            return
        }
        val dataList = firstCard.children_list?.get("list")?.cards
        if (dataList.isNullOrEmpty()) {
            QQLiveLog.i(TAG, "next page card dataList is null")
            nextPageJsCallback?.call(null, null, null)
            EasyScript.release(nextPageJsCallback)
            return
        }
        uiState = UIState.SHOWING
        // Rebuilds a card holding only the "list" children plus paging params (flagged false,
        // unlike the first page's true), and hands it to script as a parsed JSON script value.
        nextPageJsCallback?.let{
            val card = Card.Builder()
                .setChildrenList(
                    mapOf(
                        "list" to CardList.Builder()
                            .setCards(dataList)
                            .build()
                    )
                )
                .setParams(
                    VideoFilterUtils.buildCardPageContext(
                        PBParseUtils.read(vlPageResponse.has_next_page),
                        false,
                        vlPageResponse.page_context
                    )
                ).build()
            val listData = VideoFilterUtils.convertCardToJSONObject(card)
            if (listData != null) {
                EasyScript.call(
                    it, null, EasyScript.parseScriptValue(it.context, listData.toString())
                )
            }
            EasyScript.release(it)
        }
    }

    /**
     * Reads the target URL from argument 0; a read failure leaves it blank, and a blank URL aborts
     * navigation.
     */
    private fun handleJsCellClick(args: ScriptValue) {
        var actionUrl: String = ""
        try {
            actionUrl = args.getString(0)
            QQLiveLog.i(TAG, "handleJsCellClick params:$actionUrl")
        } catch (e: Exception) {
            QQLiveLog.e(TAG, e.message)
        }
        if (actionUrl.isBlank()) {
            QQLiveLog.e(TAG, "handleJsCellClick action url is null")
            return
        }

        // The "playfrom" parameter attaches the source page info built from the current channel.
        val action = Action()
        action.url = ActionUtils.createUrlBuilder(actionUrl).appendParams(
                "playfrom",
                getSourcePageInfo()
            ).url
        ActionUtils.doAction(activity, action)
        QQLiveLog.i(TAG, "handleJsCellClick invoke")
    }

    /**
     * Forwards list scroll offsets to the header only after it is initialized.
     */
    private fun handleJsScroll(args: ScriptValue) {
        if (!videoFilterLayoutInit) {
            return
        }
        // -1 is the sentinel value: a failed conversion or a negative delta both stop here, while
        // for example 12.5 moves the header by 12.5.
        var offsetDelta = -1F
        try {
            offsetDelta = EasyScript.convert2Float(args.get(0))
        } catch (e: Exception) {
            QQLiveLog.e(TAG, e.message)
        }
        if (offsetDelta < 0) {
            QQLiveLog.e(TAG, "handleJsScroll error")
            return
        }
        videoFilterLayout?.updateFilterPosition(offsetDelta)
        EasyScript.release(offsetDelta)
    }
}

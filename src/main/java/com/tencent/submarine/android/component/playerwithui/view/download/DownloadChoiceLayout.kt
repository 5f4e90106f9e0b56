/*
 * Shows a paged list of videos that can be picked for offline download, keeps the picked items
 * keyed by vid, and starts their downloads in the chosen clarity. The adapter reports each pick
 * back to this layout, which updates choiceSelectItems, recomputes how many reward ads are still
 * needed and shows or hides the button bar. Confirming either starts downloads directly or plays a
 * reward ad, sends an ad-confirm request when the ad closes, and then starts downloads. Before
 * downloading it checks the network and may ask about mobile data. handleFirstPage must run before
 * handleNextPage or handlePrePage can add items, because only it creates the adapter.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressItem
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse
import com.tencent.qqlive.utils.StringUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadItem
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState
import com.tencent.submarine.android.component.playerwithui.requester.VideoDownloadAdConfirmRequester
import com.tencent.submarine.android.component.playerwithui.utils.DownloadChoiceUtils
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.component.ui.ErrorView
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener
import com.tencent.submarine.business.proxy.IQAdRewardProxy
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.configurator.ConfigHelper

/**
 * Every UI callback and download-status update that touches the adapter or the selection is routed
 * through post, so that work runs on the view's message queue.
 */
class DownloadChoiceLayout : BaseDownloadChoiceLayout {
    private var downloadManageLayout: TextView
    private var choiceErrorLayout: ErrorView
    private var choiceTitleLayout: DownloadChoiceTitleLayout
    private var choiceButtonsLayout: DownloadChoiceButtonLayout
    private var choiceNoticeLayout: DownloadChoiceNoticeLayout
    private val choiceRecyclerView: RecyclerView
    private val choiceClarityLayout: DownloadChoiceClarityLayout
    private var choiceAdapter: DownloadChoiceAdapter? = null

    private val choiceClarityGroup: Group
    private val choiceClarityBg: View
    private val choiceAdsConfirmRequester = VideoDownloadAdConfirmRequester()
    /**
     * Holds two counts whose difference is the number of ads still to watch. It stays empty until
     * the first selection change, and resetNeedWatchAmount sets it to zero and zero.
     */
    private var choiceAdsAmountArray = intArrayOf()
    /**
     * Starts as the first definition built from cover info, changes when the user picks another
     * clarity, and is passed to the download call. It stays null if no cover info arrived.
     */
    private var choiceSelectDefinition: DefinitionBean? = null
    /**
     * Button bar callbacks. onCancel also runs from onDetachedFromWindow so the picked items are
     * cleared in the list when the view goes away.
     */
    private val choiceButtonsLayoutListener = object : DownloadChoiceButtonLayout.OnDownloadChoiceButtonsListener {
        override fun onCancel() {
            post {
                // With nothing picked there is nothing to clear, so the counters and the button
                // bar are left as they are.
                if (choiceSelectItems.isEmpty()) {
                    return@post
                }
                resetNeedWatchAmount()
                choiceAdapter?.unSelectItems(choiceSelectItems)
                showOrHideButtonsLayout()
            }
        }

        override fun onConfirm(adSceneType: Int, needWatchAmount: Int) {
            // A positive count means some picked items still need ads, so the ad path runs and
            // downloading waits for the confirm request. Otherwise downloads start at once, with
            // no result toast.
            if (needWatchAmount > 0) {
                startWatchAds(adSceneType)
            } else {
                tryStartDownload(false)
            }
        }
    }

    /**
     * Copies the mobile-download setting into downloadAllowMobile. The non-Wi-Fi dialog reads it
     * both when choosing its texts and when its positive button is clicked.
     */
    private val onDownloadAllowMobileObserver = Observer { aBoolean: Boolean -> this.downloadAllowMobile = aBoolean }
    /**
     * Picked items keyed by vid, in the order they were picked. Picking the same vid again
     * replaces its entry, so the size counts distinct videos.
     */
    private var choiceSelectItems: MutableMap<String, VideoDownloadItem> = LinkedHashMap()
    private var choicePlayingVideoInfo: VideoInfo? = null
    private var downloadAllowMobile = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Upper limit on picked items, checked only when an item is being added.
     */
    private val maxDownloadAmountOnce = OfflineVideoDownloadManager.getMaxDownloadOnce()
    private val choiceAdsConfirmRequestListener = object : VideoDownloadAdConfirmRequester.OnAdConfirmListener {
        // Set to true just before the request is sent from onAdClosed, so downloads that follow a
        // watched ad end with a result toast.
        var needTips = false

        override fun onAdConfirmSuccess(adProgressItems: List<SubmarineAdProgressItem>) {
            post {
                QQLiveLog.i(TAG, "onAdProgressSuccess:$adProgressItems")
                // Applies the server's unlock progress to the list items before downloading, so
                // the download call sees the updated ad state.
                choiceAdapter?.updateItemsAdInfo(DownloadChoiceUtils.parseProgressItemListToMap(adProgressItems))
                tryStartDownload(needTips)
            }
        }

        override fun onAdConfirmFailure() {
            // On failure only a toast is shown. The selection stays as it is and no download
            // starts, so the user can confirm again.
            QQLiveLog.i(TAG, "onAdConfirmFailure:更新广告进度失败")
            ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_ads_failure))
        }
    }

    private val downloadChangeListener = object : IOfflineDownloadChangeListener {
        override fun onIntegrityVerifyFailed(vid: String?, format: String?, state: Int, currentSize: Long) {
            QQLiveLog.i(TAG, "onIntegrityVerifyFailed:$vid $state $currentSize")
            ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_file_verify_failure))
        }

        override fun onDownloadProgress(vid: String?, format: String?, progress: Long, normalSpeed: Int, accelerateSpeed: Int, fileSize: Long, globalId: String?, canPlayDuration: Long) {
            QQLiveLog.d(TAG, "onDownloadProgress:$vid $progress")
        }

        override fun onTaskStatusChange(vid: String?, format: String?, preKey: String?, status: Int, errorCode: Int) {
            QQLiveLog.i(TAG, "onTaskStatusChange:$vid $status $errorCode")
            // Status changes are applied to the matching list item by vid. Updates with a null vid
            // are dropped.
            post {
                vid?.let { choiceAdapter?.updateItemDownloadState(status, it) }
            }
        }
    }

    /**
     * Each view is looked up by id and forced non-null with !!. The layout chosen by layoutResId
     * must therefore contain every one of these ids, or construction throws.
     */
    init {
        downloadManageLayout = findViewById(R.id.tv_download_list)!!
        choiceErrorLayout = findViewById(R.id.download_error_layout)!!
        choiceTitleLayout = findViewById(R.id.ll_title)!!
        choiceButtonsLayout = findViewById(R.id.ll_buttons)!!
        choiceNoticeLayout = findViewById(R.id.ll_notice)!!
        choiceRecyclerView = findViewById(R.id.swipe_target)!!
        choiceClarityGroup = findViewById(R.id.clarity_group)!!
        choiceClarityLayout = findViewById(R.id.clarity_layout)!!
        choiceClarityBg = findViewById(R.id.clarity_bg)!!
        choiceButtonsLayout.listener = choiceButtonsLayoutListener
        VideoReportUtils.setElementId(downloadManageLayout, "download_list")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach and removed in onDetachedFromWindow, so the listener lives
        // from attach to detach.
        DownloadChoiceUtils.addOfflineDownloadChangeListener(downloadChangeListener)
        ConfigHelper.getInstance().settingsConfig.liveDataAllowMobileDownload.observeForever(onDownloadAllowMobileObserver)
    }

    /**
     * The quarter-panel and normal layouts must both declare the ids used in init.
     */
    override val layoutResId: Int
        get() = if (PlayerPanelTab.isQuarterPlayerPanel()) {
            R.layout.quarter_layout_download_choice
        } else R.layout.layout_download_choice

    private fun setNeedWatchAmount() {
        choiceAdsAmountArray = DownloadChoiceUtils.calcTotalAndUnlockedAmount(choiceSelectItems)
        // For example, counts of 3 and 1 give 2 ads to watch. The title and the button bar both
        // show that number.
        val needWatchAmount = choiceAdsAmountArray[0] - choiceAdsAmountArray[1]
        choiceTitleLayout.setAmount(needWatchAmount)
        choiceButtonsLayout.setAmount(needWatchAmount)
    }

    /**
     * Needs a connection and a non-empty selection. When the ad closes, the listener sends the
     * ad-confirm request, and its success callback starts the download.
     */
    private fun startWatchAds(adSceneType: Int) {
        if (!NetworkUtil.isConnected()) {
            ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_no_network))
            return
        }
        QQLiveLog.i(TAG, "load ad")
        if (choiceSelectItems.isEmpty()) {
            return
        }

        val rewardAdListener: IQAdRewardProxy.RewardAdListener = object : IQAdRewardProxy.RewardAdListener {
            override fun onEvent(result: String) {
                QQLiveLog.i(TAG, "onEvent:$result")
            }

            override fun onRequestFinish() {
                QQLiveLog.i(TAG, "onRequestFinish")
            }

            override fun onAdClosed() {
                QQLiveLog.i(TAG, "onAdClosed")
                // The request is built from the selection as it is when the ad closes, not when it
                // started.
                choiceAdsConfirmRequester.items = DownloadChoiceUtils.buildProgressItemList(choiceSelectItems)
                choiceAdsConfirmRequestListener.needTips = true
                choiceAdsConfirmRequester.onAdConfirmListener = choiceAdsConfirmRequestListener
                choiceAdsConfirmRequester.sendRequest()
            }
        }
        DownloadChoiceUtils.startWatchAds(context, choiceSelectItems, cid, adSceneType, choiceAdsAmountArray, rewardAdListener)
    }

    private fun buildAdapter(downloadItems: MutableList<VideoDownloadItem>, videoDownloadResponse: SubmarineVideoDownloadResponse, itemDecoration: RecyclerView.ItemDecoration): DownloadChoiceAdapter {
        val type = videoDownloadResponse.type
        // The cast throws if the decoration does not implement IDownloadChoiceItemDecoration.
        // Column width is taken from the decoration so items fit the grid it lays out.
        val columnItemWidth = (itemDecoration as IDownloadChoiceItemDecoration).getItemWidth()

        return DownloadChoiceAdapter(downloadItems, type, columnItemWidth, 1,
                { logic: Int -> onRefreshLogicListener.onLogic(logic) },
                DownloadChoiceAdapter.OnItemChooseListener { selectState: VideoDownloadState, item: VideoDownloadItem, itemView: IDownloadChoiceItemView ->
                    if (selectState > VideoDownloadState.UNSELECTED || selectState < VideoDownloadState.SELECTED) {
                        return@OnItemChooseListener
                    }
                    val vid = item.vid
                    // A blank vid cannot be used as a map key, so such items cannot be picked.
                    if (vid.isNullOrBlank()) {
                        return@OnItemChooseListener
                    }
                    if (selectState == VideoDownloadState.SELECTED) {
                        // For example, with a limit of 20 and 20 already picked, the 21st pick
                        // shows the limit toast and returns before the item's state changes.
                        if (choiceSelectItems.size >= maxDownloadAmountOnce) {
                            ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_limit_once, maxDownloadAmountOnce))
                            return@OnItemChooseListener
                        }
                        choiceSelectItems[vid] = item

                    } else {
                        choiceSelectItems.remove(vid)
                    }
                    // The item and its view are updated only after the map changes. Then the ad
                    // count and the button bar are recomputed from the new selection.
                    item.downloadState = selectState
                    itemView.setState(item.playing, selectState)
                    setNeedWatchAmount()
                    showOrHideButtonsLayout()
                })
    }

    private fun doStartDownload(needTips: Boolean) {
        post {
            // The selection size is read before the download call, so it can be compared with the
            // number of records the call returns.
            val old = choiceSelectItems.size
            val downloadRecords = DownloadChoiceUtils.startDownloadItems(choiceSelectItems, choiceSelectDefinition, coverInfo, true)
            val finished = downloadRecords.size
            QQLiveLog.i(TAG, "doStartDownload selectItems:$choiceSelectItems $downloadRecords")
            choiceAdapter?.refreshDownloadState()
            setNeedWatchAmount()
            showOrHideButtonsLayout()
            if (needTips) {
                // If all picked items started, say 3 of 3, the finished message is shown. If only
                // some started, say 2 of 3, a message with the count 2 is shown. If none started,
                // the cancel message is shown.
                val tips = if (finished > 0 && finished == old) {
                    StringUtils.getString(R.string.download_ad_finished)
                } else if (finished > 0) {
                    StringUtils.getString(R.string.download_ad_unfinished, finished)
                } else {
                    StringUtils.getString(R.string.download_ad_cancel)
                }
                ToastHelper.showShortToast(context, tips)
            }
        }
    }

    private fun showOrHideButtonsLayout() {
        // The button bar is shown only while something is picked.
        val visibility = if (!choiceSelectItems.isEmpty()) View.VISIBLE else View.GONE
        choiceButtonsLayout.visibility = visibility
    }

    private fun resetNeedWatchAmount() {
        // Sets both counts to zero, so any later subtraction gives zero ads to watch.
        choiceAdsAmountArray = intArrayOf(0, 0)
        choiceTitleLayout.resetAmount()
        choiceButtonsLayout.resetAmount()
    }

    private fun tryStartDownload(needTips: Boolean) {
        // No connection means no download and no dialog, only a toast.
        if (!NetworkUtil.isConnected()) {
            ToastHelper.showShortToast(context, StringUtils.getString(R.string.download_no_network))
            return
        }
        // On Wi-Fi, downloads start without asking.
        if (NetworkUtil.isWifi()) {
            doStartDownload(needTips)
            return
        }

        // 非 Wi-Fi 网络, 弹窗选择
        val dialog = CommonChoiceDialog(context) { dialog: DialogInterface, which: Int ->
            if (DialogInterface.BUTTON_NEGATIVE == which) {
                dialog.dismiss()
            } else if (DialogInterface.BUTTON_POSITIVE == which) {
                // The setting is read again at click time. If mobile download is allowed the
                // download starts; otherwise the settings page opens so the user can allow it.
                if (downloadAllowMobile) {
                    doStartDownload(needTips)
                } else {
                    DownloadChoiceUtils.gotoSettingsPage(context)
                }
                dialog.dismiss()
            }
        }
        // The dialog texts depend on the setting when the dialog is built: one set confirms
        // download over mobile data, the other leads to settings.
        if (downloadAllowMobile) {
            dialog.setTitle(StringUtils.getString(R.string.download_allow_dialog_title))
            dialog.setLeftText(StringUtils.getString(R.string.download_allow_dialog_cancel))
            dialog.setRightText(StringUtils.getString(R.string.download_allow_dialog_confirm))
        } else {
            dialog.setTitle(StringUtils.getString(R.string.download_disallow_dialog_title))
            dialog.setLeftText(StringUtils.getString(R.string.download_disallow_dialog_cancel))
            dialog.setRightText(StringUtils.getString(R.string.download_disallow_dialog_confirm))
        }
        showChoiceDialog(dialog)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        QQLiveLog.i(TAG, "onDetachedFromWindow")
        // Clears the picked items in the list and resets the counters before the listeners below
        // are removed.
        choiceButtonsLayoutListener.onCancel()
        // Undoes both registrations made in onAttachedToWindow, so this view stops getting
        // download updates and setting changes once it leaves the window.
        DownloadChoiceUtils.removeOfflineDownloadChangeListener(downloadChangeListener)
        ConfigHelper.getInstance().settingsConfig.liveDataAllowMobileDownload.removeObserver(onDownloadAllowMobileObserver)
        removeCallbacks(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        QQLiveLog.i(TAG, "onVisibilityChanged:$visibility")
    }

    override val errorLayout: ErrorView
        get() = choiceErrorLayout

    override fun handleCoverInfo(coverInfo: Map<String, String>?) {
        // With no cover info or no definitions, the clarity picker is not set up and
        // choiceSelectDefinition stays as it was.
        if (coverInfo.isNullOrEmpty()) {
            return
        }
        val definitionBeans = DownloadChoiceUtils.buildDefinitionBeanList(coverInfo)
        if (definitionBeans == null || definitionBeans.isEmpty()) {
            return
        }
        // Index 0 is the default clarity in both the picker and the notice row.
        choiceSelectDefinition = definitionBeans[0]
        choiceClarityLayout.setDefinitions(0, definitionBeans)
        choiceClarityLayout.onSelectListener = object : DownloadChoiceClarityLayout.OnSelectListener {
            override fun onDefinitionSelect(index: Int, definition: DefinitionBean) {
                choiceNoticeLayout.selectDefinition(index, definition)
                choiceSelectDefinition = definition
                // Choosing a clarity updates the notice row and the value used for downloads, then
                // hides the picker group.
                choiceClarityGroup.visibility = View.GONE
            }
        }
        choiceClarityBg.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            choiceClarityGroup.visibility = View.GONE
            EventCollector.getInstance().onViewClicked(view)
        }
        choiceNoticeLayout.setDefinitions(0, definitionBeans)
        choiceNoticeLayout.setOnSelectTextViewClick { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // Clicking the clarity text in the notice row opens the picker group. Clicking the
            // background or choosing a clarity hides it again.
            choiceClarityGroup.visibility = View.VISIBLE
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    @MainThread
    override fun handleFirstPage(videoDownloadResponse: SubmarineVideoDownloadResponse) {
        QQLiveLog.i(TAG, "handleFirst")
        var spanCount: Int
        var decoration: DownloadChoiceGridDecoration
        // Grid responses use 7 columns, or 5 in the quarter panel. List responses use 2 columns,
        // or 1 in the quarter panel. Spacing is tighter in the quarter panel.
        if (SubmarineVideoDownloadResponse.VideoListViewType.VIDEO_LIST_VIEW_TYPE_GRID === videoDownloadResponse.type) {
            spanCount = SPAN_COUNT_GRID
            if (PlayerPanelTab.isQuarterPlayerPanel()) {
                spanCount = QUARTER_PANEL_SPAN_COUNT
            }
            val spacing = UIUtils.getDimen(if (PlayerPanelTab.isQuarterPlayerPanel()) R.dimen.d06 else R.dimen.d20)
            decoration = DownloadChoiceGridDecoration(spanCount, choiceRecyclerView.width, spacing, spacing)
        } else {
            spanCount = SPAN_COUNT_NORMAL
            if (PlayerPanelTab.isQuarterPlayerPanel()) {
                spanCount = 1
            }
            val horizontalSpacing = UIUtils.getDimen(R.dimen.d24)
            val verticalSpacing = UIUtils.getDimen(if (PlayerPanelTab.isQuarterPlayerPanel()) R.dimen.d06 else R.dimen.d16)
            decoration = DownloadChoiceGridDecoration(spanCount, choiceRecyclerView.width, horizontalSpacing, verticalSpacing)
        }
        val videoInfo = videoDownloadResponse.video_info
        if (videoInfo != null) {
            // The first element of result is the item list and the second is the index of the
            // playing item.
            val result = DownloadChoiceUtils.buildDownloadItemListAndPlayingIndexArray(videoInfo, choicePlayingVideoInfo, OfflineVideoDownloadManager.getVBUnFinishedRecords(), OfflineVideoDownloadManager.getVBFinishedRecords())
            choiceAdapter = buildAdapter(result[0] as MutableList<VideoDownloadItem>, videoDownloadResponse, decoration)

            // A decoration is added only when none is attached, so a later first page keeps the
            // decoration already on the list instead of stacking another.
            if (choiceRecyclerView.itemDecorationCount <= 0) {
                choiceRecyclerView.addItemDecoration(decoration)
            }
            val layoutManger = GridLayoutManager(context, spanCount)
            choiceRecyclerView.layoutManager = layoutManger
            choiceRecyclerView.adapter = choiceAdapter
            scrollToPlayingPosition(result[1] as Int)
        }
        // The ad scene type from the response is stored on the button bar.
        videoDownloadResponse.ad_scene_type?.let { choiceButtonsLayout.adSceneType = it.value }
        QQLiveLog.i(TAG, "handleFirstPage selectItems:$choiceSelectItems")
        // Cover info is handled after the list, so the clarity picker is set up on each first page
        // that carries it.
        handleCoverInfo(videoDownloadResponse.cover_info)
    }

    @MainThread
    override fun handleNextPage(videoDownloadResponse: SubmarineVideoDownloadResponse) {
        QQLiveLog.i(TAG, "handleNext")
        val videoInfo = videoDownloadResponse.video_info
        if (videoInfo != null) {
            val result = DownloadChoiceUtils.buildDownloadItemListAndPlayingIndexArray(videoInfo, choicePlayingVideoInfo, OfflineVideoDownloadManager.getVBUnFinishedRecords(), OfflineVideoDownloadManager.getVBFinishedRecords())
            // This does nothing until handleFirstPage has created the adapter. The playing index
            // of later pages is not used for scrolling.
            choiceAdapter?.appendNextItems(result[0] as MutableList<VideoDownloadItem>)
        }
        QQLiveLog.i(TAG, "handleNextPage selectItems:$choiceSelectItems")
    }

    @MainThread
    override fun handlePrePage(videoDownloadResponse: SubmarineVideoDownloadResponse) {
        QQLiveLog.i(TAG, "handlePre")
        val videoInfo = videoDownloadResponse.video_info
        if (videoInfo != null) {
            val result = DownloadChoiceUtils.buildDownloadItemListAndPlayingIndexArray(videoInfo, choicePlayingVideoInfo, OfflineVideoDownloadManager.getVBUnFinishedRecords(), OfflineVideoDownloadManager.getVBFinishedRecords())
            // Items are added in front of the current list. As with the next page, nothing happens
            // before the adapter exists.
            choiceAdapter?.appendPreItems(result[0] as MutableList<VideoDownloadItem>)
        }
        QQLiveLog.i(TAG, "handlePrePage selectItems:$choiceSelectItems")
    }

    private fun scrollToPlayingPosition(playingIndex: Int) {
        // Index 0 is already the top of the list, and a negative index means there is nothing to
        // scroll to.
        if (playingIndex > 0) {
            choiceRecyclerView.scrollToPosition(playingIndex)
        }
    }

    fun setOnCloseListener(onClickListener: View.OnClickListener) {
        val closeIcon = findViewById<View>(R.id.iv_close)
        closeIcon?.setOnClickListener(onClickListener)
    }

    fun setOnDownloadManageLayoutClick(onClickListener: View.OnClickListener) {
        downloadManageLayout.setOnClickListener(onClickListener)
    }

    fun setCurrentVideoInfo(videoInfo: VideoInfo) {
        post {
            // A repeat of the same vid is ignored. A new one is stored for building later pages
            // and is marked as playing in the current list.
            if (choicePlayingVideoInfo?.vid == videoInfo.vid) {
                return@post
            }
            choicePlayingVideoInfo = videoInfo
            choiceAdapter?.updateCurrentPlaying(videoInfo)
        }
    }

    companion object {
        const val TAG = "DownloadChoiceLayout"
        const val SPAN_COUNT_NORMAL = 2
        const val SPAN_COUNT_GRID = 7
        const val QUARTER_PANEL_SPAN_COUNT = 5
        const val PRELOAD_COUNT = 1
        const val DEFINITION_INDEX_DEFAULT = 0
        const val AD_INDEX_DEFAULT = 0

        @HookCaller("show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip(value = ["com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"])
        @JvmStatic
        fun showChoiceDialog(choiceDialog: CommonChoiceDialog) {
            try {
                choiceDialog.show()
            } catch (e: Throwable) {
                if (StabilityGuardConfig.enableWindowTokenHook()) {
                    WindowTokenInfoHandle.collectDialogExInfo("", choiceDialog, e)
                }
                throw e
            }
        }
    }
}

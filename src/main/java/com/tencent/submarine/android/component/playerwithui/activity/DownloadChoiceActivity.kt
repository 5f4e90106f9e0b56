/*
 * Shows the download-choice panel in its own activity with fade transitions. onCreate builds a
 * DownloadChoiceLayout, wires its close and download-management clicks, loads the first page from
 * the intent's vid and cid extras, and asks OfflineVideoDownloadManager to resume interrupted
 * downloads. The other overrides pass touches, configuration changes and user interaction to
 * EventCollector and SilentCallMonitor.
 */
package com.tencent.submarine.android.component.playerwithui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.view.download.DownloadChoiceLayout
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.route.ActionUtils

public class DownloadChoiceActivity : BaseBusinessActivity() {

    override fun getReportPageId(): String = "page_more_slct_download"

    override fun getReportParams(): Map<String, *>? = null

    override fun finish() {
        super.finish()
        // This runs after super.finish, so the closing activity leaves with fade_out and the
        // screen below gets no enter animation.
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the panel fades in over the previous screen.
        overridePendingTransition(R.anim.fade_in, 0)
        super.onCreate(savedInstanceState)

        val downloadChoiceLayout = DownloadChoiceLayout(this)
        downloadChoiceLayout.setBackgroundColor(ColorUtils.getColor(R.color.panel_background))
        setContentView(downloadChoiceLayout)
        // Each click handler sits between onViewClickedBefore and onViewClicked, so the collector
        // records the click around the action.
        downloadChoiceLayout.setOnCloseListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            finish()
            EventCollector.getInstance().onViewClicked(v)
        }
        downloadChoiceLayout.setOnDownloadManageLayoutClick { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // This opens the download management screen through an action URL that carries
            // downloadPageName=main.
            val downloadManageActivityUrl: String =
                ActionUtils.createUrlBuilderByPath("/DownloadManageActivity")
                    .appendParams("downloadPageName", "main")
                    .url
            ActionUtils.doAction(this@DownloadChoiceActivity, downloadManageActivityUrl)
            EventCollector.getInstance().onViewClicked(v)
        }

        intent?.extras?.let {
            // vid falls back to an empty string, but the first page loads only when cid is
            // non-blank. Missing extras also skip loading.
            val vid = it.getString("vid", "")
            val cid: String? = it.getString("cid")
            if (!cid.isNullOrBlank()) {
                downloadChoiceLayout.loadFirstPage(vid, cid)
            }
        }

        OfflineVideoDownloadManager.initResumeInterruptDownloads()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The collector is called before dispatch and again with its result, and that result is
        // returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}

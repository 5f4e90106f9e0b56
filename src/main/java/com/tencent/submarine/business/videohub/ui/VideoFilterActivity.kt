/*
 * Hosts the video filter page. onCreate sets the layout, then initView puts a new
 * VideoFilterFragment into fragment_container, or shows a toast and finishes if that container is
 * missing. Touch dispatch, configuration changes and user interaction are passed to the event
 * collector or monitor around the normal handling. The page reports under a fixed page id with no
 * extra params.
 */
package com.tencent.submarine.business.videohub.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.component.ui.status.StatusLayout
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity
import com.tencent.submarine.business.tab.manager.ToggleConfigCache
import com.tencent.submarine.business.videohub.R

/**
 * 视频筛选页
 */
class VideoFilterActivity : BaseBusinessActivity() {
    private var statusLayout: StatusLayout? = null
    private var videoFilterFragment: VideoFilterFragment? = null

    private fun initView() {
        // Without the container the fragment cannot be shown, so the page logs and reports the
        // problem, shows a toast and closes instead.
        if (findViewById<FrameLayout>(R.id.fragment_container) == null) {
            QQLiveLog.w(TAG, "can't find resource id fragment_container")
            reportViewNotFound("cant_find_vl_filter_id_resource")
            ToastHelper.showShortToast(Config.getContext(), "发生未知错误，请重试")
            finish()
            return
        }
        statusLayout = findViewById(R.id.status_layout)

        // A new fragment is placed on every onCreate, replacing whatever the container held,
        // including a fragment restored from savedInstanceState.
        videoFilterFragment = VideoFilterFragment()
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, videoFilterFragment!!
        ).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_filter)
        initView()

        // 设置刘海屏适配 开关
        if (ToggleConfigCache.isToggleOn("toggle_display_cutout_short_edges")) {
            UIUtils.setCutoutModeShortEdge(this)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The collector is called once before dispatch and once after it with the real result, so
        // it sees both sides of every touch event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun getReportPageId(): String {
        return "page_tv_home_filter"
    }

    override fun getReportParams(): MutableMap<String, Any?>? {
        return null
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    companion object {
        private const val TAG = "VideoFilterActivity"
    }

    override fun onUserInteraction() {
        // The monitor is notified before the superclass handles the interaction.
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}

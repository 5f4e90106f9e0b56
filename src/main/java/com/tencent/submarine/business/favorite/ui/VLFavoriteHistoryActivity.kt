/*
 * Hosts a two-page screen, with favourites at position 0 and history at position 1, switched
 * through a TabView whose labels come from items. If the pager is missing, onCreate logs, reports,
 * shows a toast and finishes. Otherwise it disables swiping, so the tabs are the only way to
 * change page. An "itemKey" extra of "history" opens the screen on the second page. Touches,
 * configuration changes and user interaction are forwarded to reporting and monitoring hooks.
 */
package com.tencent.submarine.business.favorite.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.favorite.R
import com.tencent.submarine.business.favorite.ui.view.TabView
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity
import com.tencent.submarine.business.proxy.ISourcePageTracker
import com.tencent.submarine.business.proxy.ProxyContainer

class VLFavoriteHistoryActivity : BaseBusinessActivity() {
    lateinit var viewPager2: ViewPager2
    lateinit var tabView: TabView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vl_favorite_history)
        val viewPager2: ViewPager2? = findViewById(R.id.view_pager)
        // The activity finishes and returns before any lateinit field is assigned, so nothing
        // later in onCreate runs without a pager.
        if (viewPager2 == null){
            QQLiveLog.w(TAG, "can't find resource id view_pager")
            reportViewNotFound("cant_find_vl_view_pager_resource")
            ToastHelper.showShortToast(Config.getContext(), "发生未知错误，请重试")
            finish()
            return
        }
        this.viewPager2 = viewPager2
        // With swiping off, page changes come only from the tab listener set below.
        this.viewPager2.isUserInputEnabled = false
        this.viewPager2.adapter = FavHisAdapter(this)

        tabView  = findViewById<TabView>(R.id.tab_view)!!
        tabView.setItems(items)

        var intent: Intent? = intent
        // The highlight and the pager position are set together so they agree. In the default case
        // the pager already starts at page 0.
        if (intent !=null && intent.getStringExtra("itemKey") == "history"){
            tabView.setViewHighLight(1)
            // Passing false skips the scroll animation, so the page appears already open.
            viewPager2.setCurrentItem(1, false)
        }else{
            tabView.setViewHighLight(0)
        }
        // The tab index maps straight to the adapter position, in the same order as items.
        tabView.setOnItemSelected {
            viewPager2.setCurrentItem(it, false)
        }
        ProxyContainer.get(ISourcePageTracker::class.java).trackPage("page_video_collect")
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        //视频上报
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        // handle holds the result of normal dispatch and is reported in the second call, after the
        // event has been handled.
        val handle = super.dispatchTouchEvent(event)
        //视频上报
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handle, false)
        return handle
    }

    companion object {
        private const val TAG = "VLFavoriteHistoryActivity"
        val items = listOf("收藏", "历史")
    }

    class FavHisAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * This count matches the size of items, so every tab has a page.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Return a NEW fragment instance in createFragment(int)
            return when (position) {
                0 -> VLFavoriteFragment.newInstance()
                1 -> VLHistoryFragment()
                else -> VLHistoryFragment()
            }
        }
    }

    override fun getReportParams(): Map<String, *>? {
        return null
    }

    override fun getReportPageId(): String {
        // This matches the page name passed to trackPage in onCreate.
        return "page_video_collect"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //上报
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}

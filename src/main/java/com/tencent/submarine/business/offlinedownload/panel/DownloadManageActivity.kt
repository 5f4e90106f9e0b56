/*
 * Hosts the offline-download management screen. On a fresh start a home fragment fills the
 * container, and the downloadPageName extra routes to a downloading or collection page pushed on
 * top of it. processRoute runs from both onCreate and onNewIntent and clears the back stack before
 * each push, while "main" or a null intent only clears it. The activity also shows used and
 * remaining storage, resumes interrupted downloads, toasts on network pauses, and forwards touch
 * and configuration events to reporting.
 */
package com.tencent.submarine.business.offlinedownload.panel

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.impl.DownloadNetStatusController
import com.tencent.submarine.business.offlinedownload.panel.ui.control.DownloadStorageView
import com.tencent.submarine.business.offlinedownload.panel.ui.fragment.DownloadCollectionFragment
import com.tencent.submarine.business.offlinedownload.panel.ui.fragment.DownloadManageHomeFragment
import com.tencent.submarine.business.offlinedownload.panel.ui.fragment.DownloadingFragment
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.DownloadStorageViewModel
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil

/**
 * 下载管理页面
 */
class DownloadManageActivity : BaseBusinessActivity() {

    private val storageViewModel by viewModels<DownloadStorageViewModel>()

    /**
     * Routing here lets a new jump into an activity that is already shown still switch to the
     * requested page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        processRoute(intent)
    }

    private lateinit var fragmentContainer: FragmentContainerView
    private lateinit var downloadStorageView: DownloadStorageView

    /**
     * Pushes fragment as a back-stack entry and hides the first fragment in the manager's list, so
     * Back removes it and shows that one again. State loss is tolerated, so a route arriving after
     * state is saved does not throw.
     */
    private fun addAndHidePrevFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.translate_in_from_right_slight,
                R.anim.translate_out_from_right_slight,
                R.anim.translate_in_from_left_slight,
                R.anim.translate_out_from_left_slight
            )
            setReorderingAllowed(true)

            supportFragmentManager.fragments.firstOrNull()?.let {
                hide(it)
            }

            add(R.id.fragment_container, fragment)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    /**
     * The count is read once and that many pops are queued. popBackStack is asynchronous, so each
     * call removes one entry later. Example: two entries queue two pops and leave the root
     * fragment.
     */
    private fun popBackStackAll() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Any downloadPageName value other than the three named ones falls through every branch and
     * leaves the stack as it is.
     */
    private fun processRoute(intent: Intent?) {
        if (intent == null || intent.getStringExtra("downloadPageName") == "main") {
            popBackStackAll()
            return
        }

        if (intent.getStringExtra("downloadPageName") == "downloading") {
            //下载中页面
            supportFragmentManager.fragments.firstOrNull().let {
                // Rebuilds only when the first fragment isn't already a downloading page, which
                // avoids a duplicate push.
                if (it !is DownloadingFragment) {
                    popBackStackAll()
                    addAndHidePrevFragment(DownloadingFragment())
                }
            }
        } else if (intent.getStringExtra("downloadPageName") == "downloadCollection") {
            intent.getExtras()?.let {
                // A missing title becomes an empty string and is stored that way in the arguments,
                // so the duplicate check below compares equal values.
                val title = it.getString("title", "")
                val cid = it.getString("cid")

                // Without a cid there is nothing to open, so routing stops.
                if (cid.isNullOrEmpty()) {
                    //null 则不跳转
                    return
                }

                (supportFragmentManager.fragments.firstOrNull() as? DownloadCollectionFragment)?.arguments?.let {
                    // The same cid and title means that collection is already first in the list,
                    // so nothing is pushed.
                    if (it.getString("cid") == cid && it.getString("title") == title) {
                        return
                    }
                }

                //打开合集页面
                popBackStackAll()
                addAndHidePrevFragment(DownloadCollectionFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("cid", cid)
                    bundle.putString("title", title)
                    arguments = bundle
                })
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manage)

        fragmentContainer = findViewById(R.id.fragment_container)!!
        downloadStorageView = findViewById(R.id.storage_view)!!

        // A recreated activity restores its fragments from saved state, so the home fragment is
        // added only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(R.id.fragment_container, DownloadManageHomeFragment())
                commit()
            }
        }

        if (intent != null) {
            //处理路由
            processRoute(intent)
        }

        // first is the current size and second the remaining size, and each is turned into display
        // text for the storage bar.
        storageViewModel.currAndRemainSizePair.observe(this) { pair ->
            downloadStorageView.setStorageText(
                DownloadTransUtil.byteSizeToString(pair.first),
                DownloadTransUtil.byteSizeToString(pair.second)
            )
        }

        OfflineVideoDownloadManager.initResumeInterruptDownloads()

        // 监听网络切换，首次回调不弹Toast
        OfflineVideoDownloadManager.autoPauseByNetLiveData.observe(this) { netStatus ->
            if (!isInitNetChangeLiveData) {
                // LiveData delivers its current value as soon as observation starts. This flag
                // swallows that first delivery so toasts follow only real network changes.
                isInitNetChangeLiveData = true
                return@observe
            }

            when (netStatus) {
                DownloadNetStatusController.NetStatus.MOBILE -> {
                    ToastHelper.showLongToast(this, "运营商网络下暂停")
                }

                DownloadNetStatusController.NetStatus.NO_NETWORK -> {
                    ToastHelper.showLongToast(this, "网络搜寻中")
                }
                else -> {

                }
            }
        }
    }

    private var isInitNetChangeLiveData = false

    override fun getReportPageId() = ""

    override fun initReport() {
    }

    override fun getReportParams(): Map<String, *>? {
        return null
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var tmpEvent: MotionEvent? = event
        // Reporting sees the event before dispatch and again afterwards with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, tmpEvent, false, true)
        val res = super.dispatchTouchEvent(tmpEvent)
        EventCollector.getInstance().onActivityDispatchTouchEvent(
            this,
            tmpEvent,
            res,
            false
        )
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var tmpNewConfig: Configuration? = newConfig
        EventCollector.getInstance().onActivityConfigurationChanged(this, tmpNewConfig)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}

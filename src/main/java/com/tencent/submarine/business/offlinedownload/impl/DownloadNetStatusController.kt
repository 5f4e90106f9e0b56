/*
 * Watches network changes and the allow-mobile-download setting, and pauses or resumes all offline
 * downloads through OfflineVideoDownloadManager. init() must run first: it registers the network
 * listener, starts observing the setting and reads the starting network type, and listener events
 * that arrive before it are ignored. Each network event compares the previous status with a fresh
 * reading, acts on that transition, then stores the new status. Pauses caused by a network change
 * are published through pauseByNetChangeStatus.
 */
package com.tencent.submarine.business.offlinedownload.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService
import com.tencent.raft.raftframework.RAFT
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.configurator.ConfigHelper

/**
 * 网络变化的时候需要暂停、恢复下载
 */
class DownloadNetStatusController {

    private val TAG = "DownloadNetStatusLogic"

    /**
     * Looked up lazily on first access and reused afterwards.
     */
    private val netStatusService: IVBNetStateService by lazy {
        RAFT.get(IVBNetStateService::class.java)
    }

    /**
     * Null until the setting observer first delivers a value; while null it counts as not allowed,
     * since every check compares it against true.
     */
    private var isAllowMobile: Boolean? = null

    // 需要用个标志变量，防止调用 init() 前就响应事件
    private var isInit: Boolean = false


    // 当前网络状态
    private var status: NetStatus = NetStatus.NO_NETWORK

    enum class NetStatus {
        WIFI,
        MOBILE,
        NO_NETWORK,
    }


    private val netListener = object : IVBNetStateListener {
        // Every kind of change, including switches and validation updates, goes through the same
        // transition check; the parameters are only logged.
        override fun onNetStateChange(currNetState: Int, validated: Boolean, isNetSwitch: Boolean) {
            QQLiveLog.i(
                TAG,
                "onNetStateChange currNetState:$currNetState validated:$validated isNetSwitch:$isNetSwitch isInit$isInit"
            )
            onNetStatusChange()
        }

        override fun onActiveSimChanged() {

        }

        override fun onActiveSimStateChanged(simState: Int) {
        }
    }

    private fun onNetStatusChange() {
        // Events before init() are dropped, because the starting status has not been read and the
        // setting observer is not registered yet.
        if (!isInit) {
            return
        }


        val preStatus = status
        val newStatus = getStatus()

        // From WIFI, losing the network or moving to mobile without permission pauses all; from
        // MOBILE, losing the network pauses only when mobile is allowed, and reaching WIFI resumes
        // only when it is not; from NO_NETWORK, reaching WIFI, or MOBILE with permission, resumes.
        // Example: WIFI to MOBILE with isAllowMobile still null pauses everything.
        when (preStatus) {
            NetStatus.WIFI -> {
                // WIFI -> 流量时需要查看用户设置
                if ((newStatus == NetStatus.MOBILE && isAllowMobile != true) || newStatus == NetStatus.NO_NETWORK) {
                    // The new status is posted only when the callback reports true; postValue lets
                    // this callback run off the main thread.
                    OfflineVideoDownloadManager.pauseAll(netChange = true) {
                        if (it) {
                            _pauseByNetChangeStatus.postValue(newStatus)
                        }
                    }
                }
            }

            NetStatus.MOBILE -> {
                if (isAllowMobile == true && newStatus == NetStatus.NO_NETWORK) {
                    OfflineVideoDownloadManager.pauseAll(netChange = true) {
                        if (it) {
                            _pauseByNetChangeStatus.postValue(newStatus)
                        }
                    }
                } else if (isAllowMobile != true && newStatus == NetStatus.WIFI) {
                    // Reached only when mobile downloads are not allowed; with them allowed,
                    // MOBILE to WIFI takes no action.
                    OfflineVideoDownloadManager.autoResumeAll()
                }
            }

            NetStatus.NO_NETWORK -> {
                if ((isAllowMobile == true && newStatus == NetStatus.MOBILE) || newStatus == NetStatus.WIFI) {
                    OfflineVideoDownloadManager.autoResumeAll()
                }
            }
        }

        // Stored after acting so the next event compares against this reading; it is updated even
        // when nothing was paused or resumed.
        status = newStatus
    }

    /**
     * 因网络变化而全部暂停时的网络状态
     */
    private val _pauseByNetChangeStatus = MutableLiveData(status)
    /**
     * Read-only view of the status at the last network-driven pause; it starts as the status held
     * at construction, NO_NETWORK, which does not mean a pause happened.
     */
    val pauseByNetChangeStatus: LiveData<NetStatus> get() = _pauseByNetChangeStatus


    /**
     * 获取当前的网络状态
     */
    private fun getStatus(): NetStatus {
        val state = netStatusService.getActiveNetTypeState()
        // Net type 0 maps to NO_NETWORK and 1 to WIFI; any other value counts as MOBILE.
        return when (state.netType) {

            0 -> {
                NetStatus.NO_NETWORK
            }

            1 -> {
                NetStatus.WIFI
            }

            else -> {
                NetStatus.MOBILE
            }
        }
    }


    fun init() {
        // Repeated calls return early, so the listener and the observer are registered only once.
        if (isInit) {
            return
        }
        isInit = true
        netStatusService.registerNetStateListener(netListener)

        // LiveData delivers the current value, if there is one, right after registration; that
        // first delivery only seeds isAllowMobile and neither pauses nor resumes.
        ConfigHelper.getInstance().settingsConfig.liveDataAllowMobileDownload.observeForever { isAllow ->
            if (isAllowMobile == null) { // 初始化赋值
                isAllowMobile = isAllow
                return@observeForever
            }

            isAllowMobile = isAllow

            // Setting changes while on WIFI or offline only update the flag; the next network
            // transition reads it then.
            if (status != NetStatus.MOBILE) { // 只有流量连接时，才需要处理设置变化
                return@observeForever
            }

            if (isAllow) { // 恢复逻辑
                // The toast is shown on the main thread, and only when the resume callback reports
                // true.
                OfflineVideoDownloadManager.autoResumeAll(null) {
                    if (it) {
                        SubmarineThreadManager.getInstance().runOnMainThread {
                            ToastHelper.showShortToast(Config.getContext(), "正在使用流量缓存，请注意流量消耗")
                        }
                    }
                }
            } else { // 暂停逻辑
                OfflineVideoDownloadManager.pauseAll(netChange = true) {
                    if (it) {
                        SubmarineThreadManager.getInstance().runOnMainThread {
                            ToastHelper.showShortToast(Config.getContext(), "已停止正在缓存中的视频")
                        }
                    }

                }
            }

        }
        // Seeds status with the current network, so the first event compares against a real
        // reading instead of the default NO_NETWORK.
        status = getStatus()
    }

}

package com.tencent.reshubservice

import com.tencent.raft.standard.log.IRLog
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport

/**
 * 业务侧ResHub配置项
 */
class ResHubConfig {

    /**
     * 业务侧AppInfo信息
     */
    lateinit var appInfo: ResHubAppInfo

    /**
     * 是否是DEBUG模式
     */
    var isDebug = false

    /**
     * 业务侧IRLog实现类
     */
    @JvmField
    var irLog: IRLog? = null

    /**
     * 业务侧IRNetwork实现类
     */
    @JvmField
    var irNetwork: IRNetwork? = null

    /**
     * 业务侧IRReport实现类
     */
    @JvmField
    var irReport: IRReport? = null

    /**
     * 业务侧IRDownload实现类
     */
    @JvmField
    var irDownloader: IRDownload? = null

    /**
     * 业务侧会额外传入的参数
     */
    @JvmField
    var extraParams: Map<String, String>? = null

}

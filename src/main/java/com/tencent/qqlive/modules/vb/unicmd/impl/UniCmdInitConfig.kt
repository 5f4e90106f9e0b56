/*
 * Bundles the optional hooks and transport configs handed to the library at init. Logging,
 * executor, network probe, platform info and app state default to implementations from the service
 * package. Report, tab config, tracing and the HTTP and WNS configs default to null, and any field
 * can be passed null explicitly. Being a data class, it supports value equality and copy() for
 * overriding single fields.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdAppStateProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdExecutorProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdLogProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdNetProbeProxyDefault
import com.tencent.qqlive.modules.vb.unicmd.service.UniCmdPlatformInfoProxyDefault

data class UniCmdInitConfig(
    val initHttpConfig: UniCmdInitHttpConfig? = null,
    val initWnsConfig: UniCmdInitWnsConfig? = null,
    val reportProxy: IUniCmdReportProxy? = null,
    val tabConfigProxy: IUniCmdTabConfigProxy? = null,
    val logProxy: IUniCmdLogProxy? = UniCmdLogProxyDefault(),
    val executorProxy: IUniCmdExecutorProxy? = UniCmdExecutorProxyDefault(),
    val netProbeProxy: IUniCmdNetProbeProxy? = UniCmdNetProbeProxyDefault(),
    val platformInfoProxy: IUniCmdPlatformInfoProxy? = UniCmdPlatformInfoProxyDefault(),
    val appStateProxy: IUniCmdAppStateProxy? = UniCmdAppStateProxyDefault(),
    val tpsProxy: IUniCmdTpsProxy? = null
)

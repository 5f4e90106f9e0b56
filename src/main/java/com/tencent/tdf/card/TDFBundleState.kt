package com.tencent.tdf.card

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.script.TDFScriptModuleProvider
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource
import com.tencent.vectorlayout.script.VLScriptEngine
import java.lang.ref.WeakReference

/**
 * Bundle级别跨Card共享的状态
 */
data class TDFBundleState(
    val bundle: WeakReference<TDFBundle>,
    val bundleDataSource: VLWeakObserverDataSource,
    val jsContext: VLScriptEngine,
    val jsModuleProvider: TDFScriptModuleProvider
)

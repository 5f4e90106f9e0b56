/*
 * Keeps the process-wide debug box state. initialize builds the data source and manager once from
 * the application context. A start or stop request made before that is stored in pendingAction and
 * replayed at the end of initialize; each request overwrites the field, so only the last one is
 * kept. on, off and emit forward to the manager and do nothing until initialize has run.
 */
package com.tencent.tdf.develop

import android.app.Application
import android.content.Context

import com.tencent.vectorlayout.vnutil.tool.VLLogger

import kotlin.jvm.JvmStatic

/**
 * DebugBox
 * 封装DebugBox 全局类，使用方式如下：
 *
 * 1. 初始化；
 * Application初始化时，添加如下代码：
 * TDFDebugBox.initialize (appContext);
 *
 * 2. 启动Socket服务：
 * TDFDebugBox.startServer ();
 */
object TDFDebugBox {

    /**
     * Records a server request made before initialization so that checkPendingAction can replay
     * it.
     */
    enum class PendingAction {
        None,
        Start,
        Stop
    }

    @JvmStatic
    var applicationContext: Context? = null
        private set

    private var debugBoxManager: TDFDebugBoxManager? = null
    private var dataSource: TDFDebugBoxDataSource? = null
    @Volatile
    private var pendingAction = PendingAction.None
    private var inited = false

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (inited) {
            VLLogger.d("debugbox", "[TDFDebugBox] repeat initialize")
            return
        }
        applicationContext = context.applicationContext
        // The cast requires the application context to be an Application; any other Context type
        // throws ClassCastException here.
        dataSource = TDFDebugBoxDataSource(applicationContext as Application)
        debugBoxManager = TDFDebugBoxManager(dataSource!!)
        inited = true
        // This runs while still holding the object lock, which the synchronized startServer or
        // stopServer re-enters. Because inited is already true, the replayed call goes straight to
        // the manager.
        checkPendingAction()

        VLLogger.d("debugbox", "[TDFDebugBox] initialized")
    }


    @JvmStatic
    @Synchronized
    fun setEnable(debugBoxEnable: Boolean) {
        if (debugBoxEnable) {
            startServer()
        } else {
            stopServer()
        }
    }

    /**
     * 在端上启动Socket服务
     */
    @JvmStatic
    @Synchronized
    fun startServer() {
        if (inited) {
            debugBoxManager?.startServer()
        } else {
            pendingAction = PendingAction.Start
        }
    }

    @JvmStatic
    @Synchronized
    fun stopServer() {
        if (inited) {
            debugBoxManager?.stopServer()
        } else {
            pendingAction = PendingAction.Stop
        }
    }

    @JvmStatic
    fun on(event: String, callback: (args: Any?) -> Unit) {
        debugBoxManager?.on(event, callback)
    }

    @JvmStatic
    fun off(event: String, callback: (args: Any?) -> Unit) {
        debugBoxManager?.off(event, callback)
    }

    @JvmStatic
    fun emit(event: String, args: Any? = null) {
        debugBoxManager?.emit(event, args)
    }

    private fun checkPendingAction() {
        if (pendingAction == PendingAction.Start) {
            startServer()
        } else if (pendingAction == PendingAction.Stop) {
            stopServer()
        }
    }
}

/*
 * Forwards on, off and emit to its own event emitter, and start, stop and broadcast to a server
 * controller. At construction it subscribes to "console_log", so each String emitted under that
 * event is wrapped as a JSON object with a "log" key and broadcast under command "10". Arguments
 * that are not Strings are dropped.
 */
package com.tencent.tdf.develop

import com.tencent.tdf.develop.util.EventEmitter

import org.json.JSONObject

class TDFDebugBoxManager(val dataSource: TDFDebugBoxDataSource) {
    private val emitter = EventEmitter()
    /**
     * The controller, and its scan of registered command handlers, is built only on the first
     * start, stop or broadcast.
     */
    private val serverController: TDFDebugBoxServerController by lazy {
        TDFDebugBoxServerController(this, dataSource)
    }

    init {
        emitter.on("console_log") { args ->
            val log: String = args as? String ?: return@on
            val data = JSONObject()
            data.put("log", log)
            sendBroadcast("10", data)
        }
    }

    fun startServer() {
        serverController.startServer()
    }

    fun stopServer() {
        serverController.stopServer()
    }

    fun on(event: String, callback: (args: Any?) -> Unit) {
        emitter.on(event, callback)
    }

    fun off(event: String, callback: (args: Any?) -> Unit) {
        emitter.off(event, callback)
    }

    fun emit(event: String, args: Any? = null) {
        emitter.emit(event, args)
    }

    fun sendBroadcast(command: String, args: Any) {
        serverController.sendBroadcast(command, args)
    }
}

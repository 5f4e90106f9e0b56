package com.tencent.tdf.develop.socket

/**
 * A simple debugBox WebSocket server interface.
 */
interface ITDFDebugSocketServer {

    /**
     * Start the server.
     * @param port the local port to bind.
     */
    fun start(port: Int)

    /**
     * Stop the server.
     */
    fun stop()
}

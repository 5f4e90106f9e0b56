package com.tencent.tdf.develop.socket

import com.tencent.vectorlayout.vnutil.tool.VLLogger
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * A [ITDFDebugSocketServer] implementation based on WebSocket.
 */
class DebugBoxSocketServer(val handler: DebugBoxServerEventHandler) : ITDFDebugSocketServer {

    companion object {
        const val TAG_PREFIX = "[DebugBoxSocketServer] "
    }

    private var wsServer: WebSocketServer? = null

    /**
     * Maps each library socket to the wrapper the handler was given when the socket opened.
     */
    private val clientConnections = ConcurrentHashMap<WebSocket, WebSocketClientConnection>()

    /**
     * Called when new connection established.
     */
    private fun handleConnection(ws: WebSocket) {
        val connection = WebSocketClientConnection(ws)
        clientConnections[ws] = connection
        this@DebugBoxSocketServer.handler.onConnectionCreated(connection)
    }

    /**
     * Called when got new message from client.
     */
    private fun handleMessage(ws: WebSocket, message: String) {
        // A message from a socket that is no longer registered is dropped without notice.
        val connection = clientConnections[ws]
        if (connection != null) {
            this@DebugBoxSocketServer.handler.onClientMessage(connection, message)
        }
    }

    override fun start(port: Int) {
        VLLogger.d("debugbox", "Starting WS server")
        wsServer = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
            override fun onClose(ws: WebSocket?, code: Int, reason: String?, remote: Boolean) {
                VLLogger.d("debugbox", TAG_PREFIX + "onClose, code: $code, reason: $reason")
                // remove returns null for unknown or already-removed sockets, so onConnectionClose
                // fires at most once per registered connection.
                if (ws != null && clientConnections.remove(ws) != null) {
                    this@DebugBoxSocketServer.handler.onConnectionClose()
                }
            }

            override fun onError(ws: WebSocket?, ex: java.lang.Exception?) {
                VLLogger.d("debugbox", TAG_PREFIX + "onError, exception: ${ex?.localizedMessage}")
            }

            override fun onMessage(ws: WebSocket, message: String) {
                VLLogger.d("debugbox", TAG_PREFIX + "onMessage, $message")
                handleMessage(ws, message)
            }

            override fun onOpen(ws: WebSocket, handshake: ClientHandshake?) {
                VLLogger.d("debugbox", TAG_PREFIX + "onOpen")
                handleConnection(ws)
            }

            override fun onStart() {
                VLLogger.d("debugbox", TAG_PREFIX + "onStart")
            }
        }.apply {
            // Address reuse lets a restarted server bind the port again while the previous socket
            // is still in TIME_WAIT.
            setReuseAddr(true)
            start()
        }
    }

    override fun stop() {
        VLLogger.d("debugbox", "Stopping WS server")
        wsServer?.stop()
    }
}

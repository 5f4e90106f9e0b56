/*
 * Adapts a java-websocket socket to IClientConnection. The client id is the socket's hash code,
 * and only String payloads can be sent.
 */
package com.tencent.tdf.develop.socket

import org.java_websocket.WebSocket

/**
 * A client connection based on WebSocket.
 */
open class WebSocketClientConnection(val ws: WebSocket) : IClientConnection {

    override val clientId: String = ws.hashCode().toString()

    override fun send(data: Any) {
        // A send on a socket that is not open is dropped without notice.
        if (ws.isOpen) {
            ws.send(serializeData(data))
        }
    }

    /**
     * Any non-String value, such as a JSONObject, throws UnsupportedOperationException, so callers
     * must convert it to a string first.
     */
    fun serializeData(data: Any): String {
        if (data is String) {
            return data
        } else {
            throw UnsupportedOperationException("Unsupported data format: ${data.javaClass.canonicalName}!")
        }
    }
}

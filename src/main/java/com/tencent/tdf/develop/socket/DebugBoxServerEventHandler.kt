/*
 * Callbacks for socket server events. Every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.tencent.tdf.develop.socket

interface DebugBoxServerEventHandler {

    fun onConnectionCreated(connection: IClientConnection) {}

    fun onConnectionClose() {}

    fun onClientMessage(connection: IClientConnection, message: String) {}

    fun onClientError(error: Exception) {}

}

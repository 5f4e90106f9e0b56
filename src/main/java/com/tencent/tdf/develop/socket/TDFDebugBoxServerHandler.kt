package com.tencent.tdf.develop.socket

/**
 * Every callback has an empty default, so an implementation handles only the events it cares
 * about.
 */
interface TDFDebugBoxServerHandler {

    /**
     * Server has started.
     */
    fun onStart() {}

    /**
     * Called when connection opened.
     * @param connection the client connection.
     */
    fun onOpen(connection: IClientConnection) {}

    /**
     * Called when connection closed.
     */
    fun onClose() {}

    /**
     * Called when got client message.
     * @param message the message received.
     */
    fun onMessage(connection: IClientConnection, message: String) {}
}

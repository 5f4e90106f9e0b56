package com.tencent.tdf.develop.socket

/**
 * Represents a client connection.
 */
interface IClientConnection {

    /**
     * Copied into ClientContext.clientId and used there for logging.
     */
    val clientId: String

    /**
     * Send text message to client.
     * @param data data to be sent.
     */
    fun send(data: Any)
}

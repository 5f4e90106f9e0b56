/*
 * Contract for debug command handlers: initialize is an optional hook that does nothing by
 * default, and execute receives each command together with its client.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext

import org.json.JSONException

interface ICommandHandler {

    fun initialize() {
        // do nothing
    }

    /**
     * 处理收到的命令。
     *
     * @param context 与该命令关联的客户端上下文。
     * @param commandInfo 收到的命令及其参数。
     */
    @Throws(InterruptedException::class, JSONException::class)
    fun execute(context: ClientContext, commandInfo: CommandInfo)
}

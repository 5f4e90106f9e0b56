package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.vectorlayout.VectorLayout

/**
 * Handles command 31 by putting the VectorLayout singleton into debug mode with a fixed debugger
 * address, then emitting refresh_card through the debug box manager when one is set.
 */
@DebugBoxCommandHandler(commands = ["31"])
internal class EnableJSDebugHandler : ICommandHandler {

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        VectorLayout.getInstance().setDebug(true).setDebuggerAddress("localhost:8888")
        context.debugBoxManager?.emit("refresh_card")
    }
}

/*
 * Handles command 5: after BaseCardHandler has confirmed a selected card, sends that card's
 * debugCardData result as a success response under the same command.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugCardData
import com.tencent.tdf.develop.socket.ClientContext

@DebugBoxCommandHandler(commands = ["5"])
internal class FetchCardDataHandler : BaseCardHandler() {

    override fun executeWhenCardValid(card: TDFCard, context: ClientContext, commandInfo: CommandInfo) {
        val data = card.debugCardData()
        context.sendSuccessResponse(commandInfo.command, data)
    }
}

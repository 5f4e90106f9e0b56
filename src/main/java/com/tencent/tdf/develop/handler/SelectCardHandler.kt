/*
 * Handles debug command "1". It reads the string `id` parameter and searches the top activity's
 * cards for one whose current card has a matching debugCardId. It stores that view as the client's
 * selected card. If the id is missing or no card matches, a plain-text error goes back over the
 * connection and the earlier selection stays unchanged.
 */
package com.tencent.tdf.develop.handler

import android.text.TextUtils
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugCardId
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.vectorlayout.vnutil.tool.VLLogger

@DebugBoxCommandHandler(commands = ["1"])
class SelectCardHandler : ICommandHandler {

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val id = commandInfo.params?.get("id") as? String
        if (TextUtils.isEmpty(id)) {
            context.connection.send("Missing parameter named `id`")
            return
        }
        // The first match wins. Views with no current card yield null and never match, because id
        // is non-empty here.
        val cardView = context.dataSource.cardsByTopActivity.find { it.currentCard?.debugCardId() == id }
        if (cardView == null) {
            context.connection.send("Not found CardView on current page")
            return
        }
        VLLogger.d("debugbox", "[SelectCardHandler] setSelectedCardView, clientId: ${context.clientId}")
        context.setSelectedCardView(cardView)
    }
}

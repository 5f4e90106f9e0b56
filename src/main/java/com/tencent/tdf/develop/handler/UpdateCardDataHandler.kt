/*
 * Handles debug command "16" on a card that BaseCardHandler has already checked. It parses the
 * `data` parameter as a JSON string and passes the object to the card's updateData.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["16"])
internal class UpdateCardDataHandler : BaseCardHandler() {

    override fun executeWhenCardValid(card: TDFCard, context: ClientContext, commandInfo: CommandInfo) {
        val data = commandInfo.params?.get("data") as? String
        if (data.isNullOrBlank()) {
            context.connection.send("Missing parameter named `data`")
            return
        }
        // JSONObject throws JSONException when the text is not a JSON object, and nothing here
        // catches it.
        card.updateData(JSONObject(data))
    }
}

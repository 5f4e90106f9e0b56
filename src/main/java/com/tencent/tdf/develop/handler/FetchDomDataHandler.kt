/*
 * Answers command "8" with DOM data: an object for the selected card, or an array covering the
 * cards of the top activity when nothing usable is selected.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugDomData
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * DOM树
 * 返回当前选中卡片的DOM数据；未选中卡片时返回当前页面所有卡片的DOM数据列表。
 */
@DebugBoxCommandHandler(commands = ["8"])
class FetchDomDataHandler: ICommandHandler {
    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val selectedCardView = context.selectedCardView
        val selectedCard = selectedCardView?.currentCard as? TDFCard
        // A selection whose card is not a TDFCard counts as no selection.
        if (selectedCard == null) {
            val domDataList = context.dataSource.cardsByTopActivity.mapNotNull {
                (it.currentCard as? TDFCard)?.debugDomData()
            }
            context.sendSuccessResponse(commandInfo.command, JSONArray(domDataList))
            return
        }
        val domData = selectedCard.debugDomData()
        // Null DOM data is sent as an empty object rather than as an error.
        context.sendSuccessResponse(commandInfo.command, JSONObject(domData ?: mapOf<String, Any>()))
    }
}

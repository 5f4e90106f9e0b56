/*
 * Answers command "6" with the attributes of the node whose debug id equals the pointer parameter.
 * findNode looks only in the selected card, or in each card of the top activity when none is
 * selected, and execute sends the found node's attributes.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugNodeAttributes
import com.tencent.tdf.develop.extension.getNodeByDebugId
import com.tencent.tdf.develop.socket.ClientContext
import org.json.JSONObject

/**
 * 组件属性
 * 根据PC端DOM树提供的pointer来获取对应组件的属性信息。
 */
@DebugBoxCommandHandler(commands = ["6"])
class FetchNodeAttributesHandler: ICommandHandler {
    private fun findNode(context: ClientContext, nodeId: String): TDFNode? {
        val selectedCardView = context.selectedCardView
        val selectedCard = selectedCardView?.currentCard as? TDFCard
        if (selectedCard == null) {
            // Cards are searched in list order, and the first card holding the id wins.
            context.dataSource.cardsByTopActivity.mapNotNull { it.currentCard as? TDFCard }.forEach {
                val node = it.getNodeByDebugId(nodeId)
                if (node != null) {
                    return node
                }
            }
            return null
        }
        return selectedCard.getNodeByDebugId(nodeId)
    }
    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val pointer = commandInfo.params?.get("pointer") as? String
        if (pointer.isNullOrBlank()) {
            // The error goes out as a plain string on the connection, not through
            // sendSuccessResponse.
            context.connection.send("Missing parameter named `pointer`")
            return
        }
        // An unknown pointer ends the command without sending any reply.
        val node = findNode(context, pointer) ?: return

        val returnValue = JSONObject(node.debugNodeAttributes())
        context.sendSuccessResponse(commandInfo.command, returnValue)
    }
}

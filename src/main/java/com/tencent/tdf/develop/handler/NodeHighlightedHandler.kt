/*
 * Handles commands "12" and "13", which draw or remove a highlight overlay around a card node. The
 * node is found by the debug id in the "pointer" parameter, and its bounds are converted to screen
 * coordinates for the overlay. If the client has a selected card view, only that view is affected;
 * otherwise every card view of the top activity is tried. Ending a highlight needs no parameter.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugBoundsToScreen
import com.tencent.tdf.develop.extension.getNodeByDebugId
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.develop.util.HighlightedOverlay
import com.tencent.tdf.view.TDFCardView

@DebugBoxCommandHandler(commands = ["12", "13"])
class NodeHighlightedHandler : ICommandHandler {

    private fun handleStartHighlight(context: ClientContext, commandInfo: CommandInfo) {
        val nodeId = commandInfo.params?.get("pointer") as? String
        // A blank or missing id gets a plain-text error back on the connection; past this check
        // nodeId is known to be a non-null String.
        if (nodeId.isNullOrBlank()) {
            context.connection.send("Missing parameter named `pointer`")
            return
        }

        val selectedCardView = context.selectedCardView
        if (selectedCardView == null) {
            // Card views that do not contain the node are skipped inside startHighlightWithCard,
            // so the node is highlighted in whichever cards have it.
            for (cardView in context.dataSource.cardsByTopActivity) {
                startHighlightWithCard(cardView, nodeId)
            }
        } else {
            startHighlightWithCard(selectedCardView, nodeId)
        }
    }

    private fun handleEndHighlight(context: ClientContext) {
        val cardView = context.selectedCardView
        if (cardView == null) {
            // This loop variable shadows the outer cardView, which is null on this branch.
            for (cardView in context.dataSource.cardsByTopActivity) {
                HighlightedOverlay.removeHighlight(cardView)
            }
        } else {
            HighlightedOverlay.removeHighlight(cardView)
        }
    }

    private fun startHighlightWithCard(cardView: TDFCardView, nodeId: String) {
        // Views whose current card is not a TDFCard are skipped without an error.
        val card = cardView.currentCard as? TDFCard ?: return

        val node = card.getNodeByDebugId(nodeId)
        if (node != null) {
            // 转换为屏幕坐标
            val rect = node.debugBoundsToScreen()
            // A node with no screen bounds gets no highlight, and any existing overlay is left as
            // it was.
            if (rect != null) {
                HighlightedOverlay.setHighlighted(cardView, rect)
            }
        }
    }

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        when (commandInfo.command) {
            "12" -> handleStartHighlight(context, commandInfo)
            "13" -> handleEndHighlight(context)
        }
    }
}

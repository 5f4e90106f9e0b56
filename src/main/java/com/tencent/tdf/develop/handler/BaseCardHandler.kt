/*
 * Base for handlers that need a card: execute first requires a selected card view whose current
 * card is a TDFCard, sends a failure response and stops if either check fails, and only then calls
 * executeWhenCardValid.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext

internal abstract class BaseCardHandler : ICommandHandler {

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val cardView = context.selectedCardView
        if (cardView == null) {
            context.sendFailureResponse("Please select CardView first!")
            return
        }

        val card = cardView.currentCard as? TDFCard
        if (card == null) {
            context.sendFailureResponse("The currently selected CardView does not bind the Card!")
            return
        }
        executeWhenCardValid(card, context, commandInfo)
    }

    abstract fun executeWhenCardValid(card: TDFCard, context: ClientContext, commandInfo: CommandInfo)
}

/*
 * Answers command "2" with the visible cards of the top activity. Each visible card view gets its
 * own coroutine that takes a snapshot and reads the card's ids. The results are awaited together
 * and sent as { cards: [...] }, leaving out views whose snapshot or card is missing.
 */
package com.tencent.tdf.develop.handler

import android.graphics.Rect
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugBundleId
import com.tencent.tdf.develop.extension.debugCardId
import com.tencent.tdf.develop.extension.debugCardUrl
import com.tencent.tdf.develop.extension.debugViewSnapshotAsync
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.view.TDFCardView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

/**
 * 卡片树
 * 通过对当前挂载在Activity根节点下的卡片根View进行可见性筛选，然后将剩余的View的卡片信息返回给PC端。
 * PC端返回的JSON格式为 { cards: [] }
 */
@DebugBoxCommandHandler(commands = ["2"])
class FetchCardListHandler: ICommandHandler {

    private fun TDFCardView.isVisibleCardView(): Boolean {
        // getLocalVisibleRect returns false when no part of the view is visible, so fully clipped
        // cards are skipped; the Rect itself is thrown away.
        return getLocalVisibleRect(Rect())
    }

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val cardViews = context.dataSource.cardsByTopActivity
        // runBlocking holds the calling thread until every snapshot coroutine has finished, so the
        // reply is sent only with the complete list.
        val cardList = runBlocking(Dispatchers.IO) {
            val deferredList = arrayListOf<Deferred<HashMap<String, String>?>>()
            cardViews.filter { it.isVisibleCardView() }.forEach { debugBox ->
                val deferred = async launch@{
                    val base64Snapshot = debugBox.debugViewSnapshotAsync() ?: return@launch null
                    val card = debugBox.currentCard as? TDFCard ?: return@launch null
                    val result: HashMap<String, String> = HashMap()
                    result["id"] = card.debugCardId()
                    result["bundleId"] = card.debugBundleId()
                    result["cardUrl"] = card.debugCardUrl()
                    // Snapshot entries are added last, so any key they share with id, bundleId or
                    // cardUrl replaces that value.
                    result.putAll(base64Snapshot)
                    return@launch result
                }
                deferredList.add(deferred)

            }
            // awaitAll keeps launch order, so cards stay in view order; nulls from missing
            // snapshots or non-TDFCard views are dropped here.
            deferredList.awaitAll().filterNotNull()
        }

        val returnValue = JSONObject().apply {
            put("cards", JSONArray(cardList))
        }
        context.sendSuccessResponse(commandInfo.command, returnValue)
    }
}

/*
 * Handles two debug commands that hot-reload card templates. Command "14" takes the Base64 card
 * sent by the client, parses it as a flatbuffer FBTDFCard and stores the resulting template in
 * HMRTemplateCache under its bundle name and path. Command "15" asks the selected card view's
 * current card for a new HMR card and binds it on the main thread, then emits "refresh_card".
 * Storing a template does not touch any view; nothing on screen is rebound until command "15"
 * arrives.
 */
package com.tencent.tdf.develop.handler

import android.util.Base64

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugCreateHMRCard
import com.tencent.tdf.develop.hmr.HMRTemplateCache
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.vectorlayout.protocol.FBTDFCard
import com.tencent.vectorlayout.vnutil.tool.VLLogger

import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@DebugBoxCommandHandler(commands = ["14", "15"])
class HotModuleReloadHandler : ICommandHandler {
    private fun handleHotReloadCard(context: ClientContext) {
        val selectedCardView = context.selectedCardView
        if (selectedCardView == null) {
            VLLogger.d("debugbox", "[HotModuleReloadHandler] handleHotReloadCard, selectedCardView is null, clientId: ${context.clientId}")
            return
        }
        val selectedCard = selectedCardView.currentCard as? TDFCard
        if (selectedCard == null) {
            VLLogger.d("debugbox", "[HotModuleReloadHandler] handleHotReloadCard, selectedCard is null, clientId: ${context.clientId}")
            return
        }

        // 开始重建
        // 阻塞当前线程创建新卡片, 最终在Main线程中完成绑定操作
        runBlocking {
            VLLogger.d("debugbox", "[HotModuleReloadHandler] handleHotReloadCard, createHMRCard, clientId: ${context.clientId}")
            val newCard = selectedCard.debugCreateHMRCard()
            // runBlocking waits for this bind, so the "refresh_card" emit in execute comes only
            // after the new card is bound; the calling thread must not be the main thread, because
            // this block needs the main thread while that thread is blocked.
            withContext(Dispatchers.Main) {
                selectedCardView.bindCard(newCard, false)
            }
        }
    }

    private fun handleRefreshModule(context: ClientContext, commandInfo: CommandInfo) {
        // Each missing or wrongly typed parameter returns silently, with no reply to the client.
        val params = commandInfo.params ?: return;
        val bundleName = params["bundleName"] as? String ?: return
        // The path is turned into a cache key, for example "/home/index.card" becomes
        // "home/index".
        val cardPath =
            (params["filePath"] as? String)?.removePrefix("/")?.removeSuffix(".card") ?: return
        val card = params["card"] as? String ?: return
        try {
            // Flag 0 is Base64.DEFAULT; bad Base64, a malformed buffer or a failing save all land
            // in the catch below and are only logged.
            val fbCard = FBTDFCard.getRootAsFBTDFCard(ByteBuffer.wrap(Base64.decode(card, 0)))
            HMRTemplateCache.saveHMRCardTemplate(
                bundleName, cardPath, TDFCardTemplate.create(fbCard)
            )
            VLLogger.d(
                "debugbox",
                "[HotModuleReloadHandler] handleRefreshModule saveHMRCardTemplate, clientId: ${context.clientId}, cardPath: $cardPath"
            )
        } catch (e: Exception) {
            VLLogger.e("debugbox","[HotModuleReloadHandler] handleRefreshModule appear exception: ${e.localizedMessage}")
        }
    }


    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        when (commandInfo.command) {
            "14" -> handleRefreshModule(context, commandInfo)
            "15" -> {
            handleHotReloadCard(context)
            // This emit runs even when the reload returned early because no card view or TDFCard
            // was selected.
            context.debugBoxManager?.emit("refresh_card")
            }
        }
    }

}

/*
 * Handles command "30" on the main thread by opening TDFPreviewActivity with the bundleName and
 * cardPath parameters.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.TDFPreviewActivity
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.vectorlayout.vnutil.VLEnvironment

/**
 * 打开卡片预览页面命令
 */
@DebugBoxCommandHandler(commands = ["30"], thread = DebugBoxCommandHandler.Thread.MAIN)
class OpenPreviewPageHandler : ICommandHandler {
    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val bundleName = commandInfo.params?.get("bundleName") as? String
        // A trailing ".vl" is stripped, so "home/index.vl" becomes "home/index"; missing
        // parameters are passed on as null.
        val cardPath = (commandInfo.params?.get("cardPath") as? String)?.removeSuffix(".vl")
        // Without an application context nothing is opened.
        VLEnvironment.getApplicationContext()
            ?.let { androidContext ->
                TDFPreviewActivity.startWithParams(androidContext, bundleName, cardPath)
            }
    }
}

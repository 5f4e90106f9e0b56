/*
 * Handles commands "3" and "4", which start and stop a repeating screen share for each client.
 * Every cycle of a running task takes a snapshot, sends it to that client as response "9" and
 * reposts itself 500 ms later on VLThreadManager's sub thread. The chain ends once stop clears the
 * flag and removes the pending callback.
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.extension.debugViewSnapshotAsync
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["3", "4"])
class ScreenShareHandler : ICommandHandler {
  
  class ScreenCaptureTask(
    private val context: ClientContext,
  ): Runnable {
    
    /**
     * Written by execute and read by run on the sub thread, so it is marked volatile.
     */
    @Volatile
    private var screenSharing = false

    private fun doCaptureScreenFrame() {
      // 如果有已完成布局的选中卡片，则获取卡片的截图，否则获取页面截图
      val rootView = context.selectedCardView?.takeIf { it.isLaidOut }
        ?: context.dataSource.topActivity?.window?.decorView
      rootView?.let { view ->
        // 阻塞等待异步快照完成
        runBlocking {
          val info = view.debugViewSnapshotAsync()
          // A failed snapshot sends nothing, but the loop keeps running.
          if (info != null) {
            context.sendSuccessResponse("9", JSONObject(info))
          }
        }
      }
    }
    
    override fun run() {
      // A run that was already queued when stop was called exits here without capturing or
      // reposting.
      if (!screenSharing) {
        return
      }
      // 1. 发送协议
      doCaptureScreenFrame()
      // 2. 500ms之后再执行
      VLThreadManager.getInstance().postDelayedSub(this, 500)
    }
    
    fun start() {
      // Repeated starts are ignored, so one task never has two posting chains.
      if (screenSharing) {
        return
      }
      screenSharing = true
      VLThreadManager.getInstance().postSub(this)
    }
    
    fun stop() {
      if (!screenSharing) {
        return
      }
      screenSharing = false
      VLThreadManager.getInstance().removeCallbackSub(this)
    }
  }
  
  /** 管理每一个客户端的 screenshare 状态 */
  private val tasks = HashMap<String, ScreenCaptureTask>()

  override fun execute(context: ClientContext, commandInfo: CommandInfo) {
    // 拿到客户端对应的任务
    val task = tasks.getOrPut(context.clientId) { ScreenCaptureTask(context) }
    if (commandInfo.command == "3") {  // 开始接收卡片共享
      task.start()
    } else if (commandInfo.command == "4") {  // 停止卡片共享
      task.stop()
    }
  }
}

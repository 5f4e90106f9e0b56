/*
 * Keeps one shared BaseDataHandler that anyone can read but only setDataHandlerWrapper can set,
 * and that call also registers the given listeners.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper

import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.BaseDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.OnDataHandlerListener

object WebAppDataHandler {

  @JvmStatic
  var dataHandler: BaseDataHandler? = null
    private set

  @JvmStatic
  fun setDataHandlerWrapper(
    dataHandler: BaseDataHandler,
    onDataHandlerListeners: Map<String, OnDataHandlerListener>?
  ) {
    this.dataHandler = dataHandler
    // With a null map the handler is still stored, but nothing is registered.
    onDataHandlerListeners?.let { dataHandler.registerAll(it) }
  }
}

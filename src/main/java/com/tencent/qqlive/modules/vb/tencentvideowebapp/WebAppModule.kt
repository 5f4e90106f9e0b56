/*
 * Installs the host app's log, toggle and parameter implementations into the static wrappers that
 * the web-app code reads. The two overloads differ in data source: one installs a ResHub
 * implementation, the other a custom data handler with optional per-id listeners. It should run
 * before WebAppManager.get() first builds the singleton, because the constructor reads the handler
 * wrapper only once.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp

import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppLog
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppParams
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppResHub
import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppToggle
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.BaseDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.OnDataHandlerListener
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppParams
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppResHub
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppToggle

object WebAppModule {
    @JvmStatic
    fun init(webAppLog: IWebAppLog, webAppToggle: IWebAppToggle, webAppParams: IWebAppParams, webAppResHub: IWebAppResHub) {
        WebAppLog.setLogWrapper(webAppLog)
        WebAppToggle.setToggleWrapper(webAppToggle)
        WebAppParams.setParamsWrapper(webAppParams)
        WebAppResHub.setResHubWrapper(webAppResHub)
    }

    @JvmStatic
    fun init(
        webAppLog: IWebAppLog,
        webAppToggle: IWebAppToggle,
        webAppParams: IWebAppParams,
        dataHandler: BaseDataHandler,
        dataHandlerListeners: Map<String, OnDataHandlerListener>?
    ) {
        WebAppLog.setLogWrapper(webAppLog)
        WebAppToggle.setToggleWrapper(webAppToggle)
        WebAppParams.setParamsWrapper(webAppParams)
        // Without this call, WebAppManager falls back to its own ResHub handler.
        WebAppDataHandler.setDataHandlerWrapper(dataHandler, dataHandlerListeners)
    }
}

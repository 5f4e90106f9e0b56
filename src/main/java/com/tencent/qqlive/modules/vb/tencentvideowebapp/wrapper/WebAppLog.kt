/*
 * Passes debug, error and info logs to an injected IWebAppLog; until setLogWrapper runs, every
 * call is dropped without output.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper

import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppLog

object WebAppLog {
  private var iWebAppLog: IWebAppLog? = null

  @JvmStatic
  fun d(tag: String, content: String) {
    iWebAppLog?.d(tag, content)
  }

  @JvmStatic
  fun e(tag: String, content: String) {
    iWebAppLog?.e(tag, content)
  }

  @JvmStatic
  fun i(tag: String, content: String) {
    iWebAppLog?.i(tag, content)
  }

  @JvmStatic
  fun setLogWrapper(iWebAppLog: IWebAppLog) {
    // A later call replaces the earlier logger.
    WebAppLog.iWebAppLog = iWebAppLog
  }
}

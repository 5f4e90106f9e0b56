/*
 * Passes each foreground or background notice straight to the matching PandoraEx application state
 * call.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.tencent.qmethod.pandoraex.api.PandoraEx

class PMonitorAppStateCallBack : IAppStateCallback {

    override fun onForeground() {
        PandoraEx.onApplicationForeground()
    }

    override fun onBackground() {
        PandoraEx.onApplicationBackground()
    }
}

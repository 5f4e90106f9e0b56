package com.tencent.track.util

import android.app.Application
import com.tencent.beacon.event.UserAction

class AppContext {

    companion object {

        /**
         * Must be assigned in init before any utility reads it. Reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        fun init(application: Application, enableDebug: Boolean) {

            // This log still uses the previous debug flag value, since enabled is assigned after
            // it.
            Logger.log("CApplication", "-->onApplicationCreate()--")

            this.application = application
            DebugFlag.enabled = enableDebug

            // An init failure is logged and ignored, so application startup continues.
            try {
                UserAction.initUserAction(application)
            } catch (e: Throwable) {
                Logger.log("CApplication", "-->onApplicationCreate()--Exception:$e")
            }

        }

    }


}

/*
 * Contract for app state observers; name defaults to the runtime class name, and both hooks do
 * nothing unless overridden.
 */
package app.foreground

import android.app.Application
import java.util.HashMap
import appstate.AppStateListener

interface AppObserver {

    fun init(app: Application, listener: AppStateListener)

    val name: String
        get() = this::class.java.name

    val appState: Int

    fun fillInfo(map: HashMap<String, String>) {
    }

    fun onAppStateChanged(appState: Int, from: AppObserver) {
    }
}

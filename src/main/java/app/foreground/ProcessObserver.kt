/*
 * Reports whether the app's own process is in the foreground by scanning the system's
 * running-process list each time appState is read. init only stores the application, and until it
 * runs the result is 0.
 */
package app.foreground

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import appstate.AppStateListener

class ProcessObserver : AppObserver {
    var application: Application? = null
    override fun init(app: Application, listener: AppStateListener) {
        this.application = app
    }

    override val name: String
        get() = "ProcessObserver"

    override val appState: Int
        get() = computeAppState()

    // 0: 未知, 1: 前台, 2: 后台
    fun computeAppState(): Int {
        val application = application ?: return 0
        return try {
            val pid = Process.myPid()
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var flag = false
            // A null list or no entry with this pid leaves flag false, giving 2; if several
            // entries match, the last one decides.
            activityManager.runningAppProcesses?.filter {
                it != null && it.pid == pid
            }?.forEach {
                flag =
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.importanceReasonCode == 0
            }

            return if (flag) {
                1
            } else {
                2
            }
        } catch (e: Throwable) {
            0
        }
    }

    companion object
}

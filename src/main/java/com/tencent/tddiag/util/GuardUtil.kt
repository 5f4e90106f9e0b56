/*
 * Runs caller code so that failures rethrow while debug is null or true and are only printed once
 * initGuard has found the app non-debuggable. initGuard should run first, because until then every
 * guarded call rethrows. The Executor variant offers its wrapped task to ThreadHooker and calls
 * the executor's own execute only when ThreadHooker returns false.
 */
package com.tencent.tddiag.util

import android.app.Application
import android.content.pm.ApplicationInfo
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import java.util.concurrent.Executor

internal object GuardUtil {

    @Volatile
    var debug: Boolean? = null
        private set

    fun initGuard(app: Application) {
        // Only the first call decides the value; later calls keep it, even for another
        // Application.
        if (debug != null) {
            return
        }
        debug = try {
            app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Throwable) {
            false
        }
    }

    inline fun guard(block: () -> Unit) = runGuarded { block() }

    inline fun <T> guard(defVal: T, block: () -> T): T {
        try {
            return block()
        } catch (t: Throwable) {
            // The check is true for both null and true, so defVal is returned only after a printed
            // failure in a non-debuggable app.
            if (debug != false) throw t else t.printStackTrace()
        }
        return defVal
    }

    fun noCrash(block: () -> Unit): Runnable = Runnable { guard(block) }

    inline fun <T> T.runGuarded(block: T.() -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            if (debug != false) throw t else t.printStackTrace()
        }
    }

    inline fun Executor.runGuarded(crossinline block: () -> Unit) {
        val runnable = Runnable {
            try {
                block()
            } catch (t: Throwable) {
                if (debug != false) throw t else t.printStackTrace()
            }
        }
        val hooked = ThreadHooker.execute(this, runnable)
        if (!hooked) {
            execute(runnable)
        }
    }
}

/*
 * Runs each DOM task as a coroutine on the DOM thread for domTid and exposes that thread's looper;
 * the getter throws NullPointerException if no looper is found.
 */
package com.tencent.tdf.card

import android.os.Looper
import com.tencent.vectorlayout.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import kotlinx.coroutines.launch

class TDFDomTaskScheduler(private val domTid: Int) : IDomTaskScheduler {

    override fun executeTask(task: Runnable) {
        VLMultiDomManager.domScope.launch(VLDomCoroutineThread(domTid)) {
            task.run()
        }
    }

    override val looper: Looper
        get() = VLMultiDomManager.getLooperByThreadId(domTid)!!
}

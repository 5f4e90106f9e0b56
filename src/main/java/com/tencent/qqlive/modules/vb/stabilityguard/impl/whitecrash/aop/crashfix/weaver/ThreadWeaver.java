package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.weaver;

import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Thread and pool creation routed through ThreadHooker, for callers that call it directly: the
 * hooker starts or builds them when its hook is on, and plain creation is used otherwise.
 */
public class ThreadWeaver {

    public static void startHandlerThread(HandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            thread.start();
        }
    }

    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        return ThreadHooker.newFixedThreadPool(nThreads, threadFactory);
    }
}

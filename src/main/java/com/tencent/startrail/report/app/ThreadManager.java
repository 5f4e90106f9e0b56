/*
 * Keeps a lazily created single ThreadManager that starts two HandlerThreads and stores the
 * Handler of the first for posting work. Each thread is started through startHandlerThreadHooked,
 * which first hands it to ThreadHooker.startHandlerThread. If that returns false, it goes to
 * ThreadHooker.startThread, and then to a plain Thread.start. The annotations tie these methods to
 * the start calls of HandlerThread and Thread.
 */
package com.tencent.startrail.report.app;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.startrail.report.util.ByteDecoder;

import java.util.ArrayList;
import java.util.List;

public class ThreadManager {
    public static final byte[] keyPrimary = {};
    public static final byte[] keySecondary = {};
    public Handler handler;
    public List<HandlerThread> threads;
    public static ThreadManager instance = null;

    public ThreadManager() {
        this.handler = null;
        this.threads = new ArrayList();
        // Thread names come from ByteDecoder.decode of the two key arrays. Only the first handler
        // is stored; the second thread is kept just in threads.
        this.handler = createHandler(ByteDecoder.decode(keyPrimary));
        createHandler(ByteDecoder.decode(keySecondary));
    }

    public static ThreadManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // keeps two racing callers from each building one.
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The thread must be started before getLooper, because HandlerThread.getLooper returns null
     * for a thread that is not alive and the Handler would then have no looper.
     */
    public final Handler createHandler(String str) {
        HandlerThread handlerThread = new HandlerThread(str);
        startHandlerThreadHooked(handlerThread);
        Handler handler = new Handler(handlerThread.getLooper());
        this.threads.add(handlerThread);
        return handler;
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void startHandlerThreadHooked(HandlerThread th) {
        // When ThreadHooker.startHandlerThread returns false, the thread is passed on to
        // startThreadHooked instead.
        if (!ThreadHooker.startHandlerThread(th)) {
            startThreadHooked(th);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void startThreadHooked(HandlerThread th) {
        // If ThreadHooker.startThread returns false, the thread is started directly, so it is
        // started along one of the two paths.
        if (!ThreadHooker.startThread(th)) {
            th.start();
        }
    }
}

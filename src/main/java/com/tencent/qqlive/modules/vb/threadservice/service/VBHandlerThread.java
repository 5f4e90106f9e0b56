/*
 * A HandlerThread that can run in a smart mode where no OS thread is started: it builds its own
 * Looper by reflection, writes a small integer index into the queue's mPtr field, and registers
 * the queue under that index with a shared VBSmartHandlerThread that services it. Global
 * reflection and scheduler setup run once, lazily, on the first smart construction. If that setup
 * fails or no index is free, the instance falls back to an ordinary HandlerThread. The overridden
 * start, run, quit, getLooper, thread id and exception-handler methods each branch on useSmart,
 * routing to the shared scheduler or to the superclass, and normal mode also feeds
 * HandlerThreadWatcher counters.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.impl.HandlerThreadWatcher;
import com.tencent.qqlive.modules.vb.threadservice.impl.SmartHandlerThreadWatcher;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBSmartHandlerThread;
import com.tencent.qqlive.vb.SchedulerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

public final class VBHandlerThread extends HandlerThread {

    /**
     * States of the one-time global setup; only INIT_SUCCESS lets new instances use smart mode.
     */
    private final static int INIT_UNKNOWN = 0;
    private final static int INIT_SUCCESS = 1;
    private final static int INIT_FAIL = -1;

    /**
     * Cap on fresh indexes: indexBound starts at 1, so at most 9999 indexes (1 to 9999) are
     * minted, after which only recycled ones can be handed out.
     */
    private final static int MAX_INDEX = 10000;
    private static Constructor<Looper> looperConstructor;
    private static Method queueDisposeMethod;
    private static Field queuePtrField;
    private static Field queueBlockField;
    /**
     * Indexes returned through recycleIndex, reused first-in first-out before new ones are minted;
     * guarded by the class lock.
     */
    private static final Queue<Integer> recycleIndexes = new LinkedList<>();
    private static int indexBound = 1;
    private static VBSmartHandlerThread smartHandlerThread;
    /**
     * Volatile so that the unlocked first check in initGlobalForSmart sees a state published by
     * another thread.
     */
    private static volatile int initGlobalState = INIT_UNKNOWN;

    /**
     * Default for constructors without a wantSmart argument; it only affects instances created
     * after init sets it.
     */
    private static volatile boolean defaultWantSmart = false;

    public static void init(boolean wantSmart) {
        defaultWantSmart = wantSmart;
    }

    /**
     * Double-checked locking: the fast path avoids the lock once a state is set, and the second
     * check keeps two threads from both running setup. Once success or a caught reflection failure
     * is recorded, setup is not run again.
     */
    private static void initGlobalForSmart() {
        if (initGlobalState != INIT_UNKNOWN) {
            return;
        }
        synchronized (VBHandlerThread.class) {
            if (initGlobalState != INIT_UNKNOWN) {
                return;
            }
            try {
                smartHandlerThread = VBSmartHandlerThread.initAndGetInstance();
                initReflect();
                // Reflection alone is not enough; SchedulerUtils.initHandlerThread must also
                // return true for the state to become success.
                initGlobalState = SchedulerUtils.initHandlerThread() ? INIT_SUCCESS : INIT_FAIL;
            } catch (NoSuchMethodException | NoSuchFieldException e) {
                e.printStackTrace();
                initGlobalState = INIT_FAIL;
            }
        }
    }

    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
    })
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @HookCaller(value = "start")
    public static void startHandlerThread(HandlerThread hThread) {
        // ThreadHooker gets the first chance to start the thread; only when it reports failure
        // does the call fall through to startThread.
        boolean isSuccess = ThreadHooker.startHandlerThread(hThread);
        if (isSuccess) {
            return;
        }
        startThread(hThread);
    }

    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller(value = "start")
    public static void startThread(HandlerThread hThread) {
        // Same pattern for Thread.start. The fallback casts to VBHandlerThread, so it requires
        // that hThread is one; any other HandlerThread reaching it throws ClassCastException.
        boolean isSuccess = ThreadHooker.startThread(hThread);
        if (isSuccess) {
            return;
        }
        ((VBHandlerThread) hThread).superStart();
    }

    // Starts the underlying thread without going through the overridden start()
    private void superStart() {
        // Calling the superclass directly avoids re-entering this class's start(), which would
        // count, time and hook the thread a second time.
        super.start();
    }


    /**
     * Caches the private Looper(boolean) constructor and MessageQueue's dispose(), mPtr and
     * mBlocked so each instance can build and rewire a queue without repeated lookups. Throws if
     * any member is absent at runtime, which initGlobalForSmart records as INIT_FAIL.
     */
    @SuppressLint({"SoonBlockedPrivateApi", "DiscouragedPrivateApi"})
    private static void initReflect() throws NoSuchMethodException, NoSuchFieldException {
        looperConstructor = Looper.class.getDeclaredConstructor(boolean.class);
        looperConstructor.setAccessible(true);

        queueDisposeMethod = MessageQueue.class.getDeclaredMethod("dispose");
        queueDisposeMethod.setAccessible(true);

        queuePtrField = MessageQueue.class.getDeclaredField("mPtr");
        queuePtrField.setAccessible(true);

        queueBlockField = MessageQueue.class.getDeclaredField("mBlocked");
        queueBlockField.setAccessible(true);
    }

    /**
     * Recycled indexes are used first, then the next fresh one; returns -1 when both sources are
     * exhausted, which makes the constructor fall back to normal mode.
     */
    private static int obtainIndex() {
        synchronized (VBHandlerThread.class) {
            if (recycleIndexes.isEmpty()) {
                if (indexBound >= MAX_INDEX) {
                    return -1;
                }
                return indexBound++;
            } else {
                return recycleIndexes.remove();
            }
        }
    }

    @Keep
    public static void queueNativeWake(int index) {
        // Forwards a wake for the queue at this index to the shared scheduler, which is assigned
        // only during global smart setup.
        smartHandlerThread.queueNativeWake(index);
    }

    /**
     * Callers must return each index once; duplicates are not rejected and would be handed out
     * again.
     */
    public static void recycleIndex(int index) {
        synchronized (VBHandlerThread.class) {
            recycleIndexes.add(index);
        }
    }


    /**
     * Fixed at construction: true only if global setup succeeded and this instance's looper, queue
     * and index were set up.
     */
    private final boolean useSmart;
    private final int mPriority;
    /**
     * Identifies this queue to the shared scheduler and is also the value written into the queue's
     * mPtr field.
     */
    private int currentIndex;
    private MessageQueue messageQueue;
    private Looper myLooper;

    /**
     * Makes smart quit run only once and blocks exception-handler updates after quitting.
     */
    private volatile boolean isQuited = false;
    private volatile Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * Holds the time run started until onLooperPrepared converts it into the elapsed duration.
     */
    private long runDurationMs;

    public VBHandlerThread(@NonNull String name) {
        this(name, defaultWantSmart);
    }

    public VBHandlerThread(@NonNull String name, int priority) {
        this(name, priority, defaultWantSmart);
    }

    public VBHandlerThread(@NonNull String name, boolean wantSmart) {
        this(name, Process.THREAD_PRIORITY_DEFAULT, wantSmart);
    }

    public VBHandlerThread(@NonNull String name, int priority, boolean wantSmart) {
        super(name, priority);
        // Start time for the construction duration reported to SmartHandlerThreadWatcher in smart
        // mode.
        long start = SystemClock.uptimeMillis();
        this.mPriority = priority;
        if (wantSmart) {
            initGlobalForSmart();
            if (initGlobalState == INIT_SUCCESS) {
                useSmart = initLooperAndMessageQueue();
                // No thread of its own ever starts in smart mode, so the default handler is the
                // constructing thread's ThreadGroup, which implements UncaughtExceptionHandler.
                uncaughtExceptionHandler = HandlerThread.currentThread().getThreadGroup();
            } else {
                useSmart = false;
            }
        } else {
            useSmart = false;
        }

        // Smart instances report their construction time; normal ones only increment the object
        // count.
        if (useSmart) {
            SmartHandlerThreadWatcher.onConstructorFinished(SystemClock.uptimeMillis() - start);
        } else {
            HandlerThreadWatcher.OBJECT_COUNT.incrementAndGet();
        }
    }

    @SuppressLint("NewApi")
    private boolean initLooperAndMessageQueue() {
        try {
            // Checked before the new Looper exists: if the calling thread has no looper, the
            // freshly created queue has dispose() invoked on it.
            boolean needDispose = Looper.myLooper() == null;
            // Passing true creates a Looper whose queue is allowed to quit, which quit and
            // quitSafely need later.
            myLooper = looperConstructor.newInstance(true);
            messageQueue = myLooper.getQueue();
            if (needDispose) {
                queueDisposeMethod.invoke(messageQueue);
            }

            currentIndex = obtainIndex();
            // At -1 the queue stays unregistered and useSmart becomes false, so the instance
            // behaves as an ordinary HandlerThread.
            if (currentIndex == -1) {
                return false;
            }

            // Registers the queue with its priority, then mPtr carries the index in place of a
            // native pointer and mBlocked is forced true.
            smartHandlerThread.addMessageQueue(currentIndex, messageQueue, mPriority);
            queuePtrField.set(messageQueue, currentIndex);
            queueBlockField.set(messageQueue, true);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean smartQuit(boolean safely) {
        // Locking on the queue lets concurrent quit calls run shutdown once: the first returns
        // true, later ones false. The superclass quit methods go through the overridden getLooper,
        // so they act on myLooper.
        synchronized (messageQueue) {
            if (isQuited) {
                return false;
            }
            isQuited = true;

            smartHandlerThread.quitMessageQueue(currentIndex, safely);
            if (safely) {
                super.quitSafely();
            } else {
                super.quit();
            }
        }
        return true;
    }

    @Override
    public Looper getLooper() {
        if (useSmart) {
            return myLooper;
        } else {
            return super.getLooper();
        }
    }

    @Override
    public int getThreadId() {
        if (useSmart) {
            // No thread runs in smart mode, so there is no real tid; a fixed negative constant is
            // returned instead.
            return -10086;
        } else {
            return super.getThreadId();
        }
    }

    @Nullable
    @Override
    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        if (useSmart) {
            return this.uncaughtExceptionHandler;
        } else {
            return super.getUncaughtExceptionHandler();
        }
    }

    @Override
    public void onLooperPrepared() {
        // Only normal mode reaches the timing below.
        if (useSmart) {
            return;
        }
        // Converts the start time stored by run into elapsed ms, e.g. run at 5000 and prepared at
        // 5012 adds 12 to the total.
        runDurationMs = SystemClock.uptimeMillis() - runDurationMs;
        HandlerThreadWatcher.RUN_TOTAL_DURATION_MS.addAndGet(runDurationMs);
        // The printer receives Looper's per-message log lines for the watcher.
        getLooper().setMessageLogging(new HandlerThreadWatcher.WatcherPrinter());
    }

    @Override
    public boolean quit() {
        if (useSmart) {
            return smartQuit(false);
        } else {
            return super.quit();
        }
    }

    @Override
    public boolean quitSafely() {
        if (useSmart) {
            return smartQuit(true);
        } else {
            return super.quitSafely();
        }
    }

    @Override
    public void run() {
        // In smart mode there is no thread body because the shared scheduler services the queue.
        if (useSmart) {
            return;
        }
        // Stores the start time that onLooperPrepared turns into a duration.
        runDurationMs = SystemClock.uptimeMillis();
        super.run();
    }

    @Override
    public void setUncaughtExceptionHandler(@Nullable Thread.UncaughtExceptionHandler eh) {
        // In smart mode the handler is kept locally and also passed to the scheduler for this
        // index; after quitting, changes are ignored.
        if (useSmart) {
            if (isQuited) {
                return;
            }
            this.uncaughtExceptionHandler = eh;
            smartHandlerThread.setUncaughtExceptionHandlerForQueue(currentIndex, eh);
        } else {
            super.setUncaughtExceptionHandler(eh);
        }
    }

    @Override
    public synchronized void start() {
        // Smart instances never start a thread, so they are not counted or timed.
        if (useSmart) {
            return;
        }
        HandlerThreadWatcher.THREAD_COUNT.incrementAndGet();
        long start = SystemClock.uptimeMillis();
        //noinspection UnregisteredHandler
        startHandlerThread(this);
        HandlerThreadWatcher.START_TOTAL_DURATION_MS.addAndGet(SystemClock.uptimeMillis() - start);
    }

}

/*
 * Drives many registered MessageQueues from one looper thread, while their messages run on pool
 * threads from the thread service. A wake or a finished message posts an action message to
 * ActionHandler. The handler peeks at that queue's head through reflection and either schedules
 * itself for the head's due time or posts an async-handle message. That message hands a task to
 * execIOTask, which takes the queue's lock, applies the queue's priority, detaches and dispatches
 * one due message, then posts SEND_NEXT_MSG so the cycle repeats. Per-queue state lives in
 * queueInfoMap and is shared between the looper thread and pool threads.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.threadservice.service.VBHandlerThread;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VBSmartHandlerThread extends HandlerThread {
    public static final String NAME = "SmartHT";
    /**
     * Reflective handles on MessageQueue.mMessages (the list head), Message.next and
     * Message.recycleUnchecked, set once in initReflect; they let this class read and unlink
     * messages from queues that no looper of its own drains.
     */
    private Field mMessagesField;
    private Field nextField;
    private Method recycleUncheckedMethod;


    /**
     * Runs on this thread's looper and only schedules; no queued message is dispatched here. Each
     * action message carries the queue index in arg1.
     */
    public class ActionHandler extends Handler {
        public static final int NATIVE_WAKE_MSG = 1;
        public static final int SEND_NEXT_MSG = 5;
        public static final int ASYNC_HANDLE_MSG = 10;

        public ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // A wake and a post-dispatch continuation are handled the same way: re-check the
                // head of that queue.
                case NATIVE_WAKE_MSG:
                case SEND_NEXT_MSG:
                    nextMsgForQueueIndex(msg.arg1);
                    break;
                case ASYNC_HANDLE_MSG:
                    onAsyncHandlerMsg(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Volatile so the double-checked read in initAndGetInstance sees the fully started thread.
     */
    private static volatile VBSmartHandlerThread instance;
    /**
     * Keyed by queue index and touched from the looper thread, pool tasks and outside callers,
     * hence the concurrent map.
     */
    private final ConcurrentMap<Integer, QueueInfo> queueInfoMap = new ConcurrentHashMap<>(80);
    private Handler smartHandler;
    private final IVBThreadService threadService;

    private VBSmartHandlerThread() throws NoSuchMethodException, NoSuchFieldException {
        this(NAME, 0);
    }

    private VBSmartHandlerThread(@NonNull String name, int priority) throws NoSuchMethodException, NoSuchFieldException {
        super(name, priority);
        threadService = RAFT.get(IVBThreadService.class);
        initReflect();
    }

    /**
     * Starts the thread before publishing it, so every returned instance is running. If a
     * reflective lookup throws, instance stays null and the exception reaches the caller; the next
     * call tries again.
     */
    public static VBSmartHandlerThread initAndGetInstance() throws NoSuchMethodException, NoSuchFieldException {
        if (instance == null) {
            synchronized (VBSmartHandlerThread.class) {
                if (instance == null) {
                    VBSmartHandlerThread thread = new VBSmartHandlerThread();
                    INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartHandlerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(thread);
                    instance = thread;
                }
            }
        }
        return instance;
    }

    /**
     * Throws during construction if any of these private members is absent, so no thread is
     * created that cannot reach queue internals.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private void initReflect() throws NoSuchMethodException, NoSuchFieldException {
        recycleUncheckedMethod = Message.class.getDeclaredMethod("recycleUnchecked");
        recycleUncheckedMethod.setAccessible(true);

        mMessagesField = MessageQueue.class.getDeclaredField("mMessages");
        mMessagesField.setAccessible(true);
        nextField = Message.class.getDeclaredField("next");
        nextField.setAccessible(true);
    }


    /**
     * Decides when the next message of a queue should run. Example: a head due at 1500 with now at
     * 1000 posts ASYNC_HANDLE_MSG for uptime 1500 without setting isRunning; a head due at 900
     * with now at 1000 sets isRunning and posts it at once. An empty live queue waits for the next
     * queueNativeWake.
     */
    private void nextMsgForQueueIndex(int queueIndex) {
        final QueueInfo queueInfo = queueInfoMap.get(queueIndex);
        if (queueInfo == null) {
            Log.i(NAME, "On nextMsgForQueueIndex(), queueInfo is null, index:" + queueIndex);
            return;
        }

        MessageQueue queue = queueInfo.queue;
        if (queue == null) {
            Log.w(NAME, "On nextMsgForQueueIndex(), queue is null, index:" + queueIndex);
            return;
        }

        // Unlocked fast path; it is repeated under the queue monitor because a pool task may
        // change isRunning in between.
        if(queueInfo.isRunning) {
            return;
        }

        // Holding the queue's own monitor keeps the head read consistent with MessageQueue's
        // enqueue, which locks the same object.
        synchronized (queue) {
            if(queueInfo.isRunning) {
                return;
            }

            Message msg = null;
            try {
                msg = (Message) mMessagesField.get(queue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (msg != null) {
                long now = SystemClock.uptimeMillis();

                Message nativeMsg = Message.obtain();
                nativeMsg.what = ActionHandler.ASYNC_HANDLE_MSG;
                nativeMsg.arg1 = queueIndex;

                // getWhen is on the uptime clock, so it can be passed straight to
                // sendMessageAtTime.
                if(now < msg.getWhen()) {
                    smartHandler.sendMessageAtTime(nativeMsg, msg.getWhen());
                } else {
                    // Set before posting so further wakes for this queue return early until the
                    // pool task clears it in recoverAndUnlock.
                    queueInfo.isRunning = true;
                    smartHandler.sendMessage(nativeMsg);
                }
            } else {
                // A quit request only takes effect once the queue is found empty.
                if (queueInfo.isQuit) {
                    realQuitMessageQueue(queueIndex);
                }
            }
        }
    }

    /**
     * Each call builds a fresh task, so prevPriority and shouldChangePriority belong to one run.
     * The per-queue lock makes tasks for the same queue run one at a time, including extra timed
     * ones posted by repeated wakes before the head was due.
     */
    private void onAsyncHandlerMsg(final int queueIndex) {
        threadService.execIOTask(
                new Runnable() {
                    private int prevPriority;
                    private boolean shouldChangePriority = false;
                    @Override
                    public void run() {
                        // The queue may have been removed after quitting between posting and
                        // running.
                        QueueInfo info = queueInfoMap.get(queueIndex);
                        if(info == null) {
                            return;
                        }
                        SmartHandlerThreadWatcher.onThreadStart();

                        lockAndPrepare(info);
                        // If dispatch throws and the queue has no uncaught handler, the exception
                        // leaves run() after the finally block unlocks, calls onThreadFinished
                        // and posts SEND_NEXT_MSG for this queue.
                        try {
                            Message qMsg = null;
                            // Detach the head message from the queue if it is already due
                            synchronized (info.queue) {
                                long now = SystemClock.uptimeMillis();

                                final MessageQueue mQueue = info.queue;
                                qMsg = (Message) mMessagesField.get(mQueue);
                                // Only a due head is taken; if the head is still early or the
                                // queue is empty, qMsg becomes null and the finally block just
                                // posts SEND_NEXT_MSG to reschedule.
                                if (qMsg != null && qMsg.getWhen() <= now) {
                                    Message next = (Message) nextField.get(qMsg);
                                    // Clearing next unlinks the message before dispatch, and the
                                    // queue's list then starts at the following message.
                                    nextField.set(qMsg, null);
                                    mMessagesField.set(mQueue, next);
                                } else {
                                    qMsg = null;
                                }
                            }
                            if (qMsg != null) {
                                long dispatchStartTime = SystemClock.uptimeMillis();
                                // Reports queue latency: a message due at 1000 and started at 1030
                                // gives 30.
                                SmartHandlerThreadWatcher.onMsgStarted(dispatchStartTime - qMsg.getWhen());

                                try {
                                    qMsg.getTarget().dispatchMessage(qMsg);
                                } catch (Throwable e) {
                                    // With a handler set, the error is reported and the message is
                                    // still recycled below.
                                    if (info.uncaughtHandler != null) {
                                        info.uncaughtHandler.uncaughtException(Thread.currentThread(), e);
                                    } else {
                                        throw e;
                                    }
                                }

                                // Recycling only after dispatch returns, because the target may
                                // read the message while dispatchMessage runs.
                                recycleUncheckedMethod.invoke(qMsg);

                                long dispatchFinishTime = SystemClock.uptimeMillis();
                                SmartHandlerThreadWatcher.onMsgFinished(dispatchFinishTime - dispatchStartTime);
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        } finally {
                            recoverAndUnlock(info);
                            SmartHandlerThreadWatcher.onThreadFinished();

                            // Posted in every outcome, this keeps the queue moving by re-checking
                            // the next head on the looper thread.
                            sendActionMsg(ActionHandler.SEND_NEXT_MSG, queueIndex);
                        }
                    }

                    // Reads the pool thread's current priority by tid and changes it only when it
                    // differs from the queue's.
                    private void lockAndPrepare(@NonNull QueueInfo info) {
                        info.lock.lock();
                        prevPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
                        shouldChangePriority = prevPriority != info.priority;
                        if(shouldChangePriority) {
                            android.os.Process.setThreadPriority(info.priority);
                        }
                        info.isRunning = true;
                    }

                    // Restores the priority before unlocking, so later tasks on the reused pool
                    // thread do not keep this queue's priority.
                    private void recoverAndUnlock(@NonNull QueueInfo info) {
                        info.isRunning = false;
                        if(shouldChangePriority) {
                            android.os.Process.setThreadPriority(prevPriority);
                        }
                        info.lock.unlock();
                    }
                }
        );
    }

    /**
     * Double-checked creation; HandlerThread.getLooper waits until the looper exists, so this can
     * run from any thread after start. nextMsgForQueueIndex skips this call because it only runs
     * inside the handler.
     */
    private void prepareHandler() {
        if (smartHandler == null) {
            synchronized (this) {
                if (smartHandler == null) {
                    smartHandler = new ActionHandler(getLooper());
                }
            }
        }
    }

    /**
     * Removing the entry makes later action messages for the index find no QueueInfo; the index is
     * then handed to VBHandlerThread.recycleIndex.
     */
    private void realQuitMessageQueue(int queueIndex) {
        queueInfoMap.remove(queueIndex);
        VBHandlerThread.recycleIndex(queueIndex);
    }

    private void sendActionMsg(int what, int queueIndex) {
        prepareHandler();
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = queueIndex;
        smartHandler.sendMessage(msg);
    }

    /**
     * Replaces any entry already registered under the same index. Nothing is scheduled here;
     * dispatch begins with a wake.
     */
    public void addMessageQueue(int queueIndex, MessageQueue queue, int priority) {
        queueInfoMap.put(queueIndex, new QueueInfo(queue, priority));
    }

    /**
     * Creates the handler on this thread as soon as its looper is ready.
     */
    @Override
    public void onLooperPrepared() {
        prepareHandler();
    }

    /**
     * Starts the singleton: tries ThreadHooker.startHandlerThread first and falls back to the
     * plain-thread path when it returns false.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF,
            value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartHandlerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(VBSmartHandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartHandlerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    /**
     * Second fallback: ThreadHooker.startThread, then Thread.start if that also returns false.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF,
            value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_threadservice_impl_VBSmartHandlerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(VBSmartHandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * Call after a queue gains a message; the head check runs later on this thread.
     */
    public void queueNativeWake(int queueIndex) {
        sendActionMsg(ActionHandler.NATIVE_WAKE_MSG, queueIndex);
    }

    /**
     * Only marks the queue; removal happens in nextMsgForQueueIndex once the queue is found empty.
     */
    public void quitMessageQueue(int queueIndex, boolean immediately) {
        QueueInfo queueInfo = queueInfoMap.get(queueIndex);
        if (queueInfo == null) {
            return;
        }
        queueInfo.isQuit = true;
    }

    /**
     * Unknown indices are ignored. Pool tasks read this handler when a dispatch throws.
     */
    public void setUncaughtExceptionHandlerForQueue(int queueIndex, Thread.UncaughtExceptionHandler handler) {
        QueueInfo info = queueInfoMap.get(queueIndex);
        if (info == null) {
            return;
        }
        info.uncaughtHandler = handler;
    }
}

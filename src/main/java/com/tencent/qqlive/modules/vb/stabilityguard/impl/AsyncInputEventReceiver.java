/*
 * Runs input event dispatch for android.view.InputEventReceiver through a worker thread and the
 * main looper. The static @Keep callbacks take native receiver pointers. They wrap each event in
 * an Event subclass and post it as an asynchronous message to the main looper, where mainHandler
 * calls the receiver's private dispatch methods by reflection. A dedicated high-priority
 * HandlerThread runs the native finish, dispose and batched-consume calls. Each dispatched
 * sequence number is recorded per receiver pointer, so one not finished within INPUT_EVENT_TIMEOUT
 * is answered early as handled. startHook must succeed before any callback runs, because it
 * resolves the reflected methods and creates handler.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.util.Log;
import android.view.InputEvent;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class AsyncInputEventReceiver {
    private static final String TAG = "AsyncInputEventReceiver";
    /**
     * 未回复的InputEvent在此时间后由HandlerThread提前回复
     */
    private static final long INPUT_EVENT_TIMEOUT = 1000 * 4;
    /**
     * 分发InputEvent后，超过此时间未finish则关闭提前回复
     */
    private static final long INPUT_EVENT_PRE_REPLY_DISABLE_TIMEOUT = 1000 * 15;
    /**
     * Set by onConsumeBatchedInputEvents on a thread other than the handler thread while it waits.
     * While it is non-null with a count above zero, onDispatchInputEvent hands the event over
     * through inputEventDataFromConsume instead of posting it, and counts the latch down.
     */
    private static CountDownLatch consumeLatch;
    /**
     * Maps each native receiver pointer to its receiver object. Entries are added in
     * onInputEventReceiverInit and removed on dispose, and membership here gates both main-thread
     * dispatch and native finish calls.
     */
    private static final Map<Long, Object> ptr2ReceiverMap = new ConcurrentHashMap<>();
    /**
     * Holds, per receiver pointer, the sequence numbers that were dispatched and not yet answered.
     * Every read and write synchronizes on this map itself, because the lists are plain ArrayLists
     * touched from several threads.
     */
    private static final Map<Long, List<Integer>> ptr2InputEventMap = new ConcurrentHashMap<>();
    /**
     * When false, scheduleFinishInputEvent posts no early reply. disablePreReplyRunnable clears it
     * and onFinishInputEvent sets it again.
     */
    private static boolean isInputEventPreReplyEnable = true;
    /**
     * Stays null until startHook first runs, then caches the outcome so that reflection, the
     * native hook and thread creation happen at most once.
     */
    private static Boolean hookResult = null;
    /**
     * Resolved in startHook; it takes a third displayId argument only on O_MR1 and P.
     */
    private static Method dispatchMethod;
    private static Method dispatchBatchedEventMethod;
    /**
     * Only resolved on R and later, so focus events are only dispatchable there.
     */
    private static Method onFocusMethod;
    /**
     * A copy-on-write list, so listeners can be added and removed from any thread; addIfAbsent
     * keeps each listener at most once.
     */
    private static final CopyOnWriteArrayList<InputEventTimeoutListener> timeoutListeners = new CopyOnWriteArrayList<>();

    /**
     * Posted on handler for every dispatched event, and all pending copies are removed at once by
     * onFinishInputEvent. It therefore only fires if 15 s pass after a dispatch with no finish in
     * between; after that, later events get no early reply until the next finish arrives.
     */
    private static final Runnable disablePreReplyRunnable = new Runnable() {
        @Override
        public void run() {
            isInputEventPreReplyEnable = false;
        }
    };
    private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        // Drops the event if its receiver was disposed after the message was posted; this is a
        // linear scan of the map values. Reflection failures are logged and not rethrown, so one
        // bad event does not break the main looper.
        private void handleDispatchEvent(Event event) {
            if (!ptr2ReceiverMap.containsValue(event.receiver)) {
                return;
            }
            try {
                if (event instanceof InputEventData) {
                    InputEventData inputEventData = ((InputEventData) event);
                    // Matches the three-argument lookup in startHook for these two API levels.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                        dispatchMethod.invoke(inputEventData.receiver, inputEventData.seq, inputEventData.event, inputEventData.displayId);
                    }else{
                        dispatchMethod.invoke(inputEventData.receiver, inputEventData.seq, inputEventData.event);
                    }
                } else if (event instanceof FocusEventData) {
                    FocusEventData focusEventData = ((FocusEventData) event);
                    onFocusMethod.invoke(((FocusEventData) event).receiver, focusEventData.hasFocus, focusEventData.isTouchMode);
                } else if (event instanceof BatchedInputEvenData) {
                    BatchedInputEvenData batchedInputEvenData = ((BatchedInputEvenData) event);
                    // From R on, the pending callback takes the input source as an argument.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        dispatchBatchedEventMethod.invoke(batchedInputEvenData.receiver, batchedInputEvenData.source);
                    } else {
                        dispatchBatchedEventMethod.invoke(batchedInputEvenData.receiver);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The message type is chosen by the class of obj, not by what; messages without an
            // Event fall back to the default handling.
            if (msg.obj instanceof Event) {
                handleDispatchEvent(((Event) msg.obj));
            } else {
                super.handleMessage(msg);
            }
        }
    };
    /**
     * A handoff slot, written under lock by onDispatchInputEvent and read by the consuming thread
     * after its latch opens.
     */
    private static InputEventData inputEventDataFromConsume;

    public static class InputEventData extends Event {
        public Object event;
        public int seq;
        public int displayId;

        private InputEventData() {
            super();
        }
    }

    public static class FocusEventData extends Event {
        public boolean hasFocus;
        public boolean isTouchMode;

        private FocusEventData() {
            super();
        }
    }

    public static class BatchedInputEvenData extends Event {
        public int source;

        private BatchedInputEvenData() {
            super();
        }
    }

    /**
     * Base class carrying the target receiver. The private constructors mean only this class
     * creates instances.
     */
    public static class Event {
        public Object receiver;

        private Event() {
        }
    }

    private static native void nativeStart(MessageQueue queue);

    private static native void nativeStop();

    private static native void nativeDispose(long ptr);

    private static native boolean nativeHook();

    private static native void nativeFinishInputEvent(long ptr, int seq, boolean handled);

    private static native boolean nativeConsumeBatchedInputEvents(long ptr, long frameTimeNanos);

    /**
     * Checks under the map lock whether seq is still waiting for a reply on ptr.
     */
    private static boolean containsSeq(long ptr, int seq) {
        synchronized (ptr2InputEventMap) {
            List<Integer> seqs = ptr2InputEventMap.get(ptr);
            return seqs != null && seqs.contains(seq);
        }
    }

    private static void realFinishInputEvent(long ptr, int seq, boolean handled) {
        synchronized (ptr2InputEventMap) {
            List<Integer> seqs = ptr2InputEventMap.get(ptr);
            // 当这个InputEvent正常结束,或者这个InputEvent从来就不存在,都不再回复
            // 当InputEventReceiver已经dispose,也不再回复
            if (seqs != null && seqs.remove((Integer) seq) && ptr2ReceiverMap.containsKey(ptr)) {
                nativeFinishInputEvent(ptr, seq, handled);
            }
        }
    }

    /**
     * Matches by identity and returns -1 for an unregistered receiver, in which case its sequence
     * numbers are tracked under key -1.
     */
    private static long getReceiverPtrFromReceiver(Object receiver) {
        long ptr = -1;
        for (Map.Entry<Long, Object> entry : ptr2ReceiverMap.entrySet()) {
            if (entry.getValue() == receiver) {
                ptr = entry.getKey();
                break;
            }
        }
        return ptr;
    }

    /**
     * Blocks the caller until the runnable has run on the handler thread. The finally block
     * releases the caller even if the runnable throws, and an interrupt ends the wait early. It
     * must not be called on the handler thread itself, since the posted task could not run while
     * that thread waits.
     */
    private static void runInHandlerThreadSync(Runnable runnable) {
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
        }
    }

    @Keep
    @SuppressLint("NewApi")
    public static void onReceiveFocusEvent(Object receiver, boolean hasFocus, boolean isTouchMode) {
        FocusEventData focusEventData = new FocusEventData();
        focusEventData.receiver = receiver;
        focusEventData.hasFocus = hasFocus;
        focusEventData.isTouchMode = isTouchMode;
        // What is set to 1 but not checked; handleMessage dispatches on the type of obj.
        Message message = mainHandler.obtainMessage(1);
        message.obj = focusEventData;
        message.setAsynchronous(true);
        mainHandler.sendMessage(message);
    }

    @Keep
    @SuppressLint("NewApi")
    public static void onBatchedInputEventPending(Object receiver, int source) {
        BatchedInputEvenData batchedInputEvenData = new BatchedInputEvenData();
        batchedInputEvenData.receiver = receiver;
        batchedInputEvenData.source = source;
        Message message = mainHandler.obtainMessage(1);
        message.obj = batchedInputEvenData;
        // 防止被SYNC_INPUT_BARRIER屏障，导致优先级过低
        message.setAsynchronous(true);
        mainHandler.sendMessage(message);
    }

    @Keep
    @SuppressLint("NewApi")
    public static void onDispatchInputEvent(Object receiver, int seq, InputEvent event, int displayId) {
        // Tracking starts before posting, so the 4 s timeout counts from receipt rather than from
        // main-thread dispatch.
        scheduleFinishInputEvent(getReceiverPtrFromReceiver(receiver), seq);
        InputEventData inputEventData = new InputEventData();
        inputEventData.receiver = receiver;
        inputEventData.event = event;
        inputEventData.seq = seq;
        inputEventData.displayId = displayId;

        // The lock makes the latch check and the handoff atomic with respect to the clearing in
        // onConsumeBatchedInputEvents.
        synchronized (lock) {
            // An event arriving while another thread waits in onConsumeBatchedInputEvents goes to
            // that thread, which dispatches it itself, and its wait ends at once.
            if (consumeLatch != null && consumeLatch.getCount() > 0) {
                inputEventDataFromConsume = inputEventData;
                consumeLatch.countDown();
            } else {
                Message message = mainHandler.obtainMessage(1);
                message.obj = inputEventData;
                // 防止被SYNC_INPUT_BARRIER屏障，导致优先级过低
                message.setAsynchronous(true);
                mainHandler.sendMessage(message);
            }
        }
    }

    private static final Object lock = new Object();

    @Keep
    public static boolean onConsumeBatchedInputEvents(long ptr, long frameTimeNanos) {
        // On the handler thread the native call runs directly, because posting to that thread and
        // waiting would never complete.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            return nativeConsumeBatchedInputEvents(ptr, frameTimeNanos);
        }
        final CountDownLatch latch = new CountDownLatch(1);
        consumeLatch = latch;
        AtomicBoolean result = new AtomicBoolean();
        handler.post(() -> {
            result.set(nativeConsumeBatchedInputEvents(ptr, frameTimeNanos));
            latch.countDown();
        });

        try {
            // Returns when either the posted consume task or a dispatch handoff counts the latch
            // down, whichever comes first.
            consumeLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Dispatches the handed-over event on this thread, using the same API-level split as
        // mainHandler.
        if (inputEventDataFromConsume != null) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    dispatchMethod.invoke(inputEventDataFromConsume.receiver, inputEventDataFromConsume.seq, inputEventDataFromConsume.event, inputEventDataFromConsume.displayId);
                } else {
                    dispatchMethod.invoke(inputEventDataFromConsume.receiver, inputEventDataFromConsume.seq, inputEventDataFromConsume.event);
                }
            } catch (Exception e) {
                Log.e(TAG, "invoke failed", e);
            }
        }
        // Clearing under lock means the next dispatch is posted to the main looper again.
        synchronized (lock) {
            consumeLatch = null;
            inputEventDataFromConsume = null;
        }

        return result.get();
    }

    @Keep
    public static void onFinishInputEvent(long ptr, int seq, boolean handled) {
        // A finish shows that dispatch is progressing, so every pending disable is cancelled and
        // early replies are turned back on.
        handler.removeCallbacks(disablePreReplyRunnable);
        isInputEventPreReplyEnable = true;
        // 在HandlerThread线程中回复，并等待其完成
        runInHandlerThreadSync(() -> realFinishInputEvent(ptr, seq, handled));
    }

    @Keep
    public static void onInputEventReceiverDispose(long ptr) {
        // Unregistering first stops main-thread dispatch and native finish calls for this pointer
        // before the native side is disposed.
        ptr2ReceiverMap.remove(ptr);
        runInHandlerThreadSync(() -> nativeDispose(ptr));
    }


    @Keep
    public static void onInputEventReceiverInit(WeakReference<?> receiver, long ptr) {
        // The referent must still be reachable, because ConcurrentHashMap rejects null values.
        ptr2ReceiverMap.put(ptr, receiver.get());
    }

    private static void scheduleFinishInputEvent(long ptr, int seq) {
        synchronized (ptr2InputEventMap) {
            List<Integer> seqs = ptr2InputEventMap.get(ptr);
            if (seqs == null) {
                seqs = new ArrayList<>();
                ptr2InputEventMap.put(ptr, seqs);
            }
            // Duplicates are kept. Each add matches one remove in realFinishInputEvent.
            seqs.add(seq);
        }

        if (isInputEventPreReplyEnable) {
            // The early reply always reports handled=true. It does nothing if the event was
            // already finished.
            handler.postDelayed(() -> {
                realFinishInputEvent(ptr, seq, true);
            }, INPUT_EVENT_TIMEOUT);
        }
        // Re-arms the disable on every dispatch, measured from this event.
        handler.postDelayed(disablePreReplyRunnable, INPUT_EVENT_PRE_REPLY_DISABLE_TIMEOUT);
    }

    @SuppressLint("NewApi")
    public synchronized static boolean startHook() {
        if (!StabilityGuardJniBridge.isSoLoadSuccessful()) {
            return false;
        }
        if (hookResult == null) {
            try {
                Class inputEventReceiverClass = Class.forName("android.view.InputEventReceiver");
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    dispatchMethod = inputEventReceiverClass.getDeclaredMethod("dispatchInputEvent", int.class, InputEvent.class, int.class);
                } else {
                    dispatchMethod = inputEventReceiverClass.getDeclaredMethod("dispatchInputEvent", int.class, InputEvent.class);
                }

                dispatchMethod.setAccessible(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dispatchBatchedEventMethod = inputEventReceiverClass.getDeclaredMethod("onBatchedInputEventPending", int.class);
                } else {
                    dispatchBatchedEventMethod = inputEventReceiverClass.getDeclaredMethod("dispatchBatchedInputEventPending");
                }
                dispatchBatchedEventMethod.setAccessible(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    onFocusMethod = inputEventReceiverClass.getDeclaredMethod("onFocusEvent", boolean.class, boolean.class);
                    onFocusMethod.setAccessible(true);
                }

                hookResult = true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to init reflection of InputEventReceiver");
                hookResult = false;
            }

            if (hookResult) {
                hookResult = nativeHook();
            }
            if (hookResult) {
                HandlerThread handlerThread = new HandlerThread("AsyncInputReceiver");
                INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_stabilityguard_impl_AsyncInputEventReceiver_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(handlerThread);
                // getLooper blocks until the new thread has prepared its looper.
                handler = new Handler(handlerThread.getLooper());
                // 将HandlerThread提升到最高优先级
                handler.post(() -> Process.setThreadPriority(-20));
            }
        }
        if (handler != null) {
            nativeStart(handler.getLooper().getQueue());
        }
        return hookResult;
    }

    /**
     * Does nothing if handler was never created. handler and hookResult are kept, so a later
     * startHook restarts native processing without redoing reflection.
     */
    public synchronized static void stopHook() {
        if (handler != null) {
            nativeStop();
        }
    }

    /**
     * Created once by startHook. Every method that posts to it needs a successful startHook first.
     */
    private static Handler handler;

    @HookCaller("start")
    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    @Skip({
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_stabilityguard_impl_AsyncInputEventReceiver_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread handlerThread) {
        // Falls back to a plain start() when ThreadHooker.startThread returns false.
        if (!ThreadHooker.startThread(handlerThread)) {
            handlerThread.start();
        }
    }

    public static void addInputEventTimeoutListener(InputEventTimeoutListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            timeoutListeners.addIfAbsent(listener);
        }
    }

    public static void removeInputEventTimeoutListener(InputEventTimeoutListener listener) {
        if (listener != null) {
            timeoutListeners.remove(listener);
        }
    }

    /**
     * Callback contract for listeners registered through addInputEventTimeoutListener.
     */
    public interface InputEventTimeoutListener {
        void onInputEventTimeout();
    }
}

/*
 * Watches how long each message on a target looper takes to dispatch. startMonitor starts a worker
 * thread and installs a printer on the looper. Each line starting with ">" opens a recorder entry
 * and schedules a timeout check on the worker, and any other line closes the entry. If the same
 * entry is still running when the check fires, GrabStackTraceTask samples the looper thread's
 * stack again and again, with growing delays, until the entry changes. Times come from
 * System.nanoTime: microseconds from the printer, milliseconds for scheduling.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.export.MessageMonitorConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.VBHandlerThread;

public class MessageMonitor {

    private static final String TAG = "MessageMonitorThread";
    private final Looper targetLooper;
    /**
     * A default config is used until setMonitorConfig or the two-argument constructor supplies
     * one.
     */
    private MessageMonitorConfig monitorConfig = new MessageMonitorConfig();

    private final MessageRecorder messageRecorder = new MessageRecorder();

    private final CheckMessageTimeOutTask checkMessageTimeOutTask = new CheckMessageTimeOutTask();
    private final GrabStackTraceTask grabStackTraceTask = new GrabStackTraceTask();

    private final HandlerThread handlerThread = new VBHandlerThread("MessageMonitorThread");

    private Handler workerHandler;
    private boolean isStarted = false;

    public MessageMonitor(Looper looper) {
        this.targetLooper = looper;
    }

    /**
     * Target and deadline move to every new message, but a check is posted only when none is
     * pending (scheduledTime 0). Example: with a 200 ms limit, a message at 1000 posts a check; a
     * message at 1050 moves the deadline to 1250; the check that fires at 1200 reposts itself for
     * 50 ms.
     */
    private void scheduleTimeoutCheck(long id, long systemTimeInMills) {
        this.checkMessageTimeOutTask.targetId = id;
        this.checkMessageTimeOutTask.when = (systemTimeInMills + this.monitorConfig.msgExeLimit);
        if (this.checkMessageTimeOutTask.scheduledTime == 0L) {
            this.checkMessageTimeOutTask.scheduledTime = systemTimeInMills;
            this.workerHandler.removeCallbacks(this.checkMessageTimeOutTask);
            this.workerHandler.postDelayed(this.checkMessageTimeOutTask, this.monitorConfig.msgExeLimit);
        }
    }

    public AnrMessageInfo dumpAnrMessageInfo(long startTime) {
        return messageRecorder.dumpAnrMessageInfo(startTime, monitorConfig.onlyIncludeContinuesStack);
    }

    public boolean isEnable() {
        return monitorConfig.enableMonitor;
    }

    public void processMessage(String messageString, long systemTimeInMicros) {
        // Looper prints a line starting ">>>>> Dispatching" before each message and "<<<<<
        // Finished" after it.
        if (messageString.charAt(0) == '>') {
            // The recorder takes microseconds; scheduling is in milliseconds.
            scheduleTimeoutCheck(this.messageRecorder.onNewEntity(messageString, systemTimeInMicros), systemTimeInMicros / 1000L);
        } else {
            messageRecorder.onEntityFinish(systemTimeInMicros);
        }
    }

    public void setMonitorConfig(MessageMonitorConfig innerAnrConfig) {
        this.monitorConfig = innerAnrConfig;
        this.messageRecorder.setMsgKeepTime(innerAnrConfig.msgMonitorTimeLimit);
    }

    public void startMonitor() {
        // Only the first call starts the thread and installs the printer; later calls return here.
        synchronized (this) {
            if (this.isStarted) {
                return;
            }
            this.isStarted = true;
        }
        SGLogger.i(TAG, "message monitor start");


        // When a ThreadHooker helper returns false, the next way of starting is tried, ending with
        // a plain start.
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            if (!ThreadHooker.startThread(handlerThread)) {
                handlerThread.start();
            }
        }

        handlerThread.setUncaughtExceptionHandler((t, e) -> {
            SGLogger.e(TAG, e, "main msg monitor exit unexpected");
        });

        // HandlerThread.getLooper waits until the thread's looper exists. The handler must be
        // ready before the printer is installed, since the first dispatched message calls
        // scheduleTimeoutCheck, which posts through it.
        this.workerHandler = new Handler(this.handlerThread.getLooper());

        // Installed last, so messages are only reported once the worker and its handler are in
        // place.
        new MessageMonitorPrinter(this).replaceLooperPrinter(this.targetLooper);
    }

    public MessageMonitor(Looper looper, MessageMonitorConfig paramInnerAnrConfig) {
        this.targetLooper = looper;
        this.monitorConfig = paramInnerAnrConfig;
        this.messageRecorder.setMsgKeepTime(paramInnerAnrConfig.msgMonitorTimeLimit);
    }

    public class GrabStackTraceTask implements Runnable {
        private long delay = 0L;
        private long delayStep = monitorConfig.stackTraceTimeIncStep;
        private long targetId = -1L;

        private GrabStackTraceTask() {
        }

        /**
         * Example with a step of 100: delays of 100, 200, … up to 1000 ms, then 1000 every time
         * after.
         */
        private long calNextDelayTime() {
            this.delay = Math.min(this.delay + this.delayStep, 1000L);
            return this.delay;
        }

        public void resetDelayTime() {
            this.delay = 0L;
        }

        @Override
        public void run() {
            long id = messageRecorder.getCurrentEntityId();
            // Sampling stops once the looper has moved on to another message.
            if (id != this.targetId) {
                return;
            }
            String stackTrace = StackTraceUtils.getStackTrace(targetLooper.getThread());
            // Posts the next sample before recording this one, so it keeps going while the same
            // message runs.
            workerHandler.postDelayed(this, calNextDelayTime());
            messageRecorder.recordStack(stackTrace, id);
        }

        public void setTargetId(long id) {
            this.targetId = id;
        }
    }

    //检查消息执行超时
    public class CheckMessageTimeOutTask implements Runnable {
        private long targetId = -1L;
        /**
         * Written on the looper thread by scheduleTimeoutCheck and read on the worker thread in
         * run.
         */
        private volatile long when;
        private volatile long scheduledTime = 0L;

        private CheckMessageTimeOutTask() {
        }

        @Override
        public void run() {
            long systemTimeInMills = System.nanoTime() / 1000000L;
            // A check that fires before the latest deadline reposts itself for the time that
            // remains.
            if (systemTimeInMills < this.when) {
                workerHandler.postDelayed(this, this.when - systemTimeInMills);
                return;
            }
            long id = messageRecorder.getCurrentEntityId();
            if (id != this.targetId) {
                // Clearing this lets the next message post a fresh check.
                this.scheduledTime = 0L;
                return;
            }
            // The message has outlived its limit: reset the delay and take the first sample at
            // once.
            grabStackTraceTask.setTargetId(this.targetId);
            grabStackTraceTask.resetDelayTime();
            grabStackTraceTask.run();
            this.scheduledTime = 0L;
        }
    }
}

/*
 * Times the main thread's idle phases by replacing the main MessageQueue's private idle-handler
 * list with a list subclass whose elements all wrap the real handlers. hack swaps that list in on
 * the main thread, and unhack puts back a plain list of the unwrapped handlers; both do the swap
 * while holding the queue's lock. The list's toArray marks the start of an idle round and records
 * how many handlers are pending. Each wrapper counts itself down as it runs, and the round is
 * reported as ended when the count reaches zero or when a handler is deferred. All of this state
 * is static, so one hook serves the whole process.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.methodmonitor.MethodMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Description: IdleHandler hack类
 */


public class IdleHandlerHacker {
    /**
     * Non-null exactly while the hook is installed, and doubles as the installed flag for hack and
     * unhack.
     */
    private static IdleHandlerListProxy proxy;
    /**
     * Set from the list size when an idle round starts and decremented after each handler runs;
     * three handlers give 3, 2, 1, 0, and the end is reported on reaching 0.
     */
    private static int pendingIdleHandlerCount = 0; // idleHandler待消费数量
    /**
     * Options of the active hook, read by every wrapper on each run.
     */
    private static Config currentConfig;

    private static final String FIELD_NAME_IDLE_HANDLER = "mIdleHandlers";
    private static final String METHOD_NAME_IDLE_HANDLER = "IdleHandler";

    private static final String TAG = "IdleHandlerHacker";

    /**
     * A null config is ignored. Off the main thread the work is posted to the main thread, so that
     * Looper.myQueue() there resolves to the main queue.
     */
    public static void hack(final Config config) {
        if (config == null) {
            return;
        }

        if (!LooperUtils.isMainLooper()) {
            LooperUtils.runOnMainThread(() -> {
                hackInMainThread(config);
            });
        } else {
            hackInMainThread(config);
        }
    }

    /**
     * Returns true at once if already hooked, so a second hack keeps the first config. Returns
     * false and leaves the queue untouched when the field cannot be read by reflection.
     */
    private static boolean hackInMainThread(Config config) {
        if (proxy != null) {
            return true;
        }

        MessageQueue mQueue = Looper.myQueue();
        ArrayList<MessageQueue.IdleHandler> mIdleHandlers = ReflectionUtils.getField(mQueue,
                FIELD_NAME_IDLE_HANDLER);

        if (mIdleHandlers == null) {
            return false;
        }

        proxy = new IdleHandlerListProxy();

        // Locking the queue matches the framework's own adding and removing of idle handlers, so
        // the list cannot change while it is copied and swapped.
        synchronized (Looper.myQueue()) {
            for (MessageQueue.IdleHandler mIdleHandler : mIdleHandlers) {
                if (mIdleHandler == null) {
                    continue;
                }

                if (mIdleHandler instanceof IdleHandlerProxy) {
                    proxy.add(mIdleHandler);
                } else {
                    IdleHandlerProxy idleHandlerProxy = new IdleHandlerProxy(mIdleHandler);
                    proxy.add((MessageQueue.IdleHandler) idleHandlerProxy);
                }
            }
            // From here on, addIdleHandler and removeIdleHandler on this queue go through the
            // proxy list's add and remove overrides.
            ReflectionUtils.setField(mQueue, FIELD_NAME_IDLE_HANDLER, proxy);
        }

        currentConfig = config;
        return true;
    }

    /**
     * 上报空闲开始
     */
    private static void onIdleBegin() {
        // Reset each round so that the first deferred handler of this round can report the end.
        hasBreakIdleHandler = false;
        if (currentConfig.report) {
            MethodMonitor.begin(METHOD_NAME_IDLE_HANDLER);
        }
    }

    /**
     * 上报空闲结束
     */
    private static void onIdleEnd() {
        if (currentConfig.report) {
            MethodMonitor.end(METHOD_NAME_IDLE_HANDLER);
        }
    }

    public static void unhack() {
        if (!LooperUtils.isMainLooper()) {
            LooperUtils.runOnMainThread(() -> {
                unhackInMainThread();
            });
        } else {
            unhackInMainThread();
        }
    }

    /**
     * Rebuilds a plain list with each wrapper replaced by its origin, so handlers added while
     * hooked survive the unhook unwrapped.
     */
    private static boolean unhackInMainThread() {
        if (proxy == null) {
            return true;
        }

        synchronized (Looper.myQueue()) {
            ArrayList<MessageQueue.IdleHandler> mIdleHandlers = new ArrayList<>();
            for (MessageQueue.IdleHandler mIdleHandler : proxy) {
                if (mIdleHandler == null) {
                    continue;
                }

                if (mIdleHandler instanceof IdleHandlerProxy) {
                    IdleHandlerProxy idleHandlerProxy = (IdleHandlerProxy) mIdleHandler;
                    mIdleHandlers.add(idleHandlerProxy.origin);
                } else {
                    mIdleHandlers.add(mIdleHandler);
                }
            }
            ReflectionUtils.setField(Looper.myQueue(), FIELD_NAME_IDLE_HANDLER, mIdleHandlers);
        }

        proxy = null;
        currentConfig = null;

        return true;
    }

    /**
     * True once the current round's end has been reported because a handler was deferred, so later
     * deferred handlers in the same round do not report it again.
     */
    private static boolean hasBreakIdleHandler = false;

    /**
     * report times each whole idle round, split defers handlers while a message is due, and
     * reportPer times each handler separately under its own name.
     */
    public static class Config {
        private boolean report;
        private boolean split;
        private boolean reportPer;

        public Config(boolean report, boolean split, boolean reportPer) {
            this.report = report;
            this.split = split;
            this.reportPer = reportPer;
        }

        public static Config obtain(boolean report, boolean split, boolean reportPer) {
            return new Config(report, split, reportPer);
        }
    }

    public static class IdleHandlerListProxy extends ArrayList<MessageQueue.IdleHandler> {

        private IdleHandlerListProxy() {
        }

        @NonNull
        @Override
        public <T> T[] toArray(@NonNull T[] a) {
            // The queue copies its idle-handler list through toArray at the start of each idle
            // pass, so this is where a round begins; an empty list starts no round.
            pendingIdleHandlerCount = this.size();
            if (pendingIdleHandlerCount > 0) {
                onIdleBegin();
            }
            return super.toArray(a);
        }

        @Override
        public boolean add(MessageQueue.IdleHandler mIdleHandler) {
            // Wraps every plain handler, so each stored element is an IdleHandlerProxy and is run
            // through the wrapper's queueIdle.
            if (mIdleHandler instanceof IdleHandlerProxy) {
                return super.add(mIdleHandler);
            } else {
                return super.add(new IdleHandlerProxy(mIdleHandler));
            }
        }

        @Override
        public boolean remove(Object o) {
            // Stored elements are wrapped, so a plain handler is matched through a proxy of it.
            if (o instanceof MessageQueue.IdleHandler && !(o instanceof IdleHandlerProxy)) {
                return super.remove(new IdleHandlerProxy((MessageQueue.IdleHandler) o));
            }
            return super.remove(o);
        }

    }


    public static class IdleHandlerProxy implements MessageQueue.IdleHandler {
        private MessageQueue.IdleHandler origin;

        private String reportName;

        public IdleHandlerProxy(MessageQueue.IdleHandler origin) {
            this.origin = origin;

            // Per-handler metric name; a handler of class pkg.Foo is timed as IdleHandler_pkg.Foo.
            reportName = METHOD_NAME_IDLE_HANDLER + "_" + this.origin.getClass().getName();
        }

        /**
         * Mirrors MessageQueue.isIdle for releases before M by reading the head message and its
         * due time through reflection. At uptime 1000, a head message due at 1200 means idle and
         * one due at 900 means not idle. Missing fields count as idle, so no handler is deferred
         * when reflection fails.
         */
        private boolean isIdleBeforeM() {
            boolean ret = true;
            synchronized (Looper.myQueue()) {
                Message mMessages = ReflectionUtils.getField(Looper.myQueue(),
                        "mMessages");
                if (mMessages == null) {
                    return true;
                }
                Long mMsgWhen = ReflectionUtils.getField(mMessages, "when");
                if (mMsgWhen == null) {
                    return true;
                }

                ret = SystemClock.uptimeMillis() < mMsgWhen;
            }

            return ret;
        }

        /**
         * 判断IdleHandler是否需要拆分
         *
         * @return 是否需要拆分队列
         */
        private boolean needSplitIdleHandlers() {
            // True only when splitting is enabled and a message is already due, in which case the
            // handler waits rather than delaying that message.
            if (!currentConfig.split) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return !Looper.myQueue().isIdle();
            } else { // before M
                return !isIdleBeforeM();
            }
        }


        /**
         * 单个Handler执行开始上报
         */
        private void onPerIdleHandlerBegin() {
            if (currentConfig.reportPer && !TextUtils.isEmpty(reportName)) {
                MethodMonitor.begin(reportName);
            }
        }

        /**
         * 单个Handler执行结束上报
         */
        private void onPerIdleHandlerEnd() {
            if (currentConfig.reportPer && !TextUtils.isEmpty(reportName)) {
                MethodMonitor.end(reportName);
            }
        }

        /**
         * Equality and hash follow the wrapped handler, so two wrappers of one handler are equal;
         * the list's remove relies on this to find the stored wrapper.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            IdleHandlerProxy that = (IdleHandlerProxy) o;
            return Objects.equals(origin, that.origin);
        }

        @Override
        public int hashCode() {
            return Objects.hash(origin);
        }

        @Override
        public boolean queueIdle() {
            // The queue uses the returned keep to decide whether to retain this handler after the
            // run; false removes it.
            boolean keep;
            boolean isMsgIdle = false;

            if (origin == null) {
                return false;
            }

            // A deferred handler returns true so it stays registered and runs in a later idle
            // round, and it is not counted down.
            if (needSplitIdleHandlers()) {
                keep = true;
                isMsgIdle = true;
            } else {
                onPerIdleHandlerBegin();
                keep = origin.queueIdle();
                onPerIdleHandlerEnd();

                if (pendingIdleHandlerCount > 0) {
                    pendingIdleHandlerCount--;
                }
            }

            // The round ends on the last counted handler, or on the first deferred one of the
            // round. With a count of 2 and no deferral, the first run leaves 1 and reports
            // nothing, and the second leaves 0 and reports the end.
            if (pendingIdleHandlerCount <= 0 || (!hasBreakIdleHandler && isMsgIdle)) {
                hasBreakIdleHandler = true;
                onIdleEnd();
            }
            return keep;
        }
    }
}

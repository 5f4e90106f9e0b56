/*
 * Provides setTimeout and clearTimeout on an Android Handler bound to the script runtime's looper.
 * InternalTimer is created lazily and tracks pending tasks by integer id in a SparseArray. Each
 * task holds twins of the function and receiver and frees them when it runs, is cleared, or the
 * timer is released. Module release tears down the base first, then cancels and frees every
 * pending task.
 */
package com.tencent.vectorlayout.script.modules;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

public class TimerModule extends AbsScriptModule {

    private static final String TAG = "TimerModule";

    /**
     * Stays null until the first setTimeout or clearTimeout call, and release skips it while it is
     * null.
     */
    private InternalTimer timer;

    public TimerModule(EasyScript scriptEnv) {

        super(scriptEnv);

    }

    private InternalTimer getTimer() {

        if (timer == null) {

            timer = new InternalTimer(getScriptEnv().getRuntime().getLooper());

        }

        return timer;

    }

    @Override
    public void onApiRegister(ScriptValue api) {

        api.registerFunction("setTimeout", new JavaCallback() {
            @Override
            public Object invoke(ScriptValue receiver, ScriptValue args) {

                ScriptValue function = args.getScriptValue(0);

                int delay = args.getInteger(1);

                // The timer keeps its own twin of the function, so releasing the argument handle
                // right after scheduling does not affect the task.
                int taskId = getTimer().setTimeout(receiver, function, delay);

                function.release();

                return taskId;

            }
        });

        api.registerFunction("clearTimeout", new JavaCallback() {
            @Override
            public Object invoke(ScriptValue receiver, ScriptValue args) {

                int taskId = args.getInteger(0);

                getTimer().clearTimeout(taskId);

                return null;

            }
        });

    }

    @Override
    public void release() {

        super.release();

        if (timer != null) {

            timer.release();

        }

    }

    public static class InternalTimer {

        private int taskId;

        public interface TimerRunnable extends Runnable {

            void release();

        }

        private final Handler domHandler;

        private final SparseArray<TimerRunnable> tasks = new SparseArray<>();

        /**
         * Ids start at 1 and increase by one. After Integer.MAX_VALUE the increment wraps
         * negative, so the id resets to 0 and then continues 1, 2, and so on.
         */
        private int getNextTaskId() {

            taskId = (++taskId);

            if (taskId < 0) {

                taskId = 0;

            }

            return taskId;

        }

        /**
         * Unknown or already-fired ids are ignored, because run removes its own entry before
         * calling the function.
         */
        public void clearTimeout(int taskId) {

            TimerRunnable runnable = tasks.get(taskId);

            if (runnable != null) {

                domHandler.removeCallbacks(runnable);

                tasks.remove(taskId);

                runnable.release();

            }

        }

        public void release() {

            // Passing null drops every pending callback on this handler. Each tracked task then
            // frees its twins.
            domHandler.removeCallbacksAndMessages(null);

            for (int i = 0; i < tasks.size(); i++) {

                tasks.valueAt(i).release();

            }

            tasks.clear();

        }

        public int setTimeout(ScriptValue receiver, ScriptValue function, long delay) {

            final int taskId = getNextTaskId();

            final ScriptValue finalReceiver = receiver != null ? receiver.twin() : null;

            final ScriptValue finalFunction = function.twin();

            TimerRunnable runnable = new TimerRunnable() {

                @Override
                public void run() {

                    // Removed first, so a clearTimeout for this id during or after the call finds
                    // nothing and does not release a second time.
                    tasks.remove(taskId);

                    if (finalFunction.getContext().isReleased()) {

                        return;

                    }

                    try {

                        finalFunction.callVoid(finalReceiver);

                    } catch (Throwable e) {

                        // Script errors are logged and swallowed so they do not propagate out of
                        // the Handler callback. The finally block still frees the twins.
                        VLLogger.e(TAG, "", e);

                    } finally {

                        release();

                    }

                }

                @Override
                public void release() {

                    if (finalReceiver != null) {

                        finalReceiver.release();

                    }

                    finalFunction.release();

                }

            };

            tasks.put(taskId, runnable);

            domHandler.postDelayed(runnable, delay);

            return taskId;

        }

        private InternalTimer(Looper looper) {

            domHandler = new Handler(looper);

        }

    }

}

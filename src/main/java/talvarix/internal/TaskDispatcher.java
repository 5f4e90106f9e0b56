/*
 * Defines a contract for running Runnables on a Looper-backed Handler, with every post and remove
 * call carrying a tag, plus a plain holder for a task's type, flags, tag and delay.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

public interface TaskDispatcher {
    Looper getLooper();

    Handler createHandler(Looper looper);

    boolean post(Runnable task, String tag);

    boolean postDelayed(Runnable task, String tag);

    boolean postAtFront(Runnable task, String tag);

    boolean removeTask(Runnable task, String tag);

    /**
     * Plain data holder with no logic of its own; its fields start at 0 or null until set.
     */
    final class TaskEntry {
        public int type;
        public Runnable task;
        public int flags;

        public String tag;
        public long delayMillis;
    }
}

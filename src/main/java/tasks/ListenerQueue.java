/*
 * FIFO of PendingListener entries, drained in order against a completed task. enqueue may be
 * called from any thread, while dispatch uses running so that one thread at a time drains the
 * queue.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<TResult> {
    //对象锁 保护pending和running
    public final Object lock = new Object();
    //添加的监听器会被添加到pending中排队
    public Queue<PendingListener<TResult>> pending;

    public boolean running = false;

    public final void enqueue(@NonNull PendingListener<TResult> listener) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque();
            }

            pending.add(listener);
        }
    }

    //依次执行pending中的listener
    public final void dispatch(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // A call made while another thread is draining returns at once. Its entries are served
            // by the running loop, using that loop's task argument.
            if (pending == null || running) {
                return;
            }

            running = true;
        }

        PendingListener<TResult> listener;

        while (true) {
            synchronized (lock) {
                // Polling under the lock but calling the listener outside it lets a listener
                // enqueue more entries, which this loop then picks up.
                listener = pending.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }

            //这里面的listener的调用过程是顺序执行的
            listener.onComplete(task);
        }
    }
}

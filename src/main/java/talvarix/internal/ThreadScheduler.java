/*
 * Creates named handler threads with a priority, and posts runnables to the main thread or a
 * worker thread.
 */
package talvarix.internal;

import android.os.HandlerThread;

public interface ThreadScheduler {
    HandlerThread createHandlerThread(String name, int priority);

    void runOnMain(Runnable runnable);

    void runOnWorker(Runnable runnable);
}

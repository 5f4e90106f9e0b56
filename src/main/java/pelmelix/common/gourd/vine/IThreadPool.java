package pelmelix.common.gourd.vine;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's task pool as the gourd modules see it.
 */
public interface IThreadPool {
    boolean addNonUrgentTask(Runnable runnable, String name);

    boolean addSafeTask(Runnable runnable, String name);

    boolean addTask(Runnable runnable, String name);

    boolean addUrgentTask(Runnable runnable, String name);

    Looper getCoreLooper();

    Handler getSafeHandler(Looper looper);
}

/*
 * Executor that runs each runnable synchronously on the calling thread, before execute returns.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(@NonNull Runnable runnable) {
        runnable.run();//直接运行
    }
}
